package com.jalvidor.martillo.ui;

import android.support.v4.view.co;

class SpinnerPageListener extends co {
    final MainActivity activity;

    SpinnerPageListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int position) {
        // The pager page index doubles as the spinner position because both use the same titles.
        activity.spinner.setSelection(position);
    }
}
