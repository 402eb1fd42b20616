/*
 * The possible states of a data load, from no connection through in progress to success or
 * failure.
 */
package com.np.earthquake;

enum LoadState {
	NO_INTERNET, NO_DATA, ONPROGRESS, SUCCESS, FAILED
}
