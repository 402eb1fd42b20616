/*
 * Holds one video's fields read from a JSON object. Each field is read in its own try, so a
 * missing or mistyped key leaves only that field at its default: empty string for thumbnail, 0 for
 * id and null for the rest.
 */
package com.np.earthquake.library;

import org.json.JSONObject;

public class VideoItem {
    String thumbnail = "";
    String name;
    int id;
    String slug;
    String publishedDate;
    String parts;

	public VideoItem(JSONObject json){
       try{
    	   id = json.getInt("id");
       }catch(Exception e){}
		
		try{
	    	name = json.getString("name");
	    }catch(Exception e){}
		
		try{
	    	thumbnail = json.getString("thumbnail");
	    }catch(Exception e){}
	   
	   try{
	    	slug = json.getString("slug");
	    }catch(Exception e){}
	   
	   try{
	    	publishedDate = json.getString("published_date");
	    }catch(Exception e){}
	   
	   try{
	    	parts = json.getString("parts");
	    }catch(Exception e){}
	   
	 }
	
	public String getName(){
		return name;
	}
	
	public String getThumbnail(){
		return thumbnail;
	}
	
	public String getPublishedDate(){
		return publishedDate;
	}
	
	public String getParts(){
		return parts;
	}
}
