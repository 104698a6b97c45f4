package com.selberix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.capricorn.ArcMenu;
import com.google.android.gcm.GCMRegistrar;
import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;
import com.selberix.testsupport.ClinicServerRule;
import com.selberix.testsupport.Screens;
import com.selberix.util.PushNotificationUtils;
import com.selberix.webService.AldaLorParser;
import com.selberix.webService.CommonPostMethodBarriapp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPowerManager;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
	@Rule public ClinicServerRule clinic = new ClinicServerRule();
	/**
	 * These rows are skipped in the loop below because their screens depend on the service's
	 * answer.
	 */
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
		// Running the main looper first lets the work posted by a click start its screen before
		// the queue is read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static String screen(Intent intent) {
		// For example, "com.selberix.main.MapViewPage" becomes "MapViewPage".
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
			Intent next = started();
			opened.add(screen(next));
			if (labels.get(i).equals("Monthly Newsletter")) assertTrue(next.getStringExtra("B_KEY_URL").startsWith("https://"));
		}
		assertEquals(Arrays.asList("Steps", "About Us", "Our Team", "Ask a Dietitian", "Contact Us", "Request An Appointment",
				"Calendar", "Recipes", "Diet Guidelines", "Discharge Instructions", "Before & After", "Procedures", "Map", "FAQs",
				"Monthly Newsletter", "Online Seminar", "Join us on Facebook", "Exercise Videos", "Weight Loss Surgery", "Feedback"), labels);
		// Fourteen screens: the twenty labels minus the six ASKS_SERVICE rows, in menu order. The
		// newsletter opens BariWebViewActivity.
		assertEquals(Arrays.asList("FitBitMainActivity", "ContactSurgenActivity", "DiticianListActivity", "ContactDoctorActivity",
				"AppointmentActivity", "CalenderActivity", "PreOpDietListActivity", "DischargePaperListActivity",
				"BeforeAfterPatientListActivity", "ProcedureListViewActivity", "MapViewPage", "BariWebViewActivity",
				"ExerciseVideoActivity", "FeedBackActivity"), opened);
		ImageView icon = adapter.getView(0, null, list).findViewById(R.id.dashboard_listitem_LY_top_imageView);
		assertEquals(R.drawable.fitbit_logo, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void plusOpensTheArcMenuWhoseItemsLeadToNutritionAndWeighIn() {
		DashboardActivity dashboard = open();
		// The fourth arc item passes no module and goes to the weigh-in screen instead.
		String[] modules = { "Summary_Module", "Water_Module", "Food_Diary_Module", null };
		for (int item = 0; item < 4; item++) {
			dashboard.findViewById(R.id.home_btn_pluse).performClick();
			Dialog menu = Screens.dialog();
			ViewGroup arc = (ArcMenu) menu.findViewById(R.id.arc_menu_2);
			// The arc opens with an animation, so its items can be clicked only once they are
			// visible. Child 0 is not one of the four items.
			Screens.idleUntil(() -> arc.getChildAt(1).getVisibility() == View.VISIBLE);
			arc.getChildAt(item + 1).performClick();
			// Picking an item closes the arc dialog.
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

	/** The system's task list as it is while the screen is on top (Robolectric keeps none of its own). */
	static void onTop(Class<?> screen) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), screen);
		// The header buttons read the top task to decide whether they are already on the
		// dashboard, so this must be set before the screen is built.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
	}

	@Test
	public void headerButtonsKeepTheDashboardCallTheClinicAndLeadHomeAndToSettings() {
		onTop(DashboardActivity.class);
		DashboardActivity dashboard = open();
		dashboard.findViewById(R.id.base_layout_callTop).performClick();
		AlertDialog ask = (AlertDialog) Screens.dialog();
		assertTrue(shadowOf(ask).getMessage().toString().contains("1-800-555-0100"));
		// The negative button is the one that places the call.
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertEquals("tel:1-800-555-0100", started().getDataString());
		dashboard.findViewById(R.id.base_layout_back_imageview).performClick();
		dashboard.findViewById(R.id.base_layout_my_Home_imageview).performClick();
		// With the dashboard on top, neither back nor home closes it.
		assertFalse(dashboard.isFinishing());
		dashboard.findViewById(R.id.base_layout_my_setting_imageview).performClick();
		assertEquals("SettingActivity", screen(started()));

		onTop(TermAndConditionActivity.class);
		TermAndConditionActivity terms = Robolectric.buildActivity(TermAndConditionActivity.class).setup().get();
		terms.findViewById(R.id.base_layout_my_Home_imageview).performClick();
		Intent home = started();
		assertEquals("DashboardActivity", screen(home));
		// From another screen, home restarts the dashboard with exactly these flags and finishes
		// that screen.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
		assertTrue(terms.isFinishing());
		// A fresh screen is needed, since the first has already finished.
		TermAndConditionActivity again = Robolectric.buildActivity(TermAndConditionActivity.class).setup().get();
		again.findViewById(R.id.base_layout_back_imageview).performClick();
		assertTrue(again.isFinishing());
	}

	@Test
	public void dashboardSendsThePushRegistrationToTheService() {
		String userId = clinic.signIn();
		Robolectric.buildActivity(DashboardActivity.class).setup();
		// The first launch obtains the push registration id; the second launch is the one that
		// sends it to the service.
		Screens.idleUntil(() -> !PushNotificationUtils.registrationId.isEmpty());
		String registration = GCMRegistrar.getRegistrationId(RuntimeEnvironment.getApplication());
		Robolectric.buildActivity(DashboardActivity.class).setup();
		Map<String, String> user = clinic.server.state.users.get(userId);
		Screens.idleUntil(() -> registration.equals(user.get("device_token")));
		assertEquals("android", user.get("device_type"));
	}

	@Test
	public void pushSwitchTurnsNotificationsOffAndOn() {
		// The settings row opens the push page; no sign-in is needed for this.
		Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.setting_page_notification).performClick();
		PushNotificationPage page = Screens.next();
		View button = page.findViewById(R.id.push_notification_btn);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(page);
		// With no preference stored, pushes are on; "1" in tgpref means off and "0" means on.
		assertEquals(R.drawable.on, shadowOf(button.getBackground()).getCreatedFromResId());
		button.performClick();
		assertEquals("1", prefs.getString("tgpref", ""));
		assertEquals(R.drawable.off, shadowOf(button.getBackground()).getCreatedFromResId());
		// Turning pushes off clears the device's registration.
		assertEquals("", GCMRegistrar.getRegistrationId(page));
		button.performClick();
		assertEquals("0", prefs.getString("tgpref", ""));
		assertEquals(R.drawable.on, shadowOf(button.getBackground()).getCreatedFromResId());
		// Turning them back on registers again, which finishes later on the looper.
		Screens.idleUntil(() -> !PushNotificationUtils.registrationId.isEmpty());
		assertEquals(GCMRegistrar.getRegistrationId(page), PushNotificationUtils.registrationId);
	}

	private static Map<String, String> event(String title, LocalDate day, String time, String stages) {
		// The id is the title, and the stage is a comma-separated list of the user stages the
		// event is for.
		return Map.of("id", title, "title", title, "description", "", "type", "seminar", "event_date", day.toString(),
				"start_time", time, "where", "Room 2", "stage", stages);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void anEventOnAMonthsFirstDayIsRemindedOfOnTheMonthBeforesLastDay() {
		clinic.signIn();
		// If the event is on the first of next month, the alarm is due at 23:59 on this month's
		// last day.
		LocalDate first = LocalDate.now().plusMonths(1).withDayOfMonth(1);
		List<Map<String, String>> events = (List<Map<String, String>>) clinic.server.state.clinic("58").get("events");
		events.clear();
		events.add(event("New Month Walk", first, "11:59 pm", "25"));
		// The parser is called directly, so the month asked for can be the next one; the month is
		// written without a leading zero, as "4-" plus the year.
		new AldaLorParser().getLocalNotificationParse(RuntimeEnvironment.getApplication(),
				new CommonPostMethodBarriapp().localNotification("58", first.getMonthValue() + "-" + first.getYear()));
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class)).getNextScheduledAlarm();
		// The alarm is set for the event's start time, one day earlier.
		assertEquals(first.minusDays(1).atTime(23, 59).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), alarm.triggerAtTime);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void theMonthsEventsForTheUsersStageBecomeRemindersTheDayBefore() throws Exception {
		LocalDate today = LocalDate.now(), day = today.plusDays(2);
		String time = "12:30 pm";
		LocalTime at = LocalTime.of(12, 30);
		// Two days ahead falls in the next month only on the month's last two days. On the
		// second-to-last day, an event tomorrow at 11:59 pm keeps its reminder (today at 23:59)
		// still ahead at any hour the test runs.
		if (day.getMonth() != today.getMonth()) {
			day = today.plusDays(1);
			time = "11:59 pm";
			at = LocalTime.of(23, 59);
		}
		List<Map<String, String>> events = (List<Map<String, String>>) clinic.server.state.clinic("58").get("events");
		events.clear();
		// Only Walk Together should become an alarm: stage 100 excludes this user, and Past Talk
		// is today.
		events.add(event("Walk Together", day, time, "25,50"));
		events.add(event("Maintenance Talk", day, time, "100"));
		events.add(event("Past Talk", today, "01:00 am", "25"));
		open();
		ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
		// on a month's last day no event of the month (the one the dashboard asks for) is a day away
		if (day.getMonth() != today.getMonth()) {
			assertEquals(0, alarms.getScheduledAlarms().size());
			return;
		}
		assertEquals(1, alarms.getScheduledAlarms().size());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(day.minusDays(1).atTime(at).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), alarm.triggerAtTime);

		// Firing the alarm posts the reminder, and the wake lock it takes must be released
		// afterwards.
		alarm.operation.send();
		ShadowNotificationManager notices = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
		Screens.idleUntil(() -> notices.size() == 1);
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		Notification reminder = notices.getAllNotifications().get(0);
		assertEquals("Reminder Walk Together", reminder.extras.getString(Notification.EXTRA_TEXT));
		assertEquals("tomorrow. Hope to see you there.", reminder.extras.getString(Notification.EXTRA_SUB_TEXT));
	}
}
