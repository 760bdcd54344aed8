/*
 * HttpException that RequestExecutor throws with a disallowed redirect location as its message.
 */
package com.jalvidor.net;

public class ErrorResponseException extends HttpException{
    public ErrorResponseException() {
    }
    public ErrorResponseException(String msg) {
        super(msg);
    }
}
