/*
 * Keeps the viewer activity in step with its pager. On each page selection it sets a one-based
 * title, such as "Galleries : 3/10" for position 2 of 10 items, and then calls showPosition.
 */
package com.np.earthquake;

import android.support.v4.view.ViewPager;

class GalleryPageChangeListener implements ViewPager.OnPageChangeListener {

	final GalleryActivityDesc activity;

	GalleryPageChangeListener(GalleryActivityDesc activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.setTitle("Galleries : " + (position + 1) + "/"
				+ activity.items.size());
		activity.showPosition(position);
	}
}
