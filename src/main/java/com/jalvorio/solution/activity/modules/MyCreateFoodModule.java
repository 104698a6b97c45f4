/*
 * First step of creating a food item: it checks the form, splits the serving size into quantity
 * and unit, stores every field in static NutUtility fields, and asks the host activity to move to
 * the second step. Because the values live in those static fields, they are still there when this
 * fragment is created again, and initializeGUI fills them back into the form. The host activity
 * must implement SlideMenuDelegate.
 */
package com.jalvorio.solution.activity.modules;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvorio.solution.activity.delegates.SlideMenuDelegate;
import com.selberix.main.R;

public class MyCreateFoodModule extends Fragment {

    private TextView txtViewNext;
    private EditText editViewBrandName;
    private EditText editViewDescription;
    private EditText editViewServingSize;
    private EditText editViewServingContain;

    private SlideMenuDelegate mSlideMenuDelegate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.nut_my_create_food_1, container, false);
        initializeGUI(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast throws a ClassCastException if the host activity does not implement
        // SlideMenuDelegate.
        mSlideMenuDelegate = (SlideMenuDelegate) getActivity();

    }

    private void initializeGUI(View rootView) {

        editViewBrandName = (EditText) rootView.findViewById(R.id.editText_brand_name);
        editViewDescription = (EditText) rootView.findViewById(R.id.editText_description);
        editViewServingSize = (EditText) rootView.findViewById(R.id.editText_serving_size);
        editViewServingContain = (EditText) rootView.findViewById(R.id.editText_serving_per_container);

        txtViewNext = (TextView) rootView.findViewById(R.id.nut_next);

        txtViewNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String strBrandName = editViewBrandName.getText().toString();
                String strDescription = editViewDescription.getText().toString();
                String strServingSize = editViewServingSize.getText().toString();
                String strServingContain = editViewServingContain.getText().toString();

                // make default
                boolean flagTempSignUp = true;

                // Fields are checked in order: description, serving size, then servings per
                // container, and only the first empty one is reported. The brand name may be left
                // empty. A field holding only spaces counts as filled.
                if (strDescription.equalsIgnoreCase("")) {

                    showDoalogPopUp("Please enter description.");
                    flagTempSignUp = false;
                } else if (strServingSize.equalsIgnoreCase("")) {
                    showDoalogPopUp("Please enter serving size.");
                    flagTempSignUp = false;
                } else if (strServingContain.equalsIgnoreCase("")) {
                    showDoalogPopUp("Please enter serving size container.");
                    flagTempSignUp = false;
                } else {
                    flagTempSignUp = true;
                }

                if (flagTempSignUp) {

                    // from "1 Cup" it wil be saperreted into the following
                    // parts

                    String strQty = "1";
                    String strSizeUnit = "Cup";
                    try {
                        // Splits at the first space, e.g. "2 Cup" gives quantity "2" and unit "
                        // Cup", with the space kept. With no space, e.g. "2", the whole entry is
                        // the quantity and the unit is empty.
                        int numVal = strServingSize.indexOf(" ");
                        // Without this line a size with no space would make indexOf return -1,
                        // substring would throw, and the defaults "1" and "Cup" would be kept.
                        if (numVal < 0) numVal = strServingSize.length();
                        strQty = strServingSize.substring(0, numVal);
                        strSizeUnit = strServingSize.substring(numVal,
                                strServingSize.length());
                    } catch (Exception e) {
                    }

                    // passing to Nut Utility
                    NutUtility.Item_Brand_Name = strBrandName;
                    // These values outlive this fragment and are read back below when the form is
                    // built again.
                    NutUtility.Item_Description = strDescription;
                    NutUtility.Item_Serving_Size_QTY = strQty;
                    NutUtility.Item_Serving_Size_UNIT = strSizeUnit;
                    NutUtility.Item_Serving_Per_Container = strServingContain;

                    // move to CreateFood_2 fragment
                    mSlideMenuDelegate.moveToFragment("MY_CREATE_FOOD_MODULE_2", false);

                }

            }
        });

        // Refills fields from earlier input when the user returns. The size field gets back the
        // quantity and the unit (kept with its leading space), so "2 Cup" comes back as typed.
        if (!NutUtility.Item_Brand_Name.equalsIgnoreCase("")) {
            editViewBrandName.setText(NutUtility.Item_Brand_Name);
        }
        if (!NutUtility.Item_Description.equalsIgnoreCase("")) {
            editViewDescription.setText(NutUtility.Item_Description);
        }
        if (!NutUtility.Item_Serving_Size_QTY.equalsIgnoreCase("")) {
            // Joining the quantity and the unit, which kept its space, gives back the size as
            // typed, e.g. "2" and " Cup" give "2 Cup".
            editViewServingSize.setText(NutUtility.Item_Serving_Size_QTY + NutUtility.Item_Serving_Size_UNIT);
        }
        if (!NutUtility.Item_Serving_Per_Container.equalsIgnoreCase("")) {
            editViewServingContain.setText(NutUtility.Item_Serving_Per_Container);
        }
    }

    private void showDoalogPopUp(String messageStr) {
        // Every validation message goes through the shared NutUtility popup, shown on the host
        // activity.
        NutUtility.showDoalogPopUp(getActivity(), messageStr);

    }

}
