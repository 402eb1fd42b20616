/*
 * Finishes the hosting activity when the full-screen image's home control is clicked, which closes
 * the image viewer.
 */
package com.np.earthquake;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final GalleryImageFragment fragment;

	CloseClickListener(GalleryImageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.getActivity().finish();
	}
}
