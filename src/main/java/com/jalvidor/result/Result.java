/*
 * Holds the outcome of an operation. The data constructor sets code 200 with no exception and
 * records a time. The error constructor keeps the code and the exception, with null data and a
 * time of 0.
 */
package com.jalvidor.result;

import java.net.HttpURLConnection;

public class Result {
    private final int code;
    private final Object data;
    private final Exception exception;

    private long time;

    public Result(Object data, long time) {
        this.data = data;
        this.code = HttpURLConnection.HTTP_OK;
        this.exception = null;
        this.time = time;
    }

    public Result(int code, Exception exception) {
        this.data = null;
        this.code = code;
        this.exception = exception;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public Exception getException() {
        return exception;
    }

    public long getTime() {
        return time;
    }
}
