/*
 * Clinic web-service stand-in (not part of the app): what the start, registration and dashboard
 * ask besides the user calls in UserEndpoints: the month's events (which the app turns into
 * reminders and the calendar screen shows), the device's push registration, and the clinic's doctor.
 */
package com.selberix.stubserver;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class StartEndpoints {

	static void register(ClinicServer server) {
		ClinicState state = server.state;
		ClinicServer.Handler calendar = r -> {
			List<Map<String, String>> events = monthEvents(state, r.get("clinic_id"), r.get("month"));
			if (events == null) return ClinicServer.unknownClinic();
			return ClinicServer.response("message", "success", "info", Map.of("calendar", events));
		};
		server.on("localNotification", calendar);
		server.on("calendar", calendar);
		server.on("autoLoginForPN", r -> {
			Map<String, String> user = state.users.get(r.get("user_id"));
			if (user == null) return ClinicServer.response("message", "failed", "msg", "User not found");
			user.put("device_type", r.get("device_type"));
			user.put("device_token", r.get("device_token"));
			return ClinicServer.response("message", "success", "msg", "Token saved");
		});
		server.on("bariatric", r -> {
			Map<String, Object> clinic = state.clinic(r.get("clinic_id"));
			if (clinic == null || !clinic.containsKey("doctor")) return ClinicServer.response("message", "failed", "msg", "No data");
			return ClinicServer.response("message", "success", "info", clinic.get("doctor"));
		});
	}

	/**
	 * The clinic's events (data file key "events") on the days of month ("M-yyyy"), each with its
	 * day of the month, weekday and time as the app reads them; null for an unknown clinic.
	 */
	@SuppressWarnings("unchecked")
	private static List<Map<String, String>> monthEvents(ClinicState state, String clinicId, String month) {
		Map<String, Object> clinic = state.clinic(clinicId);
		if (clinic == null) return null;
		String[] monthYear = month.split("-");
		List<Map<String, String>> events = new ArrayList<>();
		if (monthYear.length != 2 || !clinic.containsKey("events")) return events;
		for (Map<String, String> event : (List<Map<String, String>>) clinic.get("events")) {
			LocalDate date = LocalDate.parse(event.get("event_date"));
			if (date.getYear() != Integer.parseInt(monthYear[1].trim()) || date.getMonthValue() != Integer.parseInt(monthYear[0].trim())) continue;
			Map<String, String> wire = new LinkedHashMap<>(event);
			wire.put("date", String.valueOf(date.getDayOfMonth()));
			wire.put("day", date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US));
			wire.put("time", event.get("start_time"));
			events.add(wire);
		}
		return events;
	}
}
