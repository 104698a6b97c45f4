/*
 * Holds one search result as four Strings: item id, item name, nf_date and a repeat count. Each is
 * stored exactly as passed to the only constructor and has a getter and a setter. The repeat count
 * is text, so callers must parse it before doing arithmetic with it.
 */
package com.selberix.objModel;

public class NT_SearchBean
{

	/**
	 * The empty-string initial values are always replaced by the constructor's arguments.
	 */
	private String item_id = "";
	private String item_name = "";
	private String nf_date = "";
	private String repeatCount = "";

	public NT_SearchBean(String item_id, String item_name, String nf_date, String repeatCount)
	{
		this.item_id = item_id;
		this.item_name = item_name;
		this.nf_date = nf_date;
		this.repeatCount = repeatCount;
	}

	public String getItem_id()
	{
		return item_id;
	}

	public void setItem_id(String item_id)
	{
		this.item_id = item_id;
	}

	public String getItem_name()
	{
		return item_name;
	}

	public void setItem_name(String item_name)
	{
		this.item_name = item_name;
	}

	public String getNf_date()
	{
		return nf_date;
	}

	public void setNf_date(String nf_date)
	{
		this.nf_date = nf_date;
	}

	public String getRepeatCount()
	{
		return repeatCount;
	}

	public void setRepeatCount(String repeatCount)
	{
		this.repeatCount = repeatCount;
	}

}
