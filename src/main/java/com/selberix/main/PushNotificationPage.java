/*
 * Lets the user switch push notifications on or off with one image button. The choice is kept in
 * default shared preferences under "tgpref", and each switch registers or unregisters with GCM. A
 * tgpref of "1" means off; any other stored value, or none, shows the on image. checkValue records
 * what the next tap does: "0" turns notifications on, "1" turns them off.
 */
package com.selberix.main;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gcm.GCMRegistrar;

public class PushNotificationPage extends BaseActivity {
	
	ImageView push_notification_btn;
	SharedPreferences preferences2;
	String tgpref = "";
	String checkValue = "0";
	LinearLayout pushBaseLayout;
	RelativeLayout inflatedLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		pushBaseLayout = (LinearLayout) findViewById(R.id.baseLinearLayout);
		inflatedLayout = new RelativeLayout(this);
		inflatedLayout = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.push_notificaton, null);
		pushBaseLayout.addView(inflatedLayout);
		push_notification_btn = (ImageView) pushBaseLayout
				.findViewById(R.id.push_notification_btn);

		preferences2 = PreferenceManager.getDefaultSharedPreferences(this);
		// A missing key yields "nothing", which is not "1". So a first visit shows the on image
		// and sets checkValue to "1".
		tgpref = PreferenceManager.getDefaultSharedPreferences(this).getString(
				"tgpref", "nothing");

		if (tgpref.equals("1")) {
			push_notification_btn.setBackgroundResource(R.drawable.off);

		} else {
			push_notification_btn.setBackgroundResource(R.drawable.on);
			// button shows "on", so the next tap turns notifications off
			checkValue = "1";
		}

		push_notification_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (checkValue.equals("0")) {

					// checkValue flips before anything else, so the next tap takes the other
					// branch. This branch stores "0", shows the on image, then registers with the
					// given sender id.
					checkValue = "1";

					SharedPreferences.Editor editor = preferences2.edit();
					editor.putString("tgpref", "0");
					push_notification_btn.setBackgroundResource(R.drawable.on);
					editor.commit();
					GCMRegistrar.register(PushNotificationPage.this,
							"YOUR_GCM_SENDER_ID");

				} else if (checkValue.equals("1")) {

					// Mirrors the branch above: stores "1", shows the off image, and unregisters
					// from GCM.
					checkValue = "0";
					SharedPreferences.Editor editor = preferences2.edit();
					editor.putString("tgpref", "1");
					editor.commit();
					push_notification_btn.setBackgroundResource(R.drawable.off);
					GCMRegistrar.unregister(PushNotificationPage.this);
				}
			}
		});

	}
}
