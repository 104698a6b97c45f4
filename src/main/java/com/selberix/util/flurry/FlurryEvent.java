/*
 * Collects the event names as public static final String constants, so callers refer to a constant
 * and the exact text is kept in one place. Each is a compile-time constant, so Java copies the
 * value into every class that uses it: after a value changes, every such class must be recompiled.
 * The constants can also serve as switch case labels. Page-level names mostly end in
 * "Information", and detail views end in "Detail Information".
 */
package com.selberix.util.flurry;

public class FlurryEvent {
	public static final String BeforeAfterPage = "Before & After Information";
	public static final String DischargeInstructionsPage = "Discharge Instructions Information";
	public static final String MapPage = "Map Information";
	public static final String PeriOperativeDietPage = "Pre-Op Diet Information";
	public static final String AboutUsPage = "About Us Information";
	/**
	 * This value and RSVP_TO_SEMINARS below have no "Information" suffix, so don't assume that
	 * suffix when building or comparing names.
	 */
	public static final String Appointment_Requests = "Appointment Requests";
	public static final String Leaderboard_fitbit = "Leaderbaord Information";
	public static final String Log_exercise_page = "exercise log Information";
	public static final String Log_Water_page = "Water Log Information";
	public static final String Log_Weight_Page = "Weigh Me Information";
	public static final String Our_website = "Our Website Information";
	public static final String View_profile_page = "Our Team Profile Information";
	/**
	 * Weigh_me_chart_information further down holds a different value, "Chart" instead of "Graph",
	 * so the two names never match each other.
	 */
	public static final String Weigh_me_Graph_information = "Weigh Me Graph Information";
	/**
	 * Keep the double space and the leading space below as written; the logged name is
	 * matched character for character.
	 */
	public static final String exercise_page = "exercise  Information";
	public static final String make_entry_exercise_page = " Add Entry in exercise Information";

	public static final String Vitamins_SupplementsPage = "Vitamins & Supplements Information";
	public static final String WeightLossSurgeryPage = "Weight Loss Surgery Information";
	public static final String FoodLog_page="Food Log Information";
	public static final String Timeline_Page="Timeline Information";
	public static final String View_Faq="FAQ Detail Information";
	public static final String View_Our_Team="Our Team Information";
	public static final String View_Recipes="Recipes Detail Information";
	public static final String View_Vitamins_Supplements="Vitamins & Supplements Detail Information";
	
	
	
	
	
	
	/**
	 * These View constants name detail screens, and all but ViewMyJourney end in "Detail
	 * Information". That keeps each one distinct from its page-level counterpart above, for
	 * example ViewWeightLossSurgery versus WeightLossSurgeryPage.
	 */
	public static final String  ViewBeforeAfter= "Before And After Detail Information";
	public static final String  ViewDischargeInstructions= "Discharge Paperwork Detail Information";
	public static final String  ViewMyJourney= "My Journey Information";
	/**
	 * The value spells "Pre - Op" with spaces around the hyphen, while PeriOperativeDietPage uses
	 * "Pre-Op", so the two are different strings.
	 */
	public static final String  ViewPeriOperativeDiet= "Pre - Op Diet Detail Information";
	public static final String  ViewWeightLossSurgery=  "Weight Loss Surgery Detail Information";
	
	    public static final String Recipes_Page="Recipes Information";
	    public static final String Faq_Page="FAQ Information";
	    public static final String Weigh_me_chart_information="Weigh Me Chart Information";
	    public static final String Message_section="Message Information";
	    public static final String Invitation_section="Invitation Information";
	    public static final String Video_resouces="Exercise Videos Information";
	    /**
	     * The value begins with a space, like make_entry_exercise_page, and trimming it would give
	     * a different string.
	     */
	    public static final String Calender_View_Page=" Calender Information";
	    public static final String Step_chalng_info="Step Challenge Information";
	    public static final String RSVP_TO_SEMINARS="RSVP To Seminars";
	    public static final String Timeline_Add_Picture="Timeline Add Picture Information";
	    public static final String Share_with_friend_Page="Share With A Friend Information";
	    public static final String View_Ask_A_Dietitian="Ask A Dietitian Information";
	    public static final String Ask_A_Question_from_Dietitian="Ask A Question From Dietitian Information";
		
	/**
	 * This value ends in "Browse" rather than "Information".
	 */
	public static final String SUPPORT_GROUP_SECTION="Support Group Section Browse";
	public static final String CONSIDERING_SURGERY_INFO="Considering Surgery Information";
	public static final String ONLINE_SEMINAR_INFO="Online Seminar Information";
	public static final String PLEASE_CONATCT_ME="Please Contact Me Information";
	public static final String Click_Yes_to_Event="Click Yes Event Information";
	public static final String REQUEST_Appointment_Submit="Request Appointment Submit Information";
	
	public static final String Contact_Us="Contact Us Information";
	public static final String Contact_Us_Ask_me_question="Ask A Question Information";
	public static final String Click_Tick_Water_page="Add Water Information";
	public static final String Where_are_you_in_your_journey_Update_in_Timeline="Where are you in your journey Update in Timeline Information";
	public static final String Userboard_fitbit="User Board Information";
	public static final String List_FEEDBACK="Feedback Information";
	public static final String List_Procedureds="Procedures Information";
}
