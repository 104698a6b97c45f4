/*
 * Shows six tappable cookie images for the current day, each switching between an empty and a full
 * bitmap, and keeps a twelve-slot boolean array as the single record of what is selected. On
 * start, the day's stored record is read through DatabaseHandler, turned into that array and drawn
 * onto the images. A tap flips one slot and redraws one image. Every redraw recounts all twelve
 * slots and shows the remaining count. Nothing is written back until the tick button is pressed,
 * which inserts or updates the day's record from the array; a second button opens a web page in
 * BariWebViewActivity.
 */
package com.selberix.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aldalor.database.DatabaseHandler;
import com.selberix.objModel.NT_WaterBean;
import com.selberix.util.AppConstants;
import com.selberix.util.AppUtility;

public class CookieTrackerActivity extends BaseActivity {
	
	/**
	 * Container from the BaseActivity layout; the cookie_tracker screen is added to it, and every
	 * view lookup below searches from it.
	 */
	private LinearLayout ll_Base;
	private RelativeLayout rl_Work;
	
	private ImageView imgViewW1,imgViewW2,imgViewW3,imgViewW4,imgViewW5,imgViewW6;
	private Button btnViewTick,btnViewCookieEqivalent;
	private TextView txtViewCookieNum;
	/**
	 * Both bitmaps are decoded once and shared by all six image views, so switching an image only
	 * swaps which bitmap reference it shows.
	 */
	private Bitmap bitmapEmptyGlass;
	private Bitmap bitmapFullGlass;	
	/**
	 * Twelve slots, where index k belongs to image k+1; only indexes 0 to 5 have an image that can
	 * change them, but all twelve are loaded, saved and counted.
	 */
	private boolean[] mImgStatusArray;
	
	private DatabaseHandler mDataHandler;
	/**
	 * Passed to AppUtility.getCurrentDate; the second element of its result becomes mCurrentDate,
	 * the key for every read and write of the day's record.
	 */
	private int currentDateCounter = 0;
	private String mCurrentDate = "";

	@Override	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		this.ll_Base = (LinearLayout)findViewById(R.id.baseLinearLayout);
		this.rl_Work = (RelativeLayout)getLayoutInflater().inflate(R.layout.cookie_tracker, null);		
		this.ll_Base.addView(this.rl_Work);
		
		bitmapEmptyGlass = BitmapFactory.decodeResource(getResources(), R.drawable.home_cookie_empty);
	    bitmapFullGlass = BitmapFactory.decodeResource(getResources(), R.drawable.home_cookie_full);
	    // Makes the array exist before getImageModel replaces it with the stored state.
	    mImgStatusArray = new boolean[12];
	    
	    imgViewW1 = (ImageView) ll_Base.findViewById(R.id.nut_trak_water_img1);
	    imgViewW2 = (ImageView) ll_Base.findViewById(R.id.nut_trak_water_img2);
	    imgViewW3 = (ImageView) ll_Base.findViewById(R.id.nut_trak_water_img3);
	    imgViewW4 = (ImageView) ll_Base.findViewById(R.id.nut_trak_water_img4);
	    imgViewW5 = (ImageView) ll_Base.findViewById(R.id.nut_trak_water_img5);
	    imgViewW6 = (ImageView) ll_Base.findViewById(R.id.nut_trak_water_img6);
	    btnViewTick = (Button) ll_Base.findViewById(R.id.nut_trak_waterTick);
	    txtViewCookieNum = (TextView) ll_Base.findViewById(R.id.cookie_remain_number);
	    btnViewCookieEqivalent =  (Button) ll_Base.findViewById(R.id.cookie_equivalent);
		
	    
	    // Each listener passes a 1-based image number; doFull turns it into array index n-1.
	    imgViewW1.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {			
				doFull(1);
			}
		});
	    
	    imgViewW2.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {			
				doFull(2);
			}
		});
	    
	    imgViewW3.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {			
				doFull(3);
			}
		});
	    
	    imgViewW4.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {			
				doFull(4);
			}
		});
	    
	    imgViewW5.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {			
				doFull(5);
			}
		});

	    imgViewW6.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {			
				doFull(6);
			}
		});

	    
	    
	    

	
	// This handler uses mDataHandler and mCurrentDate, which are assigned further down in
	// onCreate; that works because clicks are only dispatched after onCreate has returned.
	btnViewTick.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The lookup only decides between update and insert and supplies the existing item ID;
			// the stored flags are replaced entirely by the current array.
			NT_WaterBean waterObj = mDataHandler.getCookieObj(mCurrentDate);
			String KEY_w0  = "0";
			String KEY_w1  = "0";
			String KEY_w2  = "0";
			String KEY_w3  = "0";
			String KEY_w4  = "0";
			String KEY_w5  = "0";
			String KEY_w6  = "0";
			String KEY_w7  = "0";
			String KEY_w8  = "0";
			String KEY_w9  = "0";
			String KEY_w10 = "0";
			String KEY_w11 = "0";
			
			// Each slot is saved as "1" when selected and "0" otherwise, the same strings
			// getImageModel tests for when loading.
			if(mImgStatusArray[0]){
				KEY_w0 = "1";
			}
			if(mImgStatusArray[1]){
				KEY_w1 = "1";
			}
			if(mImgStatusArray[2]){
				KEY_w2 = "1";
			}
			if(mImgStatusArray[3]){
				KEY_w3 = "1";
			}
			if(mImgStatusArray[4]){
				KEY_w4 = "1";
			}
			if(mImgStatusArray[5]){
				KEY_w5 = "1";
			}
			if(mImgStatusArray[6]){
				KEY_w6 = "1";
			}
			if(mImgStatusArray[7]){
				KEY_w7 = "1";
			}
			if(mImgStatusArray[8]){
				KEY_w8 = "1";
			}
			if(mImgStatusArray[9]){
				KEY_w9 = "1";
			}
			if(mImgStatusArray[10]){
				KEY_w10 = "1";
			}
			if(mImgStatusArray[11]){
				KEY_w11 = "1";
			}
					
		    // An existing row is updated under its own item ID; when the date has no row yet, a
		    // new one is added with an empty ID.
		    if(waterObj!=null){
		    	NT_WaterBean waterObj1 = new NT_WaterBean(waterObj.getKEY_itemID(), KEY_w0, KEY_w1, KEY_w2, KEY_w3, KEY_w4, KEY_w5, KEY_w6, KEY_w7, KEY_w8, KEY_w9, KEY_w10, KEY_w11, mCurrentDate);
		    	mDataHandler.updateCookieTable(waterObj1);
		    }
		    else {			    	
		    	NT_WaterBean waterObj1 = new NT_WaterBean("",KEY_w0, KEY_w1, KEY_w2, KEY_w3, KEY_w4, KEY_w5, KEY_w6, KEY_w7, KEY_w8, KEY_w9, KEY_w10, KEY_w11, mCurrentDate);
		        mDataHandler.addcookie(waterObj1);	
		    }	
		    
		    Toast.makeText(CookieTrackerActivity.this, "Meal has been logged successfully.", Toast.LENGTH_SHORT).show();
		}
	});
	
	// Opens BariWebViewActivity, passing the page address in the bundle under the key B_KEY_URL.
	btnViewCookieEqivalent.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String URlStr = "https://vendor.example/new_test/image_bg/index.html";
			Intent intent = new Intent(CookieTrackerActivity.this, BariWebViewActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("B_KEY_URL", URlStr);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	});
	
	// Created after the listeners are registered but before getImageModel, which is the first code
	// here that runs with it.
	mDataHandler = new DatabaseHandler(this);
	mCurrentDate = AppUtility.getCurrentDate(currentDateCounter)[1];
	
	getImageModel();
	
	}
	
/**
 * Rebuilds mImgStatusArray from the record stored for mCurrentDate, then redraws the six images
 * and the remaining count.
 */
private void getImageModel() {
	   try{
		    // Starting from a fresh all-false array means any slot not stored as "1" ends up
		    // unselected, and with no record all twelve stay false.
		    mImgStatusArray = new boolean[12];
			NT_WaterBean waterObj = mDataHandler.getCookieObj(mCurrentDate);
			
			if(waterObj!=null){
				String KEY_w0  = waterObj.getKEY_w0();
				String KEY_w1  = waterObj.getKEY_w1();
				String KEY_w2  = waterObj.getKEY_w2();
				String KEY_w3  = waterObj.getKEY_w3();
				String KEY_w4  = waterObj.getKEY_w4();
				String KEY_w5  = waterObj.getKEY_w5();
				String KEY_w6  = waterObj.getKEY_w6();
				String KEY_w7  = waterObj.getKEY_w7();
				String KEY_w8  = waterObj.getKEY_w8();
				String KEY_w9  = waterObj.getKEY_w9();
				String KEY_w10 = waterObj.getKEY_w10();
				String KEY_w11 = waterObj.getKEY_w11();
				
				// A null flag string throws NullPointerException here; the catch at the end logs
				// it, and the images are then not redrawn.
				if(KEY_w0.equalsIgnoreCase("1")){
					mImgStatusArray[0] = true;
				}
				if(KEY_w1.equalsIgnoreCase("1")){
					mImgStatusArray[1] = true;
				}
				if(KEY_w2.equalsIgnoreCase("1")){
					mImgStatusArray[2] = true;
				}
				if(KEY_w3.equalsIgnoreCase("1")){
					mImgStatusArray[3] = true;
				}
				if(KEY_w4.equalsIgnoreCase("1")){
					mImgStatusArray[4] = true;
				}
				if(KEY_w5.equalsIgnoreCase("1")){
					mImgStatusArray[5] = true;
				}
				if(KEY_w6.equalsIgnoreCase("1")){
					mImgStatusArray[6] = true;
				}
				if(KEY_w7.equalsIgnoreCase("1")){
					mImgStatusArray[7] = true;
				}
				if(KEY_w8.equalsIgnoreCase("1")){
					mImgStatusArray[8] = true;
				}
				if(KEY_w9.equalsIgnoreCase("1")){
					mImgStatusArray[9] = true;
				}
				if(KEY_w10.equalsIgnoreCase("1")){
					mImgStatusArray[10] = true;
				}
				if(KEY_w11.equalsIgnoreCase("1")){
					mImgStatusArray[11] = true;
				}
				
				// doFull0 only draws for i from 1 to 6, reading slot i-1, so i = 0 and i = 7 to 11
				// draw nothing; each of the twelve passes still triggers a recount.
				for (int i = 0; i < (mImgStatusArray.length); i++) {
					 doFull0(i);
				}
				
			}
			else{
				
					// With no record every slot is false, so this draws all six images empty and
					// shows TODAY_COOKIE_COUNT minus zero.
					for (int i = 0; i < (mImgStatusArray.length); i++) {
						 doFull0(i);
					}
	
			}
			
		}catch (Exception e) {
			Log.e("", e.toString());
		}
	}


    /**
     * Toggles slot i-1 for the 1-based image number i and swaps that image's bitmap; i must be 1
     * to 6, because i = 0 would index -1. Example: tapping image 3 while slot 2 is false sets the
     * slot true, shows the full bitmap and lowers the remaining count by one.
     */
    protected void doFull(int i) {
		this.mImgStatusArray[i-1] = !mImgStatusArray[i-1];
		if(i==1){
			if (mImgStatusArray[i-1]) {
				this.imgViewW1.setImageBitmap(bitmapFullGlass);
			} else {
				this.imgViewW1.setImageBitmap(bitmapEmptyGlass);
			}
		}else if(i==2){
			if (mImgStatusArray[i-1]) {
				this.imgViewW2.setImageBitmap(bitmapFullGlass);
			} else {
				this.imgViewW2.setImageBitmap(bitmapEmptyGlass);
			}
		}else if(i==3){
			if (mImgStatusArray[i-1]) {
				this.imgViewW3.setImageBitmap(bitmapFullGlass);
			} else {
				this.imgViewW3.setImageBitmap(bitmapEmptyGlass);
			}
		}else if(i==4){
			if (mImgStatusArray[i-1]) {
				this.imgViewW4.setImageBitmap(bitmapFullGlass);
			} else {
				this.imgViewW4.setImageBitmap(bitmapEmptyGlass);
			}
		}else if(i==5){
			if (mImgStatusArray[i-1]) {
				this.imgViewW5.setImageBitmap(bitmapFullGlass);
			} else {
				this.imgViewW5.setImageBitmap(bitmapEmptyGlass);
			}
		}else if(i==6){
			if (mImgStatusArray[i-1]) {
				this.imgViewW6.setImageBitmap(bitmapFullGlass);
			} else {
				this.imgViewW6.setImageBitmap(bitmapEmptyGlass);
			}
		}
		
		
		// The count covers all twelve slots, including the six without an image.
		getTotalSelectedImage(mImgStatusArray);
       }
    
    // Redraws image i from its stored state without toggling it
    protected void doFull0(int i) {
		
		// Same mapping as doFull, but the slot is only read, so calling it for any i leaves the
		// array unchanged.
		if(i==1){
			if (mImgStatusArray[i-1]) {
				this.imgViewW1.setImageBitmap(bitmapFullGlass);
			} else {
				this.imgViewW1.setImageBitmap(bitmapEmptyGlass);
			}
		}else if(i==2){
			if (mImgStatusArray[i-1]) {
				this.imgViewW2.setImageBitmap(bitmapFullGlass);
			} else {
				this.imgViewW2.setImageBitmap(bitmapEmptyGlass);
			}
		}else if(i==3){
			if (mImgStatusArray[i-1]) {
				this.imgViewW3.setImageBitmap(bitmapFullGlass);
			} else {
				this.imgViewW3.setImageBitmap(bitmapEmptyGlass);
			}
		}else if(i==4){
			if (mImgStatusArray[i-1]) {
				this.imgViewW4.setImageBitmap(bitmapFullGlass);
			} else {
				this.imgViewW4.setImageBitmap(bitmapEmptyGlass);
			}
		}else if(i==5){
			if (mImgStatusArray[i-1]) {
				this.imgViewW5.setImageBitmap(bitmapFullGlass);
			} else {
				this.imgViewW5.setImageBitmap(bitmapEmptyGlass);
			}
		}else if(i==6){
			if (mImgStatusArray[i-1]) {
				this.imgViewW6.setImageBitmap(bitmapFullGlass);
			} else {
				this.imgViewW6.setImageBitmap(bitmapEmptyGlass);
			}
		}
		
		
		getTotalSelectedImage(mImgStatusArray);
    }

	/**
	 * Counts the true slots and passes the total to updateTotalCookieText.
	 */
	private void getTotalSelectedImage(boolean[] imgStatusArray) {
		int totalSelectedCookie = 0;
		for (int i = 0; i < imgStatusArray.length; i++) {
			if(imgStatusArray[i]){
				totalSelectedCookie++;
			}
		}
		Log.d("Total Selected Cookie ", ""+totalSelectedCookie);
		
		updateTotalCookieText(totalSelectedCookie);
	}

	private void updateTotalCookieText(int totalSelectedCookie) {
		// Shows TODAY_COOKIE_COUNT minus the selected total followed by " Cookies"; with four
		// slots selected, the text is that constant minus 4.
		txtViewCookieNum.setText((AppConstants.TODAY_COOKIE_COUNT-totalSelectedCookie) + " Cookies");		
	}
	
	
	
	
}
