/*
 * Handles a weapon fired from the player. shoot launches it toward y 540. While it is in Shoot,
 * act tests it against every road in the shared list; on contact it pins the weapon, switches to
 * Hit and notifies the player. It draws itself and a line back to the player only in Shoot or Hit.
 * setListener must be called before shoot, act or drawWeaponLine, since all three read the player.
 * setStatus cannot interrupt Shoot, so only a hit or leaving the top of the screen ends a shot.
 */
package com.telnelix.flycat.Model;

import com.Tian.LibgdxTool.TA_Log;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.telnelix.flycat.Enum.FC_PlayerStatus;
import com.telnelix.flycat.Enum.FC_WeaponStatus;
import com.telnelix.flycat.FC_Config;

import java.util.Date;
import java.util.List;

public class FC_WeaponActor extends FC_CollideActor
{
	private FC_WeaponStatus status = FC_WeaponStatus.Normal;
	public List<FC_RoadActor> allRoad;
	private FC_PlayerActor listener;
	private long shootTime;

	@Override
	public void act(float deltaTime)
	{
		super.act(deltaTime);
		switch (status)
		{
		case Normal:
		case Roll:
			// 未射出时不随道路移动
			return;
		case Shoot:
			// 如果命中了道路
			if (isCollision())
			{
				// The small nudge is applied once on contact. Clearing actions stops the moveTo so
				// the weapon stays put, then it scrolls left with the roads while in Hit.
				this.setPosition(getX() + 5, getY() + 15);
				status = FC_WeaponStatus.Hit;
				getActions().clear();
				listener.onHit();
			}
			// 没命中跑出去了
			else if (getY() - getHeight() > FC_Config.HEIGHT || getY() > FC_Config.HEIGHT)
			{
				status = FC_WeaponStatus.Normal;
			}
			break;
		case Hit:
			break;
		}
		// Reached only in Shoot and Hit, at the same speed and delta the roads use.
		this.setX(this.getX() - Gdx.graphics.getDeltaTime() * FC_Config.MoveSpeed);
	}

	public FC_WeaponActor(TextureRegion bindTR, Polygon polygon, List<FC_RoadActor> allRoad)
	{
		super(bindTR, polygon);
		this.allRoad = allRoad;
	}

	public void setListener(FC_PlayerActor listener)
	{
		this.listener = listener;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha)
	{
		if (this.status != FC_WeaponStatus.Normal && this.status != FC_WeaponStatus.Roll)
			super.draw(batch, parentAlpha);
	}

	public void drawWeaponLine(ShapeRenderer shapeRenderer)
	{
		// Opens and closes its own Line batch, so it must not be called while another
		// ShapeRenderer batch is open; nothing is drawn once the player is Delete.
		if (listener.getStatus() != FC_PlayerStatus.Delete)
		{
			if (status == FC_WeaponStatus.Hit || status == FC_WeaponStatus.Shoot)
			{
				shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
				shapeRenderer.setColor(new Color(1, 1, 1, 1));
				shapeRenderer.line(listener.getX() + 60, listener.getY() + 70, getX() + 5, getY() + 5);
				shapeRenderer.end();
			}
		}
	}

	public void shoot()
	{
		if (status != FC_WeaponStatus.Shoot)
		{
			// There is a 600 ms cooldown from the last successful shot. Firing is refused while in
			// Shoot but allowed from Hit, which relaunches from the player.
			if (new Date().getTime() - shootTime >= 600)
			{
				TA_Log.log("\u6b66\u5668\u5c04\u51fa");
				shootTime = new Date().getTime();
				this.setPosition(listener.getX() + 40, listener.getY() + 50);
				// The target is 300 px right of the player at y 540, reached in 0.2 s; a player at
				// x 100 aims at (400, 540).
				float tox = listener.getX() + 300;
				MoveToAction mto = Actions.moveTo(tox, 540, 0.2f);
				this.addAction(mto);
				status = FC_WeaponStatus.Shoot;
			}
		}
	}

	@Override
	public void setPosition(float x, float y)
	{
		super.setPosition(x, y);
		// Only the current frame's sprite is moved to follow the actor.
		allSprite[currentFrame].setPosition(this.getX(), this.getY());
	}

	public FC_WeaponStatus getStatus()
	{
		return status;
	}

	public void setStatus(FC_WeaponStatus status)
	{
		// Ignored during Shoot, so external callers can change state only before a shot or after
		// it ends.
		if (this.status != FC_WeaponStatus.Shoot)
			this.status = status;
	}

	// 武器和路的碰撞判断
	public boolean isCollision()
	{

		for (FC_RoadActor road : allRoad)
		{
			// Returns true at the first overlapping road using the inherited contains test; an
			// empty list never collides.
			if (super.contains(road))
			{
				return true;
			}

		}
		return false;
	}
}
