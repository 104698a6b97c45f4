/*
 * Clinic web-service stand-in (not part of the app): the clinic's content, from its data file.
 */
package com.selberix.stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ContentEndpoints {

	static void register(ClinicServer server) {
		ClinicState state = server.state;
		server.on("mainMenu", r -> {
			Map<String, Object> clinic = state.clinic(r.get("clinic_id"));
			if (clinic == null) return ClinicServer.response("message", "failed", "msg", "Unknown clinic");
			List<Map<String, String>> menu = new ArrayList<>();
			for (Object id : (List<?>) clinic.get("main_menu")) menu.add(Map.of("id", String.valueOf(id)));
			return ClinicServer.response("main_menu", menu);
		});
	}
}
