// Stand-in for the app's backend server (not available): a JDK HttpServer on 127.0.0.1 (a free
// port) speaking the app's protocol. The request body is {"a": XorCodec-coded JSON} as
// RequestEncryptInterceptor sends it; the answer is the envelope {code, msg, msgCode, data} coded
// with XorCodec as ResponseDecryptInterceptor decodes it. The last path segment names the method.
package server;

import app.media.XorCodec;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class StandInServer {
    /** The key both sides share: the literal the app's interceptors pass to XorCodec. */
    static final String KEY = "ENCRYPTION_KEY_PLACEHOLDER";

    private static volatile StandInServer running;

    private final Store store;
    private final Map<String, Handlers.Handler> handlers = Handlers.all();
    private final Gson gson = new Gson();
    private HttpServer http;
    private volatile boolean answering = true;

    public StandInServer() {
        this(Store.get());
    }

    public StandInServer(Store store) {
        this.store = store;
    }

    /** The server last started and not stopped, or null. */
    public static StandInServer running() {
        return running;
    }

    /** The shared state, for tests to seed and inspect. */
    public static Store store() {
        return Store.get();
    }

    public synchronized StandInServer start() throws IOException {
        if (http != null) return this;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.start();
        synchronized (store) {
            store.selfUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        }
        running = this;
        return this;
    }

    public synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        http = null;
        if (running == this) running = null;
    }

    /** e.g. "http://127.0.0.1:PORT/" — what AppConfig.serverUrl is set to. */
    public synchronized String baseUrl() {
        if (http == null) throw new IllegalStateException("not started");
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** false: every connection is closed without an answer (the failure path of a dead server). */
    public void setAnswering(boolean answering) {
        this.answering = answering;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            if (!answering) {
                return; // closing before any header is sent drops the connection
            }
            String path = exchange.getRequestURI().getPath();
            String method = path.substring(path.lastIndexOf('/') + 1);
            byte[] raw = exchange.getRequestBody().readAllBytes();
            String token = exchange.getRequestHeaders().getFirst("token");
            String envelope;
            try {
                if (!"POST".equals(exchange.getRequestMethod())) {
                    throw new Handlers.ApiError(Handlers.CODE_FAIL, "只支持POST请求");
                }
                envelope = envelope(0, "success", dispatch(method, raw, token));
            } catch (Handlers.ApiError e) {
                envelope = envelope(e.code, e.getMessage(), null);
            }
            byte[] out = XorCodec.encrypt(envelope.getBytes(StandardCharsets.UTF_8), KEY);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(out);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private Object dispatch(String method, byte[] raw, String token) {
        synchronized (store) {
            store.calls.add(method);
        }
        Handlers.Handler handler = handlers.get(method);
        if (handler == null) {
            throw new Handlers.ApiError(Handlers.CODE_FAIL, "接口不存在: " + method);
        }
        JsonObject request = decode(raw);
        synchronized (store) {
            return handler.handle(store, request, token);
        }
    }

    /** The request JSON: the body {"a": coded} decoded; an empty body (no @Body) is {}. */
    static JsonObject decode(byte[] raw) {
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        try {
            JsonElement wrapper = JsonParser.parseString(text);
            String coded = wrapper.getAsJsonObject().get("a").getAsString();
            byte[] plain = XorCodec.decrypt(coded.getBytes(StandardCharsets.UTF_8), KEY);
            return JsonParser.parseString(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Handlers.ApiError(Handlers.CODE_FAIL, "请求数据无法解析");
        }
    }

    /** The app's envelope (TLDCHttpResult / TLDCHttpResult2). */
    private String envelope(int code, String msg, Object data) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("msg", msg);
        json.addProperty("msgCode", 0);
        if (data != null) json.add("data", gson.toJsonTree(data));
        return gson.toJson(json);
    }
}
