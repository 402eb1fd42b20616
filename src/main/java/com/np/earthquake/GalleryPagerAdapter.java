/*
 * Pager adapter that creates one GalleryImageFragment for each gallery item.
 */
package com.np.earthquake;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.np.earthquake.library.ImageLoaderHelper;

import java.util.List;

public class GalleryPagerAdapter extends FragmentStatePagerAdapter {

	/**
	 * These are static so image fragments can read the list and loader without holding the
	 * adapter. Each new adapter overwrites them for every page.
	 */
	static List items;
	static ImageLoaderHelper imageLoader;

	public GalleryPagerAdapter(FragmentManager fm, List items,
			ImageLoaderHelper imageLoader) {
		super(fm);
		GalleryPagerAdapter.items = items;
		GalleryPagerAdapter.imageLoader = imageLoader;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Fragment getItem(int position) {
		return GalleryImageFragment.newInstance(position);
	}

}
