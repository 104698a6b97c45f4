/*
 * Clinic web-service stand-in (not part of the app): the step challenge's boards, from the registered
 * users, their weigh-ins and the step counts the Fitbit service would have ("fitbit_steps" in the
 * clinic's data file: per user email, daily steps and calories with index 0 = today, 1 = yesterday, ...).
 */
package com.selberix.stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class FitbitEndpoints {

	static void register(ClinicServer server) {
		ClinicState state = server.state;
		// period name, days it spans, days ago it ends
		Object[][] periods = {{"today", 1, 0}, {"yesterday", 1, 1}, {"weekly", 7, 0}, {"monthly", 30, 0}};
		for (Object[] p : periods) {
			int days = (Integer) p[1], ago = (Integer) p[2];
			server.on("leader_board_" + p[0], r -> {
				List<Map<String, String>> rows = new ArrayList<>();
				for (Map<String, String> user : state.users.values()) {
					if (!r.get("clinic_id").equals(user.get("clinic_id"))) continue;
					Map<String, Object> fitbit = fitbit(state, user);
					Map<String, String> row = new LinkedHashMap<>();
					row.put("username", username(user));
					row.put("improve", improve(fitbit, days, ago));
					row.put("step", String.valueOf(sum(fitbit, "steps", ago, days)));
					row.put("image", "");
					row.put("user_id", user.get("user_id"));
					row.put("last_sync", lastSync(fitbit));
					rows.add(row);
				}
				rows.sort(Comparator.comparing(row -> -Integer.parseInt(row.get("step"))));
				return ClinicServer.response("FitbitStep", rows);
			});
			if (ago == 0) server.on("user_board_" + p[0], r -> {
				Map<String, String> user = state.users.get(r.get("user_id"));
				List<Map<String, String>> rows = new ArrayList<>();
				if (user != null && r.get("clinic_id").equals(user.get("clinic_id"))) {
					Map<String, Object> fitbit = fitbit(state, user);
					Map<String, String> row = new LinkedHashMap<>();
					row.put("username", username(user));
					row.put("improve", improve(fitbit, days, 0));
					row.put("step", String.valueOf(sum(fitbit, "steps", 0, days)));
					row.put("stepgoal", String.valueOf(goal(fitbit, "stepgoal", 10000) * days));
					row.put("userimage", "");
					row.put("last_sync", lastSync(fitbit));
					row.put("calories", fitbit == null ? "null" : String.valueOf(sum(fitbit, "calories", 0, days)));
					row.put("caloriesgoal", fitbit == null ? "null" : String.valueOf(goal(fitbit, "caloriesgoal", 2000) * days));
					row.put("weight", JourneyEndpoints.currentWeight(state, user));
					rows.add(row);
				}
				return ClinicServer.response("FitbitStep", rows);
			});
		}
	}

	/** The user's tracker data from the clinic's data file, or null when the user has none. */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> fitbit(ClinicState state, Map<String, String> user) {
		Map<String, Object> clinic = state.clinic(user.get("clinic_id"));
		Map<String, Object> all = clinic == null ? null : (Map<String, Object>) clinic.get("fitbit_steps");
		return all == null ? null : (Map<String, Object>) all.get(String.valueOf(user.get("email")).toLowerCase());
	}

	/** The sum of the daily values over the days that end "ago" days back; days without data count 0. */
	private static int sum(Map<String, Object> fitbit, String key, int ago, int days) {
		List<?> daily = fitbit == null || fitbit.get(key) == null ? List.of() : (List<?>) fitbit.get(key);
		int total = 0;
		for (int i = ago; i < ago + days && i < daily.size(); i++) total += ((Number) daily.get(i)).intValue();
		return total;
	}

	/** "1" when the steps went up from the period of the same length before, "-1" down, "0" equal. */
	private static String improve(Map<String, Object> fitbit, int days, int ago) {
		return String.valueOf(Integer.signum(sum(fitbit, "steps", ago, days) - sum(fitbit, "steps", ago + days, days)));
	}

	private static int goal(Map<String, Object> fitbit, String key, int fallback) {
		return fitbit != null && fitbit.get(key) != null ? ((Number) fitbit.get(key)).intValue() : fallback;
	}

	/** Today at the tracker's sync time, or "null" when the user has no tracker data. */
	private static String lastSync(Map<String, Object> fitbit) {
		return fitbit == null ? "null" : LocalDate.now() + "T" + fitbit.get("synced");
	}

	private static String username(Map<String, String> user) {
		String last = String.valueOf(user.get("last_name"));
		return user.get("first_name") + (last.isEmpty() ? "" : " " + last.charAt(0) + ".");
	}
}
