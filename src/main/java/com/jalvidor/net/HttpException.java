/*
 * Checked exception for network failures. getMessage falls back to the code, so new
 * HttpException(404) reports "Error code:404" and the no-argument form reports "Error code:-1".
 */
package com.jalvidor.net;

public class HttpException extends Exception {

    private int errorCode = -1;

    public HttpException() {
    }

    public HttpException(String msg){
        super(msg);
    }

    public HttpException(int errorCode){
        this.errorCode = errorCode;
    }

    public HttpException(Throwable cause){
        super(cause);
    }

    @Override
    public String getMessage() {
        String msg = super.getMessage();
        return msg != null ? msg : "Error code:" + errorCode;
    }
}
