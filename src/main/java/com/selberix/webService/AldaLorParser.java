/*
 * Turns raw JSON response strings from the web service into lists that screens can use, either
 * String[] rows or bean objects. Each parse method reads the top-level "response" object and
 * copies named fields, usually with getString, so any missing key throws. Exceptions are caught
 * inside each method, and the fallback varies: an empty list, a single blank bean, a {"0"} row, or
 * null. getLocalNotificationParse also schedules reminder alarms through setAlarm. The two share
 * instance fields, such as title and RQS_1, that are rewritten for each calendar event.
 */
package com.selberix.webService;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.selberix.main.AlarmReceiver;
import com.selberix.objModel.Calendar_Bean;
import com.selberix.objModel.Contact_John_Bean;
import com.selberix.objModel.Ditician_Bean;
import com.selberix.objModel.DoctorInfoObj;
import com.selberix.objModel.Graph_Bean;
import com.selberix.objModel.LeaderBoardTodayBean;
import com.selberix.objModel.LocalEventBean;
import com.selberix.objModel.Map_Bean;
import com.selberix.objModel.MyJourney_bean;
import com.selberix.objModel.Surgeons_Bean;
import com.selberix.objModel.UserBoardTodayBean;
import com.selberix.util.PreferenceUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class AldaLorParser implements ParseInterface {

	/**
	 * Bean for the calendar event being handled in getLocalNotificationParse; it is replaced on
	 * every loop pass.
	 */
	LocalEventBean eventBean;
	/**
	 * Now and the reminder moment for the current event. They are compared to decide whether an
	 * alarm is still due.
	 */
	private Date DateTimeCurrent;
	private Date DateTimeCompare;
	/**
	 * Event date and time parts parsed from the current event. EventTimeHrs is on a 24-hour clock,
	 * and EventMonthMinusOne is a 1-based month.
	 */
	private int Eventyear, Eventmonth, EventMonthMinusOne, DayEvent,
			EventTimeMin,EventTimeHrs;
	/**
	 * Per-event strings copied out of the current bean. title is the only one setAlarm reads, so
	 * it must hold the current event's title before setAlarm runs.
	 */
	private String StartTime, title, UserStage, StageStr, EventTimeAmPm,
			TimeStrFormat, DateStrFormatToCompare,dateStr,timeStr,venue,des;
	/**
	 * Stages the current event applies to, split from its comma-separated "stage" value.
	 */
	private String[] str_Stages;

	/**
	 * Log tags; ERROR labels the failure log written by getMainMenuModelParse.
	 */
	final String REQUEST = "Request";
	final String RESPONSE = "Response";
	final String ERROR = "Error";

	// Request code of the alarm PendingIntent, randomized per alarm
	private int RQS_1 = 1;

	/**
	 * Returns one row of message, msg, user_id and first_name from "response". The list is empty
	 * on null input, on any parse failure, or when msg equals "Email already exist".
	 */
	@Override
	public ArrayList<String[]> getRegistrationModelParse(String JsonString) {
		ArrayList<String[]> parsResponce = new ArrayList<String[]>();
		String[] key;
		if (JsonString != null) {
			try {
				JSONObject jsonobObject = new JSONObject(JsonString);
				parsResponce = new ArrayList<String[]>();
				JSONObject myjson1 = jsonobObject.getJSONObject("response");
				// The comparison is exact and case-sensitive, so any other wording of the
				// duplicate-email text still produces a row.
				if(!myjson1.getString("msg").equals("Email already exist")){
					// The trailing comma adds no element, so the row has exactly four entries.
					key = new String[] {  myjson1.getString("message"),myjson1.getString("msg"),
							myjson1.getString("user_id"),myjson1.getString("first_name"),};
				parsResponce.add(key);
				}
			} catch (Exception e) {
				// The row is added only as the last step of the try block, so any failure leaves
				// the list empty; adding an empty list changes nothing.
				parsResponce.addAll(new ArrayList<String[]>());
			}
		} else {
			parsResponce.addAll(new ArrayList<String[]>());
		}
		return parsResponce;
	}

	/**
	 * Collects the "id" of every entry in "main_menu", in order, into a single String[]. The list
	 * therefore holds one row, or none on null input or failure, and failures are logged under the
	 * ERROR tag.
	 */
	@Override
	public ArrayList<String[]> getMainMenuModelParse(String jsonString) {
		ArrayList<String[]> parsResponce = new ArrayList<String[]>();
		try {
			if (jsonString != null) {
				JSONObject jsonObjParent = new JSONObject(jsonString);
				JSONObject jsonObjChild = jsonObjParent.getJSONObject("response");
				JSONArray jsonObjMainMenu = jsonObjChild.getJSONArray("main_menu");
				int mainMenuLength = jsonObjMainMenu.length();
				
				// The array is sized to the menu length, so an empty "main_menu" yields one
				// zero-length row rather than an empty list.
				String[] keyStr = new String[mainMenuLength];
				
				for(int i=0;i<mainMenuLength;i++){
					JSONObject jsonObjGps = jsonObjMainMenu.getJSONObject(i);
					keyStr[i]= jsonObjGps.getString("id");
				}
				
				parsResponce.add(keyStr);
				return parsResponce;
			}
		} catch (Exception e) {
			Log.e(ERROR, " In getMainMenuModelParse " + e.toString());
		}
		return parsResponce;
	}

	/**
	 * Maps each item of "Discharge" to a row of name, content and picture.
	 */
	@Override
	public ArrayList<String[]> getDischargePaperModelParse(String JsonString) {
		ArrayList<String[]> ParsResponce = new ArrayList<String[]>();
		if (JsonString != null) {
			try {
				JSONObject jsonobObject = new JSONObject(JsonString);
				ParsResponce = new ArrayList<String[]>();
				JSONObject myjson1 = jsonobObject.getJSONObject("response");
				JSONArray MedicineArray = myjson1.getJSONArray("Discharge");
				
				// Rows are appended one by one, so a missing key in item k leaves items 0 to k-1
				// in the returned list.
				for (int i =0; i < MedicineArray.length(); i++){
					String[] key =new String[3];
					JSONObject MedicineObject = MedicineArray.getJSONObject(i);
					key[0] = MedicineObject.getString("name");
					key[1] = MedicineObject.getString("content");
					key[2] = MedicineObject.getString("picture");
					ParsResponce.add(key);
				}
			} catch (Exception e) {
				// Rows parsed before the failure stay in the list, because this is the same list
				// object.
				ParsResponce.addAll(new ArrayList<String[]>());
			}
		} else {
			ParsResponce.addAll(new ArrayList<String[]>());
		}
		return ParsResponce;
	}

	/**
	 * Same row layout and failure behaviour as the discharge parser, but reads the "Perioperative"
	 * array.
	 */
	@Override
	public ArrayList<String[]> getPreOpDietModelParse(String JsonString) {
		ArrayList<String[]> ParsResponce = new ArrayList<String[]>();
		if (JsonString != null) {
			try {
				JSONObject jsonobObject = new JSONObject(JsonString);
				ParsResponce = new ArrayList<String[]>();
				JSONObject myjson1 = jsonobObject.getJSONObject("response");
				JSONArray MedicineArray = myjson1.getJSONArray("Perioperative");
				
				for (int i =0; i < MedicineArray.length(); i++){
					String[] key =new String[3];
					JSONObject MedicineObject = MedicineArray.getJSONObject(i);
					key[0] = MedicineObject.getString("name");
					key[1] = MedicineObject.getString("content");
					key[2] = MedicineObject.getString("picture");
					ParsResponce.add(key);
				}
			} catch (Exception e) {
				ParsResponce.addAll(new ArrayList<String[]>());
			}
		} else {
			ParsResponce.addAll(new ArrayList<String[]>());
		}
		return ParsResponce;
	}

	/**
	 * Returns one row holding message and msg. Callers can tell failure apart because failure, or
	 * null input, returns the single-entry row {"0"} instead.
	 */
	@Override
	public ArrayList<String[]> getWeighMeModelParse(String JsonString) {
		ArrayList<String[]> ParsResponce = new ArrayList<String[]>();
		if (JsonString != null) {
			try {
				JSONObject jsonobObject = new JSONObject(JsonString);
				ParsResponce = new ArrayList<String[]>();
				JSONObject myjson1 = jsonobObject.getJSONObject("response");
				// The row has four slots, but only slots 0 and 1 are filled; slots 2 and 3 stay
				// null.
				String[] key =new String[4];
					key[0] = myjson1.getString("message");
					key[1] = myjson1.getString("msg");
					ParsResponce.add(key);
			} catch (Exception e) {
				// The later addAll of an empty list adds nothing, so the result on failure is
				// exactly one row, {"0"}.
				String[] key={"0"};
				ParsResponce.add(key);
				ParsResponce.addAll(new ArrayList<String[]>());
			}
		} else {
			String[] key={"0"};
			ParsResponce.add(key);
		
		}
		return ParsResponce;
	}

	/**
	 * Always returns exactly one bean: filled from "response" on success, or blank on null input
	 * or any failure.
	 */
	@Override
	public ArrayList<MyJourney_bean> getMyjourneyModelParse(String JsonString) {
		ArrayList<MyJourney_bean> ParsResponce = new ArrayList<MyJourney_bean>();
		if (JsonString != null) {
			try {
				JSONObject jsonobObject = new JSONObject(JsonString);
				MyJourney_bean myjourney_bean=new MyJourney_bean();
				ParsResponce = new ArrayList<MyJourney_bean>();
				JSONObject myjson1 = jsonobObject.getJSONObject("response");
					myjourney_bean.setName(myjson1.getString("first_name"));
					myjourney_bean.setLast_name(myjson1.getString("last_name"));
					myjourney_bean.setEmail(myjson1.getString("email"));
					myjourney_bean.setPhone_no(myjson1.getString("phone_no"));
					myjourney_bean.setStartWeight(myjson1.getString("starting_weight"));
					myjourney_bean.setEndWeight(myjson1.getString("target_weight"));
					myjourney_bean.setSurgery_date(myjson1.getString("surgery_date"));
					myjourney_bean.setJourney(myjson1.getString("journey"));
					myjourney_bean.setCurrent_weight(myjson1.getString("current_weight"));
					myjourney_bean.setSurgery_type(myjson1.getString("type_of_surgery"));
					myjourney_bean.setLocationId(myjson1.getString("location_id"));
					ParsResponce.add(myjourney_bean);
			} catch (Exception e) {
				// A bean that was partly filled before the failure is dropped, and a fresh blank
				// bean is returned instead.
				ParsResponce.add(new MyJourney_bean());
			}
		} else {
			ParsResponce.add(new MyJourney_bean());
		}
		return ParsResponce;
	}

	/**
	 * Maps each entry of "response"."info"."calendar" to a bean. A "message" of "failed" yields an
	 * empty list, while null input yields one blank bean.
	 */
	@Override
	public ArrayList<Calendar_Bean> getCalendarModelParse(String JsonString) {
		ArrayList<Calendar_Bean> ParsResponce = new ArrayList<Calendar_Bean>();
		if (JsonString != null) {
			try {
				JSONObject jsonobObject = new JSONObject(JsonString);
				ParsResponce = new ArrayList<Calendar_Bean>();
				JSONObject myjson1 = jsonobObject.getJSONObject("response");
				if(!myjson1.getString("message").equals("failed")){
					// The cast requires "info" to be a JSON object; if it is anything else, the
					// ClassCastException is caught below.
					JSONObject myjson2 = (JSONObject) myjson1.get("info");
				JSONArray MedicineArray = myjson2.getJSONArray("calendar");
				for (int i =0; i < MedicineArray.length(); i++){
					
					JSONObject MedicineObject = MedicineArray.getJSONObject(i);
					Calendar_Bean myjourney_bean=new Calendar_Bean();
						myjourney_bean.setId(MedicineObject.getString("id"));
						myjourney_bean.setTime(MedicineObject.getString("time"));
						myjourney_bean.setTitle(MedicineObject.getString("title"));
						myjourney_bean.setDay(MedicineObject.getString("day"));
						myjourney_bean.setDate(MedicineObject.getString("date"));
						myjourney_bean.setWhere(MedicineObject.getString("where"));
						myjourney_bean.setDescription(MedicineObject.getString("description"));
						// Each bean also stores the total entry count. For example, three calendar
						// entries give every bean a length of 3.
						myjourney_bean.setLength(MedicineArray.length());
					ParsResponce.add(myjourney_bean);
				}
				}
			} catch (Exception e) {
				// The blank bean is appended after any beans parsed before the failure, so callers
				// may see real entries followed by one empty one.
				ParsResponce.add(new Calendar_Bean());
			}
		} else {
			ParsResponce.add(new Calendar_Bean());
		}
		return ParsResponce;
	}

	/**
	 * Returns one row of message and msg from "response"; the list is empty on null input or
	 * failure.
	 */
	@Override
	public ArrayList<String[]> getInvitationModelParse(String JsonString) {
		ArrayList<String[]> ParsResponce = new ArrayList<String[]>();
		if (JsonString != null) {
			try {
				JSONObject jsonobObject = new JSONObject(JsonString);
				ParsResponce = new ArrayList<String[]>();
				JSONObject myjson1 = jsonobObject.getJSONObject("response");
				String[] key =new String[4];
					key[0] = myjson1.getString("message");
					key[1] = myjson1.getString("msg");
					ParsResponce.add(key);
			} catch (Exception e) {
				ParsResponce.addAll(new ArrayList<String[]>());
			}
		} else {
			ParsResponce.addAll(new ArrayList<String[]>());
		}
		return ParsResponce;
	}

	/**
	 * Maps each item of "recipes" to a row of name, recipe, picture and ingredient. On failure,
	 * rows parsed earlier are kept.
	 */
	@Override
	public ArrayList<String[]> getReceipsModelParse(String JsonString) {
		ArrayList<String[]> ParsResponce = new ArrayList<String[]>();
		if (JsonString != null) {
			try {
				JSONObject jsonobObject = new JSONObject(JsonString);
				ParsResponce = new ArrayList<String[]>();
				JSONObject myjson1 = jsonobObject.getJSONObject("response");
				JSONArray MedicineArray = myjson1.getJSONArray("recipes");
				
				for (int i =0; i < MedicineArray.length(); i++){
					String[] key =new String[4];
					JSONObject MedicineObject = MedicineArray.getJSONObject(i);
					key[0] = MedicineObject.getString("name");
					key[1] = MedicineObject.getString("recipe");
					key[2] = MedicineObject.getString("picture");
					key[3] = MedicineObject.getString("ingredient");
					ParsResponce.add(key);
				}
			} catch (Exception e) {
				ParsResponce.addAll(new ArrayList<String[]>());
			}
		} else {
			ParsResponce.addAll(new ArrayList<String[]>());
		}
		return ParsResponce;
	}

	/**
	 * Same shape as the invitation parser: one row of message and msg, or an empty list.
	 */
	@Override
	public ArrayList<String[]> getAppointmentModelParse(String JsonString) {
		ArrayList<String[]> ParsResponce = new ArrayList<String[]>();
		if (JsonString != null) {
			try {
				JSONObject jsonobObject = new JSONObject(JsonString);
				ParsResponce = new ArrayList<String[]>();
				JSONObject myjson1 = jsonobObject.getJSONObject("response");
				String[] key =new String[4];
					key[0] = myjson1.getString("message");
					key[1] = myjson1.getString("msg");
					ParsResponce.add(key);
			} catch (Exception e) {
				ParsResponce.addAll(new ArrayList<String[]>());
			}
		} else {
			ParsResponce.addAll(new ArrayList<String[]>());
		}
		return ParsResponce;
	}

	/**
	 * Builds full surgeon beans from "info"."our_surgeons". Unlike most parsers here, null input
	 * and failures add no blank bean; the list is just empty or partial.
	 */
	@Override
	public ArrayList<Surgeons_Bean> getSurgeonsModelParse(String JsonString) {
		ArrayList<Surgeons_Bean> ParsResponce = new ArrayList<Surgeons_Bean>();
		if (JsonString != null) {
			try {
				JSONObject jsonobObject = new JSONObject(JsonString);
				ParsResponce = new ArrayList<Surgeons_Bean>();
				JSONObject myjson1 = jsonobObject.getJSONObject("response");
				if(!myjson1.getString("message").equals("failed")){
					JSONObject myjson2 = (JSONObject) myjson1.get("info");
					JSONArray MedicineArray = myjson2.getJSONArray("our_surgeons");
					
					for (int i =0; i < MedicineArray.length(); i++){
						
						JSONObject MedicineObject = MedicineArray.getJSONObject(i);
						Surgeons_Bean surgeond_bean=new Surgeons_Bean();
						surgeond_bean.setSurgeon_id(MedicineObject.getString("surgeon_id"));
						surgeond_bean.setImage(MedicineObject.getString("image"));
						surgeond_bean.setName(MedicineObject.getString("name"));
						surgeond_bean.setTitle(MedicineObject.getString("title"));
						surgeond_bean.setBusiness(MedicineObject.getString("business"));
						surgeond_bean.setPhone_no(MedicineObject.getString("phone_no"));
						surgeond_bean.setAddress(MedicineObject.getString("address"));
						surgeond_bean.setCity(MedicineObject.getString("city"));
						surgeond_bean.setPin(MedicineObject.getString("pin_code"));
						surgeond_bean.setEmail(MedicineObject.getString("email"));
						surgeond_bean.setAbout(MedicineObject.getString("about"));
						// Every bean carries the total surgeon count.
						surgeond_bean.setLength(MedicineArray.length());

						ParsResponce.add(surgeond_bean);
					}
				}
			} catch (Exception e) {
			}
		}
		return ParsResponce;
	}

	/**
	 * Reads the same "our_surgeons" array but keeps only each name. It adds one blank bean on null
	 * input or on failure.
	 */
	@Override
	public ArrayList<Surgeons_Bean> getSurgeonsModelParseSurgeons(
			String JsonString) {
		ArrayList<Surgeons_Bean> ParsResponce = new ArrayList<Surgeons_Bean>();
		if (JsonString != null) {
			try {
				JSONObject jsonobObject = new JSONObject(JsonString);
				ParsResponce = new ArrayList<Surgeons_Bean>();
				JSONObject myjson1 = jsonobObject.getJSONObject("response");
				if(!myjson1.getString("message").equals("failed")){
					JSONObject myjson2 = (JSONObject) myjson1.get("info");
					JSONArray MedicineArray = myjson2.getJSONArray("our_surgeons");
					for (int i =0; i < MedicineArray.length(); i++){
						
						JSONObject MedicineObject = MedicineArray.getJSONObject(i);
						Surgeons_Bean surgeond_bean=new Surgeons_Bean();
						surgeond_bean.setName(MedicineObject.getString("name"));

						ParsResponce.add(surgeond_bean);
					}
				}
			} catch (Exception e) {
				ParsResponce.add(new Surgeons_Bean());
			}
		} else {
			ParsResponce.add(new Surgeons_Bean());
		}
		return ParsResponce;
	}

	
	/**
	 * Builds one contact bean from fields that sit directly on "response", not inside an array. It
	 * returns one blank bean on null input or failure.
	 */
	@Override
	public ArrayList<Contact_John_Bean> getContactJohnModelParse(
			String JsonString) {
		ArrayList<Contact_John_Bean> ParsResponce = new ArrayList<Contact_John_Bean>();
		if (JsonString != null) {
			try {
				JSONObject jsonobObject = new JSONObject(JsonString);
				ParsResponce = new ArrayList<Contact_John_Bean>();
				JSONObject myjson1 = jsonobObject.getJSONObject("response");
					Contact_John_Bean john_bean=new Contact_John_Bean();
					john_bean.setImage(myjson1.getString("image"));
					john_bean.setFirst_name(myjson1.getString("first_name"));
					john_bean.setName(myjson1.getString("name"));
					john_bean.setLast_name(myjson1.getString("last_name"));
					john_bean.setTitle(myjson1.getString("title"));
					john_bean.setBusiness(myjson1.getString("business"));
					john_bean.setPhone_no(myjson1.getString("phone_no"));
					john_bean.setAddress(myjson1.getString("address"));
					john_bean.setCity(myjson1.getString("city"));
					john_bean.setPin(myjson1.getString("pin_code"));
					john_bean.setEmail(myjson1.getString("email"));
					john_bean.setAbout(myjson1.getString("about"));
					// This length is the number of keys in the "response" object, not a count of
					// contacts.
					john_bean.setLength(myjson1.length());

					ParsResponce.add(john_bean);
			} catch (Exception e) {
				ParsResponce.add(new Contact_John_Bean());
			}
		} else {
			ParsResponce.add(new Contact_John_Bean());
		}
		return ParsResponce;
	}

	/**
	 * Builds one bean per entry of "response"."info". Here "info" is an array, unlike the calendar
	 * and surgeon responses, where it is an object.
	 */
	@Override
	public ArrayList<Ditician_Bean> getDiticianModelParse(String JsonString) {
		ArrayList<Ditician_Bean> ParsResponce = new ArrayList<Ditician_Bean>();
		try {
			if (JsonString != null) {
				JSONObject diticianJsonObj = new JSONObject(JsonString);
				JSONObject responseJsonObj = diticianJsonObj.getJSONObject("response");
				if (!responseJsonObj.getString("message").equals("failed")) {
					JSONArray diticianJsonArray = responseJsonObj.getJSONArray("info");
					for (int i = 0; i < diticianJsonArray.length(); i++) {
						Ditician_Bean ditician = new Ditician_Bean();
						JSONObject diticianInfoObj = diticianJsonArray.getJSONObject(i);
						ditician.setImage(diticianInfoObj.getString("image"));
						ditician.setFirst_name(diticianInfoObj.getString("first_name"));
						ditician.setLast_name(diticianInfoObj.getString("last_name"));
						ditician.setTitle(diticianInfoObj.getString("title"));
						ditician.setBusiness(diticianInfoObj.getString("business"));
						ditician.setPhone_no(diticianInfoObj.getString("phone_no"));
						ditician.setAddress(diticianInfoObj.getString("address"));
						ditician.setCity(diticianInfoObj.getString("city"));
						ditician.setPin(diticianInfoObj.getString("pin_code"));
						ditician.setEmail(diticianInfoObj.getString("email"));
						ditician.setAbout(diticianInfoObj.getString("about"));
						ditician.setLenght(diticianJsonArray.length());
						ParsResponce.add(ditician);
					}
					// On failure the method falls through to the return below, so beans parsed
					// before the failure are still returned.
					return ParsResponce;
				}
			}
		} catch (Exception e) {
		}
		return ParsResponce;
	}

	/**
	 * Identical parsing to getDiticianModelParse; only the response it is given differs.
	 */
	@Override
	public ArrayList<Ditician_Bean> getSocialWorkerModelParse(String JsonString) {
		ArrayList<Ditician_Bean> ParsResponce = new ArrayList<Ditician_Bean>();
		try {
			if (JsonString != null) {
				JSONObject diticianJsonObj = new JSONObject(JsonString);
				JSONObject responseJsonObj = diticianJsonObj.getJSONObject("response");
				if (!responseJsonObj.getString("message").equals("failed")) {
					JSONArray diticianJsonArray = responseJsonObj.getJSONArray("info");
					for (int i = 0; i < diticianJsonArray.length(); i++) {
						Ditician_Bean ditician = new Ditician_Bean();
						JSONObject diticianInfoObj = diticianJsonArray.getJSONObject(i);
						ditician.setImage(diticianInfoObj.getString("image"));
						ditician.setFirst_name(diticianInfoObj.getString("first_name"));
						ditician.setLast_name(diticianInfoObj.getString("last_name"));
						ditician.setTitle(diticianInfoObj.getString("title"));
						ditician.setBusiness(diticianInfoObj.getString("business"));
						ditician.setPhone_no(diticianInfoObj.getString("phone_no"));
						ditician.setAddress(diticianInfoObj.getString("address"));
						ditician.setCity(diticianInfoObj.getString("city"));
						ditician.setPin(diticianInfoObj.getString("pin_code"));
						ditician.setEmail(diticianInfoObj.getString("email"));
						ditician.setAbout(diticianInfoObj.getString("about"));
						ditician.setLenght(diticianJsonArray.length());
						ParsResponce.add(ditician);
					}
					return ParsResponce;
				}
			}
		} catch (Exception e) {
		}
		return ParsResponce;
	}

	/**
	 * Returns a one-bean list with title, coordinates and address read directly from "response".
	 */
	@Override
	public ArrayList<Map_Bean> getMapModelParse(String JsonString) {
		// The list stays null when the input is null or the text is not valid JSON. A missing key
		// after the list was created returns an empty list, so callers must check for null.
		ArrayList<Map_Bean> ParsResponce = null;
		if (JsonString != null) {
			try {
				JSONObject jsonobObject = new JSONObject(JsonString);
				ParsResponce = new ArrayList<Map_Bean>();
				JSONObject myjson1 = jsonobObject.getJSONObject("response");
					Map_Bean map_bean=new Map_Bean();
					map_bean.setTitle(myjson1.getString("title"));
					map_bean.setLatitude(myjson1.getString("latitude"));
					map_bean.setLongitude(myjson1.getString("longitude"));
					map_bean.setAddress(myjson1.getString("address"));
					ParsResponce.add(map_bean);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		} 
		return ParsResponce;
	}

	/**
	 * Returns one five-entry row from "response"."info", or an empty list if "message" is
	 * "failed", the input is null, or a key is missing.
	 */
	@Override
	public ArrayList<String[]> getBariatricModelParse(String parseString) {
		
		ArrayList<String[]> parsResponce = new ArrayList<String[]>();
		try {
			if (parseString != null) {
				JSONObject jsonObjParent = new JSONObject(parseString);
				JSONObject jsonObjResponse = jsonObjParent.getJSONObject("response");
				
				if(!jsonObjResponse.getString("message").equals("failed")){
					JSONObject jsonObjInfo = (JSONObject) jsonObjResponse.get("info");
					// Row order is first_name, last_name, image, practice, title.
					String[] keyStr = new String[] { 	jsonObjInfo.getString("first_name"),
														jsonObjInfo.getString("last_name"),
														jsonObjInfo.getString("image"),
														jsonObjInfo.getString("practice"),
														jsonObjInfo.getString("title")
														};
					
					DoctorInfoObj surgeond_bean=new DoctorInfoObj();
					surgeond_bean.setFirst_name(jsonObjInfo.getString("first_name"));
					surgeond_bean.setLast_name(jsonObjInfo.getString("last_name"));
					surgeond_bean.setImage(jsonObjInfo.getString("image"));
					surgeond_bean.setFirst_name(jsonObjInfo.getString("practice"));
					surgeond_bean.setTitle(jsonObjInfo.getString("title"));
					
					parsResponce.add(keyStr);
				}
			}
		} catch (Exception e) {
		}
		return parsResponce;
	}

	@Override
	public ArrayList<String[]> getEditProfileModelParse(String JsonString) {
		
		return null;
	}

	/**
	 * Returns the start, target and current weights as the first bean, followed by one bean per
	 * logged weight with its weight and date.
	 */
	@Override
	public ArrayList<Graph_Bean> getGraph(String JsonString) {
		ArrayList<Graph_Bean> ParsResponce = new ArrayList<Graph_Bean>();
		if (JsonString != null) {
			try {
				JSONObject jsonobObject = new JSONObject(JsonString);
				ParsResponce = new ArrayList<Graph_Bean>();
				JSONObject myjson1 = jsonobObject.getJSONObject("response");
				if(!myjson1.getString("message").equals("failed")){
					
				
			
				// Each element of "weights" is itself an array of objects that each hold a
				// "Weight" object. The loop below unpacks both levels.
				JSONArray MedicineArray222 = myjson1.getJSONArray("weights");
				Graph_Bean graph_Bean1=new Graph_Bean();
				graph_Bean1.setStart_weight(myjson1.getString("starting_weight"));
				graph_Bean1.setTarget_weight(myjson1.getString("target_weight"));
				graph_Bean1.setCurrent_weight(myjson1.getString("current_weight"));
				ParsResponce.add(graph_Bean1);
				for (int i =0; i < MedicineArray222.length(); i++){
					String s=MedicineArray222.get(i).toString();
					// The text between the element's first "{" and last "}" must parse as one JSON
					// object; if the element holds several objects, this throws, and the catch
					// appends a blank bean.
					String dummy=s.substring(s.indexOf("{"), s.lastIndexOf("}")+1);
					JSONObject last=new JSONObject(dummy);
					// The element's full text is reparsed as an array so that every entry in it is
					// read.
					JSONArray timeline=new JSONArray(s);
					for (int k =0; k < timeline.length(); k++){
					JSONObject dd=timeline.getJSONObject(k);
					JSONObject jsonarrayCOL2 = dd.getJSONObject("Weight");
					Graph_Bean graph_Bean=new Graph_Bean();
					graph_Bean.setWeight(jsonarrayCOL2.getString("weight"));
					graph_Bean.setMonth(jsonarrayCOL2.getString("date"));
					ParsResponce.add(graph_Bean);
					}
				}
				
				}
			} catch (Exception e) {
				// On failure a blank bean is appended after whatever was parsed, so even a failure
				// after the summary bean leaves that bean first.
				ParsResponce.add(new Graph_Bean());
			}
		} else {
			ParsResponce.add(new Graph_Bean());
		}
		return ParsResponce;
	}

	/**
	 * Adds one row per entry of "weights", each row sized to the entry count. The result's size
	 * therefore equals the number of weight entries, or zero if "message" is "failed".
	 */
	@Override
	public ArrayList<String[]> getaddToJoin(String JsonString) {
		ArrayList<String[]> ParsResponce = new ArrayList<String[]>();
		if (JsonString != null) {
			try {
				JSONObject jsonobObject = new JSONObject(JsonString);
				ParsResponce = new ArrayList<String[]>();
				JSONObject myjson1 = jsonobObject.getJSONObject("response");
				if(!myjson1.getString("message").equals("failed")){
				JSONArray MedicineArray = myjson1.getJSONArray("weights");
				for (int i =0; i < MedicineArray.length(); i++){
					
					JSONObject MedicineObject = MedicineArray.getJSONObject(i);
					String[] key =new String[MedicineArray.length()];
						ParsResponce.add(key);
				}
				}
			} catch (Exception e) {
				ParsResponce.addAll(new ArrayList<String[]>());
			}
		} else {
			ParsResponce.addAll(new ArrayList<String[]>());
		}
		return ParsResponce;
	}
	
	
	/**
	 * Maps each item of "content_details" to a row of id, content, before_image, after_image and
	 * patent_full_name.
	 */
	@Override
	public ArrayList<String[]> getBeforeAfterRes(String JsonString) {
		ArrayList<String[]> ParsResponce = new ArrayList<String[]>();
		if (JsonString != null) {
			try {
				JSONObject jsonobObject = new JSONObject(JsonString);
				ParsResponce = new ArrayList<String[]>();
				JSONArray array=jsonobObject.getJSONObject("response").getJSONArray("content_details");
				for (int i = 0; i < array.length(); i++) {
					JSONObject jsonObject=array.getJSONObject(i);
					// The row is sized by the item's key count, so an item with fewer than five
					// keys throws when indexed. The method then returns the rows parsed so far.
					String[] key=new String[jsonObject.length()];
					
					key[0]=jsonObject.getString("id");
					key[1]=jsonObject.getString("content");
					key[2]=jsonObject.getString("before_image");
					key[3]=jsonObject.getString("after_image");
					key[4]=jsonObject.getString("patent_full_name");
					
					ParsResponce.add(key);
				}
			} catch (Exception e) {
				ParsResponce.addAll(new ArrayList<String[]>());
			}
		} else {
			ParsResponce.addAll(new ArrayList<String[]>());
		}
		return ParsResponce;
	}

	/**
	 * Maps each entry of "response"."FitbitStep" to a leaderboard bean. Null input or a failure
	 * adds one blank bean after any parsed entries.
	 */
	@Override
	public ArrayList<LeaderBoardTodayBean> getLeaderBoardToday(
			String JsonString) {
		ArrayList<LeaderBoardTodayBean> ParsResponce = new ArrayList<LeaderBoardTodayBean>();
		if(JsonString != null){
			try {
				JSONObject jsonobObject = new JSONObject(JsonString);
				ParsResponce = new ArrayList<LeaderBoardTodayBean>();
				JSONArray jsonArray = jsonobObject.getJSONObject("response").getJSONArray("FitbitStep");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject lastw = jsonArray.getJSONObject(i);
						LeaderBoardTodayBean boardTodayBean = new LeaderBoardTodayBean();
						boardTodayBean.setUsername(lastw.getString("username"));
						boardTodayBean.setImprove(lastw.getString("improve"));
						boardTodayBean.setStep(lastw.getString("step"));
						boardTodayBean.setImage(lastw.getString("image"));
						boardTodayBean.setLast_sync(lastw.getString("last_sync"));
						boardTodayBean.setUser_id(lastw.getString("user_id"));
						ParsResponce.add(boardTodayBean);
					}	
			} catch (Exception e) {
				ParsResponce.add(new LeaderBoardTodayBean());
			}
		}else {
			ParsResponce.add(new LeaderBoardTodayBean());
		}
		return ParsResponce;
	}

	/**
	 * Reads the same "FitbitStep" array but fills the user-board fields, including goals, calories
	 * and weight. Its fallback is also one blank bean.
	 */
	@Override
	public ArrayList<UserBoardTodayBean> getUserBoardToday(String JsonString) {
		ArrayList<UserBoardTodayBean> ParsResponce = new ArrayList<UserBoardTodayBean>();
		if(JsonString != null){
			try {
				JSONObject jsonobObject = new JSONObject(JsonString);
				ParsResponce = new ArrayList<UserBoardTodayBean>();
				JSONArray jsonArray = jsonobObject.getJSONObject("response").getJSONArray("FitbitStep");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject lastw = jsonArray.getJSONObject(i);
						UserBoardTodayBean boardTodayBean = new UserBoardTodayBean();
						boardTodayBean.setUsername(lastw.getString("username"));
						boardTodayBean.setImprove(lastw.getString("improve"));
						boardTodayBean.setStep(lastw.getString("step"));
						
						boardTodayBean.setStepgoal(lastw.getString("stepgoal"));
						boardTodayBean.setUserimage(lastw.getString("userimage"));
						boardTodayBean.setLast_sync(lastw.getString("last_sync"));
						boardTodayBean.setCalories(lastw.getString("calories"));
						boardTodayBean.setCaloriesgoal(lastw.getString("caloriesgoal"));
						boardTodayBean.setWeight(lastw.getString("weight"));
						
						ParsResponce.add(boardTodayBean);
					}	
			} catch (Exception e) {
				ParsResponce.add(new UserBoardTodayBean());
			}
		}else {
			ParsResponce.add(new UserBoardTodayBean());
		}
		return ParsResponce;
	}

	/**
	 * Parses calendar events and, for each event whose stages include the user's stage, schedules
	 * an alarm one day before the event's start time. The alarm is skipped if that moment has
	 * already passed. The list is null for null input or invalid JSON.
	 */
	@Override
	public ArrayList<LocalEventBean> getLocalNotificationParse(Context context, String JsonString){
		
		ArrayList<LocalEventBean> ParsResponce = null;
		if (JsonString != null) {
				try {
					JSONObject jsonobObject = new JSONObject(JsonString);
					ParsResponce = new ArrayList<LocalEventBean>();
					JSONObject responseObject = jsonobObject.getJSONObject("response");
					JSONObject infoObject = responseObject.getJSONObject("info");
					JSONArray jsonArray = infoObject.getJSONArray("calendar");

					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject calenderObject = jsonArray.getJSONObject(i);
						eventBean = new LocalEventBean();
						eventBean.setId(calenderObject.getString("id"));
						eventBean.setDescription(calenderObject.getString("description"));
						eventBean.setTitle(calenderObject.getString("title"));
						eventBean.setType(calenderObject.getString("type"));
						eventBean.setEventDate(calenderObject.getString("event_date"));
						eventBean.setStartTime(calenderObject.getString("start_time"));
						eventBean.setWhere(calenderObject.getString("where"));
						eventBean.setDate(calenderObject.getString("date"));
						eventBean.setDay(calenderObject.getString("day"));
						eventBean.setTime(calenderObject.getString("time"));
						eventBean.setStage(calenderObject.getString("stage"));
						
						// The bean is added before its date and time are checked, so an event that
						// later fails to parse is still in the returned list.
						ParsResponce.add(eventBean);
						// These copies into instance fields are how setAlarm receives the event's
						// title.
						des=eventBean.getDescription();
						title = eventBean.getTitle();
						StartTime = eventBean.getStartTime();
						dateStr=eventBean.getDate();
						venue=eventBean.getWhere();
						timeStr=eventBean.getTime();
						StageStr=eventBean.getStage();
						// Event date is "yyyy-MM-dd", start time is "hh:mm aa"
						if(!StageStr.equalsIgnoreCase("")){
						// Stages are split on bare commas, so a value like "1, 2" yields " 2",
						// which cannot match a stage of "2".
						str_Stages=eventBean.getStage().split(",");
						
						// str_date[1] and str_date[2] are 1-based month and day; the month is
						// shifted to zero-based only when it is passed to Calendar.
						String[] str_date = eventBean.getEventDate().split("-");
						Eventyear=Integer.parseInt(str_date[0]);
						Eventmonth=Integer.parseInt(str_date[1]);
						DayEvent=Integer.parseInt(str_date[2]);
						
						String str_time=eventBean.getStartTime();
						// 12 am is hour 0 and 12 pm hour 12: the written hour modulo 12, plus 12 for pm
						EventTimeHrs=Integer.parseInt(str_time.substring(0, 2))%12;
						// Keeps the written hour, such as 7 from "07", for rebuilding a 12-hour
						// string that the formatter can parse.
						int EventTime_12hrs_format=Integer.parseInt(str_time.substring(0, 2));
						// The minutes, and the am or pm marker below, are read at fixed offsets.
						// Start times must therefore be exactly two-digit hour, colon, two-digit
						// minute, space, marker.
						EventTimeMin=Integer.parseInt(str_time.substring(3, 5));
						EventTimeAmPm=str_time.substring(6, 8);
						// For example, "07:30 pm" gives 7 % 12 + 12 = 19, and "12:15 am" gives 0.
						if(EventTimeAmPm.equalsIgnoreCase("pm")){
							EventTimeHrs=EventTimeHrs+12;
						}
						// For example, "07:05 pm" becomes "7:5:00 pm"; it is parsed by the same
						// lenient formatter as the date part.
						TimeStrFormat=EventTime_12hrs_format+":"+EventTimeMin+":"+"00"+" "+EventTimeAmPm;
						
						
						
						
						//To Get Current Time in hh:mm:ss aa
						SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss aa");
						// Formatting and then reparsing drops the milliseconds, so now is compared
						// at one-second precision.
						DateTimeCurrent=formater.parse (formater.format(Calendar.getInstance().getTime()));
						
						Calendar calSet = Calendar.getInstance();
						calSet.setTimeInMillis(System.currentTimeMillis());
						// clear() wipes the time just set, so the set call below fully defines
						// calSet.
						calSet.clear();
						
						// Calendar months are zero-based, so month 3 from the event string is
						// passed as 2.
						calSet.set(Eventyear,(Eventmonth-1), DayEvent,EventTimeHrs,EventTimeMin,0);
						// Moving back one day also rolls the month and year when needed, so calSet
						// becomes the reminder time at the same clock time on the previous day.
						calSet.add(Calendar.DATE, -1);
						
						// For example, an event on day 1 of month 3 gives the last day of month 2.
						int DayEventMinusOne=calSet.get(Calendar.DATE);
						//-1 Day Date: for a month's first day calSet is already in the month (and year)
						//before, whose MONTH is zero-based
						if(DayEvent==1){
							EventMonthMinusOne=calSet.get(Calendar.MONTH)+1;
							DateStrFormatToCompare=calSet.get(Calendar.YEAR)+"-"+EventMonthMinusOne+"-"+DayEventMinusOne;
						}else{
							// On other days the event's own year and month are still correct, and
							// only the day is reduced by one.
							DateStrFormatToCompare=Eventyear+"-"+Eventmonth+"-"+DayEventMinusOne;
						}
						
						//Validate equality between Stage and current week Stage
						UserStage=PreferenceUtils.getSeekBarValue(context);
						
						// This is the same instant as calSet, rebuilt as text so that the same
						// formatter, and therefore the same precision, is used for both sides of
						// the comparison.
						DateTimeCompare=formater.parse(DateStrFormatToCompare+" "+ TimeStrFormat);
						
						// An alarm is scheduled only when the reminder moment is now or later;
						// reminders for events less than a day away, or already past, are not
						// scheduled.
						if( DateTimeCurrent.compareTo(DateTimeCompare) <= 0){
						
						
						
						// The user's stage from preferences must equal one of the split stage
						// strings exactly.
						if(Arrays.asList(str_Stages).contains(UserStage))
							
						{
							// A new random request code is drawn for each alarm, so separate
							// alarms get separate PendingIntents unless two draws collide.
							RQS_1=randInt(0, 50000);
							 // Set the alarm 
							 setAlarm(context, calSet); 
						        
							}
						}
					
						}
					}
				} catch (Exception e) {
					// The first bad event stops the loop; alarms already set and beans already
					// added stay in place.
					e.printStackTrace();
				}
			}
		return ParsResponce;
	
	}
	
	
	/**
	 * Returns a value from min to max, both included. For (0, 50000), Math.random() below 1 gives
	 * 0 to 50000.
	 */
	private int randInt(int min, int max) {
	    return min + (int)(Math.random() * ((max - min) + 1));
	}
	
	  // Schedules a one-shot alarm at the given time
	  private void setAlarm(Context context, Calendar targetCal){  
	    // Retrieve a PendingIntent that will perform a broadcast
		 
	    Intent intent = new Intent(context, AlarmReceiver.class);
	    // title holds the title of the event that was parsed most recently, which is the one that
	    // passed the checks.
	    intent.putExtra("title", title);
	
	    // FLAG_UPDATE_CURRENT makes a PendingIntent whose request code and intent match an
	    // existing one take the new title extra instead of creating another.
	    PendingIntent pendingIntent = PendingIntent.getBroadcast(context,RQS_1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	   
	    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	    // Cancelling first removes any alarm already held by this PendingIntent, so a colliding
	    // request code replaces the older alarm rather than adding a second one.
	    alarmManager.cancel(pendingIntent);
	    // RTC_WAKEUP fires at the wall-clock time in calSet and wakes the device if it is asleep.
	    alarmManager.set(AlarmManager.RTC_WAKEUP, targetCal.getTimeInMillis(), pendingIntent);
	  }

}
