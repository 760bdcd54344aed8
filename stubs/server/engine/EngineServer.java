package engine;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;

/**
 * Stand-in for the game's engine server, which can't be had here: a small working replacement of
 * what the app calls at /engine?type=..&op=get|check|stats. Per game type it keeps the combinations
 * of six numbers from 1 to 60 that it has handed out, numbered in the order given. The draw date is
 * the next Wednesday or Saturday at 20:00, Brasilia time. A malformed request gets 400, any other
 * path 404.
 *
 * Start it on its own with: java stubs/server/engine/EngineServer.java [port] (default 18089).
 */
public class EngineServer {
    static final int NUMBERS = 6;
    static final int MAX_NUMBER = 60;
    static final ZoneId DRAW_ZONE = ZoneId.of("America/Sao_Paulo");
    static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    private final Map<String, Map<String, Integer>> placedByType = new HashMap<>();
    private final Random random = new SecureRandom();
    private final HttpServer server;

    public EngineServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        EngineServer engine = new EngineServer(args.length > 0 ? Integer.parseInt(args[0]) : 18089);
        engine.start();
        System.out.println("engine server on port " + engine.server.getAddress().getPort());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            if (!"/engine".equals(exchange.getRequestURI().getPath())) {
                status = 404;
                body = "not found";
            } else {
                body = answer(parseQuery(exchange.getRequestURI().getRawQuery()));
            }
        } catch (IllegalArgumentException e) {
            status = 400;
            body = "bad request: " + e.getMessage();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", status == 200 ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        return params;
    }

    private synchronized String answer(Map<String, String> params) {
        String type = params.get("type");
        if (type == null || type.isEmpty()) {
            throw new IllegalArgumentException("no game type");
        }
        Map<String, Integer> placed = placedByType.computeIfAbsent(type, t -> new HashMap<>());
        String op = String.valueOf(params.get("op"));
        String gameDate = "\"gameDate\":\"" + nextDraw(ZonedDateTime.now(DRAW_ZONE)) + "\"";
        switch (op) {
            case "get": {
                int[] set;
                do {
                    set = randomCombination();
                } while (placed.containsKey(Arrays.toString(set)));
                int order = placed.size() + 1;
                placed.put(Arrays.toString(set), order);
                return "{\"order\":" + order + ",\"set\":" + Arrays.toString(set).replace(" ", "") + "," + gameDate + "}";
            }
            case "check": {
                Integer order = placed.get(Arrays.toString(readCombination(params)));
                return "{\"order\":" + (order == null ? 0 : order) + ",\"status\":\"" + (order == null ? "free" : "taken")
                        + "\"," + gameDate + "}";
            }
            case "stats":
                return "{\"placed\":" + placed.size() + ",\"total\":" + combinations(MAX_NUMBER, NUMBERS) + "," + gameDate + "}";
            default:
                throw new IllegalArgumentException("unknown op " + op);
        }
    }

    private int[] randomCombination() {
        TreeSet<Integer> numbers = new TreeSet<>();
        while (numbers.size() < NUMBERS) {
            numbers.add(1 + random.nextInt(MAX_NUMBER));
        }
        return numbers.stream().mapToInt(Integer::intValue).toArray();
    }

    /**
     * p0..p5: six distinct numbers from 1 to MAX_NUMBER, in any order; answered sorted.
     */
    private static int[] readCombination(Map<String, String> params) {
        TreeSet<Integer> numbers = new TreeSet<>();
        for (int i = 0; i < NUMBERS; i++) {
            int number;
            try {
                number = Integer.parseInt(String.valueOf(params.get("p" + i)));
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("p" + i + " is not a number");
            }
            if (number < 1 || number > MAX_NUMBER || !numbers.add(number)) {
                throw new IllegalArgumentException("p" + i + " out of range or repeated");
            }
        }
        return numbers.stream().mapToInt(Integer::intValue).toArray();
    }

    static long combinations(int n, int k) {
        long result = 1;
        for (int i = 1; i <= k; i++) {
            result = result * (n - k + i) / i;
        }
        return result;
    }

    /**
     * The first Wednesday or Saturday 20:00 after the given time, written in UTC.
     */
    static String nextDraw(ZonedDateTime now) {
        ZonedDateTime draw = now.withHour(20).withMinute(0).withSecond(0).withNano(0);
        while (!draw.isAfter(now) || (draw.getDayOfWeek() != DayOfWeek.WEDNESDAY && draw.getDayOfWeek() != DayOfWeek.SATURDAY)) {
            draw = draw.plusDays(1);
        }
        return DATE_FORMAT.format(draw.withZoneSameInstant(ZoneOffset.UTC));
    }
}
