/*
 * Android host activity that embeds the libgdx game view above a bottom banner ad and answers the
 * game's FC_MainHandle callbacks. Each callback posts a message code to a Handler: codes 1 and 2
 * hide or show the banner, and code 0 starts the exit flow. Remote config values read through
 * MobclickAgent choose the ad unit, the initial banner visibility and whether the exit flow may
 * show a promotion dialog. That dialog lists apps from stored push data that are not yet
 * installed. Choosing one opens a store link or starts a server download.
 */
package com.telnelix.flycat;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Toast;

import com.Tian.LibgdxTool.TA_Log;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.umeng.analytics.MobclickAgent;
import com.melnolia.wallpapermarket.model.ApplicationMsg;
import com.melnolia.wallpapermarket.model.PushModel;
import com.melnolia.wallpapermarket.model.RuiyouPre;
import com.melnolia.wallpapermarket.service.DownloadService;
import com.melnolia.wallpapermarket.ui.AdListActivity;
import com.melnolia.wallpapermarket.ui.EndDialog;
import com.melnolia.wallpapermarket.ui.EndDialogListener;
import com.melnolia.wallpapermarket.util.Const;
import com.melnolia.wallpapermarket.util.ManagetUtil;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AndroidApplication {
	private FC_FlyCatGame flyCatGame;
	private View gameView;
	private RuiyouPre preferences;
	private AdView adView;
	/**
	 * Promoted apps that are not yet installed; initData rebuilds it before each promotion dialog.
	 */
	private List<PushModel> pushList = new ArrayList<PushModel>();
	/**
	 * Last app and notification id chosen in the promotion dialog; netutralListener reuses
	 * notification_id for a repeat download.
	 */
	private PushModel pushModel;
	private int notification_id;
	/**
	 * Paired with onResume so the analytics session follows the activity's visibility.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	
	/**
	 * Releases the banner and saves a first-run status of false before the base class tears down
	 * the game.
	 */
	@Override
	protected void onDestroy() {
		if(adView!=null){
			adView.destroy();
		}
		preferences.saveFirstStatus(false);
		super.onDestroy();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.updateOnlineConfig(this);
		// Assigned before initData, which reads it.
		preferences=RuiyouPre.getInstance(this);
		initData();
		
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Tells the backend not to request an OpenGL ES 2.0 context.
		cfg.useGL20 = false;
		
		//创建游戏实例
		flyCatGame = new FC_FlyCatGame();
		//设置广告接口
		flyCatGame.setHandle(new FC_MainHandle() {
			
			// The callbacks only post codes to handle, which was created on the main thread, so
			// the real work runs there, where views may be changed.
			@Override
			public void showAd() {
				handle.sendEmptyMessage(2);
			}
			
			@Override
			public void onPressBack() {
				handle.sendEmptyMessage(0);
			}
			
			@Override
			public void hiAd() {
				handle.sendEmptyMessage(1);
			}
		});
		
		//库实例
		gameView = initializeForView(flyCatGame, cfg);
		//布局
		RelativeLayout layout=new RelativeLayout(this);
		//全屏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Clearing FORCE_NOT_FULLSCREEN keeps the fullscreen flag from being overridden; these
		// window calls come before setContentView, as requestWindowFeature requires.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		//游戏添加到布局
		layout.addView(gameView);
		//广告添加到布局
		LayoutParams adParams=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Pins the banner to the bottom edge and stretches it between the left and right edges.
		adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// The ad unit ID comes from remote config; an empty value falls back to a fixed ID string.
		String admob_Id = MobclickAgent.getConfigParams(MainActivity.this, "admob_id");
		if (admob_Id.equals("")) {
			admob_Id = "YOUR_ADMOB_PUBLISHER_ID";
		} 
		adView = new AdView(this, AdSize.BANNER, admob_Id);
		AdRequest addAdRequest = new AdRequest();
		adView.loadAd(addAdRequest);
		layout.addView(adView,adParams);
		//显示设置好的布局
		setContentView(layout);
		// Banner visibility follows showad: "yes" shows it, any other non-empty value hides it,
		// and an empty value leaves the default.
		String showad = MobclickAgent.getConfigParams(MainActivity.this, "showad");  
		if(!TextUtils.isEmpty(showad)){
			if("yes".equals(showad)){
				adView.setVisibility(View.VISIBLE);
			}else {
				adView.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Runs the codes posted by the FC_MainHandle callbacks: 0 for Back, 1 to hide the banner and 2
	 * to show it.
	 */
	private Handler handle=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// With showenddialog set to "yes", the first Back ever stores "first" in default
				// shared preferences and shows the rating dialog, and every later Back shows the
				// promotion dialog; any other value always shows the rating dialog.
				String pullshow = MobclickAgent.getConfigParams(MainActivity.this, "showenddialog");  
				if(!TextUtils.isEmpty(pullshow) && "yes".equals(pullshow)){
					String first = PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getString("first", "");
					if("".equals(first)){
						PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().putString("first", "yes").commit();
						showVoteDialog();
					}else{
						showEndDialog();
					}
					
				}else {
					showVoteDialog();
				}
				break;
			case 1:
				adView.setVisibility(View.GONE);
				break;
			case 2:
				adView.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
		
	};

	/**
	 * Rating prompt. Cancelling clears FC_Config.dialogRun and resumes the game, End quits, and Ok
	 * opens this app's store page and then quits.
	 */
	private void showVoteDialog() {
			new AlertDialog.Builder(this)  
            .setTitle("Exit")  
            .setMessage("If you like this game,beg for a 5 stars review!")
            .setOnCancelListener(new OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					FC_Config.dialogRun = false;
					flyCatGame.resume();
					TA_Log.logError("中了");
				}
			})
            .setNegativeButton("End",  
                new DialogInterface.OnClickListener() {  
                    public void onClick(DialogInterface dialog, int whichButton) { 
                    	 runOnUiThread(new Runnable() {
							@Override
							public void run() {
								End();
							}
						});
                    }  
                })  
            .setPositiveButton("Ok",  
                    new DialogInterface.OnClickListener() {  
                        public void onClick(DialogInterface dialog,  
                                int whichButton) {  
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            // The failure is only logged, and End still runs afterwards.
                            try {
                                MainActivity.this.startActivity(it);
                            } catch (ActivityNotFoundException e) {// no store app on the device
                                e.printStackTrace();
                            }
                            End();
                        }  
                    }).  
                    show();
	}

	/**
	 * Exits libgdx, finishes the activity and then kills the process with System.exit, so no code
	 * after a call to End runs.
	 */
	private void End() {
		Gdx.app.exit();
		finish();
		System.exit(0);
	}
	
	/**
	 * Clearing first keeps repeated calls from adding duplicates. Every pushed app whose package
	 * name is in the stored installed list is dropped, and with no push data the list stays empty.
	 */
	private void initData() {
		pushList.clear();
		ApplicationMsg pushMsg = preferences.getPushMessage();
		if(pushMsg!=null){
			List<PushModel> defaultList = pushMsg.getWallpaperModelList();
			List<String> InstalledList = preferences.getInstalledList();
			for(int i = 0; i<defaultList.size(); i++){
				if(!InstalledList.contains(defaultList.get(i).getWallpaperPackageName())){
					pushList.add(defaultList.get(i));
				}
			}
		}
	}
	

	//如果没有推广列表,按正常返回(直接退出)
	//如果有推广列表,显示对应页面
	protected void showEndDialog() {
		// Rebuilt on each call so the list follows the current stored installed list.
		initData();
		if(pushList.size() == 0){
			// With nothing to promote, the default Back behaviour runs.
			super.onBackPressed();
		}else{
			Intent intent = new Intent(this, DownloadService.class);
			startService(intent);
			final EndDialog dialog = new EndDialog(this, pushList);
			dialog.setOnClickListener(new EndDialogListener() {
				@Override
				public void onYesClick() {
					dialog.dismiss();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							End();
						}
					});
					
				}
				@Override
				public void onNoClick() {
					dialog.cancel();
				}
				@Override
				public void onMoreClick() {
					Intent i = new Intent(MainActivity.this, AdListActivity.class);
					i.putExtra("fromRuiEnd", true);
					MainActivity.this.startActivity(i);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							End();
						}
					});
				}
				// Stores the chosen app and notification id in fields, because netutralListener
				// later reads notification_id, and then starts the download.
				public void onDown(int notification_id, PushModel pushModel) {
					MainActivity.this.notification_id = notification_id;
					MainActivity.this.pushModel = pushModel;
					downloadAPK(MainActivity.this.pushModel);
				}
			});
			// Also runs after onNoClick, since dialog.cancel fires this listener; it clears
			// dialogRun and resumes the game.
			dialog.setOnCancelListener(new OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					FC_Config.dialogRun = false;
					flyCatGame.resume();
				}
			});
			dialog.show();
			
			
		
		}
	}

	/**
	 * When the Play Store package is present, its market link goes to DownloadService. Otherwise,
	 * a server download is tried only if server downloads are enabled and the app has a server
	 * URL. Any exception shows a failure toast instead.
	 */
	private void downloadAPK(PushModel wallpaperModel) {
		 try{
			 if(checkAPP("com.android.vending")){
				DownloadService.downGooglePlayFile(this, "market://details?id="+wallpaperModel.getWallpaperPackageName());
			}else {
				if(Const.isDownOnServer){
					if(!TextUtils.isEmpty(wallpaperModel.getWallpaperServerDownloadURL())){ 
						// Only one download at a time: if DownloadService.download holds any
						// entry, nothing happens.
						if(DownloadService.download.size() == 0){
							// An APK already in DOWNLOAD_PATH brings up a prompt to cancel,
							// download again or install; otherwise a fresh download starts.
							if(ManagetUtil.findFiles(Const.DOWNLOAD_PATH ,wallpaperModel.getWallpaperPackageName() +".apk")){
								Dialog dialog = ManagetUtil.createNormalDialog(this, "", "The application has been downloaded!", "Cancle", new cancelListener(), 
										"Download it again!", new netutralListener(wallpaperModel), "Install", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										ManagetUtil.installedAPK(MainActivity.this, wallpaperModel.getWallpaperPackageName() + ".apk");
									}
								});
								dialog.show();
							}else{
								DownloadService.downNewFile(notification_id,wallpaperModel);
							}
						}	
					} 
				}
			}
		 }catch(Exception e){
				Toast.makeText(this, "Download fails, please check back later!", Toast.LENGTH_SHORT).show();
				e.printStackTrace();
		 }
	}
	/**
	 * Closes the already-downloaded prompt without doing anything else.
	 */
	class cancelListener implements DialogInterface.OnClickListener{
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}
	/**
	 * Neutral button of that prompt: downloads the given app again under the activity's current
	 * notification_id.
	 */
	class netutralListener implements DialogInterface.OnClickListener{
		PushModel pushModel; 
		public netutralListener(PushModel pushModel) {
			this.pushModel = pushModel;
		}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			DownloadService.downNewFile(notification_id, pushModel);
		}
	}
	/**
	 * True when the package manager knows the package, and GET_UNINSTALLED_PACKAGES also counts
	 * uninstalled packages it still records. A null or empty name gives false.
	 */
	public boolean checkAPP(String packageName){
			if(packageName==null || "".equals(packageName))
				return false;
			try{
				this.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
				return true;
			}catch(NameNotFoundException e){	
				return false;
			}
	}
	
}
