/*
 * Runs one request through a Connection and returns a Response instead of throwing. Any exception
 * from creating the connection, checking redirects or parsing becomes a Response with code -1, and
 * an opened connection is closed in every case. When redirects are disallowed, a reported location
 * is turned into an error.
 */
package com.jalvidor.net;

import com.jalvidor.net.transport.ConnectionFactory;

import java.io.IOException;

public class RequestExecutor {

    private final boolean allowRedirects;
    private ResponseParser responseParser;
    private ConnectionFactory connectionFactory;

    public RequestExecutor(boolean allowRedirects) {
        this.allowRedirects = allowRedirects;
    }

    /**
     * The parser and the factory are created on first use and then reused by later execute calls.
     */
    private ResponseParser getResponseParser() {
        if(responseParser==null) responseParser = new ResponseParser();
        return responseParser;
    }

    private ConnectionFactory getConnectionFactory() {
        if(connectionFactory==null) connectionFactory = new ConnectionFactory();
        return connectionFactory;
    }

    public Response execute(String url, int timeOut) {
        Connection connection  = null;
        Response response;
        try {
            connection = getConnectionFactory().create(url);
            connection.setTimeout(timeOut);
            checkRedirect(connection);
            response = getResponseParser().parse(connection);
        } catch (Exception e) {
            response = new Response(-1, null, e);
        }
        finally {
            if(connection!=null){
                // Errors from close are dropped so they cannot replace the response already built.
                try {
                    connection.close();
                } catch (IOException e) {
                }
            }
        }
        return response;
    }

    void checkRedirect(Connection connection) throws ErrorResponseException {
        String locationHeader;
        // getRedirectLocation is called only when redirects are disallowed, and its result becomes
        // the exception message.
        if(!allowRedirects && (locationHeader = connection.getRedirectLocation()) != null){
            throw new ErrorResponseException(locationHeader);
        }
    }
}
