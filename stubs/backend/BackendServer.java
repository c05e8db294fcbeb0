// Stand-in for the app's backend server (https://vpn-backend.example), on 127.0.0.1. It serves the
// DNS query log of a file (one query a line: an ISO-8601 time and a domain), blocks the domains of a
// block-list file (one a line) until they are whitelisted, and, being a licence server, refuses
// every VPN activation.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    private final HttpServer server;
    private final Path queryLog;
    private final Set<String> blockList;
    private final Set<String> whitelist = new HashSet<>();
    private final Gson gson = new Gson();

    public BackendServer(int port, Path queryLog, Path blockList) throws IOException {
        this.queryLog = queryLog;
        this.blockList = new HashSet<>();
        for (String line : Files.readAllLines(blockList)) {
            if (!line.trim().isEmpty()) this.blockList.add(line.trim());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/v1/vpn/create", this::create);
        server.createContext("/api/v1/dns/query-logs", this::queryLogs);
        server.createContext("/api/v1/dns/whitelist", this::whitelist);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private JsonObject body(HttpExchange exchange) throws IOException {
        JsonObject body = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        return body == null ? new JsonObject() : body;
    }

    private void create(HttpExchange exchange) throws IOException {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("error", body(exchange).has("key") ? "License key not accepted" : "No license key");
        send(exchange, answer);
    }

    private void queryLogs(HttpExchange exchange) throws IOException {
        Matcher days = Pattern.compile("(?:^|&)days=(\\d+)").matcher(String.valueOf(exchange.getRequestURI().getQuery()));
        Instant since = Instant.now().minus(days.find() ? Long.parseLong(days.group(1)) : 1, ChronoUnit.DAYS);
        List<Map<String, Object>> queries = new ArrayList<>();
        for (String line : Files.readAllLines(queryLog)) {
            String[] parts = line.trim().split("\\s+");
            if (parts.length < 2 || Instant.parse(parts[0]).isBefore(since)) continue;
            Map<String, Object> query = new LinkedHashMap<>();
            query.put("domain", parts[1]);
            synchronized (whitelist) {
                query.put("blocked", blockList.contains(parts[1]) && !whitelist.contains(parts[1]));
            }
            query.put("timestamp", parts[0]);
            queries.add(query);
        }
        send(exchange, Map.of("queries", queries));
    }

    private void whitelist(HttpExchange exchange) throws IOException {
        JsonObject body = body(exchange);
        String domain = body.has("domain") && !body.get("domain").isJsonNull() ? body.get("domain").getAsString().trim() : "";
        if (domain.isEmpty()) {
            send(exchange, Map.of("success", false, "error", "No domain given"));
            return;
        }
        synchronized (whitelist) {
            whitelist.add(domain);
        }
        send(exchange, Map.of("success", true));
    }

    private void send(HttpExchange exchange, Object answer) throws IOException {
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
