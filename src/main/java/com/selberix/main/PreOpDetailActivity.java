/*
 * Shows one pre-op diet entry. Its name, HTML recipe and picture name arrive as intent extras
 * under "name", "recipe" and "picture", which are the keys PreOpDietListActivity puts in. It
 * appends preop_diet_details to the base layout and sets the header from
 * AppConstants.CURRENT_TITLE. It renders the recipe HTML in a WebView and loads the picture
 * thumbnail through ImageLoader.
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

public class PreOpDetailActivity extends BaseActivity {

	private LinearLayout ll_Base, ll_Work;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		String nameStr = bundle.getString("name");
		String recipeStr = bundle.getString("recipe");
		String pictureStr = bundle.getString("picture");

		ll_Base = (LinearLayout) findViewById(R.id.baseLinearLayout);
		ll_Work = (LinearLayout) getLayoutInflater().inflate(
				R.layout.preop_diet_details, null);
		ll_Base.addView(ll_Work);

		TextView txtViewsubTitle = (TextView) ll_Base
				.findViewById(R.id.pre_opdiet_details_page_name);
		WebView webViewDesc = (WebView) ll_Base
				.findViewById(R.id.pre_opdiet__details_page_descri);
		ImageView imgVeiwMidBg = (ImageView) ll_Base
				.findViewById(R.id.pre_opdiet__details_page_imageView);

		TextView txtViewTitle = (TextView) ll_Base
				.findViewById(R.id.pre_op_header);
		txtViewTitle.setText(AppConstants.CURRENT_TITLE);
		txtViewsubTitle.setText(nameStr);
		ImageLoader imageloader = new ImageLoader(getApplicationContext());

		// The recipe is HTML text loaded with a null base URL, so relative links inside it have
		// nothing to resolve against.
		webViewDesc.loadDataWithBaseURL(null, recipeStr, "text/html", "UTF-8", null);
		AppUtility.setWebUtils(webViewDesc);

		// An empty picture name hides the image with GONE, so it takes no space. Any other name is
		// appended to the fixed recipe thumb folder path to form the image URL.
		if (pictureStr.equals("")) {

			imgVeiwMidBg.setVisibility(View.GONE);
		} else {
			try {

				imgVeiwMidBg.setTag("https://apps.clinic-apps.example/apps/uploads/recipe/thumb/"
						+ pictureStr);
				imageloader.displayImage("https://apps.clinic-apps.example/apps/uploads/recipe/thumb/"
						+ pictureStr, this, imgVeiwMidBg);
			} catch (Exception e) {
			}
		}
	}
}
