/*
 * Declares parsers that each take a response body as a String and return an ArrayList, either of
 * String arrays or of model beans from com.selberix.objModel. Only the local notification parser
 * also needs an Android Context. The interface fixes the signatures only, and how each String is
 * read is left to its implementations.
 */
package com.selberix.webService;

import android.content.Context;

import com.selberix.objModel.Calendar_Bean;
import com.selberix.objModel.Contact_John_Bean;
import com.selberix.objModel.Ditician_Bean;
import com.selberix.objModel.Graph_Bean;
import com.selberix.objModel.LeaderBoardTodayBean;
import com.selberix.objModel.LocalEventBean;
import com.selberix.objModel.Map_Bean;
import com.selberix.objModel.MyJourney_bean;
import com.selberix.objModel.Surgeons_Bean;
import com.selberix.objModel.UserBoardTodayBean;

import java.util.ArrayList;

public interface ParseInterface {
	public ArrayList<String[]> getRegistrationModelParse(String data);
	public ArrayList<String[]> getDischargePaperModelParse(String data);
	public ArrayList<String[]> getBeforeAfterRes(String data);
	public ArrayList<String[]> getInvitationModelParse(String data);
	public ArrayList<String[]> getBariatricModelParse(String data);
	public ArrayList<String[]> getReceipsModelParse(String data);
	/**
	 * This method and getSocialWorkerModelParse both return Ditician_Bean lists, so the result
	 * type alone doesn't tell which response was parsed.
	 */
	public ArrayList<Ditician_Bean> getDiticianModelParse(String data);
	public ArrayList<Ditician_Bean> getSocialWorkerModelParse(String data);
	public ArrayList<String[]> getaddToJoin(String data);
	public ArrayList<String[]> getAppointmentModelParse(String data);
	public ArrayList<String[]> getMainMenuModelParse(String data);
	public ArrayList<String[]> getEditProfileModelParse(String data);
	public ArrayList<String[]> getWeighMeModelParse(String data);
	public ArrayList<LocalEventBean> getLocalNotificationParse(Context context,String data);
	public ArrayList<Calendar_Bean> getCalendarModelParse(String data);
	public ArrayList<String[]> getPreOpDietModelParse(String data);
	/**
	 * getSurgeonsModelParseSurgeons at the end also returns Surgeons_Bean lists from a String, so
	 * pick the one that matches the response in hand.
	 */
	public ArrayList<Surgeons_Bean> getSurgeonsModelParse(String data);
	public ArrayList<MyJourney_bean> getMyjourneyModelParse(String data);
	public ArrayList<Graph_Bean> getGraph(String data);
	public ArrayList<LeaderBoardTodayBean> getLeaderBoardToday(
			String data);
	public ArrayList<UserBoardTodayBean> getUserBoardToday(String data);
	public ArrayList<Contact_John_Bean> getContactJohnModelParse(String data);
	public ArrayList<Map_Bean> getMapModelParse(String data);
	public ArrayList<Surgeons_Bean> getSurgeonsModelParseSurgeons(String data);
}
