/*
 * A process-wide singleton that loads images in two tiers. loadDrawable first checks a
 * soft-reference memory cache. Otherwise getImgFromUrl runs on a three-thread pool, downloads the
 * URL to a disk file unless that file already exists, decodes it, and posts the result to the main
 * thread. There, loadDrawable's wrapper caches a successful Drawable before it calls the caller's
 * callback.
 */
package com.melnolia.wallpapermarket.service;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @ClassName:AsyncImageLoader
 * @Description:异步加载图片,图片保存在ToolUtils.getFilePath目录下
 */
public class AsyncImageLoader {

	private static AsyncImageLoader imgInstance;
	private Context context;
	/** 图片缓存,只在主线程读写 */
	private HashMap<String, SoftReference<Drawable>> imageCache = new HashMap<String, SoftReference<Drawable>>();
	/**
	 * Bound to the main looper, so every callback runs on the UI thread whatever thread started
	 * the load.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * At most three loads run at once, and further requests wait in the pool's queue.
	 */
	private ExecutorService executor = Executors.newFixedThreadPool(3);

	private AsyncImageLoader(Context context) {
		this.context = context;
	}

	/**
	 * Synchronized so concurrent first calls build only one instance. Later calls ignore their
	 * context argument.
	 */
	public static synchronized AsyncImageLoader getImgInstance(Context context) {
		if (imgInstance == null) {
			// Keeps the application context rather than the caller's, so the singleton does not
			// hold on to an Activity.
			imgInstance = new AsyncImageLoader(context.getApplicationContext());
		}
		return imgInstance;
	}

	/**
	 * @Title: loadDrawable
	 * @Description:已缓存时直接返回,否则后台加载后在主线程回调,返回null
	 */
	public Drawable loadDrawable(final String imageUrl,
			final ImageCallback imageCallback) {
		SoftReference<Drawable> softReference = imageCache.get(imageUrl);
		// The garbage collector may clear a soft reference, so an entry counts as a hit only while
		// its referent is still present.
		if (softReference != null && softReference.get() != null) {
			return softReference.get();
		}
		getImgFromUrl(imageUrl, new ImageCallback() {
			@Override
			public void imageLoaded(Drawable imageDrawable, String url) {
				// Failed loads are not cached, so a later call tries again.
				if (imageDrawable != null) {
					imageCache.put(url, new SoftReference<Drawable>(imageDrawable));
				}
				imageCallback.imageLoaded(imageDrawable, url);
			}
		});
		// Null means the image is pending and will arrive through the callback.
		return null;
	}

	/**
	 * @Title: getImgFromUrl
	 * @Description:后台下载图片(已存在则不下载),callback不为空时读出图片在主线程回调
	 */
	public void getImgFromUrl(final String imageUrl, final ImageCallback callback) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Drawable drawable = null;
				try {
					// The disk file is named by the URL's last path segment, so "a/x.png" and
					// "b/x.png" share one file x.png.
					String[] names = imageUrl.split("/");
					File file = new File(ToolUtils.getFilePath(context)
							+ names[names.length - 1]);
					// An existing file is reused without contacting the server.
					if (!file.exists()) {
						ToolUtils.downFile(imageUrl, file);
					}
					// With no callback the task only downloads, which makes it a prefetch.
					if (callback != null) {
						drawable = Drawable.createFromPath(file.getAbsolutePath());
					}
				} catch (Exception e) {
					// On any failure drawable stays null, yet the callback below still fires with
					// null.
					Log.w("AsyncImageLoader", "load " + imageUrl, e);
				}
				// Even failed loads report back, so callers that count completions always reach
				// their total.
				if (callback != null) {
					final Drawable result = drawable;
					handler.post(new Runnable() {
						@Override
						public void run() {
							callback.imageLoaded(result, imageUrl);
						}
					});
				}
			}
		});
	}

	public interface ImageCallback {
		public void imageLoaded(Drawable imageDrawable, String imageUrl);
	}
}
