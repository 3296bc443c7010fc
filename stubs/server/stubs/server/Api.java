// Stand-in for the app's own HTTP API server, which can't be had: the endpoints and their in-memory state
// (users, sessions, SMS codes, guide choices, push clients, messages), seeded from stubs/server/seed.json.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

final class Api {
    /** Business code for a missing, unknown or expired sessionId: the app must log in again. */
    static final String SESSION_EXPIRED = "401";
    static final String PARAM_ERROR = "-2";
    static final Map<String, String> OUTBOX = new ConcurrentHashMap<>();
    static final long CODE_TTL_MS = 5 * 60_000L;
    static final long SESSION_TTL_MS = Long.getLong("bellevik.session.ttl", 7 * 86_400L) * 1000;
    static final int PAGE_SIZE = 20;

    interface Handler { Object handle(Req r); }

    static final class Req {
        final Map<String, String> p;
        final String session;
        Req(Map<String, String> p, String session) { this.p = p; this.session = session; }
        String get(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
    }

    static final class ApiError extends RuntimeException {
        final String code;
        ApiError(String code, String msg) { super(msg); this.code = code; }
    }

    /** Serialised as UserInfoResult.UserInfo; transient fields are server-side only. */
    static final class User {
        int authed, bunldePhone, isNewUser, isTmpUser, bundleWecaht, userType;
        String avatar, nickname, userName, wxNickname, phone, sno, userId, userSig;
        transient String openid, inviterId;
        transient List<String> categoryIds = new ArrayList<>(), lecturerCodes = new ArrayList<>();
        transient Set<String> pushClientIds = new LinkedHashSet<>();
        transient List<JsonObject> messages = new ArrayList<>();
    }

    record Session(String userId, long expires) { }
    record Code(String code, long expires) { }

    final Map<String, Handler> routes = new HashMap<>();
    final Gson gson = new Gson();
    final SecureRandom random = new SecureRandom();
    final JsonObject seed;
    /** The home part's lessons, whose rooms the audience part holds. */
    HomeApi home;
    /** The me part's study records, which the audience part's room entries add to. */
    MeApi me;
    /** The audience part's rooms and lotteries, which the anchor part's lotteries share. */
    LiveApi live;
    /** The anchor part's rooms, which the teacher part's lessons go live in. */
    AnchorApi anchor;
    /** The teacher centre's subjects, which the teacher's home page lists too. */
    TeacherApi teacher;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, JsonObject> clients = new HashMap<>();
    final Map<String, JsonObject> lecturers = new LinkedHashMap<>();
    int nextUserId = 100001, nextSeqno = 1;

    Api() {
        seed = loadSeed();
        for (JsonElement e : seed.getAsJsonArray("lecturers")) lecturers.put(str(e.getAsJsonObject(), "code"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = gson.fromJson(o, User.class);
            init(u);
            u.openid = str(o, "openid");
            users.put(u.userId, u);
            nextUserId = Math.max(nextUserId, Integer.parseInt(u.userId) + 1);
        }
        for (User u : users.values()) deliverSeedMessages(u);
        seed.getAsJsonObject("sessions").entrySet().forEach(s -> sessions.put(s.getKey(), new Session(s.getValue().getAsString(), Long.MAX_VALUE)));

        // Start-up
        routes.put("config/api/getconf", r -> seed.getAsJsonObject("config").deepCopy());
        routes.put("config/api/getVersionConf", r -> seed.getAsJsonObject("versionConf").toString());
        routes.put("gateway/api/user/userClient/createUserClientId", r -> { client(r, null); return null; });
        routes.put("gateway/api/user/userClient/updateClientUserId", r -> { client(r, user(r).userId); return null; });

        // Login and account
        routes.put("auth/api/dynamicget", r -> {
            String phone = phone(r);
            String code = String.format("%06d", random.nextInt(1_000_000));
            codes.put(phone, new Code(code, System.currentTimeMillis() + CODE_TTL_MS));
            // The code is not sent to the phone as an SMS. It is only kept in OUTBOX and printed
            // to the console, so a client can read it from there.
            OUTBOX.put(phone, code);
            System.out.println("[sms] to " + phone + ": 验证码 " + code + " (" + r.get("type") + ")");
            return null;
        });
        routes.put("auth/api/dynamiclogin", r -> {
            String phone = phone(r);
            checkCode(phone, r.get("code"));
            return login(byPhone(phone, true));
        });
        routes.put("auth/api/native/oneKeyLogin", r -> {
            String token = r.get("token");
            String phone = token.startsWith("phone:") ? token.substring(6) : "";
            if (!phone.matches("1[3-9]\\d{9}")) throw new ApiError(PARAM_ERROR, "一键登录失败,请使用手机登录");
            return login(byPhone(phone, true));
        });
        routes.put("auth/api/wechat/nativelogin", r -> {
            String openid = openid(r);
            User u = byOpenid(openid);
            if (u == null) {
                u = newUser();
                u.openid = openid;
                u.wxNickname = u.nickname = "微信用户" + openid.substring(Math.max(0, openid.length() - 4));
            }
            return login(u);
        });
        routes.put("auth/api/wechat/bundle", r -> {
            User me = user(r), other = byOpenid(openid(r));
            if (other != null && other != me) {
                if (other.phone != null) throw new ApiError(PARAM_ERROR, "该微信已绑定其他账号");
                me.wxNickname = other.wxNickname;
                remove(other);
            }
            me.openid = openid(r);
            if (me.wxNickname == null) me.wxNickname = me.nickname;
            return info(me, r.session);
        });
        routes.put("user/api/phone/bundle", r -> {
            User me = user(r);
            String phone = phone(r);
            checkCode(phone, r.get("code"));
            User owner = byPhone(phone, false);
            if (owner == null || owner == me) {
                me.phone = phone;
                return info(me, r.session);
            }
            // A WeChat-only account binding an existing phone account is merged into it.
            if (me.phone != null || owner.openid != null) throw new ApiError(PARAM_ERROR, "该手机号已绑定其他账号");
            owner.openid = me.openid;
            owner.wxNickname = me.wxNickname;
            remove(me);
            return login(owner);
        });
        routes.put("user/api/query", r -> info(user(r), r.session));
        routes.put("user/api/update", r -> {
            User u = user(r);
            if (r.p.containsKey("nickname")) {
                String n = r.get("nickname");
                if (n.isEmpty() || n.length() > 16) throw new ApiError(PARAM_ERROR, "昵称需为1-16个字");
                u.nickname = n;
            }
            if (r.p.containsKey("avatar")) {
                if (r.get("avatar").isEmpty()) throw new ApiError(PARAM_ERROR, "头像地址不能为空");
                u.avatar = r.get("avatar");
            }
            return null;
        });
        routes.put("push/api/insertclient", r -> {
            if (r.get("clientId").isEmpty()) throw new ApiError(PARAM_ERROR, "clientId不能为空");
            user(r).pushClientIds.add(r.get("clientId"));
            return null;
        });
        routes.put("push/api/removeClient", r -> {
            Session s = sessions.get(r.session);
            if (s != null && users.containsKey(s.userId)) users.get(s.userId).pushClientIds.clear();
            return null;
        });
        routes.put("bellevik-activity/app/gold/inviteRelation", r -> {
            User me = user(r), inviter = users.get(r.get("inviteUserId"));
            if (inviter == null || inviter == me) throw new ApiError(PARAM_ERROR, "邀请人不存在");
            if (me.inviterId != null) throw new ApiError("-308", "用户已被邀请");
            me.inviterId = inviter.userId;
            return null;
        });

        // Onboarding guide
        routes.put("course/api/category/sku", r -> seed.getAsJsonArray("categories").deepCopy());
        routes.put("lecturer/api/querybyskuids", r -> {
            List<String> ids = list(r.get("categoryIds"));
            if (ids.isEmpty()) throw new ApiError(PARAM_ERROR, "请选择课程主题");
            JsonArray out = new JsonArray();
            for (JsonObject l : lecturers.values()) {
                boolean match = false;
                for (JsonElement s : l.getAsJsonArray("skuIds")) match |= ids.contains(s.getAsString());
                if (match) out.add(lecturer(l));
            }
            return out;
        });
        routes.put("user/api/joingroup", r -> {
            User u = user(r);
            List<String> codesIn = list(r.get("lecturerCodes"));
            for (String c : codesIn) if (!lecturers.containsKey(c)) throw new ApiError(PARAM_ERROR, "讲师不存在: " + c);
            u.categoryIds = list(r.get("categoryIds"));
            for (String c : codesIn) if (!u.lecturerCodes.contains(c)) u.lecturerCodes.add(c);
            u.isNewUser = 1;
            return null;
        });

        // Messages
        routes.put("push/api/unreadcount", r -> user(r).messages.stream().filter(m -> m.get("msgStatus").getAsInt() == 0).count());
        routes.put("push/api/pushlist", r -> {
            int before = r.get("seqno").isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(r.get("seqno"));
            JsonArray out = new JsonArray();
            user(r).messages.stream().filter(m -> m.get("msgStatus").getAsInt() != 2 && m.get("seqno").getAsInt() < before)
                    .sorted((a, b) -> b.get("seqno").getAsInt() - a.get("seqno").getAsInt()).limit(PAGE_SIZE).forEach(out::add);
            return out;
        });
        routes.put("push/api/updatestatus", r -> {
            String status = r.get("messageStatus");
            if (!status.matches("[012]")) throw new ApiError(PARAM_ERROR, "消息状态错误");
            JsonObject m = user(r).messages.stream().filter(x -> str(x, "msgId").equals(r.get("messageId"))).findFirst()
                    .orElseThrow(() -> new ApiError(PARAM_ERROR, "消息不存在"));
            m.addProperty("msgStatus", Integer.parseInt(status));
            return null;
        });
        routes.put("push/api/readAllMsg", r -> {
            user(r).messages.stream().filter(m -> m.get("msgStatus").getAsInt() == 0).forEach(m -> m.addProperty("msgStatus", 1));
            return null;
        });

        // The other parts' endpoints, each in a file of its own
        home = new HomeApi(this);
        me = new MeApi(this);
        new MessageApi(this);
        live = new LiveApi(this);
        anchor = new AnchorApi(this);
        teacher = new TeacherApi(this);
        new WorksApi(this);
        new WebApi(this);
    }

    /**
     * Serves a path that a part registered earlier serves too, each part answering for its own records: requests for
     * the records that {@code mine} holds go to {@code h}, the others to the earlier handler.
     */
    void share(String path, Predicate<Req> mine, Handler h) {
        Handler earlier = routes.get(path);
        routes.put(path, earlier == null ? h : r -> mine.test(r) ? h.handle(r) : earlier.handle(r));
    }

    // --- users and sessions

    User user(Req r) {
        Session s = r.session == null ? null : sessions.get(r.session);
        if (s == null || s.expires < System.currentTimeMillis() || !users.containsKey(s.userId)) {
            if (s != null) sessions.remove(r.session);
            throw new ApiError(SESSION_EXPIRED, "登录已失效，请重新登录");
        }
        return users.get(s.userId);
    }

    JsonObject login(User u) {
        String id = hex(16);
        sessions.put(id, new Session(u.userId, System.currentTimeMillis() + SESSION_TTL_MS));
        return info(u, id);
    }

    JsonObject info(User u, String sessionId) {
        u.bunldePhone = u.phone == null ? 0 : 1;
        u.bundleWecaht = u.openid == null ? 0 : 1;
        u.userName = u.phone != null ? u.phone : u.nickname;
        JsonObject o = gson.toJsonTree(u).getAsJsonObject();
        o.addProperty("sessionId", sessionId);
        return o;
    }

    User newUser() {
        User u = new User();
        u.userId = String.valueOf(nextUserId++);
        init(u);
        deliverSeedMessages(u);
        users.put(u.userId, u);
        return u;
    }

    void init(User u) {
        if (u.avatar == null) u.avatar = str(seed, "defaultAvatar");
        if (u.sno == null) u.sno = "S" + u.userId;
        if (u.userSig == null) u.userSig = hex(24);
    }

    User byPhone(String phone, boolean create) {
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        if (!create) return null;
        User u = newUser();
        u.phone = phone;
        u.nickname = "用户" + phone.substring(7);
        return u;
    }

    User byOpenid(String openid) {
        for (User u : users.values()) if (openid.equals(u.openid)) return u;
        return null;
    }

    void remove(User u) {
        users.remove(u.userId);
        sessions.values().removeIf(s -> s.userId.equals(u.userId));
    }

    String phone(Req r) {
        String phone = r.get("phone");
        if (phone.isEmpty()) throw new ApiError(PARAM_ERROR, "请输入您的手机号");
        if (!phone.matches("1[3-9]\\d{9}")) throw new ApiError(PARAM_ERROR, "手机号不符合规则");
        return phone;
    }

    void checkCode(String phone, String code) {
        Code c = codes.get(phone);
        if (code.isEmpty()) throw new ApiError(PARAM_ERROR, "请输入验证码");
        if (c == null || c.expires < System.currentTimeMillis()) throw new ApiError(PARAM_ERROR, "验证码已失效，请重新获取");
        if (!c.code.equals(code)) throw new ApiError(PARAM_ERROR, "验证码错误");
        codes.remove(phone);
    }

    /** A WeChat auth code "wx:<openid>" names the account; any other code stands for an account of its own. */
    static String openid(Req r) {
        String code = r.get("code");
        if (code.isEmpty()) throw new ApiError(PARAM_ERROR, "微信授权失败");
        // This stub reads the openid straight out of the auth code text and never contacts WeChat.
        // In WeChat's real login, the app's code is a short-lived ticket that the server exchanges
        // with WeChat's servers to get the openid.
        return code.startsWith("wx:") ? code.substring(3) : "wx_" + code;
    }

    void client(Req r, String userId) {
        if (r.get("clientId").isEmpty()) throw new ApiError(PARAM_ERROR, "clientId不能为空");
        JsonObject c = clients.computeIfAbsent(r.get("clientId"), k -> new JsonObject());
        r.p.forEach(c::addProperty);
        if (userId != null) c.addProperty("userId", userId);
    }

    // --- guide and messages

    JsonObject lecturer(JsonObject l) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"code", "name", "avatar", "titles", "postCode"}) o.add(k, l.get(k));
        o.addProperty("followed", followers(str(l, "code")));
        return o;
    }

    /** The users who follow the key (a lecturer's code or a user's id), as the follower list (user/api/relation/list) names them. */
    long followers(String key) {
        return users.values().stream().filter(u -> u.lecturerCodes.contains(key)).count();
    }

    /** Seed messages addressed to "*" go to every user, others to the named userId. */
    void deliverSeedMessages(User u) {
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            JsonObject s = e.getAsJsonObject();
            String to = str(s, "to");
            if (!"*".equals(to) && !u.userId.equals(to)) continue;
            JsonElement content = s.get("content");
            deliver(u, str(s, "msgType"), str(s, "title"), str(s, "text"),
                    content == null ? "" : content.isJsonPrimitive() ? content.getAsString() : content.toString(),
                    str(s, "from"), str(s, "avatar"), System.currentTimeMillis() - s.get("minutesAgo").getAsLong() * 60_000L);
        }
    }

    /** A message in the user's messages tab, unread, from the given user. */
    void deliver(User to, String msgType, String title, String text, String content, String fromId, String avatar, long createTime) {
        JsonObject m = new JsonObject();
        int seqno = nextSeqno++;
        m.addProperty("msgId", "M" + seqno);
        m.addProperty("seqno", seqno);
        m.addProperty("msgType", msgType);
        m.addProperty("title", title);
        m.addProperty("text", text);
        m.addProperty("content", content);
        m.addProperty("userId", fromId);
        m.addProperty("avatar", avatar);
        m.addProperty("toUserId", to.userId);
        m.addProperty("msgStatus", 0);
        m.addProperty("createTime", createTime);
        m.addProperty("clearable", true);
        to.messages.add(m);
    }

    // --- helpers

    static List<String> list(String csv) {
        List<String> out = new ArrayList<>();
        for (String s : csv.split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** -Dbellevik.seed=<file>, else stubs/server/seed.json under the working directory, else the classpath. */
    static JsonObject loadSeed() {
        Path file = Path.of(System.getProperty("bellevik.seed", "stubs/server/seed.json"));
        try (Reader in = Files.exists(file) ? Files.newBufferedReader(file, StandardCharsets.UTF_8) : resource()) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed " + file.toAbsolutePath(), e);
        }
    }

    static Reader resource() throws IOException {
        InputStream in = Api.class.getResourceAsStream("/stubs/server/seed.json");
        if (in == null) throw new IOException("seed.json neither on disk nor on the classpath");
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }
}
