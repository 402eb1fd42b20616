/*
 * Timer task that reports a screen view named after the gallery item at the stored position, for
 * example "/gallery/" followed by that item's name.
 */
package com.np.earthquake;

import java.util.TimerTask;

import com.np.earthquake.library.AppUtils;

class GalleryReportTask extends TimerTask {

	final GalleryActivityDesc activity;
	final int position;

	GalleryReportTask(GalleryActivityDesc activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void run() {
		AppUtils.trackScreen(activity,
				"/gallery/" + ((GalleryItem) activity.items.get(position)).getName());
	}
}
