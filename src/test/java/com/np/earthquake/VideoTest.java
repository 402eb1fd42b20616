/*
 * Robolectric tests of the video list fragment, with each test opening it as page 2 of a fresh
 * MainActivity over the data served before it. The tests cover the order of the first 20 rows and
 * their thumbnails, loading 5 more rows when the list is scrolled to its end, the "No more data"
 * toast, and refresh restarting from the first page, including refresh to an empty list. They also
 * cover the offline cases: the cache filled by an earlier online load, the "No internet
 * connection" toast, and a row click starting PlayerActivity only when online. Rows arrive after
 * the calls that ask for them, so each check waits on AppHelper.waitFor first.
 */
package com.np.earthquake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

	@Before
	public void serve() throws Exception {
		// Serves the default data folder before every test, so each test starts from the same rows
		// even though the refresh test switches to an empty videos.json.
		AppHelper.serve("stubs/server/data");
	}

	static VideoListFragment loadedVideos(MainActivity activity) throws Exception {
		VideoListFragment videos = AppHelper.page(activity, 2);
		// The rows are not there when page() returns, so this waits until the first page of 20 has
		// arrived.
		AppHelper.waitFor(() -> videos.items.size() == 20);
		return videos;
	}

	@Test
	public void videosLoadNewestFirstPageByPageAndRefresh() throws Exception {
		VideoListFragment videos = loadedVideos(AppHelper.startMain());
		// The expected order is the one the served data yields, with report 7 ahead of report 14,
		// not numeric order.
		assertEquals("Quake report 7", videos.items.get(0).getName());
		assertEquals("Quake report 14", videos.items.get(1).getName());
		ImageView large = (ImageView) videos.listView.getChildAt(0)
				.findViewById(R.id.videonews_img_thumbnail);
		ImageView small = (ImageView) videos.listView.getChildAt(1)
				.findViewById(R.id.videonews_img_thumbnail);
		// Only the first row's thumbnail spans the full width, so the first and second rows are
		// built from different layouts.
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, large.getLayoutParams().width);
		// Waits until both images are loaded, then checks that the large and the small thumbnail
		// decode to different widths.
		AppHelper.waitFor(() -> AppHelper.bitmapWidth(large) == 64
				&& AppHelper.bitmapWidth(small) == 40);

		// Showing the last of the 20 rows makes the list ask for more, and the next page brings
		// the total to 25.
		videos.listView.setSelection(19);
		AppHelper.waitFor(() -> videos.items.size() == 25);
		// Reaching row 24 asks again, but no rows remain, so the fragment toasts instead and the
		// count stays at 25.
		videos.listView.setSelection(24);
		AppHelper.waitFor(() -> "No more data".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(25, videos.items.size());

		videos.getView().findViewById(R.id.btn_refresh).performClick();
		// Refresh resets the paging offset at once, before the reload finishes, and the list then
		// holds only the first page instead of all 25 rows.
		assertEquals(0, videos.start);
		AppHelper.waitFor(() -> videos.items.size() == 20);

		AppHelper.serve(AppHelper.dataWith("videos.json", "[]"));
		videos.getView().findViewById(R.id.btn_refresh).performClick();
		AppHelper.waitFor(() -> videos.items.isEmpty());
		// The empty list is given time to lay out again, so the child count reflects the cleared
		// adapter rather than the stale rows.
		AppHelper.settle(200);
		assertEquals(0, videos.listView.getChildCount());
	}

	@Test
	public void offlineVideosComeFromTheCacheOrSayNoConnection() throws Exception {
		// With no connection and nothing loaded before, the fragment only toasts and stays empty.
		AppHelper.setOnline(false);
		VideoListFragment none = AppHelper.page(AppHelper.startMain(), 2);
		assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
		assertEquals(0, none.items.size());
		AppHelper.setOnline(true);
		// An online load fills the cache, so the next offline start shows the same 20 rows in the
		// same order.
		loadedVideos(AppHelper.startMain());
		AppHelper.setOnline(false);
		VideoListFragment cached = AppHelper.page(AppHelper.startMain(), 2);
		assertEquals(20, cached.items.size());
		assertEquals("Quake report 7", cached.items.get(0).getName());
	}

	@Test
	public void clickingAVideoPlaysItOrToastsOffline() throws Exception {
		MainActivity activity = AppHelper.startMain();
		VideoListFragment videos = loadedVideos(activity);
		// Position 1 is the second row, "Quake report 14".
		videos.listView.performItemClick(null, 1, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("Quake report 14", intent.getStringExtra("name"));
		// Robolectric only records the started intent, so the test replays it into PlayerActivity
		// to check what the player does with it.
		PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup()
				.get();
		assertEquals("Quake report 14", player.getTitle());
		VideoView view = (VideoView) ((ViewGroup) player.findViewById(android.R.id.content))
				.getChildAt(0);
		assertEquals("http://api.quakenews.example/video/14.mp4", shadowOf(view).getVideoPath());

		AppHelper.setOnline(false);
		videos.listView.performItemClick(null, 1, 1);
		assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
		// getNextStartedActivity already consumed the first intent, so null here means the offline
		// click started nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
