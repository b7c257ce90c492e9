// Stand-in for the app's own server, part 2: the state held in memory (users with passwords and
// tokens, SMS codes, channels, content of each kind, comments, likes, favourites, follows,
// messages, notices, uploads, applications, feedback, agreements, the advert and the version),
// seeded at start, and the answer to each interface path, computed from that state and the request.
package com.solnevex.stubserver;

import com.solnevex.stubserver.StubServer.Request;
import com.solnevex.stubserver.StubServer.Upload;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class StubState {

    private static final int PAGE_SIZE = 10;

    enum Kind {
        VIDEO(1, 1, "1"), SMVIDEO(6, 1, "8"), ARTICLE(2, 2, "2"), MICRO(3, 3, "3"), IMGTEXT(4, 4, "4");

        /** The kind as the home feed, the recommend feed and the notifications number it. */
        final int newsType, contentType;
        final String messageType;

        Kind(int newsType, int contentType, String messageType) {
            this.newsType = newsType;
            this.contentType = contentType;
            this.messageType = messageType;
        }
    }

    static class User {
        int id, type;
        String phone, password, nickname, avatar, email = "", desc = "", openid;
        int selfMediaStatus = 4, merchantStatus = 4, enterpriseStatus = 4;
        String selfMediaReason = "", merchantReason = "", enterpriseReason = "";
        final Set<Integer> follows = new LinkedHashSet<>();
        final LinkedHashSet<Integer> history = new LinkedHashSet<>();
        final Map<String, List<String>> selfMediaForm = new LinkedHashMap<>();
        final Map<String, List<String>> shopForm = new LinkedHashMap<>();
        final Map<String, List<String>> identityForm = new LinkedHashMap<>();
        final Map<Integer, String> protocols = new HashMap<>();
    }

    static class Content {
        int id, userId, category, pv, transmit, status = 1;
        Kind kind;
        String title, subTitle = "", body = "", duration = "", address = "", longitude = "", latitude = "", tag = "";
        List<String> images = new ArrayList<>();
        List<String> captions = new ArrayList<>();
        long time;
        boolean pinned;
        final Set<Integer> praised = new LinkedHashSet<>();
        final Set<Integer> favored = new LinkedHashSet<>();
    }

    static class Comment {
        int id, contentId, rootId, userId, replyTo;
        String text;
        long time;
        final Set<Integer> praised = new LinkedHashSet<>();
    }

    static class Message {
        int id, toUser, fromUser, type, contentId;
        String text;
        long time;
    }

    static class FileReply {
        final String type;
        final byte[] bytes;

        FileReply(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private final String base;
    private final Map<String, BiFunction<Request, User, Object>> routes = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 100;

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Set<String> touristTokens = new LinkedHashSet<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<Integer, Content> contents = new LinkedHashMap<>();
    private final Map<Integer, Comment> comments = new LinkedHashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private final List<Map<String, Object>> notices = new ArrayList<>();
    private final List<Map<String, Object>> topics = new ArrayList<>();
    private final List<Map<String, Object>> categories = new ArrayList<>();
    private final List<Map<String, Object>> problems = new ArrayList<>();
    private final Map<Integer, int[]> problemVotes = new HashMap<>();
    private final Map<Integer, String[]> agreements = new HashMap<>();
    private final Map<String, Integer> searchCounts = new LinkedHashMap<>();
    private final Map<String, FileReply> uploads = new HashMap<>();
    private final List<Map<String, Object>> reports = new ArrayList<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final List<String> cancelReasons = new ArrayList<>();
    /** WeChat: users by openid, login codes and access tokens (each to an openid). */
    private final Map<String, Map<String, Object>> wxUsers = new HashMap<>();
    private final Map<String, String> wxCodes = new HashMap<>();
    private final Map<String, String> wxTokens = new HashMap<>();

    StubState(String base) {
        this.base = base;
        seed();
        routes();
    }

    /**
     * The answer to an interface path ("/api/..." or "/news/<kind>"), or null for an unknown path.
     */
    synchronized Object answer(String path, Request r) {
        User me = r.token == null ? null : users.get(tokens.get(r.token));
        if (path.startsWith("/news/")) {
            return search(path.substring(6), r, me);
        }
        BiFunction<Request, User, Object> route = path.startsWith("/api/") ? routes.get(path.substring(5))
                : path.startsWith("/sns/") ? routes.get(path.substring(1)) : null;
        return route == null ? null : route.apply(r, me);
    }

    static Map<String, Object> ok(String msg, Object data) {
        Map<String, Object> reply = m("code", 200, "msg", msg);
        if (data != null) {
            reply.put("data", data);
        }
        return reply;
    }

    static Map<String, Object> fail(int code, String msg) {
        return m("code", code, "msg", msg);
    }

    private static Map<String, Object> m(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /* Seed */

    private void seed() {
        User reader = user("13800000001", "晨光", 1, "记录城市的每一天");
        reader.selfMediaStatus = 1;
        reader.email = "chenguang@mail.example";
        User shop = user("13800000002", "街角面包房", 2, "每天现烤的面包");
        shop.merchantStatus = 1;
        shop.shopForm.put("name", List.of("街角面包房"));
        shop.shopForm.put("phone", List.of("0571-88886666"));
        shop.shopForm.put("address", List.of("湖滨路 18 号"));
        shop.shopForm.put("latitude", List.of("30.2590"));
        shop.shopForm.put("longitude", List.of("120.1640"));
        shop.shopForm.put("desc", List.of("手工面包和咖啡"));
        shop.shopForm.put("bus_id", List.of("21"));
        shop.shopForm.put("bus_name", List.of("餐饮"));
        shop.shopForm.put("door_number", List.of("18"));
        shop.shopForm.put("door_img", List.of(pic("door")));
        shop.shopForm.put("shops_environment", List.of(pic("hall"), pic("counter")));
        shop.shopForm.put("business_license", List.of(pic("license")));
        User visitor = user("13800000003", "小城故事", 0, "");
        reader.follows.add(shop.id);
        visitor.follows.add(reader.id);

        String[][] channels = {{"Recommend", "0"}, {"Local", "0"}, {"Video", "1"}, {"Small video", "1"}, {"Image-text", "0"}, {"Micro information", "0"},
                {"Finance", "0"}, {"Sports", "0"}, {"Follow", "0"}};
        for (int i = 0; i < channels.length; i++) {
            int id = i + 1;
            categories.add(m("id", id, "blank", 0, "category_name", channels[i][0], "is_video", Integer.parseInt(channels[i][1]),
                    "url", "news/channel?cate=" + id, "near_url", "news/channel?cate=" + id + "&near=1",
                    "video_url", "news/channel?cate=" + id + "&video=1"));
        }
        topics.add(m("id", 1, "title", "春日集市", "num_pv", 1200));
        topics.add(m("id", 2, "title", "城市骑行", "num_pv", 300));

        Content library = content(Kind.ARTICLE, reader.id, 2, "城市新开一座图书馆", List.of(pic("library")));
        library.body = "<p>新图书馆周末开放，藏书二十万册。</p>";
        library.subTitle = "周末开放";
        library.pinned = true;
        library.tag = "置顶";
        Content market = content(Kind.ARTICLE, reader.id, 2, "湖边的春日集市", List.of(pic("market1"), pic("market2"), pic("market3")));
        market.body = "<p>集市持续三天，有手作、花卉和小吃。</p>";
        Content ride = content(Kind.VIDEO, reader.id, 3, "沿湖骑行一圈", List.of(pic("ride")));
        ride.duration = "03:20";
        Content rain = content(Kind.SMVIDEO, visitor.id, 4, "雨后的老街", List.of(pic("street")));
        rain.duration = "00:15";
        Content flowers = content(Kind.IMGTEXT, reader.id, 5, "公园里的花开了", List.of(pic("flower1"), pic("flower2"), pic("flower3")));
        flowers.captions = new ArrayList<>(List.of("樱花", "郁金香", "海棠"));
        Content post = content(Kind.MICRO, visitor.id, 6, "#春日集市# 面包很好吃 @街角面包房", List.of(pic("bread")));
        post.address = "湖滨路 18 号";
        post.latitude = "30.2590";
        post.longitude = "120.1640";
        Content shopPost = content(Kind.MICRO, shop.id, 6, "今天的新品：全麦吐司", List.of(pic("toast")));
        shopPost.address = "湖滨路 18 号";
        shopPost.latitude = "30.2590";
        shopPost.longitude = "120.1640";
        content(Kind.ARTICLE, shop.id, 7, "面包店的一天", List.of(pic("bakery")));

        Comment first = comment(library.id, 0, visitor.id, 0, "期待去看看");
        comment(library.id, first.id, reader.id, visitor.id, "欢迎周末来");
        message(reader.id, visitor.id, 1, library.id, "期待去看看");
        message(reader.id, visitor.id, 4, 0, "关注了你");
        message(reader.id, 0, 0, 0, "欢迎使用，完善资料可申请认证");

        notices.add(m("id", 1, "title", "平台规范更新", "create_time", date(System.currentTimeMillis()), "desc", "<p>请遵守社区规范发布内容。</p>"));
        notices.add(m("id", 2, "title", "认证通道开放", "create_time", date(System.currentTimeMillis()), "desc", "<p>自媒体和商家认证现已开放。</p>"));
        problems.add(m("id", 1, "title", "如何修改密码？", "content", "<p>在设置中选择修改密码。</p>"));
        problems.add(m("id", 2, "title", "如何申请认证？", "content", "<p>在我的页面进入认证。</p>"));
        problems.add(m("id", 3, "title", "如何发布微资讯？", "content", "<p>点首页右上角的加号。</p>"));

        agreements.put(1, new String[]{"用户注册协议", "<p>注册即表示同意本协议。</p>"});
        agreements.put(13, new String[]{"注销协议", "<p>注销后账号数据无法恢复。</p>"});
        agreements.put(23, new String[]{"自媒体认证协议", "<p>请提交真实的身份信息。</p>"});
        agreements.put(24, new String[]{"商家认证协议", "<p>请提交真实的营业信息。</p>"});
    }

    private User user(String phone, String nickname, int type, String desc) {
        User u = new User();
        u.id = ++nextId;
        u.phone = phone;
        u.password = md5("123456");
        u.nickname = nickname;
        u.type = type;
        u.desc = desc;
        u.avatar = base + "files/avatar/" + u.id + ".png";
        users.put(u.id, u);
        return u;
    }

    private Content content(Kind kind, int userId, int category, String title, List<String> images) {
        Content c = new Content();
        c.id = ++nextId;
        c.kind = kind;
        c.userId = userId;
        c.category = category;
        c.title = title;
        c.images = new ArrayList<>(images);
        c.time = System.currentTimeMillis() - 60_000L * (1000 - c.id);
        c.pv = 10 + c.id % 7;
        contents.put(c.id, c);
        return c;
    }

    private Comment comment(int contentId, int rootId, int userId, int replyTo, String text) {
        Comment c = new Comment();
        c.id = ++nextId;
        c.contentId = contentId;
        c.rootId = rootId;
        c.userId = userId;
        c.replyTo = replyTo;
        c.text = text;
        c.time = System.currentTimeMillis();
        comments.put(c.id, c);
        return c;
    }

    private void message(int toUser, int fromUser, int type, int contentId, String text) {
        if (toUser == fromUser) {
            return;
        }
        Message msg = new Message();
        msg.id = ++nextId;
        msg.toUser = toUser;
        msg.fromUser = fromUser;
        msg.type = type;
        msg.contentId = contentId;
        msg.text = text;
        msg.time = System.currentTimeMillis();
        messages.add(msg);
    }

    private String pic(String name) {
        return base + "files/pic/" + name + ".png";
    }

    /* Routes */

    /* What each caller's feed has had: the newest item of its first page, the newest item it has had, and how many
       refreshes brought items, each of which the app counts as a page. */
    private static final class Feed {
        long first = Long.MAX_VALUE;
        long newest;
        int refreshes;
    }

    private final Map<String, Feed> feeds = new java.util.concurrent.ConcurrentHashMap<>();

    private void routes() {
        // Home and channels
        routes.put("ad/index", (r, me) -> ok("成功", m("video_url", "", "img_url", base + "files/advert.png",
                "url", base + "share/" + contents.keySet().iterator().next(), "blank", false, "duration", 3)));
        routes.put("category/index", (r, me) -> ok("成功", m(
                "like", categories.subList(0, 6), "no_like", categories.subList(6, categories.size()))));
        routes.put("news/channel", (r, me) -> {
            int cate = r.getInt("cate", 1);
            // Channel 9 (Follow) holds what the users the caller follows have posted.
            Predicate<Content> filter = c -> c.status == 1 && (cate == 1 || c.category == cate || cate == 9 && me != null && me.follows.contains(c.userId))
                    && (r.get("near") == null || !c.address.isEmpty())
                    && (r.get("video") == null || c.kind == Kind.VIDEO || c.kind == Kind.SMVIDEO);
            boolean refresh = r.getInt("type", 1) == 0;
            int page = r.getInt("page", 1);
            Feed feed = feeds.computeIfAbsent((me == null ? 0 : me.id) + "|" + cate + "|" + r.get("near", "") + "|" + r.get("video", ""), k -> new Feed());
            List<Content> items = newest(filter.and(c -> !c.pinned));
            if (!refresh && page == 1) {
                feed.first = feed.newest = items.isEmpty() ? 0 : items.get(0).time;
                feed.refreshes = 0;
            }
            // A refresh (type 0) brings what is newer than all the feed has had; a page counts from the first page's
            // items, less the pages that the app counted for refreshes.
            List<Content> answer = refresh ? items.stream().filter(c -> c.time > feed.newest).collect(Collectors.toList())
                    : page(items.stream().filter(c -> c.time <= feed.first).collect(Collectors.toList()), page - feed.refreshes);
            if (refresh && !answer.isEmpty()) {
                feed.newest = answer.get(0).time;
                feed.refreshes++;
            }
            Map<String, Object> reply = ok("成功", answer.stream().map(c -> newsInfo(c, me)).collect(Collectors.toList()));
            if (refresh || page == 1) {
                reply.put("top", newest(filter.and(c -> c.pinned)).stream().map(c -> newsInfo(c, me)).collect(Collectors.toList()));
            }
            return reply;
        });
        routes.put("index/tuijian", (r, me) -> {
            int page = r.getInt("page", 1);
            Map<String, Object> reply = ok("成功", m("content", page(newest(c -> c.status == 1 && !c.pinned), page).stream()
                    .map(c -> recommendData(c, me)).collect(Collectors.toList())));
            if (page == 1) {
                reply.put("top", newest(c -> c.status == 1 && c.pinned).stream().map(c -> recommendData(c, me)).collect(Collectors.toList()));
            }
            return reply;
        });
        routes.put("user/recommend", (r, me) -> ok("成功", users.values().stream()
                .filter(u -> me == null || (u.id != me.id && !me.follows.contains(u.id)))
                .map(u -> m("uid", u.id, "nickname", u.nickname, "desc", u.desc, "headimgurl", u.avatar,
                        "is_follow", me != null && me.follows.contains(u.id)))
                .collect(Collectors.toList())));
        routes.put("topic/index", (r, me) -> ok("成功", topics));
        routes.put("topic/search", (r, me) -> ok("成功", topics.stream()
                .filter(t -> ((String) t.get("title")).contains(r.get("keyword", ""))).collect(Collectors.toList())));
        routes.put("topic/detail", (r, me) -> {
            String topic = r.get("topic", "").replaceAll("^#|#$", "");
            List<Content> list = newest(c -> c.status == 1 && c.title.contains("#" + topic + "#"));
            if ("hot".equals(r.get("type", "hot"))) {
                list.sort(Comparator.comparingInt((Content c) -> c.pv + c.praised.size()).reversed());
            }
            Map<String, Object> found = topics.stream().filter(t -> topic.equals(t.get("title"))).findFirst().orElse(null);
            Map<String, Object> result = m("list", m("content", page(list, r.getInt("page", 1)).stream().map(c -> recommendData(c, me)).collect(Collectors.toList()),
                    "total", String.valueOf(list.size())), "num_pv", String.valueOf(found == null ? 0 : found.get("num_pv")), "title", topic);
            if (!list.isEmpty()) {
                result.put("user", userInfo(users.get(list.get(list.size() - 1).userId), null));
            }
            return ok("成功", result);
        });
        routes.put("search/category", (r, me) -> ok("成功", List.of(m("name", "综合", "url", "all"), m("name", "文章", "url", "article"),
                m("name", "Video", "url", "video"), m("name", "Small video", "url", "smvideo"), m("name", "Image-text", "url", "imgtext"),
                m("name", "Micro information", "url", "littlenews"))));
        routes.put("search/hot", (r, me) -> {
            List<String> hot = searchCounts.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                    .map(Map.Entry::getKey).collect(Collectors.toList());
            topics.stream().sorted(Comparator.comparingInt((Map<String, Object> t) -> (Integer) t.get("num_pv")).reversed())
                    .map(t -> (String) t.get("title")).filter(t -> !hot.contains(t)).forEach(hot::add);
            return ok("成功", hot.subList(0, Math.min(10, hot.size())));
        });
        routes.put("article/category", (r, me) -> ok("成功", categories.subList(1, categories.size()).stream()
                .map(c -> m("id", c.get("id"), "category_name", c.get("category_name"))).collect(Collectors.toList())));
        routes.put("login/tourist", (r, me) -> {
            String token = "tourist-" + Long.toHexString(random.nextLong());
            touristTokens.add(token);
            return ok("成功", m("token", token));
        });
        routes.put("version/index", (r, me) -> ok("成功", m("apk_url", base + "files/solnevex.apk", "is_force", false,
                "is_blank", false, "version_name", "1.0.1", "desc", "修复了一些问题")));
        routes.put("web/xieyi_read", (r, me) -> {
            String[] agreement = agreements.get(r.getInt("id", 0));
            return agreement == null ? fail(404, "协议不存在") : ok("成功", List.of(m("title", agreement[0], "content", agreement[1])));
        });

        // Details
        routes.put("article/detail", (r, me) -> detail(r, c -> articleInfo(c, me)));
        routes.put("video/detail", (r, me) -> detail(r, c -> videoInfo(c, me)));
        routes.put("imgtext/detail", (r, me) -> detail(r, c -> {
            List<Map<String, Object>> pages = new ArrayList<>();
            for (int i = 0; i < c.images.size(); i++) {
                pages.add(m("img", List.of(c.images.get(i)), "current", i + 1, "count", c.images.size(),
                        "content", i < c.captions.size() ? c.captions.get(i) : c.title));
            }
            return m("user", interaction(c, me, m("date", date(c.time))), "data", pages);
        }));
        routes.put("littlenews/detail", (r, me) -> detail(r, c -> microInfo(c, me)));
        routes.put("share/index", (r, me) -> detail(r, c -> m("url", base + "share/" + c.id, "title", c.title,
                "desc", c.body.replaceAll("<[^>]*>", ""), "cover", c.images.isEmpty() ? "" : c.images.get(0))));
        routes.put("news/read", (r, me) -> detail(r, c -> {
            c.pv++;
            if (me != null) {
                me.history.remove(c.id);
                me.history.add(c.id);
            }
            return null;
        }));
        routes.put("shops/detail", (r, me) -> {
            User shop = users.get(r.getInt("id", 0));
            if (shop == null) {
                return fail(404, "商家不存在");
            }
            List<String> door = shop.shopForm.getOrDefault("door_img", List.of());
            return ok("成功", m("id", shop.id, "name", form(shop.shopForm, "name", shop.nickname), "address", form(shop.shopForm, "address", ""),
                    "desc", form(shop.shopForm, "desc", shop.desc), "door_img", door, "img_num", albumImages(shop).size(),
                    "longitude", form(shop.shopForm, "longitude", ""), "latitude", form(shop.shopForm, "latitude", ""),
                    "phone", form(shop.shopForm, "phone", shop.phone), "fans", fans(shop.id).size(), "follow", shop.follows.size(),
                    "work_num", newest(c -> c.userId == shop.id).size(), "praise", praisesOf(shop.id),
                    "is_relation", me != null && me.follows.contains(shop.id) ? 1 : 0));
        });
        routes.put("shops/album", (r, me) -> {
            User shop = users.get(r.getInt("id", 0));
            if (shop == null) {
                return fail(404, "商家不存在");
            }
            List<Map<String, Object>> albums = new ArrayList<>();
            String[][] names = {{"door_img", "门头"}, {"shops_environment", "环境"}, {"business_license", "营业执照"}, {"licence", "许可证"}};
            for (String[] name : names) {
                List<String> images = shop.shopForm.getOrDefault(name[0], List.of());
                if (!images.isEmpty()) {
                    albums.add(m("name", name[1], "count", images.size(), "data", images));
                }
            }
            return ok("成功", albums);
        });
        routes.put("shops/news", (r, me) -> ok("成功", page(newest(c -> c.status == 1 && c.userId == r.getInt("user_id", 0)),
                r.getInt("page", 1)).stream().map(c -> newsInfo(c, me)).collect(Collectors.toList())));

        // Comments
        routes.put("comment/index", (r, me) -> ok("成功", page(comments.values().stream()
                .filter(c -> c.contentId == r.getInt("id", 0) && c.rootId == 0)
                .sorted(Comparator.comparingLong((Comment c) -> c.time).thenComparingInt(c -> c.id).reversed())
                .collect(Collectors.toList()), r.getInt("page", 1)).stream().map(c -> m("id", c.id, "content", c.text,
                "date", date(c.time), "nickname", users.get(c.userId).nickname, "create_time", date(c.time),
                "headimgurl", users.get(c.userId).avatar, "is_click", me != null && c.praised.contains(me.id) ? 1 : 0,
                "praise", c.praised.size(), "reply", replies(c.id).size(), "user_id", c.userId)).collect(Collectors.toList())));
        routes.put("comment/reply_list", (r, me) -> {
            Comment root = comments.get(r.getInt("id", 0));
            return root == null ? fail(404, "评论不存在") : ok("成功", m("main", replyData(root, me),
                    "children", replies(root.id).stream().map(c -> replyData(c, me)).collect(Collectors.toList())));
        });
        routes.put("comment/add", (r, me) -> loggedIn(me, () -> {
            Content c = contents.get(r.getInt("id", 0));
            if (c == null) {
                return fail(404, "内容不存在");
            }
            if (r.get("content", "").trim().isEmpty()) {
                return fail(400, "评论内容不能为空");
            }
            comment(c.id, 0, me.id, 0, r.get("content"));
            message(c.userId, me.id, 1, c.id, r.get("content"));
            return ok("评论成功", null);
        }));
        routes.put("comment/reply", (r, me) -> loggedIn(me, () -> {
            Comment target = comments.get(r.getInt("id", 0));
            if (target == null) {
                return fail(404, "评论不存在");
            }
            if (r.get("content", "").trim().isEmpty()) {
                return fail(400, "回复内容不能为空");
            }
            comment(target.contentId, target.rootId == 0 ? target.id : target.rootId, me.id, target.userId, r.get("content"));
            message(target.userId, me.id, 1, target.contentId, r.get("content"));
            return ok("回复成功", null);
        }));
        routes.put("comment/del", (r, me) -> loggedIn(me, () -> {
            Comment c = comments.get(r.getInt("id", 0));
            if (c == null || c.userId != me.id) {
                return fail(403, "只能删除自己的评论");
            }
            comments.remove(c.id);
            comments.values().removeIf(reply -> reply.rootId == c.id);
            return ok("删除成功", null);
        }));
        routes.put("comment/praise", (r, me) -> loggedIn(me, () -> {
            Comment c = comments.get(r.getInt("id", 0));
            return c == null ? fail(404, "评论不存在") : toggle(c.praised, me.id, r.getInt("type", 1), "点赞成功", "已取消点赞");
        }));

        // Interactions
        routes.put("news/praise", (r, me) -> loggedIn(me, () -> {
            Content c = contents.get(r.getInt("id", 0));
            if (c == null) {
                return fail(404, "内容不存在");
            }
            if (r.getInt("type", 1) == 1 && !c.praised.contains(me.id)) {
                message(c.userId, me.id, 2, c.id, "赞了你的作品");
            }
            return toggle(c.praised, me.id, r.getInt("type", 1), "点赞成功", "已取消点赞");
        }));
        routes.put("news/favorite", (r, me) -> loggedIn(me, () -> {
            Content c = contents.get(r.getInt("id", 0));
            if (c == null) {
                return fail(404, "内容不存在");
            }
            if (r.getInt("type", 1) == 1 && !c.favored.contains(me.id)) {
                message(c.userId, me.id, 3, c.id, "收藏了你的作品");
            }
            return toggle(c.favored, me.id, r.getInt("type", 1), "收藏成功", "已取消收藏");
        }));
        routes.put("relation/add", (r, me) -> loggedIn(me, () -> {
            User other = users.get(r.getInt("user_id", 0));
            if (other == null || other.id == me.id) {
                return fail(400, "无法关注该用户");
            }
            if (me.follows.add(other.id)) {
                message(other.id, me.id, 4, 0, "关注了你");
            }
            return ok("关注成功", null);
        }));
        routes.put("relation/cancel", (r, me) -> loggedIn(me, () ->
                me.follows.remove(r.getInt("user_id", 0)) ? ok("已取消关注", null) : fail(400, "尚未关注该用户")));
        routes.put("relation/at_list", (r, me) -> loggedIn(me, () -> ok("成功", m("data", me.follows.stream().map(users::get)
                .map(u -> m("uid", u.id, "nickname", u.nickname)).collect(Collectors.toList())))));
        routes.put("report/add", (r, me) -> loggedIn(me, () -> {
            if (r.get("content", "").trim().isEmpty()) {
                return fail(400, "请选择举报原因");
            }
            reports.add(m("id", r.getInt("id", 0), "type", r.getInt("type", 1), "reason", r.get("content"), "user_id", me.id));
            return ok("举报成功", null);
        }));

        // Publishing and uploads
        routes.put("upload/images", (r, me) -> loggedIn(me, () -> storeUploads(r)));
        routes.put("upload/image", (r, me) -> loggedIn(me, () -> storeUploads(r)));
        routes.put("article/add", (r, me) -> loggedIn(me, () -> {
            if (r.get("title", "").trim().isEmpty() || r.get("content", "").trim().isEmpty()) {
                return fail(400, "标题和内容不能为空");
            }
            Content c = content(Kind.ARTICLE, me.id, r.getInt("type", 2), r.get("title"), r.list("img"));
            c.body = r.get("content");
            c.time = System.currentTimeMillis();
            return ok("发布成功", null);
        }));
        routes.put("littlenews/add", (r, me) -> loggedIn(me, () -> {
            if (r.get("title", "").trim().isEmpty() && r.list("img").isEmpty()) {
                return fail(400, "内容不能为空");
            }
            Content c = content(Kind.MICRO, me.id, 6, r.get("title", ""), r.list("img"));
            c.address = r.get("address", "");
            c.longitude = r.get("longitude", "");
            c.latitude = r.get("latitude", "");
            c.time = System.currentTimeMillis();
            for (String id : r.list("at_ids")) {
                message(Integer.parseInt(id), me.id, 5, c.id, "在微资讯中提到了你");
            }
            return ok("发布成功", null);
        }));
        routes.put("video/add", (r, me) -> loggedIn(me, () -> {
            if (r.files.isEmpty()) {
                return fail(400, "请选择视频");
            }
            List<String> urls = store(r.files);
            Content c = content("0".equals(r.get("type")) ? Kind.SMVIDEO : Kind.VIDEO, me.id, "0".equals(r.get("type")) ? 4 : 3,
                    r.get("title", ""), urls.subList(Math.min(1, urls.size() - 1), urls.size()));
            c.body = r.get("desc", "");
            c.time = System.currentTimeMillis();
            return ok("发布成功", null);
        }));

        // WeChat's open API (sns/...): the WeChat app gets a code when its user agrees to sign in;
        // the app trades the code for an access token and the token for the user's profile.
        routes.put("sns/authorize", (r, me) -> {
            String openid = r.get("openid", "");
            wxUsers.put(openid, m("openid", openid, "nickname", r.get("nickname", "微信用户"), "sex", r.getInt("sex", 0),
                    "headimgurl", r.get("headimgurl", base + "files/avatar/wx.png")));
            String code = Long.toHexString(random.nextLong());
            wxCodes.put(code, openid);
            return m("code", code);
        });
        routes.put("sns/oauth2/access_token", (r, me) -> {
            // WeChat's oauth2/access_token also needs appid, secret and grant_type, which this
            // stub ignores; it checks only the code. Codes are single-use as in WeChat, because
            // remove drops each one on its first trade. They never lapse here, whereas WeChat's
            // expire after five minutes unused.
            String openid = wxCodes.remove(r.get("code", ""));
            if (openid == null) {
                return m("errcode", 40029, "errmsg", "invalid code");
            }
            String token = Long.toHexString(random.nextLong());
            wxTokens.put(token, openid);
            // The reply has no refresh_token, which WeChat returns alongside the access token. The
            // expires_in value is only a fixed number: tokens stay in wxTokens until the server is
            // started afresh, whereas WeChat's stop working after 7200 seconds.
            return m("access_token", token, "expires_in", 7200, "openid", openid, "scope", "snsapi_userinfo");
        });
        routes.put("sns/userinfo", (r, me) -> {
            String openid = wxTokens.get(r.get("access_token", ""));
            // WeChat's userinfo reply also carries fields such as province, city, country and
            // privilege, which this stub's map lacks. Here an unknown token, or an openid that
            // does not belong to the token, gets errcode 40001.
            return openid == null || !openid.equals(r.get("openid")) ? m("errcode", 40001, "errmsg", "invalid access_token") : wxUsers.get(openid);
        });

        // Login and account
        routes.put("sms/send", (r, me) -> {
            String phone = r.get("phone", "");
            if (!phone.matches("1\\d{10}")) {
                return fail(400, "手机号格式不正确");
            }
            String code = String.format("%04d", random.nextInt(10_000));
            smsCodes.put(phone, code);
            System.out.println("[stub] SMS code for " + phone + ": " + code);
            return ok("验证码已发送", code);
        });
        routes.put("login/index", (r, me) -> {
            User u = byPhone(r.get("phone", ""));
            if (u == null || !u.password.equalsIgnoreCase(r.get("password", ""))) {
                return fail(400, "手机号或密码错误");
            }
            return ok("登录成功", userInfo(u, newToken(u)));
        });
        routes.put("login/register", (r, me) -> {
            String phone = r.get("phone", "");
            if (!codeMatches(phone, r.get("code"))) {
                return fail(400, "验证码错误");
            }
            if (byPhone(phone) != null) {
                return fail(400, "该手机号已注册");
            }
            User u = user(phone, "用户" + phone.substring(phone.length() - 4), 0, "");
            u.password = r.get("password", "");
            return ok("注册成功", userInfo(u, newToken(u)));
        });
        routes.put("login/third", (r, me) -> {
            String openid = r.get("type", "") + ":" + r.get("openid", "");
            User u = users.values().stream().filter(x -> openid.equals(x.openid)).findFirst().orElse(null);
            if (u == null) {
                u = user("", r.get("nickname", "用户"), 0, "");
                u.openid = openid;
                u.password = "";
                u.avatar = r.get("headimgurl", u.avatar);
            }
            return ok("登录成功", userInfo(u, newToken(u)));
        });
        routes.put("login/forget", (r, me) -> {
            User u = byPhone(r.get("phone", ""));
            if (u == null) {
                return fail(400, "该手机号未注册");
            }
            if (!codeMatches(u.phone, r.get("code"))) {
                return fail(400, "验证码错误");
            }
            u.password = r.get("password", "");
            return ok("密码已重置", null);
        });
        routes.put("login/logout", (r, me) -> {
            tokens.remove(r.token);
            return ok("已退出登录", null);
        });
        routes.put("user/bind_phone", (r, me) -> loggedIn(me, () -> {
            String phone = r.get("phone", "");
            if (!codeMatches(phone, r.get("code"))) {
                return fail(400, "验证码错误");
            }
            User other = byPhone(phone);
            if (other != null && other != me) {
                return fail(400, "该手机号已绑定其他账号");
            }
            me.phone = phone;
            return ok("绑定成功", null);
        }));
        routes.put("user/change_password", (r, me) -> loggedIn(me, () -> {
            if (!me.password.isEmpty() && !me.password.equalsIgnoreCase(r.get("old_password", ""))) {
                return fail(400, "原密码错误");
            }
            if (!r.get("password", "").equals(r.get("confirm_password"))) {
                return fail(400, "两次输入的密码不一致");
            }
            me.password = r.get("password", "");
            return ok("密码已修改", null);
        }));
        routes.put("user/change_phone", (r, me) -> loggedIn(me, () -> {
            String phone = r.get("phone", "");
            if (!me.phone.equals(r.get("old_phone"))) {
                return fail(400, "原手机号不正确");
            }
            if (!codeMatches(phone, r.get("code"))) {
                return fail(400, "验证码错误");
            }
            if (byPhone(phone) != null) {
                return fail(400, "该手机号已绑定其他账号");
            }
            me.phone = phone;
            return ok("手机号已更换", null);
        }));
        routes.put("user/cancel", (r, me) -> loggedIn(me, () -> {
            if (!me.password.equalsIgnoreCase(r.get("password", ""))) {
                return fail(400, "密码错误");
            }
            return cancel(me, "");
        }));
        routes.put("zhuxiao/save", (r, me) -> loggedIn(me, () -> cancel(me, r.get("reason", ""))));
        routes.put("user/save", (r, me) -> loggedIn(me, () -> {
            if (r.get("nickname", "").trim().isEmpty()) {
                return fail(400, "昵称不能为空");
            }
            me.nickname = r.get("nickname");
            me.avatar = r.get("headimgurl") == null || r.get("headimgurl").isEmpty() ? me.avatar : r.get("headimgurl");
            me.email = r.get("email", me.email);
            me.desc = r.get("desc", me.desc);
            return ok("保存成功", userInfo(me, r.token));
        }));

        // Profile, relations and what belongs to the user
        routes.put("user/index", (r, me) -> loggedIn(me, () -> ok("成功", personalData(me, me))));
        routes.put("user/home", (r, me) -> {
            User u = users.get(r.getInt("user_id", 0));
            return u == null ? fail(404, "用户不存在") : ok("成功", personalData(u, me));
        });
        routes.put("user/news", (r, me) -> {
            int type = r.getInt("content_type", 0);
            int userId = r.getInt("user_id", 0);
            return ok("成功", page(newest(c -> c.userId == userId && c.status == 1 && (type == 0 || c.kind.newsType == type
                    || (type == 7 && c.kind == Kind.ARTICLE))), r.getInt("page", 1)).stream().map(c -> newsInfo(c, me)).collect(Collectors.toList()));
        });
        routes.put("relation/fans", (r, me) -> ok("成功", page(fans(r.getInt("user_id", 0)), r.getInt("page", 1)).stream()
                .map(u -> followOrFans(u, me)).collect(Collectors.toList())));
        routes.put("relation/follow", (r, me) -> {
            User u = users.get(r.getInt("user_id", 0));
            return u == null ? fail(404, "用户不存在") : ok("成功", page(u.follows.stream().map(users::get).collect(Collectors.toList()),
                    r.getInt("page", 1)).stream().map(x -> followOrFans(x, me)).collect(Collectors.toList()));
        });
        routes.put("user/related", (r, me) -> loggedIn(me, () -> {
            List<Content> list;
            switch (r.getInt("type", 1)) {
                case 1: list = newest(c -> c.favored.contains(me.id)); break;
                case 2: list = newest(c -> comments.values().stream().anyMatch(x -> x.contentId == c.id && x.userId == me.id)); break;
                case 3: list = newest(c -> c.praised.contains(me.id)); break;
                default:
                    list = me.history.stream().map(contents::get).filter(c -> c != null).collect(Collectors.toList());
                    Collections.reverse(list);
            }
            return ok("成功", page(list, r.getInt("page", 1)).stream().map(c -> newsInfo(c, me)).collect(Collectors.toList()));
        }));
        routes.put("favorite/del", (r, me) -> loggedIn(me, () -> {
            ids(r).forEach(id -> contents.getOrDefault(id, new Content()).favored.remove(me.id));
            return ok("删除成功", null);
        }));
        routes.put("comment/del_mine", (r, me) -> loggedIn(me, () -> {
            List<Integer> ids = ids(r);
            comments.values().removeIf(c -> c.userId == me.id && ids.contains(c.contentId));
            return ok("删除成功", null);
        }));
        routes.put("praise/del", (r, me) -> loggedIn(me, () -> {
            ids(r).forEach(id -> contents.getOrDefault(id, new Content()).praised.remove(me.id));
            return ok("删除成功", null);
        }));
        routes.put("history/del", (r, me) -> loggedIn(me, () -> {
            me.history.removeAll(ids(r));
            return ok("删除成功", null);
        }));
        routes.put("works/index", (r, me) -> loggedIn(me, () -> ok("成功", page(newest(c -> c.userId == me.id),
                r.getInt("page", 1)).stream().map(c -> newsInfo(c, me)).collect(Collectors.toList()))));
        routes.put("works/withdraw", (r, me) -> loggedIn(me, () -> own(me, r, c -> {
            c.status = 4;
            return ok("已撤回", null);
        })));
        routes.put("works/del", (r, me) -> loggedIn(me, () -> own(me, r, c -> {
            contents.remove(c.id);
            return ok("删除成功", null);
        })));
        routes.put("works/del_draft", (r, me) -> loggedIn(me, () -> own(me, r, c -> {
            if (c.status != 3) {
                return fail(400, "只能删除草稿");
            }
            contents.remove(c.id);
            return ok("删除成功", null);
        })));
        routes.put("works/data", (r, me) -> loggedIn(me, () -> ok("成功", m("pv", newest(c -> c.userId == me.id).stream()
                .mapToInt(c -> c.pv).sum(), "fans", fans(me.id).size()))));
        routes.put("message/index", (r, me) -> loggedIn(me, () -> {
            List<Message> mine = messages.stream().filter(x -> x.toUser == me.id).collect(Collectors.toList());
            Collections.reverse(mine);
            return ok("成功", page(mine, r.getInt("page", 1)).stream().map(x -> messageType(x, me)).collect(Collectors.toList()));
        }));
        routes.put("notice/index", (r, me) -> {
            int size = r.getInt("size", PAGE_SIZE);
            int from = Math.min(notices.size(), (Math.max(1, r.getInt("page", 1)) - 1) * size);
            return ok("成功", m("data", notices.subList(from, Math.min(notices.size(), from + size))));
        });
        routes.put("notice/detail", (r, me) -> notices.stream().filter(n -> n.get("id").equals(r.getInt("id", 0))).findFirst()
                .<Object>map(n -> ok("成功", n)).orElse(fail(404, "公告不存在")));

        // Authentication
        routes.put("auth/status", (r, me) -> loggedIn(me, () -> ok("成功", m("infodata", me.selfMediaStatus,
                "info_reason", me.selfMediaReason, "shops", me.merchantStatus, "shops_reason", me.merchantReason,
                "jigou", me.enterpriseStatus, "jigou_reason", me.enterpriseReason))));
        routes.put("auth/self_media_check", (r, me) -> loggedIn(me, () -> ok("成功", m("phone", flag(me.phone),
                "email", flag(me.email), "headimgurl", flag(me.avatar), "nickname", flag(me.nickname), "desc", flag(me.desc),
                "littlenews", newest(c -> c.userId == me.id && c.kind == Kind.MICRO).isEmpty() ? 0 : 1))));
        routes.put("auth/self_media_info", (r, me) -> loggedIn(me, () -> ok("成功", m("id", me.id,
                "truename", form(me.selfMediaForm, "truename", ""), "idnumber", form(me.selfMediaForm, "idnumber", ""),
                "profession_id", Integer.parseInt(form(me.selfMediaForm, "profession_id", "0")),
                "profession_name", form(me.selfMediaForm, "profession_name", ""),
                "idcard_img_front", me.selfMediaForm.getOrDefault("idcard_img_front", List.of()),
                "idcard_img_back", me.selfMediaForm.getOrDefault("idcard_img_back", List.of()),
                "img", me.selfMediaForm.getOrDefault("img", List.of())))));
        routes.put("auth/self_media", (r, me) -> loggedIn(me, () -> {
            if (r.get("truename", "").trim().isEmpty() || r.get("idnumber", "").trim().isEmpty()) {
                return fail(400, "请填写真实姓名和身份证号");
            }
            me.selfMediaForm.clear();
            me.selfMediaForm.putAll(r.fields);
            me.selfMediaStatus = 0;
            return ok("提交成功，等待审核", null);
        }));
        routes.put("shops/info", (r, me) -> loggedIn(me, () -> {
            Map<String, List<String>> f = me.shopForm;
            return ok("成功", m("id", me.id, "bus_name", form(f, "bus_name", ""), "bus_id", Integer.parseInt(form(f, "bus_id", "0")),
                    "business_license", f.getOrDefault("business_license", List.of()), "desc", form(f, "desc", ""),
                    "door_img", f.getOrDefault("door_img", List.of()), "shops_environment", f.getOrDefault("shops_environment", List.of()),
                    "door_number", form(f, "door_number", ""), "latitude", Double.parseDouble(form(f, "latitude", "0")),
                    "licence", f.getOrDefault("licence", List.of()), "longitude", Double.parseDouble(form(f, "longitude", "0")),
                    "name", form(f, "name", ""), "phone", form(f, "phone", ""), "address", form(f, "address", "")));
        }));
        routes.put("shops/save", (r, me) -> loggedIn(me, () -> {
            if (r.get("name", "").trim().isEmpty() || r.get("address", "").trim().isEmpty()) {
                return fail(400, "请填写店铺名称和地址");
            }
            me.shopForm.clear();
            me.shopForm.putAll(r.fields);
            return ok("保存成功", null);
        }));
        routes.put("shops/identity", (r, me) -> loggedIn(me, () -> {
            if (r.get("truename", "").trim().isEmpty() || r.get("idnumber", "").trim().isEmpty()) {
                return fail(400, "请填写真实姓名和身份证号");
            }
            me.identityForm.clear();
            me.identityForm.putAll(r.fields);
            me.merchantStatus = 0;
            return ok("提交成功，等待审核", null);
        }));
        routes.put("industry/index", (r, me) -> ok("成功", industries(10, "文化", "新闻资讯", "摄影", "旅行")));
        routes.put("industry/shops", (r, me) -> ok("成功", industries(20, "餐饮", "面包烘焙", "咖啡茶饮", "小吃")));
        routes.put("protocol/index", (r, me) -> ok("成功", m("id", 1, "name", "认证承诺书", "path", base + "files/protocol.png")));
        routes.put("protocol/save", (r, me) -> loggedIn(me, () -> {
            if (r.get("img", "").trim().isEmpty()) {
                return fail(400, "请上传签好的协议照片");
            }
            me.protocols.put(r.getInt("type", 0), r.get("img", ""));
            return ok("提交成功", null);
        }));

        // Help
        routes.put("problem/index", (r, me) -> ok("成功", problems));
        routes.put("problem/solve", (r, me) -> {
            int id = r.getInt("id", 0);
            if (problems.stream().noneMatch(p -> p.get("id").equals(id))) {
                return fail(404, "问题不存在");
            }
            problemVotes.computeIfAbsent(id, k -> new int[2])[r.getInt("type", 0) == 0 ? 0 : 1]++;
            return ok("感谢反馈", null);
        });
        routes.put("feedback/add", (r, me) -> loggedIn(me, () -> {
            if (r.get("content", "").trim().isEmpty()) {
                return fail(400, "请填写反馈内容");
            }
            feedback.add(m("user_id", me.id, "content", r.get("content"), "phone", r.get("phone", ""),
                    "type", r.get("type", ""), "images", store(r.files)));
            return ok("提交成功", null);
        }));
    }

    /* Search on the news host: /news/<kind> with keyword and page */

    private Object search(String kind, Request r, User me) {
        String keyword = r.get("keyword", "").trim();
        if (!keyword.isEmpty()) {
            searchCounts.merge(keyword, 1, Integer::sum);
        }
        Predicate<Content> ofKind;
        switch (kind) {
            case "article": ofKind = c -> c.kind == Kind.ARTICLE; break;
            case "video": ofKind = c -> c.kind == Kind.VIDEO; break;
            case "smvideo": ofKind = c -> c.kind == Kind.SMVIDEO; break;
            case "imgtext": ofKind = c -> c.kind == Kind.IMGTEXT; break;
            case "littlenews": ofKind = c -> c.kind == Kind.MICRO; break;
            case "all": ofKind = c -> true; break;
            default: return null;
        }
        return ok("成功", page(newest(ofKind.and(c -> c.status == 1 && (c.title.contains(keyword) || c.body.contains(keyword)
                || users.get(c.userId).nickname.contains(keyword)))), r.getInt("page", 1)).stream()
                .map(c -> newsInfo(c, me)).collect(Collectors.toList()));
    }

    /* Replies built from the state */

    private Map<String, Object> userInfo(User u, String token) {
        int status = u.selfMediaStatus == 1 || u.merchantStatus == 1 ? 1 : u.selfMediaStatus == 0 || u.merchantStatus == 0 ? 0 : 4;
        // Both spellings of each key, so the client's UserInfo reads them whichever it uses.
        return m("user_id", u.id, "userId", u.id, "type", u.type, "auth_status", status, "authStatus", status,
                "phone", u.phone, "phoneNumber", u.phone, "token", token, "nickname", u.nickname,
                "headimgurl", u.avatar, "headPortrait", u.avatar, "email", u.email, "desc", u.desc, "personalProfile", u.desc);
    }

    private Map<String, Object> interaction(Content c, User me, Map<String, Object> into) {
        User author = users.get(c.userId);
        into.put("cid", c.id);
        into.put("user_id", c.userId);
        into.put("nickname", author.nickname);
        into.put("headimgurl", author.avatar);
        into.put("comment_num", commentCount(c));
        into.put("num_praise", c.praised.size());
        into.put("is_click", me != null && c.praised.contains(me.id) ? 1 : 0);
        into.put("is_favorite", me != null && c.favored.contains(me.id) ? 1 : 0);
        into.put("is_relation", me != null && me.follows.contains(c.userId) ? 1 : 0);
        return into;
    }

    private Map<String, Object> articleInfo(Content c, User me) {
        return interaction(c, me, m("content", c.body, "create_time", c.time / 1000, "date", date(c.time), "title", c.title,
                "two_img", c.images.size() >= 3 ? c.images : List.of(), "img", c.images.isEmpty() ? List.of() : c.images.subList(0, 1),
                "desc", users.get(c.userId).desc, "sub_title", c.subTitle));
    }

    private Map<String, Object> videoInfo(Content c, User me) {
        Map<String, Object> info = interaction(c, me, m("date", date(c.time), "description", c.body, "time", c.duration,
                "num_transmit", c.transmit, "title", c.title, "url", List.of(base + "files/video/" + c.id + ".mp4"), "img", c.images));
        info.put("num_click", c.praised.size());
        return info;
    }

    private Map<String, Object> microInfo(Content c, User me) {
        Map<String, Object> info = interaction(c, me, m("date", date(c.time), "create_time", c.time / 1000,
                "desc", users.get(c.userId).desc, "title", c.title, "content", c.body.isEmpty() ? c.title : c.body, "num_transmit", c.transmit,
                "num_recommend", 0, "longitude", c.longitude, "latitude", c.latitude, "address", c.address, "type", 0, "img", c.images));
        // The linked shop is the author's own (the app files the shop under the post's author).
        User shop = users.get(c.userId).merchantStatus == 1 ? users.get(c.userId) : null;
        if (shop != null) {
            info.put("type", 1);
            info.put("shop", m("name", form(shop.shopForm, "name", shop.nickname), "phone", form(shop.shopForm, "phone", shop.phone),
                    "address", form(shop.shopForm, "address", ""), "distance", "1.2km",
                    "img", shop.shopForm.getOrDefault("door_img", List.of()), "user_id", shop.id));
        }
        return info;
    }

    private Map<String, Object> newsInfo(Content c, User me) {
        User author = users.get(c.userId);
        int newsType = c.kind == Kind.ARTICLE && c.images.size() >= 3 ? 7 : c.kind.newsType;
        Map<String, Object> data = m("id", c.id, "uid", c.userId, "title", c.title, "description", c.body.replaceAll("<[^>]*>", ""),
                "sub_title", c.subTitle, "content", c.body, "img", c.images, "two_img", c.images.size() >= 3 ? c.images : List.of(),
                "zd_img", c.images.isEmpty() ? List.of() : c.images.subList(0, 1), "img_num", c.images.size(),
                "url", c.kind == Kind.VIDEO || c.kind == Kind.SMVIDEO ? List.of(base + "files/video/" + c.id + ".mp4") : List.of(),
                "time", c.duration);
        return m("cid", c.id, "user_id", c.userId, "user_type", author.type, "desc", author.desc, "headimgurl", author.avatar,
                "nickname", author.nickname, "time", date(c.time), "date", date(c.time), "num_pv", c.pv, "num_click", c.praised.size(),
                "num_transmit", c.transmit, "num_comment", commentCount(c), "num_recommend", 0, "tag", c.pinned ? c.tag : "",
                "status", c.status, "data", m("type", newsType, "data", data), "is_click", me != null && c.praised.contains(me.id) ? 1 : 0,
                "is_relation", me != null && me.follows.contains(c.userId) ? 1 : 0, "address", c.address,
                "longitude", c.longitude, "latitude", c.latitude);
    }

    private Map<String, Object> recommendData(Content c, User me) {
        User author = users.get(c.userId);
        return m("id", c.id, "uid", c.userId, "user_type", author.type, "nickname", author.nickname, "headimgurl", author.avatar,
                "desc", author.desc, "title", c.title, "sub_title", c.subTitle, "content_type", c.kind.contentType,
                "min_video", c.kind == Kind.VIDEO ? 1 : 0, "time", c.duration, "img", c.images,
                "two_img", c.images.size() >= 3 ? c.images : List.of(), "zd_img", c.images.isEmpty() ? List.of() : c.images.subList(0, 1),
                "img_num", c.images.size(), "url", c.kind == Kind.VIDEO || c.kind == Kind.SMVIDEO ? List.of(base + "files/video/" + c.id + ".mp4") : List.of(),
                "num_pv", c.pv, "num_click", c.praised.size(), "num_comment", commentCount(c), "num_transmit", c.transmit,
                "num_recommend", 0, "is_click", me != null && c.praised.contains(me.id) ? 1 : 0,
                "is_relation", me != null && me.follows.contains(c.userId) ? 1 : 0, "tag", c.pinned ? c.tag : "",
                "address", c.address, "longitude", c.longitude, "latitude", c.latitude, "date", date(c.time));
    }

    private Map<String, Object> replyData(Comment c, User me) {
        User author = users.get(c.userId);
        User to = users.get(c.replyTo);
        Map<String, Object> data = m("id", c.id, "pid", c.rootId, "user_id", c.userId, "headimgurl", author.avatar,
                "nickname", author.nickname, "date", date(c.time), "content", c.text, "is_click", me != null && c.praised.contains(me.id) ? 1 : 0,
                "praise", c.praised.size(), "reply", replies(c.id).size());
        if (to != null) {
            data.put("or_id", to.id);
            data.put("uheadimgurl", to.avatar);
            data.put("unickname", to.nickname);
        }
        return data;
    }

    private Map<String, Object> personalData(User u, User me) {
        Message last = messages.stream().filter(x -> x.toUser == u.id).reduce((a, b) -> b).orElse(null);
        int status = u.selfMediaStatus == 1 || u.merchantStatus == 1 ? 1 : u.selfMediaStatus == 0 || u.merchantStatus == 0 ? 0 : 4;
        Map<String, Object> data = m("user_id", u.id, "type", u.type, "status", status, "nickname", u.nickname, "headimgurl", u.avatar,
                "desc", u.desc, "is_relation", me != null && me.follows.contains(u.id) ? 1 : 0, "rela_num", u.follows.size(),
                "fans_num", fans(u.id).size(), "click_num", praisesOf(u.id),
                "articles_num", newest(c -> c.userId == u.id && c.kind == Kind.ARTICLE).size(),
                "little_news_num", newest(c -> c.userId == u.id && c.kind == Kind.MICRO).size(), "letter_num", 0,
                "mess_num", me == u ? (int) messages.stream().filter(x -> x.toUser == u.id).count() : 0);
        if (me == u && last != null) {
            data.put("mess_str", last.text);
            data.put("mess_str_img", last.fromUser == 0 ? base + "files/avatar/0.png" : users.get(last.fromUser).avatar);
        }
        return data;
    }

    private Map<String, Object> followOrFans(User u, User me) {
        return m("id", u.id, "nickname", u.nickname, "headimgurl", u.avatar, "desc", u.desc, "fans", fans(u.id).size(),
                "is_relation", me != null && me.follows.contains(u.id) ? 1 : 0);
    }

    private Map<String, Object> messageType(Message x, User me) {
        User from = users.get(x.fromUser);
        Content c = contents.get(x.contentId);
        Map<String, Object> data = m("id", x.contentId, "content", c == null ? x.text : c.title,
                "img", c == null ? List.of() : c.images, "is_relation", from != null && me.follows.contains(from.id) ? 1 : 0);
        return m("id", x.id, "mess_type", x.type, "content", x.text, "time", date(x.time), "user_id", x.fromUser,
                "nickname", from == null ? "系统通知" : from.nickname, "headimgurl", from == null ? base + "files/avatar/0.png" : from.avatar,
                "content_type", c == null ? "" : c.kind.messageType, "data", data);
    }

    private List<Map<String, Object>> industries(int id, String group, String... names) {
        List<Map<String, Object>> children = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            children.add(m("pid", id, "id", id + i + 1, "name", names[i]));
        }
        return List.of(m("id", id, "name", group, "children", children));
    }

    /* Helpers */

    private Object detail(Request r, java.util.function.Function<Content, Object> build) {
        Content c = contents.get(r.getInt("id", 0));
        return c == null ? fail(404, "内容不存在") : ok("成功", build.apply(c));
    }

    private Object loggedIn(User me, java.util.function.Supplier<Object> action) {
        return me == null ? fail(401, "请先登录") : action.get();
    }

    private Object own(User me, Request r, java.util.function.Function<Content, Object> action) {
        Content c = contents.get(r.getInt("id", 0));
        return c == null || c.userId != me.id ? fail(403, "只能操作自己的作品") : action.apply(c);
    }

    private Object toggle(Set<Integer> set, int userId, int type, String on, String off) {
        if (type == 1) {
            set.add(userId);
            return ok(on, null);
        }
        set.remove(userId);
        return ok(off, null);
    }

    private Object cancel(User me, String reason) {
        cancelReasons.add(reason);
        users.remove(me.id);
        tokens.values().removeIf(id -> id == me.id);
        users.values().forEach(u -> u.follows.remove(me.id));
        return ok("账号已注销", null);
    }

    private Object storeUploads(Request r) {
        return r.files.isEmpty() ? fail(400, "请选择图片") : ok("上传成功", store(r.files));
    }

    private List<String> store(List<Upload> files) {
        List<String> urls = new ArrayList<>();
        for (Upload file : files) {
            String name = "upload/" + (++nextId) + "-" + file.filename.replaceAll("[^A-Za-z0-9._-]", "_");
            String lower = file.filename.toLowerCase();
            String type = lower.endsWith(".png") ? "image/png" : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg"
                    : lower.endsWith(".gif") ? "image/gif" : lower.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
            uploads.put(name, new FileReply(type, file.bytes));
            urls.add(base + "files/" + name);
        }
        return urls;
    }

    private List<Integer> ids(Request r) {
        return r.list("ids").stream().map(Integer::parseInt).collect(Collectors.toList());
    }

    private List<Content> newest(Predicate<Content> filter) {
        return contents.values().stream().filter(filter).sorted(Comparator.comparingLong((Content c) -> c.time).reversed())
                .collect(Collectors.toList());
    }

    private static <T> List<T> page(List<T> list, int page) {
        int from = Math.min(list.size(), (Math.max(1, page) - 1) * PAGE_SIZE);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE_SIZE)));
    }

    private List<Comment> replies(int rootId) {
        return comments.values().stream().filter(c -> c.rootId == rootId).collect(Collectors.toList());
    }

    private int commentCount(Content c) {
        return (int) comments.values().stream().filter(x -> x.contentId == c.id).count();
    }

    private List<User> fans(int userId) {
        return users.values().stream().filter(u -> u.follows.contains(userId)).collect(Collectors.toList());
    }

    private int praisesOf(int userId) {
        return contents.values().stream().filter(c -> c.userId == userId).mapToInt(c -> c.praised.size()).sum();
    }

    private List<String> albumImages(User shop) {
        List<String> all = new ArrayList<>();
        for (String key : Arrays.asList("door_img", "shops_environment", "business_license", "licence")) {
            all.addAll(shop.shopForm.getOrDefault(key, List.of()));
        }
        return all;
    }

    private static String form(Map<String, List<String>> form, String key, String fallback) {
        List<String> values = form.get(key);
        return values == null || values.isEmpty() ? fallback : values.get(0);
    }

    private static int flag(String value) {
        return value == null || value.isEmpty() ? 0 : 1;
    }

    private User byPhone(String phone) {
        return phone.isEmpty() ? null : users.values().stream().filter(u -> phone.equals(u.phone)).findFirst().orElse(null);
    }

    synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    private boolean codeMatches(String phone, String code) {
        return code != null && code.equals(smsCodes.get(phone)) && smsCodes.remove(phone) != null;
    }

    private String newToken(User u) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, u.id);
        return token;
    }

    private static String date(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /* Files: generated pictures and APK, uploads and share pages */

    synchronized FileReply file(String path) {
        if (path.startsWith("/share/")) {
            Content c = contents.get(parseInt(path.substring(7)));
            return c == null ? null : new FileReply("text/html", ("<html><head><meta charset=\"utf-8\"><title>" + c.title
                    + "</title></head><body><h1>" + c.title + "</h1>" + c.body + "</body></html>").getBytes(StandardCharsets.UTF_8));
        }
        String name = path.substring("/files/".length());
        if (uploads.containsKey(name)) {
            return uploads.get(name);
        }
        if (name.equals("advert.png")) {
            return new FileReply("image/png", png(720, 1280, 0xF2A541));
        }
        if (name.equals("protocol.png")) {
            return new FileReply("image/png", png(600, 800, 0xFFFFFF));
        }
        if (name.matches("(avatar|pic)/[A-Za-z0-9_-]+\\.png")) {
            boolean avatar = name.startsWith("avatar/");
            return new FileReply("image/png", png(avatar ? 96 : 640, avatar ? 96 : 360, name.hashCode() & 0xFFFFFF));
        }
        if (name.equals("solnevex.apk")) {
            return new FileReply("application/vnd.android.package-archive", apk());
        }
        return null;
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * A one-colour PNG: 8-bit RGB, every row unfiltered.
     */
    static byte[] png(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
                byte[] row = new byte[1 + width * 3];
                for (int x = 0; x < width; x++) {
                    row[1 + x * 3] = (byte) (rgb >> 16);
                    row[2 + x * 3] = (byte) (rgb >> 8);
                    row[3 + x * 3] = (byte) rgb;
                }
                for (int y = 0; y < height; y++) {
                    deflater.write(row);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(png, "IHDR", new byte[]{(byte) (width >> 24), (byte) (width >> 16), (byte) (width >> 8), (byte) width,
                    (byte) (height >> 24), (byte) (height >> 16), (byte) (height >> 8), (byte) height, 8, 2, 0, 0, 0});
            chunk(png, "IDAT", pixels.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[]{(byte) (data.length >> 24), (byte) (data.length >> 16), (byte) (data.length >> 8), (byte) data.length});
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        long value = crc.getValue();
        out.write(new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value});
    }

    /**
     * A small zip laid out like an APK (a manifest entry), for the update download.
     */
    private static byte[] apk() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                // A real Android package holds its manifest as compiled binary XML and must be
                // signed. This archive has a plain-text manifest and no signature, so the package
                // installer cannot install it; it only gives the update download a file of the
                // right content type.
                zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                zip.write("<manifest package=\"com.solnevex\" android:versionName=\"1.0.1\"/>".getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
