/*
 * Launch splash that shows one promoted full-screen image, moving through the candidates across
 * launches. onCreate starts the SDK, keeps the full-screen push entries whose packages are not yet
 * recorded as installed, and loads the image for the saved position from local storage. The image
 * and the Google Play and free buttons open the store page for the shown package, while exit
 * finishes the activity. Whenever the activity is destroyed, including right after an image fails
 * to load, it launches the app's main activity named by the RU_MAIN metadata.
 */
package com.melnolia.wallpapermarket.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;

import com.umeng.analytics.MobclickAgent;
import com.melnolia.wallpapermarket.model.PushModel;
import com.melnolia.wallpapermarket.model.RuiyouPre;
import com.melnolia.wallpapermarket.service.DownloadService;
import com.melnolia.wallpapermarket.service.ToolUtils;
import com.melnolia.wallpapermarket.util.BitmapUtil;
import com.melnolia.wallpapermarket.util.MResource;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * 启动大图
 * 
 */
public class RuiyouStartActivity extends Activity {
	/**
	 * Index into pushList of the entry to show; getBigImage advances it and persists it through
	 * saveBigListPosition.
	 */
	public int listPosition = 0;
	private RuiyouPre preferences;
	private List<PushModel> pushList = new ArrayList<PushModel>();
	private PushModel pm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		MobclickAgent.updateOnlineConfig(this);
		preferences = RuiyouPre.getInstance(this);
		listPosition = preferences.getBigListPosition();
		// The fetch started here runs in the background, so this launch works from the push
		// message stored earlier.
		RuiyouSDK.getRuiyouSDK(this).onStart();
		initPushList();
		// Example: a stored position of 3 with two entries resets to 0; with an empty list the
		// bound is -1, so any position resets to 0.
		if (listPosition > pushList.size() - 1)
			listPosition = 0;
		Bitmap img = getBigImage();
		// img is null when the list is empty, the file is not yet on disk or decoding throws. The
		// activity then finishes at once and onDestroy opens the main activity.
		if(img!=null){
			setContentView(MResource.getIdByName(this, "layout", "startlay"));
			View mainlay = findViewById(MResource.getIdByName(this, "id", "mainlay"));
			mainlay.setBackgroundDrawable(new BitmapDrawable(img));
			mainlay.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// pm was set by getBigImage before these listeners could fire, so it is the
					// entry whose image is shown.
					DownloadService.downGooglePlayFile(
							RuiyouStartActivity.this,
							"market://details?id=" + pm.getWallpaperPackageName());
				}
			});
			findViewById(MResource.getIdByName(this, "id", "googleplay"))
					.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							DownloadService.downGooglePlayFile(
									RuiyouStartActivity.this,
									"market://details?id=" + pm.getWallpaperPackageName());
						}
					});
			findViewById(MResource.getIdByName(this, "id", "exit"))
					.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							RuiyouStartActivity.this.finish();
						}
					});
			findViewById(MResource.getIdByName(this, "id", "free"))
					.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							DownloadService.downGooglePlayFile(
									RuiyouStartActivity.this,
									"market://details?id=" + pm.getWallpaperPackageName());
						}
					});
		}else{
			this.finish();
		}
	}

	/**
	 * Keeps, in their original order, the full-screen entries whose package is not in the stored
	 * installed list.
	 */
	private void initPushList() {
		List<PushModel> defaultList = preferences.getPushMessage().getPushModelFullScreenShowPicList();
		List<String> InstalledList = preferences.getInstalledList();
		if (defaultList == null || defaultList.size() == 0) {
			return;
		}
		for (int i = 0; i < defaultList.size(); i++) {
			if (!InstalledList.contains(defaultList.get(i).getWallpaperPackageName())) {
				pushList.add(defaultList.get(i));
			}
		}
	}

	/**
	 * Takes the entry at listPosition, then moves the position forward with wraparound and saves
	 * it even if the file is missing. Example: three entries at position 2 show index 2 and save
	 * 0. The file name is the last "/" segment of the picture URL, so ".../img/a.jpg" is looked up
	 * as "a.jpg" under ToolUtils.getFilePath.
	 */
	private Bitmap getBigImage() {
		Bitmap img=null;
		if(pushList.size()==0){
			return img;
		}
		pm = pushList.get(listPosition);
		if(listPosition < pushList.size() - 1)listPosition++;else listPosition=0;
		preferences.saveBigListPosition(listPosition);
		String[] iconUrl = pm.getWallpaperFullScreenShowPic().split("/");
		String iconName = iconUrl[iconUrl.length - 1];
		File bigImg = new File(ToolUtils.getFilePath(this) + iconName);

		if (!bigImg.exists()) {
			return img;
		}
		try {
			img = BitmapUtil.getBitmapByPath(bigImg.getAbsolutePath(), 480, 800);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return img;
	}

	// 启动自己的入口
	private void StartMainActivity() {
		// The class name is the package name joined with the RU_MAIN metadata value; for example,
		// "com.x" with ".Main" gives "com.x.Main".
		Intent mainIntent = new Intent(Intent.ACTION_MAIN);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		ComponentName cn = new ComponentName(getPackageName(), getPackageName()
				+ MResource.getMeteDate(this, "RU_MAIN"));
		mainIntent.setComponent(cn);
		startActivity(mainIntent);
	}

	@Override
	protected void onDestroy() {
		// The main activity is started before super.onDestroy on every destroy, whichever path
		// finished the splash.
		StartMainActivity();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// Umeng session tracking needs onResume and onPause called in pairs.
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

}
