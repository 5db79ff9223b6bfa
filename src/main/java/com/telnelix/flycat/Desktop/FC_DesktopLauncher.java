package com.telnelix.flycat.Desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.telnelix.flycat.FC_Config;
import com.telnelix.flycat.FC_FlyCatGame;
import com.telnelix.flycat.FC_MainHandle;
import com.telnelix.flycat.Screen.FC_MapEditScreen;
import com.telnelix.flycat.Screen.FC_StartGame;
import com.telnelix.flycat.Screen.FC_TestScreen;

/**
 * Desktop start: no argument runs the game, "edit" the map editor and "test" the particle test,
 * each in place of the start screen once FC_LoadScreen has loaded the game's data.
 */
public class FC_DesktopLauncher {
	public static void main(final String[] args) {
		LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
		cfg.title = "FlyCat";
		cfg.width = FC_Config.WIDTH;
		cfg.height = FC_Config.HEIGHT;
		cfg.useGL20 = false;
		FC_FlyCatGame game = new FC_FlyCatGame() {
			@Override
			public void setScreen(Screen screen) {
				// Only FC_StartGame is replaced, so FC_LoadScreen still runs first; any first
				// argument other than "edit", e.g. "foo", opens FC_TestScreen.
				if (args.length > 0 && screen instanceof FC_StartGame) {
					screen = "edit".equals(args[0]) ? new FC_MapEditScreen() : new FC_TestScreen();
				}
				super.setScreen(screen);
			}
		};
		// Back exits the app; the ad calls do nothing on desktop.
		game.setHandle(new FC_MainHandle() {
			public void onPressBack() {
				Gdx.app.exit();
			}

			public void hiAd() {
			}

			public void showAd() {
			}
		});
		new LwjglApplication(game, cfg);
	}
}
