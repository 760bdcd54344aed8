/*
 * Implements Connection with an OkHttp-backed HttpURLConnection. The connection opens on first
 * use: connect applies the stored headers, writes a form-encoded POST body when one is set, sets
 * the timeouts and then connects. getConnection returns that same connection afterwards.
 * getRedirectLocation reads the response and reports the final URL only when its host differs from
 * the requested one.
 */
package com.jalvidor.net.transport;

import com.squareup.okhttp.OkHttpClient;

import com.jalvidor.net.Connection;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Wrapper around HttpURLConnection.
 */
class UrlConnection implements Connection {

    private URL url;
    private HttpURLConnection connection;
    private String body;
    private Map headers = new HashMap();
    /**
     * Milliseconds for the read and connect timeouts; setTimeout must be called before the
     * connection opens for the new value to apply.
     */
    private int timeout = 30000;

    public UrlConnection(String url) throws MalformedURLException {
        this.url = new URL(url);
    }

    private void applyHeaders() throws IOException {
        for (Object headerName: headers.keySet()) {
            getConnection().setRequestProperty((String)headerName, (String)headers.get(headerName));
        }
    }

    private void writeBody() throws IOException {
        // Uses the field directly, so it must only run from connect after the field is set.
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.setRequestProperty("charset", "UTF-8");
        // The byte count of body, e.g. "a=1&b=2" gives 7.
        connection.setRequestProperty("Content-Length", "" + Integer.toString(body.getBytes().length));
        connection.setUseCaches (false);
        DataOutputStream writer = new DataOutputStream(connection.getOutputStream());
        writer.writeBytes(body);
        writer.flush();
        writer.close();
    }

    private HttpURLConnection getConnection() throws IOException {
        if(connection==null){
            connect();
        }
        return connection;
    }

    @Override
    public int getStatusCode() throws IOException {
        return getConnection().getResponseCode();
    }

    @Override
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public InputStream getContent() throws IOException {
        return getConnection().getInputStream();
    }

    @Override
    public void close() throws IOException {
        // If nothing has opened the connection yet, getConnection opens one before it is
        // disconnected.
        getConnection().disconnect();
    }

    @Override
    public String getRedirectLocation() {
        try {
            HttpURLConnection urlConnection = getConnection();
            // Reading the input stream forces the request; the host of getURL is then compared
            // with the requested host, and the same host or any IOException gives null.
            urlConnection.getInputStream();
            return !url.getHost().equals(urlConnection.getURL().getHost()) ? urlConnection.getURL().toString() : null;
        } catch (IOException ignore) {
            // ignored
        }
        return null;
    }

    public void connect() throws IOException {
        connection = new OkHttpClient().open(url);
        // An IllegalStateException here is ignored so that setup continues.
        try {
            connection.setUseCaches(false);
        }
        catch (IllegalStateException ignore){
            // ignored
        }
        applyHeaders();
        if(body != null) writeBody();
        applyTimeouts();
        connection.connect();
    }

    void applyTimeouts() {
        connection.setReadTimeout(getTimeout());
        connection.setConnectTimeout(getTimeout());
    }

    public int getTimeout() {
        return timeout;
    }

}
