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
            String path = exchange.getRequestURI().getPath();
            synchronized (store) {
                store.paths.add(path);
            }
            if (!answering) {
                return; // closing before any header is sent drops the connection
            }
            if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/files/")) {
                servePicture(exchange, path);
                return;
            }
            if ("GET".equals(exchange.getRequestMethod()) && path.endsWith("/domain-node/prod/cfg.json")) {
                serveDomainNodes(exchange);
                return;
            }
            if (path.endsWith("/getYiduiOssAuth")) {
                serveOssCredentials(exchange);
                return;
            }
            String bucketPath;
            synchronized (store) {
                bucketPath = "/" + store.bucket + "/";
            }
            if (path.startsWith(bucketPath) && !"POST".equals(exchange.getRequestMethod())) {
                serveOssObject(exchange, path.substring(bucketPath.length()));
                return;
            }
            String method = path.substring(path.lastIndexOf('/') + 1);
            byte[] raw = exchange.getRequestBody().readAllBytes();
            String token = exchange.getRequestHeaders().getFirst("token");
            String envelope;
            try {
                if (!"POST".equals(exchange.getRequestMethod())) {
                    throw new Handlers.ApiError(Handlers.CODE_FAIL, "只支持POST请求");
                }
                Object result = dispatch(method, raw, token);
                envelope = result instanceof Handlers.Reply
                        ? envelope(0, ((Handlers.Reply) result).msg, 0, ((Handlers.Reply) result).data)
                        : envelope(0, "success", 0, result);
            } catch (Handlers.ApiError e) {
                envelope = envelope(e.code, e.getMessage(), e.msgCode, null);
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

    /** A published picture as a generated PNG; 404 for any other path. */
    private void servePicture(HttpExchange exchange, String path) throws IOException {
        Integer rgb;
        byte[] file;
        synchronized (store) {
            rgb = store.images.get(path);
            file = store.files.get(path);
        }
        if (file != null) {
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(file);
            }
            return;
        }
        if (rgb == null) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        byte[] png = Png.solid(64, 64, rgb);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(png);
        }
    }

    /** The network lines (DomainSwitcher's cfg.json): a JSON array of {domain, https_protocol_header}. */
    private void serveDomainNodes(HttpExchange exchange) throws IOException {
        byte[] out;
        synchronized (store) {
            out = gson.toJson(store.domainNodes).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    /** The STS credentials the app's OSS client asks for (OSSAuthCredentialsProvider's JSON). */
    private void serveOssCredentials(HttpExchange exchange) throws IOException {
        JsonObject json = new JsonObject();
        synchronized (store) {
            json.addProperty("StatusCode", 200);
            json.addProperty("AccessKeyId", store.ossAccessKeyId);
            json.addProperty("AccessKeySecret", store.ossAccessKeySecret);
            json.addProperty("SecurityToken", store.ossSecurityToken);
        }
        java.text.SimpleDateFormat iso = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", java.util.Locale.US);
        iso.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        json.addProperty("Expiration", iso.format(new java.util.Date(System.currentTimeMillis() + 3600_000L)));
        send(exchange, 200, "application/json", gson.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The bucket's objects: PUT stores one (signed with the issued STS credentials, else 403),
     * GET answers it (404 when absent).
     */
    private void serveOssObject(HttpExchange exchange, String key) throws IOException {
        if ("PUT".equals(exchange.getRequestMethod())) {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String securityToken = exchange.getRequestHeaders().getFirst("x-oss-security-token");
            byte[] body = exchange.getRequestBody().readAllBytes();
            synchronized (store) {
                // A PUT passes when the Authorization header merely begins with "OSS
                // <AccessKeyId>:" and the security token matches; the signature after the colon is
                // never checked, unlike OSS, which recomputes the request signature from the
                // secret and rejects a mismatch.
                if (auth == null || !auth.startsWith("OSS " + store.ossAccessKeyId + ":")
                        || !store.ossSecurityToken.equals(securityToken)) {
                    // This error body holds only the Code element, whereas OSS's error XML also
                    // carries Message, RequestId and HostId.
                    send(exchange, 403, "application/xml", "<Error><Code>AccessDenied</Code></Error>".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                store.ossObjects.put(key, body);
            }
            String etag;
            try {
                byte[] md5 = java.security.MessageDigest.getInstance("MD5").digest(body);
                StringBuilder hex = new StringBuilder();
                for (byte b : md5) hex.append(String.format("%02X", b));
                etag = "\"" + hex + "\"";
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
            exchange.getResponseHeaders().set("ETag", etag);
            exchange.getResponseHeaders().set("x-oss-request-id", java.util.UUID.randomUUID().toString());
            exchange.sendResponseHeaders(200, -1);
            return;
        }
        byte[] object;
        synchronized (store) {
            object = store.ossObjects.get(key);
        }
        // Only GET reads a stored object here; HEAD or any other method gets 404 even when the key
        // exists, unlike OSS, which answers HEAD with the object's headers. A missing key gets an
        // empty 404, where OSS sends an XML NoSuchKey error body.
        if (object == null || !"GET".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        send(exchange, 200, key.endsWith(".png") ? "image/png" : "application/octet-stream", object);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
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
    private String envelope(int code, String msg, int msgCode, Object data) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("msg", msg);
        json.addProperty("msgCode", msgCode);
        if (data != null) json.add("data", gson.toJsonTree(data));
        return gson.toJson(json);
    }
}
