/*
 * Holds the values named itemID, totalCal, totalFat, totalcabs, totalWater, totalProtein, date and
 * totalSuger, all as Strings, with a getter and a setter for each. Each field starts with its own
 * key name as its value, such as "totalCal". The only constructor replaces all eight with its
 * arguments, so callers never see those initial values.
 */
package com.selberix.objModel;

public class NT_TotalCalcBean
{

	private String KEY_itemID = "itemID";
	private String KEY_totalCal = "totalCal";
	private String KEY_totalFat = "totalFat";
	private String KEY_totalcabs = "totalcabs";
	private String KEY_totalWater = "totalWater";
	private String KEY_totalProtein = "totalProtein";
	private String KEY_date = "date";
	private String KEY_totalSuger = "totalSuger";

	/**
	 * All eight arguments are Strings, so the compiler cannot catch swapped positions. date comes
	 * seventh and totalSuger last.
	 */
	public NT_TotalCalcBean(String KEY_itemID, String KEY_totalCal, String KEY_totalFat,
			String KEY_totalcabs, String KEY_totalWater, String KEY_totalProtein, String KEY_date,
			String KEY_totalSuger)
	{
		this.KEY_itemID = KEY_itemID;
		this.KEY_totalCal = KEY_totalCal;
		this.KEY_totalFat = KEY_totalFat;
		this.KEY_totalcabs = KEY_totalcabs;
		this.KEY_totalWater = KEY_totalWater;
		this.KEY_totalProtein = KEY_totalProtein;
		this.KEY_date = KEY_date;
		this.KEY_totalSuger = KEY_totalSuger;
	}

	public String getKEY_itemID()
	{
		return KEY_itemID;
	}

	/**
	 * The setters assign without a this. prefix because their parameters are spelled kEY_...,
	 * which differ in case from the fields and so do not hide them.
	 */
	public void setKEY_itemID(String kEY_itemID)
	{
		KEY_itemID = kEY_itemID;
	}

	public String getKEY_totalCal()
	{
		return KEY_totalCal;
	}

	public void setKEY_totalCal(String kEY_totalCal)
	{
		KEY_totalCal = kEY_totalCal;
	}

	public String getKEY_totalFat()
	{
		return KEY_totalFat;
	}

	public void setKEY_totalFat(String kEY_totalFat)
	{
		KEY_totalFat = kEY_totalFat;
	}

	public String getKEY_totalcabs()
	{
		return KEY_totalcabs;
	}

	public void setKEY_totalcabs(String kEY_totalcabs)
	{
		KEY_totalcabs = kEY_totalcabs;
	}

	public String getKEY_totalWater()
	{
		return KEY_totalWater;
	}

	public void setKEY_totalWater(String kEY_totalWater)
	{
		KEY_totalWater = kEY_totalWater;
	}

	public String getKEY_totalProtein()
	{
		return KEY_totalProtein;
	}

	public void setKEY_totalProtein(String kEY_totalProtein)
	{
		KEY_totalProtein = kEY_totalProtein;
	}

	public String getKEY_date()
	{
		return KEY_date;
	}

	public void setKEY_date(String kEY_date)
	{
		KEY_date = kEY_date;
	}

	public String getKEY_totalSuger()
	{
		return KEY_totalSuger;
	}

	public void setKEY_totalSuger(String kEY_totalSuger)
	{
		KEY_totalSuger = kEY_totalSuger;
	}

}
