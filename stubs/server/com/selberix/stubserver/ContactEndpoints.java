/*
 * Clinic web-service stand-in (not part of the app): the clinic's people (contact, surgeons,
 * dietitians, counselors) from its data file; appointment requests and event RSVPs stored in its
 * state. The calendar's events are answered in StartEndpoints, as localNotification's are.
 */
package com.selberix.stubserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ContactEndpoints {

	static void register(ClinicServer server) {
		ClinicState state = server.state;
		server.on("contact_john", r -> {
			Map<String, Object> clinic = state.clinic(r.get("clinic_id"));
			return clinic == null ? ClinicServer.unknownClinic() : Map.of("response", clinic.get("contact"));
		});
		server.on("surgeons", r -> people(state, r, "surgeons"));
		server.on("ditician", r -> people(state, r, "dietitians"));
		server.on("socialWorker", r -> people(state, r, "counselors"));
		server.on("appointment", r -> {
			if (state.clinic(r.get("clinic_id")) == null) return ClinicServer.unknownClinic();
			for (String key : new String[] {"name", "email", "phone", "date"})
				if (r.get(key).trim().isEmpty()) return ClinicServer.response("message", "failed", "msg", "Please give your " + key + ".");
			state.list("appointments").add(new LinkedHashMap<>(r.fields));
			return ClinicServer.response("message", "success", "msg", "Thank you. The clinic will call you to confirm your appointment.");
		});
		server.on("invitation", r -> {
			Map<String, Object> clinic = state.clinic(r.get("clinic_id"));
			if (clinic == null) return ClinicServer.unknownClinic();
			if (!state.users.containsKey(r.get("user_id"))) return ClinicServer.response("message", "failed", "msg", "Unknown user");
			Map<?, ?> event = null;
			for (Object e : (List<?>) clinic.get("events"))
				if (r.get("event_id").equals(((Map<?, ?>) e).get("id"))) event = (Map<?, ?>) e;
			if (event == null) return ClinicServer.response("message", "failed", "msg", "Unknown event");
			Map<String, String> rsvp = Map.of("user_id", r.get("user_id"), "event_id", r.get("event_id"));
			if (!state.list("rsvps").contains(rsvp)) state.list("rsvps").add(rsvp);
			return ClinicServer.response("message", "success", "msg", "You are registered for " + event.get("title") + ".");
		});
	}

	private static Object people(ClinicState state, ClinicServer.Request r, String key) {
		Map<String, Object> clinic = state.clinic(r.get("clinic_id"));
		if (clinic == null) return ClinicServer.unknownClinic();
		Object people = clinic.get(key);
		return ClinicServer.response("message", "success", "info", key.equals("surgeons") ? Map.of("our_surgeons", people) : people);
	}
}
