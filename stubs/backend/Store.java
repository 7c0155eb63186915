/*
 * Part of the backend stand-in (see BackendServer): what the server keeps, in memory.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Store {
    /** A city of the city table: code and name as the app's City reads them. */
    public static final class City {
        public final String cityCode;
        public final String cityName;

        City(String cityCode, String cityName) {
            this.cityCode = cityCode;
            this.cityName = cityName;
        }
    }

    /** The switches and texts of misc/config (GlobalConfigEntity); a test may change them. */
    public final JsonObject config = new JsonObject();
    public final List<City> cities = new ArrayList<>();
    public final List<String> hotCityCodes = new ArrayList<>();
    /** Devices that sent device/active: device id -> its ids as sent. */
    public final Map<String, JsonObject> devices = new LinkedHashMap<>();
    /** Users by id, in the app's UserEntity fields. */
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** session_key -> user id. */
    public final Map<String, String> sessions = new LinkedHashMap<>();
    /** phone number -> the SMS code last sent to it. */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** Where IP geolocation (ipinfo.io's /json) places this machine: "lat,lng" (Shanghai). */
    public String ipLocation = "31.2304,121.4737";
    /** Uploaded files by their hash. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** Banners of the moment feed (img, target, title). */
    public final List<JsonObject> banners = new ArrayList<>();
    /** Moments, newest first. */
    public final List<JsonObject> moments = new ArrayList<>();
    /** user id -> the days (yyyy-MM-dd) the user signed in. */
    public final Map<String, List<String>> signIns = new LinkedHashMap<>();
    /** user id -> the interactions shown to the user, newest first. */
    public final Map<String, List<JsonObject>> interactions = new LinkedHashMap<>();
    /** user id -> the users the user talks with. */
    public final Map<String, List<String>> talks = new LinkedHashMap<>();
    /** user id -> the notices (Notify fields) waiting for the user until confirmed, oldest first. */
    public final Map<String, List<JsonObject>> notices = new LinkedHashMap<>();
    /** user id -> the users offered to the user to say hi to, until answered. */
    public final Map<String, List<String>> sayHiBatches = new LinkedHashMap<>();
    /** user id -> the users the user said hi to. */
    public final Map<String, List<String>> sayHis = new LinkedHashMap<>();
    /** user id -> the feedback of the user's certification review (empty: none). */
    public final Map<String, JsonObject> certFeedback = new LinkedHashMap<>();
    /** moment id -> the ids of the users who like it, oldest first. */
    public final Map<Long, List<String>> momentLikes = new LinkedHashMap<>();
    /** Comments and replies on moments (MomentEndpoints), oldest first. */
    public final List<JsonObject> comments = new ArrayList<>();
    /** Feedback and reports (misc/feedback) as sent, with the sender's user_id. */
    public final List<JsonObject> feedbacks = new ArrayList<>();
    /** Background music of moments (name, url). */
    public final List<JsonObject> music = new ArrayList<>();
    /** Next id of a moment or comment. */
    public long nextObjId = 1;
    /** The IM service's messages (V2TIMTransport.Message fields), oldest first, and their last version. */
    public final List<JsonObject> imMessages = new ArrayList<>();
    public long imVersion;
    /** user id -> the VIP unlocks the user used ("yyyy-MM-dd|talk|peer id"). */
    public final Map<String, List<String>> unlocks = new LinkedHashMap<>();
    /** Greetings words/recommend suggests before a first message. */
    public final List<String> recommendedWords = new ArrayList<>(List.of("你好呀，很高兴认识你", "在吗？想和你聊聊", "看了你的资料，感觉很合拍"));
    /** user id -> the user's own phrases (id, content, status: 0 in review, 3 approved), newest first. */
    public final Map<String, List<JsonObject>> words = new LinkedHashMap<>();
    public int nextWordId = 1;
    /** "user id/yyyy-MM-dd" -> the users whose profiles the user viewed that day. */
    public final Map<String, List<String>> views = new LinkedHashMap<>();
    /** user id -> the users who viewed the user's profile, newest last. */
    public final Map<String, List<String>> visits = new LinkedHashMap<>();
    /** user id -> the users the user likes. */
    public final Map<String, List<String>> likes = new LinkedHashMap<>();
    /** user id -> the users the user blocked (left out of the user's feeds). */
    public final Map<String, List<String>> blocks = new LinkedHashMap<>();
    private int nextUserId = 10001;

    /** The user with this phone number, made on first login. */
    public JsonObject userByPhone(String phone) {
        for (JsonObject user : users.values()) {
            if (phone.equals(user.get("phone_number").getAsString())) {
                return user;
            }
        }
        JsonObject user = new JsonObject();
        String id = String.valueOf(nextUserId++);
        user.addProperty("id", id);
        user.addProperty("phone_number", phone);
        user.addProperty("username", "");
        user.addProperty("avatar_url", "");
        user.addProperty("gender", 0);
        user.addProperty("birthday", "");
        users.put(id, user);
        return user;
    }

    /** Opens a session for the user and answers what the login endpoints return (MineEntity). */
    public JsonObject login(JsonObject user) {
        String key = java.util.UUID.randomUUID().toString().replace("-", "");
        sessions.put(key, user.get("id").getAsString());
        JsonObject mine = new JsonObject();
        mine.addProperty("session_key", key);
        mine.add("me", user);
        return mine;
    }

    /** The user whose session_key the request carries, or null. */
    JsonObject user(JsonObject body) {
        if (!body.has("session_key")) {
            return null;
        }
        String id = sessions.get(body.get("session_key").getAsString());
        return id == null ? null : users.get(id);
    }

    Store() {
        for (String flag : new String[]{"showMoment", "openSignIn", "can_msg_withdraw", "show_woman_list", "showInvisibleBtn"}) {
            config.addProperty(flag, true);
        }
        for (String flag : new String[]{"hiddenIndex", "hidden_fire_pic", "hidden_wx", "verify_hidden_wx", "avatar_require",
                "privacy_vip_only", "showAllMessage", "invisible_vip_only", "moment_nearby_first", "show_im_read",
                "app_in_review", "is_hotfix_need", "show_all_read", "show_im_location"}) {
            config.addProperty(flag, false);
        }
        config.add("white_admin_list", new com.google.gson.JsonArray());
        config.add("women_jobs", BackendServer.array(List.of("学生", "教师", "医生", "设计师", "模特", "销售")));
        config.add("man_jobs", BackendServer.array(List.of("学生", "工程师", "教师", "医生", "律师", "销售")));
        config.addProperty("chat_warning", "请文明聊天，谨防诈骗");
        config.addProperty("invisibleBtnTip", "开启后别人看不到你");
        String[][] table = {
                {"110100", "北京市"}, {"120100", "天津市"}, {"310100", "上海市"}, {"500100", "重庆市"},
                {"440100", "广州市"}, {"440300", "深圳市"}, {"330100", "杭州市"}, {"320100", "南京市"},
                {"320500", "苏州市"}, {"510100", "成都市"}, {"420100", "武汉市"}, {"610100", "西安市"},
                {"430100", "长沙市"}, {"410100", "郑州市"}, {"370100", "济南市"}, {"370200", "青岛市"},
                {"210100", "沈阳市"}, {"210200", "大连市"}, {"350100", "福州市"}, {"350200", "厦门市"},
                {"530100", "昆明市"}, {"450100", "南宁市"}, {"460100", "海口市"}, {"230100", "哈尔滨市"}};
        for (String[] row : table) {
            cities.add(new City(row[0], row[1]));
        }
        hotCityCodes.addAll(List.of("110100", "310100", "440100", "440300", "330100", "510100"));
        // the app's next version, at /files/imsearch-2.0.apk for an upgrade that misc/config offers (its "upgrade")
        files.put("imsearch-2.0.apk", release("2.0"));
    }

    /** The app's package of [version]: here a zip archive, as an APK is, that holds only its version name. */
    private static byte[] release(String version) {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("version.txt"));
            zip.write(version.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    List<City> hotCities() {
        List<City> hot = new ArrayList<>();
        for (City city : cities) {
            if (hotCityCodes.contains(city.cityCode)) {
                hot.add(city);
            }
        }
        return hot;
    }

    // ---- profile (ProfileEndpoints) ----
    /** user id -> the ratings the user received: rater id -> the four scores. */
    public final Map<String, Map<String, JsonObject>> ratings = new LinkedHashMap<>();
    /** user id -> the burn-after-reading album items the user opened. */
    public final Map<String, List<String>> mediaViews = new LinkedHashMap<>();
    // Mine, pay and settings (MineEndpoints)
    /** Orders (OrderEntity fields), oldest first; each stays unpaid (status "0"): only a test pays one. */
    public final List<JsonObject> orders = new ArrayList<>();
    /** user id -> the failed gesture attempts sent with the user's forced logout (retry_time). */
    public final Map<String, Integer> gestureLogouts = new LinkedHashMap<>();
    // Certification (VerifyEndpoints)
    /** The circle rules (title, content) a certified woman agrees to, as misc/policy lists them. */
    public final List<JsonObject> circleRules = new ArrayList<>(List.of(
            rule("真实交友", "资料与照片须为本人，禁止冒用他人信息"),
            rule("尊重他人", "禁止骚扰、辱骂及发布不良信息"),
            rule("谨防诈骗", "不轻信转账、借款等要求，遇到可疑行为及时举报")));
    /** Face verification orders by order number (detectAuth's fields, and passed: the face service's result). */
    public final Map<String, JsonObject> faceOrders = new LinkedHashMap<>();

    private static JsonObject rule(String title, String content) {
        JsonObject rule = new JsonObject();
        rule.addProperty("title", title);
        rule.addProperty("content", content);
        return rule;
    }

    // ---- gifts (GiftEndpoints) ----
    /** The gifts of the gift panel (GiftItemEntity fields); price in diamonds. */
    public final List<JsonObject> gifts = new ArrayList<>(List.of(
            gift(1, "玫瑰", 10), gift(2, "抱抱熊", 99), gift(3, "跑车", 520)));
    /** Gifts sent (SimpleGiftItemEntity fields), newest first. */
    public final List<JsonObject> giftRecords = new ArrayList<>();

    private static JsonObject gift(long id, String name, long price) {
        JsonObject g = new JsonObject();
        g.addProperty("id", id);
        g.addProperty("name", name);
        g.addProperty("small_image_url", "");
        g.addProperty("price", price);
        return g;
    }
}
