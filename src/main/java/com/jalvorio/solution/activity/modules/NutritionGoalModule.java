/*
 * Shows and edits the user's daily nutrient goals. When the view is built, each goal is read from
 * DatabaseHandler by its key and placed in its EditText. Each save button writes its own field
 * back under the same key, then confirms with an alert. Two menu buttons open and close the
 * NutritionTrackerHome side menu. Every click, whatever it did, ends by hiding the soft keyboard.
 */
package com.jalvorio.solution.activity.modules;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.aldalor.database.DatabaseHandler;
import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;
import com.selberix.main.R;

public class NutritionGoalModule extends Fragment implements View.OnClickListener{
	private EditText edtTextCalories,edtTextProtein,edtTextCarbohydrat,edtTextSugar,edtTextFat,edtTextWater,edtTextFiber;
	private Button btnCalories,btnProtein,btnCarbohydrat,btnSugar,btnFat,btnWater,btnFiber;
	private Button btnViewLeftSlide,btnViewLeftSlide1;
	/**
	 * Set in initializeGUI and used by onClick, so clicks depend on onCreateView having run first.
	 */
	private DatabaseHandler mDataHandler;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.nut_goal, container, false);
		
		initializeGUI(rootView);
		
		return rootView;
	}
	
	private void initializeGUI(View rootView) {
		
		// Database initialization
		mDataHandler = new DatabaseHandler(getActivity());
		// Goals are read only when the view is created, so the fields show what was stored at that
		// moment. These keys match the ones setValues uses in onClick. NutritionChangeDialog3
		// reads the same keys, except Sugar, as the goal rows of its CSV export, so a goal saved
		// here changes that export.
		String TotalCalc = mDataHandler.getValues("Calories");
		String TotalProtein = mDataHandler.getValues("Protein");
		String TotalCarbs = mDataHandler.getValues("Carbs");
		String TotalSugar = mDataHandler.getValues("Sugar");
		String TotalFat = mDataHandler.getValues("Fat");
		String TotalWater = mDataHandler.getValues("Water");
		String TotalFiber = mDataHandler.getValues("Fiber");

		edtTextCalories = (EditText)rootView.findViewById(R.id.caloriesId);
		edtTextProtein = (EditText)rootView.findViewById(R.id.proteinId);
		edtTextCarbohydrat = (EditText)rootView.findViewById(R.id.carbohydratId);
		edtTextSugar = (EditText)rootView.findViewById(R.id.sugarId);
		edtTextFat = (EditText)rootView.findViewById(R.id.fatId);
		edtTextWater = (EditText)rootView.findViewById(R.id.waterId);
		edtTextFiber = (EditText)rootView.findViewById(R.id.FiberId);
		
		btnCalories = (Button)rootView.findViewById(R.id.caloriesSaveBtn);
		btnProtein = (Button)rootView.findViewById(R.id.proteinSaveBtn);
		btnCarbohydrat = (Button)rootView.findViewById(R.id.carbohydratSaveBtn);
		btnSugar = (Button)rootView.findViewById(R.id.sugarSaveBtn);
		btnFat = (Button)rootView.findViewById(R.id.fatSaveBtn);
		btnWater = (Button)rootView.findViewById(R.id.waterSaveBtn);
		// Both menu buttons do the same thing in onClick: they toggle the side menu.
		btnViewLeftSlide = (Button)rootView.findViewById(R.id.nut_trakGoal_menuBtn);
		btnViewLeftSlide1 = (Button)rootView.findViewById(R.id.nut_trakGoal_menuBtn1);
		btnFiber = (Button)rootView.findViewById(R.id.fiberSaveBtn);
		
		edtTextCalories.setText(TotalCalc);
		edtTextProtein.setText(TotalProtein);
		edtTextCarbohydrat.setText(TotalCarbs);
		edtTextSugar.setText(TotalSugar);
		edtTextFat.setText(TotalFat);
		edtTextWater.setText(TotalWater);
		edtTextFiber.setText(TotalFiber);
		
		
		btnCalories.setOnClickListener(this);
		btnProtein.setOnClickListener(this);
		btnCarbohydrat.setOnClickListener(this);
		btnSugar.setOnClickListener(this);
		btnFat.setOnClickListener(this);
		btnWater.setOnClickListener(this);
		btnFiber.setOnClickListener(this);
		btnViewLeftSlide.setOnClickListener(this);
		btnViewLeftSlide1.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Buttons are told apart by reference to the fields. Each save branch follows one pattern:
		// read the text, reject it or store it under its key, then confirm.
		if(v == btnCalories) {
			String StrCal = edtTextCalories.getText().toString();
			// Only the exact text "" or "0" is rejected. The text is never parsed, so "0.0", " 0"
			// or any non-numeric text is stored exactly as typed.
			if (StrCal.equalsIgnoreCase("") || StrCal.equalsIgnoreCase("0")) {
				Toast.makeText(getActivity(), "Empty values not allowed", Toast.LENGTH_SHORT).show();
			} else {
				mDataHandler.setValues("Calories", StrCal);
				// The alert comes only after setValues returns, so it follows the write.
				showSaveAlert();
			}
		} else if(v == btnProtein) {
			String StrProtein = edtTextProtein.getText().toString();
			if (StrProtein.equalsIgnoreCase("") || StrProtein.equalsIgnoreCase("0")) {
				Toast.makeText(getActivity(), "Empty values not allowed", Toast.LENGTH_SHORT).show();
			} else {
				mDataHandler.setValues("Protein", StrProtein);
				showSaveAlert();
			}
		} else if(v == btnCarbohydrat) {
			String StrCarbohydrat = edtTextCarbohydrat.getText().toString();
			if (StrCarbohydrat.equalsIgnoreCase("") || StrCarbohydrat.equalsIgnoreCase("0")) {
				Toast.makeText(getActivity(), "Empty values not allowed", Toast.LENGTH_SHORT).show();
			} else {
				mDataHandler.setValues("Carbs", StrCarbohydrat);
				showSaveAlert();
			}
		} else if(v == btnSugar) {
			String StrSugar = edtTextSugar.getText().toString();
			if (StrSugar.equalsIgnoreCase("") || StrSugar.equalsIgnoreCase("0")) {
				Toast.makeText(getActivity(), "Empty values not allowed", Toast.LENGTH_SHORT).show();
			} else {
				mDataHandler.setValues("Sugar", StrSugar);
				showSaveAlert();
			}
		} else if(v == btnFat) {
			String StrFat = edtTextFat.getText().toString();
			if (StrFat.equalsIgnoreCase("") || StrFat.equalsIgnoreCase("0")) {
				Toast.makeText(getActivity(), "Empty values not allowed", Toast.LENGTH_SHORT).show();
			} else {
				mDataHandler.setValues("Fat", StrFat);
				showSaveAlert();
			}
		} else if(v == btnWater) {
			String StrWater = edtTextWater.getText().toString();
			if (StrWater.equalsIgnoreCase("") || StrWater.equalsIgnoreCase("0")) {
				Toast.makeText(getActivity(), "Empty values not allowed", Toast.LENGTH_SHORT).show();
			} else {
				mDataHandler.setValues("Water", StrWater);
				showSaveAlert();
			}
		} else if(v == btnFiber) {
			String StrFiber = edtTextFiber.getText().toString();
			if (StrFiber.equalsIgnoreCase("") || StrFiber.equalsIgnoreCase("0")) {
				Toast.makeText(getActivity(), "Empty values not allowed", Toast.LENGTH_SHORT).show();
			} else {
				mDataHandler.setValues("Fiber", StrFiber);
				showSaveAlert();
			}
		} else if(v == btnViewLeftSlide){
			// Goes through a static reference on NutritionTrackerHome, so this screen expects that
			// instance to have been set.
			NutritionTrackerHome.nutritionTrackerHome.toggle();
		} else if(v == btnViewLeftSlide1){
			NutritionTrackerHome.nutritionTrackerHome.toggle();
		}
		
		// Runs after every branch, including a rejected value and a menu toggle, and uses the
		// clicked view's window token.
		InputMethodManager imm =  (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	/**
	 * The dialog cannot be cancelled by back or an outside touch, so only the Ok button closes it.
	 * Closing it does nothing else, because the value is already saved.
	 */
	private void showSaveAlert() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
		alertDialogBuilder.setTitle("A New Me");
		alertDialogBuilder
		.setMessage("Goal has been updated.")
		.setCancelable(false)
		.setPositiveButton("Ok",new DialogInterface.OnClickListener() {

			@Override
			public void onClick(final DialogInterface dialog, final int id) {
				dialog.cancel();
			}
		});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
	
}
