/*
 * Lists other apps in a RecyclerView that fills the screen. It asks ContentLoader for the
 * "moreapps" table and, in the callback, replaces the apps array and tells the adapter to redraw.
 */
package com.np.earthquake;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.np.earthquake.library.ContentLoader;
import com.np.earthquake.library.DataCallback;
import com.np.earthquake.library.ImageLoaderHelper;

import org.json.JSONArray;

public class MoreAppsActivity extends Activity implements DataCallback {

	JSONArray apps = new JSONArray();
	ImageLoaderHelper imageLoader;
	MoreAppsAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageLoader = new ImageLoaderHelper(this);
		adapter = new MoreAppsAdapter(this);
		RecyclerView list = new RecyclerView(this);
		list.setAdapter(adapter);
		setContentView(list);
		new ContentLoader(this, this).loadTable("moreapps", 0);
	}

	@Override
	public void onDataLoaded(String table, String result, int mode) {
		try {
			// If the result does not parse, apps keeps its earlier value, which is an empty array
			// at first, and the adapter is still notified.
			apps = new JSONArray(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		adapter.notifyDataSetChanged();
	}
}
