/*
 * Fetches a list of surgeons from a web service in the background and shows them one at a time in
 * a Gallery that the user cannot touch, with left and right buttons to move between entries and a
 * button that opens a profile screen. The AsyncTask fills the static GetResponceArray and then
 * attaches ImagePagerAdapter1. Each getView call writes the entry's name, title and business into
 * the header TextViews and stores its position in pos and cnt. The button handlers then read pos
 * to pick the next selection, and the profile button passes cnt on through view_profile_position.
 */
package com.selberix.main;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.selberix.objModel.Surgeons_Bean;
import com.selberix.util.AppConstants;
import com.selberix.util.ImageLoader;
import com.selberix.webService.AldaLorParser;
import com.selberix.webService.CommonPostMethodBarriapp;
import com.selberix.webService.ParseInterface;
import com.selberix.webService.PostMethodInterface;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

/*
 * This is our_surgeon implement code here
 */

@SuppressLint("DefaultLocale")
public class ContactSurgenActivity extends BaseActivity {

	String GetResponceForParse = "";
	/**
	 * Static, so it is shared by every instance of this activity. The item count is taken from
	 * getLength() of the first bean, not from size(), so every reader needs at least one element.
	 */
	public static ArrayList<Surgeons_Bean> GetResponceArray;
	public static String id = "0";
	ImageLoader imageloader;
	DisplayImageOptions options;

	TextView our_surgeon_textViewmain,our_surgeon_designation,our_surgeon_clinicname;
	TextView contact_doctor_aboutDocName,contact_doctor_aboutocTitle;
	TextView contact_surgen_layout_LY_btnAddToContact,contact_surgen_layout_LY_btnappointment;
	TextView contact_surgen_layout_doctorclinicname,contact_surgen_layout_doctordaddress,contact_surgen_layout_doctordesignation;
	TextView contact_surgen_layout_doctoremail,contact_surgen_layout_doctorname,contact_surgen_layout_doctorphone;
	LinearLayout contact_surgen_layout_btnPreviousLL,contact_surgen_layout_callImageView;
	LinearLayout contact_surgen_layout_mailImageView,contact_surgen_layout_nextLL;
	ScrollView contact_surgen_layout_scrollView;
	String contact_surgen_email,contact_surgen_strPhone,contact_surgen_strname;
	Gallery pager1;
	/**
	 * pos is the position of the most recent getView call, and the buttons treat it as the current
	 * item. cnt is the index the profile button hands on.
	 */
	int posValue;

	int flagspo=0;
	boolean flag = false;
	int pos=0,cnt=0;
	boolean Flag = false,Flag3=false,Flag4=false,Flag5=false;
	boolean flagg = false;
	Button btn_left,btn_right;

	LinearLayout llContent;
	LayoutInflater inflator;
	RelativeLayout lldesign;

	AlertDialog.Builder alertbox1;
	RelativeLayout test;
	ImageView gall_over_lapll;
	Button our_surgons_viewprofile_btn;

	/**
	 * Static, so it outlives this instance. It is set from cnt just before the profile screen
	 * starts.
	 */
	public static int view_profile_position=0;
	boolean Flag1=false;
	private TextView txtViewTitle;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//content frame
		llContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		lldesign = new RelativeLayout(this);

		// The inflated layout replaces the RelativeLayout created on the line above and goes into
		// the base container, which is where every view below is looked up.
		lldesign = (RelativeLayout) getLayoutInflater().inflate(R.layout.contact_surgen_layout, null);
		llContent.addView(lldesign);

		this.imageloader = new ImageLoader(getApplicationContext());

		gall_over_lapll = (ImageView) llContent.findViewById(R.id.gall_over_lapll);
		btn_left = (Button) llContent.findViewById(R.id.our_surgeon_left_btn);
		btn_right=(Button) llContent.findViewById(R.id.our_surgeon_right_btn);
		our_surgons_viewprofile_btn=(Button) llContent.findViewById(R.id.our_surgons_viewprofile_btn);
		our_surgeon_textViewmain = (TextView) llContent.findViewById(R.id.our_surgeon_textViewmain);
		our_surgeon_designation = (TextView) llContent.findViewById(R.id.our_surgeon_designation);
		our_surgeon_clinicname = (TextView) llContent.findViewById(R.id.our_surgeon_clinicname);
		pager1 = (Gallery) llContent.findViewById(R.id.pager);
		pager1.setHorizontalScrollBarEnabled(false);
		pager1.setVerticalScrollBarEnabled(false);
		// The gallery is disabled and loses its touch listener, so the left and right buttons are
		// the only way to change the selection.
		pager1.setEnabled(false);
		pager1.setClickable(false);

		// Clears the touch listener on the gallery
		pager1.setOnTouchListener(null);

		txtViewTitle = (TextView) llContent.findViewById(R.id.our_surgeon_txt_title);
		txtViewTitle.setText(AppConstants.CURRENT_TITLE+"");

		// The overlay image gets a click handler that does nothing, so taps on it have no effect.
		gall_over_lapll.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
			}
		});

		pager1.requestDisallowInterceptTouchEvent(true);
		// The adapter is attached only when this task finishes, so the gallery stays empty until
		// then.
		new YourAsyncTaskSurgeons().execute();

		alertbox1 = new AlertDialog.Builder(this);

		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.image_for_empty_url)
				.cacheOnDisc()
				.imageScaleType(ImageScaleType.EXACTLY)
				.build();

		btn_right.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Example: with getLength() 3 and pos 1, the gallery selects 2 and cnt becomes 2,
				// and since 3-1 == 2 the right button hides. At the last item the else branch
				// keeps the selection and only adjusts the buttons.
				if(pos+1<GetResponceArray.get(0).getLength()){
					pager1.setSelection(pos+1);
					btn_left.setVisibility(View.VISIBLE);
					cnt=pos+1;
					if(GetResponceArray.get(0).getLength()-1 == pos+1){
						btn_right.setVisibility(View.GONE);
					}
					if(Flag5){
						pager1.setSelection(pos+1);
						// Flag5 is set by a left click when the gallery was not at index 1; the
						// item shown is still pos+1, and cnt follows it.
						cnt=pos+1;
						Flag5=false;
					}
				}else{
					pager1.setSelection(pos);
					cnt=pos;
					btn_right.setVisibility(View.GONE);
					btn_left.setVisibility(View.VISIBLE);
				}
			}
		});

		btn_left.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Example: with pos 2 the gallery selects 1, cnt becomes 1 and Flag5 is set. With
				// pos 1 it moves to 0 and Flag5 is cleared. At pos 0 the selection stays and the
				// left button hides.
				if(pos>0){
					pager1.setSelection(pos-1);
					btn_right.setVisibility(View.VISIBLE);
					cnt=pos-1;
					Flag5=true;
					if(pos==1){
						Flag5=false;
					}
				}else{
					pager1.setSelection(pos);
					cnt=pos;
					Flag5=false;
					btn_right.setVisibility(View.VISIBLE);
					btn_left.setVisibility(View.GONE);
				}
			}
		});

		our_surgons_viewprofile_btn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				view_profile_position=cnt;
				Intent i=new Intent(ContactSurgenActivity.this,SurgeonViewProfile.class);
				startActivity(i);

				FlurryAgent.logEvent("Our Team Profile Information");

			}
		});
	}

	class YourAsyncTaskSurgeons extends AsyncTask<Void, Void, Void> {

		private ProgressDialog _ProgressDialog;

		@Override
		protected void onPreExecute() {
			_ProgressDialog = ProgressDialog.show(ContactSurgenActivity.this, "", "Loading", true);
		}

		@Override
		protected Void doInBackground(Void... params) {

			// fetch and parse the surgeon list from the web service

			try {
				PostMethodInterface commonPost = new CommonPostMethodBarriapp();
				// The service returns the raw response text, which the parser turns into a list of
				// beans that replaces the empty list created just before it.
				GetResponceForParse = commonPost.surgeons("58");
				ParseInterface commonMethodPars = new AldaLorParser();
				GetResponceArray = new ArrayList<Surgeons_Bean>();
				GetResponceArray = commonMethodPars.getSurgeonsModelParse(GetResponceForParse);
				Log.d("GetResponceForParse------------------------------------", GetResponceForParse);

			} catch (Exception e) {
				// On any failure the list is made non-null and given one empty bean, so the later
				// get(0) calls have an element to read.
				if(GetResponceArray == null){
					GetResponceArray = new ArrayList<Surgeons_Bean>();
				}
				GetResponceArray.add(new Surgeons_Bean());
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			try {
				// The adapter is attached in both branches; an empty list first gets its
				// placeholder bean, as setAdapter calls getCount at once.
				if(GetResponceArray != null && GetResponceArray.size() != 0 ){
					pager1.setAdapter(new ImagePagerAdapter1());
				}else{
					GetResponceArray.add(new Surgeons_Bean());
					pager1.setAdapter(new ImagePagerAdapter1());
				}

				// When there is only one entry, there is nothing to move right to.
				if(GetResponceArray.get(0).getLength() == 1){
					btn_right.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				GetResponceArray.add(new Surgeons_Bean());
			}
			// The dialog is dismissed after both branches and after the catch, so it closes even
			// when adapter setup fails.
			_ProgressDialog.dismiss();
		}
	}

	//add for photo
	private class ImagePagerAdapter1 extends BaseAdapter {
		private LayoutInflater inflater = getLayoutInflater();

		ImagePagerAdapter1() {
		}

		@Override
		public int getCount() {
			// The count comes from the first bean's length field rather than the list size, so a
			// placeholder bean yields whatever length it reports.
			return GetResponceArray.get(0).getLength();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A new layout is inflated on every call, and convertView is never reused.
			View imageLayout = inflater.inflate(R.layout.item_pager_image , null);
			ImageView imageView = (ImageView) imageLayout.findViewById(R.id.contact_surgen_layout_Surgen1mageView);

			imageView.setEnabled(false);
			imageView.setClickable(false);

			// Besides building the image view, this updates the activity's header text and pos.
			// The header therefore shows whichever entry the gallery rendered last.
			if(position < GetResponceArray.get(0).getLength()){
				our_surgeon_textViewmain.setText(GetResponceArray.get(position).getName());
				our_surgeon_designation.setText(GetResponceArray.get(position).getTitle());
				our_surgeon_clinicname.setText(GetResponceArray.get(position).getBusiness());
				pos=position;
				Flag4=true;
				Flag3=false;
				try {
					// The tag and the load both use the same image path, built from a fixed prefix
					// plus the bean's image name. A failure in either one is only printed, so the
					// view is still returned.
					imageView.setTag("https://apps.example/apps/uploads/profile/"+GetResponceArray.get(position).getImage());
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					cnt=position;
					imageloader.displayImage("https://apps.example/apps/uploads/profile/"+GetResponceArray.get(position).getImage(), ContactSurgenActivity.this, imageView);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Rendering the first entry hides the left button, because there is nothing before
				// it.
				if(pos == 0){
					btn_left.setVisibility(View.GONE);
				}
			}

			return imageLayout;
		}
	}
}
