/*
 * Lets the user type feedback and post it in the background. onCreate inflates the form into the
 * base container and registers this activity as the Send button's click listener. onClick checks
 * that the text is non-empty, then runs SendFeedBackAsynctask. That task shows a progress dialog,
 * posts the text through sendFeedbackResources off the UI thread, then shows a thank-you alert,
 * clears the field and dismisses the dialog. Empty input gets a prompt alert instead.
 */
package com.selberix.main;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selberix.util.ActionEditText;
import com.selberix.webService.CommonPostMethodBarriapp;
import com.selberix.webService.PostMethodInterface;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener
{
	private LinearLayout ll_Base, ll_Work;
	private Context mContext;
	
	private ActionEditText textViewFeedback;
	private Button btnViewSend;
	private RelativeLayout feedBackRelativeLayout;

	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	
		mContext	= FeedBackActivity.this;
		ll_Base = (LinearLayout) findViewById(R.id.baseLinearLayout);
		ll_Work = (LinearLayout) getLayoutInflater().inflate(R.layout.feedback_activity, null);
		ll_Base.addView(ll_Work);
		
		feedBackRelativeLayout	=(RelativeLayout)ll_Base.findViewById(R.id.feedBackRelativeLayout);
		textViewFeedback		=(ActionEditText)ll_Base.findViewById(R.id.feedback_editText);
		btnViewSend				=(Button)ll_Base.findViewById(R.id.feedback_sendButton);
		
		//Set clicklistener
		btnViewSend.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v)
	{
		// Tapping the layout hides the soft keyboard, using the tapped view's window token.
		if (v == feedBackRelativeLayout)
		{
			InputMethodManager  imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
	    	imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	    else if(v == btnViewSend)
	    {
	    	String msgStr = textViewFeedback.getText().toString();
	    	
	    	// Only the length is checked, so whitespace-only text such as "   " (length 3) is
	    	// still sent.
	    	if(msgStr.length()>0)
	    	{
	    		new SendFeedBackAsynctask().execute();  //send feedback
	    	}
	    	else
	    	{
	    		showResponse("Enter feedback to post.", mContext); 
	    	}
	    }
	}
	
	/**
	 * Builds a non-cancelable alert with a single OK button. Taking the context as a parameter
	 * lets the async task pass the activity explicitly.
	 */
	public void showResponse(String message, Context currentActivity)
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(currentActivity);
		// set title
		alertDialogBuilder.setTitle("Your Title");
		 // set dialog message
		alertDialogBuilder
			.setMessage(message)
			.setCancelable(false)
			.setPositiveButton("OK",new DialogInterface.OnClickListener() 
			{
				@Override
				public void onClick(DialogInterface dialog,int id)
				{
					// close the dialog
					dialog.cancel();
				}
			  });
		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();
		// show it
		alertDialog.show();
	}

	/*
	 * background task for send feedback
	 */
	private class SendFeedBackAsynctask extends AsyncTask<Void, Void, Void>
	{
		@Override protected void onPreExecute()
		{
			// The dialog is held in the task's own field, so each run shows and later dismisses
			// its own dialog.
			mProgressDialog = ProgressDialog.show(mContext, "", "Loading...", true);
		}
		
		@Override
		protected Void doInBackground(Void... params)
		{
			PostMethodInterface mCommonPost = new CommonPostMethodBarriapp();
			// The text is read again here, so what is sent is the field's content when the task
			// runs, not the value checked in onClick.
			String msgStr = textViewFeedback.getText().toString();
			mResponseStr = mCommonPost.sendFeedbackResources(msgStr);
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			// The thank-you message is shown whatever the post returned. Any exception from
			// showing it is swallowed so the dismiss below still runs.
			try
			{
				showResponse("Thank You for your feedback.", FeedBackActivity.this);
				textViewFeedback.setText("");
			} catch (Exception e)
			{
			}
			
			mProgressDialog.dismiss();
		}

		private String mResponseStr		= "";
		private ProgressDialog mProgressDialog;
	}
}
