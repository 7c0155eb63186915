/*
 * Part of the backend stand-in (see BackendServer): the bucket that uploads go to (in Qiniu's place:
 * the Qiniu stand-in posts there when qiniu.up.url is set) and the host that serves them under
 * /files/<hash>.
 */
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

final class Files {
    private Files() {
    }

    static void serve(BackendServer server, HttpExchange exchange, String path) throws IOException {
        if (path.startsWith("/files/")) {
            byte[] bytes;
            synchronized (server.store) {
                bytes = server.store.files.get(path.substring("/files/".length()));
            }
            if (bytes == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            return;
        }
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        JsonObject answer = new JsonObject();
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String error = checkToken(auth == null ? "" : auth.replaceFirst("^UpToken ", ""));
        int status = 200;
        if (error != null) {
            answer.addProperty("error", error);
            status = 401;
        } else {
            String hash = hash(body);
            synchronized (server.store) {
                server.store.files.put(hash, body);
            }
            String query = exchange.getRequestURI().getQuery();
            answer.addProperty("hash", hash);
            answer.addProperty("key", query != null && query.startsWith("key=") ? query.substring(4) : hash);
            BackendServer.log("upload " + hash + " (" + body.length + " bytes)");
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** null for a token this server signed whose policy has not expired, else the error. */
    private static String checkToken(String token) {
        // Qiniu also checks that the token's first part names a known access key; this check
        // ignores that part and tests only the signature and the deadline.
        String[] parts = token.split(":");
        if (parts.length != 3 || !Endpoints.sign(parts[2]).equals(parts[1])) {
            return "bad token";
        }
        JsonObject policy = com.google.gson.JsonParser.parseString(
                new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        return policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000 ? "expired token" : null;
    }

    /** Qiniu's etag of a small file: 0x16 and the SHA-1 of the content, URL-safe Base64. */
    private static String hash(byte[] body) {
        try {
            // Bodies of every size take the 0x16 form here, whereas Qiniu uses it only up to 4 MB
            // and, above that, uses 0x96 with the SHA-1 of the per-block SHA-1s.
            byte[] sha = MessageDigest.getInstance("SHA-1").digest(body);
            byte[] out = new byte[21];
            out[0] = 0x16;
            System.arraycopy(sha, 0, out, 1, 20);
            return Base64.getUrlEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
