/*
 * Holds one meal record as public fields with matching getters and setters, so callers may use
 * either. Every field except mealId is a String, including the month and both date-time values,
 * and nothing here parses or checks them. The nine-argument constructor sets every field, and the
 * eight-argument one leaves mealId at its int default of 0 until setMealId is called. The
 * no-argument constructor leaves all the Strings null.
 */
package com.selberix.objModel;

public class FoodListBean
{

	/**
	 * Integer key; it is 0 when the record is built with a constructor that takes no id.
	 */
	public int		mealId;
	public String	mealName;
	public String	mealContent;
	public String	mealPic;
	public String	mealUserId;
	public String	mealMonth;
	public String	mealDateTime;
	/**
	 * Kept apart from mealDateTime; both are stored exactly as passed.
	 */
	public String	mealSortDateTime;
	public String	mealSharePic;

	public FoodListBean()
	{

	}

	public FoodListBean(int mealId, String mealName, String mealContent, String mealPic,
			String mealUserId, String mealMonth, String mealDateTime, String mealSortDateTime,
			String mealSharePic)
	{
		this.mealId = mealId;
		this.mealName = mealName;
		this.mealContent = mealContent;
		this.mealPic = mealPic;
		this.mealUserId = mealUserId;
		this.mealMonth = mealMonth;
		this.mealDateTime = mealDateTime;
		this.mealSortDateTime = mealSortDateTime;
		this.mealSharePic = mealSharePic;
	}

	/**
	 * Used for records whose id is not yet known; mealId stays 0.
	 */
	public FoodListBean(String mealName, String mealContent, String mealPic, String mealUserId,
			String mealMonth, String mealDateTime, String mealSortDateTime, String mealSharePic)
	{
		this.mealName = mealName;
		this.mealContent = mealContent;
		this.mealPic = mealPic;
		this.mealUserId = mealUserId;
		this.mealMonth = mealMonth;
		this.mealDateTime = mealDateTime;
		this.mealSortDateTime = mealSortDateTime;
		this.mealSharePic = mealSharePic;
	}

	public int getMealId()
	{
		return mealId;
	}

	public void setMealId(int mealId)
	{
		this.mealId = mealId;
	}

	public String getMealName()
	{
		return mealName;
	}

	public void setMealName(String mealName)
	{
		this.mealName = mealName;
	}

	public String getMealContent()
	{
		return mealContent;
	}

	public void setMealContent(String mealContent)
	{
		this.mealContent = mealContent;
	}

	public String getMealPic()
	{
		return mealPic;
	}

	public void setMealPic(String mealPic)
	{
		this.mealPic = mealPic;
	}

	public String getMealUserId()
	{
		return mealUserId;
	}

	public void setMealUserId(String mealUserId)
	{
		this.mealUserId = mealUserId;
	}

	public String getMealMonth()
	{
		return mealMonth;
	}

	public void setMealMonth(String mealMonth)
	{
		this.mealMonth = mealMonth;
	}

	public String getMealDateTime()
	{
		return mealDateTime;
	}

	public void setMealDateTime(String mealDateTime)
	{
		this.mealDateTime = mealDateTime;
	}

	public String getMealSortDateTime()
	{
		return mealSortDateTime;
	}

	public void setMealSortDateTime(String mealSortDateTime)
	{
		this.mealSortDateTime = mealSortDateTime;
	}

	public String getMealSharePic()
	{
		return mealSharePic;
	}

	public void setMealSharePic(String mealSharePic)
	{
		this.mealSharePic = mealSharePic;
	}

}
