/*
 * Receives EndDialog button clicks; onDown gets the button's view id and its tagged app.
 */
package com.melnolia.wallpapermarket.ui;

import com.melnolia.wallpapermarket.model.PushModel;

/*
 * 对话框按钮回调
 */
public interface EndDialogListener {
	public void onYesClick();

	public void onNoClick();

	public void onMoreClick();

	public void onDown(int id, PushModel pm);

}
