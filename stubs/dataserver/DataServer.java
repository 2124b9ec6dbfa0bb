/*
 * Serves a config holding its own clock and a fixed heartbeat interval. It keeps the data field of
 * each uploaded row in events, and answers 400 and keeps none if any row lacks that field.
 */
package dataserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for a game's data server, not the real one: it serves getServerConfig.do (its own clock
 * and a heartbeat interval that is its setting) and takes batches of event rows on uploadData.do,
 * printing one line for each event. Listens on this machine only.
 * Usage: DataServer PORT [HEARTBEAT_SECONDS]
 */
public class DataServer {

    /** Every event received, in order. */
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        start(port, args.length > 1 ? Integer.parseInt(args[1]) : 30);
        System.out.println("data server stand-in on port " + port);
    }

    public static HttpServer start(int port, final int heartbeatInterval) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/dataserver/server/getServerConfig.do", exchange -> answer(exchange, 200,
                "{\"heartbeatInterval\":" + heartbeatInterval + ",\"serverTime\":" + System.currentTimeMillis() + "}"));
        server.createContext("/dataserver/server/uploadData.do", exchange -> {
            List<String> batch = new ArrayList<>();
            try {
                JSONArray rows = JSON.parseArray(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                for (int i = 0; i < rows.size(); i++) {
                    String data = rows.getJSONObject(i).getString("data");
                    if (data == null) {
                        throw new IllegalArgumentException("row " + i + " has no data");
                    }
                    batch.add(data);
                }
            } catch (RuntimeException e) {
                answer(exchange, 400, "not a batch of rows: " + e);
                return;
            }
            for (String data : batch) {
                System.out.println("event: " + data);
            }
            events.addAll(batch);
            answer(exchange, 200, "OK");
        });
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
