/*
 * Checks that MainActivity's spinner and view pager always show the same page index, whichever of
 * the two changes. It also checks that recreating the activity keeps the page, and that a new
 * activity opens on the page a destroyed one showed.
 */
package com.jalvidor.martillo.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PageStateTest {

    static void idle() {
        // Runs the main-looper tasks that are due, where the listeners' changes to the other
        // control take effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void spinnerAndPagerFollowEachOtherAndRecreationKeepsThePage() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        activity.spinner.setSelection(2);
        idle();
        assertEquals(2, activity.viewPager.getCurrentItem());

        activity.viewPager.setCurrentItem(1);
        idle();
        assertEquals(1, activity.spinner.getSelectedItemPosition());

        // recreate saves instance state and builds a new activity from it, so controller.get() has
        // to be read again.
        controller.recreate();
        idle();
        activity = controller.get();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(1, activity.spinner.getSelectedItemPosition());
    }

    @Test
    public void freshStartShowsThePageStoredOnDestroy() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().spinner.setSelection(2);
        idle();
        // The second activity is built without any saved instance state, so page 2 can only come
        // from something the first activity stored while it was paused, stopped or destroyed.
        controller.pause().stop().destroy();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertEquals(2, activity.spinner.getSelectedItemPosition());
        assertEquals(2, activity.viewPager.getCurrentItem());
    }
}
