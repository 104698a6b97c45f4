/*
 * Shows a completion page with a tinted background, inflated into the base container. Its next
 * button opens FitBitGetScreen without finishing this activity, so Back returns here.
 */
package com.selberix.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class FitBitCompletePage extends BaseActivity{
	
	LinearLayout  FitBitBasell,FitBitinflate;
 Button fitbit_challange_next_btn;
 ImageView call_btn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 FitBitBasell = (LinearLayout) findViewById(R.id.baseLinearLayout);
		 // The tint is applied to the shared base container before the page body is added.
		 FitBitBasell.setBackgroundColor(Color.parseColor("#c3dded"));
		 FitBitinflate = (LinearLayout) getLayoutInflater().inflate(R.layout.fit_bit_complet, null);
		 FitBitBasell.addView(FitBitinflate);
		 // The button id is looked up through the base container, so it must exist in the inflated
		 // layout.
		 fitbit_challange_next_btn=(Button)FitBitBasell.findViewById(R.id.fitbit_complete_next_btn);
		 fitbit_challange_next_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i =new  Intent(FitBitCompletePage.this,FitBitGetScreen.class);
					startActivity(i);
				}
			});
	}

}
