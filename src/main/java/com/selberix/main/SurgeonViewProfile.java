/*
 * Shows one surgeon's profile taken from ContactSurgenActivity.GetResponceArray at
 * ContactSurgenActivity.view_profile_position. That static shared state must be set before this
 * screen opens. onCreate fills in name, title and business, loads the rounded photo through
 * ImageLoader and opens on the About tab. Tapping About or Address switches between the web view
 * and the address text. The background drawable changes to mark the chosen tab. Call and mail taps
 * open showAlertDialog, whose Yes button runs invokeCall or invokeEmail by mode. The appointment
 * button hands the contact fields to AppointmentActivity.
 */
package com.selberix.main;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selberix.util.ImageLoader;

import java.util.List;

public class SurgeonViewProfile extends BaseActivity 
{
	private TextView	      		txtViewName;
	private TextView	      		txtViewDesignation;
	private TextView	      		txtViewClinicname;
	private TextView	      		txtViewAddress;
	private ImageView               imgViewSurgeon;
	private LinearLayout            llView_AllImgBg;
	private LinearLayout 			llView_Call;
	private LinearLayout 			llView_Mail;
	private LinearLayout 			llView_Address;
	private LinearLayout 			llView_About;
	private LinearLayout 			llViewBase;
	private WebView                 webViewAbout;
	private Button                  btnViewAppointment;
	/**
	 * Static, so once the appointment button sets it to "1" it stays "1" for every later instance
	 * in the same process.
	 */
	static String id = "0";
	
	
	/* Calling Default Variable */
	private final int MODE_CALL = 1;
	private final int MODE_EMAIL = 2;
	/**
	 * showAlertDialog has no branch for this mode, so a prompt given it would only close on Yes.
	 */
	private final int MODE_CONTACT = 3;
	private ImageLoader mImageloader;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		llViewBase = (LinearLayout)findViewById(R.id.baseLinearLayout);
		// Content is added into the container provided by BaseActivity rather than set with
		// setContentView.
		llViewBase.addView((RelativeLayout)getLayoutInflater().inflate(R.layout.our_surgeon_profile, null));
		
		txtViewName = (TextView)findViewById(R.id.contact_doctor_layout_doctorname);
		txtViewDesignation = (TextView)findViewById(R.id.contact_doctor_layout_doctordesignation);
		txtViewClinicname = (TextView)findViewById(R.id.contact_doctor_layout_doctorclinicname);
		
		imgViewSurgeon = (ImageView)findViewById(R.id.contact_doctor_layout_1mageView);
		llView_AllImgBg = (LinearLayout)findViewById(R.id.contact_doctor_layout_user_allImageBase);
		
		llView_Call = (LinearLayout)findViewById(R.id.contact_doctor_layout_callImageView);
		llView_Mail = (LinearLayout)findViewById(R.id.contact_doctor_layout_mailImageView);
		llView_Address = (LinearLayout)findViewById(R.id.contact_doctor_layout_addressImageView);
		llView_About = (LinearLayout)findViewById(R.id.contact_doctor_layout_userImageView);
		


		btnViewAppointment = (Button)findViewById(R.id.contact_doctor_layout_makeAppointment);
				
		webViewAbout = (WebView)findViewById(R.id.contact_doc_AboutUsView);
		webViewAbout.setBackgroundColor(Color.parseColor("#f9f9f9"));
		txtViewAddress = (TextView)findViewById(R.id.contact_doc_locationView);

		txtViewAddress.setVisibility(View.GONE);
		mImageloader = new ImageLoader(getApplicationContext());

		// About tab: hides the address and reloads the HTML biography into the web view each time
		// it is tapped.
		llView_About.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				txtViewAddress.setVisibility(View.GONE);
				webViewAbout.setVisibility(View.VISIBLE);
				
			webViewAbout.loadData(ContactSurgenActivity.GetResponceArray.get(ContactSurgenActivity.view_profile_position).getAbout(), "text/html",
				"utf8");
				
				// The background image marks which of the icons is selected.
				llView_AllImgBg.setBackgroundResource(R.drawable.ask_our_dietitian_about_down);
			}
		});
		
		// A later setOnClickListener on the same view replaces this listener; both show the same
		// call prompt.
		llView_Call.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				String phnnumber = ContactSurgenActivity.GetResponceArray.get(ContactSurgenActivity.view_profile_position).getPhone_no();
				
				showAlertDialog("Call " + phnnumber + "?", SurgeonViewProfile.this, MODE_CALL);
			}
		});
		
		// Address tab. For example, address "12 Main St", city "Springfield" and pin "12345"
		// render as "12 Main St" on one line and "Springfield 12345" on the next, because the <br>
		// is parsed by Html.fromHtml.
		llView_Address.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				webViewAbout.setVisibility(View.GONE);
				txtViewAddress.setVisibility(View.VISIBLE);
				
				String address = ContactSurgenActivity.GetResponceArray.get(ContactSurgenActivity.view_profile_position).getAddress();
				String city = ContactSurgenActivity.GetResponceArray.get(ContactSurgenActivity.view_profile_position).getCity();
				String pin = ContactSurgenActivity.GetResponceArray.get(ContactSurgenActivity.view_profile_position).getPin();
				txtViewAddress.setText(Html.fromHtml(address + "<br>" + city + " " + pin));
				
				llView_AllImgBg.setBackgroundResource(R.drawable.ask_our_dietitian_location_down);
			}
		});
		
		llView_Mail.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				showAlertDialog("Email " + ContactSurgenActivity.GetResponceArray.get(ContactSurgenActivity.view_profile_position).getEmail() + "?", SurgeonViewProfile.this, MODE_EMAIL);
			}
		});				

		// The tag and the URL loaded below are the same string: the upload path plus the image
		// file name from the record.
		imgViewSurgeon.setTag("https://images.example/apps/uploads/profile/" + 
				ContactSurgenActivity.GetResponceArray.get(ContactSurgenActivity.view_profile_position).getImage());
        	
		mImageloader.displayImageRounded("https://images.example/apps/uploads/profile/" + 
				ContactSurgenActivity.GetResponceArray.get(ContactSurgenActivity.view_profile_position).getImage(),
				SurgeonViewProfile.this,imgViewSurgeon);				
		
		// This is the call listener that stays in effect, since it is set after the earlier one.
		llView_Call.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				showAlertDialog("Call " + ContactSurgenActivity.GetResponceArray.get(ContactSurgenActivity.view_profile_position).getPhone_no() + "?", SurgeonViewProfile.this, MODE_CALL);
			}
		});
		
		// Likewise replaces the earlier mail listener.
		llView_Mail.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				showAlertDialog("Email " + ContactSurgenActivity.GetResponceArray.get(ContactSurgenActivity.view_profile_position).getEmail() + "?", SurgeonViewProfile.this, MODE_EMAIL);
			}
		});
		
		// Passes "name", "email", "phone" and "id" as extras. Each contact field is copied only
		// when it is non-empty, so missing values arrive as "".
		btnViewAppointment.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				String contact_surgen_strname = ""; 
				String contact_surgen_email = "";
				String contact_surgen_strPhone = "";

				
				if(!ContactSurgenActivity.GetResponceArray.get(ContactSurgenActivity.view_profile_position).getName().equals("") && ContactSurgenActivity.GetResponceArray.get(ContactSurgenActivity.view_profile_position).getName() != "") 
				{
					contact_surgen_strname = ContactSurgenActivity.GetResponceArray.get(ContactSurgenActivity.view_profile_position).getName();
				}
				if(!ContactSurgenActivity.GetResponceArray.get(ContactSurgenActivity.view_profile_position).getEmail().equals("") && ContactSurgenActivity.GetResponceArray.get(ContactSurgenActivity.view_profile_position).getEmail() != "") 
				{
					contact_surgen_email = ContactSurgenActivity.GetResponceArray.get(ContactSurgenActivity.view_profile_position).getEmail();
				}
				if(!ContactSurgenActivity.GetResponceArray.get(ContactSurgenActivity.view_profile_position).getPhone_no().equals("") && ContactSurgenActivity.GetResponceArray.get(ContactSurgenActivity.view_profile_position).getPhone_no() != "") 
				{
					contact_surgen_strPhone = ContactSurgenActivity.GetResponceArray.get(ContactSurgenActivity.view_profile_position).getPhone_no();
				}
				
				id = "1";
				
				Intent i = new Intent(SurgeonViewProfile.this,
						AppointmentActivity.class);
				Bundle bundle = new Bundle();
				bundle.putCharSequence("name",contact_surgen_strname);
				bundle.putCharSequence("email",contact_surgen_email);
				bundle.putCharSequence("phone",contact_surgen_strPhone);
				bundle.putCharSequence("id",id);
				i.putExtras(bundle);
				startActivity(i);
				
			}
		});
				
		txtViewAddress.setVisibility(View.GONE);
		webViewAbout.setVisibility(View.VISIBLE);
		// Sets the starting state to match a tap on About, so the screen opens on the biography.
		webViewAbout.loadData(ContactSurgenActivity.GetResponceArray.get(ContactSurgenActivity.view_profile_position).getAbout(), "text/html","utf8");
				
		llView_AllImgBg.setBackgroundResource(R.drawable.ask_our_dietitian_about_down);
		
		txtViewName.setText(ContactSurgenActivity.GetResponceArray.get(ContactSurgenActivity.view_profile_position).getName());
		txtViewDesignation.setText(ContactSurgenActivity.GetResponceArray.get(ContactSurgenActivity.view_profile_position).getTitle());
		
		txtViewClinicname.setText(ContactSurgenActivity.GetResponceArray.get(ContactSurgenActivity.view_profile_position).getBusiness());
	}
	
		
	
	/**
	 * Returns a copy of the bitmap with rounded corners of radius 20 px. The paint first draws an
	 * opaque rounded rectangle on a transparent ARGB_8888 canvas. Then SRC_IN keeps source pixels
	 * only where that shape has alpha, so the colour's RGB has no effect. For example, a 100x100
	 * input gives a 100x100 output whose four corners are transparent quarter-circles of radius
	 * 20.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) 
	{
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
	
	@Override
	protected void invokeCall() 
	{
		// ACTION_CALL places the call directly rather than opening the dialer, which on Android
		// needs the CALL_PHONE permission.
		Intent callIntent = new Intent(Intent.ACTION_CALL);
		callIntent.setData(Uri.parse("tel:" + ContactSurgenActivity.GetResponceArray.get(ContactSurgenActivity.view_profile_position).getPhone_no()));
    	startActivity(callIntent);		
	}	
	
	/**
	 * Builds a plain-text send intent with the surgeon as recipient and a subject such as "Ask
	 * <name> A Question.", then sends it to one chosen activity.
	 */
	protected void invokeEmail() 
	{
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { ContactSurgenActivity.GetResponceArray.get(ContactSurgenActivity.view_profile_position).getEmail()});
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Ask " + ContactSurgenActivity.GetResponceArray.get(ContactSurgenActivity.view_profile_position).getName() + " A Question.");
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Enter Your Question Here.");
        final PackageManager pm = getPackageManager();
        // Only activities able to handle this exact intent with the default category are
        // considered.
        final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY);
        ResolveInfo best = null;

        // Prefer a mail app among the activities that can send the intent
        for (final ResolveInfo info : matches)
        {
        	// The match is case-insensitive on the class name, and a later match overwrites an
        	// earlier one, so the last mail-like activity is chosen.
        	if (info.activityInfo.name.toLowerCase().contains("mail"))
        		best = info;
        }

        // When no activity name contains "mail", nothing is started and the user gets no message.
        if (best != null)
        {
        	emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        	startActivity(emailIntent);
        }           
	}
	
	/**
	 * A modal prompt that can't be dismissed by Back or an outside tap. Yes dispatches on mode,
	 * and Cancel only closes it.
	 */
	public void showAlertDialog(String message, final Activity currentActivity, final int mode) 
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(currentActivity);
 
		alertDialogBuilder.setTitle("A New Me");
 
	    alertDialogBuilder.setMessage(message)
	        .setCancelable(false)
	        .setPositiveButton("Yes", 
			    new DialogInterface.OnClickListener() 
	            {
	                public void onClick(DialogInterface dialog, int id) 
	                {	      
	                	dialog.cancel();	     
	                	
	                	if(mode == MODE_CALL)
	                		invokeCall();
	                	else if(mode == MODE_EMAIL)
	                		invokeEmail();	                	
	                }
	            })
		     .setNegativeButton("Cancel", 
			            new DialogInterface.OnClickListener() {
			                public void onClick(DialogInterface dialog, int id) {			                  
			                	dialog.cancel();
			                }
			            });
		AlertDialog alertDialog = alertDialogBuilder.create();
 
		alertDialog.show();
	}
	
	/**
	 * Same modal style, but it has one OK button that only closes the dialog; mode is accepted but
	 * never read.
	 */
	public void showAlertDialog2(String message, final Activity currentActivity, final int mode) 
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(currentActivity);
 
		alertDialogBuilder.setTitle("A New Me");
 
	    alertDialogBuilder.setMessage(message)
	        .setCancelable(false)
	        .setPositiveButton("Ok", 
			    new DialogInterface.OnClickListener() 
	            {
	                public void onClick(DialogInterface dialog, int id) 
	                {	      
	                	dialog.cancel();	     
	                	                	
	                }
	            });
		
		AlertDialog alertDialog = alertDialogBuilder.create();
 
		alertDialog.show();
	}
}
