/*
 * Shows a step-count leaderboard for four periods, chosen through a gallery of titles. onCreate
 * builds the screen inside the base layout and starts YourAsyncTaskLeaderBoard. That task fetches
 * the JSON for the period at posGalleryItem in the background, parses it with getLeaderBoardToday,
 * and on the UI thread stores the list in GetResponceArray and sets a new list adapter. The
 * previous and next buttons, wired by the gallery adapter, move posGalleryItem and start a fresh
 * fetch. While rows render, the row whose user_id matches AppConstants.USER_ID also fills the
 * header, and YourAsyncTask loads whatever ImageUrl holds into the header image.
 */
package com.selberix.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.selberix.objModel.LeaderBoardTodayBean;
import com.selberix.util.AppConstants;
import com.selberix.util.ImageLoader;
import com.selberix.webService.CommonPostMethodBarriapp;
import com.selberix.webService.PostMethodInterface;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FitBitLeaderboardListView extends BaseActivity {

	/**
	 * Rows of the board last fetched. It is null until the first fetch finishes, and the list
	 * adapter reads it directly, so that adapter is set only after this field is assigned.
	 */
	ArrayList<LeaderBoardTodayBean> GetResponceArray = null;
	ListView listView;
	String GetResponceForParse = "";
	LinearLayout FitBitinflate;
	ImageView call_btn, header_row_image_fitbit,
			leader_board_today_grn_redimage_top, today_leaderboard_gall_overlapll;
	LinearLayout FitBitBasell;
	/**
	 * Gallery titles in display order. posGalleryItem indexes into this array, and the fetch task
	 * compares these exact strings to choose the request, so renaming a title changes which
	 * request is sent.
	 */
	String[] strLeaderBoardday = { "Today's Leaderboard",
			"Yesterday's Leaderboard", "Weekly Leaderboard",
			"Monthly Leaderboard" };

	TextView row_leaderbord_text, leaderboard_today_topusername;
	Gallery today_leaderboard_gallery;
	Button fitbit_next_btn, fitbit_pre_btn,leaderboard_today_topstepcount;
	/**
	 * Index of the period shown, from 0 for today up to 3 for monthly; only the previous and next
	 * buttons change it.
	 */
	int posGalleryItem = 0;
	/**
	 * Image address from the current user's row, set while the list renders and read by
	 * YourAsyncTask.
	 */
	String ImageUrl = "";
	ImageLoader imageloader;
	TextView today_leaderboard_text, leaderboard_today_time;
	boolean listFlag = false;
	/**
	 * True when the last fetch produced only an empty bean, which makes the list adapter report
	 * zero rows.
	 */
	boolean adapterFlag = false;
	RelativeLayout fitbit_top_relLogo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getLayoutInflater();
		base_LY_top.setVisibility(View.VISIBLE);
		FitBitBasell = (LinearLayout) findViewById(R.id.baseLinearLayout);
		FitBitBasell.setBackgroundColor(Color.WHITE);
		FitBitinflate = (LinearLayout) getLayoutInflater().inflate(
				R.layout.fit_bit_leaderboard_listview, null);
		// The screen's own layout is nested in the base layout found after super.onCreate, so
		// every later lookup searches FitBitBasell.
		FitBitBasell.addView(FitBitinflate);

		listView = (ListView) FitBitBasell
				.findViewById(R.id.fitbit_listview_leader_board);
		fitbit_top_relLogo = (RelativeLayout) FitBitBasell
				.findViewById(R.id.fitbit_top_relLogo);
		leaderboard_today_topusername = (TextView) FitBitBasell
				.findViewById(R.id.leaderboard_today_topusername);
		leaderboard_today_time = (TextView) FitBitBasell
				.findViewById(R.id.leaderboard_today_time);
		header_row_image_fitbit = (ImageView) FitBitBasell
				.findViewById(R.id.header_row_image_fitbit);
		leaderboard_today_topstepcount = (Button) FitBitBasell
				.findViewById(R.id.leaderboard_today_topstepcount);
		leader_board_today_grn_redimage_top = (ImageView) FitBitBasell
				.findViewById(R.id.leader_board_today_grn_redimage_top);
		fitbit_pre_btn = (Button) FitBitBasell
				.findViewById(R.id.today_leaderboard_pre_btn);
		fitbit_next_btn = (Button) FitBitBasell
				.findViewById(R.id.today_leaderboard_next_btn);
		today_leaderboard_gallery = (Gallery) FitBitBasell
				.findViewById(R.id.today_leaderboard_gallery);
		today_leaderboard_gall_overlapll = (ImageView) FitBitBasell.findViewById(R.id.today_leaderboard_gall_overlapll);

		imageloader = new ImageLoader(getApplicationContext());

		FlurryAgent.logEvent("Leaderbaord Information");

		call_btn = (ImageView) FitBitBasell.findViewById(R.id.call_btn);
		call_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showAlertDialog("Call 1-800-555-0100",
						FitBitLeaderboardListView.this);
			}
		});

		// The gallery adapter also wires the previous and next buttons each time it builds a page,
		// so they have no listeners until the gallery draws its first page.
		today_leaderboard_gallery.setAdapter(new GalleryAdapter());

		// When this static flag from FitBitGetScreen is set, the logo block is hidden and the
		// previous button on page 0 does nothing.
		if (FitBitGetScreen.intentFlagNoThanks) {
			fitbit_top_relLogo.setVisibility(View.GONE);

		}
		// swallows taps on the overlay above the gallery
		today_leaderboard_gall_overlapll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
			}
		});
		
		// The first fetch runs with posGalleryItem at 0, which loads the today board.
		new YourAsyncTaskLeaderBoard().execute();

	}

	@Override
	public void showAlertDialog(String message, Activity cas) {

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(cas);

		// set title

		alertDialogBuilder.setTitle("A New Me");

		// set dialog message

		alertDialogBuilder
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								dialog.cancel();

							}
						})
				.setNegativeButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								dialog.cancel();
								invokeCall();
							}
						});

		// create alert dialog

		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it

		alertDialog.show();

	}

	/**
	 * Supplies one page per title in strLeaderBoardday; getItem and getItemId carry no data, so
	 * only the position matters.
	 */
	public class GalleryAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return strLeaderBoardday.length;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {

			LayoutInflater inflater = (LayoutInflater) getBaseContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(
					R.layout.leaderboard_today_row_gallery, arg2, false);

			row_leaderbord_text = (TextView) rowView
					.findViewById(R.id.row_leaderbord_text);
			row_leaderbord_text.setText(strLeaderBoardday[arg0]);

			if (row_leaderbord_text.getText().equals("Today's Leaderboard")) {
				fitbit_next_btn.setClickable(false);

			} else {
				fitbit_next_btn.setClickable(true);

			}
			if (row_leaderbord_text.getText().equals("Monthely Leaderboard")) {
				fitbit_pre_btn.setClickable(true);

			} else {
				fitbit_pre_btn.setClickable(true);

			}

			fitbit_pre_btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// From page 1 onward, this selects the earlier page and fetches its board. On
					// page 0 it returns to FitBitUserBoard instead, unless the no-thanks flag is
					// set, in which case the click does nothing.
					if (posGalleryItem != 0) {
						today_leaderboard_gallery
								.setSelection(--posGalleryItem);
						new YourAsyncTaskLeaderBoard().execute();
					}
					else 	if(!FitBitGetScreen.intentFlagNoThanks){
			            // on the first page, "previous" goes back to the user board
			            Intent i = new Intent(FitBitLeaderboardListView.this, FitBitUserBoard.class);
			            // CLEAR_TOP removes any activities above an existing FitBitUserBoard, and
			            // this screen is finished as well, so back does not return here.
			            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			            startActivity(i);
			            finish();
		         }

				}
			});

			fitbit_next_btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// The bounds keep posGalleryItem between 0 and 3, and a click on the last page
					// is ignored. For example, from 1 the gallery moves to 2 and the weekly board
					// is fetched.
					if (posGalleryItem >= 0
							&& posGalleryItem < strLeaderBoardday.length - 1) {
						today_leaderboard_gallery
								.setSelection(++posGalleryItem);
						new YourAsyncTaskLeaderBoard().execute();
					}
				}
			});

			return rowView;
		}

	}

	/**
	 * Views of one list row; a new holder is made for each row built and stored as that row's tag.
	 */
	public class ViewHolder {
		TextView leader_board_today_username;
		TextView leader_board_today_step;
		RelativeLayout butoonnn;
		Button leader_board_today_fitbitstep_id;
		ImageView leader_board_today_grn_redimage;
	}

	/**
	 * Renders GetResponceArray as ranked rows. It keeps no copy of the list, so it reads whichever
	 * list the field points to when the ListView asks.
	 */
	public class FitBitLeaderboardListViewAdapter extends BaseAdapter {
		Context ctx;
		View lastView;
		View view;

		public FitBitLeaderboardListViewAdapter(Context ctx) {
			super();
			this.ctx = ctx;
		}

		@Override
		public int getCount() {
			// A failed load, marked by adapterFlag, shows as an empty list rather than one blank
			// row.
			return (adapterFlag == false) ? GetResponceArray.size() : 0;
		}

		@Override
		public Object getItem(int itemPosition) {
			return itemPosition;
		}

		@Override
		public long getItemId(int itemId) {
			return itemId;
		}

		@Override
		public View getView(final int position, View convertView,
				final ViewGroup parent) {

			// Every row is inflated fresh, and the recycled view passed in is not reused.
			view = convertView;

			view = getLayoutInflater().inflate(R.layout.fitbit_row_listview,
					null, false);

			final ViewHolder holder = new ViewHolder();
			// When adapterFlag is set, the inflated row is returned unfilled, although getCount is
			// then zero anyway.
			if (adapterFlag == false) {
				holder.leader_board_today_username = (TextView) view
						.findViewById(R.id.leader_board_today_username);
				holder.leader_board_today_step = (TextView) view
						.findViewById(R.id.leader_board_today_step);
				holder.leader_board_today_fitbitstep_id = (Button) view
						.findViewById(R.id.leader_board_today_fitbitstep_id);

				holder.leader_board_today_grn_redimage = (ImageView) view
						.findViewById(R.id.leader_board_today_grn_redimage);
				holder.butoonnn = (RelativeLayout) view
						.findViewById(R.id.butoonnn);

				GetResponceArray.get(position).getImage();
				final String steUserId = (GetResponceArray.get(position)
						.getUser_id());
				String strDate = (GetResponceArray.get(position)
						.getLast_sync());
				String strImageIdredGreenSecond = (GetResponceArray
						.get(position).getImprove());

				// the current user's row also fills the header above the list
				if (AppConstants.USER_ID.equals(steUserId)) {

					ImageUrl = GetResponceArray.get(position).getImage();
					String strImageIdredGreen = GetResponceArray.get(position)
							.getImprove();
					leaderboard_today_topusername
							.setText((GetResponceArray.get(position)
									.getUsername()));

					leaderboard_today_topstepcount
							.setText(String.valueOf(position + 1));

					// An improve value of "1" shows the green arrow, "-1" shows the red one, and
					// any other value clears the background.
					if (strImageIdredGreen.equals("1")) {
						leader_board_today_grn_redimage_top
								.setBackgroundResource(R.drawable.arrow_g);
					} else if (strImageIdredGreen.equals("-1")) {
						leader_board_today_grn_redimage_top
								.setBackgroundResource(R.drawable.arrow_r);
					} else {
						leader_board_today_grn_redimage_top
								.setBackgroundDrawable(null);
					}
					// org.json's getString turns a JSON null into the text "null", which is why
					// that text is checked alongside a real null.
					if (strDate != null) {
						if (strDate.equals("null")) {
							leaderboard_today_time
							.setText("Tracker Synced "
									+ "null" + " at "
									+ "null");
						} else {
						// The value is split at T and the time is cut before its last colon. For
						// example, "xT10:15:30" shows as "Tracker Synced x at 10:15". A value
						// without a T makes date[1] throw.
						String[] date = strDate.split("T");
						int lastColon = date[1].lastIndexOf(":");
						leaderboard_today_time
								.setText("Tracker Synced "
										+ date[0] + " at "
										+ date[1].substring(0, lastColon));
						}
					} else {
						leaderboard_today_time
								.setText("Tracker Synced "
										+ "null" + " at "
										+ "null");

					}

				} 
				holder.butoonnn.setTag(String.valueOf(position));
				if (strImageIdredGreenSecond.equals("1")) {
					holder.leader_board_today_grn_redimage
							.setBackgroundResource(R.drawable.arrow_g);
				} else if (strImageIdredGreenSecond.equals("-1")) {
					holder.leader_board_today_grn_redimage
							.setBackgroundResource(R.drawable.arrow_r);
				} else {
					holder.leader_board_today_grn_redimage
							.setBackgroundDrawable(null);
				}

				 // An image download starts for every row rendered. Each one loads whatever
				 // ImageUrl holds at that moment into the header image, so the header shows the
				 // current user's picture only after their row has set ImageUrl.
				 new YourAsyncTask().execute();
				view.setTag(holder);

				holder.leader_board_today_username
						.setText((GetResponceArray.get(position).getUsername()));
				holder.leader_board_today_step.setText((GetResponceArray.get(
						position).getStep()));
				// Rank comes from list order alone: the first entry received is shown as 1.
				holder.leader_board_today_fitbitstep_id
						.setText(String.valueOf(position + 1));

			} 
			return view;
		}
	}

	/**
	 * Reads response.FitbitStep into one bean per entry, taking each field as a string, and an
	 * empty array gives an empty list. A null input yields a list holding one empty bean. A parse
	 * error, such as a missing key, keeps the beans parsed before it and appends one empty bean.
	 * onPostExecute recognises that empty bean by its null username.
	 */
	public ArrayList<LeaderBoardTodayBean> getLeaderBoardToday(
			String JsonString) {
		ArrayList<LeaderBoardTodayBean> ParsResponce = new ArrayList<LeaderBoardTodayBean>();
		try {
			if (JsonString != null) {
				JSONObject jsonobObject = new JSONObject(JsonString);
				JSONObject responseJson = jsonobObject
						.getJSONObject("response");
				JSONArray jsonArray = responseJson.getJSONArray("FitbitStep");

				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject userJson = jsonArray.getJSONObject(i);
					LeaderBoardTodayBean boardToday = new LeaderBoardTodayBean();
					boardToday.setUsername(userJson.getString("username"));
					boardToday.setImprove(userJson.getString("improve"));
					boardToday.setStep(userJson.getString("step"));
					boardToday.setImage(userJson.getString("image"));
					boardToday.setUser_id(userJson.getString("user_id"));
					boardToday.setLast_sync(userJson.getString("last_sync"));

					ParsResponce.add(boardToday);
				}
			} else {
				ParsResponce.add(new LeaderBoardTodayBean());
			}
		} catch (Exception e) {
			// an empty bean marks a failed load
			ParsResponce.add(new LeaderBoardTodayBean());
		}
		return ParsResponce;
	}

	/**
	 * Shows a modal Loading dialog, sends the request chosen by the title at posGalleryItem in the
	 * background, then publishes the result on the UI thread.
	 */
	class YourAsyncTaskLeaderBoard extends AsyncTask<Void, Void, Void> {
		private ProgressDialog _ProgressDialog;
		// the fetched board; the list's adapter reads GetResponceArray, so it takes this on the UI thread
		private ArrayList<LeaderBoardTodayBean> board = new ArrayList<LeaderBoardTodayBean>();

		@Override
		protected void onPreExecute() {
			_ProgressDialog = ProgressDialog.show(
					FitBitLeaderboardListView.this, "", "Loading", true);
		}

		@Override
		protected Void doInBackground(Void... params) {

			PostMethodInterface commonPost = null;

			try {
				commonPost = new CommonPostMethodBarriapp();
				// The today request always runs first; for the other three titles its result is
				// overwritten by the matching period request.
				GetResponceForParse = commonPost.leader_board_today("58");
				if (strLeaderBoardday[posGalleryItem].equals(
						"Monthly Leaderboard")) {
					GetResponceForParse = commonPost.leader_board_monthly("58");

				}
				if (strLeaderBoardday[posGalleryItem].equals(
						"Weekly Leaderboard")) {
					GetResponceForParse = commonPost.leader_board_weekly("58");
				}
				if (strLeaderBoardday[posGalleryItem].equals(
						"Yesterday's Leaderboard")) {
					GetResponceForParse = commonPost
							.leader_board_yesterday("58");
				}

				board = getLeaderBoardToday(GetResponceForParse);
				Log.d("GetResponceForParse------------------------------------",
						GetResponceForParse);
			} catch (Exception e) {
				// A failure in the requests leaves a list whose last entry is an empty bean.
				board.add(new LeaderBoardTodayBean());
			}
			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			_ProgressDialog.dismiss();
			// The field is replaced only here, on the UI thread, so the list adapter never reads
			// it while the background work is filling the new list.
			GetResponceArray = board;
			try {

				// An empty result sets no new adapter.
				if(GetResponceArray.size()!=0){
				// A null first username marks the empty bean of a failed load; adapterFlag then
				// makes the new adapter show no rows.
				if (GetResponceArray.get(0).getUsername() != null) { 

					adapterFlag = false;
					listView.setAdapter(new FitBitLeaderboardListViewAdapter(
							getApplicationContext()));
				} else {
					adapterFlag = true;

					listView.setAdapter(new FitBitLeaderboardListViewAdapter(
							getApplicationContext()));
				}
				
				}

			} catch (Exception e) {
				GetResponceArray.add(new LeaderBoardTodayBean());
			}
		}
	}

	/**
	 * Downloads the image at ImageUrl through a URLConnection and decodes it. On any failure,
	 * including the initial empty ImageUrl, bm stays null and setImageBitmap(null) clears the
	 * header image.
	 */
	class YourAsyncTask extends AsyncTask<Void, Void, Void> {
		Bitmap bm;

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				URL aURL = new URL(ImageUrl);
				URLConnection conn = aURL.openConnection();
				conn.connect();
				InputStream is = conn.getInputStream();
				BufferedInputStream bis = new BufferedInputStream(is);
				bm = BitmapFactory.decodeStream(bis);
				bis.close();
				is.close();
			} catch (Exception e) {
				// the header image is left without a bitmap
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try {
				header_row_image_fitbit.setImageBitmap(bm);
			} catch (Exception e) {
			}
		}
	}
}
