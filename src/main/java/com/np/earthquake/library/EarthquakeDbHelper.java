/*
 * Keeps local SQLite copies of gallery and newsvideo rows and hands them back as JSON arrays of
 * string values. Each public call opens the database, does its work and closes it again. Rows come
 * in as JSON objects whose keys become column names. onCreate builds both tables from a small JSON
 * schema, and onUpgrade drops and rebuilds them.
 */
package com.np.earthquake.library;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EarthquakeDbHelper extends SQLiteOpenHelper
{
	Context context;
	public EarthquakeDbHelper(Context context)
	{
		// Raising this version number makes SQLite call onUpgrade on existing installs, which
		// wipes both tables.
		super(context, "earthquakenepal", null, 2);
		this.context = context;
	}
	
	// converts every row to a JSON object, skipping the first (_ids) column
	private JSONArray cursorToJson(Cursor cursor)
	{
		JSONArray rows = new JSONArray();		
		if (cursor.moveToFirst())
		{
			do 
			{
				JSONObject obj = new JSONObject();
				String columns[] = cursor.getColumnNames();
				
				// Column 0 is the autoincrement _ids key, which every table from onCreate puts
				// first.
				for (int i = 1; i < cursor.getColumnCount(); i++) 
				{
					try 
					{
						// Every value is read as a string. A null column is dropped from the
						// object, because org.json removes a key that is put with null.
						obj.put(columns[i], cursor.getString(i));
					} 
					catch (JSONException e) 
					{
						e.printStackTrace();
					}
				}
				
				rows.put(obj);
				
			} while (cursor.moveToNext());
		}
		cursor.close();
		return rows;
	}
	
	public JSONArray getGalleryItems()
	{
		SQLiteDatabase db=getReadableDatabase();
		// Newest gallery entries come first, ordered by their numeric id.
		JSONArray result=cursorToJson(db.rawQuery("SELECT * FROM gallery ORDER BY id DESC", null));
		db.close();
		return result;
	}

	public JSONArray getNewsVideos(int limit)
	{
		SQLiteDatabase db=getReadableDatabase();
		// The limit argument is used as the offset in SQLite's LIMIT offset,count. So 0 gives rows
		// 1 to 20, and 20 gives rows 21 to 40. Ties on published_date fall back to id.
		JSONArray result=cursorToJson(db.rawQuery("SELECT * FROM newsvideo ORDER BY published_date DESC, id DESC LIMIT " + limit + ",20", null));
		db.close();
		return result;
	}

	
	public void logMessage(String msg)
	{
	}
	
	public void insertRow(String table,JSONObject obj)
	{
		logMessage("original Obj = "+obj.toString());
		SQLiteDatabase db=getWritableDatabase();
		ContentValues values=new ContentValues();
		Iterator<String> keys=obj.keys();
		while(keys.hasNext())
		{
			String key=keys.next();
			String value="";
			try
			{
				// If a key cannot be read as a string, the empty string is stored for it.
				value=obj.getString(key);
			}
			catch(JSONException e)
			{
				e.printStackTrace();
			}
			values.put(key, value);
		}
		// The JSON keys must match the table's columns. The autoincrement _ids column is filled by
		// SQLite.
		db.insert(table, null, values);
		db.close();
	}
	
	public boolean hasRow(String table,String key,String value)
	{
		SQLiteDatabase db = getReadableDatabase();
		// The column name is joined into the SQL, while the value is bound as a parameter.
		Cursor c = db.query(table, null, key+"=?", new String[]{value}, null, null, null, null);
		boolean exists = c.moveToFirst();
		c.close();
		db.close();
		return exists;
	}
	
	public void deleteRows(String table,String key,String id)
	{
		SQLiteDatabase db = getWritableDatabase();
		// A null key deletes every row in the table. Otherwise only rows whose key column equals
		// id are deleted.
		if(key==null)
			db.delete(table, null, null);
		else
			db.delete(table,key+"=?",new String[]{id});
		db.close();
	}
	
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		try 
		{
			JSONObject schema=
					new JSONObject(
							"{"+
								"gallery: {"+
															"id:null,"+
															"name:null,"+
															"img:null"+
														"},"+
								"newsvideo:{"+
															"id:null,"+
															"name:null,"+
															"thumbnail:null,"+
															"slug:null,"+
															"published_date:null,"+
															"parts:null"+
														"}"+
							"}"
							);
			
			Iterator<String> keys = schema.keys();
			
			while(keys.hasNext())
			{
				String table = keys.next();
				// Each table has its own try, so a failure on one table does not stop the other
				// from being created.
				try 
				{
					JSONObject fieldMap = schema.getJSONObject(table);
					
					// The extra _ids column gives every row a local key, separate from the feed's
					// own id.
					String query = "CREATE TABLE IF NOT EXISTS `" + table + "`(`_ids` INTEGER PRIMARY KEY AUTOINCREMENT";
					
					Iterator<String> fields = fieldMap.keys();
					
					while(fields.hasNext())
					{
						String field = fields.next();
						
						// Only the id column is INTEGER, and every other column is TEXT. This lets
						// the ORDER BY id sorts compare numbers.
						query+=", `"+field+"` "+(field.equals("id") ? "INTEGER" : "TEXT");
					}
					
					query+=" )";
					
					logMessage("onCreate query "+ query);					
					db.execSQL(query);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		} 
		catch (Exception e1)
		{
			e1.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
		// The saved update times are zeroed at the same time as both tables are dropped and
		// rebuilt empty by onCreate.
		AppUtils.saveUpdateTime(context, "videos", 0L);
		AppUtils.saveUpdateTime(context, "photos", 0L);
		db.execSQL("DROP TABLE IF EXISTS newsvideo");
		db.execSQL("DROP TABLE IF EXISTS gallery");
		onCreate(db);
	}

}
