package com.selberix.objModel;

/**
 * One clinic location for the map screen; latitude and longitude are decimal degrees as text.
 */
public class Map_Bean
{
	private String title;
	/**
	 * Kept as text. Double.parseDouble throws on null and on text that is not a number.
	 */
	private String latitude;
	private String longitude;
	private String address;

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getLatitude()
	{
		return latitude;
	}

	public void setLatitude(String latitude)
	{
		this.latitude = latitude;
	}

	public String getLongitude()
	{
		return longitude;
	}

	public void setLongitude(String longitude)
	{
		this.longitude = longitude;
	}

	public String getAddress()
	{
		return address;
	}

	public void setAddress(String address)
	{
		this.address = address;
	}

}
