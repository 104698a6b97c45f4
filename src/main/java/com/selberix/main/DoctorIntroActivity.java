/*
 * Introduces the bariatric contact fetched from the web service and leads on to registration.
 * onCreate places the intro layout into the base layout, swaps the bottom bars, sets the fixed
 * description text, records the intro status in preferences and starts YourAsyncTaskBariatric.
 * That task shows a progress dialog and fetches and parses rows off the main thread. Back on the
 * main thread it fills the greeting, address lines and rounded profile image from the first row,
 * and saves the name, image file and clinic name through PreferenceUtils.
 */
package com.selberix.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selberix.util.ImageLoader;
import com.selberix.util.PreferenceUtils;
import com.selberix.webService.AldaLorParser;
import com.selberix.webService.CommonPostMethodBarriapp;
import com.selberix.webService.ParseInterface;
import com.selberix.webService.PostMethodInterface;

import java.util.ArrayList;

public class DoctorIntroActivity extends BaseActivity {

	private LinearLayout ll_DocllContent, ll_bottom, ll_bottom_menu;
	private TextView txtViewName, txtViewAdd, txtViewAdd1, txtViewDocDes,	 txtViewJohn;
	private ImageView imgViewProfile;
	private Button btnContinue;
	private ImageLoader imageloader;
	private RelativeLayout rl_Doclldesign;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		ll_DocllContent = (LinearLayout) this.findViewById(R.id.baseLinearLayout);
		rl_Doclldesign = (RelativeLayout) getLayoutInflater().inflate(	R.layout.doctor_intro_page, null);
		ll_DocllContent.addView(rl_Doclldesign);

		ll_bottom = (LinearLayout) findViewById(R.id.baseLinearLayout_bottom);
		ll_bottom_menu = (LinearLayout) findViewById(R.id.Doctor_intro_LY_bottom_menu);
	

		
		txtViewName = (TextView) ll_DocllContent.findViewById(R.id.bariatric_name);
		txtViewAdd = (TextView) ll_DocllContent.findViewById(R.id.bariatric_add);
		txtViewAdd1 = (TextView) ll_DocllContent.findViewById(R.id.bariatric_add1);
		txtViewDocDes = (TextView) ll_DocllContent.findViewById(R.id.bariatric_doctor_text_description);
		txtViewJohn = (TextView) ll_DocllContent.findViewById(R.id.txt_john);
		imgViewProfile = (ImageView) ll_DocllContent.findViewById(R.id.bariatric_img);
		btnContinue  = (Button)findViewById(R.id.Doctor_intro_btn_Continue);
	
		// Hides the shared bottom bar and shows this screen's own bottom menu in its place.
		ll_bottom.setVisibility(View.GONE);
		ll_bottom_menu.setVisibility(View.VISIBLE);
		
		txtViewDocDes.setText("  \t \tI'm here to answer your questions about weight loss surgery.You can ask me anything from, 'Does my insurance cover it?' to 'How much weight will I lose?'");
		
		imageloader=new ImageLoader(getApplicationContext());
		// remember that the intro has been shown
		PreferenceUtils.setDoctorIntroStatus(DoctorIntroActivity.this, "1");
	
		
		btnContinue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(DoctorIntroActivity.this, RegisterationActivity.class);
				startActivity(mIntent);
				// Finishing here removes the intro from the back stack, so Back from registration
				// does not return to it.
				DoctorIntroActivity.this.finish();
			}
		});
		
		new YourAsyncTaskBariatric().execute();
	}
	
	private class YourAsyncTaskBariatric extends AsyncTask<Void, Void, Void> {
		private PostMethodInterface mCommonPost;
		private ParseInterface commonMethodPars = null;
		private String mResponceForParse = "";
		/**
		 * Starts empty so the size check in onPostExecute works even if the request or parse
		 * throws before this is reassigned.
		 */
		private ArrayList<String[]> mResponceArray = new ArrayList<String[]>();
		private ProgressDialog mProgressDialog;

		@Override
		protected void onPreExecute() {
			mProgressDialog = ProgressDialog.show(DoctorIntroActivity.this, "", getResources().getString(R.string.loading), true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				mCommonPost = new CommonPostMethodBarriapp();
				commonMethodPars = new AldaLorParser();
				mResponceForParse = mCommonPost.bariatric("58");

				mResponceArray = commonMethodPars.getBariatricModelParse(mResponceForParse);

			} catch (Exception e) {
				Log.e("Error", " In YourAsyncTaskBariatric :: doInBackground "	+ e.toString());
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try {
				if (mResponceArray.size() > 0) {
					String name = "Hi, I'm " + mResponceArray.get(0)[0].toString()+ " " + mResponceArray.get(0)[1].toString()+ ", the ";
					txtViewName.setText(name);
					txtViewJohn.setText("Just click 'Ask "	+ mResponceArray.get(0)[0].toString()+ " A Question' and I promise to get back to you.");
					// Index 4 fills the first address line, and index 3 follows " at " in the
					// second.
					txtViewAdd.setText(mResponceArray.get(0)[4].toString());
					txtViewAdd1.setText(" at "+ mResponceArray.get(0)[3].toString());

					// Saves indexes 0, 2 and 3, the same values used on screen for the name,
					// profile image and clinic line.
					PreferenceUtils.setBariatricName(DoctorIntroActivity.this, mResponceArray.get(0)[0]);
					PreferenceUtils.setBariatricImageURL(DoctorIntroActivity.this, mResponceArray.get(0)[2]);
					PreferenceUtils.setBaritricClinicName(DoctorIntroActivity.this, mResponceArray.get(0)[3]);

					// The tag and the address passed to the image loader are the same string, the
					// profile base path followed by index 2.
					imgViewProfile.setTag("https://media.clinic-host.example/apps/uploads/profile/"
									+ mResponceArray.get(0)[2]);
					imageloader.displayImageRounded("https://media.clinic-host.example/apps/uploads/profile/"+ mResponceArray.get(0)[2].toString(), DoctorIntroActivity.this, imgViewProfile);
				}else {
					mResponceArray.addAll(new ArrayList<String[]>());
				}

			} catch (Exception e) {
				// Any exception while filling the views is logged, and the dismiss below still
				// runs.
				Log.e("Error", " In YourAsyncTaskBariatric :: onPostExecute "+ e.toString());
			}
			mProgressDialog.dismiss();

		}

	}
}
