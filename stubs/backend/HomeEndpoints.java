/*
 * Part of the backend stand-in (see BackendServer): the routes of Home's jobs that Endpoints lacks
 * (notices, say-hi, sign-in, the VIP catalogue that Home's VIP offers show, the user profile).
 */
package backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer.Reply;

final class HomeEndpoints {
    private HomeEndpoints() {
    }

    /** The say-hi notice of misc/notify: the users of the batch. */
    static JsonObject sayHiNotice(Store store, List<String> batch) {
        List<JsonObject> users = new ArrayList<>();
        for (String id : batch) {
            users.add(store.users.get(id));
        }
        JsonObject notify = new JsonObject();
        notify.addProperty("title", "有" + users.size() + "位新朋友在附近");
        notify.addProperty("subTitle", "和TA们打个招呼吧");
        notify.addProperty("button", "一键打招呼");
        notify.add("users", BackendServer.array(users));
        return notify;
    }

    /** Profiles a user without VIP may view a day. */
    static final int FREE_VIEWS = 5;

    static boolean vip(JsonObject user) {
        return user.has("vip_level") && user.get("vip_level").getAsInt() > 0;
    }

    /** The first two characters of a field followed by "**", as profiles show to users without VIP. */
    private static void mask(JsonObject user, String field) {
        String value = Endpoints.text(user, field);
        if (!value.isEmpty()) {
            user.addProperty(field, value.substring(0, Math.min(2, value.length())) + "**");
        }
    }

    static void register(BackendServer server) {
        Store store = server.store;
        // the answer to a say-hi batch: notify true greets its users, false declines; either ends the batch
        server.route("/api/v1/friend/sayHi", Endpoints.signedIn(store, (me, body, ex) -> {
            String id = Endpoints.text(me, "id");
            store.sayHiBatches.remove(id);
            if (body.has("notify") && body.get("notify").getAsBoolean()) {
                List<String> greeted = store.sayHis.computeIfAbsent(id, k -> new ArrayList<>());
                body.getAsJsonArray("user_ids").forEach(user -> greeted.add(user.getAsString()));
            }
            JsonObject data = new JsonObject();
            data.addProperty("type", 0);
            return Reply.ok(data);
        }));
        // today's sign-in: the reward of the streak's day of the week (diamonds, more with VIP) is credited
        server.route("/api/v1/activity/signIn", Endpoints.signedIn(store, (me, body, ex) -> {
            List<String> days = store.signIns.computeIfAbsent(Endpoints.text(me, "id"), k -> new ArrayList<>());
            if (days.contains(LocalDate.now().toString())) {
                return Reply.fail(1, "今天已经签到过了");
            }
            days.add(LocalDate.now().toString());
            int day = (Endpoints.streak(days) - 1) % 7 + 1;
            boolean vip = me.has("vip_level") && me.get("vip_level").getAsInt() > 0;
            int reward = day * 10 + (vip ? day * 5 : 0);
            me.addProperty("diamond", (me.has("diamond") ? me.get("diamond").getAsInt() : 0) + reward);
            JsonObject activity = new JsonObject();
            activity.addProperty("reward_amount", reward);
            JsonObject data = new JsonObject();
            data.add("activity", activity);
            return Reply.ok(data);
        }));
        server.route("/api/v1/misc/getCertFeedBack", Endpoints.signedIn(store, (me, body, ex) ->
                Reply.ok(store.certFeedback.getOrDefault(Endpoints.text(me, "id"), new JsonObject()))));
        // a profile: without VIP, FREE_VIEWS other users a day and the IP and register time masked
        server.route("/api/v3/friend/view", Endpoints.signedIn(store, (me, body, ex) -> {
            String id = Endpoints.text(body, "user_id");
            JsonObject user = store.users.get(id);
            if (user == null) {
                return Reply.fail(404, "用户不存在");
            }
            String myId = Endpoints.text(me, "id");
            List<String> viewed = store.views.computeIfAbsent(myId + "/" + LocalDate.now(), k -> new ArrayList<>());
            if (!vip(me) && !viewed.contains(id) && viewed.size() >= FREE_VIEWS) {
                return Reply.fail(1, "今日免费查看次数已用完，开通VIP无限查看");
            }
            if (!viewed.contains(id)) {
                viewed.add(id);
                store.visits.computeIfAbsent(id, k -> new ArrayList<>()).add(myId);
            }
            JsonObject shown = user.deepCopy();
            shown.remove("phone_number");
            shown.addProperty("is_favorite", store.likes.getOrDefault(myId, List.of()).contains(id));
            if (!vip(me)) {
                mask(shown, "ip_location");
                mask(shown, "register_time_desc");
            }
            ProfileEndpoints.shape(store, me, shown);
            JsonObject permission = ChatEndpoints.permission(store, me);
            permission.addProperty("view_remain", vip(me) ? 0 : FREE_VIEWS - viewed.size());
            JsonObject data = new JsonObject();
            data.add("user", shown);
            data.add("permission", permission);
            return Reply.ok(data);
        }));
        // like, or unlike a user already liked
        server.route("/api/v1/friend/like", Endpoints.signedIn(store, (me, body, ex) -> {
            String id = Endpoints.text(body, "user_id");
            if (!store.users.containsKey(id)) {
                return Reply.fail(404, "用户不存在");
            }
            List<String> liked = store.likes.computeIfAbsent(Endpoints.text(me, "id"), k -> new ArrayList<>());
            if (!liked.remove(id)) {
                liked.add(id);
            }
            return Reply.ok(new JsonObject());
        }));
        server.route("/api/v1/friend/block", Endpoints.signedIn(store, (me, body, ex) -> {
            List<String> blocked = store.blocks.computeIfAbsent(Endpoints.text(me, "id"), k -> new ArrayList<>());
            String id = Endpoints.text(body, "user_id");
            if (store.users.containsKey(id) && !blocked.contains(id)) {
                blocked.add(id);
            }
            return Reply.ok(new JsonObject());
        }));
        server.route("/api/v1/moment/user", Endpoints.signedIn(store, (me, body, ex) -> {
            List<JsonObject> theirs = new ArrayList<>();
            for (JsonObject moment : store.moments) {
                if (Endpoints.text(moment, "user_id").equals(Endpoints.text(body, "obj_id"))) {
                    theirs.add(moment);
                }
            }
            return Endpoints.page(theirs, "moments", ex, "/api/v1/moment/user");
        }));
        server.route("/api/v2/misc/confirmNotify", Endpoints.signedIn(store, (me, body, ex) -> {
            String notice = Endpoints.text(body, "notify_id");
            store.notices.getOrDefault(Endpoints.text(me, "id"), new ArrayList<>()).removeIf(n -> notice.equals(Endpoints.text(n, "id")));
            return Reply.ok(new JsonObject());
        }));
    }
}
