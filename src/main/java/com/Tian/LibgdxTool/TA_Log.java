package com.Tian.LibgdxTool;

/**
 * Debug 为 false 时 log 不输出，logError 总是输出
 */
public class TA_Log {
	public static boolean Debug;

	/**
	 * obj is turned into text only when Debug is true.
	 */
	public static void log(Object obj) {
		if (Debug)
			System.out.println(obj);
	}

	public static void logError(String str) {
		System.err.println(str);
	}
}
