/*
 * Part of the stand-in for the app's backend (the replacement server, see StubServer):
 * goods, orders, pay requests and shipping addresses.
 */
package com.evradex.stubserver;

import static com.evradex.stubserver.Reply.map;
import static com.evradex.stubserver.Reply.s;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** Shop: categories, goods, shelf, addresses, pay orders (never marked paid here) and order lists. */
final class ShopHandlers {

    private ShopHandlers() {
    }

    static void register(StubServer s) {
        s.route("/api/shoppingType/list", false, r -> r.store.seed.categories);
        s.route("/api/shopping/shopGoods/list", true, ShopHandlers::list);
        s.route("/api/shopping/shopGoods/Userlist", true, ShopHandlers::userList);
        s.route("/api/shopping/shopGoods/myList", true, ShopHandlers::myList);
        s.route("/api/shopping/shopGoods/addOrUpdate", true, ShopHandlers::addOrUpdate);
        s.route("/api/shopping/shopGoods/detail", true, ShopHandlers::detail);
        s.route("/api/shopping/shopGoods/del", true, ShopHandlers::delete);
        s.route("/api/shopping/shopGoods/upShelf", true, ShopHandlers::upShelf);
        s.route("/api/userinfo/shippingAddress/saveOrUpdate", true, ShopHandlers::saveAddress);
        s.route("/api/userinfo/shippingAddress/del", true, ShopHandlers::deleteAddress);
        s.route("/api/userinfo/shippingAddress/list", true, ShopHandlers::addressList);
        s.route("/api/aliPay/appPay", true, r -> pay(r, "alipay"));
        s.route("/api/wxPay/appPay", true, r -> pay(r, "wxpay"));
        s.route("/api/pay/orderInfo/shoppingList", true, ShopHandlers::orderList);
        s.route("/api/pay/orderInfo/shoppingDetail", true, ShopHandlers::orderDetail);
    }

    static List<String> urls(Req r, List<String> keys) {
        List<String> out = new ArrayList<>();
        for (String k : keys) {
            out.add(r.url(k));
        }
        return out;
    }

    /** MyShopBean (lists): mainImgs absolute, isShelf an int. */
    static Map<String, Object> view(Req r, Store.Goods g) {
        return map("id", g.id, "userid", g.userid, "name", s(g.name), "mainImgs", urls(r, g.mainImgs),
                "price", s(g.price), "introduce", s(g.introduce), "salesVolume", g.salesVolume,
                "category", s(g.category), "isShelf", g.isShelf, "isaudit", g.isaudit, "created", Store.time(g.created),
                "userDto", AccountHandlers.userDto(r, r.store.userById(g.userid)));
    }

    private static boolean has(String field, String q) {
        return field != null && field.contains(q);
    }

    private static List<Map<String, Object>> goodsList(Req r, String userid, boolean onShelfOnly) {
        String q = r.text("query");
        String category = r.text("category");
        List<Store.Goods> found = new ArrayList<>();
        for (int i = r.store.goods.size() - 1; i >= 0; i--) {
            Store.Goods g = r.store.goods.get(i);
            if (onShelfOnly && (g.isShelf != 1 || g.isaudit != 1)) {
                continue;
            }
            if (userid != null && !g.userid.equals(userid)) {
                continue;
            }
            if (q != null && !(has(g.name, q) || has(g.introduce, q) || has(g.category, q))) {
                continue;
            }
            if (category != null && !category.equals(g.category)) {
                continue;
            }
            found.add(g);
        }
        if (r.num("storeBy", 0) == 1) {
            found.sort(Comparator.comparingInt((Store.Goods g) -> g.salesVolume).reversed());
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Goods g : r.page(found, 10)) {
            out.add(view(r, g));
        }
        return out;
    }

    /**
     * On-shelf goods, newest first (storeBy 1: best-selling first); query in name/introduce/category,
     * category exact. isFollow is sent as 1 by every category tab of the shop, so it filters nothing.
     */
    static Object list(Req r) {
        return goodsList(r, null, true);
    }

    static Object userList(Req r) {
        String userid = r.text("userid");
        if (userid == null) {
            return new ArrayList<>();
        }
        return goodsList(r, userid, true);
    }

    static Object myList(Req r) {
        return goodsList(r, r.me().id, false);
    }

    private static List<String> keys(String joined) {
        List<String> out = new ArrayList<>();
        if (joined != null) {
            for (String k : joined.split(";")) {
                if (!k.trim().isEmpty()) {
                    out.add(k.trim());
                }
            }
        }
        return out;
    }

    /** Creates goods (on shelf, approved; the screen closes only on "新增成功"), or edits own goods with id. */
    static Object addOrUpdate(Req r) {
        String id = r.text("id");
        Store.Goods g;
        if (id == null) {
            String introduce = r.required("introduce", "请输入商品介绍");
            String price = r.required("price", "请输入价格");
            try {
                new BigDecimal(price);
            } catch (NumberFormatException e) {
                throw new Reply.Fail("价格格式不正确");
            }
            if (keys(r.text("mainImg")).isEmpty()) {
                throw new Reply.Fail("请上传商品主图");
            }
            g = new Store.Goods();
            g.id = r.store.newId();
            g.userid = r.me().id;
            g.created = r.store.now();
            g.introduce = introduce;
        } else {
            g = own(r, id);
        }
        if (r.text("introduce") != null) {
            g.introduce = r.text("introduce");
        }
        g.name = r.text("name") != null ? r.text("name")
                : g.introduce.length() > 20 ? g.introduce.substring(0, 20) : g.introduce;
        if (r.text("price") != null) {
            g.price = r.text("price");
        }
        if (r.json.has("startNum")) {
            g.startNum = Math.max(0, r.num("startNum", 0));
        }
        for (String f : new String[] {"category", "province", "city", "area", "address"}) {
            String v = r.text(f);
            if (v != null) {
                switch (f) {
                    case "category": g.category = v; break;
                    case "province": g.province = v; break;
                    case "city": g.city = v; break;
                    case "area": g.area = v; break;
                    default: g.address = v; break;
                }
            }
        }
        if (!keys(r.text("mainImg")).isEmpty()) {
            g.mainImgs = keys(r.text("mainImg"));
        }
        if (!keys(r.text("detailsImg")).isEmpty()) {
            g.detailsImgs = keys(r.text("detailsImg"));
        }
        if (id == null) {
            r.store.goods.add(g);
            return Reply.ok("新增成功", "新增成功");
        }
        return Reply.ok("修改成功", "修改成功");
    }

    static Store.Goods own(Req r, String id) {
        Store.Goods g = r.store.goods(id);
        if (g == null) {
            throw new Reply.Fail("商品不存在或已删除");
        }
        if (!g.userid.equals(r.me().id)) {
            throw new Reply.Fail("无权操作他人的商品");
        }
        return g;
    }

    /** ShopDetailBean: flags as the strings "0"/"1", detailsImg the first relative key, comments oldest first. */
    static Object detail(Req r) {
        Store.Goods g = r.store.goods(r.required("id", "参数错误"));
        if (g == null) {
            throw new Reply.Fail("商品不存在或已删除");
        }
        String me = r.me().id;
        Map<String, Object> m = view(r, g);
        m.put("salesVolume", String.valueOf(g.salesVolume));
        m.put("startNum", g.startNum);
        m.put("province", s(g.province));
        m.put("city", s(g.city));
        m.put("area", s(g.area));
        m.put("address", s(g.address));
        m.put("detailsImg", g.detailsImgs.isEmpty() ? "" : g.detailsImgs.get(0));
        m.put("detailsImgs", urls(r, g.detailsImgs));
        m.put("isPraise", r.store.findMark(r.store.praises, me, g.id) != null ? "1" : "0");
        m.put("isCollection", r.store.findMark(r.store.collections, me, g.id) != null ? "1" : "0");
        m.put("isaudit", String.valueOf(g.isaudit));
        m.put("isShelf", String.valueOf(g.isShelf));
        List<Map<String, Object>> comments = new ArrayList<>();
        for (Store.Comment c : r.store.comments) {
            if (c.articleId.equals(g.id)) {
                Store.User from = r.store.userById(c.userid);
                comments.add(map("id", c.id, "content", c.content, "created", Store.time(c.created),
                        "fromId", c.userid, "fromName", from == null ? "" : s(from.name),
                        "fromPhoto", from == null ? "" : r.url(from.photo)));
            }
        }
        m.put("comments", comments);
        return m;
    }

    static Object delete(Req r) {
        Store.Goods g = own(r, r.required("id", "参数错误"));
        r.store.goods.remove(g);
        SocialHandlers.dropTarget(r.store, g.id);
        return Reply.ok("删除成功", "删除成功");
    }

    static Object upShelf(Req r) {
        Store.Goods g = own(r, r.required("id", "参数错误"));
        g.isShelf = g.isShelf == 1 ? 0 : 1;
        String msg = g.isShelf == 1 ? "上架成功" : "下架成功";
        return Reply.ok(msg, msg);
    }

    // ---------------------------------------------------------------- addresses

    static Map<String, Object> addressView(Store.Address a) {
        return map("id", a.id, "name", s(a.name), "phone", s(a.phone), "province", s(a.province), "city", s(a.city),
                "area", s(a.area), "address", s(a.address), "isDefault", a.isDefault);
    }

    /** Creates an address; the form sends no phone, so the user's contact (or login) phone is used. */
    static Object saveAddress(Req r) {
        Store.User me = r.me();
        Store.Address a = new Store.Address();
        a.id = r.store.newId();
        a.userid = me.id;
        a.name = r.required("name", "请输入收货人");
        a.address = r.required("address", "请输入详细地址");
        a.province = r.text("province");
        a.city = r.text("city");
        a.area = r.text("area");
        a.phone = me.contactNumber != null && !me.contactNumber.isEmpty() ? me.contactNumber : me.phone;
        boolean first = true;
        for (Store.Address other : r.store.addresses) {
            if (other.userid.equals(me.id)) {
                first = false;
            }
        }
        if (r.num("isDefault", 0) == 1 || first) {
            for (Store.Address other : r.store.addresses) {
                if (other.userid.equals(me.id)) {
                    other.isDefault = 0;
                }
            }
            a.isDefault = 1;
        }
        r.store.addresses.add(a);
        return Reply.ok("操作成功", "操作成功");
    }

    static Object deleteAddress(Req r) {
        Store.Address a = r.store.address(r.required("id", "参数错误"));
        if (a == null || !a.userid.equals(r.me().id)) {
            throw new Reply.Fail("地址不存在");
        }
        r.store.addresses.remove(a);
        if (a.isDefault == 1) {
            for (Store.Address other : r.store.addresses) {
                if (other.userid.equals(a.userid)) {
                    other.isDefault = 1;
                    break;
                }
            }
        }
        return Reply.ok("操作成功", "操作成功");
    }

    /** The caller's addresses, default first. */
    static Object addressList(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Address a : r.store.addresses) {
            if (a.userid.equals(r.me().id)) {
                if (a.isDefault == 1) {
                    out.add(0, addressView(a));
                } else {
                    out.add(addressView(a));
                }
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- pay and orders

    /**
     * Creates an unpaid order (orderType 1 membership, 2 goods) and returns pay parameters for the
     * channel. There is no payment gateway here: nothing ever marks the order paid.
     */
    static Object pay(Req r, String channel) {
        Store.User me = r.me();
        int orderType = r.num("orderType", 0);
        Store.Order o = new Store.Order();
        o.id = r.store.newId();
        o.created = r.store.now();
        o.orderNumber = "SO" + Store.time(o.created).replaceAll("\\D", "") + String.format("%04d", r.store.randomInt(10000));
        o.payChannel = channel;
        o.orderType = orderType;
        o.buyerId = me.id;
        o.orderStatus = 0;
        if (orderType == 1) {
            o.name = "会员开通";
            o.introduce = "VIP会员";
            o.price = s(r.store.seed.vipPrice);
            o.num = 1;
            o.totalAmount = o.price;
        } else if (orderType == 2) {
            Store.Goods g = r.store.goods(r.required("shopGoodsId", "商品不存在"));
            if (g == null || g.isShelf != 1) {
                throw new Reply.Fail("商品不存在或已下架");
            }
            if (g.userid.equals(me.id)) {
                throw new Reply.Fail("不能购买自己的商品");
            }
            int num = r.num("shopGoodsNum", 0);
            if (num < Math.max(1, g.startNum)) {
                throw new Reply.Fail("购买数量不能少于" + Math.max(1, g.startNum) + "件");
            }
            String addressId = r.text("shippingAddressId");
            Store.Address a = addressId == null ? null : r.store.address(addressId);
            if (a == null || !a.userid.equals(me.id)) {
                throw new Reply.Fail("请选择收货地址");
            }
            o.sellerId = g.userid;
            o.goodsId = g.id;
            o.name = g.name;
            o.introduce = g.introduce;
            o.mainImg = g.mainImgs.isEmpty() ? null : g.mainImgs.get(0);
            o.price = g.price;
            o.num = num;
            o.addressId = a.id;
            o.totalAmount = new BigDecimal(g.price).multiply(BigDecimal.valueOf(num)).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } else {
            throw new Reply.Fail("订单类型错误");
        }
        r.store.orders.add(o);
        String nonce = r.store.newId();
        // The pay parameters carry the fixed app id "stub", and each sign is a plain SHA-1 digest
        // of the order data and nonce. Real Alipay and WeChat Pay parameters come from merchant
        // credentials and are signed with merchant keys, which the pay SDKs check before they
        // start a payment.
        if ("alipay".equals(channel)) {
            String info = "app_id=stub&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + o.orderNumber
                    + "&total_amount=" + o.totalAmount + "&subject=" + o.name + "&timestamp=" + Store.time(o.created)
                    + "&sign=" + StubServer.sha1((o.orderNumber + nonce).getBytes());
            return map("orderInfo", info, "out_trade_no", o.orderNumber);
        }
        String timestamp = String.valueOf(o.created / 1000);
        return map("appid", "stub", "partnerid", "1900000109", "prepayid", "wx" + o.id, "noncestr", nonce,
                "timestamp", timestamp, "packageValue", "Sign=WXPay",
                "sign", StubServer.sha1((o.id + nonce + timestamp).getBytes()).toUpperCase(),
                "out_trade_no", o.orderNumber);
    }

    /** ShopingListBean / ShipmentDetailsBean: photo = the counterpart's avatar key (relative), mainImg absolute. */
    static Map<String, Object> orderView(Req r, Store.Order o) {
        String other = r.me().id.equals(o.buyerId) ? o.sellerId : o.buyerId;
        Store.User u = other == null ? null : r.store.userById(other);
        return map("id", o.id, "orderNumber", o.orderNumber, "orderType", o.orderType, "name", s(o.name),
                "introduce", s(o.introduce), "price", s(o.price), "totalAmount", s(o.totalAmount),
                "shopGoodsNum", o.num, "shopGoodsId", s(o.goodsId), "orderStatus", o.orderStatus,
                "photo", u == null ? "" : s(u.photo), "mainImg", r.url(o.mainImg), "payTime", s(o.payTime),
                "trackingNumber", s(o.trackingNumber), "created", Store.time(o.created),
                "buyerId", o.buyerId, "sellerId", s(o.sellerId));
    }

    /** Paid goods orders (status >= 1) where the caller buys or sells; orderStatus 0 = all. */
    static Object orderList(Req r) {
        String me = r.me().id;
        int status = r.num("orderStatus", 0);
        List<Store.Order> found = new ArrayList<>();
        for (int i = r.store.orders.size() - 1; i >= 0; i--) {
            Store.Order o = r.store.orders.get(i);
            if (o.orderType != 2 || o.orderStatus < 1 || status > 0 && o.orderStatus != status) {
                continue;
            }
            if (me.equals(o.buyerId) || me.equals(o.sellerId)) {
                found.add(o);
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Order o : r.page(found, 10)) {
            out.add(orderView(r, o));
        }
        return out;
    }

    static Object orderDetail(Req r) {
        String id = r.required("id", "参数错误");
        String me = r.me().id;
        for (Store.Order o : r.store.orders) {
            if (o.id.equals(id) && (me.equals(o.buyerId) || me.equals(o.sellerId))) {
                return orderView(r, o);
            }
        }
        throw new Reply.Fail("订单不存在");
    }
}
