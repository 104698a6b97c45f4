package com.jalvorio.solution.activity.modules;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.selberix.main.R;

/**
 * Dialog that sets the number of servings of the food on the detail screen. Save stores it in
 * AddFoodDetailModule.CONVERSION_COUNTER and refreshes the detail screen's values.
 */
public class NutritionChangeDialog extends Dialog {
	private Button btnViewCancel, btnViewSave;
	private TextView txtViewHeader;
	private EditText edtTextServings;

	/**
	 * @param numOfServings the number the field starts with
	 * @param nutStr the food's serving size and calories, shown as the header
	 */
	public NutritionChangeDialog(Context context, int numOfServings, String nutStr) {
		super(context);
		setCancelable(true);
		// Must come before setContentView; asking for a window feature after content is set
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.nut_change_dialog);
		txtViewHeader = (TextView)findViewById(R.id.change_nut_h1);
		edtTextServings = (EditText)findViewById(R.id.change_nutEditTxt);
		btnViewCancel = (Button)findViewById(R.id.change_nutCancelBtn);
		btnViewSave = (Button)findViewById(R.id.change_nutSaveBtn);

		txtViewHeader.setText(nutStr);
		edtTextServings.setText(String.valueOf(numOfServings));

		btnViewCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		btnViewSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Text that is not a number leaves 0, so it gets the same message as empty or
				// non-positive input. Fractions such as 0.5 are accepted.
				float servings = 0;
				try {
					servings = Float.parseFloat(edtTextServings.getText().toString());
				} catch (NumberFormatException e) {
				}
				if (servings <= 0) {
					Toast.makeText(getContext(), "Please enter number of servings.", Toast.LENGTH_SHORT).show();
				} else {
					// A static value that initializeValues reads, so it is set before that call.
					AddFoodDetailModule.CONVERSION_COUNTER = servings;
					AddFoodDetailModule.mAddFoodDetailModule.initializeValues();
					dismiss();
				}
			}
		});
	}
}
