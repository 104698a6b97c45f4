/*
 * Takes new users through the registration form, reached as a new user reaches it from the licence
 * agreement. The tests type into the fields one character at a time, turn the feet and inches
 * wheels with synthetic taps and pick a journey pointer before pressing Continue. Each test then
 * reads the alert that answers Continue and checks the fake clinic service's users and the
 * preferences. The helpers share the form field, so openForm must run before fill, height or
 * continueAndAnswer.
 */
package com.selberix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.customViews.MultiDirectionSlidingDrawer;
import com.selberix.testsupport.ClinicServerRule;
import com.selberix.testsupport.Screens;
import com.selberix.util.PreferenceUtils;
import com.selberix.webService.CommonPostMethodBarriapp;

import kankan.wheel.widget.WheelView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
	@Rule public ClinicServerRule clinic = new ClinicServerRule();
	/**
	 * Used to read the expected message strings and the preferences the form writes.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The form under test, replaced each time openForm runs.
	 */
	private RegisterationActivity form;

	/** The form, reached as a new user reaches it: from the licence agreement. */
	private void openForm() {
		// The form is opened by agreeing on the licence screen, so it starts with the licence
		// already accepted.
		Robolectric.buildActivity(LicenseAgreementActivity.class).setup().get().findViewById(R.id.licn_agr_act_linear1).performClick();
		form = Screens.next();
	}

	private void type(int field, String text) {
		EditText edit = form.findViewById(field);
		// Clearing first lets fill run again over a form that is already filled, as the checks
		// test does for every case.
		edit.setText("");
		// Appending one character at a time passes each keystroke through the field's text
		// watchers as typing would; the phone typed as 5550100000 is stored as 555-010-0000.
		for (char c : text.toCharArray()) edit.append(String.valueOf(c));
	}

	/** Taps the wheel's bottom row (two below the middle) as often as it takes to move it down by rows. */
	private void turn(int wheel, int rows) {
		WheelView view = form.findViewById(wheel);
		// Five rows are taken to be visible, so the bottom row sits two row heights below the
		// middle.
		float rowHeight = view.getHeight() / 5f;
		// Each tap moves the wheel by at most two rows: for 5 feet the taps land two, two and then
		// one row below the middle, and for 6 inches three taps land two rows below.
		for (int moved = 0; moved < rows; moved += 2) {
			float y = view.getHeight() / 2f + Math.min(2, rows - moved) * rowHeight;
			long now = SystemClock.uptimeMillis();
			// A down and an up at the same point and time make a tap rather than a drag.
			view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
			view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y, 0));
		}
	}

	private void fill(String first, String email, String phone, String start, String target) {
		type(R.id.required_info_nameEditText, first);
		type(R.id.required_info_LastNmEditTexttt, "Lee");
		type(R.id.required_info_emailEditText, email);
		type(R.id.required_info_phoneEditText, phone);
		type(R.id.required_info_startEditText, start);
		type(R.id.required_info_targettEditText, target);
	}

	/** Height from the feet and inches wheels in the sliding drawer. */
	private void height(int feet, int inches) {
		form.findViewById(R.id.required_info_heightEditText).performClick();
		MultiDirectionSlidingDrawer drawer = form.findViewById(R.id.feet_inches_picker);
		assertTrue(drawer.isOpened());
		// The wheels have a height only once the drawer has been laid out, and turn divides that
		// height by five, so the wait for a non-zero height is needed.
		Screens.idleUntil(() -> form.findViewById(R.id.slider_feet_inches_feet).getHeight() > 0);
		turn(R.id.slider_feet_inches_feet, feet);
		turn(R.id.slider_feet_inches_inches, inches);
		// Ok writes the wheels into the height field as feet.inches, so 5 and 6 become "5.6".
		form.findViewById(R.id.slider_feet_inches_OkButton).performClick();
		assertFalse(drawer.isOpened());
	}

	private AlertDialog continueAndAnswer() {
		form.findViewById(R.id.Doctor_intro_btn_Continue).performClick();
		// Continue is answered with an alert in every test here: a warning, the contact question,
		// the account question or the result.
		return (AlertDialog) Screens.dialog();
	}

	private static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void newUserIsRegisteredStoredAndReachesTheDashboard() {
		openForm();
		fill("Ann", "ann@example.com", "5550100000", "250", "160");
		height(5, 6);
		assertEquals("5.6", ((TextView) form.findViewById(R.id.required_info_heightEditText)).getText().toString());
		form.findViewById(R.id.my_journey_pointer3).performClick();
		form.findViewById(R.id.my_journey_pointer1).performClick();
		// "considering surgery": may the clinic contact you?
		AlertDialog contact = continueAndAnswer();
		assertEquals(app.getString(R.string.msg_register_pop_up), message(contact));
		contact.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Yes sends the registration; the wait passes over the progress dialog shown while the
		// request runs and stops at the next alert, which is the result.
		Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != contact && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
		AlertDialog done = (AlertDialog) Screens.dialog();
		assertEquals(app.getString(R.string.msg_register_successfull), message(done));
		// The service holds no other user, so the first value is the one just registered.
		Map<String, String> user = clinic.server.state.users.values().iterator().next();
		assertEquals("555-010-0000", user.get("phone_no"));
		assertEquals("5.6", user.get("height"));
		assertEquals("25", user.get("journey"));
		assertEquals("1", user.get("update_register_id"));
		// The id the service assigned is kept as the signed-in user, together with the starting
		// weight.
		assertEquals(user.get("user_id"), PreferenceUtils.getUserID(app));
		assertEquals("250", PreferenceUtils.getUserStartWeight(app));
		done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(Screens.next() instanceof DashboardActivity);
	}

	@Test
	public void anEmailAlreadyRegisteredSignsThatUserIn() {
		// Seeds an existing account by calling the registration web call directly, with the email
		// the form will repeat.
		new CommonPostMethodBarriapp().registerUser("58", "Ann", "Lee", "ann@example.com", "", "250", "160", "25", "android", "", "0", "5.6");
		String userId = clinic.server.state.users.keySet().iterator().next();
		openForm();
		// The email differs only in letter case and the name and weights differ too, which shows
		// the match ignores case and the old account's data is kept.
		fill("Annie", "ANN@example.com", "5550100000", "240", "150");
		height(5, 6);
		form.findViewById(R.id.my_journey_pointer2).performClick();
		AlertDialog exists = continueAndAnswer();
		assertEquals(app.getString(R.string.msg_account_already_exist), message(exists));
		// The negative answer signs into the existing account instead of registering again: the
		// stored id and name are the seeded user's, and the service still has one user.
		exists.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertTrue(Screens.next() instanceof DashboardActivity);
		assertEquals(userId, PreferenceUtils.getUserID(app));
		assertEquals("Ann", PreferenceUtils.getUserName(app));
		assertEquals(1, clinic.server.state.users.size());
	}

	@Test
	public void usersWhoLeaveTheEmailEmptyEachGetTheirOwnAccount() {
		// Two users who both leave the email empty must not be matched to each other.
		for (String first : new String[] { "Ann", "Bo" }) {
			openForm();
			fill(first, "", "5550100000", "250", "160");
			height(5, 6);
			form.findViewById(R.id.my_journey_pointer2).performClick();
			// No account question comes for the second user; both Continues go straight to
			// success.
			assertEquals(app.getString(R.string.msg_register_successfull), message(continueAndAnswer()));
		}
		assertEquals(2, clinic.server.state.users.size());
	}

	@Test
	public void eachCheckShowsItsMessageAndSendsNothing() {
		openForm();
		// each case: the field changed from a valid form (-1: none, the height still unset), and the message
		String[][] cases = { { "-1", "", "Please enter height." },
				{ "1", "ann@", app.getString(R.string.warn_pls_enter_valid_email) },
				{ "0", "A".repeat(35), app.getString(R.string.warn_first_name_limit) },
				{ "2", "12345", app.getString(R.string.warn_pls_enter_phone_no_7_15) },
				{ "3", "", app.getString(R.string.warn_pls_enter_starting_weight) },
				{ "4", "", app.getString(R.string.warn_pls_enter_target_weight) },
				{ "4", "260", app.getString(R.string.warn_target_weight_cannot_greater) } };
		// Each case starts from the five valid fields, in the order first name, email, phone,
		// starting weight and target weight, and replaces the one at index c[0]; e.g. {"4", "260"}
		// sets the target to 260, above the starting 250.
		for (String[] c : cases) {
			String[] fields = { "Ann", "ann@example.com", "5550100000", "250", "160" };
			if (!c[0].equals("-1")) fields[Integer.parseInt(c[0])] = c[1];
			fill(fields[0], fields[1], fields[2], fields[3], fields[4]);
			AlertDialog warning = continueAndAnswer();
			assertEquals(c[2], message(warning));
			warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			// The height is unset only in the first case, and it is set right after that warning,
			// so each later case fails on its own field alone.
			if (c[0].equals("-1")) height(5, 6);
		}
		// None of the warnings let a request reach the service.
		assertTrue(clinic.server.state.users.isEmpty());
		// the service not answering: the form stays and nothing is stored
		fill("Ann", "ann@example.com", "5550100000", "250", "160");
		form.findViewById(R.id.my_journey_pointer4).performClick();
		// The service is stopped after a valid form is filled and pointer 4 is picked, so an
		// unreachable service is the only thing that can fail.
		clinic.server.stop();
		form.findViewById(R.id.Doctor_intro_btn_Continue).performClick();
		// Waits for the progress dialog opened by Continue to close.
		Screens.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		// No user id is stored and no screen is started, so the form stays where it is.
		assertEquals("", PreferenceUtils.getUserID(app));
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
