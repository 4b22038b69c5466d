/*
 * The constructor starts the server at once, url builds addresses from the port it was bound to,
 * and close stops it, so it fits a try-with-resources block.
 */
package com.calnorio.bossline;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/** The JDK's HTTP server on loopback, serving the given bytes at one path. */
public class WebServer implements AutoCloseable {
    private final HttpServer server;

    public WebServer(String path, byte[] body) throws IOException {
        // Port 0 lets the system pick a free port, which url reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(path, exchange -> {
            // A context also matches longer paths under it, so any other path gets 404 with no
            // body (length -1).
            boolean found = exchange.getRequestURI().getPath().equals(path);
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (found) {
                    out.write(body);
                }
            }
        });
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
