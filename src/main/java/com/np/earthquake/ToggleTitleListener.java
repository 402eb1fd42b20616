/*
 * A tap on the full-screen image flips the fragment's titleVisible flag and shows or hides both
 * the caption and the wrapper view. The caption reads the same flag when the page is rebuilt.
 */
package com.np.earthquake;

import android.view.View;
import android.widget.TextView;

class ToggleTitleListener implements View.OnClickListener {

	final GalleryImageFragment fragment;
	final TextView title;

	ToggleTitleListener(GalleryImageFragment fragment, TextView title) {
		this.fragment = fragment;
		this.title = title;
	}

	@Override
	public void onClick(View v) {
		fragment.titleVisible = !fragment.titleVisible;
		title.setVisibility(fragment.titleVisible ? View.VISIBLE : View.GONE);
		fragment.getView().findViewById(R.id.ll_wrapper)
				.setVisibility(fragment.titleVisible ? View.VISIBLE : View.GONE);
	}
}
