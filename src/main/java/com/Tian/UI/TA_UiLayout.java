/*
 * Parses a layout file into ordered groups of sprites, draws them through one SpriteBatch using
 * the camera's projection, and handles touches as an InputAdapter. Drawing a group marks it in
 * drawn and makes sure nextFrame is queued. nextFrame copies drawn into shown, so a group becomes
 * clickable one pass after it is drawn and stops being clickable one pass after it stops being
 * drawn. touchDown arms the first shown button under the touch, and touchUp disarms every button
 * and reports a click only if the release is still over the armed button.
 */
package com.Tian.UI;

import java.util.ArrayList;

import com.Tian.Json.JSONArray;
import com.Tian.Json.JSONException;
import com.Tian.Json.JSONObject;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.GdxRuntimeException;

/**
 * UI布局：从JSON文件读出若干组图片和按钮，图片取自已载入的图集（"Atlas"）。
 * 只有上一帧画过的组能被点中，点不中任何按钮的触摸交给下一个InputProcessor。
 *
 * { "Atlas": "Image/Image.p", "Group": [ [ { "Type": "Button", "X": 0, "Y": 0,
 * "Image": "Up", "Down": "Down", "OnClick": "Name" }, { "Type": "Image", ... } ], ... ] }
 */
public class TA_UiLayout extends InputAdapter {
	private Camera camera;
	private SpriteBatch batch;
	private TA_IUiLayoutListener listener;
	private ArrayList<ArrayList<TA_UiSpriteBase>> groups = new ArrayList<ArrayList<TA_UiSpriteBase>>();
	// drawn: 本帧画过的组，shown: 上一帧画过的组（可以点击）
	private boolean[] drawn, shown;
	/**
	 * True while nextFrame is queued, so repeated draw calls queue it only once.
	 */
	private boolean posted;
	/**
	 * Reused by every touch to hold the unprojected point.
	 */
	private Vector3 touch = new Vector3();

	/**
	 * 每帧开始（处理输入之前）把上一帧画过的组记为可点击
	 */
	private Runnable nextFrame = new Runnable() {
		@Override
		public void run() {
			boolean any = false;
			for (int i = 0; i < drawn.length; i++) {
				// Example: if only group 1 was drawn, shown becomes [false, true] and drawn is
				// cleared for the next pass.
				shown[i] = drawn[i];
				drawn[i] = false;
				any |= shown[i];
			}
			posted = any;
			// The runnable queues itself again while any group is shown. When a pass finds nothing
			// drawn, posted goes false, the chain stops, and the next draw restarts it.
			if (any)
				Gdx.app.postRunnable(this);
		}
	};

	public TA_UiLayout(String jsonPath, Camera camera, AssetManager assetManager) {
		this.camera = camera;
		try {
			// The atlas named by "Atlas" must already be loaded in assetManager, or get throws.
			// Image names must exist in that atlas.
			JSONObject layout = new JSONObject(Gdx.files.internal(jsonPath).readString("UTF-8"));
			TextureAtlas atlas = assetManager.get(layout.getString("Atlas"), TextureAtlas.class);
			JSONArray groupArray = layout.getJSONArray("Group");
			for (int i = 0; i < groupArray.length(); i++) {
				ArrayList<TA_UiSpriteBase> group = new ArrayList<TA_UiSpriteBase>();
				JSONArray elements = groupArray.getJSONArray(i);
				for (int j = 0; j < elements.length(); j++) {
					JSONObject e = elements.getJSONObject(j);
					// Any Type other than "Button" becomes a plain image.
					if (e.getString("Type").equals("Button")) {
						group.add(new TA_UiButton(atlas.findRegion(e.getString("Image")), atlas.findRegion(e.getString("Down")),
								e.getInt("X"), e.getInt("Y"), e.getString("OnClick")));
					} else {
						group.add(new TA_UiSpriteBase(atlas.findRegion(e.getString("Image")), e.getInt("X"), e.getInt("Y")));
					}
				}
				groups.add(group);
			}
		} catch (JSONException e) {
			// Turns the checked exception into an unchecked one that names the file, for example
			// "ui.json: JSONObject["Group"] not found.".
			throw new GdxRuntimeException(jsonPath + ": " + e.getMessage());
		}
		// Sized only after parsing, with one slot per group and indexed like groups.
		drawn = new boolean[groups.size()];
		shown = new boolean[groups.size()];
		batch = new SpriteBatch();
	}

	public void setListen(TA_IUiLayoutListener listener) {
		this.listener = listener;
	}

	public void render() {
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		for (int i = 0; i < groups.size(); i++)
			draw(i);
		batch.end();
	}

	/**
	 * group must be a valid index into groups.
	 */
	public void renderGroup(int group) {
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		draw(group);
		batch.end();
	}

	private void draw(int group) {
		for (TA_UiSpriteBase sprite : groups.get(group))
			sprite.draw(batch);
		drawn[group] = true;
		if (!posted) {
			posted = true;
			Gdx.app.postRunnable(nextFrame);
		}
	}

	private void unproject(int screenX, int screenY) {
		touch.set(screenX, screenY, 0);
		camera.unproject(touch);
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Converts the screen point in place into the camera's world coordinates.
		unproject(screenX, screenY);
		for (int i = 0; i < groups.size(); i++) {
			if (!shown[i])
				continue;
			for (TA_UiSpriteBase sprite : groups.get(i)) {
				// Groups and sprites are checked in file order, and the first button hit wins.
				if (sprite instanceof TA_UiButton && sprite.hit(touch.x, touch.y)) {
					((TA_UiButton) sprite).isDown = true;
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		unproject(screenX, screenY);
		TA_UiButton click = null;
		for (ArrayList<TA_UiSpriteBase> group : groups) {
			for (TA_UiSpriteBase sprite : group) {
				// Every armed button is cleared, not just one under the release point.
				if (sprite instanceof TA_UiButton && ((TA_UiButton) sprite).isDown) {
					((TA_UiButton) sprite).isDown = false;
					click = (TA_UiButton) sprite;
				}
			}
		}
		if (click == null)
			return false;
		// A release outside the armed button cancels the click but still consumes the event. A
		// listener must have been set before any click reaches here.
		if (click.hit(touch.x, touch.y))
			listener.onClickButton(click);
		return true;
	}
}
