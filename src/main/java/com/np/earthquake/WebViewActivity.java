/*
 * Loads the page named by the "url" extra into the layout's WebView, attaching ErrorPageClient
 * first so that it sees this load's events.
 */
package com.np.earthquake;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class WebViewActivity extends Activity {

	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_simple);
		webView = (WebView) findViewById(R.id.webView);
		webView.setWebViewClient(new ErrorPageClient(this));
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
