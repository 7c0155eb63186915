/*
 * Stand-in for the app's own backend (the API host of api/Api.java), which can't be had here: an HTTP
 * server on this machine (plain JDK) that does the work in memory for the endpoints the app's jobs
 * call, in the app's wire format: the JSON {"data": ..., "meta": {"code", "success", "next_url",
 * "error_message", "real_count"}} encrypted as CustomGsonConverterFactory reads it (Base64 of a
 * 16-byte IV and the AES/CBC cipher text). Start it with start(port) (0 = a free port) or main(),
 * and point the app at url() with the system property imsearch.api.url. It also answers the IP
 * location lookup of ipinfo.io (GET /json; point the app at it with imsearch.ipinfo.url = url()/).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class BackendServer {
    /** Handles one request: the JSON body (with session_key) and the request's headers. */
    public interface Handler {
        Reply handle(JsonObject body, HttpExchange exchange);
    }

    /** What an endpoint answers: data plus the meta block. */
    public static final class Reply {
        final JsonElement data;
        final int code;
        final String error;
        final String next;
        /** meta.real_count when the data is no array (e.g. all comments of a page), else -1. */
        int count = -1;

        private Reply(JsonElement data, int code, String error, String next) {
            this.data = data;
            this.code = code;
            this.error = error;
            this.next = next;
        }

        public static Reply ok(Object data) {
            return new Reply(GSON.toJsonTree(data), 0, null, null);
        }

        public static Reply page(Object data, String next) {
            return new Reply(GSON.toJsonTree(data), 0, null, next);
        }

        public static Reply fail(int code, String message) {
            return new Reply(JsonNull.INSTANCE, code, message, null);
        }

        Reply count(int count) {
            this.count = count;
            return this;
        }
    }

    static final Gson GSON = new Gson();
    private static final String KEY = "YOUR_AES_KEY_16B";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer server;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    final Store store = new Store();

    private BackendServer(HttpServer server) {
        this.server = server;
        Endpoints.register(this);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
    }

    public static BackendServer start(int port) throws IOException {
        // answers leave at once (headers and body are two writes; without it each waits ~40 ms for an ACK)
        System.setProperty("sun.net.httpserver.nodelay", "true");
        BackendServer backend = new BackendServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
        backend.server.start();
        log("backend stand-in on " + backend.url());
        return backend;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public Store store() {
        return store;
    }

    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/upload") || path.startsWith("/files/")) {
            Files.serve(this, exchange, path);
            return;
        }
        if (path.equals("/json")) {
            // ipinfo.io's answer, in its own plain JSON (the app reads it without decrypting)
            JsonObject ip = new JsonObject();
            synchronized (store) {
                ip.addProperty("loc", store.ipLocation);
            }
            byte[] bytes = ip.toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            return;
        }
        Handler handler = routes.get(path);
        if (handler == null) {
            log("404 " + path);
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        JsonObject body = new JsonObject();
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (!text.isBlank()) {
                body = JsonParser.parseString(text).getAsJsonObject();
            }
        }
        Reply reply;
        try {
            synchronized (store) {
                reply = handler.handle(body, exchange);
            }
        } catch (RuntimeException e) {
            log("error in " + path + ": " + e);
            reply = Reply.fail(500, e.getMessage());
        }
        if (!path.equals("/im/version")) {
            log(path + " -> " + reply.code);
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("code", reply.code);
        meta.addProperty("success", reply.code == 0);
        meta.addProperty("next_url", reply.next);
        meta.addProperty("error_message", reply.error);
        meta.addProperty("real_count", reply.count >= 0 ? reply.count : reply.data.isJsonArray() ? reply.data.getAsJsonArray().size() : 0);
        JsonObject result = new JsonObject();
        result.add("data", reply.data);
        result.add("meta", meta);
        byte[] bytes = encrypt(result.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Base64 of a random IV followed by the AES/CBC/PKCS5 cipher text, as the app decrypts it. */
    static String encrypt(String json) {
        try {
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv));
            byte[] text = cipher.doFinal(json.getBytes(StandardCharsets.UTF_8));
            byte[] all = new byte[iv.length + text.length];
            System.arraycopy(iv, 0, all, 0, iv.length);
            System.arraycopy(text, 0, all, iv.length, text.length);
            return Base64.getEncoder().encodeToString(all);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonArray array(Iterable<?> items) {
        JsonArray array = new JsonArray();
        for (Object item : items) {
            array.add(GSON.toJsonTree(item));
        }
        return array;
    }
}
