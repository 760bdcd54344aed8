/*
 * Maps pager positions to new download fragments: 0 gives a GetFragment, 1 a CheckFragment and 2 a
 * StatsFragment, with the page count taken from the titles passed in.
 */
package com.jalvidor.martillo.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;

import com.jalvidor.martillo.ui.check.CheckFragment;
import com.jalvidor.martillo.ui.get.GetFragment;
import com.jalvidor.martillo.ui.stats.StatsFragment;

/**
 * A pager adapter that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {
    private final String[] titles;

    public SectionsPagerAdapter(FragmentManager fm, String locale, String... titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to 2 return null, so the titles array must hold three entries for
        // getCount and getItem to agree.
        BaseDownloadFragment fragment = null;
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
    public int getCount() {
        // One page per section title.
        return titles.length;
    }
}
