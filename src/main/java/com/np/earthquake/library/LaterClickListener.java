/*
 * Dialog button handler that records the current time under the "vCode" key via
 * AppUtils.saveUpdateTime, the same record VersionCheckTask makes when no update is needed.
 */
package com.np.earthquake.library;

import android.content.Context;
import android.content.DialogInterface;

final class LaterClickListener implements DialogInterface.OnClickListener {
	 final Context context;
	 
   LaterClickListener(Context context){
	    this.context = context;
   }

   @Override
	 public void onClick(DialogInterface dialog, int which) {
	    AppUtils.saveUpdateTime(context, "vCode", System.currentTimeMillis());
	 }

}
