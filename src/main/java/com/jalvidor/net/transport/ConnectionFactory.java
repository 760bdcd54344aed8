/*
 * Chooses the transport by API level: HttpClient below FROYO (API 8) and HttpURLConnection
 * otherwise. Any constructor failure, such as a malformed URL, is wrapped in HttpException.
 */
package com.jalvidor.net.transport;

import android.os.Build;

import com.jalvidor.net.Connection;
import com.jalvidor.net.HttpException;

public class ConnectionFactory {

    public Connection create(String url) throws HttpException{
        try {
            return isLegacy() ? new HttpClientConnection(url) : new UrlConnection(url);
        } catch (Throwable cause) {
           throw new HttpException(cause);
        }
    }

    public boolean isLegacy() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO;
    }
}
