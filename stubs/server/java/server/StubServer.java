/*
 * Stand-in for the hospital backend that the app talks to (not available here): a small HTTP server
 * on 127.0.0.1 over in-memory data loaded from stubs/server/hospital.json. It serves exactly the
 * endpoints that the app calls (see Routes) and answers in the app's envelope {code, message, data}.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    /** What a handler answers: the envelope's code, message and data. */
    public static final class Reply {
        final int code;
        final String message;
        final Object data;

        Reply(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }

    public static Reply ok(Object data) {
        return new Reply(0, "ok", data);
    }

    public static Reply fail(int code, String message) {
        return new Reply(code, message, null);
    }

    /** One request as a handler sees it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> pathParams = new HashMap<>();
        public final HttpExchange exchange;
        public final String rawBody;

        Request(HttpExchange exchange, String rawBody) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            this.query = parseQuery(exchange.getRequestURI().getRawQuery());
            this.rawBody = rawBody;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public String param(String name) {
            return pathParams.containsKey(name) ? pathParams.get(name) : query.get(name);
        }

        public JsonObject body() {
            if (rawBody == null || rawBody.isEmpty()) {
                return new JsonObject();
            }
            JsonElement element = JsonParser.parseString(rawBody);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }

        public String bodyString(String name) {
            JsonElement element = body().get(name);
            return element == null || element.isJsonNull() ? null : element.getAsString();
        }

        /** The bearer token of the request, or null. */
        public String token() {
            String auth = header("Authorization");
            return auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
        }
    }

    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            this.names = new ArrayList<>();
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(template);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(template.substring(last)));
            this.pattern = Pattern.compile(regex.toString());
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final Gson gson = new Gson();
    private HttpServer server;
    /** Every request that reached the server, as "METHOD path", for tests to check. */
    public final List<String> log = new ArrayList<>();
    /** "METHOD path" → an HTTP status that the server answers instead (a server outage, for tests). */
    public final Map<String, Integer> outages = new HashMap<>();

    public void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    /** Starts on 127.0.0.1 at the given port (0: any free one) and returns the base URL. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Request request = new Request(exchange, body);
        synchronized (log) {
            log.add(request.method + " " + request.path);
        }
        int status = 200;
        Object answer;
        Route found = null;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(request.path);
            if (route.method.equals(request.method) && m.matches()) {
                for (int i = 0; i < route.names.size(); i++) {
                    request.pathParams.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
                }
                found = route;
                break;
            }
        }
        Integer outage = outages.get(request.method + " " + request.path);
        if (outage != null) {
            status = outage;
            answer = envelope(fail(outage, "server error"));
        } else if (found == null) {
            status = 404;
            answer = envelope(fail(404, "not found"));
        } else {
            try {
                answer = envelope(found.handler.handle(request));
            } catch (Exception e) {
                status = 500;
                answer = envelope(fail(500, String.valueOf(e)));
            }
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, Object> envelope(Reply reply) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", reply.code);
        map.put("message", reply.message);
        map.put("data", reply.data);
        return map;
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** Reads the demo hospital from the data file. */
    public static JsonObject loadData(Path file) throws IOException {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }
}
