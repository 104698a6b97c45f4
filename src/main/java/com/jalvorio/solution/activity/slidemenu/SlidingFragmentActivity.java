package com.jalvorio.solution.activity.slidemenu;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * FragmentActivity whose window holds a SlidingMenu. setContentView fills the content that
 * slides, setBehindContentView fills the menu under it. Both are in the window's view tree, so
 * findViewById and fragment containers find views in either.
 */
public class SlidingFragmentActivity extends FragmentActivity {

    private SlidingMenu mSlidingMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSlidingMenu = new SlidingMenu(this);
        // super is called because this class's setContentView fills the sliding content; here the
        // SlidingMenu itself becomes the window's view.
        super.setContentView(mSlidingMenu);
    }

    /**
     * Inflates the layout as the sliding content, in place of any content set before.
     */
    @Override
    public void setContentView(int layoutResID) {
        // Requires onCreate to have run, since that is where mSlidingMenu is created.
        mSlidingMenu.getContent().removeAllViews();
        getLayoutInflater().inflate(layoutResID, mSlidingMenu.getContent(), true);
    }

    /**
     * Inflates the layout as the menu behind the content, in place of any menu set before.
     */
    public void setBehindContentView(int layoutResID) {
        // Requires onCreate to have run, like setContentView.
        mSlidingMenu.getMenu().removeAllViews();
        getLayoutInflater().inflate(layoutResID, mSlidingMenu.getMenu(), true);
    }

    public SlidingMenu getSlidingMenu() {
        return mSlidingMenu;
    }

    /**
     * Opens the menu when it is closed and closes it when it is open.
     */
    public void toggle() {
        mSlidingMenu.toggle();
    }
}
