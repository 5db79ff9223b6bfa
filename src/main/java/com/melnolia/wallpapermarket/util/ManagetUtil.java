/*
 * Static helpers for the push feature: Gson decoding, a network check, two notifications, a
 * three-button dialog, file work under Const.DOWNLOAD_PATH, launching apps and the package
 * installer, and time formatting. The only state the helpers touch is in Const.
 */
package com.melnolia.wallpapermarket.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ManagetUtil {
	public static Object JsonToObject(String jsonStr, Class<?> object_class) {
		Gson gson = new Gson();
		Object object = gson.fromJson(jsonStr, object_class);
		return object;
	}

	/**
	 * Starts at 1 and sets 0 only when there is no active connected network, so any connected type
	 * returns 1; for example, a connected Ethernet link gives 1.
	 */
	public static int checkNetWorkInfo(Context context) {
		int isNetOK = 1;

		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();

		if (activeInfo != null && activeInfo.isConnected()) {// 网络连接正常
			if (activeInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				isNetOK = 1;
			} else if (activeInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				isNetOK = 1;
			}
		} else {
			isNetOK = 0;
		}
		return isNetOK;
	}

	/**
	 * Uses notification id 1 and the second overload uses id 2, so each replaces only its own
	 * earlier notification. FLAG_AUTO_CANCEL removes it once tapped.
	 */
	public static void showNotification(Context context, String notifyName,
			PendingIntent pi) {
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		int icon = MResource.getIdByName(context, "drawable", "push_icon");
		CharSequence tickerText = notifyName;
		long when = System.currentTimeMillis();
		Notification notification = new Notification(icon, tickerText, when);
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.defaults |= Notification.DEFAULT_LIGHTS;
		CharSequence contentTitle = notifyName;
		notification.setLatestEventInfo(
				context,
				contentTitle,
				context.getString(MResource.getIdByName(context, "string",
						"getmsg")), pi);
		mNotificationManager.notify(1, notification);

	}

	/**
	 * Resolves this package's first launcher activity through queryIntentActivities and sets it as
	 * the notification's tap target.
	 */
	public static void showNotification(Context context) {
		// Get the notification manager serivce.
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		int icon = MResource.getIdByName(context, "drawable", "icon");
		CharSequence tickerText = context.getString(MResource.getIdByName(context, "string",
				"mymsg"));
		long when = System.currentTimeMillis();
		Notification notification = new Notification(icon, tickerText, when);
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.defaults |= Notification.DEFAULT_LIGHTS;

		CharSequence contentTitle = tickerText;
		PackageManager mPackageManager = context.getPackageManager();
		Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
		resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		resolveIntent.setPackage(context.getPackageName());
		List<ResolveInfo> apps = mPackageManager.queryIntentActivities(
				resolveIntent, 0);
		ResolveInfo ri = apps.iterator().next();
		String className;
		className = ri.activityInfo.name;
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		ComponentName cn = new ComponentName(context.getPackageName(),
				className);
		intent.setComponent(cn);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				intent, 0);
		notification.setLatestEventInfo(context, context.getString(MResource.getIdByName(
				context, "string", "app_name")), contentTitle, contentIntent);
		mNotificationManager.notify(2, notification);

	}

	/**
	 * The cancel label and listener go on the positive button and the ok pair on the negative
	 * button. The message is padded with a leading newline and two tabs.
	 */
	public static Dialog createNormalDialog(Context ctx, String title,
			String message, String cancelName,
			DialogInterface.OnClickListener cancelpl, String netutralName,
			DialogInterface.OnClickListener netutralpl, String okName,
			DialogInterface.OnClickListener okpl) {
		AlertDialog.Builder normalDialog = new AlertDialog.Builder(ctx);
		normalDialog.setTitle(title);
		normalDialog.setMessage("\n\t\t" + message + "\n");
		normalDialog.setPositiveButton(cancelName, cancelpl);
		normalDialog.setNeutralButton(netutralName, netutralpl);
		normalDialog.setNegativeButton(okName, okpl);

		Dialog d = normalDialog.create();

		return d;
	}

	/**
	 * Creates the download directory and any missing parents; does nothing if it already exists.
	 */
	public static void initFile() {
		File fileDirectory = new File(Const.DOWNLOAD_PATH);
		if (!fileDirectory.exists()) {
			fileDirectory.mkdirs();
		}
	}

	public static boolean SDExist() {
		boolean flag = false;
		String state = Environment.getExternalStorageState();
		// Only MEDIA_MOUNTED counts, so read-only mounted storage returns false.
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			flag = true;
		}
		return flag;
	}

	/**
	 * Depth-first search that returns true at the first plain file whose name equals
	 * targetFileName. Each recursive call also runs initFile.
	 */
	public static boolean findFiles(String baseDirName, String targetFileName) {
		initFile();
		File baseDir = new File(baseDirName);
		String tempName = null;
		if (baseDir.isDirectory()) {
			String[] filelist = baseDir.list();
			for (int i = 0; i < filelist.length; i++) {

				File readfile = new File(baseDirName + "/" + filelist[i]);
				if (!readfile.isDirectory()) {
					tempName = readfile.getName();
					if (targetFileName.equals(tempName)) {
						return true;
					}
				} else if (readfile.isDirectory()) {
					if (findFiles(baseDirName + "/" + filelist[i], targetFileName)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * The file must already be in DOWNLOAD_PATH, otherwise nothing happens. FLAG_ACTIVITY_NEW_TASK
	 * lets a context that is not an Activity start the installer.
	 */
	public static void installedAPK(Context context, String apkName) {
		String fileName = Const.DOWNLOAD_PATH + File.separator + apkName;
		File file = new File(fileName);
		if (file.exists()) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.fromFile(new File(fileName)),
					"application/vnd.android.package-archive");
			context.startActivity(intent);
		}

	}

	/**
	 * Launches the first launcher activity of packageName, and shows a Toast when the package has
	 * none.
	 */
	public static void openApp(Context context, String packageName) {
		PackageManager mPackageManager = context.getPackageManager();
		Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
		resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		resolveIntent.setPackage(packageName);
		List<ResolveInfo> apps = mPackageManager.queryIntentActivities(
				resolveIntent, 0);
		if (apps.size() > 0) {
			ResolveInfo ri = apps.iterator().next();
			String className;
			if (ri != null) {
				className = ri.activityInfo.name;
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				ComponentName cn = new ComponentName(packageName, className);
				intent.setComponent(cn);
				context.startActivity(intent);
			}
		} else {
			Toast.makeText(context, "apk文件打开出错，请稍后重试！",
					Toast.LENGTH_SHORT).show();
		}
	}

	public static String downloadFromURL(String url) {

		return "oschina-1.7.6.3.apk";
	}

	/**
	 * Renames only when the old file exists and the new name is free. Returns false otherwise or
	 * when renameTo fails.
	 */
	public static boolean renameFile(String oldName, String newName) {
		boolean flag = false;
		File oldfile = new File(Const.DOWNLOAD_PATH + File.separator + oldName);
		File newfile = new File(Const.DOWNLOAD_PATH + File.separator + newName);
		if (oldfile.exists() && !newfile.exists()) {
			flag = oldfile.renameTo(newfile);
		}
		return flag;
	}

	/**
	 * 获取当前时间（时:分）
	 * 
	 */
	public static String getTime() {
		// Hours are not padded and single-digit minutes get a leading zero; for example, 9 hours 5
		// minutes gives "9:05".
		Date date = new Date();
		return date.getHours()
				+ ":"
				+ (new StringBuilder().append(date.getMinutes()).toString()
						.length() == 1 ? ("0" + date.getMinutes()) : date
						.getMinutes());
	}

	/**
	 * Returns only the day of the month, for example 17; RuiyouSDK stores it as the push date.
	 */
	public static int getDate() {
		Calendar c = Calendar.getInstance();
		return c.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 获取屏幕显示信息
	 * 
	 * @param c
	 */
	public static void getDisplayInfo(Context c) {
		DisplayMetrics dm = new DisplayMetrics();
		// Stores the display's density scale globally in Const.DENSITY for use elsewhere.
		Const.DENSITY = c.getResources().getDisplayMetrics().density;
	}

}
