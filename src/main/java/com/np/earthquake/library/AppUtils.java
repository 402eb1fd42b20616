/*
 * Static helpers shared by the screens: update times kept in the default shared preferences,
 * analytics hits written to the log, taking and sharing screenshots, and the update prompt that
 * opens this app's store page.
 */
package com.np.earthquake.library;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

public class AppUtils {
	/**
	 * A stored update time younger than this counts as recent.
	 */
	public static final long UPDATE_INTERVAL = 60 * 60 * 1000L;

	/**
	 * commit writes synchronously, so the time is on disk by the time this returns.
	 */
	public static void saveUpdateTime(Context context, String key, long time) {
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putLong(key, time).commit();
	}

	public static boolean isUpdatedRecently(Context context, String key) {
		long time = PreferenceManager.getDefaultSharedPreferences(context)
				.getLong(key, 0L);
		// A missing key reads as 0, so it is never recent. A time saved 30 minutes ago gives
		// 1,800,000 ms, which is under the 3,600,000 ms interval, so it is recent. A time in the
		// future gives a negative difference and also counts as recent.
		return System.currentTimeMillis() - time < UPDATE_INTERVAL;
	}

	/**
	 * The analytics service is not part of this app: hits go to the log.
	 */
	public static void trackScreen(Context context, String screen) {
		Log.i("Analytics", "screen " + screen);
	}

	public static void trackEvent(Context context, String category, String action) {
		Log.i("Analytics", "event " + category + " " + action);
	}

	public static Bitmap takeScreenshot(Activity activity) {
		View root = activity.getWindow().getDecorView().getRootView();
		// The bitmap takes the root view's current size, so the window must already be laid out; a
		// zero width or height makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * Stores the image in the shared media store, whose content uri other apps may read.
	 */
	public static void shareScreenshot(Activity activity, String text, Bitmap bitmap) {
		// insertImage returns the stored image's content uri as a string, and that uri becomes the
		// share stream.
		String uri = MediaStore.Images.Media.insertImage(
				activity.getContentResolver(), bitmap, "screenshot", text);
		Intent share = new Intent(Intent.ACTION_SEND).setType("image/*")
				.putExtra(Intent.EXTRA_TEXT, text)
				.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
		activity.startActivity(Intent.createChooser(share, "Share"));
	}

	public static void promptUpdate(Context context, String versionName, int versionCode) {
		new AlertDialog.Builder(context).setTitle("Update available")
				.setMessage("Version " + versionName + " is available.")
				.setPositiveButton("Update", new UpdateClickListener(context))
				.setNegativeButton("Later", new LaterClickListener(context)).show();
	}

	public static void startUpdate(Context context) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse("market://details?id=" + context.getPackageName())));
	}
}
