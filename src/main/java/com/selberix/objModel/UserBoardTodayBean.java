/*
 * Carries one step board entry as plain text: the user's name, picture, steps and step goal,
 * calories and calorie goal, weight, last sync time and an improve value. It only stores and
 * returns what it is given.
 */
package com.selberix.objModel;

/**
 * The user's own step board for one period. Fields stay null until set, and callers test them
 * against null before parsing numbers.
 */
public class UserBoardTodayBean
{
	private String username;
	private String improve;
	private String step;
	/**
	 * Kept as text like every count here, so a goal of "10000" stays a String until a caller
	 * parses it.
	 */
	private String stepgoal;
	private String userimage;
	/**
	 * The field keeps its underscore and the accessors follow it, so callers use getLast_sync and
	 * setLast_sync.
	 */
	private String last_sync;
	private String calories;
	private String caloriesgoal;
	private String weight;

	public String getUsername()
	{
		return username;
	}

	public void setUsername(String username)
	{
		this.username = username;
	}

	public void setImprove(String improve)
	{
		this.improve = improve;
	}

	public String getStep()
	{
		return step;
	}

	public void setStep(String step)
	{
		this.step = step;
	}

	public String getStepgoal()
	{
		return stepgoal;
	}

	public void setStepgoal(String stepgoal)
	{
		this.stepgoal = stepgoal;
	}

	public String getUserimage()
	{
		return userimage;
	}

	public void setUserimage(String userimage)
	{
		this.userimage = userimage;
	}

	public String getLast_sync()
	{
		return last_sync;
	}

	public void setLast_sync(String last_sync)
	{
		this.last_sync = last_sync;
	}

	public String getCalories()
	{
		return calories;
	}

	public void setCalories(String calories)
	{
		this.calories = calories;
	}

	public String getCaloriesgoal()
	{
		return caloriesgoal;
	}

	public void setCaloriesgoal(String caloriesgoal)
	{
		this.caloriesgoal = caloriesgoal;
	}

	public String getWeight()
	{
		return weight;
	}

	public void setWeight(String weight)
	{
		this.weight = weight;
	}

}
