/*
 * Moves the activity's ViewPager to the spinner item the user picks and records that position
 * through selectTab; clearing the selection does nothing.
 */
package com.jalvidor.martillo.ui;

import android.view.View;
import android.widget.AdapterView;

class SpinnerItemListener implements AdapterView.OnItemSelectedListener {
    final MainActivity activity;

    SpinnerItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        activity.viewPager.setCurrentItem(position);
        activity.selectTab(position);
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }
}
