/*
 * Parses a Body.xml stream with libgdx's XmlReader into one FC_Polygon per Body element, with
 * points kept in document order.
 */
package com.telnelix.flycat.Helper;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;
import com.telnelix.flycat.FC_Polygon;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 读取Body.xml: &lt;Body Name="..."&gt;&lt;Vector2 X="" Y=""/&gt;...&lt;/Body&gt;
 */
public class FC_GetVector2ForXml {
	public List<FC_Polygon> LoadXml(InputStream input) throws IOException {
		List<FC_Polygon> list = new ArrayList<FC_Polygon>();
		// The root element's own name is not checked; only its direct Body children are read.
		Element root = new XmlReader().parse(input);
		// getChildrenByName sees only direct children, so a Body nested deeper is ignored, and a
		// root with no Body children gives an empty list.
		for (Element body : root.getChildrenByName("Body")) {
			FC_Polygon polygon = new FC_Polygon();
			// libgdx throws when a required attribute is missing, so a Body without Name or a
			// Vector2 without X or Y stops the load.
			polygon.Name = body.getAttribute("Name");
			for (Element v : body.getChildrenByName("Vector2")) {
				polygon.Points.add(new Vector2(v.getFloatAttribute("X"), v.getFloatAttribute("Y")));
			}
			list.add(polygon);
		}
		return list;
	}
}
