/*
 * A button image whose isDown flag is set and cleared by TA_UiLayout's touch handlers, and which
 * draw uses to choose the region.
 */
package com.Tian.UI;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * 按钮，按下时显示 downRegion，点击时把 OnClick 名字交给监听
 */
public class TA_UiButton extends TA_UiSpriteBase {
	private TextureRegion downRegion;
	private String onClick;
	/**
	 * Package-private so TA_UiLayout can write it directly.
	 */
	boolean isDown;

	public TA_UiButton(TextureRegion region, TextureRegion downRegion, float x, float y, String onClick) {
		super(region, x, y);
		this.downRegion = downRegion;
		this.onClick = onClick;
	}

	public String getOnClick() {
		return onClick;
	}

	@Override
	public void draw(SpriteBatch batch) {
		// Both regions are drawn at the same corner, and hit testing in the base class uses only
		// the up region's size, so downRegion's size never changes the clickable area.
		batch.draw(isDown ? downRegion : region, x, y);
	}
}
