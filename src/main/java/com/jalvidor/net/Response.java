package com.jalvidor.net;

/**
 * What RequestExecutor returns: the status code and, for 200, the body. A failed request has code
 * -1, no body and the exception that ended it.
 */
public class Response {
    private final int statusCode;
    private final String body;
    private final Exception error;

    public Response(int statusCode, String body) {
        this(statusCode, body, null);
    }

    public Response(int statusCode, String body, Exception error) {
        this.statusCode = statusCode;
        this.body = body;
        this.error = error;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        return body;
    }

    public Exception getError() {
        return error;
    }
}
