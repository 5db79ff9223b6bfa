/*
 * Sends a POST with a raw byte body to Constants.URL plus a module suffix, and returns the
 * response body as one string. httpPost first calls getConnection, which prepares the connection,
 * sets headers and timeouts, and writes the body; on non-Wi-Fi networks with a system proxy, it
 * goes through that proxy. getHttpContent then checks the status and returns the stream, which
 * getStreamString reads line by line and closes. The latest connection is kept in a field so
 * getContentType and getContentLength can read its headers afterwards; an instance therefore
 * describes only its most recent request.
 */
package com.melnolia.wallpapermarket.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * @ClassName:HttpConnectWrapper
 * @Description:
 */
public class HttpConnectWrapper {
	private HttpURLConnection httpConn = null;
	private InputStream is = null;
	/**
	 * 上下文
	 */
	private Context mContext;
	public HttpConnectWrapper(final Context context) {
		mContext=context;
	}
	/**
	 * @see 发送post请求
	 * @param module
	 * @param postdata
	 * @param requestProperty
	 * @throws IOException
	 */
	public String httpPost(final String module,final byte[] postdata,
			final Hashtable<String, String> requestProperty) throws IOException {
		InputStream is = null;
		httpConn = getConnection(module, requestProperty, postdata);
		// Throws IllegalArgumentException unless the full URL contains "://" and starts with
		// "http".
		HttpUtil.isLegalHttpUrl(Constants.URL + module);
		try {
			is = getHttpContent(httpConn);
		} catch (Exception e) {
			// On a bad status or read failure, the connection is dropped and the field is cleared
			// before rethrowing, so getContentType and getContentLength then give null and 0.
			try{
			 if (httpConn != null) {
				httpConn.disconnect();//把本次请求的连接瞬间断掉
			}
			}catch( Exception  e1){}
			httpConn = null;
			throw e;
		}
		// Line breaks are dropped while reading; for example a body "a\nb" comes back as "ab".
		String str=getStreamString(is);
		
		return str;
	}

	public String getContentType() {
		return httpConn != null ? httpConn.getContentType() : null;
	}

	/**
	 * @see 获取http会话HttpURLConnection内存的流信息
	 * @param httpConn
	 * @return
	 * @throws IOException
	 */
	public InputStream getHttpContent(final HttpURLConnection httpConn)
			throws IOException {
		try {
			// getResponseCode sends the request if it has not been sent yet and waits for the
			// status line, bounded by the read timeout.
			int code = httpConn.getResponseCode();
			// no error
			if (code == HttpURLConnection.HTTP_OK
					|| code == HttpURLConnection.HTTP_MOVED_TEMP) {
				is = httpConn.getInputStream();
			} else {
				// 连接服务器出错
				throw new IOException(
						"connecting to the server error occurs,response code = "
								+ code);
			}

		} catch (IOException e) {
			try {
				if (is != null)
					is.close();
				is = null;
			} catch (Exception ex) {
			}
			throw e;
		}
		return is;
	}

	/**
	 * @see 获取http字节流长度
	 * @return
	 */
	public int getContentLength() {
		int length = 0;
		if (httpConn != null) {
			String clenStr = httpConn
					.getHeaderField("Content-Length");
			// A missing or empty header gives 0; a non-numeric value makes parseInt throw
			// NumberFormatException.
			if (clenStr != null && !"".equals(clenStr)) {
				length = Integer.parseInt(clenStr);
			}
		}
		return length;
	}

	/**
	 * @see 获取connection
	 * @param module
	 * @param requestProperty
	 * @return
	 */
	private HttpURLConnection getConnection(final String module,
			final Hashtable<String, String> requestProperty,
			final byte[] postdata, final String... urls) throws IOException {
		Proxy proxy = null;
		HttpURLConnection conn = null;
		OutputStream dos = null;
		String url = Constants.URL + module;
		// An optional first extra argument replaces the built URL entirely; httpPost never passes
		// one.
		if (urls != null && urls.length > 0) {
			url = urls[0];
		}
		try {
			if (isWap()) {
				proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(
						android.net.Proxy.getDefaultHost(),
						android.net.Proxy.getDefaultPort()));
				conn = (HttpURLConnection) new URL(url).openConnection(proxy);
			} else {
				conn = (HttpURLConnection) new URL(url).openConnection();
			}
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			// The fixed headers are set before requestProperty is applied, so a caller entry with
			// the same key replaces them, because setRequestProperty overwrites earlier values.
			conn.setRequestProperty("Content-Type", "application/octet-stream");
			conn.setRequestProperty("Accept-Charset", "utf-8");
			conn.setRequestProperty("contentType", "utf-8");
			conn.setConnectTimeout(Constants.HTTP_CONNECT_TIMEOUT);
			conn.setReadTimeout(Constants.HTTP_READ_TIMEOUT);
			if (requestProperty != null) {
				Enumeration<String> propertyKeys = requestProperty.keys();
				while (propertyKeys.hasMoreElements()) {
					String key = propertyKeys.nextElement();
					String value = requestProperty.get(key);
					conn.setRequestProperty(key, value);
				}
			}
			if (postdata != null) {
				// Set after the caller's headers, so the body length overrides any Content-Length
				// the caller supplied.
				conn.setRequestProperty("Content-Length",
						Integer.toString(postdata.length));
				// Getting the output stream connects and sends the headers, so every header must
				// already be set at this point.
				dos = conn.getOutputStream();
				dos.write(postdata, 0, postdata.length);
			}

		} catch (Exception e) {
			Log.w("",e);
			throw e;
		} finally {
			// Runs whether or not the write failed; a close error is ignored so that it does not
			// replace the exception already propagating.
			if (dos != null) {
				try {
					dos.close();
				} catch (IOException e) {
				}
			}
		}
		return conn;
	}

	private boolean isWap() {
		boolean flag = false;
		ConnectivityManager connectivityManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		// With no active network or a non-Wi-Fi one, a set default proxy host counts as WAP; on
		// Wi-Fi the result is always false.
		if (activeNetInfo == null
				|| activeNetInfo.getType() != ConnectivityManager.TYPE_WIFI) {
			String host = android.net.Proxy.getDefaultHost();
			if (host != null) {
				flag = true;
			}
		}
		return flag;
	}
	private String getStreamString(InputStream tInputStream) throws IOException{
		try{
		// A null stream leads to returning null after the finally block, not an empty string.
		if (tInputStream != null){
		BufferedReader tBufferedReader = new BufferedReader(new InputStreamReader(tInputStream));
		StringBuffer tStringBuffer = new StringBuffer();
		String sTempOneLine;
		while ((sTempOneLine = tBufferedReader.readLine()) != null){
		tStringBuffer.append(sTempOneLine);
		}
		return tStringBuffer.toString();
		}
		}finally{
			if (tInputStream != null)
				tInputStream.close();
		}
		return null;
	}
}
