/*
 * Shows one doctor's profile and contact options, loaded from the server when the screen opens.
 * onCreate builds the views, wires the click handlers and starts the loading task, which fetches
 * and parses the contact into mResponceArray and then fills the name, title, business, photo and
 * about text. The handlers read element 0 of mResponceArray, so they depend on the task having
 * stored at least one bean; the task adds an empty bean when loading or parsing fails. Call and
 * email go through a Yes/Cancel dialog, and the add-contact button writes the contact into the
 * device address book in one batch.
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
import android.graphics.BitmapFactory;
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
import com.selberix.objModel.Contact_John_Bean;
import com.selberix.util.ImageLoader;
import com.selberix.webService.AldaLorParser;
import com.selberix.webService.CommonPostMethodBarriapp;
import com.selberix.webService.ParseInterface;
import com.selberix.webService.PostMethodInterface;

import java.util.ArrayList;
import java.util.List;

public class ContactDoctorActivity extends BaseActivity {

	private LinearLayout llViewBase, llView_AllImgBg, llView_About,
			llView_Call, llView_Mail, llView_Address;
	private TextView txtViewName, txtViewDesignation, txtViewClinicname,txtViewAddress;
	private WebView webViewAbout;
	private ImageView imgViewSurgeon;
	private Button btnViewAskMe, btnViewAddContact;
	/**
	 * Parsed contact list; only index 0 is ever read. Stays null until the loading task stores a
	 * list.
	 */
	private ArrayList<Contact_John_Bean> mResponceArray = null;
	/**
	 * Raw server response, written by the loading task and handed to the parser.
	 */
	private String mResponceForParse = "";
	private ImageLoader mImageloader;
	/**
	 * Mode codes passed to the dialogs; the Yes button acts only on MODE_CALL and MODE_EMAIL, so
	 * any other mode just closes it.
	 */
	private final int MODE_CALL = 1, MODE_EMAIL = 2, MODE_CONTACT = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		llViewBase = (LinearLayout) findViewById(R.id.baseLinearLayout);

		llViewBase.addView((RelativeLayout) getLayoutInflater().inflate(
				R.layout.contact_doctor_layout, null));

		txtViewName = (TextView) findViewById(R.id.contact_doctor_layout_doctorname);
		txtViewDesignation = (TextView) findViewById(R.id.contact_doctor_layout_doctordesignation);
		txtViewClinicname= (TextView) findViewById(R.id.contact_doctor_layout_doctorclinicname);

		imgViewSurgeon = (ImageView) findViewById(R.id.contact_doctor_layout_1mageView);
		llView_AllImgBg = (LinearLayout) findViewById(R.id.contact_doctor_layout_user_allImageBase);
		llView_Call = (LinearLayout) findViewById(R.id.contact_doctor_layout_callImageView);
		llView_Mail = (LinearLayout) findViewById(R.id.contact_doctor_layout_mailImageView);
		llView_Address= (LinearLayout) findViewById(R.id.contact_doctor_layout_addressImageView);
		llView_About = (LinearLayout) findViewById(R.id.contact_doctor_layout_userImageView);

		webViewAbout=(WebView)findViewById(R.id.contact_doc_AboutUsView);
		webViewAbout.setBackgroundColor(Color.parseColor("#f9f9f9"));

		txtViewAddress=(TextView)findViewById(R.id.contact_doc_locationView);
		// The about web view and the address text take turns in the same area; the address starts
		// hidden and the about view is shown once data loads.
		txtViewAddress.setVisibility(View.GONE);

		btnViewAskMe = (Button) findViewById(R.id.contact_doctor_layout_LY_btnAskMe);
		btnViewAddContact = (Button) findViewById(R.id.contact_doctor_layout_LY_btnAddToContact);

		mImageloader=new ImageLoader(getApplicationContext());

		llView_About.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				txtViewAddress.setVisibility(View.GONE);
				webViewAbout.setVisibility(View.VISIBLE);
				// Shows the HTML about text and swaps the icon strip background to its
				// about-selected state.
				webViewAbout.loadData(mResponceArray.get(0).getAbout(), "text/html","utf8");
				llView_AllImgBg.setBackgroundResource(R.drawable.ask_our_dietitian_about_down);
			}
		});

		llView_Call.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The phone number appears in the question; Yes then leads to invokeCall.
				showAlertDialog("Call " + mResponceArray.get(0).getPhone_no()+"?",ContactDoctorActivity.this,MODE_CALL);

			}
		});

		llView_Address.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {

				webViewAbout.setVisibility(View.GONE);
				txtViewAddress.setVisibility(View.VISIBLE);

				String address=mResponceArray.get(0).getAddress();
				String city=mResponceArray.get(0).getCity();
				String pin=mResponceArray.get(0).getPin();

				// Address on one line, then city and pin on the next, rendered as HTML.
				txtViewAddress.setText(Html.fromHtml(""+address+"<br>"+city+" "+pin));

				llView_AllImgBg.setBackgroundResource(R.drawable.ask_our_dietitian_location_down);

			}
		});

		llView_Mail.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Yes on this dialog leads to invokeEmail, the same mail flow as the ask button.
				showAlertDialog("Email " + mResponceArray.get(0).getEmail()+"?",ContactDoctorActivity.this,MODE_EMAIL);
			}
		});

		btnViewAskMe.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) { 
				// Logs the event, then opens the mail app directly, without the confirmation
				// dialog used by the mail icon.
				FlurryAgent.logEvent("Ask A Question Information");
				invokeEmail();

			}

		});

		btnViewAddContact.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) { 

				try{
					// A name equal to the empty string skips the whole add; any exception in this
					// block, including a null name or a failed applyBatch, is caught silently and
					// no dialog is shown.
					if(!mResponceArray.get(0).getName().equals("") && 
							!mResponceArray.get(0).getName().equals("") )
					{
						String address = mResponceArray.get(0).getAddress();

						// The address is split as "street, city, rest"
						String streetnm = null, remaining = null, cityname = null, restOfAddress = null;
						int streetLength = 0, cityLength = 0;

							// Each step is guarded on its own, so a missing comma leaves later
							// pieces null or zero instead of aborting. For "A, B, C": streetnm is
							// "A", streetLength 2, remaining " B, C", cityname " B", cityLength 5,
							// restOfAddress " C". With no comma at all, streetnm and cityname stay
							// null, both lengths stay 0 and restOfAddress is the whole address.
							try{
								streetnm = address.substring(0,address.indexOf(","));
							} catch (Exception e) {}
							
							try {
								streetLength = streetnm.length() + 1;
							} catch (Exception e) {}
							
							try{
								remaining = address.substring(streetLength, address.length());
							} catch (Exception e) {}
							
							try{
								cityname = remaining.substring(0,remaining.indexOf(","));
							} catch (Exception e) {}
							
							try{
								cityLength = cityname.length() + streetLength + 1;
							} catch (Exception e) {}
							
							try{
								restOfAddress = address.substring(cityLength, address.length());
							} catch (Exception e) {}
							
							ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

							// This raw contact insert must stay at index 0: every data row below
							// links to it through withValueBackReference with index 0. Account
							// type and name are both given as null.
							ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
									.withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
									.withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
									.build());

							// Name, phone and email rows are each skipped when their field is
							// null, while the postal and group rows further down are always added.
							if(mResponceArray.get(0).getName() != null)
							{
								ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
										.withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,0)
										.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
										.withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, mResponceArray.get(0).getName())
										.build());
								Log.d("test","2222222222");
							}
							
							
							//Phone number
							if(mResponceArray.get(0).getPhone_no() != null)
							{
								ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
										.withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,0)
										.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
										.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, mResponceArray.get(0).getPhone_no())
										.withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
										.build());
							}
							
							//Email
							if(mResponceArray.get(0).getEmail() != null)
							{
								ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
										.withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,0)
										.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
										.withValue(ContactsContract.CommonDataKinds.Email.DATA, mResponceArray.get(0).getEmail())
										.withValue(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK)
										.build());
							}
							
							//Organization
							if(!mResponceArray.get(0).getTitle().equals("") && !mResponceArray.get(0).getBusiness().equals(""))
							{
								// The values keep the last value put for a key, so TYPE ends as
								// TYPE_WORK; the row is added only when both title and business
								// are non-empty.
								ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
										.withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,0)
										.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
										.withValue(ContactsContract.CommonDataKinds.Organization.COMPANY, mResponceArray.get(0).getBusiness())
										.withValue(ContactsContract.CommonDataKinds.Organization.TYPE, ContactsContract.CommonDataKinds.Organization.TITLE)
										.withValue(ContactsContract.CommonDataKinds.Organization.TITLE, mResponceArray.get(0).getTitle())
									    .withValue(ContactsContract.CommonDataKinds.Organization.TYPE, ContactsContract.CommonDataKinds.Organization.TYPE_WORK)
										.build());
							}

							//Address
							ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)

										.withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,0)
										.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)
										.withValue(ContactsContract.CommonDataKinds.StructuredPostal.STREET, streetnm + " , " + cityname)
										.withValue(ContactsContract.CommonDataKinds.StructuredPostal.TYPE, ContactsContract.CommonDataKinds.Organization.TYPE_WORK)
										.withValue(ContactsContract.CommonDataKinds.StructuredPostal.CITY, restOfAddress)
										.withValue(ContactsContract.CommonDataKinds.StructuredPostal.TYPE, ContactsContract.CommonDataKinds.Organization.TYPE_WORK)
										.build());

							//Group membership
							ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
									.withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,0)
									.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE)
									.withValue(ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID, 6)
									.build());

							// The operations are applied before the dialog tells of it.
							getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
							// Uses the single Ok dialog; the mode argument is not read there.
							showAlertDialog2("Contact has been added.",ContactDoctorActivity.this,MODE_CONTACT);


					}


				}catch(Exception e){}

			}

		});

		// Started last, after all handlers are set; until it finishes, mResponceArray is null and
		// the handlers have no bean to read.
		new YourAsyncTaskContact_John().execute();
	}

	/******** 
	 * Modifying your photo in round corner image
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
		// Draws an opaque rounded rectangle with 20 px corners on a transparent canvas the same
		// size as the source, then draws the source with SRC_IN, so its pixels are kept only where
		// the rectangle was painted and the corners outside the curve stay transparent. The fill
		// colour itself never shows, since SRC_IN takes colour from the source.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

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

	/*************************
	 * @Override Call method *
	 *************************/

	@Override
	protected void invokeCall() {
		// ACTION_CALL places the call directly rather than opening the dialer, so the Yes/Cancel
		// dialog in showAlertDialog is the user's only confirmation.
		Intent callIntent = new Intent(Intent.ACTION_CALL);
		callIntent.setData(Uri.parse("tel:" + mResponceArray.get(0).getPhone_no()));
		startActivity(callIntent);
	}


	/*********************
	 * Opens a mail app to ask the doctor a question
	 */
	protected void invokeEmail(){

		// Among the activities that handle this plain-text send, the last one whose class name
		// contains "mail" is chosen; if none matches, nothing is started and no message is shown.
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("text/plain");
		emailIntent.putExtra(Intent.EXTRA_EMAIL,new String[] { mResponceArray.get(0).getEmail()});
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Ask " + mResponceArray.get(0).getName() + " A Question.");
		emailIntent.putExtra(Intent.EXTRA_TEXT,"Enter Your Question Here.");

		final PackageManager pm = getPackageManager();
		final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY);
		ResolveInfo best = null;

		for (final ResolveInfo info : matches) 
		{
			if (info.activityInfo.name.toLowerCase().contains("mail"))
				best = info;
		}

		if (best != null)
		{
			emailIntent.setClassName(best.activityInfo.packageName,best.activityInfo.name);
			startActivity(emailIntent);
		}	

	}

	/**
	 * Dialog for Call and email ok cancel dialog 
	 */
	public void showAlertDialog(String message, Activity msg, final int mode) {

		// The Activity argument serves only as the dialog context. The dialog is not cancelable,
		// so the user must pick Yes or Cancel.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(msg);

		alertDialogBuilder.setTitle("A New Me");

		// set dialog message
		alertDialogBuilder
		.setMessage(message)
		.setCancelable(false)
		.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,	int id) {
				dialog.cancel();

				// Cancels the dialog before acting, so the call or mail app opens after the dialog
				// is closed.
				if (mode == MODE_CALL) {
					invokeCall();
				}
				else if (mode == MODE_EMAIL) {
					invokeEmail();
				}
			}
		})
		.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,	int id) {
				// if this button is clicked, just close
				// the dialog box and do nothing
				dialog.cancel();
			}
		});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();
	}

	/**
	 * Information dialog with a single Ok button
	 */
	public void showAlertDialog2(String message, Activity msg, final int mode) {

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(msg);

		alertDialogBuilder.setTitle("A New Me");

		// set dialog message
		alertDialogBuilder
		.setMessage(message)
		.setCancelable(false)
		.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,	int id) {
				dialog.cancel();
			}
		});
		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();
	}
	
	/*************************************************************
	 * Loads the doctor's contact details from the server,
	 * parses them and shows them
	 *************************************************************/

	private class YourAsyncTaskContact_John extends AsyncTask<Void, Void, Void> 
	{
		private ProgressDialog mProgressDialog;

		@Override
		protected void onPreExecute() {
			// Indeterminate progress dialog; onPostExecute dismisses it at its end after both
			// branches.
			mProgressDialog = ProgressDialog.show(ContactDoctorActivity.this,"", "Loading", true);
		}

		@Override
		protected Void doInBackground(Void... arg0) {

			try
			{
				PostMethodInterface commonPost = new CommonPostMethodBarriapp();
				// Request and parse run on the background thread; their results go into the
				// activity fields for onPostExecute to read.
				mResponceForParse = commonPost.contact_john("58");

				ParseInterface commonMethodPars = new AldaLorParser();
				mResponceArray = new ArrayList<Contact_John_Bean>();
				mResponceArray = commonMethodPars.getContactJohnModelParse(mResponceForParse);
			}
			catch(Exception ex){
				// Whether the request or the parse throws, the list ends up existing and holding
				// an empty bean, so later get(0) calls have an element to read.
				if(mResponceArray==null){
					mResponceArray = new ArrayList<Contact_John_Bean>();
				}
				mResponceArray.add(new Contact_John_Bean());
			}

			return null;
		}					

		@Override
		protected void onPostExecute(Void result) {	
			// Set only when the views were filled from a real entry; it gates the photo download
			// below.
			boolean loaded = false;
			try
			{
				// A null or empty result gets one empty bean so the handlers can still read index
				// 0, but the views stay blank and no photo is requested.
				if(mResponceArray==null || mResponceArray.size()==0){
					if(mResponceArray==null){
						mResponceArray = new ArrayList<Contact_John_Bean>();
					}
					mResponceArray.add(new Contact_John_Bean());
				}
				else
				{
					txtViewName.setText(mResponceArray.get(0).getFirst_name()+" "+mResponceArray.get(0).getLast_name());
					txtViewDesignation.setText(mResponceArray.get(0).getTitle());
					txtViewClinicname.setText(mResponceArray.get(0).getBusiness());
					// The bundled placeholder is shown rounded first; the downloaded photo is
					// requested afterwards only when loading succeeded.
					Bitmap bmp=BitmapFactory.decodeResource(getResources(), R.drawable.noimage_available);
					imgViewSurgeon.setImageBitmap(getRoundedCornerBitmap(bmp));

					txtViewAddress.setVisibility(View.GONE);
					webViewAbout.setVisibility(View.VISIBLE);
					webViewAbout.loadData(mResponceArray.get(0).getAbout(), "text/html","utf8");

					loaded = true;
				}
			}
			catch(Exception ex){ //Put Empty Bean
				mResponceArray.add(new Contact_John_Bean());
			}

			if(loaded)
			{
				try
				{
					// Photo URL is the fixed thumbnail path plus the bean's image name; the view's
					// tag is set to the same URL before the request is made.
					String strPicUrl="https://media.example/apps/uploads/profile/small_thumb/"+mResponceArray.get(0).getImage();

					imgViewSurgeon.setTag(strPicUrl);//for validation
					mImageloader.displayImage(strPicUrl, ContactDoctorActivity.this,imgViewSurgeon);//lazy loading
				}
				catch(Exception ex){}
			}

			// Reached whatever happened above, since the risky steps each sit in their own try.
			mProgressDialog.dismiss();
		}
	}	
}
