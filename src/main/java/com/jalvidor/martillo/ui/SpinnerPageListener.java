/*
 * Mirrors pager page changes onto the toolbar spinner by selecting the spinner item at the newly
 * selected page position.
 */
package com.jalvidor.martillo.ui;

import android.support.v4.view.ViewPager;

class SpinnerPageListener extends ViewPager.SimpleOnPageChangeListener {
    final MainActivity activity;

    SpinnerPageListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.spinner.setSelection(position);
    }
}
