/*
 * Activity that intercepts the back key to show an exit dialog recommending pushed apps that are
 * not yet installed. onBackPressed calls showEndDialog, which rebuilds the filtered list. If the
 * list is empty it performs the normal back action; otherwise it starts DownloadService and shows
 * an EndDialog. The dialog's listener finishes the activity on yes, dismisses on no, opens
 * AdListActivity on more, and sends download clicks to downloadAPK, which takes the same Play
 * Store or server route as AdListActivity.
 */
package com.melnolia.wallpapermarket.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.melnolia.wallpapermarket.model.ApplicationMsg;
import com.melnolia.wallpapermarket.model.PushModel;
import com.melnolia.wallpapermarket.model.RuiyouPre;
import com.melnolia.wallpapermarket.service.DownloadService;
import com.melnolia.wallpapermarket.util.Const;
import com.melnolia.wallpapermarket.util.ManagetUtil;

import java.util.ArrayList;
import java.util.List;

public class RuiyouEndActivity extends Activity {
	private RuiyouPre preferences;
	/**
	 * Rebuilt by initData on every use, which matters because EndDialog removes the top models
	 * from it.
	 */
	private List<PushModel> pushList=new ArrayList<>();

	/**
	 * View id of the last clicked download button; it is passed to DownloadService.downNewFile.
	 */
	private int notification_id;
	private PushModel pushModel;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preferences=RuiyouPre.getInstance(this);
		initData();
	}

	private void initData(){
		// Clearing first keeps repeated calls from adding the same models twice.
		pushList.clear();
		ApplicationMsg pushMsg = preferences.getPushMessage();
		// Without a saved push message the list stays empty, so back behaves normally.
		if (pushMsg != null) {
			// 过滤掉已安装的应用
			List<PushModel> defaultList = pushMsg.getWallpaperModelList();
			List<String> InstalledList = preferences.getInstalledList();
			for (int i = 0; i < defaultList.size(); i++) {
				if (!InstalledList.contains(defaultList.get(i).getWallpaperPackageName())) {
					pushList.add(defaultList.get(i));
				}
			}
		}
	}
	/**
	 * 显示退出推荐对话框
	 */
	protected void showEndDialog() {
		initData();
		if (pushList.size()==0) {
				// super is called directly because this class's own onBackPressed would open
				// showEndDialog again.
				super.onBackPressed();
		}else {
			Intent intent=new Intent(this,DownloadService.class);
			startService(intent);
			final EndDialog dialog = new EndDialog(this, pushList);
			dialog.setOnClickListener(new EndDialogListener() {
				@Override
				public void onYesClick() {
					dialog.dismiss();
					// Yes closes the dialog and then the activity.
					finish();
				}

				@Override
				public void onNoClick() {
					dialog.dismiss();
				}

				@Override
				public void onMoreClick() {
					Intent i = new Intent(RuiyouEndActivity.this,
							AdListActivity.class);
					// Marks the launch as coming from this exit flow; the dialog stays open.
					i.putExtra("fromRuiEnd", true);
					startActivity(i);
				}

				@Override
				public void onDown(int id, PushModel pm) {
					notification_id=id;
					pushModel = pm;
					downloadAPK(pushModel); // 下载APK
				}
			});
			dialog.show();
		}
	}
	@Override
	public void onBackPressed() {
		showEndDialog();
	}
	/**
	 * 通过服务下载APK
	 */
	private void downloadAPK(final PushModel wallpaperModel) {
		try {
			// The Play Store page is used if that app is present; otherwise a server download runs
			// only when allowed and DownloadService.download is empty.
			if (checkAPP("com.android.vending")) {
				DownloadService.downGooglePlayFile(RuiyouEndActivity.this,
						"market://details?id="
								+ wallpaperModel.getWallpaperPackageName());
			} else {
				if (Const.isDownOnServer && !TextUtils.isEmpty(wallpaperModel.getWallpaperServerDownloadURL())) { // 若不存在google
																			// play去服务器下载
					if (DownloadService.download.size() == 0) {
						if (ManagetUtil.findFiles(
								Const.DOWNLOAD_PATH,
								wallpaperModel.getWallpaperPackageName() + ".apk")) {
							Dialog dialog = ManagetUtil.createNormalDialog(
									RuiyouEndActivity.this, "",
									"The application has been downloaded!",
									"Cancle", new cancelListener(),
									"Download it again!", new netutralListener(
											wallpaperModel),
									"Install", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											ManagetUtil.installedAPK(
													RuiyouEndActivity.this,
													wallpaperModel
															.getWallpaperPackageName()
															+ ".apk");
										}
									});
							dialog.show();
						} else {
							DownloadService.downNewFile(notification_id, wallpaperModel);
						}
					}
				}
			}
		} catch (Exception e) {
			Toast.makeText(RuiyouEndActivity.this,
					"Download fails, please check back later!", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}
	/**
	 * 取消键
	 */
	class cancelListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}

	/**
	 * 重新下载
	 */
	class netutralListener implements DialogInterface.OnClickListener {
		PushModel pushModel;

		public netutralListener(PushModel pushModel) {
			this.pushModel = pushModel;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Reads notification_id at click time, that is, the last clicked download button.
			DownloadService.downNewFile(notification_id, pushModel);
		}
	}
	/*
	 * 判断手机中是否安装了指定的应用
	 */
	public boolean checkAPP(String packageName) {
		boolean result = false;
		if (packageName != null && !"".equals(packageName)) {
			try {
				getPackageManager().getApplicationInfo(packageName,
						PackageManager.GET_UNINSTALLED_PACKAGES);
				result = true;
			} catch (final PackageManager.NameNotFoundException e) {
				result = false;
			}
		}
		return result;
	}
	@Override
	protected void onDestroy() {
		// Stores false as RuiyouPre's first status when the activity is destroyed.
		preferences.saveFirstStatus(false);
		super.onDestroy();
	}
}
