// Stand-in for the app's own HTTP API server, which can't be had: the endpoints of works: drift bottle, work posts, the works square, likes and comments,
// with their in-memory state; users and sessions are Api's. Uploaded files lie in the COS stand-in's folder on this machine.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class WorksApi {
    static final String BUCKET = "bellevik-works";

    static final class Post { String code, title, lecturerCode, subjectCode; int skuId; }

    static final class Remark { int id; String userId, toUserId, content; long time; }

    static final class Work {
        String code, postCode, userId, text, mediaType, base = "";
        List<String> names = new ArrayList<>();
        int seqno, duration, shares;
        long time;
        final Map<String, Long> likes = new LinkedHashMap<>();
        final List<Remark> remarks = new ArrayList<>();
    }

    /** An upload started by multipostreply and filed by its callback. */
    record Upload(String code, String postCode, String userId, String prefix) { }

    private final Api api;
    private final Map<String, Post> posts = new LinkedHashMap<>();
    private final Map<String, Work> works = new LinkedHashMap<>();
    private final Map<String, Upload> uploads = new LinkedHashMap<>();
    private int nextSeqno = 1, nextRemark = 6501, nextCode = 6001;

    WorksApi(Api api) {
        this.api = api;
        JsonObject seed = api.seed.getAsJsonObject("works");
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("posts")) {
            Post p = api.gson.fromJson(e, Post.class);
            posts.put(p.code, p);
        }
        for (JsonElement e : seed.getAsJsonArray("works")) {
            JsonObject o = e.getAsJsonObject();
            Work w = api.gson.fromJson(o, Work.class);
            w.time = now - o.get("minutesAgo").getAsLong() * 60_000L;
            w.seqno = nextSeqno++;
            for (JsonElement l : o.getAsJsonArray("likedBy")) w.likes.put(l.getAsString(), w.time);
            for (JsonElement c : o.getAsJsonArray("comments")) {
                Remark r = api.gson.fromJson(c, Remark.class);
                r.id = nextRemark++;
                r.time = now - c.getAsJsonObject().get("minutesAgo").getAsLong() * 60_000L;
                w.remarks.add(r);
            }
            works.put(w.code, w);
        }
        for (String c : posts.keySet()) nextCode = Math.max(nextCode, Integer.parseInt(c) + 1);
        for (String c : works.keySet()) nextCode = Math.max(nextCode, Integer.parseInt(c) + 1);

        // Drift bottle and work posts (WorkPostServer)
        api.routes.put("forum/api/learningFieldList", r -> {
            Api.User me = api.user(r);
            JsonArray out = new JsonArray();
            page(r, w -> !w.mediaType.equals("text"), 10).forEach(w -> out.add(drift(w, me)));
            return out;
        });
        api.routes.put("forum/api/work/like", r -> {
            Api.User me = api.user(r);
            Work w = work(r.get("replyCode"));
            toggleLike(w, me);
            return detail(w, me);
        });
        api.routes.put("forum/api/work/list", r -> {
            Api.User me = api.user(r);
            String post = r.get("postCode");
            if (!posts.containsKey(post)) throw new Api.ApiError(Api.PARAM_ERROR, "作业不存在");
            return details(page(r, w -> w.postCode.equals(post), Api.PAGE_SIZE), me);
        });
        api.routes.put("forum/api/work/myList", r -> {
            Api.User me = api.user(r);
            String uid = r.get("userId").isEmpty() ? me.userId : r.get("userId");
            return details(page(r, w -> w.userId.equals(uid), Api.PAGE_SIZE), me);
        });
        api.routes.put("forum/api/work/myLikeList", r -> {
            Api.User me = api.user(r);
            return details(page(r, w -> w.likes.containsKey(me.userId), Api.PAGE_SIZE), me);
        });
        api.routes.put("forum/api/work/detail", r -> detail(work(r.get("replyCode")), api.user(r)));
        api.routes.put("forum/api/work/delete", r -> { delete(work(r.get("replyCode")), api.user(r)); return null; });
        api.routes.put("forum/api/work/remarkList", r -> {
            api.user(r);
            Work w = work(r.get("replyCode"));
            JsonArray out = new JsonArray();
            remarks(w, r.get("seqno")).forEach(x -> out.add(postRemark(w, x)));
            return out;
        });
        api.routes.put("forum/api/work/teacherRemarkList", r -> {
            api.user(r);
            Work w = work(r.get("replyCode"));
            JsonArray out = new JsonArray();
            w.remarks.stream().filter(x -> userType(x.userId) == 1).forEach(x -> out.add(postRemark(w, x)));
            return out;
        });
        api.routes.put("forum/api/work/likeList", r -> {
            api.user(r);
            Work w = work(r.get("replyCode"));
            JsonArray out = new JsonArray();
            likes(w, r.get("seqno")).forEach(l -> {
                JsonObject o = new JsonObject();
                Api.User u = api.users.get(l.getKey());
                o.addProperty("seqno", l.getValue()[0]);
                o.addProperty("avatar", u == null ? null : u.avatar);
                o.addProperty("nickName", u == null ? "" : u.nickname);
                o.addProperty("likeTime", l.getValue()[1]);
                out.add(o);
            });
            return out;
        });
        api.routes.put("forum/api/work/remark", r -> {
            Api.User me = api.user(r);
            addRemark(work(r.get("replyCode")), me, r.get("toUserId"), r.get("content"));
            return null;
        });
        api.routes.put("forum/api/work/remark/delete", r -> {
            Api.User me = api.user(r);
            for (Work w : works.values()) {
                for (Remark x : w.remarks) {
                    if (!String.valueOf(x.id).equals(r.get("resourceCode"))) continue;
                    if (!x.userId.equals(me.userId) && !w.userId.equals(me.userId)) throw new Api.ApiError(Api.PARAM_ERROR, "无权删除该评论");
                    w.remarks.remove(x);
                    return null;
                }
            }
            throw new Api.ApiError(Api.PARAM_ERROR, "评论不存在");
        });

        // Posting a work: multipostreply hands out where to upload, its callback files what was uploaded
        api.routes.put("forum/api/multipostreply", r -> {
            Api.User me = api.user(r);
            if (!"3".equals(r.get("replyType"))) throw new Api.ApiError(Api.PARAM_ERROR, "不支持的回复类型");
            if (!posts.containsKey(r.get("postCode"))) throw new Api.ApiError(Api.PARAM_ERROR, "作业不存在");
            // A web page (submitWorkPage) has uploaded its files through the app's bridge already: they are filed at once.
            // Its form always has urls (the page's last bridge answer); the native upload sends none.
            if (r.p.containsKey("urls")) {
                JsonArray picked = r.get("urls").startsWith("[") ? com.google.gson.JsonParser.parseString(r.get("urls")).getAsJsonArray() : new JsonArray();
                if (picked.isEmpty()) throw new Api.ApiError(Api.PARAM_ERROR, "请先选择图片");
                List<String> urls = new ArrayList<>();
                for (JsonElement e : picked) {
                    String url = e.getAsString();
                    // Only file: URIs under cosRoot that name an existing file pass here, so a COS
                    // https object URL is refused with the missing-file error.
                    if (!url.startsWith(cosRoot().toURI().toString()) || !new File(java.net.URI.create(url)).isFile()) {
                        throw new Api.ApiError(Api.PARAM_ERROR, "未找到上传的文件");
                    }
                    urls.add(url);
                }
                String code = String.valueOf(nextCode++);
                file(code, r.get("postCode"), me, r, "", urls, r.get("text"));
                JsonObject data = new JsonObject();
                data.addProperty("vlogCode", code);
                return data;
            }
            String code = String.valueOf(nextCode++);
            Upload u = new Upload(code, r.get("postCode"), me.userId, "works/" + code + "-" + api.hex(4) + "/");
            uploads.put(code, u);
            long secs = System.currentTimeMillis() / 1000;
            JsonObject cred = new JsonObject();
            // The temporary secret id, key and session token are random hex, not keys issued by
            // Tencent Cloud's STS as real COS credentials would be, so they work only with the
            // folder on this machine under cosRoot; nothing in this file checks the 1800-second
            // expiry.
            cred.addProperty("tmpSecretId", api.hex(8));
            cred.addProperty("tmpSecretKey", api.hex(16));
            cred.addProperty("sessionToken", api.hex(16));
            cred.addProperty("startTime", secs);
            cred.addProperty("expiredTime", secs + 1800);
            cred.addProperty("bucket", BUCKET);
            // "local" is not a COS region: the bucket and prefix point into the folder on this
            // machine given by cosRoot, not into cloud storage.
            cred.addProperty("region", "local");
            cred.addProperty("prefix", u.prefix);
            JsonObject data = new JsonObject();
            data.addProperty("vlogCode", code);
            data.add("credential", cred);
            return data;
        });
        api.routes.put("forum/api/multipostreply/callback", r -> {
            Api.User me = api.user(r);
            Upload u = uploads.get(r.get("code"));
            if (u == null || !u.userId.equals(me.userId)) throw new Api.ApiError(Api.PARAM_ERROR, "上传记录不存在");
            File dir = new File(new File(cosRoot(), BUCKET), u.prefix);
            String[] names = dir.list();
            if (names == null || names.length == 0) throw new Api.ApiError(Api.PARAM_ERROR, "未找到上传的文件");
            Arrays.sort(names);
            String text = "";
            File txt = new File(dir, "0.txt");
            try {
                if (txt.isFile()) text = Files.readString(txt.toPath(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                throw new Api.ApiError(Api.PARAM_ERROR, "读取作品文字失败");
            }
            file(u.code, u.postCode, me, r, dir.toURI().toString(), Arrays.asList(names), text);
            uploads.remove(u.code);
            return null;
        });
        api.routes.put("forum/api/category", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : api.seed.getAsJsonArray("categories")) {
                JsonObject o = new JsonObject();
                o.add("id", e.getAsJsonObject().get("id"));
                o.add("name", e.getAsJsonObject().get("name"));
                out.add(o);
            }
            return out;
        });

        // Works square, my works and a work's page (WorksServer)
        api.routes.put("forum/api/queryMomentRecord", r -> {
            Api.User me = api.user(r);
            String sku = r.get("skuId"); // 0: the recommended node, all categories
            return moments(page(r, w -> sku.isEmpty() || sku.equals("0") || String.valueOf(post(w).skuId).equals(sku), limit(r)), me);
        });
        api.routes.put("forum/api/queryUserInterestSku", r -> {
            Api.User me = api.user(r);
            JsonArray out = new JsonArray();
            for (JsonElement e : api.seed.getAsJsonArray("categories")) {
                JsonObject c = e.getAsJsonObject();
                if (!me.categoryIds.isEmpty() && !me.categoryIds.contains(c.get("id").getAsString())) continue;
                JsonObject o = new JsonObject();
                o.add("id", c.get("id"));
                o.add("skuName", c.get("name"));
                o.add("skuLogo", c.get("picture"));
                out.add(o);
            }
            return out;
        });
        api.routes.put("user/moment/api/querySubjectMomentList", r -> {
            Api.User me = api.user(r);
            String subject = r.get("subjectCode");
            return moments(page(r, w -> subject.isEmpty() || subject.equals(post(w).subjectCode), limit(r)), me);
        });
        api.routes.put("user/moment/api/queryMyLikeSubjectMomentList", r -> {
            Api.User me = api.user(r);
            return moments(page(r, w -> w.likes.containsKey(me.userId), limit(r)), me);
        });
        api.routes.put("user/moment/api/queryUserMomentList", r -> {
            Api.User me = api.user(r);
            String uid = r.get("userId").isEmpty() ? me.userId : r.get("userId");
            return moments(page(r, w -> w.userId.equals(uid), limit(r)), me);
        });
        api.routes.put("forum/api/momentInfoV2", r -> moment(work(r.get("momentId")), api.user(r)));
        api.routes.put("forum/api/likeMoment", r -> toggleLike(work(r.get("momentId")), api.user(r)) ? 1 : -1);
        api.routes.put("forum/api/queryMomentLikeRecord", r -> {
            api.user(r);
            JsonArray out = new JsonArray();
            likes(work(r.get("momentId")), r.get("seqno")).stream().limit(limit(r)).forEach(l -> {
                JsonObject o = new JsonObject();
                o.addProperty("createTime", l.getValue()[1]);
                o.addProperty("liked", true);
                o.addProperty("seqno", l.getValue()[0]);
                o.add("userInfo", userInfo(l.getKey()));
                out.add(o);
            });
            return out;
        });
        api.routes.put("forum/api/queryMomentRemarkRecord", r -> {
            api.user(r);
            JsonArray out = new JsonArray();
            remarks(work(r.get("momentId")), r.get("seqno")).stream().limit(limit(r)).forEach(x -> {
                JsonObject o = new JsonObject();
                o.addProperty("createTime", x.time);
                o.addProperty("remark", x.content);
                o.addProperty("remarkId", x.id);
                o.addProperty("seqno", x.id);
                o.add("userInfo", userInfo(x.userId));
                if (x.toUserId != null && !x.toUserId.isEmpty()) o.add("toUserInfo", userInfo(x.toUserId));
                out.add(o);
            });
            return out;
        });
        api.routes.put("forum/api/remarkMoment", r -> {
            addRemark(work(r.get("momentId")), api.user(r), "", r.get("remark"));
            return null;
        });
        api.routes.put("forum/api/replyMomentRemark", r -> {
            Work w = work(r.get("momentId"));
            Remark to = w.remarks.stream().filter(x -> String.valueOf(x.id).equals(r.get("remarkId"))).findFirst()
                    .orElseThrow(() -> new Api.ApiError(Api.PARAM_ERROR, "评论不存在"));
            addRemark(w, api.user(r), to.userId, r.get("remark"));
            return null;
        });
        api.routes.put("forum/api/deleteMomentRemark", r -> {
            Api.User me = api.user(r);
            for (Work w : works.values()) {
                for (Remark x : w.remarks) {
                    if (!String.valueOf(x.id).equals(r.get("remarkId"))) continue;
                    if (!x.userId.equals(me.userId) && !w.userId.equals(me.userId)) throw new Api.ApiError(Api.PARAM_ERROR, "无权删除该评论");
                    w.remarks.remove(x);
                    return null;
                }
            }
            throw new Api.ApiError(Api.PARAM_ERROR, "评论不存在");
        });
        api.routes.put("forum/api/deleteMoment", r -> { delete(work(r.get("momentId")), api.user(r)); return null; });
        api.routes.put("forum/api/shareMomentRecord", r -> {
            api.user(r);
            Work w = work(r.get("momentId"));
            return (long) ++w.shares;
        });
    }

    // --- state

    static File cosRoot() {
        // Uploads are looked up in a folder on this machine, named by the bellevik.cos.dir system
        // property or else bellevik-cos under the temp directory, instead of in a COS bucket, so a
        // work's file addresses are file: URIs rather than COS https URLs.
        return new File(System.getProperty("bellevik.cos.dir", new File(System.getProperty("java.io.tmpdir"), "bellevik-cos").getPath()));
    }

    /** Files a posted work: its files (base + each name) and text, its media type and duration as the request gives them. */
    void file(String code, String postCode, Api.User me, Api.Req r, String base, List<String> names, String text) {
        Work w = new Work();
        w.code = code;
        w.postCode = postCode;
        w.userId = me.userId;
        w.mediaType = r.get("mediaType").replace("Only", "");
        if (!w.mediaType.matches("text|image|video|audio")) throw new Api.ApiError(Api.PARAM_ERROR, "作品类型错误");
        w.duration = r.get("duration").isEmpty() ? 0 : Integer.parseInt(r.get("duration"));
        w.base = base;
        w.names.addAll(names);
        w.text = text;
        w.time = System.currentTimeMillis();
        w.seqno = nextSeqno++;
        works.put(w.code, w);
    }

    Work work(String code) {
        Work w = works.get(code);
        if (w == null) throw new Api.ApiError(Api.PARAM_ERROR, "作品不存在或已删除");
        return w;
    }

    Post post(Work w) {
        Post p = posts.get(w.postCode);
        return p == null ? new Post() : p;
    }

    /** Likes, or takes the like back; true when the user now likes the work. */
    boolean toggleLike(Work w, Api.User me) {
        if (w.likes.remove(me.userId) != null) return false;
        w.likes.put(me.userId, System.currentTimeMillis());
        return true;
    }

    void addRemark(Work w, Api.User me, String toUserId, String content) {
        if (content.isEmpty()) throw new Api.ApiError(Api.PARAM_ERROR, "请输入评论内容");
        if (content.length() > 500) throw new Api.ApiError(Api.PARAM_ERROR, "评论不能超过500字");
        Remark x = new Remark();
        x.id = nextRemark++;
        x.userId = me.userId;
        x.toUserId = toUserId;
        x.content = content;
        x.time = System.currentTimeMillis();
        w.remarks.add(x);
    }

    void delete(Work w, Api.User me) {
        if (!w.userId.equals(me.userId)) throw new Api.ApiError(Api.PARAM_ERROR, "只能删除自己的作品");
        works.remove(w.code);
    }

    /** Newest first; a seqno cursor gives the works older than it. */
    List<Work> page(Api.Req r, Predicate<Work> filter, int limit) {
        int before = r.get("seqno").isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(r.get("seqno"));
        return works.values().stream().filter(w -> w.seqno < before).filter(filter)
                .sorted(Comparator.comparingInt((Work w) -> w.seqno).reversed()).limit(limit).collect(Collectors.toList());
    }

    static int limit(Api.Req r) {
        return r.get("limit").isEmpty() ? Api.PAGE_SIZE : Integer.parseInt(r.get("limit"));
    }

    /** Remarks oldest first; a seqno cursor gives those after it. */
    static List<Remark> remarks(Work w, String seqno) {
        int after = seqno.isEmpty() ? 0 : Integer.parseInt(seqno);
        return w.remarks.stream().filter(x -> x.id > after).limit(Api.PAGE_SIZE).collect(Collectors.toList());
    }

    /** Likes newest first as userId to {seqno, time}; the seqno is the like's position. */
    static List<Map.Entry<String, long[]>> likes(Work w, String seqno) {
        List<Map.Entry<String, long[]>> all = new ArrayList<>();
        int i = 0;
        for (Map.Entry<String, Long> l : w.likes.entrySet()) all.add(Map.entry(l.getKey(), new long[]{++i, l.getValue()}));
        long before = seqno.isEmpty() ? Long.MAX_VALUE : Long.parseLong(seqno);
        return all.stream().filter(e -> e.getValue()[0] < before).sorted((a, b) -> Long.compare(b.getValue()[0], a.getValue()[0]))
                .limit(Api.PAGE_SIZE).collect(Collectors.toList());
    }

    int userType(String userId) {
        Api.User u = api.users.get(userId);
        return u == null ? 0 : u.userType;
    }

    String name(String userId) {
        Api.User u = api.users.get(userId);
        return u == null ? "" : u.nickname;
    }

    String avatar(String userId) {
        Api.User u = api.users.get(userId);
        return u == null ? null : u.avatar;
    }

    List<String> files(Work w, String... exts) {
        List<String> out = new ArrayList<>();
        for (String n : w.names) for (String x : exts) if (n.toLowerCase().endsWith("." + x)) out.add(w.base + n);
        return out;
    }

    // --- the app's views of a work

    JsonObject drift(Work w, Api.User me) {
        JsonObject o = new JsonObject();
        JsonObject author = new JsonObject();
        author.addProperty("uid", w.userId);
        author.addProperty("uname", name(w.userId));
        author.addProperty("avatar", avatar(w.userId));
        author.addProperty("type", userType(w.userId));
        o.add("author", author);
        o.addProperty("code", w.code);
        o.addProperty("content", w.text);
        o.addProperty("duration", w.duration);
        o.add("images", api.gson.toJsonTree(files(w, "jpg", "jpeg", "png", "gif")));
        o.add("medias", api.gson.toJsonTree(files(w, "mp4", "mov", "mp3", "wav", "m4a", "aac")));
        o.addProperty("mediaType", w.mediaType);
        o.addProperty("postCode", w.postCode);
        o.addProperty("postTitle", post(w).title);
        o.addProperty("lecturerCode", post(w).lecturerCode);
        o.addProperty("praised", w.likes.containsKey(me.userId) ? 1 : 0);
        o.addProperty("praisedCount", w.likes.size());
        o.addProperty("markedCount", w.remarks.size());
        o.addProperty("lecMarked", w.remarks.stream().anyMatch(x -> userType(x.userId) == 1) ? 1 : 0);
        o.addProperty("replyType", 3);
        o.addProperty("seqno", String.valueOf(w.seqno));
        o.addProperty("time", w.time);
        return o;
    }

    JsonObject detail(Work w, Api.User me) {
        JsonObject o = new JsonObject();
        o.addProperty("authorAvatar", avatar(w.userId));
        o.addProperty("authorName", name(w.userId));
        o.addProperty("authorType", userType(w.userId));
        o.addProperty("authorUserId", w.userId);
        o.addProperty("cnt", w.remarks.size());
        o.addProperty("code", w.code);
        // Media works name their files (extData) under one folder URL (content); text works hold the text itself.
        boolean files = !w.names.isEmpty();
        o.addProperty("contentType", files ? 3 : 1);
        o.addProperty("content", files ? w.base : w.text);
        o.addProperty("extData", files ? api.gson.toJson(w.names) : "");
        o.addProperty("createTime", w.time);
        o.addProperty("time", w.time);
        o.addProperty("duration", w.duration);
        o.addProperty("likeCount", w.likes.size());
        o.addProperty("praised", w.likes.containsKey(me.userId) ? 1 : 0);
        o.addProperty("marked", w.remarks.stream().anyMatch(x -> userType(x.userId) == 1) ? 1 : 0);
        o.addProperty("mediaType", w.mediaType);
        o.addProperty("postCode", w.postCode);
        o.addProperty("postName", post(w).title);
        o.addProperty("replyType", 3);
        o.addProperty("seqno", w.seqno);
        return o;
    }

    JsonArray details(List<Work> list, Api.User me) {
        JsonArray out = new JsonArray();
        list.forEach(w -> out.add(detail(w, me)));
        return out;
    }

    JsonObject postRemark(Work w, Remark x) {
        JsonObject o = new JsonObject();
        o.addProperty("content", x.content);
        o.addProperty("remarkName", name(x.userId));
        o.addProperty("remarkAvatar", avatar(x.userId));
        o.addProperty("remarkType", userType(x.userId) == 1 ? 1 : 0);
        o.addProperty("remarkUserId", x.userId);
        o.addProperty("replyCode", w.code);
        o.addProperty("toUserId", x.toUserId);
        o.addProperty("toName", x.toUserId == null || x.toUserId.isEmpty() ? "" : name(x.toUserId));
        o.addProperty("replyTime", x.time);
        o.addProperty("seqno", x.id);
        return o;
    }

    JsonObject userInfo(String userId) {
        JsonObject o = new JsonObject();
        o.addProperty("avatar", avatar(userId));
        o.addProperty("userId", userId);
        o.addProperty("userName", name(userId));
        o.addProperty("designation", userType(userId) == 1 ? "老师" : "");
        o.addProperty("designationIcon", "");
        o.addProperty("grading", 0);
        return o;
    }

    JsonObject moment(Work w, Api.User me) {
        JsonObject info = new JsonObject();
        List<String> videos = files(w, "mp4", "mov"), audios = files(w, "mp3", "wav", "m4a", "aac"), imgs = files(w, "jpg", "jpeg", "png", "gif");
        if (w.mediaType.equals("video") && !videos.isEmpty()) {
            JsonObject v = new JsonObject();
            v.addProperty("url", videos.get(0));
            v.addProperty("coverImg", imgs.isEmpty() ? "" : imgs.get(0));
            v.addProperty("duration", w.duration);
            info.add("video", v);
        } else if (w.mediaType.equals("audio") && !audios.isEmpty()) {
            JsonObject a = new JsonObject();
            a.addProperty("url", audios.get(0));
            a.addProperty("duration", w.duration);
            info.add("audio", a);
        } else {
            info.add("img", api.gson.toJsonTree(imgs));
        }
        info.addProperty("momentId", w.code);
        info.addProperty("text", w.text);
        info.addProperty("likeCnt", w.likes.size());
        info.addProperty("commentCnt", w.remarks.size());
        info.addProperty("shareCnt", w.shares);
        info.addProperty("createTime", w.time);
        JsonObject o = new JsonObject();
        o.add("momentInfo", info);
        o.addProperty("liked", w.likes.containsKey(me.userId));
        String lec = post(w).lecturerCode;
        o.addProperty("relationType", "noth");
        o.addProperty("seqno", String.valueOf(w.seqno));
        o.addProperty("type", w.mediaType);
        JsonObject tag = new JsonObject();
        tag.addProperty("tagName", post(w).title);
        tag.addProperty("tagType", 1);
        tag.addProperty("referId", w.postCode);
        tag.addProperty("lecCode", lec);
        JsonArray tags = new JsonArray();
        tags.add(tag);
        o.add("tagList", tags);
        o.add("userInfo", userInfo(w.userId));
        return o;
    }

    JsonArray moments(List<Work> list, Api.User me) {
        JsonArray out = new JsonArray();
        list.forEach(w -> out.add(moment(w, me)));
        return out;
    }
}
