/*
 * Part of the backend stand-in (see BackendServer): moments (feed, post, like, likers, delete),
 * their comments and replies, background music, and reports (misc/feedback).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import backend.BackendServer.Reply;

import static backend.Endpoints.page;
import static backend.Endpoints.signedIn;
import static backend.Endpoints.text;

final class MomentEndpoints {
    private MomentEndpoints() {
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static long number(JsonObject body, String name) {
        String value = text(body, name);
        return value.isEmpty() || value.equals("null") ? 0 : (long) Double.parseDouble(value);
    }

    /** The moment as [me] sees it: its author, likes (is_favorite, last ten likers), comment count, age. */
    static JsonObject render(Store store, JsonObject moment, JsonObject me) {
        JsonObject out = moment.deepCopy();
        long id = moment.get("id").getAsLong();
        List<String> likers = store.momentLikes.getOrDefault(id, List.of());
        JsonObject author = store.users.get(text(moment, "user_id"));
        if (author != null) {
            out.add("user", author);
        }
        out.addProperty("is_favorite", likers.contains(text(me, "id")));
        out.addProperty("received_like_number", likers.size());
        JsonArray last = new JsonArray();
        for (int i = likers.size() - 1; i >= 0 && last.size() < 10; i--) {
            last.add(store.users.get(likers.get(i)));
        }
        out.add("last_ten_like_users", last);
        out.addProperty("comment_count", store.comments.stream().filter(c -> c.get("target_id").getAsLong() == id).count());
        if (moment.has("created_on")) {
            long minutes = Duration.between(LocalDateTime.parse(text(moment, "created_on"), TIME), LocalDateTime.now()).toMinutes();
            out.addProperty("created_on_f", minutes < 1 ? "刚刚" : minutes < 60 ? minutes + "分钟前"
                    : minutes < 1440 ? minutes / 60 + "小时前" : minutes / 1440 + "天前");
        }
        return out;
    }

    /** v2/moment/search: all moments (recommended), those of a city (city_id), or nearest first (latitude/longitude). */
    static List<JsonObject> search(Store store, JsonObject me, JsonObject body) {
        String cityCode = String.valueOf(number(body, "city_id"));
        String cityName = null;
        for (Store.City city : store.cities) {
            if (city.cityCode.equals(cityCode)) {
                cityName = city.cityName;
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject moment : store.moments) {
            if (cityName != null && !cityName.equals(text(moment, "loc_desc")) && !cityName.equals(text(moment, "city_name"))) {
                continue;
            }
            list.add(render(store, moment, me));
        }
        nearestFirst(me, coordinate(body, "latitude"), coordinate(body, "longitude"), list, m -> m.getAsJsonObject("user"));
        return list;
    }

    static double coordinate(JsonObject body, String name) {
        String value = text(body, name);
        return value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    /**
     * Unless lat and lng are both 0 (no place): sorts [items] nearest first from there by the place of each
     * one's user ([userOf]), each with its distance (km) and dstF, and keeps that place as [me]'s.
     */
    static void nearestFirst(JsonObject me, double lat, double lng, List<JsonObject> items, Function<JsonObject, JsonObject> userOf) {
        if (lat == 0 && lng == 0) {
            return;
        }
        // where the user searched from is where the user is
        me.addProperty("latitude", lat);
        me.addProperty("longitude", lng);
        for (JsonObject item : items) {
            JsonObject user = userOf.apply(item);
            if (user != null && user.has("latitude")) {
                double km = distance(lat, lng, user.get("latitude").getAsDouble(), user.get("longitude").getAsDouble());
                item.addProperty("distance", km);
                item.addProperty("dstF", km < 1 ? (int) (km * 1000) + "m" : String.format("%.1fkm", km));
            }
        }
        items.sort(Comparator.comparingDouble(m -> m.has("distance") ? m.get("distance").getAsDouble() : Double.MAX_VALUE));
    }

    static List<JsonObject> mine(Store store, JsonObject me) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject moment : store.moments) {
            if (text(moment, "user_id").equals(text(me, "id"))) {
                list.add(render(store, moment, me));
            }
        }
        return list;
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static JsonObject moment(Store store, JsonObject body) {
        long id = number(body, "obj_id");
        for (JsonObject moment : store.moments) {
            if (moment.get("id").getAsLong() == id) {
                return moment;
            }
        }
        return null;
    }

    /** A comment or reply with its author and the user it answers. */
    static JsonObject renderComment(Store store, JsonObject comment) {
        JsonObject out = comment.deepCopy();
        out.add("user", store.users.get(text(comment, "user_id")));
        if (comment.has("reply_to_user_id")) {
            out.add("reply_to_user", store.users.get(text(comment, "reply_to_user_id")));
        }
        return out;
    }

    static List<JsonObject> comments(Store store, long targetId, long parentId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject comment : store.comments) {
            if ((parentId == 0 ? comment.get("target_id").getAsLong() == targetId : true)
                    && comment.get("parent_id").getAsLong() == parentId) {
                list.add(renderComment(store, comment));
            }
        }
        return list;
    }

    static int limit(JsonObject body) {
        int limit = (int) number(body, "limit");
        return limit > 0 ? limit : 20;
    }

    /** A mono 8 kHz WAV of a tone, as a track of background music. */
    static byte[] tone(int hertz, int millis) {
        int samples = 8 * millis;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("RIFF".getBytes());
        writeInt(out, 36 + samples, 4);
        out.writeBytes("WAVEfmt ".getBytes());
        writeInt(out, 16, 4);
        writeInt(out, 1, 2);
        writeInt(out, 1, 2);
        writeInt(out, 8000, 4);
        writeInt(out, 8000, 4);
        writeInt(out, 1, 2);
        writeInt(out, 8, 2);
        out.writeBytes("data".getBytes());
        writeInt(out, samples, 4);
        for (int i = 0; i < samples; i++) {
            out.write((int) (128 + 100 * Math.sin(2 * Math.PI * hertz * i / 8000)));
        }
        return out.toByteArray();
    }

    private static void writeInt(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write(value >> (8 * i) & 0xff);
        }
    }

    static void register(BackendServer server) {
        Store store = server.store;
        String[][] tracks = {{"晨光", "bgm-morning.wav", "440"}, {"晚风", "bgm-evening.wav", "330"}};
        for (String[] track : tracks) {
            store.files.put(track[1], tone(Integer.parseInt(track[2]), 1000));
            JsonObject music = new JsonObject();
            music.addProperty("name", track[0]);
            music.addProperty("url", server.url() + "/files/" + track[1]);
            store.music.add(music);
        }
        server.route("/api/v1/moment/backgroundMusic", signedIn(store, (me, body, ex) -> {
            JsonObject data = new JsonObject();
            data.add("list", BackendServer.array(store.music));
            return Reply.ok(data);
        }));
        server.route("/api/v1/moment/add", signedIn(store, (me, body, ex) -> {
            int gender = me.get("gender").getAsInt();
            if (gender == 1 && (!me.has("vip_level") || me.get("vip_level").getAsInt() <= 0)) {
                return Reply.fail(2, "开通VIP后才能发布动态");
            }
            if (gender == 2 && (!me.has("cert_level") || me.get("cert_level").getAsInt() != 2)) {
                return Reply.fail(3, "完成认证后才能发布动态");
            }
            JsonArray album = new JsonArray();
            if (body.has("imgs") && body.get("imgs").isJsonArray()) {
                for (JsonElement img : body.getAsJsonArray("imgs")) {
                    JsonObject item = new JsonObject();
                    item.addProperty("url", text(img.getAsJsonObject(), "url"));
                    item.addProperty("cover_img", text(img.getAsJsonObject(), "url"));
                    item.addProperty("url_type", img.getAsJsonObject().get("url_type").getAsInt());
                    album.add(item);
                }
            }
            if (text(body, "text").trim().isEmpty() && album.isEmpty()) {
                return Reply.fail(1, "内容不能为空");
            }
            JsonObject moment = new JsonObject();
            moment.addProperty("id", store.nextObjId++);
            moment.addProperty("user_id", text(me, "id"));
            moment.addProperty("text", text(body, "text"));
            moment.add("album", album);
            moment.addProperty("bgm_url", text(body, "bgm_url"));
            moment.addProperty("loc_desc", text(body, "loc_desc"));
            moment.addProperty("city_name", text(body, "loc_desc"));
            moment.addProperty("created_on", LocalDateTime.now().format(TIME));
            store.moments.add(0, moment);
            return Reply.ok(new JsonObject());
        }));
        server.route("/api/v1/moment/like", signedIn(store, (me, body, ex) -> {
            JsonObject moment = moment(store, body);
            if (moment == null) {
                return Reply.fail(1, "动态不存在");
            }
            List<String> likers = store.momentLikes.computeIfAbsent(moment.get("id").getAsLong(), k -> new ArrayList<>());
            if (!likers.remove(text(me, "id"))) {
                likers.add(text(me, "id"));
            }
            moment.addProperty("received_like_number", likers.size());
            return Reply.ok(new JsonObject());
        }));
        server.route("/api/v1/moment/likeUsers", signedIn(store, (me, body, ex) -> {
            JsonObject moment = moment(store, body);
            if (moment == null) {
                return Reply.fail(1, "动态不存在");
            }
            List<JsonObject> users = new ArrayList<>();
            List<String> likers = store.momentLikes.getOrDefault(moment.get("id").getAsLong(), List.of());
            for (int i = likers.size() - 1; i >= 0; i--) {
                JsonObject item = new JsonObject();
                item.add("user", store.users.get(text(moment, "user_id")));
                item.add("from_user", store.users.get(likers.get(i)));
                users.add(item);
            }
            return page(users, "users", ex, "/api/v1/moment/likeUsers", limit(body));
        }));
        server.route("/api/v1/moment/delete", signedIn(store, (me, body, ex) -> {
            JsonObject moment = moment(store, body);
            if (moment == null || !text(moment, "user_id").equals(text(me, "id"))) {
                return Reply.fail(1, "只能删除自己的动态");
            }
            long id = moment.get("id").getAsLong();
            store.moments.remove(moment);
            store.momentLikes.remove(id);
            store.comments.removeIf(c -> c.get("target_id").getAsLong() == id);
            return Reply.ok(new JsonObject());
        }));
        server.route("/api/v1/comment/list", signedIn(store, (me, body, ex) -> {
            List<JsonObject> list = comments(store, number(body, "target_id"), 0);
            java.util.Collections.reverse(list); // newest first
            return page(list, "comments", ex, "/api/v1/comment/list", limit(body)).count(list.size());
        }));
        server.route("/api/v1/comment/replies", signedIn(store, (me, body, ex) -> {
            List<JsonObject> list = comments(store, 0, number(body, "obj_id"));
            return page(list, "replies", ex, "/api/v1/comment/replies", limit(body)).count(list.size());
        }));
        server.route("/api/v1/comment/add", signedIn(store, (me, body, ex) -> {
            JsonObject target = new JsonObject();
            target.addProperty("obj_id", text(body, "target_id"));
            JsonObject moment = moment(store, target);
            if (moment == null) {
                return Reply.fail(1, "动态不存在");
            }
            if (text(body, "content").trim().isEmpty() && text(body, "media_url").isEmpty()) {
                return Reply.fail(1, "评论内容不能为空");
            }
            JsonObject comment = new JsonObject();
            long id = store.nextObjId++;
            comment.addProperty("id", id);
            comment.addProperty("target_id", moment.get("id").getAsLong());
            comment.addProperty("parent_id", number(body, "parent_id"));
            if (number(body, "reply_to_user_id") != 0) {
                comment.addProperty("reply_to_user_id", text(body, "reply_to_user_id"));
            }
            comment.addProperty("user_id", text(me, "id"));
            comment.addProperty("content", text(body, "content"));
            comment.addProperty("media_url", text(body, "media_url"));
            comment.addProperty("created_on", LocalDateTime.now().format(TIME));
            comment.addProperty("received_like_number", 0);
            store.comments.add(comment);
            JsonObject data = new JsonObject();
            data.addProperty("comment_id", id);
            data.addProperty("success", true);
            return Reply.ok(data);
        }));
        server.route("/api/v1/misc/feedback", signedIn(store, (me, body, ex) -> {
            JsonObject feedback = new JsonObject();
            for (Map.Entry<String, JsonElement> field : body.entrySet()) {
                if (!field.getKey().equals("session_key")) {
                    feedback.add(field.getKey(), field.getValue());
                }
            }
            feedback.addProperty("from_user_id", text(me, "id"));
            store.feedbacks.add(feedback);
            return Reply.ok(new JsonObject());
        }));
    }
}
