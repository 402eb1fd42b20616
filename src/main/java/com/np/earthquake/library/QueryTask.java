/*
 * Background task that fetches one table's data from the server for a ContentLoader. fetchData
 * runs on the worker thread and picks the request by table name; the result returns on the UI
 * thread, where "moreapps" text goes straight to the loader's callback and every other table goes
 * through parseAndCache for caching.
 */
package com.np.earthquake.library;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

@SuppressLint("NewApi")
public class QueryTask extends AsyncTask {
	   String table;
	   int start = 0;
	   ArrayList params;
	   final ContentLoader owner;

	   QueryTask(ContentLoader loader, String table, int start){
		    owner = loader;
		   	this.table = table;
		   	this.start = start;
	   }
	   
	   /**
	    * "newsvideo" and "gallery" post paged requests for 20 items from offset start; "moreapps"
	    * is a plain GET of a static JSON page. Any other table name posts an empty form.
	    */
	   protected String fetchData(Void... unused) {
		    ConnectivityChecker checker = new ConnectivityChecker();
		    params = new ArrayList();
		    
		    if ("newsvideo".equals(table)){
				params.add(new BasicNameValuePair("action", "get_videos"));
				params.add(new BasicNameValuePair("show", "earthquake-in-nepal"));
				params.add(new BasicNameValuePair("limit", "20"));
				params.add(new BasicNameValuePair("start", String.valueOf(start)));
			}
			else if ("gallery".equals(table)){
				params.add(new BasicNameValuePair("action", "gallery"));
				params.add(new BasicNameValuePair("type", "EarthquakeNepal"));
				params.add(new BasicNameValuePair("limit", "20"));
				params.add(new BasicNameValuePair("start", String.valueOf(start)));
				
			}else if ("moreapps".equals(table)){
				// just get the json file from server via get request
				return checker.httpGet("https://api.quakeapp.example/pages/moreapps.json");
			  }
		    
		    return checker.httpPost("https://api.quakeapp.example/v2/", params);
		}
		
		protected void deliverResult(String result) {
             super.onPostExecute(result);
             
             // "moreapps" is not cached, so its raw text, including the connection-error JSON,
             // reaches the callback unchanged with mode 1.
             if (table.equals("moreapps"))
				 owner.callback.onDataLoaded(table, result, 1);
			 else
				 owner.parseAndCache(table, result, start);
        }

		@Override
		protected Object doInBackground(Object[] params) {
			// The execute() arguments are ignored; all inputs come from the constructor.
			return fetchData();
		}

		@Override
		protected void onPostExecute(Object result) {
			deliverResult((String)result);
		}
   }
