/*
 * Hosts the five-tab main pager and starts the startup fetches when created. Offline, it shows a
 * "No internet connection" dialog whose Retry button goes to RetryDialogListener, and it starts
 * nothing. Online, it runs the banner task and the version-check task, each only when its stored
 * update time is an hour old or more.
 */
package com.np.earthquake;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.np.earthquake.library.AppSettings;
import com.np.earthquake.library.ConnectivityChecker;
import com.np.earthquake.library.AppUtils;
import com.np.earthquake.library.VersionCheckTask;

public class MainActivity extends FragmentActivity {

	static String[] titles = { "Quakes", "News", "Videos", "Photos", "Feeds" };
	int currentPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Built only for what its constructor does to the settings; the instance itself is not
		// kept.
		new AppSettings(this);
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
		pager.setOnPageChangeListener(new MainPageChangeListener(this));
		fetchData();
	}

	void fetchData() {
		if (!ConnectivityChecker.isOnline(this)) {
			new AlertDialog.Builder(this).setMessage("No internet connection")
					.setPositiveButton("Retry", new RetryDialogListener(this))
					.show();
			return;
		}
		// A key that was never saved reads as time 0, so both tasks run on the first start.
		if (!AppUtils.isUpdatedRecently(this, "top_banner"))
			new TopBannerTask(this).execute();
		if (!AppUtils.isUpdatedRecently(this, "vCode"))
			new VersionCheckTask(this).execute();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_moreapps) {
			startActivity(new Intent(this, MoreAppsActivity.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
