/*
 * Plays the real game screens frame by frame through the GameHost helpers, reading state of the
 * current screen by field name: playerActor, nowScore, isShowResetGame, player, selectActor and
 * createRoadProp. play() starts a level 0 run and waits until the player stands on the road at y
 * 75, which each run test needs first. Sounds are replaced by dynamic proxies that record which
 * ones play. The score is written directly by reflection to reach the level change and the end of
 * a run.
 */
package com.telnelix.flycat.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.telnelix.flycat.Enum.FC_PlayerStatus;
import com.telnelix.flycat.FC_Config;
import com.telnelix.flycat.FC_Context;
import com.telnelix.flycat.GameHost;
import com.telnelix.flycat.Helper.FC_CreateRoadProp;
import com.telnelix.flycat.Model.FC_PlayerActor;
import com.telnelix.flycat.Model.FC_RoadActor;
import com.telnelix.flycat.Model.FC_TextureActor;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The start screen, play, the tutorial and the game-over screen through MainActivity's game, frame by frame. */
public class FC_MainGameTest extends GameHost {
	/**
	 * getDeclaredField does not search superclasses, so the field must be declared on the object's
	 * own class.
	 */
	private static void set(Object o, String name, Object value) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		f.set(o, value);
	}

	private FC_PlayerActor player() throws Exception {
		return (FC_PlayerActor) get(screen(), "playerActor");
	}

	private FC_MainGame play() throws Exception {
		startGame();
		FC_Config.Game.setScreen(new FC_MainGame(0));
		// Six frames let the player settle on the road before its status and height are checked.
		frames(6);
		assertEquals(FC_PlayerStatus.Normal, player().getStatus());
		assertEquals(75, player().getY(), 0);
		return (FC_MainGame) screen();
	}

	private int maxScore() {
		// The best score is kept in libGDX preferences under MaxScore, and is 0 before any run.
		return Gdx.app.getPreferences("com.RuiYou.FlyCat").getInteger("MaxScore", 0);
	}

	/** Runs frames until the player has fallen into a gap and the game-over buttons are up. */
	private void fallIntoGap() throws Exception {
		// At most 600 frames, after which the assertion reports a player still in play.
		for (int i = 0; i < 600 && player().getStatus() != FC_PlayerStatus.Delete; i++)
			frame();
		assertEquals(FC_PlayerStatus.Delete, player().getStatus());
		// The game-over buttons appear only after real time passes, so the test sleeps before the
		// frame that should show them.
		Thread.sleep(700);
		frame();
		assertTrue((Boolean) get(screen(), "isShowResetGame"));
	}

	@Test
	public void startScreenOpensEitherCharacterAndBackReturns() throws Exception {
		startGame();
		frames(40);
		tap(420, 405);
		tap(310, 140);
		assertTrue(screen() instanceof FC_MainGame);
		assertEquals(0, get(screen(), "player"));
		// The back key goes down and up with a frame between, after which the start screen is back
		// and no dialog is flagged as running.
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frame();
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(screen() instanceof FC_StartGame);
		assertFalse(FC_Config.dialogRun);
		frames(40);
		tap(420, 405);
		// drag the selector over the second character, let it snap, then tap it
		touch(MotionEvent.ACTION_DOWN, 310, 140);
		// to 1 unit left of its left resting place (255), back 0.7 (damped), then 10 more: no faster than the finger
		for (int x : new int[] { 305, 304, 305, 315 })
			touch(MotionEvent.ACTION_MOVE, x, 140);
		assertEquals(264.7f, ((FC_TextureActor) get(screen(), "selectActor")).getX(), 0.01f);
		touch(MotionEvent.ACTION_MOVE, 470, 140);
		touch(MotionEvent.ACTION_UP, 470, 140);
		frames(5);
		assertTrue(screen() instanceof FC_StartGame);
		// After the snap, the second character sits under x 460, where this tap opens it.
		tap(460, 140);
		assertEquals(1, get(screen(), "player"));
	}

	@Test
	public void runWithoutInputPicksPropsFallsAndOffersRetryAndTutorial() throws Exception {
		play();
		final List<String> played = new ArrayList<String>();
		// The keys are copied first so the loop does not iterate the map it writes to.
		for (final String name : new ArrayList<String>(FC_Context.All_Sound.keySet()))
			FC_Context.All_Sound.put(name, (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(),
					new Class<?>[]{Sound.class}, (proxy, method, args) -> {
						if (method.getName().equals("play")) played.add(name);
						// Methods returning long, such as play, answer 0, while others get null,
						// which suits void methods.
						return method.getReturnType() == long.class ? 0L : null;
					}));
		// every level 0 map starts with a silver prop, then a gold one, on the running path
		for (int i = 0; i < 100 && (Integer) get(screen(), "nowScore") == 0; i++)
			frame();
		// A silver prop is worth 5 and a gold one 50, so the score goes 5 and then 55.
		assertEquals(5, get(screen(), "nowScore"));
		assertTrue(played.contains("Audio/Sound_PropSilver.mp3"));
		for (int i = 0; i < 100 && (Integer) get(screen(), "nowScore") == 5; i++)
			frame();
		assertEquals(55, get(screen(), "nowScore"));
		assertTrue(played.contains("Audio/Sound_PropGold.mp3"));
		fallIntoGap();
		assertEquals(55, maxScore());
		// The left game-over button at x 310 restarts with the score back at 0, and the right one
		// at x 510 opens the tutorial.
		tap(310, 280);
		assertEquals(0, get(screen(), "nowScore"));
		assertFalse((Boolean) get(screen(), "isShowResetGame"));
		frames(20);
		assertEquals(FC_PlayerStatus.Normal, player().getStatus());
		fallIntoGap();
		tap(510, 280);
		assertTrue(screen() instanceof FC_GameDemo);
		// the tutorial pauses at each step; a touch goes on, and after its last map one leads back
		int touches = 0;
		for (int i = 0; i < 3000 && screen() instanceof FC_GameDemo; i++) {
			// While isPlay is false the tutorial is waiting, so the loop taps instead of running a
			// frame, and it takes five taps to finish.
			if (FC_Config.isPlay) {
				frame();
			} else {
				touches++;
				tap(400, 240);
			}
		}
		assertTrue(screen() instanceof FC_StartGame);
		assertEquals(5, touches);
	}

	@Test
	public void tapJumpsAndLands() throws Exception {
		play();
		tap(400, 240);
		assertEquals(FC_PlayerStatus.Jump, player().getStatus());
		int frames = 0;
		while (frames < 100 && player().getStatus() != FC_PlayerStatus.Normal) {
			frame();
			frames++;
		}
		assertEquals(FC_PlayerStatus.Normal, player().getStatus());
		assertEquals(75, player().getY(), 0);
		// A jump from the ground returns to y 75 in under 70 frames.
		assertTrue("landed after " + frames, frames < 70);
	}

	@Test
	public void aHookOnAHighRoadSwingsThePlayer() throws Exception {
		FC_MainGame game = play();
		// wait for a high road ahead, jump, and keep the finger down on the shot
		List<FC_RoadActor> roads = ((FC_CreateRoadProp) get(game, "createRoadProp")).getAllRoad();
		boolean ahead = false;
		for (int i = 0; i < 100 && !ahead; i++) {
			frame();
			for (FC_RoadActor r : roads)
				ahead |= r.getY() > 300 && r.getX() < 200 && r.getX() + r.getWidth() > 450;
		}
		assertTrue(ahead);
		tap(400, 240);
		frames(2);
		// A down with no up keeps the press held for the rest of the test.
		touch(MotionEvent.ACTION_DOWN, 400, 240);
		List<FC_PlayerStatus> seen = new ArrayList<FC_PlayerStatus>();
		for (int i = 0; i < 200 && !seen.contains(FC_PlayerStatus.Jump2); i++) {
			frame();
			if (!seen.contains(player().getStatus()))
				seen.add(player().getStatus());
		}
		assertTrue(seen.toString(), seen.contains(FC_PlayerStatus.Jump1));
		assertTrue(seen.indexOf(FC_PlayerStatus.Jump1) < seen.indexOf(FC_PlayerStatus.Jump2));
	}

	@Test
	public void scoreRaisesTheLevelAndPast100000EndsTheRun() throws Exception {
		FC_MainGame game = play();
		assertEquals(0, FC_Config.GameLevel);
		set(game, "nowScore", 1201);
		frame();
		assertEquals(1, FC_Config.GameLevel);
		assertEquals(580, FC_Config.MoveSpeed, 0);
		set(game, "nowScore", 100000);
		for (int i = 0; i < 100 && screen() == game; i++)
			frame();
		assertTrue(screen() instanceof FC_GameOver);
		// The stored best is 5 above the written 100000, so points were still added before the run
		// ended.
		assertEquals(100005, maxScore());
		frames(3);
		// After three frames, a tap on the game-over screen returns to the start screen.
		tap(400, 240);
		assertTrue(screen() instanceof FC_StartGame);
	}
}
