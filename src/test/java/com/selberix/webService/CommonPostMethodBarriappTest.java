package com.selberix.webService;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selberix.testsupport.ClinicServerRule;
import com.selberix.util.AppConstants;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonPostMethodBarriappTest {
	@Rule public ClinicServerRule clinic = new ClinicServerRule();
	private final PostMethodInterface post = new CommonPostMethodBarriapp();
	private final ParseInterface parser = new AldaLorParser();

	private String register(String email) {
		return post.registerUser("58", "Ann", "Lee", email, "555-010-0000", "250", "160", "25", "android", "", "1", "5.6");
	}

	@Test
	public void registersOnceAndRefusesTheSameEmail() throws Exception {
		String[] answer = parser.getRegistrationModelParse(register("ann@example.com")).get(0);
		assertEquals("success", answer[0]);
		assertEquals("Ann", answer[3]);
		assertEquals("160", clinic.server.state.users.get(answer[2]).get("target_weight"));

		// The same email in other letter case is refused. The parser gives an empty list for a
		// refusal, so the message is read from the raw JSON.
		String again = register("ANN@example.com");
		assertTrue(parser.getRegistrationModelParse(again).isEmpty());
		assertEquals("Email already exist", new JSONObject(again).getJSONObject("response").getString("msg"));
	}

	@Test
	public void logsInAnExistingUserByEmail() throws Exception {
		String userId = parser.getRegistrationModelParse(register("ann@example.com")).get(0)[2];
		JSONObject found = new JSONObject(post.allReadyExistgetUser("58", "ann@example.com", "", "android")).getJSONObject("response");
		assertEquals("success", found.getString("message"));
		assertEquals(userId, found.getString("user_id"));
		assertEquals("Ann", found.getString("first_name"));
		// An email nobody registered answers "failed".
		assertEquals("failed", new JSONObject(post.allReadyExistgetUser("58", "bob@example.com", "", "android"))
				.getJSONObject("response").getString("message"));
	}

	@Test
	public void readsTheClinicsMainMenu() {
		List<String> ids = new ArrayList<>();
		for (Object id : (List<?>) clinic.server.state.clinic("58").get("main_menu")) ids.add((String) id);
		assertArrayEquals(ids.toArray(), parser.getMainMenuModelParse(post.mainMenu("58", "101")).get(0));
	}

	@Test
	public void answersEmptyWhenTheServiceIsDown() throws Exception {
		// The port is bound and released at once, leaving one nothing listens on; the call then
		// answers an empty string instead of throwing. The rule's after() restores the URL.
		try (ServerSocket socket = new ServerSocket(0)) {
			AppConstants.WEB_SERVICE_URL = "http://localhost:" + socket.getLocalPort() + "/";
		}
		assertEquals("", post.mainMenu("58", "101"));
	}
}
