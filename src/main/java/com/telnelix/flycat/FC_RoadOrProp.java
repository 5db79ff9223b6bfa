/*
 * A placed road piece or prop. create reads its ID, X, Y and L from a JSON object, each as an
 * integer, and throws JSONException if a key is absent.
 */
package com.telnelix.flycat;

import com.Tian.Json.JSONException;
import com.Tian.Json.JSONObject;

public class FC_RoadOrProp {
	public float X;
	public float Y;
	public int ID;
	public float L;
	
	public static FC_RoadOrProp create(JSONObject j) throws JSONException {
		FC_RoadOrProp r = new FC_RoadOrProp();
		r.ID = j.getInt("ID");
		r.X = j.getInt("X");
		r.Y = j.getInt("Y");
		r.L = j.getInt("L");
		return r;
	} 
}
