// Stand-in for the Lorrefen filter API; args: port, auth token, messages a player may send a minute, blocked words.
package stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.util.*;

public final class FilterApiStandIn {

    public static void main(String[] args) throws IOException {
        start(args);
    }

    public static HttpServer start(String... args) throws IOException {
        var counts = new HashMap<String, Integer>();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/v1/game/filter", exchange -> {
            Map<?, ?> request = new Gson().fromJson(new InputStreamReader(exchange.getRequestBody(), "UTF-8"), Map.class);
            Object answer = Map.of("blocked", false);
            for (String word : List.of(args).subList(3, args.length)) {
                if (request.get("message").toString().toLowerCase().contains(word.toLowerCase())) {
                    answer = Map.of("blocked", true, "blockedReason", "blocked word: " + word);
                }
            }
            if (!args[1].equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                answer = Map.of("error", true, "errorReason", "unauthorized");
            } else if (counts.merge(request.get("playerUUID") + "@" + System.currentTimeMillis() / 60000, 1, Integer::sum) > Integer.parseInt(args[2])) {
                answer = Map.of("error", true, "errorReason", "rate-limit");
            }
            byte[] body = new Gson().toJson(answer).getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }
}
