/*
 * File and network helpers shared by AsyncImageLoader and DownloadService. getFilePath gives the
 * "img" folder under the app's external files directory. downFile copies an HTTP response body
 * into a file with connect and read timeouts.
 */
package com.melnolia.wallpapermarket.service;

import android.content.Context;

import com.melnolia.wallpapermarket.network.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ToolUtils {

	/**
	 * @Title: getFilePath
	 * @Description:下载图片的保存目录,以'/'结尾
	 */
	public static String getFilePath(Context context) {
		File dir = new File(context.getExternalFilesDir(null), "img");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// The trailing slash lets callers append a file name directly, as AsyncImageLoader does.
		return dir.getAbsolutePath() + "/";
	}

	/**
	 * 下载url到file
	 */
	static void downFile(String url, File file) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Timeouts make a stalled connection or read throw a SocketTimeoutException, which is an
		// IOException, instead of blocking forever.
		conn.setConnectTimeout(Constants.HTTP_CONNECT_TIMEOUT);
		conn.setReadTimeout(Constants.HTTP_READ_TIMEOUT);
		try {
			// The stream is opened before the file, so a connect failure or HTTP error status
			// throws without creating an output file.
			InputStream is = conn.getInputStream();
			// Creates the file, or empties it if it already exists.
			OutputStream os = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int len;
				while ((len = is.read(buffer)) != -1) {
					os.write(buffer, 0, len);
				}
			} finally {
				os.close();
				is.close();
			}
		} finally {
			// Disconnects even when opening either stream throws.
			conn.disconnect();
		}
	}
}
