package com.google.android.gms.analytics;

/**
 * Stand-in for the analytics service's logger (the service is not rebuilt here).
 */
public class Logger {
    public static class LogLevel {
        public static final int ERROR = 3;
    }

    /**
     * Sets the log level; the stand-in's tracker writes every hit to the log whatever it is.
     */
    public void setLogLevel(int level) {
    }
}
