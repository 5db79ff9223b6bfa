/*
 * When started, this service prefetches the icon of every pushed app through AsyncImageLoader and
 * stops itself once all have reported. Icons already in memory count at once, and the rest count
 * when their callback arrives on the main thread. START_NOT_STICKY means the system does not
 * restart the service after killing it.
 */
package com.melnolia.wallpapermarket.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.IBinder;

import com.melnolia.wallpapermarket.model.PushModel;
import com.melnolia.wallpapermarket.model.RuiyouPre;

import java.util.List;

/**
 * @ClassName:OnRunDownloadService
 * @Description:启动时提前下载推送列表的图标,下载完后停止
 */
public class OnRunDownloadService extends Service {

	/**
	 * Icons still pending. It is read and written only on the main thread, in onStartCommand and
	 * in the posted callbacks.
	 */
	private int count;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		List<PushModel> list = RuiyouPre.getInstance(this).getPushList();
		// A null list counts as empty.
		count = list == null ? 0 : list.size();
		if (count == 0) {
			stopSelf();
		} else {
			AsyncImageLoader.ImageCallback loaded = new AsyncImageLoader.ImageCallback() {
				@Override
				public void imageLoaded(Drawable imageDrawable, String imageUrl) {
					// Posted callbacks cannot run until onStartCommand returns, so the count
					// reaches zero only after the loop. Example: three icons with one cached go 3
					// to 2 in the loop, and the two callbacks bring it to 0. Failed loads also
					// call back with null and still count.
					if (--count == 0) {
						stopSelf();
					}
				}
			};
			// loadDrawable keeps the icons it reads for the end dialog and the list
			for (PushModel pm : list) {
				String url = pm.getWallpaperIconURL();
				// Going through loadDrawable rather than getImgFromUrl also fills the loader's
				// memory cache.
				Drawable cached = AsyncImageLoader.getImgInstance(this).loadDrawable(url, loaded);
				if (cached != null) {
					loaded.imageLoaded(cached, url);
				}
			}
		}
		return START_NOT_STICKY;
	}
}
