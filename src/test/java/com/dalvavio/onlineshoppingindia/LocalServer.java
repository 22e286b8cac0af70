package com.dalvavio.onlineshoppingindia;

import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * A service on localhost for the tests: answers every request with one status and body, and keeps
 * the path and query of each request.
 */
final class LocalServer implements AutoCloseable {

    /**
     * Written on the server's thread and read by the test, hence a concurrent list.
     */
    final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    LocalServer(int status, String body) throws IOException {
        // Port 0 takes any free port, and url reads it back.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // Recorded before the reply is sent, so a test that saw the answer also sees the
            // request.
            requests.add(exchange.getRequestURI().toString());
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            // The length is in bytes, not chars. A length of 0 would mean a chunked body.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    String url(String path) {
        return "http://localhost:" + server.getAddress().getPort() + path;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** Runs the main looper until the condition holds, as Volley delivers its answers there. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // There is a 15-second deadline. Each turn idles the looper, checks, then sleeps 20 ms so
        // Volley's network thread can progress.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            Screens.idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in time");
    }
}
