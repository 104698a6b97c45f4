package com.jalvorio.solution.activity.modules;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import au.com.bytecode.opencsv.CSVWriter;

import com.aldalor.database.DatabaseHandler;
import com.selberix.main.R;
import com.selberix.objModel.NT_FoodBean;
import com.selberix.objModel.NT_UserInfoBean;
import com.selberix.util.PreferenceUtils;
import com.selberix.webService.CommonPostMethodBarriapp;
import com.selberix.webService.PostMethodInterface;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

/**
 * Dialog that builds a CSV export of the user's nutrient averages and goals and uploads it. The
 * file is written to the app's private cache folder, posted in the background and then deleted.
 */
public class NutritionChangeDialog3 extends Dialog {
	private Button btnViewCancel, btnViewSave;
	private Context mContext;
	private String mFileName="UserInfo.csv";
	public NutritionChangeDialog3(Context context) {
		super(context);
		setCancelable(true);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.nut_dialog_3);
		mContext = context;
		btnViewCancel = (Button)findViewById(R.id.change_nutCancelBtn);
    	btnViewSave = (Button)findViewById(R.id.change_nutSaveBtn);
    	
    	btnViewCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
    	
    	btnViewSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The name is refreshed on every save, but getFileName returns the same fixed name
				// each time, so every export overwrites the one before it.
				mFileName = getFileName();
				UploadAsyncTask mUploadAsyncTask = new UploadAsyncTask();
				mUploadAsyncTask.execute();
				// The dialog closes at once. The task keeps running with mContext, and its
				// progress dialog is shown on that context, not on this dialog.
				dismiss();
			}
		});
	}
	
	private class UploadAsyncTask extends AsyncTask<Void, Void, Void>
	{
		private String mResponceStr = "";
		private ProgressDialog mProgressDialog;
		@Override
		protected void onPreExecute() {
			mProgressDialog = ProgressDialog.show(mContext, "", "Loading", true);
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			DatabaseHandler databaseHandler = new DatabaseHandler(mContext);
			NT_UserInfoBean userInfoBean;
			// Both kinds of average and the meal section read from this one list. The day
			// counting in the helpers relies on rows for the same date being next to each other.
			ArrayList<NT_FoodBean> trendArrayList = databaseHandler.getTrendsMealObjList();
			try {
				String lifeTimeAvgCalo = getLifeTimeAvgInfo(trendArrayList,"totalMonthCalo");
				String lifeTimeAvgCarbohydrate = getLifeTimeAvgInfo(trendArrayList,"totalMonthCarbohydrate");
				String lifeTimeAvgFat = getLifeTimeAvgInfo(trendArrayList,"totalMonthFat");
				String lifeTimeAvgProtein = getLifeTimeAvgInfo(trendArrayList,"totalMonthProtein");
				String lifeTimeAvgFiber = getLifeTimeAvgInfo(trendArrayList,"totalFiber");
				
				String avgMonthCalo = getMonthAvgInfo(trendArrayList,"totalMonthCalo");
				String avgMonthCarbohydrate = getMonthAvgInfo(trendArrayList,"totalMonthCarbohydrate");
				String avgMonthFat = getMonthAvgInfo(trendArrayList,"totalMonthFat");
				String avgMonthProtein = getMonthAvgInfo(trendArrayList,"totalMonthProtein");
				String avgMonthFiber = getMonthAvgInfo(trendArrayList,"totalFiber");
				
				String user_name = 	PreferenceUtils.getUserName(mContext);
				String user_email = PreferenceUtils.getUserEmail(mContext);
				String user_phone = PreferenceUtils.getUserPhone(mContext);
				String TotalCalc = databaseHandler.getValues("Calories");
				String TotalProtein = databaseHandler.getValues("Protein");
				String TotalCarbs = databaseHandler.getValues("Carbs");
				String TotalFat = databaseHandler.getValues("Fat");
				// Reads the water goal, but the value is never used because the CSV has no water
				// rows.
				databaseHandler.getValues("Water");
				String TotalFiber = databaseHandler.getValues("Fiber");
				
				userInfoBean = new NT_UserInfoBean("",user_name,user_phone,
						user_email,lifeTimeAvgCalo,avgMonthCalo,TotalCalc,
						lifeTimeAvgCarbohydrate,avgMonthCarbohydrate,TotalCarbs,
						lifeTimeAvgFat,avgMonthFat,TotalFat,
						lifeTimeAvgProtein,avgMonthProtein,TotalProtein,
						lifeTimeAvgFiber,avgMonthFiber,TotalFiber);
				fillUserInfoTable(databaseHandler,userInfoBean,trendArrayList);
			} catch (Exception sqlEx) {
				Log.e("In Share ", sqlEx.getMessage(), sqlEx);
				// Nothing is uploaded without a fresh file; the empty reply shows no success toast.
				return null;
			}
			File file = new File(mContext.getCacheDir(), mFileName);
			PostMethodInterface commonPost = new CommonPostMethodBarriapp();
			// Runs on the background thread. The response is parsed later, in onPostExecute, on
			// the UI thread.
			mResponceStr = commonPost.nut_shareData(file, mFileName);
			// The file holds the user's name, email and phone, so it is not kept after the upload.
			file.delete();
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			Log.d("Response Str",mResponceStr);
			try {
				// A reply that is not JSON, or that lacks response.file_name, is swallowed by the
				// empty catch, and then no toast appears.
				JSONObject repoInfoJO = new JSONObject(mResponceStr);
				JSONObject resultParent = repoInfoJO.getJSONObject("response");
				String fileName = resultParent.getString("file_name");
				// Success is shown only when the server names the file that was sent.
				if(fileName.equalsIgnoreCase(mFileName))
				{
					Toast.makeText(mContext, "File Shared successfully.", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
			}
			// The progress dialog is dismissed on every path, because the catch above swallows all
			// parse errors; once the screen is destroyed, its window is already gone.
			if (!((Activity) mContext).isDestroyed()) mProgressDialog.dismiss();
		}
		
	}
	
	
	private void fillUserInfoTable(DatabaseHandler databaseHandler, NT_UserInfoBean userInfoBean, ArrayList<NT_FoodBean> meals) throws IOException {
		// Deleting first keeps the table at a single row, so the CSV gets one block of user
		// values.
		databaseHandler.deleteUserInfo();
		databaseHandler.addUserInfo(userInfoBean);
		createCsvFormate(databaseHandler, meals);
	}
	
	private void createCsvFormate(DatabaseHandler databaseHandler, ArrayList<NT_FoodBean> meals) throws IOException {
		File exportDir = mContext.getCacheDir();
		if (!exportDir.exists()) {
			exportDir.mkdirs();
		}
		File file = new File(exportDir, mFileName);
		file.createNewFile();
		CSVWriter csvWrite = new CSVWriter(new FileWriter(file));
		SQLiteDatabase db = databaseHandler.getReadableDatabase();
		// Column 0 of UserInfo_TABLE is skipped (see arrStr[j + 1]). Columns 1..18 must follow the
		// constructor order of NT_UserInfoBean, and that order must match the labels below.
		Cursor curCSV = db.rawQuery("SELECT * FROM UserInfo_TABLE", null);
		// One label per exported column: 3 user fields, then 5 nutrients × 3 values. That gives 3
		// + 15 = 18.
		int size = 18;
		// Row labels: user details, then daily average, month average and goal per nutrient
		String userInfoArray[] = new String[size];
		userInfoArray[0]="User_Name";
		userInfoArray[1]="User_Phone";
		userInfoArray[2]="User_Email";
		
		userInfoArray[3]="Avg_Daily_Calories";
		userInfoArray[4]="Avg_Month_Calories";
		userInfoArray[5]="Calories_Goal";
		
		userInfoArray[6]="Avg_Daily_Carbs";
		userInfoArray[7]="Avg_Month_Carbs";
		userInfoArray[8]="Carbs_Goal";
		
		userInfoArray[9]="Avg_Daily_Fat";
		userInfoArray[10]="Avg_Month_Fat";
		userInfoArray[11]="Fat_Goal";
		
		userInfoArray[12]="Avg_Daily_Protein";
		userInfoArray[13]="Avg_Month_Protein";
		userInfoArray[14]="Protein_Goal";
		
		userInfoArray[15]="Avg_Daily_Fiber";
		userInfoArray[16]="Avg_Month_Fiber";
		userInfoArray[17]="Fiber_Goal";
		while (curCSV.moveToNext()) {
			String arrStr[] = { 
					curCSV.getString(0), curCSV.getString(1), 
					curCSV.getString(2), curCSV.getString(3), 
					curCSV.getString(4), curCSV.getString(5), 
					curCSV.getString(6), curCSV.getString(7),
					curCSV.getString(8), curCSV.getString(9),
					curCSV.getString(10), curCSV.getString(11),
					curCSV.getString(12), curCSV.getString(13),
					curCSV.getString(14), curCSV.getString(15),
					curCSV.getString(16), curCSV.getString(17),
					curCSV.getString(18) };
			String[] valueArray;
			for (int j = 0; j < size; j++) {
				valueArray = new String[3];
				// One blank row is written before the first label of each table row.
				if(j==0)
				{
					valueArray[0] = "";
					valueArray[1] = "";
					valueArray[2] = "";
					csvWrite.writeNext(valueArray);
				}
				valueArray[0] = "";
				valueArray[1] = userInfoArray[j];
				valueArray[2] = arrStr[j + 1];
				csvWrite.writeNext(valueArray);
				// Two blank rows come after each group of three labels: after the user details and
				// after each nutrient except the last, fiber.
				if(j==2 || j==5 || j==8 || j==11 || j==14)
				{
					valueArray[0] = "";
					valueArray[1] = "";
					valueArray[2] = "";
					csvWrite.writeNext(valueArray);
					csvWrite.writeNext(valueArray);
				}
			}
		}
		// The meal section is appended after the user rows, even when the table is empty.
		writeMealInfo(csvWrite, meals);
		csvWrite.close();
		curCSV.close();
	}
	
	/**
	 * Appends, for each meal of the diary, its heading and one row per logged food: "name -
	 * serving", the calories of the servings logged and the date. The meal rows have four columns,
	 * while the other rows have three.
	 */
	private void writeMealInfo(CSVWriter csvWrite, ArrayList<NT_FoodBean> foods) {
		for (String meal : new String[] { "Breakfast", "Lunch", "Dinner", "Snacks" }) {
			putspacing(csvWrite, 2);
			String[] valueArray = new String[3];
			// Meal heading
			valueArray[0] = "";
			valueArray[1] = meal;
			valueArray[2] = "";
			csvWrite.writeNext(valueArray);
			putspacing(csvWrite, 1);
			// Meal values; the list holds the calories already multiplied by the servings
			for (NT_FoodBean food : foods) {
				if (!meal.equalsIgnoreCase(food.getNf_type())) continue;
				valueArray = new String[4];
				valueArray[0] = "";
				valueArray[1] = food.getItem_name() + " - " + food.getNf_serving_size_qty() + " " + food.getNf_serving_size_unit();
				valueArray[2] = food.getNf_calories() + " Calories";
				valueArray[3] = food.getNf_date();
				csvWrite.writeNext(valueArray);
			}
		}
	}

	/**
	 * Writes i empty three-column rows. An i of 0 or less writes nothing.
	 */
	private void putspacing(CSVWriter csvWrite, int i) {
		String[] valueArray = new String[3];
		valueArray[0] = "";
		valueArray[1] = "";
		valueArray[2] = "";
		for(int x=0;x<i;x++) {
			csvWrite.writeNext(valueArray);
		}
	}
	
	/**
	 * Average per distinct day over the whole list. A new day is counted only when the date
	 * differs from the row just before it.
	 */
	private String getLifeTimeAvgInfo(ArrayList<NT_FoodBean> trendArrayList,
			String type) {
		// For example, rows dated A, A, B with calories 100, 200, 300 give 600 / 2 days = 300.
		String dateStr = "";int  dayCounter = 0;float totalType=0;
		for (int i = 0; i < trendArrayList.size(); i++) {
			NT_FoodBean ntFoodObj = trendArrayList.get(i);
			if (!dateStr.equalsIgnoreCase(ntFoodObj.getNf_date())) {
				dateStr = ntFoodObj.getNf_date();
				++dayCounter;
			}
			// A value that is not numeric adds nothing, but its day is still counted.
			try {
				if (type.equalsIgnoreCase("totalMonthCalo")) {
					totalType += Float.parseFloat(ntFoodObj.getNf_calories());
				}else if (type.equalsIgnoreCase("totalMonthCarbohydrate")) {
					totalType += Float.parseFloat(ntFoodObj.getNf_total_carbohydrate());
				}else if (type.equalsIgnoreCase("totalMonthFat")) {
					totalType += Float.parseFloat(ntFoodObj.getNf_total_fat());
				}else if (type.equalsIgnoreCase("totalMonthProtein")) {
					totalType += Float.parseFloat(ntFoodObj.getNf_protein());
				}else if (type.equalsIgnoreCase("totalFiber")) {
					totalType += Float.parseFloat(ntFoodObj.getNf_dietary_fiber());
				}
			} catch (Exception e) {
			}
		}
		// An empty list gives 0/0 as a float, which is NaN, and casting NaN to int gives 0. The
		// result is cut off toward zero, not rounded.
		return ""+(int)(totalType/dayCounter);
	}

	/**
	 * Same as getLifeTimeAvgInfo, but only rows in the current calendar month (of this year) count
	 * toward both the total and the day count.
	 */
	private String getMonthAvgInfo(ArrayList<NT_FoodBean> trendArrayList,
			String type) {
		String dateStr = "";int  dayCounter = 0;float totalType=0;
		for (int i = 0; i < trendArrayList.size(); i++) {
			NT_FoodBean ntFoodObj = trendArrayList.get(i);
			if (isInMonth(ntFoodObj.getNf_date())) {
				if (!dateStr.equalsIgnoreCase(ntFoodObj.getNf_date())) {
					dateStr = ntFoodObj.getNf_date();
					++dayCounter;
				}
				try {
					if (type.equalsIgnoreCase("totalMonthCalo")) {
						totalType += Float.parseFloat(ntFoodObj.getNf_calories());
					}else if (type.equalsIgnoreCase("totalMonthCarbohydrate")) {
						totalType += Float.parseFloat(ntFoodObj.getNf_total_carbohydrate());
					}else if (type.equalsIgnoreCase("totalMonthFat")) {
						totalType += Float.parseFloat(ntFoodObj.getNf_total_fat());
					}else if (type.equalsIgnoreCase("totalMonthProtein")) {
						totalType += Float.parseFloat(ntFoodObj.getNf_protein());
					}else if (type.equalsIgnoreCase("totalFiber")) {
						totalType += Float.parseFloat(ntFoodObj.getNf_dietary_fiber());
					}
				} catch (Exception e) {
				}
			}
		}
		return ""+(int)(totalType/dayCounter);
	}
	
	/**
	 * Expects a date of the form yyyy-MM-dd, and compares characters 0..3 with the current year
	 * and 5..6 with the current month. A null or short string returns false.
	 */
	private boolean isInMonth(String nf_date) {
		int mm = Calendar.getInstance().get(Calendar.MONTH)+1;
		try {
			String strMonth = nf_date.substring(5,7);
			int month = Integer.parseInt(strMonth);
			if(mm==month && Integer.parseInt(nf_date.substring(0,4))==Calendar.getInstance().get(Calendar.YEAR))
				return true;
		} catch (Exception e) {
		}
		return false;
	}
	
	/**
	 * The name built from the user's names and a timestamp is only logged. The method always
	 * returns "Share.csv".
	 */
	public String getFileName() {
		String User_First_Name = PreferenceUtils.getUserName(mContext);
		String User_Last_Name = PreferenceUtils.getUserLastName(mContext);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
		String Time_Stamp = simpleDateFormat.format(new Date(System.currentTimeMillis()));
		Log.d("User_First_Name", User_First_Name);
		Log.d("User_Last_Name", User_Last_Name);
		Log.d("Time_Stamp", Time_Stamp);
		String File_Name = User_First_Name+"_"+User_Last_Name+"_"+Time_Stamp+".csv"; 
		Log.d("File_Name", File_Name);
		return "Share.csv";
	}
}
