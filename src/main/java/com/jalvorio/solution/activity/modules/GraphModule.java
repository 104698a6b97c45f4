/*
 * Shows a 31-bar chart of one month's daily intake for the measure named in
 * NT_Constants.Graph_Current_Type, with left and right buttons that step between nearby months.
 * onCreateView builds the views and the bar graph, then reads the screen width into the static
 * column-thickness fields. Each month change updates the month offset, the header text and the
 * bars. initializeFieldsValue builds 31 daily values from the database, either nutrient totals or
 * water ounces, and showSelectedIndex resets the series and copies those values into its points.
 */
package com.jalvorio.solution.activity.modules;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.api.graph.BarGraphView;
import com.api.graph.GraphView;
import com.api.graph.GraphViewSeries;
import com.aldalor.database.DatabaseHandler;
import com.selberix.main.R;
import com.selberix.objModel.NT_WaterBean;
import com.selberix.util.AppUtility;

import java.util.Calendar;

public class GraphModule extends Fragment {

    /**
     * Set by getScreenResolution each time a view is created; being static, both fields hold the
     * values from the most recent creation across all instances.
     */
    public static int Display_Width;
    public static int COL_THICKNESS_CONTROLER;

    /**
     * One point per day slot. initializeGraph allocates the array once and refills it on each
     * call, and showSelectedIndex writes values into the same entries.
     */
    private GraphView.GraphViewData[] graphData;
    public static final String T_Water_Consumed = "Water_Consumed";
    public static final String T_Cal_Consumed = "Cal_Consumed";
    public static final String T_Pro_Consumed = "Pro_Consumed";
    public static final String T_Carb_Consumed = "Carb_Consumed";
    public static final String T_Sugar_Consumed = "Sugar_Consumed";
    public static final String T_Fat_Consumed = "Fat_Consumed";
    public static final String T_Fiber_Consumed = "Fiber_Consumed";

    /**
     * Sizes both graphData and the value array, and matches the 31 horizontal labels set in
     * initializeGUI.
     */
    private static final int Num_Of_Days = 31;

    private LinearLayout ll_main;
    private Button btnViewGraphLeft;
    private Button btnViewGraphRight;
    private TextView txtViewHeader;
    private GraphView graphView;

    /**
     * Months away from the current month; 0 is this month and -1 the month before. The button
     * handlers keep it between -2 and 1.
     */
    private int currentMonthCounter = 0;
    private String mCurrentMonth = "";

    private GraphViewSeries exampleSeries;
    private DatabaseHandler mDataHandler;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.nt_graph_module, container, false);
        initializeGUI(rootView);
        // Runs after the views are inflated and only sets the static width fields; the graph
        // itself is not changed here.
        getScreenResolution();

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    private void initializeGUI(View rootView) {
        mCurrentMonth = AppUtility.getCurrentMonth(currentMonthCounter);
        mDataHandler = new DatabaseHandler(getActivity());
        ll_main = (LinearLayout) rootView.findViewById(R.id.nt_graph_LinearLayout);
        btnViewGraphLeft = (Button) rootView.findViewById(R.id.nut_graph_leftBtn1);
        btnViewGraphRight = (Button) rootView.findViewById(R.id.nut_graph_rightBtn1);

        txtViewHeader = (TextView) rootView.findViewById(R.id.nut_graph_headerTxt);

        graphView = new BarGraphView(
                getActivity() // context
                , "Graph" // heading
        );
        // Must come after graphView is constructed, because initializeGraph removes and adds
        // series on it.
        initializeGraph();

        graphView.setHorizontalLabels(new String[]{"1", "2", "3", "4","5" ,"6","7","8","9" ,"10" ,"11","12","13","14" ,"15","16","17","18" ,"19" ,"20","21","22","23" ,"24","25","26","27" ,"28" ,"29","30","31"});

        ll_main.addView(graphView);
        graphView.setGravity(Gravity.CENTER_HORIZONTAL);


        btnViewGraphLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                currentMonthCounter = currentMonthCounter - 1;
                // Allows offsets -2 to 1 only. For example, from -2 a left click gives -3, which
                // fails this test, and the else branch puts the counter back to -2 without
                // reloading anything.
                if (currentMonthCounter > -3 && currentMonthCounter < 2) {
                    mCurrentMonth = AppUtility.getCurrentMonth(currentMonthCounter);
                    updateHeader(mCurrentMonth);

                    // re-defining Value on the basis of Current Calander
                    showSelectedIndex(initializeFieldsValue());
                } else {
                    // Undoes the decrement so that a rejected click leaves the counter, the header
                    // and the bars unchanged.
                    currentMonthCounter = currentMonthCounter + 1;
                }

            }
        });

        btnViewGraphRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                currentMonthCounter = currentMonthCounter + 1;
                // Same window as the left button: from 1 a right click gives 2, which is rejected
                // and undone below.
                if (currentMonthCounter > -3 && currentMonthCounter < 2) {
                    mCurrentMonth = AppUtility.getCurrentMonth(currentMonthCounter);
                    updateHeader(mCurrentMonth);

                    // re-defining Value on the basis of Current Calander
                    showSelectedIndex(initializeFieldsValue());
                } else {
                    currentMonthCounter = currentMonthCounter - 1;
                }

            }
        });

        // First fill for the current month (offset 0), done after the listeners are attached.
        showSelectedIndex(initializeFieldsValue());
        updateHeader(mCurrentMonth);

    }

    /**
     * Each call fills the array with fresh zero points and puts a new series in place of the
     * graph's earlier one, so the graph always draws a single series.
     */
    private void initializeGraph() {
        if (graphData == null) {
            graphData = new GraphView.GraphViewData[Num_Of_Days];
        }
        for (int i = 0; i < graphData.length; i++) {
            graphData[i] = new GraphView.GraphViewData(1, 0.0d);
        }
        // init example series data
        exampleSeries = new GraphViewSeries(graphData);
        graphView.removeAllSeries();
        graphView.addSeries(exampleSeries);
    }

    /**
     * Returns 31 values, one per day slot. A nutrient type reads a per-day total for the chosen
     * column from the database, the water type counts ounces per date, and any other type leaves
     * every slot 0.
     */
    protected int[] initializeFieldsValue() {

        int[] valList = new int[Num_Of_Days];
        String queryType = "";

        // only for calori Vs neutrant bar value graph
        if (NT_Constants.Graph_Current_Type.equalsIgnoreCase(T_Cal_Consumed)) {
            queryType = "nf_calories";
        } else if (NT_Constants.Graph_Current_Type.equalsIgnoreCase(T_Pro_Consumed)) {
            queryType = "nf_protein";
        } else if (NT_Constants.Graph_Current_Type.equalsIgnoreCase(T_Carb_Consumed)) {
            queryType = "nf_total_carbohydrate";
        } else if (NT_Constants.Graph_Current_Type.equalsIgnoreCase(T_Sugar_Consumed)) {
            queryType = "nf_sugars";
        } else if (NT_Constants.Graph_Current_Type.equalsIgnoreCase(T_Fat_Consumed)) {
            queryType = "nf_total_fat";
        } else if (NT_Constants.Graph_Current_Type.equalsIgnoreCase(T_Fiber_Consumed)) {
            queryType = "nf_dietary_fiber";
        }

        // make the data stronghold at valList[]
        if (!queryType.equalsIgnoreCase("")) {
            for (int i = 0; i < valList.length; i++) {
                // Passes the month offset and the 0-based slot index together with the column name
                // for each of the 31 slots.
                float tValue = mDataHandler.getGraphMealObj(
                        currentMonthCounter, i, queryType);
                valList[i] = 0;
                try {
                    // The cast drops the fraction, so a total of 12.9 is stored as 12.
                    valList[i] = (int) tValue;
                } catch (Exception e) {
                }
            }
        }

        // only for water bar value graph

        if (NT_Constants.Graph_Current_Type.equalsIgnoreCase(T_Water_Consumed)) {
            for (int i = 0; i < valList.length; i++) {
                Calendar calObj = Calendar.getInstance();
                // The offset moves the calendar, so it wraps into the year before or after.
                calObj.add(Calendar.MONTH, currentMonthCounter);
                int tYear = calObj.get(Calendar.YEAR);
                int tMonth = calObj.get(Calendar.MONTH) + 1;
                String tMonStr = "";

                // yyyy-mm-dd format
                if (tMonth < 10) {
                    tMonStr = "0" + tMonth;
                } else {
                    tMonStr = "" + tMonth;
                }

                // Slot i is labelled and asked for as day i + 1.
                String tDay = "" + (i + 1);
                if (i + 1 < 10) {
                    tDay = "0" + tDay;
                }
                String startBound = tYear + "-" + tMonStr + "-" + tDay;

                valList[i] = getWaterOz(startBound);

            }

            return valList;
        }

        return valList;
    }

    // fetch water value for "Water"
    private int getWaterOz(String currentDate) {
        int unit = 0;
        try {
            boolean[] mImgStatusArray = new boolean[12];
            NT_WaterBean waterObj = mDataHandler.getWaterObj(currentDate);
            if (waterObj != null) {
                String KEY_w0 = waterObj.getKEY_w0();
                String KEY_w1 = waterObj.getKEY_w1();
                String KEY_w2 = waterObj.getKEY_w2();
                String KEY_w3 = waterObj.getKEY_w3();
                String KEY_w4 = waterObj.getKEY_w4();
                String KEY_w5 = waterObj.getKEY_w5();
                String KEY_w6 = waterObj.getKEY_w6();
                String KEY_w7 = waterObj.getKEY_w7();
                String KEY_w8 = waterObj.getKEY_w8();
                String KEY_w9 = waterObj.getKEY_w9();
                String KEY_w10 = waterObj.getKEY_w10();
                String KEY_w11 = waterObj.getKEY_w11();

                // Only a value equal to "1", ignoring case, marks a slot; any other string leaves
                // it false.
                if (KEY_w0.equalsIgnoreCase("1")) {
                    mImgStatusArray[0] = true;
                }

                if (KEY_w1.equalsIgnoreCase("1")) {
                    mImgStatusArray[1] = true;
                }
                if (KEY_w2.equalsIgnoreCase("1")) {
                    mImgStatusArray[2] = true;
                }
                if (KEY_w3.equalsIgnoreCase("1")) {
                    mImgStatusArray[3] = true;
                }
                if (KEY_w4.equalsIgnoreCase("1")) {
                    mImgStatusArray[4] = true;
                }
                if (KEY_w5.equalsIgnoreCase("1")) {
                    mImgStatusArray[5] = true;
                }
                if (KEY_w6.equalsIgnoreCase("1")) {
                    mImgStatusArray[6] = true;
                }
                if (KEY_w7.equalsIgnoreCase("1")) {
                    mImgStatusArray[7] = true;
                }
                if (KEY_w8.equalsIgnoreCase("1")) {
                    mImgStatusArray[8] = true;
                }
                if (KEY_w9.equalsIgnoreCase("1")) {
                    mImgStatusArray[9] = true;
                }
                if (KEY_w10.equalsIgnoreCase("1")) {
                    mImgStatusArray[10] = true;
                }
                if (KEY_w11.equalsIgnoreCase("1")) {
                    mImgStatusArray[11] = true;
                }
            }

            // count value for water 8 oz per cycles
            for (int i = 0; i < mImgStatusArray.length; i++) {
                if (mImgStatusArray[i]) {
                    unit++;
                }
            }


        } catch (Exception e) {
            Log.e("", e.toString());
        }
        // For example, 3 marked slots give 3 * 8 = 24.
        unit = unit * 8; // 8 oz water at 1 stuffs

        return unit;

    }

    /**
     * Resets the series to zero points with initializeGraph, then writes value[i] as the y of
     * point i.
     */
    private void showSelectedIndex(int[] value) {

        initializeGraph();

        int VAL_X = 0;
        // Assumes value has no more entries than graphData; both are built with Num_Of_Days (31)
        // entries.
        for (int i = 0; i < value.length; i++) {
            graphData[i].setX(VAL_X);
            graphData[i].setY(value[i]);
        }

    }

    private void getScreenResolution() {

        // get screen resolution
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Display_Width = metrics.widthPixels; // Device Width by Pixel

        // manual define graph column thickness
        Log.d("Display_Width", "" + Display_Width);
        // Only widths of exactly 480 and 720 pixels get their own thickness; every other width
        // falls back to 10.
        if (Display_Width == 480) {
            COL_THICKNESS_CONTROLER = 21;
        } else if (Display_Width == 720) {
            COL_THICKNESS_CONTROLER = 31;
        } else {
            COL_THICKNESS_CONTROLER = 10;
        }
    }


    //update the header text

    private void updateHeader(String header) {

        txtViewHeader.setText(header);
    }

}
