package com.jalvidor.martillo.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.ac;
import android.support.v4.app.u;

import com.jalvidor.martillo.ui.check.CheckFragment;
import com.jalvidor.martillo.ui.get.GetFragment;
import com.jalvidor.martillo.ui.stats.StatsFragment;

/**
 * A pager adapter that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class SectionsPagerAdapter extends ac {
    private final String[] titles;

    public SectionsPagerAdapter(u fm, String locale, String... titles) {
        super(fm);
        // The array is kept as passed, and its length sets the page count.
        this.titles = titles;
    }

    @Override
    public Fragment a(int position) {
        BaseDownloadFragment fragment = null;
        // Positions 0, 1 and 2 map to get, check and stats. Any other position yields null, so
        // titles must never have more than three entries.
        switch (position) {
            case 0:
                fragment = new GetFragment();
                break;
            case 1:
                fragment = new CheckFragment();
                break;
            case 2:
                fragment = new StatsFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int b() {
        // One page per section title.
        return titles.length;
    }
}
