/*
 * Stand-in for the app's backend server (NetTools.BASE_URL = fj.server + "/v2/"), which can't be had.
 * A small in-memory HTTP server on 127.0.0.1 that answers every endpoint the app calls with real
 * rules: users, cookie session, SMS codes, bids and purchases with repayment plans, recharges (paid
 * through the pay stand-in's notification) and withdrawals, coupons and the incentive quota,
 * messages, banners, events, app URLs and version info.
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The app's server for the start and the tests. Money is in fen, rates are percent × 1000, times are
 * "yyyy-MM-dd'T'HH:mm:ss+08:00". Errors answer status 400 (404 for an unknown path) with
 * ErrResult {Code, Message, Data}: 101000 not logged in, 101001 no real name, 101002 no card, 101003 no
 * pay password, 120001 bad login, 150000 rule broken, 150001 balance too low, 150002 wrong pay
 * password, 150026 wrong or expired SMS code, 100001 bad parameter.
 * <p>
 * A login, a registration and a login password set or changed answer {"Token": …}: the app keeps that
 * token, not the password, and logs in again with {Account, Token}; users/login takes either Pwd or
 * Token. A new login password drops the user's earlier tokens.
 * <p>
 * Test API: {@link #start()}, {@link #baseUrl()}, {@link #reset()}, {@link #lastSmsCode(String)}, the
 * seeded user {@link #SEED_PHONE} / {@link #SEED_LOGIN_PWD} / {@link #SEED_PAY_PWD}, with the saved
 * login token {@link #SEED_TOKEN}; hooks
 * {@link #advanceDays(int)} (the server's clock, so repayments fall due) and
 * {@link #setVersions(String, String)} (make an update available). A recharge is paid only by the pay
 * stand-in's POST to the BACKURL that transaction/getsdkpaydata hands out.
 */
public class BackendServer {

    public static final String SEED_PHONE = "13800000000";
    public static final String SEED_LOGIN_PWD = "abc123";
    public static final String SEED_PAY_PWD = "123456";
    public static final String SEED_TOKEN = "seed-login-token";

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'+08:00'");
    private static final String MERCHANT = "FJ0000000001";
    private static final String MERCHANT_KEY = "fj-merchant-key";
    private static final String[][] BANKS = {{"BOC", "中国银行"}, {"CIB", "兴业银行"}, {"CITIC", "中信银行"},
            {"PAB", "平安银行"}, {"SHB", "上海银行"}, {"SPDB", "浦发银行"}, {"ICBC", "工商银行"}, {"ABC", "农业银行"},
            {"CCB", "建设银行"}, {"BCOM", "交通银行"}, {"CEB", "光大银行"}, {"PSBC", "邮储银行"}, {"CMBC", "民生银行"},
            {"CMB", "招商银行"}, {"GDB", "广发银行"}};

    private static BackendServer instance;

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Map<String, Route> routes = new HashMap<>();

    private Map<String, Session> sessions;
    private Map<String, String[]> smsCodes;
    private List<User> users;
    private List<Bid> bids;
    private List<Purchase> purchases;
    private List<Plan> plans;
    private List<Coupon> coupons;
    private List<QuotaRecord> quotaRecords;
    private List<Water> waters;
    private List<Charge> charges;
    private List<Withdrawal> withdrawals;
    private List<Message> messages;
    private List<Banner> banners;
    private List<String[]> feedback;
    private long nextId;
    private long shiftDays;
    private String latestVersion;
    private String minimumVersion;
    private int onceStatus;
    private String onceBody;

    /** One server per class loader, on a free port; sets fj.server to its base URL. */
    public static synchronized BackendServer start() {
        if (instance == null) {
            try {
                instance = new BackendServer();
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("fj.server", instance.baseUrl());
        return instance;
    }

    private BackendServer() throws IOException, InterruptedException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        routes();
        reset();
        // started from a daemon thread, so the server's own thread is a daemon and never holds the JVM
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The code users/sendcode or users/preparebind last "sent" to that phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        String[] code = smsCodes.get(phone);
        return code == null ? null : code[0];
    }

    /** Moves the server's clock on; plan entries that fall due are paid at the next request. */
    public synchronized void advanceDays(int days) {
        shiftDays += days;
    }

    /** The latest and the lowest accepted versionName; below them feedback/version asks to update. */
    public synchronized void setVersions(String latest, String minimum) {
        latestVersion = latest;
        minimumVersion = minimum;
    }

    /** The next call, whatever its path, is answered with this status and body (a proxy's error page, say). */
    public synchronized void replyOnce(int status, String body) {
        onceStatus = status;
        onceBody = body;
    }

    /** Back to the seed data: bids, banners, notices, events and the seeded user. */
    public synchronized void reset() {
        onceBody = null;
        sessions = new HashMap<>();
        smsCodes = new HashMap<>();
        users = new ArrayList<>();
        bids = new ArrayList<>();
        purchases = new ArrayList<>();
        plans = new ArrayList<>();
        coupons = new ArrayList<>();
        quotaRecords = new ArrayList<>();
        waters = new ArrayList<>();
        charges = new ArrayList<>();
        withdrawals = new ArrayList<>();
        messages = new ArrayList<>();
        banners = new ArrayList<>();
        feedback = new ArrayList<>();
        nextId = 1;
        shiftDays = 0;
        setVersions("2.2.5", "1.0.0");
        addBid("新手专享", 710, 350, 30, 10000, 2000, 10000000, 8000000, 2110);
        Bid hot = addBid("稳盈季度宝", 750, 352, 90, 11000, 1000, 50000000, 50000000, 2110);
        addBid("稳盈半年宝", 0, 350, 180, 12000, 0, 100000000, 100000000, 2110);
        addBid("稳盈双月宝", 0, 350, 60, 10500, 0, 20000000, 0, 2121);
        addBid("稳盈月月宝", 0, 350, 30, 9000, 0, 20000000, 0, 2131);
        addBanner(0, null, null, "/img/banner1.png", "/fjAct/newerGift.html");
        addBanner(0, null, null, "/img/banner2.png", "/viewapp/insuranceImg.html");
        addBanner(1105, "新手礼包", "注册即送3588元鼓励金及红包、加息券", "/img/event1.png", "/fjAct/newerGift.html");
        addBanner(1105, "邀请好友", "邀请好友投资,双方均得奖励", "/img/event2.png", "/fjAct/friends.html");
        addMessage(0, "平台系统升级公告", "平台将于本周日凌晨进行系统升级。");
        addMessage(0, "节假日充值提现安排", "节假日期间充值即时到账,提现顺延至工作日处理。");
        addMessage(0, "新手专享标上线", "新手专享标年化10.0%+2.0%,限时发售。");
        User u = addUser(SEED_PHONE, SEED_LOGIN_PWD);
        u.name = "张三";
        u.idCard = "110101199003071233";
        u.payPwd = SEED_PAY_PWD;
        u.tokens.add(SEED_TOKEN);
        u.card = addCard(u, "ICBC", "6222021001112223334", SEED_PHONE);
        paid(addCharge(u, 6000000));
        buy(u, hot, 1000000, null);
    }

    // ---- HTTP --------------------------------------------------------------------------------

    private interface Route {
        Object answer(Call c);
    }

    private static class Call {
        JsonObject req;
        Session s;
        String userAgent;
    }

    private static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = HttpURLConnection.HTTP_OK;
        String type = "application/json;charset=utf-8";
        byte[] out;
        synchronized (this) {
            Call c = new Call();
            String sid = cookie(exchange.getRequestHeaders().getFirst("Cookie"));
            c.s = sessions.get(sid);
            // a session (and its cookie) is made only once a call stores something in it, so that
            // the app's first calls, sent side by side, don't each start one
            boolean fresh = c.s == null;
            if (fresh)
                c.s = new Session();
            c.userAgent = exchange.getRequestHeaders().getFirst("User-Agent");
            // the callers send "/v2//users/gettags" and the like: one slash, no "/v2/" prefix
            String path = exchange.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/v2/", "/").substring(1);
            String body;
            try {
                if (onceBody != null) {
                    status = onceStatus;
                    body = onceBody;
                    onceBody = null;
                } else if (path.equals("download/app.apk")) {
                    type = "application/vnd.android.package-archive";
                    body = "APK " + latestVersion;
                } else {
                    Route route = routes.get(path);
                    if (route == null)
                        throw new Fail("100404", "接口不存在: " + path);
                    c.req = parse(exchange.getRequestBody());
                    tick();
                    Object answer = route.answer(c);
                    body = answer instanceof String ? (String) answer : gson.toJson(answer);
                }
            } catch (Fail f) {
                status = f.code.equals("100404") ? HttpURLConnection.HTTP_NOT_FOUND : HttpURLConnection.HTTP_BAD_REQUEST;
                body = gson.toJson(map("Code", f.code, "Message", f.getMessage(), "Data", ""));
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = HttpURLConnection.HTTP_INTERNAL_ERROR;
                body = gson.toJson(map("Code", "100500", "Message", "服务器错误: " + e, "Data", ""));
            }
            if (fresh && (c.s.userId != null || c.s.codeMobile != null || c.s.bind != null)) {
                sid = Long.toHexString(random.nextLong());
                sessions.put(sid, c.s);
                exchange.getResponseHeaders().add("Set-Cookie", "SID=" + sid + "; Path=/");
            }
            out = body.getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private static String cookie(String header) {
        if (header != null)
            for (String part : header.split(";"))
                if (part.trim().startsWith("SID="))
                    return part.trim().substring(4);
        return null;
    }

    private JsonObject parse(InputStream in) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; )
                bytes.write(buf, 0, n);
            String text = bytes.toString("UTF-8").trim();
            return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            throw new Fail("100001", "请求格式错误");
        }
    }

    // ---- shared checks and helpers ---------------------------------------------------------------

    private User user(Call c) {
        User u = c.s.userId == null ? null : userById(c.s.userId);
        if (u == null)
            throw new Fail("101000", "您还没有登录,请登录");
        return u;
    }

    private User verified(Call c) {
        User u = user(c);
        if (u.name.isEmpty())
            throw new Fail("101001", "您还未实名认证,请先实名认证");
        return u;
    }

    private User carded(Call c) {
        User u = verified(c);
        if (u.card == null)
            throw new Fail("101002", "您还未绑定银行卡,请先绑定银行卡");
        return u;
    }

    /** Logged in, verified, card bound, pay password set and given right in "PayPwd". */
    private User payer(Call c) {
        User u = carded(c);
        if (u.payPwd == null)
            throw new Fail("101003", "您还未设置支付密码,请先设置交易密码");
        if (!u.payPwd.equals(str(c, "PayPwd")))
            throw new Fail("150002", "支付密码错误");
        return u;
    }

    private static void check(boolean ok, String message) {
        if (!ok)
            throw new Fail("150000", message);
    }

    private static String str(Call c, String key) {
        JsonElement e = c.req.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static long num(Call c, String key) {
        JsonElement e = c.req.get(key);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsLong();
        } catch (RuntimeException x) {
            throw new Fail("100001", "参数错误: " + key);
        }
    }

    private static String loginPwd(Call c) {
        String pwd = str(c, "Pwd");
        check(pwd.matches(".{6,18}"), "密码须为6-18位");
        return pwd;
    }

    private static String payPwd(Call c) {
        String pwd = str(c, "Pwd");
        check(pwd.matches("\\d{6}"), "支付密码须为6位数字");
        return pwd;
    }

    /** Offset/Limit paging (0/30 by default) of the matching items, newest first; [] past the end. */
    private static <T> List<T> newest(Call c, List<T> all, Predicate<T> filter) {
        List<T> list = all.stream().filter(filter).collect(Collectors.toList());
        Collections.reverse(list);
        return page(c, list);
    }

    private static <T> List<T> page(Call c, List<T> list) {
        int offset = (int) Math.max(0, num(c, "Offset"));
        int limit = c.req.has("Limit") ? (int) num(c, "Limit") : 30;
        return list.subList(Math.min(offset, list.size()), Math.min(list.size(), offset + Math.max(0, limit)));
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2)
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    private LocalDateTime now() {
        return LocalDateTime.now(ZoneOffset.ofHours(8)).plusDays(shiftDays);
    }

    private static String time(LocalDateTime t) {
        return t.format(TIME);
    }

    private static String day(String time) {
        return time.length() >= 10 ? time.substring(0, 10) : time;
    }

    private static String rate(int rate) {
        return new java.text.DecimalFormat("0.0#").format(rate / 1000.0);
    }

    /** Interest of number fen at rate (percent × 1000) for days, floored. */
    private static long earn(long number, long rate, long days) {
        return number * rate * days / (100000L * 365);
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private User userById(long id) {
        return users.stream().filter(u -> u.id == id).findFirst().orElse(null);
    }

    private User byPhone(String phone) {
        return users.stream().filter(u -> u.phone.equals(phone)).findFirst().orElse(null);
    }

    private Bid bid(Call c) {
        long id = num(c, "BidId");
        return bids.stream().filter(b -> b.Id == id).findFirst().orElseThrow(() -> new Fail("150000", "标的不存在"));
    }

    private static String mobile(Call c, String key, String code) {
        String m = str(c, key).trim();
        if (!m.matches("1\\d{10}"))
            throw new Fail(code, "请输入正确的手机号");
        return m;
    }

    private void sendCode(String mobile) {
        smsCodes.put(mobile, new String[]{String.format("%06d", random.nextInt(1000000)), time(now().plusMinutes(10))});
    }

    /** The code sent to mobile, unused and not expired; used up by this call. */
    private void checkCode(String mobile, String code) {
        String[] sent = mobile == null ? null : smsCodes.get(mobile);
        if (sent == null || !sent[0].equals(code) || sent[1].compareTo(time(now())) < 0)
            throw new Fail("150026", "验证码错误或已过期");
        sent[1] = "";
    }

    private void credit(User u, long number, String msg) {
        u.balance += number;
        Water w = new Water();
        w.userId = u.id;
        w.Account = u.phone;
        w.UserName = u.name;
        w.Msg = msg;
        w.Number = number;
        w.AfterNumber = u.balance;
        w.CreateTime = time(now());
        waters.add(w);
    }

    /** Due plan entries are paid (principal + interest to the balance); expired coupons turn 1303. */
    private void tick() {
        String now = time(now());
        for (Coupon k : coupons)
            if (k.State == 1301 && k.EndTime.compareTo(now) < 0)
                k.State = 1303;
        for (Plan p : plans) {
            if (p.State != 0 || p.CheckDate.compareTo(now) > 0)
                continue;
            p.State = 1;
            p.UpdateTime = now;
            User u = userById(p.UserId);
            u.earned += p.EarningsNumber;
            credit(u, p.DrawNumber + p.EarningsNumber, "回款");
            if (p.Stages == p.TotalStages) {
                Purchase r = purchases.stream().filter(x -> x.PurchaseRecordId == p.PurchaseRecordId).findFirst().get();
                r.State = 2131;
                Bid b = bids.stream().filter(x -> x.Id == r.BidId).findFirst().get();
                if (b.RemainNumber == 0 && purchases.stream().allMatch(x -> x.BidId != b.Id || x.State == 2131))
                    b.State = 2131;
            }
        }
    }

    /** A coupon of u that fits a purchase of number fen in bid b, or null. */
    private Coupon usable(User u, long couponId, Bid b, long number) {
        for (Coupon k : coupons)
            if (k.Id == couponId && u != null && k.UserId == u.id && k.State == 1301 && k.moneyMin <= number
                    && k.dayMin <= b.DaysLimit && (k.CouponType != 521 || u.quota >= k.Cash))
                return k;
        return null;
    }

    private static long payNumber(long number, Coupon k) {
        return k != null && k.CouponType == 501 ? Math.max(0, number - k.Minus) : number;
    }

    /** Extra gain of a coupon: 502 extra interest, 501 the amount off, 521 the cashback. */
    private static long extra(long number, Coupon k, Bid b) {
        if (k == null)
            return 0;
        return k.CouponType == 502 ? earn(number, k.Rate, b.DaysLimit) : k.CouponType == 501 ? k.Minus : k.Cash;
    }

    private Map<String, Object> estimate(Call c) {
        Bid b = bid(c);
        long number = num(c, "Number");
        User u = c.s.userId == null ? null : userById(c.s.userId);
        Coupon k = usable(u, num(c, "UserCouponId"), b, number);
        long base = earn(number, b.BidRateBase + b.BidRateRaise, b.DaysLimit);
        long extra = extra(number, k, b);
        String now = time(now());
        return map("BidId", b.Id, "UserId", u == null ? 0 : u.id, "Id", 0, "Number", number,
                "PayNumber", payNumber(number, k), "BaseEarningsNumber", base, "ExtraNumber", extra,
                "EarningsNumber", base + extra, "RemainNumber", b.RemainNumber, "PurchaseRecordPoolId", 0,
                "CouponRules", k == null ? "" : k.CouponRule, "UserCouponId", k == null ? 0 : k.Id,
                "CreateTime", now, "UpdateTime", now);
    }

    /** The purchase itself, after its checks: balance, bid, coupon, quota, purchase and its plan. */
    private Purchase buy(User u, Bid b, long number, Coupon k) {
        String now = time(now());
        credit(u, -payNumber(number, k), "投资");
        b.RemainNumber -= number;
        long interest = earn(number, b.BidRateBase + b.BidRateRaise, b.DaysLimit);
        if (k != null) {
            k.State = 1302;
            if (k.CouponType == 502)
                interest += extra(number, k, b);
            if (k.CouponType == 521) {
                u.quota -= k.Cash;
                addQuotaRecord(u, false, k.Cash, "投资返现");
                u.earned += k.Cash;
                credit(u, k.Cash, "鼓励金返现");
            }
        }
        Purchase r = new Purchase();
        r.PurchaseRecordId = r.PurchaseRecordPoolId = nextId++;
        r.userId = u.id;
        r.BidId = b.Id;
        r.BidName = b.BidName;
        r.BidRateShow = b.BidRateShow;
        r.Rate = b.BidRateBase + b.BidRateRaise;
        r.DaysLimit = b.DaysLimit;
        r.Number = number;
        r.PayNumber = payNumber(number, k);
        r.CouponRules = k == null ? "" : k.CouponRule;
        r.Account = u.phone;
        r.NickName = nick(u);
        r.UserName = u.name;
        r.State = 2110;
        r.CreateTime = now;
        purchases.add(r);
        // interest runs from the next day; 先息后本 pays interest monthly and the principal last
        int stages = b.BidType == 342 || b.BidType == 352 ? Math.max(1, b.DaysLimit / 30) : 1;
        LocalDateTime start = now().toLocalDate().plusDays(1).atStartOfDay();
        r.BeginTime = time(start);
        for (int i = 1; i <= stages; i++) {
            Plan p = new Plan();
            p.Id = nextId++;
            p.UserId = u.id;
            p.BidId = b.Id;
            p.BidName = b.BidName;
            p.PurchaseRecordId = p.PurchaseRecordPoolId = r.PurchaseRecordId;
            p.Stages = i;
            p.TotalStages = stages;
            p.Days = b.DaysLimit * i / stages - b.DaysLimit * (i - 1) / stages;
            p.EarningsNumber = interest * i / stages - interest * (i - 1) / stages;
            p.DrawNumber = i == stages ? number : 0;
            p.CheckDate = r.EndTime = r.CheckDate = time(start.plusDays(b.DaysLimit * i / stages));
            p.CreateTime = p.UpdateTime = now;
            plans.add(p);
        }
        if (b.RemainNumber == 0) {
            b.State = 2121;
            for (Purchase x : purchases)
                if (x.BidId == b.Id && x.State == 2110)
                    x.State = 2121;
        }
        return r;
    }

    /** Credits a pending recharge once: balance, card total, balance record. */
    private void paid(Charge ch) {
        if (ch.paid)
            return;
        ch.paid = true;
        User u = userById(ch.UserId);
        u.card.TotalIn += ch.Number;
        credit(u, ch.Number, "充值");
    }

    private static String nick(User u) {
        return u.phone.substring(0, 3) + "****" + u.phone.substring(7);
    }

    private Map<String, Object> userJson(User u) {
        return map("UserId", u.id, "UserName", u.name, "NickName", nick(u), "phoneNum", u.phone, "IdCard", u.idCard,
                "Gender", "", "Pic", "", "Inviter", u.inviter, "CreateTime", u.createTime, "isverify", !u.name.isEmpty(),
                "havebindcard", u.card != null, "havesetpaypwd", u.payPwd != null);
    }

    /** Principal and interest of u's unpaid plan entries. */
    private long[] outstanding(User u) {
        long[] due = new long[2];
        for (Plan p : plans)
            if (p.UserId == u.id && p.State == 0) {
                due[0] += p.DrawNumber;
                due[1] += p.EarningsNumber;
            }
        return due;
    }

    private long purchaseCount(User u) {
        return purchases.stream().filter(r -> r.userId == u.id).count();
    }

    // ---- seed builders -----------------------------------------------------------------------

    private Bid addBid(String name, int mark, int type, int days, int base, int raise, long total, long remain, int state) {
        Bid b = new Bid();
        b.Id = b.BidId = nextId++;
        b.BidNo = String.format("FJ%04d", b.Id);
        b.BidName = b.Name = name;
        b.BidMark = mark;
        b.BidType = type;
        b.DaysLimit = b.Days = days;
        b.BidRateBase = base;
        b.BidRateRaise = raise;
        b.BidRate = base + raise;
        b.BidRateShow = rate(base) + "%" + (raise > 0 ? "+" + rate(raise) + "%" : "");
        b.BidRule = gson.toJson(map("TimeNow", 0, "RateRanges", Collections.singletonList(map("Day", days, "Rate", base + raise))));
        b.MinNumber = 10000;
        b.StepNumber = 10000;
        b.MaxNumber = mark == 710 ? 5000000 : 0;
        b.TotalNumber = total;
        b.RemainNumber = remain;
        b.State = state;
        b.BeginTime = b.CreateTime = b.UpdateTime = time(now().minusDays(1));
        b.EndTime = time(now().plusDays(29));
        bids.add(b);
        return b;
    }

    private void addBanner(int key, String name, String content, String pic, String url) {
        Banner b = new Banner();
        b.Id = nextId++;
        b.key = key;
        b.Name = name;
        b.Content = content;
        b.Pic = pic;
        b.Url = url;
        b.CreateTime = time(now());
        banners.add(b);
    }

    private void addMessage(long userId, String title, String msg) {
        Message m = new Message();
        m.Id = nextId++;
        m.UserId = userId;
        m.Title = title;
        m.Msg = msg;
        m.Url = "/messagedetail.html";
        m.CreateTime = time(now());
        messages.add(m);
    }

    /** A registered user with the new-user gifts: a 501, a 502 and a 521 coupon, quota 358800. */
    private User addUser(String phone, String pwd) {
        User u = new User();
        u.id = nextId++;
        u.phone = phone;
        u.pwd = pwd;
        u.createTime = time(now());
        users.add(u);
        addCoupon(u, 501, "红包", "¥50", 5000, 0, 0, 100000, "投资满1000元可用");
        addCoupon(u, 502, "加息券", "+1.0%", 0, 1000, 0, 500000, "投资满5000元加息1.0%");
        addCoupon(u, 521, "鼓励金", "¥20", 0, 0, 2000, 200000, "投资满2000元返现20元");
        u.quota = 358800;
        addQuotaRecord(u, true, 358800, "注册赠送");
        addMessage(u.id, "注册成功", "欢迎加入,新手礼包已发放至您的账户。");
        return u;
    }

    /** A new login token for u, which users/login takes in place of the password. */
    private static String newToken(User u) {
        String token = UUID.randomUUID().toString();
        u.tokens.add(token);
        return token;
    }

    private void addCoupon(User u, int type, String name, String logo, long minus, int rate, long cash, long moneyMin, String desc) {
        Coupon k = new Coupon();
        k.Id = nextId++;
        k.UserId = u.id;
        k.CouponId = type;
        k.CouponType = type;
        k.CouponName = name;
        k.Logo = logo;
        k.Minus = minus;
        k.Rate = rate;
        k.Cash = cash;
        k.moneyMin = moneyMin;
        k.dayMin = 30;
        k.CouponRule = gson.toJson(map("DayMin", k.dayMin, "DayMax", 0, "MoneyMin", moneyMin, "MoneyMax", 0, "Minus", minus, "TimeNow", 0));
        k.CouponDesc = desc;
        k.State = 1301;
        k.BeginTime = k.CreateTime = time(now());
        k.EndTime = time(now().plusDays(30));
        coupons.add(k);
    }

    private void addQuotaRecord(User u, boolean add, long number, String message) {
        QuotaRecord q = new QuotaRecord();
        q.Id = nextId++;
        q.NumberQuotaId = q.UserId = u.id;
        q.add = add;
        q.Number = number;
        q.Message = message;
        q.CreateTime = time(now());
        quotaRecords.add(q);
    }

    private Card addCard(User u, String bankCode, String number, String phone) {
        Card card = bank(bankCode);
        card.Id = nextId++;
        card.UserId = u.id;
        card.Card = number;
        card.Phone = phone;
        card.CreateTime = time(now());
        return card;
    }

    /** A supported bank (bankcard/getcardsupport entry), or null. */
    private static Card bank(String code) {
        for (String[] b : BANKS)
            if (b[0].equals(code)) {
                Card card = new Card();
                card.BankCode = b[0];
                card.BankName = b[1];
                return card;
            }
        return null;
    }

    private Charge addCharge(User u, long number) {
        Charge ch = new Charge();
        ch.Id = nextId++;
        ch.UserId = u.id;
        ch.BankcardId = u.card.Id;
        ch.Number = number;
        ch.PayNo = "FJ" + now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + ch.Id;
        ch.CreateTime = time(now());
        charges.add(ch);
        return ch;
    }

    // ---- endpoints: one rule each ------------------------------------------------------------

    private void on(String path, Route route) {
        routes.put(path, route);
    }

    private void routes() {
        // session and account
        on("users/isregister", c -> map("IsRegister", byPhone(str(c, "Account").trim()) != null));
        on("users/login", c -> {
            User u = byPhone(str(c, "Account").trim());
            String token = str(c, "Token");
            if (u == null || !(token.isEmpty() ? u.pwd.equals(str(c, "Pwd")) : u.tokens.contains(token)))
                throw new Fail("120001", "账号或密码错误");
            c.s.userId = u.id;
            return map("Token", token.isEmpty() ? newToken(u) : token);
        });
        on("users/getuserinfo", c -> userJson(user(c)));
        on("users/logout", c -> {
            c.s.userId = null;
            return map();
        });
        on("users/sendcode", c -> {
            c.s.codeMobile = mobile(c, "Mobile", "100001");
            sendCode(c.s.codeMobile);
            return map();
        });
        // the phone is "Mobile" or "Account" (RegisterActivity's key), else the phone users/sendcode last
        // sent to in this session; "Inviter" (a user id) is optional
        on("users/registe", c -> {
            String phone = !str(c, "Mobile").isEmpty() ? str(c, "Mobile") : !str(c, "Account").isEmpty() ? str(c, "Account")
                    : c.s.codeMobile == null ? "" : c.s.codeMobile;
            check(phone.trim().matches("1\\d{10}"), "请输入正确的手机号");
            check(byPhone(phone.trim()) == null, "该手机号已注册");
            String pwd = loginPwd(c);
            long inviter = userById(num(c, "Inviter")) == null ? 0 : num(c, "Inviter");
            checkCode(phone.trim(), str(c, "Code"));
            User u = addUser(phone.trim(), pwd);
            u.inviter = inviter;
            c.s.userId = u.id;
            return map("Token", newToken(u));
        });
        on("users/setpwd", c -> {
            User u = byPhone(c.s.codeMobile == null ? "" : c.s.codeMobile);
            check(u != null, "该手机号未注册");
            String pwd = loginPwd(c);
            checkCode(u.phone, str(c, "Code"));
            u.pwd = pwd;
            u.tokens.clear();
            return map("Token", newToken(u));
        });
        on("users/setloginpwd", c -> {
            User u = user(c);
            check(u.pwd.equals(str(c, "OldPwd")), "原登录密码错误");
            u.pwd = loginPwd(c);
            u.tokens.clear();
            return map("Token", newToken(u));
        });
        on("users/resetpaypwd", c -> {
            User u = c.s.userId != null ? user(c) : byPhone(c.s.codeMobile == null ? "" : c.s.codeMobile);
            check(u != null, "该手机号未注册");
            String pwd = payPwd(c);
            checkCode(u.phone, str(c, "Code"));
            u.payPwd = pwd;
            return map();
        });
        // also ResetPayPasswordActivity's change of a set password: then "OldPwd" must match
        on("users/setpaypwd", c -> {
            User u = verified(c);
            String pwd = payPwd(c);
            check(u.payPwd == null || u.payPwd.equals(str(c, "OldPwd")), "原支付密码错误");
            u.payPwd = pwd;
            return map();
        });
        on("users/verify", c -> {
            User u = user(c);
            check(u.name.isEmpty(), "您已实名认证");
            String name = str(c, "IdHolder").trim();
            String id = str(c, "IdCard").trim();
            check(!name.isEmpty() && id.matches("\\d{15}|\\d{17}[\\dXx]"), "请输入正确的姓名和身份证号");
            check(users.stream().noneMatch(o -> o.idCard.equalsIgnoreCase(id)), "该身份证号已被认证");
            u.name = name;
            u.idCard = id;
            return map();
        });
        on("users/getcompleteinfo", c -> {
            User u = user(c);
            // IdentifyActivity's check before a pay password reset sends the typed IdHolder and IdCard:
            // they are compared here, and only ok or 150000 goes back, not the user's own
            if (c.req.has("IdCard")) {
                check(u.name.equals(str(c, "IdHolder").trim()) && u.idCard.equals(str(c, "IdCard").trim()), "认证信息有误,请核对后重新输入");
                return map();
            }
            String bought = String.valueOf(purchaseCount(u));
            return map("Account", map("Account", u.phone, "AccountType", 1, "CreateTime", u.createTime, "Id", u.id, "UserId", u.id),
                    "HaveSetPayPwd", u.payPwd != null,
                    "UserInfo", map("CreateTime", u.createTime, "Gender", "", "IdCard", u.idCard, "Inviter", u.inviter,
                            "NickName", nick(u), "Pic", "", "UserId", u.id, "UserName", u.name),
                    "UserTag", map("buy", bought, "isverify", String.valueOf(!u.name.isEmpty()), "novice", bought.equals("0") ? "1" : "0",
                            "verifytime", u.name.isEmpty() ? "0" : "1"),
                    "Bankcard", u.card == null ? Collections.emptyList() : Collections.singletonList(u.card));
        });
        // the buy screen asks without a login too: all false then, and no login dialog
        on("users/gettags", c -> {
            User u = c.s.userId == null ? null : userById(c.s.userId);
            long bought = u == null ? 0 : purchaseCount(u);
            return map("buy", bought, "company", false, "novice", bought == 0 ? 1 : 0, "verifytime", u != null && !u.name.isEmpty() ? 1 : 0,
                    "vip", 0, "isverify", u != null && !u.name.isEmpty(), "havebindcard", u != null && u.card != null,
                    "havesetpaypwd", u != null && u.payPwd != null);
        });

        // bank card
        on("bankcard/getcardsupport", c -> {
            List<Card> list = new ArrayList<>();
            for (String[] b : BANKS)
                list.add(bank(b[0]));
            return list;
        });
        on("users/preparebind", c -> {
            User u = verified(c);
            check(u.card == null, "您已绑定银行卡");
            check(bank(str(c, "PayCode")) != null, "暂不支持该银行");
            String number = str(c, "AccNo").replace(" ", "");
            check(number.matches("\\d{12,19}"), "请输入正确的银行卡号");
            String phone = mobile(c, "Mobile", "150000");
            c.s.bind = new String[]{number, phone, str(c, "PayCode")};
            sendCode(phone);
            return map();
        });
        on("users/bindcard", c -> {
            User u = verified(c);
            check(c.s.bind != null && u.card == null, "请先获取验证码");
            checkCode(c.s.bind[1], str(c, "SmsCode"));
            u.card = addCard(u, c.s.bind[2], c.s.bind[0], c.s.bind[1]);
            c.s.bind = null;
            return map();
        });
        on("users/getbankcard", c -> {
            User u = user(c);
            return u.card == null ? Collections.emptyList() : Collections.singletonList(u.card);
        });

        // home, content, config: public, always 200
        on("feedback/version", c -> {
            String[] agent = c.userAgent == null ? new String[0] : c.userAgent.split(",");
            String version = agent.length > 2 ? agent[2].trim() : "";
            return map("MustUpdate", older(version, minimumVersion), "Update", older(version, latestVersion),
                    "Url", baseUrl() + "/download/app.apk");
        });
        on("common/appurls", c -> map("AboutUs", "/aboutUs.html", "AnnouncementList", "/message.html",
                "InvitUrl", "/app/invited_friend.html", "BankManage", "/bank.html", "EncouragementRule", "/rule.html",
                "HomeSecurityUrl", "/viewapp/insuranceImg.html", "MessageDetail", "/messagedetail.html",
                "MessageList", "/message.html", "NewGift", "/fjAct/newerGift.html", "ProjectImg", "/projectimg.html?BidId=",
                "ProjectInfo", "/projectintro.html?BidId=", "Protocols", "/register_rules.html",
                "BidsUrl", "/viewapp/fixedDetail.html?BidId=", "BidSecurityUrl", "/BidRiskControl.html?BidId=",
                "Contract", "/viewapp/bondTransfer.html?PurchaseRecordId=", "BuySuccess", "/buysuccess.html",
                "BidPurchaseRecord", "/investrecord.html?BidId="));
        on("banner/list", c -> banners.stream().filter(b -> b.key == 0 && b.State == 1).collect(Collectors.toList()));
        on("banner/listbykey", c -> banners.stream().filter(b -> b.key == num(c, "Status") && b.State == 1).collect(Collectors.toList()));
        on("message/notice", c -> newest(c, messages, m -> m.UserId == 0));
        on("message/homemessageimage", c -> map("Pic", "/img/register.png", "Url", "/fjAct/newerGift.html"));
        // State, BidMark and BidType filter when not 0; bids on sale first, then by number
        on("bids/getbidsnew", c -> page(c, bids.stream()
                .filter(b -> (num(c, "State") == 0 || b.State == num(c, "State")) && (num(c, "BidMark") == 0 || b.BidMark == num(c, "BidMark"))
                        && (num(c, "BidType") == 0 || b.BidType == num(c, "BidType")))
                .sorted(Comparator.comparingInt((Bid b) -> b.State).thenComparingLong(b -> b.Id)).collect(Collectors.toList())));
        on("bids/getbidstop", c -> bids.stream().filter(b -> b.State == 2110).findFirst().map(b -> (Object) b).orElse(map()));
        on("message/list", c -> {
            User u = user(c);
            return newest(c, messages, m -> m.UserId == 0 || m.UserId == u.id);
        });
        on("feedback/submit", c -> {
            check(!str(c, "Content").trim().isEmpty(), "请输入反馈内容");
            feedback.add(new String[]{String.valueOf(c.s.userId), str(c, "Content"), time(now())});
            return map();
        });

        // investing
        on("bids/getbid", c -> bid(c));
        // the estimate runs on each keystroke: no login needed, an unusable coupon is left out, always 200
        on("transaction/estbuybidnormal2", this::estimate);
        on("transaction/buybidnormal2", c -> {
            User u = payer(c);
            Bid b = bid(c);
            long number = num(c, "Number");
            check(b.State == 2110, "该标的已不可购买");
            check(number <= b.RemainNumber, "剩余可投金额不足");
            check(number > 0 && number >= Math.min(b.MinNumber, b.RemainNumber) && number % b.StepNumber == 0
                    && (b.MaxNumber == 0 || number <= b.MaxNumber), "投资金额须不低于" + b.MinNumber / 100 + "元且为"
                    + b.StepNumber / 100 + "元的整数倍" + (b.MaxNumber == 0 ? "" : ",不超过" + b.MaxNumber / 100 + "元"));
            long couponId = num(c, "UserCouponId");
            Coupon k = usable(u, couponId, b, number);
            check(couponId == 0 || k != null, "该优惠券不可用");
            if (u.balance < payNumber(number, k))
                throw new Fail("150001", "可用余额不足,请先充值");
            Purchase r = buy(u, b, number, k);
            return map("IncomeDate", r.BeginTime, "Number", number, "PurchasePoolId", r.PurchaseRecordPoolId, "RefreshDate", time(now()));
        });
        on("assets/getsum", c -> {
            User u = user(c);
            long[] due = outstanding(u);
            // a withdrawal succeeds at once (State 230), so nothing stays frozen
            return map("Number", u.balance, "FreezeNumber", 0, "DrawNumber", u.balance + due[0] + due[1],
                    "EarningsNumber", due[1], "HistoryNumber", u.earned, "YesterEarningsNumber", 0, "ExperienceNumber", 0);
        });
        on("record/getestcheckreturned", c -> {
            User u = user(c);
            String from = day(str(c, "BeginTime")), to = day(str(c, "EndTime"));
            return plans.stream().filter(p -> p.UserId == u.id && p.State == 0 && day(p.CheckDate).compareTo(from) >= 0
                    && (to.isEmpty() || day(p.CheckDate).compareTo(to) <= 0))
                    .sorted(Comparator.comparing((Plan p) -> p.CheckDate)).collect(Collectors.toList());
        });
        on("record/getpurchaserecordnew", c -> {
            User u = user(c);
            return newest(c, purchases, r -> r.userId == u.id && (num(c, "State") == 0 || r.State == num(c, "State")));
        });
        on("assets/getnormalrecord", c -> {
            User u = user(c);
            return newest(c, purchases, r -> r.userId == u.id && r.State == 2131);
        });
        // HxhAccount of the purchases: DrawNumber = principal still out, EarningsNumber = its interest to come
        on("assets/getnormalsum", c -> {
            long[] due = outstanding(user(c));
            return map("DrawNumber", due[0], "EarningsNumber", due[1]);
        });

        // coupons and the incentive quota
        on("coupon/getusercouponnew", c -> {
            User u = user(c);
            return page(c, coupons.stream().filter(k -> k.UserId == u.id && (num(c, "CouponType") == 0 || k.CouponType == num(c, "CouponType"))
                    && (num(c, "State") == 0 || k.State == num(c, "State")))
                    .sorted(Comparator.comparing((Coupon k) -> k.State != 1301)).collect(Collectors.toList()));
        });
        on("coupon/getusercouponcanuse", c -> {
            User u = user(c);
            Bid b = bid(c);
            return coupons.stream().filter(k -> usable(u, k.Id, b, num(c, "Number")) != null).collect(Collectors.toList());
        });
        // raw true/false, read by MineFragment: true = no usable coupon (its icon nocdddoupon_icon), also
        // when logged out, as it asks right after a logout
        on("coupon/getusercouponredpoint", c -> String.valueOf(c.s.userId == null
                || coupons.stream().noneMatch(k -> k.UserId == c.s.userId && k.State == 1301)));
        on("quota/getnumberquotasum", c -> {
            User u = user(c);
            return map("Id", u.id, "QuotaName", "quota", "RemainNumber", u.quota, "UserId", u.id);
        });
        on("quota/getnumberquotaaddrecord", c -> quota(c, true));
        on("quota/getnumberquotasubrecord", c -> quota(c, false));

        // recharge through the pay SDK: the pay stand-in posts {MCHNTORDERID, AMT, RESPONSECODE} to BACKURL
        on("transaction/getsdkpaydata", c -> {
            User u = carded(c);
            long number = num(c, "Number");
            check(number > 0, "请输入充值金额");
            Charge ch = addCharge(u, number);
            Map<String, Object> f = map("MCHNTCD", MERCHANT, "USERID", String.valueOf(u.id), "TYPE", "02",
                    "BANKCARD", u.card.Card, "NAME", u.name, "IDNO", u.idCard, "IDTYPE", "0", "MCHNTORDERID", ch.PayNo,
                    "AMT", String.valueOf(number), "BACKURL", baseUrl() + "/v2/transaction/notify", "VERSION", "2.0", "SIGNTP", "md5");
            f.put("SIGN", md5(String.join("|", f.values().toArray(new String[0])) + "|" + MERCHANT_KEY));
            return f;
        });
        on("transaction/notify", c -> {
            Charge ch = charges.stream().filter(x -> x.PayNo.equals(str(c, "MCHNTORDERID"))).findFirst().orElse(null);
            check(ch != null && String.valueOf(ch.Number).equals(str(c, "AMT")), "订单不存在或金额不符");
            if (str(c, "RESPONSECODE").equals("0000"))
                paid(ch);
            return map();
        });
        on("charge/chargerecord", c -> {
            User u = user(c);
            return newest(c, charges, ch -> ch.UserId == u.id && ch.paid);
        });

        // withdrawal; "withdraw/submit" has no caller: it keeps the pay password check of submitwithpwd
        on("withdraw/getwithdrawinfo", c -> {
            User u = carded(c);
            long number = withdrawable(c, u);
            return map("WithdrawNumber", number, "ServiceNumber", 0, "ArrivalNumber", number, "Bank", u.card.BankName,
                    "CardNumber", u.card.Card, "UserName", u.name);
        });
        Route withdraw = c -> {
            User u = payer(c);
            Withdrawal w = new Withdrawal();
            w.DrawNumber = withdrawable(c, u);
            w.Id = nextId++;
            w.UserId = u.id;
            w.BankcardId = u.card.Id;
            w.State = 230;
            w.CreateTime = w.UpdateTime = time(now());
            withdrawals.add(w);
            u.card.TotalOut += w.DrawNumber;
            credit(u, -w.DrawNumber, "提现");
            return map();
        };
        on("withdraw/submitwithpwd", withdraw);
        on("withdraw/submit", withdraw);
        on("record/withdraw", c -> {
            User u = user(c);
            return newest(c, withdrawals, w -> w.UserId == u.id);
        });
        on("balance/getbalancechangerecordbyquery", c -> {
            User u = user(c);
            return newest(c, waters, w -> w.userId == u.id);
        });
    }

    private List<QuotaRecord> quota(Call c, boolean add) {
        User u = user(c);
        check(num(c, "NumberQuotaId") == u.id, "额度不存在");
        return newest(c, quotaRecords, q -> q.UserId == u.id && q.add == add);
    }

    private static long withdrawable(Call c, User u) {
        long number = num(c, "Number");
        check(number > 0, "请输入提现金额");
        if (number > u.balance)
            throw new Fail("150001", "可用余额不足");
        return number;
    }

    /** True when version is a dotted number below ref; an unknown version is never asked to update. */
    private static boolean older(String version, String ref) {
        if (!version.matches("\\d+(\\.\\d+)*"))
            return false;
        String[] a = version.split("\\."), b = ref.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0, y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y)
                return x < y;
        }
        return false;
    }

    // ---- data (the non-transient fields are the JSON keys the app's beans read) -----------------

    private static class Session {
        Long userId;
        String codeMobile;
        String[] bind;
    }

    private static class User {
        long id, inviter, balance, earned, quota;
        String phone, pwd, payPwd, createTime, name = "", idCard = "";
        List<String> tokens = new ArrayList<>();
        Card card;
    }

    private static class Card {
        long Id, UserId, TotalIn, TotalOut;
        int State = 1, PayWay;
        // the limits are Strings the screens show as they are ("单笔限额" + SingleLimit): display text
        String Phone, Card, BankName, BankDesc = "", CreateTime, SingleLimit = "5万元", DayLimit = "50万元", BankCode;
    }

    private static class Bid {
        long Id, BidId, MinNumber, MaxNumber, StepNumber, TotalNumber, RemainNumber;
        int BidType, BidMark, DaysLimit, Days, BidRateBase, BidRateRaise, BidRate, State, isRank, IsRank;
        String BidNo, BidName, Name, BidRateShow, BidRule, BidDesc = "", BeginTime, EndTime, CreateTime, UpdateTime;
    }

    private static class Purchase {
        transient long userId;
        long PurchaseRecordId, PurchaseRecordPoolId, BidId, Number, PayNumber, PurchaseRemainNumber, RemainNumber;
        int Rate, DaysLimit, State;
        String BidName, BidRateShow, CouponRules, Account, NickName, UserName, BeginTime, EndTime, CheckDate, CreateTime;
    }

    private static class Plan {
        long Id, UserId, BidId, PurchaseRecordId, PurchaseRecordPoolId, Stages, TotalStages, DrawNumber, EarningsNumber,
                YesterEarningsNumber, Days, State;
        String BidName, CheckDate, CreateTime, UpdateTime;
    }

    private static class Coupon {
        transient long moneyMin;
        transient int dayMin;
        long Id, UserId, CouponId, Cash, Minus;
        int CouponType, State, Rate;
        String CouponName, Logo, CouponRule, CouponDesc, BeginTime, EndTime, CreateTime;
    }

    private static class QuotaRecord {
        transient boolean add;
        long Id, NumberQuotaId, UserId, Number;
        String Message, CreateTime;
    }

    private static class Water {
        transient long userId;
        long Number, AfterNumber;
        String Account, UserName, Msg, CreateTime;
    }

    private static class Charge {
        transient boolean paid;
        long Id, UserId, BankcardId, Number;
        int Payway = 1;
        String PayNo, CreateTime;
    }

    private static class Withdrawal {
        long Id, UserId, BankcardId, DrawNumber;
        int State;
        String CreateTime, UpdateTime;
    }

    private static class Message {
        long Id, UserId;
        int State;
        String Title, Msg, Url, CreateTime;
    }

    private static class Banner {
        transient int key;
        long Id;
        int Platform, State = 1;
        String Name, Content, Pic, Url, CreateTime;
    }
}
