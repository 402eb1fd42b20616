/*
 * Supplies the main screen's tabs. The titles and the tab count come from MainActivity.titles, and
 * getItem builds the fragment for each index. Web tabs receive "url" and "page" arguments;
 * WebPageFragment uses the page key for its update time and its refresh event.
 */
package com.np.earthquake;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class MainPagerAdapter extends FragmentPagerAdapter {

	public MainPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public String titleAt(int i) {
		return MainActivity.titles[i];
	}

	@Override
	public int getCount() {
		return MainActivity.titles.length;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment;
		Bundle b = new Bundle();
		// Indices 2 and 3 are the native video and photo lists, and they receive an empty bundle.
		switch (position) {
		case 0:
			fragment = new WebPageFragment();
			b.putString("url",
					"http://api.quakenews.example/pages/recent_earthquakes.php");
			b.putString("page", "quakes");
			break;
		case 1:
			fragment = new WebPageFragment();
			b.putString("url",
					"http://api.quakenews.example/pages/earthquake_stat.php");
			b.putString("page", "news");
			break;
		case 2:
			fragment = new VideoListFragment();
			break;
		case 3:
			fragment = new GalleryFragment();
			break;
		case 4:
			fragment = new WebPageFragment();
			b.putString("url",
					"http://api.quakenews.example/pages/earthquake_feed.html");
			b.putString("page", "feeds");
			break;
		// An index past 4 gets a web page with a URL but no page key.
		default:
			fragment = new WebPageFragment();
			b.putString("url", "http://play.google.com");
			break;
		}

		fragment.setArguments(b);
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titleAt(position);
	}
}
