/*
 * Stand-in for the company's API server, which can't be had: a small HTTP server that serves the
 * relative URLs the app calls, from the bodies the app sends, in the shapes the app parses. Its
 * state (accounts, sessions, notices, orders, ...) lives in memory, in Store.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StubServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final Store store = new Store();
    private final Map<String, Route> routes = new LinkedHashMap<>();

    /**
     * The work a path does: reads the call, answers with the data that goes in the envelope.
     */
    public interface Route {
        Object handle(Call call) throws ApiError;
    }

    /**
     * An answer sent as it is, outside the envelope (for the servers that use none).
     */
    public static final class Raw {
        final String type;
        final byte[] body;
        int status = 200;

        public Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }

        /**
         * An answer with an HTTP status other than 200, for servers that answer errors so.
         */
        public Raw(int status, String type, byte[] body) {
            this(type, body);
            this.status = status;
        }
    }

    /**
     * A refusal: the envelope carries success false with this code and message.
     */
    public static final class ApiError extends Exception {
        final String code;
        final Object data;

        public ApiError(String code, String message) {
            this(code, message, null);
        }

        /**
         * A refusal whose data tells the app more (e.g. that the account has yet to register).
         */
        public ApiError(String code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        Routes.register(this);
    }

    /**
     * Starts a server on this machine; port 0 takes a free one.
     */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = start(port);
        System.out.println("Stub server at " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * A path ending in "/" serves every path below it too.
     */
    void route(String path, Route route) {
        routes.put(path, route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            String token = null;
            // The app puts the logged-in user's token before the path: token/<token>/<path>.
            if (path.startsWith("token/")) {
                int end = path.indexOf('/', "token/".length());
                token = path.substring("token/".length(), end);
                path = path.substring(end + 1);
            }
            if (path.startsWith("files/")) {
                byte[] file = store.file(path.substring("files/".length()));
                send(exchange, file == null ? 404 : 200, "image/png", file == null ? new byte[0] : file);
                return;
            }
            Route route = routes.get(path);
            for (Map.Entry<String, Route> entry : routes.entrySet()) {
                if (route == null && entry.getKey().endsWith("/") && path.startsWith(entry.getKey())) {
                    route = entry.getValue();
                }
            }
            if (route == null) {
                send(exchange, 404, "text/plain", ("No such path: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Call call = new Call(exchange, token, store);
            JsonObject envelope = new JsonObject();
            try {
                Object data = route.handle(call);
                if (data instanceof Raw) {
                    send(exchange, ((Raw) data).status, ((Raw) data).type, ((Raw) data).body);
                    return;
                }
                envelope.addProperty("success", true);
                envelope.addProperty("code", "0");
                envelope.addProperty("message", "OK");
                envelope.add("data", GSON.toJsonTree(data));
            } catch (ApiError error) {
                envelope.addProperty("success", false);
                envelope.addProperty("code", error.code);
                envelope.addProperty("message", error.getMessage());
                envelope.add("data", GSON.toJsonTree(error.data));
            }
            send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * One request as a route reads it: the JSON body or form fields, the query, the headers, and
     * the account its token belongs to.
     */
    public static final class Call {
        private final HttpExchange exchange;
        private final String token;
        private final Store store;
        private final JsonObject body;
        private final Map<String, String> params = new LinkedHashMap<>();
        private final byte[] bytes;

        Call(HttpExchange exchange, String token, Store store) throws IOException {
            this.exchange = exchange;
            this.token = token;
            this.store = store;
            this.bytes = exchange.getRequestBody().readAllBytes();
            String raw = new String(bytes, StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                raw = "";
            }
            JsonObject json = new JsonObject();
            if (type != null && type.startsWith("application/json") && !raw.isEmpty()) {
                JsonElement element = JsonParser.parseString(raw);
                if (element.isJsonObject()) {
                    json = element.getAsJsonObject();
                }
            } else if (!raw.isEmpty()) {
                parseQuery(raw, params);
            }
            this.body = json;
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                parseQuery(query, params);
            }
        }

        /**
         * A field of the body, form or query, whatever the case of its name (the app writes its
         * models' field names in lower case).
         */
        public String get(String name) {
            for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
                if (entry.getKey().equalsIgnoreCase(name) && !entry.getValue().isJsonNull()) {
                    JsonElement value = entry.getValue();
                    return value.isJsonPrimitive() ? value.getAsString() : value.toString();
                }
            }
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey().equalsIgnoreCase(name)) {
                    return entry.getValue();
                }
            }
            return null;
        }

        public String require(String name) throws ApiError {
            String value = get(name);
            if (value == null || value.isEmpty()) {
                throw new ApiError("400", "Missing " + name);
            }
            return value;
        }

        public int getInt(String name, int fallback) {
            String value = get(name);
            try {
                return value == null ? fallback : (int) Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /**
         * The path called, without the leading "/".
         */
        public String path() {
            return exchange.getRequestURI().getPath().substring(1);
        }

        /**
         * The content of a multipart upload's part with this name, or null.
         */
        public byte[] part(String name) {
            String type = header("Content-Type");
            int at = type == null ? -1 : type.indexOf("boundary=");
            if (at < 0) {
                return null;
            }
            byte[] boundary = ("\r\n--" + type.substring(at + "boundary=".length())).getBytes(StandardCharsets.UTF_8);
            String text = new String(bytes, StandardCharsets.ISO_8859_1);
            int header = text.indexOf("name=\"" + name + "\"");
            int start = header < 0 ? -1 : text.indexOf("\r\n\r\n", header);
            int end = start < 0 ? -1 : text.indexOf(new String(boundary, StandardCharsets.ISO_8859_1), start);
            return end < 0 ? null : java.util.Arrays.copyOfRange(bytes, start + 4, end);
        }

        /**
         * The login token the app put before the path, or null.
         */
        public String token() {
            return token;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /**
         * The account whose token came with the call; a call without a valid one is refused.
         */
        public Store.Account account() throws ApiError {
            Store.Account account = token == null ? null : store.session(token);
            if (account == null) {
                throw new ApiError("401", "Please log in");
            }
            return account;
        }

        private static void parseQuery(String query, Map<String, String> into) {
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
    }
}
