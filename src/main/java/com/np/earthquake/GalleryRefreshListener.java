/*
 * Refresh button handler for the gallery grid: when online, it shows the spinner, reloads the
 * "gallery" table with mode 0 and logs a refresh event.
 */
package com.np.earthquake;

import android.view.View;

import com.np.earthquake.library.ConnectivityChecker;
import com.np.earthquake.library.AppUtils;

class GalleryRefreshListener implements View.OnClickListener {

	final GalleryFragment fragment;

	GalleryRefreshListener(GalleryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		// An offline click does nothing, so the current grid and spinner state stay as they are.
		if (!ConnectivityChecker.isOnline(fragment.getActivity())) {
			return;
		}

		fragment.getView().findViewById(R.id.progressBar1)
				.setVisibility(View.VISIBLE);
		fragment.loader.loadTable("gallery", 0);

		AppUtils.trackEvent(fragment.getActivity(), "photos",
				"refresh");
	}
}
