/*
 * Starts MainActivity against the stub server's default data and waits three seconds for its
 * background fetches. It then prints the tab titles, the banner title if the banner is showing,
 * and any dialog still open. Finally it saves a PNG screenshot of the window.
 */
package com.np.earthquake;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.np.earthquake.library.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileOutputStream;

/**
 * Starts the app on Robolectric against the stub server: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void start() throws Exception {
		AppHelper.serve("stubs/server/data");
		MainActivity activity = AppHelper.startMain();
		AppHelper.settle(3000);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		for (int i = 0; i < pager.getAdapter().getCount(); i++)
			System.out.println("tab " + i + ": " + pager.getAdapter().getPageTitle(i));
		if (activity.findViewById(R.id.global_layout).getVisibility() == View.VISIBLE)
			System.out.println("banner: "
					+ ((TextView) activity.findViewById(R.id.global_title)).getText());
		// Null when nothing has shown a dialog in this run.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing())
			System.out.println("dialog: " + shadowOf(dialog).getTitle() + " "
					+ shadowOf(dialog).getMessage());
		// The try block closes the stream even if compression fails. PNG is lossless, so the
		// quality value of 100 does not change the output.
		try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
			AppUtils.takeScreenshot(activity).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/screenshot.png");
	}
}
