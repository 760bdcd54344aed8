package com.google.android.gms.analytics;

/**
 * Stand-in (the analytics service is not rebuilt here): turns an uncaught exception into the
 * description that the {@link ExceptionReporter} sends.
 */
public interface ExceptionParser {
    String getDescription(String threadName, Throwable throwable);
}
