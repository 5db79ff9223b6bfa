/*
 * Adds a convex collision polygon to FC_Actor; the polygon follows the actor's position on each
 * visible act, and overlap tests use libGDX's Intersector. drawPolygon outlines the polygon with a
 * ShapeRenderer.
 */
package com.telnelix.flycat.Model;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;

public class FC_CollideActor extends FC_Actor {

	protected Polygon polygon;

	/**
	 * Both public constructors store the polygon here before binding regions.
	 */
	private FC_CollideActor(Polygon polygon) {
		this.polygon = polygon;
	}

	public FC_CollideActor(TextureRegion[] trs, Polygon polygon) {
		this(polygon);
		bindTextureRegion(trs);
	}

	public FC_CollideActor(TextureRegion tr, Polygon polygon) {
		this(polygon);
		bindTextureRegion(tr);
	}

	@Override
	public void act(float delta) {
		if (isVisible()) {
			super.act(delta);
			// The polygon only follows the actor here, so a move made after act counts for
			// collision on the next act.
			changeRectangle();
		}
	}

	/**
	 * A hidden actor never collides; only this actor's visibility is checked, not the other's.
	 */
	public boolean contains(Polygon pl) {
		return isVisible() ? Intersector.overlapConvexPolygons(pl, polygon)
				: false;
	}

	public boolean contains(FC_CollideActor actor) {
		return isVisible() ? Intersector.overlapConvexPolygons(
				actor.polygon, polygon) : false;
	}

	protected void changeRectangle() {
		// Only the position is copied; the actor's scale and rotation are not.
		polygon.setPosition(getX(), getY());
	}

	public Polygon getPolygon() {
		return polygon;
	}

	public void setPolygon(Polygon polygon) {
		this.polygon = polygon;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

	public void drawPolygon(ShapeRenderer shapeRenderer) {
		// Joins each vertex to the next and the last back to vertex 0; with 8 floats the edges are
		// 0-1, 1-2, 2-3 and 3-0, all offset by the polygon's position.
		for (int i = 0; i < this.polygon.getVertices().length / 2; i++) {
			if (i == this.polygon.getVertices().length / 2 - 1)
				shapeRenderer.line(
						this.polygon.getX() + this.polygon.getVertices()[i * 2],
						this.polygon.getY()
								+ this.polygon.getVertices()[i * 2 + 1],
						this.polygon.getX() + this.polygon.getVertices()[0],
						this.polygon.getY() + this.polygon.getVertices()[1]);
			else
				shapeRenderer.line(
						this.polygon.getX() + this.polygon.getVertices()[i * 2],
						this.polygon.getY()
								+ this.polygon.getVertices()[i * 2 + 1],
						this.polygon.getX()
								+ this.polygon.getVertices()[(i + 1) * 2],
						this.polygon.getY()
								+ this.polygon.getVertices()[(i + 1) * 2 + 1]);
		}
	}
}
