/*
 * Shows a before-and-after pair of images for one entry chosen by a "position" extra. onCreate
 * parses that index, inflates the section layout into the base body, and finds the gallery and
 * title views. The inner adapter maps its two slots to the entry's before and after image names
 * and sets the shared title from the same entry.
 */
package com.selberix.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selberix.util.ImageLoader;

import java.util.ArrayList;

public class BeforeAfterActivity extends BaseActivity {
	private Gallery mGalleryPatient; 
	private LinearLayout ll_Base,ll_Work;
   private TextView txtViewTitle;
	private ImageLoader mImageloader;
	private int posPatientItem = 0;

	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
       //getting Intent 
        Bundle bundle = getIntent().getExtras();
       // The extra must hold a decimal integer; Integer.valueOf throws NumberFormatException for
       // null or non-numeric text.
       String posStr = bundle.getString("position");
       posPatientItem  = Integer.valueOf(posStr);
      
        mImageloader = new ImageLoader(getApplicationContext());
        
      
		ll_Base =  (LinearLayout)findViewById(R.id.baseLinearLayout);
		ll_Work =  (LinearLayout)getLayoutInflater().inflate(R.layout.before_after_section, null);
		ll_Base.addView(ll_Work);
		
		mGalleryPatient  = (Gallery)ll_Base.findViewById(R.id.before_after_galleryview);
		txtViewTitle = (TextView)ll_Base.findViewById(R.id.before_after_titletxt);
    }
    
	/**
	 * Each String[] row is read as [1] title, [2] before-image name and [3] after-image name. Only
	 * the row at posPatientItem is used.
	 */
	private class ImagePagerAdapter1 extends BaseAdapter {
	
		ArrayList<String[]> Value;
		private LayoutInflater inflater = getLayoutInflater();
		
		ImagePagerAdapter1(ArrayList<String[]> Value1) {
			this.Value = Value1;
		}

		@Override
		public int getCount() {
			// Fixed at two slots: position 0 is "Before Surgery" and position 1 is "After
			// Surgery".
			return 2;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on each call. It starts with the "no image" placeholder,
			// which stays if loading fails.
			View rowView = inflater.inflate(R.layout.row_newbefore_after, null);
			TextView row_myjourneyTextView_txt_add_image = (TextView) rowView.findViewById(R.id.row_myjourneyTextView);
			row_myjourneyTextView_txt_add_image.setVisibility(View.VISIBLE);

			ImageView imageViewGall = (ImageView) rowView.findViewById(R.id.row_myjourneyImageView);
			imageViewGall.setBackgroundResource(R.drawable.noimage_available);
			
			if(position==0)
			{
				row_myjourneyTextView_txt_add_image.setText("Before Surgery");
				try 
				{
					// Example: with posPatientItem 3, slot 0 loads Value.get(3)[2] appended to the
					// thumbnail base path. A bad index or short array is swallowed by the empty
					// catch.
					imageViewGall.setTag("https://images.example/apps/uploads/recipe/thumb/"+Value.get(posPatientItem)[2]);
					mImageloader.displayImage("https://images.example/apps/uploads/recipe/thumb/"+Value.get(posPatientItem)[2], BeforeAfterActivity.this,imageViewGall);
				}
				catch (Exception e) {}
				
			}
			else if(position==1)
			{
				row_myjourneyTextView_txt_add_image.setText("After Surgery");
				try 
				{
					imageViewGall.setTag("https://images.example/apps/uploads/recipe/thumb/"+Value.get(posPatientItem)[3]);
					mImageloader.displayImage("https://images.example/apps/uploads/recipe/thumb/"+Value.get(posPatientItem)[3], BeforeAfterActivity.this,imageViewGall);
				}
				catch (Exception e) {}
				
			}
			
			// This line is outside the try blocks, so a missing row or null title throws out of
			// getView. The title is rewritten on every call.
			txtViewTitle.setText(Value.get(posPatientItem)[1].toUpperCase());
			return rowView;
		}
	}
}
