/*
 * Shows a splash image while two loads run in parallel. The asset manager streams the texture
 * atlas and each audio path found on FC_AudioPath, while a background thread parses Body.xml,
 * Map.json, Road.json and Prop.json into shared static holders. The volatile otherEnd links the
 * two: it is 0 while assets load, 1 once render sees the manager finished, 2 when the thread is
 * done and 3 on a thread error. At 2, render fills the sound and music maps and switches to
 * FC_StartGame.
 */
package com.telnelix.flycat.Screen;

import com.Tian.Json.JSONArray;
import com.Tian.Json.JSONObject;
import com.Tian.LibgdxTool.TA_Camera;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.telnelix.flycat.FC_Config;
import com.telnelix.flycat.FC_Context;
import com.telnelix.flycat.FC_Map;
import com.telnelix.flycat.FC_RoadOrProp;
import com.telnelix.flycat.Helper.FC_AudioPath;
import com.telnelix.flycat.Helper.FC_CreateRoadProp;
import com.telnelix.flycat.Helper.FC_GetVector2ForXml;
import com.telnelix.flycat.Helper.FC_PropData;
import com.telnelix.flycat.Helper.FC_RoadData;
import com.telnelix.flycat.Manager.FC_AssetManager;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 加载界面 包括 文件加载 数据加载 资源加载
 * 
 *
 */
public class FC_LoadScreen implements Screen {

	public Camera camera;
	public TextureRegion trBackGround;
	private SpriteBatch batch;
	/**
	 * Read and written by both render and the loader thread, hence volatile; only render moves it
	 * from 0 to 1, and only the thread sets 2 or 3.
	 */
	private volatile int otherEnd;
	/**
	 * Audio paths queued in show, reused by render to fetch the loaded objects.
	 */
	private ArrayList<String> tempPath;

	@Override
	public void show() {
		camera = TA_Camera.getCamera();
		batch = new SpriteBatch();

		TextureAtlas ta = new TextureAtlas(Gdx.files.internal("Image/Splash.p"));
		trBackGround = ta.findRegion("background_splash");
		// Assets are queued only when the manager is first created; a later visit to this screen
		// reuses it.
		if (FC_Context.Asset_Manager == null) {
			FC_Context.Asset_Manager = new FC_AssetManager();
			FC_Context.Asset_Manager.load("Image/Image.p", TextureAtlas.class);

			tempPath = new ArrayList<String>();
			Field[] fields = FC_AudioPath.class.getFields();
			for (Field field : fields) {
				try {
					// Reads each public field of FC_AudioPath as a string path; a path containing
					// Music loads as Music and any other as Sound.
					String path = (String) field.get(FC_AudioPath.class);
					tempPath.add(path);
					if (path.indexOf("Music") != -1) {
						FC_Context.Asset_Manager.load(path, Music.class);
					} else {
						FC_Context.Asset_Manager.load(path, Sound.class);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		otherEnd = 0;
		new LoadOtherData().start();
	}

	@Override
	public void render(float delta) {

		// update advances loading by a step and returns true once all queued assets are done.
		if (FC_Context.Asset_Manager.update()) {
			if (otherEnd == 0) {
				otherEnd = 1;
			}
		}

		if (otherEnd == 2) {
			FC_Context.All_Sound = new HashMap<String, Sound>();
			FC_Context.All_Music = new HashMap<String, Music>();
			for (String name : tempPath) {
				// Here a path containing Sound becomes a Sound, and any other becomes a looping
				// Music.
				if (name.indexOf("Sound") != -1) {
					FC_Context.All_Sound.put(name,
							FC_Context.Asset_Manager.get(name, Sound.class));
				} else {
					FC_Context.All_Music.put(name,
							FC_Context.Asset_Manager.get(name, Music.class));
					FC_Context.All_Music.get(name).setLooping(true);
					
				}
			}
			// Reached only in state 2; in state 3 render keeps drawing the splash.
			FC_Config.Game.setScreen(new FC_StartGame());
		}

		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		batch.draw(trBackGround, 0f, 0f);
		batch.end();

	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		// Frees the batch and the splash texture; loaded assets stay in the shared manager.
		batch.dispose();
		trBackGround.getTexture().dispose();
	}

	/**
	 * 去读取所有关卡等信息
	 *
	 */
	private class LoadOtherData extends Thread {
		@Override
		public void run() {
			try {
				FileHandle fh = Gdx.files.internal("Body.xml");
				InputStream inputXml = new ByteArrayInputStream(fh.readBytes());

				FC_Context.List_Polygon = new FC_GetVector2ForXml()
						.LoadXml(inputXml);

				FC_Context.All_Map = new HashMap<Integer, ArrayList<FC_Map>>();
				JSONArray mapArray = new JSONArray(Gdx.files.internal(
						"Map.json").readString());
				FC_Map map;
				for (int i = 0; i < mapArray.length(); i++) {
					JSONObject mapObj = mapArray.getJSONObject(i);

					// Maps are grouped by their Level value in file order, so one level can hold
					// several maps.
					int level = mapObj.getInt("Level");
					if (!FC_Context.All_Map.containsKey(level)) {
						FC_Context.All_Map.put(level,
								new ArrayList<FC_Map>());
					}
					ArrayList<FC_Map> listMap = FC_Context.All_Map
							.get(level);

					map = new FC_Map();
					JSONArray roadArray = mapObj.getJSONArray("Road");
					JSONArray propArray = mapObj.getJSONArray("Prop");
					for (int j = 0; j < roadArray.length(); j++) {
						map.Road.add(FC_RoadOrProp.create(roadArray
								.getJSONObject(j)));
					}
					for (int j = 0; j < propArray.length(); j++) {
						map.Prop.add(FC_RoadOrProp.create(propArray
								.getJSONObject(j)));
					}
					listMap.add(map);
				}

				// Polygons and maps are parsed while assets load; Road.json and Prop.json wait,
				// polling every 100 ms, until render reports the manager finished.
				while (otherEnd == 0) {
					Thread.sleep(100);
				}

				JSONArray roadArray = new JSONArray(Gdx.files.internal(
						"Road.json").readString());
				for (int i = 0; i < roadArray.length(); i++) {
					FC_RoadData roadData = FC_RoadData
							.create(roadArray.getJSONObject(i));
					// Road entries of type 0 go to roadData0, and every other type goes to
					// roadData1.
					if (roadData.type == 0) {
						FC_CreateRoadProp.roadData0.add(roadData);
					} else {
						FC_CreateRoadProp.roadData1.add(roadData);
					}
				}

				JSONArray propArray = new JSONArray(Gdx.files.internal(
						"Prop.json").readString());

				for (int i = 0; i < propArray.length(); i++) {
					FC_PropData propData = FC_PropData
							.create(propArray.getJSONObject(i));
				FC_CreateRoadProp.propData.add(propData);
				}

				otherEnd = 2;
			} catch (Exception ee) {
				System.out.print("文件加载出错加载出错");
				ee.printStackTrace();
				// Any failure while reading or parsing ends the thread in state 3.
				otherEnd = 3;
			}
		}

	}

}
