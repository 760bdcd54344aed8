/*
 * Formats exceptions for Analytics as SDK level, message and full stack trace, e.g. "V:19,
 * Exception:boom, stack trace:..."; the name argument is ignored, so logException can pass null.
 */
package com.jalvidor.activity;

import android.os.Build;

import com.google.android.gms.analytics.ExceptionParser;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionFormatter implements ExceptionParser  {
    public static String getStackTrace(Throwable throwable) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer, true);
        throwable.printStackTrace(printWriter);
        return writer.getBuffer().toString();
    }
    @Override
    public String getDescription(String name, Throwable throwable) {
        return "V:" + Build.VERSION.SDK_INT + ", " + "Exception:" + throwable.getMessage() + ", stack trace:" + getStackTrace(throwable);
    }
}
