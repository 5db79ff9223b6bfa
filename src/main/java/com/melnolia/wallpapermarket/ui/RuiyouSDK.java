/*
 * Singleton that starts the promotion feature. onStart first sets the server URL and the
 * server-download switch from Umeng online config. It then fetches the push message on a
 * background thread, starts the image download service, creates the download directory and
 * requests the stored full-screen images. Push data and installed-package records live in
 * RuiyouPre, which both the fetch path and the image prefetch read. saveInstalledList records
 * which promoted packages are already installed as user apps.
 */
package com.melnolia.wallpapermarket.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.melnolia.wallpapermarket.model.ApplicationMsg;
import com.melnolia.wallpapermarket.model.PushModel;
import com.melnolia.wallpapermarket.model.RuiyouPre;
import com.melnolia.wallpapermarket.network.Constants;
import com.melnolia.wallpapermarket.network.HttpConnectWrapper;
import com.melnolia.wallpapermarket.network.PushRequest;
import com.melnolia.wallpapermarket.service.AsyncImageLoader;
import com.melnolia.wallpapermarket.service.OnRunDownloadService;
import com.melnolia.wallpapermarket.util.Const;
import com.melnolia.wallpapermarket.util.MResource;
import com.melnolia.wallpapermarket.util.ManagetUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 瑞邮SDK
 * 
 */
public class RuiyouSDK {

	/**
	 * Holds the application context taken in the constructor, so the singleton does not keep a
	 * caller's Activity alive.
	 */
	private Context context;
	private RuiyouPre preferences;
	private static RuiyouSDK ruiyouSDK = null;

	private RuiyouSDK(Context context) {
		this.context = context.getApplicationContext();
		preferences = RuiyouPre.getInstance(context);
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance; the context passed on
	 * later calls is ignored.
	 */
	public static synchronized RuiyouSDK getRuiyouSDK(Context context) {
		if (null == ruiyouSDK) {
			ruiyouSDK = new RuiyouSDK(context);
		}
		return ruiyouSDK;
	}

	/**
	 * Constants.URL and Const.isDownOnServer are set first, before the fetch thread and the
	 * download service start. This startImgDown uses whatever push message is already stored, and
	 * getPush calls it again after a fresh fetch. Returns the singleton so calls can be chained.
	 */
	public RuiyouSDK onStart() {
		initConst();
		connectServer();
		downImageServer();
		ManagetUtil.initFile();
		startImgDown();
		return ruiyouSDK;
	}

	public void setStartAppID(String devid, String appid) {
		RuiyouPre.getInstance(context).saveStartAppDevid(devid);
		RuiyouPre.getInstance(context).saveStartAppID(appid);
	}

	/**
	 * Gathers the package names of non-system installed apps. Each push-list or splash-list
	 * package found among them is added to the stored installed list.
	 */
	public void saveInstalledList() {
		PackageInfo pkgInfo = null;
		List<PackageInfo> packageInfos = null;
		List<String> local_pkgInfoNoSys = new ArrayList<String>();

		packageInfos = context.getPackageManager().getInstalledPackages(0);
		for (int i = 0; i < packageInfos.size(); i++) {
			pkgInfo = packageInfos.get(i);
			// The FLAG_SYSTEM bit is zero for user-installed apps, so the test keeps only those.
			if ((pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
				local_pkgInfoNoSys.add(pkgInfo.packageName);
			}
		}
		List<PushModel> pushList = preferences.getPushList();
		if (pushList != null && pushList.size() != 0) {
			for (PushModel pm : pushList) {
				if (local_pkgInfoNoSys.contains(pm.getWallpaperPackageName())) {
					preferences.saveIntoInstalledList(pm.getWallpaperPackageName());
				}
			}
		}
		// Read after the push-list loop so the splash loop can skip names already in the stored
		// list.
		List<String> installs = preferences.getInstalledList();
		pushList = preferences.getSplashList();
		if (pushList != null && pushList.size() != 0) {
			String pkgName = "";
			for (PushModel pm : pushList) {
				pkgName = pm.getWallpaperPackageName();
				if (local_pkgInfoNoSys.contains(pkgName) && !installs.contains(pkgName)) {
					preferences.saveIntoInstalledList(pkgName);
				}
			}
		}
	}

	/**
	 * Runs on its own thread because getPush makes a blocking HTTP post. On first run it also
	 * stores today's day of month under "selfserver" and takes a snapshot of installed promoted
	 * packages.
	 */
	private void connectServer() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				getPush();
				if (preferences.isFirstRun()) {
					RuiyouPre.getInstance(context).savePushDate("selfserver", ManagetUtil.getDate());
					saveInstalledList();
				}
			}
		}).start();
	}

	private void downImageServer() {
		Intent intent = new Intent(context, OnRunDownloadService.class);
		context.startService(intent);
	}

	private void initConst() {
		String path = null;
		// A language containing "cn" selects the China base URL, otherwise ENURL. In both branches
		// a non-empty online-config path overrides the default.
		if (Locale.getDefault().getLanguage().contains("cn")) {// 中文渠道
			Constants.URL = Constants.ChinaURL;
			path = MobclickAgent.getConfigParams(context, "getcnpath");
			if (!TextUtils.isEmpty(path)) {
				Constants.URL = path;
			}
		} else {// 英文渠道
			Constants.URL = Constants.ENURL;
			path = MobclickAgent.getConfigParams(context, "getenpath");
			if (!TextUtils.isEmpty(path)) {
				Constants.URL = path;
			}
		}

		path = MobclickAgent.getConfigParams(context, "OpenDownOnServer");

		// Only the exact value "yes" enables it; a missing or other value sets it to false.
		Const.isDownOnServer = "yes".equals(path);
	}

	/**
	 * 调取推送
	 * 
	 */
	private void getPush() {
		if (ManagetUtil.checkNetWorkInfo(context) == 0) {// 判断网络
			// getPush runs on the background thread from connectServer, so the Toast is posted to
			// the main looper.
			new Handler(Looper.getMainLooper()).post(new Runnable() {// getPush runs on a background thread
				@Override
				public void run() {
					Toast.makeText(
							context,
							context.getResources().getString(
									MResource.getIdByName(context, "string", "wallpaperMarket_network0")), Toast.LENGTH_SHORT).show();
				}
			});
		} else {// 网络正常
			HttpConnectWrapper connect = new HttpConnectWrapper(context);
			String result = null;
			PushRequest pushRequest = new PushRequest();
			pushRequest.setMarketID("GM");
			String appName = MResource.getMeteDate(context, "RU_APP");
			pushRequest.setAppName(appName);
			try {
				result = connect.httpPost("getPush", pushRequest.toJson().getBytes(), null);
				Log.v("", "RU:" + result);
				// An empty response leaves the previously stored message and update flag
				// unchanged.
				if (!TextUtils.isEmpty(result)) {
					preferences.savePushMsg(result);
					preferences.saveMsgUpdate(true);
				}
				// Runs after any successful post, even an empty one, and then reuses the stored
				// list; an IOException skips it.
				startImgDown();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 
	 * 提前下载图片
	 */
	private void startImgDown() {
		// Passes each full-screen picture URL from the stored message to AsyncImageLoader with a
		// null callback, and returns early when the list is null or empty.
		ApplicationMsg pushMsg = preferences.getPushMessage();
		List<PushModel> list = pushMsg.getPushModelFullScreenShowPicList();
		if (list == null || list.size() == 0) {
			return;
		}
		for (PushModel pm : list) {
			AsyncImageLoader.getImgInstance(context).getImgFromUrl(pm.getWallpaperFullScreenShowPic(), null);
		}
	}
}
