/*
 * Stand-in for the app's CRM backend (http://crm.healthapp.example/common/...), which can't be had here.
 * Own code, written from the app's callers in com.bm.net.RemoteDataManager and the parsers in
 * com.bm.data.adapter: it keeps accounts, rosters, check records, orders and coins in memory and
 * answers from what it is sent and from the small seed files in stubs/server/data.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Crm {
    /** Coins a VIP upgrade costs. */
    static final double VIP_PRICE = 30;
    /** How long after the reserved time a paid consultation can be called, in seconds. */
    static final long CALL_WINDOW = 3600;
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private static final String[] PROFILE = {"username", "area", "userbirthday", "height", "weight",
            "childbirthday", "sex", "address", "email", "sign"};

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Map<String, Map<String, String>> users = new LinkedHashMap<>();
    final Map<String, Long> registeredAt = new HashMap<>();
    final Map<String, String> firstDoctor = new HashMap<>();
    final Map<String, String> cardOwner = new HashMap<>();
    /** "a>b": a asked b to be friends; accepted pairs are kept both ways in friends. */
    final Set<String> pending = new HashSet<>(), friends = new HashSet<>(), doctorSubs = new HashSet<>();
    final Map<String, Map<String, String>> visits = new LinkedHashMap<>();
    final Map<String, Map<String, String>> visitItems = new LinkedHashMap<>();
    final List<Map<String, String>> heartRates = new ArrayList<>();
    final List<Map<String, String>> albums = new ArrayList<>();
    final List<Map<String, String>> orders = new ArrayList<>();
    final List<Map<String, String>> bills = new ArrayList<>();
    /** What each user (by phone) has paid the billing service and not yet had credited: only a test records it. */
    final Map<String, Double> payments = new HashMap<>();
    final List<Map<String, String>> doctors = seed("doctors"), departments = seed("departments"),
            hospitals = seed("hospitals"), areas = seed("areas"), cards = seed("cards"),
            publics = seed("publics"), news = seed("news"), videos = seed("videos");
    final Map<String, List<Map<String, String>>> slots = read("timeparts",
            new TypeToken<Map<String, List<Map<String, String>>>>() {}.getType());
    long clockOffset;
    private int nextId = 1;

    Crm() {
        for (Map<String, String> d : doctors) {
            d.put("hospitalname", find(hospitals, "id", d.get("hid")).get("hospitalname"));
            d.put("deptname", find(departments, "did", d.get("did")).get("e_name"));
        }
        for (Map<String, String> u : seed("users")) {
            // The due date is given as days ahead of the clock, so that the seed users stay pregnant.
            u.put("childbirthday", time("yyyy-MM-dd", now() + 86400L * integer(u.remove("dueInDays"), 0)));
            createUser(u.get("usermobile"), u.get("password"), "m").putAll(u);
            registeredAt.put(u.get("usermobile"), 0L);
        }
    }

    private static List<Map<String, String>> seed(String name) {
        return read(name, new TypeToken<List<Map<String, String>>>() {}.getType());
    }

    static <T> T read(String name, Type type) {
        try (Reader in = new InputStreamReader(StubServer.data(name + ".json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, type);
        } catch (Exception e) {
            throw new IllegalStateException("seed " + name, e);
        }
    }

    long now() {
        return System.currentTimeMillis() / 1000 + clockOffset;
    }

    String time(String pattern, long seconds) {
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }

    private static Map<String, String> find(List<Map<String, String>> rows, String key, String value) {
        for (Map<String, String> row : rows) {
            if (value != null && value.equals(row.get(key))) {
                return row;
            }
        }
        return new HashMap<>();
    }

    private static List<Map<String, String>> where(List<Map<String, String>> rows, String key, String value) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> row : rows) {
            if (value != null && value.equals(row.get(key))) {
                out.add(row);
            }
        }
        return out;
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** The reply both UniResult (code, message, data) and ResultMessage (success, msg, objs) parsers read. */
    private static Map<String, Object> result(int code, String message, Object data) {
        List<Object> list = data == null ? new ArrayList<>() : data instanceof List ? (List<Object>) data
                : new ArrayList<>(Collections.singletonList(data));
        return obj("code", code, "message", message, "success", code == 1, "msg", message, "data", list, "objs", list);
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return Double.NaN;
        }
    }

    private Map<String, String> user(String phone) {
        return phone == null ? null : users.get(phone);
    }

    private Map<String, String> doctor(String idOrPhone) {
        for (Map<String, String> d : doctors) {
            if (d.get("mobilephone").equals(idOrPhone) || d.get("doctorid").equals(idOrPhone)
                    || d.get("id").equals(idOrPhone)) {
                return d;
            }
        }
        return null;
    }

    private static Map<String, String> shown(Map<String, String> u) {
        Map<String, String> copy = new LinkedHashMap<>(u);
        copy.remove("password");
        return copy;
    }

    private static String hex() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    Map<String, String> createUser(String phone, String password, String type) {
        String id = "" + nextId++;
        Map<String, String> u = new LinkedHashMap<>();
        u.put("id", id);
        u.put("userid", id);
        u.put("usertype", type);
        u.put("usermobile", phone);
        u.put("username", phone);
        u.put("password", password);
        u.put("VipLevel", "0");
        u.put("VirtualMoney", "0.0");
        u.put("subAccountid", hex());
        u.put("subToken", hex());
        u.put("voipAccount", String.format("8%013d", 100000 + Integer.parseInt(id)));
        u.put("voipPwd", hex().substring(0, 8));
        users.put(phone, u);
        registeredAt.put(phone, now());
        return u;
    }

    /** One bill line; type "0" is a top-up, anything else a spend. */
    private void bill(Map<String, String> u, String type, String product, double coins, String orderNumber, String source) {
        Map<String, String> b = new LinkedHashMap<>();
        b.put("ID", "" + (bills.size() + 1));
        b.put("OrderNumber", orderNumber);
        b.put("CreateDate", "" + now());
        b.put("PaymentTime", "" + now());
        b.put("UserID", u.get("usermobile"));
        b.put("ProductName", product);
        b.put("Currency", "" + coins);
        b.put("Money", "" + coins);
        b.put("FundingSources", source);
        b.put("type", type);
        b.put("status", "3");
        b.put("balance", u.get("VirtualMoney"));
        bills.add(b);
    }

    private Map<String, String> rosterItem(Map<String, String> d) {
        Map<String, String> item = new LinkedHashMap<>(d);
        item.put("usermobile", d.get("mobilephone") != null ? d.get("mobilephone") : d.get("usermobile"));
        return item;
    }

    private boolean booked(String doctorPhone, String reserveTime) {
        for (Map<String, String> o : orders) {
            if (o.get("doctid").equals(doctorPhone) && o.get("ReserveTime").equals(reserveTime)
                    && !"4".equals(o.get("status")) && !"5".equals(o.get("status"))) {
                return true;
            }
        }
        return false;
    }

    /** Moves a reserved consultation on by the clock: paid → call now → done, unpaid → expired. */
    private void advance(Map<String, String> o) {
        long reserve = (long) num(o.get("ReserveTime"));
        String s = o.get("status");
        if ("0".equals(s) && now() > reserve) {
            o.put("status", "5");
        } else if (("1".equals(s) || "2".equals(s)) && now() >= reserve + CALL_WINDOW) {
            o.put("status", "1".equals(s) ? "5" : "3");
        } else if ("1".equals(s) && now() >= reserve) {
            o.put("status", "2");
        }
    }

    private List<Map<String, String>> timeparts(Map<String, String> d, long from, long to) {
        List<Map<String, String>> out = new ArrayList<>();
        List<Map<String, String>> weekly = slots.get(d.get("mobilephone"));
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(from * 1000);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        for (; weekly != null && day.getTimeInMillis() / 1000 <= to; day.add(Calendar.DAY_OF_MONTH, 1)) {
            int weekday = day.get(Calendar.DAY_OF_WEEK) - 1;
            for (Map<String, String> slot : weekly) {
                String[] hm = slot.get("time").split(":");
                long at = day.getTimeInMillis() / 1000 + Integer.parseInt(hm[0]) * 3600L + Integer.parseInt(hm[1]) * 60L;
                if (Integer.parseInt(slot.get("weekday")) % 7 != weekday || at < from || at > to) {
                    continue;
                }
                Map<String, String> t = new LinkedHashMap<>();
                t.put("id", d.get("mobilephone") + "-" + at);
                t.put("week", WEEK[weekday]);
                t.put("date", time("yyyy-MM-dd", at));
                t.put("doctortimepart", "" + at);
                t.put("docid", d.get("mobilephone"));
                t.put("createtime", d.get("createtime"));
                t.put("servicefees", slot.get("price"));
                t.put("isbuy", booked(d.get("mobilephone"), "" + at) ? "1" : "0");
                t.put("unit", slot.get("unit"));
                t.put("price", slot.get("price"));
                out.add(t);
            }
        }
        return out;
    }

    private static List<Map<String, String>> page(List<Map<String, String>> rows, int from, int size) {
        return rows.subList(Math.min(Math.max(from, 0), rows.size()), Math.min(Math.max(from, 0) + size, rows.size()));
    }

    private static int integer(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return otherwise;
        }
    }

    /** Answers one call: api is the path under /common without its parameters, p the parameters. */
    String call(String api, Map<String, String> p) {
        Object reply = answer(api, p);
        String json = gson.toJson(reply);
        // DoctorTimepart.price and UniResult-like codes are ints; everything else goes as text.
        return api.equals("public/getdoctortimepart") ? json.replaceAll("\"price\":\"(-?\\d+)\"", "\"price\":$1") : json;
    }

    private Object answer(String api, Map<String, String> p) {
        Map<String, String> me;
        switch (api) {
            case "app/checkphone":
                return users.containsKey(p.get("phone")) ? result(1, "该手机号已注册", null) : result(0, "", null);
            case "rest/createsubaccount": {
                String phone = p.get("usermobile"), pwd = p.get("password");
                if (phone == null || phone.isEmpty() || pwd == null || pwd.isEmpty()) {
                    return result(-1, "手机号或密码不能为空", null);
                }
                if (users.containsKey(phone)) {
                    return result(1, "该手机号已注册", null);
                }
                return result(0, "", shown(createUser(phone, pwd, p.getOrDefault("type", "m"))));
            }
            case "app/loginuser":
                me = user(p.get("phone"));
                if (me == null) {
                    return obj("status", -1, "message", "账号不存在");
                }
                return me.get("password").equals(p.get("password")) ? shown(me) : obj("status", -2, "message", "密码错误");
            case "app/getuserinfor":
                me = user(p.get("phone"));
                return me == null ? obj("status", -1, "message", "账号不存在") : shown(me);
            case "app/updateuserinfor": {
                me = user(p.get("uid"));
                int n = 0;
                for (String key : PROFILE) {
                    if (me != null && p.containsKey(key)) {
                        me.put(key, p.get(key));
                        n = 1;
                    }
                }
                return obj("num", n);
            }
            case "app/updatepassword":
                me = user(p.get("usermobile"));
                if (me == null) {
                    return result(0, "账号不存在", null);
                }
                if (!me.get("password").equals(p.get("oldpassword"))) {
                    return result(-1, "原密码错误", null);
                }
                me.put("password", p.get("password"));
                return result(1, "", null);
            case "app/upuserpassword":
                me = user(p.get("usermobile"));
                if (me == null || p.get("password") == null || p.get("password").isEmpty()) {
                    return result(0, "账号不存在", null);
                }
                me.put("password", p.get("password"));
                return result(1, "", null);
            case "public/isexistcard": {
                me = user(p.get("usermobile"));
                Map<String, String> card = find(cards, "cardnum", p.get("cardnum"));
                String owner = cardOwner.get(p.get("cardnum"));
                if (me == null || card.isEmpty()) {
                    return obj("result", 0);
                }
                if ("1".equals(card.get("locked")) || (owner != null && !owner.equals(me.get("usermobile")))) {
                    return obj("result", -1);
                }
                cardOwner.put(card.get("cardnum"), me.get("usermobile"));
                me.put("CardNum", card.get("cardnum"));
                firstDoctor.put(me.get("usermobile"), card.get("doctor"));
                return obj("result", -2);
            }
            case "public/upgradeviplevel": {
                me = user(p.get("uid"));
                int level = integer(p.get("type"), 1);
                if (me == null) {
                    return result(0, "账号不存在", null);
                }
                if (integer(me.get("VipLevel"), 0) >= level) {
                    return result(-1, "已是VIP会员", null);
                }
                double coins = num(me.get("VirtualMoney"));
                if (coins < VIP_PRICE) {
                    return result(-2, "币值不够", null);
                }
                me.put("VirtualMoney", "" + (coins - VIP_PRICE));
                me.put("VipLevel", "" + level);
                bill(me, "1", "VIP会员升级", VIP_PRICE, "VIP" + now(), "虚拟币");
                return result(1, "", shown(me));
            }
            case "app/virtualmoneyrecharge": {
                me = user(p.get("userid"));
                double coins = num(p.get("currency"));
                if (me == null || !(coins > 0)) {
                    return result(0, "充值失败", null);
                }
                // The recharge stands in for a billing service: it credits only what was paid, and uses it up.
                double paid = payments.getOrDefault(me.get("usermobile"), 0.0);
                if (paid < coins) {
                    return result(-1, "支付未完成", null);
                }
                payments.put(me.get("usermobile"), paid - coins);
                me.put("VirtualMoney", "" + (num(me.get("VirtualMoney")) + coins));
                bill(me, "0", p.getOrDefault("productname", "充值"), coins, p.get("ordernumber"), p.get("fundingsources"));
                bills.get(bills.size() - 1).put("Money", p.getOrDefault("money", "" + coins));
                return result(1, "", shown(me));
            }
            case "app/myrosterlist": {
                String phone = p.get("phone"), group = p.get("group");
                List<Map<String, String>> items = new ArrayList<>();
                if ("doctor".equals(group)) {
                    for (Map<String, String> d : doctors) {
                        if (doctorSubs.contains(phone + ">" + d.get("mobilephone"))) {
                            items.add(rosterItem(d));
                        }
                    }
                } else if ("firstdoctor".equals(group)) {
                    if (doctor(firstDoctor.get(phone)) != null) {
                        items.add(rosterItem(doctor(firstDoctor.get(phone))));
                    }
                } else if ("public".equals(group)) {
                    for (Map<String, String> d : publics) {
                        items.add(rosterItem(d));
                    }
                } else if ("friend".equals(group)) {
                    for (Map<String, String> u : users.values()) {
                        if (friends.contains(phone + ">" + u.get("usermobile"))) {
                            items.add(pick(u, "sex", "avatar", "usermobile", "email", "username", "voipAccount"));
                        }
                    }
                } else {
                    return result(-1, "分组不存在", null);
                }
                return result(0, "", items);
            }
            case "app/subscribe": {
                String a = p.get("myphone"), b = p.get("tophone");
                if (doctor(b) != null) {
                    doctorSubs.add(a + ">" + doctor(b).get("mobilephone"));
                } else if (users.containsKey(b) && users.containsKey(a) && !a.equals(b)) {
                    if (pending.remove(b + ">" + a)) {
                        friends.add(a + ">" + b);
                        friends.add(b + ">" + a);
                    } else if (!friends.contains(a + ">" + b)) {
                        pending.add(a + ">" + b);
                    }
                } else {
                    return result(0, "用户不存在", null);
                }
                return result(1, "", null);
            }
            case "app/subscribed": {
                String a = p.get("myphone"), b = p.get("tophone");
                if (!pending.remove(b + ">" + a)) {
                    return result(0, "没有该好友请求", null);
                }
                friends.add(a + ">" + b);
                friends.add(b + ">" + a);
                return result(1, "", null);
            }
            case "app/unsubscribe": {
                String a = p.get("myphone"), b = p.get("tophone");
                boolean done = pending.remove(b + ">" + a) | doctorSubs.remove(a + ">" + b);
                return done ? result(1, "", null) : result(0, "没有该请求", null);
            }
            case "app/unsubscribed": {
                String a = p.get("myphone"), b = p.get("tophone");
                boolean done = friends.remove(a + ">" + b) | friends.remove(b + ">" + a) | doctorSubs.remove(a + ">" + b);
                return done ? result(1, "", null) : result(0, "不是好友", null);
            }
            case "common/phone": {
                List<Map<String, String>> found = new ArrayList<>();
                String q = p.get("usermobile");
                for (Map<String, String> u : users.values()) {
                    if (q != null && !q.isEmpty() && u.get("usermobile").startsWith(q)
                            && !u.get("usermobile").equals(p.get("username"))) {
                        found.add(shown(u));
                    }
                }
                return found;
            }
            case "common/getdoctorvalue": {
                Map<String, String> d = doctor(p.get("doctorid"));
                return d == null ? obj("status", -1, "message", "医生不存在") : d;
            }
            case "public/getdoctortimepart": {
                Map<String, String> d = doctor(p.get("docid"));
                long from = Math.max((long) num(p.get("monday")), now());
                return d == null ? new ArrayList<>() : timeparts(d, from, (long) num(p.get("sunday")));
            }
            case "public/searchdoctor": {
                List<Map<String, String>> found = new ArrayList<>();
                String w = p.getOrDefault("word", "");
                for (Map<String, String> d : doctors) {
                    if ((d.get("doctorname") + d.get("hospitalname") + d.get("deptname") + d.get("goodAt")).contains(w)) {
                        found.add(d);
                    }
                }
                int size = integer(p.get("pageSize"), found.size());
                return p.containsKey("page") ? page(found, integer(p.get("page"), 0) * size, size) : found;
            }
            case "app/recommendoctor": {
                List<Map<String, String>> sorted = new ArrayList<>(doctors);
                sorted.sort((x, y) -> Double.compare(num(y.get("score")), num(x.get("score"))));
                return page(sorted, 0, 3);
            }
            case "app/recommenddate":
                return where(doctors, "type", p.get("type"));
            case "app/getdoctordeptdatacount": {
                List<Object> out = new ArrayList<>();
                for (Map<String, String> dep : departments) {
                    out.add(obj("e_name", dep.get("e_name"), "count", "" + where(doctors, "did", dep.get("did")).size(),
                            "did", dep.get("did")));
                }
                return out;
            }
            case "app/getdoctordatabydept":
                return where(doctors, "did", p.get("deptid"));
            case "common/gethospitaldeptdatacount": {
                List<Object> out = new ArrayList<>();
                List<Map<String, String>> inHospital = where(doctors, "hid", p.get("hid"));
                for (Map<String, String> dep : departments) {
                    int n = where(inHospital, "did", dep.get("did")).size();
                    if (n > 0) {
                        out.add(obj("count", "" + n, "e_name", dep.get("e_name"), "id", dep.get("did")));
                    }
                }
                return out;
            }
            case "common/getdoctordata":
                return where(where(doctors, "hid", p.get("hid")), "did", p.get("did"));
            case "common/hothospital":
                return page(hospitals, 0, integer(p.get("num"), 5));
            case "common/getmaindata":
                return where(where(areas, "FID", "0"), "e_type", p.get("e_type"));
            case "common/getsubdata":
                return where(where(areas, "FID", p.get("FID")), "e_type", p.get("e_type"));
            case "common/getcityhospitaldata": {
                List<Map<String, String>> out = new ArrayList<>();
                for (Map<String, String> h : hospitals) {
                    String city = h.get("city");
                    if (city.equals(p.get("city_enum")) || find(areas, "ID", city).getOrDefault("FID", "").equals(p.get("city_enum"))) {
                        out.add(h);
                    }
                }
                return out;
            }
            case "common/getchat24hour": {
                String jid = p.getOrDefault("myjid", "");
                Long since = registeredAt.get(jid.contains("@") ? jid.substring(0, jid.indexOf('@')) : jid);
                return obj("code", 1, "message", since != null && now() - since < 24 * 3600 ? "0" : "1");
            }
            case "common/addvisit":
                if (p.get("id") == null || p.get("userid") == null) {
                    return obj("result", "0");
                }
                visits.put(p.get("id"), p);
                return obj("result", "1");
            case "common/addvisitsub":
                if (p.get("pid") == null || p.get("subid") == null) {
                    return obj("result", "0");
                }
                // An item's values (收缩压, 舒张压 under 血压) share its pid and subid: each is kept by its own id.
                visitItems.put(p.get("pid") + "/" + p.get("subid") + "/" + p.get("id"), p);
                return obj("result", "1");
            case "common/deletevisitsub":
                // The app deletes an item by its subid, with every value saved under it.
                return obj("result", visitItems.values().removeIf(item -> item.get("pid").equals(p.get("pid"))
                        && item.get("subid").equals(p.get("subid"))) ? "1" : "0");
            case "app/savehrtdata":
                heartRates.add(p);
                return obj("result", "1");
            case "common/findcycle": {
                List<Map<String, String>> out = new ArrayList<>();
                double start = num(p.get("start")), end = num(p.get("end"));
                for (Map<String, String> a : where(albums, "userid", p.get("userid"))) {
                    double week = num(a.get("p_cycle"));
                    if (week >= start && week <= end) {
                        out.add(0, a);
                    }
                }
                return out;
            }
            case "app/getnewslist": {
                List<Object> out = new ArrayList<>();
                for (Map<String, String> n : page(news, integer(p.get("start"), 0), 20)) {
                    out.add(obj("id", n.get("id"), "title", n.get("title"), "summary", n.get("summary"),
                            "urlImage", null, "publishTime", n.get("publishTime"), "urlContent", "news/" + n.get("id") + ".html"));
                }
                return out;
            }
            case "common/videolist": {
                List<Map<String, String>> rows = p.containsKey("name") ? where(videos, "e_name", p.get("name")) : videos;
                return page(rows, (integer(p.get("start"), 1) - 1) * 20, 20);
            }
            case "app/adduserorder": {
                me = user(p.get("userid"));
                Map<String, String> d = doctor(p.get("docid"));
                String at = p.get("reservetime");
                boolean offered = false;
                if (d != null) {
                    for (Map<String, String> t : timeparts(d, now(), (long) num(at))) {
                        offered |= t.get("doctortimepart").equals(at) && t.get("isbuy").equals("0");
                    }
                }
                if (me == null || !offered) {
                    return obj("result", 0, "message", "该时段不可预约");
                }
                Map<String, String> o = new LinkedHashMap<>();
                o.put("ID", "" + (orders.size() + 1));
                o.put("OrderNumber", p.get("ordernumber"));
                o.put("PaymentTime", "");
                o.put("CreateDate", "" + now());
                o.put("UserID", me.get("usermobile"));
                o.put("Handle", "0");
                o.put("ProductName", "电话咨询-" + d.get("doctorname"));
                o.put("Description", p.get("description"));
                o.put("Price", p.get("price"));
                o.put("Currency", p.get("price"));
                o.put("FundingSources", "虚拟币");
                o.put("type", "1");
                o.put("Money", p.get("price"));
                o.put("balance", me.get("VirtualMoney"));
                o.put("charges", p.get("charges"));
                o.put("status", "0");
                o.put("doctid", d.get("mobilephone"));
                o.put("doctorname", d.get("doctorname"));
                o.put("hospitalname", d.get("hospitalname"));
                o.put("ReservePhone", p.get("reservephone"));
                o.put("ReserveTime", at);
                orders.add(o);
                return obj("result", orders.size(), "data", o);
            }
            case "app/editdateorder": {
                Map<String, String> o = find(orders, "ID", p.get("ID"));
                if (o.isEmpty()) {
                    return obj("countdown", "0", "orderstatus", "", "status", 0);
                }
                advance(o);
                long left = (long) num(o.get("ReserveTime")) - now();
                if ("1".equals(o.get("status")) && left > 0) {
                    return obj("countdown", (left / 3600) + "小时" + (left % 3600 / 60) + "分" + (left % 60) + "秒",
                            "orderstatus", "1", "status", 0);
                }
                return obj("countdown", "0", "orderstatus", o.get("status"), "status", 1);
            }
            case "app/updateorderstatus": {
                Map<String, String> o = find(orders, "ID", p.get("oid"));
                me = user(p.get("userid"));
                if (o.isEmpty() || me == null || !me.get("usermobile").equals(o.get("UserID"))) {
                    return obj("result", 0);
                }
                advance(o);
                if (!"0".equals(o.get("status"))) {
                    return obj("result", -1);
                }
                double price = num(o.get("Price")), coins = num(me.get("VirtualMoney"));
                if (!(coins >= price)) {
                    return obj("result", -2);
                }
                me.put("VirtualMoney", "" + (coins - price));
                o.put("status", "1");
                o.put("PaymentTime", "" + now());
                o.put("balance", me.get("VirtualMoney"));
                bill(me, "1", o.get("ProductName"), price, o.get("OrderNumber"), "虚拟币");
                return obj("result", 1);
            }
            case "public/getusertelephonecounseling": {
                List<Map<String, String>> mine = new ArrayList<>();
                for (Map<String, String> o : where(orders, "UserID", p.get("userid"))) {
                    advance(o);
                    if (o.get("status").equals(p.get("status"))) {
                        mine.add(0, o);
                    }
                }
                return page(mine, (integer(p.get("start"), 1) - 1) * 10, 10);
            }
            case "public/getuserrecharge": {
                List<Map<String, String>> mine = where(bills, "UserID", p.get("userid"));
                Collections.reverse(mine);
                return mine;
            }
            default:
                return result(-1, "未知接口 " + api, null);
        }
    }

    private static Map<String, String> pick(Map<String, String> from, String... keys) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String k : keys) {
            m.put(k, from.getOrDefault(k, ""));
        }
        return m;
    }
}
