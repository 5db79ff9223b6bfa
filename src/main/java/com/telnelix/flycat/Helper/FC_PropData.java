/*
 * Holds one prop entry read from JSON and looks up its drawing and collision assets. create reads
 * the integer ID and Frame. The getters then build asset keys from the id and look them up through
 * FC_Context's shared asset store.
 */
package com.telnelix.flycat.Helper;

import com.Tian.Json.JSONException;
import com.Tian.Json.JSONObject;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Polygon;
import com.telnelix.flycat.FC_Context;

/**
 * Prop.json中的一种道具：图片为 Prop-ID-0..Frame-1，碰撞多边形为 Prop-ID-0。
 */
public class FC_PropData {
	public int id;
	public int frame;

	public static FC_PropData create(JSONObject j) throws JSONException {
		FC_PropData r = new FC_PropData();
		r.id = j.getInt("ID");
		r.frame = j.getInt("Frame");
		return r;
	}

	public TextureRegion[] getTextureRegions() {
		// Frame sets the array length: a Frame of 0 gives an empty array, and a negative one makes
		// this allocation throw.
		TextureRegion[] trs = new TextureRegion[frame];
		for (int i = 0; i < frame; i++) {
			trs[i] = FC_Context.Asset_Manager.getTextureRegion("Prop-" + id + "-" + i);
		}
		return trs;
	}

	public Polygon getPolygon() {
		return FC_Context.GetPolygon("Prop-" + id + "-0");
	}
}
