/*
 * Scrolls a road piece left every frame at the configured move speed and queues it for removal
 * once it is far past the left edge. It can be built from loaded road data or directly, and keeps
 * the given id.
 */
package com.telnelix.flycat.Model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Polygon;
import com.telnelix.flycat.FC_Config;
import com.telnelix.flycat.FC_Context;
import com.telnelix.flycat.Helper.FC_RoadData;

public class FC_RoadActor extends FC_CollideActor
{
	public float length;
	private int roadId;

	public int getRoadID()
	{
		return roadId;
	}

	/**
	 * 由读取到的RoadData构造
	 */
	public FC_RoadActor(FC_RoadData roadData)
	{
		this(roadData.getTextureRegions(), roadData.getPolygon(), roadData.id);
	}

	public FC_RoadActor(TextureRegion[] bindTR, Polygon polygon, int id)
	{
		super(bindTR, polygon);
		roadId = id;
	}

	@Override
	public void act(float deltaTime)
	{
		// Uses the graphics frame delta rather than the deltaTime parameter, so roads and the
		// weapon scroll by the same amount per frame.
		setX(getX() - Gdx.graphics.getDeltaTime() * FC_Config.MoveSpeed);
		// Once x is below -300 the road is added to the shared destroy list.
		if (getX() < -300)
			FC_Context.Need_Destroy.add(this);
		super.act(deltaTime);
	}

	/**
	 * 长度和宽度一样
	 */
	public float getLength()
	{
		return getWidth();
	}
}
