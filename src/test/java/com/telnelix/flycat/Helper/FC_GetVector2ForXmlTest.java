/*
 * Checks that LoadXml turns each Body element into an FC_Polygon named by its Name attribute, with
 * its Vector2 points flattened into x, y floats in document order. It is run first on an inline
 * document and then on the game's Body.xml resource.
 */
package com.telnelix.flycat.Helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telnelix.flycat.FC_Polygon;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class FC_GetVector2ForXmlTest {
	@Test
	public void readsNamedOutlinesInOrder() throws Exception {
		String xml = "<Bodies><Body Name=\"A\"><Vector2 X=\"1\" Y=\"2\"/><Vector2 X=\"3.5\" Y=\"4\"/></Body><Body Name=\"B\"/></Bodies>";
		List<FC_Polygon> list = new FC_GetVector2ForXml().LoadXml(new ByteArrayInputStream(xml.getBytes("UTF-8")));
		assertEquals(2, list.size());
		assertEquals("A", list.get(0).Name);
		assertArrayEquals(new float[]{1, 2, 3.5f, 4}, list.get(0).getFloat(), 0);
		// A Body with no Vector2 children still gives a polygon, with an empty float array.
		assertEquals(0, list.get(1).getFloat().length);
	}

	@Test
	public void bodyXmlHasTheOutlinesTheGameAsksFor() throws Exception {
		Map<String, float[]> byName = new HashMap<String, float[]>();
		// A Body whose Name repeats overwrites the earlier one in the map.
		for (FC_Polygon p : new FC_GetVector2ForXml().LoadXml(getClass().getResourceAsStream("/Body.xml")))
			byName.put(p.Name, p.getFloat());
		// the player stands on a road top of 88 at y 75 (and falls past 80): its outline starts 5 above its feet
		assertArrayEquals(new float[]{20, 5, 60, 5, 60, 75, 20, 75}, byName.get("Character-0-5"), 0);
		assertTrue(byName.containsKey("Weapon-0-1"));
		// Each road outline 0 to 6 and each prop outline 0 to 1 has four points, so eight floats.
		for (int i = 0; i <= 6; i++)
			assertEquals(8, byName.get("Road-" + i + "-0").length);
		for (int i = 0; i <= 1; i++)
			assertEquals(8, byName.get("Prop-" + i + "-0").length);
	}
}
