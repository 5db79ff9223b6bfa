package com.telnelix.flycat;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.shadows.GdxNativeShadows;
import com.telnelix.flycat.Helper.FC_CreateRoadProp;

/** Runs MainActivity's game under Robolectric: frames with a no-op GL10, touches and keys on the game view. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { GdxNativeShadows.Loader.class, GdxNativeShadows.Matrix.class, GdxNativeShadows.Buffers.class,
		GdxNativeShadows.Pixmap.class }, instrumentedPackages = { "com.badlogic.gdx" })
public abstract class GameHost {
	// Every GL call does nothing and returns "", false, 0, 0f or null by return type, so rendering
	// runs without a GL context.
	public static final GL10 GL = (GL10) Proxy.newProxyInstance(GameHost.class.getClassLoader(),
			new Class<?>[] { GL10.class }, (proxy, method, args) -> {
				Class<?> type = method.getReturnType();
				if (type == String.class) return "";
				if (type == boolean.class) return false;
				if (type == int.class) return 0;
				if (type == float.class) return 0f;
				return null;
			});

	protected MainActivity activity;
	protected AndroidGraphics graphics;
	protected View view;

	/** Starts MainActivity and runs frames until the loading screen has handed over to the start screen. */
	protected MainActivity startGame() {
		// a new process: the game's static state as it starts
		FC_Context.Asset_Manager = null;
		FC_Context.Need_Destroy.clear();
		FC_CreateRoadProp.roadData0.clear();
		FC_CreateRoadProp.roadData1.clear();
		FC_CreateRoadProp.propData.clear();
		FC_Config.isBack = FC_Config.isPlay = FC_Config.dialogRun = false;
		FC_Config.MoveSpeed = 450f;
		FC_Config.GameLevel = 0;
		// Every media source reports 1000 ms, so the game's music calls find media info for any
		// file.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		graphics = (AndroidGraphics) activity.getGraphics();
		view = graphics.getView();
		// Makes the surface calls the GL thread would make. The 800x480 size fixes the screen
		// pixels that touches use.
		graphics.onSurfaceCreated(GL, null);
		graphics.onSurfaceChanged(GL, 800, 480);
		// the loading screen's data thread polls in real time
		for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end
				&& !(screen() instanceof com.telnelix.flycat.Screen.FC_StartGame);) {
			frame();
			// The sleep lets the loading thread run between frames.
			sleep(5);
		}
		return activity;
	}

	/** A private field of o, as the game's code sees it. */
	protected static Object get(Object o, String name) throws Exception {
		// Only fields declared on o's own class are found. Inherited or absent names throw
		// NoSuchFieldException.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	protected static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	protected Screen screen() {
		Game game = FC_Config.Game;
		// Gives null before the game has been created.
		return game == null ? null : game.getScreen();
	}

	/** One frame of 16 ms: the clock moves on, the main looper runs, then the game renders. */
	protected void frame() {
		// The clock moves on first, so code driven by elapsed time sees 16 ms pass before the
		// render.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		graphics.onDrawFrame(GL);
	}

	protected void frames(int n) {
		for (int i = 0; i < n; i++)
			frame();
	}

	/** A touch at screen pixel (x, y), y down, on the 800x480 surface. */
	protected void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both the current uptime, and meta state is 0.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		frame();
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	protected void key(int keyCode) {
		// Down and up each get a frame, so the game handles them one at a time.
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		frame();
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frame();
	}
}
