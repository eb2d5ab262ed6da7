// Stands in for the app's backend at api_base_url: the endpoints, over the data file and the in-memory state.
package com.obvotro.reader.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Runs an in-memory imitation of the reading app's backend over the books, categories, prices and
 * tasks read by loadData from the data file. The constructor derives each book's category names
 * and times, seeds the comments, then fills routes with one handler per path. dispatch looks a
 * request's path up in routes, falls back to a few path patterns (swipe-card pages, wish-list
 * adds, generated PNGs, web pages), and gives null for any other path. The handlers share mutable
 * state: users reachable by login key, id and token, comments, orders, view and search counters,
 * and cached images. None of it is written anywhere, so all of it is lost when the process ends.
 * Checks such as loggedIn and existingBook throw Refusal, which dispatch turns into that refusal's
 * error answer.
 */
final class Backend {

    // ---------------------------------------------------------------- data file

    static final class Data {
        Map<String, Integer> newUser;
        List<JsonObject> categories;
        List<Book> books;
        List<Plate> plates;
        Map<String, String> ranks;
        List<Banner> banners;
        List<String> hotWords;
        List<JsonObject> notices;
        List<JsonObject> rechargePrices;
        List<BatchOption> batchOptions;
        List<JsonObject> vipPrices;
        List<JsonObject> vipIcons;
        List<VipSection> vipPage;
        JsonObject vipDisplay;
        List<String> vipFreeBooks;
        int[] weekRewards;
        List<String> signInRules;
        List<Task> tasks;
        List<Task> vipTasks;
        RechargeActivity rechargeActivity;
        List<SeedComment> comments;
    }

    static final class Book {
        String id, name, author, created, updated, keywords, desc;
        int gender, sub, status, chase, click, free, price, chargeType;
        double score;
        List<Chapter> chapters;
        transient int cat;
        transient String catName, subName;
        transient long createdMs, updatedMs;

        String chapterId(int i) {
            return id + String.format(Locale.ROOT, "%03d", i + 1);
        }

        boolean isVip(int i) {
            return i >= free && price > 0;
        }

        boolean isFree() {
            return price == 0 || free >= chapters.size();
        }

        String text(int i) {
            return String.join("<br><br>", chapters.get(i).p);
        }

        int words() {
            int n = 0;
            for (Chapter c : chapters) {
                for (String s : c.p) {
                    n += s.length();
                }
            }
            return n;
        }
    }

    static final class Chapter {
        String t;
        List<String> p;
    }

    static final class Plate {
        int showType, viewType;
        String plateName, plateType, rule;
    }

    static final class Banner {
        int type, gender;
        String book, page, novelName;
    }

    static final class BatchOption {
        int mutiCode, discount;
        String mutiType, discountDesc;
    }

    static final class VipSection {
        String mes, rule;
    }

    static final class Task {
        String section, taskId, taskCode, taskDesc, taskName, kind;
        int goal, reward;
    }

    static final class RechargeActivity {
        int activityType, hours;
        String rules;
        List<JsonObject> prices;
    }

    static final class SeedComment {
        String book, user, content;
        int daysAgo, likes;
    }

    /**
     * The file {@code stubs/server/data/server.json} under the working directory (the project root), else under
     * the project root found from target/test-classes; the system property stub.server.data overrides the path.
     */
    static Data loadData() throws IOException {
        java.nio.file.Path path = Paths.get(System.getProperty("stub.server.data", "stubs/server/data/server.json"));
        if (!Files.exists(path) && !path.isAbsolute()) {
            try {
                java.nio.file.Path classes = Paths.get(Backend.class.getProtectionDomain().getCodeSource().getLocation().toURI());
                java.nio.file.Path root = classes.getParent() == null ? null : classes.getParent().getParent();
                if (root != null && Files.exists(root.resolve(path))) {
                    path = root.resolve(path);
                }
            } catch (java.net.URISyntaxException | RuntimeException ignored) {
                // keep the relative path; reading it reports the missing file
            }
        }
        return new Gson().fromJson(new String(Files.readAllBytes(path), StandardCharsets.UTF_8), Data.class);
    }

    // ---------------------------------------------------------------- state

    static final class User {
        String id, nickName, gender = "1", birthday = "", phone = "", sign = "", headPicUrl;
        int blance, gift, energy, level, avatarVersion;
        boolean nickSet, firstOpenReported, activityPaid;
        Long fifteenStart, activityStart;
        final LinkedHashMap<String, Long> shelf = new LinkedHashMap<>();
        final LinkedHashMap<String, String[]> reads = new LinkedHashMap<>(); // bookId -> {chapterId, millis}
        LocalDate readDay;
        final Set<String> readToday = new HashSet<>();
        final Set<String> bought = new HashSet<>();
        final List<Map<String, Object>> consumption = new ArrayList<>();
        final List<Map<String, Object>> recharges = new ArrayList<>();
        final TreeSet<LocalDate> signed = new TreeSet<>();
        LocalDate suppDay;
        int suppCount;
        final Set<String> received = new HashSet<>();
        final LinkedHashSet<String> cart = new LinkedHashSet<>();
        final List<Map<String, Object>> helpers = new ArrayList<>();
    }

    static final class Comment {
        int id, likeNum, reports;
        String bookId, userName, headPic, content, parentId;
        long createDate;
        final Set<String> likedBy = new HashSet<>();
    }

    static final class Order {
        String id, userId, method;
        int price, coins, gift;
        boolean activity, paid;
    }

    /** Marks the text of a web page served to the app's web view. */
    static final class Html {
        final String text;

        Html(String text) {
            this.text = text;
        }
    }

    private static final String OK = "success";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String WEEK = "一二三四五六日";

    private final Data data;
    private final Map<String, Book> books = new LinkedHashMap<>();
    private final Map<Integer, String> categoryNames = new HashMap<>();
    private final Map<Integer, Integer> subParent = new HashMap<>();
    final Map<String, String> sms = new HashMap<>();
    private final Map<String, User> usersByKey = new HashMap<>();
    private final Map<String, User> usersById = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final List<Comment> comments = new ArrayList<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    String lastOrderId;
    private final Map<String, Integer> searchHits = new HashMap<>();
    private final Map<String, Integer> largessNext = new HashMap<>();
    private final Map<String, Integer> views = new HashMap<>();
    private final Map<String, Integer> searchTexts = new LinkedHashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 10001, nextCommentId = 1, nextOrder = 1;

    private final Map<String, Function<StubServer.Req, Object>> routes = new HashMap<>();

    Backend(Data data) {
        this.data = data;
        for (JsonObject group : data.categories) {
            for (var sub : group.getAsJsonArray("subSort")) {
                JsonObject s = sub.getAsJsonObject();
                int catId = s.get("categoryId").getAsInt();
                categoryNames.put(catId, s.get("categoryName").getAsString());
                for (var sec : s.getAsJsonArray("secSort")) {
                    JsonObject c = sec.getAsJsonObject();
                    categoryNames.put(c.get("secCategoryId").getAsInt(), c.get("secCategoryName").getAsString());
                    subParent.put(c.get("secCategoryId").getAsInt(), catId);
                }
            }
        }
        for (Book b : data.books) {
            b.cat = subParent.getOrDefault(b.sub, 0);
            b.catName = categoryNames.getOrDefault(b.cat, "");
            b.subName = categoryNames.getOrDefault(b.sub, "");
            b.createdMs = millis(b.created);
            b.updatedMs = millis(b.updated);
            books.put(b.id, b);
        }
        long now = System.currentTimeMillis();
        for (SeedComment s : data.comments) {
            Comment c = new Comment();
            c.id = nextCommentId++;
            c.bookId = s.book;
            c.userName = s.user;
            c.content = s.content;
            c.likeNum = s.likes;
            c.createDate = now - s.daysAgo * 86_400_000L;
            comments.add(c);
        }
        routeBooks();
        routePay();
        routeUser();
        routeShelfAndRecords();
        routeStore();
        routeSignIn();
        routeTinder();
        routeVip();
        routeActivity();
    }

    /** The answer to one request: a Map/bean (JSON), byte[] (PNG), Html, or null (no such path). */
    Object dispatch(StubServer.Req r) {
        try {
            return route(r);
        } catch (Refusal refusal) {
            return refusal.answer;
        }
    }

    private Object route(StubServer.Req r) {
        Function<StubServer.Req, Object> h = routes.get(r.path);
        if (h != null) {
            return h.apply(r);
        }
        String[] seg = r.path.split("/");
        if (seg.length == 3 && r.path.startsWith("book/findSlide/")) {
            return findSlide(r, parseInt(seg[2], 1));
        }
        if (seg.length == 3 && r.path.startsWith("shoppingCart/shop/")) {
            return addToCart(r, seg[2]);
        }
        if (seg.length == 2 && (seg[0].equals("cover") || seg[0].equals("avatar")) && seg[1].endsWith(".png")) {
            return png(seg[0] + "/" + seg[1]);
        }
        if (seg.length >= 2 && seg[0].equals("web")) {
            return web(r, seg);
        }
        return null;
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    static Map<String, Object> ok(Object data) {
        return m("code", 0, "msg", OK, "data", data);
    }

    static Map<String, Object> okMsg(String msg, Object data) {
        return m("code", 0, "msg", msg, "data", data);
    }

    static Map<String, Object> err(int code, String msg) {
        return m("code", code, "msg", msg);
    }

    static final Map<String, Object> NO_LOGIN = err(401, "登录已失效，请重新登录");
    static final Map<String, Object> NO_BOOK = err(404, "书籍不存在");

    private static long millis(String time) {
        return LocalDateTime.parse(time, TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static String time(long ms) {
        return TIME.format(LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(ms), ZoneId.systemDefault()));
    }

    private static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        if (size <= 0 || page < 0) {
            return new ArrayList<>();
        }
        int from = Math.min(all.size(), page * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static int pages(int count, int size) {
        return size <= 0 ? 0 : (count + size - 1) / size;
    }

    /** A refused request: the error answer it gets, thrown from a check deep in a handler. */
    private static class Refusal extends RuntimeException {
        final Object answer;

        Refusal(Object answer) {
            super(null, null, false, false);
            this.answer = answer;
        }
    }

    /** The caller's user; without a valid token the request is refused with NO_LOGIN. */
    private User loggedIn(StubServer.Req r) {
        User u = user(r);
        if (u == null) {
            throw new Refusal(NO_LOGIN);
        }
        return u;
    }

    /** The book of that id; an unknown one refuses the request with NO_BOOK. */
    private Book existingBook(String id) {
        Book b = book(id);
        if (b == null) {
            throw new Refusal(NO_BOOK);
        }
        return b;
    }

    private User user(StubServer.Req r) {
        String t = r.token();
        return t == null ? null : tokens.get(t);
    }

    /** A book by id; ids from some lists carry a "yw" suffix, and shelf ids an "_0"/"_1" free mark. */
    private Book book(String id) {
        if (id == null) {
            return null;
        }
        id = id.trim();
        int us = id.indexOf('_');
        if (us > 0) {
            id = id.substring(0, us);
        }
        return books.get(id.endsWith("yw") ? id.substring(0, id.length() - 2) : id);
    }

    private int chapterIndex(Book b, String chapterId) {
        for (int i = 0; i < b.chapters.size(); i++) {
            if (b.chapterId(i).equals(chapterId)) {
                return i;
            }
        }
        return -1;
    }

    private String cover(StubServer.Req r, Book b) {
        return r.base + "cover/" + b.id + ".png";
    }

    private String join(Book b) {
        return b.status == 3 ? "完结" : "连载";
    }

    private int shelfCount(Book b) {
        int n = 0;
        for (User u : usersById.values()) {
            if (u.shelf.containsKey(b.id)) {
                n++;
            }
        }
        return n;
    }

    private int chase(Book b) {
        return b.chase + shelfCount(b);
    }

    private int clicks(Book b) {
        return b.click + views.getOrDefault(b.id, 0);
    }

    /** Books of a gender ("1" boys, "2" girls; anything else: all), ordered by one of the data file's rules. */
    private List<Book> list(String rule, String gender) {
        List<Book> out = new ArrayList<>();
        for (Book b : books.values()) {
            if (("1".equals(gender) || "2".equals(gender)) && b.gender != Integer.parseInt(gender)) {
                continue;
            }
            if ("free".equals(rule) && !b.isFree() || "vip".equals(rule) && b.isFree()
                    || "serial".equals(rule) && b.status == 3 || "finished".equals(rule) && b.status != 3) {
                continue;
            }
            out.add(b);
        }
        Comparator<Book> order;
        switch (rule == null ? "" : rule) {
            case "search":
                order = Comparator.comparingInt((Book b) -> searchHits.getOrDefault(b.id, 0)).thenComparingInt(this::clicks);
                break;
            case "click":
                order = Comparator.comparingInt(this::clicks);
                break;
            case "chase":
            case "vip":
            case "free":
                order = Comparator.comparingInt(this::chase);
                break;
            case "shelf":
                order = Comparator.comparingInt((Book b) -> shelfCount(b)).thenComparingInt(b -> b.chase);
                break;
            case "serial":
            case "finished":
                order = Comparator.comparingLong(b -> b.updatedMs);
                break;
            case "created":
                order = Comparator.comparingLong(b -> b.createdMs);
                break;
            default:
                order = Comparator.comparingDouble(b -> b.score);
        }
        out.sort(order.reversed());
        return out;
    }

    /** Price in coins of the chapters of a book that this user has not bought. */
    private int unboughtPrice(Book b, User u) {
        int sum = 0;
        for (int i = 0; i < b.chapters.size(); i++) {
            if (b.isVip(i) && (u == null || !u.bought.contains(b.chapterId(i)))) {
                sum += b.price;
            }
        }
        return b.chargeType == 2 ? (sum > 0 ? b.price : 0) : sum;
    }

    private int fullPrice(Book b) {
        return b.chargeType == 2 ? b.price : unboughtPrice(b, null);
    }

    static byte[] md5(String s) {
        try {
            return MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5Hex(String s) {
        StringBuilder sb = new StringBuilder();
        for (byte x : md5(s)) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /** GUIDE's chapter text protocol: Base64(AES/CBC/PKCS5Padding(UTF-8 text)), key MD5(bookId), IV MD5(chapterId). */
    static String encrypt(String text, String bookId, String chapterId) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(md5(bookId), "AES"), new IvParameterSpec(md5(chapterId)));
            return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One small solid-colour PNG per name, its colour taken from the name. */
    private byte[] png(String name) {
        return images.computeIfAbsent(name, n -> {
            int h = n.hashCode();
            int rgb = 0x404040 | (h & 0xbfbfbf);
            BufferedImage img = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 80; y++) {
                for (int x = 0; x < 60; x++) {
                    img.setRGB(x, y, rgb);
                }
            }
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(img, "png", out);
                return out.toByteArray();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    private Object web(StubServer.Req r, String[] seg) {
        String title;
        if (seg.length == 3 && seg[1].equals("book") && book(seg[2]) != null) {
            Book b = book(seg[2]);
            title = b.name + " - " + b.author + "<p>" + b.desc + "</p>";
        } else {
            title = data.banners.stream().filter(b -> seg[seg.length - 1].equals(b.page)).map(b -> b.novelName)
                    .findFirst().orElse(null);
            if (title == null) {
                return null;
            }
        }
        return new Html("<html><head><meta charset=\"utf-8\"></head><body><h3>" + title + "</h3></body></html>");
    }

    // ---------------------------------------------------------------- books, chapters, comments

    private Map<String, Object> detail(StubServer.Req r, Book b) {
        int last = b.chapters.size() - 1;
        return m("id", b.id, "novelName", b.name, "authorName", b.author, "authorId", "a" + b.id,
                "coverUrl", cover(r, b), "novelPic", cover(r, b), "novelDescription", b.desc,
                "shareUrl", r.base + "web/book/" + b.id, "updateTime", b.updatedMs, "createTime", b.createdMs,
                "chapterNum", b.chapters.size(), "serialStatus", b.status, "totalWord", b.words(),
                "categoryId", String.valueOf(b.sub), "categoryName", b.subName,
                "parentCategoryId", String.valueOf(b.cat), "parentCategoryName", b.catName, "keywords", b.keywords,
                "updateChapterName", b.chapters.get(last).t, "updateChapterId", b.chapterId(last),
                "firstChapterId", b.chapterId(0), "totalClick", clicks(b), "totalFavorite", chase(b),
                "bookPursuitVolume", chase(b), "sectionPrice", b.price, "novelCoinPrice", fullPrice(b),
                "freeType", b.isFree() ? 1 : 0, "novelChannel", String.valueOf(b.gender), "novelStatus", b.status);
    }

    private Map<String, Object> listItem(StubServer.Req r, Book b) {
        return m("id", b.id, "novelName", b.name, "authorName", b.author, "coverUrl", cover(r, b),
                "content", b.desc, "parentCategoryName", b.catName, "categoryName", b.subName, "join", join(b),
                "bookPursuitVolume", chase(b));
    }

    private Map<String, Object> plateItem(StubServer.Req r, Book b) {
        return m("novelId", b.id, "novelName", b.name, "novelCover", cover(r, b), "showPic", cover(r, b),
                "novelAuthor", b.author, "originalPrice", fullPrice(b) * 100, "novelSummary", b.desc,
                "novelCategoryName", b.subName, "novelScore", b.score, "novelChaseNum", chase(b),
                "novelWords", b.words(), "novelClickNum", clicks(b));
    }

    private Map<String, Object> content(StubServer.Req r, User u, Book b, int i, String bookIdAsSent) {
        String chapterId = b.chapterId(i);
        boolean vip = b.isVip(i);
        boolean paid = vip && u != null && u.bought.contains(chapterId);
        // A locked chapter goes out with its first paragraph only, behind the pay panel.
        String text = vip && !paid ? b.chapters.get(i).p.get(0) : b.text(i);
        return m("bookId", b.id, "chapterId", chapterId, "chapterName", b.chapters.get(i).t,
                "content", encrypt(text, bookIdAsSent, chapterId), "isVip", vip ? "1" : "0", "isPay", paid ? "1" : "0",
                "chargeType", b.chargeType, "price", b.chargeType == 2 ? unboughtPrice(b, u) : (vip ? b.price : 0),
                "chapterIndex", i, "chapterSum", b.chapters.size());
    }

    private Map<String, Object> commentBean(StubServer.Req r, Comment c, User u) {
        Map<String, Object> out = m("id", c.id, "isLike", u != null && c.likedBy.contains(u.id) ? 1 : 0,
                "likeNum", c.likeNum, "userName", c.userName,
                "headPic", c.headPic != null ? c.headPic : r.base + "avatar/reader-" + c.id + ".png", "createDate", c.createDate,
                "content", c.content, "bookReviewCommentId", c.parentId, "novelId", c.bookId);
        if (c.parentId != null) {
            comments.stream().filter(p -> String.valueOf(p.id).equals(c.parentId)).findFirst().ifPresent(p ->
                    out.put("reviewComment", m("id", p.id, "userName", p.userName, "content", p.content)));
        }
        return out;
    }

    private Comment comment(String id) {
        return comments.stream().filter(c -> String.valueOf(c.id).equals(id)).findFirst().orElse(null);
    }

    private void routeBooks() {
        routes.put("book/view", r -> {
            Book b = existingBook(r.p("bookId"));
            views.merge(b.id, 1, Integer::sum);
            return ok(m("data", detail(r, b)));
        });
        routes.put("book/catalogList", r -> {
            Book b = book(r.p("bookId"));
            User u = user(r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; b != null && i < b.chapters.size(); i++) {
                boolean vip = b.isVip(i);
                list.add(m("chapterId", b.chapterId(i), "chapterName", b.chapters.get(i).t, "isVip", vip ? "1" : "0",
                        "isPay", vip && u != null && u.bought.contains(b.chapterId(i)) ? "1" : "0",
                        "bookId", b.id, "bookName", b.name, "chapterIndex", i, "chapterSum", b.chapters.size()));
            }
            return m("data", m("data", list));
        });
        Function<StubServer.Req, Object> reading = r -> {
            Book b = existingBook(r.p("bookId"));
            int i = chapterIndex(b, r.p("chapterId"));
            if (i < 0) {
                return err(404, "章节不存在");
            }
            return ok(content(r, user(r), b, i, r.p("bookId")));
        };
        routes.put("book/reading", reading);
        routes.put("book/content", reading);
        routes.put("book/typelist", r -> {
            String rule = data.ranks.get(r.p("typeId"));
            if (rule == null) {
                return err(404, "榜单不存在");
            }
            return ok(m("data", page(list(rule, null), r.i("page", 0), 10).stream()
                    .map(b -> listItem(r, b)).collect(Collectors.toList())));
        });
        routes.put("book/reviewComment", r -> {
            Book b = existingBook(r.p("novelId"));
            User u = user(r);
            Comparator<Comment> order = "likeNum".equals(r.p("order"))
                    ? Comparator.comparingInt((Comment c) -> c.likeNum).thenComparingLong(c -> c.createDate)
                    : Comparator.comparingLong((Comment c) -> c.createDate).thenComparingInt(c -> c.id);
            List<Comment> list = comments.stream().filter(c -> c.bookId.equals(b.id)).sorted(order.reversed())
                    .collect(Collectors.toList());
            return ok(page(list, r.i("page", 0), r.i("size", 10)).stream().map(c -> commentBean(r, c, u))
                    .collect(Collectors.toList()));
        });
        routes.put("book/addReviewComment", r -> {
            User u = loggedIn(r);
            Book b = existingBook(r.p("novelId"));
            String text = r.p("content");
            if (text == null || text.trim().isEmpty()) {
                return err(1, "评论内容不能为空");
            }
            String parent = r.p("bookReviewCommentId");
            if (parent != null && !parent.isEmpty() && comment(parent) == null) {
                return err(404, "评论不存在");
            }
            Comment c = new Comment();
            c.id = nextCommentId++;
            c.bookId = b.id;
            c.userName = u.nickName;
            c.headPic = u.headPicUrl;
            c.content = text.trim();
            c.parentId = parent == null || parent.isEmpty() ? null : parent;
            c.createDate = System.currentTimeMillis();
            comments.add(c);
            return okMsg("评论成功", commentBean(r, c, u));
        });
        routes.put("book/likeComment", r -> {
            User u = loggedIn(r);
            Comment c = comment(r.p("commentId"));
            if (c == null) {
                return err(404, "评论不存在");
            }
            if (r.i("status", 0) == 2) {
                if (c.likedBy.remove(u.id)) {
                    c.likeNum--;
                }
                return okMsg("已取消点赞", String.valueOf(c.likeNum));
            }
            if (!c.likedBy.add(u.id)) {
                return err(1, "您已经点过赞了");
            }
            c.likeNum++;
            return okMsg("点赞成功", String.valueOf(c.likeNum));
        });
        routes.put("book/report", r -> {
            if (user(r) == null) {
                return NO_LOGIN;
            }
            Comment c = comment(r.p("beId"));
            if (c == null) {
                return err(404, "举报的内容不存在");
            }
            c.reports++;
            return okMsg("举报成功，我们会尽快处理", null);
        });
    }

    // ---------------------------------------------------------------- pay

    /** Takes the price: energy first (single chapters only, at most 15), then gift coupons, then coins. */
    private Map<String, Object> charge(User u, Book b, List<Integer> chapters, int price, boolean energy, String path) {
        int e = energy ? Math.min(Math.min(u.energy, 15), price) : 0;
        int rest = price - e;
        if (u.gift + u.blance < rest) {
            return err(402, "余额不足，请先充值");
        }
        int v = Math.min(u.gift, rest);
        int c = rest - v;
        u.energy -= e;
        u.gift -= v;
        u.blance -= c;
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i : chapters) {
            u.bought.add(b.chapterId(i));
            items.add(m("bookName", b.name, "chapterName", b.chapters.get(i).t));
        }
        u.consumption.add(0, m("bookName", b.name, "consumeTimeMills", System.currentTimeMillis() / 1000,
                "totalPrice", price, "voucherUse", v, "currencyUse", c, "energyUse", e, "consumePath", path,
                "orderId", nextOrder++, "consumptionItems", items));
        return okMsg("购买成功", m("currency", u.blance, "voucher", u.gift, "energy", u.energy));
    }

    /** The first n VIP chapters from index start on that the user has not bought. */
    private List<Integer> unbought(Book b, User u, int start, int n) {
        List<Integer> out = new ArrayList<>();
        for (int i = Math.max(0, start); i < b.chapters.size() && out.size() < n; i++) {
            if (b.isVip(i) && (u == null || !u.bought.contains(b.chapterId(i)))) {
                out.add(i);
            }
        }
        return out;
    }

    private Object buyChapters(StubServer.Req r, boolean batch) {
        User u = loggedIn(r);
        Book b = existingBook(r.p("bookId"));
        int start = chapterIndex(b, r.p("chapterId"));
        if (start < 0) {
            return err(404, "章节不存在");
        }
        if (b.chargeType == 2) {
            return err(1, "本书仅支持全本购买");
        }
        if (!batch) {
            if (!b.isVip(start) || u.bought.contains(b.chapterId(start))) {
                return okMsg("章节已解锁", m("currency", u.blance, "voucher", u.gift, "energy", u.energy));
            }
            return charge(u, b, List.of(start), b.price, true, "单章购买");
        }
        int n = Math.max(1, r.i("payType", 1));
        int discount = data.batchOptions.stream().filter(o -> o.mutiCode == n).map(o -> o.discount)
                .findFirst().orElse(100);
        List<Integer> chapters = unbought(b, u, start, n);
        if (chapters.isEmpty()) {
            return err(1, "没有需要购买的章节");
        }
        return charge(u, b, chapters, chapters.size() * b.price * discount / 100, false, "批量购买");
    }

    private String newOrder(User u, int price, String method, boolean activity) {
        Order o = new Order();
        o.id = "R" + System.currentTimeMillis() + String.format(Locale.ROOT, "%03d", nextOrder++ % 1000);
        o.userId = u.id;
        o.price = price;
        o.method = method;
        o.activity = activity;
        o.coins = price * 100;
        if (activity) {
            for (JsonObject p : data.rechargeActivity.prices) {
                if (p.get("price").getAsInt() == price) {
                    o.coins = p.get("activityPrice").getAsInt() * 100;
                }
            }
        } else {
            for (JsonObject p : data.rechargePrices) {
                if (p.get("cnyPrice").getAsInt() == price) {
                    o.coins = p.get("bookBean").getAsInt();
                    o.gift = p.get("giftBean").getAsInt();
                }
            }
        }
        orders.put(o.id, o);
        lastOrderId = o.id;
        return o.id;
    }

    boolean payOrder(String orderId) {
        Order o = orders.get(orderId);
        User u = o == null ? null : usersById.get(o.userId);
        if (u == null || o.paid) {
            return false;
        }
        o.paid = true;
        u.blance += o.coins;
        u.gift += o.gift;
        if (o.activity) {
            u.activityPaid = true;
        }
        u.recharges.add(0, m("bookCoin", String.valueOf(o.coins), "giftCoin", String.valueOf(o.gift),
                "rechargeAmount", (double) o.price, "rechargeTime", System.currentTimeMillis(), "payMethod", o.method,
                "orderId", o.id));
        return true;
    }

    private Object wxPay(StubServer.Req r, boolean activity) {
        User u = loggedIn(r);
        int price = r.i("price", 0);
        if (price <= 0) {
            return err(1, "充值金额不正确");
        }
        // No payment takes place here: the order is only recorded unpaid, and its coins and gift
        // coupons reach the user only when payOrder is called with its id.
        String id = newOrder(u, price, "wx", activity);
        String nonce = md5Hex(id + "nonce").substring(0, 16);
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        return ok(m("appid", "wx0000000000000000", "mch_id", "1000000000", "partnerid", "1000000000",
                "prepay_id", id, "nonce_str", nonce, "timestamp", ts, "package", "Sign=WXPay",
                "sign", md5Hex(id + nonce + ts).toUpperCase(Locale.ROOT)));
    }

    private Object aliPay(StubServer.Req r, boolean activity) {
        User u = user(r);
        int price = r.i("price", 0);
        if (u == null || price <= 0) {
            return m("url", null, "code", u == null ? 401 : 1, "msg", u == null ? "登录已失效，请重新登录" : "充值金额不正确");
        }
        String id = newOrder(u, price, "ali", activity);
        String order = "app_id=0000000000000000&out_trade_no=" + id + "&total_amount=" + price + ".00&subject=热币充值";
        return m("url", order + "&sign=" + md5Hex(order));
    }

    private void routePay() {
        routes.put("pay/chapter/buy", r -> buyChapters(r, false));
        routes.put("pay/multichapter/buy", r -> buyChapters(r, true));
        routes.put("pay/activity/buy", r -> buyChapters(r, true));
        routes.put("pay/purchase/full", r -> {
            User u = loggedIn(r);
            Book b = existingBook(r.p("bookId"));
            List<Integer> chapters = unbought(b, u, 0, Integer.MAX_VALUE);
            if (chapters.isEmpty()) {
                return okMsg("本书已全部解锁", m("currency", u.blance, "voucher", u.gift, "energy", u.energy));
            }
            return charge(u, b, chapters, unboughtPrice(b, u), false, "全本购买");
        });
        routes.put("book/mutilconfig", r -> {
            Book b = existingBook(r.p("bookId"));
            User u = user(r);
            int start = Math.max(0, chapterIndex(b, r.p("chapterId")));
            List<Map<String, Object>> out = new ArrayList<>();
            for (BatchOption o : data.batchOptions) {
                List<Integer> ch = unbought(b, u, start, o.mutiCode);
                int original = ch.size() * b.price;
                out.add(m("mutiCode", o.mutiCode, "mutiType", o.mutiType, "discount", o.discount,
                        "discountDesc", o.discountDesc, "originalPrice", original, "payPrice", original * o.discount / 100,
                        "isEnabled", b.chargeType != 2 && ch.size() == o.mutiCode ? "1" : "0"));
            }
            return ok(out);
        });
        routes.put("pay/rechargePrice", r -> {
            User u = user(r);
            boolean first = u == null || u.recharges.isEmpty();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : data.rechargePrices) {
                JsonObject c = p.deepCopy();
                c.addProperty("superscript", first ? p.get("superscript").getAsInt() : 0);
                out.add(c);
            }
            return ok(out);
        });
        routes.put("pay/rechargeRecordlist", r -> {
            User u = loggedIn(r);
            return ok(m("data", page(u.recharges, r.i("page", 0), r.i("size", 20))));
        });
        routes.put("pay/wxPayAndroid", r -> wxPay(r, false));
        routes.put("pay/aliPayApp", r -> aliPay(r, false));
        routes.put("vip/vipPriceConfig", r -> ok(data.vipPrices));
        routes.put("user/consumption/records", r -> {
            User u = loggedIn(r);
            int size = r.i("pageSize", 50);
            int p = r.i("page", 0);
            return ok(m("page", p, "pageTotal", pages(u.consumption.size(), size),
                    "consumptionRecord", page(u.consumption, p, size)));
        });
    }

    // ---------------------------------------------------------------- users

    private Map<String, Object> loginData(User u) {
        return m("id", Integer.parseInt(u.id), "nickName", u.nickName, "head_pic", u.headPicUrl, "blance", u.blance,
                "giftBlance", u.gift, "energy", String.valueOf(u.energy), "gender", u.gender, "birthday", u.birthday,
                "phone", u.phone, "userLevel", u.level, "sign", u.sign);
    }

    private User newUser(StubServer.Req r, String key, String nick) {
        User u = new User();
        u.id = String.valueOf(nextUserId++);
        u.nickName = nick;
        u.headPicUrl = r.base + "avatar/" + u.id + ".png";
        u.blance = data.newUser.get("blance");
        u.gift = data.newUser.get("giftBlance");
        u.energy = data.newUser.get("energy");
        u.level = data.newUser.get("userLevel");
        usersByKey.put(key, u);
        usersById.put(u.id, u);
        return u;
    }

    /** Checks and uses up the code last sent to this phone; null when it matches. */
    private Map<String, Object> checkSms(String phone, String code) {
        if (phone == null || code == null || code.isEmpty()) {
            return err(1, "请输入手机号和验证码");
        }
        if (!code.equals(sms.get(phone))) {
            return err(1, "验证码错误");
        }
        sms.remove(phone);
        return null;
    }

    private Object login(StubServer.Req r) {
        String mobile = r.p("mobile");
        String openId = r.p("openId");
        User u;
        if (mobile != null && !mobile.isEmpty()) {
            Map<String, Object> bad = checkSms(mobile, r.p("code"));
            if (bad != null) {
                return bad;
            }
            u = usersByKey.get("phone:" + mobile);
            if (u == null) {
                u = newUser(r, "phone:" + mobile, "书友" + mobile.substring(Math.max(0, mobile.length() - 4)));
                u.phone = mobile;
            }
        } else if (openId != null && !openId.isEmpty()) {
            String key = r.p("loginType") + ":" + openId;
            u = usersByKey.get(key);
            if (u == null) {
                String nick = r.p("nickname");
                u = newUser(r, key, nick == null || nick.isEmpty() ? "书友" + nextUserId : nick);
                if ("2".equals(r.p("sex")) || "女".equals(r.p("sex"))) {
                    u.gender = "2";
                }
                if (r.p("headimgurl") != null && !r.p("headimgurl").isEmpty()) {
                    u.headPicUrl = r.p("headimgurl");
                }
            }
        } else {
            return err(1, "请输入手机号");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return m("code", 0, "msg", "登录成功", "token", token, "data", loginData(u));
    }

    private void routeUser() {
        routes.put("api/smsSend", r -> {
            String mobile = r.p("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                return err(1, "请输入正确的手机号");
            }
            String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
            sms.put(mobile, code);
            // The code is not sent by text message; it is only printed to standard output, and the
            // next login or binding with that phone checks it against sms.
            System.out.println("sms code for " + mobile + ": " + code);
            return okMsg("验证码已发送", null);
        });
        routes.put("api/clinetLogin", this::login);
        routes.put("api/register", r -> {
            Object res = login(r);
            return res instanceof Map && Integer.valueOf(0).equals(((Map<?, ?>) res).get("code"))
                    ? okMsg("注册成功", ((Map<?, ?>) res).get("data")) : res;
        });
        routes.put("api/getUserInfo", r -> {
            User u = user(r);
            return u == null ? NO_LOGIN : ok(loginData(u));
        });
        routes.put("user/bindMobile", r -> {
            User u = loggedIn(r);
            String mobile = r.p("mobile");
            User other = usersByKey.get("phone:" + mobile);
            if (other != null && other != u) {
                return err(1, "该手机号已绑定其他账号");
            }
            Map<String, Object> bad = checkSms(mobile, r.p("code"));
            if (bad != null) {
                return bad;
            }
            usersByKey.remove("phone:" + u.phone);
            u.phone = mobile;
            usersByKey.put("phone:" + mobile, u);
            return okMsg("绑定成功", null);
        });
        routes.put("api/updateBasicInfo", r -> {
            User u = loggedIn(r);
            u.sign = r.p("sign") == null ? "" : r.p("sign");
            return okMsg("修改成功", loginData(u));
        });
        routes.put("api/updateUserNickName", r -> {
            User u = loggedIn(r);
            String nick = r.p("nickname");
            if (nick == null || nick.trim().isEmpty()) {
                return err(1, "昵称不能为空");
            }
            if (nick.trim().length() > 16) {
                return err(1, "昵称不能超过16个字");
            }
            u.nickName = nick.trim();
            u.nickSet = true;
            return okMsg("修改成功", loginData(u));
        });
        routes.put("api/updateUserGender", r -> {
            User u = loggedIn(r);
            String g = r.p("gender");
            if (!"1".equals(g) && !"2".equals(g)) {
                return err(1, "性别不正确");
            }
            u.gender = g;
            return okMsg("修改成功", loginData(u));
        });
        routes.put("api/updateUserBirth", r -> {
            User u = loggedIn(r);
            try {
                LocalDate d = LocalDate.parse(r.p("birthday"), DateTimeFormatter.ofPattern("y-M-d"));
                if (d.isAfter(LocalDate.now())) {
                    return err(1, "生日不能晚于今天");
                }
                u.birthday = r.p("birthday");
            } catch (RuntimeException e) {
                return err(1, "生日格式不正确");
            }
            return okMsg("修改成功", loginData(u));
        });
        routes.put("api/uploadHeadImg", r -> {
            User u = loggedIn(r);
            byte[] image = r.files.get("multipartFile");
            if (image == null || image.length == 0) {
                return err(1, "请选择头像");
            }
            u.avatarVersion++;
            String name = "avatar/" + u.id + "-" + u.avatarVersion + ".png";
            images.put(name, image);
            u.headPicUrl = r.base + name;
            return okMsg("头像上传成功", u.headPicUrl);
        });
    }

    // ---------------------------------------------------------------- shelf and reading records

    private Map<String, Object> shelfBook(StubServer.Req r, User u, Book b) {
        String[] rec = u == null ? null : u.reads.get(b.id);
        int i = rec == null ? 0 : Math.max(0, chapterIndex(b, rec[0]));
        int last = b.chapters.size() - 1;
        return m("bookId", b.id, "bookName", b.name, "authorName", b.author, "bookPic", cover(r, b),
                "whetherUpdate", b.status, "readStatus", rec == null ? "未读" : b.chapters.get(i).t,
                "freeStatus", b.isFree() ? 0 : 1, "chapterNum", b.chapters.size(), "chapterIndex", i,
                "chapterId", b.chapterId(i), "lastUpdateTime", b.updated, "lastChapterName", b.chapters.get(last).t);
    }

    private List<Book> idList(String ids) {
        List<Book> out = new ArrayList<>();
        for (String s : ids == null ? new String[0] : ids.split(",")) {
            Book b = book(s);
            if (b != null && !out.contains(b)) {
                out.add(b);
            }
        }
        return out;
    }

    private Object addShelf(StubServer.Req r, boolean wrapped) {
        User u = loggedIn(r);
        List<Book> list = idList(r.p("bookIdStr"));
        if (list.isEmpty()) {
            return NO_BOOK;
        }
        int added = 0;
        for (Book b : list) {
            if (u.shelf.putIfAbsent(b.id, System.currentTimeMillis()) == null) {
                added++;
            }
        }
        return okMsg("加入书架成功", wrapped ? m("data", m("count", added, "total", u.shelf.size())) : null);
    }

    private void routeShelfAndRecords() {
        routes.put("bookrackTest/AppbookrackList", r -> {
            User u = loggedIn(r);
            List<Book> list = new ArrayList<>();
            u.shelf.keySet().forEach(id -> list.add(books.get(id)));
            java.util.Collections.reverse(list);
            // The latest of adding and the last reading record comes first.
            list.sort(Comparator.comparingLong((Book b) -> Math.max(u.shelf.get(b.id),
                    u.reads.containsKey(b.id) ? Long.parseLong(u.reads.get(b.id)[1]) : 0)).reversed());
            return ok(m("data", page(list, r.i("page", 0), 50).stream().map(b -> shelfBook(r, u, b))
                    .collect(Collectors.toList())));
        });
        routes.put("bookrackTest/APPAddTobookRack", r -> addShelf(r, false));
        routes.put("bookrackTest/MobileAddTobookRack", r -> addShelf(r, true));
        routes.put("bookrackTest/checkAddToBookrack", r -> {
            User u = loggedIn(r);
            Book b = existingBook(r.p("bookId"));
            return u.shelf.containsKey(b.id) ? okMsg("已在书架", null) : err(1, "未加入书架");
        });
        routes.put("bookrackTest/deleteBookrack", r -> {
            User u = loggedIn(r);
            List<Book> list = idList(r.p("bookIdStr"));
            if (list.isEmpty()) {
                return NO_BOOK;
            }
            list.forEach(b -> u.shelf.remove(b.id));
            return m("code", 0, "msg", "删除成功");
        });
        routes.put("bookrackTest/scrollNotice", r -> ok(data.notices));
        routes.put("book/reading/record", r -> {
            User u = loggedIn(r);
            Book b = existingBook(r.p("bookId"));
            int i = chapterIndex(b, r.p("chapterId"));
            if (i < 0) {
                return err(404, "章节不存在");
            }
            u.reads.remove(b.id);
            u.reads.put(b.id, new String[]{b.chapterId(i), String.valueOf(System.currentTimeMillis())});
            if (!LocalDate.now().equals(u.readDay)) {
                u.readDay = LocalDate.now();
                u.readToday.clear();
            }
            u.readToday.add(b.chapterId(i));
            return okMsg("保存成功", null);
        });
        routes.put("user/readrecord/query", r -> {
            User u = loggedIn(r);
            List<Map<String, Object>> all = new ArrayList<>();
            u.reads.forEach((id, rec) -> {
                Book b = books.get(id);
                int i = chapterIndex(b, rec[0]);
                all.add(0, m("novelId", b.id, "novelName", b.name, "coverUrl", cover(r, b), "chapterId", rec[0],
                        "chapterName", b.chapters.get(i).t, "readTimeMs", Long.parseLong(rec[1]) / 1000, "chapterIndex", i,
                        "chapterNum", b.chapters.size(), "lastChapterName", b.chapters.get(b.chapters.size() - 1).t,
                        "authorName", b.author));
            });
            return ok(m("readRecord", page(all, r.i("page", 0), r.i("pageSize", 10))));
        });
        routes.put("user/readrecord/clean", r -> {
            User u = loggedIn(r);
            u.reads.clear();
            return okMsg("已清空阅读记录", null);
        });
    }

    // ---------------------------------------------------------------- store, categories, search

    private void routeStore() {
        routes.put("homePage/allPlateInfo", r -> {
            String g = r.p("gender");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Plate p : data.plates) {
                out.add(m("plateName", p.plateName, "plateType", p.plateType, "showType", p.showType,
                        "viewType", p.viewType, "limitFreeTimeMs", "free".equals(p.rule) ? msToMidnight() : 0,
                        "plateNovels", page(list(p.rule, g), 0, 6).stream().map(b -> plateItem(r, b))
                                .collect(Collectors.toList())));
            }
            return ok(out);
        });
        routes.put("homePage/typePlateInfo", r -> {
            Plate p = data.plates.stream().filter(x -> x.plateType.equals(r.p("plateType"))).findFirst().orElse(null);
            if (p == null) {
                return err(404, "板块不存在");
            }
            int size = Math.max(1, r.i("pageNum", 10));
            List<Book> all = list(p.rule, r.p("gender"));
            List<Map<String, Object>> items = new ArrayList<>();
            for (Book b : page(all, r.i("page", 0), size)) {
                Map<String, Object> item = plateItem(r, b);
                item.put("totalPage", pages(all.size(), size));
                items.add(item);
            }
            return ok(m("plateInfo", items));
        });
        routes.put("book/indexPic", r -> {
            String g = r.p("gender");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Banner b : data.banners) {
                if (("1".equals(g) || "2".equals(g)) && b.gender != Integer.parseInt(g)) {
                    continue;
                }
                Book book = b.type == 1 ? books.get(b.book) : null;
                out.add(book != null
                        ? m("type", 1, "content", book.id, "novelName", book.name, "indexPic", cover(r, book))
                        : m("type", 2, "content", r.base + "web/" + b.page, "novelName", b.novelName,
                        "indexPic", r.base + "cover/banner-" + b.page + ".png"));
            }
            return ok(m("data", out));
        });
        routes.put("book/appCategory", r -> ok(data.categories));
        routes.put("book/searchbycategory", r -> {
            int sub = r.i("subcateid", 0), cat = r.i("cateid", 0), type = r.i("type", 0);
            List<Book> all = list("score", type == 1 || type == 2 ? String.valueOf(type) : null).stream()
                    .filter(b -> (sub <= 0 || b.sub == sub) && (cat <= 0 || b.cat == cat)).collect(Collectors.toList());
            int size = Math.max(1, r.i("pagesize", 30));
            // Pages count from 1; page 0 is the first page too (the discovery screen sends 0).
            int p = Math.max(1, r.i("page", 1)) - 1;
            return ok(m("maxPage", pages(all.size(), size), "bookList", page(all, p, size).stream().map(b ->
                    m("bookId", b.id, "bookName", b.name, "author", b.author, "cover", cover(r, b),
                            "description", b.desc, "bookPursuitVolume", chase(b), "categoryName", b.subName,
                            "parentCategoryName", b.catName)).collect(Collectors.toList())));
        });
        Function<String, Function<StubServer.Req, Object>> bookPages = rule -> r -> {
            List<Book> all = list(rule, null);
            int size = Math.max(1, r.i("pagesize", 100));
            return ok(m("page", pages(all.size(), size), "books", page(all, r.i("page", 0), size).stream()
                    .map(b -> listItem(r, b)).collect(Collectors.toList())));
        };
        routes.put("book/finishedBooks", bookPages.apply("finished"));
        routes.put("book/freeBooks", bookPages.apply("free"));
        routes.put("book/typelistForIndex", r -> ok(m("data", m(
                "newBook", page(list("created", null), 0, 6).stream().map(b -> listItem(r, b)).collect(Collectors.toList()),
                "weekRecommend", page(list("chase", null), 0, 6).stream().map(b -> listItem(r, b)).collect(Collectors.toList()),
                "collection", page(list("shelf", null), 0, 6).stream().map(b -> listItem(r, b)).collect(Collectors.toList()),
                "stormClouds", page(list("score", null), 0, 6).stream().map(b -> listItem(r, b)).collect(Collectors.toList())))));
        routes.put("search/query", r -> {
            String text = r.p("text") == null ? "" : r.p("text").trim().toLowerCase(Locale.ROOT);
            if (text.isEmpty()) {
                return ok(m("data", new ArrayList<>()));
            }
            List<Book> all = list("search", null).stream().filter(b -> b.name.toLowerCase(Locale.ROOT).contains(text)
                    || b.author.toLowerCase(Locale.ROOT).contains(text)).collect(Collectors.toList());
            int p = r.i("page", 0);
            if (p == 0) {
                searchTexts.merge(text, 1, Integer::sum);
                all.forEach(b -> searchHits.merge(b.id, 1, Integer::sum));
            }
            return ok(m("data", page(all, p, Math.max(1, r.i("pageSize", 10))).stream().map(b -> listItem(r, b))
                    .collect(Collectors.toList())));
        });
        routes.put("search/seachPush", r -> ok(m("data", data.hotWords)));
        routes.put("search/queryHot", r -> ok(searchTexts.isEmpty() ? data.hotWords
                : searchTexts.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                .limit(10).map(Map.Entry::getKey).collect(Collectors.toList())));
        routes.put("search/removeQueryHot", r -> {
            searchTexts.clear();
            return okMsg("已清除", null);
        });
        routes.put("hotKeySave", r -> {
            Book b = book(r.p("bookId"));
            if (b != null) {
                searchHits.merge(b.id, 1, Integer::sum);
            }
            return m();
        });
    }

    private static long msToMidnight() {
        LocalDateTime end = LocalDate.now().plusDays(1).atStartOfDay();
        return java.time.Duration.between(LocalDateTime.now(), end).toMillis();
    }

    // ---------------------------------------------------------------- sign-in and tasks

    private int streak(User u) {
        LocalDate d = LocalDate.now();
        if (!u.signed.contains(d)) {
            d = d.minusDays(1);
        }
        int n = 0;
        while (u.signed.contains(d)) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    private static LocalDate monday() {
        return LocalDate.now().with(DayOfWeek.MONDAY);
    }

    private int reward(LocalDate d) {
        return data.weekRewards[d.getDayOfWeek().getValue() - 1];
    }

    /** The key a task's reward is remembered under: once per week, per day, or once. */
    private String taskKey(Task t) {
        switch (t.kind) {
            case "signDays":
                return t.taskId + "@" + monday();
            case "read":
                return t.taskId + "@" + LocalDate.now();
            default:
                return t.taskId;
        }
    }

    private long activitySecondsLeft(User u) {
        long end = (u.activityStart == null ? System.currentTimeMillis() : u.activityStart)
                + data.rechargeActivity.hours * 3_600_000L;
        return Math.max(0, (end - System.currentTimeMillis()) / 1000);
    }

    /** statusCode as the task buttons read it: 0 to do, 1 receive, 2 done, 3 join, 4 go on, 5 over. */
    private int taskStatus(User u, Task t) {
        if (u.received.contains(taskKey(t))) {
            return 2;
        }
        switch (t.kind) {
            case "signDays":
                return streak(u) >= t.goal ? 1 : 0;
            case "read":
                return LocalDate.now().equals(u.readDay) && u.readToday.size() >= t.goal ? 1 : 0;
            case "shelf":
                return u.shelf.size() >= t.goal ? 1 : 0;
            case "fifteen":
                return u.fifteenStart == null ? 3 : 4;
            case "limitRecharge":
                return u.activityPaid ? 2 : activitySecondsLeft(u) > 0 ? 3 : 5;
            default:
                return 0;
        }
    }

    private static final String[] TASK_LABELS = {"未完成", "领取", "已完成", "去参与", "去助力", "已结束"};

    private Map<String, Object> signInfo(User u) {
        List<Map<String, Object>> week = new ArrayList<>();
        LocalDate mon = monday(), today = LocalDate.now();
        for (int i = 0; i < 7; i++) {
            LocalDate d = mon.plusDays(i);
            int status = u.signed.contains(d) ? 2 : d.isBefore(today) ? 1 : d.equals(today) ? 3 : 0;
            week.add(m("weekday", i + 1, "weekdayStr", "周" + WEEK.charAt(i), "voucher", reward(d), "signStatus", status));
        }
        Map<String, List<Map<String, Object>>> sections = new LinkedHashMap<>();
        List<Map<String, Object>> flat = new ArrayList<>();
        for (Task t : data.tasks) {
            int s = taskStatus(u, t);
            sections.computeIfAbsent(t.section, k -> new ArrayList<>()).add(m("taskId", t.taskId, "taskCode", t.taskCode,
                    "taskDesc", t.taskDesc, "statusCode", s, "taskStatus", TASK_LABELS[s],
                    "activityCountDown", "limitRecharge".equals(t.kind) && s == 3 ? activitySecondsLeft(u) : 0,
                    "activityIdentity", "limitRecharge".equals(t.kind) ? 1 : 0));
            flat.add(m("taskId", t.taskId, "taskCode", t.taskCode, "taskDesc", t.taskDesc,
                    "taskStatus", String.valueOf(s == 1 ? 1 : s == 2 ? 2 : 0)));
        }
        List<Map<String, Object>> activity = new ArrayList<>();
        sections.forEach((k, v) -> activity.add(m("activityType", k, "activityDetail", v)));
        return m("userSignedCount", streak(u), "userDailySuppCount", today.equals(u.suppDay) ? u.suppCount : 0,
                "userWeekSign", week, "userActivity", activity, "userSignTask", flat,
                "signInRule", data.signInRules.stream().map(s -> m("ruleDesc", s)).collect(Collectors.toList()));
    }

    private Object signIn(StubServer.Req r) {
        User u = loggedIn(r);
        int weekDay = r.i("weekDay", 0);
        LocalDate today = LocalDate.now();
        LocalDate d = weekDay >= 1 && weekDay <= 7 ? monday().plusDays(weekDay - 1) : today;
        if (d.isAfter(today)) {
            return err(1, "还没到这一天，不能签到");
        }
        if (u.signed.contains(d)) {
            return err(1, d.equals(today) ? "今天已经签到过了" : "这一天已经签到过了");
        }
        if (d.isBefore(today)) {
            if (!today.equals(u.suppDay)) {
                u.suppDay = today;
                u.suppCount = 0;
            }
            u.suppCount++;
        }
        u.signed.add(d);
        int v = reward(d);
        u.gift += v;
        Book novel = list("score", u.gender).stream().filter(b -> !u.shelf.containsKey(b.id)).findFirst().orElse(null);
        return okMsg(d.equals(today) ? "签到成功" : "补签成功", m("signInVoucher", v,
                "signInPrompt", "已连续签到" + streak(u) + "天，明天再来哦", "isShowNovel", novel == null ? 0 : 1,
                "signInNovel", novel == null ? null : m("id", novel.id, "novelName", novel.name, "authorName", novel.author,
                        "coverUrl", cover(r, novel), "categoryName", novel.subName, "novelDescription", novel.desc),
                "currency", u.blance, "voucher", u.gift));
    }

    private void routeSignIn() {
        routes.put("welfare/signInInfo", r -> {
            User u = user(r);
            return u == null ? NO_LOGIN : ok(signInfo(u));
        });
        routes.put("welfare/dailySignIn", this::signIn);
        routes.put("welfare/userDailySignInfo", r -> {
            User u = user(r);
            return u == null ? NO_LOGIN : ok(m("signStatus", u.signed.contains(LocalDate.now()) ? 1 : 0,
                    "signVoucher", reward(LocalDate.now())));
        });
        routes.put("welfare/receiveWelfare", r -> {
            User u = loggedIn(r);
            Task t = data.tasks.stream().filter(x -> x.taskId.equals(r.p("taskId"))).findFirst().orElse(null);
            if (t == null) {
                return err(404, "任务不存在");
            }
            int s = taskStatus(u, t);
            if (s != 1) {
                return err(1, s == 2 ? "奖励已经领取过了" : "任务还未完成");
            }
            u.received.add(taskKey(t));
            u.gift += t.reward;
            return okMsg("领取成功，获得" + t.reward + "热券", m("voucher", u.gift, "currency", u.blance));
        });
        routes.put("vip/getVipTask", r -> {
            User u = loggedIn(r);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Task t : data.vipTasks) {
                boolean done = "phone".equals(t.kind) ? !u.phone.isEmpty()
                        : "nickname".equals(t.kind) ? u.nickSet : !u.recharges.isEmpty();
                out.add(m("taskId", t.taskId, "taskName", t.taskName, "taskStatus", done ? "2" : "0"));
            }
            return ok(out);
        });
        routes.put("vip/updateVipTask", r -> user(r) == null ? NO_LOGIN : okMsg("已更新", null));
    }

    // ---------------------------------------------------------------- swipe cards and wish list

    private Object findSlide(StubServer.Req r, int page) {
        List<Book> all = new ArrayList<>(books.values());
        int size = 3, total = pages(all.size(), size);
        // Past the last page the cards start again from the first.
        int p = Math.floorMod(page - 1, total);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Book b : page(all, p, size)) {
            String cid = b.chapterId(0);
            out.add(m("bookId", b.id, "chapterId", cid, "chapterName", b.chapters.get(0).t, "novelName", b.name,
                    "authorName", b.author, "coverUrl", cover(r, b), "content", encrypt(b.text(0), b.id, cid)));
        }
        return ok(out);
    }

    private Object addToCart(StubServer.Req r, String bookId) {
        User u = loggedIn(r);
        Book b = existingBook(bookId);
        return u.cart.add(b.id) ? okMsg("已加入书单", null) : err(1, "这本书已经在书单里了");
    }

    private void routeTinder() {
        routes.put("shoppingCart/getCartCount", r -> {
            User u = user(r);
            return u == null ? NO_LOGIN : ok(String.valueOf(u.cart.size()));
        });
        Function<StubServer.Req, Object> cartList = r -> {
            User u = loggedIn(r);
            List<Map<String, Object>> out = new ArrayList<>();
            for (String id : u.cart) {
                Book b = books.get(id);
                out.add(0, m("id", b.id, "novelName", b.name, "authorName", b.author, "coverUrl", cover(r, b),
                        "novelDescription", b.desc));
            }
            return ok(out);
        };
        routes.put("shoppingCart/getCartBookListAll", cartList);
        routes.put("shoppingCart/getCartBookList/1", cartList);
        routes.put("shoppingCart/deleteShopCart", r -> {
            User u = loggedIn(r);
            List<Book> list = idList(r.p("bookIdStr"));
            if (list.isEmpty()) {
                return NO_BOOK;
            }
            list.forEach(b -> u.cart.remove(b.id));
            return okMsg("已移出书单", String.valueOf(u.cart.size()));
        });
    }

    // ---------------------------------------------------------------- vip

    private void routeVip() {
        routes.put("vip/MyVipPage", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (VipSection s : data.vipPage) {
                out.add(m("mes", s.mes, "data", list(s.rule, null).stream().map(b -> m("bookId", b.id,
                        "novelName", b.name, "authorName", b.author, "description", b.desc, "coverUrl", cover(r, b),
                        "catogoryName", b.subName, "pcatogoryName", b.catName)).collect(Collectors.toList())));
            }
            return ok(out);
        });
        routes.put("vip/vipDispaly", r -> {
            User u = user(r);
            JsonObject d = data.vipDisplay.deepCopy();
            d.addProperty("imageUrl", r.base + "cover/vip-level-" + (u == null ? 0 : u.level) + ".png");
            return ok(d);
        });
        routes.put("vip/freeForLimitedConfig", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String id : data.vipFreeBooks) {
                Book b = books.get(id);
                list.add(m("bookId", b.id, "novelName", b.name, "novelPrice", String.format(Locale.ROOT, "%.2f",
                        fullPrice(b) / 100.0), "freeSign", "限免", "novelDescription", b.desc, "coverUrl", cover(r, b)));
            }
            long dead = System.currentTimeMillis() + msToMidnight() + 14 * 86_400_000L;
            return ok(m("data", m("firstBook", list.get(0), "otherBooks", list.subList(1, list.size())),
                    "deadTime", dead));
        });
        routes.put("vip/vipConfig", r -> ok(data.vipPrices));
        routes.put("vip/showVipIcons", r -> ok(data.vipIcons));
    }

    // ---------------------------------------------------------------- activities and gender picks (the paths
    // ActivityService, GenderService and ResouxsRepository call)

    private void routeActivity() {
        routes.put("book/genderCategories", r -> {
            String g = "2".equals(r.p("gender")) ? "2" : "1";
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject group : data.categories) {
                if (group.get("freeType").getAsString().equals(g)) {
                    int n = 0;
                    for (var sub : group.getAsJsonArray("subSort")) {
                        JsonObject s = sub.getAsJsonObject();
                        out.add(m("categoryId", s.get("categoryId").getAsString(),
                                "categoryName", s.get("categoryName").getAsString(), "defaultSelection", n++ < 2 ? 1 : 0));
                    }
                }
            }
            return ok(out);
        });
        routes.put("book/largessBooks", r -> {
            Set<String> cats = new HashSet<>(Arrays.asList((r.p("categoryIds") == null ? "" : r.p("categoryIds")).split(",")));
            cats.remove("");
            List<Book> all = list("score", r.p("gender")).stream()
                    .filter(b -> cats.isEmpty() || cats.contains(String.valueOf(b.cat))).collect(Collectors.toList());
            // A repeated request (换一批) answers the next candidates, wrapping around.
            User u = user(r);
            String key = r.p("gender") + "|" + cats + "|" + (u == null ? "" : u.id);
            int from = all.size() <= 6 ? 0 : largessNext.merge(key, 6, (a, b) -> a + b) - 6;
            List<Map<String, Object>> batch = new ArrayList<>();
            for (int i = 0; i < Math.min(6, all.size()); i++) {
                batch.add(shelfBook(r, u, all.get((from + i) % all.size())));
            }
            return ok(batch);
        });
        routes.put("activity/firstOpen", r -> {
            User u = loggedIn(r);
            int first = u.firstOpenReported ? 0 : 1;
            u.firstOpenReported = true;
            return ok(m("isFisrstOpen", first));
        });
        routes.put("activity/startFifteenDays", r -> {
            User u = loggedIn(r);
            if (u.fifteenStart == null) {
                u.fifteenStart = System.currentTimeMillis();
            }
            return okMsg("活动已开启", String.valueOf(u.fifteenStart));
        });
        routes.put("activity/friendHelpList", r -> {
            User u = user(r);
            return u == null ? NO_LOGIN : ok(u.helpers);
        });
        routes.put("activity/friendHelp", r -> {
            // What the shared boost page calls when a friend helps: the inviter gains energy.
            User u = loggedIn(r);
            String phone = r.p("phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return err(1, "请输入正确的手机号");
            }
            if (u.helpers.stream().anyMatch(h -> phone.equals(h.get("fullPhone")))) {
                return err(1, "您已经助力过了");
            }
            int add = 5;
            u.energy += add;
            Map<String, Object> h = m("headImg", r.base + "avatar/friend-" + phone + ".png",
                    "phone", phone.substring(0, 3) + "****" + phone.substring(7), "addNum", add);
            u.helpers.add(0, h);
            return okMsg("助力成功", h);
        });
        routes.put("activity/startRechargeActivity", r -> {
            User u = loggedIn(r);
            if (r.i("activityType", 0) != data.rechargeActivity.activityType) {
                return err(404, "活动不存在");
            }
            if (u.activityStart == null) {
                u.activityStart = System.currentTimeMillis();
            }
            return okMsg("活动已开启", null);
        });
        routes.put("activity/rechargeActivityInfo", r -> {
            User u = user(r);
            return u == null ? NO_LOGIN : ok(m("activityRules", data.rechargeActivity.rules,
                    "lastTime", activitySecondsLeft(u)));
        });
        routes.put("activity/checkParticipation", r -> {
            User u = loggedIn(r);
            if (u.activityPaid) {
                return err(1, "您已参与过本次活动");
            }
            return activitySecondsLeft(u) > 0 ? ok(m("isParticipation", 0)) : err(1, "活动已结束");
        });
        routes.put("activity/rechargePrice", r -> r.i("activityType", data.rechargeActivity.activityType)
                == data.rechargeActivity.activityType ? ok(data.rechargeActivity.prices) : err(404, "活动不存在"));
        routes.put("pay/aliPayActivity", r -> aliPay(r, true));
        routes.put("pay/wxPayAndroidActivity", r -> wxPay(r, true));
        // The outside free-book source (com.resouxs.free_book stand-in): plain text, "\n" between paragraphs.
        routes.put("zs/chapters", r -> {
            String id = r.p("bookId") == null ? "" : r.p("bookId");
            Book b = book(id.startsWith("zs") ? id.substring(2) : id);
            if (b == null) {
                return null;
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < b.chapters.size(); i++) {
                list.add(m("title", b.chapters.get(i).t, "link", b.id + "/" + (i + 1)));
            }
            return m("chapters", list);
        });
        routes.put("zs/content", r -> {
            String[] link = (r.p("link") == null ? "" : r.p("link")).split("/");
            Book b = link.length == 2 ? book(link[0]) : null;
            int i = link.length == 2 ? parseInt(link[1], 0) - 1 : -1;
            if (b == null || i < 0 || i >= b.chapters.size()) {
                return null;
            }
            return m("chapter", m("title", b.chapters.get(i).t, "content", String.join("\n", b.chapters.get(i).p)));
        });
    }
}
