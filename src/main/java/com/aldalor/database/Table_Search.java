/*
 * Keeps a history of searched items in SEARCH_TABLE and counts how often each item id is searched
 * again. addSearchedFood calls isAlreadyInserted first. That check reads the stored count and
 * leaves the incremented value in the nf_repeatCount field, which the UPDATE step then writes
 * back, so both calls must run in that order on the same instance. getRecent lists every distinct
 * item id, getFrequent lists only ids whose count has reached 3, and deleteSearchFood drops an
 * item's rows. When they finish normally, the public methods close the database they use, so a
 * caller needs a fresh handle for each call.
 */
package com.aldalor.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberix.objModel.NT_SearchBean;

import java.util.ArrayList;

public class Table_Search {

    private static final String TABLE_FOOD            = "SEARCH_TABLE";
    private static final String KEY_ID                = "id";
    private static final String KEY_item_id           = "item_id";
    private static final String KEY_item_name         = "item_name";
    private static final String KEY_nf_date           = "nf_date";
    private static final String KEY_repeatCount       = "nf_repeatCount";
    /**
     * Carries the next repeat count from isAlreadyInserted to the UPDATE in addSearchedFood; it is
     * overwritten on each successful check and keeps its old value when no row matches.
     */
    private String nf_repeatCount;

    Table_Search() {}

    /**
     * CREATE TABLE has no IF NOT EXISTS, so this fails when SEARCH_TABLE already exists and
     * belongs only to first-time schema creation.
     */
    Table_Search(SQLiteDatabase db) {
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_FOOD + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KEY_item_id + " TEXT,"
                + KEY_item_name + " TEXT,"
                + KEY_nf_date       + " DATE,"
                + KEY_repeatCount   + " TEXT"
                + ")";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    public void addSearchedFood(DatabaseHandler dbHandler, NT_SearchBean searchObj) {

        ContentValues values = new ContentValues();

        String item_id = searchObj.getItem_id();
        String item_name = searchObj.getItem_name();
        String nf_date = searchObj.getNf_date();
        String repeatCount = searchObj.getRepeatCount();

        values.put(KEY_item_id, item_id);
        values.put(KEY_item_name, item_name);
        values.put(KEY_nf_date, nf_date);
        values.put(KEY_repeatCount, repeatCount);

        SQLiteDatabase db = dbHandler.getWritableDatabase();

        // An already searched item only gets its repeat count bumped
        if (isAlreadyInserted(item_id,db)){

            try {
                db = dbHandler.getWritableDatabase();
                String selectQuery = "UPDATE "
                        + TABLE_FOOD + " SET "
                        + KEY_repeatCount + " = ? where  "
                        + KEY_item_id + " = ?";

                // Example: a stored count of "2" makes the check return true and leave "3" in
                // nf_repeatCount, and this statement then writes "3" to every row with this item
                // id.
                db.execSQL(selectQuery, new Object[] { nf_repeatCount, item_id });
            } catch (Exception e){
                Log.e("all_contact", "" + e);
            }

        } else {
            // A first search is inserted with the bean's own repeat count as given; no starting
            // value is set here.
            db.insert(TABLE_FOOD, null, values);
        }

        db.close(); // Closing database connection

    }

    // Also stores the incremented repeat count of an existing row in nf_repeatCount
    private boolean isAlreadyInserted(String item_id, SQLiteDatabase db) {

        boolean isAlreadyExist = false;

        try {
            // DISTINCT folds rows for this id that share the same count, and only the first
            // returned row is read below.
            String selectQuery = "SELECT "
                    + "distinct " + KEY_repeatCount + " FROM "
                    + TABLE_FOOD + " WHERE "
                    + KEY_item_id + " = ?";

            Cursor cursor = db.rawQuery(selectQuery, new String[] { item_id });

            if(cursor.moveToFirst()){
                isAlreadyExist = true;
                nf_repeatCount = cursor.getString(0);
                // If the stored count is null or not a number, parseInt throws after the flag is
                // already set, so the item still counts as existing and nf_repeatCount keeps the
                // stored text unchanged.
                int repeatCount = Integer.parseInt(nf_repeatCount);
                nf_repeatCount = String.valueOf(repeatCount + 1);
            }
        } catch (Exception e) {
            Log.e("all_contact", "" + e);
        }

        // False when no row matches or when the query itself throws.
        return isAlreadyExist;
    }

    public ArrayList<String> getRecent(SQLiteDatabase db){

        ArrayList<String> searchBeamList = new ArrayList<>();

        try {
            // There is no ORDER BY, so the ids come back in whatever order SQLite yields them, not
            // by search date.
            String selectQuery = "SELECT "
                    + "distinct " + KEY_item_id + " FROM "
                    + TABLE_FOOD;

            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                do {
                    String itemIds = cursor.getString(0);
                    searchBeamList.add(itemIds);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close(); // Closing database connection
        } catch (Exception e) {
            // On a failure the list keeps the ids read before it, possibly none, and is still
            // returned.
            Log.e("all_contact", "" + e);
        }
        return searchBeamList;
    }

    public ArrayList<String> getFrequent(SQLiteDatabase db){

        ArrayList<String> searchBeamList = new ArrayList<>();

        try {
            // The column is TEXT, so the count is cast to a number before comparing; as text "10"
            // would sort below "3". Example: a count of "3" gets in after three searches.
            String selectQuery = "SELECT "
                    + "distinct " + KEY_item_id + " FROM "
                    + TABLE_FOOD
                    + " where CAST(" + KEY_repeatCount + " AS INTEGER) >= 3" ;

            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                do {
                    String itemIds = cursor.getString(0);
                    searchBeamList.add(itemIds);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close(); // Closing database connection
        } catch (Exception e) {
            Log.e("all_contact", "" + e);
        }
        return searchBeamList;
    }

    public void deleteSearchFood(SQLiteDatabase db, String itemId) {

        try {
            String selectQuery = "Delete FROM "
                    + TABLE_FOOD
                    + " where " + KEY_item_id + " = ?";
            // Removes every row with this item id, so the next addSearchedFood for it is treated
            // as a first search again.
            db.execSQL(selectQuery, new Object[] { itemId });

            db.close(); // Closing database connection
        } catch (Exception e) {
            Log.e("all_contact", "" + e);
        }
    }
}
