/*
 * Shows the stored best score over a fixed background and returns to the start screen on any
 * touch. show builds everything render uses: camera, batch, font, background and score. It also
 * stops music and installs the touch handler, so render must not run before show. dispose frees
 * the batch and font that show created.
 */
package com.telnelix.flycat.Screen;

import com.Tian.LibgdxTool.TA_Camera;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.telnelix.flycat.FC_Config;
import com.telnelix.flycat.FC_Context;

/**
 * 分数超过100000后的结束界面：显示本局分数（已存为最高分），触摸返回开始界面
 */
public class FC_GameOver implements Screen {
	private SpriteBatch batch;
	private Camera camera;
	private BitmapFont bitmapFont;
	private TextureRegion trBackGround;
	private int score;

	@Override
	public void show() {
		camera = TA_Camera.getCamera();
		batch = new SpriteBatch();
		bitmapFont = new BitmapFont(Gdx.files.internal("Font/f1.fnt"), Gdx.files.internal("Font/f1.png"), false);
		// The scale of 2 doubles glyph size, which the fixed text positions in render are laid out
		// for.
		bitmapFont.setScale(2f);
		trBackGround = FC_Context.Asset_Manager.getTextureRegion("BackGround-5-0");
		// The score is read once, when the screen appears, and is not refreshed while it is
		// visible.
		score = FC_Context.Asset_Manager.getMaxScore();
		FC_Context.stopMusic();
		// The handler replaces any input processor set earlier, so only this screen reacts to
		// touches while it is shown.
		Gdx.input.setInputProcessor(new InputAdapter() {
			@Override
			public boolean touchDown(int screenX, int screenY, int pointer, int button) {
				// Any touch, at any point and with any button, switches screens; setScreen does
				// not dispose this screen, so its batch and font stay allocated until dispose is
				// called.
				FC_Config.Game.setScreen(new FC_StartGame());
				return true;
			}
		});
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		batch.draw(trBackGround, 0, 0);
		bitmapFont.draw(batch, "GAME OVER", 280, 330);
		bitmapFont.draw(batch, "SCORE: " + score, 280, 260);
		bitmapFont.draw(batch, "TOUCH TO RETURN", 230, 160);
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
		batch.dispose();
		bitmapFont.dispose();
	}
}
