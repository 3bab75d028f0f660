/*
 * The stand-in of the app's backend for this project. A small HTTP server (the JDK's HttpServer and
 * Gson) bound to 127.0.0.1 that serves, under /api/v1/, the paths of the app's endpoint interfaces,
 * and under /tokenizer/v1/ the card-tokenisation API. Each reply is computed from the request and
 * the server's state (State); the catalogue is read from catalogue.json. Every request and every
 * code it generates is logged to stdout.
 *
 * Run on its own: java -cp ... co.jalrevel.wallet.backend.BackendServer <port>
 * In tests: BackendServer server = BackendServer.start(0); server.url(); server.stop();
 */
package co.jalrevel.wallet.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class BackendServer {

    public static final String API = "/api/v1/";
    public static final String TOKENIZER = "/tokenizer/v1/";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer server;
    /** Branch's API over HTTPS (BranchHandlers), on a port of its own. */
    private final HttpsServer branch;
    private final State state;
    private final List<Route> routes = new ArrayList<>();

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        state = new State(this);
        AuthHandlers.register(this);
        AccountHandlers.register(this);
        PaymentHandlers.register(this);
        ServiceHandlers.register(this);
        BranchHandlers.register(this);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        branch = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        branch.setHttpsConfigurator(new HttpsConfigurator(BranchHandlers.serverTls()));
        branch.createContext("/", this::handle);
        branch.setExecutor(server.getExecutor());
        branch.start();
    }

    /** Starts the server on the given loopback port (0 picks a free one). */
    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        log("escuchando en " + backend.url() + " y la API de Branch en " + backend.branchUrl());
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL of the app's API (what the app's Retrofit base URL is set to). */
    public String url() {
        return "http://127.0.0.1:" + port() + API;
    }

    /** The base URL of the web pages it serves (the bank's payment page). */
    public String webUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The base URL of the card-tokenisation API. */
    public String tokenizerUrl() {
        return "http://127.0.0.1:" + port() + TOKENIZER;
    }

    /** The base URL of Branch's API (what the app's Branch SDK is pointed at with Branch.setAPIUrl). */
    public String branchUrl() {
        return "https://127.0.0.1:" + branch.getAddress().getPort() + "/";
    }

    /** The TLS of a client of branchUrl(): it trusts the stand-in's certificate besides the JDK's authorities. */
    public static javax.net.ssl.SSLSocketFactory clientSocketFactory() {
        return BranchHandlers.clientSocketFactory();
    }

    public State state() {
        return state;
    }

    public void stop() {
        branch.stop(0);
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
        System.out.flush();
    }

    // ---------------------------------------------------------------- routing

    interface Handler {
        Object handle(Req req);
    }

    private static class Route {
        final String method;
        final String[] segments;
        final boolean auth;
        final Handler handler;

        Route(String method, String pattern, boolean auth, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/");
            this.auth = auth;
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != segments.length) return null;
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < path.length; i++) {
                if (segments[i].startsWith("{")) vars.put(segments[i].substring(1, segments[i].length() - 1), path[i]);
                else if (!segments[i].equals(path[i])) return null;
            }
            return vars;
        }
    }

    /** A route that needs no session: its path is below /api/v1/ (or /tokenizer/v1/ when it starts with "/"). */
    void open(String method, String pattern, Handler handler) {
        routes.add(new Route(method, full(pattern), false, handler));
    }

    /** A route that needs the user's session (401 without it, 419 once it has expired). */
    void user(String method, String pattern, Handler handler) {
        routes.add(new Route(method, full(pattern), true, handler));
    }

    private static String full(String pattern) {
        return pattern.startsWith("/") ? pattern.substring(1) : API.substring(1) + pattern;
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code;
        Object body;
        String method = exchange.getRequestMethod();
        String rawPath = exchange.getRequestURI().getRawPath();
        String query = exchange.getRequestURI().getRawQuery();
        String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        log(method + " " + rawPath + (query == null ? "" : "?" + query) + (text.isEmpty() ? "" : " " + text));
        try {
            Req req = new Req(this, exchange, text);
            Object result = dispatch(req, method, rawPath);
            code = req.replyCode;
            body = result;
        } catch (ApiError e) {
            code = e.code;
            body = e.body != null ? e.body : status(1, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace(System.out);
            code = 500;
            body = status(1, "Error interno del servidor");
        }
        // a String is a web page (the bank's), sent as HTML; anything else is JSON
        byte[] bytes = (body == null ? "" : body instanceof String ? (String) body : GSON.toJson(body instanceof JsonElement ? (JsonElement) body : GSON.toJsonTree(body)))
                .getBytes(StandardCharsets.UTF_8);
        log("  -> " + code + " " + (bytes.length > 600 ? new String(bytes, 0, 600, StandardCharsets.UTF_8) + "..." : new String(bytes, StandardCharsets.UTF_8)));
        exchange.getResponseHeaders().set("Content-Type", body instanceof String ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object dispatch(Req req, String method, String rawPath) {
        String[] path = rawPath.replaceAll("^/+|/+$", "").split("/");
        for (int i = 0; i < path.length; i++) path[i] = URLDecoder.decode(path[i], StandardCharsets.UTF_8);
        boolean pathKnown = false;
        for (Route route : routes) {
            Map<String, String> vars = route.match(method, path);
            if (vars == null) {
                if (route.match(route.method, path) != null) pathKnown = true;
                continue;
            }
            req.vars = vars;
            if (route.auth) {
                req.session = state.authenticate(req);
                ServiceHandlers.expireBonifications(state, req.session.user);
            }
            return route.handler.handle(req);
        }
        throw new ApiError(pathKnown ? 405 : 404, pathKnown ? "Método no permitido" : "Recurso no encontrado");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    // ---------------------------------------------------------------- replies

    /** {"responseCode": code, "responseMessage": message} wrapped as {"status": ...}. */
    static JsonObject status(int code, String message) {
        JsonObject status = new JsonObject();
        status.addProperty("responseCode", code);
        status.addProperty("responseMessage", message);
        JsonObject body = new JsonObject();
        body.add("status", status);
        return body;
    }

    /** The app's Resource<T>: {"status": {...}, "data": data}. */
    static JsonObject ok(String message, Object data) {
        JsonObject body = status(0, message);
        body.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return body;
    }

    /** A reply with another code than 200 and a Resource-shaped error body. */
    static class ApiError extends RuntimeException {
        final int code;
        final JsonObject body;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
            this.body = null;
        }

        ApiError(int code, JsonObject body) {
            super(body.toString());
            this.code = code;
            this.body = body;
        }
    }

    /** One request: path variables, query, headers, JSON body, and the session once checked. */
    static class Req {
        final BackendServer server;
        final State state;
        final HttpExchange exchange;
        final JsonObject body;
        final Map<String, String> query = new HashMap<>();
        Map<String, String> vars;
        State.Session session;
        int replyCode = 200;

        Req(BackendServer server, HttpExchange exchange, String text) {
            this.server = server;
            this.state = server.state;
            this.exchange = exchange;
            JsonElement parsed = text.isBlank() ? null : JsonParser.parseString(text);
            this.body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                    String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                    query.put(key, value);
                }
            }
        }

        String header(String name) {
            String value = exchange.getRequestHeaders().getFirst(name);
            return value == null || value.isBlank() ? null : value.trim();
        }

        String var(String name) {
            return vars.get(name);
        }

        State.User user() {
            return session.user;
        }

        /** A string field of the body, null when absent or JSON null. */
        String str(String name) {
            return Json.str(body, name);
        }
    }
}
