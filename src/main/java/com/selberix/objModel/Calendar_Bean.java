/*
 * Holds one event's text fields, filled one at a time through setters and read back through
 * getters. No field is checked or converted, so each getter returns exactly the last string set,
 * or null if its setter was never called.
 */
package com.selberix.objModel;

/**
 * One calendar event as parsed from the calendar response; length is the number of events in that
 * response.
 */
public class Calendar_Bean
{
	private String id;
	private String time;
	private String title;
	private String day;
	private String date;
	private String where;
	private String description;
	/**
	 * A primitive int, so it reads as 0 rather than null when setLength is never called.
	 */
	private int length;

	public void setId(String id)
	{
		this.id = id;
	}

	public void setTime(String time)
	{
		this.time = time;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setDay(String day)
	{
		this.day = day;
	}

	public void setDate(String date)
	{
		this.date = date;
	}

	public void setWhere(String where)
	{
		this.where = where;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public void setLength(int length)
	{
		this.length = length;
	}

	public String getId()
	{
		return id;
	}

	public String getTime()
	{
		return time;
	}

	public String getTitle()
	{
		return title;
	}

	public String getDay()
	{
		return day;
	}

	public String getDate()
	{
		return date;
	}

	public String getWhere()
	{
		return where;
	}

	public String getDescription()
	{
		return description;
	}
}
