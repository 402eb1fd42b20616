/*
 * Robolectric tests of MainActivity against the stub server. They cover the tab titles, page
 * tracking and seeded settings, the top banner, the version check's dialog, the offline retry
 * dialog and the More apps screen. Tests that need other server data serve a copy with one file
 * replaced.
 */
package com.np.earthquake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.np.earthquake.library.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void serve() throws Exception {
		AppHelper.serve("stubs/server/data");
	}

	@Test
	public void startShowsTabsTracksPagesAndSeedsSettings() {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// Saved before the start, so the test can check that seeding the settings keeps a value
		// that is already present.
		prefs.edit().putBoolean("sound", false).commit();
		MainActivity activity = AppHelper.startMain();
		PagerAdapter adapter = ((ViewPager) activity.findViewById(R.id.pager)).getAdapter();
		String titles = "";
		for (int i = 0; i < adapter.getCount(); i++)
			titles += adapter.getPageTitle(i) + " ";
		assertEquals("Quakes News Videos Photos Feeds ", titles);
		// Selecting page 3 updates currentPage and logs the "/photos" screen.
		AppHelper.page(activity, 3);
		assertEquals(3, activity.currentPage);
		assertTrue(AppHelper.logged("screen /photos"));
		// After the start, subscribe is true and gcm holds an empty JSON array, while sound stays
		// false.
		assertTrue(prefs.getBoolean("subscribe", false));
		assertEquals("[]", prefs.getString("gcm", null));
		assertFalse(prefs.getBoolean("sound", true));
	}

	@Test
	public void bannerOpensItsLinkAndOnceClosedIsNotFetchedAgainSoon() throws Exception {
		MainActivity activity = AppHelper.startMain();
		View banner = activity.findViewById(R.id.global_layout);
		AppHelper.waitFor(() -> banner.getVisibility() == View.VISIBLE);
		TextView title = (TextView) activity.findViewById(R.id.global_title);
		assertEquals("Relief camps open in Kathmandu", title.getText().toString());
		// Clicking the title starts a view of the banner's link.
		title.performClick();
		assertEquals("http://api.quakenews.example/pages/relief.html",
				shadowOf(activity).getNextStartedActivity().getDataString());
		activity.findViewById(R.id.global_close).performClick();
		assertEquals(View.GONE, banner.getVisibility());
		// A new activity still keeps the banner hidden after a second of background work, so no
		// fresh banner appears this soon after closing.
		MainActivity again = AppHelper.startMain();
		AppHelper.settle(1000);
		assertEquals(View.GONE, again.findViewById(R.id.global_layout).getVisibility());
	}

	@Test
	public void emptyBannerTitleShowsNothingAndSavesTheTime() throws Exception {
		// An empty title must still save the banner time while the banner stays hidden.
		AppHelper.serve(AppHelper.dataWith("top_banner.json", "{\"title\":\"\"}"));
		MainActivity activity = AppHelper.startMain();
		AppHelper.waitFor(() -> AppUtils.isUpdatedRecently(activity, "top_banner"));
		assertEquals(View.GONE, activity.findViewById(R.id.global_layout).getVisibility());
	}

	@Test
	public void newerVersionOffersUpdateOrLater() throws Exception {
		// Version code 2 is newer than the app's, so the check shows the update dialog.
		AppHelper.serve(AppHelper.dataWith("latest_version.json",
				"{\"versionCode\":2,\"versionName\":\"2.0\"}"));
		MainActivity activity = AppHelper.startMain();
		AppHelper.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Version 2.0 is available.", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs the click's queued work before the started activity is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=com.np.earthquake",
				shadowOf(activity).getNextStartedActivity().getDataString());
		// Choosing Update saves no time, so the next start checks again.
		assertFalse(AppUtils.isUpdatedRecently(activity, "vCode"));

		AppHelper.startMain();
		// Waits for the second start's own dialog, not the one already shown.
		AppHelper.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE)
				.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Choosing Later saves the vCode time, which holds off the check for an hour.
		assertTrue(AppUtils.isUpdatedRecently(activity, "vCode"));
	}

	@Test
	public void sameVersionStoresTheTimeWithoutDialog() throws Exception {
		MainActivity activity = AppHelper.startMain();
		// With the stub's current version, the check saves its time and shows no dialog.
		AppHelper.waitFor(() -> AppUtils.isUpdatedRecently(activity, "vCode"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void offlineStartOffersRetryThatFetchesTheBanner() throws Exception {
		AppHelper.setOnline(false);
		MainActivity activity = AppHelper.startMain();
		// The offline dialog is shown inside onCreate, so it is there without any waiting.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No internet connection", shadowOf(dialog).getMessage().toString());
		AppHelper.setOnline(true);
		// Pressing Retry once online leads to the banner being fetched and shown.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppHelper.waitFor(() -> activity.findViewById(R.id.global_layout)
				.getVisibility() == View.VISIBLE);
	}

	@Test
	public void moreAppsMenuListsAppsThatOpenTheirLinks() throws Exception {
		MainActivity activity = AppHelper.startMain();
		shadowOf(activity).clickMenuItem(R.id.action_moreapps);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		MoreAppsActivity apps = Robolectric.buildActivity(MoreAppsActivity.class, intent)
				.setup().get();
		// MoreAppsActivity sets the RecyclerView as its whole content, so it is the content
		// frame's only child.
		ViewGroup list = (ViewGroup) ((ViewGroup) apps.findViewById(android.R.id.content))
				.getChildAt(0);
		// Waits for the stub's two apps.
		AppHelper.waitFor(() -> list.getChildCount() == 2);
		assertEquals("Quake Alerts", ((TextView) list.getChildAt(0)
				.findViewById(R.id.tv_moreapps)).getText().toString());
		list.getChildAt(1).performClick();
		assertEquals("http://api.quakenews.example/apps/map",
				shadowOf(apps).getNextStartedActivity().getDataString());
	}
}
