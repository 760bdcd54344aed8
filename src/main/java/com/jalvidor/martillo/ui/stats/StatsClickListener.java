/*
 * A click starts a stats download on the fragment and records the press as an analytics event.
 */
package com.jalvidor.martillo.ui.stats;

import android.view.View;

class StatsClickListener implements View.OnClickListener {
    final StatsFragment fragment;
    StatsClickListener(StatsFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.startDownload();
        fragment.trackEvent(StatsFragment.TAG, "BUTTON", "STATS");
    }
}
