/*
 * Drives the dashboard's content rows in Robolectric against the server held by ClinicServerRule,
 * and checks each screen a row leads to. home() signs in and builds the dashboard once per test.
 * tap() finds a row by its label and clicks it, and open() and pick() return the activity that
 * click starts, through Screens.next(). Before opening a row, tests edit clinic "58" in the server
 * state (its content lists and its "pages" map), so the app fetches the edited data. Results are
 * read back from ShadowWebView, from the picture's tag and loaded drawable width, and from the
 * lists the server records.
 */
package com.selberix.main;

import static com.selberix.main.Shown.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.selberix.testsupport.ClinicServerRule;
import com.selberix.testsupport.Screens;
import com.selberix.util.AppConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The clinic's content rows of the dashboard, from the row to the screens they lead to. */
@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {
	/**
	 * Its server's state is the data each test reads or edits, through clinic.server.state.
	 */
	@Rule public ClinicServerRule clinic = new ClinicServerRule();
	/**
	 * Built only on the first call to home(), so a test that opens several rows keeps one sign-in
	 * and one dashboard.
	 */
	private DashboardActivity dashboard;
	/**
	 * Set by signIn; it is the user_id expected in the seminar request and feedback records the
	 * server keeps.
	 */
	private String userId;

	/** The dashboard's menu, once it is on screen (signing in first). */
	private ListView home() {
		// Null only before the first call; later calls skip signing in and building and just
		// return the menu again.
		if (dashboard == null) {
			userId = clinic.signIn();
			dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
		}
		ListView list = dashboard.findViewById(R.id.dashboard_LY_Bottom_listView);
		// The menu's adapter is set once the dashboard's data has loaded, so callers get a list
		// whose adapter is never null.
		Screens.idleUntil(() -> list.getAdapter() != null);
		return list;
	}

	/** Taps the dashboard row with this label. */
	private void tap(String label) {
		ListView list = home();
		// Each row is built fresh through getView with no recycled view, so the label is read
		// from, and the click sent to, the top layout inside that same view.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (label.equals(text(row, R.id.dashboard_listitem_LY_top_textView))) {
				row.findViewById(R.id.dashboard_listitem_LY_top).performClick();
				return;
			}
		}
		// A label not on the menu fails the test here, since the loop found nothing to click.
		fail("no row " + label);
	}

	/**
	 * Returns the activity the tap started, cast to whatever type the caller assigns, e.g.
	 * FeedBackActivity or SupportGroupSubmitEmail.
	 */
	private <T extends Activity> T open(String label) {
		tap(label);
		return Screens.next();
	}

	/**
	 * Clicks the item at this position on the shared list layout, passing the position again as
	 * the id, and returns the screen it starts.
	 */
	private static <T extends Activity> T pick(Activity list, int position) {
		((ListView) list.findViewById(R.id.bari_list_listView)).performItemClick(null, position, position);
		return Screens.next();
	}

	/**
	 * Reads each row's text in adapter order after waiting for the adapter; an adapter with no
	 * items gives an empty list, as serviceNotAnswering expects for Recipes.
	 */
	private static List<String> rows(Activity screen) {
		ListView list = screen.findViewById(R.id.bari_list_listView);
		Screens.idleUntil(() -> list.getAdapter() != null);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) rows.add(text(list.getAdapter().getView(i, null, list), R.id.bari_row_text));
		return rows;
	}

	/** The clinic's menu pages, as the stand-in answers them. */
	@SuppressWarnings("unchecked")
	private Map<String, Object> pages() {
		// The map is live in the server state, so a put on it changes what the app receives on its
		// next fetch.
		return (Map<String, Object>) clinic.server.state.clinic("58").get("pages");
	}

	/** The clinic's first entry in this list of its content. */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> first(Object list) {
		// Returns the live first entry, so a put on it edits the server's data; an empty list
		// throws here.
		return ((List<Map<String, Object>>) list).get(0);
	}

	/** The page a web view shows: its HTML as given, or what loadData gives, which is read as a URL (so it ends at a '#'). */
	private static String html(Activity screen, int id) {
		ShadowWebView web = shadowOf((WebView) screen.findViewById(id));
		// Prefers loadDataWithBaseURL's data; otherwise takes loadData's and keeps only what
		// precedes the first '#'. For example, "<p style=\"color:#2a6ebb\">…" gives back "<p
		// style=\"color:".
		return web.getLastLoadDataWithBaseURL() != null ? web.getLastLoadDataWithBaseURL().data : web.getLastLoadData().data.split("#")[0];
	}

	private static String url(Activity screen) {
		// Only for screens with the onlineseminar_webview; returns the last URL passed to loadUrl,
		// or null if none was loaded.
		return shadowOf((WebView) screen.findViewById(R.id.onlineseminar_webview)).getLastLoadedUrl();
	}

	/** The next intent the app started (waiting for it). */
	private static Intent nextIntent() {
		// The one-element array lets the lambda keep the intent it polled; getNextStartedActivity
		// removes what it returns, so each call consumes one started intent.
		Intent[] next = new Intent[1];
		Screens.idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Waits until the screen's loading dialog is gone. */
	private static void settle() {
		// getLatestDialog must already be non-null here, so this is called only after a screen
		// that shows a loading dialog.
		Screens.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	/** Waits for an alert with this message and returns it. */
	private static AlertDialog alert(String message) {
		// Waits until the latest alert's message matches exactly; an earlier alert with another
		// message keeps it waiting. The returned dialog lets callers press its buttons.
		Screens.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void assertPicture(Activity screen, int id, String name) {
		ImageView picture = screen.findViewById(id);
		// The tag holds the picture's URL, so the check is on its path and file name, whatever the
		// host.
		assertTrue(String.valueOf(picture.getTag()).endsWith("/apps/uploads/recipe/thumb/" + name));
		// The stand-in's 48 px picture replaces the 96 px placeholder.
		Screens.idleUntil(() -> picture.getDrawable() != null && picture.getDrawable().getIntrinsicWidth() == 48);
	}

	@Test
	public void dischargeInstructionsListAndDetail() {
		Activity list = open("Discharge Instructions");
		assertEquals("DISCHARGE INSTRUCTIONS", text(list, R.id.bari_list_txtTitle));
		assertEquals(List.of("Wound care", "Activity"), rows(list));
		Activity detail = pick(list, 0);
		assertEquals("Wound care", text(detail, R.id.discharge_details_page_name));
		assertTrue(html(detail, R.id.discharge_details_page_web_descri).contains("clean and dry"));
		assertPicture(detail, R.id.discharge_details_page_imageView, "wound_care.png");
		// An entry without a picture hides the image.
		assertEquals(View.GONE, pick(list, 1).findViewById(R.id.discharge_details_page_imageView).getVisibility());
	}

	@Test
	public void dietGuidelinesListAndDetail() {
		Activity list = open("Diet Guidelines");
		assertEquals(List.of("Two weeks before surgery", "First week after surgery"), rows(list));
		Activity detail = pick(list, 0);
		assertEquals("DIET GUIDELINES", text(detail, R.id.pre_op_header));
		assertEquals("Two weeks before surgery", text(detail, R.id.pre_opdiet_details_page_name));
		assertTrue(html(detail, R.id.pre_opdiet__details_page_descri).contains("liquid diet"));
		assertPicture(detail, R.id.pre_opdiet__details_page_imageView, "clear_liquids.png");
	}

	@Test
	public void recipesListAndDetail() {
		Activity list = open("Recipes");
		assertEquals(List.of("Vanilla protein shake", "Egg white omelette"), rows(list));
		Activity detail = pick(list, 0);
		assertEquals("Vanilla protein shake", text(detail, R.id.receips_details_page_name));
		assertTrue(html(detail, R.id.recipes_descri).contains("protein powder"));
		assertPicture(detail, R.id.receips_details_page_imageView, "protein_shake.png");
	}

	@Test
	public void weightLossSurgeryListAndDetail() {
		Activity list = open("Weight Loss Surgery");
		assertEquals(List.of("Sleeve Gastrectomy", "Gastric Bypass"), rows(list));
		Activity detail = pick(list, 0);
		assertEquals("WEIGHT LOSS SURGERY", text(detail, R.id.weight_loss_surgery_headerTitle));
		assertEquals("Sleeve Gastrectomy", text(detail, R.id.weight_loss_surgery_title_txt));
		assertTrue(html(detail, R.id.discharge_details_page_web_descri).contains("80%"));
		assertPicture(detail, R.id.weight_loss_details_page_imageView, "sleeve.png");
	}

	@Test
	public void faqsAndAboutUs() {
		Activity faq = pick(open("FAQs"), 1);
		assertEquals("How long is the hospital stay?", text(faq, R.id.faq_question_datails_page));
		assertTrue(html(faq, R.id.discharge_details_page_web_descri).contains("two nights"));

		Activity about = open("About Us");
		assertEquals("About A New Me", text(about, R.id.about_us_titletxt));
		assertTrue(text(about, R.id.about_us_destxt).contains("since 2001"));
		assertTrue(html(about, R.id.discharge_details_page_web_descri).contains("since 2001"));
		assertPicture(about, R.id.aboutus_page_imageView, "clinic.png");
	}

	@Test
	@SuppressWarnings("unchecked")
	public void pagesShowWholeWithAColour() {
		// A '#' (here a colour) is ordinary HTML: each page still shows whole.
		String page = "<p style=\"color:#2a6ebb\">Sip slowly.</p>";
		// The same page is set into the first entry of each content list and into pages 10, 12 and
		// 13, under the field each screen shows (content, recipe or answer), before any row opens.
		Map<String, Object> content = clinic.server.state.clinic("58");
		for (String list : new String[] {"Discharge", "Perioperative"}) first(content.get(list)).put("content", page);
		first(content.get("recipes")).put("recipe", page);
		first(((Map<String, Object>) pages().get("10")).get("surgery")).put("content", page);
		first(((Map<String, Object>) pages().get("12")).get("faqs")).put("answer", page);
		((Map<String, Object>) pages().get("13")).put("content", page);
		// Equality with html() shows loadDataWithBaseURL was used, because the loadData path would
		// cut the page at the colour's '#'.
		assertEquals(page, html(pick(open("Discharge Instructions"), 0), R.id.discharge_details_page_web_descri));
		assertEquals(page, html(pick(open("Diet Guidelines"), 0), R.id.pre_opdiet__details_page_descri));
		assertEquals(page, html(pick(open("Recipes"), 0), R.id.recipes_descri));
		assertEquals(page, html(pick(open("Weight Loss Surgery"), 0), R.id.discharge_details_page_web_descri));
		assertEquals(page, html(pick(open("FAQs"), 0), R.id.discharge_details_page_web_descri));
		assertEquals(page, html(open("About Us"), R.id.discharge_details_page_web_descri));
	}

	@Test
	public void urlPagesOpenInTheWebView() {
		assertEquals("https://seminar.example/online-seminar", url(open("Online Seminar")));
		assertEquals("https://facebook.example/groups/a-new-me", url(open("Join us on Facebook")));
		// The same rows as above, when the clinic serves them as web pages.
		for (String[] row : new String[][] {{"10", "Weight Loss Surgery"}, {"12", "FAQs"}, {"13", "About Us"}}) {
			// Replacing the entry with a map holding only "url" turns the row into a web page row
			// on its next open.
			pages().put(row[0], Map.of("url", "https://clinic.example/page" + row[0]));
			assertEquals("https://clinic.example/page" + row[0], url(open(row[1])));
		}
	}

	@Test
	public void seminarVideoFollowUpAsksToBeContacted() {
		// Page "5" marked with video "1" makes Online Seminar open the video screen, which starts
		// a player for that url.
		pages().put("5", Map.of("video", "1", "url", "http://media.example/apps/seminar.mp4"));
		BariVideoViewActivity video = open("Online Seminar");
		Intent played = nextIntent();
		assertEquals("http://media.example/apps/seminar.mp4", played.getDataString());
		// The player returning RESULT_OK makes the screen ask whether the user wants to be
		// contacted.
		shadowOf(video).receiveResult(played, Activity.RESULT_OK, null);
		alert("Thank you for viewing our video! Would you like us to contact you with more information?")
				.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		alert("Thank You").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Answering yes posts one request with the clinic and user ids; closing the thank-you
		// alert then starts the dashboard.
		assertEquals(List.of(Map.of("clinic_id", "58", "user_id", userId)), clinic.server.state.list("seminar_requests"));
		assertEquals(DashboardActivity.class.getName(), nextIntent().getComponent().getClassName());
	}

	@Test
	public void procedureAndPatientVideosGoToThePlayer() {
		BariVideoViewActivity video = pick(open("Procedures"), 1);
		Intent played = nextIntent();
		assertEquals("http://clinic-apps.example/apps/Gastric_Georgia.mp4", played.getDataString());
		assertEquals("video/*", played.getType());
		// Back from the player closes the video screen.
		shadowOf(video).receiveResult(played, Activity.RESULT_OK, null);
		assertTrue(video.isFinishing());
		// Turned while the player runs, the screen starts no second player.
		ActivityController<BariVideoViewActivity> turned = Robolectric.buildActivity(BariVideoViewActivity.class, video.getIntent()).setup();
		nextIntent();
		turned.recreate();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		pick(open("Before & After"), 1);
		assertEquals("http://media.example/apps/ANM_Roberto.mp4", nextIntent().getDataString());
	}

	@Test
	public void fullSizePictureIsFetched() throws Exception {
		// The stand-in's 48 px picture, fetched with the picture credentials.
		assertEquals(48, BeforeAfterFullImageActivity.drawableWidht(AppConstants.WEB_SERVICE_URL + "apps/uploads/recipe/thumb/sleeve.png").getWidth());
	}

	@Test
	public void exerciseVideoGoesToTheYouTubePlayerWithTheConfiguredKey() {
		// Item 1 starts a player intent with a watch URL and a developer_key extra.
		Activity list = open("Exercise Videos");
		((ListView) list.findViewById(R.id.bari_list_listView)).performItemClick(null, 1, 1);
		Intent played = nextIntent();
		assertEquals("https://www.youtube.com/watch?v=DXeF7J1YyPc", played.getDataString());
		assertEquals("YOUR_YOUTUBE_DEVELOPER_KEY", played.getStringExtra("developer_key"));
		// No player on the device.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		((ListView) list.findViewById(R.id.bari_list_listView)).performItemClick(null, 1, 1);
		alert("Resource not found to play this video.");
	}

	@Test
	public void newsletterAndRiskAssessmentPages() {
		assertEquals("https://www.clinic-news.example/en-US/CWSApps/NewsletterRegistration.aspx", url(open("Monthly Newsletter")));
		// Built directly rather than from a dashboard row; position 2 of its four rows loads its
		// URL in the web view.
		Activity risks = Robolectric.buildActivity(RiskAssessmentActivity.class).setup().get();
		assertEquals(4, rows(risks).size());
		assertEquals("http://risk-tools.example/diabetic-risk-mobile-app", url(pick(risks, 2)));
	}

	@Test
	public void mapOpensTheClinicsPlace() {
		// The Map row's page starts the map screen and finishes itself; the map view's text holds
		// name, address and coordinates on separate lines.
		Activity page = open("Map");
		Activity map = Screens.next();
		assertTrue(page.isFinishing());
		assertEquals("A New Me Clinic\n1 Clinic Way, Springfield\n39.7817, -89.6501", text(map, R.id.map));
	}

	@Test
	public void feedbackIsSentAndAnEmptyOneIsRefused() {
		// Sending an empty box raises an alert; the server's feedback list ends with one entry, so
		// the empty send posted nothing. The box is cleared after a successful send.
		FeedBackActivity screen = open("Feedback");
		EditText box = screen.findViewById(R.id.feedback_editText);
		screen.findViewById(R.id.feedback_sendButton).performClick();
		alert("Enter feedback to post.");
		box.setText("Friendly staff");
		screen.findViewById(R.id.feedback_sendButton).performClick();
		alert("Thank You for your feedback.");
		assertEquals(List.of(Map.of("user_id", userId, "feedback", "Friendly staff")), clinic.server.state.list("feedback"));
		assertEquals("", box.getText().toString());
	}

	@Test
	public void supportGroupJoinSendsTheEmailInTheBox() {
		// The clinic has no group page: the row asks to join by email, the user's address filled in.
		pages().put("6", Map.of());
		// An empty page "6" makes this row open the email screen, its box filled with the
		// signed-in user's address.
		SupportGroupSubmitEmail screen = open("Join us on Facebook");
		EditText box = screen.findViewById(R.id.support_group_emial_edt);
		assertEquals("ann@example.com", box.getText().toString());
		// Both the empty and the incomplete address are refused, and each alert is dismissed
		// before the next try.
		for (String wrong : new String[] {"", "ann@"}) {
			box.setText(wrong);
			screen.findViewById(R.id.support_group_joinTxt_yes1).performClick();
			alert("Please enter valid email id.").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		}
		box.setText("ann.lee@example.org");
		screen.findViewById(R.id.support_group_joinTxt_yes1).performClick();
		alert("Thank you. You will receive an email to join our group. This can take a few days.");
		// Only the accepted address is recorded, with the clinic id.
		assertEquals(List.of(Map.of("clinic_id", "58", "email", "ann.lee@example.org")), clinic.server.state.list("support_group_requests"));
	}

	@Test
	public void serviceNotAnswering() throws Exception {
		// Opening the dashboard first lets sign-in and the menu load while the server still
		// answers.
		home();
		// Port 0 binds a free port; closing the socket at the end of the try leaves nothing
		// listening there, so later requests to that base URL fail.
		try (ServerSocket socket = new ServerSocket(0)) {
			AppConstants.WEB_SERVICE_URL = "http://localhost:" + socket.getLocalPort() + "/";
		}
		// The content lists stay empty, the url-or-content rows and the map open nothing, a join fails.
		Activity discharge = open("Discharge Instructions");
		settle();
		// A failed fetch leaves the discharge list without an adapter.
		assertNull(((ListView) discharge.findViewById(R.id.bari_list_listView)).getAdapter());
		assertEquals(List.of(), rows(open("Recipes")));
		// About Us is tapped with no screen check; settle() waits for its loading dialog to close.
		tap("About Us");
		settle();
		Activity map = open("Map");
		settle();
		// When its fetch fails, the map page stays open and starts no map screen.
		assertFalse(map.isFinishing());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		// The join screen is built directly with an email extra, the address its join button
		// sends.
		Intent start = new Intent(RuntimeEnvironment.getApplication(), SupportGroupSubmitEmail.class).putExtra("email", "ann@example.com");
		Robolectric.buildActivity(SupportGroupSubmitEmail.class, start).setup().get().findViewById(R.id.support_group_joinTxt_yes1).performClick();
		alert("Failed Join Group.");
	}
}
