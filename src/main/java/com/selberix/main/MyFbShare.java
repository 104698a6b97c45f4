package com.selberix.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.Util;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

/**
 * Shares a bitmap as a photo on the user's Facebook account, logging in first if no stored session
 * is valid.
 */
public class MyFbShare {
	private final String mAPP_ID = "YOUR_FACEBOOK_APP_ID";
	 private Facebook mFacebook = null;
	private Activity mCurrentAcitivity;
	private Bitmap mBtmapToShare = null;
	private ProgressDialog progress = null;
	private AlertDialog.Builder mAlertbox;

	public MyFbShare(Activity mContext, Bitmap mBmap) {
		mFacebook = new Facebook(mAPP_ID);
		mCurrentAcitivity = mContext;
		mBtmapToShare = mBmap;
		mAlertbox = new AlertDialog.Builder(mContext);
		// Sharing starts as soon as this object is created, so the caller needs no extra call.
		postImagefacebook();
	}

	/*
	 * This method will check for the session and call the login method...If session is
	 * vailid then it will share the image
	 * into facebook user account
	 */
	private void postImagefacebook() {
		progress = new ProgressDialog(mCurrentAcitivity);
		progress.setMessage("Please Wait...");
		progress.setIndeterminate(false);
		progress.setCancelable(false);
		progress.show();
		SessionStore.restore(mFacebook, mCurrentAcitivity);
		if (!mFacebook.isSessionValid()) {
			// Dismissed before login because the login dialog needs the screen; postOnWall
			// dismisses it only in the posting path.
			progress.dismiss();
			mFacebook.authorize(mCurrentAcitivity, new String[] {
					"publish_stream", "email", "user_groups", "read_stream",
					"user_about_me", "offline_access" }, Facebook.FORCE_DIALOG_AUTH,
					new LoginDialogListener());
		} else {
			// The Graph request blocks, so it runs off the UI thread.
			new Thread(new Runnable() {

				@Override
				public void run() {
					postOnWall();
				}

			}).start();
		}
	}
	/*
	 * This method actually puts the image into the facebook usser account...
	 */
	private void postOnWall() {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// With a null bitmap nothing is posted and the progress dialog is never dismissed.
			if (mBtmapToShare != null) {
				// Quality 100 is the highest JPEG setting, which gives the largest upload.
				mBtmapToShare.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				byte[] data = baos.toByteArray();
				Bundle parameters = new Bundle();
				parameters.putString("message", "Native Facebook Side");
				parameters.putString("filename", "Dessert Dash");
				parameters.putByteArray("image", data);
				String response = mFacebook.request("me/photos", parameters,
						"POST");
				Log.d("", response);
				// Dialogs must be shown on the UI thread, while this method runs on a worker
				// thread.
				mCurrentAcitivity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						try {
							progress.dismiss();
							mAlertbox.setMessage("Image shared successfully");
							mAlertbox.setNegativeButton("OK",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface arg0,
												int arg1) {
											// Closing the dialog also finishes the calling
											// activity.
											mCurrentAcitivity.finish();
										}
									});
							mAlertbox.show();
						} catch (Exception error) {
							showError(error.getMessage());
						}
					}

				});
			}
		} catch (Exception e) {
			showError(e.getMessage());
		}
	}

	/*
	 * This method would be invoked if any Error occur..It will display the error message in Toast
	 */
	private void showError(final String msg) {
		// may be called from worker threads, so the toast is posted to the UI thread
		mCurrentAcitivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(mCurrentAcitivity, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/*
	 * This interface would be implemented to verify that the login is succesfull or failure.It will
	 * return the response back from the facebook
	 * server.
	 */
	private final class LoginDialogListener implements Facebook.DialogListener {
		public void onComplete(Bundle values) {
			Thread t = new Thread(new Runnable() {
				public void run() {
					try {
						// Fetching "me" checks that the new token works before the session is
						// saved.
						String me_response = mFacebook.request("me");
						// Parse the response.
						JSONObject response = Util.parseJson(me_response);
						response.getString("id");
						// Save the session
						SessionStore.save(mFacebook, mCurrentAcitivity);
						// Posting runs on this thread after login, with no second session check.
						postOnWall();
					} catch (FacebookError e) {
						showError(e.getMessage());
					} catch (Exception e) {
						showError(e.getMessage());
					}
				}
			});
			t.start();
		}

		public void onFacebookError(FacebookError error) {
			showError(error.getMessage());
		}

		public void onError(DialogError e) {
			showError(e.getMessage());
		}

		/**
		 * A cancelled login does nothing, and the progress dialog was already dismissed before
		 * authorize.
		 */
		public void onCancel() {
		}
	}
}
