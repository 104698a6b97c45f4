/*
 * Drives the step-tracker screens reached from the dashboard's "Steps" row against the clinic
 * server. steps() signs in, optionally switches the stored user id to a newly registered user with
 * no tracker data, and returns the screen that row starts. userBoard() marks the account
 * connected, fires the login page's finish and its JavaScript answer, and waits for the user board
 * to load. The board tests page through periods with pre and next buttons, waiting after each for
 * the loading dialog to close, and read text views and the leaderboard's drawn rows. Some tests
 * stop the server mid-test to check what the screens show when a fetch fails.
 */
package com.selberix.main;

import static com.selberix.main.Shown.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selberix.testsupport.ClinicServerRule;
import com.selberix.testsupport.Screens;
import com.selberix.util.AppConstants;
import com.selberix.util.PreferenceUtils;
import com.selberix.webService.AldaLorParser;
import com.selberix.webService.CommonPostMethodBarriapp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class FitBitTest {
	@Rule public ClinicServerRule clinic = new ClinicServerRule();
	/**
	 * Built from today's date, so only the time after "at " differs between the expected sync
	 * lines.
	 */
	private static final String SYNCED = "Tracker Synced " + LocalDate.now() + " at ";

	private static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	/** Waits until the screen's loading dialog is gone. */
	private static void loaded() {
		// getLatestDialog must already be non-null, so this follows a click that shows a loading
		// dialog.
		Screens.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	/** Signs in (as Cara, who has no tracker, when asked), then taps the dashboard's "Steps" row. */
	private <T extends Activity> T steps(boolean cara) {
		clinic.signIn();
		// The new user's id replaces the signed-in one before the dashboard is built, so the
		// screens fetch that user's data.
		if (cara) PreferenceUtils.setUserID(RuntimeEnvironment.getApplication(), register("Cara", "Moss", "cara@example.com"));
		DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
		ListView list = dashboard.findViewById(R.id.dashboard_LY_Bottom_listView);
		Screens.idleUntil(() -> list.getAdapter() != null);
		// Row 0 is checked to be "Steps" before clicking it.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Steps", text(row, R.id.dashboard_listitem_LY_top_textView));
		row.findViewById(R.id.dashboard_listitem_LY_top).performClick();
		return Screens.next();
	}

	/** With the account connected: "Steps" opens the login, whose page answers "success", then the user board. */
	private FitBitUserBoard userBoard(boolean cara) {
		// With status "1", "Steps" opens the login screen instead of the intro that
		// firstVisitLeadsThroughTheIntroToTheStoreOrBackToTheDashboard sees.
		PreferenceUtils.setUserFitBitStatus(RuntimeEnvironment.getApplication(), "1");
		WebView web = ((FitBitLogin) steps(cara)).findViewById(R.id.fitbit_login_webview);
		// Finishing at this address makes the login inject its JavaScript call;
		// processContent("success") then gives the page's answer directly.
		shadowOf(web).getWebViewClient().onPageFinished(web, "https://apps.vendor.example/apps/fitbits");
		((FitBitLogin.MyJavaScriptInterface) shadowOf(web).getJavascriptInterface("INTERFACE")).processContent("success");
		FitBitUserBoard board = Screens.next();
		loaded();
		return board;
	}

	/** Registers a user on the stand-in as the registration screen does; returns the user id. */
	private static String register(String first, String last, String email) {
		// Posts a registration for clinic 58 and parses the reply; the user id is the third field
		// of the first parsed row.
		return new AldaLorParser().getRegistrationModelParse(new CommonPostMethodBarriapp().registerUser("58", first, last,
				email, "555-010-0001", "200", "150", "25", "android", "", "0", "5.9")).get(0)[2];
	}

	/** The leaderboard's rows as drawn: rank, name, steps. */
	private static List<String> rows(Activity board) {
		// Reads only the children the ListView has laid out, not the adapter, so an empty result
		// means nothing is drawn.
		ListView list = board.findViewById(R.id.fitbit_listview_leader_board);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			// Each string is rank, name and steps joined by single spaces.
			rows.add(((TextView) row.findViewById(R.id.leader_board_today_fitbitstep_id)).getText() + " "
					+ ((TextView) row.findViewById(R.id.leader_board_today_username)).getText() + " "
					+ ((TextView) row.findViewById(R.id.leader_board_today_step)).getText());
		}
		return rows;
	}

	@Test
	public void firstVisitLeadsThroughTheIntroToTheStoreOrBackToTheDashboard() {
		// The no button finishes the first screen and leads through two intro screens to the get
		// screen.
		FitBitMainActivity main = steps(false);
		click(main, R.id.fitbit_no_btn);
		assertTrue(main.isFinishing());
		Activity three = Screens.next();
		click(three, R.id.fitbit_three_next_btn);
		Activity challenge = Screens.next();
		click(challenge, R.id.fitbit_challange_next_btn);
		FitBitGetScreen get = Screens.next();

		click(get, R.id.fitbit_getfitbit_btn);
		// The store screen is built from the started intent so its lifecycle can be driven by
		// hand.
		ActivityController<FitBitGetUrl> store = Robolectric.buildActivity(FitBitGetUrl.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
		ShadowWebView page = shadowOf((WebView) store.get().findViewById(R.id.fitbit_login_webview_getpage));
		assertTrue(page.getLastLoadedUrl().contains("urllink=www%2Efitbit%2Ecom%2Fstore"));
		Dialog loading = ShadowDialog.getLatestDialog();
		store.pause().stop().destroy(); // left before the page's loading time is up
		// Destroying the screen early must close its loading dialog.
		assertFalse(loading.isShowing());

		click(get, R.id.fitbit_nothanks_btn);
		Intent dashboard = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(DashboardActivity.class.getName(), dashboard.getComponent().getClassName());
		assertTrue(get.isFinishing());
		// The flag is static, so it stays set for any later code in the same process.
		assertTrue(FitBitGetScreen.intentFlagNoThanks);
	}

	@Test
	public void connectingTheAccountStoresItAndOpensTheUserBoard() {
		click(steps(false), R.id.fitbit_yes_btn);
		FitBitLogin login = Screens.next();
		WebView web = login.findViewById(R.id.fitbit_login_webview);
		ShadowWebView page = shadowOf(web);
		// The login URL carries clinic 58 and the current user id from AppConstants.
		assertEquals("https://apps.vendor.example/apps/fitbits?clinic_id=58&user_id=" + AppConstants.USER_ID, page.getLastLoadedUrl());

		// Fitbit's sign-in sends the web view back to the address the screen waits for.
		String callback = "https://vendor.example/apps/fitbits?oauth_token=t0k&oauth_verifier=v3r";
		page.getWebViewClient().onPageFinished(web, callback);
		// Finishing at the callback makes the screen load a javascript: URL that calls
		// processContent.
		assertTrue(page.getLastLoadedUrl().startsWith("javascript:window.INTERFACE.processContent("));
		page.pushEntryToHistory(callback); // the javascript: URL runs in the page, which stays at the callback
		((FitBitLogin.MyJavaScriptInterface) page.getJavascriptInterface("INTERFACE")).processContent("Connected");

		assertTrue(Screens.next() instanceof FitBitUserBoard);
		assertTrue(login.isFinishing());
		// The "Connected" answer stores status "1" and replaces the login with the user board.
		assertEquals("1", PreferenceUtils.getUserFitBitStatus(login));
	}

	@Test
	public void signInErrorClosesTheLoginWithoutConnecting() {
		PreferenceUtils.setUserFitBitStatus(RuntimeEnvironment.getApplication(), "1");
		FitBitLogin login = steps(false);
		WebView web = login.findViewById(R.id.fitbit_login_webview);
		shadowOf(web).getWebViewClient().onPageFinished(web, "https://apps.vendor.example/apps/fitbits");
		((FitBitLogin.MyJavaScriptInterface) shadowOf(web).getJavascriptInterface("INTERFACE")).processContent("error");
		// An "error" answer finishes the login with no next screen and no dialog left showing.
		Screens.idleUntil(login::isFinishing);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void userBoardShowsTodayThisWeekAndThisMonth() {
		FitBitUserBoard board = userBoard(false);
		assertEquals("Ann L.", text(board, R.id.userboard_username_txt));
		assertEquals(SYNCED + "07:42", text(board, R.id.userboard_time_txt));
		// Each value and goal are joined as the user sees them side by side, e.g. 6200 steps of a
		// 10000 goal.
		assertEquals("6200 OF GOAL 10000", text(board, R.id.userboard_steps_edtxt) + " " + text(board, R.id.userboard_stepgoals_txt));
		assertEquals("1650 OF GOAL 2000", text(board, R.id.userboard_calories_edttxt) + " " + text(board, R.id.userboard_caloriesgoal_txt));
		assertEquals("250 OF GOAL 160", text(board, R.id.userboard_weight_edttxt) + " " + text(board, R.id.userboard_weight_startweighttxt));

		// Adds a weight reading for this user, creating the user's map if absent; the board shows
		// it after the first pre press.
		clinic.server.state.weights.computeIfAbsent(AppConstants.USER_ID, id -> new TreeMap<>()).put("2024-03-17", "231.5");
		// pre moves the board from today to the week, then the month; next moves it back, here to
		// the week's calories.
		click(board, R.id.fitbit_pre_btn);
		loaded();
		assertEquals("231.5", text(board, R.id.userboard_weight_edttxt));
		assertEquals("50000 OF GOAL 70000", text(board, R.id.userboard_steps_edtxt) + " " + text(board, R.id.userboard_stepgoals_txt));
		click(board, R.id.fitbit_pre_btn);
		loaded();
		assertEquals("71000 OF GOAL 300000", text(board, R.id.userboard_steps_edtxt) + " " + text(board, R.id.userboard_stepgoals_txt));
		click(board, R.id.fitbit_next_btn);
		loaded();
		assertEquals("13050 OF GOAL 14000", text(board, R.id.userboard_calories_edttxt) + " " + text(board, R.id.userboard_caloriesgoal_txt));
	}

	@Test
	public void userBoardWithoutTrackerDataOrService() {
		FitBitUserBoard board = userBoard(true);
		// A user with no tracker data sees "null" in the sync line, 0 steps, no calories and a
		// weight of 200.
		assertEquals("Tracker Synced null at null", text(board, R.id.userboard_time_txt));
		assertEquals("0 null 200", text(board, R.id.userboard_steps_edtxt) + " " + text(board, R.id.userboard_calories_edttxt)
				+ " " + text(board, R.id.userboard_weight_edttxt));
		ProgressBar weight = board.findViewById(R.id.weight_adprogress_progressBar); // 200 now of the start's 250: half the bar
		assertTrue(weight.getMax() > 0);
		assertEquals(weight.getMax() / 2, weight.getProgress());

		// Once the server is stopped, paging leaves the name blank and the sync line unchanged.
		clinic.server.stop();
		click(board, R.id.fitbit_pre_btn);
		loaded();
		assertEquals(" Tracker Synced null at null", text(board, R.id.userboard_username_txt) + " " + text(board, R.id.userboard_time_txt));
	}

	@Test
	public void leaderboardRanksTheClinicsUsersByPeriod() {
		// Two more users in clinic 58 make the leaderboard rank three.
		register("Bob", "Kane", "bob@example.com");
		register("Cara", "Moss", "cara@example.com");
		// fitbit_next on the user board opens the leaderboard.
		click(userBoard(false), R.id.fitbit_next);
		FitBitLeaderboardListView board = Screens.next();
		loaded();
		assertEquals(List.of("1 Bob K. 8000", "2 Ann L. 6200", "3 Cara M. 0"), rows(board));
		// The top section shows the signed-in user's rank, name and sync line.
		assertEquals("2 Ann L. " + SYNCED + "07:42", text(board, R.id.leaderboard_today_topstepcount) + " "
				+ text(board, R.id.leaderboard_today_topusername) + " " + text(board, R.id.leaderboard_today_time));
		// The arrow image is checked by the drawable resource it was created from: arrow_r today,
		// arrow_g for the month.
		assertEquals(R.drawable.arrow_r, shadowOf(board.findViewById(R.id.leader_board_today_grn_redimage_top).getBackground()).getCreatedFromResId());

		// next moves from today to the week, then the month, and each period reorders the ranks by
		// its steps.
		click(board, R.id.today_leaderboard_next_btn);
		loaded();
		assertEquals(List.of("1 Ann L. 9000", "2 Bob K. 4000", "3 Cara M. 0"), rows(board));
		click(board, R.id.today_leaderboard_next_btn);
		loaded();
		assertEquals(List.of("1 Bob K. 72000", "2 Ann L. 50000", "3 Cara M. 0"), rows(board));
		assertEquals(R.drawable.arrow_g, shadowOf(board.findViewById(R.id.leader_board_today_grn_redimage_top).getBackground()).getCreatedFromResId());

		// Three pre presses go month, week, today, then back to the user board, finishing the
		// leaderboard.
		click(board, R.id.today_leaderboard_pre_btn);
		loaded();
		click(board, R.id.today_leaderboard_pre_btn);
		loaded();
		click(board, R.id.today_leaderboard_pre_btn);
		assertTrue(Screens.next() instanceof FitBitUserBoard);
		assertTrue(board.isFinishing());
	}

	@Test
	public void leaderboardWithoutTrackerDataOrService() throws InterruptedException {
		click(userBoard(true), R.id.fitbit_next);
		FitBitLeaderboardListView board = Screens.next();
		loaded();
		// With the new user signed in, only two users rank, and the top section shows that user's
		// rank 2 and a "null" sync line.
		assertEquals(List.of("1 Ann L. 6200", "2 Cara M. 0"), rows(board));
		assertEquals("2 Tracker Synced null at null", text(board, R.id.leaderboard_today_topstepcount) + " " + text(board, R.id.leaderboard_today_time));

		clinic.server.stop();
		click(board, R.id.today_leaderboard_next_btn);
		// AsyncTask.execute queues on the serial executor, so this runnable runs only after the
		// fetch the click queued, and await blocks the test until then.
		CountDownLatch fetched = new CountDownLatch(1);
		AsyncTask.execute(fetched::countDown); // runs once the board's fetch is done
		fetched.await();
		ListView list = board.findViewById(R.id.fitbit_listview_leader_board);
		assertEquals(list.getCount(), list.getAdapter().getCount()); // the list shown still agrees with its adapter
		loaded();
		// After the failed fetch, the list draws no rows and the screen stays open.
		assertEquals(List.of(), rows(board));
		assertFalse(board.isFinishing());
	}
}
