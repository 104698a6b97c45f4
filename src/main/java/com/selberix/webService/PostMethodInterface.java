package com.selberix.webService;

import com.selberix.objModel.NT_FoodBean;
import com.selberix.objModel.UserBoardTodayBean;

import java.io.File;
import java.util.ArrayList;

/**
 * Sends each request and returns the raw response body as a String, which is then handed to the
 * matching ParseInterface method. Every argument is a positional String, so passing them in the
 * wrong order still compiles.
 */
public interface PostMethodInterface {
	
	public String registerUser(String firstName, String lastName, String email, String password,
			String phone, String birthDate, String gender, String height, String weight,String address, String zipCode,String deviceToken);
	public String requestPassword(String email,String deviceToken);
	public String DisCharge(String userId,String token,String surgeryId);
	public String allReadyExistgetUser(String email,String deviceToken,String password,String ref_id);
	public String bariatric(String userId);
	public String beforeAndAfter(String userId,String type);
	public String invitation(String userId,String message,String email);
	public String ditician(String userId);
	public String socialWorker(String userId,String message);
	public String appointment(String userId, String name,String phone,String email,String date,String extra,String message,String type);
	public String counselor(String userId,String message);
	public String contact_john(String email);
	/**
	 * This overload and the one on line 182 take the same fields in different orders. Check which
	 * overload is being called before reordering any arguments.
	 */
	public String edit_profile(String userId,String firstName, String lastName, String gender, String weight, String address,String zip,String email,String phone,String birthDate,String height,String extra);	
	public String mainMenu(String userId,String type);
	public String receips(String userId);
	public String weigh_me(String userId,String weight,String type);
	public String localNotification(String className,String levelTxt);
	public String calendar(String userId,String month);
	public String map(String className);
	public String dischargeNewPost(String path);
	public String preOfDietNewPost(String path);
	public String surdery_details(String userId,String surgeryId,String serviceURL,String modelMethod);
	public String surgeons(String surgeryId);
	public String myJourney(String userId);
	public String user_board(String userId,String page);
	public String supportGroup(String userId,String zipcode);
	public String supportGroupForAddloin(String userId,String groupId);

	public String graph_show(String userId,String type);
	public String leader_board_today(String type);
	public String leader_board_yesterday(String type);
	public String leader_board_weekly(String type);
	public String leader_board_monthly(String type);
	//For User Board
	public ArrayList<UserBoardTodayBean> getUserBoardToday(String userId);
	/**
	 * Here offset is a String, while the nutrition searches on lines 173 and 174 take an int.
	 */
	public String user_board_today(String userId,String offset);
	public String user_board_monthly(String userId,String offset);
	public String user_board_weekly(String userId,String offset);
    public String nut_FoodSearch(String search,int offset);
    public String nut_UPCFoodSearch(String upcCode,int offset);
    public String nut_FoodServing(String foodId,NT_FoodBean food);
    public String nut_FoodUpload(NT_FoodBean food);
    public String nut_WaterUpload(String userId,String water);
    public String nut_Search(String search);
    /**
     * This request uploads an image File together with its text instead of only string fields.
     */
    public String nut_shareData(File imgSource,String text);
    public String discharge_content_check(String surgeryId, String userId,String surgeryDetailId,String type,String status);
    public String autoLoginForPN(String token,String email,String userId);
    public String edit_profile(String userId,String firstName, String lastName, String email, String phone,String birthDate,String gender,String height, String weight, String address,String zip);	

	public String seminarEmail(String email,String date);

	/**
	 * Same parameters as seminarEmail, but a separate method, so each can send its request
	 * independently.
	 */
	public String seminarEmail_stlukes(String email,String date) ;
	public String sendFeedbackResources(String email);
	
	
}
