/*
 * Covers the first screens a user meets: the splash, which routes by licence, registration and
 * network state, the licence agreement, the terms page and the doctor introduction. The tests
 * build activities with Robolectric and then read the next started activity or the views. They run
 * against the fake clinic service from the rule and the preferences the app writes.
 */
package com.selberix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.selberix.testsupport.ClinicServerRule;
import com.selberix.testsupport.Screens;
import com.selberix.util.PreferenceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Rule public ClinicServerRule clinic = new ClinicServerRule();
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Builds a splash and returns the simple class name of the screen it goes on to, so routes
	 * compare as text.
	 */
	private String routeFromSplash() {
		Robolectric.buildActivity(SplashActivity.class).setup();
		return Screens.next().getClass().getSimpleName();
	}

	private static String webText(WebView web) {
		// The pages are loaded as HTML data, so their text comes from the last loadDataWithBaseURL
		// call rather than from a URL.
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void splashRoutesByLicenceAndRegistration() throws Exception {
		// leaving the splash during its delay starts no screen
		Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
		// Real time has to pass for the splash's delay to run out before the looper is drained;
		// the destroyed splash then starts nothing.
		Thread.sleep(3500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedActivity());
		// Routing follows the stored state: with no licence stored it goes to the agreement, with
		// licence status "1" to registration, and with a signed-in user to the dashboard.
		assertEquals("LicenseAgreementActivity", routeFromSplash());
		PreferenceUtils.setLicenseStatus(app, "1");
		assertEquals("RegisterationActivity", routeFromSplash());
		clinic.signIn();
		assertEquals("DashboardActivity", routeFromSplash());
	}

	@Test
	public void withoutNetworkThePopUpWaitsAndTheSplashGoesOnWhenItIsBack() throws Exception {
		ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
		// With no active network the splash shows the pop-up instead of routing.
		shadowOf(network).setActiveNetworkInfo(null);
		Robolectric.buildActivity(SplashActivity.class).setup();
		NoConnectivityPopUp popUp = Screens.next();
		assertTrue(((TextView) popUp.findViewById(R.id.retry_dialog_txt)).getText().toString().contains("internet connection"));
		popUp.findViewById(R.id.retry).performClick();
		// Retry sends the user to the home screen.
		assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
		// leaving the pop-up drops it from the stack, so the splash is the app's top screen again
		ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, NoConnectivityPopUp.class), 0);
		assertNotEquals(0, info.flags & ActivityInfo.FLAG_NO_HISTORY);
		DashboardActivityTest.onTop(SplashActivity.class);

		shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// The connectivity broadcast brings the splash back, and it then routes as usual, here to
		// the licence agreement because none is stored.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		assertTrue(Screens.next() instanceof SplashActivity);
		assertTrue(Screens.next() instanceof LicenseAgreementActivity);
	}

	@Test
	public void agreeingStoresTheAcceptanceAndGoesOnToRegistration() {
		LicenseAgreementActivity licence = Robolectric.buildActivity(LicenseAgreementActivity.class).setup().get();
		assertTrue(webText(licence.findViewById(R.id.licn_agr_act_webView)).contains("Licence Agreement"));
		// The status is the empty string before agreeing and "1" afterwards.
		assertEquals("", PreferenceUtils.getLicenseStatus(app));
		licence.findViewById(R.id.licn_agr_act_linear1).performClick();
		assertEquals("1", PreferenceUtils.getLicenseStatus(app));
		assertTrue(licence.isFinishing());
		assertTrue(Screens.next() instanceof RegisterationActivity);
	}

	@Test
	public void termsShowTheAgreementBehindABriefLoadingDialog() {
		Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.setting_page_termsAndcondition).performClick();
		TermAndConditionActivity terms = Screens.next();
		assertTrue(webText(terms.findViewById(R.id.term_codition_txt)).contains("not medical advice"));
		// The loading dialog closes by itself after a time; the wait lets the looper run until it
		// has closed.
		Screens.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		// leaving before the dialog's time is up closes it with the screen
		Robolectric.buildActivity(TermAndConditionActivity.class).setup().pause().stop().destroy();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void doctorIntroShowsTheClinicsDoctorAndContinuesToRegistration() {
		DoctorIntroActivity intro = Robolectric.buildActivity(DoctorIntroActivity.class).setup().get();
		TextView name = intro.findViewById(R.id.bariatric_name);
		// The doctor's name arrives from the service after the screen starts, so the test waits
		// for the text to fill.
		Screens.idleUntil(() -> name.getText().length() > 0);
		assertEquals("Hi, I'm Jane Carter, the ", name.getText().toString());
		assertEquals("Bariatric Surgeon", ((TextView) intro.findViewById(R.id.bariatric_add)).getText().toString());
		// The clinic's name from the same answer is saved in the preferences.
		assertEquals("Sample Bariatric Clinic", PreferenceUtils.getBaritricClinicName(app));
		intro.findViewById(R.id.Doctor_intro_btn_Continue).performClick();
		assertTrue(Screens.next() instanceof RegisterationActivity);
	}
}
