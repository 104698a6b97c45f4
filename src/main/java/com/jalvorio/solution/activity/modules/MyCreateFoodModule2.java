package com.jalvorio.solution.activity.modules;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.aldalor.database.DatabaseHandler;
import com.jalvorio.solution.activity.delegates.SlideMenuDelegate;
import com.selberix.main.R;
import com.selberix.objModel.NT_FoodBean;

/**
 * Second step of creating a food: checks the nutrient fields, saves the food with the first
 * step's entries from NutUtility into the "my foods" table and goes back to the food search,
 * showing My Foods.
 */
public class MyCreateFoodModule2 extends Fragment {

    private TextView txtViewSave;
    private EditText editViewCalories;
    private EditText editViewTotalFat;
    private EditText editViewCarbs;
    private EditText editViewProtein;
    private EditText editViewSugar;
    private EditText editViewTotalFiber;

    private SlideMenuDelegate mSlideMenuDelegate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.nut_my_create_food_2, container, false);
        initializeGUI(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The hosting activity must implement SlideMenuDelegate; otherwise this cast throws
        // ClassCastException.
        mSlideMenuDelegate = (SlideMenuDelegate) getActivity();
    }

    private void initializeGUI(View rootView) {

        editViewCalories = (EditText) rootView.findViewById(R.id.editText_calories);
        editViewTotalFat = (EditText) rootView.findViewById(R.id.editText_total_fat);
        editViewCarbs = (EditText) rootView.findViewById(R.id.editText_carbs);
        editViewProtein = (EditText) rootView.findViewById(R.id.editText_protein);
        editViewSugar = (EditText) rootView.findViewById(R.id.editText_suger);
        editViewTotalFiber = (EditText) rootView.findViewById(R.id.editText_total_fiber);

        txtViewSave = (TextView) rootView.findViewById(R.id.nut_save);

        txtViewSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String strCalories = editViewCalories.getText().toString();
                String strTotalFat = editViewTotalFat.getText().toString();
                String strCarbs = editViewCarbs.getText().toString();
                String strProtein = editViewProtein.getText().toString();
                String strSugar = editViewSugar.getText().toString();
                String strTotalFiber = editViewTotalFiber.getText().toString();

                // As in the first step, only the first empty field is reported.
                if (strCalories.equalsIgnoreCase("")) {
                    showDoalogPopUp("Please enter calories.");
                } else if (strTotalFat.equalsIgnoreCase("")) {
                    showDoalogPopUp("Please enter total fat.");
                } else if (strCarbs.equalsIgnoreCase("")) {
                    showDoalogPopUp("Please enter carbs.");
                } else if (strProtein.equalsIgnoreCase("")) {
                    showDoalogPopUp("Please enter protein.");
                } else if (strSugar.equalsIgnoreCase("")) {
                    showDoalogPopUp("Please enter sugar.");
                } else if (strTotalFiber.equalsIgnoreCase("")) {
                    showDoalogPopUp("Please enter total fiber.");
                } else {
                    // Nutrients this form does not ask for are stored as "null", as the food
                    // service sends unknown values, so the detail screen shows them as N/A.
                    NT_FoodBean ntFoodObj = new NT_FoodBean("", "my_" + System.currentTimeMillis(),
                            NutUtility.Item_Description, "", NutUtility.Item_Brand_Name, strCalories, strTotalFat,
                            "null", "null", "null", "null", "null", "null", strCarbs,
                            strSugar, strProtein, NutUtility.Item_Serving_Size_QTY,
                            NutUtility.Item_Serving_Size_UNIT.trim(), "null",
                            "", "", "", "", "", "", "1", strTotalFiber);
                    // Saved before the shared fields are cleared, because the bean was built from
                    // them.
                    new DatabaseHandler(getActivity()).addMyFood2(ntFoodObj, getActivity());

                    // The next food starts from empty fields.
                    NutUtility.Item_Brand_Name = "";
                    NutUtility.Item_Description = "";
                    NutUtility.Item_Serving_Size_QTY = "";
                    NutUtility.Item_Serving_Size_UNIT = "";
                    NutUtility.Item_Serving_Per_Container = "";

                    Toast.makeText(getActivity(), "Food has been saved successfully.", Toast.LENGTH_SHORT).show();
                    showMyFoods();
                }
            }
        });
    }

    /**
     * Opens the food search and selects its My Foods tab, which lists the saved food.
     */
    private void showMyFoods() {
        FragmentManager fragmentManager = getFragmentManager();
        // false leaves the slide menu as it is.
        mSlideMenuDelegate.moveToFragment("Food_Search_Module", false);
        // The search module is only created when the transaction runs, so it is run now to reach
        // its My Foods tab.
        fragmentManager.executePendingTransactions();
        // Relies on FoodSearchModule.msFoodSearchModule having a view once the transaction has
        // run. performClick runs the tab's listener as a tap would.
        FoodSearchModule.msFoodSearchModule.getView().findViewById(R.id.nut_food_search_myfood).performClick();
    }

    private void showDoalogPopUp(String messageStr) {
        NutUtility.showDoalogPopUp(getActivity(), messageStr);
    }

}
