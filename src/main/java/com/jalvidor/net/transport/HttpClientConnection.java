package com.jalvidor.net.transport;

import android.net.http.AndroidHttpClient;

import com.jalvidor.net.Connection;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Wrapper around org.apache.http.client.HttpClient, defaults to Android Http Client.
 */
class HttpClientConnection implements  Connection{

    private int timeout = 30000;
    private HttpUriRequest request;
    private HttpResponse response;
    /**
     * One client per connection. close() shuts it down, so each instance serves one request.
     */
    private final AndroidHttpClient client = AndroidHttpClient.newInstance("Mozilla/5.0");

    public HttpClientConnection(String url){
        request = new HttpGet(url);
    }

    private HttpUriRequest getRequest() {
        return request;
    }

    /**
     * The request runs once on first access, and later calls reuse the response, so timeout
     * changes after that have no effect.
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
        client.close();
    }

    @Override
    public String getRedirectLocation() {
        try {
            // An IOException while fetching the response is treated as no redirect.
            List<String> locationList = (List<String>) getHeaders().get("Location");
            if(locationList!=null && locationList.size() > 0) return locationList.get(0);

        } catch (IOException ignore) {
        }
        return null;
    }

    void applyParams() throws URISyntaxException {
        HttpParams httpParameters = new BasicHttpParams();
        // Timeouts go on the client's params. The request gets a fresh empty parameter set.
        HttpConnectionParams.setConnectionTimeout(client.getParams(), timeout);
        HttpConnectionParams.setSoTimeout(client.getParams(), timeout);
        request.setParams(httpParameters);
    }

    public Map getHeaders() throws IOException {
        Map<String, List<String>> headers = new HashMap<String, List<String>>();
        for (Header header : getResponse().getAllHeaders()){
            List<String> headerElements = new ArrayList<String>(header.getElements().length);
            for (HeaderElement element : header.getElements()) {
                headerElements.add(element.getName());
            }
            // A repeated header name overwrites the earlier entry, so only the last one is kept.
            headers.put(header.getName(), headerElements);
        }
        return headers;
    }
}
