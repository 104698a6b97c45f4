/*
 * State of the clinic web-service stand-in (not part of the app): what the requests stored, in
 * memory, and each clinic's content, read from clinic-<id>.json on the class path.
 */
package com.selberix.stubserver;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ClinicState {
	/** user_id to the user's wire fields. */
	public final Map<String, Map<String, String>> users = new LinkedHashMap<>();
	/** user_id to its weigh-ins, date (yyyy-MM-dd) to weight. */
	public final Map<String, TreeMap<String, String>> weights = new LinkedHashMap<>();
	/** Named lists of stored requests (feedback, water, ...). */
	public final Map<String, List<Map<String, String>>> lists = new LinkedHashMap<>();
	private final Map<String, Map<String, Object>> clinics = new LinkedHashMap<>();
	private int lastUserId = 100;

	public String newUserId() {
		return String.valueOf(++lastUserId);
	}

	public List<Map<String, String>> list(String name) {
		return lists.computeIfAbsent(name, n -> new ArrayList<>());
	}

	/** The clinic's content from its data file, or null when there is none. */
	@SuppressWarnings("unchecked")
	public Map<String, Object> clinic(String clinicId) {
		return clinics.computeIfAbsent(clinicId, id -> {
			InputStream in = id.matches("\\w+") ? ClinicState.class.getResourceAsStream("/clinic-" + id + ".json") : null;
			return in == null ? null : ClinicServer.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
		});
	}
}
