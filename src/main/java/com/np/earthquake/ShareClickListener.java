/*
 * Shares a screenshot of the current activity with a fixed caption, then logs a screenshot event
 * named after the shown photo, for example "photo-" followed by its name.
 */
package com.np.earthquake;

import android.view.View;

import com.np.earthquake.library.AppUtils;

class ShareClickListener implements View.OnClickListener {

	final GalleryImageFragment fragment;
	final GalleryItem item;

	ShareClickListener(GalleryImageFragment fragment, GalleryItem item) {
		this.fragment = fragment;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		AppUtils.shareScreenshot(fragment.getActivity(),
				"Check Screenshot from Earthquake Nepal",
				AppUtils.takeScreenshot(fragment.getActivity()));
		AppUtils.trackEvent(fragment.getActivity(), "screenshot",
				"photo-" + item.getName());
	}
}
