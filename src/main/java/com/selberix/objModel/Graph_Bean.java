package com.selberix.objModel;

/**
 * One weigh-in for the weight graph: the weight and its "yyyy-MM-dd" date (held as month). The
 * first bean of a parsed graph carries the start, target and current weights instead.
 */
public class Graph_Bean
{
	/**
	 * These three are filled only on the first bean and stay null on the rest.
	 */
	private String start_weight;
	private String target_weight;
	private String current_weight;
	/**
	 * weight and month stay null on the first bean.
	 */
	private String weight;
	private String month;

	public void setStart_weight(String start_weight)
	{
		this.start_weight = start_weight;
	}

	public void setTarget_weight(String target_weight)
	{
		this.target_weight = target_weight;
	}

	public void setCurrent_weight(String current_weight)
	{
		this.current_weight = current_weight;
	}

	public void setWeight(String weight)
	{
		this.weight = weight;
	}

	public void setMonth(String month)
	{
		this.month = month;
	}

}
