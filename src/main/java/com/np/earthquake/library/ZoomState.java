/*
 * Plain holder pairing a TouchImageView with a zoom level, an x and y value and a scale type; it
 * has no behaviour of its own.
 */
package com.np.earthquake.library;

import android.widget.ImageView;

class ZoomState {
    public float zoom;
    public float x;
    public float y;
    final TouchImageView view;
    public ImageView.ScaleType scaleType;

    public ZoomState(TouchImageView v, float zoom, float x, float y,
   		ImageView.ScaleType scaleType) {
       view = v;
       this.zoom = zoom;
       this.x = x;
       this.y = y;
       this.scaleType = scaleType;
   	}
}
