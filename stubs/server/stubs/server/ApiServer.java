// Stand-in for the app's own HTTP API server, which can't be had: a small loopback server (JDK httpserver)
// answering the app's Retrofit endpoints in the {"state":{"code","msg"},"data":...} envelope, computed from Api's state.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiServer {
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Api api = new Api();
    private final Gson gson = new Gson();

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks any free port. */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code any server issued for this phone (the "SMS gateway" outbox), or null. */
    public static String lastCode(String phone) {
        return Api.OUTBOX.get(phone);
    }

    public static void main(String[] args) {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("bellevik.server.port", "0"));
        System.out.println(start(port).baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            // JSON bodies (RequestParams) carry their fields in a nested "data" object.
            JsonElement json;
            try {
                json = JsonParser.parseString(body);
            } catch (RuntimeException e) {
                json = new JsonObject();
            }
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                if (e.getKey().equals("data") && e.getValue().isJsonObject()) {
                    e.getValue().getAsJsonObject().entrySet().forEach(d -> params.put(d.getKey(), text(d.getValue())));
                } else {
                    params.put(e.getKey(), text(e.getValue()));
                }
            }
        } else {
            parseForm(body, params);
        }
        String session = params.get("sessionId");
        List<String> hs = ex.getRequestHeaders().get("sessionId");
        if (hs != null) for (String h : hs) if (!h.isEmpty()) { session = h; break; }

        JsonObject out = new JsonObject();
        JsonObject state = new JsonObject();
        out.add("state", state);
        int status = 200;
        String html = null;
        Api.Handler h = api.routes.get(path);
        if (h == null) {
            status = 404;
            state.addProperty("code", "-1");
            state.addProperty("msg", "no such endpoint: " + path);
        } else {
            try {
                Object data;
                synchronized (api) {
                    api.home.place();
                    data = h.handle(new Api.Req(params, session));
                }
                if (data instanceof WebApi.Page) html = ((WebApi.Page) data).html();
                state.addProperty("code", "0");
                state.addProperty("msg", "success");
                if (data != null) out.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
            } catch (Api.ApiError e) {
                state.addProperty("code", e.code);
                state.addProperty("msg", e.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                state.addProperty("code", "-1");
                state.addProperty("msg", "系统错误");
            }
        }
        System.out.println("[api] " + ex.getRequestMethod() + " /" + path + " " + params.keySet() + " -> " + status + " " + state.get("code").getAsString());
        byte[] bytes = (html != null ? html : gson.toJson(out)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (html != null ? "text/html" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static String text(JsonElement e) {
        return e.isJsonPrimitive() ? e.getAsString() : e.isJsonNull() ? null : e.toString();
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }
}
