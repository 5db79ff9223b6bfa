package com.melnolia.wallpapermarket.network;

public class HttpUtil {
	
	/* 
	 * 判断url是否正确的Http url
	 * @param url
	 * @throws IllegalArgumentException
	 */
	public static void isLegalHttpUrl(final String url) {
		if (url.indexOf("://") == -1) {
			throw new IllegalArgumentException(url + " is not an right http url,no '://'");
		}
		if (!url.startsWith("http")) {
			throw new IllegalArgumentException(url + " is not an right http url,no \"http\"");
		}
	}
}
