/*
 * Builds the settings screen inside the shared base container: the setting_info scroll view is
 * inflated and appended to baseLinearLayout. Its three buttons each open a separate screen (push
 * notifications, personal and surgery info, terms and conditions) on top of this one, which stays
 * on the back stack.
 */
package com.selberix.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class SettingActivity extends BaseActivity {

	Button setting_page_notification, setting_page_ParsonalInfobtn,
	setting_page_termsAndcondition;
	LinearLayout baseLayout;
	ScrollView inflatedLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		baseLayout = (LinearLayout) findViewById(R.id.baseLinearLayout);
		inflatedLayout = new ScrollView(SettingActivity.this);
		inflatedLayout = (ScrollView) getLayoutInflater().inflate(R.layout.setting_info, null);
		// The settings content is added after any views already in baseLinearLayout.
		baseLayout.addView(inflatedLayout);

		// The buttons belong to the inflated view, so they are looked up only after it has been
		// added to baseLayout.
		setting_page_notification = (Button) baseLayout.findViewById(R.id.setting_page_notification);
		setting_page_ParsonalInfobtn = (Button) baseLayout.findViewById(R.id.setting_page_ParsonalInfobtn);
		setting_page_termsAndcondition = (Button) baseLayout.findViewById(R.id.setting_page_termsAndcondition);

		// Text set here replaces whatever label the layout gives this button.
		setting_page_ParsonalInfobtn.setText("Personal & Surgery Info");

		setting_page_notification.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i=new Intent(SettingActivity.this,PushNotificationPage.class);
				startActivity(i);
			}
		});

		setting_page_ParsonalInfobtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i=new Intent(SettingActivity.this,MeAndMysergery.class);
				startActivity(i);
			}
		});

		setting_page_termsAndcondition.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i=new Intent(SettingActivity.this,TermAndConditionActivity.class);
				startActivity(i);
			}
		});
	}
}
