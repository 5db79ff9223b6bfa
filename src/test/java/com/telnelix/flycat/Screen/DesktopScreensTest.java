/*
 * Drives the map editor and particle test screens by key presses and taps. The editor's S key
 * prints the current map as JSON to System.out, so printed() captures standard output around one
 * key press and returns its last line for parsing. The loaded map is compared field by field with
 * ../Map/Data.json, then a double tap removes a road, C and V clear the map, and a palette tap
 * places a road.
 */
package com.telnelix.flycat.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnelix.flycat.FC_Config;
import com.telnelix.flycat.GameHost;
import com.telnelix.flycat.Helper.FC_CreateRoadProp;

public class DesktopScreensTest extends GameHost {
	private String printed(int keyCode) {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Autoflush makes the printed line reach bytes before the stream is swapped back.
		System.setOut(new PrintStream(bytes, true));
		try {
			key(keyCode);
		} finally {
			// Restored in finally, so a failing key press still leaves output going to the
			// console.
			System.setOut(out);
		}
		String text = bytes.toString().trim();
		// Only the last line is kept, so any earlier output is dropped. With no newline,
		// lastIndexOf gives -1 and the whole text remains.
		return text.substring(text.lastIndexOf("\n") + 1);
	}

	@Test
	public void mapEditorLoadsPrintsPlacesAndClears() throws Exception {
		startGame();
		FC_Config.Game.setScreen(new FC_MapEditScreen());
		frame();
		key(KeyEvent.KEYCODE_L);
		// Read relative to the working directory, so the test must run from a folder beside Map.
		JsonObject saved = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("../Map/Data.json")), "UTF-8")).getAsJsonObject();
		JsonObject shown = JsonParser.parseString(printed(KeyEvent.KEYCODE_S)).getAsJsonObject();
		for (String list : new String[] { "Road", "Prop" }) {
			assertEquals(saved.getAsJsonArray(list).size(), shown.getAsJsonArray(list).size());
			for (int i = 0; i < saved.getAsJsonArray(list).size(); i++)
				for (String field : new String[] { "ID", "X", "Y" })
					assertEquals(saved.getAsJsonArray(list).get(i).getAsJsonObject().get(field).getAsFloat(),
							shown.getAsJsonArray(list).get(i).getAsJsonObject().get(field).getAsFloat(), 0);
		}
		// a double tap removes a loaded road (the second, from x 300 at y 0) as it does a placed one
		tap(310, 475);
		tap(310, 475);
		sleep(600);
		assertEquals(saved.getAsJsonArray("Road").size() - 1,
				JsonParser.parseString(printed(KeyEvent.KEYCODE_S)).getAsJsonObject().getAsJsonArray("Road").size());

		key(KeyEvent.KEYCODE_C);
		sleep(600);
		// the first palette button, top left, places the first road at the camera's x
		tap(20, 20);
		JsonObject placed = JsonParser.parseString(printed(KeyEvent.KEYCODE_S)).getAsJsonObject();
		assertEquals(1, placed.getAsJsonArray("Road").size());
		assertEquals(0, placed.getAsJsonArray("Prop").size());
		JsonObject road = placed.getAsJsonArray("Road").get(0).getAsJsonObject();
		assertEquals(FC_CreateRoadProp.roadData0.get(0).id, road.get("ID").getAsInt());
		assertEquals(400, road.get("X").getAsFloat(), 0);

		// V clears too, and the palette stays where it was
		key(KeyEvent.KEYCODE_V);
		sleep(600);
		// After V, the same tap again leaves exactly one road, so V removed the one placed before.
		tap(20, 20);
		assertEquals(1, JsonParser.parseString(printed(KeyEvent.KEYCODE_S)).getAsJsonObject().getAsJsonArray("Road").size());
	}

	@Test
	public void particleTestDrawsTheCometAtThePointer() {
		startGame();
		FC_TestScreen test = new FC_TestScreen();
		FC_Config.Game.setScreen(test);
		touch(MotionEvent.ACTION_DOWN, 100, 80);
		frames(30);
		ParticleEmitter comet = test.particlelist.get(0).getEmitters().get(0);
		assertTrue(comet.getActiveCount() > 0);
		assertEquals(100, comet.getX(), 0);
		// x passes through unchanged, while touch y 80 becomes 400, the touch's downward y being
		// flipped to the game's upward y.
		assertEquals(400, comet.getY(), 0);
	}
}
