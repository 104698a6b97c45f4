/*
 * Offers two choices on an inflated page. One button sets a static flag, opens DashboardActivity
 * and finishes this screen. The other opens the FitBitGetUrl web page and leaves this screen on
 * the back stack.
 */
package com.selberix.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class FitBitGetScreen  extends BaseActivity {
	LinearLayout FitBitBasell;
	RelativeLayout  FitBitinflate;
	/**
	 * The flag is static, so once set it stays true for the life of the process. Nothing in this
	 * class resets it.
	 */
	static boolean intentFlagNoThanks = false;
	Button fitbit_getfitbit_btn,fitbit_nothanks_btn;
	ImageView call_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FitBitBasell = (LinearLayout) findViewById(R.id.baseLinearLayout);

		FitBitinflate = (RelativeLayout) getLayoutInflater().inflate(R.layout.fit_bit_get_page, null);

		FitBitBasell.addView(FitBitinflate);
		//to find view
		fitbit_getfitbit_btn=(Button)FitBitBasell.findViewById(R.id.fitbit_getfitbit_btn);
		fitbit_nothanks_btn=(Button)FitBitBasell.findViewById(R.id.fitbit_nothanks_btn);

		fitbit_nothanks_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				intentFlagNoThanks = true;
				Intent mIntent = new Intent(FitBitGetScreen.this,DashboardActivity.class);
				startActivity(mIntent);
				// Finishing here removes this screen, so Back from the dashboard does not return
				// to it.
				finish();
			}
		});
		fitbit_getfitbit_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without finish, Back from the web page comes back to this choice screen.
				Intent mIntent = new Intent(FitBitGetScreen.this,FitBitGetUrl.class);
				startActivity(mIntent);
			}
		});
	}
}
