// Stand-in for the app's own HTTP API server, which can't be had: the endpoints of home, courses, course table and my classes,
// with their in-memory state (sign-ups, orders, follows in Api.User.lecturerCodes); users and sessions are Api's.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class HomeApi {
    static final long LESSON_MS = 60 * 60_000L;

    private final Api api;
    private final JsonObject home;
    private final Map<String, JsonObject> subjects = new LinkedHashMap<>();
    /** The lessons by start; each has its room in the live part (LiveApi.byLesson). */
    final List<JsonObject> lessons = new ArrayList<>();
    /** userId to the subject codes that user signed up for. */
    private final Map<String, Set<String>> signUps = new HashMap<>();
    /** The products that orders are made for: the paid subjects', and the me part's classes' (MeApi hands them on). */
    final Set<String> products = new LinkedHashSet<>();
    /** Orders by id: productId, userId, paid (never set: billing answers unpaid). */
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** The day of the year that the lessons were placed for. */
    private int placedDay = -1;

    HomeApi(Api api) {
        this.api = api;
        home = api.seed.getAsJsonObject("home");
        for (JsonElement e : home.getAsJsonArray("subjects")) subjects.put(Api.str(e.getAsJsonObject(), "subjectCode"), e.getAsJsonObject());
        subjects.values().stream().filter(s -> s.has("productId")).forEach(s -> products.add(Api.str(s, "productId")));
        for (JsonElement e : home.getAsJsonArray("lessons")) lessons.add(e.getAsJsonObject().deepCopy());
        place();
        home.getAsJsonObject("signUps").entrySet().forEach(s -> signUps.put(s.getKey(), new LinkedHashSet<>(strings(s.getValue()))));
        home.getAsJsonObject("follows").entrySet().forEach(f -> {
            Api.User u = api.users.get(f.getKey());
            for (String c : strings(f.getValue())) if (u != null && !u.lecturerCodes.contains(c)) u.lecturerCodes.add(c);
        });

        // Home: banner, today, recommended, review (playback) and category lists
        api.routes.put("course/api/query/recently", r -> lessonCards(r, l -> status(l) < 3, null, 3));
        api.routes.put("course/api/todayCourse", r -> lessonCards(r, l -> status(l) == 1 || sameDay(l, Calendar.getInstance()), r.get("seqno"), limit(r)));
        api.routes.put("course/api/queryPlayBackCourse", r -> {
            // Review courses: the lessons that are over and have a replay.
            List<JsonObject> past = lessons.stream().filter(l -> status(l) == 3 && room(l).has("playUrl")).collect(Collectors.toList());
            java.util.Collections.reverse(past);
            int size = limit(r), page = Math.max(1, num(r, "pageNo", 1));
            List<JsonObject> slice = past.stream().skip((long) (page - 1) * size).limit(size).collect(Collectors.toList());
            return cards(r, slice);
        });
        api.routes.put("course/api/orderSignUpSubjectList", r -> {
            Api.User u = api.user(r);
            int after = num(r, "seqno", 0);
            JsonArray out = new JsonArray();
            subjects.values().stream().filter(s -> s.has("recommend") && s.get("recommend").getAsBoolean())
                    .filter(s -> Integer.parseInt(Api.str(s, "subjectCode")) > after).limit(limit(r))
                    .forEach(s -> {
                        JsonObject card = subjectCard(u, s, nextLesson(Api.str(s, "subjectCode")));
                        card.addProperty("seqno", Api.str(s, "subjectCode"));
                        out.add(card);
                    });
            return out;
        });
        api.routes.put("course/api/query/category/v2", r -> {
            // Category 4 is "this week's new lessons"; any other id is a category of the guide.
            int category = num(r, "category", 0);
            Calendar monday = monday();
            Predicate<JsonObject> p = category == 4
                    ? l -> l.get("start").getAsLong() >= monday.getTimeInMillis() && l.get("start").getAsLong() < monday.getTimeInMillis() + 7 * 86_400_000L
                    : l -> root(subjects.get(Api.str(l, "subject"))) == category;
            return lessonCards(r, p, r.get("seqno"), limit(r));
        });

        // Search: courses (subjects) and lecturers whose names or titles hold the keyword
        api.routes.put("search/index/query", r -> {
            api.user(r);
            String kw = r.get("keyword");
            if (kw.isEmpty()) throw new Api.ApiError(Api.PARAM_ERROR, "请输入搜索内容");
            String type = r.get("type").isEmpty() ? "all" : r.get("type");
            int size = num(r, "size", 10), skip = (Math.max(1, num(r, "index", 1)) - 1) * size;
            JsonObject out = new JsonObject();
            if (!type.equals("lecturer")) {
                List<JsonObject> hits = subjects.values().stream().filter(s -> Api.str(s, "subjectName").contains(kw)
                        || Api.str(lecturer(s), "name").contains(kw)).collect(Collectors.toList());
                JsonArray arr = new JsonArray();
                hits.stream().skip(skip).limit(size).forEach(s -> {
                    JsonObject l = lecturer(s), h = new JsonObject(), cs = new JsonObject();
                    h.addProperty("roomId", roomId(nextLesson(Api.str(s, "subjectCode"))));
                    h.addProperty("coverImg", cover(s));
                    h.addProperty("highlight", mark(Api.str(s, "subjectName"), kw));
                    h.addProperty("lecturerCode", Api.str(l, "code"));
                    h.addProperty("lecturerName", Api.str(l, "name"));
                    h.addProperty("lecturerAvatar", Api.str(l, "avatar"));
                    h.addProperty("lecturerTitles", Api.str(l, "titles"));
                    cs.addProperty("subjectCode", Api.str(s, "subjectCode"));
                    cs.addProperty("signUpCnt", signUpNum(s));
                    cs.addProperty("levelStr", Api.str(s, "levelDesc"));
                    h.add("courseSubject", cs);
                    arr.add(h);
                });
                out.add("courseRes", res(hits.size(), arr));
            }
            if (!type.equals("course")) {
                List<JsonObject> hits = api.lecturers.values().stream().filter(l -> Api.str(l, "name").contains(kw)
                        || Api.str(l, "titles").contains(kw)).collect(Collectors.toList());
                JsonArray arr = new JsonArray();
                hits.stream().skip(skip).limit(size).forEach(l -> {
                    JsonObject h = new JsonObject();
                    h.addProperty("code", Api.str(l, "code"));
                    h.addProperty("avatar", Api.str(l, "avatar"));
                    h.addProperty("highlight", mark(Api.str(l, "name"), kw));
                    h.addProperty("titles", Api.str(l, "titles"));
                    h.add("fansCount", api.lecturer(l).get("followed"));
                    JsonArray skus = new JsonArray();
                    for (JsonElement id : l.getAsJsonArray("skuIds")) {
                        JsonObject sku = new JsonObject();
                        sku.addProperty("name", categoryName(id.getAsInt()));
                        skus.add(sku);
                    }
                    h.add("skuList", skus);
                    arr.add(h);
                });
                out.add("lecturerRes", res(hits.size(), arr));
            }
            return out;
        });

        // Course centre: category nodes and their subjects
        api.routes.put("course/api/queryAllSku", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : api.seed.getAsJsonArray("categories")) {
                JsonObject c = e.getAsJsonObject(), node = node(c.get("id").getAsLong(), Api.str(c, "name"), Api.str(c, "picture"));
                JsonArray sub = new JsonArray();
                for (JsonElement k : home.getAsJsonArray("skus")) {
                    JsonObject sku = k.getAsJsonObject();
                    if (sku.get("parent").getAsInt() == c.get("id").getAsInt()) sub.add(node(sku.get("id").getAsLong(), Api.str(sku, "skuName"), Api.str(c, "picture")));
                }
                node.add("subList", sub);
                out.add(node);
            }
            return out;
        });
        api.routes.put("course/api/queryAllRootSku", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : api.seed.getAsJsonArray("categories")) {
                JsonObject c = e.getAsJsonObject(), o = new JsonObject(), sku = new JsonObject();
                sku.addProperty("id", c.get("id").getAsInt());
                sku.addProperty("skuName", Api.str(c, "name"));
                sku.addProperty("skuLogo", Api.str(c, "picture"));
                o.add("sku", sku);
                out.add(o);
            }
            return out;
        });
        api.routes.put("course/api/queryByRootSkuId", r -> {
            Api.User u = api.user(r);
            List<String> roots = Api.list(r.get("categoryIds"));
            if (roots.isEmpty()) throw new Api.ApiError(Api.PARAM_ERROR, "请选择分类");
            JsonArray out = new JsonArray();
            subjects.values().stream().filter(s -> roots.contains(String.valueOf(root(s))))
                    .forEach(s -> out.add(subjectCard(u, s, nextLesson(Api.str(s, "subjectCode")))));
            return out;
        });
        api.routes.put("course/api/querySkuSubjectList", r -> {
            Api.User u = api.user(r);
            int sku = num(r, "skuId", 0), page = Math.max(1, num(r, "pageNo", 1)), size = Math.max(1, num(r, "pageSize", 10));
            List<JsonObject> all = subjects.values().stream().filter(s -> s.get("skuId").getAsInt() == sku || root(s) == sku).collect(Collectors.toList());
            JsonArray list = new JsonArray();
            all.stream().skip((long) (page - 1) * size).limit(size).forEach(s -> list.add(subjectCard(u, s, nextLesson(Api.str(s, "subjectCode")))));
            JsonObject out = new JsonObject();
            out.addProperty("pageNo", page);
            out.addProperty("pageSize", size);
            out.addProperty("pageCount", (all.size() + size - 1) / size);
            out.add("subjectList", list);
            return out;
        });

        // Sign-up and subscription
        api.routes.put("user/api/signUpSubject", r -> {
            Api.User u = api.user(r);
            JsonObject s = subject(r);
            if (s.has("subjectType") && s.get("subjectType").getAsInt() == 1 && !paid(u, s)) throw new Api.ApiError("60001", "请先购买该课程");
            signUps.computeIfAbsent(u.userId, k -> new LinkedHashSet<>()).add(Api.str(s, "subjectCode"));
            return null;
        });
        api.routes.put("user/api/cancelSignUpSubject", r -> {
            Api.User u = api.user(r);
            JsonObject s = subject(r);
            if (!signUps.getOrDefault(u.userId, Set.of()).contains(Api.str(s, "subjectCode"))) throw new Api.ApiError(Api.PARAM_ERROR, "尚未报名该课程");
            signUps.get(u.userId).remove(Api.str(s, "subjectCode"));
            return null;
        });

        // Course table: the lessons of the subjects the user signed up for, home's and the teacher centre's (in their rooms there)
        api.routes.put("user/api/getusercourselist", r -> {
            Set<String> mine = signUps.getOrDefault(api.user(r).userId, Set.of());
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            JsonArray out = new JsonArray();
            List<JsonObject> all = new ArrayList<>(lessons);
            mine.stream().filter(c -> !subjects.containsKey(c)).forEach(c -> all.addAll(api.teacher.lessons(c)));
            for (JsonObject l : all) {
                JsonObject s = subject(Api.str(l, "subject"));
                if (!mine.contains(Api.str(s, "subjectCode"))) continue;
                JsonObject lec = lecturer(s), o = new JsonObject();
                long start = l.get("start").getAsLong();
                o.addProperty("code", Api.str(l, "code"));
                o.addProperty("title", Api.str(s, "subjectName") + " " + Api.str(l, "title"));
                o.addProperty("categoryTags", categoryName(root(s)));
                o.addProperty("lecturerCode", Api.str(lec, "code"));
                o.addProperty("lecturerName", Api.str(lec, "name"));
                o.addProperty("lecturerAvatar", Api.str(lec, "avatar"));
                o.addProperty("lecturerTitles", Api.str(lec, "titles"));
                o.addProperty("roomId", l.has("roomId") ? Api.str(l, "roomId") : roomId(l));
                o.addProperty("roomStatus", l.has("roomStatus") ? l.get("roomStatus").getAsInt() : status(l));
                o.addProperty("startDatetime", f.format(start));
                o.addProperty("finishDatetime", f.format(start + LESSON_MS));
                o.addProperty("startDatetimeLong", start);
                o.addProperty("finishDatetimeLong", start + LESSON_MS);
                o.addProperty("courseCoverImg", cover(s));
                o.addProperty("active", 1);
                out.add(o);
            }
            return out;
        });

        // Follows: lecturer codes kept in Api.User.lecturerCodes (as the guide's joingroup stores them)
        api.routes.put("user/api/follow", r -> {
            Api.User u = api.user(r);
            String code = lecCode(r);
            if (!u.lecturerCodes.contains(code)) u.lecturerCodes.add(code);
            return null;
        });
        api.routes.put("user/api/unfollow", r -> {
            Api.User u = api.user(r);
            if (!u.lecturerCodes.remove(lecCode(r))) throw new Api.ApiError(Api.PARAM_ERROR, "尚未关注该讲师");
            return null;
        });
        api.routes.put("user/api/queryFollows", r -> {
            JsonArray out = new JsonArray();
            for (String code : api.user(r).lecturerCodes) if (api.lecturers.containsKey(code)) out.add(teacher(api.lecturers.get(code)));
            return out;
        });

        // All teachers' courses by category
        api.routes.put("lecturer/api/query/forumlist", r -> {
            api.user(r);
            int category = num(r, "categoryId", 0);
            JsonArray out = new JsonArray();
            for (JsonObject l : api.lecturers.values()) {
                for (JsonElement id : l.getAsJsonArray("skuIds")) if (id.getAsInt() == category) out.add(teacher(l));
            }
            return out;
        });

        // Paid small classes; orders answer unpaid (billing is not rebuilt)
        api.routes.put("course/api/chargeSubjectList", r -> {
            Api.User u = api.user(r);
            boolean mineOnly = num(r, "queryType", 0) == 1;
            int after = num(r, "seqno", 0);
            JsonArray out = new JsonArray();
            for (JsonObject s : subjects.values()) {
                if (!s.has("subjectType") || s.get("subjectType").getAsInt() != 1) continue;
                if (mineOnly && !paid(u, s) || Integer.parseInt(Api.str(s, "subjectCode")) <= after) continue;
                JsonObject o = subjectInfo(u, s);
                o.addProperty("seqno", Integer.parseInt(Api.str(s, "subjectCode")));
                JsonObject next = nextLesson(Api.str(s, "subjectCode"));
                o.addProperty("subjectState", next == null ? 3 : status(next) == 0 ? 2 : 1);
                out.add(o);
            }
            return out;
        });
        api.routes.put("course/api/subjectInfo", r -> subjectInfo(api.user(r), subject(r)));
        api.routes.put("course/api/subject/lessons", r -> {
            api.user(r);
            String code = r.get("lecturerCode"), subject = r.get("subjectCode");
            JsonArray out = new JsonArray();
            for (JsonObject l : lessons) {
                JsonObject s = subjects.get(Api.str(l, "subject"));
                if (!code.equals(Api.str(s, "lecturer")) || !subject.isEmpty() && !subject.equals(Api.str(s, "subjectCode"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("roomId", roomId(l));
                o.addProperty("title", Api.str(l, "title"));
                o.addProperty("roomCoverImg", cover(s));
                o.addProperty("roomStatus", status(l));
                out.add(o);
            }
            return out;
        });
        api.routes.put("order/api/wechat/app/order", r -> {
            Api.User u = api.user(r);
            String pid = r.get("productId");
            if (!products.contains(pid)) throw new Api.ApiError(Api.PARAM_ERROR, "商品不存在");
            String id = "O" + api.hex(8);
            JsonObject order = new JsonObject();
            order.addProperty("productId", pid);
            order.addProperty("userId", u.userId);
            order.addProperty("paid", false);
            orders.put(id, order);
            JsonObject pay = new JsonObject();
            pay.addProperty("appId", "wx-stand-in");
            pay.addProperty("partnerId", "stand-in");
            pay.addProperty("prepayId", id);
            pay.addProperty("packageValue", "Sign=WXPay");
            pay.addProperty("nonceStr", api.hex(8));
            pay.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.addProperty("sign", api.hex(16));
            return pay;
        });
    }

    // --- cards

    private JsonArray lessonCards(Api.Req r, Predicate<JsonObject> p, String seqno, int limit) {
        // Pages follow the lessons' order by start: the next page begins after the lesson that the last one ended with.
        List<JsonObject> ls = lessons.stream().filter(p).collect(Collectors.toList());
        int from = 0;
        for (int i = 0; i < ls.size(); i++) if (Api.str(ls.get(i), "code").equals(seqno)) from = i + 1;
        return cards(r, ls.stream().skip(from).limit(limit).collect(Collectors.toList()));
    }

    private JsonArray cards(Api.Req r, List<JsonObject> ls) {
        Api.User u = api.user(r);
        JsonArray out = new JsonArray();
        for (JsonObject l : ls) out.add(subjectCard(u, subjects.get(Api.str(l, "subject")), l));
        return out;
    }

    /** A CourseModel: the subject with the given lesson (or none). */
    private JsonObject subjectCard(Api.User u, JsonObject s, JsonObject lesson) {
        JsonObject o = new JsonObject(), cat = new JsonObject();
        String code = Api.str(s, "subjectCode");
        o.addProperty("subjectCode", code);
        o.addProperty("subjectName", Api.str(s, "subjectName"));
        o.addProperty("subjectType", s.has("subjectType") ? s.get("subjectType").getAsInt() : 0);
        o.addProperty("levelDesc", Api.str(s, "levelDesc"));
        o.addProperty("signUpNum", signUpNum(s));
        o.addProperty("signUp", signUps.getOrDefault(u.userId, Set.of()).contains(code));
        o.addProperty("followStatus", u.lecturerCodes.contains(Api.str(s, "lecturer")) ? 1 : 0);
        o.addProperty("roomId", roomId(lesson));
        o.addProperty("coverImg", cover(s));
        o.addProperty("roomCoverImg", cover(s));
        o.add("lecturer", api.lecturer(lecturer(s)));
        cat.addProperty("name", categoryName(root(s)));
        o.add("category", cat);
        o.addProperty("seqno", code);
        if (lesson != null) {
            o.addProperty("title", Api.str(lesson, "title"));
            o.addProperty("start", lesson.get("start").getAsLong());
            o.addProperty("roomStatus", status(lesson));
            o.addProperty("isLiveIng", status(lesson) == 1);
            o.addProperty("isPlayback", status(lesson) == 3);
            o.addProperty("seqno", Api.str(lesson, "code"));
        }
        return o;
    }

    private JsonObject subjectInfo(Api.User u, JsonObject s) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"subjectCode", "subjectName", "productId", "levelDesc", "price", "maxSignUpNum", "timePeriod"}) {
            if (s.has(k)) o.add(k, s.get(k).deepCopy());
        }
        o.addProperty("postCode", Api.str(lecturer(s), "postCode"));
        o.addProperty("signUpNum", signUpNum(s));
        o.addProperty("signUp", paid(u, s) || signUps.getOrDefault(u.userId, Set.of()).contains(Api.str(s, "subjectCode")));
        o.add("lecturer", api.lecturer(lecturer(s)));
        if (o.has("timePeriod")) {
            String[] days = {"", "周一", "周二", "周三", "周四", "周五", "周六", "周日"};
            for (JsonElement e : o.getAsJsonArray("timePeriod")) {
                JsonObject t = e.getAsJsonObject();
                int time = t.get("time").getAsInt();
                t.addProperty("subjectCode", Api.str(s, "subjectCode"));
                t.addProperty("timeStr", String.format("%s %02d:%02d", days[t.get("dayOfWeek").getAsInt()], time / 100, time % 100));
            }
        }
        return o;
    }

    /** A MyCourseBean.DataBean: the lecturer with the first subject they teach. */
    private JsonObject teacher(JsonObject l) {
        String code = Api.str(l, "code");
        JsonObject o = new JsonObject();
        List<JsonObject> taught = subjects.values().stream().filter(s -> code.equals(Api.str(s, "lecturer"))).collect(Collectors.toList());
        o.addProperty("lecCode", code);
        o.addProperty("authorName", Api.str(l, "name"));
        o.addProperty("authorAvatar", Api.str(l, "avatar"));
        o.addProperty("authorTitles", Api.str(l, "titles"));
        o.addProperty("lecturerTitles", Api.str(l, "titles"));
        o.addProperty("courseNumber", taught.size());
        if (!taught.isEmpty()) {
            o.addProperty("subjectCode", Api.str(taught.get(0), "subjectCode"));
            o.addProperty("title", Api.str(taught.get(0), "subjectName"));
        }
        JsonArray tips = new JsonArray();
        for (JsonElement id : l.getAsJsonArray("skuIds")) {
            JsonObject t = new JsonObject();
            t.addProperty("text", categoryName(id.getAsInt()));
            tips.add(t);
        }
        o.add("tips", tips);
        return o;
    }

    /**
     * Places the lessons (days from today, minutes from now) and their rooms, once a day: on the first request of a new
     * day (ApiServer) again, so a server started before midnight keeps "today" after it.
     */
    void place() {
        Calendar today = Calendar.getInstance();
        if (today.get(Calendar.DAY_OF_YEAR) == placedDay) return;
        placedDay = today.get(Calendar.DAY_OF_YEAR);
        for (JsonObject l : lessons) {
            if (l.has("minutes")) {
                // A start some minutes from now (negative: already begun).
                l.addProperty("start", (System.currentTimeMillis() / 60_000L + l.get("minutes").getAsLong()) * 60_000L);
            } else {
                String[] hm = Api.str(l, "time").split(":");
                Calendar c = (Calendar) today.clone();
                c.add(Calendar.DAY_OF_MONTH, l.get("day").getAsInt());
                c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
                c.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);
                l.addProperty("start", c.getTimeInMillis());
            }
            if (api.live != null) room(l).add("start", l.get("start"));
        }
        lessons.sort((a, b) -> Long.compare(a.get("start").getAsLong(), b.get("start").getAsLong()));
    }

    // --- what the live part's rooms take from the lessons

    /** A lesson's room, as its lecturer, subject and time make it. */
    JsonObject roomFacts(JsonObject lesson) {
        JsonObject s = subjects.get(Api.str(lesson, "subject")), o = new JsonObject();
        o.addProperty("lesson", Api.str(lesson, "code"));
        o.addProperty("name", Api.str(s, "subjectName") + "：" + Api.str(lesson, "title"));
        o.addProperty("lecCode", Api.str(s, "lecturer"));
        o.addProperty("subjectCode", Api.str(s, "subjectCode"));
        o.addProperty("skuId", String.valueOf(root(s)));
        o.addProperty("skuName", categoryName(root(s)));
        o.add("start", lesson.get("start"));
        return o;
    }

    boolean signedUp(Api.User u, String subjectCode) {
        return signUps.getOrDefault(u.userId, Set.of()).contains(subjectCode);
    }

    int signUpNum(String subjectCode) {
        return signUpNum(subject(subjectCode));
    }

    // --- helpers

    private JsonObject room(JsonObject lesson) {
        return api.live.byLesson.get(Api.str(lesson, "code"));
    }

    /** The room of the lesson, or none: the app then asks for the lecturer's room. */
    private String roomId(JsonObject lesson) {
        return lesson == null ? "" : Api.str(room(lesson), "id");
    }

    private boolean paid(Api.User u, JsonObject s) {
        return orders.values().stream().anyMatch(o -> o.get("paid").getAsBoolean() && u.userId.equals(Api.str(o, "userId"))
                && Api.str(o, "productId").equals(Api.str(s, "productId")));
    }

    private int signUpNum(JsonObject s) {
        String code = Api.str(s, "subjectCode");
        return s.get("signUpNum").getAsInt() + (int) signUps.values().stream().filter(x -> x.contains(code)).count();
    }

    private JsonObject subject(Api.Req r) {
        JsonObject s = subject(r.get("subjectCode"));
        if (s == null) throw new Api.ApiError(Api.PARAM_ERROR, "课程不存在");
        products.add(Api.str(s, "productId"));
        return s;
    }

    /** Home's subject, else one of the teacher centre (listed on its teacher's home page), served as home's are; or null. */
    private JsonObject subject(String code) {
        return subjects.containsKey(code) ? subjects.get(code) : api.teacher.homeSubject(code);
    }

    private String lecCode(Api.Req r) {
        String code = r.get("lecCode");
        if (!api.lecturers.containsKey(code)) throw new Api.ApiError(Api.PARAM_ERROR, "讲师不存在");
        return code;
    }

    private JsonObject lecturer(JsonObject subject) {
        return api.lecturers.get(Api.str(subject, "lecturer"));
    }

    private JsonObject nextLesson(String subjectCode) {
        return lessons.stream().filter(l -> subjectCode.equals(Api.str(l, "subject")) && status(l) < 3).findFirst().orElse(null);
    }

    /** 0 not started, 1 live, 3 over (a playback). */
    static int status(JsonObject lesson) {
        long start = lesson.get("start").getAsLong(), now = System.currentTimeMillis();
        return now < start ? 0 : now < start + LESSON_MS ? 1 : 3;
    }

    private int root(JsonObject subject) {
        int sku = subject.get("skuId").getAsInt();
        for (JsonElement e : home.getAsJsonArray("skus")) {
            if (e.getAsJsonObject().get("id").getAsInt() == sku) return e.getAsJsonObject().get("parent").getAsInt();
        }
        return sku;
    }

    private String categoryName(int id) {
        for (JsonElement e : api.seed.getAsJsonArray("categories")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return Api.str(e.getAsJsonObject(), "name");
        }
        return "";
    }

    private String cover(JsonObject s) {
        return "https://images.cdn.example/subject/" + Api.str(s, "subjectCode") + ".png";
    }

    private static boolean sameDay(JsonObject lesson, Calendar day) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(lesson.get("start").getAsLong());
        return c.get(Calendar.YEAR) == day.get(Calendar.YEAR) && c.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
    }

    private static Calendar monday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        return c;
    }

    private static JsonObject node(long id, String name, String logo) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("skuName", name);
        o.addProperty("skuLogo", logo);
        return o;
    }

    private static JsonObject res(int total, JsonArray hits) {
        JsonObject o = new JsonObject();
        o.addProperty("total", total);
        o.add("hits", hits);
        return o;
    }

    private static String mark(String text, String kw) {
        return text.replace(kw, "<font color=#FF6A33>" + kw + "</font>");
    }

    private static int limit(Api.Req r) {
        return Math.max(1, num(r, "limit", Api.PAGE_SIZE));
    }

    private static int num(Api.Req r, String k, int dflt) {
        try {
            return r.get(k).isEmpty() ? dflt : Integer.parseInt(r.get(k));
        } catch (NumberFormatException e) {
            throw new Api.ApiError(Api.PARAM_ERROR, k + "格式错误");
        }
    }

    private static List<String> strings(JsonElement arr) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : arr.getAsJsonArray()) out.add(e.getAsString());
        return out;
    }
}
