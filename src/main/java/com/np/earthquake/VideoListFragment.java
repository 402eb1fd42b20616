/*
 * Video tab backed by a load-more list. onActivityCreated wires the adapter and the load-more,
 * item-click and refresh handlers, then requests the "newsvideo" table. Each response arrives in
 * onDataLoaded, which parses it into VideoItem rows and updates the list. The items list is shared
 * with the adapter and is emptied only when start is 0; otherwise new rows are appended. Every
 * response resets the loading flag.
 */
package com.np.earthquake;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.hereshem.pulltorefreshloadmore.LoadMoreListView;
import com.np.earthquake.library.ConnectivityChecker;
import com.np.earthquake.library.DataCallback;
import com.np.earthquake.library.ContentLoader;
import com.np.earthquake.library.ImageLoaderHelper;
import com.np.earthquake.library.AppUtils;
import com.np.earthquake.library.VideoItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class VideoListFragment extends Fragment implements DataCallback {

	LoadMoreListView listView;
	LayoutInflater inflater;
	ImageLoaderHelper imageLoader;
	ArrayAdapter adapter;
	ContentLoader loader;

	int start = 0;
	boolean loading = false;
	List<VideoItem> items;

	public VideoListFragment() {
	}

	protected void showToast(String msg) {
		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onDataLoaded(String table, String result, int mode) {
		if (getActivity() == null)
			return;
		// When start is 0 the response replaces the list contents; otherwise its rows are added
		// after the existing ones.
		if (start == 0)
			items.clear();
		loading = false;
		try {
			JSONArray jsonarray = new JSONArray(result);
			// An empty array adds nothing: the list is still refreshed, and the user is told there
			// is no more data.
			if (jsonarray.length() > 0) {
				for (int j = 0; j < jsonarray.length(); j++)
					items.add(new VideoItem(jsonarray
							.getJSONObject(j)));

				adapter.notifyDataSetChanged();
				listView.b();
			} else {
				adapter.notifyDataSetChanged();
				Toast.makeText(getActivity(), "No more data", Toast.LENGTH_LONG).show();
			}
			// Only a mode 1 response stamps the videos update time, and that stamp picks the mode
			// of the next initial request.
			if (mode == 1)
				AppUtils.saveUpdateTime(getActivity(), "videos",
						System.currentTimeMillis());
			// A parse error skips this line, so the progress bar stays visible.
			getView().findViewById(R.id.progressBar2).setVisibility(View.GONE);
		} catch (Exception e) {
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		loader = new ContentLoader(getActivity(), this);

		items = new ArrayList();
		imageLoader = new ImageLoaderHelper(getActivity());
		inflater = getActivity().getLayoutInflater();
		adapter = new VideoNewsAdapter(this,getActivity(),
				R.layout.txtnews_row,items);
		// The list is found in the activity's view tree, not in this fragment's root view.
		listView = (LoadMoreListView) getActivity().findViewById(R.id.ll_videos);
		listView.setAdapter(adapter);
		listView.setOnLoadMoreListener(new LoadMoreListener(this));
		listView.setOnItemClickListener(new VideoItemClickListener(this));
		
		// The refresh button appears only if the device is online when the fragment is created.
		if (ConnectivityChecker.isOnline(getActivity())) {
			getView().findViewById(R.id.btn_refresh).setVisibility(View.VISIBLE);
			getView().findViewById(R.id.btn_refresh).setOnClickListener(new VideoRefreshListener(this));
		}
		loader.loadTable("newsvideo",
				AppUtils.isUpdatedRecently(getActivity(), "videos") ? -1
						: 0);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.fragment_newsvideo, container,
				false);
		return rootView;
	}
}
