package com.google.android.gms.a;

/**
 * Stand-in (the analytics service is not rebuilt here): turns an uncaught exception into the
 * description that the exception reporter {@link b} sends.
 */
public interface a_2 {
    String a(String threadName, Throwable throwable);
}
