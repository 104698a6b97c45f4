/*
 * Stores one day's twelve slots as fourteen strings set once by the constructor and read through
 * one getter each. There are no setters, so marking another glass means building a new bean.
 */
package com.selberix.objModel;

/**
 * One day of the water (or cookie) tracker: the row id, twelve slots holding "1" when that glass
 * was drunk and "0" when not, and the day ("yyyy-MM-dd").
 */
public class NT_WaterBean
{
	private String KEY_itemID = "";
	/**
	 * Slots are numbered from w0 to w11, so glass n of twelve, counting from one, sits in
	 * KEY_w(n-1); the third glass is KEY_w2.
	 */
	private String KEY_w0 = "";
	private String KEY_w1 = "";
	private String KEY_w2 = "";
	private String KEY_w3 = "";
	private String KEY_w4 = "";
	private String KEY_w5 = "";
	private String KEY_w6 = "";
	private String KEY_w7 = "";
	private String KEY_w8 = "";
	private String KEY_w9 = "";
	private String KEY_w10 = "";
	private String KEY_w11 = "";
	private String KEY_date = "";

	public NT_WaterBean(String KEY_itemID, String KEY_w0, String KEY_w1, String KEY_w2, String KEY_w3,
			String KEY_w4, String KEY_w5, String KEY_w6, String KEY_w7, String KEY_w8, String KEY_w9,
			String KEY_w10, String KEY_w11, String KEY_date)
	{
		// Values are stored as passed, with no check that a slot holds "1" or "0". A count of
		// drunk glasses comes from comparing each of the twelve slots with "1": slots reading 1,
		// 1, 0, 1 and eight "0" give 3.
		this.KEY_itemID = KEY_itemID;
		this.KEY_w0 = KEY_w0;
		this.KEY_w1 = KEY_w1;
		this.KEY_w2 = KEY_w2;
		this.KEY_w3 = KEY_w3;
		this.KEY_w4 = KEY_w4;
		this.KEY_w5 = KEY_w5;
		this.KEY_w6 = KEY_w6;
		this.KEY_w7 = KEY_w7;
		this.KEY_w8 = KEY_w8;
		this.KEY_w9 = KEY_w9;
		this.KEY_w10 = KEY_w10;
		this.KEY_w11 = KEY_w11;
		this.KEY_date = KEY_date;
	}

	public String getKEY_itemID()
	{
		return KEY_itemID;
	}

	public String getKEY_w0()
	{
		return KEY_w0;
	}

	public String getKEY_w1()
	{
		return KEY_w1;
	}

	public String getKEY_w2()
	{
		return KEY_w2;
	}

	public String getKEY_w3()
	{
		return KEY_w3;
	}

	public String getKEY_w4()
	{
		return KEY_w4;
	}

	public String getKEY_w5()
	{
		return KEY_w5;
	}

	public String getKEY_w6()
	{
		return KEY_w6;
	}

	public String getKEY_w7()
	{
		return KEY_w7;
	}

	public String getKEY_w8()
	{
		return KEY_w8;
	}

	public String getKEY_w9()
	{
		return KEY_w9;
	}

	public String getKEY_w10()
	{
		return KEY_w10;
	}

	public String getKEY_w11()
	{
		return KEY_w11;
	}

	public String getKEY_date()
	{
		return KEY_date;
	}

}
