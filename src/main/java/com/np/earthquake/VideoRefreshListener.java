/*
 * When clicked, reloads the video list from its first page, shows the progress bar and logs a
 * refresh event; when offline, a click does nothing.
 */
package com.np.earthquake;

import android.view.View;

import com.np.earthquake.library.ConnectivityChecker;
import com.np.earthquake.library.AppUtils;

class VideoRefreshListener implements View.OnClickListener {

	final VideoListFragment fragment;

	VideoRefreshListener(VideoListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		if (!ConnectivityChecker.isOnline(fragment.getActivity())) {
			return;
		}

		fragment.getView().findViewById(R.id.progressBar2)
				.setVisibility(View.VISIBLE);
		fragment.start = 0;
		fragment.loader.loadTableFirstPage("newsvideo");

		AppUtils.trackEvent(fragment.getActivity(), "videos", "refresh");
	}
}
