/*
 * Shows a user's weight history as a horizontally scrolling gallery of line charts, one chart per
 * element of a "weights" array returned by a web service. onCreate inflates the layout and starts
 * an AsyncTask. The task's background step fetches the raw JSON string, and onPostExecute parses
 * it into per-page arrays of day numbers and weights, reads the starting, target and current
 * weights, then attaches the gallery adapter and selection listener. The adapter's getView
 * re-parses the same stored string for the page title and builds an AChartEngine line chart from
 * the parsed arrays and shared fields. The flage field is set on load failure, and getView checks
 * it before adding data series.
 */
package com.selberix.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selberix.objModel.Graph_Bean;
import com.selberix.util.AppConstants;
import com.selberix.util.AppUtility;
import com.selberix.webService.CommonPostMethodBarriapp;
import com.selberix.webService.PostMethodInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GraphPage extends SecondBase {

	/**
	 * Receives an empty Graph_Bean on each failure path in the task.
	 */
	ArrayList<Graph_Bean> GetResponceGraphArray = new ArrayList<Graph_Bean>();
	/**
	 * Raw service response, written in doInBackground and parsed again in onPostExecute, the
	 * selection listener and getView.
	 */
	String GetResponceForParse = "";

	LinearLayout base_LY_top, chart_container;
	TextView graph_txt_title;
	Gallery gallery;
	Gallery graph_page_gallery;
	LinearLayout GraphllContent, GraphReslldesign;
	/**
	 * start_Weight sets how many Y labels getView draws, and max_weight is drawn as the flat
	 * target line.
	 */
	double max_weight = 0.0, start_Weight = 0.0, current_weight = 0.0;
	int total_month = 0;
	/**
	 * Holds one Double[] per gallery page, index-aligned with DateParsResponce: element k of each
	 * comes from the same timeline entry.
	 */
	ArrayList<Double[]> WeightParsResponce = null;
	ArrayList<Double[]> DateParsResponce = null;
	int aaayPos = 0;
	boolean flage = false;
	/**
	 * Outer array of per-page timelines, and its length is the gallery's page count.
	 */
	JSONArray weightsArray = null;
	/**
	 * Indexed by the month field of a date minus one, so a month field of 03 gives months[2].
	 */
	public final String[] months = new String[] { "January", "February",
			"March", "April", "May", "June", "July", "August", "September",
			"October", "November", "December" };
	
	/**
	 * Chart margins passed to setMargins, in AChartEngine's top, left, bottom, right order.
	 */
	int[] marginsss = new int[] { 20, 50, 30, 20 };
	GraphicalView mChart;

	String[] arrayweight;

	/**
	 * Text labels for X positions 0 to 31, parallel to x.
	 */
	String[] xstr = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10",
			"11", " 12", "13", "14", "15", "16", "17", "18", "19", "20",
			"21", "22", " 23", "24", "25", "26", "27", " 28", "29",
			" 30", " 31" };

	String[] weightname;
	int[] weightOrader;

	int[] arrayTargetW = new int[15];
	int[] lbsWeightDate;
	/**
	 * Day positions 0 to 31 (32 entries), used for the X baseline, the target line and the X
	 * labels.
	 */
	int[] x = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17,
			18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31 };

	String currentDateandTime = "", currentyear = "";

	@SuppressLint("SimpleDateFormat")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		graph_txt_title = (TextView) findViewById(R.id.graph_txt_title);
		GraphllContent = (LinearLayout) findViewById(R.id.baseLinearLayout_bo2);
		GraphReslldesign = new LinearLayout(this);
		// Inflated without a parent, then added to baseLinearLayout_bo2, so the gallery lookup
		// below searches inside it.
		GraphReslldesign = (LinearLayout) getLayoutInflater().inflate(
				R.layout.grapg_page, null);
		GraphllContent.addView(GraphReslldesign);
		graph_page_gallery = (Gallery) GraphllContent
				.findViewById(R.id.graph_page_gallery);

		// With the "MM-yyyy" pattern, the second dash-separated field is the four-digit year.
		SimpleDateFormat sdf = new SimpleDateFormat("MM-yyyy");
		currentDateandTime = sdf.format(new Date());
		currentyear = currentDateandTime.split("-")[1];
		GraphllContent.setOrientation(LinearLayout.HORIZONTAL);
		WeightParsResponce = new ArrayList<Double[]>();
		DateParsResponce = new ArrayList<Double[]>();

		// Only the fetch runs off the UI thread; parsing and adapter setup happen in
		// onPostExecute.
		new YourAsyncTaskGraph().execute();
	}

	/**
	 * Fetches the weight data in the background, then on the UI thread parses it, fills the shared
	 * arrays and wires up the gallery.
	 */
	class YourAsyncTaskGraph extends AsyncTask<Void, Void, Void> {
		private ProgressDialog _ProgressDialog;

		@Override
		protected void onPreExecute() {
			// Indeterminate dialog that onPostExecute dismisses first, whatever the outcome.
			_ProgressDialog = ProgressDialog.show(GraphPage.this, "",
					"Loading", true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				PostMethodInterface commonPost = new CommonPostMethodBarriapp();
				// Passes the fixed first argument "58" and the stored user id, and keeps the reply
				// as an unparsed string.
				GetResponceForParse = commonPost.graph_show("58", AppConstants.USER_ID
						);
				Log.d("GetResponceForParse------------------------------------",
						GetResponceForParse);

			} catch (Exception ex) {
				Log.e("Error", " In YourAsyncTaskGraph :: doInBackground " + ex.toString());
				// GetResponceForParse keeps its previous value here, initially "", which later
				// fails JSON parsing in onPostExecute.
				GetResponceGraphArray.add(new Graph_Bean());
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			_ProgressDialog.dismiss();

			try {
				if (GetResponceForParse != null) {
					try {
						JSONObject jsonobObject = new JSONObject(
								GetResponceForParse);
						JSONObject myjson1 = jsonobObject
								.getJSONObject("response");

						// On a "failed" message no adapter is attached, so the gallery stays empty
						// and weightsArray keeps its previous value.
						if (myjson1.getString("message").equals("failed")) {
							// Do nothing
						} else {	
							// Each element of "weights" is turned back into a JSONArray of
							// objects, each with a "Weight" object holding "weight" and "date".
							weightsArray = myjson1.getJSONArray("weights");
							start_Weight = Double.parseDouble(myjson1
									.getString("starting_weight"));
							max_weight = Double.parseDouble(myjson1
									.getString("target_weight"));
							current_weight = Double.parseDouble(myjson1
									.getString("current_weight"));

							for (int i = 0; i < weightsArray.length(); i++) {
								String s = weightsArray.get(i).toString();
								JSONArray timeline = new JSONArray(s);

								Double[] weightValues = new Double[timeline
										.length()];
								Double[] Daystr = new Double[timeline.length()];
								for (int k = 0; k < timeline.length(); k++) {
									JSONObject jsonobject1 = timeline
											.getJSONObject(k);
									JSONObject jsonarrayCOL2 = jsonobject1
											.getJSONObject("Weight");

									Graph_Bean graph_Bean = new Graph_Bean();
									graph_Bean.setWeight(jsonarrayCOL2
											.getString("weight"));
									graph_Bean.setMonth(jsonarrayCOL2
											.getString("date"));

									// Dates split into year, month and day fields; only the day is
									// kept as the X value, so a day field of 07 plots at x = 7.0.
									String[] arryDay = jsonarrayCOL2.getString(
											"date").split("-");
									weightValues[k] = Double
											.parseDouble(jsonarrayCOL2
													.getString("weight"));
									Daystr[k] = Double.parseDouble(arryDay[2]);
								}
								DateParsResponce.add(Daystr);
								// Both lists grow together, so page i's days and weights sit at
								// the same index.
								WeightParsResponce.add(weightValues);
							}

							// The adapter is attached only after weightsArray and both parsed
							// lists are filled, because getCount and getView read them directly.
							graph_page_gallery
									.setAdapter(new GraphGalleryAdapter());
							// Retitles the page from the first timeline entry of the selected page
							// each time the gallery selection changes.
							graph_page_gallery
									.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
										@Override
										public void onItemSelected(
												AdapterView<?> parent,
												View view, int pos, long id) {
											Log.d("", pos + "");

											Log.d("", pos + "");
											Log.d("", pos + "");

											try {
												JSONObject jsonobObject = new JSONObject(
														GetResponceForParse);
												JSONObject myjson1 = jsonobObject
														.getJSONObject("response");

												weightsArray = myjson1
														.getJSONArray("weights");
												String s = weightsArray
														.get(pos).toString();
												JSONArray timeline = new JSONArray(
														s);

												JSONObject jsonobject1 = timeline
														.getJSONObject(0);

												JSONObject jsonarrayCOL2 = jsonobject1
														.getJSONObject("Weight");
												String ster = jsonarrayCOL2
														.getString("date")
														.toString();
												String[] dateTitle = ster
														.split("-");

												// Integer.valueOf accepts a leading zero, so "09"
												// becomes 9 and picks months[8].
												String month = months[Integer
														.valueOf(dateTitle[1]) - 1];

												graph_txt_title
														.setText("Weight Graph "
																+ month
																+ "-"
																+ dateTitle[0]);

											} catch (Exception e) {
												e.printStackTrace();
											}
										}

										@Override
										public void onNothingSelected(
												AdapterView<?> arg0) {
										}

									});
						}
					} catch (Exception e1) {
						// An unreachable service leaves an empty response, which ends here.
						Log.e("Error", " In YourAsyncTaskGraph :: onPostExecute " + e1.toString());
						AppUtility.showDoalogPopUp(GraphPage.this, "Your weight graph could not be loaded. Please try again.");
						GetResponceGraphArray.add(new Graph_Bean());
						// Tells getView to skip adding data series.
						flage = true;
					}

				} else {
					// A null response takes the same failure marking without showing a dialog.
					GetResponceGraphArray.add(new Graph_Bean());
					flage = true;
				}

			} catch (Exception ex) {
				GetResponceGraphArray.add(new Graph_Bean());
			}
		}
	}

	private class GraphGalleryAdapter extends BaseAdapter {
		private LayoutInflater inflater = getLayoutInflater();

		@Override
		public int getCount() {
			// This is only valid once onPostExecute has set weightsArray. The adapter is never
			// attached before that.
			return weightsArray.length();
		}

		@Override
		public Object getItem(int position) {
			// Items are identified only by position; the data itself comes from the shared arrays.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh layout is inflated on every call and convertView is not reused, so each page
			// gets its own container; the chart_container field ends up pointing at the most
			// recently built one.
			View imageLayout = inflater.inflate(R.layout.graph_view_item, null);

			chart_container = (LinearLayout) imageLayout
					.findViewById(R.id.chart_container);

			chart_container.setOrientation(LinearLayout.VERTICAL);

			try {
				// The title is also set here, so it shows the last page built until a selection
				// event sets it again.
				JSONObject jsonobObject = new JSONObject(GetResponceForParse);
				JSONObject myjson1 = jsonobObject.getJSONObject("response");
				weightsArray = myjson1.getJSONArray("weights");

				String s = weightsArray.get(position).toString();
				JSONArray timeline = new JSONArray(s);

				JSONObject lastw = timeline.getJSONObject(0);

				JSONObject jsonarrayCOL2 = lastw.getJSONObject("Weight");
				String ster = jsonarrayCOL2.getString("date").toString();
				String[] dateTitle = ster.split("-");

				String month = months[Integer.valueOf(dateTitle[1]) - 1];
				graph_txt_title.setText("Weight Graph " + month + "-"
						+ dateTitle[0]);
				
			} catch (JSONException e) {
				e.printStackTrace();
			}

			/* Labels for the Y axis, every 50 lbs */
			int[] weightOrader = new int[(int) ((start_Weight + 100) / 50) + 1];
			String[] weightname = new String[(int) ((start_Weight + 100) / 50) + 1];

			// jjj counts filled slots, so the arrays hold floor((start_Weight + 100) / 50) + 1
			// entries, one per label.
			for (int i = 0, jjj = 0; i <= start_Weight + 100; i += 50, jjj++) {
				// With start_Weight 180, the bound is 280 and i runs 0, 50, ..., 250, filling all
				// 6 slots.
				weightOrader[jjj] = i;
				weightname[jjj] = String.valueOf(i);
			}

			XYSeries graphLineSeries = new XYSeries("");// Actual Weight Graph

			// Y axis
			XYSeries expenseSeries = new XYSeries("");

			// X axis
			XYSeries expenseSeriesLbs = new XYSeries("");

			// Target Weight
			XYSeries expenseSeriesTarget = new XYSeries("weight ");
			expenseSeriesTarget.setTitle("Target Weigh");

			/* input value */
			if (flage == false) {
				int jj = 0;
				// Adds one point per timeline entry, with the day as x and the weight as y; jj
				// always equals ii - 1.
				for (int ii = 1; ii <= DateParsResponce.get(position).length; ii++) {
					graphLineSeries.add(DateParsResponce.get(position)[jj],
							WeightParsResponce.get(position)[jj]);
					jj++;
					flage = false;
				}
			}

			if (flage == false) {
				for (int ii = 0; ii < weightOrader.length; ii++) {
					// All points sit at x = 0, from 0 up to the top label, drawing a vertical line
					// along the Y axis.
					expenseSeries.add(0, weightOrader[ii]);
				}
			}

			if (flage == false) {
				for (int ii = 0; ii < x.length; ii++) {
					// Points at y = 0 across days 0 to 31 draw the horizontal baseline.
					expenseSeriesLbs.add(x[ii], 0);
				}
			}

			if (flage == false) {
				for (int ii = 0; ii < x.length; ii++) {
					// A constant-height line at the target weight spanning all 32 day positions.
					expenseSeriesTarget.add(x[ii], max_weight);
				}
			}
			
			
			XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
			// AChartEngine pairs series with renderers by index, so this order must match the
			// addSeriesRenderer calls below: data line, baseline, Y line, target.
			dataset.addSeries(graphLineSeries);
			dataset.addSeries(expenseSeriesLbs);
			dataset.addSeries(expenseSeries);
			dataset.addSeries(expenseSeriesTarget);
			
			XYSeriesRenderer incomeRenderer = new XYSeriesRenderer();
			// Blue filled circles mark the actual weight points.
			incomeRenderer.setColor(Color.BLUE);
			incomeRenderer.setChartValuesTextSize(20);
			incomeRenderer.setPointStyle(PointStyle.CIRCLE);
			incomeRenderer.setFillPoints(true);
			incomeRenderer.setLineWidth((float) 3.0);
			
			XYSeriesRenderer expenseRenderer = new XYSeriesRenderer();
			expenseRenderer.setColor(Color.BLACK);
			expenseRenderer.setChartValuesTextSize(20);
			expenseRenderer.setLineWidth((float) 3.0);
			
			XYSeriesRenderer LLbexpenseRenderer = new XYSeriesRenderer();
			LLbexpenseRenderer.setColor(Color.BLACK);
			LLbexpenseRenderer.setChartValuesTextSize(20);
			LLbexpenseRenderer.setLineWidth((float) 3.0);
			
			XYSeriesRenderer TargetLLbexpenseRenderer = new XYSeriesRenderer();
			TargetLLbexpenseRenderer.setColor(Color.GREEN);
			LLbexpenseRenderer.setChartValuesTextSize(20);
			TargetLLbexpenseRenderer.setLineWidth((float) 2.0);
			
			XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();
			multiRenderer.setMarginsColor(Color.WHITE);
			multiRenderer.setLabelsColor(Color.BLACK);
			multiRenderer.setMargins(marginsss);
			multiRenderer.setAxesColor(Color.BLACK);
			multiRenderer.setLabelsTextSize(10);
			// The Y axis starts at 0.1.
			multiRenderer.setYAxisMin(0.1);
			multiRenderer.setChartTitleTextSize(25);
			multiRenderer.setAxisTitleTextSize(25);
			multiRenderer.setBarSpacing(0);
			multiRenderer.setShowLegend(false);
			multiRenderer.setZoomEnabled(false, false);
			multiRenderer.setXTitle("Days");
			multiRenderer.setYTitle("Lbs");
			multiRenderer.setXLabelsAlign(Paint.Align.RIGHT);
			multiRenderer.setYLabelsAlign(Paint.Align.RIGHT);
			multiRenderer.setXLabelsColor(Color.BLACK);
			multiRenderer.setYLabelsColor(0, Color.BLACK);
			multiRenderer.setZoomButtonsVisible(true);

			
			// Whichever branch runs, every position 0 to 31 gets its xstr text as the label.
			for (int ii = 0; ii < x.length; ii++) {
				if (ii == 5 || ii == 10 || ii == 15 || ii == 20 || ii == 25
						|| ii == 30 || ii == 35) {
					multiRenderer.addXTextLabel(x[ii], xstr[ii]);
				} else {
					multiRenderer.addXTextLabel(x[ii], xstr[ii]);

				}
			}

			if (flage == false) {
				for (int ii = 0; ii < weightOrader.length; ii++) {
					// Y labels are placed at the 50-step values computed above.
					multiRenderer.addYTextLabel(weightOrader[ii], weightname[ii]);
				}
			}
			
			 multiRenderer.setOrientation(XYMultipleSeriesRenderer.Orientation.HORIZONTAL);
			 multiRenderer.addSeriesRenderer(incomeRenderer);
			 multiRenderer.addSeriesRenderer(expenseRenderer);
			 multiRenderer.addSeriesRenderer(LLbexpenseRenderer);
			 multiRenderer.addSeriesRenderer(TargetLLbexpenseRenderer);
			 
			 // The chart view reads the dataset and renderer configured above.
			 mChart = ChartFactory.getLineChartView(getBaseContext(),
			 dataset, multiRenderer);
			 
			 multiRenderer.setClickEnabled(true);
			 multiRenderer.setSelectableBuffer(10);

			// The chart fills the newly inflated container, and the returned layout becomes this
			// gallery page.
			chart_container.addView(mChart);
			return imageLayout;
		}
	}

}
