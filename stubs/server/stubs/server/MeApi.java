// Stand-in for the app's own HTTP API server, which can't be had: the endpoints of the me tab: user home pages, follows, feedback, posters, versions,
// with their in-memory state; users and sessions are Api's.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class MeApi {
    static final long DAY_MS = 86_400_000L;

    private final Api api;
    private final JsonObject me;
    /** userId of a lecturer's own account by lecturer code, and the other way round. */
    private final Map<String, String> userOfLecturer = new HashMap<>(), lecturerOfUser = new HashMap<>();
    private final Map<String, JsonObject> subjects = new LinkedHashMap<>();
    /** Thanks: lecCode, userId, avatar, day (epoch day). */
    private final List<JsonObject> thanks = new ArrayList<>();
    private final List<JsonObject> opinions = new ArrayList<>();
    /** Study records, latest first: userId, lesson (a home lesson's code), day (epoch day; a seeded one has daysAgo), seconds. */
    private final List<JsonObject> studyRecords = new ArrayList<>();
    private int nextCredential = 1;

    MeApi(Api api) {
        this.api = api;
        me = api.seed.getAsJsonObject("me");
        me.getAsJsonObject("lecturerUsers").entrySet().forEach(e -> {
            lecturerOfUser.put(e.getKey(), e.getValue().getAsString());
            userOfLecturer.put(e.getValue().getAsString(), e.getKey());
        });
        for (JsonElement e : me.getAsJsonArray("subjects")) subjects.put(Api.str(e.getAsJsonObject(), "subjectCode"), e.getAsJsonObject());
        // The classes' products are ordered through home's order endpoint.
        subjects.values().stream().filter(s -> !Api.str(s, "productId").isEmpty()).forEach(s -> api.home.products.add(Api.str(s, "productId")));
        for (JsonElement e : me.getAsJsonArray("thanks")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            t.addProperty("day", today() - t.get("daysAgo").getAsLong());
            thanks.add(t);
        }
        for (JsonElement e : me.getAsJsonArray("studyRecords")) studyRecords.add(e.getAsJsonObject().deepCopy());

        // The signed-in user's study report and records (seeded, days counted back from today, and the lessons watched since)
        api.routes.put("user/api/getreport", r -> {
            Api.User u = api.user(r);
            long today = today();
            int day = 0, week = 0;
            Set<String> courses = new LinkedHashSet<>();
            Set<Long> days = new LinkedHashSet<>();
            for (JsonObject s : records(u.userId)) {
                long d = day(s);
                int seconds = s.get("seconds").getAsInt();
                if (d == today) day += seconds;
                if (d > today - 7) week += seconds;
                courses.add(Api.str(room(s.get("lesson")), "subjectCode"));
                days.add(d);
            }
            int keep = 0;
            while (days.contains(today - keep)) keep++;
            JsonObject o = new JsonObject();
            o.addProperty("dayTime", day);
            o.addProperty("weekTime", week);
            o.addProperty("courseNum", courses.size());
            o.addProperty("keepDays", keep);
            return o;
        });
        api.routes.put("user/api/courseRecord", r -> {
            List<JsonObject> all = records(person(r.get("userId"), api.user(r)).id);
            int from = r.get("seqno").isEmpty() ? 0 : Integer.parseInt(r.get("seqno"));
            JsonArray out = new JsonArray();
            for (int i = from; i < all.size() && out.size() < limit(r); i++) {
                // A record is a lesson watched: its room (or replay) in the live part, as the home rows hand it on.
                JsonObject s = all.get(i), room = room(s.get("lesson")), o = new JsonObject();
                o.add("lecCode", room.get("lecCode"));
                o.add("roomId", room.get("id"));
                o.add("title", room.get("name"));
                o.add("coverImg", room.get("cover"));
                o.addProperty("studyDate", LocalDate.ofEpochDay(day(s)).toString());
                int sec = s.get("seconds").getAsInt();
                o.addProperty("timeLength", String.format("%02d:%02d:%02d", sec / 3600, sec / 60 % 60, sec % 60));
                o.addProperty("seqno", String.valueOf(i + 1));
                out.add(o);
            }
            return out;
        });

        // Home pages, follows and thanks
        api.routes.put("user/api/profile", r -> profile(api.user(r), person(r.get("userId"), api.user(r))));
        // The "PersonalInfo" and "Background" web pages: name and avatar as user/api/update takes them, signature, background
        api.routes.put("user/api/updateProfile", r -> {
            Api.User u = api.user(r);
            api.routes.get("user/api/update").handle(r);
            JsonObject profiles = me.getAsJsonObject("profiles"), extra = profiles.getAsJsonObject(u.userId);
            if (extra == null) {
                extra = new JsonObject();
                extra.addProperty("signature", "");
                extra.addProperty("backImgUrl", "");
                extra.addProperty("likedCount", 0);
                profiles.add(u.userId, extra);
            }
            for (String k : new String[]{"signature", "backImgUrl"}) if (r.p.containsKey(k)) extra.addProperty(k, r.get(k));
            return profile(u, person(u.userId, u));
        });
        api.routes.put("user/api/relation/follow", r -> follow(r, true));
        // The "WatchList" web page: the users who follow a user (or lecturer), or with following=true those they follow.
        api.routes.put("user/api/relation/list", r -> {
            Api.User self = api.user(r);
            Person p = person(r.get("userId"), self);
            List<String> ids = new ArrayList<>();
            if (!"true".equals(r.get("following"))) api.users.values().stream().filter(u -> u.lecturerCodes.contains(p.key)).forEach(u -> ids.add(u.userId));
            else if (p.user != null) p.user.lecturerCodes.stream().filter(c -> api.lecturers.containsKey(c) || api.users.containsKey(c)).forEach(ids::add);
            JsonArray out = new JsonArray();
            for (String id : ids) {
                Person f = person(id, self);
                JsonObject o = new JsonObject();
                o.addProperty("userId", f.id);
                o.addProperty("nickName", f.user != null ? f.user.nickname : Api.str(f.lecturer, "name"));
                o.addProperty("avatar", f.user != null ? f.user.avatar : Api.str(f.lecturer, "avatar"));
                out.add(o);
            }
            return out;
        });
        api.routes.put("user/api/relation/unfollow", r -> follow(r, false));
        api.routes.put("user/api/rewardLecturerList", r -> {
            Person p = person(r.get("userId"), api.user(r));
            JsonArray out = new JsonArray();
            int seqno = 0, after = r.get("seqno").isEmpty() ? 0 : Integer.parseInt(r.get("seqno"));
            for (JsonElement e : me.getAsJsonArray("medals")) {
                JsonObject m = e.getAsJsonObject();
                if (!p.id.equals(Api.str(m, "userId")) || ++seqno <= after) continue;
                JsonObject l = api.lecturers.get(Api.str(m, "lecCode")), o = new JsonObject();
                o.add("lecCode", l.get("code"));
                o.add("lecName", l.get("name"));
                o.add("lecAvatar", l.get("avatar"));
                o.add("fansTag", m.get("fansTag"));
                o.addProperty("seqno", String.valueOf(seqno));
                out.add(o);
            }
            return out;
        });
        api.routes.put("lecturer/api/thankList", r -> {
            api.user(r);
            String code = lecCode(r.get("lecCode"));
            JsonArray users = new JsonArray();
            List<String> seen = new ArrayList<>();
            int total = 0;
            for (int i = thanks.size() - 1; i >= 0; i--) {
                JsonObject t = thanks.get(i);
                if (!code.equals(Api.str(t, "lecCode"))) continue;
                total++;
                if (seen.contains(Api.str(t, "userId")) || users.size() >= limit(r)) continue;
                seen.add(Api.str(t, "userId"));
                JsonObject u = new JsonObject();
                u.add("userId", t.get("userId"));
                u.add("avatar", t.get("avatar"));
                users.add(u);
            }
            JsonObject o = new JsonObject();
            o.addProperty("total", total);
            o.add("userList", users);
            return o;
        });
        api.routes.put("lecturer/api/thank", r -> {
            Api.User u = api.user(r);
            String code = lecCode(r.get("lecCode"));
            for (JsonObject t : thanks) {
                if (code.equals(Api.str(t, "lecCode")) && u.userId.equals(Api.str(t, "userId")) && t.get("day").getAsLong() == today()) {
                    throw new Api.ApiError("50000", "今天已经感谢过老师了");
                }
            }
            JsonObject t = new JsonObject();
            t.addProperty("lecCode", code);
            t.addProperty("userId", u.userId);
            t.addProperty("avatar", u.avatar);
            t.addProperty("day", today());
            thanks.add(t);
            return null;
        });

        // The lecturer's courses: the seed's, then those made in the teacher centre
        api.routes.put("lecturer/api/subjectList", r -> {
            Api.User u = api.user(r);
            String code = lecCode(r.get("lecCode"));
            int pageNo = Math.max(1, intOr(r.get("pageNo"), 1)), pageSize = Math.max(1, intOr(r.get("pageSize"), Api.PAGE_SIZE));
            List<JsonObject> mine = new ArrayList<>(subjects.values().stream().filter(s -> code.equals(Api.str(s, "lecCode"))).map(s -> course(u, s)).toList());
            mine.addAll(api.teacher.courses(u, code));
            JsonArray list = new JsonArray();
            mine.stream().skip((long) (pageNo - 1) * pageSize).limit(pageSize).forEach(list::add);
            JsonObject o = new JsonObject();
            o.addProperty("pageNo", pageNo);
            o.addProperty("pageSize", pageSize);
            o.addProperty("pageCount", (mine.size() + pageSize - 1) / pageSize);
            o.add("subjectList", list);
            return o;
        });
        // Home serves the same two paths for its catalogue.
        api.share("course/api/subjectInfo", r -> subjects.containsKey(r.get("subjectCode")), r -> {
            Api.User u = api.user(r);
            JsonObject s = subject(r.get("subjectCode")), o = new JsonObject();
            for (String k : new String[]{"subjectCode", "subjectName", "productId", "postCode", "price", "signUpNum", "maxSignUpNum", "levelDesc"}) o.add(k, s.get(k));
            o.addProperty("signUp", signedUp(u, s));
            o.add("lecturer", api.lecturer(api.lecturers.get(Api.str(s, "lecCode"))));
            JsonArray periods = new JsonArray();
            for (JsonElement p : s.getAsJsonArray("timePeriod")) {
                JsonObject t = new JsonObject();
                t.add("timeStr", p);
                periods.add(t);
            }
            o.add("timePeriod", periods);
            return o;
        });
        api.share("course/api/subject/lessons", r -> subjects.containsKey(r.get("subjectCode")), r -> {
            api.user(r);
            JsonObject s = subject(r.get("subjectCode"));
            if (!lecCode(r.get("lecturerCode")).equals(Api.str(s, "lecCode"))) throw new Api.ApiError(Api.PARAM_ERROR, "该老师没有这门课程");
            JsonArray out = new JsonArray();
            for (JsonElement lesson : s.getAsJsonArray("lessons")) {
                JsonObject room = room(lesson), o = new JsonObject();
                o.add("roomId", room.get("id"));
                o.add("title", room.get("name"));
                o.add("roomCoverImg", room.get("cover"));
                o.addProperty("roomStatus", LiveApi.status(room));
                out.add(o);
            }
            return out;
        });

        // Account: avatar upload credential, feedback, invitation poster
        api.routes.put("user/api/uploadCredential", r -> {
            Api.User u = api.user(r);
            if (r.get("bizCode").isEmpty()) throw new Api.ApiError(Api.PARAM_ERROR, "bizCode不能为空");
            long now = System.currentTimeMillis() / 1000;
            JsonObject c = new JsonObject();
            c.addProperty("tmpSecretId", "tmp-" + api.hex(8));
            c.addProperty("tmpSecretKey", api.hex(16));
            c.addProperty("sessionToken", api.hex(16));
            c.addProperty("startTime", now);
            c.addProperty("expiredTime", now + 1800);
            c.addProperty("bucket", Api.str(me, "cosBucket"));
            c.addProperty("region", Api.str(me, "cosRegion"));
            c.addProperty("prefix", r.get("bizCode").toLowerCase() + "/" + u.userId + "/" + nextCredential++ + "/");
            JsonObject o = new JsonObject();
            o.addProperty("vlogCode", "");
            o.add("credential", c);
            return o;
        });
        api.routes.put("user/api/user/userOpinion", r -> {
            Api.User u = api.user(r);
            String content = r.get("content");
            if (content.isEmpty()) throw new Api.ApiError(Api.PARAM_ERROR, "请输入留言内容");
            if (content.length() > 500) throw new Api.ApiError(Api.PARAM_ERROR, "留言内容不能超过500字");
            JsonObject o = new JsonObject();
            o.addProperty("userId", u.userId);
            o.addProperty("content", content);
            o.addProperty("time", System.currentTimeMillis());
            opinions.add(o);
            System.out.println("[opinion] " + u.userId + ": " + content);
            return null;
        });
        api.routes.put("tempActivity/api/activityGold/generateUserPoster", r -> {
            Api.User u = api.user(r);
            boolean poster = !"link".equals(r.get("shareType"));
            JsonObject p = me.getAsJsonObject("poster"), o = new JsonObject();
            o.addProperty("shareTitle", Api.str(p, "shareTitle").replace("{nickname}", u.nickname));
            o.add("shareDesc", p.get("shareDesc"));
            o.addProperty("shareUrl", Api.str(p, poster ? "posterUrl" : "linkUrl").replace("{userId}", u.userId));
            o.addProperty("shareType", poster ? "poster" : "link");
            return o;
        });
    }

    /** A user's account, or a lecturer who has only a lecturer code; key is what follows store. */
    record Person(String id, Api.User user, JsonObject lecturer, String key) { }

    /** A user id or a lecturer code; empty means the signed-in user. */
    Person person(String id, Api.User self) {
        if (id.isEmpty()) id = self.userId;
        if (userOfLecturer.containsKey(id)) id = userOfLecturer.get(id);
        Api.User u = api.users.get(id);
        String code = u != null ? lecturerOfUser.get(id) : api.lecturers.containsKey(id) ? id : null;
        if (u == null && code == null) throw new Api.ApiError(Api.PARAM_ERROR, "用户不存在");
        return new Person(id, u, code == null ? null : api.lecturers.get(code), code != null ? code : id);
    }

    String lecCode(String codeOrUserId) {
        Person p = codeOrUserId.isEmpty() ? null : person(codeOrUserId, null);
        if (p == null || p.lecturer == null) throw new Api.ApiError(Api.PARAM_ERROR, "讲师不存在");
        return p.key;
    }

    JsonObject profile(Api.User self, Person p) {
        JsonObject extra = me.getAsJsonObject("profiles").getAsJsonObject(p.id), o = new JsonObject();
        o.addProperty("userId", p.id);
        o.addProperty("nickName", p.user != null ? p.user.nickname : Api.str(p.lecturer, "name"));
        o.addProperty("avatar", p.user != null ? p.user.avatar : Api.str(p.lecturer, "avatar"));
        o.addProperty("userType", p.user != null ? p.user.userType : 1);
        if (p.lecturer != null) o.add("lecCode", p.lecturer.get("code"));
        o.addProperty("canModify", p.user == self);
        o.addProperty("followedCount", api.followers(p.key));
        o.addProperty("followingCount", p.user == null ? 0 : p.user.lecturerCodes.size());
        o.addProperty("relation", relation(self, p));
        o.addProperty("signature", extra != null ? Api.str(extra, "signature") : p.lecturer != null ? Api.str(p.lecturer, "titles") : "");
        o.addProperty("backImgUrl", extra != null ? Api.str(extra, "backImgUrl") : "");
        o.addProperty("likedCount", extra != null ? extra.get("likedCount").getAsInt() : 0);
        // A lecturer who is live now (first in a room taken live from the app): the home page shows it, and a tap on it opens the room.
        java.util.Optional.ofNullable(api.anchor.liveRoomOf(p.key)).or(() -> api.live.rooms.values().stream()
                .filter(r -> p.key.equals(Api.str(r, "lecCode")) && LiveApi.status(r) == LiveApi.LIVE).findFirst()).ifPresent(r -> {
            o.addProperty("liveStatus", LiveApi.LIVE);
            o.add("roomId", r.get("id"));
        });
        return o;
    }

    Object follow(Api.Req r, boolean on) {
        Api.User self = api.user(r);
        if (r.get("targetUserId").isEmpty()) throw new Api.ApiError(Api.PARAM_ERROR, "请选择要关注的用户");
        Person p = person(r.get("targetUserId"), self);
        if (p.user == self) throw new Api.ApiError(Api.PARAM_ERROR, "不能关注自己");
        if (on && !self.lecturerCodes.contains(p.key)) self.lecturerCodes.add(p.key);
        if (!on) self.lecturerCodes.remove(p.key);
        return relation(self, p);
    }

    String relation(Api.User self, Person p) {
        boolean mine = self.lecturerCodes.contains(p.key);
        String selfKey = lecturerOfUser.getOrDefault(self.userId, self.userId);
        boolean theirs = p.user != null && p.user.lecturerCodes.contains(selfKey);
        return mine && theirs ? "both" : mine ? "follow" : theirs ? "fans" : "noth";
    }

    JsonObject course(Api.User u, JsonObject s) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"subjectCode", "subjectName", "coverImg", "levelDesc", "signUpNum", "pv"}) o.add(k, s.get(k));
        // The subject's next lesson (live or to come), else its last: that lesson's room in the live part.
        JsonObject room = null;
        for (JsonElement lesson : s.getAsJsonArray("lessons")) if (room == null || LiveApi.status(room) == LiveApi.ENDED) room = room(lesson);
        o.add("roomId", room.get("id"));
        o.addProperty("roomStatus", LiveApi.status(room));
        o.add("start", room.get("start"));
        o.add("title", s.get("subjectName"));
        o.addProperty("subjectType", s.get("price").getAsInt() > 0 ? 1 : 0);
        JsonObject category = new JsonObject();
        category.add("name", s.get("category"));
        o.add("category", category);
        o.addProperty("signUp", signedUp(u, s));
        String code = Api.str(s, "lecCode");
        o.addProperty("followStatus", u.lecturerCodes.contains(code) ? 1 : 0);
        o.add("lecturer", api.lecturer(api.lecturers.get(code)));
        return o;
    }

    static boolean signedUp(Api.User u, JsonObject s) {
        for (JsonElement e : s.getAsJsonArray("signedUp")) if (e.getAsString().equals(u.userId)) return true;
        return false;
    }

    JsonObject subject(String code) {
        JsonObject s = subjects.get(code);
        if (s == null) throw new Api.ApiError(Api.PARAM_ERROR, "课程不存在");
        return s;
    }

    /** The live part's room of a home lesson, by the lesson's code. */
    JsonObject room(JsonElement lesson) {
        return api.live.byLesson.get(lesson.getAsString());
    }

    List<JsonObject> records(String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : studyRecords) if (userId.equals(Api.str(s, "userId"))) out.add(s);
        return out;
    }

    /** The live part hands on each room a user enters: its lesson is the user's latest study record. */
    void watched(Api.User u, JsonObject room) {
        JsonObject s = new JsonObject();
        s.addProperty("userId", u.userId);
        s.addProperty("lesson", Api.str(room, "lesson"));
        s.addProperty("day", today());
        s.addProperty("seconds", 0);
        studyRecords.add(0, s);
    }

    static int limit(Api.Req r) {
        return Math.max(1, intOr(r.get("limit"), Api.PAGE_SIZE));
    }

    static int intOr(String s, int or) {
        return s.matches("\\d{1,9}") ? Integer.parseInt(s) : or;
    }

    /** A study record's day: a watched lesson's own, a seeded record's counted back from today. */
    static long day(JsonObject record) {
        return record.has("day") ? record.get("day").getAsLong() : today() - record.get("daysAgo").getAsLong();
    }

    static long today() {
        return System.currentTimeMillis() / DAY_MS;
    }
}
