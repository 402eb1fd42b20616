/*
 * Dialog button handler that starts the app update through AppUtils.startUpdate using the stored
 * context.
 */
package com.np.earthquake.library;

import android.content.Context;
import android.content.DialogInterface;

final class UpdateClickListener implements DialogInterface.OnClickListener {
	 final Context context;
	 
   UpdateClickListener(Context context){
	    this.context = context;
   }
	
	@Override
	 public void onClick(DialogInterface dialog, int which) {
	     AppUtils.startUpdate(context);
	 }
}
