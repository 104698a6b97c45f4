package com.jalvorio.solution.activity.modules;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.selberix.main.R;
import com.selberix.objModel.NT_FoodBean;

import java.util.ArrayList;

/**
 * Dialog that lists serving sizes for the food on the detail screen: its own serving and, when
 * the serving's weight in grams is known, one ounce and 100 grams. Choosing one sets
 * AddFoodDetailModule.CONVERSION_COUNTER to that size counted in servings and refreshes the
 * detail screen's values.
 */
public class NutritionChangeDialog2 extends Dialog {
	/**
	 * Grams in one avoirdupois ounce, rounded.
	 */
	private static final float GRAMS_PER_OUNCE = 28.35f;

	private ListView listViewServing;
	/**
	 * One entry per row of rowList, in the same order, so a clicked position indexes its servings.
	 * getRowText adds to both.
	 */
	private ArrayList<Float> mServingList = new ArrayList<Float>();

	/**
	 * @param nutStr the current serving size and calories, shown as the title
	 */
	public NutritionChangeDialog2(Context context, String nutStr) {
		super(context);
		setCancelable(true);
		setTitle(nutStr);
		setContentView(R.layout.nut_change_dialog2);
		listViewServing = (ListView)findViewById(R.id.change_nut2_listView);

		NT_FoodBean mFoodObj = AddFoodDetailModule.mFoodObj;
		ArrayList<String> rowList = new ArrayList<String>();
		rowList.add(getRowText(mFoodObj,
				mFoodObj.getNf_serving_size_qty() + " " + mFoodObj.getNf_serving_size_unit(), 1));
		// A missing, "null" or unparsable weight leaves 0, and only the food's own serving is
		// listed. With 40 g per serving, an ounce is 28.35 / 40 = 0.709 servings and 100 g is 2.5.
		float servingGrams = 0;
		try {
			servingGrams = Float.parseFloat(mFoodObj.getNf_serving_weight_grams());
		} catch (Exception e) {
		}
		if (servingGrams > 0) {
			rowList.add(getRowText(mFoodObj, "1 oz", GRAMS_PER_OUNCE / servingGrams));
			rowList.add(getRowText(mFoodObj, "100 g", 100 / servingGrams));
		}
		listViewServing.setAdapter(new ArrayAdapter<String>(context, R.layout.nut_serve_dialog,
				R.id.nut_serve_h1, rowList));

		listViewServing.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> a, View v, int position, long id) {
				AddFoodDetailModule.CONVERSION_COUNTER = mServingList.get(position);
				AddFoodDetailModule.mAddFoodDetailModule.initializeValues();
				dismiss();
			}
		});
	}

	/**
	 * Records the size's number of servings and returns its row, e.g. "100 g , 260 Cal".
	 */
	private String getRowText(NT_FoodBean mFoodObj, String sizeStr, float servings) {
		mServingList.add(servings);
		String strCalories = "N/A";
		try {
			// For example, 104 Cal per serving times 2.5 servings is 260. Calories that do not
			// parse show N/A.
			strCalories = String.valueOf(Math.round(Float.parseFloat(mFoodObj.getNf_calories()) * servings));
		} catch (Exception e) {
		}
		return sizeStr + " , " + strCalories + " Cal";
	}
}
