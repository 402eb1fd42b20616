package com.np.earthquake;

import java.util.TimerTask;

import com.np.earthquake.library.PrefsResetter;

class GalleryReportTask extends TimerTask {

	final GalleryActivityDesc activity;
	final int position;

	GalleryReportTask(GalleryActivityDesc activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void run() {
		PrefsResetter.trackScreen(activity,
				"/gallery/" + ((GalleryItem) activity.items.get(position)).getName());
	}
}
