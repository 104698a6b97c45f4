/*
 * Clinic web-service stand-in (not part of the app): registration and login by email.
 */
package com.selberix.stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

class UserEndpoints {

	static void register(ClinicServer server) {
		ClinicState state = server.state;
		server.on("registerUser", r -> {
			if (find(state, r.get("clinic_id"), r.get("email")) != null)
				return ClinicServer.response("message", "failed", "msg", "Email already exist");
			Map<String, String> user = new LinkedHashMap<>(r.fields);
			user.put("user_id", state.newUserId());
			user.put("email", r.get("email").trim());
			user.put("surgery_date", "");
			user.put("type_of_surgery", "");
			user.put("location_id", "");
			state.users.put(user.get("user_id"), user);
			return ClinicServer.response("message", "success", "msg", "Registration successful",
					"user_id", user.get("user_id"), "first_name", user.get("first_name"));
		});
		server.on("allReadyExistgetUser", r -> {
			Map<String, String> user = find(state, r.get("clinic_id"), r.get("email"));
			if (user == null) return ClinicServer.response("message", "failed", "msg", "User not found");
			for (String key : new String[] {"device_token", "device_type"})
				if (!r.get(key).isEmpty()) user.put(key, r.get(key));
			return ClinicServer.response("message", "success", "msg", "User found",
					"user_id", user.get("user_id"), "first_name", user.get("first_name"));
		});
	}

	/** The clinic's user with this email (case and outer spaces aside), or null. */
	static Map<String, String> find(ClinicState state, String clinicId, String email) {
		for (Map<String, String> user : state.users.values())
			if (clinicId.equals(user.get("clinic_id")) && email.trim().equalsIgnoreCase(user.get("email"))) return user;
		return null;
	}
}
