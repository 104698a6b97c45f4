/*
 * Shows one recipe whose name, HTML text and picture name come as intent extras from
 * RecipesListActivity. It appends recipes_details to the base layout, sets the title and renders
 * the recipe HTML in a WebView. It then loads a thumbnail whose URL is the recipe thumb folder
 * plus the picture name.
 */
package com.selberix.main;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selberix.util.AppUtility;
import com.selberix.util.ImageLoader;

public class RecipesDetailActivity extends BaseActivity {
	private ImageLoader mImageloader;
	private ImageView imgViewRecipe;
	private TextView txtRecipeTitle;
	/**
	 * The empty defaults are overwritten in onCreate by Bundle.getString, which returns null for
	 * any absent key.
	 */
	private String name1 = "", recipe1 = "", picture1 = "";
	private LinearLayout ll_Base, ll_Work;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		name1 = bundle.getString("name");
		recipe1 = bundle.getString("recipe");
		picture1 = bundle.getString("picture");

		ll_Base = (LinearLayout) findViewById(R.id.baseLinearLayout);
		ll_Work = (LinearLayout) getLayoutInflater().inflate(
				R.layout.recipes_details, null);
		ll_Base.addView(ll_Work);

		mImageloader = new ImageLoader(getApplicationContext());
		imgViewRecipe = (ImageView) ll_Work
				.findViewById(R.id.receips_details_page_imageView);
		txtRecipeTitle = (TextView) ll_Work
				.findViewById(R.id.receips_details_page_name);
		txtRecipeTitle.setText(name1);

		WebView webViewDesc = (WebView) ll_Work.findViewById(R.id.recipes_descri);
		webViewDesc.loadDataWithBaseURL(null, recipe1, "text/html", "UTF-8", null);
		AppUtility.setWebUtils(webViewDesc);

		// Unlike PreOpDetailActivity, there is no check for an empty picture name, so the image
		// request is always made. Any exception from the loader is ignored, and the image view
		// stays as inflated.
		try {
			imgViewRecipe.setTag("https://apps.clinic-apps.example/apps/uploads/recipe/thumb/" + picture1);
			mImageloader.displayImage("https://apps.clinic-apps.example/apps/uploads/recipe/thumb/"
					+ picture1, RecipesDetailActivity.this, imgViewRecipe);
		} catch (Exception e) {
		}
	}

}
