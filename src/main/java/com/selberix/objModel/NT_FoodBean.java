/*
 * Holds one food's text fields, all set at once by a 27-argument positional constructor.
 * Afterwards only the day, meal and serving count can change, through their setters; every other
 * field keeps its constructor value and is read through its getter. The fields start as "", but
 * the constructor overwrites each field it keeps, so a null argument is stored as null.
 */
package com.selberix.objModel;

/**
 * One food: the search service's nutrition facts per serving (as text), and, once logged, the
 * local row id, the day ("yyyy-MM-dd"), the meal (Breakfast, Lunch, Dinner or Snacks) and the
 * number of servings eaten.
 */
public class NT_FoodBean
{
	private String id = "";
	private String item_id = "";
	private String item_name = "";
	/**
	 * brand_id and brand_name are separate values and nothing links them, so one can be set while
	 * the other is empty.
	 */
	private String brand_id = "";
	private String brand_name = "";
	private String nf_calories = "";
	private String nf_total_fat = "";
	private String nf_saturated_fat = "";
	private String nf_trans_fatty_acid = "";
	private String nf_polyunsaturated_fat = "";
	private String nf_monounsaturated_fat = "";
	private String nf_cholesterol = "";
	private String nf_sodium = "";
	private String nf_total_carbohydrate = "";
	private String nf_sugars = "";
	private String nf_protein = "";
	private String nf_serving_size_qty = "";
	private String nf_serving_size_unit = "";
	private String nf_serving_weight_grams = "";
	private String remote_db_key = "";
	private String remote_db_id = "";
	private String nf_date = "";
	private String nf_type = "";
	private String nf_totalItem = "";
	private String nf_dietary_fiber = "";

	/**
	 * Arguments 24 and 25 are passed "" by every caller and nothing reads them back, so they are
	 * not kept. Argument 26 is the number of servings; a food found by a search starts at "1".
	 */
	public NT_FoodBean(String id, String item_id, String item_name, String brand_id, String brand_name,
			String nf_calories, String nf_total_fat, String nf_saturated_fat,
			String nf_trans_fatty_acid, String nf_polyunsaturated_fat, String nf_monounsaturated_fat,
			String nf_cholesterol, String nf_sodium, String nf_total_carbohydrate, String nf_sugars,
			String nf_protein, String nf_serving_size_qty, String nf_serving_size_unit,
			String nf_serving_weight_grams, String remote_db_key, String remote_db_id,
			String nf_date, String nf_type, String unusedA, String unusedB, String nf_totalItem,
			String nf_dietary_fiber)
	{
		// Arguments are matched by position only and nearly all are String, so swapping two, such
		// as nf_sugars and nf_protein, still compiles but stores each value in the other's field.
		this.id = id;
		this.item_id = item_id;
		this.item_name = item_name;
		this.brand_id = brand_id;
		this.brand_name = brand_name;
		this.nf_calories = nf_calories;
		this.nf_total_fat = nf_total_fat;
		this.nf_saturated_fat = nf_saturated_fat;
		this.nf_trans_fatty_acid = nf_trans_fatty_acid;
		this.nf_polyunsaturated_fat = nf_polyunsaturated_fat;
		this.nf_monounsaturated_fat = nf_monounsaturated_fat;
		this.nf_cholesterol = nf_cholesterol;
		this.nf_sodium = nf_sodium;
		this.nf_total_carbohydrate = nf_total_carbohydrate;
		this.nf_sugars = nf_sugars;
		this.nf_protein = nf_protein;
		this.nf_serving_size_qty = nf_serving_size_qty;
		this.nf_serving_size_unit = nf_serving_size_unit;
		this.nf_serving_weight_grams = nf_serving_weight_grams;
		this.remote_db_key = remote_db_key;
		this.remote_db_id = remote_db_id;
		this.nf_date = nf_date;
		this.nf_type = nf_type;
		// Fiber is the last argument, after the serving count, not beside the other nutrients, so
		// a caller that lists nutrients in order must still put fiber at the very end.
		this.nf_totalItem = nf_totalItem;
		this.nf_dietary_fiber = nf_dietary_fiber;
	}

	public String getId()
	{
		return id;
	}

	public String getItem_id()
	{
		return item_id;
	}

	public String getItem_name()
	{
		return item_name;
	}

	public String getBrand_id()
	{
		return brand_id;
	}

	public String getBrand_name()
	{
		return brand_name;
	}

	public String getNf_calories()
	{
		return nf_calories;
	}

	public String getNf_total_fat()
	{
		return nf_total_fat;
	}

	public String getNf_saturated_fat()
	{
		return nf_saturated_fat;
	}

	public String getNf_trans_fatty_acid()
	{
		return nf_trans_fatty_acid;
	}

	public String getNf_polyunsaturated_fat()
	{
		return nf_polyunsaturated_fat;
	}

	public String getNf_monounsaturated_fat()
	{
		return nf_monounsaturated_fat;
	}

	public String getNf_cholesterol()
	{
		return nf_cholesterol;
	}

	public String getNf_sodium()
	{
		return nf_sodium;
	}

	public String getNf_total_carbohydrate()
	{
		return nf_total_carbohydrate;
	}

	public String getNf_sugars()
	{
		return nf_sugars;
	}

	public String getNf_protein()
	{
		return nf_protein;
	}

	public String getNf_serving_size_qty()
	{
		return nf_serving_size_qty;
	}

	public String getNf_serving_size_unit()
	{
		return nf_serving_size_unit;
	}

	public String getNf_serving_weight_grams()
	{
		return nf_serving_weight_grams;
	}

	/**
	 * remote_db_key and remote_db_id have getters but no setters, so they keep their constructor
	 * values for the life of the bean.
	 */
	public String getRemote_db_key()
	{
		return remote_db_key;
	}

	public String getRemote_db_id()
	{
		return remote_db_id;
	}

	public String getNf_date()
	{
		return nf_date;
	}

	/**
	 * Moves a logged food to another day without rebuilding the bean; the date form is not
	 * checked, so a malformed date is stored as given.
	 */
	public void setNf_date(String nf_date)
	{
		this.nf_date = nf_date;
	}

	public String getNf_type()
	{
		return nf_type;
	}

	/**
	 * Accepts any string: the meal name is not checked against a fixed set, so a misspelled meal
	 * is kept as is.
	 */
	public void setNf_type(String nf_type)
	{
		this.nf_type = nf_type;
	}

	public String getNf_totalItem()
	{
		return nf_totalItem;
	}

	/**
	 * Held as text, so a count such as "2" must be parsed before it can multiply a nutrient like
	 * nf_calories, and "" or any other non-number fails that parse.
	 */
	public void setNf_totalItem(String nf_totalItem)
	{
		this.nf_totalItem = nf_totalItem;
	}

	public String getNf_dietary_fiber()
	{
		return nf_dietary_fiber;
	}

}
