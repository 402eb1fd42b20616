/*
 * Photo gallery tab that shows gallery items in a grid and fills it from the "gallery" table
 * through a ContentLoader. onActivityCreated builds the list, adapter, loader and listeners, then
 * requests data. Results arrive in onDataLoaded, which empties the list, refills it and refreshes
 * the grid. The items list is shared with the adapter, so after setup it is changed in place
 * rather than replaced.
 */
package com.np.earthquake;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.np.earthquake.library.ConnectivityChecker;
import com.np.earthquake.library.DataCallback;
import com.np.earthquake.library.ContentLoader;
import com.np.earthquake.library.ImageLoaderHelper;
import com.np.earthquake.library.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class GalleryFragment extends Fragment implements DataCallback {

	GridView gridView;
	ImageLoaderHelper imageLoader;
	ArrayAdapter adapter;
	ContentLoader loader;
	List items = new ArrayList();

	public GalleryFragment() {
	}

	@Override
	public void onDataLoaded(String table, String result, int mode) {
		// The callback can arrive after the fragment has detached; without an activity there is
		// nothing to update.
		if (getActivity() == null)
			return;
		items.clear();
		try {
			items.addAll(GalleryItem.parseItems(result));
			adapter.notifyDataSetChanged();
			// Only a mode 1 result stamps the photos update time, and that stamp decides the mode
			// of the next initial request.
			if (mode == 1)
				AppUtils.saveUpdateTime(getActivity(), "photos",
						System.currentTimeMillis());
			// If the response parses to zero items, the spinner stays visible. A parse error also
			// leaves it visible and leaves the list empty.
			if (items.size() > 0)
				getView().findViewById(R.id.progressBar1).setVisibility(View.GONE);
		} catch (Exception exception) {
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// A fresh list is created on every activity creation, and the adapter below is built on
		// this same instance.
		items = new ArrayList();
		loader = new ContentLoader(getActivity(), this);
		gridView = (GridView) getView().findViewById(R.id.gallery_gv);
		imageLoader = new ImageLoaderHelper(getActivity());
		adapter = new GalleryAdapter(this, getActivity(),
				R.layout.gallery_subimg, items);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new GalleryItemClickListener(this));
		
		// The refresh button is shown and wired only if the device is online when the fragment is
		// created.
		if (ConnectivityChecker.isOnline(getActivity())) {
			getView().findViewById(R.id.btn_refresh).setVisibility(View.VISIBLE);
			getView().findViewById(R.id.btn_refresh).setOnClickListener(new GalleryRefreshListener(this));
		}
		loader.loadTable("gallery",
				AppUtils.isUpdatedRecently(getActivity(), "photos") ? -1 : 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_gallery, container,
				false);
		return rootView;
	}
}
