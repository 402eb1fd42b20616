/*
 * Loads a named table either from the EarthquakeDbHelper cache or from the server through
 * QueryTask, and hands the JSON text to a DataCallback. loadTable picks the source: offline, or a
 * start of -1, reads the cache, otherwise an online query starts. When the query returns,
 * QueryTask calls parseAndCache, which upserts each row into the cache and then reports the
 * fetched array. The callback's mode is 0 for cached data and 1 for data from the network.
 */
package com.np.earthquake.library;

import android.content.Context;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContentLoader {
   Context context;
   EarthquakeDbHelper cache;
   DataCallback callback;
   
   public ContentLoader(Context context, DataCallback callback){
	    this.context = context;
		this.callback = callback;
	    cache = new EarthquakeDbHelper(context);
   }
   
   /**
    * Upserts by deleting any row with the same "id" before inserting; a bad row is logged and
    * skipped without stopping the rest. The callback gets the fetched array itself, or "[]" when
    * the response is not JSON or has no "data" array.
    */
   final void parseAndCache(String table, String result, int start){
	try {
		JSONObject json = new JSONObject(result);
		JSONArray dataArray = json.getJSONArray("data");
		for (int i = 0, len = dataArray.length(); i < len; i++) {
				 try {
					JSONObject rowData = dataArray.getJSONObject(i);
					if (cache.hasRow(table, "id", rowData.getString("id")))
						cache.deleteRows(table, "id", rowData.getString("id"));
					cache.insertRow(table, rowData);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
		}
		
		callback.onDataLoaded(table, dataArray.toString(), 1);
	} catch (Exception e1) {
		e1.printStackTrace();
		callback.onDataLoaded(table, "[]", 1);
	}		
}
  
  /**
   * A null context skips the query silently; when offline a short toast is shown instead.
   */
  private void queryOnline(String table, int start){
	  if (context != null){
		if (ConnectivityChecker.isOnline(context)){
             showStatus("Performing online query of table "+table);
			 new QueryTask(this, table, start).execute();
		}else{
			 Toast.makeText(context, "No internet connection", Toast.LENGTH_SHORT).show();
		}
	}
  }
  

public void showStatus(String message){
	  // no-op: status messages are not shown
}

 public void loadTable(String table, int start){
	  // A start of -1 forces a cache read even when online. Only "gallery" and "newsvideo" have
	  // cache readers; any other table name yields an empty array and therefore the toast.
	  if (!ConnectivityChecker.isOnline(context) || start == -1){
		      JSONArray jArray = new JSONArray();
		     if ("gallery".equals(table))
			     jArray = cache.getGalleryItems();
		     else if ("newsvideo".equals(table))
				jArray = cache.getNewsVideos(start);
		     
		     // An empty cache result is reported only by the toast; the callback is not called.
		     if (jArray.length() > 0){
			     callback.onDataLoaded(table, jArray.toString(), 0);
		      }else{
			     Toast.makeText(context, "No internet connection", Toast.LENGTH_LONG).show();
		      }
	  }else{
		     queryOnline(table, start);
	  }
  }
  
  /**
   * Skips the cache branch and always tries the network from offset 0.
   */
  public void loadTableFirstPage(String table){
	  queryOnline(table, 0);
  }
  
}
