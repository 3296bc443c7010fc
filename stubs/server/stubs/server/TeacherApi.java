// Stand-in for the app's own HTTP API server, which can't be had: the endpoints of the teacher centre: subjects, lessons, prices, live data, students,
// with their in-memory state; users and sessions are Api's.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Lesson start times and student follow times in the seed are stored as offsets, so each run
 * places them relative to the moment the process starts, and every edit lives only in memory until
 * the process stops.
 */
final class TeacherApi {
    static final int ENDED = 10, FINISHED = 2, FINISHED_PAGE = 10;
    static final String NOT_TEACHER = "60002";
    private static final long MINUTE = 60_000L, DAY = 1440 * MINUTE;

    /** One teacher's subjects, lessons (with their rooms' figures and rewards) and students. */
    static final class Teacher {
        String lecturerCode;
        final List<String> authTypes = new ArrayList<>();
        final List<JsonObject> subjects = new ArrayList<>(), lessons = new ArrayList<>(), students = new ArrayList<>(), rewards = new ArrayList<>();
    }

    private final Api api;
    private final JsonObject seed;
    private final Map<String, Teacher> teachers = new HashMap<>();
    private int nextCode = 5001, nextSeqno = 1;

    TeacherApi(Api api) {
        this.api = api;
        seed = api.seed.getAsJsonObject("teacher");
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("teachers")) {
            JsonObject o = e.getAsJsonObject();
            Teacher t = new Teacher();
            t.lecturerCode = Api.str(o, "lecturerCode");
            o.getAsJsonArray("authTypes").forEach(a -> t.authTypes.add(a.getAsString()));
            for (JsonElement s : o.getAsJsonArray("subjects")) t.subjects.add(s.getAsJsonObject().deepCopy());
            for (JsonElement s : o.getAsJsonArray("lessons")) {
                JsonObject l = s.getAsJsonObject().deepCopy();
                l.addProperty("startDateTime", now + l.remove("minutesFromNow").getAsLong() * MINUTE);
                t.lessons.add(l);
            }
            for (JsonElement s : o.getAsJsonArray("students")) {
                JsonObject st = s.getAsJsonObject().deepCopy();
                st.addProperty("followTime", now - st.remove("followDaysAgo").getAsLong() * DAY);
                t.students.add(st);
            }
            for (JsonElement s : o.getAsJsonArray("rewards")) t.rewards.add(s.getAsJsonObject());
            t.lessons.sort(Comparator.comparingLong(l -> l.get("startDateTime").getAsLong()));
            for (JsonObject l : t.lessons) l.addProperty("seqno", nextSeqno++);
            for (JsonObject x : t.subjects) nextCode = Math.max(nextCode, Integer.parseInt(Api.str(x, "subjectCode")) + 1);
            for (JsonObject x : t.lessons) nextCode = Math.max(nextCode, Integer.parseInt(Api.str(x, "roomId")) + 1);
            teachers.put(Api.str(o, "userId"), t);
            for (JsonObject l : t.lessons) lessonRoom(Api.str(o, "userId"), t, l);
        }

        // Teacher's rights and the choices of the create screens
        api.routes.put("anchor/api/authList", r -> {
            JsonArray out = new JsonArray();
            for (String a : teacher(r).authTypes) {
                JsonObject o = new JsonObject();
                o.addProperty("authType", a);
                out.add(o);
            }
            return out;
        });
        api.routes.put("anchor/api/queryAllSku", r -> seed.getAsJsonArray("skus").deepCopy());
        api.routes.put("anchor/api/lecturerDefaultSku", r -> skuPath(seed.get("defaultSkuId").getAsInt()));
        api.routes.put("anchor/api/subjectLevelSelectList", r -> choices("levels", "key", seed.get("defaultLevel").getAsString()));
        api.routes.put("anchor/api/duration/list", r -> choices("durations", "key", seed.get("defaultDuration").getAsString()));
        api.routes.put("anchor/api/productList", r -> choices("products", "productId", "0"));

        // Subjects
        api.routes.put("anchor/api/subjectList", r -> {
            Teacher t = teacher(r);
            String type = r.get("subjectType");
            List<JsonObject> all = t.subjects.stream().filter(s -> type.isEmpty() || type.equals(Api.str(s, "subjectType")))
                    .sorted(Comparator.comparing((JsonObject s) -> s.get("subjectState").getAsInt() == ENDED)
                            .thenComparing(s -> -Integer.parseInt(Api.str(s, "subjectCode"))))
                    .collect(Collectors.toList());
            int pageNo = num(r, "pageNo", 1), pageSize = num(r, "pageSize", Api.PAGE_SIZE);
            JsonArray list = new JsonArray();
            all.stream().skip((long) (pageNo - 1) * pageSize).limit(pageSize).forEach(s -> list.add(subjectRow(t, s)));
            JsonObject o = new JsonObject();
            o.addProperty("pageNo", pageNo);
            o.addProperty("pageCount", (all.size() + pageSize - 1) / pageSize);
            o.add("list", list);
            return o;
        });
        api.routes.put("anchor/api/querySubject", r -> {
            JsonObject s = subject(teacher(r), r.get("subjectCode"));
            JsonObject o = new JsonObject();
            o.addProperty("title", Api.str(s, "subjectName"));
            o.add("courseCnt", s.get("courseCnt"));
            o.add("sku", skuPath(s.get("skuId").getAsInt()));
            o.add("level", s.get("level"));
            JsonArray times = new JsonArray();
            for (String p : Api.list(Api.str(s, "period"))) {
                JsonObject time = new JsonObject();
                time.addProperty("dayOfWeek", Integer.parseInt(p.substring(0, 1)));
                time.addProperty("timeStr", p.substring(2));
                times.add(time);
            }
            o.add("timeList", times);
            return o;
        });
        api.routes.put("anchor/api/addOrUpdateSubject", r -> {
            Teacher t = teacher(r);
            String title = r.get("title"), period = r.get("period");
            int courseCnt = num(r, "courseCnt", 0), type = num(r, "subjectType", 0);
            if (title.length() < 4) throw new Api.ApiError(Api.PARAM_ERROR, "专题标题最少为4个字");
            if (courseCnt < 1 || courseCnt > 1000) throw new Api.ApiError(Api.PARAM_ERROR, "计划课次需为1-1000");
            if (skuPath(num(r, "skuId", -1)).size() == 0) throw new Api.ApiError(Api.PARAM_ERROR, "请选择所属科目");
            if (!known("levels", "key", r.get("level"))) throw new Api.ApiError(Api.PARAM_ERROR, "请选择课程难度");
            if (period.isEmpty() || !period.matches("[0-6]-([01]\\d|2[0-3]):[0-5]\\d(,[0-6]-([01]\\d|2[0-3]):[0-5]\\d)*")) {
                throw new Api.ApiError(Api.PARAM_ERROR, "请选择上课时间");
            }
            int price = 0, maxPeople = 0;
            if (type == 1) {
                price = num(r, "subjectPrice", 0);
                maxPeople = num(r, "maxPeople", 0);
                if (price < 500 || price > 49900) throw new Api.ApiError(Api.PARAM_ERROR, "课程价格需为5-499元");
                if (maxPeople < 5 || maxPeople > 200) throw new Api.ApiError(Api.PARAM_ERROR, "购买人数需为5-200人");
            }
            JsonObject s;
            if (r.get("subjectCode").isEmpty()) {
                s = new JsonObject();
                s.addProperty("subjectCode", String.valueOf(nextCode++));
                s.addProperty("subjectType", type);
                s.addProperty("subjectState", 0);
                s.addProperty("signUpNum", 0);
                t.subjects.add(s);
            } else {
                s = open(subject(t, r.get("subjectCode")));
                if (s.get("subjectType").getAsInt() != type) throw new Api.ApiError(Api.PARAM_ERROR, "不能更改课程的收费方式");
                if (type == 1 && maxPeople < s.get("signUpNum").getAsInt()) throw new Api.ApiError(Api.PARAM_ERROR, "购买人数不能少于已报名人数");
            }
            s.addProperty("subjectName", title);
            s.addProperty("courseCnt", courseCnt);
            s.addProperty("skuId", num(r, "skuId", -1));
            s.addProperty("level", num(r, "level", -1));
            s.addProperty("period", period);
            s.addProperty("subjectPrice", price);
            s.addProperty("maxPeople", maxPeople);
            return null;
        });
        api.routes.put("anchor/api/finishSubject", r -> {
            open(subject(teacher(r), r.get("subjectCode"))).addProperty("subjectState", ENDED);
            return null;
        });

        // Lessons
        api.routes.put("anchor/api/manageCousrseList", r -> {
            Teacher t = teacher(r);
            String code = subject(t, r.get("subjectCode")).get("subjectCode").getAsString();
            JsonArray waiting = new JsonArray(), noSell = new JsonArray();
            SimpleDateFormat f = new SimpleDateFormat("MM月dd日 HH:mm");
            for (JsonObject l : t.lessons) {
                if (!code.equals(Api.str(l, "subjectCode")) || l.get("liveStatus").getAsInt() == FINISHED) continue;
                JsonObject item = new JsonObject();
                item.add("code", l.get("code"));
                item.add("title", l.get("title"));
                item.addProperty("timeStr", f.format(l.get("startDateTime").getAsLong()) + " " + durationName(l));
                (l.get("active").getAsBoolean() ? waiting : noSell).add(item);
            }
            JsonObject o = new JsonObject();
            o.add("waitLiving", waiting);
            o.add("noSell", noSell);
            return o;
        });
        api.routes.put("anchor/api/finishCourseList", r -> {
            Teacher t = teacher(r);
            String code = subject(t, r.get("subjectCode")).get("subjectCode").getAsString();
            int before = num(r, "seqno", Integer.MAX_VALUE);
            List<JsonObject> done = t.lessons.stream()
                    .filter(l -> code.equals(Api.str(l, "subjectCode")) && l.get("liveStatus").getAsInt() == FINISHED)
                    .sorted(Comparator.comparingInt((JsonObject l) -> l.get("seqno").getAsInt()).reversed())
                    .collect(Collectors.toList());
            JsonArray result = new JsonArray();
            done.stream().filter(l -> l.get("seqno").getAsInt() < before).limit(FINISHED_PAGE).forEach(l -> {
                JsonObject o = new JsonObject();
                o.add("seqno", l.get("seqno"));
                o.add("courseCode", l.get("code"));
                o.add("roomId", l.get("roomId"));
                o.add("title", l.get("title"));
                o.add("roomPv", l.getAsJsonObject("livingData").get("viewCnt"));
                o.add("callLikeCount", l.getAsJsonObject("livingData").get("callLikeCnt"));
                o.addProperty("rewardAmount", String.format("%.2f", l.getAsJsonObject("livingData").get("rewardAmount").getAsInt() / 100.0));
                result.add(o);
            });
            JsonObject o = new JsonObject();
            o.addProperty("totalCount", done.size());
            o.add("result", result);
            return o;
        });
        api.routes.put("anchor/api/courseDetail", r -> {
            Teacher t = teacher(r);
            JsonObject l = lesson(t, r.get("code")), s = subject(t, Api.str(l, "subjectCode"));
            JsonObject o = new JsonObject();
            for (String k : new String[]{"code", "title", "subjectCode", "roomId", "startDateTime", "durationId", "liveStatus", "livingData", "playBackData"}) {
                o.add(k, l.get(k));
            }
            o.add("subjectName", s.get("subjectName"));
            o.add("categoryName", skuName(s));
            o.add("coverImg", seed.get("coverImg"));
            if (t.lecturerCode != null) o.add("lecturer", api.lecturer(api.lecturers.get(t.lecturerCode)));
            o.addProperty("durationStr", durationName(l));
            JsonObject product = find(seed.getAsJsonArray("products"), "productId", Api.str(l, "productId"));
            if (product.has("productRemark")) {
                JsonObject mic = new JsonObject();
                mic.add("productId", product.get("productId"));
                mic.add("productRemark", product.get("productRemark"));
                o.add("linkMicInfo", mic);
            }
            return o;
        });
        api.routes.put("anchor/api/addOrUpdateCourse", r -> {
            Teacher t = teacher(r);
            JsonObject s = open(subject(t, r.get("subjectCode")));
            String title = r.get("title");
            if (title.length() < 4) throw new Api.ApiError(Api.PARAM_ERROR, "标题至少为4个汉字");
            long start;
            try {
                start = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(r.get("startDateTime")).getTime();
            } catch (ParseException e) {
                throw new Api.ApiError(Api.PARAM_ERROR, "请选择上课日期和开始时间");
            }
            if (start < System.currentTimeMillis()) throw new Api.ApiError(Api.PARAM_ERROR, "开始时间不能早于当前时间");
            if (!known("durations", "key", r.get("durationId"))) throw new Api.ApiError(Api.PARAM_ERROR, "请选择持续时间");
            if (!known("products", "productId", r.get("productId"))) throw new Api.ApiError(Api.PARAM_ERROR, "请选择连麦方式");
            JsonObject l;
            if (r.get("code").isEmpty()) {
                l = new JsonObject();
                l.addProperty("code", String.valueOf(nextCode++));
                l.addProperty("roomId", String.valueOf(nextCode++));
                l.addProperty("liveStatus", 0);
                l.addProperty("active", true);
                l.addProperty("seqno", nextSeqno++);
                l.add("livingData", figures());
                l.add("playBackData", figures());
                t.lessons.add(l);
            } else {
                l = lesson(t, r.get("code"));
                if (l.get("liveStatus").getAsInt() != 0) throw new Api.ApiError(Api.PARAM_ERROR, "已开播的课程不能修改");
                if ("true".equals(r.get("active"))) {
                    l.addProperty("active", true);
                    l.remove("reason");
                }
            }
            l.add("subjectCode", s.get("subjectCode"));
            l.addProperty("title", title);
            l.addProperty("startDateTime", start);
            l.addProperty("durationId", num(r, "durationId", -1));
            l.addProperty("productId", r.get("productId"));
            lessonRoom(api.user(r).userId, t, l);
            return null;
        });
        api.routes.put("anchor/api/updateActive", r -> {
            JsonObject l = lesson(teacher(r), r.get("code"));
            if (l.get("liveStatus").getAsInt() != 0) throw new Api.ApiError(Api.PARAM_ERROR, "已开播的课程不能下架");
            String reason = r.get("reason");
            if (!reason.isEmpty() && reason.length() < 4) throw new Api.ApiError(Api.PARAM_ERROR, "停课原因至少为4个汉字");
            l.addProperty("active", reason.isEmpty());
            if (reason.isEmpty()) l.remove("reason"); else l.addProperty("reason", reason);
            return null;
        });

        // Live data and students (ApiServerCurrency's anchor calls)
        // The live part serves the same path for its own rooms.
        api.share("anchor/api/liveRewardList", r -> teachers.values().stream().anyMatch(x -> x.lessons.stream()
                .anyMatch(l -> r.get("roomId").equals(Api.str(l, "roomId")))), r -> {
            Teacher t = teacher(r);
            String type = r.get("queryType");
            List<JsonObject> all = t.rewards.stream()
                    .filter(x -> r.get("roomId").equals(Api.str(x, "roomId")) && type.equals(Api.str(x, "queryType")))
                    .sorted(Comparator.comparingInt((JsonObject x) -> x.get("rewardAmount").getAsInt()).reversed())
                    .collect(Collectors.toList());
            int pageNo = num(r, "pageNo", 1), pageSize = num(r, "pageSize", Api.PAGE_SIZE);
            JsonArray list = new JsonArray();
            all.stream().skip((long) (pageNo - 1) * pageSize).limit(pageSize).forEach(x -> {
                JsonObject o = x.deepCopy();
                o.remove("roomId");
                o.remove("queryType");
                list.add(o);
            });
            JsonObject o = new JsonObject();
            o.addProperty("totalCount", all.size());
            o.add("list", list);
            return o;
        });
        api.routes.put("anchor/api/audienceInfo", r -> {
            Teacher t = teacher(r);
            int level = num(r, "fansType", 0), pageNo = num(r, "pageNo", 1), pageSize = num(r, "pageSize", Api.PAGE_SIZE);
            String sortKey = num(r, "sortType", 0) == 1 ? "rewardCount" : "followTime";
            List<JsonObject> all = new ArrayList<>(t.students);
            // Users who followed the teacher in the app (guide or teacher page) are students too, not yet ranked.
            for (Api.User u : api.users.values()) {
                if (!u.lecturerCodes.contains(t.lecturerCode) || all.stream().anyMatch(s -> u.userId.equals(Api.str(s, "userId")))) continue;
                JsonObject s = new JsonObject();
                s.addProperty("userId", u.userId);
                s.addProperty("nickName", u.nickname);
                s.addProperty("avatar", u.avatar);
                s.addProperty("fansType", 0);
                s.addProperty("rewardCount", 0);
                s.addProperty("followTime", System.currentTimeMillis());
                all.add(s);
            }
            JsonArray fans = new JsonArray();
            all.stream().filter(s -> level == 0 || s.get("fansType").getAsInt() == level)
                    .sorted(Comparator.comparingLong((JsonObject s) -> s.get(sortKey).getAsLong()).reversed())
                    .skip((long) (pageNo - 1) * pageSize).limit(pageSize).forEach(s -> {
                        JsonObject o = s.deepCopy();
                        o.addProperty("followDays", (System.currentTimeMillis() - s.get("followTime").getAsLong()) / DAY);
                        fans.add(o);
                    });
            JsonObject o = new JsonObject();
            o.add("fans", fans);
            return o;
        });

        // The paid-course detail's 看课 (home and the me part serve the same path for their subjects): the lessons on offer
        // of a centre subject of the lecturer asked for, each opening its room.
        api.share("course/api/subject/lessons", r -> {
            JsonObject s = homeSubject(r.get("subjectCode"));
            return s != null && r.get("lecturerCode").equals(Api.str(s, "lecturer"));
        }, r -> {
            api.user(r);
            JsonArray out = new JsonArray();
            for (JsonObject l : lessons(r.get("subjectCode"))) {
                JsonObject o = new JsonObject();
                o.add("roomId", l.get("roomId"));
                o.add("title", l.get("title"));
                o.add("roomCoverImg", seed.get("coverImg"));
                o.add("roomStatus", l.get("roomStatus"));
                out.add(o);
            }
            return out;
        });
    }

    /**
     * The signed-in teacher's record (userType 1 or 3, as UserManager.isTeacher; one who has none yet starts with no subjects
     * and no rights); anyone else is refused with the code that the create screens' presenter shows.
     */
    private Teacher teacher(Api.Req r) {
        Api.User me = api.user(r);
        if (me.userType != 1 && me.userType != 3) throw new Api.ApiError(NOT_TEACHER, "您还不是讲师，暂时不能管理课程");
        return teachers.computeIfAbsent(me.userId, k -> new Teacher());
    }

    /**
     * A lecturer's subjects of the centre as the teacher's home page lists them (MeApi's lecturer/api/subjectList), those with a
     * lesson on offer: each with the room of its next lesson (live or to come), else of its last.
     */
    List<JsonObject> courses(Api.User u, String lecCode) {
        List<JsonObject> out = new ArrayList<>();
        for (Teacher t : teachers.values()) {
            if (!lecCode.equals(t.lecturerCode)) continue;
            JsonObject lecturer = api.lecturer(api.lecturers.get(lecCode));
            for (JsonObject s : t.subjects) {
                List<JsonObject> offered = t.lessons.stream().filter(l -> Api.str(s, "subjectCode").equals(Api.str(l, "subjectCode")) && l.get("active").getAsBoolean())
                        .sorted(Comparator.comparingLong(l -> l.get("startDateTime").getAsLong())).collect(Collectors.toList());
                if (offered.isEmpty()) continue;
                JsonObject lesson = offered.stream().filter(l -> l.get("liveStatus").getAsInt() != FINISHED).findFirst().orElse(offered.get(offered.size() - 1));
                JsonObject o = new JsonObject(), category = new JsonObject(), room = api.anchor.liveRoom(Api.str(lesson, "roomId"));
                o.add("subjectCode", s.get("subjectCode"));
                o.add("subjectName", s.get("subjectName"));
                o.add("title", s.get("subjectName"));
                o.add("coverImg", seed.get("coverImg"));
                o.add("levelDesc", level(s));
                o.add("signUpNum", s.get("signUpNum"));
                o.addProperty("pv", 0);
                o.add("roomId", lesson.get("roomId"));
                o.addProperty("roomStatus", LiveApi.status(room));
                o.add("start", lesson.get("startDateTime"));
                o.add("subjectType", s.get("subjectType"));
                category.add("name", skuName(s));
                o.add("category", category);
                o.addProperty("signUp", false);
                o.addProperty("followStatus", u.lecturerCodes.contains(lecCode) ? 1 : 0);
                o.add("lecturer", lecturer);
                out.add(o);
            }
        }
        return out;
    }

    /** A centre subject's lessons on offer, by start, in the shape of home's lessons with their room here and its status (HomeApi's course table). */
    List<JsonObject> lessons(String subjectCode) {
        List<JsonObject> out = new ArrayList<>();
        for (Teacher t : teachers.values()) {
            for (JsonObject l : t.lessons) {
                if (!subjectCode.equals(Api.str(l, "subjectCode")) || !l.get("active").getAsBoolean()) continue;
                JsonObject o = new JsonObject();
                o.add("code", l.get("code"));
                o.addProperty("subject", subjectCode);
                o.add("title", l.get("title"));
                o.add("start", l.get("startDateTime"));
                o.add("roomId", l.get("roomId"));
                o.addProperty("roomStatus", LiveApi.status(api.anchor.liveRoom(Api.str(l, "roomId"))));
                out.add(o);
            }
        }
        out.sort(Comparator.comparingLong(l -> l.get("start").getAsLong()));
        return out;
    }

    /** The centre subject (as homeSubject) of a lesson's room, or null: the room's sign-up (LiveApi's room info). */
    JsonObject roomSubject(String roomId) {
        JsonObject l = roomLesson(roomId);
        return l == null ? null : homeSubject(Api.str(l, "subjectCode"));
    }

    /** The lesson of a room, or null. */
    private JsonObject roomLesson(String roomId) {
        for (Teacher t : teachers.values()) {
            for (JsonObject l : t.lessons) if (roomId.equals(Api.str(l, "roomId"))) return l;
        }
        return null;
    }

    /**
     * A subject of the centre in the shape of home's subjects (HomeApi's sign-up, course table, paid-course detail and order; a
     * lesson room's subject), or null: its category is the top one of its sku path, and a paid one has its price and product.
     */
    JsonObject homeSubject(String code) {
        for (Teacher t : teachers.values()) {
            for (JsonObject s : t.subjects) {
                if (!code.equals(Api.str(s, "subjectCode"))) continue;
                JsonObject o = new JsonObject(), top = skuPath(s.get("skuId").getAsInt()).get(0).getAsJsonObject();
                JsonArray times = new JsonArray();
                o.add("subjectCode", s.get("subjectCode"));
                o.add("subjectName", s.get("subjectName"));
                o.add("subjectType", s.get("subjectType"));
                o.add("skuId", top.get("key"));
                o.add("skuName", top.get("val"));
                o.addProperty("lecturer", t.lecturerCode);
                o.add("levelDesc", level(s));
                o.add("signUpNum", s.get("signUpNum"));
                if (s.get("subjectType").getAsInt() == 1) {
                    o.add("price", s.get("subjectPrice"));
                    o.add("maxSignUpNum", s.get("maxPeople"));
                    o.addProperty("productId", "PT" + code);
                }
                // The centre's Sunday is 0; home's days run 1 (周一) to 7 (周日).
                for (String p : Api.list(Api.str(s, "period"))) {
                    JsonObject time = new JsonObject();
                    time.addProperty("dayOfWeek", p.charAt(0) == '0' ? 7 : p.charAt(0) - '0');
                    time.addProperty("time", Integer.parseInt(p.substring(2).replace(":", "")));
                    times.add(time);
                }
                o.add("timePeriod", times);
                return o;
            }
        }
        return null;
    }

    /** A lesson goes live in a room of the anchor part (which has the lesson's time, and has ended once the lesson has), whose viewers ask to link mic at the lesson's 连麦方式 (e.g. "1元/分钟", in fen). */
    private void lessonRoom(String userId, Teacher t, JsonObject lesson) {
        String fee = Api.str(find(seed.getAsJsonArray("products"), "productId", Api.str(lesson, "productId")), "productRemark");
        long start = lesson.get("startDateTime").getAsLong();
        api.anchor.lessonRoom(Api.str(lesson, "roomId"), userId, t.lecturerCode, Api.str(lesson, "title"), seed.get("coverImg").getAsString(),
                fee == null ? 0 : (int) Math.round(Double.parseDouble(fee.replaceAll("[^0-9.]", "")) * 100),
                start, start + Long.parseLong(durationName(lesson).replaceAll("[^0-9]", "")) * MINUTE, lesson.get("liveStatus").getAsInt() == FINISHED);
    }

    /** The teacher ended a lesson's room from the app: the lesson is finished, with the room's figures. */
    void lessonEnded(String roomId, JsonObject figures) {
        JsonObject l = roomLesson(roomId);
        if (l == null || l.get("liveStatus").getAsInt() == FINISHED) return;
        l.addProperty("liveStatus", FINISHED);
        l.add("livingData", figures);
    }

    private static JsonObject subject(Teacher t, String code) {
        return t.subjects.stream().filter(s -> code.equals(Api.str(s, "subjectCode"))).findFirst()
                .orElseThrow(() -> new Api.ApiError(Api.PARAM_ERROR, "专题不存在"));
    }

    private static JsonObject open(JsonObject subject) {
        if (subject.get("subjectState").getAsInt() == ENDED) throw new Api.ApiError(Api.PARAM_ERROR, "专题已结束");
        return subject;
    }

    private static JsonObject lesson(Teacher t, String code) {
        return t.lessons.stream().filter(l -> code.equals(Api.str(l, "code"))).findFirst()
                .orElseThrow(() -> new Api.ApiError(Api.PARAM_ERROR, "课程不存在"));
    }

    /** A subject as the course list shows it, with its finished lessons counted and its lessons of today still to come. */
    private JsonObject subjectRow(Teacher t, JsonObject s) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"subjectCode", "subjectName", "subjectType", "subjectState", "subjectPrice", "signUpNum", "maxPeople"}) {
            o.add(k, s.get(k));
        }
        o.add("skuName", skuName(s));
        o.add("levelName", level(s));
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        long dayStart = c.getTimeInMillis();
        int finished = 0;
        JsonArray today = new JsonArray();
        for (JsonObject l : t.lessons) {
            if (!Api.str(s, "subjectCode").equals(Api.str(l, "subjectCode"))) continue;
            long start = l.get("startDateTime").getAsLong();
            if (l.get("liveStatus").getAsInt() == FINISHED) {
                finished++;
            } else if (l.get("active").getAsBoolean() && start >= dayStart && start < dayStart + DAY) {
                JsonObject c2 = new JsonObject();
                c2.add("code", l.get("code"));
                c2.add("title", l.get("title"));
                c2.addProperty("startDateTime", String.valueOf(start));
                today.add(c2);
            }
        }
        o.addProperty("finishCourseCnt", finished);
        o.add("todayCourse", today);
        return o;
    }

    /** The chain of {key, val} from the top subject area down to the given leaf, or empty when it is no leaf. */
    private JsonArray skuPath(int id) {
        JsonArray out = new JsonArray();
        for (JsonElement top : seed.getAsJsonArray("skus")) {
            for (JsonElement leaf : top.getAsJsonObject().getAsJsonArray("subList")) {
                if (leaf.getAsJsonObject().get("id").getAsInt() != id) continue;
                for (JsonElement e : new JsonElement[]{top, leaf}) {
                    JsonObject kv = new JsonObject();
                    kv.add("key", e.getAsJsonObject().get("id"));
                    kv.add("val", e.getAsJsonObject().get("skuName"));
                    out.add(kv);
                }
            }
        }
        return out;
    }

    /** A seeded list of choices with the given one marked selected. */
    private JsonArray choices(String name, String key, String selected) {
        JsonArray out = seed.getAsJsonArray(name).deepCopy();
        for (JsonElement e : out) e.getAsJsonObject().addProperty("selected", selected.equals(Api.str(e.getAsJsonObject(), key)));
        return out;
    }

    private boolean known(String name, String key, String value) {
        return find(seed.getAsJsonArray(name), key, value).size() > 0;
    }

    /** The name of a subject's own category (the last of its sku path). */
    private JsonElement skuName(JsonObject s) {
        JsonArray sku = skuPath(s.get("skuId").getAsInt());
        return sku.get(sku.size() - 1).getAsJsonObject().get("val");
    }

    /** The name of a subject's level (入门, 进阶, 提高). */
    private JsonElement level(JsonObject s) {
        return find(seed.getAsJsonArray("levels"), "key", s.get("level").getAsString()).get("val");
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) if (value.equals(Api.str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        return new JsonObject();
    }

    private String durationName(JsonObject lesson) {
        return Api.str(find(seed.getAsJsonArray("durations"), "key", lesson.get("durationId").getAsString()), "val");
    }

    private static JsonObject figures() {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"viewCnt", "callLikeCnt", "rewardUv", "followerCnt", "rewardAmount", "commentUserNum"}) o.addProperty(k, 0);
        return o;
    }

    private static int num(Api.Req r, String k, int fallback) {
        try {
            return r.get(k).isEmpty() ? fallback : Integer.parseInt(r.get(k));
        } catch (NumberFormatException e) {
            throw new Api.ApiError(Api.PARAM_ERROR, "参数错误: " + k);
        }
    }
}
