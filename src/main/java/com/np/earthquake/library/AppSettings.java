/*
 * Wraps the app's default SharedPreferences, seeding first-run defaults on construction and
 * writing each value synchronously.
 */
package com.np.earthquake.library;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppSettings {
   SharedPreferences preferences;
   Context context;
   
   
   public AppSettings(Context context){
	   this.context = context;
	   preferences = PreferenceManager.getDefaultSharedPreferences(context);
	   setDefaults();
   }
   
   /**
    * Seeds "subscribe" and "sound" as true and "gcm" as the string "[]", but only for keys not yet
    * present, so values changed later survive every new construction.
    */
   public void setDefaults(){
	   if (!hasKey("subscribe"))
		   saveBoolean("subscribe",true);   
	   if (!hasKey("gcm"))
		   saveString("gcm", "[]");
	   if (!hasKey("sound"))
		   saveBoolean("sound", true);
   }
   
   public boolean hasKey(String key) {
	   return preferences.contains(key);
   }
   
   public boolean saveString(String key, String value){
	   // commit() writes synchronously and returns whether the write succeeded; each save opens
	   // its own editor.
	   return preferences.edit().putString(key, value).commit();  
   }
   
   public boolean saveBoolean(String key, boolean value){
	   return preferences.edit().putBoolean(key, value).commit();  
   }
   
   public boolean getBoolean(String key) {
	   // Returns false when the key has never been stored.
	   return preferences.getBoolean(key, false);
   }
}
