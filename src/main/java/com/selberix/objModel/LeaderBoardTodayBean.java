package com.selberix.objModel;

/**
 * One row of the step leaderboard. Fields stay null until set, so callers tell an empty bean by
 * getUsername() == null.
 */
public class LeaderBoardTodayBean
{
	/**
	 * Every field is a String that starts as null. A setter stores whatever it is given, including
	 * null, so a null username makes a filled row look empty.
	 */
	private String username;
	private String improve;
	/**
	 * step is text, so it has to be parsed before any row can be ranked or summed by it.
	 */
	private String step;
	private String image;
	private String last_sync;
	private String user_id;

	public String getUsername()
	{
		return username;
	}

	public void setUsername(String username)
	{
		this.username = username;
	}

	public String getImprove()
	{
		return improve;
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

	public String getImage()
	{
		return image;
	}

	public void setImage(String image)
	{
		this.image = image;
	}

	public String getLast_sync()
	{
		return last_sync;
	}

	public void setLast_sync(String last_sync)
	{
		this.last_sync = last_sync;
	}

	public String getUser_id()
	{
		return user_id;
	}

	public void setUser_id(String user_id)
	{
		this.user_id = user_id;
	}

}
