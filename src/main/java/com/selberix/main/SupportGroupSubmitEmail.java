/*
 * Lets the user send an email address to be added to a support group. The caller must pass the
 * address as the "email" extra, and it is prefilled into the field. On tap the address is checked
 * against the platform email pattern, and only a valid address starts the background request. Both
 * validation errors and the request outcome appear through showRegDialogPopUp. Its OK button
 * always goes to the dashboard and finishes this screen. The response string is shared between the
 * task's background step and its UI step.
 */
package com.selberix.main;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.selberix.webService.CommonPostMethodBarriapp;
import com.selberix.webService.PostMethodInterface;

import java.util.regex.Pattern;

public class SupportGroupSubmitEmail extends BaseActivity {
	EditText support_group_emial_edt;
	Button support_group_joinTxt_yes;
	LinearLayout SupportGrllContentEmail, base_LY_top;
	LinearLayout SupportGrlldesign;
	// / Responce Strings...
	String email = "";
	/**
	 * Written by doInBackground and read by onPostExecute; it keeps "" when the request throws,
	 * which is reported as a failure.
	 */
	String GetResponceForParse = "";
	String Url = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SupportGrllContentEmail = (LinearLayout) findViewById(R.id.baseLinearLayout);
		SupportGrlldesign = new LinearLayout(this);
		SupportGrlldesign = (LinearLayout) getLayoutInflater().inflate(
				R.layout.support_group_email_submit, null);
		// The inflated layout goes inside the container from BaseActivity, so views are looked up
		// after this call.
		SupportGrllContentEmail.addView(SupportGrlldesign);

		support_group_emial_edt = (EditText) findViewById(R.id.support_group_emial_edt);
		support_group_joinTxt_yes = (Button) SupportGrllContentEmail.findViewById(R.id.support_group_joinTxt_yes1);

		// / From Previous Activity intent....
		Bundle extras = getIntent().getExtras();
		// getExtras returns null when the intent has no extras, so the caller must always supply
		// at least this one.
		email = extras.getString("email");

		// / End From Previous Activity intent....

		support_group_emial_edt.setText(email);

		support_group_joinTxt_yes.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Pattern emailPattern = Patterns.EMAIL_ADDRESS;
						// An empty field gives the same message as a malformed one, and no request
						// is sent in either case.
						if (support_group_emial_edt.getText().toString().equals("")) {
							String messageStr = "Please enter valid email id.";
							showRegDialogPopUp(messageStr);
						} else if (emailPattern.matcher(support_group_emial_edt.getText().toString()).matches()) {

							// A new task is made per tap because an AsyncTask instance may be
							// executed only once.
							YourAsyncTaskSupportGroupFbFalseRes doItm = new YourAsyncTaskSupportGroupFbFalseRes();

							doItm.execute();

						} else {
							String messageStr = "Please enter valid email id.";
							showRegDialogPopUp(messageStr);
						}
					}
				});
	}

	/**
	 * Every message ends the same way: OK leaves for the dashboard, so even a validation error
	 * closes this screen.
	 */
	protected void showRegDialogPopUp(String messageStr) {

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SupportGroupSubmitEmail.this);
		alertDialogBuilder.setTitle("A New Me");
		alertDialogBuilder.setMessage(messageStr)
		.setCancelable(false)
		.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {
					public void onClick(
							DialogInterface dialog,
							int id) {
						dialog.cancel();
						Intent i = new Intent(SupportGroupSubmitEmail.this ,
								DashboardActivity.class);
						startActivity(i);
						finish();
					}
				});

		AlertDialog alertDialog = alertDialogBuilder.create();

		alertDialog.show();
	}

	class YourAsyncTaskSupportGroupFbFalseRes extends
			AsyncTask<Void, Void, Void> {
		private ProgressDialog _ProgressDialog;

		@Override
		protected void onPreExecute() {

			// Indeterminate progress shown on the UI thread until onPostExecute dismisses it.
			_ProgressDialog = ProgressDialog.show(
					SupportGroupSubmitEmail.this, "", "Loading",
					true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				PostMethodInterface commonPost = new CommonPostMethodBarriapp();
				// The address is read from the field, not from the original extra, so user edits
				// are what get sent; exceptions are swallowed and leave the previous value.
				GetResponceForParse = commonPost.supportGroupForAddloin("58", support_group_emial_edt.getText().toString());
				
				Log.d("GetResponceForParse------------------------------------",GetResponceForParse);
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			_ProgressDialog.dismiss();

			try {

				// Any non-empty reply counts as success whatever it says; for example "0" still
				// shows the thank-you text.
				if (!(GetResponceForParse.length() == 0)) {
					String messageStr = "Thank you. You will receive an email to join our group. This can take a few days.";
					showRegDialogPopUp(messageStr);

				} else {
					String messageStr = "Failed Join Group.";
					showRegDialogPopUp(messageStr);
				}
			} catch (Exception e) {
				String messageStr = "Failed Join Group.";
				showRegDialogPopUp(messageStr);
			}

		}

	}
}
