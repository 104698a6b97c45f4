/*
 * Shows a challenge page inflated into the base container. Its next button opens FitBitGetScreen.
 * This activity is not finished, so Back returns to it.
 */
package com.selberix.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class FitBitChallangeYourselfPage  extends BaseActivity{
	
	LinearLayout  FitBitBasell,FitBitinflate;
 Button fitbit_challange_next_btn;
 ImageView call_btn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 FitBitBasell = (LinearLayout) findViewById(R.id.baseLinearLayout);
			 
			 FitBitinflate = (LinearLayout) getLayoutInflater().inflate(R.layout.fit_bit_challange_yourself, null);
			 
			 FitBitBasell.addView(FitBitinflate);
			 fitbit_challange_next_btn =(Button)FitBitBasell.findViewById(R.id.fitbit_challange_next_btn);
			 // The button is looked up through the base container, so it must exist in the
			 // inflated layout, or this call throws.
			 fitbit_challange_next_btn.setOnClickListener(new View.OnClickListener() {
				 
					@Override
					public void onClick(View v) {
						Intent i = new  Intent(FitBitChallangeYourselfPage.this,FitBitGetScreen.class);
						startActivity(i);
					}
				});
	}

}
