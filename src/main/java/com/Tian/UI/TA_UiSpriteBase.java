/*
 * A texture region placed with its bottom-left corner at x, y. It draws at the region's natural
 * size and hit-tests against that same rectangle.
 */
package com.Tian.UI;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * 布局中的图片，位置为左下角
 */
public class TA_UiSpriteBase {
	protected TextureRegion region;
	protected float x, y;

	public TA_UiSpriteBase(TextureRegion region, float x, float y) {
		this.region = region;
		this.x = x;
		this.y = y;
	}

	public boolean hit(float hitX, float hitY) {
		// Left and bottom edges count as inside, right and top do not. For a 100x40 region at (10,
		// 20), x=10 hits and x=110 misses, so sprites that touch edges never both claim a point.
		return hitX >= x && hitX < x + region.getRegionWidth() && hitY >= y && hitY < y + region.getRegionHeight();
	}

	public void draw(SpriteBatch batch) {
		batch.draw(region, x, y);
	}
}
