/*
 * Stand-in for the clinic's web service (not part of the app; tests and the README's start use it).
 * An HTTP server on this machine that answers the app's requests from ClinicState and the clinic
 * data files. Each area registers its endpoints from its own class, listed in the constructor.
 */
package com.selberix.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ClinicServer {

	/** Answers one endpoint: a Map or List is sent as JSON, a String as it is. */
	public interface Handler {
		Object handle(Request request) throws Exception;
	}

	public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	public final ClinicState state = new ClinicState();
	private final Map<String, Handler> routes = new ConcurrentHashMap<>();
	private final HttpServer http;

	private ClinicServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::serve);
		UserEndpoints.register(this);
		ContentEndpoints.register(this);
		JourneyEndpoints.register(this);
		ContactEndpoints.register(this);
		FitbitEndpoints.register(this);
		StartEndpoints.register(this);
		NutritionEndpoints.register(this);
		http.start();
	}

	public static ClinicServer start(int port) throws IOException {
		return new ClinicServer(port);
	}

	public String url() {
		return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort() + "/";
	}

	public void stop() {
		http.stop(0);
	}

	public ClinicServer on(String endpoint, Handler handler) {
		routes.put(endpoint, handler);
		return this;
	}

	/** {"response":{key:value,...}} from key, value pairs; scalars are sent as strings. */
	public static Map<String, Object> response(Object... pairs) {
		Map<String, Object> body = new LinkedHashMap<>();
		for (int i = 0; i < pairs.length; i += 2)
			body.put((String) pairs[i], pairs[i + 1] instanceof Map || pairs[i + 1] instanceof List ? pairs[i + 1] : String.valueOf(pairs[i + 1]));
		return Map.of("response", body);
	}

	/** The answer to a request for a clinic that has no data file. */
	static Map<String, Object> unknownClinic() {
		return response("message", "failed", "msg", "Unknown clinic");
	}

	private void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(1);
		Handler handler = path.startsWith("apps/uploads/") ? r -> upload(path) : routes.get(path);
		int status = 200;
		byte[] bytes;
		try {
			Object result = handler == null ? null : handler.handle(new Request(exchange));
			if (result == null) status = 404;
			bytes = result instanceof byte[] ? (byte[]) result
					: (result == null || result instanceof String ? String.valueOf(result == null ? "" : result) : GSON.toJson(result)).getBytes(StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			bytes = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", path.startsWith("apps/uploads/") ? "image/png" : "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** A picture the clinic uploaded (apps/uploads/.../name), from uploads/name on the class path, or null. */
	private static byte[] upload(String path) throws IOException {
		try (InputStream in = ClinicServer.class.getResourceAsStream("/uploads/" + path.substring(path.lastIndexOf('/') + 1))) {
			return in == null ? null : in.readAllBytes();
		}
	}

	/** A file sent in a multipart request. */
	public record Part(String filename, byte[] data) {}

	/** The fields of a request (query string, form body or multipart text parts) and its files. */
	public static class Request {
		public final Map<String, String> fields = new LinkedHashMap<>();
		public final Map<String, Part> files = new LinkedHashMap<>();

		Request(HttpExchange exchange) throws IOException {
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			try (InputStream in = exchange.getRequestBody()) {
				in.transferTo(buffer);
			}
			String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
			decode(exchange.getRequestURI().getRawQuery());
			if (type.startsWith("multipart/form-data")) multipart(buffer.toString(StandardCharsets.ISO_8859_1), type.substring(type.indexOf("boundary=") + 9));
			else decode(buffer.toString(StandardCharsets.UTF_8));
		}

		/** The field's value, "" when absent. */
		public String get(String name) {
			return fields.getOrDefault(name, "");
		}

		public Part file(String name) {
			return files.get(name);
		}

		private void decode(String form) {
			if (form == null || form.isEmpty()) return;
			for (String pair : form.split("&")) {
				int eq = pair.indexOf('=');
				fields.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}

		/** Reads the parts from the body taken as ISO-8859-1, so that each char stands for one byte. */
		private void multipart(String body, String boundary) {
			for (String part : body.split("--" + boundary)) {
				int end = part.indexOf("\r\n\r\n");
				if (end < 0) continue;
				String head = part.substring(0, end), name = attribute(head, "name");
				byte[] data = part.substring(end + 4, Math.max(end + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
				if (head.contains("filename=")) files.put(name, new Part(attribute(head, "filename"), data));
				else fields.put(name, new String(data, StandardCharsets.UTF_8));
			}
		}

		private static String attribute(String head, String key) {
			int start = head.indexOf(" " + key + "=\"") + key.length() + 3;
			return head.substring(start, head.indexOf('"', start));
		}
	}
}
