/*
 * Carries the user's profile as strings. Each field starts as the empty string and is replaced by
 * its setter, and the getters return the stored value unchanged, so a field that was never set
 * reads back as "" rather than null.
 */
package com.selberix.objModel;

/**
 * The user's profile as read from the myJourney response. Fields default to "" because screens call
 * toString() and equals() on them even when the parse failed and an empty bean was added.
 */
public class MyJourney_bean
{
	/**
	 * The "" default holds only until a setter runs: a setter given null stores null, and later
	 * calls on that field then fail.
	 */
	private String name = "";
	private String last_name = "";
	private String email = "";
	private String phone_no = "";
	/**
	 * Weights are held as text, so any arithmetic needs a parse by the caller, and "" fails a
	 * number parse such as Double.parseDouble. A caller must therefore check for "" before
	 * parsing.
	 */
	private String startWeight = "";
	private String endWeight = "";
	private String surgery_date = "";
	private String journey = "";
	private String current_weight = "";
	private String surgery_type = "";
	/**
	 * Held as text like the other fields, so comparing it with another id takes equals, not ==.
	 */
	private String locationId = "";

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getLast_name()
	{
		return last_name;
	}

	public void setLast_name(String last_name)
	{
		this.last_name = last_name;
	}

	public String getEmail()
	{
		return email;
	}

	public void setEmail(String email)
	{
		this.email = email;
	}

	public String getPhone_no()
	{
		return phone_no;
	}

	public void setPhone_no(String phone_no)
	{
		this.phone_no = phone_no;
	}

	public String getStartWeight()
	{
		return startWeight;
	}

	public void setStartWeight(String startWeight)
	{
		this.startWeight = startWeight;
	}

	public String getEndWeight()
	{
		return endWeight;
	}

	public void setEndWeight(String endWeight)
	{
		this.endWeight = endWeight;
	}

	public String getSurgery_date()
	{
		return surgery_date;
	}

	public void setSurgery_date(String surgery_date)
	{
		this.surgery_date = surgery_date;
	}

	public String getJourney()
	{
		return journey;
	}

	public void setJourney(String journey)
	{
		this.journey = journey;
	}

	public String getCurrent_weight()
	{
		return current_weight;
	}

	public void setCurrent_weight(String current_weight)
	{
		this.current_weight = current_weight;
	}

	public String getSurgery_type()
	{
		return surgery_type;
	}

	public void setSurgery_type(String surgery_type)
	{
		this.surgery_type = surgery_type;
	}

	public String getLocationId()
	{
		return locationId;
	}

	public void setLocationId(String locationId)
	{
		this.locationId = locationId;
	}

}
