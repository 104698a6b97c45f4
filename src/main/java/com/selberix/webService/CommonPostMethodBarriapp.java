/*
 * Turns each interface call into one blocking HTTP POST through the private post helper. Its first
 * argument names the remote method, and the remaining arguments alternate field name and value.
 * The private food helper flattens a food record into that same list, and copy moves bytes from
 * files into the request and from the connection into the response. nut_FoodUpload,
 * nut_WaterUpload, nut_shareData and sendFeedbackResources read the user id from
 * AppConstants.USER_ID at call time instead of taking it as an argument. getUserBoardToday alone
 * parses the reply, handing it to AldaLorParser.
 */
package com.selberix.webService;

import com.selberix.objModel.NT_FoodBean;
import com.selberix.objModel.UserBoardTodayBean;
import com.selberix.util.AppConstants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Sends each request to the clinic's web service: a POST to AppConstants.WEB_SERVICE_URL plus the
 * method's name, with the arguments as named form fields in the order the callers pass them
 * ("58", the clinic id, comes first in most calls). Returns the response body, or "" on any failure.
 */
public class CommonPostMethodBarriapp implements PostMethodInterface {

	@Override
	public String registerUser(String clinicId, String firstName, String lastName, String email,
			String phone, String startingWeight, String targetWeight, String journey, String deviceType, String deviceToken, String updateRegisterId, String height) {
		// Twelve arguments become 24 entries read in pairs, so dropping a name or a value shifts
		// every later field onto the wrong name. Here the phone goes out as phone_no.
		return post("registerUser", "clinic_id", clinicId, "first_name", firstName, "last_name", lastName, "email", email,
				"phone_no", phone, "starting_weight", startingWeight, "target_weight", targetWeight, "journey", journey,
				"device_type", deviceType, "device_token", deviceToken, "update_register_id", updateRegisterId, "height", height);
	}

	@Override
	public String requestPassword(String email, String deviceToken) {
		return post("requestPassword", "email", email, "device_token", deviceToken);
	}

	@Override
	public String DisCharge(String userId, String token, String surgeryId) {
		return post("DisCharge", "user_id", userId, "token", token, "surgery_id", surgeryId);
	}

	@Override
	public String allReadyExistgetUser(String clinicId, String email, String deviceToken, String deviceType) {
		return post("allReadyExistgetUser", "clinic_id", clinicId, "email", email, "device_token", deviceToken, "device_type", deviceType);
	}

	@Override
	public String bariatric(String clinicId) {
		return post("bariatric", "clinic_id", clinicId);
	}

	@Override
	public String beforeAndAfter(String userId, String type) {
		return post("beforeAndAfter", "user_id", userId, "type", type);
	}

	@Override
	public String invitation(String clinicId, String userId, String eventId) {
		return post("invitation", "clinic_id", clinicId, "user_id", userId, "event_id", eventId);
	}

	@Override
	public String ditician(String clinicId) {
		return post("ditician", "clinic_id", clinicId);
	}

	@Override
	public String socialWorker(String clinicId, String menuId) {
		return post("socialWorker", "clinic_id", clinicId, "menu_id", menuId);
	}

	@Override
	public String appointment(String clinicId, String name, String phone, String email, String date, String extra, String message, String type) {
		// Here the phone field is named phone, while registerUser and the eleven-argument
		// edit_profile send phone_no.
		return post("appointment", "clinic_id", clinicId, "name", name, "phone", phone, "email", email, "date", date,
				"extra", extra, "message", message, "type", type);
	}

	@Override
	public String counselor(String userId, String message) {
		return post("counselor", "user_id", userId, "message", message);
	}

	@Override
	public String contact_john(String clinicId) {
		return post("contact_john", "clinic_id", clinicId);
	}

	@Override
	public String edit_profile(String userId, String firstName, String lastName, String gender, String weight, String address,
			String zip, String email, String phone, String birthDate, String height, String extra) {
		// Both edit_profile overloads post to the same remote method. This one sends gender,
		// address, zip and birth date; the other sends clinic and surgery fields.
		return post("edit_profile", "user_id", userId, "first_name", firstName, "last_name", lastName, "gender", gender,
				"weight", weight, "address", address, "zip", zip, "email", email, "phone", phone, "birth_date", birthDate,
				"height", height, "extra", extra);
	}

	@Override
	public String mainMenu(String clinicId, String userId) {
		return post("mainMenu", "clinic_id", clinicId, "user_id", userId);
	}

	@Override
	public String receips(String clinicId) {
		return post("receips", "clinic_id", clinicId);
	}

	@Override
	public String weigh_me(String userId, String date, String weight) {
		return post("weigh_me", "user_id", userId, "date", date, "weight", weight);
	}

	@Override
	public String localNotification(String clinicId, String month) {
		return post("localNotification", "clinic_id", clinicId, "month", month);
	}

	@Override
	public String calendar(String clinicId, String month) {
		return post("calendar", "clinic_id", clinicId, "month", month);
	}

	@Override
	public String map(String clinicId) {
		return post("map", "clinic_id", clinicId);
	}

	@Override
	public String dischargeNewPost(String clinicId) {
		return post("dischargeNewPost", "clinic_id", clinicId);
	}

	@Override
	public String preOfDietNewPost(String clinicId) {
		return post("preOfDietNewPost", "clinic_id", clinicId);
	}

	@Override
	public String surdery_details(String userId, String surgeryId, String serviceURL, String modelMethod) {
		// serviceURL and modelMethod travel only as form fields; the request still goes to
		// WEB_SERVICE_URL plus surdery_details.
		return post("surdery_details", "user_id", userId, "surgery_id", surgeryId, "service_url", serviceURL, "model_method", modelMethod);
	}

	@Override
	public String surgeons(String clinicId) {
		return post("surgeons", "clinic_id", clinicId);
	}

	@Override
	public String myJourney(String userId) {
		return post("myJourney", "user_id", userId);
	}

	@Override
	public String user_board(String userId, String page) {
		return post("user_board", "user_id", userId, "page", page);
	}

	@Override
	public String supportGroup(String clinicId, String menuId) {
		return post("supportGroup", "clinic_id", clinicId, "menu_id", menuId);
	}

	@Override
	public String supportGroupForAddloin(String clinicId, String email) {
		return post("supportGroupForAddloin", "clinic_id", clinicId, "email", email);
	}

	@Override
	public String graph_show(String clinicId, String userId) {
		return post("graph_show", "clinic_id", clinicId, "user_id", userId);
	}

	@Override
	public String leader_board_today(String clinicId) {
		return post("leader_board_today", "clinic_id", clinicId);
	}

	@Override
	public String leader_board_yesterday(String clinicId) {
		return post("leader_board_yesterday", "clinic_id", clinicId);
	}

	@Override
	public String leader_board_weekly(String clinicId) {
		return post("leader_board_weekly", "clinic_id", clinicId);
	}

	@Override
	public String leader_board_monthly(String clinicId) {
		return post("leader_board_monthly", "clinic_id", clinicId);
	}

	@Override
	public ArrayList<UserBoardTodayBean> getUserBoardToday(String userId) {
		// Asks with the fixed clinic id "58" and returns the parsed list instead of the body. A
		// failed post passes "" to the parser.
		return new AldaLorParser().getUserBoardToday(user_board_today("58", userId));
	}

	@Override
	public String user_board_today(String clinicId, String userId) {
		return post("user_board_today", "clinic_id", clinicId, "user_id", userId);
	}

	@Override
	public String user_board_monthly(String clinicId, String userId) {
		return post("user_board_monthly", "clinic_id", clinicId, "user_id", userId);
	}

	@Override
	public String user_board_weekly(String clinicId, String userId) {
		return post("user_board_weekly", "clinic_id", clinicId, "user_id", userId);
	}

	@Override
	public String nut_FoodSearch(String search, int type) {
		// The int type goes through toString in post, so 2 is sent as "2".
		return post("nut_FoodSearch", "search", search, "type", type);
	}

	@Override
	public String nut_UPCFoodSearch(String upcCode, int type) {
		return post("nut_UPCFoodSearch", "upc", upcCode, "type", type);
	}

	@Override
	public String nut_FoodServing(String foodId, NT_FoodBean food) {
		// foodId leads as food_id, followed by the food's fields from the food helper.
		return post("nut_FoodServing", food("food_id", foodId, food));
	}

	@Override
	public String nut_FoodUpload(NT_FoodBean food) {
		// AppConstants.USER_ID starts as "", so until it is set this sends an empty user_id.
		return post("nut_FoodUpload", food("user_id", AppConstants.USER_ID, food));
	}

	@Override
	public String nut_WaterUpload(String glasses, String date) {
		return post("nut_WaterUpload", "glasses", glasses, "date", date, "user_id", AppConstants.USER_ID);
	}

	@Override
	public String nut_Search(String search) {
		return post("nut_Search", "search", search);
	}

	@Override
	public String nut_shareData(File imgSource, String fileName) {
		// The File switches the whole request to multipart. If it is not an existing regular file,
		// its part is left out, while file_name and user_id are still sent.
		return post("nut_shareData", "file", imgSource, "file_name", fileName, "user_id", AppConstants.USER_ID);
	}

	@Override
	public String discharge_content_check(String surgeryId, String userId, String surgeryDetailId, String type, String status) {
		return post("discharge_content_check", "surgery_id", surgeryId, "user_id", userId, "surgery_detail_id", surgeryDetailId,
				"type", type, "status", status);
	}

	@Override
	public String autoLoginForPN(String deviceType, String deviceToken, String userId) {
		return post("autoLoginForPN", "device_type", deviceType, "device_token", deviceToken, "user_id", userId);
	}

	@Override
	public String edit_profile(String clinicId, String userId, String firstName, String lastName, String email,
			String phone, String startingWeight, String targetWeight, String surgeryDate, String surgeryType, String journey) {
		return post("edit_profile", "clinic_id", clinicId, "user_id", userId, "first_name", firstName, "last_name", lastName,
				"email", email, "phone_no", phone, "starting_weight", startingWeight, "target_weight", targetWeight,
				"surgery_date", surgeryDate, "type_of_surgery", surgeryType, "journey", journey);
	}

	@Override
	public String seminarEmail(String clinicId, String userId) {
		return post("seminarEmail", "clinic_id", clinicId, "user_id", userId);
	}

	@Override
	public String seminarEmail_stlukes(String email, String date) {
		return post("seminarEmail_stlukes", "email", email, "date", date);
	}

	@Override
	public String sendFeedbackResources(String feedback) {
		return post("sendFeedbackResources", "feedback", feedback, "user_id", AppConstants.USER_ID);
	}

	/** The food's fields after one leading field. */
	private static Object[] food(String name, String value, NT_FoodBean f) {
		// Getters that return null are sent as empty text by post.
		return new Object[] {name, value, "item_id", f.getItem_id(), "item_name", f.getItem_name(), "brand_id", f.getBrand_id(),
				"brand_name", f.getBrand_name(), "nf_calories", f.getNf_calories(), "nf_total_fat", f.getNf_total_fat(),
				"nf_saturated_fat", f.getNf_saturated_fat(), "nf_trans_fatty_acid", f.getNf_trans_fatty_acid(),
				"nf_polyunsaturated_fat", f.getNf_polyunsaturated_fat(), "nf_monounsaturated_fat", f.getNf_monounsaturated_fat(),
				"nf_cholesterol", f.getNf_cholesterol(), "nf_sodium", f.getNf_sodium(), "nf_total_carbohydrate", f.getNf_total_carbohydrate(),
				"nf_sugars", f.getNf_sugars(), "nf_protein", f.getNf_protein(), "nf_serving_size_qty", f.getNf_serving_size_qty(),
				"nf_serving_size_unit", f.getNf_serving_size_unit(), "nf_serving_weight_grams", f.getNf_serving_weight_grams(),
				"remote_db_key", f.getRemote_db_key(), "remote_db_id", f.getRemote_db_id(), "nf_dietary_fiber", f.getNf_dietary_fiber(),
				"nf_date", f.getNf_date(), "nf_type", f.getNf_type(), "nf_totalItem", f.getNf_totalItem()};
	}

	/**
	 * POSTs the name, value pairs form-urlencoded in UTF-8 (null as ""), or as multipart when a value
	 * is a File, and returns the response body whatever the status; "" on any failure.
	 */
	private static String post(String method, Object... fields) {
		try {
			// Built once and used both in the body parts and in the Content-Type header, which
			// must carry the same text for the server to split the parts. The time suffix makes it
			// unlikely to appear inside a part.
			String boundary = "----ClinicForm" + System.currentTimeMillis();
			boolean multipart = false;
			// One scan decides the encoding of the whole body: a single File value anywhere makes
			// every field a multipart part.
			for (Object value : fields) multipart |= value instanceof File;
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			// Fields must come as name, value pairs. An odd count makes fields[i + 1] throw, which
			// the catch turns into "".
			for (int i = 0; i < fields.length; i += 2) {
				Object value = fields[i + 1];
				String text = value == null ? "" : value.toString();
				if (!multipart) {
					body.write(((i > 0 ? "&" : "") + fields[i] + "=" + URLEncoder.encode(text, "UTF-8")).getBytes("UTF-8"));
				} else if (!(value instanceof File)) {
					// In multipart the text value is written raw, without URL encoding, between
					// CRLF-framed headers.
					body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fields[i] + "\"\r\n\r\n" + text + "\r\n").getBytes("UTF-8"));
				} else if (((File) value).isFile()) {
					body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fields[i] + "\"; filename=\""
							+ ((File) value).getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
					// copy closes the file stream once it is drained.
					copy(new FileInputStream((File) value), body);
					body.write("\r\n".getBytes("UTF-8"));
				}
			}
			// The boundary followed by -- marks the end of the last part.
			if (multipart) body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
			HttpURLConnection connection = (HttpURLConnection) new URL(AppConstants.WEB_SERVICE_URL + method).openConnection();
			// Time-outs are in milliseconds: 15 s to connect and 30 s between reads. Hitting
			// either ends in the catch.
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", multipart ? "multipart/form-data; boundary=" + boundary
					: "application/x-www-form-urlencoded; charset=UTF-8");
			// The whole body, file bytes included, is already held in memory before any byte is
			// sent.
			OutputStream out = connection.getOutputStream();
			out.write(body.toByteArray());
			out.close();
			// getResponseCode sends the request and waits. For codes of 400 and up the error
			// stream is read, so the server's error text still comes back. That stream can be
			// null, which is checked before copying.
			InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
			ByteArrayOutputStream response = new ByteArrayOutputStream();
			if (in != null) copy(in, response);
			// Decoded as UTF-8 whatever charset the server declares.
			return response.toString("UTF-8");
		} catch (Exception e) {
			// Connect failures, time-outs, read errors and a bad address all end here as the empty
			// string, so callers cannot tell them from an empty reply.
			return "";
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		// read returns -1 at the end of the stream, which ends the loop.
		for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
		// Only the input is closed: out is the body or response buffer the caller goes on using.
		in.close();
	}
}
