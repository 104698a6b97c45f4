/*
 * Shows one vitamin entry picked in VitaminsListActivity by reading the "image", "content1" and
 * "title1" extras that the list puts in the Intent. It inflates vitamins_detail_layout into the
 * base layout and fills a header, a subtitle, an HTML body and an optional thumbnail. The header
 * text comes from the shared AppConstants.CURRENT_TITLE, not from the extras, so it shows whatever
 * title was set before this screen opened.
 */
package com.selberix.main;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selberix.util.AppConstants;
import com.selberix.util.AppUtility;
import com.selberix.util.ImageLoader;

public class VitaminsDetailActivity extends BaseActivity
{
	private LinearLayout	ll_Base;
	private LinearLayout	ll_Work;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Bundle bundle = getIntent().getExtras();
		String imageUrl = bundle.getString("image");
		String contentStr = bundle.getString("content1");
		String subtitleStr = bundle.getString("title1");

		ll_Base = (LinearLayout) findViewById(R.id.baseLinearLayout);
		ll_Work = new LinearLayout(this);
		ll_Work = (LinearLayout) getLayoutInflater().inflate(R.layout.vitamins_detail_layout, null);
		ll_Base.addView(ll_Work);

		// Views are looked up through ll_Base only after ll_Work has been added, so the inflated
		// children can be found there.
		TextView txtViewTitle = (TextView) ll_Base
				.findViewById(R.id.vitamin_detail_txtTitle);// header
															// textview
		TextView txtViewsubTitle = (TextView) ll_Base
				.findViewById(R.id.vitamin_detail_subTitle);
		ImageView imgVeiwMidBg = (ImageView) ll_Base
				.findViewById(R.id.vitamin_detail_imageView);

		/* Set All the Text and Other Items in necessary Area */
		txtViewTitle.setText(AppConstants.CURRENT_TITLE);
		txtViewsubTitle.setText(subtitleStr);

		// Load the description
		WebView webViewDesc = (WebView) ll_Base
				.findViewById(R.id.vitamin_detail_surgeryContent);
		// The HTML string is rendered directly, with no base URL and UTF-8 encoding, and the
		// WebView is then handed to AppUtility.setWebUtils.
		webViewDesc.loadDataWithBaseURL(null, contentStr, "text/html", "UTF-8", null);
		AppUtility.setWebUtils(webViewDesc);

		/* Load the Image */
		if (imageUrl.equals(""))
		{
			// An empty image name collapses the view with GONE, so no space is left for a picture.
			imgVeiwMidBg.setVisibility(View.GONE);
		} else
		{
			try
			{
				ImageLoader imageloader = new ImageLoader(getApplicationContext());
				// The image name is appended to a fixed thumbnail base address, so "a.jpg" becomes
				// that address ending in "a.jpg". The same full address is stored as the view's
				// tag.
				imgVeiwMidBg.setTag("https://content.example/apps/uploads/recipe/thumb/" + imageUrl);
				imageloader.displayImage("https://content.example/apps/uploads/recipe/thumb/" + imageUrl, this, imgVeiwMidBg);
			} catch (Exception e)
			{

			}
		}
	}
}
