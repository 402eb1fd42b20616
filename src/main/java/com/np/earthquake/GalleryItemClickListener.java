/*
 * Opens GalleryActivityDesc when a grid cell is tapped, passing the tapped position as the integer
 * extra "position".
 */
package com.np.earthquake;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {

	final GalleryFragment fragment;

	GalleryItemClickListener(GalleryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		fragment.startActivity(new Intent(fragment.getActivity(),
				GalleryActivityDesc.class).putExtra("position",
				position));
	}
}
