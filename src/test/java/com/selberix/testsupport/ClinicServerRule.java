package com.selberix.testsupport;

import android.content.Context;

import com.selberix.stubserver.ClinicServer;
import com.selberix.util.AppConstants;
import com.selberix.util.PreferenceUtils;
import com.selberix.webService.AldaLorParser;
import com.selberix.webService.CommonPostMethodBarriapp;

import org.robolectric.RuntimeEnvironment;

import org.junit.rules.ExternalResource;

/**
 * Starts the clinic web-service stand-in on a free port for each test and points
 * AppConstants.WEB_SERVICE_URL at it. Use it as a @Rule (not a @ClassRule: Robolectric loads the
 * app's classes anew inside each test).
 */
public class ClinicServerRule extends ExternalResource {
	public ClinicServer server;
	private String savedUrl;

	@Override
	protected void before() throws Exception {
		// Port 0 lets the system choose a free port.
		server = ClinicServer.start(0);
		savedUrl = AppConstants.WEB_SERVICE_URL;
		AppConstants.WEB_SERVICE_URL = server.url();
	}

	@Override
	protected void after() {
		// The URL is restored before the server stops, so a later test never points at a stopped
		// server.
		AppConstants.WEB_SERVICE_URL = savedUrl;
		server.stop();
	}

	/**
	 * Registers Ann Lee (250 lb, target 160, 5 ft 6 in, stage "25") on the stand-in and stores what the
	 * licence and registration screens store, so a test can start at the dashboard. Returns her user id.
	 */
	public String signIn() {
		Context app = RuntimeEnvironment.getApplication();
		// Entry 2 of the parsed answer is the user id. A second signIn in one test repeats the
		// email, which is refused; the empty list then makes get(0) throw.
		String userId = new AldaLorParser().getRegistrationModelParse(new CommonPostMethodBarriapp().registerUser("58", "Ann",
				"Lee", "ann@example.com", "555-010-0000", "250", "160", "25", "android", "", "0", "5.6")).get(0)[2];
		PreferenceUtils.setLicenseStatus(app, "1");
		PreferenceUtils.setUserID(app, userId);
		PreferenceUtils.setUserName(app, "Ann");
		PreferenceUtils.setUserLastName(app, "Lee");
		PreferenceUtils.setUserEmail(app, "ann@example.com");
		PreferenceUtils.setUserPhone(app, "555-010-0000");
		PreferenceUtils.setSeekBarValue(app, "25");
		PreferenceUtils.setUserHeight(app, "5.6");
		PreferenceUtils.setUserStartWeight(app, "250");
		PreferenceUtils.setUserTargetWeight(app, "160");
		// Robolectric reloads classes for each test, so this static starts fresh there.
		AppConstants.USER_ID = userId;
		return userId;
	}
}
