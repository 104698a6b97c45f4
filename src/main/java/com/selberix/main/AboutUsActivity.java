/*
 * Shows a title, HTML content and an optional picture taken from the starting intent's extras
 * "title", "content" and "picture". It inflates its own layout under the container with id
 * baseLinearLayout and makes the top bar visible. Title and content go through Html.fromHtml into
 * text views, and the content is also loaded as raw HTML into a web view. A non-empty picture name
 * is appended to a fixed thumbnail path and loaded by ImageLoader.
 */
package com.selberix.main;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selberix.util.AppUtility;
import com.selberix.util.ImageLoader;

public class AboutUsActivity extends BaseActivity{

    private LinearLayout ll_Parent, ll_Child, ll_BaseTop;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The intent must carry extras and all three strings; a missing one gives null, which
        // fails at Html.fromHtml or equals below.
        Bundle bundle = this.getIntent().getExtras();
        String contentStr = bundle.getString("content");
        String titleStr = bundle.getString("title");
        String pictureStr = bundle.getString("picture");



        ll_Parent = (LinearLayout)findViewById(R.id.baseLinearLayout);
        ll_Child = (LinearLayout)getLayoutInflater().inflate(R.layout.about_us_false_response, null);

        ll_Parent.addView(ll_Child);

        ll_BaseTop = (LinearLayout)findViewById(R.id.base_LY_top);
        ll_BaseTop.setVisibility(View.VISIBLE);

        TextView txtViewAboutUs,txtViewDesc;
        ImageView imgViewAboutUs;

        txtViewAboutUs = (TextView) ll_Parent.findViewById(R.id.about_us_titletxt);
        txtViewDesc = (TextView) ll_Parent.findViewById(R.id.about_us_destxt);
        imgViewAboutUs = (ImageView) ll_Parent.findViewById(R.id.aboutus_page_imageView);

        ImageLoader mImageloader = new ImageLoader(getApplicationContext());

        txtViewAboutUs.setText(Html.fromHtml(titleStr));
        txtViewDesc.setText(Html.fromHtml(contentStr));


        WebView webViewDesc;
        webViewDesc = (WebView) ll_Parent.findViewById(R.id.discharge_details_page_web_descri);
        webViewDesc.loadDataWithBaseURL(null, contentStr, "text/html", "UTF-8", null);
        AppUtility.setWebUtils(webViewDesc);


        if(pictureStr.equals("")){
            imgViewAboutUs.setVisibility(View.GONE);
        }else {
            // Any exception while starting the image load is ignored, leaving the image view as
            // laid out.
            try {
                imgViewAboutUs.setTag("https://apps.clinic-host.example/apps/uploads/recipe/thumb/" + pictureStr);

                mImageloader.displayImage("https://apps.clinic-host.example/apps/uploads/recipe/thumb/" + pictureStr, this, imgViewAboutUs);


            }catch (Exception e){

            }
        }

    }
}
