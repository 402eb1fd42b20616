/*
 * Web view client for WebViewActivity that hides the progress bar when a page finishes loading and
 * shows the error description in place of a page that fails to load.
 */
package com.np.earthquake;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ErrorPageClient extends WebViewClient {

	final WebViewActivity activity;

	ErrorPageClient(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// A failed view lookup is swallowed, so it cannot interrupt page loading.
		try {
			activity.findViewById(R.id.progressBar)
					.setVisibility(View.GONE);
		} catch (Exception e) {
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// The failure text is centered and pushed down by three line breaks.
		activity.webView.loadDataWithBaseURL(null, "<br/><br/><br/><p align='center'>"
				+ description + "</p>", "text/html", "UTF-8", null);
	}
}
