/*
 * One named polygon read by FC_GetVector2ForXml. It can flatten its points for libgdx's Polygon.
 */
package com.telnelix.flycat;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

/**
 * Body.xml中的一个凸多边形，顶点相对图片左下角
 */
public class FC_Polygon {
	public String Name;
	public List<Vector2> Points = new ArrayList<Vector2>();

	/**
	 * 顶点展开为 x0,y0,x1,y1... 供Polygon使用
	 */
	public float[] getFloat() {
		// Two floats per point: (0,0), (4,0), (4,3) become [0,0,4,0,4,3].
		float[] f = new float[Points.size() * 2];
		for (int i = 0; i < Points.size(); i++) {
			f[i * 2] = Points.get(i).x;
			f[i * 2 + 1] = Points.get(i).y;
		}
		return f;
	}
}
