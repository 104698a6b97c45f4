package com.aldalor.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selberix.objModel.NT_FoodBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * The food diary: one row per logged food, with its nutrition facts per serving, the day
 * ("yyyy-MM-dd"), the meal and the number of servings. Totals are per serving times servings.
 * Unlike the older helpers, these methods leave the database open, because the diary screens
 * read it from background tasks while other calls run.
 */
public class Table_Meal2 {

    private static final String TABLE_MEAL            = "MEAL_TABLE";
    private static final String KEY_ID                = "id";
    private static final String KEY_item_id           = "item_id";
    private static final String KEY_nf_date           = "nf_date";
    private static final String KEY_nf_type           = "nf_type";
    private static final String KEY_nf_totalItem      = "nf_totalItem";

    /**
     * Every column, in the order of the NT_FoodBean constructor less its two unused arguments;
     * readFood depends on this order.
     */
    private static final String[] COLUMNS = { KEY_ID, KEY_item_id, "item_name", "brand_id", "brand_name",
            "nf_calories", "nf_total_fat", "nf_saturated_fat", "nf_trans_fatty_acid",
            "nf_polyunsaturated_fat", "nf_monounsaturated_fat", "nf_cholesterol", "nf_sodium",
            "nf_total_carbohydrate", "nf_sugars", "nf_protein", "nf_serving_size_qty",
            "nf_serving_size_unit", "nf_serving_weight_grams", "remote_db_key", "remote_db_id",
            KEY_nf_date, KEY_nf_type, KEY_nf_totalItem, "nf_dietary_fiber" };

    private final String mTable;

    Table_Meal2() {
        this(TABLE_MEAL);
    }

    Table_Meal2(SQLiteDatabase db) {
        this(db, TABLE_MEAL);
    }

    protected Table_Meal2(String table) {
        mTable = table;
    }

    protected Table_Meal2(SQLiteDatabase db, String table) {
        this(table);
        // Only id is typed INTEGER and every other column is TEXT, so the nutrient sums below cast
        // to REAL first.
        StringBuilder create = new StringBuilder("CREATE TABLE " + mTable + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT");
        for (int i = 1; i < COLUMNS.length; i++) {
            create.append(",").append(COLUMNS[i]).append(" TEXT");
        }
        db.execSQL(create.append(")").toString());
    }

    /** Inserts the food as a new row; its id is given by the table. */
    public void addFood(SQLiteDatabase db, NT_FoodBean f, Context context) {
        // Same order as COLUMNS from index 1: values[i] is paired with COLUMNS[i + 1], so id is
        // skipped and left to AUTOINCREMENT.
        String[] values = { f.getItem_id(), f.getItem_name(), f.getBrand_id(), f.getBrand_name(),
                f.getNf_calories(), f.getNf_total_fat(), f.getNf_saturated_fat(), f.getNf_trans_fatty_acid(),
                f.getNf_polyunsaturated_fat(), f.getNf_monounsaturated_fat(), f.getNf_cholesterol(),
                f.getNf_sodium(), f.getNf_total_carbohydrate(), f.getNf_sugars(), f.getNf_protein(),
                f.getNf_serving_size_qty(), f.getNf_serving_size_unit(), f.getNf_serving_weight_grams(),
                f.getRemote_db_key(), f.getRemote_db_id(), f.getNf_date(), f.getNf_type(),
                f.getNf_totalItem(), f.getNf_dietary_fiber() };
        ContentValues row = new ContentValues();
        for (int i = 0; i < values.length; i++) {
            row.put(COLUMNS[i + 1], values[i]);
        }
        db.insert(mTable, null, row);
    }

    /** The day's total of one nutrient column, rounded to a whole number. */
    public int getSummaryMealObj(SQLiteDatabase db, String date, String column) {
        // An aggregate always gives one row; when no row has the date, its value is NULL.
        Cursor cursor = db.rawQuery("SELECT " + total(column) + " FROM " + mTable + " WHERE " + KEY_nf_date + " = ?",
                new String[] { date });
        try {
            // Rounded to the nearest whole number. For example, 2 servings of 120.4 gives 240.8,
            // which returns 241.
            return cursor.moveToFirst() ? (int) Math.round(cursor.getDouble(0)) : 0;
        } finally {
            cursor.close();
        }
    }

    /** The foods logged for one meal of one day, oldest first. */
    public ArrayList<NT_FoodBean> getMealObjList(SQLiteDatabase db, String date, String type) {
        return getFoods(db, KEY_nf_date + " = ? AND " + KEY_nf_type + " = ?", new String[] { date, type }, KEY_ID);
    }

    /** The average daily total of one nutrient over every day that has a logged food. */
    public String getAverageInfoFields(SQLiteDatabase db, String fieldName) {
        return getDailyAverage(db, fieldName, "%");
    }

    /**
     * Every logged food, grouped by day (days in order), as the trend averages count days. The
     * averages add up the nutrients they show as they are, so those come as eaten: per serving
     * times servings.
     */
    public ArrayList<NT_FoodBean> getTrendsMealObjList(SQLiteDatabase db) {
        // A copy, so COLUMNS keeps the plain names for the other queries. Each expression replaces
        // the entry at the same index, so readFood still maps by position.
        String[] eaten = COLUMNS.clone();
        for (String nutrient : new String[] { "nf_calories", "nf_total_fat", "nf_total_carbohydrate", "nf_sugars",
                "nf_protein", "nf_dietary_fiber" }) {
            // For example, 150 calories per serving with nf_totalItem 2 comes back as 300 calories
            // for that row.
            eaten[Arrays.asList(COLUMNS).indexOf(nutrient)] = "CAST(" + nutrient + " AS REAL) * CAST("
                    + KEY_nf_totalItem + " AS REAL)";
        }
        return getFoods(db, eaten, null, null, KEY_nf_date + ", " + KEY_ID);
    }

    /** Like getAverageInfoFields, over the days of the current month only. */
    public String getAverageMonthInfoFields(SQLiteDatabase db, String fieldName) {
        // Year and two-digit month of today, the same form as the start of nf_date. Locale.US
        // keeps the digits ASCII so LIKE can match stored days.
        String month = String.format(Locale.US, "%tY-%<tm", Calendar.getInstance());
        return getDailyAverage(db, fieldName, month + "-%");
    }

    /**
     * One bar of the month graph: the total of the column on day dayCounter + 1 (the graph's slots
     * 0 to 30 are labelled 1 to 31) of the month monthCounter months from this one. A day the
     * month does not have gives 0.
     */
    public int getGraphMealObj(SQLiteDatabase db, int monthCounter, int dayCounter, String column) {
        Calendar month = Calendar.getInstance();
        // Moved to the 1st before adding months, so the add never has to clamp a day past the end
        // of a shorter month.
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, monthCounter);
        // The day comes from dayCounter and not from the Calendar. Slot 30 in a 30-day month
        // becomes day 31, which matches no row.
        String date = String.format(Locale.US, "%tY-%<tm-%02d", month, dayCounter + 1);
        return getSummaryMealObj(db, date, column);
    }

    /** Deletes the row with the food's id. */
    public void deleteFoodInfo(SQLiteDatabase db, NT_FoodBean f) {
        db.delete(mTable, KEY_ID + " = ?", new String[] { f.getId() });
    }

    /** The latest row logged for the search service's item id, or null if there is none. */
    public NT_FoodBean getMealObjID(SQLiteDatabase db, String itemId) {
        // Newest id first, so element 0 is the latest row logged for the item.
        ArrayList<NT_FoodBean> foods = getFoods(db, KEY_item_id + " = ?", new String[] { itemId }, KEY_ID + " DESC");
        return foods.isEmpty() ? null : foods.get(0);
    }

    protected ArrayList<NT_FoodBean> getFoods(SQLiteDatabase db, String where, String[] args, String orderBy) {
        return getFoods(db, COLUMNS, where, args, orderBy);
    }

    private ArrayList<NT_FoodBean> getFoods(SQLiteDatabase db, String[] columns, String where, String[] args, String orderBy) {
        ArrayList<NT_FoodBean> foods = new ArrayList<>();
        // The columns may be SQL expressions. readFood reads them by position, so their order must
        // stay that of COLUMNS.
        Cursor cursor = db.query(mTable, columns, where, args, null, null, orderBy);
        while (cursor.moveToNext()) {
            foods.add(readFood(cursor));
        }
        cursor.close();
        return foods;
    }

    private static NT_FoodBean readFood(Cursor c) {
        // Indexes 0 to 22 fill the first 23 arguments and the two "" fill the unused ones.
        // nf_totalItem and nf_dietary_fiber come from 23 and 24.
        return new NT_FoodBean(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                c.getString(5), c.getString(6), c.getString(7), c.getString(8), c.getString(9), c.getString(10),
                c.getString(11), c.getString(12), c.getString(13), c.getString(14), c.getString(15),
                c.getString(16), c.getString(17), c.getString(18), c.getString(19), c.getString(20),
                c.getString(21), c.getString(22), "", "", c.getString(23), c.getString(24));
    }

    /** SQL for the sum of a nutrient column over the selected rows, each times its servings. */
    private static String total(String column) {
        // CAST is needed because the columns are TEXT. Text that is not a number, such as "null",
        // casts to 0, and SQL NULL values are skipped by SUM.
        return "SUM(CAST(" + column + " AS REAL) * CAST(" + KEY_nf_totalItem + " AS REAL))";
    }

    /** Total of the column over the days matching datePattern (LIKE), divided by the number of those days. */
    private String getDailyAverage(SQLiteDatabase db, String column, String datePattern) {
        // The average is taken over days with at least one food, not over calendar days. With no
        // matching rows, COUNT is 0, and SQLite gives NULL for division by zero.
        Cursor cursor = db.rawQuery("SELECT " + total(column) + " / COUNT(DISTINCT " + KEY_nf_date + ") FROM "
                + mTable + " WHERE " + KEY_nf_date + " LIKE ?", new String[] { datePattern });
        try {
            // Truncated, not rounded as in getSummaryMealObj. For example, 4000 over 3 days is
            // 1333.33, shown as "1333".
            return cursor.moveToFirst() ? "" + (int) cursor.getDouble(0) : "0";
        } finally {
            cursor.close();
        }
    }
}
