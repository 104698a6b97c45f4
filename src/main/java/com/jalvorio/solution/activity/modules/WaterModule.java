/*
 * Shows twelve glasses for one day's water intake. Tapping a glass toggles it between full and
 * empty, and the tick button saves the day's glasses to the local database and starts a web
 * upload. The shared state is a boolean array of twelve flags: getImageModel fills it from the
 * stored row for mCurrentDate, doFull flips one flag per tap, doFull0 draws one glass from its
 * flag, and the tick handler turns the flags back into "0"/"1" strings. The left and right buttons
 * move the shown day within offsets -7 to 1 and reload the grid. Each full glass counts as 8 oz in
 * the total label.
 */
package com.jalvorio.solution.activity.modules;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.aldalor.database.DatabaseHandler;
import com.flurry.android.FlurryAgent;
import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;
import com.selberix.main.R;
import com.selberix.objModel.NT_WaterBean;
import com.selberix.util.AppUtility;
import com.selberix.webService.CommonPostMethodBarriapp;
import com.selberix.webService.PostMethodInterface;

public class WaterModule extends Fragment {
	/**
	 * imgViewW1..imgViewW12 match flag indices 0..11 and stored keys KEY_w0..KEY_w11, in that
	 * order.
	 */
	private ImageView imgViewW1,imgViewW2,imgViewW3,imgViewW4,imgViewW5,imgViewW6;
	private ImageView imgViewW7,imgViewW8,imgViewW9,imgViewW10,imgViewW11,imgViewW12;
	private Button btnViewLeftSlide,btnViewLeft,btnViewRight,btnViewTotalWater,btnViewTick,btnViewLeftSlide1;
	private TextView txtViewHeader;
	
	/**
	 * Both bitmaps are decoded once and shared by all twelve glass views.
	 */
	private  Bitmap bitmapEmptyGlass;
	private  Bitmap bitmapFullGlass;
	/**
	 * One flag per glass, where true means full. Each reload replaces it with a fresh array, so
	 * taps that were not saved with the tick are lost when the day changes.
	 */
	private boolean[] mImgStatusArray;
	
	private DatabaseHandler mDataHandler;
	
	/**
	 * Date key taken from the second element of AppUtility.getCurrentDate. It is used for the
	 * database lookup, for saving and for the upload.
	 */
	private String mCurrentDate="";
	/**
	 * Day offset passed to AppUtility.getCurrentDate. The navigation buttons keep it between -7
	 * and 1.
	 */
	private int currentDateCounter=0;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false, so the container adds the returned view itself.
		View view=inflater.inflate(R.layout.nut_water_intake, container,false);
		initializeGUI(view);
		return view;
	}

	private void initializeGUI(View view) {
		// Decoded before any glass is drawn, because doFull0 and doFull read these fields.
		bitmapEmptyGlass= BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.nut_waterempty);
		bitmapFullGlass=	BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.nut_waterfull);
		
		FlurryAgent.logEvent("Water Log Information");
		
		
		// Initial all-empty flags. getImageModel replaces this array on the first load.
		mImgStatusArray=new boolean[12];
		imgViewW1=(ImageView)view.findViewById(R.id.nut_trak_water_img1);
		imgViewW2=(ImageView)view.findViewById(R.id.nut_trak_water_img2);
		imgViewW3=(ImageView)view.findViewById(R.id.nut_trak_water_img3);
		imgViewW4=(ImageView)view.findViewById(R.id.nut_trak_water_img4);
		imgViewW5=(ImageView)view.findViewById(R.id.nut_trak_water_img5);
		imgViewW6=(ImageView)view.findViewById(R.id.nut_trak_water_img6);
		imgViewW7=(ImageView)view.findViewById(R.id.nut_trak_water_img7);
		imgViewW8=(ImageView)view.findViewById(R.id.nut_trak_water_img8);
		imgViewW9=(ImageView)view.findViewById(R.id.nut_trak_water_img9);
		imgViewW10=(ImageView)view.findViewById(R.id.nut_trak_water_img10);
		imgViewW11=(ImageView)view.findViewById(R.id.nut_trak_water_img11);
		imgViewW12=(ImageView)view.findViewById(R.id.nut_trak_water_img12);
		
		btnViewLeftSlide=(Button)view.findViewById(R.id.nut_trak_water_menuBtn);
		
		btnViewLeftSlide1=(Button)view.findViewById(R.id.nut_trak_water_menuBtn1);
		
		btnViewLeft=(Button)view.findViewById(R.id.nut_water_leftBtn1);
		btnViewRight=(Button)view.findViewById(R.id.nut_water_rightBtn1);
		btnViewTick=(Button)view.findViewById(R.id.nut_trak_waterTick);
		
		btnViewTotalWater=(Button)view.findViewById(R.id.nut_total_oz);
		
		txtViewHeader=(TextView)view.findViewById(R.id.nut_trak_water_headerTxt);
		
		btnViewLeft.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Steps one day back. If the new offset leaves -7..1, the step is undone: at -7 a
				// press gives -8, which fails the test and returns to -7 without a reload.
				currentDateCounter--;
				if(currentDateCounter > -8 && currentDateCounter<2)
				{
					// Element 0 becomes the header text and element 1 becomes the date key.
					String dateArrayStr[]=AppUtility.getCurrentDate(currentDateCounter);
					updateHeader(dateArrayStr[0]);
					mCurrentDate=dateArrayStr[1];
					getImageModel();
				}
				else
					currentDateCounter++;
			}
		});
		
		btnViewRight.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Steps one day forward with the same bounds: at 1 a press gives 2, which fails
				// the test and returns to 1.
				currentDateCounter++;
				if(currentDateCounter > -8 && currentDateCounter<2)
				{
					String dateArrayStr[]=AppUtility.getCurrentDate(currentDateCounter);
					updateHeader(dateArrayStr[0]);
					mCurrentDate=dateArrayStr[1];
					getImageModel();
				}
				else
					currentDateCounter--;
				
			}
		});
		// Each glass listener passes its 1-based position, which doFull converts to the flag
		// index.
		imgViewW1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doFull(1); // here passed the position
			}
		});
		imgViewW2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doFull(2); // here passed the position
			}
		});
		imgViewW3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doFull(3); // here passed the position
			}
		});
		imgViewW4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doFull(4); // here passed the position
			}
		});
		imgViewW5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doFull(5); // here passed the position
			}
		});
		imgViewW6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doFull(6); // here passed the position
			}
		});
		imgViewW7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doFull(7); // here passed the position
			}
		});
		imgViewW8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doFull(8); // here passed the position
			}
		});
		imgViewW9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doFull(9); // here passed the position
			}
		});
		imgViewW10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doFull(10); // here passed the position
			}
		});
		imgViewW11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doFull(11); // here passed the position
			}
		});
		imgViewW12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doFull(12); // here passed the position
			}
		});
		
		btnViewLeftSlide.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both menu buttons call toggle on the same NutritionTrackerHome instance through
				// its static field.
				NutritionTrackerHome.nutritionTrackerHome.toggle();
			}
		});
		
		btnViewLeftSlide1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NutritionTrackerHome.nutritionTrackerHome.toggle();
			}
		});
		
		btnViewTick.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The stored row is read first so the handler can choose between updating it and
				// adding a new one.
				NT_WaterBean waterObj=mDataHandler.getWaterObj(mCurrentDate);
				
				FlurryAgent.logEvent("Add Water Information");
				
				// Every key starts as "0" for empty and is set to "1" when its flag shows the
				// glass full.
				String KEY_w0="0";
				String KEY_w1="0";
				String KEY_w2="0";
				String KEY_w3="0";
				String KEY_w4="0";
				String KEY_w5="0";
				String KEY_w6="0";
				String KEY_w7="0";
				String KEY_w8="0";
				String KEY_w9="0";
				String KEY_w10="0";
				String KEY_w11="0";
				
				// The count comes from the flags, not from the images on screen, so it matches
				// what is saved.
				int numOfMugs=0;
				if(mImgStatusArray[0])
				{
					KEY_w0="1";
					numOfMugs++;
				}
				if(mImgStatusArray[1])
				{
					KEY_w1="1";
					numOfMugs++;
				}
				if(mImgStatusArray[2])
				{
					KEY_w2="1";
					numOfMugs++;
				}
				if(mImgStatusArray[3])
				{
					KEY_w3="1";
					numOfMugs++;
				}
				if(mImgStatusArray[4])
				{
					KEY_w4="1";
					numOfMugs++;
				}
				if(mImgStatusArray[5])
				{
					KEY_w5="1";
					numOfMugs++;
				}
				if(mImgStatusArray[6])
				{
					KEY_w6="1";
					numOfMugs++;
				}
				if(mImgStatusArray[7])
				{
					KEY_w7="1";
					numOfMugs++;
				}
				if(mImgStatusArray[8])
				{
					KEY_w8="1";
					numOfMugs++;
				}
				if(mImgStatusArray[9])
				{
					KEY_w9="1";
					numOfMugs++;
				}
				if(mImgStatusArray[10])
				{
					KEY_w10="1";
					numOfMugs++;
				}
				if(mImgStatusArray[11])
				{
					KEY_w11="1";
					numOfMugs++;
				}
				Log.d("numOfMugs", ""+numOfMugs);
				// For example, 5 full glasses give 5 * 8 = 40 and the label "Total 40 OZ".
				String totalText="Total " + numOfMugs * 8 + " OZ";
				btnViewTotalWater.setText(totalText);
				// An existing row keeps its item id, so updateWaterTable rewrites that record.
				// When no row exists, a new bean with an empty id goes to addWater.
				if(waterObj!=null)
				{
					 waterObj=new NT_WaterBean( waterObj.getKEY_itemID(),KEY_w0,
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
																			KEY_w11,mCurrentDate);
					mDataHandler.updateWaterTable(waterObj);
				}
				else
				{
					waterObj =new NT_WaterBean("", KEY_w0, 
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
							mCurrentDate);
					mDataHandler.addWater(waterObj);
				}
				// The task takes the count as a string and the date now, so changing the day while
				// it runs does not change what it uploads. The toast appears right after the local
				// save and does not wait for the upload.
				new DetailsUplaoadAsyncTask(""+numOfMugs,mCurrentDate).execute();
				Toast.makeText(getActivity(), "Water has been logged successfully.", Toast.LENGTH_SHORT).show();
				
				
			}
		});
		
		// Must be assigned before the getImageModel call below, which reads from it. The click
		// handlers use it only later.
		mDataHandler=new DatabaseHandler(getActivity());
		// Opens on the day the screen that led here shows (today from the menu or the dashboard).
		currentDateCounter=NT_Constants.S_F_F_currentDateCounter;
		String dateArrayStr[]=AppUtility.getCurrentDate(currentDateCounter);
		updateHeader(dateArrayStr[0]);
		mCurrentDate=dateArrayStr[1];
		getImageModel();
		
	}
	
	/**
	 * Reloads the twelve flags for mCurrentDate from the database, redraws every glass and
	 * recomputes the total. Any exception while reading or drawing is only logged, and the grid
	 * stays as drawn up to that point.
	 */
	private void getImageModel() {
		try{
			int totalGlasses=0;
			// A fresh array clears the previous day's flags, so a day with no stored row shows
			// every glass empty.
			mImgStatusArray=new boolean[12];
			NT_WaterBean waterObj=mDataHandler.getWaterObj(mCurrentDate);
			if(waterObj!=null)
			{
				String KEY_w0=waterObj.getKEY_w0();
				String KEY_w1=waterObj.getKEY_w1();
				String KEY_w2=waterObj.getKEY_w2();
				String KEY_w3=waterObj.getKEY_w3();
				String KEY_w4=waterObj.getKEY_w4();
				String KEY_w5=waterObj.getKEY_w5();
				String KEY_w6=waterObj.getKEY_w6();
				String KEY_w7=waterObj.getKEY_w7();
				String KEY_w8=waterObj.getKEY_w8();
				String KEY_w9=waterObj.getKEY_w9();
				String KEY_w10=waterObj.getKEY_w10();
				String KEY_w11=waterObj.getKEY_w11();
				
				// Only a value equal to "1", ignoring case, marks a glass full. Any other value
				// leaves it empty.
				if(KEY_w0.equalsIgnoreCase("1"))
					mImgStatusArray[0]=true;
				if(KEY_w1.equalsIgnoreCase("1"))
					mImgStatusArray[1]=true;
				if(KEY_w2.equalsIgnoreCase("1"))
					mImgStatusArray[2]=true;
				if(KEY_w3.equalsIgnoreCase("1"))
					mImgStatusArray[3]=true;
				if(KEY_w4.equalsIgnoreCase("1"))
					mImgStatusArray[4]=true;
				if(KEY_w5.equalsIgnoreCase("1"))
					mImgStatusArray[5]=true;
				if(KEY_w6.equalsIgnoreCase("1"))
					mImgStatusArray[6]=true;
				if(KEY_w7.equalsIgnoreCase("1"))
					mImgStatusArray[7]=true;
				if(KEY_w8.equalsIgnoreCase("1"))
					mImgStatusArray[8]=true;
				if(KEY_w9.equalsIgnoreCase("1"))
					mImgStatusArray[9]=true;
				if(KEY_w10.equalsIgnoreCase("1"))
					mImgStatusArray[10]=true;
				if(KEY_w11.equalsIgnoreCase("1"))
					mImgStatusArray[11]=true;
				
				// One pass redraws each glass and counts the full ones.
				for(int i=0;i<mImgStatusArray.length;i++)
				{
					// doFull0 takes a 1-based glass position
					doFull0(i+1);
					if(mImgStatusArray[i])
					    totalGlasses++;
				}
				
			}
			else
			{
				// With no row, all flags are false, so every glass is drawn empty and the total is
				// 0 OZ.
				for(int i=0;i<mImgStatusArray.length;i++)
				{
					doFull0(i+1);
				}
			}
			// For example, 3 full glasses give 3 * 8 = 24, shown as "Total 24 OZ".
			totalGlasses=totalGlasses*8;
			String totalText="Total " + totalGlasses + " OZ";
			btnViewTotalWater.setText(totalText);
			
			
		}catch(Exception e){Log.e("", e.toString());}
		
	}
	/***
	 * Toggles the glass at the given 1-based position between Full and Empty and updates the total
	 * @param i 1-based glass position
	 */
	protected void doFull(int i) {
	int totalGlasses=0;
	// The flag is flipped before the image is chosen. A position outside 1..12 throws
	// ArrayIndexOutOfBoundsException before anything is drawn.
	mImgStatusArray[i-1]=!mImgStatusArray[i-1];
	// The position selects which view gets the new image. Nothing is saved here; only the tick
	// handler writes to the database.
	if(i==1)
	{
		if(mImgStatusArray[i-1])
		imgViewW1.setImageBitmap(bitmapFullGlass);	
		else
			imgViewW1.setImageBitmap(bitmapEmptyGlass);	
	}
	else if(i==2)
	{
		if(mImgStatusArray[i-1])
		imgViewW2.setImageBitmap(bitmapFullGlass);
		else
			imgViewW2.setImageBitmap(bitmapEmptyGlass);
	}
	else if(i==3)
	{
		if(mImgStatusArray[i-1])
		imgViewW3.setImageBitmap(bitmapFullGlass);
		else
		imgViewW3.setImageBitmap(bitmapEmptyGlass);	
	}
	else if(i==4)
	{
		if(mImgStatusArray[i-1])
		imgViewW4.setImageBitmap(bitmapFullGlass);	
		else
			imgViewW4.setImageBitmap(bitmapEmptyGlass);	
	}
	else if(i==5)
	{
		if(mImgStatusArray[i-1])
		imgViewW5.setImageBitmap(bitmapFullGlass);
		else
			imgViewW5.setImageBitmap(bitmapEmptyGlass);	
	}
	else if(i==6)
	{
		if(mImgStatusArray[i-1])
		imgViewW6.setImageBitmap(bitmapFullGlass);
		else
		 imgViewW6.setImageBitmap(bitmapEmptyGlass);	
	}
	else if(i==7)
	{
		if(mImgStatusArray[i-1])
		imgViewW7.setImageBitmap(bitmapFullGlass);
		else
			imgViewW7.setImageBitmap(bitmapEmptyGlass);	
	}
	else if(i==8)
	{
		if(mImgStatusArray[i-1])
		imgViewW8.setImageBitmap(bitmapFullGlass);
		else
			imgViewW8.setImageBitmap(bitmapEmptyGlass);
	}
	else if(i==9)
	{
		if(mImgStatusArray[i-1])
		imgViewW9.setImageBitmap(bitmapFullGlass);	
		else
			imgViewW9.setImageBitmap(bitmapEmptyGlass);	
	}
	else if(i==10)
	{
		if(mImgStatusArray[i-1])
		imgViewW10.setImageBitmap(bitmapFullGlass);
		else
			imgViewW10.setImageBitmap(bitmapEmptyGlass);	
	}
	else if(i==11)
	{
		if(mImgStatusArray[i-1])
		imgViewW11.setImageBitmap(bitmapFullGlass);
		else
		imgViewW11.setImageBitmap(bitmapEmptyGlass);	
	}
	else if(i==12)
	{
		if(mImgStatusArray[i-1])
		imgViewW12.setImageBitmap(bitmapFullGlass);	
		else
			imgViewW12.setImageBitmap(bitmapEmptyGlass);	
	}
	
	// The total is recounted from all twelve flags rather than adjusted by one. For example, with
	// two full glasses, tapping an empty one gives 3 and "Total 24 OZ".
	for(int j=0;j<mImgStatusArray.length;j++)
	{
		if(mImgStatusArray[j])
			totalGlasses++;
	}
	
	totalGlasses=totalGlasses*8;
	String totalText="Total " + totalGlasses + " OZ";
	btnViewTotalWater.setText(totalText);
	
	
	
	}
	
/***
 * This method is internally called for current state of water Full or Empty
 * @param i 1-based glass position
 */
protected void doFull0(int i) {
	// Only reads the flag and never changes it. A position outside 1..12 matches no branch and
	// does nothing, because the array is indexed only inside the branches.
	if(i==1)
	{
		if(mImgStatusArray[i-1])
		imgViewW1.setImageBitmap(bitmapFullGlass);	
		else
			imgViewW1.setImageBitmap(bitmapEmptyGlass);	
	}
	else if(i==2)
	{
		if(mImgStatusArray[i-1])
		imgViewW2.setImageBitmap(bitmapFullGlass);
		else
			imgViewW2.setImageBitmap(bitmapEmptyGlass);
	}
	else if(i==3)
	{
		if(mImgStatusArray[i-1])
		imgViewW3.setImageBitmap(bitmapFullGlass);
		else
		imgViewW3.setImageBitmap(bitmapEmptyGlass);	
	}
	else if(i==4)
	{
		if(mImgStatusArray[i-1])
		imgViewW4.setImageBitmap(bitmapFullGlass);	
		else
			imgViewW4.setImageBitmap(bitmapEmptyGlass);	
	}
	else if(i==5)
	{
		if(mImgStatusArray[i-1])
		imgViewW5.setImageBitmap(bitmapFullGlass);
		else
			imgViewW5.setImageBitmap(bitmapEmptyGlass);	
	}
	else if(i==6)
	{
		if(mImgStatusArray[i-1])
		imgViewW6.setImageBitmap(bitmapFullGlass);
		else
		 imgViewW6.setImageBitmap(bitmapEmptyGlass);	
	}
	else if(i==7)
	{
		if(mImgStatusArray[i-1])
		imgViewW7.setImageBitmap(bitmapFullGlass);
		else
			imgViewW7.setImageBitmap(bitmapEmptyGlass);	
	}
	else if(i==8)
	{
		if(mImgStatusArray[i-1])
		imgViewW8.setImageBitmap(bitmapFullGlass);
		else
			imgViewW8.setImageBitmap(bitmapEmptyGlass);
	}
	else if(i==9)
	{
		if(mImgStatusArray[i-1])
		imgViewW9.setImageBitmap(bitmapFullGlass);	
		else
			imgViewW9.setImageBitmap(bitmapEmptyGlass);	
	}
	else if(i==10)
	{
		if(mImgStatusArray[i-1])
		imgViewW10.setImageBitmap(bitmapFullGlass);
		else
			imgViewW10.setImageBitmap(bitmapEmptyGlass);	
	}
	else if(i==11)
	{
		if(mImgStatusArray[i-1])
		imgViewW11.setImageBitmap(bitmapFullGlass);
		else
		imgViewW11.setImageBitmap(bitmapEmptyGlass);	
	}
	else if(i==12)
	{
		if(mImgStatusArray[i-1])
		imgViewW12.setImageBitmap(bitmapFullGlass);	
		else
			imgViewW12.setImageBitmap(bitmapEmptyGlass);	
	}
}


	
	/**
	 * Shows the display text for the current day, which is element 0 from
	 * AppUtility.getCurrentDate.
	 */
	private void updateHeader(String dateTxt)
	{
		txtViewHeader.setText(dateTxt);
		
	}

	
	/**
	 * An inner, non-static class, so it can reach the fragment's getActivity for its dialog. It
	 * posts one day's glass count and date, keeping the dialog up until the post returns.
	 */
	public class DetailsUplaoadAsyncTask extends AsyncTask<Void, Void, Void>
	{
		private ProgressDialog mProgressDialog;
		private String mResponceStr="";
		/**
		 * Shadows the fragment's field of the same name and holds the date fixed when the task was
		 * created.
		 */
		private String mCurrentDate="";
		private String numOfMugs="";
		
		public DetailsUplaoadAsyncTask(String numOfMugs, String currentDate) {
			this.numOfMugs=numOfMugs;
			this.mCurrentDate=currentDate;
		}

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before the background work and shows an indeterminate
			// "Loading" dialog while the post runs.
			mProgressDialog=ProgressDialog.show(getActivity(), "", "Loading", true);
		}

		

		@Override
		protected Void doInBackground(Void... params) {
			// Runs on a background thread. The response string is kept in a field so onPostExecute
			// can read it back on the UI thread.
			PostMethodInterface CommonPost= new CommonPostMethodBarriapp();
			mResponceStr=CommonPost.nut_WaterUpload(numOfMugs, mCurrentDate);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The response is written to the debug log under the tag "Response Str".
			Log.d("Response Str", mResponceStr);
			// The dialog is dismissed whatever the response was. The response is only logged. Once
			// the screen is destroyed (e.g. rotated), its window is already gone.
			if (getActivity() != null) mProgressDialog.dismiss();
		}
		
	}

}
