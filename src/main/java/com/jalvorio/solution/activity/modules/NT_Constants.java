package com.jalvorio.solution.activity.modules;

/**
 * State the nutrition modules hand to one another when one opens another.
 */
public class NT_Constants {

	/** Day offset from today (0 = today) of the day on screen, shared by the day-based modules. */
	public static int S_F_F_currentDateCounter = 0;

	/** Which summary row opened the graph; one of GraphModule's T_*_Consumed names. */
	public static String Graph_Current_Type = "";

	/** The summary's day offset when the graph was opened. */
	public static int Graph_Current_Data_Counter = 0;

	/**
	 * The diary section food is being added to: "Breakfast", "Lunch", "Dinner", "Snacks" or
	 * "Water". It is the title of the food search and the type a logged food is stored with.
	 */
	public static String ADD_ENTRY_MODULE_TITLE = "Breakfast";

	/** Bar code text that FoodSearchModule.showPopUp shows. */
	public static String SCANNED_RESULT = "";
}
