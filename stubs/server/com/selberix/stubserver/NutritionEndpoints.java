/*
 * Clinic web-service stand-in (not part of the app): the nutrition tracker's food search (by name
 * or barcode, from the food list in foods.json) and its uploads (logged foods, water, the shared
 * report), stored in the state's lists "food_log", "water_log" and "shared_files".
 */
package com.selberix.stubserver;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class NutritionEndpoints {

	static void register(ClinicServer server) {
		ClinicState state = server.state;
		List<Map<String, String>> foods = foods();
		server.on("nut_FoodSearch", r -> {
			String[] tokens = r.get("search").trim().toLowerCase(Locale.US).split("\\s+");
			List<Map<String, Object>> hits = new ArrayList<>();
			if (!r.get("search").isBlank())
				foods.stream().filter(food -> matches(food, tokens))
						.sorted(Comparator.comparing(food -> food.get("item_name"))).limit(50)
						.forEach(food -> hits.add(Map.of("fields", fields(food))));
			return Map.of("total_hits", String.valueOf(hits.size()), "hits", hits);
		});
		server.on("nut_UPCFoodSearch", r -> {
			for (Map<String, String> food : foods)
				if (food.get("upc").equals(r.get("upc").trim())) return fields(food);
			return Map.of("status_code", "404", "error_message", "Resource not found");
		});
		server.on("nut_FoodUpload", r -> {
			List<Map<String, String>> log = state.list("food_log");
			log.add(new LinkedHashMap<>(r.fields));
			return ClinicServer.response("message", "success", "msg", "Food logged", "food_log_id", log.size());
		});
		server.on("nut_WaterUpload", r -> {
			List<Map<String, String>> log = state.list("water_log");
			log.removeIf(day -> day.get("user_id").equals(r.get("user_id")) && day.get("date").equals(r.get("date")));
			log.add(Map.of("user_id", r.get("user_id"), "date", r.get("date"), "glasses", r.get("glasses")));
			return ClinicServer.response("message", "success", "msg", "Water saved", "date", r.get("date"), "glasses", r.get("glasses"));
		});
		server.on("nut_shareData", r -> {
			ClinicServer.Part file = r.file("file");
			if (file == null) return ClinicServer.response("message", "failed", "msg", "No file received");
			String name = r.get("file_name").isEmpty() ? file.filename() : r.get("file_name");
			state.list("shared_files").add(Map.of("user_id", r.get("user_id"), "file_name", name,
					"content", new String(file.data(), StandardCharsets.UTF_8)));
			return ClinicServer.response("message", "success", "file_name", name, "size", file.data().length);
		});
	}

	/** Every token is in the food's name or brand. */
	private static boolean matches(Map<String, String> food, String[] tokens) {
		String text = (food.get("item_name") + " " + food.get("brand_name")).toLowerCase(Locale.US);
		for (String token : tokens)
			if (!text.contains(token)) return false;
		return true;
	}

	/** The food as the app reads it: all but its barcode. */
	private static Map<String, String> fields(Map<String, String> food) {
		Map<String, String> fields = new LinkedHashMap<>(food);
		fields.remove("upc");
		return fields;
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, String>> foods() {
		return (List<Map<String, String>>) ClinicServer.GSON.fromJson(new InputStreamReader(
				NutritionEndpoints.class.getResourceAsStream("/foods.json"), StandardCharsets.UTF_8), Map.class).get("foods");
	}
}
