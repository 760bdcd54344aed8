package com.jalvidor.res;

import com.jalvidor.martilloBR.R;

/**
 * Layout ids that the about code reads, taken from the app's R.
 */
public final class LayoutIds {
    public static final int about_dialog_fragment = R.layout.about_dialog_fragment;
}
