/*
 * Holds one road entry read from JSON and looks up its frames and collision polygon through
 * FC_Context, using keys built from the id. Type is stored as read and is not used by these
 * lookups.
 */
package com.telnelix.flycat.Helper;

import com.Tian.Json.JSONException;
import com.Tian.Json.JSONObject;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Polygon;
import com.telnelix.flycat.FC_Context;

/**
 * Road.json中的一种道路：图片为 Road-ID-0..Frame-1，碰撞多边形为 Road-ID-0。
 * Type为0的道路出现在地图编辑器的面板上。
 */
public class FC_RoadData {
	public int id;
	public int type;
	public int frame;

	public static FC_RoadData create(JSONObject j) throws JSONException {
		FC_RoadData r = new FC_RoadData();
		r.id = j.getInt("ID");
		r.type = j.getInt("Type");
		r.frame = j.getInt("Frame");
		return r;
	}

	public TextureRegion[] getTextureRegions() {
		// Frame must not be negative; each index from 0 to frame-1 needs a matching
		// "Road-<id>-<i>" region in the asset store.
		TextureRegion[] trs = new TextureRegion[frame];
		for (int i = 0; i < frame; i++) {
			trs[i] = FC_Context.Asset_Manager.getTextureRegion("Road-" + id + "-" + i);
		}
		return trs;
	}

	public Polygon getPolygon() {
		return FC_Context.GetPolygon("Road-" + id + "-0");
	}
}
