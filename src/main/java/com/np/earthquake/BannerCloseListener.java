/*
 * Click handler for the banner's close control: it hides the whole banner layout and records the
 * dismissal time under the "top_banner" key.
 */
package com.np.earthquake;

import android.view.View;

import com.np.earthquake.library.AppUtils;

class BannerCloseListener implements View.OnClickListener {

	final TopBannerTask task;

	BannerCloseListener(TopBannerTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		task.activity.findViewById(R.id.global_layout).setVisibility(View.GONE);
		AppUtils.saveUpdateTime(task.activity, "top_banner",
				System.currentTimeMillis());
	}
}
