package com.selberix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.capricorn.ArcMenu;
import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;
import com.selberix.testsupport.ClinicServerRule;
import com.selberix.testsupport.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
	@Rule public ClinicServerRule clinic = new ClinicServerRule();
	private static final List<String> ASKS_SERVICE = Arrays.asList("About Us", "Recipes", "FAQs", "Online Seminar",
			"Join us on Facebook", "Weight Loss Surgery");

	private DashboardActivity open() {
		clinic.signIn();
		DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
		ListView list = dashboard.findViewById(R.id.dashboard_LY_Bottom_listView);
		Screens.idleUntil(() -> list.getAdapter() != null);
		return dashboard;
	}

	private static Intent started() {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static String screen(Intent intent) {
		return intent.getComponent().getClassName().replaceAll(".*\\.", "");
	}

	@Test
	public void listsTheClinicsMenuAndEachRowOpensItsScreen() {
		ListView list = open().findViewById(R.id.dashboard_LY_Bottom_listView);
		ListAdapter adapter = list.getAdapter();
		List<String> labels = new ArrayList<>(), opened = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			labels.add(((TextView) row.findViewById(R.id.dashboard_listitem_LY_top_textView)).getText().toString());
			// rows that first ask the service for their content open their screens from its answer (other issues)
			if (ASKS_SERVICE.contains(labels.get(i))) continue;
			row.findViewById(R.id.dashboard_listitem_LY_top).performClick();
			opened.add(screen(started()));
		}
		assertEquals(Arrays.asList("Steps", "About Us", "Our Team", "Ask a Dietitian", "Contact Us", "Request An Appointment",
				"Calendar", "Recipes", "Diet Guidelines", "Discharge Instructions", "Before & After", "Procedures", "Map", "FAQs",
				"Monthly Newsletter", "Online Seminar", "Join us on Facebook", "Exercise Videos", "Weight Loss Surgery", "Feedback"), labels);
		assertEquals(Arrays.asList("FitBitMainActivity", "ContactSurgenActivity", "AskDiticianActivity", "ContactDoctorActivity",
				"AppointmentActivity", "CalenderActivity", "PreOpDietListActivity", "DischargePaperListActivity",
				"BeforeAfterPatientListActivity", "ProcedureListViewActivity", "MapViewPage", "BariWebViewActivity",
				"ExerciseVideoActivity", "FeedBackActivity"), opened);
		ImageView icon = adapter.getView(0, null, list).findViewById(R.id.dashboard_listitem_LY_top_imageView);
		assertEquals(R.drawable.fitbit_logo, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void plusOpensTheArcMenuWhoseItemsLeadToNutritionAndWeighIn() {
		DashboardActivity dashboard = open();
		String[] modules = { "Summary_Module", "Water_Module", "Food_Diary_Module", null };
		for (int item = 0; item < 4; item++) {
			dashboard.findViewById(R.id.home_btn_pluse).performClick();
			Dialog menu = Screens.dialog();
			ViewGroup arc = (ArcMenu) menu.findViewById(R.id.arc_menu_2);
			Screens.idleUntil(() -> arc.getChildAt(1).getVisibility() == View.VISIBLE);
			arc.getChildAt(item + 1).performClick();
			assertFalse(menu.isShowing());
			Intent next = started();
			assertEquals(modules[item] == null ? "WeighMeActivity" : "NutritionTrackerHome", screen(next));
			assertEquals(modules[item], next.getStringExtra(NutritionTrackerHome.B_Key_Value));
		}
		dashboard.findViewById(R.id.home_nut_tracker).performClick();
		assertEquals("MyJourneyScreenFirst", screen(started()));
		dashboard.findViewById(R.id.home_timeLine_btn).performClick();
		assertEquals("TimeLineGallery", screen(started()));
	}

	@Test
	public void callAsksFirstAndThenDialsTheClinic() {
		DashboardActivity dashboard = open();
		dashboard.findViewById(R.id.base_layout_callTop).performClick();
		android.app.AlertDialog ask = (android.app.AlertDialog) Screens.dialog();
		assertTrue(shadowOf(ask).getMessage().toString().contains("1-800-555-0100"));
		ask.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
		Intent call = started();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:1-800-555-0100", call.getDataString());
	}
}
