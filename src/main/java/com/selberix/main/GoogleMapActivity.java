package com.selberix.main;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the clinic's map screen: Google's map service cannot be had here, so the screen
 * shows the place it would mark, its title, address and coordinates, as text.
 */
public class GoogleMapActivity extends BaseActivity {

	private LinearLayout ll_Base, ll_Work;
	private TextView txtViewPlace;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ll_Base = (LinearLayout) findViewById(R.id.baseLinearLayout);
		ll_Work = (LinearLayout) getLayoutInflater().inflate(R.layout.google_map_layout, null);
		ll_Base.addView(ll_Work);
		txtViewPlace = (TextView) ll_Base.findViewById(R.id.map);

		Bundle bundle = getIntent().getExtras();
		// Extras are required; without them the screen fails in onCreate.
		String latitude = bundle.getString("B_KEY_Latitude");
		String longitude = bundle.getString("B_KEY_Longitude");
		// MapViewPage joins title and address with 30 spaces.
		String[] titleAndAddress = bundle.getString("B_KEY_Title").split(" {30}", 2);
		String address = titleAndAddress.length > 1 ? titleAndAddress[1].trim() : "";

		txtViewPlace.setText(titleAndAddress[0].trim() + "\n" + address + "\n" + latitude + ", " + longitude);
	}
}
