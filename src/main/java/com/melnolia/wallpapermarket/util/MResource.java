/*
 * Looks up resource ids by type and name in the app's own package, and reads string meta-data from
 * the application entry of the manifest.
 */
package com.melnolia.wallpapermarket.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * @ClassName:MResource
 * @Description:按名字取资源id和meta-data
 */
public class MResource {

	/**
	 * @Title: getIdByName
	 * @Description:资源id,不存在时为0
	 * @param className
	 *            资源类型 (layout, id, string, drawable, style)
	 */
	public static int getIdByName(Context context, String className, String name) {
		return context.getResources().getIdentifier(name, className,
				context.getPackageName());
	}

	/**
	 * @Title: getMeteDate
	 * @Description:application的meta-data值
	 */
	public static String getMeteDate(Context context, String key) {
		try {
			// Without GET_META_DATA the returned info has no metaData bundle.
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// metaData is null when the application declares no meta-data. getString also gives
			// null for a missing key or a value that is not a string.
			return info.metaData == null ? null : info.metaData.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			// Treated the same as missing meta-data.
			return null;
		}
	}
}
