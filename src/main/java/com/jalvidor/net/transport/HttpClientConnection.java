/*
 * Implements Connection with an Apache DefaultHttpClient sending a GET. The request runs lazily:
 * the first call to getStatusCode, getContent or getRedirectLocation applies the timeout, user
 * agent and no-redirect settings, executes the request and caches the response. Because of this,
 * setTimeout only takes effect before that first call. With redirects turned off, a redirect reply
 * comes back unchanged and its Location header is visible to getRedirectLocation. close shuts down
 * the client's connection manager.
 */
package com.jalvidor.net.transport;

import com.jalvidor.net.Connection;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * Wrapper around org.apache.http.client.HttpClient, defaults to DefaultHttpClient, which Android
 * has from API 1, unlike AndroidHttpClient (API 8).
 */
class HttpClientConnection implements  Connection{

    /**
     * Milliseconds, used for both the connect and socket timeouts; it stays at 30 seconds unless
     * setTimeout is called first.
     */
    private int timeout = 30000;
    private HttpUriRequest request;
    private HttpResponse response;
    private final DefaultHttpClient client = new DefaultHttpClient();

    public HttpClientConnection(String url){
        request = new HttpGet(url);
    }

    private HttpUriRequest getRequest() {
        return request;
    }

    /**
     * A URISyntaxException is rethrown as IOException so callers only handle the interface's
     * exception type.
     */
    private HttpResponse getResponse() throws IOException {
        if (response == null){
            try {
                applyParams();
                response = client.execute(getRequest());
            } catch (URISyntaxException e) {
                throw new IOException(e.getMessage());
            }
        }
        return response;
    }

    @Override
    public int getStatusCode() throws IOException {
        return getResponse().getStatusLine().getStatusCode();
    }

    @Override
    public void setTimeout(int timeout) {
       this.timeout = timeout;
    }

    @Override
    public InputStream getContent() throws IOException {
        return getResponse().getEntity().getContent();
    }

    @Override
    public void close() {
        client.getConnectionManager().shutdown();
    }

    @Override
    public String getRedirectLocation() {
        try {
            // Any response with a Location header counts, whatever its status; an IOException
            // while executing gives null.
            List<String> locationList = (List<String>) getHeaders().get("Location");
            if(locationList!=null && locationList.size() > 0) return locationList.get(0);

        } catch (IOException ignore) {
        }
        return null;
    }

    void applyParams() throws URISyntaxException {
        HttpParams httpParameters = new BasicHttpParams();
        // Timeouts, user agent and no redirects go on the client's params. The request gets a
        // fresh empty parameter set.
        HttpProtocolParams.setUserAgent(client.getParams(), "Mozilla/5.0");
        HttpClientParams.setRedirecting(client.getParams(), false);
        HttpConnectionParams.setConnectionTimeout(client.getParams(), timeout);
        HttpConnectionParams.setSoTimeout(client.getParams(), timeout);
        request.setParams(httpParameters);
    }

    /**
     * Each header name maps to a one-element list; when a name repeats, the later value replaces
     * the earlier one.
     */
    public Map getHeaders() throws IOException {
        Map<String, List<String>> headers = new HashMap<String, List<String>>();
        for (Header header : getResponse().getAllHeaders()){
            List<String> headerElements = new ArrayList<String>(1);
            headerElements.add(header.getValue());
            headers.put(header.getName(), headerElements);
        }
        return headers;
    }
}
