/*
 * Application subclass that sets up a Google Analytics tracker at startup and sends uncaught
 * exceptions to it through an ExceptionReporter. That reporter wraps the default handler that was
 * installed before it. logException, sendTiming and sendEvent send hits through the same tracker,
 * and logException also uses the same formatter, so all three need onCreate to have run first.
 */
package com.jalvidor.activity;

import android.app.Application;

import com.jalvidor.martilloBR.R;
import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;

import java.util.Arrays;

/**
 * This class is supposed to track all exceptions and send them to Analytics.
 */
public class AnalyticsApplication extends Application {


    private Tracker tracker;

    private ExceptionFormatter exceptionFormatter;

    /**
     * Called from onCreate, on the main thread, so that Class.forName initializes AsyncTask there;
     * any failure is ignored.
     */
    private void preloadAsyncTask() {
        // Loads the AsyncTask class early
        try {
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {
            // ignored
        }
    }

    private Tracker createTracker() {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(getApplicationContext());
        analytics.getLogger().setLogLevel(Logger.LogLevel.ERROR);
        return analytics.newTracker(R.xml.analytics);
    }

    /**
     * Prefixes the description with the metadata, e.g. ("sync", "42") gives "[sync, 42]" followed
     * by the formatted exception; hits are always sent as non-fatal.
     */
    public void logException(Exception ex, String... metadata) {
        String details = "";

        if (metadata != null && metadata.length > 0) {
            details = Arrays.toString(metadata);
        }
        tracker.send(new HitBuilders.ExceptionBuilder().setDescription(details + exceptionFormatter.getDescription(null, ex)).setFatal(false).build());
    }

    public void sendTiming(String eventAction, long timing) {
        tracker.send(new HitBuilders.TimingBuilder().setVariable(eventAction).setValue(timing).build());
    }

    public void sendEvent(String category, String action, String label) {
        tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        preloadAsyncTask();
        tracker = createTracker();

        exceptionFormatter = new ExceptionFormatter();
        // Wrapping the current default handler means a crash is reported and then still passed on
        // to that handler.
        ExceptionReporter exceptionHandler = new ExceptionReporter(tracker, Thread.getDefaultUncaughtExceptionHandler(), getApplicationContext());
        exceptionHandler.setExceptionParser(exceptionFormatter);

        Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
    }
}
