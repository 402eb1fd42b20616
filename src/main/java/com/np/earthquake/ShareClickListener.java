package com.np.earthquake;

import android.view.View;

import com.np.earthquake.library.PrefsResetter;

class ShareClickListener implements View.OnClickListener {

	final GalleryImageFragment fragment;
	final GalleryItem item;

	ShareClickListener(GalleryImageFragment fragment, GalleryItem item) {
		this.fragment = fragment;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		PrefsResetter.shareScreenshot(fragment.getActivity(),
				"Check Screenshot from Earthquake Nepal",
				PrefsResetter.takeScreenshot(fragment.getActivity()));
		PrefsResetter.trackEvent(fragment.getActivity(), "screenshot",
				"photo-" + item.getName());
	}
}
