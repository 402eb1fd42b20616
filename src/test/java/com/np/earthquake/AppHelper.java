package com.np.earthquake;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Runs the stub server for the app and lets the app's background work finish.
 */
class AppHelper {

	static void serve(String dataDir) throws Exception {
		StubServer.start(dataDir);
	}

	/**
	 * A copy of the stub server's data with one file replaced.
	 */
	static String dataWith(String file, String content) throws IOException {
		// Each call makes a new temporary directory, so the shared data directory is never
		// changed.
		Path dir = Files.createTempDirectory("stubdata");
		for (File f : new File("stubs/server/data").listFiles())
			Files.copy(f.toPath(), dir.resolve(f.getName()));
		// Replaces the copied file, or adds it if the data had none by that name.
		Files.write(dir.resolve(file), content.getBytes(StandardCharsets.UTF_8));
		return dir.toString();
	}

	static MainActivity startMain() {
		// visible() attaches the window, so views get laid out and can be clicked and drawn.
		return Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup()
				.visible().get();
	}

	/**
	 * Selects a page of MainActivity and returns its fragment.
	 */
	@SuppressWarnings("unchecked")
	static <T> T page(MainActivity activity, int position) {
		((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(position, false);
		// Runs the posted work so that the page's fragment exists before it is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		// The tag FragmentPagerAdapter gives a fragment whose item id is its position; any other
		// tag makes this return null.
		return (T) activity.getSupportFragmentManager().findFragmentByTag(
				"android:switcher:" + R.id.pager + ":" + position);
	}

	static boolean logged(String message) {
		// Whole messages as AppUtils logs them, e.g. "screen /photos".
		return ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.equals(message));
	}

	/**
	 * The width of the image that the image loader has shown in the view, or 0 before it has.
	 */
	static int bitmapWidth(ImageView view) {
		// A placeholder or no drawable counts as not shown.
		return view.getDrawable() instanceof BitmapDrawable
				? ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() : 0;
	}

	static Intent launcherIntent() {
		Context context = RuntimeEnvironment.getApplication();
		return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
	}

	static void setOnline(boolean online) {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network reads as offline.
		shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.CONNECTED) : null);
	}

	/**
	 * Runs the main looper until the condition holds, while AsyncTasks and the image loader
	 * work on their own threads; fails after ten seconds.
	 */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// 500 rounds of 20 ms real sleep make the ten seconds. The main looper clock advances 20
		// ms a round, and results posted back are run before each check.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.getAsBoolean())
				return;
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}

	/**
	 * Lets background work run for the given time.
	 */
	static void settle(long millis) throws InterruptedException {
		// Rounded up to 20 ms steps: 3000 gives 150 rounds.
		for (long t = 0; t < millis; t += 20) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
	}
}
