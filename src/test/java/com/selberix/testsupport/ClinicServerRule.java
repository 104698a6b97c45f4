package com.selberix.testsupport;

import com.selberix.stubserver.ClinicServer;
import com.selberix.util.AppConstants;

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
		server = ClinicServer.start(0);
		savedUrl = AppConstants.WEB_SERVICE_URL;
		AppConstants.WEB_SERVICE_URL = server.url();
	}

	@Override
	protected void after() {
		AppConstants.WEB_SERVICE_URL = savedUrl;
		server.stop();
	}
}
