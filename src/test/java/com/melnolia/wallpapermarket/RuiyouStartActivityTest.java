/*
 * Follows the launcher across two starts against the local push server. The first start finishes
 * at once while the push list, big image and installed list are fetched in the background, then
 * hands over to MainActivity. The second start stays open, downloads icons through
 * OnRunDownloadService and offers the big-image app; its buttons are clicked before it hands over
 * again. The second test removes the network and expects a toast and no push data.
 */
package com.melnolia.wallpapermarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.melnolia.wallpapermarket.model.RuiyouPre;
import com.melnolia.wallpapermarket.service.OnRunDownloadService;
import com.melnolia.wallpapermarket.service.ToolUtils;
import com.melnolia.wallpapermarket.ui.RuiyouSDK;
import com.melnolia.wallpapermarket.ui.RuiyouStartActivity;
import com.telnelix.flycat.R;

import pushserver.PushServer;

/** The launcher fetches the push list and big image, shows the image on a later start, then hands over to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class RuiyouStartActivityTest {
	private PushServer server;

	@Before
	public void setUp() throws Exception {
		server = SdkHost.start();
		SdkHost.install(SdkHost.INSTALLED);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void firstStartFetchesThenLaterStartShowsBigImage() throws Exception {
		ActivityController<RuiyouStartActivity> first = Robolectric.buildActivity(RuiyouStartActivity.class).setup();
		assertTrue(first.get().isFinishing());
		RuiyouPre pre = RuiyouPre.getInstance(first.get());
		// The big image is saved under the SDK's file path with this fixed name, so its presence
		// shows that part of the fetch finished.
		String big = ToolUtils.getFilePath(first.get()) + "big_bigimage.png";
		// waitFor idles the main looper until all three results are in, failing after 10 seconds.
		SdkHost.waitFor(() -> pre.getPushMsg().contains(SdkHost.TOP) && SdkHost.exists(big)
				&& pre.getInstalledList().contains(SdkHost.INSTALLED));
		// The MainActivity intent is read only after the lifecycle has run through destroy.
		first.pause().stop().destroy();
		assertEquals("com.telnelix.flycat.MainActivity",
				shadowOf(first.get()).getNextStartedActivity().getComponent().getClassName());

		ActivityController<RuiyouStartActivity> later = Robolectric.buildActivity(RuiyouStartActivity.class).setup();
		RuiyouStartActivity a = later.get();
		// With the push data and image on disk, this start stays open.
		assertFalse(a.isFinishing());
		OnRunDownloadService icons = SdkHost.startedService(OnRunDownloadService.class);
		// The icon downloader stops itself when done; waiting for that makes the icon file check
		// below reliable.
		SdkHost.waitFor(() -> shadowOf(icons).isStoppedBySelf());
		assertTrue(SdkHost.exists(ToolUtils.getFilePath(a) + "icon_toplocked.png"));
		a.findViewById(R.id.googleplay).performClick();
		// Before checkActivities is turned on, Robolectric records the market intent even though
		// no store app is installed.
		assertEquals("market://details?id=" + SdkHost.BIG, shadowOf(a).getNextStartedActivity().getDataString());
		shadowOf(a.getApplication()).checkActivities(true); // no store app: the tap does nothing
		a.findViewById(R.id.free).performClick();
		// exit finishes the launcher; the hand-over to MainActivity is checked again after
		// destroy.
		a.findViewById(R.id.exit).performClick();
		assertTrue(a.isFinishing());
		later.pause().stop().destroy();
		assertEquals("com.telnelix.flycat.MainActivity",
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withoutNetworkTheStartSaysSoAndFetchesNothing() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// A null active network makes the SDK see no connection.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// onStart is called directly, as the launcher calls it, without building an activity.
		RuiyouSDK.getRuiyouSDK(app).onStart();
		// The toast may come from a background step, so the looper is idled until one appears.
		SdkHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(app.getString(R.string.wallpaperMarket_network0), ShadowToast.getTextOfLatestToast());
		// With the top-locked package missing from the stored push message, no fetch took place.
		assertFalse(RuiyouPre.getInstance(app).getPushMsg().contains(SdkHost.TOP));
	}
}
