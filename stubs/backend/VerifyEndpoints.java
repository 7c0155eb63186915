/*
 * Part of the backend stand-in (see BackendServer): certification. The album and WeChat steps of a
 * woman's certification, the circle rules she agrees to, and the face verification orders: the
 * server hands the face SDK an order for the user's avatar (detectAuth) and, once the face scan
 * ended, asks the face service how the order went (getDetectInfo); an order the face service
 * passed certifies the user.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Iterator;
import java.util.UUID;

import backend.BackendServer.Reply;

final class VerifyEndpoints {
    private VerifyEndpoints() {
    }

    static JsonArray album(JsonObject user) {
        if (!user.has("album") || !user.get("album").isJsonArray()) {
            user.add("album", user.has("my_album") ? user.get("my_album") : new JsonArray());
        }
        user.add("my_album", user.get("album")); // the own album, under both names the app reads
        return user.getAsJsonArray("album");
    }

    static void register(BackendServer server) {
        Store store = server.store;
        server.route("/api/v1/user/addAlbum", Endpoints.signedIn(store, (me, body, ex) -> {
            String url = Endpoints.text(body, "url");
            if (url.isEmpty()) {
                return Reply.fail(1, "请上传照片");
            }
            JsonObject media = new JsonObject();
            media.addProperty("id", store.nextObjId++);
            media.addProperty("url", url);
            media.addProperty("cover_img", url);
            media.addProperty("url_type", body.has("url_type") ? body.get("url_type").getAsInt() : 0);
            album(me).add(media);
            me.addProperty("album_number", album(me).size());
            return Reply.ok(media);
        }));
        server.route("/api/v1/user/delAlbum", Endpoints.signedIn(store, (me, body, ex) -> {
            String id = Endpoints.text(body, "media_id");
            for (Iterator<JsonElement> it = album(me).iterator(); it.hasNext(); ) {
                if (Endpoints.text(it.next().getAsJsonObject(), "id").equals(id)) {
                    it.remove();
                    me.addProperty("album_number", album(me).size());
                    return Reply.ok(new JsonObject());
                }
            }
            return Reply.fail(1, "照片不存在");
        }));
        server.route("/api/v1/misc/fixWechat", Endpoints.signedIn(store, (me, body, ex) -> {
            String wx = Endpoints.text(body, "wx");
            if (!wx.matches("[a-zA-Z0-9\\-_]{6,20}") || Endpoints.text(body, "img").isEmpty()) {
                return Reply.fail(1, "请填写正确的微信号并上传二维码");
            }
            me.addProperty("wx", wx);
            me.addProperty("wx_qr", Endpoints.text(body, "img"));
            return Reply.ok(new JsonObject());
        }));
        server.route("/api/v1/misc/policy", (body, exchange) -> {
            JsonObject data = new JsonObject();
            data.addProperty("title", "圈子守则");
            data.add("rules", BackendServer.array(store.circleRules));
            return Reply.ok(data);
        });
        server.route("/api/v2/misc/detectAuth", Endpoints.signedIn(store, (me, body, ex) -> {
            byte[] image;
            try {
                image = Base64.getMimeDecoder().decode(Endpoints.text(body, "img_data"));
            } catch (IllegalArgumentException e) {
                image = new byte[0];
            }
            if (image.length == 0) {
                return Reply.fail(1, "头像获取失败");
            }
            JsonObject order = new JsonObject();
            order.addProperty("faceId", UUID.randomUUID().toString().replace("-", ""));
            order.addProperty("orderNo", "face" + store.nextObjId++);
            order.addProperty("webankAppId", "IDA0000000");
            order.addProperty("version", "1.0.0");
            order.addProperty("nonce", UUID.randomUUID().toString().replace("-", ""));
            order.addProperty("userId", Endpoints.text(me, "id"));
            order.addProperty("licence", Endpoints.sign("licence"));
            order.addProperty("sign", Endpoints.sign(Endpoints.text(order, "orderNo") + Endpoints.text(order, "nonce")));
            JsonObject kept = order.deepCopy();
            kept.addProperty("passed", false);
            store.faceOrders.put(Endpoints.text(order, "orderNo"), kept);
            return Reply.ok(order);
        }));
        server.route("/api/v2/misc/getDetectInfo", Endpoints.signedIn(store, (me, body, ex) -> {
            JsonObject order = store.faceOrders.get(Endpoints.text(body, "order_no"));
            if (order == null || !Endpoints.text(order, "nonce").equals(Endpoints.text(body, "nonce"))
                    || !Endpoints.text(order, "userId").equals(Endpoints.text(me, "id"))) {
                return Reply.fail(1, "认证订单不存在");
            }
            if (!order.get("passed").getAsBoolean()) {
                return Reply.fail(1, "人脸比对未通过");
            }
            me.addProperty("cert_level", 2);
            return Reply.ok(new JsonObject());
        }));
    }
}
