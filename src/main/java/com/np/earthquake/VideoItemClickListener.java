/*
 * Opens the player for a tapped video row when the device is online, passing that item's name and
 * parts as extras; when offline it only shows a toast.
 */
package com.np.earthquake;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.np.earthquake.library.ConnectivityChecker;

class VideoItemClickListener implements AdapterView.OnItemClickListener
{
	final VideoListFragment fragment;
	VideoItemClickListener(VideoListFragment fragment)
	{
		this.fragment=fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id)
	{
		
		// The position indexes fragment.items directly, so the list rows must match that list's
		// order one to one.
		if(ConnectivityChecker.isOnline(fragment.getActivity()))
			fragment.startActivity(
					new Intent(fragment.getActivity(), PlayerActivity.class)
					.putExtra("name", fragment.items.get(position).getName())
					.putExtra("path", fragment.items.get(position).getParts())
					);
		else
			fragment.showToast("No internet connection");
	}
}
