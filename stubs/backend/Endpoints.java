/*
 * Part of the backend stand-in (see BackendServer): the endpoints the app's jobs call.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.Predicate;

import com.sun.net.httpserver.HttpExchange;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import backend.BackendServer.Reply;

final class Endpoints {
    private Endpoints() {
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    /** Days signed in one after another, ending today or yesterday. */
    static int streak(List<String> days) {
        LocalDate day = LocalDate.now();
        if (!days.contains(day.toString())) {
            day = day.minusDays(1);
        }
        int streak = 0;
        while (days.contains(day.toString())) {
            streak++;
            day = day.minusDays(1);
        }
        return streak;
    }
    private static final String SECRET = "backend-stand-in-secret";

    /** Takes [price] diamonds from [user]; false, and nothing taken, when the user has fewer. */
    static boolean spend(JsonObject user, int price) {
        int diamonds = user.has("diamond") ? user.get("diamond").getAsInt() : 0;
        if (diamonds < price) {
            return false;
        }
        user.addProperty("diamond", diamonds - price);
        return true;
    }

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

    /** One page of items, paged by the "next" header that the app sends back as the next URL (the URL it requests). */
    static Reply page(List<JsonObject> items, String field, HttpExchange exchange, String path) {
        return page(items, field, exchange, path, PAGE);
    }

    /** The next URL is absolute, as the app puts it in place of the request's URL. */
    static Reply page(List<JsonObject> items, String field, HttpExchange exchange, String path, int size) {
        String next = exchange.getRequestHeaders().getFirst("next");
        int from = 0;
        if (next != null && next.contains("page=")) {
            from = Integer.parseInt(next.substring(next.indexOf("page=") + 5));
        }
        int to = Math.min(items.size(), from + size);
        JsonObject data = new JsonObject();
        data.add(field, BackendServer.array(items.subList(Math.min(from, to), to)));
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
        return Reply.page(data, to < items.size() ? host + path + "?page=" + to : null);
    }

    private static final int PAGE = 20;

    /** Reply.fail for a request without a session, else the handler's answer for the user. */
    interface UserHandler {
        Reply handle(JsonObject user, JsonObject body, HttpExchange exchange);
    }

    static BackendServer.Handler signedIn(Store store, UserHandler handler) {
        return (body, exchange) -> {
            JsonObject user = store.user(body);
            return user == null ? Reply.fail(401, "请先登录") : handler.handle(user, body, exchange);
        };
    }

    /**
     * Users other than [me] and those [me] blocked that [filter] keeps, e.g. of the requested city. The
     * request's sex (the app always sends "1") does not choose the listed users' gender.
     */
    static List<JsonObject> users(Store store, JsonObject me, JsonObject body, Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        String city = text(body, "city");
        for (JsonObject user : store.users.values()) {
            if (user == me || user.get("gender").getAsInt() == 0 || text(user, "username").isEmpty()
                    || store.blocks.getOrDefault(text(me, "id"), List.of()).contains(text(user, "id"))) {
                continue;
            }
            if (!city.isEmpty() && user.has("city") && !city.equals(text(user, "city"))) {
                continue;
            }
            if (filter.test(user)) {
                list.add(user);
            }
        }
        return list;
    }

    /** The fields of the app's UpdateUserEntity that user/update copies; no other (vip_level, cert_level, diamond...). */
    private static final List<String> UPDATABLE = List.of("avatar_url", "username", "birthday", "invite", "gender", "height",
            "weight", "job", "desc3", "is_hidden", "is_protect", "is_contact_block", "is_invisible", "is_sms_notify");

    private static boolean on(JsonObject object, String name) {
        return object.has(name) && object.get(name).getAsBoolean();
    }

    static void register(BackendServer server) {
        Store store = server.store;
        server.route("/api/v1/auth/sendCode", (body, exchange) -> sendCode(store, body));
        server.route("/api/v2/auth/sendCode", (body, exchange) -> {
            // Only the presence of random_code and ticket is checked here; nothing sends them to a
            // captcha service to be verified before the code goes out.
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
            // A real one-tap token is opaque and the number is obtained by exchanging it with the
            // verification service; here the number is decoded from the token's middle part, and
            // the third part is never checked.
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
            // Tencent IM logs a user in only with a UserSig built from the app's IM secret with
            // HMAC-SHA256; this HMAC-SHA1 of the bare user id is not such a signature.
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
            // the switches SettingActivity offers only to a VIP (hiding and invisibility as misc/config says)
            if (!HomeEndpoints.vip(user) && (on(body, "is_contact_block") || on(body, "is_hidden") && on(store.config, "privacy_vip_only")
                    || on(body, "is_invisible") && on(store.config, "invisible_vip_only"))) {
                return Reply.fail(1, "开通VIP后才能使用");
            }
            for (String name : UPDATABLE) {
                if (body.has(name) && !body.get(name).isJsonNull()) {
                    user.add(name, body.get(name));
                }
            }
            if (body.has("voice_url")) {
                // a new voice intro, read back as the user's voice_intro (VoiceEntity)
                JsonObject voice = new JsonObject();
                voice.addProperty("url", text(body, "voice_url"));
                voice.add("duration", body.get("voice_duration"));
                voice.addProperty("review_msg", "");
                user.add("voice_intro", voice);
            }
            return Reply.ok(user);
        });
        server.route("/api/v1/user/deleteVoiceIntro", signedIn(store, (user, body, exchange) -> {
            user.remove("voice_intro");
            return Reply.ok(new JsonObject());
        }));
        server.route("/api/v1/user/syncGetuiCid", signedIn(store, (user, body, exchange) -> {
            user.addProperty("getui_cid", text(body, "cid"));
            return Reply.ok(new JsonObject());
        }));
        server.route("/api/v3/index/newUsers", signedIn(store, (me, body, ex) -> {
            // the newest users first
            List<JsonObject> users = users(store, me, body, u -> true);
            java.util.Collections.reverse(users);
            return page(users, "users", ex, "/api/v3/index/newUsers");
        }));
        server.route("/api/v2/index/nearby", signedIn(store, (me, body, ex) ->
                page(users(store, me, body, u -> true), "users", ex, "/api/v2/index/nearby")));
        server.route("/api/v1/index/nearbyDist", signedIn(store, (me, body, ex) -> {
            List<JsonObject> users = new ArrayList<>();
            users(store, me, body, u -> true).forEach(user -> users.add(user.deepCopy()));
            MomentEndpoints.nearestFirst(me, MomentEndpoints.coordinate(body, "lat"), MomentEndpoints.coordinate(body, "lng"), users, u -> u);
            return page(users, "users", ex, "/api/v1/index/nearbyDist");
        }));
        server.route("/api/v2/index/VIPUsers", signedIn(store, (me, body, ex) ->
                page(users(store, me, body, u -> u.has("vip_level") && u.get("vip_level").getAsInt() > 0), "users", ex, "/api/v2/index/VIPUsers")));
        server.route("/api/v2/index/girlUsers", signedIn(store, (me, body, ex) ->
                page(users(store, me, body, u -> u.get("gender").getAsInt() == 2), "users", ex, "/api/v2/index/girlUsers")));
        server.route("/api/v1/misc/banners", (body, exchange) -> Reply.ok(BackendServer.array(store.banners)));
        server.route("/api/v2/moment/search", signedIn(store, (me, body, ex) ->
                page(MomentEndpoints.search(store, me, body), "moments", ex, "/api/v2/moment/search")));
        server.route("/api/v2/moment/my", signedIn(store, (me, body, ex) ->
                page(MomentEndpoints.mine(store, me), "moments", ex, "/api/v2/moment/my")));
        server.route("/api/v1/friend/talkList", signedIn(store, (me, body, ex) -> {
            JsonObject data = new JsonObject();
            data.add("user_ids", BackendServer.array(store.talks.getOrDefault(text(me, "id"), List.of())));
            return Reply.ok(data);
        }));
        server.route("/api/v1/interaction/list", signedIn(store, (me, body, ex) ->
                page(store.interactions.getOrDefault(text(me, "id"), List.of()), "interactions", ex, "/api/v1/interaction/list")));
        server.route("/api/v1/misc/getSharedLink", signedIn(store, (me, body, ex) -> {
            JsonObject data = new JsonObject();
            data.addProperty("link", server.url() + "/share/" + text(me, "id"));
            return Reply.ok(data);
        }));
        server.route("/api/v2/misc/notify", signedIn(store, (me, body, ex) -> {
            // a notice waiting for confirmation first (type 1), then a say-hi batch (type 2), else nothing (0)
            JsonObject data = new JsonObject();
            data.addProperty("type", 0);
            List<JsonObject> notices = store.notices.getOrDefault(text(me, "id"), List.of());
            List<String> batch = store.sayHiBatches.getOrDefault(text(me, "id"), List.of());
            if (!notices.isEmpty()) {
                data.addProperty("type", 1);
                data.add("notify", notices.get(0));
            } else if (!batch.isEmpty()) {
                data.addProperty("type", 2);
                data.add("notify", HomeEndpoints.sayHiNotice(store, batch));
            }
            data.addProperty("interactionUnreadCount", store.interactions.getOrDefault(text(me, "id"), List.of()).size());
            return Reply.ok(data);
        }));
        server.route("/api/v1/activity/signInDetail", signedIn(store, (me, body, ex) -> {
            List<String> days = store.signIns.getOrDefault(text(me, "id"), List.of());
            JsonObject activity = new JsonObject();
            activity.addProperty("today_is_checked_in", days.contains(LocalDate.now().toString()));
            activity.addProperty("sign_in_streak", streak(days));
            List<JsonObject> rewards = new ArrayList<>();
            for (int day = 1; day <= 7; day++) {
                JsonObject item = new JsonObject();
                item.addProperty("title", "第" + day + "天");
                item.addProperty("diamond", day * 10);
                item.addProperty("vip_additional", day * 5);
                rewards.add(item);
            }
            activity.add("reward_table", BackendServer.array(rewards));
            JsonObject data = new JsonObject();
            data.add("activity", activity);
            return Reply.ok(data);
        }));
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
            // Qiniu puts the account's AccessKey first and signs with its SecretKey; here the
            // first part is the fixed word backend and the key is the fixed SECRET, and the upload
            // check in Files never reads the first part.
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
        HomeEndpoints.register(server);
        MomentEndpoints.register(server);
        ChatEndpoints.register(server);
        ProfileEndpoints.register(server);
        MineEndpoints.register(server);
        VerifyEndpoints.register(server);
        GiftEndpoints.register(server);
    }
}
