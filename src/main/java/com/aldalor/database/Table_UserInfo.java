/*
 * Defines UserInfo_TABLE, which holds a user profile: name, phone and email, plus a daily average,
 * a monthly average and a goal for each of calories, carbs, fat, protein and fiber. The
 * constructor that takes a database creates the table. addUserInfo copies every field of an
 * NT_UserInfoBean into a new row, and deleteUserInfo empties the table. Both write methods close
 * the database handle they are given, so a caller needs a new handle afterwards.
 */
package com.aldalor.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberix.objModel.NT_UserInfoBean;

public class Table_UserInfo {

    private static final String TABLE_UserInfo  = "UserInfo_TABLE";
    private static final String KEY_ID                  = "id";
    private static final String KEY_User_Name           = "User_Name";
    private static final String KEY_User_Phone          = "User_Phone";
    private static final String KEY_User_Email          = "User_Email";

    /**
     * Each nutrient has three columns in the same order (daily average, monthly average, goal),
     * and both the CREATE statement and addUserInfo follow that order.
     */
    private static final String KEY_Avg_Daily_Calories  = "Avg_Daily_Calories";
    private static final String KEY_Avg_Month_Calories  = "Avg_Month_Calories";
    private static final String KEY_Calories_Goal       = "Calories_Goal";

    private static final String KEY_Avg_Daily_Carbs     = "Avg_Daily_Carbs";
    private static final String KEY_Avg_Month_Carbs     = "Avg_Month_Carbs";
    private static final String KEY_Carbs_Goal          = "Carbs_Goal";

    private static final String KEY_Avg_Daily_Fat       = "Avg_Daily_Fat";
    private static final String KEY_Avg_Month_Fat       = "Avg_Month_Fat";
    private static final String KEY_Fat_Goal            = "Fat_Goal";

    private static final String KEY_Avg_Daily_Protein   = "Avg_Daily_Protein";
    private static final String KEY_Avg_Month_Protein   = "Avg_Month_Protein";
    private static final String KEY_Protein_Goal       = "Protein_Goal";

    private static final String KEY_Avg_Daily_Fiber     = "Avg_Daily_Fiber";
    private static final String KEY_Avg_Month_Fiber     = "Avg_Month_Fiber";
    private static final String KEY_Fiber_Goal          = "Fiber_Goal";

    /**
     * Builds an instance without touching the database, for calling addUserInfo or deleteUserInfo
     * against a table that already exists.
     */
    Table_UserInfo() {}

    /**
     * CREATE TABLE without IF NOT EXISTS fails when the table exists, so this belongs only to
     * first-time schema creation.
     */
    Table_UserInfo(SQLiteDatabase db) {
        // All values, the numeric ones included, are TEXT, so any SQL comparison on them goes by
        // string order unless cast; id is INTEGER PRIMARY KEY, an alias of SQLite's rowid, and is
        // filled in automatically when an insert leaves it out.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_UserInfo + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_User_Name + " TEXT,"
                + KEY_User_Phone + " TEXT,"
                + KEY_User_Email + " TEXT,"
                + KEY_Avg_Daily_Calories + " TEXT,"
                + KEY_Avg_Month_Calories + " TEXT,"
                + KEY_Calories_Goal + " TEXT,"
                + KEY_Avg_Daily_Carbs + " TEXT,"
                + KEY_Avg_Month_Carbs + " TEXT,"
                + KEY_Carbs_Goal     + " TEXT,"
                + KEY_Avg_Daily_Fat  + " TEXT,"
                + KEY_Avg_Month_Fat  + " TEXT,"
                + KEY_Fat_Goal  + " TEXT,"
                + KEY_Avg_Daily_Protein + " TEXT,"
                + KEY_Avg_Month_Protein + " TEXT,"
                + KEY_Protein_Goal + " TEXT,"
                + KEY_Avg_Daily_Fiber + " TEXT,"
                + KEY_Avg_Month_Fiber + " TEXT,"
                + KEY_Fiber_Goal + " TEXT"
                + ")";
        db.execSQL(CREATE_CONTACTS_TABLE);

    }

    /**
     * Each call adds a row and never replaces an earlier one; the id is not put, so SQLite chooses
     * it, for example 3 when the highest existing id is 2.
     */
    public void addUserInfo(SQLiteDatabase db, NT_UserInfoBean userInfoObj ) {

        ContentValues values = new ContentValues();

        String user_name = userInfoObj.getKEY_User_Name();
        String user_phone = userInfoObj.getKEY_User_Phone();
        String user_email = userInfoObj.getKEY_User_Email();

        String Avg_Daily_Calories = userInfoObj.getKEY_Avg_Daily_Calories();
        String Avg_Month_Calories = userInfoObj.getKEY_Avg_Month_Calories();
        String Calories_Goal = userInfoObj.getKEY_Calories_Goal();

        String Avg_Daily_Carbs = userInfoObj.getKEY_Avg_Daily_Carbs();
        String Avg_Month_Carbs = userInfoObj.getKEY_Avg_Month_Carbs();
        String Carbs_Goal = userInfoObj.getKEY_Carbs_Goal();

        String Avg_Daily_Fat = userInfoObj.getKEY_Avg_Daily_Fat();
        String Avg_Month_Fat = userInfoObj.getKEY_Avg_Month_Fat();
        String Fat_Goal = userInfoObj.getKEY_Fat_Goal();

        String Avg_Daily_Protein = userInfoObj.getKEY_Avg_Daily_Protein();
        String Avg_Month_Protein = userInfoObj.getKEY_Avg_Month_Protein();
        String Protein_Goal = userInfoObj.getKEY_Protein_Goal();

        String Avg_Daily_Fiber = userInfoObj.getKEY_Avg_Daily_Fiber();
        String Avg_Month_Fiber = userInfoObj.getKEY_Avg_Month_Fiber();
        String Fiber_Goal = userInfoObj.getKEY_Fiber_Goal();


        // A null getter result is stored as SQL NULL rather than making the put fail.
        values.put(KEY_User_Name, user_name);
        values.put(KEY_User_Phone, user_phone);
        values.put(KEY_User_Email, user_email);

        values.put(KEY_Avg_Daily_Calories, Avg_Daily_Calories);
        values.put(KEY_Avg_Month_Calories, Avg_Month_Calories);
        values.put(KEY_Calories_Goal, Calories_Goal);

        values.put(KEY_Avg_Daily_Carbs, Avg_Daily_Carbs);
        values.put(KEY_Avg_Month_Carbs, Avg_Month_Carbs);
        values.put(KEY_Carbs_Goal, Carbs_Goal);

        values.put(KEY_Avg_Daily_Fat, Avg_Daily_Fat);
        values.put(KEY_Avg_Month_Fat, Avg_Month_Fat);
        values.put(KEY_Fat_Goal, Fat_Goal);

        values.put(KEY_Avg_Daily_Protein, Avg_Daily_Protein);
        values.put(KEY_Avg_Month_Protein, Avg_Month_Protein);
        values.put(KEY_Protein_Goal, Protein_Goal);

        values.put(KEY_Avg_Daily_Fiber, Avg_Daily_Fiber);
        values.put(KEY_Avg_Month_Fiber, Avg_Month_Fiber);
        values.put(KEY_Fiber_Goal, Fiber_Goal);

        // insert reports a failure by returning -1 instead of throwing, and that result is ignored
        // here, so the caller gets no sign of a failed write.
        db.insert(TABLE_UserInfo, null, values);
        db.close(); // Closing database connection

    }

    /**
     * Deletes all rows but keeps the table; since there is no AUTOINCREMENT, ids start again at 1
     * once the table is empty.
     */
    public void deleteUserInfo(SQLiteDatabase db) {

        try {
            String selectQuery = "Delete FROM "
                    + TABLE_UserInfo;

            db.execSQL(selectQuery);
            db.close(); // Closing database connection

        } catch (Exception e) {
            // Errors are logged and not passed on to the caller.
            Log.e("all_contact", "" + e);
        }
    }


}
