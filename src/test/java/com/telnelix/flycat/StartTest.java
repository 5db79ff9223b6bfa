/*
 * Runs the launch path end to end. SdkHost.start brings up a local PushServer, the
 * RuiyouStartActivity splash finishes at once, the push list is fetched into RuiyouPre, and the
 * next started activity must be MainActivity. With the server stopped, the game itself starts and
 * its loaded assets are checked: an atlas region, the count of sounds and music, the outlines, the
 * maps, and the road and prop data.
 */
package com.telnelix.flycat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.app.Application;
import android.content.Intent;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.melnolia.wallpapermarket.SdkHost;
import com.melnolia.wallpapermarket.model.RuiyouPre;
import com.melnolia.wallpapermarket.ui.RuiyouStartActivity;
import com.telnelix.flycat.Helper.FC_CreateRoadProp;
import com.telnelix.flycat.Screen.FC_StartGame;

import pushserver.PushServer;

public class StartTest extends GameHost {
	@Test
	public void launcherFetchesThePushListThenTheGameLoadsAndShowsTheStartScreen() throws Exception {
		PushServer server = SdkHost.start();
		try {
			Application app = RuntimeEnvironment.getApplication();
			ActivityController<RuiyouStartActivity> start = Robolectric.buildActivity(RuiyouStartActivity.class).setup();
			// no big image downloaded yet: the splash finishes at once
			assertTrue(start.get().isFinishing());
			RuiyouPre pre = RuiyouPre.getInstance(app);
			// The list fills only once the push answer arrives, so the test waits for it before
			// asserting.
			SdkHost.waitFor(() -> !pre.getPushMessage().getPushModelFullScreenShowPicList().isEmpty());
			assertFalse(pre.getPushMessage().getPushModelFullScreenShowPicList().isEmpty());
			start.destroy();
			Intent next = shadowOf(app).getNextStartedActivity();
			assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		} finally {
			// Stopped in finally, so a failed assertion still frees the server's port.
			server.stop();
		}
		startGame();
		assertTrue(screen() instanceof FC_StartGame);
		assertNotNull(FC_Context.Asset_Manager.get("Image/Image.p", TextureAtlas.class).findRegion("Character-0-0"));
		// The total of sounds and music tracks is eleven, and the split between them is not
		// checked.
		assertEquals(11, FC_Context.All_Sound.size() + FC_Context.All_Music.size());
		assertFalse(FC_Context.List_Polygon.isEmpty());
		assertFalse(FC_Context.All_Map.isEmpty());
		assertFalse(FC_CreateRoadProp.roadData0.isEmpty() || FC_CreateRoadProp.roadData1.isEmpty() || FC_CreateRoadProp.propData.isEmpty());
	}
}
