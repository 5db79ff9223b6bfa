/*
 * Lists recommended apps from the saved push message that are not in the saved installed list,
 * with top-flagged apps moved forward, and shows a banner ad under the list. onCreate sets up the
 * views first. instanceData then filters and sorts the models, and instanceView binds them to the
 * adapter and starts DownloadService. A tap goes from onItemClick to downloadAPK, which opens the
 * Play Store page when the Play Store app is present and otherwise downloads from the server
 * through DownloadService. The tapped index is kept in position for the re-download dialog and for
 * refreshListView.
 */
package com.melnolia.wallpapermarket.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.umeng.analytics.MobclickAgent;
import com.melnolia.wallpapermarket.model.ApplicationMsg;
import com.melnolia.wallpapermarket.model.PushModel;
import com.melnolia.wallpapermarket.model.RuiyouPre;
import com.melnolia.wallpapermarket.service.DownloadService;
import com.melnolia.wallpapermarket.service.WallpaperItemAdapter;
import com.melnolia.wallpapermarket.util.Const;
import com.melnolia.wallpapermarket.util.MResource;
import com.melnolia.wallpapermarket.util.ManagetUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多应用
 *
 */
public class AdListActivity extends Activity implements
		AdapterView.OnItemClickListener {

	/**
	 * Push data read from preferences; its model list is the unfiltered source of the rows shown.
	 */
	private ApplicationMsg pushMessage;

	private List<PushModel> wallpaperModelList;

	private WallpaperItemAdapter wallpaperItemAdapter;

	private ListView wallpaperlistview;

	private RuiyouPre preferences;

	private Dialog dialog;

	/**
	 * List index of the last tapped row; it is passed to DownloadService.downNewFile and used by
	 * refreshListView to remove that row.
	 */
	private int position;

	private AdView admobview;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(
				MResource.getIdByName(this, "layout", "market_activity"));
		preferences = RuiyouPre.getInstance(this);

		MobclickAgent.updateOnlineConfig(this);
		// initView must run before instanceData, because instanceData ends in instanceView, which
		// sets the adapter on wallpaperlistview.
		initView();
		instanceData();

		//admob
		RelativeLayout adlay =findViewById(MResource.getIdByName(this, "id", "adlay"));
		String admobid=MobclickAgent.getConfigParams(this, "admob_id");
		// An empty online config value falls back to the id written in the code.
		if(admobid.equals(""))
		{
			admobid="ADMOB_PUBLISHER_ID";
		}
		admobview=new AdView(this, AdSize.BANNER,admobid);
		RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		adlay.addView(admobview,params);
		admobview.loadAd(new AdRequest());

	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		wallpaperlistview = findViewById(
				MResource.getIdByName(this, "id", "wallpaperlistview"));
		wallpaperlistview.setOnItemClickListener(this);
	}

	/**
	 * 初始化数据
	 */
	private void instanceData() {
		wallpaperModelList = new ArrayList<PushModel>();
		pushMessage =  preferences.getPushMessage();
		List<PushModel> defaultList = pushMessage.getWallpaperModelList();
		List<String> InstalledList = preferences.getInstalledList();
		// Keeps only the models whose package name is not in the saved installed list, in their
		// original order.
		for (int i = 0; i < defaultList.size(); i++) {
			if (!InstalledList.contains(defaultList.get(i)
					.getWallpaperPackageName())) {
				wallpaperModelList.add(defaultList.get(i));
			}
		}
		// With nothing left to show the activity finishes, but instanceView still runs below, so
		// the adapter receives the empty list.
		if (wallpaperModelList == null || wallpaperModelList.size() == 0) {
			finish();
		} else {
			wallpaperModelList = sort(wallpaperModelList);
		}
		instanceView();
	}

	/*
	 * 重新排序
	 */
	public List<PushModel> sort(List<PushModel> arr) {

		// Each pass swaps every top item with the element before it, so a top item moves one step
		// forward per pass. Example [A, B, T]: pass one gives [A, T, B], pass two gives [T, A, B].
		// Two adjacent top items also swap, so their order can change, while non-top items keep
		// their relative order. The list is sorted in place and returned; with zero or one element
		// no pass runs.
		for (int i = 0; i < arr.size() - 1; i++) {
			for (int j = 1; j < arr.size() - i; j++) {
				if (arr.get(j).isTop()) {
					PushModel temp = arr.get(j - 1); // 元素交换
					arr.set(j - 1, arr.get(j));
					arr.set(j, temp);
				}
			}
		}
		return arr;// 返回列表
	}

	/**
	 * 加载adapter数据并相关处理
	 */
	private void instanceView() {
		wallpaperItemAdapter = new WallpaperItemAdapter(AdListActivity.this,
				wallpaperModelList, wallpaperlistview);
		wallpaperlistview.setAdapter(wallpaperItemAdapter);
		// DownloadService is started each time the list is bound, even when the list came out
		// empty.
		Intent intent = new Intent(this, DownloadService.class);
		startService(intent);
	}

	@Override
	public void onItemClick(AdapterView<?> adView, View view, int position,
			long id) {
		// Without external storage only a toast is shown and nothing is downloaded.
		if (!ManagetUtil.SDExist()) { // 判断SD卡是否存在
			Toast.makeText(
					AdListActivity.this,
					getResources().getString(MResource.getIdByName(this,
							"string", "wallpaperMarket_sdNoExsist")), Toast.LENGTH_SHORT)
					.show();
		} else {
			this.position = position;
			PushModel wallpaperModel = (PushModel) adView
					.getItemAtPosition(position);
			if (wallpaperModel != null) {
				downloadAPK(wallpaperModel); // 下载APK

			}
		}
	}

	/**
	 * 通过服务下载APK
	 */
	private void downloadAPK(final PushModel wallpaperModel) {
		try {
			// The Play Store package decides the route: the market URI opens the detail page for
			// the model's package in that app.
			if (checkAPP("com.android.vending")) {
				DownloadService.downGooglePlayFile(AdListActivity.this,
						"market://details?id="
								+ wallpaperModel.getWallpaperPackageName());
			} else {
				// A server download needs Const.isDownOnServer and a non-empty URL; otherwise the
				// tap does nothing.
				if (Const.isDownOnServer && !TextUtils.isEmpty(wallpaperModel.getWallpaperServerDownloadURL())) { // 若不存在google
																			// play去服务器下载
					if (DownloadService.download.size() == 0) {
						// If <package>.apk already exists in Const.DOWNLOAD_PATH, a dialog offers
						// to cancel, to download again through netutralListener, or to install
						// that file.
						if (ManagetUtil.findFiles(
								Const.DOWNLOAD_PATH,
								wallpaperModel.getWallpaperPackageName() + ".apk")) {
							dialog = ManagetUtil.createNormalDialog(
									AdListActivity.this,
									"",
									"The application has been downloaded!",
									"Cancle",
									new cancelListener(),
									"Download it again!",
									new netutralListener(wallpaperModel),
									"Install", new DialogInterface.OnClickListener() {
										
										@Override
										public void onClick(DialogInterface dialog, int which) {
											ManagetUtil.installedAPK(
													AdListActivity.this,
													wallpaperModel
															.getWallpaperPackageName()
															+ ".apk");
										}
									});
							dialog.show();
						} else {
							DownloadService.downNewFile(position,
									wallpaperModel);
						}
					}
				}
			}
		} catch (Exception e) {
			// Any exception on these paths, including from the Play Store or service calls, ends
			// in this toast rather than a crash.
			Toast.makeText(AdListActivity.this,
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
			DownloadService.downNewFile(position, pushModel);
		}
	}

	/*
	 * 判断手机中是否安装了指定的应用
	 */
	public boolean checkAPP(String packageName) {
		// True only when PackageManager knows the package. GET_UNINSTALLED_PACKAGES also counts
		// apps that were uninstalled but kept their data. A null or empty name gives false.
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

	/**
	 * 刷新views
	 */
	private void refreshListView() {
		// Removes the row at the last tapped index and redraws; position must still be a valid
		// index into wallpaperModelList.
		wallpaperModelList.remove(position);
		wallpaperItemAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the banner after the super call, and the fields are cleared afterwards.
		admobview.destroy();
		this.pushMessage = null;
		this.wallpaperModelList = null;
		this.wallpaperItemAdapter = null;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
