/*
 * Runs the JDK's HttpServer on a free localhost port with fixed replies, restarted for each test.
 * Against it the tests check RequestExecutor's statuses, failures and redirect rule, the legacy
 * ConnectionFactory and HttpClientConnection transport, and the date handling of the Gson that
 * JsonFetchTask provides. RequestExecutor's flag decides whether a redirect to another host is
 * followed (true) or refused (false).
 */
package com.jalvidor.net.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.jalvidor.martillo.data.StatsData;
import com.jalvidor.net.ErrorResponseException;
import com.jalvidor.net.RequestExecutor;
import com.jalvidor.net.Response;
import com.jalvidor.net2.JsonFetchTask;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Date;
import java.util.TimeZone;

/**
 * The HTTP layer against a local server: status codes, failures, redirects, the legacy transport
 * and JSON dates.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, read back through getAddress; a backlog of 0
        // means the system default.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        base = "http://localhost:" + server.getAddress().getPort();
        reply("/ok", 200, "hello");
        reply("/missing", 404, "no such page");
        reply("/json", 200, "{\"placed\":3,\"total\":10,\"gameDate\":\"2026-12-16T23:00:00.000Z\"}");
        String elsewhere = "http://127.0.0.1:" + server.getAddress().getPort() + "/ok?from=moved";
        server.createContext("/moved", exchange -> {
            exchange.getResponseHeaders().set("Location", elsewhere);
            // A length of -1 tells HttpServer that no body follows, and close ends the exchange
            // because no body stream was opened.
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        server.start();
    }

    private void reply(String path, int status, String body) {
        server.createContext(path, exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length sent is the UTF-8 byte count, and closing the body stream completes the
            // exchange.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void okGivesTheBodyAnotherStatusOnlyItsCode() {
        RequestExecutor executor = new RequestExecutor(false);
        Response ok = executor.execute(base + "/ok", 5000);
        assertEquals(200, ok.getStatusCode());
        assertEquals("hello", ok.getBody());
        assertNull(ok.getError());

        Response missing = executor.execute(base + "/missing", 5000);
        assertEquals(404, missing.getStatusCode());
        // A status other than 200 comes back with its code but without a body.
        assertNull(missing.getBody());
    }

    @Test
    public void failuresGiveMinusOneWithTheException() throws Exception {
        int closedPort;
        // The socket is closed at once and frees the port, so a connection to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Response refused = new RequestExecutor(true).execute("http://localhost:" + closedPort + "/ok", 5000);
        assertEquals(-1, refused.getStatusCode());
        assertNull(refused.getBody());
        assertTrue(String.valueOf(refused.getError()), refused.getError() instanceof ConnectException);

        // A string that is not a URL also gives -1, with whatever exception ended the request.
        Response malformed = new RequestExecutor(true).execute("no url", 5000);
        assertEquals(-1, malformed.getStatusCode());
        assertTrue(malformed.getError() != null);
    }

    @Test
    public void redirectToAnotherHostIsRefusedUnlessAllowed() {
        Response refused = new RequestExecutor(false).execute(base + "/moved", 5000);
        assertEquals(-1, refused.getStatusCode());
        assertTrue(refused.getError() instanceof ErrorResponseException);
        // A refused redirect is reported as an ErrorResponseException whose message is the
        // Location it pointed to.
        assertEquals("http://127.0.0.1:" + server.getAddress().getPort() + "/ok?from=moved", refused.getError().getMessage());

        Response followed = new RequestExecutor(true).execute(base + "/moved", 5000);
        assertEquals("hello", followed.getBody());
    }

    @Test
    public void legacyTransportReadsStatusBodyAndLocation() throws Exception {
        // For this address the factory gives a UrlConnection, while HttpClientConnection is tested
        // directly below.
        assertTrue(new ConnectionFactory().create(base + "/ok") instanceof UrlConnection);
        HttpClientConnection ok = new HttpClientConnection(base + "/ok");
        ok.setTimeout(5000);
        assertEquals(200, ok.getStatusCode());
        assertEquals("hello", new String(ok.getContent().readAllBytes(), StandardCharsets.UTF_8));
        assertNull(ok.getRedirectLocation());
        ok.close();

        HttpClientConnection moved = new HttpClientConnection(base + "/moved");
        // This connection does not follow the 302; it reports the status and exposes the Location
        // header.
        assertEquals(302, moved.getStatusCode());
        assertEquals("http://127.0.0.1:" + server.getAddress().getPort() + "/ok?from=moved", moved.getRedirectLocation());
        moved.close();
    }

    @Test
    public void jsonDatesAreReadAndWrittenAsUtc() {
        TimeZone before = TimeZone.getDefault();
        // The default time zone is switched away from UTC so that a date read or written in local
        // time would be off by hours; the finally block restores it.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Sao_Paulo"));
        try {
            Gson gson = new JsonFetchTask(StatsData.class).getGson();
            StatsData stats = gson.fromJson(new RequestExecutor(true).execute(base + "/json", 5000).getBody(), StatsData.class);
            assertEquals(3, stats.getPlaced());
            // 23:00Z must come back as that exact instant, whatever the default zone.
            assertEquals(Instant.parse("2026-12-16T23:00:00Z").toEpochMilli(), stats.getGameDate().getTime());
            // Writing the date again gives the same text, milliseconds and Z included.
            assertEquals("\"2026-12-16T23:00:00.000Z\"", gson.toJson(new Date(stats.getGameDate().getTime())));
        } finally {
            TimeZone.setDefault(before);
        }
    }
}
