/*
 * Shows one dietitian's profile and lets the user call, email or save the person as a phone
 * contact. onCreate inflates the layout under the container with id baseLinearLayout, wires the
 * panels and buttons, then starts YourAsyncTaskDitician. That task fills mResponceArray from a
 * string array in the intent or, without one, from a fetched and parsed web response.
 * onPostExecute writes the first bean into the views, and every click handler reads element 0 of
 * the same list, so they rely on the task having set it. Call and email go through a Yes/Cancel
 * dialog whose mode constant picks the action.
 */
package com.selberix.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentProviderOperation;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.selberix.objModel.Ditician_Bean;
import com.selberix.util.ImageLoader;
import com.selberix.webService.AldaLorParser;
import com.selberix.webService.CommonPostMethodBarriapp;
import com.selberix.webService.ParseInterface;

import java.util.ArrayList;
import java.util.List;

public class AskDiticianActivity extends BaseActivity{
	private LinearLayout llViewBase, llView_AllImgBg, llView_Call, llView_Mail, llView_Address, llView_About;
	private Button btnViewAskMe, btnViewAddContact;
	private ImageLoader mImageloader;
	/**
	 * Mode codes for the dialogs: showAlertDialog acts on MODE_CALL and MODE_EMAIL, while
	 * MODE_CONTACT is only passed to showAlertDialog2, which does not read its mode.
	 */
	private final int MODE_CALL = 1;
	private final int MODE_EMAIL = 2;
	private final int MODE_CONTACT = 3;
	private TextView txtViewName, txtViewDesignation, txtViewClinicname, txtViewAddress;
	private ImageView  imgViewSurgeon;
	private WebView webViewAbout;
	/**
	 * Null until the background task assigns it; on a failure or an empty result the task or
	 * onPostExecute appends an empty bean, so handlers reading index 0 get an object in those
	 * cases.
	 */
	private ArrayList<Ditician_Bean> mResponceArray = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		llViewBase =(LinearLayout)findViewById(R.id.baseLinearLayout);
		// The layout is added under the container with id baseLinearLayout, which lets the
		// activity-level findViewById calls below reach its views.
		llViewBase.addView((RelativeLayout)getLayoutInflater().inflate(R.layout.contact_doctor_layout,null));

		txtViewName =(TextView)findViewById(R.id.contact_doctor_layout_doctorname);
		txtViewDesignation =(TextView)findViewById(R.id.contact_doctor_layout_doctordesignation);
		txtViewClinicname =(TextView)findViewById(R.id.contact_doctor_layout_doctorclinicname);

		imgViewSurgeon =(ImageView)findViewById(R.id.contact_doctor_layout_1mageView);


		llView_AllImgBg = (LinearLayout)findViewById(R.id.contact_doctor_layout_user_allImageBase);

		llView_Call = (LinearLayout)findViewById(R.id.contact_doctor_layout_callImageView);
		llView_Mail = (LinearLayout)findViewById(R.id.contact_doctor_layout_mailImageView);
		llView_Address = (LinearLayout)findViewById(R.id.contact_doctor_layout_addressImageView);
		llView_About = (LinearLayout)findViewById(R.id.contact_doctor_layout_userImageView);
		webViewAbout=(WebView)findViewById(R.id.contact_doc_AboutUsView);
		webViewAbout.setBackgroundColor(Color.parseColor("#f9f9f9"));
		txtViewAddress=(TextView)findViewById(R.id.contact_doc_locationView);
		// The address text starts hidden; the About and Address panels swap which of it and the
		// web view is visible.
		txtViewAddress.setVisibility(View.GONE);
		btnViewAskMe = (Button)findViewById(R.id.contact_doctor_layout_LY_btnAskMe);
		btnViewAddContact = (Button)findViewById(R.id.contact_doctor_layout_LY_btnAddToContact);


		mImageloader = new ImageLoader(getApplicationContext());
		// About panel: reloads the first bean's about HTML into the web view and sets the icon
		// strip's background to its about-selected image.
		llView_About.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				txtViewAddress.setVisibility(View.GONE);
				webViewAbout.setVisibility(View.VISIBLE);
				webViewAbout.loadData(mResponceArray.get(0).getAbout(), "text/html", "utf8");
				llView_AllImgBg.setBackgroundResource(R.drawable.ask_our_dietitian_about_down);

			}
		});

		// Call panel: only asks; invokeCall runs from the dialog's Yes button, and the Mail panel
		// below does the same for invokeEmail.
		llView_Call.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showAlertDialog("Call "+mResponceArray.get(0).getPhone_no()+"?", AskDiticianActivity.this, MODE_CALL);


			}
		});
		llView_Address.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				webViewAbout.setVisibility(View.GONE);
				txtViewAddress.setVisibility(View.VISIBLE);
				String address = mResponceArray.get(0).getAddress();
				String city = mResponceArray.get(0).getCity();
				String pin = mResponceArray.get(0).getPin();


				// The address, then city and pin separated by a space, are joined with <br> so
				// they show on two lines; a null part is printed as the text "null".
				txtViewAddress.setText(Html.fromHtml(address+"<br>"+city +" "+pin));
				llView_AllImgBg.setBackgroundResource(R.drawable.ask_our_dietitian_location_down);
			}
		});
		llView_Mail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showAlertDialog("Email "+mResponceArray.get(0).getEmail()+"?", AskDiticianActivity.this, MODE_EMAIL);

			}
		});
		// Unlike the Mail panel, this logs an analytics event and opens the email app straight
		// away, with no confirmation.
		btnViewAskMe.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				FlurryAgent.logEvent("Ask A Question From Dietitian Information");
				invokeEmail();
			}
		});
		// Builds one batch of contacts-provider inserts from the first bean and applies it; any
		// exception in the handler is caught with no message shown.
		btnViewAddContact.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try{
					// Runs only for a non-empty first name; a null first name throws and lands in
					// the outer catch.
					if(!mResponceArray.get(0).getFirst_name().equals("")&&!mResponceArray.get(0).getFirst_name().equals("")){
						String street = null, remaining = null;

						String address = mResponceArray.get(0).getAddress();


						// Split "street, city, rest" on the commas; missing parts stay null
						try
						{
							// With no comma, indexOf gives -1 and substring(0, -1) throws, so
							// street becomes null; a null address does the same.
							street = address.substring(0,address.indexOf(","));
						}
						catch (Exception e) {
							street = null;
						}

						int streetLength = 0;
						String city = null;
						try
						{
							// The +1 skips the comma. For the example this is 11. When street is
							// null the NullPointerException leaves streetLength at 0, so remaining becomes
							// the whole address.
							streetLength = street.length()+1;
						}
						catch (Exception e) {
						}
						try
						{
							// With streetLength 0 this is the whole address; a null address leaves
							// remaining null.
							remaining = address.substring(streetLength,address.length());
						}
						catch (Exception e) {
						}


						// A remaining with no comma makes substring throw, leaving city null; a
						// null remaining does the same.
						try
						{
							// For the example remaining is " Springfield, IL 62701" and city is "
							// Springfield", keeping the leading space.
							city = remaining.substring(0, remaining.indexOf(","));
						}
						catch (Exception e) {
							city = null;
						}

						int cityLength = 0;
						String restOfAddress = null;
						try
						{
							// This is the offset past the second comma: 12 + 11 + 1 = 24 for the
							// example, so restOfAddress is " IL 62701". If city is null it stays 0
							// and the whole address is used.
							cityLength = city.length()+streetLength+1;
						}
						catch (Exception e) {
						}
						try
						{
							// With fewer than two commas, city is null, cityLength stays 0 and
							// this is the whole address: for "A, B" street is "A", city is null
							// and restOfAddress is "A, B".
							restOfAddress = address.substring(cityLength,address.length());
						}
						catch (Exception e) {
						}


						// Operation 0 inserts the raw contact; every later insert uses
						// withValueBackReference(..., 0) to take the id it produced, so that
						// insert must stay first.
						ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

						ops.add(ContentProviderOperation.newInsert(
								RawContacts.CONTENT_URI)
								.withValue(RawContacts.ACCOUNT_TYPE, null)
								.withValue(RawContacts.ACCOUNT_NAME, null)
								.build());

						// Only the first name becomes the display name; the last name is not
						// stored.
						if(mResponceArray.get(0).getFirst_name() != null) {
							ops.add(ContentProviderOperation.newInsert(
									ContactsContract.Data.CONTENT_URI)
									.withValueBackReference(
											ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
											0)
									.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
									.withValue(
											StructuredName.DISPLAY_NAME,
											mResponceArray.get(0).getFirst_name()).build());
							Log.d("test","2222222222");
						}

						if(mResponceArray.get(0).getPhone_no() !=null){
							ops.add(ContentProviderOperation
									.newInsert(ContactsContract.Data.CONTENT_URI)
									.withValueBackReference(
											ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,0)
									.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
									.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, mResponceArray.get(0).getPhone_no())
									.withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK).build());
						}

						if(mResponceArray.get(0).getEmail() !=null){
							ops.add(ContentProviderOperation
									.newInsert(ContactsContract.Data.CONTENT_URI)
									.withValueBackReference(
											ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID,0)
									.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
									.withValue(ContactsContract.CommonDataKinds.Email.DATA, mResponceArray.get(0).getEmail())
									.withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK).build());


						}
						// The organisation row needs both title and business non-empty; a null one
						// throws into the outer catch.
						if(!mResponceArray.get(0).getTitle().equals("")&&!mResponceArray.get(0).getBusiness().equals("")){
							ops.add(ContentProviderOperation
									.newInsert(ContactsContract.Data.CONTENT_URI)
									.withValueBackReference(
											ContactsContract.CommonDataKinds.Organization.RAW_CONTACT_ID,
											0)
									.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
									.withValue(ContactsContract.CommonDataKinds.Organization.COMPANY, mResponceArray.get(0).getBusiness())
									.withValue(ContactsContract.Data.DATA2, "data4")
									.withValue(ContactsContract.Data.DATA4, mResponceArray.get(0).getTitle())
									.withValue(ContactsContract.CommonDataKinds.Organization.TYPE,ContactsContract.CommonDataKinds.Organization.TYPE_WORK).build());


						}
						// The postal row is always added, with street and city joined by " , " in
						// DATA4 and restOfAddress in DATA7; for "A, B" these are "A , null" and
						// "A, B".
						ops.add(ContentProviderOperation
								.newInsert(ContactsContract.Data.CONTENT_URI)
								.withValueBackReference(
										ContactsContract.CommonDataKinds.StructuredPostal.RAW_CONTACT_ID,0)
								.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)
								.withValue(ContactsContract.Data.DATA4 ,street +" , "+city)
								.withValue(ContactsContract.Data.DATA2, ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME)

								.withValue(ContactsContract.Data.DATA7, restOfAddress)
								.withValue(ContactsContract.Data.DATA2, ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME)

								.build());
						ops.add(ContentProviderOperation
								.newInsert(ContactsContract.Data.CONTENT_URI)
								.withValueBackReference(GroupMembership.RAW_CONTACT_ID,  0)
								.withValue(Data.MIMETYPE,GroupMembership.CONTENT_ITEM_TYPE)
								.withValue(GroupMembership.GROUP_ROW_ID,6).build());
						// applyBatch runs the operations in order and throws if it fails, so the
						// confirmation below appears only when it returns.
						getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
						showAlertDialog2("Contact has been added.",AskDiticianActivity.this,MODE_CONTACT);

					}
				}catch(Exception e){

				}
			}
		});

		new YourAsyncTaskDitician().execute();

	}


	/**
	 * Returns a copy of the bitmap with rounded corners.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
		// Draws a rounded rectangle into a new ARGB_8888 bitmap of the same size, then draws the
		// source over it with SRC_IN, which keeps source pixels only where the rectangle was
		// painted, so the corners come out transparent.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap
				.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		// Only this colour's alpha matters, because SRC_IN keeps the source's own colours wherever
		// the shape is opaque.
		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		final float roundPx = 20;

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}



	/**
	 * Loads the data off the UI thread, with a progress dialog shown from onPreExecute until
	 * onPostExecute dismisses it on the UI thread.
	 */
	class YourAsyncTaskDitician extends AsyncTask<Void, Void, Void>{
		private String mResponceForParse;
		private ProgressDialog _ProgressDialog;


		@Override
		protected void onPreExecute() {
			_ProgressDialog = ProgressDialog.show(AskDiticianActivity.this, "", "Loading", true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			// A person chosen in a list screen comes as "Ditician_Info", in the order the lists put it.
			String[] info = getIntent().getStringArrayExtra("Ditician_Info");
			// The array needs at least 11 entries, indices 0 to 10 in the order set below; when it
			// is present, the web request is skipped.
			if(info != null){
				Ditician_Bean chosen = new Ditician_Bean();
				chosen.setImage(info[0]); chosen.setFirst_name(info[1]); chosen.setLast_name(info[2]); chosen.setTitle(info[3]);
				chosen.setBusiness(info[4]); chosen.setPhone_no(info[5]); chosen.setAddress(info[6]); chosen.setEmail(info[7]);
				chosen.setAbout(info[8]); chosen.setCity(info[9]); chosen.setPin(info[10]);
				mResponceArray = new ArrayList<Ditician_Bean>();
				mResponceArray.add(chosen);
				return null;
			}
			try{
				mResponceForParse = new CommonPostMethodBarriapp().ditician("58");
				ParseInterface commonMethodPars = new AldaLorParser();
				mResponceArray = new ArrayList<Ditician_Bean>();
				mResponceArray = commonMethodPars.getDiticianModelParse(mResponceForParse);

			}catch(Exception eG){
				// On any failure one empty bean is appended, the list being created first if it is
				// still null, so handlers reading element 0 find an object.
				if(mResponceArray == null){
					mResponceArray = new ArrayList<Ditician_Bean>();
				}
				mResponceArray.add(new Ditician_Bean());
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try{
				// An empty list leaves the views as they are but gets an empty bean, so the panels'
				// taps can read element 0.
				if(mResponceArray != null){
					if(mResponceArray.size() != 0){
						// First and last name are joined with a space; a null part shows as
						// "null".
						txtViewName.setText(mResponceArray.get(0).getFirst_name() +" "+mResponceArray.get(0).getLast_name());
						txtViewDesignation.setText(mResponceArray.get(0).getTitle());
						txtViewClinicname.setText(mResponceArray.get(0).getBusiness());
						txtViewAddress.setVisibility(View.GONE);
						webViewAbout.setVisibility(View.VISIBLE);
						webViewAbout.loadData(mResponceArray.get(0).getAbout(),"text/html","utf8");
						llView_AllImgBg.setBackgroundResource(R.drawable.ask_our_dietitian_about_down);
						try {
							// The tag and displayImageRounded get the same URL, the profile
							// thumbnail path plus the bean's image name; a failure is only
							// printed.
							imgViewSurgeon.setTag("https://apps.clinic-host.example/apps/uploads/profile/small_thumb/" + mResponceArray.get(0).getImage());
							mImageloader.displayImageRounded("https://apps.clinic-host.example/apps/uploads/profile/small_thumb/" + mResponceArray.get(0).getImage(), AskDiticianActivity.this, imgViewSurgeon);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}else{
						mResponceArray.add(new Ditician_Bean());
					}
				}

			}catch(Exception eP){
				mResponceArray.add(new Ditician_Bean());
			}
			// Dismissed outside the try, so the dialog closes whether or not the views were
			// filled.
			_ProgressDialog.dismiss();
		}
	}

	/*********************************Dialog Box***********************************/


	@Override
	protected void invokeCall() {
		// ACTION_CALL places the call at once rather than opening the dialer and needs the
		// CALL_PHONE permission; the number is the first bean's phone.
		Intent callIntent = new Intent(Intent.ACTION_CALL);
		callIntent.setData(Uri.parse("tel:"+mResponceArray.get(0).getPhone_no()));
		startActivity(callIntent);
	}

	/**
	 * Builds a plain-text send intent to the first bean's email, with a subject naming its first
	 * name and a placeholder body, and starts it on one chosen mail activity.
	 */
	protected void invokeEmail() {

		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("text/plain");
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{mResponceArray.get(0).getEmail()});
		emailIntent.putExtra(
				Intent.EXTRA_SUBJECT,
				"Ask "+mResponceArray.get(0).getFirst_name()+" A Question.");
		emailIntent.putExtra(Intent.EXTRA_TEXT,"Enter Your Question Here.");

		final PackageManager pm = getPackageManager();
		final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY);
		// Of the activities matching the intent, the last one whose class name contains "mail" in
		// any case is targeted directly, so no chooser appears; when none matches, nothing is
		// started.
		ResolveInfo best = null;
		for (final ResolveInfo info : matches)
			if (info.activityInfo.name.toLowerCase().contains("mail"))
				best = info;
		if (best != null) {
			emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
			startActivity(emailIntent);
		}

	}
	/**
	 * Shows a Yes/Cancel dialog that the back key cannot dismiss; Yes closes it and runs
	 * invokeCall for MODE_CALL or invokeEmail for MODE_EMAIL, and any other mode only closes it.
	 */
	public void showAlertDialog(String message,final Activity currentActivity,final int mode){
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(currentActivity);
		alertDialogBuilder.setTitle("Sample Clinic");

		alertDialogBuilder.setMessage(message).setCancelable(false).setPositiveButton("Yes",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {

				dialog.cancel();
				if(mode == MODE_CALL){
					invokeCall();
				}
				else if(mode == MODE_EMAIL){
					invokeEmail();

				}
			}
		})

				.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						dialog.cancel();

					}
				});

		AlertDialog alertDialog = alertDialogBuilder.create();

		alertDialog.show();
	}
	/**
	 * Shows a message with a single Ok button that only closes the dialog; like showAlertDialog it
	 * cannot be cancelled with the back key, and its mode is not read.
	 */
	public void showAlertDialog2(String message,final Activity currentActivity,final int mode){
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(currentActivity);
		alertDialogBuilder.setTitle("Sample Clinic");

		alertDialogBuilder.setMessage(message).setCancelable(false).setPositiveButton("Ok",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {

				dialog.cancel();

			}
		});

		AlertDialog alertDialog = alertDialogBuilder.create();

		alertDialog.show();
	}
}
