/*
 * Stores dated rows in WATER_TABLE, each with an id, twelve text columns w0 to w11 and a date, and
 * maps them to and from NT_WaterBean. addWater adds rows. getWater reads one row back by exact
 * date and getTotalWaterList reads them all. updateWaterTable and deleteWaterInfo change or remove
 * a row by id. The read methods build each bean from cursor columns 0 to 13 in table order (id
 * first, date last), which matches the bean constructor's argument order, and each method closes
 * the handle it is passed when it finishes normally.
 */
package com.aldalor.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberix.objModel.NT_WaterBean;

import java.util.ArrayList;

public class Table_Water {

    private static final String TABLE_WATER             = "WATER_TABLE";
    private static final String KEY_ID                  = "id";
    private static final String KEY_w0                  = "w0";
    private static final String KEY_w1                  = "w1";
    private static final String KEY_w2                  = "w2";
    private static final String KEY_w3                  = "w3";
    private static final String KEY_w4                  = "w4";
    private static final String KEY_w5                  = "w5";
    private static final String KEY_w6                  = "w6";
    private static final String KEY_w7                  = "w7";
    private static final String KEY_w8                  = "w8";
    private static final String KEY_w9                  = "w9";
    private static final String KEY_w10                  = "w10";
    private static final String KEY_w11                  = "w11";
    private static final String KEY_date                = "date";

    /**
     * Builds an instance without creating the table, for use against a database that already has
     * it.
     */
    Table_Water() {}

    /**
     * CREATE TABLE without IF NOT EXISTS fails if WATER_TABLE exists, so this is for first-time
     * schema creation only.
     */
    Table_Water(SQLiteDatabase db) {
        // id is INTEGER PRIMARY KEY, so SQLite assigns it when an insert omits it; the date is
        // plain TEXT, so lookups compare it as an exact string.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_WATER + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_w0  + " TEXT,"
                + KEY_w1  + " TEXT,"
                + KEY_w2  + " TEXT,"
                + KEY_w3  + " TEXT,"
                + KEY_w4  + " TEXT,"
                + KEY_w5  + " TEXT,"
                + KEY_w6  + " TEXT,"
                + KEY_w7  + " TEXT,"
                + KEY_w8  + " TEXT,"
                + KEY_w9  + " TEXT,"
                + KEY_w10 + " TEXT,"
                + KEY_w11 + " TEXT,"
                + KEY_date + " TEXT"
                + ")";
        db.execSQL(CREATE_CONTACTS_TABLE);

    }

    /**
     * The bean's id is not written; SQLite picks a new one, so a row's id is only known after it
     * is read back through getWater or getTotalWaterList.
     */
    public void addWater(SQLiteDatabase db, NT_WaterBean waterObj) {

        ContentValues values = new ContentValues();

        String w0Str = waterObj.getKEY_w0();
        String w1Str = waterObj.getKEY_w1();
        String w2Str = waterObj.getKEY_w2();
        String w3Str = waterObj.getKEY_w3();
        String w4Str = waterObj.getKEY_w4();
        String w5Str = waterObj.getKEY_w5();
        String w6Str = waterObj.getKEY_w6();
        String w7Str = waterObj.getKEY_w7();
        String w8Str = waterObj.getKEY_w8();
        String w9Str = waterObj.getKEY_w9();
        String w10Str = waterObj.getKEY_w10();
        String w11Str = waterObj.getKEY_w11();
        String dateStr = waterObj.getKEY_date();

        values.put(KEY_w0, w0Str);
        values.put(KEY_w1, w1Str);
        values.put(KEY_w2, w2Str);
        values.put(KEY_w3, w3Str);
        values.put(KEY_w4, w4Str);
        values.put(KEY_w5, w5Str);
        values.put(KEY_w6, w6Str);
        values.put(KEY_w7, w7Str);
        values.put(KEY_w8, w8Str);
        values.put(KEY_w9, w9Str);
        values.put(KEY_w10, w10Str);
        values.put(KEY_w11, w11Str);
        values.put(KEY_date, dateStr);

        // insert returns -1 on failure rather than throwing, and that result is ignored.
        db.insert(TABLE_WATER, null, values);
        db.close(); // Closing database connection

    }

    public NT_WaterBean getWater(SQLiteDatabase db, String strDate) {

        NT_WaterBean  calcObj = null;

        // The date is matched as exact text, so the caller must pass it in the same format
        // addWater stored it; a single differing character finds nothing.
        Cursor cursor = db.query(TABLE_WATER, new String[] { KEY_ID,
                        KEY_w0, KEY_w1, KEY_w2, KEY_w3, KEY_w4, KEY_w5,
                        KEY_w6, KEY_w7, KEY_w8, KEY_w9, KEY_w10, KEY_w11,
                        KEY_date}, KEY_date  + "=?",
                new String[] { strDate }, null, null, null, null);

        // With no match the method returns null; when several rows share the date, only the first
        // one returned is used.
        if (cursor != null && cursor.getCount() > 0 ){
            cursor.moveToFirst();
            // Indices follow the projection above: 0 is id, 1 to 12 are w0 to w11, and 13 is the
            // date.
            calcObj = new NT_WaterBean(cursor.getString(0),  cursor.getString(1),  cursor.getString(2),  cursor.getString(3),
                                       cursor.getString(4),  cursor.getString(5),  cursor.getString(6),  cursor.getString(7),
                                       cursor.getString(8),  cursor.getString(9),  cursor.getString(10), cursor.getString(11),
                                       cursor.getString(12), cursor.getString(13));
        }

        cursor.close();
        db.close(); // Closing database connection

        return  calcObj;
    }

    public ArrayList<NT_WaterBean> getTotalWaterList(SQLiteDatabase db){

        ArrayList<NT_WaterBean> contact_list = new ArrayList<>();

        try {
            // SELECT * yields columns in CREATE order, which lines up with the projection in
            // getWater, so the same index mapping holds; adding or reordering columns would shift
            // every index.
            String selectQuery = "SELECT "
                    + " * FROM "
                    + TABLE_WATER;

            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                do {
                    NT_WaterBean calcObj = new NT_WaterBean(cursor.getString(0),  cursor.getString(1),  cursor.getString(2),
                                                            cursor.getString(3),  cursor.getString(4),  cursor.getString(5),
                                                            cursor.getString(6),  cursor.getString(7),  cursor.getString(8),
                                                            cursor.getString(9),  cursor.getString(10), cursor.getString(11),
                                                            cursor.getString(12), cursor.getString(13));

                    contact_list.add(calcObj);

                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close(); // Closing database connection

        } catch (Exception e) {
            // On a failure the list keeps the rows read before it, possibly none, and is still
            // returned.
            Log.e("all_contact", "" + e);
        }
        return contact_list;
    }

    /**
     * Finds the row by the bean's item id and overwrites all twelve w columns and the date; if no
     * row has that id, nothing changes and no error is raised.
     */
    public void updateWaterTable(SQLiteDatabase db,NT_WaterBean waterObj){
        ContentValues values = new ContentValues();

        String item_id = waterObj.getKEY_itemID();

        String w0Str = waterObj.getKEY_w0();
        String w1Str = waterObj.getKEY_w1();
        String w2Str = waterObj.getKEY_w2();
        String w3Str = waterObj.getKEY_w3();
        String w4Str = waterObj.getKEY_w4();
        String w5Str = waterObj.getKEY_w5();
        String w6Str = waterObj.getKEY_w6();
        String w7Str = waterObj.getKEY_w7();
        String w8Str = waterObj.getKEY_w8();
        String w9Str = waterObj.getKEY_w9();
        String w10Str = waterObj.getKEY_w10();
        String w11Str = waterObj.getKEY_w11();
        String dateStr = waterObj.getKEY_date();

        values.put(KEY_w0, w0Str);
        values.put(KEY_w1, w1Str);
        values.put(KEY_w2, w2Str);
        values.put(KEY_w3, w3Str);
        values.put(KEY_w4, w4Str);
        values.put(KEY_w5, w5Str);
        values.put(KEY_w6, w6Str);
        values.put(KEY_w7, w7Str);
        values.put(KEY_w8, w8Str);
        values.put(KEY_w9, w9Str);
        values.put(KEY_w10, w10Str);
        values.put(KEY_w11, w11Str);
        values.put(KEY_date, dateStr);

        // updating row
        db.update(TABLE_WATER, values, KEY_ID + " = ?", new String[] { item_id });
        // Unlike the list and delete methods, nothing here catches an exception, so a failed
        // update reaches the caller.
        db.close();

    }

    /**
     * Only the bean's item id is used; its other fields play no part in the delete.
     */
    public void deleteWaterInfo(SQLiteDatabase db, NT_WaterBean ntWaterObj) {

        try {
            String selectQuery = "Delete FROM "
                    + TABLE_WATER + " where "
                    + KEY_ID + " = ?";

            // Deleting an id that has no row changes nothing and raises no error.
            db.execSQL(selectQuery, new Object[] { ntWaterObj.getKEY_itemID() });
            db.close(); // Closing database connection

        } catch (Exception e) {
            Log.e("all_contact", "" + e);
        }
    }



}
