/*
 * Dialog click handler that retries by calling MainActivity.fetchData, whichever button was
 * pressed.
 */
package com.np.earthquake;

import android.content.DialogInterface;

class RetryDialogListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	RetryDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.fetchData();
	}
}
