/*
 * Animates a ship that shows a score. act picks the body frame from the status and advances two
 * independent overlay cycles. draw layers particles, sprites and the score text, and outside demo
 * mode it starts a new random move whenever no action is running. setDuration sets the two cycle
 * lengths; while they are zero, each cycle steps on every act call. setPosition keeps the
 * particles and sprites aligned with the actor, and the Amazed status falls back to Normal two
 * seconds after changeStatus.
 */
package com.telnelix.flycat.Model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.telnelix.flycat.Enum.FC_ShipStatus;

import java.util.Date;

public class FC_ShipActor extends FC_Actor
{
	private float shipTime1 = 0.0F;
	private float shipTime2 = 0.0F;
	private int shipFrame1 = 0;
	private int shipFrame2 = 0;
	private float shipDuration1 = 0.0F;
	private float shipDuration2 = 0.0F;
	protected FC_ShipStatus status = FC_ShipStatus.Normal;
	private ParticleEffect particle0 = new ParticleEffect();
	private ParticleEffect particle1;
	private BitmapFont bitmapFont;
	private String nowScore;
	private boolean isDemo;
	private long time;

	public FC_ShipActor(TextureRegion[] bindTR, boolean isdemo)
	{
		super(bindTR);
		// 加载粒子
		particle0.load(Gdx.files.internal("Particle/ship0"), Gdx.files.internal("Particle/"));
		particle0.start();
		particle1 = new ParticleEffect();
		particle1.load(Gdx.files.internal("Particle/ship1"), Gdx.files.internal("Particle/"));
		particle1.start();

		isDemo = isdemo;

		bitmapFont = new BitmapFont(Gdx.files.internal("Font/f2.fnt"), Gdx.files.internal("Font/f2.png"), false);
		if (!isDemo)
			bitmapFont.setScale(0.6f);
		setScore(0);
	}

	@Override
	public void act(float deltaTime)
	{
		super.act(deltaTime);
		switch (status)
		{
		case Normal:
			currentFrame = 0;
			break;
		case Amazed:
			currentFrame = 1;
			// Wall-clock time since changeStatus; after more than 2000 ms Amazed resets to Normal,
			// which also restamps time.
			if (new Date().getTime() - time > 2000)
				this.changeStatus(FC_ShipStatus.Normal);
			break;
		case Disdain:
			currentFrame = 2;
			break;
		}
		shipTime1 += deltaTime;
		shipTime2 += deltaTime;
		// shipFrame1 toggles between 0 and 1, selecting sprites 6 and 7. Subtracting the duration
		// instead of zeroing keeps the leftover time, so the cycle does not drift.
		if (shipTime1 >= shipDuration1)
		{
			shipTime1 -= shipDuration1;
			if (shipFrame1 == 0)
				shipFrame1 = 1;
			else
				shipFrame1 = 0;
		}
		// shipFrame2 cycles 0, 1, 2, selecting sprites 3 to 5; with a base duration of 0.1 it
		// advances every 0.13 s.
		if (shipTime2 >= shipDuration2)
		{
			shipTime2 -= shipDuration2;
			if (shipFrame2 < 2)
				shipFrame2++;
			else
				shipFrame2 = 0;
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha)
	{
		// Draw order sets the layering: particle0 at the back, then the body frame (0 to 2),
		// sprite 8, the two overlays and the score, with particle1 on top. Each effect advances a
		// fixed 0.04 s per drawn frame, whatever the real frame time.
		particle0.draw(batch, 0.04f);
		allSprite[currentFrame].draw(batch);
		allSprite[8].draw(batch);
		allSprite[6 + shipFrame1].draw(batch);
		allSprite[3 + shipFrame2].draw(batch);
		if (isDemo)
			bitmapFont.draw(batch, nowScore, getX() + 33, getY() + 92);
		else
			bitmapFont.draw(batch, nowScore, getX() + 27, getY() + 82);

		particle1.draw(batch, 0.04f);

		// Outside demo mode an idle ship picks a target x in 10 to 700 and y in 300 to 380, taking
		// y/50 seconds; for example, y 350 gives a 7 s move.
		if (!isDemo && this.getActions().size == 0)
		{
			int toy = MathUtils.random(300, 380);
			int tox = MathUtils.random(10, 700);

			float needTime = toy / 50f;
			MoveToAction mto = Actions.moveTo(tox, toy, needTime);
			this.addAction(mto);
		}
	}

	public void setScore(int score)
	{
		if (this.isDemo)
		{
			// Demo shows progress out of five, such as "3/5"; otherwise the score is left-padded
			// with zeros to six characters, so 42 becomes "000042".
			nowScore = score + "/5";
		}
		else
		{
			nowScore = String.valueOf(score);
			nowScore = "000000".substring(0, 6 - nowScore.length()) + nowScore;
		}

	}

	@Override
	public void setPosition(float x, float y)
	{
		// The body frames and sprite 8 sit at the origin, the three-frame overlay at (+35, +60)
		// and the two-frame overlay at (-27, +50). The particles go left-above and right of the
		// body. Sprites draw at their own stored positions, so they follow the actor only through
		// this override.
		super.setPosition(x, y);
		particle0.setPosition(getX() - 20, getY() + 70);
		particle1.setPosition(getX() + 20, getY() + 30);
		allSprite[0].setPosition(this.getX(), this.getY());
		allSprite[1].setPosition(this.getX(), this.getY());
		allSprite[2].setPosition(this.getX(), this.getY());
		allSprite[3].setPosition(this.getX() + 35, this.getY() + 60);
		allSprite[4].setPosition(this.getX() + 35, this.getY() + 60);
		allSprite[5].setPosition(this.getX() + 35, this.getY() + 60);
		allSprite[6].setPosition(this.getX() - 27, this.getY() + 50);
		allSprite[7].setPosition(this.getX() - 27, this.getY() + 50);
		allSprite[8].setPosition(this.getX(), this.getY());
	}
	public void changeStatus(FC_ShipStatus type)
	{
		status = type;
		// Stamps the change time that the Amazed timeout measures from.
		time = new Date().getTime();
	}

	public void dispose()
	{
		bitmapFont.dispose();
		particle0.dispose();
		particle1.dispose();
	}

	/**
	 * 覆盖以分别设置两组帧的时长 shipFrame1播放两帧，shipFrame2播放三帧
	 */
	@Override
	public void setDuration(float time)
	{
		// The two-frame cycle runs at half the base duration and the three-frame cycle at 1.3
		// times it; for example, 0.2 gives 0.1 s and 0.26 s.
		duration = time;
		shipDuration1 = duration * 0.5f;
		shipDuration2 = duration * 1.3f;
	}
}
