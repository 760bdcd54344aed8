/*
 * Starts MainActivity once and checks its starting layout. The application must be an
 * AnalyticsApplication. The spinner must list Get, Check and Stats, matching the pager's three
 * pages, and open on Get with a GetFragment added. The ad fragment must be attached with its
 * banner loaded, and the toolbar must have a logo and the Recommend and About items.
 */
package com.jalvidor.martillo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.jalvidor.activity.AnalyticsApplication;
import com.jalvidor.martillo.ui.get.GetFragment;
import com.jalvidor.martilloBR.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appStartsOnGetWithSpinnerPagerBannerAndMenu() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AnalyticsApplication);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        assertEquals(3, activity.spinner.getCount());
        assertEquals("Get", activity.spinner.getItemAtPosition(0));
        assertEquals("Check", activity.spinner.getItemAtPosition(1));
        assertEquals("Stats", activity.spinner.getItemAtPosition(2));
        // The spinner and the pager must agree on the page count, because PageStateTest moves them
        // together by index.
        assertEquals(3, activity.viewPager.getAdapter().getCount());
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof GetFragment));

        Fragment ad = activity.getSupportFragmentManager().findFragmentById(R.id.adFragment);
        assertTrue(ad instanceof AdFragment && ad.isAdded());
        // The AdView in stubs shows "Test ad" only for a request built with at least one test
        // device, so this also checks that the ad fragment adds one and loads the ad.
        assertEquals("Test ad", ((TextView) ad.getView().findViewById(R.id.adView)).getText().toString());

        Toolbar toolbar = activity.findViewById(R.id.myToolbar);
        // A non-null logo is the only check on the toolbar image.
        assertNotNull(toolbar.getLogo());
        assertEquals("Recommend", toolbar.getMenu().findItem(R.id.actionRecommend).getTitle());
        assertEquals("About", toolbar.getMenu().findItem(R.id.actionAbout).getTitle());
    }
}
