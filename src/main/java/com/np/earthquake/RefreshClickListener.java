/*
 * Refresh button for a web tab: when online, it shows the spinner and reloads the fragment's URL
 * with default caching.
 */
package com.np.earthquake;

import android.view.View;
import android.webkit.WebSettings;

import com.np.earthquake.library.ConnectivityChecker;
import com.np.earthquake.library.AppUtils;

class RefreshClickListener implements View.OnClickListener {

	final WebPageFragment fragment;

	RefreshClickListener(WebPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (!ConnectivityChecker.isOnline(fragment.getActivity())) {
			return;
		}

		fragment.getView().findViewById(R.id.progressBar)
				.setVisibility(View.VISIBLE);
		// Default caching replaces the cache-first mode, and forceRefresh tells WebPageClient to
		// save the page's update time once loading finishes.
		fragment.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		fragment.forceRefresh = true;
		fragment.webView.loadUrl(fragment.url);

		AppUtils.trackEvent(fragment.getActivity(), "webView-" + fragment.page,
				"refresh");
	}
}
