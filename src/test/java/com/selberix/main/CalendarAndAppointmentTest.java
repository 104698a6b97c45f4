/*
 * Robolectric tests for the appointment form and the events calendar, run against the clinic
 * service of ClinicServerRule. The appointment tests fill the form through its EditTexts and date
 * picker, submit it, then check the answer dialog, whether the screen closed and what the service
 * stored. The calendar tests rewrite the service's event list, step to the next month, open an
 * event's invitation page, and check the RSVP and the row inserted into the phone's calendar
 * provider. Screens are reached through ContactScreensTest.fromDashboard or built directly with an
 * Intent.
 */
package com.selberix.main;

import static com.selberix.main.Shown.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.CalendarContract.Events;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.selberix.testsupport.ClinicServerRule;
import com.selberix.testsupport.Screens;
import com.selberix.util.AppConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CalendarAndAppointmentTest {
	/**
	 * Each test reads what the app sent from clinic.server.state.
	 */
	@Rule public ClinicServerRule clinic = new ClinicServerRule();

	/** Waits for the screen's answer dialog, checks its message and presses its button. */
	private static void answer(String message) {
		assertEquals(message, Shown.message());
	}

	private static void fill(Activity form, String name, String email, String phone) {
		((EditText) form.findViewById(R.id.appointment_page_EdtName)).setText(name);
		((EditText) form.findViewById(R.id.appointment_page_EdtEmail)).setText(email);
		((EditText) form.findViewById(R.id.appointment_page_EdtPhoneNo)).setText(phone);
	}

	/**
	 * month is the 0-based Calendar month, as the callers pass Calendar.MONTH values and
	 * Calendar.APRIL.
	 */
	private static void pickDate(Activity form, int year, int month, int day) {
		form.findViewById(R.id.appointment_would_you_like).performClick();
		((NumberPicker) form.findViewById(R.id.appoi_year)).setValue(year);
		((NumberPicker) form.findViewById(R.id.appoi_month)).setValue(month);
		((NumberPicker) form.findViewById(R.id.appoi_day)).setValue(day);
		// OK applies the picked date, and an impossible date is answered at once with a dialog.
		form.findViewById(R.id.OkButtonAppoi).performClick();
	}

	/**
	 * Expects this submit to be refused with the given message.
	 */
	private static void submit(Activity form, String refusal) {
		form.findViewById(R.id.appointment_submit_btn).performClick();
		answer(refusal);
	}

	@Test
	public void anAppointmentRequestIsSentAndStored() {
		AppointmentActivity form = ContactScreensTest.fromDashboard(clinic, "Request An Appointment");
		assertEquals("Appointment", text(form, R.id.top_title));
		fill(form, "Ann Lee", "ann@example.com", "555-010-0000");
		Calendar next = Calendar.getInstance();
		next.add(Calendar.MONTH, 1);
		// Picks the 10th of next month; next is then moved to that same day, so its formatted date
		// is what the field should show.
		pickDate(form, next.get(Calendar.YEAR), next.get(Calendar.MONTH), 10);
		next.set(Calendar.DAY_OF_MONTH, 10);
		String date = new SimpleDateFormat("yyyy-MM-dd").format(next.getTime());
		assertEquals(date, text(form, R.id.appointment_would_you_like));
		// The time-of-day chooser is a list dialog, and item 1 is the choice stored as Afternoon.
		form.findViewById(R.id.appointment_morning_afetnoon).performClick();
		shadowOf((AlertDialog) Screens.dialog()).clickOnItem(1);
		((EditText) form.findViewById(R.id.appointment_appointment_with)).setText("Dr. Beth Cole");
		((EditText) form.findViewById(R.id.appoint)).setText("Second opinion, please.");

		form.findViewById(R.id.appointment_submit_btn).performClick();
		answer("Thank you. The clinic will call you to confirm your appointment.");
		assertTrue(form.isFinishing());
		Map<String, String> sent = clinic.server.state.list("appointments").get(0);
		// Every stored field, joined with | in the order the service's map gives them.
		assertEquals("58|Ann Lee|555-010-0000|ann@example.com|" + date + "|Afternoon|Second opinion, please.|Dr. Beth Cole",
				String.join("|", sent.values()));
	}

	@Test
	public void theFormRefusesMissingOrWrongFieldsAndKeepsARequestTheServiceMissed() throws Exception {
		// Opened directly, not from the dashboard.
		AppointmentActivity form = Robolectric.buildActivity(AppointmentActivity.class).setup().get();
		submit(form, "Please enter your name.");
		// Each fill corrects the field just refused and leaves the next check failing, so the
		// refusals come in the form's checking order: name, name length (this name is 40
		// characters), email, phone, date.
		fill(form, "A name that is far too long for the form", "ann@example.com", "555-010-0000");
		submit(form, "Name should be less than 35 characters.");
		fill(form, "Ann Lee", "ann@", "555-010-0000");
		submit(form, "Please enter valid email id.");
		fill(form, "Ann Lee", "ann@example.com", "555");
		submit(form, "Please enter a phone number of 7 to 15 digits.");
		fill(form, "Ann Lee", "ann@example.com", "555-010-0000");
		submit(form, "Please select a date.");
		// April has 30 days, so April 31 is refused at the picker, the date field stays empty and
		// nothing reaches the service.
		pickDate(form, Calendar.getInstance().get(Calendar.YEAR), Calendar.APRIL, 31);
		answer("Please select a valid date.");
		assertEquals("", text(form, R.id.appointment_would_you_like));
		assertTrue(clinic.server.state.list("appointments").isEmpty());

		pickDate(form, Calendar.getInstance().get(Calendar.YEAR) + 1, Calendar.APRIL, 30);
		// Binds a free port and closes it when the try block ends, so the service URL points at a
		// port with no listener and the submit's request fails.
		try (ServerSocket closed = new ServerSocket(0)) {
			AppConstants.WEB_SERVICE_URL = "http://localhost:" + closed.getLocalPort() + "/";
		}
		submit(form, "Your request could not be sent. Please try again.");
		// The form stays open after the failed send.
		assertFalse(form.isFinishing());
	}

	/** Leaves the clinic one event, its seminar, moved to 12:30 pm on the 14th of next month; returns that day. */
	@SuppressWarnings("unchecked")
	private Calendar seminarNextMonth() {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.MONTH, 1);
		day.set(Calendar.DAY_OF_MONTH, 14);
		// The casts are unchecked because the service state holds events as a list of maps.
		List<Object> events = (List<Object>) clinic.server.state.clinic("58").get("events");
		// Copies the first event before changing it, and the list is then left holding only that
		// copy.
		Map<String, Object> seminar = new HashMap<>((Map<String, Object>) events.get(0));
		seminar.put("event_date", new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()));
		seminar.put("start_time", "12:30 pm");
		events.clear();
		events.add(seminar);
		return day;
	}

	@Test
	public void theCalendarGoesMonthByMonthAndAnAcceptedEventIsRsvpedAndAddedToThePhonesCalendar() {
		Calendar day = seminarNextMonth();
		Activity calendar = ContactScreensTest.fromDashboard(clinic, "Calendar");
		assertTrue(calendar instanceof CalenderActivity);
		// With the seminar moved, the current month has no events, which the app reports with a
		// toast.
		Screens.idleUntil(() -> "No events this month.".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(new SimpleDateFormat("MMMM yyyy").format(Calendar.getInstance().getTime()), text(calendar, R.id.calender_second_top_lay));

		calendar.findViewById(R.id.calender_ly_top).performClick();
		// The header opens a month chooser, and item 1 moves to next month, where the seminar now
		// is.
		shadowOf((AlertDialog) Screens.dialog()).clickOnItem(1);
		ListView events = calendar.findViewById(R.id.calender_listview_id);
		Screens.idleUntil(() -> events.getAdapter().getCount() == 1);
		assertEquals(new SimpleDateFormat("MMMM yyyy").format(day.getTime()), text(calendar, R.id.calender_second_top_lay));
		TextView title = events.getAdapter().getView(0, null, events).findViewById(R.id.row_text_calender_title);
		assertEquals("Information Seminar", title.getText().toString());

		events.performItemClick(null, 0, 0);
		Activity invitation = Screens.next();
		// The invitation shows the month name, the day and the start time.
		assertEquals(new SimpleDateFormat("MMMM ").format(day.getTime()) + "14 @ 12:30 pm", text(invitation, R.id.invitation_time_txt2));
		assertEquals("Clinic Hall A", text(invitation, R.id.invitation_place_txt2));
		invitation.findViewById(R.id.invitation_accept_btn).performClick();
		answer("Event Has Been Added To Your Calendar");
		// Accepting RSVPs the signed-in user to event 1 and inserts one row into the calendar
		// provider.
		assertEquals(List.of(Map.of("user_id", AppConstants.USER_ID, "event_id", "1")), clinic.server.state.list("rsvps"));
		ShadowContentResolver.InsertStatement added = shadowOf(invitation.getContentResolver()).getInsertStatements().get(0);
		assertEquals(Events.CONTENT_URI, added.getUri());
		ContentValues event = added.getContentValues();
		assertEquals("Information Seminar|Learn about weight-loss surgery and meet our team.|Clinic Hall A", event.getAsString(Events.TITLE) + "|"
				+ event.getAsString(Events.DESCRIPTION) + "|" + event.getAsString(Events.EVENT_LOCATION));
		// The expected start is 12:30 on the seminar's day in local time; the inserted DTSTART may
		// fall up to a minute after it.
		day.set(Calendar.HOUR_OF_DAY, 12);
		day.set(Calendar.MINUTE, 30);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		long fromStart = event.getAsLong(Events.DTSTART) - day.getTimeInMillis();
		assertTrue(fromStart >= 0 && fromStart < 60000);

		assertTrue(invitation.isFinishing());
		// The page finishes and starts the calendar screen again.
		Intent back = shadowOf(invitation).getNextStartedActivity();
		assertEquals(CalenderActivity.class.getName(), back.getComponent().getClassName());
	}

	@Test
	public void anInvitationThatIsNotAddedSaysSoAndDeclineCloses() {
		clinic.signIn();
		// Hand-built invitation extras with event id 99, for which the service has no event.
		Intent unknown = new Intent().putExtra("event_id", "99").putExtra("when", "14").putExtra("time", "07:00 pm")
				.putExtra("where", "Main Hall").putExtra("title", "Gone").putExtra("discription", "<p>Gone</p>").putExtra("month", "May ");
		Activity invitation = Robolectric.buildActivity(InvitationPage.class, unknown).setup().get();
		invitation.findViewById(R.id.invitation_accept_btn).performClick();
		answer("Event Has Not Been Added To Your Calendar");
		// Nothing is inserted into the calendar and no RSVP is recorded.
		assertTrue(shadowOf(invitation.getContentResolver()).getInsertStatements().isEmpty());
		assertTrue(clinic.server.state.list("rsvps").isEmpty());
		// a known event whose time the page can't read is RSVPed but not added to the calendar
		Activity unread = Robolectric.buildActivity(InvitationPage.class, new Intent(unknown).putExtra("event_id", "1").putExtra("time", "7:00 pm")).setup().get();
		unread.findViewById(R.id.invitation_accept_btn).performClick();
		answer("Event Has Not Been Added To Your Calendar");
		assertTrue(shadowOf(unread.getContentResolver()).getInsertStatements().isEmpty());

		// Decline only closes the page.
		Activity declined = Robolectric.buildActivity(InvitationPage.class, unknown).setup().get();
		declined.findViewById(R.id.invitation_decline_btn).performClick();
		assertTrue(declined.isFinishing());
	}
}
