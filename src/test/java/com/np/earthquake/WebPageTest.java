/*
 * Robolectric tests of the web page tabs and WebViewActivity. They check which URL each tab loads
 * and which WebView cache mode it picks from the update time saved by AppUtils: tab 0 is quakes, 1
 * is news and 4 is feeds. The shadow WebView fires no client callbacks itself, so the tests call
 * onPageFinished and onReceivedError directly. They then check the progress bar, the saved update
 * time and the error page that results.
 */
package com.np.earthquake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.np.earthquake.library.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

	@Before
	public void serve() throws Exception {
		AppHelper.serve("stubs/server/data");
	}

	/**
	 * Records the page as updated just now, so a fragment opened next treats it as recently
	 * updated.
	 */
	static void recentlyUpdated(String page) {
		AppUtils.saveUpdateTime(RuntimeEnvironment.getApplication(), page,
				System.currentTimeMillis());
	}

	static void assertShowsError(WebView webView) {
		// Error code -2 is WebViewClient.ERROR_HOST_LOOKUP, and the error page must then be loaded
		// through loadDataWithBaseURL with the description in its HTML.
		shadowOf(webView).getWebViewClient().onReceivedError(webView, -2,
				"Host lookup failed", "http://api.quakenews.example/");
		assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data
				.contains("Host lookup failed"));
	}

	@Test
	public void pageLoadsFreshThenFromCacheWhenOpenedAgainSoon() {
		WebPageFragment quakes = AppHelper.page(AppHelper.startMain(), 0);
		assertEquals("http://api.quakenews.example/pages/recent_earthquakes.php",
				shadowOf(quakes.webView).getLastLoadedUrl());
		assertEquals(WebSettings.LOAD_DEFAULT, quakes.webView.getSettings().getCacheMode());
		// Finishing the page is what saves the "quakes" update time and hides the progress bar;
		// the shadow never does this by itself.
		shadowOf(quakes.webView).getWebViewClient().onPageFinished(quakes.webView, quakes.url);
		assertTrue(AppUtils.isUpdatedRecently(quakes.getActivity(), "quakes"));
		assertEquals(View.GONE, quakes.getView().findViewById(R.id.progressBar).getVisibility());

		// A second start soon after finds the page recently updated and loads from the cache,
		// falling back to the network.
		WebPageFragment again = AppHelper.page(AppHelper.startMain(), 0);
		assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK,
				again.webView.getSettings().getCacheMode());
	}

	@Test
	public void feedsAlwaysLoadFresh() {
		// Feeds load with LOAD_DEFAULT even though they were just marked updated, unlike the other
		// tabs.
		recentlyUpdated("feeds");
		WebPageFragment feeds = AppHelper.page(AppHelper.startMain(), 4);
		assertEquals("http://api.quakenews.example/pages/earthquake_feed.html",
				shadowOf(feeds.webView).getLastLoadedUrl());
		assertEquals(WebSettings.LOAD_DEFAULT, feeds.webView.getSettings().getCacheMode());
	}

	@Test
	public void refreshReloadsAndErrorsShowTheirDescription() {
		recentlyUpdated("news");
		WebPageFragment news = AppHelper.page(AppHelper.startMain(), 1);
		// The news tab, being recently updated, starts from the cache.
		assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK,
				news.webView.getSettings().getCacheMode());
		// Loading a blank page first means the URL checked next can only come from the refresh
		// click, not from the first load.
		news.webView.loadUrl("about:blank");
		news.getView().findViewById(R.id.btn_refresh).performClick();
		assertEquals("http://api.quakenews.example/pages/earthquake_stat.php",
				shadowOf(news.webView).getLastLoadedUrl());
		// Refresh forces a network load and shows the progress bar again until the page finishes.
		assertEquals(WebSettings.LOAD_DEFAULT, news.webView.getSettings().getCacheMode());
		assertEquals(View.VISIBLE, news.getView().findViewById(R.id.progressBar).getVisibility());
		assertShowsError(news.webView);
	}

	@Test
	public void webViewActivityLoadsItsUrlAndShowsErrors() {
		String url = "http://api.quakenews.example/pages/relief.html";
		// The activity takes the page to load from the "url" extra of its intent.
		WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
				new Intent().putExtra("url", url)).setup().get();
		assertEquals(url, shadowOf(activity.webView).getLastLoadedUrl());
		WebViewClient client = shadowOf(activity.webView).getWebViewClient();
		client.onPageFinished(activity.webView, url);
		assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
		assertShowsError(activity.webView);
	}
}
