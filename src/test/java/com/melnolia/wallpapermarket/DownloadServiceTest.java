/*
 * Tests DownloadService.downNewFile against the local push server. A good URL queues one entry in
 * the static download map; once it is empty, the saved APK must match the served file byte for
 * byte, and the posted notification must carry an install intent for that file. A missing URL must
 * leave no file and no notification. setUp resets the SDK through SdkHost.start, creates the
 * service and gets the notification manager that later assertions read.
 */
package com.melnolia.wallpapermarket;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.melnolia.wallpapermarket.model.PushModel;
import com.melnolia.wallpapermarket.service.DownloadService;
import com.melnolia.wallpapermarket.util.Const;

import pushserver.PushServer;

/** A server APK lands in Const.DOWNLOAD_PATH, then a notification offers to install it. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
	private PushServer server;
	private NotificationManager notifications;

	@Before
	public void setUp() throws Exception {
		server = SdkHost.start();
		// The service is created before each test so downNewFile runs with a created service.
		Robolectric.buildService(DownloadService.class).create();
		notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Builds a push entry for the server-hosted package; only the download URL differs between
	 * tests.
	 */
	private static PushModel app(String url) {
		PushModel pm = new PushModel();
		pm.setWallpaperPackageName(SdkHost.SERVER);
		pm.setWallpaperName("Server App");
		pm.setWallpaperServerDownloadURL(url);
		return pm;
	}

	@Test
	public void downNewFileSavesApkAndNotifies() throws Exception {
		// The entry is in the map right after the call, so the download continues in the
		// background.
		DownloadService.downNewFile(2, app(server.getBase() + "/com.example.serverapk.apk"));
		assertEquals(1, DownloadService.download.size());
		// The map emptying marks the end of the download, whether it succeeded or failed.
		SdkHost.waitFor(() -> DownloadService.download.isEmpty());
		File apk = new File(Const.DOWNLOAD_PATH + SdkHost.SERVER + ".apk");
		File sent = new File(SdkHost.data, "com.example.serverapk.apk");
		// Comparing bytes checks that the whole file was written, not just that a file exists.
		assertArrayEquals(Files.readAllBytes(sent.toPath()), Files.readAllBytes(apk.toPath()));
		Notification n = shadowOf(notifications).getAllNotifications().get(0);
		// The notification's content intent is the one saved in its PendingIntent; it must view
		// the saved APK as a package archive.
		Intent install = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getPath(), install.getData().getPath());
	}

	@Test
	public void failedDownloadPostsNothing() throws Exception {
		// This path does not exist on the server, so the download fails.
		DownloadService.downNewFile(2, app(server.getBase() + "/missing.apk"));
		SdkHost.waitFor(() -> DownloadService.download.isEmpty());
		// A failed download must leave no file in the download folder.
		assertFalse(new File(Const.DOWNLOAD_PATH + SdkHost.SERVER + ".apk").exists());
		assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
	}
}
