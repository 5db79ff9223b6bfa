/*
 * Checks that apps recorded by saveInstalledList drop out of every place the SDK recommends apps.
 * After a fetch with one pushed app installed, two more are installed and recorded. The launcher
 * must then finish at once, the app list must show one row, and the end dialog must show the
 * top-locked app with an empty second name.
 */
package com.melnolia.wallpapermarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.widget.ListView;
import android.widget.TextView;

import com.melnolia.wallpapermarket.model.RuiyouPre;
import com.melnolia.wallpapermarket.ui.AdListActivity;
import com.melnolia.wallpapermarket.ui.RuiyouEndActivity;
import com.melnolia.wallpapermarket.ui.RuiyouSDK;
import com.melnolia.wallpapermarket.ui.RuiyouStartActivity;
import com.telnelix.flycat.R;

import pushserver.PushServer;

/** RuiyouSDK.saveInstalledList records the pushed apps on the device, and every list leaves them out. */
@RunWith(RobolectricTestRunner.class)
public class InstalledListTest {
	private PushServer server;

	@Before
	public void setUp() throws Exception {
		server = SdkHost.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void installedAppsDropOutOfEveryList() throws Exception {
		SdkHost.install(SdkHost.INSTALLED);
		RuiyouPre pre = SdkHost.fetch();
		// These two are installed after the fetch, so only saveInstalledList can add them to the
		// stored list.
		SdkHost.install(SdkHost.BIG);
		SdkHost.install(SdkHost.SERVER);
		RuiyouSDK.getRuiyouSDK(RuntimeEnvironment.getApplication()).saveInstalledList();
		assertTrue(pre.getInstalledList().containsAll(java.util.Arrays.asList(SdkHost.BIG, SdkHost.SERVER)));
		// The launcher finishes immediately instead of staying open.
		assertTrue(Robolectric.buildActivity(RuiyouStartActivity.class).setup().get().isFinishing());
		ListView list = Robolectric.buildActivity(AdListActivity.class).setup().get().findViewById(R.id.wallpaperlistview);
		// Three of the pushed apps are installed, leaving one row.
		assertEquals(1, list.getCount());
		Robolectric.buildActivity(RuiyouEndActivity.class).setup().get().onBackPressed();
		assertEquals("Top App", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_name1)).getText().toString());
		// With one app left, the second slot's name stays empty.
		assertEquals("", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_name2)).getText().toString());
	}
}
