/*
 * Tracks the main pager: on each page selection it saves the page index in the activity and
 * reports a screen name for that tab.
 */
package com.np.earthquake;

import android.support.v4.view.ViewPager;

import com.np.earthquake.library.AppUtils;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {

	final MainActivity activity;

	MainPageChangeListener(MainActivity activity) {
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
		activity.currentPage = position;
		String category = "";
		// Indices 0 to 4 match the tabs built by MainPagerAdapter. Any other index is reported as
		// "/news", the same name used for index 1.
		switch (position) {
		case 0:
			category = "/quakes";
			break;
		case 1:
			category = "/news";
			break;
		case 2:
			category = "/videos";
			break;
		case 3:
			category = "/photos";
			break;
		case 4:
			category = "/feeds";
			break;
		default:
			category = "/news";
			break;
		}

		AppUtils.trackScreen(activity, category);
	}
}
