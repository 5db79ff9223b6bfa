/*
 * Shared keys and global state: preference keys, a download directory on external storage computed
 * once at class load, the server-download switch set by RuiyouSDK.initConst, and screen density
 * filled in by getDisplayInfo.
 */
package com.melnolia.wallpapermarket.util;

import android.os.Environment;

public class Const {

	public static final String PREFERENCES_KEY_ISFIRSTRUN = "isFirstRun";
	public static final String PREFERENCES_KEY_PUSHMSG = "pushMsg";
	public static float DENSITY = 0;
	public static final String DOWNLOAD_PATH = Environment.getExternalStorageDirectory() + "/wallpaperMarket_WSCL/";
	public static boolean isDownOnServer = false;
	public static final long PUSH_DELAY=0;

}
