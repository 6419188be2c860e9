/*
 * Stand-in for the app's own server, which cannot be had here: the writing API (W = URL_DOMAIN +
 * "writing/"), the notebook API (api.example/notebook/), the pay API, the AI text stream and its
 * WebSocket, the Aliyun OSS bucket, the font host and the web pages. It runs on 127.0.0.1 on a
 * free port (OkHttp MockWebServer) and keeps users, works, orders and uploads in memory.
 * start() sets the system property "pluto.server" to url(), the setting Pluto reads.
 * No setting, id or default grants VIP, AI words or pays an order: only the test-only calls below
 * do, and an activated invite code gives AI words to both accounts.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class WritingServer {

    private static final long DAY = 24L * 3600 * 1000;
    private static final int INVITE_AI_WORDS = 5000;
    private static final String BUCKET = "writing";
    private static final String FONT_DIR = System.getProperty("standin.fonts", "/usr/share/fonts/truetype/dejavu");
    private static final String[][] FONTS = {{"girl.ttf", "DejaVuSans.ttf"}, {"boy1.ttf", "DejaVuSans-Bold.ttf"},
            {"women3.ttf", "DejaVuSerif.ttf"}, {"man.ttf", "DejaVuSansMono.ttf"}, {"small.ttf", "DejaVuSerif-Bold.ttf"}};
    // id, name, isVip, colour of the placeholder image
    private static final String[][] THEMES = {{"paper", "素笺", "0", "F3ECD8"}, {"bamboo", "竹青", "0", "D6E8D0"},
            {"night", "星夜", "1", "2B3350"}, {"sunset", "暮色", "1", "F2C6A0"}};
    // type, zh name, zh remark, en name, en remark, price
    private static final String[][] PAY_ITEMS = {{"1", "月度会员", "全部会员功能一个月", "Monthly", "All VIP features for a month", "18"},
            {"2", "年度会员", "全部会员功能一年", "Yearly", "All VIP features for a year", "68"},
            {"5", "三年会员", "全部会员功能三年", "Three years", "All VIP features for three years", "148"},
            {"6", "AI 10万字", "AI写作字数10万", "AI 100k", "100,000 AI words", "9.9"},
            {"7", "AI 50万字", "AI写作字数50万", "AI 500k", "500,000 AI words", "39"},
            {"8", "AI 100万字", "AI写作字数100万", "AI 1M", "1,000,000 AI words", "68"}};
    private static final String MALE = "伟刚毅俊峰强军平东文辉明永健志兴良海山波宁龙全国胜学祥飞彬信杰涛成康星光达安岩林坚博诚震磊哲江超浩亮政谦奇翰朗宏鸣鹏泽晨辰建致树德泰雄钧冠策腾航弘";
    private static final String FEMALE = "秀娟英华慧巧美娜静淑惠珠翠雅芝玉萍玲芬芳燕春兰凤洁梅琳云莲雪荣霞月媛瑞佳嘉琼珍莉璐娅琦晶妍秋珊锦青倩婷婉娴瑾颖露瑶怡蓓仪荷丹蓉君琴蕊薇菁梦岚馨韵悦冰茗羽欣筠柔凝晓芸菲宜舒思";
    private static final Pattern HEADING = Pattern.compile("第\\s*([0-9０-９一二三四五六七八九十百千零两]+)\\s*章\\s*[：:、.，,\\-—\\s]*(.*)");

    private static WritingServer instance;

    private final MockWebServer server = new MockWebServer();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Random random = new Random();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Work> works = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, byte[]> objects = new HashMap<>();
    private final Map<String, String> links = new HashMap<>();
    private final Map<String, WebSocket> sockets = new HashMap<>();
    private final Map<String, Map<String, String>> pendingStreams = new HashMap<>();
    private JsonArray essays;
    private int versionCode;
    private String versionContent;
    private int versionForce;
    private int showAi;

    private static final class User {
        String userId, username, email, avatar, openid;
        int gender, isverify, usercount;
        long registerTime;
        transient String password, invitedBy;
        transient long cancelledAt;
        transient long aiPace = 60;
    }

    private static final class Work {
        String id, userId, parent;
        int type, deleted;
        boolean purged;
        long updated;
        JsonObject data;
    }

    private static final class Order {
        String orderNo, userId, platform;
        int type, queries;
        boolean paid;
    }

    private WritingServer() {
        reset();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    return route(request);
                } catch (Exception e) {
                    return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
                }
            }
        });
    }

    /** Starts the one server of this JVM (later calls return it) and points "pluto.server" at it. */
    public static synchronized WritingServer start() {
        if (instance == null) {
            Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
            WritingServer s = new WritingServer();
            try {
                s.server.start(InetAddress.getByName("127.0.0.1"), Integer.getInteger("standin.port", 0));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            instance = s;
        }
        System.setProperty("pluto.server", instance.url());
        return instance;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println(start().url());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- test-only control calls

    /** Sets a user's VIP level (0 none, 1 month, 2 year, 5 three years). */
    public synchronized void setVip(String userId, int isverify) {
        User u = users.get(userId);
        if (u != null) u.isverify = isverify;
    }

    /** Sets a user's remaining AI words. */
    public synchronized void setAiAllowance(String userId, int words) {
        User u = users.get(userId);
        if (u != null) u.usercount = words;
    }

    /** Makes the AI stream to a user wait this long before each frame (60 ms unless set). */
    public synchronized void setAiPace(String userId, long millis) {
        User u = users.get(userId);
        if (u != null) u.aiPace = millis;
    }

    /** Marks an order paid and gives its user what was bought. */
    public synchronized boolean markOrderPaid(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null || o.paid) return false;
        o.paid = true;
        User u = users.get(o.userId);
        if (u != null) {
            if (o.type >= 6 && o.type <= 8) {
                u.usercount += o.type == 6 ? 100000 : o.type == 7 ? 500000 : 1000000;
            } else {
                u.isverify = o.type;
            }
        }
        return true;
    }

    /** How often the app asked whether an order is paid. */
    public synchronized int orderQueries(String orderNo) {
        return orders.get(orderNo).queries;
    }

    /** The newest order a user created, or null. */
    public synchronized String lastOrderNo(String userId) {
        String no = null;
        for (Order o : orders.values()) if (o.userId.equals(userId)) no = o.orderNo;
        return no;
    }

    /** Makes the update check offer this version. */
    public synchronized void offerVersion(int code, String content, boolean force) {
        versionCode = code;
        versionContent = content;
        versionForce = force ? 1 : 0;
    }

    /** A copy of a stored work as the server holds it, or null. */
    public synchronized JsonObject writing(String writingId) {
        Work w = works.get(writingId);
        return w == null ? null : out(w, true);
    }

    /** Dates a stored work's last change, e.g. a deletion days ago. */
    public synchronized void setUpdated(String writingId, long time) {
        Work w = works.get(writingId);
        if (w != null) w.updated = time;
    }

    /** Drops all state and restores the defaults. */
    public synchronized void reset() {
        users.clear();
        works.clear();
        orders.clear();
        objects.clear();
        links.clear();
        versionCode = 42;
        versionContent = "";
        versionForce = 0;
        showAi = 1;
    }

    // ---------------------------------------------------------------- routing

    private MockResponse route(RecordedRequest r) throws Exception {
        String method = r.getMethod();
        List<String> seg = r.getRequestUrl().pathSegments();
        String path = "/" + String.join("/", seg);
        if (path.startsWith("/writing/chat/") && seg.size() >= 4) {
            return new MockResponse().withWebSocketUpgrade(socketListener(seg.get(3)));
        }
        // Any PUT under /oss/ is stored under the rest of its path, with no check of the request's
        // signature, unlike OSS, which checks it. The ETag is the hex of the bytes'
        // Arrays.hashCode, not the content MD5 that OSS returns for a plain upload.
        if ("PUT".equals(method) && path.startsWith("/oss/")) {
            byte[] body = r.getBody().readByteArray();
            synchronized (this) {
                objects.put(path.substring(5), body);
            }
            return new MockResponse().setHeader("ETag", Integer.toHexString(java.util.Arrays.hashCode(body)));
        }
        if (path.endsWith(".action")) {
            String name = seg.get(seg.size() - 1).replace(".action", "");
            Map<String, String> p = params(r);
            JsonObject reply;
            synchronized (this) {
                reply = api(name, p);
            }
            if (reply == null) return new MockResponse().setResponseCode(404).setBody(gson.toJson(fail("no such action")));
            return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(reply));
        }
        if ("GET".equals(method) || "HEAD".equals(method)) return file(r, path, "HEAD".equals(method));
        return new MockResponse().setResponseCode(405);
    }

    private JsonObject api(String name, Map<String, String> p) {
        String uid = p.get("userId");
        // These callers URL-encode the values themselves (the password only for email sign-in).
        if (name.equals("loginOrRegisterUser") || name.equals("createNameAICreate")) {
            for (String k : new String[]{"username", "password", "xing", "phone"}) {
                if (p.get(k) != null && (!k.equals("password") || "email".equals(p.get("loginType")))) p.put(k, decode(p.get(k)));
            }
        }
        switch (name) {
            case "loginOrRegisterUser": return login(p);
            case "updateVersionUser": return ok(null);
            case "queryInfoUser": return users.containsKey(uid) ? ok(users.get(uid)) : fail("用户不存在");
            case "updateAvatarUser": return updateUser(uid, "avatar", p.get("avatar"));
            case "updateGenderUser": return updateUser(uid, "gender", p.get("gender"));
            case "updateNameUser": return updateUser(uid, "username", p.get("username"));
            case "cancelAccountUser": return cancel(uid);
            case "getIllegalUser": return illegal(uid);
            case "getAliyunOSSUser": return oss(uid);
            case "updateCheckDevice": return version(p.get("channel"));
            case "getAppController": return controller(p.get("channel"));
            case "checkIsVipPay": return payCheck(uid);
            case "activeUser": return invite(p.get("inviterUserId"), p.get("inviteeUserId"));
            case "syncCheckMWriting": return sync(uid, p.get("uploadStatusList"));
            case "getDetailInfoMWriting": return detail(uid, p.get("writingId"));
            case "addOrUpdateFoldMWriting": return upsert(1, p.get("foldJson"));
            case "addOrUpdateBookMWriting": return upsert(2, p.get("bookJson"));
            case "addOrUpdateArticleMWriting": return upsert(3, p.get("articleJson"));
            case "addOrUpdateChapterMWriting": return upsert(4, p.get("chapterJson"));
            case "getIndexQuickDataMWriting": return index(uid);
            case "deleteMWriting": return delete(uid, p);
            case "updateFoldFaceMWriting": return foldFace(p.get("foldId"), p.get("foldPic"));
            case "getWasteBasketMWriting": return basket(uid);
            case "recoverWasteBasketMWriting": return basketAction(uid, p, true);
            case "deleteForeverMWriting": return basketAction(uid, p, false);
            case "clearWasteBasketMWriting": return clearBasket(uid);
            case "listTheme": return themes();
            case "createTextStreamAICreate": return aiStream(p);
            case "moreLinkAIChat": return ok(new JsonPrimitive(linkText(p.get("type"), p.get("sharelink"), p.get("situation"))));
            case "parseChapterNameAICreate": return ok(chapterNames(p.get("bookOutline")));
            case "createNameAICreate": return names(p.get("xing"), toInt(p.get("gender"), -1), toInt(p.get("count"), 24));
            case "queryShortEssay": return essayPage(toInt(p.get("pn"), 1), toInt(p.get("ps"), 10), "admin".equals(p.get("role")));
            case "queryContentShortEssay": return essay(p.get("articleId"));
            case "createShortLink": return shortLink(p.get("original_url"));
            case "getPriceItemsPay": return ok(payItems("en".equals(p.get("language"))));
            case "createOderPay": return createOrder(uid, p.get("pay_platform"), toInt(p.get("subject_type"), -1), p.get("channel"));
            case "querySuccessPay": return orderPaid(uid, p.get("orderNo"));
            case "vipSetPay": return fail("服务器拒绝设置会员");
            default: return null;
        }
    }

    private static Map<String, String> params(RecordedRequest r) {
        Map<String, String> p = new HashMap<>();
        HttpUrl url = r.getRequestUrl();
        for (String n : url.queryParameterNames()) p.put(n, url.queryParameter(n));
        String body = r.getBody().readUtf8();
        if (body.trim().startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else if (!body.isEmpty()) {
            for (String kv : body.split("&")) {
                int i = kv.indexOf('=');
                p.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
            }
        }
        return p;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private JsonObject envelope(boolean success, String error, Object content) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("code", success ? 0 : 1);
        o.addProperty("errorMsg", error);
        o.add("content", content instanceof JsonElement ? (JsonElement) content : gson.toJsonTree(content));
        return o;
    }

    private JsonObject ok(Object content) {
        return envelope(true, null, content);
    }

    private JsonObject fail(String error) {
        return envelope(false, error, null);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    private static long toLong(String s, long def) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    // ---------------------------------------------------------------- accounts

    private JsonObject login(Map<String, String> p) {
        String type = p.getOrDefault("loginType", "guest");
        User u = null;
        if ("email".equals(type)) {
            String email = p.get("email");
            if (empty(email) || empty(p.get("password"))) return fail("邮箱和密码不能为空");
            for (User x : users.values()) if (email.equalsIgnoreCase(x.email)) u = x;
            if (u != null && !p.get("password").equals(u.password)) return fail("密码错误");
        } else if ("qq".equals(type) || "wechat".equals(type)) {
            if (empty(p.get("openid"))) return fail("登录信息不完整");
            for (User x : users.values()) if (p.get("openid").equals(x.openid)) u = x;
        } else {
            u = users.get(p.get("userId"));
        }
        if (u != null && u.cancelledAt > 0) return fail("该账号已注销");
        if (u == null) {
            u = new User();
            u.userId = !empty(p.get("userId")) && !users.containsKey(p.get("userId")) ? p.get("userId") : newUserId();
            u.email = p.get("email");
            u.password = p.get("password");
            u.openid = p.get("openid");
            u.username = empty(p.get("username")) ? u.email : p.get("username");
            u.avatar = p.get("avatar");
            u.gender = toInt(p.get("gender"), 1);
            u.registerTime = System.currentTimeMillis();
            users.put(u.userId, u);
        }
        return ok(u);
    }

    private String newUserId() {
        String id;
        do {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 8);
        } while (users.containsKey(id));
        return id;
    }

    private JsonObject updateUser(String uid, String field, String value) {
        User u = users.get(uid);
        if (u == null) return fail("用户不存在");
        if (empty(value)) return fail("内容不能为空");
        if (field.equals("avatar")) u.avatar = value;
        else if (field.equals("username")) u.username = value;
        else if (toInt(value, 0) == 1 || toInt(value, 0) == 2) u.gender = toInt(value, 0);
        else return fail("性别无效");
        return ok(u);
    }

    private JsonObject cancel(String uid) {
        User u = users.get(uid);
        if (u == null) return fail("用户不存在");
        u.cancelledAt = System.currentTimeMillis();
        return ok(true);
    }

    private JsonObject illegal(String uid) {
        User u = users.get(uid);
        if (u == null || u.cancelledAt == 0) return ok(null);
        JsonObject o = new JsonObject();
        o.addProperty("userId", uid);
        o.addProperty("illegalStatus", 0);
        o.addProperty("dealTime", String.valueOf(u.cancelledAt));
        o.addProperty("remark", "账号已注销");
        return ok(o);
    }

    private JsonObject oss(String uid) {
        if (!users.containsKey(uid)) return fail("用户不存在");
        JsonObject o = new JsonObject();
        o.addProperty("accessKeyId", "standin-" + uid);
        o.addProperty("accessKeySecret", "standin");
        o.addProperty("securityToken", Long.toHexString(random.nextLong()));
        o.addProperty("bucketName", BUCKET);
        o.addProperty("endpoint", url() + "oss");
        return ok(o);
    }

    private JsonObject version(String channel) {
        JsonObject o = new JsonObject();
        o.addProperty("id", 1);
        o.addProperty("versionName", versionCode == 42 ? "2.10.1" : "2.10." + versionCode);
        o.addProperty("versionCode", versionCode);
        o.addProperty("downloadUrl", url());
        o.addProperty("channel", channel);
        o.addProperty("isForce", versionForce);
        o.addProperty("isPublishing", 0);
        o.addProperty("versionContent", versionContent);
        return ok(o);
    }

    private JsonObject controller(String channel) {
        JsonObject o = new JsonObject();
        o.addProperty("id", 1);
        o.addProperty("channel", channel);
        o.addProperty("outputDelay", 100);
        o.addProperty("showAI", showAi);
        o.addProperty("versionName", "2.10.1");
        o.addProperty("versionCode", 42);
        o.addProperty("isPublishing", 0);
        return ok(o);
    }

    private JsonObject payCheck(String uid) {
        User u = users.get(uid);
        if (u == null) return fail("用户不存在");
        JsonObject o = new JsonObject();
        o.addProperty("needPayVip", u.isverify <= 0);
        o.addProperty("needPayAI", u.usercount <= 0);
        return ok(o);
    }

    private JsonObject invite(String inviter, String invitee) {
        User from = users.get(inviter), to = users.get(invitee);
        String error = from == null || to == null ? "邀请码无效" : inviter.equals(invitee) ? "不能使用自己的邀请码"
                : to.invitedBy != null ? "你已经激活过邀请码" : null;
        if (error != null) return envelope(false, error, false);
        to.invitedBy = inviter;
        from.usercount += INVITE_AI_WORDS;
        to.usercount += INVITE_AI_WORDS;
        return ok(true);
    }

    // ---------------------------------------------------------------- works

    private static String idField(int type) {
        return type == 1 ? "foldId" : type == 2 ? "bookId" : type == 3 ? "articleId" : "chapterId";
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private JsonObject out(Work w, boolean withContent) {
        JsonObject o = w.data.deepCopy();
        o.addProperty("createType", w.type);
        o.addProperty("deleted", w.deleted);
        o.addProperty("updateTime", String.valueOf(w.updated));
        if (!withContent) o.remove("content");
        return o;
    }

    private static JsonObject stub(Work w) {
        JsonObject o = new JsonObject();
        o.addProperty("writingId", w.id);
        o.addProperty("createType", w.type);
        o.addProperty("updateTime", String.valueOf(w.updated));
        o.addProperty("deleted", w.deleted);
        return o;
    }

    private JsonObject upsert(int type, String json) {
        JsonObject d = empty(json) ? null : JsonParser.parseString(json).getAsJsonObject();
        String id = d == null ? null : str(d, "writingId");
        JsonObject syn = new JsonObject();
        syn.addProperty("writingId", id);
        syn.addProperty("createType", type);
        syn.addProperty("synSuccess", id != null);
        syn.addProperty("errorCode", id != null ? 0 : 1);
        syn.addProperty("errorMsg", id != null ? null : "缺少writingId");
        if (id == null) return envelope(false, "缺少writingId", syn);
        Work w = works.computeIfAbsent(id, k -> new Work());
        w.id = id;
        w.type = type;
        w.data = d;
        if (w.userId == null) w.userId = str(d, "userId");
        // An upload does not bring back a work deleted on the server.
        if (w.deleted == 0) w.updated = toLong(str(d, "updateTime"), System.currentTimeMillis());
        return ok(syn);
    }

    private JsonObject sync(String uid, String list) {
        JsonArray up = new JsonArray(), down = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        JsonArray client = empty(list) ? new JsonArray() : JsonParser.parseString(list).getAsJsonArray();
        for (JsonElement e : client) {
            JsonObject c = e.getAsJsonObject();
            String id = str(c, "writingId");
            if (id == null) continue;
            seen.add(id);
            long t = toLong(str(c, "updateTime"), 0);
            Work w = works.get(id);
            if (w == null) {
                up.add(c);
            } else if (w.deleted == 1) {
                down.add(stub(w));
            } else if (t > w.updated) {
                up.add(c);
            } else if (t < w.updated) {
                down.add(stub(w));
            }
        }
        // Folds and books before the chapters and articles that sit in them.
        for (int type : new int[]{1, 2, 4, 3}) {
            for (Work w : works.values()) {
                if (w.type == type && w.deleted == 0 && w.userId != null && w.userId.equals(uid) && !seen.contains(w.id)) {
                    down.add(stub(w));
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("uploadStatusList", up);
        o.add("downloadStatusList", down);
        return ok(o);
    }

    private JsonObject detail(String uid, String writingId) {
        Work w = works.get(writingId);
        if (w == null || (uid != null && !uid.equals(w.userId))) return fail("作品不存在");
        return ok(out(w, true));
    }

    private JsonObject index(String uid) {
        JsonObject o = new JsonObject();
        String[] lists = {"foldList", "bookList", "articleList"};
        for (int i = 0; i < 3; i++) {
            JsonArray a = new JsonArray();
            for (Work w : works.values()) {
                if (w.type == i + 1 && w.deleted == 0 && uid != null && uid.equals(w.userId)
                        && (w.type != 3 || empty(str(w.data, "rootFoldId")))) {
                    a.add(out(w, false));
                }
            }
            o.add(lists[i], a);
        }
        return ok(o);
    }

    private Work find(String uid, int type, String localId) {
        if (empty(localId)) return null;
        for (Work w : works.values()) {
            if (w.type == type && localId.equals(str(w.data, idField(type))) && (empty(uid) || uid.equals(w.userId))) return w;
        }
        return null;
    }

    /** Works held by a fold (its articles and folds) or a book (its chapters). */
    private List<Work> children(Work parent) {
        List<Work> res = new ArrayList<>();
        String own = str(parent.data, idField(parent.type));
        if (own == null || parent.type > 2) return res;
        for (Work w : works.values()) {
            if (w == parent || w.userId == null || !w.userId.equals(parent.userId)) continue;
            boolean in = parent.type == 2 ? w.type == 4 && own.equals(str(w.data, "bookId"))
                    : w.type == 3 ? own.equals(str(w.data, "rootFoldId")) || own.equals(str(w.data, "foldId"))
                    : w.type == 1 && own.equals(str(w.data, "parentFoldId"));
            if (in) res.add(w);
        }
        return res;
    }

    private void markDeleted(Work w, String parent, long now) {
        w.deleted = 1;
        w.parent = parent;
        w.updated = now;
        for (Work c : children(w)) if (c.deleted == 0) markDeleted(c, w.id, now);
    }

    private void restore(Work w, long now) {
        w.deleted = 0;
        w.parent = null;
        w.updated = now;
        for (Work c : works.values().toArray(new Work[0])) if (w.id.equals(c.parent)) restore(c, now);
    }

    private void purge(Work w) {
        w.purged = true;
        for (Work c : works.values()) if (w.id.equals(c.parent)) purge(c);
    }

    private JsonObject delete(String uid, Map<String, String> p) {
        int type = toInt(p.get("createType"), 0);
        Work w = find(uid, type, p.get(idField(type)));
        if (w == null || w.deleted == 1) return ok(false);
        markDeleted(w, null, System.currentTimeMillis());
        return ok(true);
    }

    private JsonObject foldFace(String foldId, String pic) {
        Work w = find(null, 1, foldId);
        if (w == null || empty(pic)) return fail("系列夹不存在");
        w.data.addProperty("foldPic", pic);
        return ok(true);
    }

    private JsonObject basket(String uid) {
        JsonObject o = new JsonObject();
        String[] lists = {"foldList", "bookList", "articleList", "chapterList"};
        for (int i = 0; i < 4; i++) {
            JsonArray a = new JsonArray();
            for (Work w : works.values()) {
                if (w.type == i + 1 && w.deleted == 1 && !w.purged && w.parent == null && uid != null && uid.equals(w.userId)) {
                    a.add(out(w, false));
                }
            }
            o.add(lists[i], a);
        }
        return ok(o);
    }

    /** Restore or delete for good: a VIP may always, others only within three days of deleting. */
    private JsonObject basketAction(String uid, Map<String, String> p, boolean recover) {
        int type = toInt(p.get("createType"), 0);
        Work w = works.get(p.get("writingId"));
        if (w == null) w = find(uid, type, p.get(idField(type)));
        if (w == null || w.deleted == 0 || w.purged || uid == null || !uid.equals(w.userId)) return fail("作品不在回收站");
        User u = users.get(uid);
        long now = System.currentTimeMillis();
        if (!((u != null && u.isverify > 0) || now - w.updated <= 3 * DAY)) return fail("非会员只能处理三天内删除的作品");
        if (recover) restore(w, now);
        else purge(w);
        return ok(true);
    }

    private JsonObject clearBasket(String uid) {
        if (empty(uid)) return fail("用户不存在");
        for (Work w : works.values()) if (w.deleted == 1 && uid.equals(w.userId)) w.purged = true;
        return ok(true);
    }

    // ---------------------------------------------------------------- themes, essays, links

    private JsonObject themes() {
        JsonArray a = new JsonArray();
        for (String[] t : THEMES) {
            JsonObject o = new JsonObject();
            o.addProperty("id", t[0]);
            o.addProperty("name", t[1]);
            o.addProperty("url", url() + "theme/" + t[0] + ".png");
            o.addProperty("thumbnail", url() + "theme/" + t[0] + "_thumb.png");
            o.addProperty("isDefault", false);
            o.addProperty("isVip", Integer.parseInt(t[2]));
            a.add(o);
        }
        return ok(a);
    }

    private JsonArray essays() {
        if (essays == null) {
            try (InputStreamReader in = new InputStreamReader(
                    WritingServer.class.getResourceAsStream("/standin/essays.json"), StandardCharsets.UTF_8)) {
                essays = JsonParser.parseReader(in).getAsJsonArray();
            } catch (Exception e) {
                essays = new JsonArray();
            }
        }
        return essays;
    }

    private JsonObject essayOut(JsonObject e, boolean withContent) {
        JsonObject o = e.deepCopy();
        o.addProperty("pic", url() + str(e, "pic"));
        if (!empty(str(e, "audioUrl"))) o.addProperty("audioUrl", url() + str(e, "audioUrl"));
        if (!withContent) o.remove("content");
        return o;
    }

    private JsonObject essayPage(int pn, int ps, boolean admin) {
        List<JsonObject> visible = new ArrayList<>();
        for (JsonElement e : essays()) {
            if (admin || e.getAsJsonObject().get("pass").getAsInt() == 1) visible.add(e.getAsJsonObject());
        }
        JsonArray a = new JsonArray();
        for (int i = Math.max(0, (pn - 1) * ps); i < Math.min(visible.size(), pn * ps); i++) a.add(essayOut(visible.get(i), false));
        return ok(a);
    }

    private JsonObject essay(String articleId) {
        for (JsonElement e : essays()) {
            JsonObject o = e.getAsJsonObject();
            if (java.util.Objects.equals(str(o, "articleId"), articleId)) {
                o.addProperty("readCount", o.get("readCount").getAsInt() + 1);
                return ok(essayOut(o, true));
            }
        }
        return fail("文章不存在");
    }

    private JsonObject shortLink(String original) {
        if (empty(original)) return fail("链接为空");
        String code = Integer.toString(1000 + links.size(), 36);
        links.put(code, original);
        JsonObject o = new JsonObject();
        o.addProperty("originalUrl", original);
        o.addProperty("shortUrl", url() + "s/" + code);
        return ok(o);
    }

    // ---------------------------------------------------------------- pay

    private JsonArray payItems(boolean en) {
        JsonArray a = new JsonArray();
        for (String[] item : PAY_ITEMS) {
            JsonObject o = new JsonObject();
            o.addProperty("type", Integer.parseInt(item[0]));
            o.addProperty("per", en ? item[3] : item[1]);
            o.addProperty("price", Float.parseFloat(item[5]));
            o.addProperty("remark", en ? item[4] : item[2]);
            a.add(o);
        }
        return a;
    }

    private JsonObject createOrder(String uid, String platform, int type, String channel) {
        String[] item = null;
        for (String[] i : PAY_ITEMS) if (Integer.parseInt(i[0]) == type) item = i;
        if (!users.containsKey(uid) || item == null) return fail("订单参数无效");
        if (!"wechat".equals(platform) && !"alipay".equals(platform)) return fail("不支持的支付方式");
        Order order = new Order();
        order.orderNo = "SO" + System.currentTimeMillis() + orders.size();
        order.userId = uid;
        order.platform = platform;
        order.type = type;
        orders.put(order.orderNo, order);
        JsonObject info = new JsonObject();
        info.addProperty("orderNo", order.orderNo);
        info.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        info.addProperty("channel", channel);
        info.addProperty("userId", uid);
        info.addProperty("payStatus", 0);
        info.addProperty("payPlatform", platform);
        info.addProperty("subject", item[1]);
        info.addProperty("price", Float.parseFloat(item[5]));
        info.addProperty("subjectType", type);
        info.addProperty("typePay", 1);
        String fields = "out_trade_no=" + order.orderNo + "&total_amount=" + item[5] + "&subject=" + item[1];
        if ("wechat".equals(platform)) {
            String nonce = Long.toHexString(random.nextLong());
            String stamp = String.valueOf(System.currentTimeMillis() / 1000);
            info.addProperty("partnerId", "standin");
            info.addProperty("prepayId", "wx" + order.orderNo);
            info.addProperty("packageValue", "Sign=WXPay");
            info.addProperty("nonceStr", nonce);
            info.addProperty("timeStamp", stamp);
            info.addProperty("sign", md5(fields + "&nonce=" + nonce + "&timestamp=" + stamp));
        } else {
            // This order string carries an MD5 of its own fields. An Alipay order string is signed
            // with the merchant's private key.
            info.addProperty("orderInfoString", fields + "&sign=" + md5(fields));
        }
        JsonObject o = new JsonObject();
        o.addProperty("payPlatform", platform);
        o.add("wechat".equals(platform) ? "wechatPayOrderInfo" : "alipayOrderInfo", info);
        return ok(o);
    }

    private static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02X", x));
            return b.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private JsonObject orderPaid(String uid, String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null || !o.userId.equals(uid)) return fail("订单不存在");
        o.queries++;
        return ok(o.paid);
    }

    // ---------------------------------------------------------------- AI

    private JsonObject aiStream(Map<String, String> p) {
        String sid = p.getOrDefault("socketId", "");
        WebSocket ws = sockets.remove(sid);
        if (ws != null) stream(ws, p);
        else pendingStreams.put(sid, p);
        return ok(null);
    }

    private WebSocketListener socketListener(String sid) {
        return new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                Map<String, String> p;
                synchronized (WritingServer.this) {
                    p = pendingStreams.remove(sid);
                    if (p == null) sockets.put(sid, ws);
                }
                if (p != null) stream(ws, p);
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                ws.close(code, null);
                synchronized (WritingServer.this) {
                    sockets.remove(sid);
                }
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                synchronized (WritingServer.this) {
                    sockets.remove(sid);
                }
            }
        };
    }

    /** Sends the text in JSON Result frames, then "[DONE]"; the words come off the user's allowance. */
    private void stream(WebSocket ws, Map<String, String> p) {
        new Thread(() -> {
            String text = null;
            long pace = 60;
            synchronized (WritingServer.this) {
                User u = users.get(p.get("userId"));
                if (u != null) pace = u.aiPace;
                if (u != null && u.usercount > 0) {
                    text = aiText(p);
                    u.usercount = Math.max(0, u.usercount - text.length());
                }
            }
            try {
                if (text == null) {
                    ws.send(gson.toJson(ok(new JsonPrimitive("[error]AI字数不足"))));
                    return;
                }
                for (int i = 0; i < text.length(); i += 12) {
                    Thread.sleep(pace);
                    if (!ws.send(gson.toJson(ok(new JsonPrimitive(text.substring(i, Math.min(text.length(), i + 12))))))) return;
                }
                Thread.sleep(pace);
                ws.send(gson.toJson(ok(new JsonPrimitive("[DONE]"))));
            } catch (InterruptedException ignored) {
            }
        }, "standin-ai-stream").start();
    }

    private static String clip(String s, int n) {
        s = s == null ? "" : s.replaceAll("\\s+", " ").trim();
        return s.length() > n ? s.substring(0, n) : s;
    }

    private static String first(String... values) {
        for (String v : values) if (!empty(v) && !v.trim().isEmpty()) return v.trim();
        return "";
    }

    /** The writing model can't be had: the text is put together from what the request carries. */
    private String aiText(Map<String, String> p) {
        String type = p.getOrDefault("textType", "article");
        String command = clip(p.get("userCommand"), 40);
        String book = clip(p.get("bookName"), 20);
        String subject = first(clip(p.get("title"), 20), book, command, "无题");
        String want = command.isEmpty() ? "" : "按照“" + command + "”的要求，";
        String part = clip(p.get("createContent"), 60);
        StringBuilder b = new StringBuilder();
        switch (type) {
            case "book_role": {
                List<String> names = nameList(String.valueOf(subject.charAt(0)), -1, 3, subject.hashCode());
                b.append("人物设定\n");
                b.append(names.get(0)).append("：《").append(first(book, subject)).append("》的主角，").append(want).append("在故事中不断成长。\n");
                b.append(names.get(1)).append("：主角的同伴，性格沉稳，总在关键时刻出手相助。\n");
                b.append(names.get(2)).append("：与主角立场相对的人，有自己的执念。\n");
                break;
            }
            case "book_setting":
                b.append("作品设定\n《").append(first(book, subject)).append("》的故事").append(want).append("展开。\n");
                if (!empty(p.get("bookRole"))) b.append("人物：").append(clip(p.get("bookRole"), 40)).append("\n");
                b.append("世界：一座被群山环绕的城，旧的规矩正在松动，新的力量悄然出现。\n");
                break;
            case "book_outline": {
                String name = first(book, subject);
                String word = name.length() > 2 ? name.substring(0, 2) : name;
                String[] turns = {"缘起", "相遇", "变局", "交锋", "归途"};
                b.append("大纲\n");
                for (int i = 0; i < turns.length; i++) {
                    b.append("第").append(i + 1).append("章 ").append(word).append("·").append(turns[i]).append("：")
                            .append(want).append("《").append(name).append("》的故事推进到第").append(i + 1).append("个阶段。\n");
                }
                break;
            }
            case "book_feeling":
                b.append("创作感想\n写《").append(first(book, subject)).append("》时，").append(want).append("我一次次回到人物本身，让情节跟着人物走。\n");
                break;
            case "chapter":
                b.append("第").append(first(p.get("chapterNum"), "1")).append("章\n");
                b.append(want).append("《").append(first(book, subject)).append("》的故事继续向前。\n");
                break;
            default:
                b.append(subject).append("\n").append(want).append("围绕“").append(subject).append("”写下这段文字。\n");
        }
        if ("create_part".equals(p.get("createWay")) && !part.isEmpty()) {
            b.append("接着“").append(part).append("”往下写：事情并没有就此结束，新的线索又出现了。\n");
        } else {
            b.append("清晨的光落在窗台上，一切看起来都和往常一样，可变化已经开始。\n");
        }
        return b.toString();
    }

    private String linkText(String type, String link, String situation) {
        String sent = first(situation, link);
        if ("zuowen".equals(type)) {
            String topic = clip(sent, 30);
            return topic + "\n提起“" + topic + "”，我总会想起一些具体的人和事。\n它们让我明白，道理要从日子里慢慢体会。\n这就是我对“" + topic + "”的理解。";
        }
        if ("ocr".equals(type) || "audio_video".equals(type)) {
            String key = sent.replaceFirst("^https?://[^/]+/", "").replaceFirst("^oss/", "");
            byte[] data = objects.get(key);
            String name = key.substring(key.lastIndexOf('/') + 1);
            return ("ocr".equals(type) ? "图片文字识别：" : "音视频转写：") + name + "\n"
                    + (data == null ? "没有找到上传的文件。" : "文件共" + data.length + "字节，已完成解析。");
        }
        String platform = "douyin".equals(type) ? "抖音" : "xhs".equals(type) ? "小红书" : "gzh".equals(type) ? "公众号" : "链接";
        Matcher m = Pattern.compile("https?://\\S+").matcher(sent);
        String url = m.find() ? m.group() : "";
        String title = clip(sent.replace(url, ""), 40);
        return "来自" + platform + "的内容\n" + (title.isEmpty() ? "" : "标题：" + title + "\n") + (url.isEmpty() ? "" : "链接：" + url + "\n")
                + "以上是从分享内容中整理出的文字。";
    }

    /** Chapter names from an outline: the text after each "第N章" heading, else each line. */
    private static JsonArray chapterNames(String outline) {
        JsonArray names = new JsonArray();
        List<String> lines = new ArrayList<>();
        for (String l : (outline == null ? "" : outline).split("\\r?\\n")) if (!l.trim().isEmpty()) lines.add(l.trim());
        for (String l : lines) {
            Matcher m = HEADING.matcher(l);
            if (m.find()) {
                String name = m.group(2).split("[：:，,。；;（(]")[0].trim();
                names.add(name.isEmpty() ? "第" + m.group(1) + "章" : clip(name, 20));
            }
        }
        if (names.size() == 0) {
            for (String l : lines) {
                String name = l.replaceFirst("^[0-9]+[.、)）]\\s*", "").split("[：:，,。；;]")[0].trim();
                if (!name.isEmpty()) names.add(clip(name, 20));
            }
        }
        return names;
    }

    private JsonObject names(String surname, int gender, int count) {
        if (empty(surname) || surname.trim().isEmpty()) return fail("请输入姓氏");
        return ok(nameList(surname.trim(), gender, Math.max(1, Math.min(count, 100)), random.nextLong()));
    }

    /** Names made of the surname and one or two given characters picked for the gender. */
    private static List<String> nameList(String surname, int gender, int count, long seed) {
        String pool = gender == 1 ? MALE : gender == 2 ? FEMALE : MALE + FEMALE;
        Random r = new Random(seed);
        Set<String> names = new LinkedHashSet<>();
        for (int tries = 0; names.size() < count && tries < count * 50; tries++) {
            String given = String.valueOf(pool.charAt(r.nextInt(pool.length())));
            if (r.nextInt(3) > 0) given += pool.charAt(r.nextInt(pool.length()));
            names.add(surname + given);
        }
        return new ArrayList<>(names);
    }

    // ---------------------------------------------------------------- files and pages

    private MockResponse file(RecordedRequest r, String path, boolean head) throws IOException {
        byte[] body = null;
        String type = "application/octet-stream";
        if (path.startsWith("/s/")) {
            String target;
            synchronized (this) {
                target = links.get(path.substring(3));
            }
            return target == null ? new MockResponse().setResponseCode(404) : new MockResponse().setResponseCode(302).setHeader("Location", target);
        } else if (path.startsWith("/font/")) {
            for (String[] f : FONTS) {
                File file = new File(FONT_DIR, f[1]);
                if (path.equals("/font/" + f[0]) && file.isFile()) body = Files.readAllBytes(file.toPath());
            }
            type = "font/ttf";
        } else if (path.startsWith("/theme/") || path.startsWith("/essay/")) {
            String color = "9AA5B1";
            for (String[] t : THEMES) if (path.startsWith("/theme/" + t[0])) color = t[3];
            if (path.startsWith("/essay/")) color = Integer.toHexString(0x808080 | (path.hashCode() & 0x7F7F7F));
            body = png(Integer.parseInt(color, 16));
            type = "image/png";
        } else if (path.startsWith("/audio/")) {
            body = wav();
            type = "audio/wav";
        } else {
            String page = page(path, r.getRequestUrl().queryParameter("url"));
            if (page != null) {
                body = page.getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                // OSS objects, also under the image host's own paths (e.g. /ariticleimg/...).
                synchronized (this) {
                    body = objects.get(path.startsWith("/oss/") ? path.substring(5) : BUCKET + path);
                }
                String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
                type = ext.equals("png") ? "image/png" : ext.matches("jpe?g") ? "image/jpeg" : ext.equals("gif") ? "image/gif"
                        : ext.equals("webp") ? "image/webp" : type;
            }
        }
        if (body == null) return new MockResponse().setResponseCode(404);
        MockResponse m = new MockResponse().setHeader("Content-Type", type);
        return head ? m.setHeader("Content-Length", body.length) : m.setBody(new Buffer().write(body));
    }

    private static String page(String path, String audio) {
        String name = path.replaceAll("^/+|/+$", "").replaceFirst("^writing/", "");
        String title;
        switch (name) {
            case "": title = "写作 App"; break;
            case "user_service": title = "用户协议"; break;
            case "user_privacy": title = "隐私政策"; break;
            case "user_permission": title = "应用权限说明"; break;
            case "sdk_list": title = "第三方SDK目录"; break;
            case "userinfo_collection": title = "个人信息收集清单"; break;
            case "user_service_en": title = "User Agreement"; break;
            case "user_privacy_en": title = "Privacy Policy"; break;
            case "vip_service": title = "会员服务协议"; break;
            case "vip_service_en": title = "VIP Service Agreement"; break;
            case "audioplay/audioplay.html": title = "音频播放"; break;
            default: return null;
        }
        String text = name.startsWith("audioplay") && audio != null
                ? "<audio controls src=\"" + audio.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;") + "\"></audio>"
                : "<p>" + title + "（本地服务提供的页面）</p>";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + text + "</body></html>";
    }

    /** A 16x16 PNG of one colour. */
    private static byte[] png(int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < 16; y++) {
                z.write(0);
                for (int x = 0; x < 16; x++) z.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteBuffer header = ByteBuffer.allocate(13).putInt(16).putInt(16).put(new byte[]{8, 2, 0, 0, 0});
        chunk(d, "IHDR", header.array());
        chunk(d, "IDAT", raw.toByteArray());
        chunk(d, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    /** One second of quiet 8 kHz mono 16-bit WAV. */
    private static byte[] wav() {
        int samples = 8000;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        b.putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        return b.array();
    }
}
