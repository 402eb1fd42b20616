/*
 * Checks for an active network and performs blocking HTTP GET and form-encoded POST requests with
 * the Apache client, returning the response body as text. Any failure becomes a fixed JSON error
 * string instead of an exception, so callers always receive text they can try to parse.
 */
package com.np.earthquake.library;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class ConnectivityChecker {
	/**
	 * Only checks that an active network exists; its connected state is not examined.
	 */
	public static boolean isOnline(Context context){
        ConnectivityManager connManager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        return (networkInfo != null);
	    }
	
	/**
	 * Blocks the calling thread until the response body is read, so it is run from background
	 * tasks; a new client is built for each call.
	 */
	public String httpGet(String url){
		String output = "";
        try {
			HttpGet get = new HttpGet(url);
			HttpClient client = new DefaultHttpClient();
			HttpResponse resp = client.execute(get);
		    output = EntityUtils.toString(resp.getEntity());
		} catch (Exception e) {
		    // The error text is valid JSON with only a "type" field, so
		    // ContentLoader.parseAndCache finds no "data" array and reports "[]" instead of
		    // crashing.
		    output = "{\"type\":\"connection error\"}";
		    e.printStackTrace();
		}
        return output;
	}
	
	public String httpPost(String url, ArrayList params){
		String output = "";
        try {
			HttpPost post = new HttpPost(url);
			HttpClient client = new DefaultHttpClient();
			// params is sent as a form-encoded body and is expected to hold name/value pairs such
			// as the BasicNameValuePair items QueryTask builds.
			post.setEntity(new UrlEncodedFormEntity(params));
			HttpResponse resp = client.execute(post);
		    output = EntityUtils.toString(resp.getEntity());
		} catch (Exception e) {
		    output = "{\"type\":\"connection error\"}";
		    e.printStackTrace();
		}
        
        return output;
	}
	
}
