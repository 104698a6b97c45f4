/*
 * Holds one goal entry as three Strings, an id, a key and a value. The only constructor sets all
 * three, and each can be changed through its own setter.
 */
package com.selberix.objModel;

public class NT_GoalBean
{
	/**
	 * The only constructor always overwrites these empty-string initial values, so a null argument
	 * stays null.
	 */
	private String item_ID = "";
	private String item_Key = "";
	private String item_Value = "";

	public NT_GoalBean(String item_ID, String item_Key, String item_Value)
	{
		this.item_ID = item_ID;
		this.item_Key = item_Key;
		this.item_Value = item_Value;
	}

	public String getItem_Key()
	{
		return item_Key;
	}

	public void setItem_Key(String item_Key)
	{
		this.item_Key = item_Key;
	}

	public String getItem_Value()
	{
		return item_Value;
	}

	public void setItem_Value(String item_Value)
	{
		this.item_Value = item_Value;
	}

	public String getItem_ID()
	{
		return item_ID;
	}

	public void setItem_ID(String item_ID)
	{
		this.item_ID = item_ID;
	}

}
