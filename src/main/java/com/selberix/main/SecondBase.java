/*
 * Shows the base_second screen with three image buttons: back closes this screen, the settings
 * image opens SettingActivity on top of it, and the home image returns to DashboardActivity and
 * closes this screen.
 */
package com.selberix.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class SecondBase extends Activity {
	
	ImageView sebase_layout_back_imageview1;
	ImageView sebase_layout_my_Home_imageview1,sebase_layout_my_setting_imageview1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.base_second);

		sebase_layout_my_setting_imageview1 = (ImageView) findViewById(R.id.sebase_layout_my_setting_imageview);
		sebase_layout_my_Home_imageview1 = (ImageView) findViewById(R.id.sebase_layout_my_Home_imageview);
		sebase_layout_back_imageview1 = (ImageView) findViewById(R.id.sebase_layout_back_imageview);

		sebase_layout_back_imageview1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Finishing pops this screen and returns to whatever started it.
				SecondBase.this.finish();
			}
		});
		
		sebase_layout_my_setting_imageview1.setOnClickListener((new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(
						SecondBase.this, 
						SettingActivity.class);

				startActivity(mIntent);
			}
		}));
		
		sebase_layout_my_Home_imageview1.setOnClickListener((new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(SecondBase.this, DashboardActivity.class);
				// With CLEAR_TOP, an existing DashboardActivity in the task is brought forward and
				// the activities above it are closed, rather than a second copy being stacked; the
				// finish() call below also drops this screen.
				mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(mIntent);
				finish();
			}
		}));
		

	}
	

}
