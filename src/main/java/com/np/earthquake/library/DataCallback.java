/*
 * Receives a table's JSON text; mode 0 means cache, 1 network.
 */
package com.np.earthquake.library;

public interface DataCallback {
	public void onDataLoaded(String table, String result, int mode);
}
