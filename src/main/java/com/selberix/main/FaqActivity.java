/*
 * Shows one FAQ entry passed in by the launching screen: the question as HTML-formatted text and
 * the answer as an HTML page in a WebView.
 */
package com.selberix.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selberix.util.AppUtility;

public class FaqActivity extends BaseActivity {

	private LinearLayout ll_Parent;
	private RelativeLayout rl_Child;
	private TextView txtViewQue, txtViewAns;

	@SuppressLint("SetJavaScriptEnabled") @SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		ll_Parent = (LinearLayout)findViewById(R.id.baseLinearLayout);
		rl_Child = new RelativeLayout(this);
		rl_Child = (RelativeLayout)getLayoutInflater().inflate(R.layout.faq_details, null);
		
		ll_Parent.addView(rl_Child);
		
		txtViewQue = (TextView)ll_Parent.findViewById(R.id.faq_question_datails_page);
		txtViewAns = (TextView)ll_Parent.findViewById(R.id.faq_answer_datails_page);
		
		// The launching intent must carry extras holding "question" and "answer"; without extras
		// the bundle is null and the getString calls throw.
		Bundle bundle = this.getIntent().getExtras();
		String strQuestion = bundle.getString("question");
		String strAnswer = bundle.getString("answer");
		
		txtViewQue.setText(Html.fromHtml(strQuestion));
		
		WebView webViewDetail = (WebView) ll_Parent.findViewById(R.id.discharge_details_page_web_descri);
		// With a null base URL the answer is loaded as raw UTF-8 HTML; AppUtility.setWebUtils then
		// applies its settings to the same WebView.
		webViewDetail.loadDataWithBaseURL(null, strAnswer, "text/html", "UTF-8", null);
		AppUtility.setWebUtils(webViewDetail);
	}
}
