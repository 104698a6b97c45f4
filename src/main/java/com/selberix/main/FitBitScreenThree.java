/*
 * Displays a content screen inside BaseActivity's base container, with one next button that opens
 * FitBitChallangeYourselfPage.
 */
package com.selberix.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class FitBitScreenThree extends BaseActivity
{
	LinearLayout FitBitinflate;
	Button fitbit_three_next_btn;
	LinearLayout FitBitBasell;
	ImageView call_btn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		FitBitBasell = (LinearLayout)findViewById(R.id.baseLinearLayout);
		// Inflated without a parent, then attached to baseLinearLayout by addView.
		FitBitinflate = (LinearLayout) getLayoutInflater().inflate(R.layout.fit_bit_screen_three, null);
		FitBitBasell.addView(FitBitinflate);
		
		fitbit_three_next_btn = (Button)FitBitBasell.findViewById(R.id.fitbit_three_next_btn);
		
		fitbit_three_next_btn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent i=new Intent(FitBitScreenThree.this, FitBitChallangeYourselfPage.class);
				// Unlike the choice screen, this one is not finished, so pressing back on the next
				// page returns here.
				startActivity(i);
			}
		});
	}

}
