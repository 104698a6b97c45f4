/*
 * Carries one contact's profile as plain strings, set one field at a time by setters and returned
 * unchanged by the matching getters. Nothing is validated or trimmed, so a getter hands back
 * whatever text was last given, including an empty string.
 */
package com.selberix.objModel;

/**
 * The clinic contact person. Fields stay null until the parser sets them, so an empty bean
 * (added after a failed parse) has null fields.
 */
public class Contact_John_Bean
{
	private String image;
	private String first_name;
	/**
	 * Kept apart from first_name and last_name, and no method here joins or splits them, so
	 * setting one of the three leaves the other two untouched.
	 */
	private String name;
	private String last_name;
	private String title;
	private String business;
	/**
	 * Kept as a String, so formatting such as leading zeros or a plus sign stays exactly as given.
	 */
	private String phone_no;
	private String address;
	private String city;
	private String pin;
	private String email;
	private String about;
	/**
	 * A primitive int that starts at 0 and changes only through setLength.
	 */
	private int length;

	public String getImage()
	{
		return image;
	}

	public void setImage(String image)
	{
		this.image = image;
	}

	public String getFirst_name()
	{
		return first_name;
	}

	public void setFirst_name(String first_name)
	{
		this.first_name = first_name;
	}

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

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getBusiness()
	{
		return business;
	}

	public void setBusiness(String business)
	{
		this.business = business;
	}

	public String getPhone_no()
	{
		return phone_no;
	}

	public void setPhone_no(String phone_no)
	{
		this.phone_no = phone_no;
	}

	public String getAddress()
	{
		return address;
	}

	public void setAddress(String address)
	{
		this.address = address;
	}

	public String getCity()
	{
		return city;
	}

	public void setCity(String city)
	{
		this.city = city;
	}

	public String getPin()
	{
		return pin;
	}

	public void setPin(String pin)
	{
		this.pin = pin;
	}

	public String getEmail()
	{
		return email;
	}

	public void setEmail(String email)
	{
		this.email = email;
	}

	public String getAbout()
	{
		return about;
	}

	public void setAbout(String about)
	{
		this.about = about;
	}

	public void setLength(int length)
	{
		this.length = length;
	}

}
