/*
 * Holds one surgeon's profile strings and an int count, each written by its setter and returned
 * unchanged by its getter, with nothing validated.
 */
package com.selberix.objModel;

/**
 * One surgeon. length is the number of surgeons in the response and is what the gallery counts;
 * an empty bean has length 0 and null fields.
 */
public class Surgeons_Bean
{
	private String surgeon_id;
	private String image;
	private String name;
	private String title;
	private String business;
	private String phone_no;
	private String address;
	private String city;
	private String pin;
	private String email;
	private String about;
	/**
	 * The string fields start as null, but this int starts at 0, so a bean whose setLength was
	 * never called reports a count of 0.
	 */
	private int length;

	/**
	 * Stored as text, so comparing two ids needs equals, since == compares references.
	 */
	public void setSurgeon_id(String surgeon_id)
	{
		this.surgeon_id = surgeon_id;
	}

	public String getImage()
	{
		return image;
	}

	public void setImage(String image)
	{
		this.image = image;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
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

	public int getLength()
	{
		return length;
	}

	/**
	 * There is no range check, so a negative or stale count is stored as given. Each bean holds
	 * its own copy, so updating the count on one bean leaves the others unchanged.
	 */
	public void setLength(int length)
	{
		this.length = length;
	}

}
