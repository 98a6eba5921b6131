package com.daltedex.testing;

import com.daltedex.usage.AbsUsageAssist;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Receives the usage uploads of a test on this machine. */
public class UsageServer {
    private final HttpServer server;
    private final BlockingQueue<String> bodies = new LinkedBlockingQueue<>();

    public UsageServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                bodies.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
    }

    public AbsUsageAssist assist() {
        final String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/usage";
        return new AbsUsageAssist() {
            @Override
            public String getUsageUrl() {
                return url;
            }
        };
    }

    /** The next upload's body, or null when none comes within two seconds. */
    public String take() throws InterruptedException {
        return bodies.poll(2, TimeUnit.SECONDS);
    }

    public void stop() {
        server.stop(0);
    }
}
