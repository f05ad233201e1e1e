// Replacement for the maker's record server (not available): keeps uploaded overtime and hourly records per
// user in memory and returns them by span. Start: java -cp <app classes>:<gson jar> server.RecordServer [port]
// (default 8731, the app's default "server_url" http://localhost:8731/).
//   POST /overtime?user=U  body: an Overtime as JSON, date "yyyy-MM-dd"; kept by date+type (a newer one replaces it)
//   POST /hourly?user=U    body: an HourlyWorkBean as JSON, time "yyyy-MM-dd HH:mm:ss"; kept by id
//   answer to a POST: {}
//   GET /overtime?user=U&start=MS&end=MS  -> [Overtime, ...] whose date lies in [start, end] (epoch ms)
//   GET /hourly?user=U&start=MS&end=MS    -> {"data":{"rows":[HourlyWorkBean, ...]}} whose time lies in [start, end]
//   a bad request -> 400
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class RecordServer {
    private final HttpServer http;
    // "/path user" -> record key -> record
    private final Map<String, Map<String, JsonObject>> records = new HashMap<>();

    private RecordServer(HttpServer http) {
        this.http = http;
    }

    public static RecordServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(port), 0);
        RecordServer s = new RecordServer(http);
        http.createContext("/overtime", e -> s.handle(e, false));
        http.createContext("/hourly", e -> s.handle(e, true));
        http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void handle(HttpExchange e, boolean hourly) throws IOException {
        int code = 200;
        String answer = "";
        try {
            Map<String, String> q = new HashMap<>();
            for (String pair : e.getRequestURI().getRawQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            Map<String, JsonObject> kept = records.computeIfAbsent(
                    e.getHttpContext().getPath() + " " + q.get("user"), k -> new LinkedHashMap<>());
            if ("POST".equals(e.getRequestMethod())) {
                JsonObject r = JsonParser.parseReader(
                        new InputStreamReader(e.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
                kept.put(hourly ? r.get("id").getAsString()
                        : r.get("date").getAsString() + " " + r.get("type").getAsString(), r);
                answer = "{}";
            } else {
                long start = Long.parseLong(q.get("start"));
                long end = Long.parseLong(q.get("end"));
                SimpleDateFormat f = new SimpleDateFormat(hourly ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd");
                JsonArray rows = new JsonArray();
                for (JsonObject r : kept.values()) {
                    long t = f.parse(r.get(hourly ? "time" : "date").getAsString()).getTime();
                    if (t >= start && t <= end) {
                        rows.add(r);
                    }
                }
                answer = hourly ? "{\"data\":{\"rows\":" + rows + "}}" : rows.toString();
            }
        } catch (Exception ex) {
            code = 400;
            answer = String.valueOf(ex);
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        e.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        e.sendResponseHeaders(code, bytes.length);
        e.getResponseBody().write(bytes);
        e.close();
    }

    public static void main(String[] args) throws IOException {
        RecordServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8731);
        System.out.println("RecordServer listening on port " + s.port());
    }
}
