/*
 * Full-screen page for one gallery image inside a pager. newInstance stores the position in the
 * arguments, onCreate reads it into index, and onActivityCreated looks the item up in
 * GalleryPagerAdapter's static list and loads it with that adapter's static loader. Those statics
 * must be set by the pager adapter before any page is created. Tapping the image toggles the
 * caption; the other two controls close the viewer or share a screenshot.
 */
package com.np.earthquake;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.np.earthquake.library.TouchImageView;

public class GalleryImageFragment extends Fragment {
	static GalleryImageFragment current;
	int index;

	boolean titleVisible = true;

	public static Fragment newInstance(int i) {
		current = new GalleryImageFragment();
		Bundle b = new Bundle();
		b.putInt("skip", i);
		current.setArguments(b);
		return current;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		TouchImageView tivImage = (TouchImageView) getView().findViewById(
				R.id.image);

		GalleryItem image = (GalleryItem) GalleryPagerAdapter.items.get(index);
		GalleryPagerAdapter.imageLoader.displayImage(
				image.getImageUrl(), tivImage);

		TextView tvTitle = (TextView) getView().findViewById(R.id.title);

		// The caption is one-based: for example, index 2 of 5 items reads "3 of 5", followed by
		// the item's name on a new line.
		tvTitle.setText((index + 1) + " of " + GalleryPagerAdapter.items.size()
				+ "\n" + image.getName());

		tvTitle.setVisibility(titleVisible ? View.VISIBLE : View.GONE);

		tivImage.setOnClickListener(new ToggleTitleListener(this, tvTitle));
		getView().findViewById(R.id.img_home).setOnClickListener(
				new CloseClickListener(this));
		getView().findViewById(R.id.img_screenshot).setOnClickListener(
				new ShareClickListener(this, image));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		index = getArguments().getInt("skip", 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.gallery_subimg_desc, container, false);
	}
}
