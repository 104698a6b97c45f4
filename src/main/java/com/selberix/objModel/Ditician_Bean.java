/*
 * Holds one entry's profile strings, each written by its setter and returned as is by its getter,
 * with no checks, so an unset field reads back as null. Unlike the contact bean it has no separate
 * name field, only first and last names.
 */
package com.selberix.objModel;

/**
 * A dietitian or counselor. Fields stay null until the parser sets them; lenght is the number of
 * entries in the response (spelled as the parser calls it).
 */
public class Ditician_Bean
{
	private String image;
	private String first_name;
	private String last_name;
	private String title;
	private String business;
	private String phone_no;
	private String address;
	private String city;
	private String pin;
	/**
	 * Stored exactly as given, with no format check, so callers must not assume it holds a valid
	 * address.
	 */
	private String email;
	private String about;
	/**
	 * Primitive, so it reads as 0 until setLenght runs; the setter uses the same spelling, so
	 * renaming the field means renaming the setter too.
	 */
	private int lenght;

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

	public void setLenght(int lenght)
	{
		this.lenght = lenght;
	}

}
