/*
 * Holds the report's values as strings fixed by one 19-argument constructor, with a getter for
 * each and no setters, so a changed value needs a new bean. For each of calories, carbs, fat,
 * protein and fiber it keeps three values in the same order: daily average, monthly average, goal.
 */
package com.selberix.objModel;

/**
 * The user's contact details with the daily and monthly nutrient averages and the goals, as text,
 * for the shared report. The row id (first argument) is given by the table, so it is not kept.
 */
public class NT_UserInfoBean
{
	/**
	 * Each field starts as "", but the constructor overwrites every field, so the "" defaults are
	 * never seen and a null argument comes back as null from its getter.
	 */
	private String KEY_User_Name = "";
	private String KEY_User_Phone = "";
	private String KEY_User_Email = "";
	private String KEY_Avg_Daily_Calories = "";
	private String KEY_Avg_Month_Calories = "";
	/**
	 * The goal sits beside its two averages, and all three are text, so finding how far an average
	 * is from its goal means parsing both first; "" fails that parse.
	 */
	private String KEY_Calories_Goal = "";
	private String KEY_Avg_Daily_Carbs = "";
	private String KEY_Avg_Month_Carbs = "";
	private String KEY_Carbs_Goal = "";
	private String KEY_Avg_Daily_Fat = "";
	private String KEY_Avg_Month_Fat = "";
	private String KEY_Fat_Goal = "";
	private String KEY_Avg_Daily_Protein = "";
	private String KEY_Avg_Month_Protein = "";
	private String KEY_Protein_Goal = "";
	private String KEY_Avg_Daily_Fiber = "";
	private String KEY_Avg_Month_Fiber = "";
	private String KEY_Fiber_Goal = "";

	public NT_UserInfoBean(String KEY_ID, String KEY_User_Name, String KEY_User_Phone, String KEY_User_Email,
			String KEY_Avg_Daily_Calories, String KEY_Avg_Month_Calories, String KEY_Calories_Goal,
			String KEY_Avg_Daily_Carbs, String KEY_Avg_Month_Carbs, String KEY_Carbs_Goal,
			String KEY_Avg_Daily_Fat, String KEY_Avg_Month_Fat, String KEY_Fat_Goal,
			String KEY_Avg_Daily_Protein, String KEY_Avg_Month_Protein, String KEY_Protein_Goal,
			String KEY_Avg_Daily_Fiber, String KEY_Avg_Month_Fiber, String KEY_Fiber_Goal)
	{
		this.KEY_User_Name = KEY_User_Name;
		this.KEY_User_Phone = KEY_User_Phone;
		this.KEY_User_Email = KEY_User_Email;
		// Arguments reach fields purely by position, and each triple runs daily, monthly, goal, so
		// passing a goal where a daily average belongs still compiles, but the value then comes
		// back from the wrong getter.
		this.KEY_Avg_Daily_Calories = KEY_Avg_Daily_Calories;
		this.KEY_Avg_Month_Calories = KEY_Avg_Month_Calories;
		this.KEY_Calories_Goal = KEY_Calories_Goal;
		this.KEY_Avg_Daily_Carbs = KEY_Avg_Daily_Carbs;
		this.KEY_Avg_Month_Carbs = KEY_Avg_Month_Carbs;
		this.KEY_Carbs_Goal = KEY_Carbs_Goal;
		this.KEY_Avg_Daily_Fat = KEY_Avg_Daily_Fat;
		this.KEY_Avg_Month_Fat = KEY_Avg_Month_Fat;
		this.KEY_Fat_Goal = KEY_Fat_Goal;
		this.KEY_Avg_Daily_Protein = KEY_Avg_Daily_Protein;
		this.KEY_Avg_Month_Protein = KEY_Avg_Month_Protein;
		this.KEY_Protein_Goal = KEY_Protein_Goal;
		this.KEY_Avg_Daily_Fiber = KEY_Avg_Daily_Fiber;
		this.KEY_Avg_Month_Fiber = KEY_Avg_Month_Fiber;
		this.KEY_Fiber_Goal = KEY_Fiber_Goal;
	}

	/**
	 * Name, phone and email come back exactly as passed, with no trimming or format check.
	 */
	public String getKEY_User_Name()
	{
		return KEY_User_Name;
	}

	public String getKEY_User_Phone()
	{
		return KEY_User_Phone;
	}

	public String getKEY_User_Email()
	{
		return KEY_User_Email;
	}

	public String getKEY_Avg_Daily_Calories()
	{
		return KEY_Avg_Daily_Calories;
	}

	public String getKEY_Avg_Month_Calories()
	{
		return KEY_Avg_Month_Calories;
	}

	public String getKEY_Calories_Goal()
	{
		return KEY_Calories_Goal;
	}

	public String getKEY_Avg_Daily_Carbs()
	{
		return KEY_Avg_Daily_Carbs;
	}

	public String getKEY_Avg_Month_Carbs()
	{
		return KEY_Avg_Month_Carbs;
	}

	public String getKEY_Carbs_Goal()
	{
		return KEY_Carbs_Goal;
	}

	public String getKEY_Avg_Daily_Fat()
	{
		return KEY_Avg_Daily_Fat;
	}

	public String getKEY_Avg_Month_Fat()
	{
		return KEY_Avg_Month_Fat;
	}

	public String getKEY_Fat_Goal()
	{
		return KEY_Fat_Goal;
	}

	public String getKEY_Avg_Daily_Protein()
	{
		return KEY_Avg_Daily_Protein;
	}

	public String getKEY_Avg_Month_Protein()
	{
		return KEY_Avg_Month_Protein;
	}

	public String getKEY_Protein_Goal()
	{
		return KEY_Protein_Goal;
	}

	public String getKEY_Avg_Daily_Fiber()
	{
		return KEY_Avg_Daily_Fiber;
	}

	public String getKEY_Avg_Month_Fiber()
	{
		return KEY_Avg_Month_Fiber;
	}

	public String getKEY_Fiber_Goal()
	{
		return KEY_Fiber_Goal;
	}

}
