/*
 * Gives the app one SQLite database file and routes every read and write to a set of per-table
 * helper objects. Each public method opens the database through the inherited helper and hands it
 * to the matching table object, and many of those table methods close it again when done, so each
 * call works on a freshly opened handle. When the file is first created, onCreate rebuilds the
 * table objects on the new database and seeds seven goal rows. Some lookups catch every exception
 * and return 0 or null instead. writeToSD copies the raw database file to external storage.
 */
package com.aldalor.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import com.selberix.objModel.NT_FoodBean;
import com.selberix.objModel.NT_GoalBean;
import com.selberix.objModel.NT_SearchBean;
import com.selberix.objModel.NT_UserInfoBean;
import com.selberix.objModel.NT_WaterBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class DatabaseHandler extends SQLiteOpenHelper
{
	/**
	 * Passed to SQLiteOpenHelper; raising it makes the helper call onUpgrade, which does nothing
	 * here, so no existing table would be altered.
	 */
	private static final int DATABASE_VERSION = 1;
	/**
	 * File name under the app's database directory; writeToSD resolves the same name to find the
	 * file it copies.
	 */
	private static final String DATABASE_NAME = "NUTRITION_TRACKER_DB";
	
	
	private Table_Meal2 mMealTable2;
	private My_Table_Meal2 mMytableMeal2;
	
	private Table_Goal mTable_Goal;
	
	private Table_Water mWaterTable;
	private Table_Cookie mCookieTable;
	private Table_UserInfo mUserInfoTable;
	private Table_Search mTable_Search;
	private Context mContext;
	
	public DatabaseHandler(Context context)
    {
		super(context,DATABASE_NAME,null,DATABASE_VERSION);
		mContext=context;
		
		// These instances hold no database and only serve the later query and insert calls;
		// onCreate replaces them with instances built on the newly created database.
		mMealTable2=new Table_Meal2();
		mMytableMeal2=new My_Table_Meal2();
		
		mTable_Goal=new Table_Goal();
		mWaterTable=new Table_Water();
		mCookieTable=new Table_Cookie();
		mUserInfoTable=new Table_UserInfo();
		
		mTable_Search=new Table_Search();
    }
	
	/**
	 * Runs only when the database file does not exist yet, during the first getWritableDatabase or
	 * getReadableDatabase call. Table_Goal and Table_Cookie run their CREATE TABLE in the
	 * constructor that takes the database.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	
		/* meal table */
		mMealTable2=new Table_Meal2(db);
		
		/* my table meal */
		mMytableMeal2=new My_Table_Meal2(db);
		
		/* goal table */
		mTable_Goal=new Table_Goal(db);
		
		/* water table */
		mWaterTable=new Table_Water(db);
		
		/* cookie table */
		mCookieTable=new Table_Cookie(db);
		
		/* user info table */
		mUserInfoTable=new Table_UserInfo(db);
	
		/* search table */
		mTable_Search=new Table_Search(db);
		
		// Seeds one row per nutrient with value "0". Table_Goal.setValues only updates rows that
		// already exist, so these rows are what later goal edits change. addGoal leaves the
		// database open, which lets it run seven times on the database still being created. A
		// failure is logged, and the rows inserted before it stay.
		try
		{
			NT_GoalBean goalObj1=new NT_GoalBean("", "Calories", "0");
			mTable_Goal.addGoal(db, goalObj1);

			NT_GoalBean goalObj11=new NT_GoalBean("", "Protein", "0");
			mTable_Goal.addGoal(db, goalObj11);
			
			NT_GoalBean goalObj12=new NT_GoalBean("", "Carbs", "0");
			mTable_Goal.addGoal(db, goalObj12);
			
			NT_GoalBean goalObj13=new NT_GoalBean("", "Sugar", "0");
			mTable_Goal.addGoal(db, goalObj13);
			
			NT_GoalBean goalObj14=new NT_GoalBean("", "Fat", "0");
			mTable_Goal.addGoal(db, goalObj14);
			
			NT_GoalBean goalObj15=new NT_GoalBean("", "Water", "0");
			mTable_Goal.addGoal(db, goalObj15);
			
			NT_GoalBean goalObj16=new NT_GoalBean("", "Fiber", "0");
			mTable_Goal.addGoal(db, goalObj16);
			
		}
		catch(Exception e)
		{
			Log.e("",e.toString());
		}
	
		
	}

	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
	   
	}
	
	/*------------------- Meal2 Table ----------------------*/
	public void addFood2(NT_FoodBean foodObj,Context context)
	{
		// Each wrapper like this opens the database and passes it on; the table method decides
		// whether to close it.
		SQLiteDatabase db=this.getWritableDatabase();
		mMealTable2.addFood(db,foodObj,context);
	}
	public void addMyFood2(NT_FoodBean foodObj,Context context)
	{
		SQLiteDatabase db=this.getWritableDatabase();
		mMytableMeal2.addFood(db,foodObj,context);
	}
	
	public ArrayList<NT_FoodBean> getMyFood2List()
	{
		SQLiteDatabase db=this.getWritableDatabase();
		return mMytableMeal2.getMyFoodList(db);
		
	}
	
	
	/*----------------- Goal Table -----------------------*/
	public void addGoal(NT_GoalBean totalGoalObj)
	{
		SQLiteDatabase db=this.getWritableDatabase();
		mTable_Goal.addGoal(db,totalGoalObj);
	}
	
	/*----------------- WaterTable -----------------------*/
	public void addWater(NT_WaterBean waterObj)
	{
		SQLiteDatabase db=this.getWritableDatabase();
		mWaterTable.addWater(db,waterObj);
	}
	
	/*----------------- CookieTable -----------------------*/
		public void addcookie(NT_WaterBean waterObj)
		{
			SQLiteDatabase db=this.getWritableDatabase();
			mCookieTable.addCookie(db,waterObj);
		}
		
	/*-----------------UserInfo Table -----------------------*/
	public void addUserInfo(NT_UserInfoBean userInfoBean)
	{  	
		SQLiteDatabase db=this.getWritableDatabase();
		mUserInfoTable.addUserInfo(db,userInfoBean);
	}
	public void deleteUserInfo()
	{
		SQLiteDatabase db=this.getWritableDatabase();
		mUserInfoTable.deleteUserInfo(db);
	}
	
	/*-----------------Search Table -----------------------*/
	public void addSearchedFood(NT_SearchBean searchObj)
	{
		// Hands over the helper itself rather than an open database, so Table_Search opens it on
		// its own.
		mTable_Search.addSearchedFood(this,searchObj);
	}
	
	/**
	 * Returns 0 when the lookup throws, which a caller cannot tell apart from a real zero total.
	 */
	public int getSummaryMealObj(String strDate,String columnName)
	{
		int num=0;
		try
		{
			SQLiteDatabase db=this.getReadableDatabase();
			num=mMealTable2.getSummaryMealObj(db, strDate,columnName);
		}
		catch(Exception e)
		{
			Log.d("",e.toString());
		}
		return num;
	}
	
	/**
	 * Returns null when the lookup throws, so callers must check for null before iterating.
	 */
	public ArrayList<NT_FoodBean> getMealObjList(String date,String type)
	{
		ArrayList<NT_FoodBean> foodList=null;
		try
		{
			SQLiteDatabase db=this.getReadableDatabase();
			foodList=mMealTable2.getMealObjList(db,date,type);
		}
		catch(Exception e)
		{
			Log.e("",e.toString());
		}
		return foodList;
	}
	
	public NT_WaterBean getWaterObj(String strDate)
	{
		SQLiteDatabase db=this.getReadableDatabase();
		return mWaterTable.getWater(db,strDate);
	}
	
	public NT_WaterBean getCookieObj(String strDate)
	{
		SQLiteDatabase db=this.getReadableDatabase();
		return mCookieTable.getCookie(db,strDate);
	}
	
	/**
	 * Returns "" when no goal row has this key.
	 */
	public String getValues(String key)
	{
		SQLiteDatabase db=this.getReadableDatabase();
		return mTable_Goal.getValues(db,key);
	}
	/**
	 * Only changes a value whose key row already exists, such as the seven seeded in onCreate.
	 */
	public void setValues(String Key,String Value)
	{
		SQLiteDatabase db=this.getReadableDatabase();
		mTable_Goal.setValues(db,Key,Value);
	}
	public String getAverageInfoFields(String fieldName)
	{
		SQLiteDatabase db=this.getReadableDatabase();
		return mMealTable2.getAverageInfoFields(db,fieldName);
	
	}
	public ArrayList<NT_FoodBean> getTrendsMealObjList()
	{
		SQLiteDatabase db=this.getReadableDatabase();
		return mMealTable2.getTrendsMealObjList(db);
		
	}
	public String getAverageMonthInfoFields(String fieldName)
	{
		SQLiteDatabase db=this.getReadableDatabase();
		return mMealTable2.getAverageMonthInfoFields(db,fieldName);
	
	}
	public void deleteRecentFrequent(String itemId)
	{
		SQLiteDatabase db=this.getReadableDatabase();
		mTable_Search.deleteSearchFood(db,itemId);
	
	}
	
	public ArrayList<String> getRecent()
	{
		SQLiteDatabase db=this.getReadableDatabase();
		return mTable_Search.getRecent(db);
		
	}
	public ArrayList<String> getFrequent()
	{
		SQLiteDatabase db=this.getReadableDatabase();
		return mTable_Search.getFrequent(db);
	}
	
	/**
	 * Returns 0 when the query throws, the same as an empty day.
	 */
	public int getGraphMealObj(int monthCounter,int dayCounter, String columnName)
	{
		int num=0;
		try
		{
			SQLiteDatabase db=this.getReadableDatabase();
			num=mMealTable2.getGraphMealObj(db,monthCounter,dayCounter,columnName);
		}
		catch(Exception e)
		{
			Log.e("",e.toString());
		}
		return num;
	}
	
	/**
	 * Errors are logged and swallowed; the caller gets no sign that the update failed.
	 */
	public void updateWaterTable(NT_WaterBean waterObj)
	{
		try
		{
			SQLiteDatabase db = this.getWritableDatabase();
			mWaterTable.updateWaterTable(db,waterObj);
		}
		catch(Exception e)
		{
			Log.d("",e.toString());
		}
	}
	public void updateCookieTable(NT_WaterBean waterObj)
	{
		try
		{
			SQLiteDatabase db = this.getWritableDatabase();
			mCookieTable.updateCookieTable(db,waterObj);
		}
		catch(Exception e)
		{
			Log.d("",e.toString());
		}
	}
	/**
	 * Copies the database file byte for byte to the root of external storage. It does nothing if
	 * that directory cannot be written. An I/O error during the copy is thrown to the caller.
	 */
	public void writeToSD() throws IOException 
	{
		
		/* original db which is in app  package */
   
		String DB_PATH = mContext.getDatabasePath(DATABASE_NAME).toString();
	    
		
		/* sd location */
		
		File sd = new File(Environment.getExternalStorageDirectory()
                .toString());
		
		
		/* check sd is write able or not */
		
	    if (sd.canWrite()) 
	    {
	      // Fixed name, so each backup replaces the one before it.
	      String backupDBName = "BACK_UP_DB.db";
	      File currentDB = new File(DB_PATH);
	      File backupDB = new File(sd, backupDBName);

	      
	      /* if backed up db is already exist 
	       * delete that
	       * */
	      if (backupDB.exists()) 
	      {
	    	  backupDB.delete();
	      }
       
	      // If the database file does not exist yet, nothing is copied, and any earlier backup has
	      // already been deleted above.
	      if (currentDB.exists())
	      {
	    	  // Both channels are closed whether the copy succeeds or throws.
	    	  try (FileChannel src = new FileInputStream(currentDB).getChannel();
	    	       FileChannel dst = new FileOutputStream(backupDB).getChannel()) {
	    	      // Copies src.size() bytes starting at position 0 of the new destination file,
	    	      // i.e. the whole database as it is at this moment.
	    	      dst.transferFrom(src, 0, src.size());
	    	  }
	      }
	    }
	}
	
	
	public void deleteFoodInfo2(NT_FoodBean ntFoodObj)
	{
		SQLiteDatabase db=this.getWritableDatabase();
		mMealTable2.deleteFoodInfo(db,ntFoodObj);
	}
	
	public void deleteWaterInfo(NT_WaterBean ntWaterObj)
	{
		SQLiteDatabase db=this.getWritableDatabase();
		mWaterTable.deleteWaterInfo(db,ntWaterObj);
	}
	
	/**
	 * Returns null when the lookup throws.
	 */
	public NT_FoodBean getMealObjID(String ID)
	{
		NT_FoodBean foodObj=null;
		try
		{
			SQLiteDatabase db=this.getReadableDatabase();
			foodObj=mMealTable2.getMealObjID(db,ID);
		}
		catch(Exception e)
		{
			Log.d("",e.toString());
		}
		return foodObj;
	}
	
	/**
	 * Same as getMealObjID, but reads from the My_Table_Meal2 table object.
	 */
	public NT_FoodBean getMyMealObjID(String ID)
	{
		NT_FoodBean foodObj=null;
		try
		{
			SQLiteDatabase db=this.getReadableDatabase();
			foodObj=mMytableMeal2.getMealObjID(db,ID);
		}
		catch(Exception e)
		{
			Log.d("",e.toString());
		}
		return foodObj;
	}

}
