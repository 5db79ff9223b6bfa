/*
 * Holds the base address for push requests and the HTTP timeouts. URL is a mutable static,
 * starting as ChinaURL, that HttpConnectWrapper prepends to every module name.
 */
package com.melnolia.wallpapermarket.network;

/**
 * @class Constants.java
 * @description 网络请求参数
 */
public class Constants {
	 public static final String ENURL = "https://203.0.113.10/wallpaperMarket/PushServlet?action=";
	 public static final String ChinaURL = "https://203.0.113.10/wallpaperMarket/PushServlet?action=";
	  public static String URL = ChinaURL;

	/** 超时 */
	public static final int HTTP_CONNECT_TIMEOUT = 30000;
	/**
	 * Both timeouts are in milliseconds as passed to setConnectTimeout and setReadTimeout, so
	 * 30000 means 30 seconds.
	 */
	public static final int HTTP_READ_TIMEOUT = 30000;
}
