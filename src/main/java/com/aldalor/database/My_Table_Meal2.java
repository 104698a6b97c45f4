package com.aldalor.database;

import android.database.sqlite.SQLiteDatabase;

import com.selberix.objModel.NT_FoodBean;

import java.util.ArrayList;

/**
 * "My Foods": the foods the user created, kept in a table of the same shape as the diary.
 */
public class My_Table_Meal2 extends Table_Meal2 {

    private static final String TABLE_MY_MEAL = "MY_MEAL_TABLE";

    My_Table_Meal2() {
        super(TABLE_MY_MEAL);
    }

    /**
     * Runs CREATE TABLE, which fails if the table already exists; the constructor without a
     * database only names the table.
     */
    My_Table_Meal2(SQLiteDatabase db) {
        super(db, TABLE_MY_MEAL);
    }

    /** Every food the user created, in the order they were added. */
    public ArrayList<NT_FoodBean> getMyFoodList(SQLiteDatabase db) {
        return getFoods(db, null, null, "id");
    }
}
