/*
 * Declares one method per server request, each taking its fields as arguments and, with one
 * exception, returning the reply as a String. Most requests are scoped by a clinicId, a userId or
 * both. getUserBoardToday is the exception and returns a parsed UserBoardTodayBean list.
 * nut_shareData is the only method that takes a File.
 */
package com.selberix.webService;

import com.selberix.objModel.NT_FoodBean;
import com.selberix.objModel.UserBoardTodayBean;

import java.io.File;
import java.util.ArrayList;

public interface PostMethodInterface {
	
	/**
	 * All twelve parameters are Strings, so the compiler won't catch two swapped arguments. Keep
	 * the declared order, for example startingWeight before targetWeight.
	 */
	public String registerUser(String clinicId, String firstName, String lastName, String email,
			String phone, String startingWeight, String targetWeight, String journey, String deviceType,String deviceToken, String updateRegisterId,String height);
	public String requestPassword(String email,String deviceToken);
	public String DisCharge(String userId,String token,String surgeryId);
	public String allReadyExistgetUser(String clinicId,String email,String deviceToken,String deviceType);
	public String bariatric(String clinicId);
	public String beforeAndAfter(String userId,String type);
	public String invitation(String clinicId,String userId,String eventId);
	public String ditician(String clinicId);
	public String socialWorker(String clinicId,String menuId);
	/**
	 * Eight String parameters carry the same risk of silently swapped arguments.
	 */
	public String appointment(String clinicId, String name,String phone,String email,String date,String extra,String message,String type);
	public String counselor(String userId,String message);
	public String contact_john(String clinicId);
	/**
	 * This overload and the one further down take different fields in different orders. Check which
	 * overload is being called before reordering any arguments.
	 */
	public String edit_profile(String userId,String firstName, String lastName, String gender, String weight, String address,String zip,String email,String phone,String birthDate,String height,String extra);	
	public String mainMenu(String clinicId,String userId);
	public String receips(String clinicId);
	public String weigh_me(String userId,String date,String weight);
	public String localNotification(String clinicId,String month);
	public String calendar(String clinicId,String month);
	public String map(String clinicId);
	public String dischargeNewPost(String clinicId);
	public String preOfDietNewPost(String clinicId);
	/**
	 * The caller supplies the service URL and a model method name, so the endpoint isn't fixed by
	 * this signature.
	 */
	public String surdery_details(String userId,String surgeryId,String serviceURL,String modelMethod);
	public String surgeons(String clinicId);
	public String myJourney(String userId);
	public String user_board(String userId,String page);
	public String supportGroup(String clinicId,String menuId);
	public String supportGroupForAddloin(String clinicId,String email);

	public String graph_show(String clinicId,String userId);
	/**
	 * The four leader board requests all take just a clinicId and differ only in method name, so
	 * the period is chosen by which method is called.
	 */
	public String leader_board_today(String clinicId);
	public String leader_board_yesterday(String clinicId);
	public String leader_board_weekly(String clinicId);
	public String leader_board_monthly(String clinicId);
	//For User Board
	public ArrayList<UserBoardTodayBean> getUserBoardToday(String userId);
	public String user_board_today(String clinicId,String userId);
	public String user_board_monthly(String clinicId,String userId);
	public String user_board_weekly(String clinicId,String userId);
    /**
     * The int type travels with the search text, and this interface gives no meaning to its
     * values.
     */
    public String nut_FoodSearch(String search,int type);
    public String nut_UPCFoodSearch(String upcCode,int type);
    public String nut_FoodServing(String foodId,NT_FoodBean food);
    public String nut_FoodUpload(NT_FoodBean food);
    /**
     * Takes only the glass count and the date as Strings, with no userId or clinicId parameter.
     */
    public String nut_WaterUpload(String glasses,String date);
    public String nut_Search(String search);
    /**
     * This request uploads an image File together with its file name instead of only string fields.
     */
    public String nut_shareData(File imgSource,String fileName);
    public String discharge_content_check(String surgeryId, String userId,String surgeryDetailId,String type,String status);
    public String autoLoginForPN(String deviceType,String deviceToken,String userId);
    /**
     * Java tells the two edit_profile overloads apart by argument count alone, eleven Strings here
     * and twelve above.
     */
    public String edit_profile(String clinicId,String userId, String firstName, String lastName, String email,String phone,String startingWeight,String targetWeight, String surgeryDate, String surgeryType,String journey);	

	public String seminarEmail(String clinicId,String userId);

	/**
	 * Two Strings like seminarEmail, but a separate method, so each can send its request
	 * independently.
	 */
	public String seminarEmail_stlukes(String email,String date) ;
	public String sendFeedbackResources(String feedback);
	
	
}
