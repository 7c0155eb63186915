/*
 * Part of the backend stand-in (see BackendServer): chat. The IM service's side (/im/*: what
 * Tencent's cloud keeps, reached by the IM stand-in's V2TIMBackendTransport; a send is checked as
 * the app's server checks it before the IM delivers it: 120003 for an uncertified woman, 120001
 * when the chat must be unlocked first) and the app's chat endpoints (profile header, can-talk,
 * say-hi list).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import backend.BackendServer.Reply;

/**
 * Registers chat routes on a BackendServer, all working on its Store, which BackendServer.serve
 * locks for each call. The /im routes check the caller by recomputing the signature for user_id
 * and comparing it with sig. /im/send then refuses an uncertified sender of gender 2, and then a
 * peer that canTalk rejects. Otherwise it stores any Base64 file, stamps seq, a new version, the
 * time and unread/unrevoked flags, and opens the chat both ways. /im/sync returns the caller's
 * messages with a version above after. markRead and revoke raise the version, so their changes
 * show in later syncs. The /api routes go through Endpoints.signedIn. buyTalkChance opens a chat
 * for diamonds or from a VIP's daily quota, which is counted from dated unlock entries.
 */
public final class ChatEndpoints {
    private ChatEndpoints() {
    }

    private static final long REVOKE_LIMIT_SECONDS = 120;
    private static final int VIP_DAILY_TALKS = 10;
    private static final int VIP_DAILY_WX = 5;
    /** Diamonds one paid chat unlock costs. */
    static final int TALK_PRICE = 50;

    /** The IM signature the app's backend issues for userId (im/timSign gives the same). */
    public static String userSig(String userId) {
        return Endpoints.sign(userId);
    }

    static boolean certified(JsonObject user) {
        return user.has("cert_level") && user.get("cert_level").getAsInt() == 2;
    }

    static boolean vip(JsonObject user) {
        return user.has("vip_level") && user.get("vip_level").getAsInt() > 0;
    }

    /**
     * A certified woman talks freely; anyone else once the chat is open (unlocked or answered).
     * The service chat is open to all: the config's helperAccount, or an account whose id has
     * "admin" (the app opens those with an empty profile, so it asks can-talk for the id "").
     */
    static boolean canTalk(Store store, JsonObject me, String peer) {
        String id = Endpoints.text(me, "id");
        boolean service = peer.isEmpty() || peer.contains("admin") || peer.equals(Endpoints.text(store.config, "helperAccount"));
        return service || (me.get("gender").getAsInt() == 2 && certified(me)) || store.talks.getOrDefault(id, List.of()).contains(peer);
    }

    static void openChat(Store store, String a, String b) {
        for (String[] pair : new String[][]{{a, b}, {b, a}}) {
            List<String> list = store.talks.computeIfAbsent(pair[0], k -> new ArrayList<>());
            if (!list.contains(pair[1])) {
                list.add(0, pair[1]);
            }
        }
    }

    /** What of today's VIP quota the user has used, e.g. "talk" unlocks. */
    static int usedToday(Store store, JsonObject me, String kind) {
        int used = 0;
        for (String entry : store.unlocks.getOrDefault(Endpoints.text(me, "id"), List.of())) {
            if (entry.startsWith(LocalDate.now() + "|" + kind + "|")) {
                used++;
            }
        }
        return used;
    }

    static JsonObject permission(Store store, JsonObject me) {
        JsonObject p = new JsonObject();
        int talks = vip(me) ? VIP_DAILY_TALKS : 0;
        int wx = vip(me) ? VIP_DAILY_WX : 0;
        p.addProperty("talk_total", talks);
        p.addProperty("talk_remain", Math.max(0, talks - usedToday(store, me, "talk")));
        p.addProperty("wx_total", wx);
        p.addProperty("wx_remain", Math.max(0, wx - usedToday(store, me, "wx")));
        p.addProperty("view_remain", vip(me) ? 1 : 0);
        return p;
    }

    /** The user as a profile shows it: age, height and city as texts, WeChat masked. */
    static JsonObject profile(JsonObject user) {
        JsonObject shown = user.deepCopy();
        String birthday = Endpoints.text(user, "birthday");
        if (birthday.length() >= 10) {
            int age = java.time.Period.between(LocalDate.parse(birthday.substring(0, 10)), LocalDate.now()).getYears();
            shown.addProperty("birthday_f", age + "岁");
        }
        if (!Endpoints.text(user, "height").isEmpty()) {
            shown.addProperty("height_f", Endpoints.text(user, "height") + "cm");
        }
        String wx = Endpoints.text(user, "wx");
        shown.remove("wx");
        if (!wx.isEmpty()) {
            shown.addProperty("hidden_wx", wx.charAt(0) + "******");
        }
        return shown;
    }

    private static JsonObject imUser(Store store, JsonObject body) {
        String id = Endpoints.text(body, "user_id");
        return userSig(id).equals(Endpoints.text(body, "sig")) ? store.users.get(id) : null;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static void register(BackendServer server) {
        Store store = server.store;
        // ---- the IM service ----
        server.route("/im/login", (body, ex) -> imUser(store, body) == null ? Reply.fail(6206, "UserSig is invalid") : Reply.ok(new JsonObject()));
        server.route("/im/send", (body, ex) -> {
            JsonObject me = imUser(store, body);
            JsonObject m = body.getAsJsonObject("message");
            if (me == null || !Endpoints.text(me, "id").equals(Endpoints.text(m, "sender"))) {
                return Reply.fail(6206, "UserSig is invalid");
            }
            String peer = Endpoints.text(m, "receiver");
            if (!store.users.containsKey(peer) && !peer.startsWith("admin")) {
                return Reply.fail(6017, "invalid receiver");
            }
            if (me.get("gender").getAsInt() == 2 && !certified(me)) {
                return Reply.fail(120003, "请先完成认证");
            }
            if (!canTalk(store, me, peer)) {
                return Reply.fail(120001, "请先解锁聊天");
            }
            if (body.has("file")) {
                String key = "im_" + Endpoints.text(m, "msgID");
                store.files.put(key, Base64.getDecoder().decode(Endpoints.text(body, "file")));
                m.addProperty("url", server.url() + "/files/" + key);
            }
            m.addProperty("seq", store.imMessages.size() + 1);
            m.addProperty("version", ++store.imVersion);
            m.addProperty("timestamp", now());
            m.addProperty("read", false);
            m.addProperty("revoked", false);
            store.imMessages.add(m);
            openChat(store, Endpoints.text(me, "id"), peer);
            return Reply.ok(m);
        });
        server.route("/im/sync", (body, ex) -> {
            JsonObject me = imUser(store, body);
            if (me == null) {
                return Reply.fail(6206, "UserSig is invalid");
            }
            String id = Endpoints.text(me, "id");
            long after = body.get("after").getAsLong();
            JsonArray list = new JsonArray();
            for (JsonObject m : store.imMessages) {
                if (m.get("version").getAsLong() > after && (id.equals(Endpoints.text(m, "sender")) || id.equals(Endpoints.text(m, "receiver")))) {
                    list.add(m);
                }
            }
            return Reply.ok(list);
        });
        server.route("/im/markRead", (body, ex) -> {
            JsonObject me = imUser(store, body);
            if (me == null) {
                return Reply.fail(6206, "UserSig is invalid");
            }
            for (JsonObject m : store.imMessages) {
                if (!m.get("read").getAsBoolean() && Endpoints.text(body, "peer_id").equals(Endpoints.text(m, "sender"))
                        && Endpoints.text(me, "id").equals(Endpoints.text(m, "receiver"))) {
                    m.addProperty("read", true);
                    m.addProperty("version", ++store.imVersion);
                }
            }
            return Reply.ok(new JsonObject());
        });
        server.route("/im/revoke", (body, ex) -> {
            JsonObject me = imUser(store, body);
            for (JsonObject m : store.imMessages) {
                if (me != null && Endpoints.text(m, "msgID").equals(Endpoints.text(body, "msg_id")) && Endpoints.text(me, "id").equals(Endpoints.text(m, "sender"))) {
                    if (now() - m.get("timestamp").getAsLong() > REVOKE_LIMIT_SECONDS) {
                        return Reply.fail(20016, "message revoke time limit exceeded");
                    }
                    m.addProperty("revoked", true);
                    m.addProperty("version", ++store.imVersion);
                    return Reply.ok(new JsonObject());
                }
            }
            return Reply.fail(6017, "message not found");
        });
        server.route("/im/profile", (body, ex) -> {
            JsonObject user = store.users.get(Endpoints.text(body, "user_id"));
            JsonObject p = new JsonObject();
            if (user != null) {
                p.addProperty("nickName", Endpoints.text(user, "username"));
                p.addProperty("faceUrl", Endpoints.text(user, "avatar_url"));
            }
            return Reply.ok(p);
        });
        server.route("/im/version", (body, ex) -> Reply.ok(store.imVersion));
        // ---- the app's chat endpoints ----
        server.route("/api/v3/friend/viewBasic", Endpoints.signedIn(store, (me, body, ex) -> {
            JsonObject user = store.users.get(Endpoints.text(body, "user_id"));
            if (user == null) {
                return Reply.fail(404, "用户不存在");
            }
            JsonObject data = new JsonObject();
            data.add("user", profile(user));
            data.add("permission", permission(store, me));
            return Reply.ok(data);
        }));
        server.route("/api/v2/friend/canTalk", Endpoints.signedIn(store, (me, body, ex) -> {
            JsonObject data = new JsonObject();
            data.addProperty("canTalk", canTalk(store, me, Endpoints.text(body, "user_id")));
            data.add("permission", permission(store, me));
            return Reply.ok(data);
        }));
        // use_diamond "0": a VIP's daily unlock; "1": paid with the user's diamonds
        server.route("/api/v1/friend/buyTalkChance", Endpoints.signedIn(store, (me, body, ex) -> {
            String peer = Endpoints.text(body, "user_id");
            if (!store.users.containsKey(peer)) {
                return Reply.fail(404, "用户不存在");
            }
            if (canTalk(store, me, peer)) {
                return Reply.ok(new JsonObject());
            }
            if ("1".equals(Endpoints.text(body, "use_diamond"))) {
                if (!Endpoints.spend(me, TALK_PRICE)) {
                    return Reply.fail(2, "钻石不足");
                }
            } else if (!vip(me)) {
                return Reply.fail(1, "开通VIP后可使用特权解锁");
            } else if (permission(store, me).get("talk_remain").getAsInt() <= 0) {
                return Reply.fail(2, "今日VIP特权次数已用完");
            } else {
                store.unlocks.computeIfAbsent(Endpoints.text(me, "id"), k -> new ArrayList<>()).add(LocalDate.now() + "|talk|" + peer);
            }
            openChat(store, Endpoints.text(me, "id"), peer);
            return Reply.ok(new JsonObject());
        }));
        // the users one greeted (friend/sayHi), latest first
        server.route("/api/v1/friend/sayHiList", Endpoints.signedIn(store, (me, body, ex) -> {
            List<JsonObject> greeted = new ArrayList<>();
            for (String id : store.sayHis.getOrDefault(Endpoints.text(me, "id"), List.of())) {
                if (store.users.containsKey(id)) {
                    JsonObject item = new JsonObject();
                    item.add("to_user", profile(store.users.get(id)));
                    greeted.add(0, item);
                }
            }
            return Endpoints.page(greeted, "users", ex, "/api/v1/friend/sayHiList");
        }));
        server.route("/api/v1/words/recommend", Endpoints.signedIn(store, (me, body, ex) -> {
            JsonObject data = new JsonObject();
            data.add("words", BackendServer.array(store.recommendedWords));
            return Reply.ok(data);
        }));
        server.route("/api/v1/words/list", Endpoints.signedIn(store, (me, body, ex) -> {
            JsonObject data = new JsonObject();
            data.add("words", BackendServer.array(store.words.getOrDefault(Endpoints.text(me, "id"), List.of())));
            return Reply.ok(data);
        }));
        server.route("/api/v1/words/add", Endpoints.signedIn(store, (me, body, ex) -> {
            String content = Endpoints.text(body, "content").trim();
            if (content.isEmpty()) {
                return Reply.fail(1, "请输入常用语");
            }
            JsonObject word = new JsonObject();
            word.addProperty("id", store.nextWordId++);
            word.addProperty("content", content);
            word.addProperty("status", 0);
            word.addProperty("user_id", me.get("id").getAsInt());
            word.addProperty("created_on", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            store.words.computeIfAbsent(Endpoints.text(me, "id"), k -> new ArrayList<>()).add(0, word);
            return Reply.ok(word);
        }));
        server.route("/api/v1/words/delete", Endpoints.signedIn(store, (me, body, ex) -> {
            boolean removed = store.words.getOrDefault(Endpoints.text(me, "id"), new ArrayList<>())
                    .removeIf(w -> Endpoints.text(w, "id").equals(Endpoints.text(body, "obj_id")));
            return removed ? Reply.ok(new JsonObject()) : Reply.fail(1, "常用语不存在");
        }));
    }
}
