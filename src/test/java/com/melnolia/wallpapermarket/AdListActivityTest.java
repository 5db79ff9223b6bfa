/*
 * Tests the recommended-app list against the local push server started by SdkHost. The first test
 * marks one pushed app installed, fetches, and expects three rows with the top-locked app first.
 * It then taps the server-hosted app twice: the first tap downloads its APK, and the second offers
 * the file in a dialog whose Install button starts a package-archive intent. The second test calls
 * sort directly and expects top-locked entries before the others, which keep their order.
 */
package com.melnolia.wallpapermarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melnolia.wallpapermarket.model.PushModel;
import com.melnolia.wallpapermarket.service.DownloadService;
import com.melnolia.wallpapermarket.ui.AdListActivity;
import com.melnolia.wallpapermarket.util.Const;
import com.telnelix.flycat.R;

import pushserver.PushServer;

/** The list of recommended apps not installed, top-locked first; a tap downloads, the second tap offers the downloaded APK. */
@RunWith(RobolectricTestRunner.class)
public class AdListActivityTest {
	private PushServer server;

	@Before
	public void setUp() throws Exception {
		// OpenDownOnServer = yes in the online config makes a tap download the APK from the push
		// server when no store app is installed.
		server = SdkHost.start("OpenDownOnServer", "yes");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void listShowsAppsNotInstalledAndTapDownloads() throws Exception {
		// This package is installed before the fetch, so the list leaves it out.
		SdkHost.install(SdkHost.INSTALLED);
		SdkHost.fetch();
		AdListActivity a = Robolectric.buildActivity(AdListActivity.class).setup().get();
		ListView list = a.findViewById(R.id.wallpaperlistview);
		assertEquals(3, list.getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Top App", ((TextView) row.findViewById(R.id.tvWallpaperName)).getText().toString());
		assertEquals("Always shown first", ((TextView) row.findViewById(R.id.tvWallpaperDesc)).getText().toString());
		// A DownloadService start was requested by this point; startedService creates and starts
		// it, because Robolectric only records started services.
		SdkHost.startedService(DownloadService.class);
		int pos = 0;
		// The row is found by package name, since the test fixes only the position of the
		// top-locked app.
		while (!SdkHost.SERVER.equals(((PushModel) list.getItemAtPosition(pos)).getWallpaperPackageName()))
			pos++;

		list.performItemClick(null, pos, pos);
		String apk = Const.DOWNLOAD_PATH + SdkHost.SERVER + ".apk";
		// waitFor idles the main looper until the download map is empty and the APK exists,
		// failing after 10 seconds.
		SdkHost.waitFor(() -> DownloadService.download.isEmpty() && SdkHost.exists(apk));

		// The second tap on the same row finds the downloaded file and offers it instead of
		// downloading again.
		list.performItemClick(null, pos, pos);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("The application has been downloaded!"));
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // Install
		// Idling the main looper lets the click handler start the install activity before it is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent install = shadowOf(a).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(install.getData().getPath().endsWith(SdkHost.SERVER + ".apk"));
	}

	@Test
	public void sortPutsTopLockedFirst() {
		List<PushModel> list = new ArrayList<PushModel>();
		for (String n : new String[] { "n0", "T1", "n1", "T2" }) {
			PushModel pm = new PushModel();
			pm.setWallpaperPackageName(n);
			// Names starting with T are top-locked ("1"); the rest are not ("0").
			pm.setTopLock(n.startsWith("T") ? "1" : "0");
			list.add(pm);
		}
		List<String> sorted = new ArrayList<String>();
		for (PushModel pm : Robolectric.buildActivity(AdListActivity.class).get().sort(list))
			sorted.add(pm.getWallpaperPackageName());
		assertEquals(Arrays.asList("n0", "n1"), sorted.subList(2, 4));
		// Only membership is checked here, so the order between the two top-locked entries is left
		// open.
		assertTrue(sorted.subList(0, 2).containsAll(Arrays.asList("T1", "T2")));
	}
}
