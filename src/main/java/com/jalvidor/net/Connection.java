/*
 * Transport-neutral HTTP connection used by RequestExecutor and ResponseParser; it has HttpClient
 * and HttpURLConnection implementations.
 */
package com.jalvidor.net;

import java.io.IOException;
import java.io.InputStream;

public interface Connection {
    InputStream getContent() throws IOException;

    int getStatusCode() throws IOException;

    void close() throws IOException;

    void setTimeout(int timeout);

    String getRedirectLocation();
}
