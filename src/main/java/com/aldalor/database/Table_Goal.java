/*
 * Keeps named goal values as key/value text rows in GOAL_TABLE. The constructor that takes a
 * database creates the table. Rows are added with addGoal, read or changed by key with getValues
 * and setValues, and read or changed by id with getGoal and updateGoalTable. Every method except
 * addGoal closes the database it was handed.
 */
package com.aldalor.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberix.objModel.NT_GoalBean;

import java.util.ArrayList;

public class Table_Goal 
{
	
	/*----------------------- Goal Table ---------------------*/
	private static final String TABLE_GOAL = "GOAL_TABLE";
	private static final String KEY_ID 		="id";
	private static final String KEY_key 	="Key";
	private static final String KEY_value 	="Value";
	
	Table_Goal()
	{
		
	}
	
	/**
	 * Creates the three-column table; the id is the INTEGER PRIMARY KEY, which SQLite fills in on
	 * insert.
	 */
	Table_Goal(SQLiteDatabase db)
	{
		String CREATE_CONTACTS_TABLE = "CREATE TABLE " + 
				TABLE_GOAL + "("
				+ KEY_ID 		+ " INTEGER PRIMARY KEY,"
				+ KEY_key 		+ " TEXT,"
				+ KEY_value 	+ " TEXT"
				+ ")";
		db.execSQL(CREATE_CONTACTS_TABLE);
	}
	
/**
 * No id is put, so SQLite generates it. The database is left open, which allows several calls in a
 * row on the same handle, as onCreate does.
 */
public void addGoal(SQLiteDatabase db,NT_GoalBean totalCalcObj)
	{
		   ContentValues values = new ContentValues();
		   String key=totalCalcObj.getItem_Key();
		   String value=totalCalcObj.getItem_Value();
		   values.put(KEY_key, key);
		   values.put(KEY_value, value);
		   db.insert(TABLE_GOAL, null, values);
	}

	/**
	 * The id must exist: on an empty result moveToFirst finds no row, and getString has nothing to
	 * read.
	 */
	public NT_GoalBean getGoal(SQLiteDatabase db,int id)
	{
 
		Cursor cursor = db.query(TABLE_GOAL, new String[] { KEY_ID,
				KEY_key, KEY_value }, KEY_ID + "=?",
	            new String[] { String.valueOf(id) }, null, null, null, null);
		
		if(cursor != null)
		{
			cursor.moveToFirst();
		}
		
		NT_GoalBean calcObj = new NT_GoalBean(cursor.getString(0),
	            cursor.getString(1), cursor.getString(2));
		cursor.close();

		db.close();
	
		return calcObj;
	}
	

	public String getValues(SQLiteDatabase db,String key)
	{
		String value="";
		try 
		{
			// The lowercase value and key match the declared Value and Key columns because SQLite
			// column names are case-insensitive.
			String selectQuery = "SELECT  value from GOAL_TABLE where key = ?";
		 
	       Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(key) });
	      
	       // only the first matching row is used
	       
	       if (cursor.moveToFirst()) 
	       {
	    	   // Only the first match is used; with no match or an error the method returns "".
	    	   value=cursor.getString(0);
	       }
	       
	       cursor.close();
	       db.close();
		}
		catch(Exception e)
		{
	        Log.e("all_contact", "" + e);
		}
		
		
		return value;
	}
	
	public void setValues(SQLiteDatabase db,String Key,String Value)
	{
		try 
		{
			// Updates every row with this key. If no row has it, nothing happens and no row is
			// inserted, so the key must already exist.
			String selectQuery = "Update GOAL_TABLE set value = ? where key = ?";
		 
	       db.execSQL(selectQuery, new Object[] { String.valueOf(Value), String.valueOf(Key) });
	       db.close();
		}
		catch(Exception e)
		{
	        Log.e("all_contact", "" + e);
		}
	}
	
	public ArrayList<NT_GoalBean> getGoalList(SQLiteDatabase db)
	{ 
		ArrayList<NT_GoalBean> contact_list = new ArrayList<NT_GoalBean>();
		// Select All Query
		try 
		{
			String selectQuery = "SELECT  * FROM " + TABLE_GOAL;
		 
	       Cursor cursor = db.rawQuery(selectQuery, null);
	      
	       //looping through all rows and adding to list
	       if (cursor.moveToFirst()) 
	       {
	    	   do 
	    	   {
		   			NT_GoalBean contact = new NT_GoalBean(cursor.getString(0), 
		    						cursor.getString(1),cursor.getString(2));
		   			contact_list.add(contact);
	    	   } while (cursor.moveToNext());
	       }
	     
	       
	       cursor.close();
	       db.close();
		}
		catch(Exception e)
		{
	        Log.e("all_contact", "" + e);
		}

		return contact_list;
	}

	/**
	 * Returns the number of rows changed, 0 when no row has that id.
	 */
	public int updateGoalTable(SQLiteDatabase db,NT_GoalBean totalGoalObj)
	{
		   ContentValues values = new ContentValues();
		   String item_id=totalGoalObj.getItem_ID();
		   String key=totalGoalObj.getItem_Key();
		   String value=totalGoalObj.getItem_Value();
		   
		   values.put(KEY_key, key);
		   values.put(KEY_value, value);
		
		    int rows = db.update(TABLE_GOAL, values, KEY_ID + " = ?",
		            new String[] { item_id });
		    db.close();
		    return rows;
		
	}
}
