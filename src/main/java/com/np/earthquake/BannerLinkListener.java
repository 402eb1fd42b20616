/*
 * Click handler for the banner title: it opens the banner's URL with a generic view intent, so the
 * system chooses which app handles it.
 */
package com.np.earthquake;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class BannerLinkListener implements View.OnClickListener {

	final TopBannerTask task;
	final String url;

	BannerLinkListener(TopBannerTask task, String url) {
		this.task = task;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		task.activity
				.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri
						.parse(url)));
	}
}
