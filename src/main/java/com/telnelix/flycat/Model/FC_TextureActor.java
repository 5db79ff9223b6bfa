/*
 * Draws a looping frame animation from one or more texture regions, advancing frames inside draw
 * using the graphics frame delta, and sizes itself from the first region. Hit testing is a plain
 * box test on position and unscaled size.
 */
package com.telnelix.flycat.Model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 可被隐式调用为Actor 基于单个或多个TextureRegion初始化 在指定时间后播放下一帧图片 Texture由TextureRegion构造得到
 * Actor，不需要管理Texture生命周期
 */
public class FC_TextureActor extends Actor
{
	protected TextureRegion[] allFrame;
	protected int currentFrame;

	/**
	 * 每帧所占时间，秒为单位
	 */
	private float duration = 0.07f;
	private float stateTime = 0f;

	public FC_TextureActor(TextureRegion bindTR)
	{
		allFrame = new TextureRegion[1];
		allFrame[0] = bindTR;
		currentFrame = 0;
		this.setWidth(bindTR.getRegionWidth());
		this.setHeight(bindTR.getRegionHeight());
	}

	public FC_TextureActor(TextureRegion[] bindTR)
	{
		// The caller's array is stored by reference and every frame is drawn at the first region's
		// size; an empty array throws at bindTR[0].
		allFrame = bindTR;
		currentFrame = 0;
		this.setWidth(bindTR[0].getRegionWidth());
		this.setHeight(bindTR[0].getRegionHeight());
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha)
	{
		// 递增时间
		this.stateTime += Gdx.graphics.getDeltaTime();
		// 如果时间超过存活时间
		if (this.stateTime >= duration)
		{
			// 减去一个动画时长
			// 不设置为0为了语义更明确
			this.stateTime -= duration;
			// 播放下一帧
			if (currentFrame < allFrame.length - 1)
				currentFrame++;
			else
				currentFrame = 0;
		}
		// 直接画，省得套壳
		// treg是TextureRegion对象，标识了纹理中的一个子矩形
		TextureRegion treg = allFrame[currentFrame];
		// Scale stretches only the drawn size; hit still tests the unscaled width and height, and
		// rotation is not applied.
		batch.draw(treg, this.getX(), this.getY(), this.getWidth() * getScaleX(), this.getHeight() * getScaleY());
	}

	@Override
	public Actor hit(float x, float y, boolean touchable)
	{
		// Edges are inclusive and the touchable flag is not consulted.
		if (x >= this.getX() && x <= this.getX() + this.getWidth() && y >= this.getY() && y <= this.getY() + this.getHeight())
			return this;
		else
			return null;
	}

}
