/*
 * Wraps the app's default SharedPreferences as a process-wide singleton, with typed save and read
 * methods for a fixed set of keys. Each save opens a fresh editor and commits synchronously,
 * returning whether the write succeeded. Each read supplies its own default when the key is
 * missing. The push message is stored as a JSON string, which getPushMessage turns into an
 * ApplicationMsg; getPushList and getSplashList then pull its two PushModel lists from it.
 */
package com.melnolia.wallpapermarket.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.melnolia.wallpapermarket.util.Const;
import com.melnolia.wallpapermarket.util.MResource;
import com.melnolia.wallpapermarket.util.ManagetUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName:RuiyouPre
 * @Description:管理APP中所有的Preferences
 */
public class RuiyouPre{

	private static RuiyouPre instance;
	private Context context;

	private RuiyouPre(Context context) {
		// Keeps the application context rather than the caller's, so the long-lived singleton does
		// not hold an activity.
		this.context = context.getApplicationContext();
	}

	private SharedPreferences getSharedPreferences() {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * synchronized so that concurrent first calls cannot create two instances; only the first
	 * caller's context is used, and later arguments are ignored.
	 */
	public static synchronized RuiyouPre getInstance(Context context) {
		if (instance == null) {
			instance = new RuiyouPre(context);
		}
		return instance;
	}

	private SharedPreferences.Editor getEditor() {
		return getSharedPreferences().edit();
	}

	
	public boolean saveStartAppDevid(String data){
		SharedPreferences.Editor editor = getEditor();
		editor.putString("startappdev", data);
		// commit blocks until the write is done and reports success, unlike apply.
		return editor.commit();
		
	}
	
	public boolean saveStartAppID(String data){
		SharedPreferences.Editor editor = getEditor();
		editor.putString("startappid", data);
		return editor.commit();
		
	}
	
	
	/**
	 * @Title: saveListPosition
	 * @Description:推荐列表的位置
	 * @param position
	 * @return
	 */
	public boolean saveListPosition(int position){
		SharedPreferences.Editor editor = getEditor();
		editor.putInt("LisPosition", position);
		return editor.commit();
	}
	
	public boolean saveBigListPosition(int position){
		SharedPreferences.Editor editor = getEditor();
		editor.putInt("BigLisPosition", position);
		return editor.commit();
	}
	
	
	/**
	 * @Title: savePushDate
	 * @Description:每次记录的pushdate
	 * @param where
	 * @param date
	 * @return
	 */
	public boolean savePushDate(String where , int date){
		SharedPreferences.Editor editor = getEditor();
		// The key is "PushDate" plus where, so each where value has its own slot; for example
		// where "main" uses the key "PushDatemain".
		editor.putInt("PushDate"+where, date);
		return editor.commit();
	}
	
	/**
	 * @Title: saveFirstStatus
	 * @Description:第一次使用app
	 * @param data
	 * @return
	 */
	public boolean saveFirstStatus(boolean data){
		SharedPreferences.Editor editor = getEditor();
		editor.putBoolean(Const.PREFERENCES_KEY_ISFIRSTRUN, data);
		return editor.commit();
	}
	
	
	public boolean savePushMsg(String data){
		SharedPreferences.Editor editor = getEditor();
		editor.putString(Const.PREFERENCES_KEY_PUSHMSG, data);
		return editor.commit();
	}
	public boolean saveMsgUpdate(boolean update){
		SharedPreferences.Editor editor = getEditor();
		editor.putBoolean("MsgUpdate", update);
		return editor.commit();
	}
	
	/**
	 * @Title: saveIntoInstalledList
	 * @Description:安装情况的列表
	 * @return
	 */
	public boolean saveIntoInstalledList(String pkgName){
		// Appends by string concatenation. With nothing stored, the base is this app's own package
		// name, so a first call with "a.b" stores that package name, a comma, and "a.b". Saving
		// the same name twice makes it appear twice.
		String oldList = getSharedPreferences().getString("InstalledList", context.getPackageName());
		SharedPreferences.Editor editor = getEditor();
		editor.putString("InstalledList", oldList + "," +pkgName);
		return editor.commit();
	}
	
	
	/**
	 * @Title: getInstalledList
	 * @Description:获取安装过的list
	 * @return
	 */
	public List<String> getInstalledList(){
		// The default is this app's package name, so the list is non-null and starts with it even
		// before any save; null comes back only if an empty string was stored.
		String data  = getSharedPreferences().getString("InstalledList", context.getPackageName());
		List<String> list  = null;
		if(TextUtils.isEmpty(data)){
			//没点过那就忽略了。
		}else{
			list = new ArrayList<String>();
			// split drops trailing empty strings but keeps empty entries between two adjacent
			// commas.
			String lstItems [] = data.split(",");
			for (String string : lstItems) {
				list.add(string);
			}
		}
		
		return list;
	}
	
	/**
	 * @Title: getStartappDevID
	 * @Description:获取StartAppDevID
	 * @return
	 */
	public String getStartappDevID(){
		return getSharedPreferences().getString("startappdev","YOUR_STARTAPP_DEV_ID");
	
	}
	
	/**
	 * @Title: getStartappID
	 * @Description:获取StartAppID
	 * @return
	 */
	public String getStartappID(){
		return getSharedPreferences().getString("startappid","YOUR_STARTAPP_APP_ID");
	
	}
	
	
	
	
	
	/**
	 * @Title: getListPosition
	 * @Description:获取推荐列表的位置
	 * @return
	 */
	public int getListPosition(){
		return getSharedPreferences().getInt("LisPosition", 0);
	}
	
	public int getBigListPosition(){
		return getSharedPreferences().getInt("BigLisPosition", 0);
	}
	
	
	/**
	 * @Title: getPushDate
	 * @Description:对应位置的pushDate,默认值为1
	 * @return
	 */
	public int getPushDate(String where){
		// Defaults to 1, not 0, when no value was saved for this where.
		return getSharedPreferences().getInt("PushDate"+where, 1);
	}
	
	/**
	 * @Title: isFirstRun
	 * @Description:是否是第一次使用应用市场
	 * @return
	 */
	public boolean isFirstRun(){
		// Defaults to true, so a fresh install reads as a first run until saveFirstStatus(false)
		// is committed.
		return getSharedPreferences().getBoolean(Const.PREFERENCES_KEY_ISFIRSTRUN, true);
	}
	
	
	public boolean isUpdate(){
		return getSharedPreferences().getBoolean("MsgUpdate", true);
	}
	
	public String getPushMsg(){
		// The fallback resource is looked up by name on every call, even when a message is stored,
		// because Java evaluates the default argument before getString runs.
		return getSharedPreferences().getString(
				Const.PREFERENCES_KEY_PUSHMSG,
				context.getResources().getString(
						MResource.getIdByName(context, "string",
								"defaultjson")));
	}
	
	public ApplicationMsg getPushMessage(){
		String pushMsg  = getPushMsg();
		// Parses the whole JSON on every call, so getPushList and getSplashList each trigger a
		// separate parse.
		ApplicationMsg message = (ApplicationMsg) ManagetUtil.JsonToObject(pushMsg, ApplicationMsg.class);
		return message;
	}
	
	public List<PushModel> getPushList(){
		return getPushMessage().getWallpaperModelList();
	}
	
	public List<PushModel> getSplashList(){
		return getPushMessage().getPushModelFullScreenShowPicList();
	}
	

}
