package com.selberix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.selberix.testsupport.ClinicServerRule;
import com.selberix.testsupport.Screens;
import com.selberix.util.PreferenceUtils;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/** The weigh-in (day strip, scale, save) and the weight graph it leads to. */
@RunWith(RobolectricTestRunner.class)
public class WeighInTest {
	@Rule public ClinicServerRule clinic = new ClinicServerRule();

	/** Scrolls the scale until the mark labelled with this weight is under the marker: the weight read. */
	private static String scaleTo(WeighMeActivity weighIn, String weight) {
		ViewGroup scale = weighIn.findViewById(R.id.my_horizontal_linear_layout);
		HorizontalScrollView scroll = weighIn.findViewById(R.id.my_horizontal_scroll_view);
		// Before layout a mark's left and width are 0 and the scroll would go nowhere, so this
		// waits for marks and a measured width.
		Screens.idleUntil(() -> scale.getChildCount() > 0 && scale.getWidth() > 0);
		for (int i = 0; i < scale.getChildCount(); i++) {
			View mark = scale.getChildAt(i);
			// A matching mark is centred: for a mark at left 1200 and 100 wide in a 400-wide
			// viewport, the scroll goes to 1250 - 200 = 1050. If no label matches, nothing scrolls
			// and the caller's assertEquals sees the old reading.
			if (weight.equals(((TextView) mark.findViewById(R.id.weight_valuee)).getText().toString()))
				scroll.scrollTo(mark.getLeft() + mark.getWidth() / 2 - scroll.getWidth() / 2, 0);
		}
		return ((TextView) weighIn.findViewById(R.id.current_weight)).getText().toString();
	}

	/** Taps the cell of the first day of the month the day strip shows. */
	private static void pickTheFirst(WeighMeActivity weighIn) {
		ViewPager days = weighIn.findViewById(R.id.calendar);
		// Page 0 is set without smooth scrolling, so the jump takes effect before the wait below.
		days.setCurrentItem(0, false);
		Screens.idleUntil(() -> days.getChildCount() > 0);
		for (int i = 0; i < days.getChildCount(); i++)
			if (((String) days.getChildAt(i).getTag()).startsWith("1-")) days.getChildAt(i).performClick();
	}

	@Test
	public void aWeightPickedOnTheScaleIsSavedForThePickedDay() {
		Locale.setDefault(Locale.FRANCE); // the day strip's English month names still read
		String userId = clinic.signIn();
		Robolectric.buildActivity(DashboardActivity.class).setup().get().findViewById(R.id.home_btn_pluse).performClick();
		ViewGroup arc = Screens.dialog().findViewById(R.id.arc_menu_2);
		Screens.idleUntil(() -> arc.getChildAt(4).getVisibility() == View.VISIBLE);
		arc.getChildAt(4).performClick();
		WeighMeActivity weighIn = Screens.next();
		// Going back a month before picking day 1 makes the save land on the first of last month.
		weighIn.findViewById(R.id.prevMonth).performClick();
		pickTheFirst(weighIn);
		assertEquals("240", scaleTo(weighIn, "240"));
		weighIn.findViewById(R.id.weigh_me_saveBtn).performClick();
		assertEquals("Your weight was successfully added.", Shown.message());
		// Day 1 is set before the month is subtracted: on 31 March this gives 1 March, then 1
		// February, formatted "yyyy-02-01".
		Calendar lastMonth = Calendar.getInstance();
		lastMonth.set(Calendar.DAY_OF_MONTH, 1);
		lastMonth.add(Calendar.MONTH, -1);
		assertEquals(Map.of(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(lastMonth.getTime()), "240"),
				clinic.server.state.weights.get(userId));
		// Saving a weigh-in leaves the start weight that signIn stored unchanged.
		assertEquals("250", PreferenceUtils.getUserStartWeight(weighIn));
	}

	@Test
	public void theWeighInRefusesNoDayAFutureDayAndWhatTheServiceRefuses() {
		String userId = clinic.signIn();
		WeighMeActivity weighIn = Robolectric.buildActivity(WeighMeActivity.class).setup().get();
		TextView selected = weighIn.findViewById(R.id.selectedDayMonthYear);
		// Waits until the label shows more than its "Selected: " prefix, i.e. the screen has
		// filled in a day.
		Screens.idleUntil(() -> selected.length() > "Selected: ".length());
		// Saving before any day has been tapped is refused.
		weighIn.findViewById(R.id.weigh_me_saveBtn).performClick();
		assertEquals("Invalid Date.", Shown.message());
		pickTheFirst(weighIn);
		ViewPager days = weighIn.findViewById(R.id.calendar);
		days.setCurrentItem(days.getAdapter().getCount() - 1, false);
		// Paging alone does not change the selection; the check below shows day 1 is still
		// selected.
		days.setCurrentItem(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1, false);
		assertTrue(selected.getText().toString().startsWith("Selected: 1-"));
		weighIn.findViewById(R.id.nextMonth).performClick();
		days.setCurrentItem(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1, false);
		Screens.idleUntil(() -> days.getChildCount() > 0);
		// After moving to the next month without tapping a day, saving asks for a date.
		weighIn.findViewById(R.id.weigh_me_saveBtn).performClick();
		assertEquals("Please select date.", Shown.message());
		// Day 1 of next month lies in the future, so saving it is refused.
		pickTheFirst(weighIn);
		weighIn.findViewById(R.id.weigh_me_saveBtn).performClick();
		assertEquals("Please select date before today only.", Shown.message());
		assertNull(clinic.server.state.weights.get(userId));
	}

	@Test
	public void theGraphShowsTheStoredWeighInsAMonthAPageWithTheTargetLine() throws Exception {
		String userId = clinic.signIn();
		// A TreeMap keeps the seeded dates sorted: two weigh-ins in February 2024 and one in
		// March.
		clinic.server.state.weights.put(userId, new TreeMap<>(Map.of("2024-02-03", "245", "2024-02-20", "240", "2024-03-17", "231.5")));
		Robolectric.buildActivity(WeighMeActivity.class).setup().get().findViewById(R.id.weigh_me_graphBtn).performClick();
		GraphPage graph = Screens.next();
		Gallery months = graph.findViewById(R.id.graph_page_gallery);
		TextView title = graph.findViewById(R.id.graph_txt_title);
		Screens.idleUntil(() -> months.getChildCount() > 0);
		// Two months with data give two gallery pages.
		assertEquals(2, months.getCount());
		assertEquals("Weight Graph February-2024", title.getText().toString());
		// The chart's dataset is read from the view's private field by reflection.
		Field data = GraphicalView.class.getDeclaredField("mDataset");
		data.setAccessible(true);
		XYMultipleSeriesDataset lines = (XYMultipleSeriesDataset) data.get(((ViewGroup) months.getSelectedView()).getChildAt(0));
		// Series 0 holds February's points as (day of month, weight): 3 Feb at 245 gives 3.0,
		// 245.0.
		assertEquals("[3.0, 245.0, 20.0, 240.0]", points(lines.getSeriesAt(0)));
		XYSeries target = lines.getSeriesAt(3);
		// The last point of the target series sits at 160, the target weight signIn registered.
		assertEquals(32, target.getItemCount());
		assertEquals(160, target.getY(31), 0);
		months.setSelection(1);
		// Selecting the second page retitles the screen for March.
		Screens.idleUntil(() -> title.getText().toString().equals("Weight Graph March-2024"));
		graph.findViewById(R.id.sebase_layout_my_setting_imageview).performClick();
		assertEquals(SettingActivity.class, Screens.next().getClass());
		graph.findViewById(R.id.sebase_layout_back_imageview).performClick();
		assertTrue(graph.isFinishing());
	}

	/**
	 * Joins x and y pairs as "[x0, y0, x1, y1]" using Double's text, so 3 prints as "3.0". An
	 * empty series gives just "]".
	 */
	private static String points(XYSeries series) {
		StringBuilder all = new StringBuilder();
		for (int i = 0; i < series.getItemCount(); i++) all.append(i == 0 ? "[" : ", ").append(series.getX(i)).append(", ").append(series.getY(i));
		return all.append("]").toString();
	}
}
