package com.melnolia.wallpapermarket;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;

import com.melnolia.wallpapermarket.model.RuiyouPre;
import com.melnolia.wallpapermarket.service.AsyncImageLoader;
import com.melnolia.wallpapermarket.service.DownloadService;
import com.melnolia.wallpapermarket.ui.RuiyouSDK;
import com.melnolia.wallpapermarket.util.Const;
import com.umeng.analytics.MobclickAgent;

import pushserver.PushServer;

/** The SDK's test setting: the push-server stand-in on 127.0.0.1, online config pointing at it, fresh SDK singletons. */
public final class SdkHost {
	/**
	 * Package names in the sample push data: top-locked, installed before the fetch, big image,
	 * and server APK.
	 */
	public static final String TOP = "com.example.toplocked", INSTALLED = "com.example.installed",
			BIG = "com.example.bigimage", SERVER = "com.example.serverapk";

	/** The push server's sample data folder. */
	public static File data;

	/** Starts the push server and resets what Robolectric keeps between tests; config: key, value pairs. */
	public static PushServer start(String... onlineConfig) throws Exception {
		// the project folder, from the manifest path of Robolectric's build config (tests run in assets/)
		java.util.Properties config = new java.util.Properties();
		// If the resource is missing, getResourceAsStream gives null and load throws
		// NullPointerException.
		config.load(SdkHost.class.getResourceAsStream("/com/android/tools/test_config.properties"));
		data = new File(new File(config.getProperty("android_merged_manifest")).getParentFile(), "stubs/pushdata");
		PushServer server = new PushServer(0, new File(data, "push.json").getPath(), data.getPath());
		Application app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Both path keys point at the server, so the fetch reaches it in either language.
		android.content.SharedPreferences.Editor e = app
				.getSharedPreferences(MobclickAgent.CONFIG_PREFS, Context.MODE_PRIVATE).edit()
				.putString("getenpath", server.getPushPath()).putString("getcnpath", server.getPushPath());
		// Arguments come as key, value pairs. An odd count throws ArrayIndexOutOfBoundsException
		// on the last key.
		for (int i = 0; i < onlineConfig.length; i += 2)
			e.putString(onlineConfig[i], onlineConfig[i + 1]);
		e.commit();
		// These SDK singletons live in static fields that outlast a test. Nulling them makes each
		// test build them again against its own application.
		for (Object[] f : new Object[][] { { RuiyouPre.class, "instance" }, { RuiyouSDK.class, "ruiyouSDK" },
				{ AsyncImageLoader.class, "imgInstance" }, { DownloadService.class, "context" } }) {
			java.lang.reflect.Field field = ((Class<?>) f[0]).getDeclaredField((String) f[1]);
			field.setAccessible(true);
			field.set(null, null);
		}
		// download is a static map, so it is cleared separately from the singletons.
		DownloadService.download.clear();
		// Files left by earlier tests would make the exists() waits succeed too early.
		File[] old = new File(Const.DOWNLOAD_PATH).listFiles(); // its path stays from the first test
		for (int i = 0; old != null && i < old.length; i++)
			old[i].delete();
		return server;
	}

	/** RuiyouSDK.onStart() as the launcher calls it; waits for the push list and the first run's installed list. */
	public static RuiyouPre fetch() throws InterruptedException {
		Application app = RuntimeEnvironment.getApplication();
		RuiyouSDK.getRuiyouSDK(app).onStart();
		RuiyouPre pre = RuiyouPre.getInstance(app);
		waitFor(() -> pre.getPushMsg().contains(SERVER) && pre.getInstalledList().contains(INSTALLED));
		return pre;
	}

	/** What the system does with a service the app started: the next started one of that type is created and started. */
	public static <T extends Service> T startedService(Class<T> type) {
		// Skips services of other types. If none of the wanted type is left, the intent is null
		// and this throws NullPointerException.
		Intent intent;
		do
			intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		while (!intent.getComponent().getClassName().equals(type.getName()));
		return Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
	}

	/**
	 * Registers the package with the shadow package manager, so the SDK's installed checks see it.
	 */
	public static void install(String pkg) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	/** Runs the main looper until cond holds (background downloads), 10 s at most. */
	public static void waitFor(BooleanSupplier cond) throws InterruptedException {
		// The condition is tested before each pass, so one that already holds returns at once.
		long end = System.currentTimeMillis() + 10000;
		while (!cond.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			// Runs posted main-thread work, then sleeps 20 ms so background threads can progress.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	public static boolean exists(String path) {
		return new File(path).exists();
	}
}
