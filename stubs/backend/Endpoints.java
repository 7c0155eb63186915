/*
 * Part of the backend stand-in (see BackendServer): the endpoints the app's jobs call.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import backend.BackendServer.Reply;

final class Endpoints {
    private Endpoints() {
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String SECRET = "backend-stand-in-secret";

    static String text(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Makes a 4-digit code for the number and prints it on the log, as an SMS would carry it. */
    private static Reply sendCode(Store store, JsonObject body) {
        String number = text(body, "number");
        if (number.length() != 11) {
            return Reply.fail(1, "手机号格式不正确");
        }
        String code = String.format("%04d", RANDOM.nextInt(10000));
        store.smsCodes.put(number, code);
        BackendServer.log("SMS to " + number + ": verification code " + code);
        return Reply.ok(new JsonObject());
    }

    static void register(BackendServer server) {
        Store store = server.store;
        server.route("/api/v1/auth/sendCode", (body, exchange) -> sendCode(store, body));
        server.route("/api/v2/auth/sendCode", (body, exchange) -> {
            if (text(body, "random_code").isEmpty() || text(body, "ticket").isEmpty()) {
                return Reply.fail(99, "请完成安全验证");
            }
            return sendCode(store, body);
        });
        server.route("/api/v1/auth/phoneLogin", (body, exchange) -> {
            String number = text(body, "number");
            String code = store.smsCodes.get(number);
            if (code == null || !code.equals(text(body, "code"))) {
                return Reply.fail(1, "验证码错误");
            }
            store.smsCodes.remove(number);
            return Reply.ok(store.login(store.userByPhone(number)));
        });
        server.route("/api/v1/auth/phoneLoginUseUVerify", (body, exchange) -> {
            // The one-tap login token carries the device's number: umv1.<base64url number>.<hex>
            String[] parts = text(body, "token").split("\\.");
            if (parts.length != 3 || !"umv1".equals(parts[0])) {
                return Reply.fail(1, "一键登录失败，请使用验证码登录");
            }
            String number = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
            return Reply.ok(store.login(store.userByPhone(number)));
        });
        server.route("/api/v1/im/timSign", (body, exchange) -> {
            JsonObject user = store.user(body);
            if (user == null) {
                return Reply.fail(401, "请先登录");
            }
            JsonObject sign = new JsonObject();
            sign.addProperty("sign", sign(user.get("id").getAsString()));
            return Reply.ok(sign);
        });
        server.route("/api/v3/user/me", (body, exchange) -> {
            JsonObject user = store.user(body);
            if (user == null) {
                return Reply.fail(401, "请先登录");
            }
            JsonObject mine = new JsonObject();
            mine.add("me", user);
            mine.addProperty("session_key", text(body, "session_key"));
            return Reply.ok(mine);
        });
        server.route("/api/v1/user/update", (body, exchange) -> {
            JsonObject user = store.user(body);
            if (user == null) {
                return Reply.fail(401, "请先登录");
            }
            for (Map.Entry<String, JsonElement> field : body.entrySet()) {
                if (!field.getKey().equals("session_key") && !field.getValue().isJsonNull()) {
                    user.add(field.getKey(), field.getValue());
                }
            }
            return Reply.ok(user);
        });
        server.route("/api/v1/qiniu/getUploadToken", (body, exchange) -> {
            if (store.user(body) == null) {
                return Reply.fail(401, "请先登录");
            }
            // An upload token as Qiniu issues them: AccessKey:sign:base64url(policy)
            JsonObject policy = new JsonObject();
            policy.addProperty("scope", "imsearch");
            policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
            String encoded = Base64.getUrlEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
            JsonObject data = new JsonObject();
            data.addProperty("token", "backend:" + sign(encoded) + ":" + encoded);
            data.addProperty("host", server.url() + "/files");
            return Reply.ok(data);
        });
        server.route("/api/v2/misc/config", (body, exchange) -> Reply.ok(store.config));
        server.route("/api/v1/misc/city", (body, exchange) -> {
            JsonObject data = new JsonObject();
            data.add("city", BackendServer.array(store.cities));
            data.add("hotCity", BackendServer.array(store.hotCities()));
            return Reply.ok(data);
        });
        server.route("/api/v1/device/active", (body, exchange) -> {
            String device = body.has("device") ? body.get("device").getAsString() : "";
            if (device.isEmpty()) {
                return Reply.fail(1, "device required");
            }
            store.devices.put(device, body);
            return Reply.ok(new JsonObject());
        });
    }
}
