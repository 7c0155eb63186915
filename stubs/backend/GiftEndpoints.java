/*
 * Part of the backend stand-in (see BackendServer): gifts. The gift panel's list, sending a gift
 * (paid in the sender's diamonds; the gift reaches the receiver as the IM's custom "gift" message,
 * stored in the sender's name as the app's server does), the sender's gift records, and the diamond
 * packs the recharge offers show.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer.Reply;

public final class GiftEndpoints {
    private GiftEndpoints() {
    }

    private static JsonObject sender(JsonObject user) {
        JsonObject s = new JsonObject();
        s.addProperty("id", user.get("id").getAsLong());
        s.addProperty("username", Endpoints.text(user, "username"));
        s.addProperty("avatar", Endpoints.text(user, "avatar_url"));
        return s;
    }

    /** The gift as the IM's custom message carries it (GiftMessageEntity). */
    private static JsonObject giftMessage(JsonObject gift, JsonObject record, JsonObject from, JsonObject to, String token) {
        JsonObject m = new JsonObject();
        m.addProperty("gift_id", gift.get("id").getAsLong());
        m.addProperty("gift_name", Endpoints.text(gift, "name"));
        m.addProperty("gift_image", Endpoints.text(gift, "small_image_url"));
        m.addProperty("price", gift.get("price").getAsLong());
        m.addProperty("quantity", record.get("quantity").getAsInt());
        m.addProperty("is_combo", record.get("quantity").getAsInt() > 1);
        m.addProperty("record_id", record.get("id").getAsInt());
        m.addProperty("request_id", token);
        m.addProperty("timestamp", System.currentTimeMillis() / 1000);
        m.addProperty("unknownMsg", "[礼物]");
        m.add("sender", sender(from));
        m.add("receiver", sender(to));
        return m;
    }

    static void register(BackendServer server) {
        Store store = server.store;
        server.route("/api/v1/gift/list", Endpoints.signedIn(store, (me, body, ex) -> {
            JsonObject data = new JsonObject();
            data.add("gifts", BackendServer.array(store.gifts));
            return Reply.ok(data);
        }));
        server.route("/api/v1/gift/send", Endpoints.signedIn(store, (me, body, ex) -> {
            JsonObject to = store.users.get(Endpoints.text(body, "user_id"));
            JsonObject gift = null;
            for (JsonObject g : store.gifts) {
                if (Endpoints.text(g, "id").equals(Endpoints.text(body, "gift_id"))) {
                    gift = g;
                }
            }
            int quantity = body.has("quantity") ? body.get("quantity").getAsInt() : 0;
            if (to == null || gift == null || quantity <= 0) {
                return Reply.fail(1, "礼物不存在");
            }
            int cost = gift.get("price").getAsInt() * quantity;
            if (!Endpoints.spend(me, cost)) {
                return Reply.fail(2, "钻石不足");
            }
            JsonObject record = new JsonObject();
            record.addProperty("id", store.giftRecords.size() + 1);
            record.addProperty("gift_id", gift.get("id").getAsLong());
            record.add("gift", gift);
            record.addProperty("quantity", quantity);
            record.addProperty("value", cost);
            record.add("sender", me.deepCopy());
            record.add("receiver", to.deepCopy());
            record.addProperty("message", "");
            record.addProperty("can_convert", false);
            String now = LocalDateTime.now().withNano(0).toString().replace('T', ' ');
            record.addProperty("created_on", now);
            record.addProperty("created_on_text", now.substring(5, 16));
            record.addProperty("freeze_until", "");
            record.addProperty("status", 1);
            record.addProperty("status_text", "已送出");
            store.giftRecords.add(0, record);
            // the gift message, in the sender's name, through the IM service
            JsonObject m = new JsonObject();
            m.addProperty("msgID", "gift_" + record.get("id").getAsInt());
            m.addProperty("sender", Endpoints.text(me, "id"));
            m.addProperty("receiver", Endpoints.text(to, "id"));
            m.addProperty("elemType", 2);
            String json = giftMessage(gift, record, me, to, Endpoints.text(body, "session_token")).toString();
            m.add("data", new Gson().toJsonTree(json.getBytes(StandardCharsets.UTF_8)));
            m.addProperty("description", "gift");
            m.addProperty("seq", store.imMessages.size() + 1);
            m.addProperty("version", ++store.imVersion);
            m.addProperty("timestamp", System.currentTimeMillis() / 1000);
            m.addProperty("read", false);
            m.addProperty("revoked", false);
            store.imMessages.add(m);
            return Reply.ok(new JsonObject());
        }));
        // type 0: the gifts the user sent, newest first
        server.route("/api/v1/gift/records", Endpoints.signedIn(store, (me, body, ex) -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject r : store.giftRecords) {
                if (Endpoints.text(r.getAsJsonObject("sender"), "id").equals(Endpoints.text(me, "id"))) {
                    mine.add(r);
                }
            }
            return Endpoints.page(mine, "records", ex, "/api/v1/gift/records");
        }));
    }
}
