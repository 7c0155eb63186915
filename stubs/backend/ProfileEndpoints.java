/*
 * Part of the backend stand-in (see BackendServer): what a user profile offers beyond viewing it
 * (HomeEndpoints' friend/view): a user's WeChat id unlocked with the VIP quota or with diamonds,
 * ratings of a user (friend/estimate), and burn-after-reading album items (friend/viewMedia).
 */
package backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer.Reply;

final class ProfileEndpoints {
    private ProfileEndpoints() {
    }

    /** Diamonds a WeChat id costs without the VIP quota. */
    static final int WX_DIAMONDS = 50;
    private static final String[] SCORES = {"body_score", "face_score", "humour_score", "patient_score"};

    private static boolean wxUnlocked(Store store, String me, String peer) {
        for (String entry : store.unlocks.getOrDefault(me, List.of())) {
            if (entry.endsWith("|" + peer) && (entry.contains("|wx|") || entry.contains("|wxpaid|"))) {
                return true;
            }
        }
        return false;
    }

    /** The profile as [me] sees it: the WeChat id masked until unlocked, whether [me] may rate it, its ratings. */
    static void shape(Store store, JsonObject me, JsonObject shown) {
        String myId = Endpoints.text(me, "id");
        String id = Endpoints.text(shown, "id");
        String wx = Endpoints.text(shown, "wx");
        if (!wx.isEmpty() && !wxUnlocked(store, myId, id)) {
            shown.remove("wx");
            shown.addProperty("hidden_wx", wx.charAt(0) + "******");
        } else if (!wx.isEmpty()) {
            shown.addProperty("hidden_wx", wx);
        }
        Map<String, JsonObject> ratings = store.ratings.getOrDefault(id, Map.of());
        shown.addProperty("estimate_status", !myId.equals(id) && !ratings.containsKey(myId) ? 1 : 0);
        if (!ratings.isEmpty()) {
            JsonObject received = new JsonObject();
            float all = 0;
            for (String score : SCORES) {
                float sum = 0;
                for (JsonObject rating : ratings.values()) {
                    sum += rating.get(score).getAsInt();
                }
                received.addProperty(score, sum / ratings.size());
                all += sum / ratings.size();
            }
            received.addProperty("avg_score", all / SCORES.length);
            received.addProperty("total", ratings.size());
            shown.add("received_estimate", received);
        }
    }

    static void register(BackendServer server) {
        Store store = server.store;
        // use_diamond "0": the VIP's daily quota (none without VIP, code 2 once used up); "1": WX_DIAMONDS diamonds
        server.route("/api/v2/friend/getWechat", Endpoints.signedIn(store, (me, body, ex) -> {
            String myId = Endpoints.text(me, "id");
            String id = Endpoints.text(body, "user_id");
            JsonObject user = store.users.get(id);
            if (user == null || Endpoints.text(user, "wx").isEmpty()) {
                return Reply.fail(404, "TA还没有填写微信号");
            }
            if (!wxUnlocked(store, myId, id)) {
                if ("1".equals(Endpoints.text(body, "use_diamond"))) {
                    if (!Endpoints.spend(me, WX_DIAMONDS)) {
                        return Reply.fail(3, "钻石不足，请先充值");
                    }
                    store.unlocks.computeIfAbsent(myId, k -> new ArrayList<>()).add(LocalDate.now() + "|wxpaid|" + id);
                } else if (!ChatEndpoints.vip(me)) {
                    return Reply.fail(1, "开通VIP后可免费查看");
                } else if (ChatEndpoints.permission(store, me).get("wx_remain").getAsInt() <= 0) {
                    return Reply.fail(2, "今日VIP特权次数已用完");
                } else {
                    store.unlocks.computeIfAbsent(myId, k -> new ArrayList<>()).add(LocalDate.now() + "|wx|" + id);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("wx", Endpoints.text(user, "wx"));
            return Reply.ok(data);
        }));
        // one rating per rater and user, every score 1 to 5
        server.route("/api/v1/friend/estimate", Endpoints.signedIn(store, (me, body, ex) -> {
            String id = Endpoints.text(body, "user_id");
            if (!store.users.containsKey(id) || id.equals(Endpoints.text(me, "id"))) {
                return Reply.fail(404, "用户不存在");
            }
            JsonObject rating = new JsonObject();
            for (String score : SCORES) {
                int value = body.has(score) ? body.get(score).getAsInt() : 0;
                if (value < 1 || value > 5) {
                    return Reply.fail(1, "请完成所有评价");
                }
                rating.addProperty(score, value);
            }
            Map<String, JsonObject> ratings = store.ratings.computeIfAbsent(id, k -> new java.util.LinkedHashMap<>());
            if (ratings.containsKey(Endpoints.text(me, "id"))) {
                return Reply.fail(1, "你已经评价过TA了");
            }
            ratings.put(Endpoints.text(me, "id"), rating);
            return Reply.ok(rating);
        }));
        // a burn-after-reading item (url_type 2 or 5) of an album opens once for each viewer
        server.route("/api/v1/friend/viewMedia", Endpoints.signedIn(store, (me, body, ex) -> {
            String media = Endpoints.text(body, "media_id");
            boolean found = false;
            for (JsonObject user : store.users.values()) {
                if (user.has("album")) {
                    for (com.google.gson.JsonElement item : user.getAsJsonArray("album")) {
                        found |= media.equals(Endpoints.text(item.getAsJsonObject(), "id"));
                    }
                }
            }
            if (!found) {
                return Reply.fail(404, "图片不存在");
            }
            List<String> seen = store.mediaViews.computeIfAbsent(Endpoints.text(me, "id"), k -> new ArrayList<>());
            if (seen.contains(media)) {
                return Reply.fail(1, "已焚毁");
            }
            seen.add(media);
            return Reply.ok(new JsonObject());
        }));
    }
}
