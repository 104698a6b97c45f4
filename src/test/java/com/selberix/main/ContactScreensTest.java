/*
 * Robolectric tests for the clinic's contact screens: Contact Us, the surgeon team pager, the
 * dietitian and counselor lists, and the person screens they open. Tests reach a screen through
 * fromDashboard, which the appointment tests also use, or build it directly, then wait on the
 * shown text with Screens.idleUntil before checking it. Calls and mails go through confirm, which
 * answers the question dialog with its positive button and returns the started Intent. Adding to
 * contacts goes through addContact, which reads back the ContentProviderOperations the screen
 * queued on the contacts authority.
 */
package com.selberix.main;

import static com.selberix.main.Shown.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selberix.testsupport.ClinicServerRule;
import com.selberix.testsupport.Screens;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ContactScreensTest {
	@Rule public ClinicServerRule clinic = new ClinicServerRule();

	/** The host has a mail app that takes plain-text sends. */
	@Before
	public void installMailApp() {
		// Registers one activity for ACTION_SEND of text/plain; its class name is what the mail
		// test expects the started intent to target.
		ResolveInfo mail = new ResolveInfo();
		mail.activityInfo = new ActivityInfo();
		mail.activityInfo.packageName = "com.example.mail";
		mail.activityInfo.name = "com.example.mail.ComposeMailActivity";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), mail);
	}

	/** Signs in, opens the dashboard and taps the row with this label; returns the screen it opens. */
	static <T extends Activity> T fromDashboard(ClinicServerRule clinic, String label) {
		clinic.signIn();
		ListView list = Robolectric.buildActivity(DashboardActivity.class).setup().get().findViewById(R.id.dashboard_LY_Bottom_listView);
		// The list is filled after a load, so this waits until an adapter is set.
		Screens.idleUntil(() -> list.getAdapter() != null);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Rows are built from the adapter rather than read from the laid-out list, so rows
			// below the fold are found too.
			View row = list.getAdapter().getView(i, null, list);
			if (label.equals(((TextView) row.findViewById(R.id.dashboard_listitem_LY_top_textView)).getText().toString())) {
				// Clicks the row's top layout rather than performing a list item click.
				row.findViewById(R.id.dashboard_listitem_LY_top).performClick();
				return Screens.next();
			}
		}
		// Fails the test when no row carries the label.
		throw new AssertionError("no row " + label);
	}

	/**
	 * Waits until the name shows, then returns it unchanged.
	 */
	private static String showsName(Activity screen, String name) {
		Screens.idleUntil(() -> text(screen, R.id.contact_doctor_layout_doctorname).equals(name));
		return name;
	}

	/** Waits, letting the screens lay out (a frame at a time), until the surgeon's name shows. */
	private static void showsSurgeon(Activity team, String name) {
		Screens.idleUntil(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			return text(team, R.id.our_surgeon_textViewmain).equals(name);
		});
	}

	/** Taps a tab that asks first, checks the question and answers Yes; returns what the app started. */
	private static Intent confirm(Activity screen, int tab, String question) {
		screen.findViewById(tab).performClick();
		AlertDialog dialog = (AlertDialog) Screens.dialog();
		assertEquals(question, shadowOf(dialog).getMessage().toString());
		// The positive button is the Yes answer.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idles so the work triggered by Yes has run before the started activity is read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(screen).getNextStartedActivity();
	}

	/** The rows of the contact the screen added to the phone's contacts, by kind. */
	private static Map<String, ContentValues> addContact(Activity screen) {
		// A confirmation alert is expected once the contact is added.
		screen.findViewById(R.id.contact_doctor_layout_LY_btnAddToContact).performClick();
		assertEquals("Contact has been added.", shadowOf((AlertDialog) Screens.dialog()).getMessage().toString());
		// Back references resolve as if the raw contact insert had returned row 1, so each data
		// row's RAW_CONTACT_ID becomes 1.
		ContentProviderResult[] rawContact = {new ContentProviderResult(Uri.parse("content://com.android.contacts/raw_contacts/1"))};
		Map<String, ContentValues> rows = new HashMap<>();
		for (ContentProviderOperation op : shadowOf(screen.getContentResolver()).getContentProviderOperations(ContactsContract.AUTHORITY)) {
			// Index 1 lets back references to operation 0 resolve.
			ContentValues values = op.resolveValueBackReferences(rawContact, 1);
			// Rows are keyed by MIME type: the raw contact row has none and lands under the key
			// "null", and of two rows with the same type only the last is kept.
			rows.put(String.valueOf(values.getAsString(ContactsContract.Data.MIMETYPE)), values);
		}
		return rows;
	}

	@Test
	public void contactUsShowsTheClinicCallsMailsAndAddsItToContacts() {
		Activity screen = fromDashboard(clinic, "Contact Us");
		assertTrue(screen instanceof ContactDoctorActivity);
		showsName(screen, "John Smith");
		assertEquals("Bariatric Surgeon", text(screen, R.id.contact_doctor_layout_doctordesignation));
		assertEquals("Sample Clinic", text(screen, R.id.contact_doctor_layout_doctorclinicname));

		// The address icon reveals the location panel, with the street line first and the city and
		// ZIP on a second line.
		screen.findViewById(R.id.contact_doctor_layout_addressImageView).performClick();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.contact_doc_locationView).getVisibility());
		assertEquals("1 Clinic Way, Springfield, IL 62701\nSpringfield 62701", text(screen, R.id.contact_doc_locationView));

		// Call asks with the phone number, then starts ACTION_CALL on a tel: URI.
		Intent call = confirm(screen, R.id.contact_doctor_layout_callImageView, "Call 555-0100?");
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:555-0100", call.getDataString());
		// Mail goes to the registered mail app, with the address in EXTRA_EMAIL and a subject
		// naming the doctor.
		Intent mail = confirm(screen, R.id.contact_doctor_layout_mailImageView, "Email contact@example.com?");
		assertEquals("com.example.mail.ComposeMailActivity", mail.getComponent().getClassName());
		assertEquals("contact@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Ask Dr. John Smith A Question.", mail.getStringExtra(Intent.EXTRA_SUBJECT));

		// The added contact has a name with a Dr. prefix, a phone, an email, and an organization
		// row with company and title.
		Map<String, ContentValues> contact = addContact(screen);
		assertEquals("Dr. John Smith", contact.get(CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE).get(CommonDataKinds.StructuredName.DISPLAY_NAME));
		assertEquals("555-0100", contact.get(CommonDataKinds.Phone.CONTENT_ITEM_TYPE).get(CommonDataKinds.Phone.NUMBER));
		assertEquals("contact@example.com", contact.get(CommonDataKinds.Email.CONTENT_ITEM_TYPE).get(CommonDataKinds.Email.DATA));
		ContentValues work = contact.get(CommonDataKinds.Organization.CONTENT_ITEM_TYPE);
		assertEquals("Sample Clinic", work.get(CommonDataKinds.Organization.COMPANY));
		assertEquals("Bariatric Surgeon", work.get(CommonDataKinds.Organization.TITLE));
	}

	@Test
	public void ourTeamStepsThroughTheSurgeonsToAProfileAndAnAppointment() {
		Activity team = fromDashboard(clinic, "Our Team");
		assertEquals("OUR TEAM", text(team, R.id.our_surgeon_txt_title));
		showsSurgeon(team, "Dr. Alan Park");
		// On the first surgeon the left button is hidden; on the last, the right one is.
		assertEquals(View.GONE, team.findViewById(R.id.our_surgeon_left_btn).getVisibility());
		for (String next : new String[] {"Dr. Beth Cole", "Dr. Carl Diaz"}) {
			team.findViewById(R.id.our_surgeon_right_btn).performClick();
			showsSurgeon(team, next);
		}
		assertEquals(View.GONE, team.findViewById(R.id.our_surgeon_right_btn).getVisibility());
		team.findViewById(R.id.our_surgeon_left_btn).performClick();
		showsSurgeon(team, "Dr. Beth Cole");
		assertEquals("Sample Clinic East", text(team, R.id.our_surgeon_clinicname));

		// View profile opens the chosen surgeon's own contact screen, whose appointment button
		// opens the form with the surgeon's name already filled in.
		team.findViewById(R.id.our_surgons_viewprofile_btn).performClick();
		Activity profile = Screens.next();
		assertEquals("Dr. Beth Cole", text(profile, R.id.contact_doctor_layout_doctorname));
		assertEquals("General Surgeon", text(profile, R.id.contact_doctor_layout_doctordesignation));
		profile.findViewById(R.id.contact_doctor_layout_addressImageView).performClick();
		assertEquals("9 East Road\nShelbyville 62565", text(profile, R.id.contact_doc_locationView));
		assertEquals("tel:555-0103", confirm(profile, R.id.contact_doctor_layout_callImageView, "Call 555-0103?").getDataString());

		profile.findViewById(R.id.contact_doctor_layout_makeAppointment).performClick();
		Activity appointment = Screens.next();
		assertTrue(appointment instanceof AppointmentActivity);
		assertEquals("Dr. Beth Cole", text(appointment, R.id.appointment_appointment_with));
	}

	@Test
	public void askADietitianListsTheClinicsDietitiansAndMailsTheOneChosen() {
		Activity list = fromDashboard(clinic, "Ask a Dietitian");
		assertTrue(list instanceof DiticianListActivity);
		ListView rows = list.findViewById(R.id.recipes_listview);
		Screens.idleUntil(() -> rows.getAdapter() != null);
		// The service lists two dietitians, and position 1 opens the second.
		assertEquals(2, rows.getAdapter().getCount());
		rows.performItemClick(null, 1, 1);
		Activity nina = Screens.next();
		assertTrue(nina instanceof AskDiticianActivity);
		showsName(nina, "Nina Shah");
		assertEquals("Clinical Dietitian", text(nina, R.id.contact_doctor_layout_doctordesignation));
		Map<String, ContentValues> contact = addContact(nina);
		assertEquals("555-0105", contact.get(CommonDataKinds.Phone.CONTENT_ITEM_TYPE).get(CommonDataKinds.Phone.NUMBER));
		assertEquals("Sample Clinic East", contact.get(CommonDataKinds.Organization.CONTENT_ITEM_TYPE).get(CommonDataKinds.Organization.COMPANY));
		// Her mail address, as the screen shows it
		confirm(nina, R.id.contact_doctor_layout_mailImageView, "Email nina.shah@example.com?");
		// Ask Me mails the dietitian directly, with a subject that uses her first name.
		nina.findViewById(R.id.contact_doctor_layout_LY_btnAskMe).performClick();
		Intent mail = shadowOf(nina).getNextStartedActivity();
		assertEquals("nina.shah@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Ask Nina A Question.", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void aDietitianScreenTheServiceSendsNoOneToStillSwitchesItsPanels() {
		((List<?>) clinic.server.state.clinic("58").get("dietitians")).clear();
		Activity screen = Robolectric.buildActivity(AskDiticianActivity.class).setup().get();
		// Waits for the loading dialog to close.
		Screens.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		screen.findViewById(R.id.contact_doctor_layout_addressImageView).performClick();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.contact_doc_locationView).getVisibility());
		screen.findViewById(R.id.contact_doctor_layout_userImageView).performClick();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.contact_doc_AboutUsView).getVisibility());
		// The name stays empty, yet the address and about panels still open.
		assertEquals("", text(screen, R.id.contact_doctor_layout_doctorname));
	}

	@Test
	public void theCounselorListOpensThePersonChosen() {
		// Built directly, without signing in first.
		Activity counselors = Robolectric.buildActivity(SocialWorkerListActivity.class).setup().get();
		assertEquals("COUNSELOR LIST", text(counselors, R.id.ditician_list_h1));
		ListView people = counselors.findViewById(R.id.recipes_listview);
		Screens.idleUntil(() -> people.getAdapter() != null);
		// Position 0 opens the first counselor's screen.
		people.performItemClick(null, 0, 0);
		Activity omar = Screens.next();
		showsName(omar, "Omar Reed");
		assertEquals("Licensed Counselor", text(omar, R.id.contact_doctor_layout_doctordesignation));
	}
}
