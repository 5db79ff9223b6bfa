/*
 * Describes one wallpaper app offered by push: package and APK names, icon, name, description, two
 * download URLs, a full-screen picture and a top flag. Identity rests on the package name alone,
 * because equals and hashCode both use it. Two entries with the same package therefore count as
 * the same element in sets, maps and List.contains, whatever their other fields hold. isTop turns
 * the string flag topLock into a boolean.
 */
package com.melnolia.wallpapermarket.model;

import android.text.TextUtils;

/**
 * @ClassName:PushModel
 * @Description:pushBean信息
 */
public class PushModel{

	/**
	 * Key for equals and hashCode; changing it after the object is placed in a hashed collection
	 * leaves the entry filed under its old hash.
	 */
	private String wallpaperPackageName;
	private String wallpaperApkName;
	private String wallpaperIconURL;
	private String wallpaperName;
	private String wallpaperDesc;
	private String wallpaperDownloadURL;
	private String wallpaperFullScreenShowPic;

	// 服务器下载链接
	private String wallpaperServerDownloadURL;

	// 顶置壁纸
	private String topLock = "0";

	public String getTopLock() {
		return topLock;
	}

	/**
	 * Any string is accepted, but only the exact value "1" makes isTop return true; null or empty
	 * counts as not top.
	 */
	public void setTopLock(String topLock) {
		this.topLock = topLock;
	}

	/**
	 * @return the wallpaperServerDownloadURL
	 */
	public String getWallpaperServerDownloadURL() {
		return wallpaperServerDownloadURL;
	}

	/**
	 * @param wallpaperServerDownloadURL
	 *            the wallpaperServerDownloadURL to set
	 */
	public void setWallpaperServerDownloadURL(
			String wallpaperServerDownloadURL) {
		this.wallpaperServerDownloadURL = wallpaperServerDownloadURL;
	}

	/**
	 * @return whether topLock is "1"
	 */
	public boolean isTop() {
		// TextUtils.isEmpty checks for null and empty before equals runs, so a null topLock gives
		// false without an exception; for example "1" gives true, while "0" or " 1" gives false.
		return TextUtils.isEmpty(topLock)?false:topLock.equals("1");
	}

	public String getWallpaperPackageName() {
		return wallpaperPackageName;
	}

	public void setWallpaperPackageName(String wallpaperPackageName) {
		this.wallpaperPackageName = wallpaperPackageName;
	}

	public String getWallpaperApkName() {
		return wallpaperApkName;
	}

	public void setWallpaperApkName(String wallpaperApkName) {
		this.wallpaperApkName = wallpaperApkName;
	}

	public String getWallpaperIconURL() {
		return wallpaperIconURL;
	}

	public void setWallpaperIconURL(String wallpaperIconURL) {
		this.wallpaperIconURL = wallpaperIconURL;
	}

	public String getWallpaperName() {
		return wallpaperName;
	}

	public void setWallpaperName(String wallpaperName) {
		this.wallpaperName = wallpaperName;
	}

	public String getWallpaperDesc() {
		return wallpaperDesc;
	}

	public void setWallpaperDesc(String wallpaperDesc) {
		this.wallpaperDesc = wallpaperDesc;
	}

	public String getWallpaperDownloadURL() {
		return wallpaperDownloadURL;
	}

	public void setWallpaperDownloadURL(String wallpaperDownloadURL) {
		this.wallpaperDownloadURL = wallpaperDownloadURL;
	}

	/**
	 * @return the wallpaperFullScreenShowPic
	 */
	public String getWallpaperFullScreenShowPic() {
		return wallpaperFullScreenShowPic;
	}

	/**
	 * @param wallpaperFullScreenShowPic
	 *            the wallpaperFullScreenShowPic to set
	 */
	public void setWallpaperFullScreenShowPic(String wallpaperFullScreenShowPic) {
		this.wallpaperFullScreenShowPic = wallpaperFullScreenShowPic;
	}

	@Override
	public String toString() {
		// topLock is not included in the printed text, so two entries differing only in that flag
		// print the same.
		return "PushModel [wallpaperPackageName=" + wallpaperPackageName
				+ ", wallpaperApkName=" + wallpaperApkName
				+ ", wallpaperIconURL=" + wallpaperIconURL
				+ ", wallpaperName=" + wallpaperName + ", wallpaperDesc="
				+ wallpaperDesc + ", wallpaperDownloadURL="
				+ wallpaperDownloadURL + ", wallpaperFullScreenShowPic="
				+ wallpaperFullScreenShowPic + ", wallpaperServerDownloadURL="
				+ wallpaperServerDownloadURL + "]";
	}

	@Override
	public boolean equals(Object o) {
		// instanceof rejects null and other types, and TextUtils.equals treats two null package
		// names as equal, so two entries that both lack a package name are equal.
		return o instanceof PushModel && TextUtils.equals(this.wallpaperPackageName, ((PushModel)o).getWallpaperPackageName());
	}

	@Override
	public int hashCode() {
		// Matches equals: a null package name hashes to 0, otherwise the String hash is used, so
		// equal entries always share a hash code.
		return wallpaperPackageName == null ? 0 : wallpaperPackageName.hashCode();
	}

}
