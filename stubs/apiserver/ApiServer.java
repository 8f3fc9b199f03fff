/*
 * Stand-in for the app's API server (InterfaceUrl.BASE_URL_NEW, ".../latheapi") and its file host
 * (InterfaceUrl.FILE_HANDLE): a plain JDK HTTP server on 127.0.0.1 that keeps everything in memory.
 * Reference data and the seeded users come from data.json beside this file. Replies are
 * {"code":"000","message":...,"data":...}; "Authorization: bearer<token>" names the user.
 * Payment, orders, coupons and membership answer unpaid / not a member; only tests call setMember,
 * and only tests add orders and coupons (seed), which nothing here pays for.
 */
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Each request is read, then handled entirely while holding the server's lock: a path listed by
 * fail is answered at once with its code, otherwise handle routes it to generated PNGs, stored
 * uploads, the upload call, the two HTML pages, or call, which sends it to dispatch. dispatch
 * tries posts first for supply, circle, price and video, then its own switch, and a Fail thrown
 * anywhere below becomes a reply carrying that code. Records live in tables, keyed first by kind
 * and then by id. A single seq counter numbers both record ids and uploaded file keys. tokens
 * keeps access, refresh and price-page view keys under separate prefixes. The static hooks
 * setMember, seed and fail work on the server held in current, so a server must be started before
 * they are called.
 */
public class ApiServer {
    /** Reply codes: success, failure with a message, not signed in, needs membership. */
    public static final String OK = "000", FAIL = "001", NO_LOGIN = "401", NO_MEMBER = "300";
    /** Fields a request may not set on a record or a profile. */
    static final Set<String> RESERVED = Set.of("id", "ids", "userId", "status", "dealStatus", "createTime", "updateTime",
            "showClickCount", "countShare", "top", "collect", "role", "password", "publish", "manufactorTop", "member", "addCard");
    /** The kinds of posts and the config flag that sends a new post to review (dealStatus 32). */
    static final Map<String, String> POSTS = Map.of("supply", "supplyDeal", "circle", "circleDeal", "price", "priceDeal", "video", "videoDeal");
    static final Comparator<JSONObject> NEWEST = Comparator.comparing((JSONObject x) -> x.getBooleanValue("top"))
            .thenComparing(x -> x.getLongValue("updateTime")).thenComparing(x -> x.getLongValue("id")).reversed();
    private static ApiServer current;

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "apiserver");
        t.setDaemon(true);
        return t;
    });
    private final String host;
    private final JSONObject ref;
    private final Map<String, Map<String, JSONObject>> tables = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, JSONObject> categories = new HashMap<>();
    private final Map<String, String> parents = new HashMap<>();
    private final Map<String, Long> members = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> failing = new HashMap<>();
    private final Random random = new Random();
    private long seq = 1000;
    private boolean verbose;

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        host = "http://127.0.0.1:" + http.getAddress().getPort();
        try (InputStream in = ApiServer.class.getResourceAsStream("/apiserver/data.json")) {
            String text = new String(Objects.requireNonNull(in, "apiserver/data.json").readAllBytes(), UTF_8);
            ref = JSON.parseObject(text.replace("{base}", baseUrl()).replace("{files}", fileHost()), Feature.OrderedField);
        }
        for (JSONObject u : refs("users").collect(Collectors.toList())) {
            u.put("id", u.getString("userId"));
            t("user").put(u.getString("userId"), u);
        }
        index(ref.getJSONArray("categories"), null);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    // ---- starting, stopping and test hooks ----

    public static synchronized ApiServer start(int port) {
        try {
            return current = new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Starts a fresh server on a free port and points the app at it (lathe.api.base, lathe.file.host). */
    public static synchronized ApiServer startForApp() {
        if (current != null) current.stop();
        ApiServer s = start(0);
        System.setProperty("lathe.api.base", s.baseUrl());
        System.setProperty("lathe.file.host", s.fileHost());
        return s;
    }

    public static synchronized ApiServer current() {
        return current;
    }

    /** Makes a user a paid member (for a year) or not, on the running server. Only tests call this. */
    public static void setMember(String userId, boolean member) {
        ApiServer s = current();
        if (s == null) throw new IllegalStateException("no API stand-in is running");
        synchronized (s) {
            if (member) s.members.put(userId, System.currentTimeMillis() + 365L * 24 * 3600 * 1000);
            else s.members.remove(userId);
        }
    }

    /** Adds a record of a kind only payment or the platform makes (order, fuseOrder, coupon, fuseMember) for a user. Only tests call this. */
    public static String seed(String kind, String userId, Object... kv) {
        ApiServer s = current();
        if (s == null) throw new IllegalStateException("no API stand-in is running");
        synchronized (s) {
            return s.insert(kind, obj(kv), userId).getString("id");
        }
    }

    /**
     * Makes every request whose path ends with the given one fail until called again with null:
     * code "500" answers HTTP 500 (a network failure to the app), any other code is sent as the reply code. Only tests call this.
     */
    public static void fail(String path, String code) {
        ApiServer s = current();
        synchronized (s) {
            if (code == null) s.failing.remove(path);
            else s.failing.put(path, code);
        }
    }

    /** Copies of the records of a kind (user, supply, circle, comment, collect, complain, price, video, ...), newest first. */
    public synchronized List<JSONObject> rows(String kind) {
        return t(kind).values().stream().sorted(NEWEST).map(x -> new JSONObject(new LinkedHashMap<>(x))).collect(Collectors.toList());
    }

    public String baseUrl() {
        return host + "/latheapi";
    }

    public String fileHost() {
        return host + "/FileHandle";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        synchronized (ApiServer.class) {
            if (current == this) current = null;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
        s.verbose = true;
        System.out.println("API stand-in: " + s.baseUrl() + "  files: " + s.fileHost());
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), type = "application/json;charset=UTF-8";
        int status = 200;
        byte[] out;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (this) {
                Req r = new Req(ex, body);
                String down = failing.keySet().stream().filter(path::endsWith).findFirst().map(failing::get).orElse(null);
                if (down != null) {
                    status = down.equals("500") ? 500 : 200;
                    out = json(reply(down, "服务器繁忙，请稍后再试", null));
                } else if (path.startsWith("/latheapi/static/")) {
                    out = png(path);
                    type = "image/png";
                } else if (path.startsWith("/FileHandle/files/")) {
                    out = files.get(path);
                    type = mime(path);
                    if (out == null) status = 404;
                } else if (path.endsWith("/uploadFile") || path.endsWith("/uploadImage") || path.equals("/FileHandle")) {
                    out = json(upload(r));
                } else if (path.equals("/latheapi/share") || path.equals("/latheapi/price/page")) {
                    out = html(r).getBytes(UTF_8);
                    type = "text/html;charset=UTF-8";
                } else if (path.startsWith("/latheapi/") || path.startsWith("/FileHandle/")) {
                    out = json(call(path.substring(path.indexOf('/', 1)), r));
                } else {
                    status = 404;
                    out = json(reply("404", "没有这个接口：" + path, null));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = json(reply("500", String.valueOf(e), null));
        }
        if (out == null) out = new byte[0];
        if (verbose) System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) try (OutputStream o = ex.getResponseBody()) {
            o.write(out);
        }
        ex.close();
    }

    /** One request: query and form (or multipart, or JSON) parameters, uploaded files, and the signed-in user. */
    private final class Req {
        final Map<String, String> q = new LinkedHashMap<>();
        final List<Object[]> files = new ArrayList<>();
        final String uid;
        final JSONObject user;

        Req(HttpExchange ex, byte[] body) {
            form(ex.getRequestURI().getRawQuery());
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (ct.startsWith("application/x-www-form-urlencoded")) form(new String(body, UTF_8));
            else if (ct.startsWith("multipart/")) multipart(body, ct);
            else if (ct.contains("json") && body.length > 0) JSON.parseObject(new String(body, UTF_8)).forEach((k, v) -> q.put(k, String.valueOf(v)));
            else if (body.length > 0) files.add(new Object[]{p("fileName", "name"), body});
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String id = auth == null ? null : tokens.get("access:" + auth.replaceFirst("(?i)^bearer\\s*", ""));
            user = id == null ? null : t("user").get(id);
            uid = user == null ? null : id;
        }

        void form(String s) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                q.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
        }

        void multipart(byte[] body, String ct) {
            String all = new String(body, ISO_8859_1), boundary = "--" + ct.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : all.split(Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n");
                if (part.startsWith("--") || h < 0) continue;
                String head = new String(part.substring(0, h).getBytes(ISO_8859_1), UTF_8), data = part.substring(h + 4);
                if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head), file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (file.find()) files.add(new Object[]{file.group(1), data.getBytes(ISO_8859_1)});
                else if (name.find()) q.put(name.group(1), new String(data.getBytes(ISO_8859_1), UTF_8));
            }
        }

        String p(String... keys) {
            for (String k : keys) {
                String v = q.get(k);
                if (v != null && !v.isEmpty()) return v;
            }
            return "";
        }

        long n(String key, long def) {
            try {
                return Long.parseLong(p(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String me() {
            if (uid == null) throw new Fail(NO_LOGIN, "请先登录");
            return uid;
        }

        boolean admin() {
            return isAdmin(uid);
        }

        boolean mine(JSONObject x) {
            return uid != null && uid.equals(x.getString("userId"));
        }
    }

    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message, null, false, false);
            this.code = code;
        }
    }

    static JSONObject reply(String code, String message, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("message", message);
        o.put("data", data);
        o.put("timestamp", System.currentTimeMillis());
        return o;
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static JSONObject ok(String message, Object data) {
        return reply(OK, message, data);
    }

    static JSONObject ok(Object data) {
        return ok("操作成功", data);
    }

    static byte[] json(Object o) {
        return JSON.toJSONString(o).getBytes(UTF_8);
    }

    private JSONObject call(String path, Req r) {
        try {
            return dispatch(path, r);
        } catch (Fail f) {
            return reply(f.code, f.getMessage(), null);
        }
    }

    // ---- the endpoints ----

    private JSONObject dispatch(String path, Req r) {
        String[] seg = path.split("/");
        if (seg.length > 2 && POSTS.containsKey(seg[1])) {
            JSONObject res = posts(seg[1], path.substring(seg[1].length() + 1), r);
            if (res != null) return res;
        }
        switch (path) {
            // sign-in and account
            case "/login/getLogin":
            case "/oauth/token":
                return login(r);
            case "/user/sms/getVerify": {
                String phone = phone(r);
                JSONObject sms = insert("sms", obj("phone", phone, "code", String.format("%06d", random.nextInt(1000000))), null);
                System.out.println("[apiserver] verification code for " + phone + ": " + sms.getString("code"));
                return ok("验证码已发送", null);
            }
            case "/user/reg": {
                String phone = phone(r), password = r.p("password");
                if (password.isEmpty()) throw new Fail(FAIL, "请输入密码");
                if (byPhone(phone) != null) throw new Fail(FAIL, "该手机号已注册");
                verify(phone, r);
                JSONObject u = obj("phone", phone, "password", password, "role", "1", "name", r.p("name").isEmpty() ? phone : r.p("name"),
                        "userType", r.p("userType"), "district", r.p("district"), "companyName", "", "avatarUrl", "", "personalizedRecommendationStatus", true);
                insert("user", u, null).put("userId", u.getString("id"));
                return ok("注册成功", card(u, u.getString("id")));
            }
            case "/user/userInfo/get":
            case "/circle/getUserInfo":
                return ok(card(t("user").get(r.me()), r.uid));
            case "/user/personalizedRecommendationStatus":
                r.me();
                return ok(r.user.getBooleanValue("personalizedRecommendationStatus"));
            case "/user/userInfo/update": {
                r.me();
                JSONObject other = byPhone(r.p("phone"));
                if (other != null && other != r.user) throw new Fail(FAIL, "该手机号已被使用");
                r.q.forEach((k, v) -> {
                    if (!RESERVED.contains(k) && !(k.equals("phone") && v.isEmpty())) r.user.put(k, v);
                });
                return ok("修改成功", card(r.user, r.uid));
            }
            case "/user/userType/getList":
                return ok(page(r, refs("userTypes"), Integer.MAX_VALUE));

            // cards, companies and factories (all drawn from the users' profiles)
            case "/card/getList":
                return ok(page(r, people(r, false).map(u -> card(u, r.uid)), 10));
            case "/card/getRecommendAllList":
            case "/manufactor/getRecommend2AllList":
                return ok(page(r, people(r, true).map(u -> card(u, r.uid)), 10));
            case "/card/getTopManufactor":
                return ok(people(r, true).filter(u -> u.getBooleanValue("manufactorTop")).map(u -> card(u, r.uid)).collect(Collectors.toList()));
            case "/card/getRecommendList":
                return ok(people(r, true).filter(u -> !u.getBooleanValue("manufactorTop")).limit(10).map(u -> card(u, r.uid)).collect(Collectors.toList()));
            case "/card/getDetail":
            case "/card/getFabricantDetail":
            case "/circle/getUserInfoByUserId": {
                JSONObject u = t("user").get(r.p("userId"));
                if (u == null) throw new Fail(FAIL, "用户不存在");
                return ok(card(u, r.uid));
            }
            case "/factory/getList":
                r.me();
                return ok(page(r, people(r, true).map(u -> {
                    JSONObject f = obj("id", u.get("userId"), "userId", u.get("userId"), "corporateName", u.get("companyName"),
                            "name", str(u.get("name")), "phone", str(u.get("phone")), "district", str(u.get("district")));
                    return f;
                }), 10));

            // supply/demand, circle, price and video extras (the common ones are in posts)
            case "/supply/getUnit":
                return ok(ref.getString("units"));
            case "/supply/getUserPhone": {
                r.me();
                JSONObject x = visible("supply", r.p("supplyId"), r);
                if (!canSee(flag(x), r.uid, x.getString("userId"))) throw new Fail(NO_MEMBER, "开通会员后可查看联系方式");
                JSONObject owner = t("user").get(x.getString("userId"));
                String phone = str(x.get("userPhone"));
                return ok("获取成功", phone.isEmpty() && owner != null ? str(owner.get("phone")) : phone);
            }
            case "/supply/getNewSupplyList":
                return ok(list("supply", r).filter(this::pub).limit(r.n("size", 10)).map(x -> view("supply", x, r)).collect(Collectors.toList()));
            case "/supply/getRecommendList":
                return ok(list("supply", r).filter(x -> pub(x) && !r.mine(x)).limit(r.n("number", 4)).map(x -> view("supply", x, r)).collect(Collectors.toList()));
            case "/circle/comment/add": {
                r.me();
                JSONObject c = visible("circle", r.p("circleId"), r), parent = t("comment").get(r.p("parentId"));
                if (r.p("content").isEmpty()) throw new Fail(FAIL, "评论不能为空");
                JSONObject x = obj("circleId", c.getString("id"), "content", r.p("content"), "parentId", parent == null ? "0" : parent.getString("id"),
                        "parentUserName", parent == null ? "" : str(name(parent.getString("userId"))));
                insert("comment", x, r.uid);
                return ok("评论成功", null);
            }
            case "/circle/comment/getList":
                return ok(page(r, t("comment").values().stream().filter(x -> x.getString("circleId").equals(r.p("circleId"))).sorted(NEWEST).map(x -> {
                    JSONObject v = new JSONObject(new LinkedHashMap<>(x)), u = t("user").get(x.getString("userId"));
                    v.put("userName", u == null ? "" : str(u.get("name")));
                    v.put("avatar", u == null ? "" : str(u.get("avatarUrl")));
                    return v;
                }), 10));
            case "/circle/comment/delete": {
                r.me();
                JSONObject x = t("comment").get(r.p("commentId")), c = x == null ? null : t("circle").get(x.getString("circleId"));
                if (x == null) throw new Fail(FAIL, "评论不存在");
                if (!r.mine(x) && !r.admin() && (c == null || !r.mine(c))) throw new Fail(FAIL, "没有权限删除该评论");
                t("comment").values().removeIf(m -> m == x || m.getString("parentId").equals(x.getString("id")));
                return ok("删除成功", null);
            }
            case "/circle/circleStatistics": {
                JSONObject s = new JSONObject(true);
                s.put("circleCount", t("circle").values().stream().filter(r::mine).count());
                s.put("commentCount", t("comment").values().stream().filter(r::mine).count());
                s.put("collectCount", t("collect").values().stream().filter(r::mine).count());
                return ok(s);
            }
            case "/mine/getSupplyList":
            case "/mine/getCircleList":
            case "/mine/getVideoList": {
                r.me();
                String kind = path.substring(9).replace("List", "").toLowerCase();
                return ok(page(r, list(kind, r).filter(r::mine).map(x -> view(kind, x, r)), 10));
            }
            case "/deleteFile": {
                String url = r.p("url", "fileUrl", "path");
                boolean gone = !url.isEmpty() && files.keySet().removeIf(url::endsWith);
                return gone ? ok("删除成功", null) : reply(FAIL, "文件不存在", null);
            }

            // reference data
            case "/config/system/get":
                return ok(ref.get("config"));
            case "/config/system/get/memberShow":
                return ok(ref.get("memberShow"));
            case "/config/getNewVersion":
                return ok(ref.get("version"));
            case "/ad/getList":
                return ok(page(r, refs("ads").filter(a -> eq(a.get("position"), r.p("position", "adPosition"))), 10));
            case "/ad/getRandomAd": {
                List<JSONObject> ads = refs("ads").filter(a -> eq(a.get("position"), r.p("adPosition", "position"))).collect(Collectors.toList());
                Collections.shuffle(ads, random);
                return ok(ads.stream().limit(r.n("size", 1)).collect(Collectors.toList()));
            }
            case "/ann/getList":
                return ok(page(r, refs("announcements").filter(a -> eq(a.get("annPosition"), r.p("annPosition"))), Integer.MAX_VALUE));
            case "/systemMessage/getMessageList":
                return ok(page(r, refs("messages"), 10));
            case "/category/getList/root/all":
                return ok(page(r, roots(r).map(c -> {
                    JSONObject v = node(c, false);
                    v.put("sonList", sons(c).map(s -> {
                        JSONObject w = node(s, false);
                        w.put("sonList", JSON.toJSONString(sons(s).map(g -> node(g, false)).collect(Collectors.toList())));
                        return w;
                    }).collect(Collectors.toList()));
                    return v;
                }), Integer.MAX_VALUE));
            case "/category/getList/root":
                return ok(page(r, roots(r).map(c -> node(c, false)), Integer.MAX_VALUE));
            case "/category/getList":
            case "/category/getList/all": {
                JSONObject parent = categories.get(r.p("parentId", "categoryId", "id"));
                boolean deep = path.endsWith("/all");
                return ok(page(r, (parent == null ? roots(r) : sons(parent)).map(c -> node(c, deep)), Integer.MAX_VALUE));
            }

            // membership, orders, coupons, payment: plain stand-ins, never paid
            case "/mine/getMemberList": {
                Long until = r.uid == null ? null : members.get(r.uid);
                if (until == null || until < System.currentTimeMillis()) return ok(new JSONArray());
                JSONObject m = obj("id", "m" + r.uid, "openStatus", "1", "memberTypeDesc", "会员", "limitType", "1", "remainTimes", "0",
                        "startTime", until - 365L * 24 * 3600 * 1000, "expireTime", until);
                return ok(List.of(m));
            }
            case "/mine/getMemberFuseList":
                r.me();
                return ok(t("fuseMember").values().stream().filter(r::mine).sorted(NEWEST).collect(Collectors.toList()));
            case "/mine/getMemberOrderList":
            case "/mine/getMemberFuseOrderList":
                r.me();
                return ok(page(r, t(path.contains("Fuse") ? "fuseOrder" : "order").values().stream().filter(r::mine)
                        .peek(x -> x.put("viewed", true)).sorted(NEWEST), 10));
            case "/mine/getMyCouponList":
                r.me();
                return ok(page(r, t("coupon").values().stream().filter(r::mine).map(ApiServer::coupon).filter(x -> eq(x.get("useStatus"), r.p("useStatus"))).sorted(NEWEST), 10));
            case "/mine/getCouponNotViewedList": {
                r.me();
                List<JSONObject> fresh = t("coupon").values().stream().filter(x -> r.mine(x) && !x.getBooleanValue("viewed")).map(ApiServer::coupon)
                        .filter(x -> x.getIntValue("useStatus") == 0).sorted(NEWEST).collect(Collectors.toList());
                fresh.forEach(x -> t("coupon").get(x.getString("id")).put("viewed", true));
                return ok(page(r, fresh.stream(), Integer.MAX_VALUE));
            }
            case "/mine/getIsOrderNotViewed":
                r.me();
                return ok(Stream.of("order", "fuseOrder").flatMap(k -> t(k).values().stream()).anyMatch(x -> r.mine(x) && !x.getBooleanValue("viewed")));
            case "/mine/getOrderDetail":
            case "/mine/getFuseOrderDetail": {
                JSONObject x = order(path.contains("Fuse") ? "fuseOrder" : "order", r);
                x.put("viewed", true);
                return ok(x);
            }
            case "/mine/order/confirm":
            case "/mine/fuseOrder/confirm": {
                JSONObject x = order(path.contains("fuse") ? "fuseOrder" : "order", r);
                if (x.getBooleanValue("confirm")) throw new Fail(FAIL, "订单已确认");
                x.put("confirm", true);
                x.put("confirmTime", System.currentTimeMillis());
                return ok("确认成功", null);
            }
            case "/pay/wx/prepay":
                throw new Fail(FAIL, "暂不支持在线支付，请联系客服");
            case "/member/model/getList":
                return ok(refs("memberModels").filter(m -> eq(m.get("moduleType"), r.p("moduleType"))).collect(Collectors.toList()));
            default:
                throw new Fail("404", "没有这个接口：" + path);
        }
    }

    /** The calls shared by supply, circle, price and video: add, update, details, lists, switches, collect, report. */
    private JSONObject posts(String kind, String op, Req r) {
        String idKey = kind + "Id";
        switch (op) {
            case "/add": {
                r.me();
                if (kind.equals("price") && !r.admin() && !r.user.getBooleanValue("publish")) throw new Fail(FAIL, "没有发布权限");
                JSONObject x = fill(kind, new JSONObject(true), r);
                check(kind, x);
                x.putAll(Map.of("status", 1, "showClickCount", 0, "countShare", 0, "top", kind.equals("video") && r.admin()));
                insert(kind, x, r.uid);
                return ok(x.getIntValue("dealStatus") == 32 ? "发布成功，请等待审核" : "发布成功", x.getString("dealStatus"));
            }
            case "/update": {
                JSONObject x = owned(kind, r.p(idKey, "id"), r);
                check(kind, fill(kind, x, r));
                return ok("修改成功", x.getString("dealStatus"));
            }
            case "/getDetail": {
                JSONObject x = visible(kind, r.p(idKey, "id"), r);
                if (!kind.equals("price")) {
                    x.put("showClickCount", x.getIntValue("showClickCount") + 1);
                    return ok(view(kind, x, r));
                }
                r.me();
                String key = UUID.randomUUID().toString().replace("-", "");
                tokens.put("view:" + key, r.uid);
                return ok("获取成功", baseUrl() + "/price/page?priceId=" + x.getString("id") + "&v=" + key);
            }
            case "/getList":
                // price lists name the status they show: the offer tab "1", the administrator's list (sent without a token) "", "1" or "0"
                return ok(page(r, list(kind, r).filter(x -> listed(x, r) || kind.equals("price") && r.q.containsKey("status")).map(x -> view(kind, x, r)), 10));
            case "/enable":
            case "/disable":
            case "/remove":
                for (String id : r.p("ids", idKey, "id").split(",")) {
                    JSONObject x = owned(kind, id.trim(), r);
                    if (op.equals("/remove")) {
                        t(kind).remove(x.getString("id"));
                        t("collect").values().removeIf(c -> c.getString("targetId").equals(x.getString("id")));
                        t("comment").values().removeIf(c -> c.getString("circleId").equals(x.getString("id")));
                    } else {
                        x.put("status", op.equals("/enable") ? 1 : 0);
                        x.put("updateTime", System.currentTimeMillis());
                    }
                }
                return ok(op.equals("/remove") ? "删除成功" : op.equals("/enable") ? "已启用" : "已屏蔽", null);
            case "/complain/add": {
                r.me();
                JSONObject target = visible(kind, r.p(idKey), r), x = fields(r);
                if (r.p("content").isEmpty()) throw new Fail(FAIL, "请输入举报内容");
                x.put("kind", kind);
                x.put("targetId", target.getString("id"));
                insert("complain", x, r.uid);
                return ok("举报成功，我们会尽快处理", null);
            }
            case "/collect/add": {
                r.me();
                JSONObject x = visible(kind, r.p(idKey), r);
                if (!collected(kind, x.getString("id"), r.uid))
                    insert("collect", obj("kind", kind, "targetId", x.getString("id")), r.uid);
                return ok("收藏成功", null);
            }
            case "/collect/cancel":
                r.me();
                t("collect").values().removeIf(c -> r.mine(c) && c.getString("kind").equals(kind) && c.getString("targetId").equals(r.p(idKey)));
                return ok("取消收藏成功", null);
            case "/collect/mine":
                r.me();
                return ok(page(r, t("collect").values().stream().filter(c -> r.mine(c) && c.getString("kind").equals(kind)).sorted(NEWEST)
                        .map(c -> t(kind).get(c.getString("targetId"))).filter(x -> x != null && (listed(x, r) || r.mine(x)) && matches(x, r))
                        .map(x -> view(kind, x, r)), 10));
            default:
                return null;
        }
    }

    private JSONObject login(Req r) {
        JSONObject u;
        if (r.p("grant_type").equals("refresh_token")) {
            u = t("user").get(tokens.get("refresh:" + r.p("refresh_token")));
            if (u == null) throw new Fail(NO_LOGIN, "登录已过期，请重新登录");
        } else {
            u = byPhone(r.p("phone", "username", "mobile", "loginName"));
            if (u == null) throw new Fail(FAIL, "该手机号未注册");
            if (!r.p("password").equals(u.getString("password"))) throw new Fail(FAIL, "密码错误");
        }
        String id = u.getString("userId"), access = UUID.randomUUID().toString().replace("-", ""), refresh = UUID.randomUUID().toString().replace("-", "");
        tokens.put("access:" + access, id);
        tokens.put("refresh:" + refresh, id);
        JSONObject d = card(u, id), res;
        d.putAll(Map.of("access_token", access, "refresh_token", refresh, "token_type", "bearer", "expires_in", 2592000));
        res = ok("登录成功", d);
        res.putAll(Map.of("access_token", access, "refresh_token", refresh, "token_type", "bearer", "expires_in", 2592000));
        return res;
    }

    // ---- records ----

    private Map<String, JSONObject> t(String kind) {
        return tables.computeIfAbsent(kind, k -> new LinkedHashMap<>());
    }

    private JSONObject insert(String kind, JSONObject x, String owner) {
        long now = System.currentTimeMillis();
        String id = String.valueOf(++seq);
        x.put("id", id);
        if (owner != null) x.put("userId", owner);
        x.put("createTime", now);
        x.put("updateTime", now);
        t(kind).put(id, x);
        return x;
    }

    /** Copies the request's fields onto a post (categoryId becomes category) and sets its review state. */
    private JSONObject fill(String kind, JSONObject x, Req r) {
        r.q.forEach((k, v) -> {
            if (!RESERVED.contains(k) && !k.equals(kind + "Id")) x.put(k, v);
        });
        if (!r.p("categoryId").isEmpty()) x.put("category", r.p("categoryId"));
        x.put("dealStatus", ref.getJSONObject("config").getBooleanValue(POSTS.get(kind)) ? 32 : 0);
        x.put("updateTime", System.currentTimeMillis());
        return x;
    }

    private static void check(String kind, JSONObject x) {
        if (kind.equals("video") ? str(x.get("videoUrl")).isEmpty() : str(x.get("title")).isEmpty()) throw new Fail(FAIL, "内容不能为空");
        if (kind.equals("supply") && !Set.of("2", "4").contains(str(x.get("supplyType")))) throw new Fail(FAIL, "supplyType 应为 2（供应）或 4（求购）");
    }

    private static JSONObject fields(Req r) {
        JSONObject x = new JSONObject(true);
        r.q.forEach((k, v) -> {
            if (!RESERVED.contains(k)) x.put(k, v);
        });
        return x;
    }

    private Stream<JSONObject> list(String kind, Req r) {
        return t(kind).values().stream().filter(x -> matches(x, r)).sorted(NEWEST);
    }

    /** The list filters the app sends; an absent or empty parameter filters nothing. */
    private boolean matches(JSONObject x, Req r) {
        JSONObject u = t("user").get(x.getString("userId"));
        return eq(x.get("status"), r.p("status")) && eq(x.get("supplyType"), r.p("supplyType")) && eq(x.get("userId"), r.p("userId"))
                && eq(x.get("dealStatus"), r.p("dealStatus")) && eq(x.get("oldNewDegree"), r.p("oldNewDegree"))
                && like(x.get("title"), r.p("title", "keyWord")) && like(x.get("district"), r.p("district"))
                && under(x.getString("category"), r.p("category")) && eq(u == null ? null : u.get("userType"), r.p("userType"));
    }

    private boolean pub(JSONObject x) {
        return x.getIntValue("status") == 1 && x.getIntValue("dealStatus") == 0;
    }

    private boolean listed(JSONObject x, Req r) {
        return pub(x) || r.admin();
    }

    private JSONObject visible(String kind, String id, Req r) {
        JSONObject x = t(kind).get(id);
        if (x == null || !listed(x, r) && !r.mine(x)) throw new Fail(FAIL, "信息不存在或已下架");
        return x;
    }

    private JSONObject owned(String kind, String id, Req r) {
        r.me();
        JSONObject x = t(kind).get(id);
        if (x == null) throw new Fail(FAIL, "信息不存在");
        if (!r.mine(x) && !r.admin()) throw new Fail(FAIL, "没有权限");
        return x;
    }

    private boolean collected(String kind, String id, String uid) {
        return uid != null && t("collect").values().stream().anyMatch(c -> uid.equals(c.getString("userId")) && kind.equals(c.getString("kind")) && id.equals(c.getString("targetId")));
    }

    /** A post as the app's beans read it: the poster's profile, counts, the viewer's collect flag, share link, category name. */
    private JSONObject view(String kind, JSONObject x, Req r) {
        JSONObject v = new JSONObject(new LinkedHashMap<>(x)), u = t("user").get(x.getString("userId"));
        String id = x.getString("id");
        if (u != null) {
            v.put("avatar", str(u.get("avatarUrl")));
            v.put("userCompany", str(u.get("companyName")));
            v.put("userType", str(u.get("userType")));
            if (str(v.get("userName")).isEmpty()) v.put("userName", str(u.get("name")));
        }
        v.put("collect", collected(kind, id, r.uid));
        v.put("countCollect", t("collect").values().stream().filter(c -> c.getString("targetId").equals(id)).count());
        v.put("countComment", t("comment").values().stream().filter(c -> c.getString("circleId").equals(id)).count());
        v.put("showClickCount", String.valueOf(x.getIntValue("showClickCount")));
        v.put("shareUrl", baseUrl() + "/share?id=" + id);
        v.put("grade", isMember(x.getString("userId")) ? "会员" : "普通用户");
        JSONObject c = categories.get(x.getString("category"));
        if (c != null || x.containsKey("model")) v.put("categoryDesc", c != null ? c.getString("categoryName") : x.getString("model"));
        for (String k : new String[]{"videoUrl", "videoPic", "pic"}) v.putIfAbsent(k, "");
        if (str(v.get("shareTitle")).isEmpty()) v.put("shareTitle", str(x.get("title")));
        if (str(v.get("shareContent")).isEmpty()) v.put("shareContent", str(x.get(x.containsKey("content") ? "content" : "remark")));
        if (kind.equals("supply") && !canSee(flag(x), r.uid, x.getString("userId"))) v.put("userPhone", "");
        return v;
    }

    /** The signed-in user's order of a kind (order, fuseOrder) named by orderId. */
    private JSONObject order(String kind, Req r) {
        JSONObject x = t(kind).get(r.p("orderId", "id"));
        if (x == null || !x.getString("userId").equals(r.me())) throw new Fail(FAIL, "订单不存在");
        return x;
    }

    /** A coupon with its useStatus: 1 used, 2 expired (past expireTime), 0 usable. */
    private static JSONObject coupon(JSONObject x) {
        JSONObject v = new JSONObject(new LinkedHashMap<>(x));
        v.put("useStatus", x.getBooleanValue("used") ? 1 : x.getLongValue("expireTime") < System.currentTimeMillis() ? 2 : 0);
        return v;
    }

    // ---- users ----

    private JSONObject byPhone(String phone) {
        return t("user").values().stream().filter(u -> !phone.isEmpty() && phone.equals(u.getString("phone"))).findFirst().orElse(null);
    }

    private static String phone(Req r) {
        String phone = r.p("phone", "username", "mobile");
        if (!phone.matches("1\\d{10}")) throw new Fail(FAIL, "手机号格式不正确");
        return phone;
    }

    private void verify(String phone, Req r) {
        JSONObject sms = t("sms").values().stream().filter(x -> phone.equals(x.getString("phone"))).sorted(NEWEST).findFirst().orElse(null);
        if (sms == null || !sms.getString("code").equals(r.p("code", "verify", "verifyCode", "smsCode"))) throw new Fail(FAIL, "验证码错误");
        t("sms").remove(sms.getString("id"));
    }

    private String name(String uid) {
        JSONObject u = t("user").get(uid);
        return u == null ? "" : u.getString("name");
    }

    private boolean isAdmin(String uid) {
        JSONObject u = uid == null ? null : t("user").get(uid);
        return u != null && "2".equals(u.getString("role"));
    }

    private boolean isMember(String uid) {
        Long until = uid == null ? null : members.get(uid);
        return until != null && until > System.currentTimeMillis();
    }

    /** Whether a viewer may see an owner's contact under a memberShow flag: no gate, the owner, an administrator or a member. */
    private boolean canSee(String flag, String viewer, String owner) {
        return !ref.getJSONObject("memberShow").getBooleanValue(flag) || viewer != null && (viewer.equals(owner) || isAdmin(viewer) || isMember(viewer));
    }

    private static String flag(JSONObject supply) {
        return "2".equals(supply.getString("supplyType")) ? "supplyMember" : "purchaseMember";
    }

    /** A profile as card, company and user-info beans read it (no password). */
    private JSONObject card(JSONObject u, String viewer) {
        JSONObject v = new JSONObject(new LinkedHashMap<>(u));
        String id = u.getString("userId");
        v.remove("password");
        v.put("member", isMember(id));
        v.put("publish", isAdmin(id) || u.getBooleanValue("publish"));
        v.put("manufactorTop", u.getBooleanValue("manufactorTop"));
        v.put("manufacturerDetailsShareUrl", baseUrl() + "/share?id=" + id);
        if (!canSee("cardMember", viewer, id)) v.put("phone", "");
        return v;
    }

    /** Users (or only those with a company) filtered by keyWord/corporateName, district, userType and classification, top ones first. */
    private Stream<JSONObject> people(Req r, boolean companies) {
        return t("user").values().stream().filter(u -> !companies || !str(u.get("companyName")).isEmpty())
                .filter(u -> like(str(u.get("companyName")) + " " + str(u.get("name")) + " " + str(u.get("mainBusiness")), r.p("keyWord", "corporateName"))
                        && like(u.get("district"), r.p("district")) && eq(u.get("userType"), r.p("userType"))
                        && eq(u.get("manufacturerClassificationId"), r.p("manufacturerClassificationId")))
                .sorted(Comparator.comparing((JSONObject u) -> !u.getBooleanValue("manufactorTop")));
    }

    // ---- reference data ----

    private Stream<JSONObject> refs(String key) {
        JSONArray a = ref.getJSONArray(key);
        return a == null ? Stream.empty() : a.stream().map(o -> (JSONObject) o);
    }

    private void index(JSONArray list, String parent) {
        if (list == null) return;
        for (Object o : list) {
            JSONObject c = (JSONObject) o;
            categories.put(c.getString("id"), c);
            if (parent != null) parents.put(c.getString("id"), parent);
            index(c.getJSONArray("sonList"), c.getString("id"));
        }
    }

    private boolean under(String category, String wanted) {
        if (wanted.isEmpty()) return true;
        for (String c = category; c != null; c = parents.get(c)) if (c.equals(wanted)) return true;
        return false;
    }

    private Stream<JSONObject> roots(Req r) {
        String module = r.p("module");
        return refs("categories").filter(c -> module.isEmpty() || Arrays.asList(c.getString("modules").split(",")).contains(module));
    }

    private static Stream<JSONObject> sons(JSONObject c) {
        JSONArray s = c.getJSONArray("sonList");
        return s == null ? Stream.empty() : s.stream().map(o -> (JSONObject) o);
    }

    private static JSONObject node(JSONObject c, boolean deep) {
        JSONObject v = new JSONObject(true);
        v.put("id", c.get("id"));
        v.put("categoryName", c.get("categoryName"));
        v.put("hasSon", sons(c).findAny().isPresent());
        if (deep) v.put("sonList", sons(c).map(s -> node(s, true)).collect(Collectors.toList()));
        return v;
    }

    // ---- helpers ----

    private static JSONObject page(Req r, Stream<?> s, long defaultSize) {
        List<?> all = s.collect(Collectors.toList());
        long size = Math.max(1, r.n("size", defaultSize)), page = Math.max(0, r.n("page", 0));
        int from = (int) Math.min(all.size(), page * size), to = (int) Math.min(all.size(), from + size);
        JSONObject d = new JSONObject(true);
        d.put("content", all.subList(from, to));
        d.put("last", to >= all.size());
        d.put("first", page == 0);
        d.put("number", page);
        d.put("size", size);
        d.put("totalElements", all.size());
        d.put("totalPages", (all.size() + size - 1) / size);
        return d;
    }

    private static boolean eq(Object field, String wanted) {
        return wanted.isEmpty() || wanted.equals(String.valueOf(field));
    }

    private static boolean like(Object field, String wanted) {
        return wanted.isEmpty() || field != null && field.toString().contains(wanted);
    }

    private static String str(Object o) {
        return o == null ? "" : o.toString();
    }

    private static String esc(Object o) {
        return str(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Stores uploaded files and answers as SavePhotoBean reads it: {code:1, url:{https:[...]}}. */
    private JSONObject upload(Req r) {
        JSONArray urls = new JSONArray();
        for (Object[] f : r.files) {
            String name = str(f[0]), ext = name.contains(".") ? name.substring(name.lastIndexOf('.')).toLowerCase().replaceAll("[^.a-z0-9]", "") : "";
            String key = "/FileHandle/files/" + (++seq) + ext;
            files.put(key, (byte[]) f[1]);
            urls.add(host + key);
        }
        JSONObject o = new JSONObject(true), url = new JSONObject(true);
        url.put("https", urls);
        o.put("code", urls.isEmpty() ? 0 : 1);
        o.put("message", urls.isEmpty() ? "没有收到文件" : "上传成功");
        o.put("url", url);
        return o;
    }

    private static String mime(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png": case "gif": case "webp": return "image/" + ext;
            case "jpg": case "jpeg": return "image/jpeg";
            case "mp4": return "video/mp4";
            default: return "application/octet-stream";
        }
    }

    /** A plain coloured picture for the image URLs of the reference data. */
    private static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        int rgb = path.hashCode() & 0x7F7F7F | 0x404040;
        for (int y = 0; y < 90; y++) for (int x = 0; x < 160; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The web pages: a price's detail (/price/page, from /price/getDetail) and the share page of any record. */
    private String html(Req r) {
        String id = r.p("priceId", "id"), viewer = tokens.get("view:" + r.p("v"));
        JSONObject x = tables.values().stream().map(m -> m.get(id)).filter(Objects::nonNull).findFirst().orElse(null);
        StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>");
        if (x == null) return h.append("车床</title></head><body><p>内容不存在</p></body></html>").toString();
        String title = str(x.get(x.containsKey("title") ? "title" : "companyName"));
        h.append(esc(title)).append("</title></head><body><h3>").append(esc(title)).append("</h3><p>")
                .append(esc(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(x.getLongValue("updateTime"))))).append("</p>");
        for (String k : new String[]{"content", "remark", "enterpriseIntroduction", "mainBusiness"})
            if (!str(x.get(k)).isEmpty()) h.append("<p>").append(esc(x.get(k))).append("</p>");
        for (String k : new String[]{"pic", "companyPic", "productPic"})
            for (String src : str(x.get(k)).split(",")) if (!src.isEmpty()) h.append("<img style=\"width:100%\" src=\"").append(esc(src)).append("\">");
        if (!str(x.get("videoUrl")).isEmpty()) h.append("<p><a href=\"").append(esc(x.get("videoUrl"))).append("\">视频</a></p>");
        if (t("price").containsValue(x)) {
            h.append("<ul>");
            for (String f : str(x.get("factoryIds")).split(",")) {
                JSONObject u = t("user").get(f.trim());
                if (u == null) continue;
                h.append("<li>").append(esc(u.get("companyName"))).append(" ").append(esc(u.get("name"))).append(" ");
                if (canSee("priceMember", viewer, x.getString("userId"))) h.append("<a href=\"tel:").append(esc(u.get("phone"))).append("\">").append(esc(u.get("phone"))).append("</a>");
                else h.append("<a href=\"javascript:zxw.actionFromJsWithParam('phone')\">查看电话</a>");
                h.append("</li>");
            }
            h.append("</ul>");
        }
        return h.append("</body></html>").toString();
    }
}
