/*
 * Stand-in for the app's API server, which can't be had. A JDK HttpServer on 127.0.0.1 serving
 * the endpoints the app's ApiClient calls, over the JSON data file it is started with:
 * {"events": [...], "news": [...]}. Events carry Event's JSON keys plus "agenda_enabled"; news
 * carry "bundle_id".
 *
 *   GET  /events?limit=&offset=&filter=TYPE[:value]...  -> {"items": [...], "pagination": {...}}
 *        filters: FROM_MONTH:m (start in month m of the current year, 0 = January; the app sends
 *        the month alone), AGENDA_ENABLED, NEXT (end not before now); pagination.next is the next page's path, null on the last page
 *   GET  /events/{id}                                    -> the event, 404 when unknown
 *   POST /share  (ShareRequest JSON)                     -> the share text, as a JSON string
 *   GET  /news?bundle_id=&cursor=&limit=                 -> {"meta": {...}, "results": [...]}
 *        cursor is the offset into the bundle's news, limit defaults to 10
 *
 * Run: java -cp gson.jar:<classes> api.ApiStubServer <data file> [port, default 8085]
 */
package api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public class ApiStubServer {

    private interface Route {
        Object answer(HttpExchange exchange) throws IOException;
    }

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final List<JsonObject> events = new ArrayList<>();
    private final List<JsonObject> news = new ArrayList<>();
    private final HttpServer server;

    private ApiStubServer(int port, File dataFile) throws IOException {
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (JsonElement event : data.getAsJsonArray("events")) {
            events.add(event.getAsJsonObject());
        }
        for (JsonElement item : data.getAsJsonArray("news")) {
            news.add(item.getAsJsonObject());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/events", exchange -> serve(exchange, this::events));
        server.createContext("/share", exchange -> serve(exchange, this::share));
        server.createContext("/news", exchange -> serve(exchange, this::news));
    }

    public static ApiStubServer start(int port, File dataFile) {
        try {
            ApiStubServer stub = new ApiStubServer(port, dataFile);
            stub.server.start();
            return stub;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8085;
        ApiStubServer stub = start(port, new File(args[0]));
        System.out.println("API stub listening on http://127.0.0.1:" + stub.server.getAddress().getPort() + "/");
    }

    private Object events(HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath();
        if (!path.equals("/events")) {
            return findEvent(Long.parseLong(path.substring("/events/".length())));
        }
        Map<String, List<String>> query = query(exchange);
        long limit = Long.parseLong(first(query, "limit"));
        long offset = Long.parseLong(first(query, "offset"));
        List<String> filters = query.getOrDefault("filter", Collections.emptyList());
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject event : events) {
            boolean keep = true;
            for (String filter : filters) {
                keep = keep && matches(event, filter);
            }
            if (keep) {
                kept.add(event);
            }
        }
        String next = null;
        if (offset + limit < kept.size()) {
            StringBuilder nextPath = new StringBuilder("/events?limit=" + limit + "&offset=" + (offset + limit));
            for (String filter : filters) {
                nextPath.append("&filter=").append(filter);
            }
            next = nextPath.toString();
        }
        JsonObject answer = new JsonObject();
        answer.add("items", page(kept, offset, limit));
        answer.add("pagination", pagination(limit, next, offset, kept.size()));
        return answer;
    }

    private static boolean matches(JsonObject event, String filter) {
        String[] parts = filter.split(":", 2);
        switch (parts[0]) {
            case "FROM_MONTH":
                LocalDateTime start = date(event, "start");
                return start != null && start.getYear() == LocalDateTime.now().getYear()
                        && start.getMonthValue() - 1 == Integer.parseInt(parts[1]);
            case "AGENDA_ENABLED":
                return event.has("agenda_enabled") && event.get("agenda_enabled").getAsBoolean();
            case "NEXT":
                LocalDateTime end = date(event, "end");
                return end != null && !end.isBefore(LocalDateTime.now());
            default:
                throw new IllegalArgumentException("unknown filter " + parts[0]);
        }
    }

    private Object share(HttpExchange exchange) throws IOException {
        JsonObject request;
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            request = JsonParser.parseReader(reader).getAsJsonObject();
        }
        String section = request.get("section").getAsString();
        long id = request.get("id").getAsLong();
        String title = text(request, "title");
        if (title == null && section.equals("event")) {
            title = text(findEvent(id), "name");
        }
        String url = text(request, "url");
        if (url == null) {
            url = "http://127.0.0.1:" + server.getAddress().getPort() + "/" + section + "s/" + id;
        }
        StringBuilder answer = new StringBuilder();
        for (String part : new String[] {title, text(request, "message"), url}) {
            if (part != null) {
                answer.append(answer.length() > 0 ? "\n" : "").append(part);
            }
        }
        return answer.toString();
    }

    private Object news(HttpExchange exchange) {
        Map<String, List<String>> query = query(exchange);
        String bundleId = first(query, "bundle_id");
        long cursor = Long.parseLong(first(query, "cursor"));
        String limitParam = first(query, "limit");
        long limit = limitParam == null ? 10 : Long.parseLong(limitParam);
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject item : news) {
            if (item.has("bundle_id") && item.get("bundle_id").getAsString().equals(bundleId)) {
                kept.add(item);
            }
        }
        String next = cursor + limit < kept.size()
                ? "/news?bundle_id=" + URLEncoder.encode(bundleId, StandardCharsets.UTF_8)
                        + "&cursor=" + (cursor + limit) + "&limit=" + limit
                : null;
        JsonObject answer = new JsonObject();
        answer.add("meta", pagination(limit, next, cursor, kept.size()));
        answer.add("results", page(kept, cursor, limit));
        return answer;
    }

    private JsonObject findEvent(long id) {
        for (JsonObject event : events) {
            if (event.get("id").getAsLong() == id) {
                return event;
            }
        }
        throw new NoSuchElementException("no event " + id);
    }

    private static JsonArray page(List<JsonObject> list, long offset, long limit) {
        JsonArray page = new JsonArray();
        for (JsonObject item : list.subList((int) Math.min(offset, list.size()), (int) Math.min(offset + limit, list.size()))) {
            page.add(item);
        }
        return page;
    }

    private static JsonObject pagination(long limit, String next, long offset, long total) {
        JsonObject pagination = new JsonObject();
        pagination.addProperty("limit", limit);
        pagination.addProperty("next", next);
        pagination.addProperty("offset", offset);
        pagination.addProperty("total", total);
        return pagination;
    }

    private static LocalDateTime date(JsonObject event, String key) {
        String value = text(event, key);
        return value == null ? null : LocalDateTime.parse(value);
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static Map<String, List<String>> query(HttpExchange exchange) {
        Map<String, List<String>> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.computeIfAbsent(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8), key -> new ArrayList<>())
                        .add(keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static String first(Map<String, List<String>> query, String key) {
        List<String> values = query.get(key);
        return values == null ? null : values.get(0);
    }

    private void serve(HttpExchange exchange, Route route) throws IOException {
        int code = 200;
        String body;
        try {
            body = gson.toJson(route.answer(exchange));
        } catch (NoSuchElementException e) {
            code = 404;
            body = gson.toJson(Collections.singletonMap("error", e.getMessage()));
        } catch (RuntimeException e) {
            code = 400;
            body = gson.toJson(Collections.singletonMap("error", String.valueOf(e)));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
