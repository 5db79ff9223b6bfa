package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng analytics' MobclickAgent (outside service, no server here):
 * sessions are not reported; the online config is what is cached locally in the
 * app's SharedPreferences file "umeng_online_config" (runs and tests write it).
 */
public class MobclickAgent {
	public static final String CONFIG_PREFS = "umeng_online_config";

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	/** No server to ask: the cached config stays as it is. */
	public static void updateOnlineConfig(Context context) {
	}

	/** The cached online config value of key, "" when absent. */
	public static String getConfigParams(Context context, String key) {
		return context.getSharedPreferences(CONFIG_PREFS, Context.MODE_PRIVATE).getString(key, "");
	}
}
