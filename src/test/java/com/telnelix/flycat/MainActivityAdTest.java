/*
 * Checks the banner's visibility. With the cached online config key showad set to no, a freshly
 * built MainActivity hides it. In the running game the banner is visible on the start screen and
 * gone once play starts.
 */
package com.telnelix.flycat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.view.View;
import android.view.ViewGroup;

import com.google.ads.AdView;
import com.telnelix.flycat.Screen.FC_MainGame;

public class MainActivityAdTest extends GameHost {
	private static AdView banner(MainActivity activity) {
		// The AdView is searched for among the children of the activity's root layout, and null is
		// returned if there is none.
		ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < layout.getChildCount(); i++)
			if (layout.getChildAt(i) instanceof AdView) return (AdView) layout.getChildAt(i);
		return null;
	}

	@Test
	public void onlineConfigHidesTheBannerAndTheGameShowsAndHidesIt() {
		// The online config is read from this SharedPreferences file, so the key must be written
		// before the activity is built.
		RuntimeEnvironment.getApplication().getSharedPreferences("umeng_online_config", 0).edit().putString("showad", "no").commit();
		assertEquals(View.GONE, banner(Robolectric.buildActivity(MainActivity.class).setup().get()).getVisibility());

		startGame();
		frames(2);
		assertEquals(View.VISIBLE, banner(activity).getVisibility());
		frames(40);
		// The same two taps as in FC_MainGameTest open the first character's game from the start
		// screen.
		tap(420, 405);
		tap(310, 140);
		assertTrue(screen() instanceof FC_MainGame);
		frames(2);
		assertEquals(View.GONE, banner(activity).getVisibility());
	}
}
