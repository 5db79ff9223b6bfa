/*
 * Static helpers for recommended apps. downGooglePlayFile opens a store URL. downNewFile records
 * the id in download, downloads the APK on a new thread, then on the main thread removes the id
 * and, on success, shows a notification whose tap opens the installer. The notification uses the
 * context stored in onCreate, so the service must have been created before a download finishes.
 */
package com.melnolia.wallpapermarket.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.melnolia.wallpapermarket.model.PushModel;
import com.melnolia.wallpapermarket.util.Const;
import com.melnolia.wallpapermarket.util.ManagetUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * @ClassName:DownloadService
 * @Description:从google play或服务器下载推荐应用
 */
public class DownloadService extends Service {

	/** 正在下载的应用,id -> 应用,只在主线程读写 */
	public static HashMap<Integer, PushModel> download = new HashMap<Integer, PushModel>();

	/** 已启动的服务的context,downNewFile用 */
	private static Context context;
	/**
	 * Lets the worker thread move the map update and the notification onto the main thread.
	 */
	private static Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public IBinder onBind(Intent intent) {
		// Returns null, so the service cannot be bound and is only ever started.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Stored statically so the static downNewFile can build notifications later.
		context = getApplicationContext();
	}

	/**
	 * @Title: downGooglePlayFile
	 * @Description:打开应用市场页面
	 */
	public static void downGooglePlayFile(Context context, String marketUrl) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
		// Android requires NEW_TASK to start an activity from a context that is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {// no store app on the device
			e.printStackTrace();
		}
	}

	/**
	 * @Title: downNewFile
	 * @Description:后台从服务器下载apk到Const.DOWNLOAD_PATH,完成后通知栏点击安装
	 */
	public static void downNewFile(final int id, final PushModel pushModel) {
		// Added before the thread starts, so callers see the id as in progress at once.
		download.put(id, pushModel);
		// The file name is the package name plus ".apk", so package "a.b" saves as "a.b.apk".
		final String apkName = pushModel.getWallpaperPackageName() + ".apk";
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean done = false;
				try {
					ManagetUtil.initFile();
					ToolUtils.downFile(pushModel.getWallpaperServerDownloadURL(),
							new File(Const.DOWNLOAD_PATH + apkName));
					// Set only when downFile returns without throwing.
					done = true;
				} catch (IOException e) {
					Log.w("DownloadService", "download " + apkName, e);
				}
				final boolean ok = done;
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Removed on both success and failure, so no entry outlives its download.
						download.remove(id);
						if (ok) {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.setDataAndType(Uri.fromFile(new File(Const.DOWNLOAD_PATH + apkName)),
									"application/vnd.android.package-archive");
							// Using the id as the request code keeps each download's PendingIntent
							// distinct.
							PendingIntent pi = PendingIntent.getActivity(context, id,
									intent, 0);
							ManagetUtil.showNotification(context,
									pushModel.getWallpaperName(), pi);
						}
					}
				});
			}
		}).start();
	}
}
