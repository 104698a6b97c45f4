/*
 * Clinic web-service stand-in (not part of the app): the clinic's content, from its data file, and
 * the requests its content screens send (support-group joins, seminar follow-ups, feedback).
 */
package com.selberix.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ContentEndpoints {

	static void register(ClinicServer server) {
		ClinicState state = server.state;
		server.on("mainMenu", r -> {
			Map<String, Object> clinic = state.clinic(r.get("clinic_id"));
			if (clinic == null) return ClinicServer.unknownClinic();
			List<Map<String, String>> menu = new ArrayList<>();
			for (Object id : (List<?>) clinic.get("main_menu")) menu.add(Map.of("id", String.valueOf(id)));
			return ClinicServer.response("main_menu", menu);
		});
		server.on("dischargeNewPost", r -> content(state, r, "Discharge"));
		server.on("preOfDietNewPost", r -> content(state, r, "Perioperative"));
		server.on("receips", r -> content(state, r, "recipes"));
		server.on("map", r -> {
			Map<String, Object> clinic = state.clinic(r.get("clinic_id"));
			return clinic == null ? ClinicServer.unknownClinic() : Map.of("response", clinic.get("map"));
		});
		// A menu's page: a web page (is_url "1" and its url), the content the app shows itself (is_url "0"),
		// or a video the app plays (a page marked "video": its url, no is_url).
		server.on("supportGroup", r -> {
			Map<String, Object> clinic = state.clinic(r.get("clinic_id"));
			Object page = clinic == null ? null : ((Map<?, ?>) clinic.get("pages")).get(r.get("menu_id"));
			if (page == null) return ClinicServer.response("message", "failed", "msg", "Unknown menu");
			Map<String, Object> body = new LinkedHashMap<>();
			if (!((Map<?, ?>) page).containsKey("video")) body.put("is_url", ((Map<?, ?>) page).containsKey("url") ? "1" : "0");
			for (Map.Entry<?, ?> field : ((Map<?, ?>) page).entrySet()) body.put((String) field.getKey(), field.getValue());
			return Map.of("response", body);
		});
		// An address that is not an email gets an empty body, which the app reads as a failed join.
		server.on("supportGroupForAddloin", r -> {
			if (state.clinic(r.get("clinic_id")) == null || !r.get("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return "";
			state.list("support_group_requests").add(Map.of("clinic_id", r.get("clinic_id"), "email", r.get("email")));
			return ClinicServer.response("message", "success", "msg", "Request received");
		});
		server.on("seminarEmail", r -> {
			Map<String, String> user = state.users.get(r.get("user_id"));
			if (user == null || !r.get("clinic_id").equals(user.get("clinic_id"))) return Map.of("response", "Failed");
			state.list("seminar_requests").add(Map.of("clinic_id", r.get("clinic_id"), "user_id", r.get("user_id")));
			return Map.of("response", "Thank You");
		});
		server.on("sendFeedbackResources", r -> {
			state.list("feedback").add(Map.of("user_id", r.get("user_id"), "feedback", r.get("feedback")));
			return ClinicServer.response("message", "success", "msg", "Feedback received");
		});
	}

	/** The clinic's list under key, as {"response":{key:[...]}}. */
	private static Object content(ClinicState state, ClinicServer.Request r, String key) {
		Map<String, Object> clinic = state.clinic(r.get("clinic_id"));
		return clinic == null ? ClinicServer.unknownClinic() : ClinicServer.response(key, clinic.get(key));
	}
}
