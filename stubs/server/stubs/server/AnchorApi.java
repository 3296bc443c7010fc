// Stand-in for the app's own HTTP API server, which can't be had: the endpoints of going live: rooms, tags, covers, audiences, link-mic queues, PK, lotteries, auctions and goods, end figures,
// with their in-memory state; users and sessions are Api's.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.IMServer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class AnchorApi {
    /** Error codes the app's self-live start tells apart (AnchorPusherPresenter). */
    static final String NOT_ALLOWED = "1006";
    /** LotteryPresenter.postLottery: the anchor's coins don't cover the prizes; the message is the product to pay by WeChat. */
    static final String LOTTERY_NEEDS_PAY = "-312";
    /** The IM account that the server's own room messages come from. */
    static final String IM_ADMIN = "administrator";
    /** A viewer with no heartbeat for this long has left the room (the audience beats every 30 s). */
    static final long ONLINE_TIMEOUT_MS = 70_000L;

    static final class Room {
        String roomId, anchorId, lecturerCode, title, cover, courseware;
        int roomTypeId, roomTagId, screenMode;
        /** 0 not started, 1 live, 2 ended. */
        int status;
        long startTime, endTime, lastBeat;
        boolean linkMicOn;
        int pv, likes, comments, followers, rewardAmount, mixLayout;
        /** A lesson room's 连麦方式 (the teacher part's product) in fen a minute, 0 for free. */
        int linkMicFee;
        final Set<String> audience = new LinkedHashSet<>();
        /** The viewers in the room now, with the time each was last heard of. */
        final Map<String, Long> online = new LinkedHashMap<>();
        final List<String> queue = new ArrayList<>(), onMic = new ArrayList<>(), blacklist = new ArrayList<>();
        /** The auction's lots and the cart's goods of the room (seed), with each lot's bids and each purchase's unpaid order. */
        final List<JsonObject> lots = new ArrayList<>(), goods = new ArrayList<>(), orders = new ArrayList<>();
        /** Who shared the room how often. */
        final Map<String, Integer> shares = new LinkedHashMap<>();

        Room(String roomId, String anchorId, String lecturerCode, String title, String cover, String courseware, int roomTypeId, int roomTagId) {
            this.roomId = roomId;
            this.anchorId = anchorId;
            this.lecturerCode = lecturerCode;
            this.title = title;
            this.cover = cover;
            this.courseware = courseware;
            this.roomTypeId = roomTypeId;
            this.roomTagId = roomTagId;
        }
    }

    private final Api api;
    private final JsonObject seed;
    final Map<String, Room> rooms = new LinkedHashMap<>();
    /** Lottery payments asked for (the product id of the WeChat order) with their amount in coins; never paid here. */
    final Map<String, Long> lotteryPays = new LinkedHashMap<>();
    /** Quick lotteries started per anchor and day, against the day's free ones. */
    final Map<String, Integer> quickLotteries = new LinkedHashMap<>();
    /** Per room (of this part or the live part): the viewers' song requests, each a song with its viewers and whether it was played. */
    final Map<String, List<JsonObject>> songRequests = new LinkedHashMap<>();
    private int nextRoomId = 7001;

    AnchorApi(Api api) {
        this.api = api;
        seed = api.seed.getAsJsonObject("anchor");
        for (JsonElement e : seed.getAsJsonArray("rooms")) {
            JsonObject o = e.getAsJsonObject();
            Room room = new Room(Api.str(o, "roomId"), Api.str(o, "anchorId"), Api.str(o, "lecturerCode"), Api.str(o, "title"),
                    Api.str(o, "cover"), Api.str(o, "courseware"), o.get("roomTypeId").getAsInt(), o.get("roomTagId").getAsInt());
            if (o.has("lots")) o.getAsJsonArray("lots").forEach(l -> room.lots.add(l.getAsJsonObject().deepCopy()));
            if (o.has("goods")) o.getAsJsonArray("goods").forEach(g -> room.goods.add(g.getAsJsonObject().deepCopy()));
            rooms.put(room.roomId, room);
            nextRoomId = Math.max(nextRoomId, Integer.parseInt(room.roomId) + 1);
        }

        // Prepare: types, tags, the last room, a member's own start
        api.routes.put("gateway/api/live/room/type", r -> seed.getAsJsonArray("types").deepCopy());
        api.routes.put("gateway/api/live/room/tag", r -> seed.getAsJsonArray("tags").deepCopy());
        api.routes.put("gateway/api/live/room/last/info", r -> {
            Api.User me = api.user(r);
            Room last = null;
            for (Room room : rooms.values()) if (room.anchorId.equals(me.userId)) last = room;
            if (last == null) return null;
            JsonObject o = new JsonObject();
            o.addProperty("cover", last.cover);
            o.add("roomType", named(seed.getAsJsonArray("types"), "roomTypeId", last.roomTypeId));
            o.add("roomTag", named(seed.getAsJsonArray("tags"), "roomTagId", last.roomTagId));
            o.addProperty("title", last.title);
            o.addProperty("liveFlag", last.status == 1);
            o.addProperty("roomId", last.roomId);
            return o;
        });
        api.routes.put("gateway/api/live/room/start", r -> {
            Api.User me = api.user(r);
            if (me.userType != 3) throw new Api.ApiError(NOT_ALLOWED, "您还不是会员主播，暂时不能开播");
            if (r.get("title").isEmpty()) throw new Api.ApiError(Api.PARAM_ERROR, "请输入房间名称");
            int type = intOf(r.get("roomTypeId"));
            if (named(seed.getAsJsonArray("types"), "roomTypeId", type) == null) throw new Api.ApiError(Api.PARAM_ERROR, "请先选择房间类型");
            String lecturerCode = null;
            for (Room earlier : rooms.values()) if (earlier.anchorId.equals(me.userId)) lecturerCode = earlier.lecturerCode;
            Room room = new Room(String.valueOf(nextRoomId++), me.userId, lecturerCode, r.get("title"),
                    r.get("cover").isEmpty() ? me.avatar : r.get("cover"), "", type, intOf(r.get("roomTagId")));
            rooms.put(room.roomId, room);
            JsonObject o = new JsonObject();
            o.addProperty("roomId", room.roomId);
            return o;
        });

        // Going live: settings, push address, start, heartbeat, end
        api.routes.put("room/api/anchor/room/setting", r -> {
            Api.User me = api.user(r);
            Room room = own(r, me);
            room.screenMode = intOf(r.get("screenMode"));
            JsonObject lecturer = room.lecturerCode == null ? null : api.lecturers.get(room.lecturerCode);
            JsonObject o = new JsonObject();
            o.addProperty("roomId", room.roomId);
            o.addProperty("anchorId", lecturer != null ? room.lecturerCode : me.userId);
            o.addProperty("anchorName", me.nickname);
            o.addProperty("anchorAvatar", me.avatar);
            o.addProperty("anchorDesc", lecturer != null ? Api.str(lecturer, "titles") : "");
            o.addProperty("roomCoverImg", room.cover);
            o.addProperty("coursewareImg", room.courseware);
            o.addProperty("referId", room.roomId);
            o.addProperty("userSig", me.userSig);
            o.addProperty("hasGoods", !room.goods.isEmpty());
            o.addProperty("liveAuction", !room.lots.isEmpty());
            o.addProperty("supportInviteLinkMic", true);
            return o;
        });
        // Also the audience part's path (LiveAudienceServer.getPushUrl); the anchor's MLVB room asks it before pushing.
        api.routes.put("room/api/mlvb/pushurl", r -> {
            api.user(r);
            Room room = room(r);
            JsonObject o = new JsonObject();
            o.addProperty("pushURL", "rtmp://127.0.0.1/live/room_" + room.roomId + "?user=" + r.get("userId"));
            o.addProperty("accelerateURL", "rtmp://127.0.0.1/live/room_" + room.roomId);
            return o;
        });
        api.routes.put("room/api/anchor/start", r -> {
            Room room = own(r, api.user(r));
            if (room.status != 1) {
                room.status = 1;
                room.startTime = System.currentTimeMillis();
            }
            room.lastBeat = System.currentTimeMillis();
            return null;
        });
        api.routes.put("room/api/anchor/heartbeat", r -> {
            Room room = own(r, api.user(r));
            if (room.status != 1) throw new Api.ApiError(Api.PARAM_ERROR, room.status == 0 ? "直播未开始" : "直播已结束");
            room.lastBeat = System.currentTimeMillis();
            for (String gone : new ArrayList<>(room.online.keySet())) {
                if (room.lastBeat - room.online.get(gone) > ONLINE_TIMEOUT_MS) {
                    room.online.remove(gone);
                    tellOnline(room, api.users.get(gone));
                }
            }
            return null;
        });
        api.routes.put("room/api/anchor/finish", r -> finish(own(r, api.user(r))));
        api.routes.put("gateway/api/live/room/close", r -> finish(own(r, api.user(r))));
        api.routes.put("room/api/room/getRoomLiveDataInfo", r -> liveData(own(r, api.user(r))));

        // While live: audience, sounds, share figures, music
        api.routes.put("course/api/user/list", r -> {
            Room room = room(r);
            int limit = r.get("limit").isEmpty() ? Api.PAGE_SIZE : intOf(r.get("limit"));
            int from = intOf(r.get("seqno"));
            JsonArray list = new JsonArray();
            List<String> ids = new ArrayList<>(room.audience);
            for (int i = from; i < ids.size() && list.size() < limit; i++) {
                Api.User u = api.users.get(ids.get(i));
                JsonObject o = new JsonObject();
                o.addProperty("userId", u.userId);
                o.addProperty("userName", u.nickname);
                o.addProperty("userAvatar", u.avatar);
                o.addProperty("seqno", i + 1);
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("uv", room.audience.size());
            o.addProperty("pv", room.pv);
            o.add("userList", list);
            return o;
        });
        // Also the audience part's path (LiveAudienceServer, "room/api/joinroommsg"): a viewer entering a room, live or waiting.
        api.share("room/api/joinroommsg", this::holds, r -> {
            Api.User me = api.user(r);
            Room room = room(r);
            if (room.status == 2) throw new Api.ApiError(Api.PARAM_ERROR, "直播已结束");
            if (room.blacklist.contains(me.userId)) throw new Api.ApiError(Api.PARAM_ERROR, "你已被移出直播间");
            room.audience.add(me.userId);
            room.pv++;
            room.online.put(me.userId, System.currentTimeMillis());
            tellOnline(room, me);
            return null;
        });
        // Also the audience part's path: a viewer still in the room.
        api.share("room/api/audience/heartbeat", this::holds, r -> {
            Api.User me = api.user(r);
            Room room = room(r);
            if (room.status == 1) room.online.put(me.userId, System.currentTimeMillis());
            return null;
        });
        // Also the live part's paths (likes, gifts, follows): what viewers give an anchor room counts toward its end figures.
        api.share("room/api/star/send", this::holds, r -> {
            api.user(r);
            room(r).likes++;
            return null;
        });
        api.share("currency/api/reward", r -> rooms.containsKey(rewardRoom(r)), r -> {
            Api.User u = api.user(r);
            JsonObject gift = api.live.gifts.get(r.get("pid"));
            if (gift == null) throw new Api.ApiError(Api.PARAM_ERROR, "礼物不存在");
            Room room = rooms.get(rewardRoom(r));
            long fee = gift.get("salesFee").getAsLong(), balance = api.live.balances.getOrDefault(u.userId, 0L);
            if (balance < fee) throw new Api.ApiError("-301", "余额不足");
            api.live.balances.put(u.userId, balance - fee);
            // The end page reads the amount in fen; the coins are worth 1/exchange yuan each.
            room.rewardAmount += (int) (fee * 100 / api.seed.getAsJsonObject("live").get("exchange").getAsInt());
            // Who gave how many coins is the live part's record, which the room's rank list reads.
            api.live.rewards.computeIfAbsent(room.roomId, k -> new LinkedHashMap<>()).merge(u.userId, fee, Long::sum);
            return balance - fee;
        });
        Api.Handler follow = api.routes.get("room/api/follow");
        api.routes.put("room/api/follow", r -> {
            Object followed = follow.handle(r);
            if (Integer.valueOf(1).equals(followed)) {
                for (Room room : rooms.values()) if (room.status == 1 && api.live.lecCode(r).equals(room.lecturerCode)) room.followers++;
            }
            return followed;
        });
        api.routes.put("lecturer/api/addBlackList", r -> {
            Room room = own(r, api.user(r));
            String userId = r.get("userId");
            if (!api.users.containsKey(userId)) throw new Api.ApiError(Api.PARAM_ERROR, "用户不存在");
            if (!room.blacklist.contains(userId)) room.blacklist.add(userId);
            room.audience.remove(userId);
            return new JsonObject();
        });
        api.routes.put("room/api/interactSoundList", r -> seed.getAsJsonArray("sounds").deepCopy());
        // Also the audience part's path: a viewer shared the room; the room's IM group is told the new count (ShareList, IMShareList).
        api.share("room/api/usershare", this::holds, r -> {
            Room room = room(r);
            room.shares.merge(api.user(r).userId, 1, Integer::sum);
            JsonObject count = new JsonObject();
            count.add("shareCount", shares(room).get("shareCount"));
            tell("room_" + room.roomId, "ShareList", count);
            return null;
        });
        api.routes.put("room/api/getRoomShareData", r -> shares(room(r)));
        // The share list (hybrid page SharingInfo): who shared the room how often, most first.
        api.routes.put("room/api/shareList", r -> shares(room(r)));
        // The teacher's own card while live (TeacherInfoDialog): followers, the courses that the teacher's home page lists and
        // the works handed in to the teacher's post, as those parts count them.
        api.routes.put("lecturer/api/getLecturerLiveRoomInfo", r -> {
            api.user(r);
            JsonObject l = api.lecturers.get(r.get("lecCode"));
            if (l == null) throw new Api.ApiError(Api.PARAM_ERROR, "讲师不存在");
            JsonObject lec = api.lecturer(l), o = new JsonObject();
            o.add("name", lec.get("name"));
            o.add("avatar", lec.get("avatar"));
            o.add("desc", lec.get("titles"));
            o.add("followed", lec.get("followed"));
            JsonObject courses = (JsonObject) api.routes.get("lecturer/api/subjectList").handle(new Api.Req(Map.of("lecCode", Api.str(l, "code"), "pageSize", "1"), r.session));
            o.add("subCnt", courses.get("pageCount"));
            int works = 0;
            for (String seqno = ""; ; ) {
                JsonArray page = (JsonArray) api.routes.get("forum/api/work/list").handle(new Api.Req(Map.of("postCode", Api.str(l, "postCode"), "seqno", seqno), r.session));
                if (page.isEmpty()) break;
                works += page.size();
                seqno = Api.str(page.get(page.size() - 1).getAsJsonObject(), "seqno");
            }
            o.addProperty("workCnt", works);
            return o;
        });
        api.routes.put("search/api/query/music/taglist", r -> seed.getAsJsonArray("musicTags").deepCopy());
        api.routes.put("search/api/query/music", r -> {
            JsonArray out = new JsonArray();
            String songId = r.get("songId"), item = r.get("queryItem");
            List<String> excluded = Api.list(r.get("queryExcludeField").replaceAll("[\\[\\]\"]", ""));
            List<String> tags = Api.list(r.get("tagIdList").replaceAll("[\\[\\]\"]", ""));
            for (JsonElement e : seed.getAsJsonArray("music")) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                if (!songId.isEmpty() && !songId.equals(Api.str(m, "songId"))) continue;
                if (!tags.isEmpty() && !tags.contains(Api.str(m, "tagId"))) continue;
                if (!item.isEmpty() && !Api.str(m, "name").contains(item) && !Api.str(m, "singer").contains(item)) continue;
                for (String field : excluded) m.remove(field);
                out.add(m);
            }
            return out;
        });
        api.routes.put("room/api/addMusicQuoteCnt", r -> {
            JsonObject m = song(r.get("songId"));
            if (m == null) throw new Api.ApiError(Api.PARAM_ERROR, "歌曲不存在");
            m.addProperty("quoteCnt", (m.has("quoteCnt") ? m.get("quoteCnt").getAsInt() : 0) + 1);
            return null;
        });

        // 呼叫: no WeChat group here, so the teacher's followers are told in their messages that the room is live; the notice
        // (START_COURSE_NOTICE, as the seed's) opens the room.
        api.routes.put("room/api/callWxGroupFans", r -> {
            Api.User me = api.user(r);
            Room room = own(r, me);
            if (room.status != 1) throw new Api.ApiError(Api.PARAM_ERROR, "直播未开始");
            for (Api.User u : api.users.values()) {
                if (room.lecturerCode == null || !u.lecturerCodes.contains(room.lecturerCode)) continue;
                JsonObject content = new JsonObject();
                content.addProperty("roomId", room.roomId);
                content.addProperty("lecCode", room.lecturerCode);
                api.deliver(u, "START_COURSE_NOTICE", "直播提醒", me.nickname + "正在直播《" + room.title + "》，快来围观", content.toString(),
                        me.userId, me.avatar, System.currentTimeMillis());
            }
            return null;
        });
        // Song requests: a viewer's pick (hybrid page ChooseSong), in a room of this part or of the live part, is kept per room
        // and song and told to the room's IM group as a ChooseMusic message (type 1), which the anchor's 观众点歌 tab shows.
        api.routes.put("search/api/music/chooseMusic", r -> {
            Api.User me = api.user(r);
            String roomId = r.get("roomId").replaceFirst("^room_", "");
            if (!rooms.containsKey(roomId) && !api.live.rooms.containsKey(roomId)) throw new Api.ApiError(Api.PARAM_ERROR, "直播间不存在");
            if (song(r.get("songId")) == null) throw new Api.ApiError(Api.PARAM_ERROR, "请选择歌曲");
            List<JsonObject> asked = songRequests.computeIfAbsent(roomId, k -> new ArrayList<>());
            JsonObject req = asked.stream().filter(q -> r.get("songId").equals(Api.str(q, "songId")) && !q.get("played").getAsBoolean()).findFirst().orElse(null);
            if (req == null) {
                req = new JsonObject();
                req.addProperty("songId", r.get("songId"));
                req.addProperty("seqno", String.valueOf(asked.size() + 1));
                req.add("users", new JsonArray());
                req.addProperty("played", false);
                asked.add(req);
            }
            if (!req.getAsJsonArray("users").contains(new com.google.gson.JsonPrimitive(me.userId))) req.getAsJsonArray("users").add(me.userId);
            JsonObject data = new JsonObject();
            data.addProperty("type", 1);
            data.add("music", requested(req));
            data.addProperty("userID", me.userId);
            data.addProperty("userName", me.nickname);
            tell("room_" + roomId, "ChooseMusic", data);
            return requested(req);
        });
        // The anchor's 观众点歌 list: requests not yet played first, the most asked for first.
        api.routes.put("search/api/music/queryChooseMusicList", r -> {
            JsonArray out = new JsonArray();
            songRequests.getOrDefault(songRoom(r, api.user(r)), List.of()).stream().sorted(java.util.Comparator.comparing((JsonObject q) -> q.get("played").getAsBoolean())
                    .thenComparing(q -> -q.getAsJsonArray("users").size())).forEach(q -> out.add(requested(q)));
            return out;
        });
        // The anchor plays a request (ChooseMusicConfirmDialog's 播放, or the next song: status 1), which marks it played, or
        // its end (status 2); the answer is the song to play. A request played is told to the room's IM group as a ChooseMusic
        // message of type 2, which the viewers' room screen shows (MusicPlayBeforeDialog).
        api.routes.put("search/api/music/playChooseMusic", r -> {
            String roomId = songRoom(r, api.user(r));
            JsonObject req = songRequests.getOrDefault(roomId, List.of()).stream().filter(q -> r.get("songId").equals(Api.str(q, "songId")))
                    .min(java.util.Comparator.comparing(q -> q.get("played").getAsBoolean())).orElseThrow(() -> new Api.ApiError(Api.PARAM_ERROR, "没有观众点这首歌"));
            if ("1".equals(r.get("status"))) {
                req.addProperty("played", true);
                JsonObject data = new JsonObject();
                data.addProperty("type", 2);
                data.add("music", requested(req));
                tell("room_" + roomId, "ChooseMusic", data);
            }
            return requested(req);
        });

        // Link mic: the queue of requests, the users on the mic
        api.routes.put("room/api/anchor/linkmic/statepush", r -> {
            Room room = own(r, api.user(r));
            room.linkMicOn = "on".equals(r.get("state"));
            if (!room.linkMicOn) room.queue.clear();
            return null;
        });
        // Also the audience part's path (LiveAudienceServer.pushLinkMic): a viewer asks to join the mic.
        api.share("room/api/linkmic/push", this::holds, r -> {
            Api.User me = api.user(r);
            Room room = room(r);
            if (room.status != 1 || !room.linkMicOn) throw new Api.ApiError(Api.PARAM_ERROR, "主播未开启连麦");
            if (!room.queue.contains(me.userId) && !room.onMic.contains(me.userId)) room.queue.add(me.userId);
            return null;
        });
        // Also the audience part's path (LiveServer.requestLinkMicLink): the waiting queue, oldest first.
        api.share("room/api/linkmic/list", this::holds, r -> {
            Room room = room(r);
            JsonArray list = new JsonArray();
            for (String id : room.queue) {
                Api.User u = api.users.get(id);
                JsonObject o = new JsonObject();
                o.addProperty("userId", u.userId);
                o.addProperty("nick", u.nickname);
                o.addProperty("avatar", u.avatar);
                o.addProperty("order", String.valueOf(list.size() + 1));
                o.addProperty("fansTag", 0);
                list.add(o);
            }
            return list;
        });
        api.routes.put("room/api/anchor/linkmic/pop/v2", r -> {
            Room room = own(r, api.user(r));
            String userId = r.get("userId");
            if (userId.isEmpty()) room.queue.clear(); else room.queue.remove(userId);
            return null;
        });
        api.routes.put("room/api/anchor/linkmic/mixstream/v2", r -> {
            Room room = own(r, api.user(r));
            List<String> ids = Api.list(r.get("userIds"));
            for (String id : ids) if (!api.users.containsKey(id)) throw new Api.ApiError(Api.PARAM_ERROR, "用户不存在: " + id);
            room.onMic.clear();
            room.onMic.addAll(ids);
            room.queue.removeAll(ids);
            return null;
        });
        // The invite tab: the viewers in the room now who are not on the mic, from after seqno.
        api.routes.put("room/api/activeLinkMicUserList", r -> {
            Room room = own(r, api.user(r));
            JsonArray list = new JsonArray();
            List<String> ids = new ArrayList<>(room.online.keySet());
            for (int i = intOf(r.get("seqno")); i < ids.size() && list.size() < Api.PAGE_SIZE; i++) {
                Api.User u = api.users.get(ids.get(i));
                if (room.onMic.contains(u.userId) || room.blacklist.contains(u.userId)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("userId", u.userId);
                o.addProperty("nick", u.nickname);
                o.addProperty("avatar", u.avatar);
                o.addProperty("seqno", i + 1);
                list.add(o);
            }
            return list;
        });
        // The link-mic picture's layout (LinkMicScreenModeModel 1-3) that the room's mixed stream takes.
        api.routes.put("room/api/anchor/linkmic/chgMixStreamLayout", r -> {
            Room room = own(r, api.user(r));
            int tpl = intOf(r.get("tplId"));
            if (tpl < 1 || tpl > 3) throw new Api.ApiError(Api.PARAM_ERROR, "请选择画面模式");
            room.mixLayout = tpl;
            return null;
        });
        // PK: the other anchors live now, with their rooms' IM groups.
        api.routes.put("room/api/queryInLivingAnchorList", r -> {
            Api.User me = api.user(r);
            JsonArray list = new JsonArray();
            List<Room> live = new ArrayList<>();
            for (Room room : rooms.values()) if (room.status == 1 && !room.anchorId.equals(me.userId)) live.add(room);
            for (int i = intOf(r.get("seqno")); i < live.size() && list.size() < Api.PAGE_SIZE; i++) {
                Room room = live.get(i);
                Api.User anchor = api.users.get(room.anchorId);
                JsonObject o = new JsonObject(), info = new JsonObject();
                info.addProperty("avatar", anchor.avatar);
                info.addProperty("code", anchor.userId);
                info.addProperty("name", anchor.nickname);
                info.addProperty("offState", false);
                o.add("anchorInfo", info);
                o.addProperty("imGroupId", "room_" + room.roomId);
                o.addProperty("roomId", room.roomId);
                o.addProperty("seqno", String.valueOf(i + 1));
                list.add(o);
            }
            return list;
        });
        api.routes.put("room/api/anchor/linkmic/kickout/v2", r -> {
            Room room = own(r, api.user(r));
            String userId = r.get("userId");
            if (userId.isEmpty()) room.onMic.clear(); else room.onMic.remove(userId);
            return null;
        });

        // Lottery: the settings the teacher picks from; the lottery itself is the live part's, so the audience joins it.
        api.routes.put("bellevik-activity/live/lottery/lecturer/queryLotterySettingData", r -> {
            own(r, api.user(r));
            return seed.getAsJsonObject("lottery").deepCopy();
        });
        api.share("bellevik-activity/live/lottery/lecturer/initiateLottery", this::holds, r -> {
            Room room = own(r, api.user(r));
            if (room.status != 1) throw new Api.ApiError(Api.PARAM_ERROR, "只有直播中的主播可以发起抽奖");
            JsonArray products = com.google.gson.JsonParser.parseString(r.get("lotteryProductList").isEmpty() ? "[]" : r.get("lotteryProductList")).getAsJsonArray();
            String prize = products.isEmpty() ? "" : Api.str(products.get(0).getAsJsonObject(), "productName");
            int count = Math.max(1, intOf(r.get("prizeNum")));
            // The prizes are paid in the anchor's coins, but for the day's free quick lotteries (source 2).
            JsonObject product = products.isEmpty() ? null : product(Api.str(products.get(0).getAsJsonObject(), "productId"));
            long fee = product == null || !product.has("productFee") ? 0 : product.get("productFee").getAsLong() * count;
            String today = room.anchorId + "/" + java.time.LocalDate.now();
            boolean free = "2".equals(r.get("source")) && quickLotteries.getOrDefault(today, 0) < seed.getAsJsonObject("quickLottery").get("oneDayMaxLotteryNumber").getAsInt();
            long coins = api.live.balances.getOrDefault(room.anchorId, 0L);
            if (!free && coins < fee) {
                String pid = "LOT" + (lotteryPays.size() + 1);
                lotteryPays.put(pid, fee - coins);
                throw new Api.ApiError(LOTTERY_NEEDS_PAY, pid);
            }
            JsonObject started = api.live.initiate(room.roomId, room.anchorId, room.lecturerCode, prize, count, r.get("lotteryTimeDiff"), r.get("joinRuleIdList"));
            if (free) quickLotteries.merge(today, 1, Integer::sum); else api.live.balances.put(room.anchorId, coins - fee);
            return started;
        });
        api.routes.put("bellevik-activity/live/lottery/lecturer/defaultConfig", r -> {
            Api.User me = api.user(r);
            JsonObject o = seed.getAsJsonObject("quickLottery").deepCopy();
            o.addProperty("productName", Api.str(product(Api.str(o, "productId")), "productName"));
            o.addProperty("todayResidueLotteryNumber", Math.max(0, o.get("oneDayMaxLotteryNumber").getAsInt() - quickLotteries.getOrDefault(me.userId + "/" + java.time.LocalDate.now(), 0)));
            return o;
        });
        // Also the live and home parts' path: the WeChat order for a lottery that the coins don't cover, never paid here.
        api.share("order/api/wechat/app/order", r -> lotteryPays.containsKey(r.get("productId")), r -> {
            api.user(r);
            JsonObject o = new JsonObject();
            o.addProperty("appId", "wx-app");
            o.addProperty("partnerId", "bellevik");
            o.addProperty("prepayId", "wx" + r.get("productId"));
            o.addProperty("packageValue", "Sign=WXPay");
            o.addProperty("nonceStr", api.hex(8));
            o.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            o.addProperty("sign", api.hex(16));
            return o;
        });
        // Also the live part's path: the anchor's lottery float asks where the room's lottery stands, in the form of its IM message.
        api.share("bellevik-activity/live/lottery/live/lotteryImMsgCompensate", this::holds, r -> {
            Room room = room(r);
            JsonObject l = null;
            for (JsonObject x : api.live.lotteries.values()) if (room.roomId.equals(Api.str(x, "roomId"))) l = x;
            // None, or only from an earlier live of the room.
            if (l == null || l.get("endTime").getAsLong() < room.startTime) return null;
            boolean running = l == api.live.running(room.roomId);
            JsonObject data = new JsonObject(), lecturer = new JsonObject(), msg = new JsonObject();
            data.addProperty("bizType", running ? "heartbeat" : "winning");
            lecturer.addProperty("lecturerCode", room.lecturerCode);
            data.add("lotteryLecturerModel", lecturer);
            data.add("lotteryPrizeModel", api.live.prize(l));
            if (!running) data.add("lotteryWinModel", api.live.draw(l));
            data.addProperty("systemCurrentTime", System.currentTimeMillis());
            msg.addProperty("cmd", "ActivityLottery-V2");
            msg.add("data", data);
            return msg.toString();
        });
        api.routes.put("bellevik-activity/live/lottery/live/lottery/finish", r -> {
            JsonObject l = api.live.running(own(r, api.user(r)).roomId);
            if (l == null) throw new Api.ApiError(Api.PARAM_ERROR, "当前没有进行中的抽奖");
            l.addProperty("endTime", System.currentTimeMillis());
            return new JsonObject();
        });

        auctionsAndGoods();
    }

    /** Auctions and goods, a stand-in with no payment: the room's pages ("LotsList", the cart) list them, and a viewer's bid or purchase and the anchor's finish are told to the room's IM group. */
    private void auctionsAndGoods() {
        api.routes.put("room/api/auction/lots", r -> {
            JsonArray list = new JsonArray();
            room(r).lots.forEach(l -> list.add(l.deepCopy()));
            return list;
        });
        // Each bid on the running lot (the first one not finished) raises it by one yuan, from its start price.
        api.routes.put("room/api/auction/bid", r -> {
            Api.User me = api.user(r);
            Room room = room(r);
            JsonObject lot = runningLot(room);
            if (me.userId.equals(room.anchorId)) throw new Api.ApiError(Api.PARAM_ERROR, "主播不能出价");
            JsonObject bidder = new JsonObject();
            bidder.addProperty("userId", me.userId);
            bidder.addProperty("nickName", me.nickname);
            bidder.addProperty("avatar", me.avatar);
            bidder.addProperty("biddingPrice", lot.has("biddingUser") ? lot.get("currentPrice").getAsLong() + 100 : lot.get("startPrice").getAsLong());
            lot.addProperty("currentPrice", bidder.get("biddingPrice").getAsLong());
            lot.add("biddingUser", bidder);
            tell("room_" + room.roomId, "ActivityBidding", binding("addPrice", lot, "biddingUser", bidder));
            return lot.deepCopy();
        });
        // The anchor ends the running lot: the highest bidder wins it (the order is not paid here).
        api.routes.put("room/api/auction/finish", r -> {
            Room room = own(r, api.user(r));
            JsonObject lot = runningLot(room);
            lot.addProperty("finished", true);
            if (lot.has("biddingUser")) lot.add("winUser", lot.get("biddingUser"));
            tell("room_" + room.roomId, "ActivityBidding", binding("finish", lot, "winUser", lot.has("winUser") ? lot.getAsJsonObject("winUser") : null));
            return lot.deepCopy();
        });
        api.routes.put("room/api/goods/list", r -> {
            JsonArray list = new JsonArray();
            room(r).goods.forEach(g -> list.add(g.deepCopy()));
            return list;
        });
        // A purchase makes an order that stays unpaid (no payment here), and the room hears that the viewer is buying.
        api.routes.put("room/api/goods/buy", r -> {
            Api.User me = api.user(r);
            Room room = room(r);
            if (room.status != 1) throw new Api.ApiError(Api.PARAM_ERROR, "直播未开始");
            JsonObject good = room.goods.stream().filter(g -> Api.str(g, "id").equals(r.get("goodsId"))).findFirst()
                    .orElseThrow(() -> new Api.ApiError(Api.PARAM_ERROR, "商品不存在"));
            JsonObject order = new JsonObject(), msg = new JsonObject();
            order.addProperty("orderNo", "G" + room.roomId + "-" + (room.orders.size() + 1));
            order.addProperty("userId", me.userId);
            order.addProperty("goodsId", Api.str(good, "id"));
            order.addProperty("goodsPrice", Api.str(good, "goodsPrice"));
            order.addProperty("payStatus", 0);
            room.orders.add(order);
            msg.addProperty("actionType", "clickGoodBuy");
            msg.add("goodsSource", good.get("goodsSource"));
            msg.add("good", good.deepCopy());
            msg.addProperty("userID", me.userId);
            msg.addProperty("userName", me.nickname);
            msg.addProperty("userAvatar", me.avatar);
            tell("room_" + room.roomId, "ActivityShopping", msg);
            return order.deepCopy();
        });
    }

    private static JsonObject runningLot(Room room) {
        if (room.status != 1) throw new Api.ApiError(Api.PARAM_ERROR, "直播未开始");
        return room.lots.stream().filter(l -> !l.has("finished")).findFirst().orElseThrow(() -> new Api.ApiError(Api.PARAM_ERROR, "没有进行中的拍品"));
    }

    /** An IMBinding message: the lot as its product, with the bidder or the winner. */
    private static JsonObject binding(String bizType, JsonObject lot, String userKey, JsonObject user) {
        JsonObject data = new JsonObject(), product = new JsonObject();
        for (String k : new String[]{"productId", "name", "imgUrl", "oneHandPrice", "currentPrice"}) if (lot.has(k)) product.add(k, lot.get(k));
        data.addProperty("bizType", bizType);
        data.add("product", product);
        data.addProperty("systemCurrentTime", System.currentTimeMillis());
        if (user != null) data.add(userKey, user.deepCopy());
        return data;
    }

    private Object finish(Room room) {
        if (room.status != 1) throw new Api.ApiError(Api.PARAM_ERROR, "直播未开始");
        room.status = 2;
        room.endTime = System.currentTimeMillis();
        room.linkMicOn = false;
        room.queue.clear();
        room.onMic.clear();
        api.teacher.lessonEnded(room.roomId, liveData(room));
        return null;
    }

    /** The room's figures, as the end page reads them and a lesson of the teacher part keeps them once its room has ended. */
    private JsonObject liveData(Room room) {
        JsonObject o = new JsonObject();
        o.addProperty("callLikeCnt", room.likes);
        o.addProperty("commentUserNum", room.comments);
        o.addProperty("followerCnt", room.followers);
        o.addProperty("rewardAmount", room.rewardAmount);
        o.addProperty("rewardUv", api.live.rewards.getOrDefault(room.roomId, Map.of()).size());
        o.addProperty("viewCnt", room.pv);
        o.addProperty("roomUv", room.audience.size());
        long end = room.status == 2 ? room.endTime : System.currentTimeMillis();
        o.addProperty("timeLength", room.startTime == 0 ? 0 : end - room.startTime);
        return o;
    }

    /**
     * One of this part's rooms as the live part's rooms read (LiveApi.room hands on the ids it doesn't hold), so the viewer's
     * room screen enters a room that an anchor takes live from the app: status 1 while live, 3 once finished; 点歌 is on.
     * A room that is not live ends when its lesson is to end, or when it ended.
     */
    JsonObject liveRoom(String id) {
        Room room = rooms.get(id);
        if (room == null) return null;
        JsonObject o = new JsonObject();
        o.addProperty("id", room.roomId);
        o.addProperty("name", room.title);
        o.addProperty("lecCode", room.lecturerCode);
        o.addProperty("anchorId", room.anchorId);
        o.addProperty("cover", room.cover);
        o.addProperty("courseware", room.courseware);
        o.addProperty("screenMode", room.screenMode);
        o.addProperty("roomPv", room.pv);
        o.addProperty("calllikeNumber", room.likes);
        o.addProperty("linkMic", room.linkMicOn ? "on" : "off");
        o.addProperty("chooseMusicFlag", true);
        JsonObject price = new JsonObject();
        price.addProperty("pid", "LM" + room.roomId);
        price.addProperty("salesFee", room.linkMicFee);
        price.addProperty("originalFee", room.linkMicFee);
        price.addProperty("tips", room.linkMicFee > 0 ? 1 : 0);
        o.add("linkMicPrice", price);
        o.addProperty("status", room.status == 2 ? LiveApi.ENDED : room.status);
        o.addProperty("start", room.startTime);
        if (room.status != 1 && room.endTime != 0) o.addProperty("end", room.endTime);
        return o;
    }

    /** The room that a lecturer (by code) or a member (by user id) is live in now, as liveRoom reads it, or null. */
    JsonObject liveRoomOf(String key) {
        for (Room room : rooms.values()) if (room.status == 1 && (key.equals(room.lecturerCode) || key.equals(room.anchorId))) return liveRoom(room.roomId);
        return null;
    }

    /**
     * A teacher's lesson has its room here too, so that the teacher goes live in it; an edit of the lesson renames it. Until it
     * goes live the room has the lesson's time, and a lesson that has ended has an ended room.
     */
    void lessonRoom(String roomId, String anchorId, String lecturerCode, String title, String cover, int linkMicFee, long start, long end, boolean ended) {
        Room room = rooms.computeIfAbsent(roomId, k -> new Room(roomId, anchorId, lecturerCode, title, cover, "", 0, 0));
        room.title = title;
        room.linkMicFee = linkMicFee;
        if (room.status == 0) {
            room.startTime = start;
            room.endTime = end;
            if (ended) room.status = 2;
        }
    }

    /** The room count of viewers, told to the room's IM group (IMOnLineRoomPvView) by the server's own account, with the viewer who came or went. */
    private void tellOnline(Room room, Api.User viewer) {
        if (room.status != 1) return;
        JsonObject data = new JsonObject();
        data.addProperty("userID", viewer.userId);
        data.addProperty("userName", viewer.nickname);
        data.addProperty("userAvatar", viewer.avatar);
        data.addProperty("pv", room.online.size());
        data.addProperty("viewPv", room.online.size());
        tell("room_" + room.roomId, "live.online_room_pv_view", data);
    }

    /** A room message to the room's IM group from the server's own account, when the group has anyone in it. */
    private void tell(String group, String cmd, JsonObject data) {
        if (IMServer.groupMembers(group).isEmpty()) return;
        JsonObject msg = new JsonObject();
        msg.addProperty("cmd", cmd);
        msg.add("data", data);
        IMServer.importAccount(IM_ADMIN, "系统消息", null);
        IMServer.addGroupMember(group, IM_ADMIN);
        IMServer.sendCustomMessage(IM_ADMIN, null, group, msg.toString());
    }

    /** The room's shares: the count, the sharers and who shared how often, most first. */
    private JsonObject shares(Room room) {
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        room.shares.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> {
            Api.User u = api.users.get(e.getKey());
            JsonObject s = new JsonObject();
            s.addProperty("userId", u.userId);
            s.addProperty("userName", u.nickname);
            s.addProperty("userAvatar", u.avatar);
            s.addProperty("shareCount", e.getValue());
            list.add(s);
        });
        o.addProperty("shareCount", room.shares.values().stream().mapToInt(Integer::intValue).sum());
        o.addProperty("inviteUserCount", 0);
        o.addProperty("shareUserCount", room.shares.size());
        o.add("userList", list);
        return o;
    }

    /** A song of the seed's list, or null. */
    private JsonObject song(String songId) {
        for (JsonElement e : seed.getAsJsonArray("music")) if (songId.equals(Api.str(e.getAsJsonObject(), "songId"))) return e.getAsJsonObject();
        return null;
    }

    /** A song request as the app's MusicModel: the song with the viewers who asked for it, and whether it was played. */
    private JsonObject requested(JsonObject req) {
        JsonObject m = song(Api.str(req, "songId")).deepCopy();
        JsonArray names = new JsonArray();
        for (JsonElement id : req.getAsJsonArray("users")) names.add(api.users.get(id.getAsString()).nickname);
        m.addProperty("seqno", Api.str(req, "seqno"));
        m.addProperty("isChooseMusic", true);
        m.addProperty("chooseUserName", names.get(names.size() - 1).getAsString());
        m.addProperty("chooseUserNum", names.size());
        m.add("chooseUserList", names);
        m.add("played", req.get("played"));
        return m;
    }

    /** The room that a gift is for (its extJson's roomId). */
    private static String rewardRoom(Api.Req r) {
        String id = r.get("extJson").isEmpty() ? null : Api.str(com.google.gson.JsonParser.parseString(r.get("extJson")).getAsJsonObject(), "roomId");
        return id == null ? "" : id.replaceFirst("^room_", "");
    }

    /** The live part serves some room paths too, for the rooms that it holds. */
    private boolean holds(Api.Req r) {
        return rooms.containsKey(r.get("roomId").replaceFirst("^room_", ""));
    }

    Room room(Api.Req r) {
        Room room = rooms.get(r.get("roomId").replaceFirst("^room_", ""));
        if (room == null) throw new Api.ApiError(Api.PARAM_ERROR, "直播间不存在");
        return room;
    }

    /** The room of an anchor's song requests: one of this part's, or the live part's room, that the signed-in user is the anchor of. */
    private String songRoom(Api.Req r, Api.User me) {
        if (holds(r)) return own(r, me).roomId;
        JsonObject room = api.live.room(r);
        if (!me.userId.equals(Api.str(room, "anchorId"))) throw new Api.ApiError(Api.PARAM_ERROR, "您不是该直播间的主播");
        return Api.str(room, "id");
    }

    /** The room of the request, which the signed-in user must be the anchor of. */
    private Room own(Api.Req r, Api.User me) {
        Room room = room(r);
        if (!room.anchorId.equals(me.userId)) throw new Api.ApiError(Api.PARAM_ERROR, "您不是该直播间的主播");
        return room;
    }

    /** A lottery prize of the seed's settings, or null. */
    private JsonObject product(String id) {
        for (JsonElement e : seed.getAsJsonObject("lottery").getAsJsonArray("productList")) {
            if (e.getAsJsonObject().get("productId").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject named(JsonArray list, String idKey, int id) {
        for (JsonElement e : list) if (e.getAsJsonObject().get(idKey).getAsInt() == id) return e.getAsJsonObject().deepCopy();
        return null;
    }

    private static int intOf(String s) {
        try {
            return s.isEmpty() ? 0 : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
