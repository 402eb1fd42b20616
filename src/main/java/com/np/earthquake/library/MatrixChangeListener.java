/*
 * Notified whenever touch, fling or zoom code changes the image matrix.
 */
package com.np.earthquake.library;

public interface MatrixChangeListener {
	public void onMatrixChanged();
}
