package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the analytics service's tracker (the service is not rebuilt here): it writes each
 * hit it is sent to the Android log, under the tag "Analytics", instead of sending it.
 */
public class Tracker {
    public static final String LOG_TAG = "Analytics";
    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void send(Map<String, String> hit) {
        Log.i(LOG_TAG, trackingId + " " + hit);
    }
}
