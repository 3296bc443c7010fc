// Stand-in for the app's own HTTP API server, which can't be had: the endpoints of the live room as audience: rooms, gifts, balances, link-mic, lotteries,
// with their in-memory state; users and sessions are Api's.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.IMServer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class LiveApi {
    /** RoomModel.RoomStatus: 0 not started, 1 live, 2 anchor away, 3 ended. */
    static final int LIVE = 1, ENDED = 3;
    /** The lottery join rule "关注主播的观众" of the anchor's settings (seed anchor.lottery.joinRuleList). */
    static final String FOLLOW_RULE = "2";

    private final Api api;
    /** Rooms by their creator id (the app's "HS" room id; the IM group is "room_" + it), one for each of home's lessons. */
    final Map<String, JsonObject> rooms = new LinkedHashMap<>();
    /** The rooms by their lesson's code. */
    final Map<String, JsonObject> byLesson = new LinkedHashMap<>();
    final Map<String, JsonObject> gifts = new LinkedHashMap<>();
    final Map<String, Long> balances = new LinkedHashMap<>();
    /** Per room: the users waiting to link mic, in order. */
    final Map<String, List<String>> linkQueues = new LinkedHashMap<>();
    /** Per room (this part's, and the anchor part's rooms taken live from the app): user id to the coins they gave. */
    final Map<String, Map<String, Long>> rewards = new LinkedHashMap<>();
    /** Per room: the users who entered it, and who shared it how often. */
    final Map<String, java.util.Set<String>> viewers = new LinkedHashMap<>();
    final Map<String, Map<String, Integer>> shares = new LinkedHashMap<>();
    /** Lotteries by id; each holds its room, prize, end time, joined users and, once drawn, the winners. */
    final Map<Long, JsonObject> lotteries = new LinkedHashMap<>();
    final Map<String, List<String>> lotteryJoined = new LinkedHashMap<>();
    /** Coins earned by watching, per user; claims per user and day. */
    final Map<String, Long> golds = new LinkedHashMap<>();
    final Map<String, Integer> goldClaims = new LinkedHashMap<>();
    int nextOrder = 1;

    LiveApi(Api api) {
        this.api = api;
        JsonObject live = api.seed.getAsJsonObject("live");
        // The seed's rooms add their own details to the room of their lesson; the other lessons' rooms are plain, with a
        // replay once the lesson is over, whose address carries the lesson's length as the query that the player reads (so
        // each replay offers its clip button). Title, lecturer, subject and time are the lesson's.
        for (JsonElement e : live.getAsJsonArray("rooms")) byLesson.put(Api.str(e.getAsJsonObject(), "lesson"), e.getAsJsonObject().deepCopy());
        for (JsonObject lesson : api.home.lessons) {
            JsonObject r = byLesson.computeIfAbsent(Api.str(lesson, "code"), code -> {
                JsonObject plain = new JsonObject();
                plain.addProperty("id", "r" + code.substring(1));
                plain.addProperty("playUrl", "http://vod.bellevik.example/replay/r" + code.substring(1) + ".m3u8?duration=" + HomeApi.LESSON_MS / 1000);
                return plain;
            });
            api.home.roomFacts(lesson).entrySet().forEach(f -> r.add(f.getKey(), f.getValue()));
            if (!r.has("anchorId")) r.addProperty("anchorId", Api.str(r, "lecCode"));
            if (!r.has("cover")) r.addProperty("cover", "https://images.cdn.example/live/" + Api.str(r, "id") + ".png");
            for (String k : new String[]{"screenMode", "roomPv", "calllikeNumber"}) if (!r.has(k)) r.addProperty(k, 0);
            if (!r.has("linkMic")) r.addProperty("linkMic", "off");
            rooms.put(Api.str(r, "id"), r);
            linkQueues.put(Api.str(r, "id"), new ArrayList<>());
            rewards.put(Api.str(r, "id"), new LinkedHashMap<>());
            viewers.put(Api.str(r, "id"), new java.util.LinkedHashSet<>());
            shares.put(Api.str(r, "id"), new LinkedHashMap<>());
            // A running room has its IM group (the room's chat), opened by its anchor.
            if (status(r) == LIVE) {
                JsonObject l = api.lecturers.get(Api.str(r, "lecCode"));
                IMServer.importAccount(Api.str(r, "anchorId"), Api.str(l, "name"), Api.str(l, "avatar"));
                IMServer.createGroup(Api.str(r, "anchorId"), "AVChatRoom", "room_" + Api.str(r, "id"), Api.str(r, "name"), null);
            }
        }
        for (JsonElement e : live.getAsJsonArray("gifts")) gifts.put(Api.str(e.getAsJsonObject(), "pid"), e.getAsJsonObject());
        live.getAsJsonObject("balances").entrySet().forEach(b -> balances.put(b.getKey(), b.getValue().getAsLong()));
        for (JsonElement e : live.getAsJsonArray("lotteries")) {
            JsonObject l = e.getAsJsonObject().deepCopy();
            l.addProperty("endTime", System.currentTimeMillis() + l.get("minutes").getAsLong() * 60_000L);
            lotteries.put(l.get("lotteryId").getAsLong(), l);
            lotteryJoined.put(Api.str(l, "lotteryId"), new ArrayList<>());
        }

        // Room info and state
        api.routes.put("room/api/lecturer/room", r -> {
            api.user(r);
            // The lecturer's live room (one taken live from the app first), else the next one, else the last one that ended.
            JsonObject room = api.anchor.liveRoomOf(r.get("lecCode"));
            if (room == null) for (JsonObject x : rooms.values()) {
                if (!r.get("lecCode").equals(Api.str(x, "lecCode"))) continue;
                if (room == null || status(x) == LIVE || status(room) == ENDED) room = x;
                if (status(x) != ENDED) break;
            }
            if (room == null) return null;
            JsonObject o = new JsonObject();
            o.addProperty("roomId", "room_" + Api.str(room, "id"));
            return o;
        });
        api.routes.put("room/api/roominfo", r -> roomInfo(api.user(r), room(r)));
        api.routes.put("room/api/roomstatus", r -> status(room(r)));
        api.routes.put("room/api/finishinfo", r -> roomModel(room(r)));
        api.routes.put("lecturer/api/info", r -> {
            api.user(r);
            JsonObject l = api.lecturers.get(lecCode(r));
            if (l == null) throw new Api.ApiError(Api.PARAM_ERROR, "讲师不存在");
            JsonObject o = api.lecturer(l);
            o.addProperty("followed", api.user(r).lecturerCodes.contains(lecCode(r)) ? 1 : 0);
            return o;
        });
        api.routes.put("room/api/follow", r -> {
            Api.User u = api.user(r);
            String code = lecCode(r);
            if (!api.lecturers.containsKey(code)) throw new Api.ApiError(Api.PARAM_ERROR, "讲师不存在");
            if (u.lecturerCodes.remove(code)) return 0;
            u.lecturerCodes.add(code);
            return 1;
        });
        api.routes.put("user/api/userRoomInfo", r -> {
            Api.User u = api.user(r);
            JsonObject room = room(r);
            JsonObject o = new JsonObject();
            o.addProperty("checkFollowed", u.lecturerCodes.contains(Api.str(room, "lecCode")) ? 1 : 0);
            o.add("userFanstag", fanstag(u, room));
            o.add("wxGroupList", new JsonArray());
            o.addProperty("coursewareImg", Api.str(room, "courseware"));
            return o;
        });
        api.routes.put("room/api/user/fanstag", r -> {
            Api.User u = api.user(r);
            for (JsonObject room : rooms.values()) if (lecCode(r).equals(Api.str(room, "lecCode"))) return fanstag(u, room);
            return fanstag(u, null);
        });
        api.routes.put("room/api/sharewrite", r -> {
            JsonObject room = room(r), o = new JsonObject();
            o.addProperty("fans", api.lecturer(api.lecturers.get(Api.str(room, "lecCode"))).get("followed").getAsInt());
            o.addProperty("fansLevel", "lv" + fanstag(api.user(r), room).get("fanstag").getAsInt());
            o.addProperty("freeCourse", 1);
            return o;
        });
        api.routes.put("room/api/joinroommsg", r -> {
            Api.User u = api.user(r);
            JsonObject room = room(r);
            viewers.get(Api.str(room, "id")).add(u.userId);
            room.addProperty("roomPv", room.get("roomPv").getAsInt() + 1);
            api.me.watched(u, room);
            return null;
        });
        api.routes.put("room/api/audience/heartbeat", r -> {
            api.user(r);
            room(r);
            return null;
        });
        api.routes.put("room/api/usershare", r -> {
            shares.get(Api.str(room(r), "id")).merge(api.user(r).userId, 1, Integer::sum);
            return null;
        });
        // The rank list (hybrid page CommonRank): the sharers by their shares for "invitation", else the gift senders by the
        // coins given, then the other viewers.
        api.routes.put("room/api/rankList", r -> {
            api.user(r);
            String id = Api.str(room(r), "id");
            // A room taken live from the app keeps its sharers and viewers in the anchor part.
            AnchorApi.Room own = rooms.containsKey(id) ? null : api.anchor.rooms.get(id);
            Map<String, Long> score = new LinkedHashMap<>();
            if ("invitation".equals(r.get("type"))) (own != null ? own.shares : shares.get(id)).forEach((u, n) -> score.put(u, (long) n));
            else {
                score.putAll(rewards.getOrDefault(id, Map.of()));
                (own != null ? own.audience : viewers.get(id)).forEach(u -> score.putIfAbsent(u, 0L));
            }
            JsonArray out = new JsonArray();
            score.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).forEach(e -> {
                Api.User q = api.users.get(e.getKey());
                JsonObject o = new JsonObject();
                o.addProperty("rank", out.size() + 1);
                o.addProperty("userId", q.userId);
                o.addProperty("userName", q.nickname);
                o.addProperty("userAvatar", q.avatar);
                o.addProperty("score", e.getValue());
                out.add(o);
            });
            return out;
        });
        api.routes.put("room/api/share/report", r -> {
            api.user(r);
            return null;
        });
        api.routes.put("room/api/star/send", r -> {
            api.user(r);
            JsonObject room = room(r);
            room.addProperty("calllikeNumber", room.get("calllikeNumber").getAsInt() + 1);
            return null;
        });
        api.routes.put("room/api/replay/events", r -> {
            JsonObject room = room(r);
            int progress = r.get("progress").isEmpty() ? 0 : Integer.parseInt(r.get("progress"));
            JsonArray out = new JsonArray();
            if (room.has("events")) for (JsonElement e : room.getAsJsonArray("events")) {
                JsonObject ev = e.getAsJsonObject();
                if (ev.get("timeOffset").getAsLong() < progress) continue;
                // msgData as IM's export gives it: the element list of the message.
                JsonObject elem = new JsonObject(), content = new JsonObject(), o = ev.deepCopy();
                content.addProperty("Data", Api.str(ev, "content"));
                elem.addProperty("MsgType", "TIMCustomElem");
                elem.add("MsgContent", content);
                JsonArray elems = new JsonArray();
                elems.add(elem);
                o.remove("content");
                o.addProperty("msgData", elems.toString());
                out.add(o);
            }
            return out;
        });
        api.routes.put("room/api/replay/event/save", r -> {
            api.user(r);
            JsonObject room = room(r), e = new JsonObject();
            if (!room.has("events")) room.add("events", new JsonArray());
            e.addProperty("id", room.getAsJsonArray("events").size() + 1);
            e.addProperty("roomId", Api.str(room, "id"));
            e.addProperty("timeOffset", Long.parseLong(r.get("progress")));
            e.addProperty("msgEvent", r.get("cmd"));
            e.addProperty("content", r.get("content"));
            room.getAsJsonArray("events").add(e);
            return null;
        });
        // A clip of a replay to share (RecordLiveDialog): from startTime to endTime seconds of the room's replay.
        api.routes.put("room/api/replay/clip", r -> {
            api.user(r);
            JsonObject room = rooms.values().stream().filter(x -> status(x) == ENDED && r.get("playUrl").equals(Api.str(x, "playUrl"))).findFirst()
                    .orElseThrow(() -> new Api.ApiError(Api.PARAM_ERROR, "回放不存在"));
            long from = Long.parseLong(r.get("startTime")), to = Long.parseLong(r.get("endTime"));
            if (from < 0 || to <= from) throw new Api.ApiError(Api.PARAM_ERROR, "录制时间不正确");
            return Api.str(room, "playUrl").replaceFirst("\\.m3u8.*", "-clip-" + from + "-" + to + ".m3u8?duration=" + (to - from));
        });
        api.routes.put("gateway/middlelayernode/api/get_apollo_config", r -> {
            JsonElement c = api.seed.getAsJsonObject("live").getAsJsonObject("apollo").get(r.get("key"));
            if (c == null) throw new Api.ApiError(Api.PARAM_ERROR, "配置不存在");
            return c;
        });

        // Gifts, balance and recharge
        api.routes.put("currency/api/gifts", r -> {
            room(r);
            JsonObject o = new JsonObject();
            JsonArray list = new JsonArray();
            gifts.values().forEach(list::add);
            o.add("giftList", list);
            return o;
        });
        api.routes.put("currency/api/balance", r -> balances.getOrDefault(api.user(r).userId, 0L));
        api.routes.put("currency/api/exchange", r -> live.get("exchange").getAsInt());
        api.routes.put("currency/api/combos", r -> {
            JsonObject o = new JsonObject();
            o.add("comboList", live.getAsJsonArray("combos").deepCopy());
            return o;
        });
        api.routes.put("currency/api/gifttext", r -> live.getAsJsonObject("giftText").deepCopy());
        api.routes.put("currency/api/reward", r -> {
            Api.User u = api.user(r);
            JsonObject gift = gifts.get(r.get("pid"));
            if (gift == null) throw new Api.ApiError(Api.PARAM_ERROR, "礼物不存在");
            JsonObject ext = r.get("extJson").isEmpty() ? new JsonObject() : JsonParser.parseString(r.get("extJson")).getAsJsonObject();
            JsonObject room = rooms.get(Api.str(ext, "roomId"));
            if (room == null || !Api.str(room, "lecCode").equals(lecCode(r))) throw new Api.ApiError(Api.PARAM_ERROR, "直播间不存在");
            long fee = gift.get("salesFee").getAsLong(), balance = balances.getOrDefault(u.userId, 0L);
            if (balance < fee) throw new Api.ApiError("-301", "余额不足");
            balances.put(u.userId, balance - fee);
            rewards.get(Api.str(room, "id")).merge(u.userId, fee, Long::sum);
            return balance - fee;
        });
        // A WeChat order: recorded, never paid here (no WeChat on this machine).
        // Home serves the same path for its courses.
        api.share("order/api/wechat/app/order", r -> live.getAsJsonArray("combos").asList().stream()
                .anyMatch(e -> r.get("productId").equals(Api.str(e.getAsJsonObject(), "productId"))), r -> {
            api.user(r);
            JsonObject combo = null;
            for (JsonElement e : live.getAsJsonArray("combos")) {
                if (r.get("productId").equals(Api.str(e.getAsJsonObject(), "productId"))) combo = e.getAsJsonObject();
            }
            if (combo == null) throw new Api.ApiError(Api.PARAM_ERROR, "商品不存在");
            JsonObject o = new JsonObject();
            o.addProperty("appId", "wx-app");
            o.addProperty("partnerId", "bellevik");
            o.addProperty("prepayId", "wx" + (nextOrder++));
            o.addProperty("packageValue", "Sign=WXPay");
            o.addProperty("nonceStr", api.hex(8));
            o.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            o.addProperty("sign", api.hex(16));
            return o;
        });

        // Coins for watching: one claim per finished circle of the room's gold activity, up to its daily circles.
        api.routes.put("bellevik-activity/app/gold/liveEarningsGold", r -> {
            Api.User u = api.user(r);
            JsonObject room = room(r), gold = null;
            if (room.has("activities")) for (JsonElement a : room.getAsJsonArray("activities")) {
                if ("gold".equals(Api.str(a.getAsJsonObject(), "type"))) gold = a.getAsJsonObject();
            }
            if (gold == null) throw new Api.ApiError(Api.PARAM_ERROR, "直播间没有金币活动");
            String key = u.userId + "/" + java.time.LocalDate.now();
            int claimed = goldClaims.getOrDefault(key, 0);
            if (claimed >= gold.get("maxGoldCircle").getAsInt()) throw new Api.ApiError("-7", "对不起您当前账号今日领取金币已达上限,请您明日再试");
            goldClaims.put(key, claimed + 1);
            int cnt = gold.get("goldPerCircle").getAsInt();
            golds.merge(u.userId, (long) cnt, Long::sum);
            JsonObject o = new JsonObject();
            o.addProperty("goldCnt", cnt);
            return o;
        });

        // A room's rewards for its teacher: who gave how many coins, most first, a page at a time.
        api.routes.put("anchor/api/liveRewardList", r -> {
            api.user(r);
            List<Map.Entry<String, Long>> given = new ArrayList<>(rewards.getOrDefault(Api.str(room(r), "id"), Map.of()).entrySet());
            given.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
            int size = r.get("pageSize").isEmpty() ? Api.PAGE_SIZE : Integer.parseInt(r.get("pageSize"));
            int from = (r.get("pageNo").isEmpty() ? 0 : Integer.parseInt(r.get("pageNo")) - 1) * size;
            JsonObject o = new JsonObject();
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Long> e : given.subList(Math.min(from, given.size()), Math.min(from + size, given.size()))) {
                Api.User u = api.users.get(e.getKey());
                JsonObject item = new JsonObject();
                item.addProperty("avatar", u.avatar);
                item.addProperty("nickName", u.nickname);
                item.addProperty("rewardAmount", e.getValue());
                item.addProperty("fansType", (int) Math.min(10, e.getValue() / 100));
                list.add(item);
            }
            o.addProperty("totalCount", given.size());
            o.add("list", list);
            return o;
        });

        // Link-mic
        api.routes.put("room/api/linkmic/status", r -> Api.str(room(r), "linkMic"));
        api.routes.put("room/api/linkmic/list", r -> {
            api.user(r);
            JsonArray out = new JsonArray();
            List<String> queue = queue(room(r));
            for (int i = 0; i < queue.size(); i++) {
                Api.User q = api.users.get(queue.get(i));
                JsonObject o = new JsonObject();
                o.addProperty("userId", q.userId);
                o.addProperty("nick", q.nickname);
                o.addProperty("avatar", q.avatar);
                o.addProperty("order", String.valueOf(i + 1));
                out.add(o);
            }
            return out;
        });
        api.routes.put("room/api/linkmic/queue", r -> {
            Api.User u = api.user(r);
            List<String> queue = queue(room(r));
            JsonObject o = new JsonObject();
            o.addProperty("currInQueue", queue.contains(u.userId));
            JsonArray list = new JsonArray();
            for (String id : queue) {
                Api.User q = api.users.get(id);
                JsonObject m = new JsonObject();
                m.addProperty("userId", q.userId);
                m.addProperty("nickname", q.nickname);
                m.addProperty("avatar", q.avatar);
                list.add(m);
            }
            o.add("modelQueue", list);
            return o;
        });
        api.routes.put("room/api/linkmic/push", r -> {
            Api.User u = api.user(r);
            JsonObject room = room(r);
            if (status(room) != LIVE || !"on".equals(Api.str(room, "linkMic"))) {
                throw new Api.ApiError(Api.PARAM_ERROR, "老师暂未开启连麦");
            }
            List<String> queue = linkQueues.get(Api.str(room, "id"));
            if (queue.contains(u.userId)) throw new Api.ApiError(Api.PARAM_ERROR, "您已在连麦队列中");
            queue.add(u.userId);
            return null;
        });
        api.routes.put("room/api/linkmic/pop", r -> {
            Api.User u = api.user(r);
            String who = r.get("userId").isEmpty() ? u.userId : r.get("userId");
            if (!queue(room(r)).remove(who)) throw new Api.ApiError(Api.PARAM_ERROR, "不在连麦队列中");
            return null;
        });
        api.routes.put("room/api/linkmic/kickout", r -> {
            Api.User u = api.user(r);
            queue(room(r)).remove(r.get("userId").isEmpty() ? u.userId : r.get("userId"));
            return null;
        });

        // Lottery
        api.routes.put("bellevik-activity/live/lottery/live/joinLottery", r -> {
            Api.User u = api.user(r);
            JsonObject l = running(r.get("roomId").replaceFirst("^room_", ""));
            if (l == null) throw new Api.ApiError("-1", "当前没有进行中的抽奖");
            List<String> joined = lotteryJoined.get(Api.str(l, "lotteryId"));
            if (joined.contains(u.userId)) throw new Api.ApiError("1", "您已参与抽奖");
            // The rule picked when it started (BizExceptionCode.ACTIVITY_HIT_EXCLUDE_FOLLOW_RULE, which opens the anchor's card to follow).
            if (rules(l).contains(FOLLOW_RULE) && !u.lecturerCodes.contains(Api.str(l, "lecCode"))) throw new Api.ApiError("-321", "关注我才能参与");
            joined.add(u.userId);
            return 0;
        });
        api.routes.put("bellevik-activity/live/lottery/live/lotteryResult", r -> {
            api.user(r);
            JsonObject l = lotteries.get(Long.parseLong(r.get("lotteryId")));
            if (l == null) throw new Api.ApiError(Api.PARAM_ERROR, "抽奖不存在");
            JsonObject o = new JsonObject();
            o.add("lotteryPrizeModel", prize(l));
            if (System.currentTimeMillis() >= l.get("endTime").getAsLong()) o.add("lotteryWinModel", draw(l));
            return o;
        });
        api.routes.put("bellevik-activity/live/lottery/live/lotteryWinList", r -> {
            api.user(r);
            JsonArray out = new JsonArray();
            for (JsonObject l : lotteries.values()) {
                if (!r.get("roomId").equals(Api.str(l, "roomId")) || !l.has("winners")) continue;
                for (JsonElement w : l.getAsJsonArray("winners")) {
                    JsonObject win = w.getAsJsonObject(), o = new JsonObject();
                    o.addProperty("userName", Api.str(win, "userName"));
                    o.addProperty("userAvatar", Api.str(win, "userAvatar"));
                    o.addProperty("studentId", Api.str(win, "studentId"));
                    o.addProperty("prizeName", Api.str(l, "prizeName"));
                    out.add(o);
                }
            }
            return out;
        });
        // The anchor starts a lottery (an anchor-side call, served here as the audience's lottery runs on it); the
        // lottery service tells the room through its IM group.
        api.routes.put("bellevik-activity/live/lottery/lecturer/initiateLottery", r -> {
            Api.User u = api.user(r);
            JsonObject room = room(r);
            if (!u.userId.equals(Api.str(room, "anchorId")) || status(room) != LIVE) throw new Api.ApiError(Api.PARAM_ERROR, "只有直播中的主播可以发起抽奖");
            return initiate(Api.str(room, "id"), Api.str(room, "anchorId"), Api.str(room, "lecCode"), r.get("prizeName"), 1, r.get("lotteryTimeDiff"), r.get("joinRuleIdList"));
        });
        api.routes.put("bellevik-activity/live/lottery/live/lotteryImMsgCompensate", r -> {
            JsonObject l = running(Api.str(room(r), "id"));
            if (l == null) return null;
            announce(l, "heartbeat");
            return Api.str(l, "lotteryId");
        });
    }

    /** The room of the request: this part's, else the anchor part's (a room taken live from the app) as it reads now. */
    JsonObject room(Api.Req r) {
        String id = r.get("roomId").replaceFirst("^room_", "");
        JsonObject room = rooms.containsKey(id) ? rooms.get(id) : api.anchor.liveRoom(id);
        if (room == null) throw new Api.ApiError(Api.PARAM_ERROR, "直播间不存在");
        return room;
    }

    /** The room's link-mic queue: this part's, or the anchor part's for its rooms (whose push and list that part serves). */
    List<String> queue(JsonObject room) {
        String id = Api.str(room, "id");
        return linkQueues.containsKey(id) ? linkQueues.get(id) : api.anchor.rooms.get(id).queue;
    }

    /** The lecturer of the request: its lecCode, or the lecturer of a teacher's user id (a room opened from the teacher's page,
     *  UserHomePageFragment, carries that), else its room's (the teacher's card, pages/profilepopup/index, has the room only). */
    String lecCode(Api.Req r) {
        String code = r.get("lecCode");
        if (code.isEmpty() && !r.get("roomId").isEmpty()) return Api.str(room(r), "lecCode");
        return api.users.containsKey(code) ? api.me.lecCode(code) : code;
    }

    /** RoomModel.RoomStatus: an anchor room's own, else from the lesson's time. */
    static int status(JsonObject room) {
        return room.has("status") ? room.get("status").getAsInt() : HomeApi.status(room);
    }

    JsonObject roomInfo(Api.User u, JsonObject room) {
        JsonObject o = new JsonObject(), subject = new JsonObject(), conf = new JsonObject();
        // A lesson's room has its subject (a teacher-centre lesson's room, of the anchor part, the centre's); another anchor room has none.
        JsonObject facts = room.has("subjectCode") ? room : api.teacher.roomSubject(Api.str(room, "id"));
        if (facts != null) {
            subject.addProperty("subjectCode", Api.str(facts, "subjectCode"));
            subject.addProperty("skuId", Api.str(facts, "skuId"));
            subject.addProperty("skuName", Api.str(facts, "skuName"));
            subject.addProperty("signUp", api.home.signedUp(u, Api.str(facts, "subjectCode")));
            subject.addProperty("signUpNum", api.home.signUpNum(Api.str(facts, "subjectCode")));
            o.add("subject", subject);
        }
        conf.addProperty("permission", 0);
        conf.addProperty("barrageFlag", true);
        conf.addProperty("greetings", Api.str(room, "greetings"));
        if (room.has("activities")) conf.add("activities", room.get("activities"));
        if (room.has("linkMicPrice")) conf.add("linkMicPrice", room.get("linkMicPrice"));
        if (room.has("chooseMusicFlag")) conf.add("chooseMusicFlag", room.get("chooseMusicFlag"));
        o.add("conf", conf);
        o.addProperty("followed", u.lecturerCodes.contains(Api.str(room, "lecCode")) ? 1 : 0);
        o.add("room", roomModel(room));
        return o;
    }

    JsonObject roomModel(JsonObject room) {
        JsonObject l = api.lecturers.get(Api.str(room, "lecCode")), o = new JsonObject();
        String id = Api.str(room, "id");
        o.addProperty("roomId", "room_" + id);
        o.addProperty("roomName", Api.str(room, "name"));
        o.addProperty("roomCoverImg", Api.str(room, "cover"));
        o.addProperty("roomStatus", status(room));
        o.addProperty("screenMode", room.get("screenMode").getAsInt());
        o.addProperty("anchorId", Api.str(room, "anchorId"));
        o.addProperty("anchorName", Api.str(l, "name"));
        o.addProperty("anchorAvatar", Api.str(l, "avatar"));
        o.addProperty("anchorDesc", Api.str(l, "titles"));
        o.addProperty("postCode", Api.str(l, "postCode"));
        o.addProperty("roomPv", room.get("roomPv").getAsInt());
        o.addProperty("calllikeNumber", room.get("calllikeNumber").getAsInt());
        o.addProperty("referId", room.has("lesson") ? Api.str(room, "lesson") : id);
        o.addProperty("referType", "lesson");
        long start = room.get("start").getAsLong();
        o.addProperty("startTime", start);
        o.addProperty("finishTime", room.has("end") ? room.get("end").getAsLong() : start + HomeApi.LESSON_MS);
        if (status(room) == ENDED && room.has("playUrl")) o.addProperty("playUrl", Api.str(room, "playUrl"));
        if (status(room) == LIVE) {
            JsonObject map = new JsonObject(), safe = new JsonObject();
            map.addProperty("RTMP", "rtmp://live.bellevik.example/live/" + id);
            map.addProperty("FLV", "http://live.bellevik.example/live/" + id + ".flv");
            safe.add("playSafeUrlMap", map);
            o.addProperty("playSafeUrl", safe.toString());
        }
        return o;
    }

    /** Fan level from the coins given in the lecturer's rooms: one level per 100 coins, up to 10. */
    JsonObject fanstag(Api.User u, JsonObject room) {
        long score = 0;
        for (JsonObject x : rooms.values()) {
            if (room != null && Api.str(room, "lecCode").equals(Api.str(x, "lecCode"))) score += rewards.get(Api.str(x, "id")).getOrDefault(u.userId, 0L);
        }
        int tag = (int) Math.min(10, score / 100);
        JsonObject o = new JsonObject();
        o.addProperty("fanstag", tag);
        o.addProperty("score", score);
        o.addProperty("nextTagGap", tag == 10 ? 0 : (tag + 1) * 100 - score);
        JsonArray top = new JsonArray();
        if (room != null) {
            rewards.getOrDefault(Api.str(room, "id"), Map.of()).entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).limit(3)
                    .forEach(e -> {
                        JsonObject p = new JsonObject();
                        p.addProperty("userId", e.getKey());
                        p.addProperty("nickname", api.users.get(e.getKey()).nickname);
                        p.addProperty("avatar", api.users.get(e.getKey()).avatar);
                        top.add(p);
                    });
        }
        o.add("userRewardTopModelList", top);
        return o;
    }

    JsonObject running(String roomId) {
        for (JsonObject l : lotteries.values()) {
            if (roomId.equals(Api.str(l, "roomId")) && System.currentTimeMillis() < l.get("endTime").getAsLong()) return l;
        }
        return null;
    }

    /**
     * A new lottery of a live room (this part's or the anchor part's), told to the room's IM group; the time is in seconds,
     * the join rules are ids of the anchor's lottery settings (seed anchor.lottery.joinRuleList, e.g. "[2]").
     */
    JsonObject initiate(String roomId, String anchorId, String lecCode, String prizeName, int prizeNum, String seconds, String ruleIds) {
        if (running(roomId) != null) throw new Api.ApiError(Api.PARAM_ERROR, "当前已有进行中的抽奖");
        if (prizeName == null || prizeName.isEmpty() || !seconds.matches("\\d+")) throw new Api.ApiError(Api.PARAM_ERROR, "请填写奖品和开奖时间");
        long id = lotteries.keySet().stream().mapToLong(Long::longValue).max().orElse(9000) + 1;
        JsonObject l = new JsonObject();
        l.addProperty("lotteryId", id);
        l.addProperty("roomId", roomId);
        l.addProperty("anchorId", anchorId);
        l.addProperty("lecCode", lecCode);
        l.addProperty("prizeName", prizeName);
        l.addProperty("prizeNum", prizeNum);
        l.addProperty("endTime", System.currentTimeMillis() + Long.parseLong(seconds) * 1000L);
        JsonArray rules = new JsonArray();
        List<String> picked = Api.list(ruleIds.replaceAll("[\\[\\]\"]", ""));
        for (JsonElement rule : api.seed.getAsJsonObject("anchor").getAsJsonObject("lottery").getAsJsonArray("joinRuleList")) {
            if (picked.contains(Api.str(rule.getAsJsonObject(), "ruleId"))) rules.add(rule.deepCopy());
        }
        l.add("joinRuleList", rules);
        lotteries.put(id, l);
        lotteryJoined.put(String.valueOf(id), new ArrayList<>());
        announce(l, "initiate");
        return prize(l);
    }

    /** The lottery's IM message (HSMessage "ActivityLottery-V2") to its room's group, sent as the anchor. */
    void announce(JsonObject l, String bizType) {
        JsonObject lec = api.lecturers.get(Api.str(l, "lecCode"));
        JsonObject data = new JsonObject(), lecturer = new JsonObject(), msg = new JsonObject();
        if (lec != null) {
            lecturer.addProperty("lecturerCode", Api.str(lec, "code"));
            lecturer.addProperty("lecturerName", Api.str(lec, "name"));
            lecturer.addProperty("lecturerAvatar", Api.str(lec, "avatar"));
        }
        data.addProperty("bizType", bizType);
        data.add("lotteryLecturerModel", lecturer);
        data.add("lotteryPrizeModel", prize(l));
        data.addProperty("systemCurrentTime", System.currentTimeMillis());
        msg.addProperty("cmd", "ActivityLottery-V2");
        msg.add("data", data);
        IMServer.sendCustomMessage(Api.str(l, "anchorId"), null, "room_" + Api.str(l, "roomId"), msg.toString());
    }

    JsonObject prize(JsonObject l) {
        JsonObject p = new JsonObject();
        p.addProperty("lotteryId", l.get("lotteryId").getAsLong());
        p.addProperty("prizeName", Api.str(l, "prizeName"));
        p.addProperty("prizeNum", l.get("prizeNum").getAsInt());
        p.addProperty("lotteryEndTime", l.get("endTime").getAsLong());
        p.addProperty("lotteryRemainingTime", Math.max(0, l.get("endTime").getAsLong() - System.currentTimeMillis()));
        if (l.has("joinRuleList")) p.add("joinRuleList", l.get("joinRuleList").deepCopy());
        return p;
    }

    /** The ids of the lottery's join rules. */
    static List<String> rules(JsonObject l) {
        List<String> ids = new ArrayList<>();
        if (l.has("joinRuleList")) for (JsonElement rule : l.getAsJsonArray("joinRuleList")) ids.add(Api.str(rule.getAsJsonObject(), "ruleId"));
        return ids;
    }

    /** Drawn once, when first asked after the end: the first prizeNum joined users, in a random order, win. */
    JsonObject draw(JsonObject l) {
        if (!l.has("winners")) {
            List<String> joined = new ArrayList<>(lotteryJoined.get(Api.str(l, "lotteryId")));
            java.util.Collections.shuffle(joined, api.random);
            JsonArray winners = new JsonArray();
            for (String id : joined.subList(0, Math.min(joined.size(), l.get("prizeNum").getAsInt()))) {
                Api.User u = api.users.get(id);
                JsonObject w = new JsonObject(), product = new JsonObject();
                w.addProperty("userId", id);
                w.addProperty("userName", u.nickname);
                w.addProperty("userAvatar", u.avatar);
                w.addProperty("studentId", u.sno);
                w.addProperty("lotteryRecordId", l.get("lotteryId").getAsLong() * 100 + winners.size() + 1);
                product.addProperty("prizeProductName", Api.str(l, "prizeName"));
                product.addProperty("prizeType", 1);
                w.add("winProduct", product);
                winners.add(w);
            }
            l.add("winners", winners);
        }
        JsonObject win = new JsonObject();
        win.addProperty("winTip", l.getAsJsonArray("winners").isEmpty() ? "很遗憾，本次无人中奖" : "恭喜以下同学中奖");
        win.add("prizeWinUserList", l.getAsJsonArray("winners").deepCopy());
        return win;
    }
}
