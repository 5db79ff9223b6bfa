/*
 * Adds no behaviour of its own, so it draws and hit-tests exactly like TA_UiSpriteBase.
 */
package com.Tian.UI;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * 复选框元素（游戏的布局里没有用到）
 */
public class TA_UiCheck extends TA_UiSpriteBase {
	public TA_UiCheck(TextureRegion region, float x, float y) {
		super(region, x, y);
	}
}
