/*
 * Side menu whose five rows either switch the host's content fragment or open a dialog. Click
 * handling needs the host activity to implement SlideMenuDelegate, which onActivityCreated casts
 * it to. Every click first resets the shared date counter in NT_Constants to 0.
 */
package com.jalvorio.solution.activity.modules;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalvorio.solution.activity.delegates.SlideMenuDelegate;
import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;
import com.selberix.main.R;

public class LeftMenuModule extends Fragment implements View.OnClickListener {

    private SlideMenuDelegate mSlideMenuDelegate;

    private LinearLayout summary;
    private LinearLayout food;
    private LinearLayout goal;
    private LinearLayout water;
    private LinearLayout share;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.nut_leftslidemenu, container, false);

        initializeGUI(rootView);

        return rootView;
    }

    private void initializeGUI(View rootView) {

        summary = (LinearLayout) rootView.findViewById(R.id.mySummaryLayout);
        food = (LinearLayout) rootView.findViewById(R.id.foodLayout);
        goal = (LinearLayout) rootView.findViewById(R.id.goalLayout);
        water = (LinearLayout) rootView.findViewById(R.id.waterLayout);
        share = (LinearLayout) rootView.findViewById(R.id.shareLayout);

        summary.setOnClickListener(this);
        food.setOnClickListener(this);
        goal.setOnClickListener(this);
        water.setOnClickListener(this);
        share.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast throws a ClassCastException if the host activity does not implement
        // SlideMenuDelegate.
        mSlideMenuDelegate = (SlideMenuDelegate) getActivity();
    }

    @Override
    public void onClick(View v) {

        // Runs before any branch, so every click, the share row included, resets the shared date
        // counter.
        NT_Constants.S_F_F_currentDateCounter = 0;

        if (v == summary) {
            mSlideMenuDelegate.moveToFragment("Summary_Module", true);
        } else if (v == food) {
            mSlideMenuDelegate.moveToFragment("Food_Diary_Module", true);
        } else if (v == goal) {
            mSlideMenuDelegate.moveToFragment("Goal_Module", true);
        } else if (v == water) {
            mSlideMenuDelegate.moveToFragment("Water_Module", true);
        } else if (v == share) {

            // The share row does not switch fragments: it shows this dialog and then toggles the
            // menu through the static NutritionTrackerHome instance.
            NutritionChangeDialog3 nutritionChangeDialog = new NutritionChangeDialog3(
                    getActivity());
            nutritionChangeDialog.show();
            NutritionTrackerHome.nutritionTrackerHome.toggle();
        }
    }
}
