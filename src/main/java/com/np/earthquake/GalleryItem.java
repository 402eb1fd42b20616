/*
 * Turns a JSON array of objects into GalleryItem values, each holding the object's "name" and
 * "img" strings.
 */
package com.np.earthquake;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class GalleryItem {

	String name;
	String img;

	GalleryItem(JSONObject json) {
		// optString gives an empty string for a missing key, so neither field is ever null.
		name = json.optString("name");
		img = json.optString("img");
	}

	static List parseItems(String response) throws JSONException {
		JSONArray array = new JSONArray(response);
		List items = new ArrayList();
		for (int i = 0; i < array.length(); i++)
			items.add(new GalleryItem(array.getJSONObject(i)));
		return items;
	}

	public String getName() {
		return name;
	}

	public String getImageUrl() {
		return img;
	}
}
