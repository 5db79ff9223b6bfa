/*
 * Exit dialog that recommends up to three apps and forwards its button clicks to an
 * EndDialogListener. The constructor splits the given list into top-flagged and normal models,
 * inflates the layout, wires the six buttons, and then fills the three slots. Top models go first,
 * and the rest come from the normal list starting at a rotation index saved in RuiyouPre. After
 * each normal slot the index advances, wrapping to 0, and is saved, so the next dialog continues
 * where this one stopped. Each download button carries its slot's model as its tag, which onClick
 * passes to onDown.
 */
package com.melnolia.wallpapermarket.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melnolia.wallpapermarket.model.PushModel;
import com.melnolia.wallpapermarket.model.RuiyouPre;
import com.melnolia.wallpapermarket.service.AsyncImageLoader;
import com.melnolia.wallpapermarket.util.MResource;
import com.melnolia.wallpapermarket.util.ManagetUtil;

import java.util.ArrayList;
import java.util.List;

/*
 * 退出时显示推荐应用的对话框
 */
public class EndDialog extends Dialog implements View.OnClickListener {

	public EndDialogListener listener; // 监听事件

	private TextView[] texts; // apk 名称
	private TextView[] escs; // apk 摘要
	private ImageView[] icons; // apk 图标

	/**
	 * Next index into normalList to show; it is loaded from RuiyouPre and written back there.
	 */
	public int listPosition = 0; // 标记当前要显示的广告在list中的位置

	public View MainLay;

	private Context context;

	/**
	 * Top-flagged models collected by mySort; they take the first slots.
	 */
	private List<PushModel> TopList;

	private List<PushModel> normalList;
	private RuiyouPre ruiyouPre;
	/**
	 * 已加载的置顶的数量
	 */
	private int topNum = 0;
	/**
	 * 加载样式
	 * 
	 * @param context
	 * @param theme
	 *            皮肤主题（未使用）
	 */
	public EndDialog(Context context, int theme) {
		// The theme argument is ignored; the EndDialog style resource is always used.
		super(context, MResource.getIdByName(context, "style", "EndDialog"));
	}

	/**
	 * 加载样式
	 * @param context
	 * @param list
	 *            推送应用列表
	 */
	public EndDialog(Context context, List<PushModel> list) {
		this(context, 0);
		this.context = context;
		TopList = new ArrayList<>();
		// mySort removes the top models from the caller's list itself, so normalList is that same
		// list without them.
		normalList = mySort(list);

		ruiyouPre = RuiyouPre.getInstance(context);

		listPosition = ruiyouPre.getListPosition(); // 从上次保存位置读起

		// A saved index can outlast a shorter list, for example 5 saved with 3 normal models, so
		// it restarts at 0.
		if (listPosition >= normalList.size()) {
			listPosition = 0;
		}
		// Order matters: btnInit and PushMsgSet look up views inside MainLay, which setDialogView
		// creates.
		setDialogView();
		btnInit();
		PushMsgSet();
	}

	/**
	 * 设置回调函数
	 */
	public void setOnClickListener(EndDialogListener listener) {
		this.listener = listener;

	}

	/***
	 * 设置视图
	 * 
	 */
	private void setDialogView() { // 通过view inflater获取MainLay
		LayoutInflater inflater = LayoutInflater.from(context);
		MainLay = inflater.inflate(
				MResource.getIdByName(context, "layout", "enddialog"),
				null);
		setContentView(MainLay);

	}

	/***
	 * 为所有views 设定监听
	 * 
	 */
	private void btnInit() {
		MainLay.findViewById(
				MResource.getIdByName(context, "id", "iv_download0"))
				.setOnClickListener(this);
		MainLay.findViewById(
				MResource.getIdByName(context, "id", "iv_download1"))
				.setOnClickListener(this);
		MainLay.findViewById(
				MResource.getIdByName(context, "id", "iv_download2"))
				.setOnClickListener(this);
		MainLay.findViewById(MResource.getIdByName(context, "id", "yes"))
				.setOnClickListener(this);
		MainLay.findViewById(MResource.getIdByName(context, "id", "more"))
				.setOnClickListener(this);
		MainLay.findViewById(MResource.getIdByName(context, "id", "no"))
				.setOnClickListener(this);
	}

	/**
	 * 
	 * 绑定推送数据
	 */
	private void PushMsgSet() {
		texts = new TextView[3];
		escs = new TextView[3];
		icons = new ImageView[3];

		// The name, summary and icon views are numbered 1 to 3 in the layout, while slot and
		// download button indexes run 0 to 2.
		texts[0] = MainLay
				.findViewById(MResource.getIdByName(context, "id", "tv_name1"));
		texts[1] = MainLay
				.findViewById(MResource.getIdByName(context, "id", "tv_name2"));
		texts[2] = MainLay
				.findViewById(MResource.getIdByName(context, "id", "tv_name3"));

		escs[0] = MainLay
				.findViewById(MResource.getIdByName(context, "id", "tv_esc1"));
		escs[1] = MainLay
				.findViewById(MResource.getIdByName(context, "id", "tv_esc2"));
		escs[2] = MainLay
				.findViewById(MResource.getIdByName(context, "id", "tv_esc3"));
		icons[0] = MainLay
				.findViewById(MResource.getIdByName(context, "id", "iv_icon1"));
		icons[1] = MainLay
				.findViewById(MResource.getIdByName(context, "id", "iv_icon2"));
		icons[2] = MainLay
				.findViewById(MResource.getIdByName(context, "id", "iv_icon3"));
		topNum = 0; // 需要一个来标记前几个是从置顶来，此后就从非置顶列表中读

		if (TopList.size() != 0) {
			for (int i = 0; i < TopList.size(); i++) { // 自动加载置顶应用，加载置顶不会大于3个
				// Each top model takes the next slot, so this needs at most three top models.
				viewSet(topNum, topNum, TopList); // 置顶列表读取
				topNum++; // 若前两个都是从置顶list读的话，需要记录当前已经从置顶读了多少数据
			}
		}

		// An empty normal list leaves the slots after the top ones as the layout left them.
		if (normalList == null || normalList.size() == 0) { // 非置顶列表数据为空时不再加载

		} else {
			// The remaining slots are filled from normalList at listPosition, wrapping at the end.
			// Example: five normal models, saved index 4 and one top model give slots 1 and 2
			// models 4 and 0, and 1 is saved for next time. With fewer normal models than free
			// slots, the same model repeats.
			for (int j = 0; j < 3 - topNum; j++) { // 自动加置顶末尾以后数据，全局为3
				viewSet(topNum + j, listPosition, normalList); // 非置顶列表读取
				if (listPosition < normalList.size() - 1) {
					// 1. 如果当前位置小于列表最大值，则直接进行加1操作
					listPosition++;
				} else {
					// 2. 如当前位置等于列表最大值，则缓存传0
					listPosition = 0;
				}
				ruiyouPre.saveListPosition(listPosition);
			}
		}
	}

	/*
	 * 设置图标、软件名称和摘要
	 */
	private void viewSet(int viewNum, int dataPosition, List<PushModel> data) {
		PushModel pm = data.get(dataPosition); // 需要通过数据位置才能去读取数据，不是从0开始
		texts[viewNum].setText(pm.getWallpaperName());
		escs[viewNum].setText(pm.getWallpaperDesc());
		View view = icons[viewNum];
		// A non-null return is applied at once; otherwise the callback sets the icon when the
		// image has loaded.
		Drawable iconDrawable = AsyncImageLoader.getImgInstance(context)
				.loadDrawable(pm.getWallpaperIconURL(),
						new AsyncImageLoader.ImageCallback() {

							@Override
							public void imageLoaded(Drawable imageDrawable,
									String imageUrl) {
								if (imageDrawable != null) {
									view.setBackgroundDrawable(imageDrawable);
								}
							}
						});

		if (iconDrawable != null) {
			icons[viewNum].setBackgroundDrawable(iconDrawable);
		}

		// Tagging download button iv_download<viewNum> with the model lets onClick hand it to
		// onDown.
		MainLay.findViewById(
				MResource.getIdByName(context, "id", "iv_download" + viewNum))
				.setTag(pm);
	}

	/**
	 * 把置顶分出来
	 */
	private List<PushModel> mySort(List<PushModel> arr) {
		// Collects the top models into TopList, then removes them from arr in place and returns
		// arr.
		for (int i = 0; i < arr.size(); i++) {
			Log.v("", "name:" + arr.get(i).getWallpaperName() + "  "
					+ arr.get(i).getTopLock());
			if (arr.get(i).isTop()) {
				TopList.add(arr.get(i));
			}

		}
		arr.removeAll(TopList);
		return arr;
	}

	// 实现View.OnClickListener 接口的回调事件。
	@Override
	public void onClick(View v) {
		int id = v.getId();
		PushModel pm = (PushModel) v.getTag();
		// With no listener set, clicks do nothing.
		if (listener != null) {
			if (id == MResource
					.getIdByName(context, "id", "iv_download0")
					|| id == MResource.getIdByName(context, "id",
							"iv_download1")
					|| id == MResource.getIdByName(context, "id",
							"iv_download2")) {
				// Download clicks need external storage; without it only a toast appears and
				// onDown is not called.
				if (!ManagetUtil.SDExist()) {
					Toast.makeText(
							context,
							context.getResources().getString(
									MResource.getIdByName(context,
											"string", "wallpaperMarket_sdNoExsist")),
							Toast.LENGTH_SHORT).show();
				} else {
					// id is the clicked button's view id, not a list index.
					listener.onDown(id, pm);
				}
			} else if (id == MResource.getIdByName(context, "id", "yes")) {
				listener.onYesClick();
			} else if (id == MResource.getIdByName(context, "id", "more")) {
				listener.onMoreClick();
			} else if (id == MResource.getIdByName(context, "id", "no")) {
				listener.onNoClick();
			}
		}
	}
}
