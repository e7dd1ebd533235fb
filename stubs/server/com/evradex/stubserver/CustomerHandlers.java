/*
 * Part of the stand-in for the app's backend (the replacement server, see StubServer):
 * customer acquisition searches, number generation and customer history.
 */
package com.evradex.stubserver;

import static com.evradex.stubserver.Reply.map;
import static com.evradex.stubserver.Reply.s;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Customer acquisition (获客): directory search by region or around a point (pages of 20, the size
 * the screens rely on), number segments and generated numbers, the history of collected leads,
 * their operation flags, exports, and VIP custom data.
 */
final class CustomerHandlers {

    static final int SEARCH_PAGE = 20;
    private static final String[][] OPERATORS = {{"CMCC", "中国移动"}, {"CUCC", "中国联通"}, {"CTCC", "中国电信"}};

    private CustomerHandlers() {
    }

    static void register(StubServer s) {
        s.route("/api/customers/baidu", true, CustomerHandlers::regionSearch);
        s.route("/api/customers/tenxun", true, CustomerHandlers::regionSearch);
        s.route("/api/customers/gaode", true, CustomerHandlers::regionSearch);
        s.route("/api/nearby/baidu", true, CustomerHandlers::nearby);
        s.route("/api/city/collection/getNumberHeader", true, CustomerHandlers::numberHeaders);
        s.route("/api/city/collection/getNumberSegment", true, CustomerHandlers::numberSegments);
        s.route("/api/city/collection/generate", true, CustomerHandlers::generate);
        s.route("/api/customerHistory/add", true, CustomerHandlers::addHistory);
        s.route("/api/customerHistory/list", true, r -> history(r, r.num("type", 0)));
        s.route("/api/customerHistory/del", true, CustomerHandlers::deleteHistory);
        s.route("/api/customerHistory/detail", true, CustomerHandlers::detail);
        s.route("/api/customerHistory/delDetail", true, CustomerHandlers::deleteDetail);
        s.route("/api/customerHistory/operation", true, CustomerHandlers::operation);
        s.route("/api/customerHistory/export", true, CustomerHandlers::export);
        s.route("/api/allSource/list", true, CustomerHandlers::allSources);
        s.route("/api/customers/vipCustom/list", true, CustomerHandlers::customTypes);
        s.route("/api/customers/vipCustom/save", true, CustomerHandlers::customSave);
    }

    /** Data / NumSegBean / LiShiBean rows; a missing number is left out (the screens test it for null). */
    static Map<String, Object> view(Store.Contact c) {
        return map("id", c.id, "name", s(c.name), "phone", number(c.phone), "telephone", number(c.telephone),
                "address", s(c.address), "lat", c.lat, "lng", c.lng);
    }

    private static String number(String v) {
        return v == null || v.isEmpty() ? null : v;
    }

    /** "北京市" matches "北京" and the other way round; empty matches all. */
    private static boolean sameRegion(String want, String have) {
        if (want == null || have == null || have.isEmpty()) {
            return true;
        }
        String a = want.replaceAll("[省市区县]$", "");
        String b = have.replaceAll("[省市区县]$", "");
        return a.contains(b) || b.contains(a);
    }

    private static boolean matches(Store.Contact c, String q) {
        if (q == null) {
            return true;
        }
        return s(c.name).contains(q) || s(c.industry).contains(q) || !s(c.industry).isEmpty() && q.contains(c.industry)
                || s(c.address).contains(q);
    }

    private static List<Store.Contact> directory(Store st) {
        List<Store.Contact> out = new ArrayList<>();
        for (Store.Contact c : st.contacts.values()) {
            if ("directory".equals(c.source)) {
                out.add(c);
            }
        }
        return out;
    }

    /** Keyword + province/city/area search of the seeded directory (baidu, tenxun and gaode alike). */
    static Object regionSearch(Req r) {
        String q = r.text("query");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Contact c : directory(r.store)) {
            if (sameRegion(r.text("province"), c.province) && sameRegion(r.text("city"), c.city)
                    && sameRegion(r.text("area"), c.area) && matches(c, q)) {
                out.add(view(c));
            }
        }
        return r.page(out, SEARCH_PAGE);
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Directory entries within radius metres (default 3000) of lat/lng matching the keyword, nearest first. */
    static Object nearby(Req r) {
        double lat = r.dbl("lat", Double.NaN);
        double lng = r.dbl("lng", Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lng)) {
            throw new Reply.Fail("定位失败，请稍后重试");
        }
        double radius = r.dbl("radius", 3000);
        String q = r.text("query");
        List<Store.Contact> found = new ArrayList<>();
        for (Store.Contact c : directory(r.store)) {
            if (distance(lat, lng, c.lat, c.lng) <= radius && matches(c, q)) {
                found.add(c);
            }
        }
        found.sort(Comparator.comparingDouble(c -> distance(lat, lng, c.lat, c.lng)));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Contact c : r.page(found, SEARCH_PAGE)) {
            out.add(view(c));
        }
        return out;
    }

    static Object numberHeaders(Req r) {
        String op = r.text("operators");
        Set<String> out = new LinkedHashSet<>();
        for (Map.Entry<String, List<String>> e : r.store.seed.numberHeaders.entrySet()) {
            if (op == null || e.getKey().equalsIgnoreCase(op)) {
                out.addAll(e.getValue());
            }
        }
        return new ArrayList<>(out);
    }

    private static List<String> suffixes(Store st, String city) {
        if (city != null) {
            for (Map.Entry<String, List<String>> e : st.seed.segmentSuffixes.entrySet()) {
                if (!"default".equals(e.getKey()) && sameRegion(city, e.getKey())) {
                    return e.getValue();
                }
            }
        }
        List<String> d = st.seed.segmentSuffixes.get("default");
        return d == null ? new ArrayList<>() : d;
    }

    /** 7-digit segments: the header plus the city's 4-digit blocks. */
    static Object numberSegments(Req r) {
        String header = r.required("numberHeader", "请选择号段");
        List<String> out = new ArrayList<>();
        for (String suffix : suffixes(r.store, r.text("city"))) {
            out.add(header + suffix);
        }
        return out;
    }

    static String operatorName(String code) {
        for (String[] o : OPERATORS) {
            if (o[0].equalsIgnoreCase(code)) {
                return o[1];
            }
        }
        return "";
    }

    /**
     * Generates `number` numbers in the segment (random or sequential last four digits; with
     * `beautiful`, only numbers whose last four digits contain it) and stores them as leads.
     */
    static Object generate(Req r) {
        String segment = r.required("numberSegment", "请选择地区编号");
        if (!segment.matches("1\\d{6}")) {
            throw new Reply.Fail("号段格式不正确");
        }
        int n = Math.min(500, Math.max(1, r.num("number", 20)));
        boolean random = r.num("random", 0) == 1;
        String beautiful = r.text("beautiful");
        if (beautiful != null && !beautiful.matches("\\d{1,4}")) {
            beautiful = null;
        }
        List<String> tails = new ArrayList<>();
        if (random) {
            Set<String> seen = new LinkedHashSet<>();
            for (int tries = 0; seen.size() < n && tries < 50000; tries++) {
                String t = String.format("%04d", r.store.randomInt(10000));
                if (beautiful == null || t.contains(beautiful)) {
                    seen.add(t);
                }
            }
            tails.addAll(seen);
        } else {
            for (int i = 0; i < 10000 && tails.size() < n; i++) {
                String t = String.format("%04d", i);
                if (beautiful == null || t.contains(beautiful)) {
                    tails.add(t);
                }
            }
        }
        String city = s(r.text("city"));
        String province = s(r.text("province"));
        String op = operatorName(r.text("operators"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (String t : tails) {
            Store.Contact c = new Store.Contact();
            c.id = r.store.newId();
            c.phone = segment + t;
            c.telephone = "";
            c.name = (city + " " + op).trim();
            c.province = province;
            c.city = city;
            c.address = province.equals(city) ? city : province + city;
            c.source = "generated";
            r.store.contacts.put(c.id, c);
            out.add(view(c));
        }
        return out;
    }

    // ---------------------------------------------------------------- history

    /** A record of the leads a search returned (type 1 precise, 2 nearby, 3 same city); empty ids store nothing. */
    static Object addHistory(Req r) {
        List<String> ids = new ArrayList<>();
        for (String id : r.strList("ids")) {
            if (r.store.contacts.containsKey(id) && !ids.contains(id)) {
                ids.add(id);
            }
        }
        if (ids.isEmpty()) {
            return Reply.ok("保存成功", "保存成功");
        }
        Store.History h = new Store.History();
        h.id = r.store.newId();
        h.userid = r.me().id;
        h.type = r.num("type", 1);
        h.query = s(r.text("query"));
        h.region = s(r.text("region"));
        h.contactIds = ids;
        h.created = r.store.now();
        r.store.histories.add(h);
        return Reply.ok("保存成功", "保存成功");
    }

    /** SourceBean list: the caller's records (type 0 = all), grouped by day, newest first. */
    static List<Map<String, Object>> history(Req r, int type) {
        Map<String, List<Map<String, Object>>> days = new LinkedHashMap<>();
        String me = r.me().id;
        for (int i = r.store.histories.size() - 1; i >= 0; i--) {
            Store.History h = r.store.histories.get(i);
            if (!h.userid.equals(me) || type > 0 && h.type != type) {
                continue;
            }
            days.computeIfAbsent(Store.day(h.created), k -> new ArrayList<>()).add(map("id", h.id,
                    "created", Store.time(h.created), "type", h.type, "userid", h.userid, "query", s(h.query),
                    "region", s(h.region), "count", h.contactIds.size()));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : days.entrySet()) {
            out.add(map("time", e.getKey(), "customerHistoryList", e.getValue()));
        }
        return out;
    }

    private static Store.History ownHistory(Req r, String id) {
        for (Store.History h : r.store.histories) {
            if (h.id.equals(id) && h.userid.equals(r.me().id)) {
                return h;
            }
        }
        return null;
    }

    /** Deletes one record and answers the refreshed full list (the screen shows it as is). */
    static Object deleteHistory(Req r) {
        Store.History h = ownHistory(r, r.required("id", "参数错误"));
        if (h == null) {
            throw new Reply.Fail("记录不存在");
        }
        r.store.histories.remove(h);
        return Reply.ok(history(r, 0), "删除成功");
    }

    /** The leads of record id (or of all my records), filtered: onlyPhone = has a mobile; isSend/isList/isPhone/isExcel = flag set. */
    static Object detail(Req r) {
        String me = r.me().id;
        String id = r.text("id");
        Set<String> ids = new LinkedHashSet<>();
        if (id != null) {
            Store.History h = ownHistory(r, id);
            if (h == null) {
                throw new Reply.Fail("记录不存在");
            }
            ids.addAll(h.contactIds);
        } else {
            for (int i = r.store.histories.size() - 1; i >= 0; i--) {
                Store.History h = r.store.histories.get(i);
                if (h.userid.equals(me)) {
                    ids.addAll(h.contactIds);
                }
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (String cid : ids) {
            Store.Contact c = r.store.contacts.get(cid);
            if (c == null) {
                continue;
            }
            Store.Flags f = r.store.flags(me, cid);
            if (r.num("onlyPhone", 0) == 1 && !s(c.phone).matches("1\\d{10}")
                    || r.num("isSend", 0) == 1 && f.isSend != 1 || r.num("isList", 0) == 1 && f.isList != 1
                    || r.num("isPhone", 0) == 1 && f.isPhone != 1 || r.num("isExcel", 0) == 1 && f.isExcel != 1) {
                continue;
            }
            Map<String, Object> m = view(c);
            m.put("isPhone", f.isPhone);
            m.put("isSend", f.isSend);
            m.put("isList", f.isList);
            m.put("isExcel", f.isExcel);
            out.add(m);
        }
        return out;
    }

    /** Deletes my history records with these ids, and drops lead ids from my records. */
    static Object deleteDetail(Req r) {
        List<String> ids = r.strList("ids");
        String me = r.me().id;
        r.store.histories.removeIf(h -> h.userid.equals(me) && ids.contains(h.id));
        for (Store.History h : r.store.histories) {
            if (h.userid.equals(me)) {
                h.contactIds.removeAll(ids);
            }
        }
        r.store.histories.removeIf(h -> h.userid.equals(me) && h.contactIds.isEmpty());
        return Reply.ok("删除成功", "删除成功");
    }

    /** Sets the given flags (called, texted, listed, exported) to 1 on the caller's view of these leads. */
    static Object operation(Req r) {
        String me = r.me().id;
        for (String id : r.strList("ids")) {
            if (!r.store.contacts.containsKey(id)) {
                continue;
            }
            Store.Flags f = r.store.flags(me, id);
            if (r.num("isPhone", 0) == 1) {
                f.isPhone = 1;
            }
            if (r.num("isSend", 0) == 1) {
                f.isSend = 1;
            }
            if (r.num("isList", 0) == 1) {
                f.isList = 1;
            }
            if (r.num("isExcel", 0) == 1) {
                f.isExcel = 1;
            }
        }
        return Reply.ok("操作成功", "操作成功");
    }

    static String exportKey(String key) {
        return key == null ? null : "export/" + key.replaceAll("[^0-9a-zA-Z]", "") + ".xls";
    }

    /** A spreadsheet (CSV, Excel reads it) of the leads; {key, url}; GET exportFile?key= or the url serves it. */
    static Object export(Req r) {
        List<String> ids = r.strList("ids");
        if (ids.isEmpty()) {
            throw new Reply.Fail("请选择要导出的客源");
        }
        StringBuilder csv = new StringBuilder("\uFEFF名称,手机,电话,地址\r\n");
        for (String id : ids) {
            Store.Contact c = r.store.contacts.get(id);
            if (c != null) {
                csv.append(cell(c.name)).append(',').append(cell(c.phone)).append(',').append(cell(c.telephone))
                        .append(',').append(cell(c.address)).append("\r\n");
            }
        }
        String key = r.store.newId();
        Store.StoredFile f = new Store.StoredFile();
        f.key = exportKey(key);
        f.owner = r.me().id;
        f.contentType = "application/vnd.ms-excel";
        f.bytes = csv.toString().getBytes(StandardCharsets.UTF_8);
        r.store.files.put(f.key, f);
        return map("key", key, "url", r.url(f.key));
    }

    private static String cell(String v) {
        String t = s(v);
        return t.contains(",") || t.contains("\"") ? "\"" + t.replace("\"", "\"\"") + "\"" : t;
    }

    /** Every lead in my records, optional query on name/phone, 20 a page. */
    static Object allSources(Req r) {
        String me = r.me().id;
        String q = r.text("query");
        Set<String> ids = new LinkedHashSet<>();
        for (int i = r.store.histories.size() - 1; i >= 0; i--) {
            Store.History h = r.store.histories.get(i);
            if (h.userid.equals(me)) {
                ids.addAll(h.contactIds);
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : ids) {
            Store.Contact c = r.store.contacts.get(id);
            if (c != null && (q == null || s(c.name).contains(q) || s(c.phone).contains(q) || s(c.telephone).contains(q))) {
                out.add(view(c));
            }
        }
        return r.page(out, SEARCH_PAGE);
    }

    static Object customTypes(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.CustomType t : r.store.seed.vipCustomTypes) {
            out.add(map("id", t.id, "typeName", t.typeName));
        }
        return out;
    }

    /** Stores a custom-data request (channel, dataNamber, dataType, industry, remarks). */
    static Object customSave(Req r) {
        Store.Record rec = AccountHandlers.record(r);
        for (String key : r.json.keySet()) {
            rec.fields.put(key, r.str(key));
        }
        if (rec.fields.get("dataNamber") == null && rec.fields.get("industryTypeName") == null) {
            throw new Reply.Fail("请填写定制信息");
        }
        r.store.customRequests.add(rec);
        return Reply.ok("提交成功", "提交成功");
    }
}
