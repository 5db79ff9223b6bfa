package com.Tian.UI;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

import android.view.MotionEvent;

import com.telnelix.flycat.GameHost;

/** The start screen's layout: StartGame at world (300, 40), screen y = 480 - world y. */
public class TA_UiLayoutTest extends GameHost {
	private Object field(String name) throws Exception {
		Field f = screen().getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(screen());
	}

	@Test
	public void clickOnShownButtonReachesListenerOthersFallThrough() throws Exception {
		startGame();
		for (int i = 0; i < 300 && (Boolean) field("isStartMove"); i++)
			frame();
		frames(2);
		TA_UiLayout layout = (TA_UiLayout) field("uiLayout");
		assertFalse(layout.touchDown(290, 430, 0, 0));
		assertFalse((Boolean) field("isSelect"));

		touch(MotionEvent.ACTION_DOWN, 320, 430);
		touch(MotionEvent.ACTION_UP, 320, 430);
		assertTrue((Boolean) field("isSelect"));

		frames(2);
		assertFalse(layout.touchDown(320, 430, 0, 0));
	}
}
