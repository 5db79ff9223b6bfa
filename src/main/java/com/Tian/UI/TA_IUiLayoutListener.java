/*
 * Callbacks for a layout's owner; TA_UiLayout itself calls only onClickButton.
 */
package com.Tian.UI;

/**
 * TA_UiLayout 的点击回调
 */
public interface TA_IUiLayoutListener {
	public void onClickSpriteBase(TA_UiSpriteBase spriteBase);

	public void onClickButton(TA_UiButton button);

	public void onClickCheck(TA_UiCheck check);
}
