package com.google.android.gms.a;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the analytics service's tracker (the service is not rebuilt here): it writes each
 * hit it is sent to the Android log, under the tag "Analytics", instead of sending it.
 */
public class m {
    public static final String LOG_TAG = "Analytics";
    private final String trackingId;

    m(String trackingId) {
        this.trackingId = trackingId;
    }

    public void a(Map<String, String> hit) {
        Log.i(LOG_TAG, trackingId + " " + hit);
    }
}
