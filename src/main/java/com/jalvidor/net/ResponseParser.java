/*
 * Turns a Connection into a Response. Only status 200 has its body read, decoded with the platform
 * default charset; any other status, e.g. 404, gives that code with null data.
 */
package com.jalvidor.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

class ResponseParser {
    public Response parse(Connection connection) throws IOException {
        int responseCode = connection.getStatusCode();
        if(responseCode == HttpURLConnection.HTTP_OK){
            String data = new String(readFully(connection.getContent()));
            return new Response(responseCode, data);
        }
        else{
            return new Response(responseCode, null);
        }
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1; it does not close the stream.
     */
    byte[] readFully(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        byte[] buffer = new byte[1024];
        int length;

        while ((length = inputStream.read(buffer)) != -1) {
            byteArrayOutputStream.write(buffer, 0, length);
        }
        return byteArrayOutputStream.toByteArray();
    }
}
