/*
 * Shows a yes/no choice inside the shared base layout and sends the user onward. Yes opens
 * FitBitLogin and no opens FitBitScreenThree. The screen's content is inflated into the
 * baseLinearLayout container that BaseActivity supplies. Each choice finishes this activity, so it
 * does not stay on the back stack.
 */
package com.selberix.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class FitBitMainActivity extends BaseActivity
{
	SharedPreferences myPrefs;
	Button fitbit_yes_btn, fitbit_no_btn;
	ImageView call_btn;
	LinearLayout FitBitBasell;
	RelativeLayout FitBitinflate;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		FitBitBasell = (LinearLayout)findViewById(R.id.baseLinearLayout);
		// The layout is inflated with a null parent, so its root is attached to the base container
		// only by the addView call below.
		FitBitinflate = (RelativeLayout) getLayoutInflater().inflate(R.layout.fit_bit_main, null);
		FitBitBasell.addView(FitBitinflate);
		
		fitbit_yes_btn = (Button)FitBitBasell.findViewById(R.id.fitbit_yes_btn);
		fitbit_no_btn = (Button)FitBitBasell.findViewById(R.id.fitbit_no_btn);
		
		myPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		fitbit_yes_btn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				Intent i=new Intent(FitBitMainActivity.this, FitBitLogin.class);
				// Calling finish() before startActivity still launches the next screen, because
				// finishing only takes this choice screen off the back stack.
				finish();
				startActivity(i);
			}
		});
		
		fitbit_no_btn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				Intent i=new Intent(FitBitMainActivity.this, FitBitScreenThree.class);
				finish();
				startActivity(i);
			}
		});
	}
}
