/*
 * Grid adapter for the gallery fragment: each cell shows one item's thumbnail, loaded through the
 * fragment's image loader, and the item's name.
 */
package com.np.earthquake;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

class GalleryAdapter extends ArrayAdapter {

	final GalleryFragment fragment;

	GalleryAdapter(GalleryFragment fragment, Context context, int resid,
			List objects) {
		super(context, resid, objects);
		this.fragment = fragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused when the grid passes one; a new cell is inflated only when
		// convertView is null.
		View v = convertView;
		if (v == null)
			v = LayoutInflater.from(fragment.getActivity()).inflate(
					R.layout.gallery_subimg, null);
		ImageView iv = (ImageView) v.findViewById(R.id.gallery_subimg);
		// Items are read from the fragment's list, which is the same list object the fragment
		// passes to this adapter's constructor.
		fragment.imageLoader.displayImage(((GalleryItem) fragment.items.get(position))
				.getImageUrl(), iv);
		TextView tv = (TextView) v.findViewById(R.id.gallery_subimtitle);
		tv.setText(((GalleryItem) fragment.items.get(position)).getName());
		return v;
	}
}
