package com.jalvidor.activity;

import android.app.Application;

import com.jalvidor.res.TrackerName;
import com.google.android.gms.a.b;
import com.google.android.gms.a.c;
import com.google.android.gms.a.g;
import com.google.android.gms.a.h;
import com.google.android.gms.a.j;
import com.google.android.gms.a.m;

import java.util.Arrays;

/**
 * This class is supposed to track all exceptions and send them to Analytics.
 */
public class AnalyticsApplication extends Application {


    private m tracker;

    private ExceptionFormatter exceptionFormatter;

    private void preloadAsyncTask() {
        // Loads the AsyncTask class early
        try {
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {
            // ignored
        }
    }

    private m createTracker() {
        c analytics = c.a(getApplicationContext());
        analytics.d().a(3);
        return analytics.a(TrackerName.analytics);
    }

    /**
     * Relies on tracker and exceptionFormatter, which onCreate sets; calling this earlier throws
     * NullPointerException, as do sendTiming and sendEvent.
     */
    public void logException(Exception ex, String... metadata) {
        // Null or zero-length metadata adds no prefix; ("id", "7") adds "[id, 7]" before the
        // formatted exception.
        String details = "";

        if (metadata != null && metadata.length > 0) {
            details = Arrays.toString(metadata);
        }
        tracker.a(new h().a(details + exceptionFormatter.a(null, ex)).a(false).a());
    }

    public void sendTiming(String eventAction, long timing) {
        tracker.a(new j().a(eventAction).a(timing).a());
    }

    public void sendEvent(String category, String action, String label) {
        tracker.a(new g().a(category).b(action).c(label).a());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first in onCreate on the main thread, so AsyncTask's static setup happens there; a
        // load failure is ignored and startup goes on.
        preloadAsyncTask();
        tracker = createTracker();

        exceptionFormatter = new ExceptionFormatter();
        // The current default handler is read here, before setDefaultUncaughtExceptionHandler
        // below replaces it; reversed, this would read back exceptionHandler itself.
        b exceptionHandler = new b(tracker, Thread.getDefaultUncaughtExceptionHandler(), getApplicationContext());
        exceptionHandler.a(exceptionFormatter);

        Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
    }
}
