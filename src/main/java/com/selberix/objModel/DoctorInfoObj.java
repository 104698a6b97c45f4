/*
 * Collects the doctor's name, image and title through setters alone; each setter overwrites its
 * field, and every field starts as null.
 */
package com.selberix.objModel;

/**
 * The clinic's doctor as read from the bariatric response.
 */
public class DoctorInfoObj
{
	private String first_name;
	private String last_name;
	private String image;
	private String title;

	public void setFirst_name(String first_name)
	{
		this.first_name = first_name;
	}

	public void setLast_name(String last_name)
	{
		this.last_name = last_name;
	}

	public void setImage(String image)
	{
		this.image = image;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

}
