package com.jalvorio.solution.activity.delegates;

/**
 * Implemented by the activity that hosts the nutrition modules; the modules cast their activity
 * to it to switch the module on screen.
 */
public interface SlideMenuDelegate {

	/**
	 * Shows the module named menuName (one of NutritionTrackerHome's module names) and, when
	 * doToggle is true, toggles the slide menu as well.
	 */
	public void moveToFragment(String menuName, boolean doToggle);
}
