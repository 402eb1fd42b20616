/*
 * Web view client for WebPageFragment. When a page finishes, it stamps the page's update time if a
 * forced refresh is pending and hides the spinner; on an error, it shows the failure description
 * instead.
 */
package com.np.earthquake;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.np.earthquake.library.AppUtils;

class WebPageClient extends WebViewClient {

	final WebPageFragment fragment;

	WebPageClient(WebPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Exceptions here, such as a detached fragment having no view, are ignored.
		try {
			if (fragment.forceRefresh) {
				AppUtils.saveUpdateTime(fragment.getActivity(), fragment.page,
						System.currentTimeMillis());
				// Clearing the flag stops later navigations in the same web view from stamping the
				// time again.
				fragment.forceRefresh = false;
			}
			fragment.getView().findViewById(R.id.progressBar)
					.setVisibility(View.GONE);
		} catch (Exception e) {
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		fragment.webView.loadDataWithBaseURL(null, "<br/><br/><br/><p align='center'>"
				+ description + "</p>", "text/html", "UTF-8", null);
	}
}
