/*
 * Background task that fetches the top banner JSON off the main thread and shows it in the
 * activity's banner layout. doInBackground delegates to fetchBanner, and onPostExecute delegates
 * to showBanner, which runs on the UI thread.
 */
package com.np.earthquake;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.np.earthquake.library.ConnectivityChecker;
import com.np.earthquake.library.AppUtils;

import org.json.JSONObject;

class TopBannerTask extends AsyncTask<Void, Void, String> {

	final MainActivity activity;

	TopBannerTask(MainActivity activity) {
		this.activity = activity;
	}

	protected String fetchBanner(Void... voids) {
		ConnectivityChecker checker = new ConnectivityChecker();
		return checker
				.httpGet("http://api.quakenews.example/pages/top_banner.json");
	}

	protected void showBanner(String s) {
		super.onPostExecute(s);
		try {
			// A null or malformed response throws here and is only logged, so the banner is left
			// as it was.
			JSONObject json = new JSONObject(s);
			String title = json.optString("title");
			// A non-empty title shows the banner with a close handler. An empty title stamps the
			// "top_banner" time, just as a dismissal does.
			if (!title.isEmpty()) {
				activity.findViewById(R.id.global_layout).setVisibility(
						View.VISIBLE);
				((TextView) activity.findViewById(R.id.global_title))
						.setText(title);
				activity.findViewById(R.id.global_close).setOnClickListener(
						new BannerCloseListener(this));

				String url = json.optString("url");
				// The title becomes clickable only when the JSON gives a link.
				if (!url.isEmpty()) {
					activity.findViewById(R.id.global_title)
							.setOnClickListener(new BannerLinkListener(this, url));
				}
			} else
				AppUtils.saveUpdateTime(activity, "top_banner",
						System.currentTimeMillis());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String doInBackground(Void[] params) {
		return fetchBanner(params);
	}

	@Override
	protected void onPostExecute(String result) {
		showBanner(result);
	}
}
