/*
 * Sets up a sliding side menu for the activities that extend it. On creation it hides the title
 * bar, sets the layout shown behind the content, puts a LeftMenuModule fragment into that layout,
 * and styles the menu's shadow, offset and fade. On a fresh start the fragment is created and
 * committed. After recreation the fragment manager has already restored it, so it is looked up by
 * container id instead of being added a second time.
 */
package com.jalvorio.solution.activity.slidemenu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.jalvorio.solution.activity.delegates.SlideMenuDelegate;
import com.jalvorio.solution.activity.modules.LeftMenuModule;
import com.selberix.main.R;

public abstract class BaseActivity extends SlidingFragmentActivity implements SlideMenuDelegate {

    protected ImageView toggleButton;
    protected View.OnClickListener toggleButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            toggle();
        }
    };
    protected Fragment attachedModule;
    protected LeftMenuModule mLeftMenuModule;
    protected FragmentManager mFragmentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title feature must be requested before super.onCreate and before any content view is
        // set, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setBehindContentView(R.layout.nut_home1);
        mFragmentManager = getSupportFragmentManager();

        if (savedInstanceState == null) {
            mLeftMenuModule = new LeftMenuModule();
            FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
            t.replace(R.id.fragmentController_1, mLeftMenuModule);
            t.commit();
        } else {
            mLeftMenuModule = (LeftMenuModule) this.getSupportFragmentManager()
                    .findFragmentById(R.id.fragmentController_1);
        }

        SlidingMenu sm = getSlidingMenu();
        sm.setShadowWidthRes(R.dimen.shadow_width);
        sm.setShadowDrawable(R.drawable.shadow);
        sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        sm.setFadeDegree(0.35f);
        sm.setTouchModeAbove(1);
    }
}
