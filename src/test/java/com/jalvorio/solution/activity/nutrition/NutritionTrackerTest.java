/*
 * Robolectric tests that drive the nutrition tracker screen the way a user would, against the
 * clinic service held by ClinicServerRule. Each test seeds the app's data through DatabaseHandler
 * (calorie goal, logged foods, water glasses, searched foods), opens the tracker from the
 * dashboard or directly, taps views by id, and reads back texts, dialogs, toasts, drawn graph bars
 * and what the service recorded. The helpers share the current NutritionTrackerHome through the
 * home field, so open must run before v, text, click and the rest. click, menu, search and add
 * each end in settle, so background work and the slide menu have finished before the next
 * assertion.
 */
package com.jalvorio.solution.activity.nutrition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import au.com.bytecode.opencsv.CSVReader;

import com.aldalor.database.DatabaseHandler;
import com.dm.zbar.android.scanner.ZBarScannerActivity;
import com.selberix.main.DashboardActivity;
import com.selberix.main.R;
import com.selberix.main.SettingActivity;
import com.selberix.objModel.NT_FoodBean;
import com.selberix.objModel.NT_SearchBean;
import com.selberix.objModel.NT_WaterBean;
import com.selberix.testsupport.ClinicServerRule;
import com.selberix.testsupport.Screens;
import com.selberix.util.AppUtility;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.StringReader;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NutritionTrackerTest {
	/**
	 * Supplies signIn and the server state lists (food_log, water_log, shared_files) that the
	 * tests read to check what was uploaded.
	 */
	@Rule public ClinicServerRule clinic = new ClinicServerRule();
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Writes straight into the app's data before a screen opens, so the screens load these rows.
	 */
	private final DatabaseHandler db = new DatabaseHandler(app);
	/**
	 * Index 1 of getCurrentDate is the date form used for stored rows and uploaded fields; index 0
	 * is the form the summary header is checked against.
	 */
	private final String today = AppUtility.getCurrentDate(0)[1];
	private NutritionTrackerHome home;
	/**
	 * Set by open and compared with the user_id the service stores with each upload.
	 */
	private String userId;

	/** Signs in and opens the tracker from the dashboard's "+" menu: Summary, Water or Food diary. */
	private void open(String module) {
		// The returned id is kept so the upload tests can compare it with the user_id the service
		// recorded.
		userId = clinic.signIn();
		Robolectric.buildActivity(DashboardActivity.class).setup().get().findViewById(R.id.home_btn_pluse).performClick();
		ViewGroup arc = Screens.dialog().findViewById(R.id.arc_menu_2);
		// The arc menu animates open, and its module items are only clicked once child 1 is
		// visible.
		Screens.idleUntil(() -> arc.getChildAt(1).getVisibility() == View.VISIBLE);
		// Child 0 is skipped, so Summary is child 1, Water child 2 and Food diary child 3; a name
		// not in the list gives indexOf -1 and so clicks child 0.
		arc.getChildAt(1 + List.of("Summary_Module", "Water_Module", "Food_Diary_Module").indexOf(module)).performClick();
		// Screens.next returns the activity the click started, here the tracker home.
		home = Screens.next();
		settle();
	}

	/** Lets the app's background tasks finish and the slide menu settle. */
	private void settle() {
		// Polls until no ProgressDialog is still showing, which the tests take as the background
		// load being done.
		Screens.idleUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
		// A further 400 ms of main-looper time lets the slide menu finish moving, so isShown
		// reports its final state.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
	}

	private View v(int id) {
		return home.findViewById(id);
	}

	private String text(int id) {
		return ((TextView) v(id)).getText().toString();
	}

	private void click(int id) {
		v(id).performClick();
		settle();
	}

	private void type(int id, String text) {
		((TextView) v(id)).setText(text);
	}

	/** Picks a left-menu item, opening the menu first. */
	private void menu(int item) {
		// The menu is toggled only when the item is hidden, because toggling an already open menu
		// would close it again.
		if (!v(item).isShown()) home.toggle();
		settle();
		click(item);
	}

	private void search(int field, String text) {
		type(field, text);
		// The search is started by an Enter key-down on the field itself, not by a button.
		v(field).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		settle();
	}

	/** The text of a view in the row'th row of a diary section or of the food list. */
	private String row(int container, int row, int id) {
		View parent = v(container);
		// A ListView row is built from its adapter, so it exists even if never laid out; in the
		// other sections, which are plain layouts, row n is child 2n.
		View rowView = parent instanceof ListView ? ((ListView) parent).getAdapter().getView(row, null, (ListView) parent)
				: ((ViewGroup) parent).getChildAt(2 * row);
		return ((TextView) rowView.findViewById(id)).getText().toString();
	}

	/** The diary section's "Add Food" (or "Add Water") button, under its rows. */
	private void add(int section) {
		ViewGroup rows = (ViewGroup) v(section);
		// The add button comes after the section's rows, so it is the last child whatever the row
		// count.
		rows.getChildAt(rows.getChildCount() - 1).performClick();
		settle();
	}

	private String alert() {
		// Dismisses the newest alert before returning its message, clearing it off the screen for
		// the rest of the test.
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		alert.dismiss();
		return shadowOf(alert).getMessage().toString();
	}

	private void log(String id, String name, String calories, int day, String meal, String servings) {
		// Fields are positional: the calories argument is per serving, the serving size is 0.5 cup
		// (which the diary edit row and the shared report show), and the id is passed twice.
		NT_FoodBean food = new NT_FoodBean("", id, name, "b01", "Acme", calories, "3", "0.5", "0", "1", "1", "0", "0", "27",
				"1", "5", "0.5", "cup", "40", "local", id, "", "", "", "", "1", "4");
		// day is an offset from today, so 0 is today and -1 yesterday.
		food.setNf_date(AppUtility.getCurrentDate(day)[1]);
		food.setNf_type(meal);
		// Servings multiply the calories: 150 with 2.0 shows as 300 in the summary and the diary.
		food.setNf_totalItem(servings);
		db.addFood2(food, app);
	}

	private void water(int glasses, String date) {
		String[] w = new String[12];
		// Sets the first glasses slots of the twelve to 1 and the rest to 0, so 3 sets w0 to w2.
		for (int i = 0; i < 12; i++) w[i] = i < glasses ? "1" : "0";
		db.addWater(new NT_WaterBean("", w[0], w[1], w[2], w[3], w[4], w[5], w[6], w[7], w[8], w[9], w[10], w[11], date));
	}

	/** The day slots (0 for the 1st) whose bar the month graph draws above zero. */
	private List<Integer> bars() {
		View graph = ((ViewGroup) v(R.id.nt_graph_LinearLayout)).getChildAt(0);
		// Robolectric does no real layout here, so the graph is measured and laid out at a fixed
		// 620 by 400 before it is drawn.
		graph.measure(View.MeasureSpec.makeMeasureSpec(620, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		graph.layout(0, 0, 620, 400);
		Canvas canvas = new Canvas(Bitmap.createBitmap(620, 400, Bitmap.Config.ARGB_8888));
		graph.draw(canvas);
		// The legacy canvas shadow records each drawRect with its paint, which is how bar heights
		// are read without any pixels.
		ShadowLegacyCanvas drawn = Shadow.extract(canvas);
		// One rect per day slot: 31 are drawn whatever the month's length, and this fails if the
		// graph draws any other rect.
		assertEquals(31, drawn.getRectPaintHistoryCount());
		List<Integer> raised = new ArrayList<>();
		// A zero-height rect is a day with no value.
		for (int i = 0; i < 31; i++) if (drawn.getDrawnRect(i).rect.height() > 0) raised.add(i);
		return raised;
	}

	@Test
	public void opensTheAskedModuleAndTheMenuAndHeaderMoveBetweenScreens() {
		// The Water module opens on the water screen, with its tick button present and the slide
		// menu closed.
		open("Water_Module");
		assertNotNull(v(R.id.nut_trak_waterTick));
		assertFalse(v(R.id.foodLayout).isShown());
		// The water screen's menu button opens the slide menu; tapping its food item closes the
		// menu and shows the food diary.
		click(R.id.nut_trak_water_menuBtn);
		assertTrue(v(R.id.foodLayout).isShown());
		click(R.id.foodLayout);
		assertFalse(v(R.id.foodLayout).isShown());
		assertNotNull(v(R.id.nut_food_diary_editBtn));
		menu(R.id.goalLayout);
		assertNotNull(v(R.id.caloriesId));
		menu(R.id.mySummaryLayout);
		assertNotNull(v(R.id.nut_trak_h4total));
		// Share asks first, and Cancel leaves without sending anything.
		menu(R.id.shareLayout);
		Screens.dialog().findViewById(R.id.change_nutCancelBtn).performClick();

		// Back returns to the previous module, the goals screen that was open before the summary.
		click(R.id.base_layout_back_imageview);
		assertNotNull(v(R.id.caloriesId));
		click(R.id.base_layout_my_setting_imageview);
		assertEquals(SettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// Home starts the dashboard and finishes the tracker.
		click(R.id.base_layout_my_Home_imageview);
		assertEquals(DashboardActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertTrue(home.isFinishing());
	}

	@Test
	public void summaryShowsTheDayAgainstGoalsStepsDaysAndOpensGraphsAndTrends() {
		// Seeds a 2000-calorie goal, food today, yesterday and one year back, and water today plus
		// on the 1st of two months ago and on the 1st of next month.
		db.setValues("Calories", "2000");
		log("f001", "Rolled Oats", "150", 0, "Breakfast", "2.0");
		log("f002", "Banana", "105", -1, "Lunch", "1.0");
		// The offset is minus the number of days back to the same date last year, so -365 or -366.
		log("f003", "Rice", "105", (int) (LocalDate.now().minusYears(1).toEpochDay() - LocalDate.now().toEpochDay()), "Dinner", "1.0");
		water(3, today);
		water(2, LocalDate.now().minusMonths(2).withDayOfMonth(1).toString());
		water(1, LocalDate.now().plusMonths(1).withDayOfMonth(1).toString());
		open("Summary_Module");
		assertEquals("Today", text(R.id.nut_trak_headerTxt));
		// 150 calories times 2.0 servings gives 300, and the 24 below is three glasses at 8 oz
		// each, as on the water screen.
		assertEquals("300", text(R.id.nut_trak_h4Consumed));
		assertEquals("2000", text(R.id.nut_trak_h4total));
		assertEquals("24", text(R.id.nut_trak_h8Consumed));
		click(R.id.nut_trak_leftBtn1);
		assertEquals("Yesterday", text(R.id.nut_trak_headerTxt));
		assertEquals("105", text(R.id.nut_trak_h4Consumed));
		// Ten taps left in all still stop at seven days back, so the header shows today minus 7.
		for (int i = 0; i < 9; i++) click(R.id.nut_trak_leftBtn1);
		assertEquals(AppUtility.getCurrentDate(-7)[0], text(R.id.nut_trak_headerTxt));
		// Ten taps right from minus 7 stop at tomorrow, which has no food logged.
		for (int i = 0; i < 10; i++) click(R.id.nut_trak_rightBtn1);
		assertEquals("Tomorrow", text(R.id.nut_trak_headerTxt));
		assertEquals("0", text(R.id.nut_trak_h4Consumed));

		// The day of the month minus one is today's slot in bars().
		int day = AppUtility.getCurrentDate() - 1;
		click(R.id.nut_trak_menu_rlH4);
		// The calories graph must include today; the water graph must show only today, because the
		// other water days fall in other months.
		assertTrue(bars().contains(day));
		click(R.id.base_layout_back_imageview);
		click(R.id.nut_trak_menu_rlH8);
		assertEquals(List.of(day), bars());
		// Two taps back reach two months ago, whose water on the 1st is slot 0; three taps forward
		// then reach next month, where the water on the 1st is also slot 0.
		click(R.id.nut_graph_leftBtn1);
		click(R.id.nut_graph_leftBtn1);
		assertEquals(AppUtility.getCurrentMonth(-2), text(R.id.nut_graph_headerTxt));
		assertEquals(List.of(0), bars());
		for (int i = 0; i < 3; i++) click(R.id.nut_graph_rightBtn1);
		// The month header and the bars are compared in one string, so a failure shows both.
		assertEquals(AppUtility.getCurrentMonth(1) + " " + List.of(0), text(R.id.nut_graph_headerTxt) + " " + bars());

		click(R.id.base_layout_back_imageview);
		click(R.id.nut_summary_trendsBtn);
		assertEquals("170", text(R.id.nut_trends_H4Txt3));
		// On the 1st, yesterday's 105 belongs to last month, so only today's 300 counts; otherwise
		// 300 plus 105 is 405 over two logged days, which is 202 after rounding down.
		String month = day == 0 ? "300" : "202";
		assertEquals(month, text(R.id.nut_trends_H4Txt5));
		click(R.id.nut_trends_shareBtn);
		Screens.dialog().findViewById(R.id.change_nutSaveBtn).performClick();
		settle();
		// The shared report carries the same monthly average that the trends screen shows.
		assertTrue(clinic.server.state.list("shared_files").get(0).get("content").contains("\"Avg_Month_Calories\",\"" + month + "\""));
	}

	@Test
	public void diaryListsTheDaysMealsAndEditModeDeletesAnEntry() {
		db.setValues("Calories", "2000");
		log("f001", "Rolled Oats", "150", 0, "Breakfast", "2.0");
		log("f002", "Banana", "105", 0, "Lunch", "1.0");
		water(2, today);
		open("Food_Diary_Module");
		// Breakfast is 150 times 2.0, and the water row shows 2 glasses as 16 Oz.
		assertEquals("300 Cal", text(R.id.nut_food_diary_BreakfastCalInfo));
		assertEquals("105 Cal", text(R.id.nut_food_diary_LunchCalInfo));
		assertEquals("Rolled Oats", row(R.id.nut_food_diary_ll1, 0, R.id.nut_food_diary_txt1));
		assertEquals("16 Oz", row(R.id.nut_food_diary_ll5, 0, R.id.nut_food_diary_txt1));
		// Goal, consumed and remaining: 2000, then 300 plus 105 = 405, then 2000 minus 405 = 1595.
		assertEquals("2000 405 1595", text(R.id.nut_food_diary_goalTxt12) + " " + text(R.id.nut_food_diary_goalTxt22) + " "
				+ text(R.id.nut_food_diary_goalTxt32));

		click(R.id.nut_food_diary_editBtn);
		// Edit mode shows each row's size and its per-serving calories, 150, not the 300 total.
		assertEquals("0.5 cup , 150 Cal", row(R.id.nut_food_diary_ll1, 0, R.id.nut_food_diary_txt2));
		((ViewGroup) v(R.id.nut_food_diary_ll1)).getChildAt(0).performClick();
		settle();
		assertEquals(View.GONE, v(R.id.nut_food_diary_ll1).getVisibility());
		assertEquals("105", text(R.id.nut_food_diary_goalTxt22));
		assertTrue(db.getMealObjList(today, "Breakfast").isEmpty());

		// Leaves edit mode, then moves to tomorrow, which has nothing logged.
		click(R.id.nut_food_diary_editBtn);
		click(R.id.nut_food_diary_rightBtn1);
		assertEquals(View.VISIBLE, v(R.id.nut_food_diary_txtNoFood).getVisibility());
		click(R.id.nut_food_diary_leftBtn1);
		click(R.id.nut_food_diary_leftBtn1);
		// Water's add button opens the water screen on the diary's day, which is yesterday after
		// two taps back from tomorrow.
		add(R.id.nut_food_diary_ll5);
		assertEquals("Yesterday", text(R.id.nut_trak_water_headerTxt));
	}

	@Test
	public void searchedFoodIsSizedLoggedToItsMealAndUploaded() {
		open("Food_Diary_Module");
		// The Breakfast section's add button opens the search titled with that meal.
		add(R.id.nut_food_diary_ll1);
		assertEquals("Breakfast", text(R.id.nut_add_food_search_txtViewTitle));
		// A mixed-case query still finds exactly one matching food.
		search(R.id.nut_food_searchWindow, "acme OATS");
		ListView list = (ListView) v(R.id.nut_food_listView);
		assertEquals(1, list.getCount());
		assertEquals("Acme Rolled Oats", row(R.id.nut_food_listView, 0, R.id.nut_food_search_txt1));
		list.performItemClick(null, 0, 0);
		settle();
		assertEquals("Rolled Oats", text(R.id.nut_foodDetail_txtH2));
		assertEquals("150", text(R.id.nut_trak_H5Txt3));

		// Picks serving-size option 2, which shows 375; setting servings to 2 afterwards shows
		// 300.
		click(R.id.nut_foodDetail_txtH42);
		((ListView) Screens.dialog().findViewById(R.id.change_nut2_listView)).performItemClick(null, 2, 2);
		assertEquals("375", text(R.id.nut_trak_H5Txt3));
		click(R.id.nut_foodDetail_txtH32);
		Dialog servings = Screens.dialog();
		((TextView) servings.findViewById(R.id.change_nutEditTxt)).setText("2");
		servings.findViewById(R.id.change_nutSaveBtn).performClick();
		assertEquals("300 2.0", text(R.id.nut_trak_H5Txt3) + " " + text(R.id.nut_foodDetail_txtH32));

		// The tick logs the food to Breakfast, refreshes the diary and uploads a food_log record
		// holding item id, meal, servings, date and user.
		click(R.id.nut_add_foodDetail_tickBtn);
		assertEquals("300 Cal", text(R.id.nut_food_diary_BreakfastCalInfo));
		Map<String, String> sent = clinic.server.state.list("food_log").get(0);
		assertEquals("f001 Breakfast 2.0 " + today, sent.get("item_id") + " " + sent.get("nf_type") + " "
				+ sent.get("nf_totalItem") + " " + sent.get("nf_date"));
		assertEquals(userId, sent.get("user_id"));
	}

	@Test
	public void scannedBarcodeShowsItsFood() {
		open("Food_Diary_Module");
		add(R.id.nut_food_diary_ll3);
		// Declares a camera on the device before the scan button is tapped.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		click(R.id.nut_food_searchBarCode);
		Intent scanner = shadowOf(home).getNextStartedActivityForResult().intent;
		assertEquals(ZBarScannerActivity.class.getName(), scanner.getComponent().getClassName());
		// Returns the scanned code under SCAN_RESULT; the list then shows the food the service has
		// for that code.
		shadowOf(home).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "0012345000028"));
		settle();
		assertEquals("Fresh Farm Banana", row(R.id.nut_food_listView, 0, R.id.nut_food_search_txt1));
	}

	@Test
	public void emptySearchAndUnknownBarcodeFindNothing() {
		open("Food_Diary_Module");
		add(R.id.nut_food_diary_ll1);
		// A blank query on the second search field returns no rows and an alert.
		search(R.id.nut_food_searchWindow2, " ");
		assertEquals(0, ((ListView) v(R.id.nut_food_listView)).getCount());
		assertEquals("We couldn't find that food in the database.", alert());
		// A code the service has no food for, delivered with request code 1, gets the same alert.
		home.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "0000000000000"));
		settle();
		assertEquals("We couldn't find that food in the database.", alert());
	}

	/** The screen is rotated while a search that finds nothing is running; its reply comes after. */
	@Test
	public void rotatedTrackerShowsOneModuleAndDropsTheSearchItWasRunning() throws Exception {
		clinic.signIn();
		// Opened straight on the food search module through the B_Key_Value extra, skipping the
		// dashboard.
		ActivityController<NutritionTrackerHome> screen = Robolectric.buildActivity(NutritionTrackerHome.class,
				new Intent(app, NutritionTrackerHome.class).putExtra(NutritionTrackerHome.B_Key_Value, "Food_Search_Module")).setup();
		home = screen.get();
		type(R.id.nut_food_searchWindow2, " ");
		v(R.id.nut_food_searchWindow2).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		while (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(20);
		// Recreates the activity with that message still queued, then idles so it runs against the
		// new instance.
		home = screen.recreate().get();
		shadowOf(Looper.getMainLooper()).idle();
		// After the late reply, the fragment container still holds a single module view.
		assertEquals(1, ((ViewGroup) v(R.id.fragmentController)).getChildCount());
	}

	@Test
	public void recentAndFrequentFoodsArePickedFromTheLog() {
		log("f001", "Rolled Oats", "150", 0, "Breakfast", "1.0");
		log("f002", "Banana", "105", 0, "Lunch", "1.0");
		// Oats is searched ten times and Banana once; the recent list shows both logged foods,
		// while the frequent list shows only one, which opens Oats.
		for (int i = 0; i < 10; i++) db.addSearchedFood(new NT_SearchBean("f001", "Rolled Oats", today, "1"));
		db.addSearchedFood(new NT_SearchBean("f002", "Banana", today, "1"));
		open("Food_Diary_Module");
		add(R.id.nut_food_diary_ll2);
		assertEquals(2, ((ListView) v(R.id.nut_food_listView)).getCount());
		click(R.id.nut_food_search_frequent);
		ListView list = (ListView) v(R.id.nut_food_listView);
		assertEquals(1, list.getCount());
		list.performItemClick(null, 0, 0);
		settle();
		assertEquals("Rolled Oats", text(R.id.nut_foodDetail_txtH2));
	}

	@Test
	public void createdFoodIsKeptInTwoStepsAndListedUnderMyFoods() {
		open("Food_Diary_Module");
		add(R.id.nut_food_diary_ll4);
		click(R.id.nut_food_addFood);
		// Next on an empty form is refused with an alert asking for the description.
		click(R.id.nut_next);
		assertEquals("Please enter description.", alert());
		type(R.id.editText_brand_name, "Home");
		type(R.id.editText_description, "Banana Bread");
		type(R.id.editText_serving_per_container, "8");
		// Both a bare number and a number with a unit survive going to step two and back.
		for (String size : new String[] {"2", "2 slice"}) {
			type(R.id.editText_serving_size, size);
			click(R.id.nut_next);
			click(R.id.base_layout_back_imageview);
			assertEquals(size, text(R.id.editText_serving_size));
		}
		click(R.id.nut_next);
		int[] fields = {R.id.editText_calories, R.id.editText_total_fat, R.id.editText_carbs, R.id.editText_protein,
				R.id.editText_suger, R.id.editText_total_fiber};
		String[] values = {"240", "9", "36", "4", "18", "2"};
		for (int i = 0; i < fields.length; i++) type(fields[i], values[i]);
		click(R.id.nut_save);
		// Saving returns to the search under My FOODS, listing brand plus description, and the
		// size with 240 Cal.
		assertEquals("My FOODS", text(R.id.nut_food_search_headerGreen_Title));
		assertEquals("Home Banana Bread", row(R.id.nut_food_listView, 0, R.id.nut_food_search_txt1));
		assertEquals("2 slice , 240 Cal", row(R.id.nut_food_listView, 0, R.id.nut_food_search_txt2));
	}

	@Test
	public void goalsAreKeptAndTheSummaryReadsThem() {
		open("Summary_Module");
		menu(R.id.goalLayout);
		// An empty calorie goal is answered with a toast; a valid one gets an alert, and the
		// summary then shows it.
		type(R.id.caloriesId, "");
		click(R.id.caloriesSaveBtn);
		assertEquals("Empty values not allowed", ShadowToast.getTextOfLatestToast());
		type(R.id.caloriesId, "1800");
		click(R.id.caloriesSaveBtn);
		assertEquals("Goal has been updated.", alert());
		menu(R.id.mySummaryLayout);
		assertEquals("1800", text(R.id.nut_trak_h4total));
	}

	@Test
	public void waterGlassesAreStoredForTheDayAndUploaded() {
		open("Water_Module");
		// Three glasses at 8 oz each give 24.
		for (int glass : new int[] {R.id.nut_trak_water_img1, R.id.nut_trak_water_img2, R.id.nut_trak_water_img3}) click(glass);
		assertEquals("Total 24 OZ", text(R.id.nut_total_oz));
		click(R.id.nut_trak_waterTick);
		// Untapping glass 2 after the first save and saving again leaves glasses 1 and 3 set in
		// the database.
		click(R.id.nut_trak_water_img2);
		click(R.id.nut_trak_waterTick);
		NT_WaterBean day = db.getWaterObj(today);
		assertEquals("1 0 1 0", day.getKEY_w0() + " " + day.getKEY_w1() + " " + day.getKEY_w2() + " " + day.getKEY_w3());
		List<Map<String, String>> sent = clinic.server.state.list("water_log");
		// The service holds a single water_log entry, with the final count of 2 glasses.
		assertEquals(1, sent.size());
		assertEquals("2 " + today + " " + userId, sent.get(0).get("glasses") + " " + sent.get(0).get("date") + " "
				+ sent.get(0).get("user_id"));
		// Yesterday has no glasses stored.
		click(R.id.nut_water_leftBtn1);
		assertEquals("Yesterday Total 0 OZ", text(R.id.nut_trak_water_headerTxt) + " " + text(R.id.nut_total_oz));
	}

	@Test
	public void shareUploadsTheReportAsCsv() throws Exception {
		db.setValues("Calories", "2000");
		log("f001", "Rolled Oats", "150", 0, "Breakfast", "2.0");
		log("f002", "Banana", "105", -1, "Lunch", "1.5");
		open("Summary_Module");
		menu(R.id.shareLayout);
		Screens.dialog().findViewById(R.id.change_nutSaveBtn).performClick();
		settle();
		Map<String, String> shared = clinic.server.state.list("shared_files").get(0);
		assertEquals("Share.csv", shared.get("file_name"));
		assertTrue(shared.get("content").contains("\"User_Name\",\"Ann\""));
		// Average daily calories: 300 today, plus 105 times 1.5 = 157.5 yesterday, gives 457.5
		// over two days, which is 228.75, shown as 228.
		assertTrue(shared.get("content").contains("\"Avg_Daily_Calories\",\"228\""));
		assertTrue(shared.get("content").contains("\"Calories_Goal\",\"2000\""));
		// The logged meals, each under its meal's heading, and no other food
		List<String> rows = new ArrayList<>();
		// Each CSV line's cells are joined with |, empty leading and trailing cells are stripped
		// and blank lines skipped, so only filled cells are compared.
		for (String[] line : new CSVReader(new StringReader(shared.get("content"))).readAll()) {
			String row = String.join("|", line).replaceAll("^\\|+|\\|+$", "");
			if (!row.isEmpty()) rows.add(row);
		}
		// From the Breakfast heading on, Dinner and Snacks appear as headings with no rows under
		// them.
		assertEquals(List.of("Breakfast", "Rolled Oats - 0.5 cup|300 Calories|" + today, "Lunch",
				"Banana - 0.5 cup|157.5 Calories|" + AppUtility.getCurrentDate(-1)[1], "Dinner", "Snacks"),
				rows.subList(rows.indexOf("Breakfast"), rows.size()));
		assertEquals("File Shared successfully.", ShadowToast.getTextOfLatestToast());
		// The report is uploaded, but no Share.csv is left in external storage.
		assertFalse(new File(Environment.getExternalStorageDirectory(), "Share.csv").exists());
	}
}
