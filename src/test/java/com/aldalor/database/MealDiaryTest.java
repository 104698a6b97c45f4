/*
 * Checks the local meal diary under Robolectric. Foods are logged through DatabaseHandler as the
 * app screens do, then read back by day and meal and summed for a day and for the monthly graph. A
 * goal row is also updated in place.
 */
package com.aldalor.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selberix.objModel.NT_FoodBean;
import com.selberix.objModel.NT_GoalBean;
import com.selberix.util.AppUtility;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MealDiaryTest {

    /**
     * JUnit builds a new test object for each test, so each test gets its own handler, closed by
     * close after it.
     */
    private final DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());

    @After
    public void close() {
        db.close();
    }

    /** As the search screen builds a hit and the detail screen logs it. */
    private void log(String name, String calories, int dayOffset, String meal, String servings) {
        // Of these positional values the tests check the name, the calories, the unit "cup" and
        // the last value "4", read back as dietary fiber.
        NT_FoodBean food = new NT_FoodBean("", "id-" + name, name, "b1", "Brand", calories, "3", "1", "0", "0.5",
                "0.5", "10", "140", "27", "1", "5", "1", "cup", "40", "key", "rid", "", "", "", "", "1", "4");
        // Element [1] is the yyyy-MM-dd key, so dayOffset -1 files the food under yesterday.
        food.setNf_date(AppUtility.getCurrentDate(dayOffset)[1]);
        food.setNf_type(meal);
        food.setNf_totalItem(servings);
        db.addFood2(food, RuntimeEnvironment.getApplication());
    }

    @Test
    public void loggedMealIsReadBackForItsDayAndMeal() {
        log("Oatmeal", "150", 0, "Breakfast", "1.0");
        String today = AppUtility.getCurrentDate(0)[1];

        ArrayList<NT_FoodBean> breakfast = db.getMealObjList(today, "Breakfast");
        assertEquals(1, breakfast.size());
        NT_FoodBean meal = breakfast.get(0);
        assertEquals("Oatmeal", meal.getItem_name());
        assertEquals("150", meal.getNf_calories());
        assertEquals("1.0", meal.getNf_totalItem());
        assertEquals("cup", meal.getNf_serving_size_unit());
        assertEquals("4", meal.getNf_dietary_fiber());
        assertEquals("Oatmeal", db.getMealObjID("id-Oatmeal").getItem_name());

        db.deleteFoodInfo2(meal);
        assertTrue(db.getMealObjList(today, "Breakfast").isEmpty());
    }

    @Test
    public void totalsCountServingsAndKeepToTheirDayAndMeal() {
        log("Rice", "200", 0, "Lunch", "2.0");
        log("Apple", "95", 0, "Snacks", "1.0");
        log("Soup", "120", -1, "Lunch", "1.0");
        String today = AppUtility.getCurrentDate(0)[1];

        assertEquals(1, db.getMealObjList(today, "Lunch").size());
        assertTrue(db.getMealObjList(today, "Dinner").isEmpty());
        // 495 is 2 servings of 200 for the rice plus 95 for the apple; yesterday's 120 for the
        // soup is left out.
        assertEquals(495, db.getSummaryMealObj(today, "nf_calories"));
        int dayOfMonth = AppUtility.getCurrentDate();
        assertEquals(495, db.getGraphMealObj(0, dayOfMonth - 1, "nf_calories"));
        // With -1 as the first argument, the same day index gives 0.
        assertEquals(0, db.getGraphMealObj(-1, dayOfMonth - 1, "nf_calories"));
    }

    @Test
    public void goalUpdateChangesItsRowAndAddsNone() {
        Table_Goal goals = new Table_Goal();
        NT_GoalBean calories = goals.getGoalList(db.getWritableDatabase()).get(0);
        assertEquals(1, goals.updateGoalTable(db.getWritableDatabase(), new NT_GoalBean(calories.getItem_ID(), "Calories", "1800")));
        // Joined into one string so a single assert checks both the new value 1800 and that the
        // goal list still holds 7 rows.
        assertEquals("1800 7", db.getValues("Calories") + " " + goals.getGoalList(db.getWritableDatabase()).size());
    }
}
