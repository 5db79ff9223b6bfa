/*
 * A ListView adapter that shows a name, a summary and an icon for each pushed app. getView reuses
 * recycled rows and looks up layout and view ids by name through MResource. It shows the cached
 * icon or a placeholder and tags the ImageView with the icon URL. The async callback then finds
 * the view by that tag in listView, so a row recycled for another app keeps its own icon.
 */
package com.melnolia.wallpapermarket.service;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melnolia.wallpapermarket.model.PushModel;
import com.melnolia.wallpapermarket.util.MResource;

import java.util.List;

/**
 * @ClassName:WallpaperItemAdapter
 * @Description:推荐应用列表:图标,名称,摘要
 */
public class WallpaperItemAdapter extends BaseAdapter {

	private Context context;
	private List<PushModel> list;
	private ListView listView;

	public WallpaperItemAdapter(Context context, List<PushModel> list,
			ListView listView) {
		this.context = context;
		this.list = list;
		this.listView = listView;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when the ListView offers none to recycle.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					MResource.getIdByName(context, "layout", "wallpaperlistview_item"),
					parent, false);
		}
		PushModel pm = list.get(position);
		((TextView) convertView.findViewById(MResource.getIdByName(context, "id",
				"tvWallpaperName"))).setText(pm.getWallpaperName());
		((TextView) convertView.findViewById(MResource.getIdByName(context, "id",
				"tvWallpaperDesc"))).setText(pm.getWallpaperDesc());
		ImageView icon = convertView.findViewById(MResource.getIdByName(context,
				"id", "tvWallpaperIcon"));
		// 以url为tag,图片回来时按tag找到还显示这一项的图标
		icon.setTag(pm.getWallpaperIconURL());
		Drawable drawable = AsyncImageLoader.getImgInstance(context).loadDrawable(
				pm.getWallpaperIconURL(), new AsyncImageLoader.ImageCallback() {
					@Override
					public void imageLoaded(Drawable imageDrawable, String imageUrl) {
						// Returns the first view in the list whose tag equals the URL, or null if
						// no visible row still shows this app.
						ImageView view = listView.findViewWithTag(imageUrl);
						// A failed load leaves the placeholder in place.
						if (view != null && imageDrawable != null) {
							view.setImageDrawable(imageDrawable);
						}
					}
				});
		if (drawable != null) {
			icon.setImageDrawable(drawable);
		} else {
			// A recycled row would otherwise keep the previous app's icon while this one loads.
			icon.setImageResource(MResource.getIdByName(context, "drawable", "app_default"));
		}
		return convertView;
	}
}
