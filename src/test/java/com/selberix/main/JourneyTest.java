/*
 * Drives the journey screen, its profile form and the settings screen through Robolectric against
 * the fake clinic service that the rule holds. Each test signs in through the rule, seeds or reads
 * the fake service's state maps directly, and clicks through the screens. It then checks what the
 * screens show, what the service stored and what reached the preferences. The calls need an order:
 * sign in before opening a screen, wait for the journey to load before reading its wheel, and let
 * the main looper run before asking which activity started next.
 */
package com.selberix.main;

import static com.selberix.main.Shown.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.selberix.testsupport.ClinicServerRule;
import com.selberix.testsupport.Screens;
import com.selberix.util.AppConstants;
import com.selberix.util.PreferenceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** My journey, its profile form (Me and my surgery) and the settings that lead to it. */
@RunWith(RobolectricTestRunner.class)
public class JourneyTest {
	/**
	 * A fresh fake clinic service for each test; its state maps are written directly to seed users
	 * and weigh-ins and read directly to check what a save sent.
	 */
	@Rule public ClinicServerRule clinic = new ClinicServerRule();
	/**
	 * Set by signing in and used as the key into the service's users map; it stays null in a test
	 * that doesn't sign in.
	 */
	private String userId;

	/**
	 * Signs in before the dashboard is built, so the screen starts with a user, and keeps the id
	 * for later lookups.
	 */
	private DashboardActivity dashboard() {
		userId = clinic.signIn();
		return Robolectric.buildActivity(DashboardActivity.class).setup().get();
	}

	/**
	 * The journey fills in the name from the service after it starts, so the wheel could still
	 * hold unfilled text if read earlier; a name longer than one character is taken to mean the
	 * load has finished.
	 */
	private static MyJourneyScreenFirst loaded(MyJourneyScreenFirst journey) {
		Screens.idleUntil(() -> text(journey, R.id.txt_name).length() > 1);
		return journey;
	}

	/** Taps the seven wheel segments in turn: what each shows. */
	private static List<String> wheel(Activity journey) {
		List<String> shown = new ArrayList<>();
		// Segments are clicked in wheel order, so index 1 is the program, 3 the start date and 4
		// the target weight, which is how the save test reads them.
		for (int segment : new int[] {R.id.wheal_1_img, R.id.wheal_2_img, R.id.wheal_3_img, R.id.wheal_4_img, R.id.wheal_5_img,
				R.id.wheal_6_img, R.id.wheal_7_img}) {
			journey.findViewById(segment).performClick();
			// Each entry joins the trimmed label and the value as "label: value", e.g. "Target
			// Weight: 160 lbs".
			shown.add(text(journey, R.id.txtxfor_result_txtnaming).trim() + ": " + text(journey, R.id.txtxfor_result));
		}
		return shown;
	}

	@Test
	public void myJourneyShowsTheProfileAndWeighInsOnTheWheel() {
		DashboardActivity home = dashboard();
		// Changing the seeded user's map in place before the journey opens makes the service
		// answer with the new surgery date and type.
		Map<String, String> ann = clinic.server.state.users.get(userId);
		ann.put("surgery_date", "2024-03-05");
		ann.put("type_of_surgery", "Sleeve Gastrectomy");
		// Two weigh-ins keyed by date; the TreeMap keeps them in date order, and the wheel is
		// expected to show the later one, 238.6, as the current weight.
		clinic.server.state.weights.put(userId, new TreeMap<>(Map.of("2024-02-03", "245", "2024-03-17", "238.6")));
		home.findViewById(R.id.home_nut_tracker).performClick();
		MyJourneyScreenFirst journey = loaded(Screens.next());
		assertEquals("Ann Lee", text(journey, R.id.txt_name));
		// The starting weight 250 and the target 160 come from the user the rule signs in, since
		// this test sets neither; the surgery date 2024-03-05 shows as 03-05-2024 and the type as
		// SG.
		assertEquals(Arrays.asList("BMI: 40.3", "Program: SG", "Current Weight: 238.6 lbs", "Start Date: 03-05-2024",
				"Target Weight: 160 lbs", "Weight Loss: 11 lbs", "Starting Weight: 250 lbs"), wheel(journey));
		assertEquals(R.drawable.wheel4th, shadowOf(journey.findViewById(R.id.fram_wheel_bg).getBackground()).getCreatedFromResId());
	}

	@Test
	public void editingTheProfileFromMyJourneySavesItAndShowsItThere() {
		dashboard().findViewById(R.id.home_nut_tracker).performClick();
		// Editing is offered through a dialog, and its negative button leads on to the form.
		loaded(Screens.next()).findViewById(R.id.blue_btnintent_editPfofile).performClick();
		((AlertDialog) Screens.dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		MeAndMysergery profile = Screens.next();
		EditText target = profile.findViewById(R.id.personal_info_edtProfile_targetweight);
		// The form fills from the service, so a target typed before the load ends could be
		// overwritten by it.
		Screens.idleUntil(() -> target.length() > 0);
		target.setText("150");
		profile.findViewById(R.id.surgeoryDetails_type).performClick();
		// Item 2 of the surgery type list is stored as "Lap Band/Realize Band" and shows on the
		// wheel as LB.
		shadowOf((AlertDialog) Screens.dialog()).clickOnItem(2);
		profile.findViewById(R.id.surgeoryDetails_date).performClick();
		DatePickerDialog date = (DatePickerDialog) Screens.dialog();
		// DatePicker counts months from zero, so month 2 is March: the date is 5 March 2024, shown
		// as 03-05-2024 and stored as 2024-03-05.
		date.updateDate(2024, 2, 5);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The date field is read only after the picker has closed and its choice has been applied.
		Screens.idleUntil(() -> !date.isShowing());
		assertEquals("03-05-2024", text(profile, R.id.surgeoryDetails_date));

		profile.findViewById(R.id.surgeoryDetails_Save).performClick();
		// Shown.message answers the confirmation with Ok, and the journey screen is the next one
		// started.
		assertEquals("Your details have been saved.", Shown.message());
		MyJourneyScreenFirst journey = loaded(Screens.next());
		List<String> wheel = wheel(journey);
		assertEquals(Arrays.asList("Program: LB", "Start Date: 03-05-2024", "Target Weight: 150 lbs"),
				Arrays.asList(wheel.get(1), wheel.get(3), wheel.get(4)));
		Map<String, String> ann = clinic.server.state.users.get(userId);
		// The first name and the journey stage were not edited, yet they reach the service
		// unchanged along with the edited fields.
		assertEquals(Arrays.asList("150", "2024-03-05", "Lap Band/Realize Band", "Ann", "25"), Arrays.asList(ann.get("target_weight"),
				ann.get("surgery_date"), ann.get("type_of_surgery"), ann.get("first_name"), ann.get("journey")));
		// The new target is also kept in the preferences, not only on the service.
		assertEquals("150", PreferenceUtils.getUserTargetWeight(journey));
	}

	@Test
	public void theProfileFormRefusesBadFieldsAndSaysWhenTheServiceCannotBeReached() throws Exception {
		// Signs in without a dashboard and opens the form directly.
		userId = clinic.signIn();
		MeAndMysergery profile = Robolectric.buildActivity(MeAndMysergery.class).setup().get();
		EditText email = profile.findViewById(R.id.personal_info_edtProfile_email);
		EditText target = profile.findViewById(R.id.personal_info_edtProfile_targetweight);
		Screens.idleUntil(() -> target.length() > 0);
		// "ann@example" has no part after a dot and is refused before anything is sent.
		email.setText("ann@example");
		profile.findViewById(R.id.surgeoryDetails_Save).performClick();
		assertEquals("Please enter a valid email.", Shown.message());
		email.setText("ann@example.org");
		// A target equal to the starting weight of 250 is refused, so the target must be strictly
		// lower.
		target.setText("250");
		profile.findViewById(R.id.surgeoryDetails_Save).performClick();
		assertEquals("Target weight must be less than starting weight.", Shown.message());
		target.setText("170");
		// Port 0 binds a free port, and closing the socket at the end of the block leaves a URL on
		// which nothing listens, so the save fails to connect.
		try (ServerSocket closed = new ServerSocket(0)) {
			AppConstants.WEB_SERVICE_URL = "http://localhost:" + closed.getLocalPort() + "/";
		}
		profile.findViewById(R.id.surgeoryDetails_Save).performClick();
		assertEquals("Your details could not be saved. Please try again.", Shown.message());
		// The service's email and the stored target both keep their old values, so the failed save
		// changed neither.
		assertEquals("ann@example.com", clinic.server.state.users.get(userId).get("email"));
		assertEquals("160", PreferenceUtils.getUserTargetWeight(profile));
	}

	@Test
	public void settingsLeadToNotificationsTermsAndThePersonalInfo() {
		dashboard().findViewById(R.id.base_layout_my_setting_imageview).performClick();
		SettingActivity settings = Screens.next();
		settings.findViewById(R.id.setting_page_notification).performClick();
		// started() lets the main looper run first, so the intent checked is the one this click
		// started.
		assertEquals(PushNotificationPage.class.getName(), started().getComponent().getClassName());
		settings.findViewById(R.id.setting_page_termsAndcondition).performClick();
		assertEquals(TermAndConditionActivity.class.getName(), started().getComponent().getClassName());
		settings.findViewById(R.id.setting_page_ParsonalInfobtn).performClick();
		MeAndMysergery profile = Screens.next();
		EditText phone = profile.findViewById(R.id.personal_info_edtProfile_phone_no);
		Screens.idleUntil(() -> phone.length() > 0);
		phone.setText("555-010-9999");
		profile.findViewById(R.id.surgeoryDetails_Save).performClick();
		assertEquals("Your details have been saved.", Shown.message());
		// When the form is reached from settings, saving finishes it and starts nothing, unlike
		// the save from the journey, which the journey screen follows.
		assertTrue(profile.isFinishing());
		assertNull(started());
		assertEquals("555-010-9999", clinic.server.state.users.get(userId).get("phone_no"));
	}

	/**
	 * Each call takes the intent it returns off Robolectric's list, so it gives null when nothing
	 * was started since the last call.
	 */
	private static Intent started() {
		Screens.idleUntil(() -> true);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
