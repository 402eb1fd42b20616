/*
 * Web tab that loads the URL and page key passed in its arguments. It picks the cache mode before
 * loading: when online with a page key that is not recently updated, or on the "feeds" page, it
 * uses default caching and sets forceRefresh so WebPageClient stamps the time; otherwise it
 * prefers cached copies. RefreshClickListener reuses webView, url, page and forceRefresh.
 */
package com.np.earthquake;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.np.earthquake.library.ConnectivityChecker;
import com.np.earthquake.library.AppUtils;

public class WebPageFragment extends Fragment {

	WebView webView;
	boolean forceRefresh = false;
	String url;
	String page = "";

	public WebPageFragment() {
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try {
			Bundle b = getArguments();
			if (b != null) {
				url = b.getString("url");
				page = b.getString("page");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		webView = (WebView) getView().findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.setWebViewClient(new WebPageClient(this));

		// Example: offline on the news tab gives cache-first loading, while the feeds tab uses
		// default caching even when offline.
		if ((ConnectivityChecker.isOnline(getActivity()) && !AppUtils.isUpdatedRecently(
				getActivity(), page)) || "feeds".equals(page)) {
			webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
			forceRefresh = true;
		} else {
			webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}

		webView.loadUrl(url);

		// The refresh button is offered only if the device is online when the fragment is created.
		if (ConnectivityChecker.isOnline(getActivity())) {
			View refresh = getView().findViewById(R.id.btn_refresh);
			refresh.setVisibility(View.VISIBLE);
			refresh.setOnClickListener(new RefreshClickListener(this));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.webview_simple, container,
				false);
		return rootView;
	}
}
