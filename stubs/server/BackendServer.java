// Stand-in for the app's backend, which can't be reached here: a local HTTP server (JDK httpserver + Gson) at /core/.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers the app's Retrofit calls under {@code http://127.0.0.1:<port>/core/} with the envelopes that
 * WrapperConverterFactory and ServiceInterceptor read. Start it with {@code main(port [, seed])} or, in a
 * test, {@link #start(int)} (port 0 picks a free one) and {@link #stop()}.
 */
public final class BackendServer {
    static final Logger LOG = Logger.getLogger("BackendServer");
    static final Gson GSON = new Gson();

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final List<Route> routes = new ArrayList<>();
    final Store store;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = start(port, args.length > 1 ? Path.of(args[1]) : defaultSeed());
        System.out.println("Backend stand-in at " + server.baseUrl());
    }

    public static BackendServer start(int port) throws IOException {
        return start(port, defaultSeed());
    }

    public static BackendServer start(int port, Path seed) throws IOException {
        return new BackendServer(port, seed);
    }

    private static Path defaultSeed() {
        return Path.of(System.getProperty("server.seed", "stubs/server/seed.json"));
    }

    private BackendServer(int port, Path seed) throws IOException {
        store = new Store(seed, Long.getLong("server.accessTokenTtl", 3600) * 1000);
        AccountApi.register(this);
        ActivityApi.register(this);
        TeamsApi.register(this);
        LeaguesApi.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::dispatch);
        http.setExecutor(pool);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL to give Retrofit (system property api.base.url). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/core/";
    }

    /** The feedback texts users sent (api/v1.1/userFeedback/), oldest first. */
    public java.util.List<String> feedback() {
        synchronized (store) {
            java.util.List<String> texts = new java.util.ArrayList<>();
            store.feedback.forEach(o -> texts.add(o.get("feedback").getAsString()));
            return texts;
        }
    }

    /** The profile fields a user's app sent (PUT api/v1.1/users/{id}), keyed as on the wire; null for no such user. */
    public com.google.gson.JsonObject profile(long userId) {
        synchronized (store) {
            Store.User u = store.users.get(userId);
            return u == null ? null : u.profile.deepCopy();
        }
    }

    /** The steps of the passive runs donated (api/v2/passive-steps-donations/). */
    public int donatedPassiveSteps() {
        synchronized (store) {
            return store.runs.stream().filter(r -> r.donated && "passive".equals(r.activity)).mapToInt(r -> r.steps).sum();
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- routing ----

    interface Handler {
        Reply handle(Call call);
    }

    private record Route(String method, Pattern pattern, boolean open, Handler handler) {
    }

    /** A route that needs a valid bearer access token. {x} in the path matches one segment. */
    void on(String method, String path, Handler handler) {
        routes.add(new Route(method, compile(path), false, handler));
    }

    /** A route that takes no access token (sign-in, refresh, the feed count). */
    void open(String method, String path, Handler handler) {
        routes.add(new Route(method, compile(path), true, handler));
    }

    private static Pattern compile(String path) {
        String trimmed = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        StringBuilder regex = new StringBuilder("/core/");
        Matcher m = Pattern.compile("\\{[^}]+}").matcher(trimmed);
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(trimmed.substring(last, m.start()))).append("([^/]+)");
            last = m.end();
        }
        return Pattern.compile(regex.append(Pattern.quote(trimmed.substring(last))).append("/?").toString());
    }

    private volatile boolean unavailable;

    /** While set, every request is answered 503, as a backend that is down for a while. */
    public void setUnavailable(boolean unavailable) {
        this.unavailable = unavailable;
    }

    private void dispatch(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            if (unavailable) throw new ApiError(503, "Service unavailable");
            reply = route(ex);
        } catch (ApiError e) {
            reply = e.reply();
        } catch (RuntimeException e) {
            LOG.warning("failed: " + ex.getRequestURI() + " " + e);
            reply = new ApiError(500, String.valueOf(e.getMessage())).reply();
        }
        LOG.fine(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.status);
        byte[] bytes = GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        boolean pathKnown = false;
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!r.method.equals(ex.getRequestMethod())) continue;
            String[] params = new String[m.groupCount()];
            for (int i = 0; i < params.length; i++) params[i] = decode(m.group(i + 1));
            Call call = new Call(ex, params, body);
            synchronized (store) {
                if (!r.open) {
                    call.user = store.userFor(call.bearers(), false);
                    if (call.user == null) throw new ApiError(401, "Access token invalid or expired");
                }
                return r.handler.handle(call);
            }
        }
        throw new ApiError(pathKnown ? 405 : 404, "No such endpoint: " + ex.getRequestMethod() + " " + path);
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static Map<String, String> parsePairs(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) map.put(decode(pair), "");
            else map.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
        return map;
    }

    // ---- one request ----

    static final class Call {
        final HttpExchange ex;
        final String[] params;
        final Map<String, String> query;
        private final byte[] body;
        Store.User user;

        Call(HttpExchange ex, String[] params, byte[] body) {
            this.ex = ex;
            this.params = params;
            this.body = body;
            this.query = parsePairs(ex.getRequestURI().getRawQuery());
        }

        /** Every Authorization value that carries a bearer token (the refresh call sends two). */
        List<String> bearers() {
            List<String> values = ex.getRequestHeaders().getOrDefault("Authorization", Collections.emptyList());
            List<String> tokens = new ArrayList<>();
            for (String v : values) {
                if (v.regionMatches(true, 0, "bearer ", 0, 7)) tokens.add(v.substring(7).trim());
            }
            return tokens;
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        long queryLong(String key, long fallback) {
            try {
                return Long.parseLong(query.get(key));
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        JsonElement json() {
            try {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonNull()) throw new ApiError(400, "A JSON body is required");
                return e;
            } catch (com.google.gson.JsonParseException e) {
                throw new ApiError(400, "Malformed JSON body");
            }
        }

        JsonObject object() {
            JsonElement e = json();
            if (!e.isJsonObject()) throw new ApiError(400, "A JSON object is required");
            return e.getAsJsonObject();
        }

        Map<String, String> form() {
            return parsePairs(new String(body, StandardCharsets.UTF_8));
        }

        /** The URL this request came in on, from its Host header, for paging links. */
        String base() {
            String host = header("Host");
            return "http://" + (host == null ? "127.0.0.1" : host) + "/core/";
        }
    }

    // ---- replies ----

    record Reply(int status, JsonElement body) {
    }

    static JsonElement tree(Object payload) {
        return payload instanceof JsonElement e ? e : payload == null ? JsonNull.INSTANCE : GSON.toJsonTree(payload);
    }

    /** Envelope of @ApiV1_1 methods (WrapperResponse): the payload under "response". */
    static Reply v1(Object payload) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("status", "success");
        o.addProperty("message", "");
        o.add("response", tree(payload));
        o.add("errors", msg(""));
        return new Reply(200, o);
    }

    /** Envelope of @ApiV2 methods (WrapperResponseV2): the payload under "result". */
    static Reply v2(Object payload) {
        JsonObject o = new JsonObject();
        o.add("result", tree(payload));
        o.addProperty("response", "success");
        o.addProperty("message", "");
        return new Reply(200, o);
    }

    /** EndpointResponse, read by the un-annotated methods themselves. */
    static Reply endpoint(int code, Object payload) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("status", "success");
        o.add("result", tree(payload));
        o.add("errors", msg(""));
        return new Reply(200, o);
    }

    static Reply raw(Object payload) {
        return new Reply(200, tree(payload));
    }

    private static JsonObject msg(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("msg", text);
        return o;
    }

    /** A non-2xx answer in the {"error":{message, errorCode, data}} shape that ServiceInterceptor parses. */
    static final class ApiError extends RuntimeException {
        final int status;
        final int errorCode;
        final String data;
        final boolean nested;

        ApiError(int status, String message) {
            this(status, message, 0, null, false);
        }

        ApiError(int status, String message, int errorCode, String data, boolean nested) {
            super(message);
            this.status = status;
            this.errorCode = errorCode;
            this.data = data;
            this.nested = nested;
        }

        Reply reply() {
            JsonObject error = new JsonObject();
            if (nested) {
                JsonObject inner = new JsonObject();
                inner.addProperty("message", getMessage());
                inner.addProperty("errorCode", errorCode);
                error.add("message", inner);
            } else {
                error.addProperty("message", getMessage());
                if (errorCode != 0) error.addProperty("errorCode", errorCode);
                if (data != null) error.add("data", new JsonPrimitive(data));
            }
            JsonObject o = new JsonObject();
            o.add("error", error);
            return new Reply(status, o);
        }
    }
}
