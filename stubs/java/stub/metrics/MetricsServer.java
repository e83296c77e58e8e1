/*
 * Stand-in for the health metrics server (it is not rebuilt here): a small HTTP server on the JDK's
 * com.sun.net.httpserver that keeps what it receives in memory. POST /metrics with
 * {"metrics": [...]} stores each entry and prints it; GET /metrics shows all stored entries.
 *
 * Run alone:  java -cp <classes and class path> stub.metrics.MetricsServer [port]
 */
package stub.metrics;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class MetricsServer {
    private final HttpServer server;
    private final JsonArray received = new JsonArray();

    private MetricsServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/metrics", this::handle);
        server.start();
    }

    /** Starts the server on the port (0 for a free one). */
    public static MetricsServer start(int port) throws IOException {
        return new MetricsServer(port);
    }

    public static void main(String[] args) throws IOException {
        MetricsServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8788);
        System.out.println("[metrics-server] listening on " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** All entries received so far, in order. */
    public synchronized JsonArray received() {
        return received.deepCopy();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject answer = new JsonObject();
        if ("POST".equals(exchange.getRequestMethod())) {
            try {
                JsonArray metrics = JsonParser.parseString(read(exchange.getRequestBody()))
                        .getAsJsonObject().getAsJsonArray("metrics");
                for (JsonElement entry : metrics) {
                    received.add(entry);
                    System.out.println("[metrics-server] received " + entry);
                }
                answer.addProperty("stored", metrics.size());
            } catch (RuntimeException e) {
                status = 400;
                answer.addProperty("error", "body must be {\"metrics\": [...]}");
            }
        } else {
            answer.add("metrics", received);
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
