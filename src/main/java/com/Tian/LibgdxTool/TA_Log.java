package com.Tian.LibgdxTool;

/**
 * Deubg 为 false 时 log 不输出，logError 总是输出
 */
public class TA_Log {
	public static boolean Deubg;

	public static void log(Object obj) {
		if (Deubg)
			System.out.println(obj);
	}

	public static void logError(String str) {
		System.err.println(str);
	}
}
