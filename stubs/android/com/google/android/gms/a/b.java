package com.google.android.gms.a;

import android.content.Context;

/**
 * Stand-in for the analytics service's exception reporter (the service is not rebuilt here): on an
 * uncaught exception it sends a fatal exception hit with the parser's description, then hands the
 * exception to the handler it was given.
 */
public class b implements Thread.UncaughtExceptionHandler {
    private final m tracker;
    private final Thread.UncaughtExceptionHandler previous;
    private a_2 parser;

    public b(m tracker, Thread.UncaughtExceptionHandler previous, Context context) {
        this.tracker = tracker;
        this.previous = previous;
    }

    public void a(a_2 parser) {
        this.parser = parser;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        String description = parser != null ? parser.a(thread.getName(), throwable) : String.valueOf(throwable);
        tracker.a(new h().a(description).a(true).a());
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
