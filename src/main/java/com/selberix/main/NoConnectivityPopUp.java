/*
 * Full-screen notice for a missing internet connection. It sets its message text, and both the
 * retry button and the back key send the user to the home screen instead of retrying or returning
 * to the previous screen.
 */
package com.selberix.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class NoConnectivityPopUp extends Activity{

	
	private TextView txtViewRetryDialog;

	private Button btnViewRetry;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.no_connectivity_network);
		
		btnViewRetry =(Button) findViewById(R.id.retry);
		
		txtViewRetryDialog=(TextView) findViewById(R.id.retry_dialog_txt);
		txtViewRetryDialog.setText("This application require a working internet connection. Please try again later. ");
		btnViewRetry.setOnClickListener(new View.OnClickListener() {
						
			@Override
			public void onClick(View v) {
				exitApp();	
				
			}
		});
		
		
		
	}
	

	
	@Override
	public void onBackPressed() {
		exitApp();
	}

	/*
	 * Leave the app by going to the home screen
	 */
	void exitApp()
	{
		// ACTION_MAIN with CATEGORY_HOME opens the launcher, and NEW_TASK lets it start in its own
		// task. This activity is not finished, so it stays in its task behind the home screen.
		Intent intent = new Intent(Intent.ACTION_MAIN);
	    intent.addCategory(Intent.CATEGORY_HOME);
	    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    startActivity(intent);
	}
	
}
