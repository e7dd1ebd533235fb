/*
 * Part of the stand-in for the app's backend (the replacement server, see StubServer):
 * accounts, SMS codes, profiles, upload tokens, feedback and bank cards.
 */
package com.evradex.stubserver;

import static com.evradex.stubserver.Reply.map;
import static com.evradex.stubserver.Reply.s;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Accounts and profile: SMS code, register, login, password, profile, user search, uploads, feedback, bank cards. */
final class AccountHandlers {

    private AccountHandlers() {
    }

    static void register(StubServer s) {
        s.route("/api/sendCode", false, AccountHandlers::sendCode);
        s.route("/api/register", false, AccountHandlers::register);
        s.route("/api/login", false, AccountHandlers::login);
        s.route("/api/userinfo/retrievePassword", false, AccountHandlers::retrievePassword);
        s.route("/api/userinfo/getMyInfo", true, r -> myBean(r, r.me()));
        s.route("/api/userinfo/userDetail", true, AccountHandlers::userDetail);
        s.route("/api/userinfo/update", true, AccountHandlers::update);
        s.route("/api/userinfo/getMyDetail", true, AccountHandlers::myDetail);
        s.route("/api/userinfo/systemConfig/get", false, r -> map("phone", s(r.store.seed.servicePhone)));
        s.route("/api/userinfo/userList", true, AccountHandlers::userList);
        s.route("/api/qiniu/getToken", true, AccountHandlers::uploadToken);
        s.route("/api/userFeedback/add", true, AccountHandlers::feedback);
        s.route("/api/userBankCard/add", true, AccountHandlers::bankCard);
    }

    // ---------------------------------------------------------------- views shared by the other areas

    /** The nested userDto: id, name, photo (absolute), province, city, company. */
    static Map<String, Object> userDto(Req r, Store.User u) {
        if (u == null) {
            return map("id", "", "name", "已注销用户", "photo", "", "province", "", "city", "", "company", "");
        }
        return map("id", u.id, "name", s(u.name), "photo", r.url(u.photo), "province", s(u.province),
                "city", s(u.city), "company", s(u.company));
    }

    /** MyBean (getMyInfo, userDetail): counts and the caller-relative isFollow. */
    static Map<String, Object> myBean(Req r, Store.User u) {
        Store st = r.store;
        Map<String, Object> m = map("id", u.id, "name", s(u.name), "photo", r.url(u.photo), "vip", u.vip,
                "follow", st.followCount(u.id), "fans", st.fansCount(u.id), "collection", st.collectionCount(u.id),
                "praise", st.praiseReceived(u.id), "contactNumber", s(u.contactNumber),
                "isFollow", r.user != null && st.follows(r.user.id, u.id) ? 1 : 0);
        m.put("wxNo", s(u.wxNo));
        m.put("company", s(u.company));
        m.put("occupation", s(u.occupation));
        m.put("business", s(u.business));
        m.put("profile", s(u.profile));
        m.put("province", s(u.province));
        m.put("city", s(u.city));
        m.put("area", s(u.area));
        return m;
    }

    static Map<String, Object> loginBean(Req r, Store.User u, String token) {
        return map("token", token, "vipInfoDto", map("id", u.id, "vip", u.vip, "name", s(u.name),
                "phone", u.phone, "photo", r.url(u.photo)));
    }

    // ---------------------------------------------------------------- endpoints

    private static String phone(Req r) {
        String phone = r.required("phone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) {
            throw new Reply.Fail("手机号格式不正确");
        }
        return phone;
    }

    static Object sendCode(Req r) {
        String phone = phone(r);
        String code = r.store.newCode(phone);
        // The code is only written to this server's log and no text message reaches the phone,
        // unlike the app's real backend, which texts it; testers read the code from the log.
        StubServer.log("SMS to " + phone + ": verification code " + code);
        return Reply.ok("验证码已发送", "验证码已发送");
    }

    static Object register(Req r) {
        String phone = phone(r);
        String password = r.required("password", "请输入密码");
        String code = r.required("verificaCode", "请输入验证码");
        if (r.store.userByPhone(phone) != null) {
            throw new Reply.Fail("该手机号已注册，请直接登录");
        }
        if (!r.store.useCode(phone, code)) {
            throw new Reply.Fail("验证码错误或已过期");
        }
        Store.User u = r.store.createUser(phone, password, r.text("name"));
        u.recomCode = r.text("recomCode");
        u.deviceId = r.text("deviceId");
        return Reply.ok(loginBean(r, u, r.store.issueToken(u)), "注册成功");
    }

    static Object login(Req r) {
        String phone = phone(r);
        Store.User u = r.store.userByPhone(phone);
        String password = r.text("password");
        if (password == null && r.text("verificaCode") == null) {
            throw new Reply.Fail("请输入密码或验证码");
        }
        if (password != null) {
            if (u == null || !u.password.equals(Store.hash(password))) {
                throw new Reply.Fail("手机号或密码错误");
            }
        } else {
            String code = r.required("verificaCode", "请输入验证码");
            if (u == null) {
                throw new Reply.Fail("账号不存在，请先注册");
            }
            if (!r.store.useCode(phone, code)) {
                throw new Reply.Fail("验证码错误或已过期");
            }
        }
        if (r.text("deviceId") != null) {
            u.deviceId = r.text("deviceId");
        }
        return Reply.ok(loginBean(r, u, r.store.issueToken(u)), "登录成功");
    }

    /**
     * New password with the SMS code (forgotten password), or, for the signed-in owner of the phone,
     * with the old password in "oldPassword" (ChangePwActivity).
     */
    static Object retrievePassword(Req r) {
        String phone = phone(r);
        String password = r.required("password", "请输入新密码");
        Store.User u = r.store.userByPhone(phone);
        if (u == null) {
            throw new Reply.Fail("账号不存在");
        }
        String code = r.text("verificaCode");
        String old = r.text("oldPassword");
        if (code != null) {
            if (!r.store.useCode(phone, code)) {
                throw new Reply.Fail("验证码错误或已过期");
            }
        } else if (old != null && r.user == u) {
            if (!u.password.equals(Store.hash(old))) {
                throw new Reply.Fail("原密码错误");
            }
        } else {
            throw new Reply.Fail("验证码错误");
        }
        u.password = Store.hash(password);
        return Reply.ok("密码修改成功", "密码修改成功");
    }

    static Object userDetail(Req r) {
        Store.User u = r.store.userById(r.required("id", "参数错误"));
        if (u == null) {
            throw new Reply.Fail("用户不存在");
        }
        return myBean(r, u);
    }

    /** Updates the given, non-empty fields; "phone" is the contact number, "photo" the avatar key. */
    static Object update(Req r) {
        Store.User u = r.me();
        if (r.text("name") != null) {
            u.name = r.text("name");
        }
        if (r.text("phone") != null) {
            u.contactNumber = r.text("phone");
        }
        if (r.text("wxNo") != null) {
            u.wxNo = r.text("wxNo");
        }
        if (r.text("company") != null) {
            u.company = r.text("company");
        }
        if (r.text("profile") != null) {
            u.profile = r.text("profile");
        }
        if (r.text("business") != null) {
            u.business = r.text("business");
        }
        if (r.text("occupation") != null) {
            u.occupation = r.text("occupation");
        }
        if (r.text("province") != null) {
            u.province = r.text("province");
        }
        if (r.text("city") != null) {
            u.city = r.text("city");
        }
        if (r.text("area") != null) {
            u.area = r.text("area");
        }
        if (r.text("photo") != null) {
            u.photo = r.text("photo").split(";")[0];
        }
        return Reply.ok("修改成功", "修改成功");
    }

    static Object myDetail(Req r) {
        Store.User u = r.me();
        return map("id", u.id, "name", s(u.name),
                "phone", u.contactNumber != null && !u.contactNumber.isEmpty() ? u.contactNumber : u.phone,
                "province", s(u.province), "city", s(u.city), "area", s(u.area), "company", s(u.company),
                "occupation", s(u.occupation), "business", s(u.business), "profile", s(u.profile),
                "wxNo", s(u.wxNo), "photoA", r.url(u.photo));
    }

    /** Other users, newest first, filtered by name/company/business/occupation; photo as a relative key. */
    static Object userList(Req r) {
        String q = r.text("query");
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = r.store.users.size() - 1; i >= 0; i--) {
            Store.User u = r.store.users.get(i);
            if (u == r.user) {
                continue;
            }
            if (q != null && !(s(u.name).contains(q) || s(u.company).contains(q) || s(u.business).contains(q)
                    || s(u.occupation).contains(q))) {
                continue;
            }
            out.add(map("id", u.id, "name", s(u.name), "province", s(u.province), "city", s(u.city),
                    "occupation", s(u.occupation), "company", s(u.company), "business", s(u.business),
                    "photo", s(u.photo), "isFollow", r.store.follows(r.user.id, u.id) ? 1 : 0));
        }
        return r.page(out, 10);
    }

    /** An upload token for POST /upload, valid one hour, usable for several files. */
    static Object uploadToken(Req r) {
        // A real Qiniu upload token is an access key, a signature and an encoded upload policy for
        // uploading to Qiniu storage. This one is just "stub:", a new id and an expiry in Unix
        // seconds one hour ahead. It is kept in uploadTokens with the caller's id and the expiry
        // in milliseconds.
        String token = "stub:" + r.store.newId() + ":" + (System.currentTimeMillis() / 1000 + 3600);
        r.store.uploadTokens.put(token, new Object[] {r.me().id, System.currentTimeMillis() + 3600_000L});
        return token;
    }

    static Object feedback(Req r) {
        Store.Record rec = record(r);
        String content = r.required("content", "请输入反馈内容");
        rec.fields.put("content", content);
        r.store.feedback.add(rec);
        return Reply.ok("反馈成功", "反馈成功");
    }

    static Object bankCard(Req r) {
        Store.Record rec = record(r);
        for (String key : r.json.keySet()) {
            rec.fields.put(key, r.str(key));
        }
        if (rec.fields.isEmpty()) {
            throw new Reply.Fail("请填写银行卡信息");
        }
        r.store.bankCards.add(rec);
        return Reply.ok("添加成功", "添加成功");
    }

    static Store.Record record(Req r) {
        Store.Record rec = new Store.Record();
        rec.id = r.store.newId();
        rec.userid = r.me().id;
        rec.created = r.store.now();
        return rec;
    }
}
