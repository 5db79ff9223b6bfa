/*
 * Runs the game under GameHost and checks what BACK does on the start screen. NoExit replaces
 * MainActivity.End so ending sets a flag and finishes the activity without stopping the test JVM.
 * setUp starts the push server with showenddialog = yes and fetches the push list. The first test
 * goes through the vote dialog, cancel, the end dialog and No, then clears showenddialog so the
 * vote dialog comes back and Ok opens the game's market page and ends. The second expects Ok to
 * end even when no activity can open the market link.
 */
package com.melnolia.wallpapermarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;

import com.melnolia.wallpapermarket.ui.EndDialog;
import com.telnelix.flycat.FC_Config;
import com.telnelix.flycat.GameHost;
import com.telnelix.flycat.MainActivity;
import com.telnelix.flycat.R;
import com.umeng.analytics.MobclickAgent;

import pushserver.PushServer;

/** BACK on the game's start screen asks for a vote, or (online config showenddialog = yes, not the first time) shows the end dialog. */
@Config(shadows = MainActivityBackTest.NoExit.class, instrumentedPackages = "com.telnelix.flycat.MainActivity")
public class MainActivityBackTest extends GameHost {
	/** MainActivity.End() without its System.exit(0), which would end the test JVM: records the end and finishes. */
	@Implements(value = MainActivity.class, isInAndroidSdk = false)
	public static class NoExit extends ShadowActivity {
		/**
		 * The flag is static so the test can read it after a shadow is gone; setUp resets it for
		 * each test.
		 */
		static boolean ended;
		/**
		 * Robolectric injects the real MainActivity here, so End can finish it.
		 */
		@RealObject
		MainActivity real;

		@Implementation
		protected void End() {
			ended = true;
			real.finish();
		}
	}

	private PushServer server;

	@Before
	public void setUp() throws Exception {
		server = SdkHost.start("showenddialog", "yes");
		SdkHost.install(SdkHost.INSTALLED);
		SdkHost.fetch();
		// The reset keeps a flag set in an earlier test from passing this one.
		NoExit.ended = false;
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void backShowsVoteDialogThenEndDialog() {
		startGame();
		// The first BACK shows the vote dialog even with showenddialog = yes.
		key(KeyEvent.KEYCODE_BACK);
		AlertDialog vote = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Exit", shadowOf(vote).getTitle().toString());
		vote.cancel();
		// One frame lets the game clear dialogRun after the cancel, so the next BACK is handled.
		frame();
		assertFalse(FC_Config.dialogRun);

		// With showenddialog still yes, the second BACK shows the end dialog.
		key(KeyEvent.KEYCODE_BACK);
		EndDialog end = (EndDialog) ShadowDialog.getLatestDialog();
		assertEquals("Top App", end.<android.widget.TextView>findViewById(R.id.tv_name1).getText().toString());
		end.findViewById(R.id.no).performClick();
		assertFalse(end.isShowing());
		// No only closes the dialog and hands BACK back to the game; it does not end the game.
		assertFalse(NoExit.ended);

		// Emptying showenddialog turns the end dialog off, so this BACK shows the vote dialog
		// again.
		RuntimeEnvironment.getApplication().getSharedPreferences(MobclickAgent.CONFIG_PREFS, Context.MODE_PRIVATE).edit()
				.putString("showenddialog", "").commit();
		key(KeyEvent.KEYCODE_BACK);
		vote = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(vote.isShowing()); // No gave BACK back to the game
		vote.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // Ok
		// Idling the main looper runs the work posted by Ok before the intent and the end flag are
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=com.telnelix.flycat", shadowOf(activity).getNextStartedActivity().getDataString());
		assertTrue(NoExit.ended && activity.isFinishing());
	}

	@Test
	public void okWithoutAStoreAppStillEnds() {
		startGame();
		key(KeyEvent.KEYCODE_BACK);
		// checkActivities(true) makes starting an activity with no handler throw, as on a device
		// without a store app; Ok must still end the game.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(NoExit.ended && activity.isFinishing());
	}
}
