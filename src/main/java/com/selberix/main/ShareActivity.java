/*
 * Shows the user's progress photos as a horizontal strip and lets the user share or save one image
 * of the whole strip. Photos and their text tags come from static lists in AppConstants.
 * GridAdapter keeps the slots whose tag is empty and labels each with a month name by its original
 * slot index. getCapturedImgFile renders the full strip to a fixed PNG and stores the bitmap in
 * mBtmapToShare, which the share and save paths then use.
 */
package com.selberix.main;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.customViews.MultiDirectionSlidingDrawer;
import com.devsmart.android.ui.HorizontalListView;
import com.selberix.util.AppConstants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ShareActivity extends BaseActivity
{
	/**
	 * Labels are indexed by a slot's original position, so slot 0 reads "Before" and slot 2 reads
	 * "3 Months"; there are fourteen entries, so only slots 0 to 13 have a label.
	 */
	private String[] mMonthArray = {"Before", "1 Month", "3 Months", "6 Months", "9 Months", "12 Months", "15 Months", "18 Months", "21 Months",  "24 Months", "27 Months", "30 Months", "33 Months", "36 Months" };

	private MultiDirectionSlidingDrawer mImgShare;
	private ArrayList<String> mGalleryBitTextArray;
	/**
	 * Holds the slot bitmaps, index-aligned with mGalleryBitTextArray; both lists are taken as-is
	 * from AppConstants and must be filled before this screen starts.
	 */
	private ArrayList<Bitmap> mGalleryBitmapArray = null;
	private Button btnViewShare, btnViewSave;
	private ImageView btnClose;
	protected static final String KEY_BITMAP = "KEY_BITMAP";
	private String Application_Directory = "", Captured_Image_Path = "";
	private HorizontalListView hl_ListeView;
	private ArrayList<Bitmap> mGridBitmapArrayList;
	private Bitmap mBtmapToShare = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		// The save directory and the fixed capture file both live in one folder on external
		// storage; every capture overwrites the same PNG.
		Application_Directory= Environment.getExternalStorageDirectory()+ "/A New Me";
		Captured_Image_Path= Application_Directory + "/" +"A New Me" + ".png";

		base_LY_top.setVisibility(View.GONE);
		ll_base_bottom.setVisibility(View.GONE);

		RelativeLayout rl_design = (RelativeLayout) getLayoutInflater().inflate(R.layout.share_timeline, null);
		ll_BaseWorking.addView(rl_design);

		mImgShare = (MultiDirectionSlidingDrawer)findViewById(R.id.drawershere);
		btnViewShare = (Button) ll_BaseWorking.findViewById(R.id.sharee_btn);
		btnViewSave = (Button) ll_BaseWorking.findViewById(R.id.savee_btn);
		btnClose = (ImageView) ll_BaseWorking.findViewById(R.id.base_layout_back_imageview);
		hl_ListeView = (HorizontalListView)rl_design.findViewById(R.id.grid_view);
		mGalleryBitTextArray = AppConstants.msGalleryBitTextArray;
		mGalleryBitmapArray = AppConstants.msGalleryBitmapArray;

		imgViewCall = (ImageView)ll_BaseWorking.findViewById(R.id.base_layout_callTop);

		imgViewCall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showAlertDialog(AppConstants.APP_PHONE_NUM,ShareActivity.this);
			}
		});

		hl_ListeView.setAdapter(new GridAdapter(getApplicationContext()));

		btnViewShare.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Opens the drawer if needed, then attaches listeners to its three buttons; each
				// press of Share replaces the earlier listeners rather than adding more.
				if(!mImgShare.isOpened())
					mImgShare.animateOpen();

				final Button fb_share_btn = (Button)findViewById(R.id.facebook_image_btn);
				final Button email_share_btn = (Button)findViewById(R.id.email_image_btn);
				final Button cancel_image_btn = (Button)findViewById(R.id.save_image_btn);

				fb_share_btn.setOnClickListener(new View.OnClickListener() 
				{
					@Override
					public void onClick(View v) 
					{
						mImgShare.close();
						// Captures first so that mBtmapToShare holds the current strip before it
						// is passed to MyFbShare; if the capture throws, the previous bitmap (or
						// null) is passed.
						getCapturedImgFile();
						new MyFbShare(ShareActivity.this, mBtmapToShare);
					}
				});

				email_share_btn.setOnClickListener(new View.OnClickListener() 
				{
					@Override
					public void onClick(View v) 
					{
						mImgShare.animateClose();
						emailShare();
					}
				});

				// Despite its id, this button only closes the drawer.
				cancel_image_btn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) 
					{
						mImgShare.animateClose();
					}
				});
			}
		});

		btnViewSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) 
			{
				showSavePopUp();
			}
		});

		btnClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Returns true when the tag at selectedIndex is the empty string; GridAdapter keeps exactly
	 * those slots.
	 */
	private boolean isGalleryIndexFilled(int selectedIndex)
	{
		if(mGalleryBitTextArray.get(selectedIndex).equalsIgnoreCase("")){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Sends the captured PNG through an ACTION_SEND intent aimed at one mail app: among the
	 * activities that can handle it, the last one whose class name contains "mail"
	 * (case-insensitive) is set explicitly. If none matches, nothing is started.
	 */
	private void emailShare() 
	{
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

		emailIntent.setType("image/PNG");
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "" });
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Image Sharing");
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Share your image from here");
		emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + getCapturedImgFile()));

		PackageManager pm = getPackageManager();
		List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY);

		ResolveInfo best = null;
		for (ResolveInfo info : matches)
		{
			if (info.activityInfo.name.toLowerCase().contains("mail")) 
				best = info;
		}
		if (best != null)
		{
			emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
			startActivity(emailIntent);
		}
	}

	/**
	 * Renders the whole strip, including cells scrolled off screen, into one bitmap. The view is
	 * laid out to the width of all cells and drawn onto a canvas of its resulting size. The PNG is
	 * written to Captured_Image_Path and the bitmap is kept in mBtmapToShare. Any exception is
	 * logged and the file, possibly unwritten, is returned.
	 */
	private File getCapturedImgFile()
	{
		File mCapturedImgFile = null;

		try
		{
			hl_ListeView.setDrawingCacheEnabled(true);
			hl_ListeView.setDrawingCacheQuality(ImageView.DRAWING_CACHE_QUALITY_HIGH);
			// Width example: with 180-pixel cells and 4 photos, getScreenShootWidth gives
			// 180*4+180 = 900, which leaves room for the closing cell too.
			hl_ListeView.layout(0, 0, getScreenShootWidth(), hl_ListeView.getHeight());
			hl_ListeView.buildDrawingCache(true);

			Bitmap screenshot = Bitmap.createBitmap(hl_ListeView.getWidth(), hl_ListeView.getHeight(), Bitmap.Config.ARGB_8888);

			Canvas c = new Canvas(screenshot);
			hl_ListeView.draw(c);

			mCapturedImgFile = new File(Captured_Image_Path);
			mCapturedImgFile.createNewFile();

			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			screenshot.compress(Bitmap.CompressFormat.PNG, 100, bos);
			byte[] bitmapdata = bos.toByteArray();

			FileOutputStream fos = new FileOutputStream(mCapturedImgFile);
			fos.write(bitmapdata);
			fos.close();

			mBtmapToShare = screenshot;

			hl_ListeView.requestLayout();
		}catch(Exception e){
			Log.e("In emailShare", e.toString());
		}

		return mCapturedImgFile;
	}

	private class GridAdapter extends BaseAdapter 
	{
		private Context mGridContext;
		private int[] gridTextArrayList;

		public GridAdapter(Context context) {
			mGridContext = context;
			mGridBitmapArrayList = new ArrayList<Bitmap>();
			// Maps each strip position to its original slot index. Example: if only slots 0 and 2
			// have empty tags, positions 0 and 1 hold those bitmaps and store 0 and 2, giving the
			// labels "Before" and "3 Months".
			gridTextArrayList = new int[mGalleryBitTextArray.size()];

			int index = 0;
			// The loop runs over the bitmap list but reads tags by the same index, so the tag list
			// must be at least as long.
			for (int i = 0; i < mGalleryBitmapArray.size(); i++) 
			{
				if(isGalleryIndexFilled(i))
				{
					mGridBitmapArrayList.add(mGalleryBitmapArray.get(i));
					gridTextArrayList[index] = i;
					index++;
				}
			}
		}

		@Override
		public int getCount() {
			// one extra cell for the closing image
			return mGridBitmapArrayList.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return mGridBitmapArrayList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater)mGridContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View rowView = inflater.inflate(R.layout.row_myjourney_gallery, parent, false);
			FrameLayout topLLBackwhite = (FrameLayout)rowView.findViewById(R.id.topLLBackwhite);

			topLLBackwhite.setBackgroundColor(Color.WHITE);
			TextView textView = (TextView)rowView.findViewById(R.id.row_myjourneyTextView);
			TextView row_myjourneyTextView_grid = (TextView)rowView.findViewById(R.id.row_myjourneyTextView_grid);

			textView.setVisibility(View.GONE);
			row_myjourneyTextView_grid.setVisibility(View.VISIBLE);

			ImageView imageViewGal = (ImageView)rowView.findViewById(R.id.row_myjourneyImageViewGrid);

			imageViewGal.setVisibility(View.VISIBLE);
			// The position equal to the photo count is the extra closing cell, which gets the
			// lastimage drawable and no month label.
			if(mGridBitmapArrayList.size() == position){
				imageViewGal.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.lastimage));
			}else{
				imageViewGal.setImageBitmap(mGridBitmapArrayList.get(position));
				row_myjourneyTextView_grid.setText(mMonthArray[gridTextArrayList[position]]);
			}

			return rowView;
		}
	}

	/**
	 * Assumes every cell is as wide as the first laid-out child and that at least one child
	 * exists. The result is that width times (photos + 1); mGridBitmapArrayList supplies the photo
	 * count.
	 */
	private int getScreenShootWidth(){		 
		int screenShootWidth = 0;
		screenShootWidth = hl_ListeView.getChildAt(0).getWidth();
		int totalChilds = mGridBitmapArrayList.size();

		screenShootWidth = screenShootWidth * totalChilds;
		screenShootWidth = screenShootWidth + hl_ListeView.getChildAt(0).getWidth();

		return screenShootWidth;
	}

	/**
	 * Asks for confirmation before saving; the positive button is labelled Cancel and only
	 * dismisses, while the negative button labelled Ok performs the save.
	 */
	protected void showSavePopUp() 
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		alertDialogBuilder.setTitle("A New Me");

		// set dialog message
		alertDialogBuilder.setMessage("Are you sure want to save this image ?")
		.setCancelable(false)
		.setPositiveButton("Cancel",new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog,int id) 
			{
				dialog.cancel();
			}
		})
		.setCancelable(false)
		.setNegativeButton("Ok",new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog,int id) 
			{
				final ProgressDialog progress=new ProgressDialog(ShareActivity.this);
				progress.setMessage("Please Wait...");
				progress.setIndeterminate(false);
				progress.setCancelable(false);
				progress.show();

				new Thread()
				{
					@Override
					public void run()
					{
						// The worker thread only posts back to the UI thread, so the capture, file
						// writes and navigation all run on the UI thread, where views are drawn.
						ShareActivity.this.runOnUiThread(new Runnable() {
							@Override
							public void run() 
							{
								getCapturedImgFile();

								if(null != mBtmapToShare)
								{
									Random rn = new Random();
									// nextInt(10) + 1 yields 1 to 10, so names run from Bari_1 to
									// Bari_10, and a later save that draws the same number
									// overwrites the earlier file.
									int i = rn.nextInt(10 - 1 + 1) + 1;
									String screenShootName = "Bari_"+i;
									saveImageDataInSdCard(mBtmapToShare, screenShootName);
								}

								progress.dismiss();
								dialog.cancel();
								
								Intent i = new Intent(ShareActivity.this,TimeLineGallery.class);
								i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(i);
							}
						});
					}
				}.start();
			}
		});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	/**
	 * Writes the bitmap as a PNG to Application_Directory/imageName.png, and the directory must
	 * already exist. A failing createNewFile is ignored, and open or write failures are printed.
	 */
	private void saveImageDataInSdCard(Bitmap bitmap, String imageName) {
		File tempfile = new File(this.Application_Directory+"/"+imageName+".png");

		try {
			tempfile.createNewFile();
		} catch (IOException e1) {
		}

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
		byte[] bitmapdata = bos.toByteArray();

		FileOutputStream fos = null;

		try {
			fos = new FileOutputStream(tempfile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		try {
			fos.write(bitmapdata);
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
