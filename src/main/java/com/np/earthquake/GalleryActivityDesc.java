/*
 * Shows the stored gallery photos in a swipeable pager that opens at the "position" extra, or at
 * the first photo when there is none. The list is the database's gallery JSON parsed by
 * GalleryItem.parseItems; if either step throws, the pager gets the empty list. Each page change
 * goes through showPosition.
 */
package com.np.earthquake;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.np.earthquake.library.EarthquakeDbHelper;
import com.np.earthquake.library.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class GalleryActivityDesc extends FragmentActivity {

	List items = new ArrayList();
	Timer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery_desc);
		try {
			items = GalleryItem.parseItems(new EarthquakeDbHelper(this)
					.getGalleryItems().toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new GalleryPagerAdapter(getSupportFragmentManager(),
				items, new ImageLoaderHelper(this)));
		pager.setCurrentItem(getIntent().getIntExtra("position", 0));
		GalleryPageChangeListener listener = new GalleryPageChangeListener(this);
		pager.setOnPageChangeListener(listener);
		// The current item was set before the listener was attached, so only this call reports the
		// opening photo.
		listener.onPageSelected(pager.getCurrentItem());
	}

	/**
	 * Reports the page once it has been shown for a second; a newer page cancels the report.
	 */
	void showPosition(int position) {
		if (timer != null)
			timer.cancel();
		timer = new Timer(true);
		timer.schedule(new GalleryReportTask(this, position), 1000);
	}
}
