/*
 * Part of the backend stand-in (see BackendServer): what Mine, its settings and the pay screens
 * call: orders (order/products, order/diamondProducts, order/create; an order stays unpaid, only a
 * test pays it), likes, visitors, the black list and logout.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import backend.BackendServer.Reply;

import static backend.Endpoints.page;
import static backend.Endpoints.signedIn;
import static backend.Endpoints.text;

final class MineEndpoints {
    private MineEndpoints() {
    }

    /** VIP products: months and price in yuan. */
    static final int[][] VIP_PRODUCTS = {{1, 68}, {3, 168}, {12, 468}};
    /** Diamond products: diamonds, price in yuan. */
    static final int[][] DIAMOND_PRODUCTS = {{60, 6}, {300, 30}, {980, 98}};
    /** The WeChat app id that orders paid through WeChat carry. */
    static final String WX_APP_ID = "wx5e1f0c2d3b4a6978";

    /** The product of [type] ("0" VIP, "1" diamonds) with this id (1-based), or null. */
    private static int[] product(String type, String id) {
        int[][] table = "0".equals(type) ? VIP_PRODUCTS : "1".equals(type) ? DIAMOND_PRODUCTS : new int[0][];
        try {
            int index = Integer.parseInt(id) - 1;
            return index >= 0 && index < table.length ? table[index] : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** What the pay SDK of the channel takes: Alipay's order string ("4") or WeChat's PayReq fields ("1"). */
    private static String payInfo(String channel, JsonObject order) {
        String orderId = text(order, "id");
        if ("4".equals(channel)) {
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", orderId);
            biz.addProperty("total_amount", text(order, "price"));
            biz.addProperty("subject", "0".equals(text(order, "product_type")) ? "VIP" : "钻石");
            String content = "app_id=2021000000000001&biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay";
            return content + "&sign=" + Endpoints.sign(content);
        }
        JsonObject req = new JsonObject();
        req.addProperty("appid", WX_APP_ID);
        req.addProperty("partnerid", "1600000001");
        req.addProperty("prepayid", "wx" + orderId);
        req.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        req.addProperty("package", "Sign=WXPay");
        req.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        req.addProperty("sign", Endpoints.sign(text(req, "prepayid") + text(req, "noncestr")));
        return req.toString();
    }

    /** A product list (RechargeListEntity) of these products (number, price), both pay channels offered. */
    static JsonObject products(int[][] rows, int preselected) {
        List<JsonObject> products = new ArrayList<>();
        for (int[] row : rows) {
            JsonObject product = new JsonObject();
            product.addProperty("id", products.size() + 1);
            product.addProperty("number", row[0]);
            product.addProperty("price", row[1]);
            products.add(product);
        }
        JsonObject data = new JsonObject();
        data.add("products", BackendServer.array(products));
        data.addProperty("default", preselected);
        data.add("pay_list", BackendServer.array(List.of(0, 1)));
        data.addProperty("type", 0);
        return data;
    }

    /** Items of the users with these ids under [field] (SimpleUserItemEntity), newest first. */
    private static List<JsonObject> items(Store store, List<String> ids, String field) {
        List<JsonObject> items = new ArrayList<>();
        for (String id : ids) {
            JsonObject item = new JsonObject();
            item.add(field, store.users.get(id));
            items.add(0, item);
        }
        return items;
    }

    /** The users with these ids as VisitUserEntity, newest first. */
    private static List<JsonObject> visitors(Store store, List<String> ids) {
        List<JsonObject> users = new ArrayList<>();
        for (String id : ids) {
            JsonObject user = store.users.get(id).deepCopy();
            user.addProperty("last_seen_on_f", "刚刚");
            users.add(0, user);
        }
        return users;
    }

    static void register(BackendServer server) {
        Store store = server.store;
        server.route("/api/v1/order/products", signedIn(store, (me, body, ex) -> Reply.ok(products(VIP_PRODUCTS, 1))));
        server.route("/api/v1/order/diamondProducts", signedIn(store, (me, body, ex) -> Reply.ok(products(DIAMOND_PRODUCTS, 0))));
        server.route("/api/v1/order/create", signedIn(store, (me, body, ex) -> {
            String type = text(body, "product_type");
            String channel = text(body, "pay_channel");
            int[] product = product(type, text(body, "product_id"));
            if (product == null) {
                return Reply.fail(1, "商品不存在");
            }
            if (!"1".equals(channel) && !"4".equals(channel)) {
                return Reply.fail(1, "不支持的支付方式");
            }
            JsonObject order = new JsonObject();
            order.addProperty("id", String.valueOf(store.nextObjId++));
            order.addProperty("user_id", text(me, "id"));
            order.addProperty("product_type", type);
            order.addProperty("product_id", text(body, "product_id"));
            order.addProperty("pay_channel", channel);
            order.addProperty("price", String.valueOf(product[1]));
            order.addProperty("status", "0");
            order.addProperty("created_on", String.valueOf(System.currentTimeMillis() / 1000));
            order.addProperty("pay_info", payInfo(channel, order));
            store.orders.add(order);
            JsonObject data = new JsonObject();
            data.add("order", order);
            return Reply.ok(data);
        }));
        server.route("/api/v1/friend/likeList", signedIn(store, (me, body, ex) ->
                page(items(store, store.likes.getOrDefault(text(me, "id"), List.of()), "user"), "users", ex, "/api/v1/friend/likeList")));
        server.route("/api/v1/friend/likeMeList", signedIn(store, (me, body, ex) -> {
            List<String> likers = new ArrayList<>();
            store.likes.forEach((id, liked) -> {
                if (liked.contains(text(me, "id"))) {
                    likers.add(id);
                }
            });
            return page(items(store, likers, "from_user"), "users", ex, "/api/v1/friend/likeMeList");
        }));
        server.route("/api/v1/friend/visitList", signedIn(store, (me, body, ex) ->
                page(visitors(store, store.visits.getOrDefault(text(me, "id"), List.of())), "users", ex, "/api/v1/friend/visitList")));
        server.route("/api/v1/friend/myViewUserList", signedIn(store, (me, body, ex) -> {
            List<String> viewed = new ArrayList<>();
            store.visits.forEach((id, viewers) -> {
                if (viewers.contains(text(me, "id"))) {
                    viewed.add(id);
                }
            });
            return page(visitors(store, viewed), "users", ex, "/api/v1/friend/myViewUserList");
        }));
        server.route("/api/v1/friend/blackList", signedIn(store, (me, body, ex) ->
                page(items(store, store.blocks.getOrDefault(text(me, "id"), List.of()), "user"), "users", ex, "/api/v1/friend/blackList")));
        server.route("/api/v1/friend/unblock", signedIn(store, (me, body, ex) -> {
            store.blocks.getOrDefault(text(me, "id"), new ArrayList<>()).remove(text(body, "user_id"));
            return Reply.ok(new JsonObject());
        }));
        server.route("/api/v1/auth/logout", (body, ex) -> {
            JsonObject user = store.user(body);
            if (user == null) {
                return Reply.fail(401, "请先登录");
            }
            if (!text(body, "retry_time").isEmpty()) {
                store.gestureLogouts.put(text(user, "id"), Integer.parseInt(text(body, "retry_time")));
            }
            store.sessions.remove(text(body, "session_key"));
            return Reply.ok(new JsonObject());
        });
    }
}
