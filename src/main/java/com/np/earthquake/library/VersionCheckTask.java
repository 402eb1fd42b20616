/*
 * Background task that downloads a version JSON, compares its "versionCode" with the installed
 * package's versionCode, and either asks AppUtils to prompt for an update or records the check
 * time under "vCode". The download runs on the worker thread; the comparison runs on the UI thread
 * from onPostExecute.
 */
package com.np.earthquake.library;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONObject;

public final class VersionCheckTask extends AsyncTask {

	final Context context;
	
    public VersionCheckTask(Context context){
    	  this.context = context;
	}

    protected String fetchLatestVersion(Void... unused) {
		    ConnectivityChecker checker = new ConnectivityChecker();
			// just get the json file from server via get request
			return checker.httpGet("https://api.quakeapp.example/pages/latest_version.json");	
		}

	protected void checkVersion(String result) {
        super.onPostExecute(result);
        // A connection error, a missing field or a non-JSON reply is caught and logged, so neither
        // the prompt nor the time record happens.
        try{
        JSONObject resp = new JSONObject(result);
        int newVersionCode = resp.getInt("versionCode");
        String newVersionName = resp.getString("versionName");

        int oldVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;

        // Only a strictly higher server code prompts, e.g. installed 5 against server 6 prompts,
        // while 5 against 5 just records the time.
        if (oldVersionCode < newVersionCode){
        	 AppUtils.promptUpdate(context, newVersionName, newVersionCode);
        }else{
             AppUtils.saveUpdateTime(context, "vCode", System.currentTimeMillis());
          }
        }catch(Exception je){
               je.printStackTrace();
          }
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return fetchLatestVersion();
	}

	@Override
	protected void onPostExecute(Object result) {
          checkVersion((String)result);
	}
}
