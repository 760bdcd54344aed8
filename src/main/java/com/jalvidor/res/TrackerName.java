package com.jalvidor.res;

import com.jalvidor.martilloBR.R;

/**
 * The tracker's settings: the id of res/xml/analytics.xml.
 */
public final class TrackerName {
    public static final int analytics = R.xml.analytics;
}
