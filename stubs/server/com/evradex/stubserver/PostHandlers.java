/*
 * Part of the stand-in for the app's backend (the replacement server, see StubServer):
 * purchase/supply posts and their comments, likes and favourites.
 */
package com.evradex.stubserver;

import static com.evradex.stubserver.Reply.map;
import static com.evradex.stubserver.Reply.s;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Purchase and supply posts (商机): list, per-user list, detail, publish/edit, delete, my posts, industry tree. */
final class PostHandlers {

    private PostHandlers() {
    }

    static void register(StubServer s) {
        s.route("/api/supply/list", true, PostHandlers::list);
        s.route("/api/supply/userList", true, PostHandlers::userList);
        s.route("/api/supplyType/list", false, r -> r.store.seed.industries);
        s.route("/api/supply/detail", true, PostHandlers::detail);
        s.route("/api/supply/del", true, PostHandlers::delete);
        s.route("/api/supply/saveOrUpdate", true, PostHandlers::saveOrUpdate);
        s.route("/api/supply/myList", true, PostHandlers::myList);
    }

    /** MyListtBean. */
    static Map<String, Object> view(Req r, Store.Post p) {
        List<String> urls = new ArrayList<>();
        for (String k : p.photos) {
            urls.add(r.url(k));
        }
        Map<String, Object> m = map("id", p.id, "userid", p.userid,
                "userDto", AccountHandlers.userDto(r, r.store.userById(p.userid)),
                "categories", s(p.categories), "type", s(p.type), "title", s(p.title), "description", s(p.description),
                "industry", s(p.industry), "cooperationarea", s(p.cooperationarea), "phonenumber", s(p.phonenumber),
                "microsignal", s(p.microsignal), "isPhone", p.isPhone, "isWx", p.isWx,
                "photoalbum", String.join(";", p.photos), "photoalbums", urls, "isaudit", p.isaudit,
                "created", Store.time(p.created));
        return m;
    }

    private static boolean has(String field, String q) {
        return field != null && field.contains(q);
    }

    /** Approved posts, newest first: type 1/2 = categories, query in title/description/industry, area, last N days. */
    static Object list(Req r) {
        int type = r.num("type", 0);
        String q = r.text("query");
        String area = r.text("cooperationarea");
        int days = r.num("queryDay", 0);
        long since = days > 0 ? System.currentTimeMillis() - days * 86400_000L : Long.MIN_VALUE;
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = r.store.posts.size() - 1; i >= 0; i--) {
            Store.Post p = r.store.posts.get(i);
            if (p.isaudit != 1 || p.created < since) {
                continue;
            }
            if ((type == 1 || type == 2) && !String.valueOf(type).equals(p.categories)) {
                continue;
            }
            if (q != null && !(has(p.title, q) || has(p.description, q) || has(p.industry, q))) {
                continue;
            }
            boolean inArea = area == null || has(p.cooperationarea, area)
                    || !s(p.cooperationarea).isEmpty() && area.contains(p.cooperationarea);
            if (!inArea) {
                continue;
            }
            out.add(view(r, p));
        }
        return r.page(out, 10);
    }

    /** Approved posts of one user (the 商机 tab of a user's page): {pageNum, userid}. */
    static Object userList(Req r) {
        String userid = r.text("userid");
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = r.store.posts.size() - 1; i >= 0; i--) {
            Store.Post p = r.store.posts.get(i);
            if (p.isaudit == 1 && p.userid.equals(userid)) {
                out.add(view(r, p));
            }
        }
        return r.page(out, 10);
    }

    /** OPPOBean: the post, the caller's praise/collection flags and its comments (oldest first). */
    static Object detail(Req r) {
        Store.Post p = r.store.post(r.required("id", "参数错误"));
        if (p == null) {
            throw new Reply.Fail("商机不存在或已删除");
        }
        Map<String, Object> m = view(r, p);
        String me = r.me().id;
        m.put("isPraise", r.store.findMark(r.store.praises, me, p.id) != null ? 1 : 0);
        m.put("isCollection", r.store.findMark(r.store.collections, me, p.id) != null ? 1 : 0);
        List<Map<String, Object>> comments = new ArrayList<>();
        for (Store.Comment c : r.store.comments) {
            if (c.articleId.equals(p.id)) {
                Store.User from = r.store.userById(c.userid);
                comments.add(map("id", c.id, "content", c.content, "created", Store.time(c.created),
                        "fromId", c.userid, "fromName", from == null ? "" : s(from.name),
                        "fromPhotoA", from == null ? "" : r.url(from.photo)));
            }
        }
        m.put("comments", comments);
        return m;
    }

    static Store.Post own(Req r, String id) {
        Store.Post p = r.store.post(id);
        if (p == null) {
            throw new Reply.Fail("商机不存在或已删除");
        }
        if (!p.userid.equals(r.me().id)) {
            throw new Reply.Fail("无权操作他人的商机");
        }
        return p;
    }

    static Object delete(Req r) {
        Store.Post p = own(r, r.required("id", "参数错误"));
        r.store.posts.remove(p);
        SocialHandlers.dropTarget(r.store, p.id);
        return Reply.ok("删除成功", "删除成功");
    }

    /** Create (no id) or edit own post; the screen closes only on "发布成功". New posts are approved at once. */
    static Object saveOrUpdate(Req r) {
        String id = r.text("id");
        Store.Post p;
        if (id == null) {
            r.required("title", "请输入标题");
            p = new Store.Post();
            p.id = r.store.newId();
            p.userid = r.me().id;
            p.created = r.store.now();
        } else {
            p = own(r, id);
        }
        String categories = r.text("categories") != null ? r.text("categories") : r.text("type");
        if (categories != null) {
            p.categories = categories;
        } else if (p.categories == null) {
            p.categories = "1";
        }
        if (r.text("type") != null) {
            p.type = r.text("type");
        } else if (p.type == null) {
            p.type = p.categories;
        }
        if (r.text("title") != null) {
            p.title = r.text("title");
        }
        if (r.str("description") != null) {
            p.description = r.str("description");
        }
        if (r.text("industry") != null) {
            p.industry = r.text("industry");
        }
        if (r.text("cooperationarea") != null) {
            p.cooperationarea = r.text("cooperationarea");
        }
        if (r.str("phonenumber") != null) {
            p.phonenumber = r.str("phonenumber");
        }
        if (r.str("microsignal") != null) {
            p.microsignal = r.str("microsignal");
        }
        if (r.json.has("isPhone")) {
            p.isPhone = r.num("isPhone", 0);
        }
        if (r.json.has("isWx")) {
            p.isWx = r.num("isWx", 0);
        }
        if (r.text("photoalbum") != null) {
            p.photos = new ArrayList<>();
            for (String k : Arrays.asList(r.text("photoalbum").split(";"))) {
                if (!k.trim().isEmpty()) {
                    p.photos.add(k.trim());
                }
            }
        }
        if (id == null) {
            r.store.posts.add(p);
            r.store.sys(p.userid, "你发布的" + ("1".equals(p.categories) ? "采购" : "供应") + "信息《" + s(p.title) + "》已审核通过。");
        }
        return Reply.ok("发布成功", "发布成功");
    }

    /** All of the caller's posts, any audit state, newest first. */
    static Object myList(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = r.store.posts.size() - 1; i >= 0; i--) {
            Store.Post p = r.store.posts.get(i);
            if (p.userid.equals(r.me().id)) {
                out.add(view(r, p));
            }
        }
        return out;
    }
}
