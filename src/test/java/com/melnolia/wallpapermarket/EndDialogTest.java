/*
 * Tests the end dialog shown when BACK is pressed in RuiyouEndActivity, after fetching the push
 * list with one pushed app installed. The first test reads the three names, then tries each
 * button: No hides the dialog, More opens AdListActivity, and a download icon either downloads
 * from the server or opens a store page once a store app is installed. Yes finishes the activity.
 * The second test builds dialogs directly to follow the stored list position. The third expects
 * BACK to finish at once when every pushed app is installed.
 */
package com.melnolia.wallpapermarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.content.Intent;
import android.widget.TextView;

import com.melnolia.wallpapermarket.model.PushModel;
import com.melnolia.wallpapermarket.model.RuiyouPre;
import com.melnolia.wallpapermarket.service.DownloadService;
import com.melnolia.wallpapermarket.ui.AdListActivity;
import com.melnolia.wallpapermarket.ui.EndDialog;
import com.melnolia.wallpapermarket.ui.RuiyouEndActivity;
import com.telnelix.flycat.R;

import pushserver.PushServer;

/** BACK in a RuiyouEndActivity shows the end dialog of three recommended apps and its buttons. */
@RunWith(RobolectricTestRunner.class)
public class EndDialogTest {
	private PushServer server;
	private RuiyouEndActivity activity;

	@Before
	public void setUp() throws Exception {
		server = SdkHost.start("OpenDownOnServer", "yes");
		SdkHost.install(SdkHost.INSTALLED);
		SdkHost.fetch();
		activity = Robolectric.buildActivity(RuiyouEndActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Presses BACK and returns the newest dialog, or null when BACK shows none.
	 */
	private EndDialog back() {
		activity.onBackPressed();
		return (EndDialog) ShadowDialog.getLatestDialog();
	}

	private static String name(EndDialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	@Test
	public void endDialogShowsThreeAppsAndItsButtonsWork() throws Exception {
		EndDialog dialog = back();
		assertEquals("Top App", name(dialog, R.id.tv_name1));
		assertEquals("Big Image App", name(dialog, R.id.tv_name2));
		assertEquals("Server App", name(dialog, R.id.tv_name3));
		// A DownloadService start was requested by this point; startedService runs it so the
		// download click below is processed.
		SdkHost.startedService(DownloadService.class);

		// Clicks go in order on the same dialog; its views can still be clicked after No hides it.
		dialog.findViewById(R.id.no).performClick();
		assertFalse(dialog.isShowing());

		dialog.findViewById(R.id.more).performClick();
		Intent more = shadowOf(activity).getNextStartedActivity();
		assertEquals(AdListActivity.class.getName(), more.getComponent().getClassName());

		// no Play: OpenDownOnServer = yes downloads the server APK
		dialog.findViewById(R.id.iv_download2).performClick();
		// The first queued download is the server-hosted app.
		assertEquals(SdkHost.SERVER, DownloadService.download.values().iterator().next().getWallpaperPackageName());
		SdkHost.waitFor(() -> DownloadService.download.isEmpty());
		// Play present: the market page
		SdkHost.install("com.android.vending");
		dialog.findViewById(R.id.iv_download0).performClick();
		assertEquals("market://details?id=" + SdkHost.TOP, shadowOf(activity).getNextStartedActivity().getDataString());

		dialog.findViewById(R.id.yes).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void listPositionRotatesAfterTopLockedApp() {
		List<PushModel> list = new ArrayList<PushModel>();
		// Five entries with one top-locked: the top-locked entry takes the first slot each time,
		// and the two other slots take the next non-locked entries in turn.
		for (String n : new String[] { "n0", "T", "n1", "n2", "n3" }) {
			PushModel pm = new PushModel();
			pm.setWallpaperPackageName(n);
			pm.setWallpaperName(n);
			pm.setTopLock(n.equals("T") ? "1" : "0");
			list.add(pm);
		}
		// Each dialog gets a fresh copy, so one dialog's changes to its list cannot affect the
		// next.
		EndDialog first = new EndDialog(activity, new ArrayList<PushModel>(list));
		// From position 0 the dialog takes n0 and n1, so the stored position moves to 2.
		assertEquals("T n0 n1", name(first, R.id.tv_name1) + " " + name(first, R.id.tv_name2) + " " + name(first, R.id.tv_name3));
		EndDialog second = new EndDialog(activity, new ArrayList<PushModel>(list));
		// From position 2 it takes n2 and n3; all four non-locked entries are used, so the
		// position goes back to 0.
		assertEquals("T n2 n3", name(second, R.id.tv_name1) + " " + name(second, R.id.tv_name2) + " " + name(second, R.id.tv_name3));
		assertEquals(0, RuiyouPre.getInstance(activity).getListPosition());
	}

	@Test
	public void backEndsWhenEveryPushedAppIsInstalled() {
		RuiyouPre pre = RuiyouPre.getInstance(activity);
		// Marks the three pushed apps not yet installed as installed, leaving nothing to
		// recommend.
		for (String pkg : new String[] { SdkHost.TOP, SdkHost.BIG, SdkHost.SERVER })
			pre.saveIntoInstalledList(pkg);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		// No dialog was shown in this test, so a null latest dialog means BACK finished directly.
		assertNull(ShadowDialog.getLatestDialog());
		// With nothing to list, AdListActivity finishes itself as soon as it is set up.
		assertTrue(Robolectric.buildActivity(AdListActivity.class).setup().get().isFinishing());
	}
}
