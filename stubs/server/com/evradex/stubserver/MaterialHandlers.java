/*
 * Part of the stand-in for the app's backend (the replacement server, see StubServer):
 * marketing material, article pages and agreements.
 */
package com.evradex.stubserver;

import static com.evradex.stubserver.Reply.map;
import static com.evradex.stubserver.Reply.s;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Marketing material (素材): poster types and posters, daily images, articles (and their pages), videos, agreements. */
final class MaterialHandlers {

    static final int PAGE = 10;

    private MaterialHandlers() {
    }

    static void register(StubServer s) {
        s.route("/api/material/materialFollowType/listMyType", true, MaterialHandlers::myTypes);
        s.route("/api/material/materialFollowType/saveOrUpdateList", true, MaterialHandlers::saveTypes);
        s.route("/api/material/poster/list", true, MaterialHandlers::posters);
        s.route("/api/material/materialImgText/list", true, MaterialHandlers::imgTexts);
        s.route("/api/material/video/list", true, MaterialHandlers::videos);
        s.route("/api/material/article/list", true, MaterialHandlers::articles);
        s.route("/api/material/article/getDetailPath", true, r -> r.server.baseUrl() + "/article/" + article(r, "id").id + ".html");
        s.route("/api/material/materialArticleShare/share", true, r -> {
            Store.Article a = article(r, "articleId");
            return map("id", a.id, "title", s(a.title), "sharePath", r.server.baseUrl() + "/article/" + a.id + ".html");
        });
    }

    /** Poster types with isAdd 1 for the caller's tabs (a new user has all of them). */
    static Object myTypes(Req r) {
        List<String> mine = r.me().posterTypes;
        List<Map<String, Object>> out = new ArrayList<>();
        for (String name : r.store.seed.posterTypes) {
            out.add(map("name", name, "isAdd", mine == null || mine.contains(name) ? 1 : 0));
        }
        return out;
    }

    /** Replaces the caller's tabs with the distinct known names; at least two. */
    static Object saveTypes(Req r) {
        Set<String> names = new LinkedHashSet<>();
        for (String n : r.strList("names")) {
            if (r.store.seed.posterTypes.contains(n)) {
                names.add(n);
            }
        }
        if (names.size() < 2) {
            throw new Reply.Fail("请至少选择两个分类");
        }
        List<String> ordered = new ArrayList<>();
        for (String n : r.store.seed.posterTypes) {
            if (names.contains(n)) {
                ordered.add(n);
            }
        }
        r.me().posterTypes = ordered;
        return Reply.ok("保存成功", "保存成功");
    }

    /** Posters by type name and/or a query on the description or type. */
    static Object posters(Req r) {
        String type = r.text("type");
        String q = r.text("query");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Poster p : r.store.seed.posters) {
            if (type != null && !type.equals(p.type)) {
                continue;
            }
            if (q != null && !(s(p.describes).contains(q) || s(p.type).contains(q))) {
                continue;
            }
            out.add(map("id", p.id, "imgA", r.url(p.image), "describes", s(p.describes), "type", s(p.type)));
        }
        return r.page(out, PAGE);
    }

    /** Daily images of type "1".."5" (all when absent). */
    static Object imgTexts(Req r) {
        String type = r.text("type");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.ImgText t : r.store.seed.imgTexts) {
            if (type == null || type.equals(t.type)) {
                out.add(map("id", t.id, "image", r.url(t.image), "text", s(t.text), "type", s(t.type)));
            }
        }
        return r.page(out, PAGE);
    }

    /** Videos, those whose description has the query when one is given. */
    static Object videos(Req r) {
        String q = r.text("query");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Video v : r.store.seed.videos) {
            if (q != null && !s(v.describes).contains(q)) {
                continue;
            }
            out.add(map("id", v.id, "coverA", r.url(v.cover), "describes", s(v.describes), "video", r.url(v.video)));
        }
        return r.page(out, PAGE);
    }

    /** Articles whose title holds the query and, when a type (a tab name) is sent, of that type. */
    static Object articles(Req r) {
        String q = r.text("query");
        String type = r.text("type");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Article a : r.store.seed.articles) {
            if ((q == null || s(a.title).contains(q)) && (type == null || type.equals(a.type))) {
                out.add(map("id", a.id, "title", s(a.title), "image", r.url(a.image), "created", s(a.created)));
            }
        }
        return r.page(out, PAGE);
    }

    static Store.Article article(Req r, String key) {
        String id = r.required(key, "参数错误");
        Store.Article a = find(r.store, id);
        if (a == null) {
            throw new Reply.Fail("文章不存在");
        }
        return a;
    }

    static Store.Article find(Store st, String id) {
        for (Store.Article a : st.seed.articles) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    static String esc(String t) {
        return s(t).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String page(String title, String bodyHtml) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h2>" + esc(title) + "</h2>" + bodyHtml + "</body></html>";
    }

    private static String paragraphs(String text) {
        StringBuilder sb = new StringBuilder();
        for (String p : s(text).split("\n")) {
            sb.append("<p>").append(esc(p)).append("</p>");
        }
        return sb.toString();
    }

    /** GET /article/{id}.html */
    static String articlePage(StubServer server, String id) {
        synchronized (server.store()) {
            Store.Article a = find(server.store(), id);
            if (a == null) {
                return null;
            }
            return page(a.title, "<p><small>" + esc(a.created) + "</small></p><img style=\"max-width:100%\" src=\""
                    + server.fileUrl(a.image) + "\">" + paragraphs(a.body));
        }
    }

    /** GET /agreement/?type=N (1 privacy policy, 2 user agreement, 3 merchant terms, 4 purchase notes). */
    static String agreementPage(StubServer server, String type) {
        Store.Agreement a = server.store().seed.agreements.get(type == null ? "" : type);
        return a == null ? null : page(a.title, paragraphs(a.body));
    }
}
