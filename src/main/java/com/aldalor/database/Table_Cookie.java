/*
 * Stores rows of twelve text slots, w0 to w11, plus a date, in COOKIE_TABLE, reading and writing
 * them through NT_WaterBean. The constructor that takes a database creates the table, and the
 * no-argument one serves later calls. Rows are inserted with a generated id, found by date or read
 * in full, and updated or deleted by id. Each method closes the database it was handed once its
 * work succeeds, so the caller must reopen it for the next call.
 */
package com.aldalor.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberix.objModel.NT_WaterBean;

import java.util.ArrayList;

public class Table_Cookie 
{
	/*-------------------------- cookie Table ----------------------------*/
	private static final String TABLE_COOKIE = "COOKIE_TABLE";
	
	private static final String KEY_ID 		="id";
	private static final String KEY_date 	="date";
	/**
	 * The twelve slot columns are all TEXT, so each bean value is stored exactly as the string it
	 * holds.
	 */
	private static final String KEY_w0 		="w0";
	private static final String KEY_w1 		="w1";
	private static final String KEY_w2 		="w2";
	private static final String KEY_w3 		="w3";
	private static final String KEY_w4 		="w4";
	private static final String KEY_w5 		="w5";
	private static final String KEY_w6 		="w6";
	private static final String KEY_w7 		="w7";
	private static final String KEY_w8 		="w8";
	private static final String KEY_w9 		="w9";
	private static final String KEY_w10		="w10";
	private static final String KEY_w11 	="w11";
	
	Table_Cookie()
	{
		
	}
	
	/**
	 * Column order here is id, w0 to w11, date. getTotalCookieList reads with SELECT * and relies
	 * on that order to map cursor indexes to bean fields.
	 */
	Table_Cookie(SQLiteDatabase db)
	{
		String CREATE_CONTACTS_TABLE = "CREATE TABLE " + 
				TABLE_COOKIE + "("
				+ KEY_ID 	+ " INTEGER PRIMARY KEY,"
				+ KEY_w0 	+ " TEXT,"
				+ KEY_w1 	+ " TEXT,"
				+ KEY_w2 	+ " TEXT,"
				+ KEY_w3 	+ " TEXT,"
				+ KEY_w4 	+ " TEXT,"
				+ KEY_w5 	+ " TEXT,"
				+ KEY_w6 	+ " TEXT,"
				+ KEY_w7 	+ " TEXT,"
				+ KEY_w8 	+ " TEXT,"
				+ KEY_w9 	+ " TEXT,"
				+ KEY_w10 	+ " TEXT,"
				+ KEY_w11 	+ " TEXT,"
				+ KEY_date 	+ " TEXT" 
				+ ")";
		db.execSQL(CREATE_CONTACTS_TABLE);
	}
	
	

	/**
	 * The id is not set, so SQLite assigns the INTEGER PRIMARY KEY, and the bean's item id is
	 * ignored. Nothing here prevents two rows with the same date; getCookie would read only the
	 * first one it returns.
	 */
	public void addCookie(SQLiteDatabase db,NT_WaterBean waterObj)
	{
		   ContentValues values = new ContentValues();
			
		   String w0Str=waterObj.getKEY_w0();
		   String w1Str=waterObj.getKEY_w1();
		   String w2Str=waterObj.getKEY_w2();
		   String w3Str=waterObj.getKEY_w3();
		   String w4Str=waterObj.getKEY_w4();
		   String w5Str=waterObj.getKEY_w5();
		   String w6Str=waterObj.getKEY_w6();
		   String w7Str=waterObj.getKEY_w7();
		   String w8Str=waterObj.getKEY_w8();
		   String w9Str=waterObj.getKEY_w9();
		   String w10Str=waterObj.getKEY_w10();
		   String w11Str=waterObj.getKEY_w11();
		   String dateStr=waterObj.getKEY_date();
		   
		   values.put(KEY_w0, w0Str);
		   values.put(KEY_w1, w1Str);
		   values.put(KEY_w2, w2Str);
		   values.put(KEY_w3, w3Str);
		   values.put(KEY_w4, w4Str);
		   values.put(KEY_w5, w5Str); 
		   values.put(KEY_w6, w6Str);
		   values.put(KEY_w7, w7Str);
		   values.put(KEY_w8, w8Str);
		   values.put(KEY_w9, w9Str);
		   values.put(KEY_w10, w10Str);
		   values.put(KEY_w11, w11Str);
		   values.put(KEY_date, dateStr);
		    
		   db.insert(TABLE_COOKIE, null, values);
		   db.close();
		
	}
	
	/**
	 * Returns null when no row has this exact date string.
	 */
	public NT_WaterBean getCookie(SQLiteDatabase db, String strDate)
	{
		Cursor cursor = db.query(TABLE_COOKIE, new String[] { 
				KEY_ID,
				KEY_w0,
				KEY_w1,
				KEY_w2,
				KEY_w3,
				KEY_w4,
				KEY_w5,
				KEY_w6,
				KEY_w7,
				KEY_w8,
				KEY_w9,
				KEY_w10,
				KEY_w11,
				KEY_date }, 
				KEY_date + "=?",
	            new String[] { strDate }, null, null, null, null);
		
		NT_WaterBean calcObj=null;
		
		if(cursor != null)
		{	
	    	if(cursor.getCount()>0)
	    	{
	    	cursor.moveToFirst();
		    // Indexes 0 to 13 follow the projection above: 0 is id, 1 to 12 are w0 to w11, and 13
		    // is date, in the order the NT_WaterBean constructor takes them.
		    calcObj = new NT_WaterBean(cursor.getString(0), 
		    						cursor.getString(1),
		    						cursor.getString(2),
		    						cursor.getString(3),
		    						cursor.getString(4),
		    						cursor.getString(5),
		    						cursor.getString(6),
		    						cursor.getString(7),
		    						cursor.getString(8),
		    						cursor.getString(9),
		    						cursor.getString(10),
		    						cursor.getString(11),
		    						cursor.getString(12),
		    						cursor.getString(13));
	    	}
		}
		
		cursor.close();
		db.close();
	
		return calcObj;
	}
	
	/**
	 * Returns every row in the order SQLite returns them. On an exception it logs the error and
	 * returns whatever was collected before the failure, possibly an empty list.
	 */
	public ArrayList<NT_WaterBean> getTotalCookieList(SQLiteDatabase db)
	{
		ArrayList<NT_WaterBean> contact_list = new ArrayList<NT_WaterBean>();
		// Select All Query
		try 
		{
			String selectQuery = "SELECT  * FROM " + TABLE_COOKIE;
		 
	       Cursor cursor = db.rawQuery(selectQuery, null);
	      
	       //looping through all rows and adding to list
	       if (cursor.moveToFirst()) 
	       {
	    	   do 
	    	   {
		   			NT_WaterBean calcObj = new NT_WaterBean(cursor.getString(0), 
		    						cursor.getString(1),
		    						cursor.getString(2),
		    						cursor.getString(3),
		    						cursor.getString(4),
		    						cursor.getString(5),
		    						cursor.getString(6),
		    						cursor.getString(7),
		    						cursor.getString(8),
		    						cursor.getString(9),
		    						cursor.getString(10),
		    						cursor.getString(11),
		    						cursor.getString(12),
		    						cursor.getString(13));
		   			contact_list.add(calcObj);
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
	 * Matches the row by item id and overwrites all twelve slots and the date. An id with no row
	 * changes nothing.
	 */
	public void updateCookieTable(SQLiteDatabase db,NT_WaterBean waterObj)
	{
		   ContentValues values = new ContentValues();
		   
		   String item_id=waterObj.getKEY_itemID();
		   String w0Str=waterObj.getKEY_w0();
		   String w1Str=waterObj.getKEY_w1();
		   String w2Str=waterObj.getKEY_w2();
		   String w3Str=waterObj.getKEY_w3();
		   String w4Str=waterObj.getKEY_w4();
		   String w5Str=waterObj.getKEY_w5();
		   String w6Str=waterObj.getKEY_w6();
		   String w7Str=waterObj.getKEY_w7();
		   String w8Str=waterObj.getKEY_w8();
		   String w9Str=waterObj.getKEY_w9();
		   String w10Str=waterObj.getKEY_w10();
		   String w11Str=waterObj.getKEY_w11();
		   String dateStr=waterObj.getKEY_date();
		   
		   values.put(KEY_w0, w0Str);
		   values.put(KEY_w1, w1Str);
		   values.put(KEY_w2, w2Str);
		   values.put(KEY_w3, w3Str);
		   values.put(KEY_w4, w4Str);
		   values.put(KEY_w5, w5Str); 
		   values.put(KEY_w6, w6Str);
		   values.put(KEY_w7, w7Str);
		   values.put(KEY_w8, w8Str);
		   values.put(KEY_w9, w9Str);
		   values.put(KEY_w10, w10Str);
		   values.put(KEY_w11, w11Str);
		   values.put(KEY_date, dateStr);
		    
		   db.update(TABLE_COOKIE, values, KEY_ID + " = ?",new String[] { item_id });
		   db.close();
	}
	
	/**
	 * Deletes the row whose id equals the bean's item id. Errors are logged, not thrown.
	 */
	public void deleteWaterInfo(SQLiteDatabase db,NT_WaterBean ntWaterObj)
	{
		try 
		{
			String selectQuery = "Delete FROM " + TABLE_COOKIE+ 
								 " where "+KEY_ID+" = ?";
		 
	       db.execSQL(selectQuery, new Object[] { String.valueOf(ntWaterObj.getKEY_itemID()) });
	       db.close();
		}
		catch(Exception e)
		{
	        Log.e("all_contact", "" + e);
		}
	}
}
