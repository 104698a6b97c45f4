/*
 * Clinic web-service stand-in (not part of the app): the user's journey (profile and its edits) and
 * the weigh-ins, from the users the registration stored and the weights weigh_me stores.
 */
package com.selberix.stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

class JourneyEndpoints {
	private static final String[] PROFILE = {"first_name", "last_name", "email", "phone_no", "starting_weight",
			"target_weight", "surgery_date", "type_of_surgery", "journey"};

	static void register(ClinicServer server) {
		ClinicState state = server.state;
		server.on("myJourney", r -> {
			Map<String, String> user = state.users.get(r.get("user_id"));
			if (user == null) return notFound();
			Map<String, Object> body = new LinkedHashMap<>();
			body.put("message", "success");
			for (String key : PROFILE) body.put(key, user.get(key));
			body.put("surgery_date", user.get("surgery_date").isEmpty() ? "" : format("dd-MM-yyyy", parse("yyyy-MM-dd", user.get("surgery_date"))));
			body.put("current_weight", currentWeight(state, user));
			body.put("location_id", user.get("location_id"));
			return Map.of("response", body);
		});
		server.on("edit_profile", r -> {
			Map<String, String> user = state.users.get(r.get("user_id"));
			if (user == null || !user.get("clinic_id").equals(r.get("clinic_id"))) return notFound();
			String date = r.get("surgery_date");
			if (!date.isEmpty() && parse("yyyy-MM-dd", date) == null)
				return ClinicServer.response("message", "failed", "msg", "Invalid surgery date");
			for (String key : PROFILE)
				if (!r.get(key).isEmpty()) user.put(key, r.get(key).trim());
			return ClinicServer.response("message", "success", "msg", "Profile updated");
		});
		server.on("weigh_me", r -> {
			Map<String, String> user = state.users.get(r.get("user_id"));
			Date day = parse("dd-MMM-yyyy", r.get("date"));
			double weight;
			try {
				weight = Double.parseDouble(r.get("weight"));
			} catch (NumberFormatException e) {
				weight = 0;
			}
			if (user == null || day == null || weight <= 0) return ClinicServer.response("message", "failed", "msg", "Invalid date");
			if (day.after(new Date())) return ClinicServer.response("message", "future_date", "msg", "Date is after today");
			state.weights.computeIfAbsent(user.get("user_id"), id -> new TreeMap<>()).put(format("yyyy-MM-dd", day), r.get("weight").trim());
			return ClinicServer.response("message", "success", "msg", "Weight saved");
		});
		server.on("graph_show", r -> {
			Map<String, String> user = state.users.get(r.get("user_id"));
			if (user == null || !user.get("clinic_id").equals(r.get("clinic_id"))) return notFound();
			Map<String, List<Object>> months = new TreeMap<>();
			for (Map.Entry<String, String> weigh : state.weights.getOrDefault(user.get("user_id"), new TreeMap<>()).entrySet())
				months.computeIfAbsent(weigh.getKey().substring(0, 7), m -> new ArrayList<>())
						.add(Map.of("Weight", Map.of("weight", weigh.getValue(), "date", weigh.getKey())));
			return ClinicServer.response("message", "success", "starting_weight", user.get("starting_weight"),
					"target_weight", user.get("target_weight"), "current_weight", currentWeight(state, user),
					"weights", new ArrayList<>(months.values()));
		});
	}

	/** The latest weigh-in, or the starting weight before the first one. */
	static String currentWeight(ClinicState state, Map<String, String> user) {
		TreeMap<String, String> weights = state.weights.get(user.get("user_id"));
		return weights == null || weights.isEmpty() ? user.get("starting_weight") : weights.lastEntry().getValue();
	}

	private static Map<String, Object> notFound() {
		return ClinicServer.response("message", "failed", "msg", "User not found");
	}

	private static Date parse(String pattern, String text) {
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
		format.setLenient(false);
		try {
			return format.parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	private static String format(String pattern, Date date) {
		return new SimpleDateFormat(pattern, Locale.US).format(date);
	}
}
