/*
 * Holds one event in two forms: the eventDate and startTime strings, and separate date, day and
 * time strings, each set independently by its own setter. Nothing keeps the two forms in step, so
 * a caller that changes eventDate must also update date and day itself.
 */
package com.selberix.objModel;

/**
 * One clinic event from the monthly notification list. eventDate is "yyyy-MM-dd", startTime is
 * "hh:mm aa" and stage a comma separated list of journey stages.
 */
public class LocalEventBean
{
	private String id;
	private String description;
	private String title;
	private String type;
	private String eventDate;
	private String startTime;
	private String where;
	private String date;
	private String day;
	private String time;
	/**
	 * Kept as a single string and split by callers, so a stage name that itself contains a comma
	 * would be read as two stages.
	 */
	private String stage;

	public void setId(String id)
	{
		this.id = id;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getEventDate()
	{
		return eventDate;
	}

	public void setEventDate(String eventDate)
	{
		this.eventDate = eventDate;
	}

	public String getStartTime()
	{
		return startTime;
	}

	public void setStartTime(String startTime)
	{
		this.startTime = startTime;
	}

	public String getWhere()
	{
		return where;
	}

	public void setWhere(String where)
	{
		this.where = where;
	}

	public String getDate()
	{
		return date;
	}

	public void setDate(String date)
	{
		this.date = date;
	}

	public void setDay(String day)
	{
		this.day = day;
	}

	public String getTime()
	{
		return time;
	}

	public void setTime(String time)
	{
		this.time = time;
	}

	public String getStage()
	{
		return stage;
	}

	public void setStage(String stage)
	{
		this.stage = stage;
	}

}
