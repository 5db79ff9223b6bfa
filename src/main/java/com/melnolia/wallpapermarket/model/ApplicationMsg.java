/*
 * Holds one push configuration message: a market sign, an app name, an interval, a title, an
 * on/off switch, a time, and two lists of PushModel entries. One list is for the ordinary
 * wallpaper list and one is for full-screen pictures. Access is only through plain getters and
 * setters. RuiyouPre builds an instance from stored JSON through a JSON helper, then reads the two
 * lists from it.
 */
package com.melnolia.wallpapermarket.model;

import java.util.List;

/**
 * @class ApplicationMsg.java
 * @description 应用信息
 */
public class ApplicationMsg {

	/** 应用市场标志 */
	private String pushMarketSign;
	/** 应用名称 */
	private String pushSoftName;
	/** 推送间隔 */
	private int pushInterval;
	/** 推送标题 */
	private String pushTitle;
	/** 推送开关 */
	private int pushSwitch;
	/** 推送时间 */
	private String pushTime;
	/** 壁纸列表 */
	private List<PushModel> wallpaperModelList;

	/** 全屏展示大图推荐列表 */
	private List<PushModel> pushModelFullScreenShowPicList;

	public String getPushMarketSign() {
		return pushMarketSign;
	}

	public void setPushMarketSign(String pushMarketSign) {
		this.pushMarketSign = pushMarketSign;
	}

	public String getPushSoftName() {
		return pushSoftName;
	}

	public void setPushSoftName(String pushSoftName) {
		this.pushSoftName = pushSoftName;
	}

	public int getPushInterval() {
		return pushInterval;
	}

	public void setPushInterval(int pushInterval) {
		this.pushInterval = pushInterval;
	}

	public String getPushTitle() {
		return pushTitle;
	}

	public void setPushTitle(String pushTitle) {
		this.pushTitle = pushTitle;
	}

	/**
	 * Stored as an int rather than a boolean; the shown code gives no meaning to particular
	 * values, so callers must agree on them.
	 */
	public int getPushSwitch() {
		return pushSwitch;
	}

	public void setPushSwitch(int pushSwitch) {
		this.pushSwitch = pushSwitch;
	}

	public String getPushTime() {
		return pushTime;
	}

	public void setPushTime(String pushTime) {
		this.pushTime = pushTime;
	}

	/**
	 * @return the wallpaperModelList
	 */
	public List<PushModel> getWallpaperModelList() {
		// Returns the field reference as stored, so callers share the same list object and get
		// null if it was never set.
		return wallpaperModelList;
	}

	/**
	 * @param wallpaperModelList
	 *            the wallpaperModelList to set
	 */
	public void setWallpaperModelList(List<PushModel> wallpaperModelList) {
		this.wallpaperModelList = wallpaperModelList;
	}

	

	/**
	 * @return the pushModelFullScreenShowPicList
	 */
	public List<PushModel> getPushModelFullScreenShowPicList() {
		// Like the wallpaper list, this may be null when the parsed JSON had no matching key or
		// the setter was never called.
		return pushModelFullScreenShowPicList;
	}

	/**
	 * @param pushModelFullScreenShowPicList the pushModelFullScreenShowPicList to set
	 */
	public void setPushModelFullScreenShowPicList(
			List<PushModel> pushModelFullScreenShowPicList) {
		this.pushModelFullScreenShowPicList = pushModelFullScreenShowPicList;
	}

	@Override
	public String toString() {
		// Both lists are appended through their own toString, so each PushModel prints its fields
		// too, and a null list prints as "null".
		return "ApplicationMsg [pushMarketSign=" + pushMarketSign
				+ ", pushSoftName=" + pushSoftName + ", pushInterval="
				+ pushInterval + ", pushTitle=" + pushTitle + ", pushSwitch="
				+ pushSwitch + ", pushTime=" + pushTime
				+ ", wallpaperModelList=" + wallpaperModelList
				+ ", pushModelFullScreenShowPicList="
				+ pushModelFullScreenShowPicList + "]";
	}

	

	

}
