/*
 * Shared static registry of the asset manager, sounds, music, collision polygons, level maps and
 * actors queued for destruction, with helpers that look up audio and polygons by name. All_Sound
 * and All_Music must be filled before the audio helpers run; a name missing from All_Sound makes
 * playSound and stopSound throw a NullPointerException.
 */
package com.telnelix.flycat;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.telnelix.flycat.Manager.FC_AssetManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FC_Context {
	public static FC_AssetManager Asset_Manager;
	public static Map<String, Sound> All_Sound;
	public static Map<String, Music> All_Music;
	public static List<FC_Polygon> List_Polygon = null;
	public static Map<Integer, ArrayList<FC_Map>> All_Map = null;
	public static List<Actor> Need_Destroy = new ArrayList<Actor>();
	public static void playSound(String name) {
		All_Sound.get(name).play();
	}
	public static void stopSound(String name) {
		All_Sound.get(name).stop();
	}
	public static void playMusic(String name) {
		Music nowm = All_Music.get(name);
		// Stops every other track and starts the named one only if it is not already playing, so
		// repeated calls never restart it; an unknown name stops all music.
		for (Music m : All_Music.values()) {
			if (nowm != m) {
				m.stop();
			} else {
				if (!m.isPlaying()) {
					m.play();
				}
			}
		}
	}
	public static void stopMusic() {
		for (Music m : All_Music.values()) {
			m.stop();
		}
	}
	public static Polygon GetPolygon(String name) {
		if (List_Polygon != null) {
			for (FC_Polygon p : List_Polygon) {
				if (p.Name.equals(name)) {
					return new Polygon(p.getFloat());
				}
			}
			// Unknown names give null, as does an unset polygon list.
			return null;
		}
		return null;
	} 
}
