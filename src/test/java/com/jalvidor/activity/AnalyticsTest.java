/*
 * Checks that AnalyticsApplication reports exceptions as analytics hits, reading them back from
 * the messages Robolectric's ShadowLog holds under the "Analytics" tag. A handled exception gives
 * a non-fatal hit, and an uncaught one after onCreate gives a fatal hit and still reaches the
 * handler that was installed earlier. EngineJobsTest reuses hits() to inspect the hits its pages
 * send.
 */
package com.jalvidor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    public static List<String> hits() {
        // Returns the message of each entry logged under "Analytics", in the order they were
        // logged, so index 0 is the oldest hit of the current test.
        return ShadowLog.getLogsForTag("Analytics").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void handledAndUncaughtExceptionsAreReportedAndCrashesHandedOn() throws Exception {
        AnalyticsApplication app = (AnalyticsApplication) RuntimeEnvironment.getApplication();
        IllegalStateException handled = new IllegalStateException("boom");
        app.logException(handled, "GET", "7");
        // The expected handled description is the bracketed arguments given to logException,
        // followed by the formatter's text for the exception.
        String description = "description=[GET, 7]" + new ExceptionFormatter().getDescription(null, handled) + ", fatal=false";
        assertTrue(hits().toString(), hits().get(0).contains(description));

        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        AtomicReference<Throwable> handedOn = new AtomicReference<>();
        try {
            // This handler is installed before onCreate, so the handler the app sets there
            // replaces it; the final assertions need the crash passed on to it. The finally block
            // puts the old default back for later tests.
            Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> handedOn.set(throwable));
            app.onCreate();
            Thread crashing = new Thread(() -> {
                throw new IllegalArgumentException("crash");
            });
            crashing.start();
            // The uncaught handler runs on the crashing thread before it ends, so after join the
            // hit and handedOn are both set.
            crashing.join();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals("crash", handedOn.get().getMessage());
        // The expected text is built with a null thread name while the crash had a real one, so
        // this holds only if the formatter's text ignores the thread name.
        String crash = "description=" + new ExceptionFormatter().getDescription(null, handedOn.get()) + ", fatal=true";
        assertTrue(hits().toString(), hits().get(1).contains(crash));
    }
}
