/*
 * Drives the game to its start screen, then checks that the UI layout claims a touch only on a
 * shown button.
 */
package com.Tian.UI;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import android.view.MotionEvent;

import com.telnelix.flycat.GameHost;

/** The start screen's layout: StartGame at world (300, 40), screen y = 480 - world y. */
public class TA_UiLayoutTest extends GameHost {
	@Test
	public void clickOnShownButtonReachesListenerOthersFallThrough() throws Exception {
		startGame();
		// Waits up to 300 frames for the opening movement to end before touching.
		for (int i = 0; i < 300 && (Boolean) get(screen(), "isStartMove"); i++)
			frame();
		frames(2);
		TA_UiLayout layout = (TA_UiLayout) get(screen(), "uiLayout");
		// Screen (290, 430) is world (290, 50), just left of the button at world x 300, so the
		// layout passes it on.
		assertFalse(layout.touchDown(290, 430, 0, 0));
		assertFalse((Boolean) get(screen(), "isSelect"));

		touch(MotionEvent.ACTION_DOWN, 320, 430);
		touch(MotionEvent.ACTION_UP, 320, 430);
		assertTrue((Boolean) get(screen(), "isSelect"));

		frames(2);
		// After selection the same point is no longer claimed.
		assertFalse(layout.touchDown(320, 430, 0, 0));
	}
}
