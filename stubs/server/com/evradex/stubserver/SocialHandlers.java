/*
 * Part of the stand-in for the app's backend (the replacement server, see StubServer):
 * follows, fans, likes, favourites, messages and chat.
 */
package com.evradex.stubserver;

import static com.evradex.stubserver.Reply.map;
import static com.evradex.stubserver.Reply.s;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Likes, favourites, comments, follows and fans, chat and system messages. */
final class SocialHandlers {

    private SocialHandlers() {
    }

    static void register(StubServer s) {
        s.route("/api/collection/addOrDel", true, r -> toggle(r, r.store.collections, "收藏成功", "取消收藏"));
        s.route("/api/praise/addOrDel", true, r -> toggle(r, r.store.praises, "点赞成功", "取消点赞"));
        s.route("/api/collection/list", true, SocialHandlers::collectionList);
        s.route("/api/praise/list", true, SocialHandlers::praiseList);
        s.route("/api/comment/add", true, SocialHandlers::addComment);
        s.route("/api/comment/myList", true, SocialHandlers::commentsOnMine);
        s.route("/api/message/interactMessage", true, SocialHandlers::commentsOnMine);
        s.route("/api/userinfo/userFollow/addOrDel", true, SocialHandlers::follow);
        s.route("/api/userinfo/userFollow/myFans", true, r -> followList(r, false));
        s.route("/api/userinfo/userFollow/myFollow", true, r -> followList(r, true));
        s.route("/api/message/list", true, SocialHandlers::conversations);
        s.route("/api/message/detail", true, SocialHandlers::chat);
        s.route("/api/message/sendMsg", true, SocialHandlers::send);
        s.route("/api/message/sysMsg", true, SocialHandlers::sysMsg);
    }

    /** A post or goods by its id: [type (1 post, 2 goods), ownerId, title, first image key]. */
    static Object[] target(Store st, String articleId) {
        Store.Post p = articleId == null ? null : st.post(articleId);
        if (p != null) {
            return new Object[] {1, p.userid, s(p.title), p.photos.isEmpty() ? "" : p.photos.get(0)};
        }
        Store.Goods g = articleId == null ? null : st.goods(articleId);
        if (g != null) {
            return new Object[] {2, g.userid, s(g.name), g.mainImgs.isEmpty() ? "" : g.mainImgs.get(0)};
        }
        return null;
    }

    /** Removes the praises, collections and comments of a deleted post or goods. */
    static void dropTarget(Store st, String articleId) {
        st.praises.removeIf(m -> m.articleId.equals(articleId));
        st.collections.removeIf(m -> m.articleId.equals(articleId));
        st.comments.removeIf(c -> c.articleId.equals(articleId));
    }

    /** Toggles a praise or collection; the app toasts the message. The target is found by id (type may be wrong). */
    static Object toggle(Req r, List<Store.Mark> list, String added, String removed) {
        String articleId = r.required("articleId", "参数错误");
        Object[] t = target(r.store, articleId);
        if (t == null) {
            throw new Reply.Fail("内容不存在或已删除");
        }
        String me = r.me().id;
        Store.Mark m = r.store.findMark(list, me, articleId);
        if (m != null) {
            list.remove(m);
            return Reply.ok(removed, removed);
        }
        m = new Store.Mark();
        m.id = r.store.newId();
        m.userid = me;
        m.articleId = articleId;
        m.type = (Integer) t[0];
        m.toId = (String) t[1];
        m.created = r.store.now();
        list.add(m);
        return Reply.ok(added, added);
    }

    /** My collections of type 1 (supply) or 2 (shopGoods), 0 = both, newest first, with the item embedded. */
    static Object collectionList(Req r) {
        String me = r.me().id;
        int type = r.num("type", 0);
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = r.store.collections.size() - 1; i >= 0; i--) {
            Store.Mark m = r.store.collections.get(i);
            if (!m.userid.equals(me) || type > 0 && m.type != type) {
                continue;
            }
            Map<String, Object> row = map("id", m.id, "type", m.type, "articleId", m.articleId,
                    "created", Store.time(m.created));
            Store.Post p = r.store.post(m.articleId);
            Store.Goods g = r.store.goods(m.articleId);
            if (p != null) {
                row.put("supply", PostHandlers.view(r, p));
            } else if (g != null) {
                row.put("shopGoods", ShopHandlers.view(r, g));
            } else {
                continue;
            }
            out.add(row);
        }
        return r.page(out, 10);
    }

    /** Praises received on my posts and goods, newest first. */
    static Object praiseList(Req r) {
        String me = r.me().id;
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = r.store.praises.size() - 1; i >= 0; i--) {
            Store.Mark m = r.store.praises.get(i);
            Object[] t = target(r.store, m.articleId);
            if (!me.equals(m.toId) || t == null) {
                continue;
            }
            Store.User from = r.store.userById(m.userid);
            out.add(map("id", m.id, "articleId", m.articleId, "type", m.type,
                    "content", ((Integer) t[0] == 1 ? "赞了你的商机《" : "赞了你的商品《") + t[2] + "》",
                    "created", Store.time(m.created), "fromUserId", m.userid,
                    "fromUserName", from == null ? "" : s(from.name), "photo", from == null ? "" : r.url(from.photo),
                    "articlePhoto", t[3]));
        }
        return r.page(out, 10);
    }

    static Object addComment(Req r) {
        String articleId = r.required("articleId", "参数错误");
        String content = r.required("content", "请输入评论内容");
        Object[] t = target(r.store, articleId);
        if (t == null) {
            throw new Reply.Fail("内容不存在或已删除");
        }
        Store.Comment c = new Store.Comment();
        c.id = r.store.newId();
        c.userid = r.me().id;
        c.articleId = articleId;
        c.type = (Integer) t[0];
        c.toId = (String) t[1];
        c.parentId = r.text("parentId") == null ? "0" : r.text("parentId");
        c.content = content;
        c.created = r.store.now();
        r.store.comments.add(c);
        return Reply.ok("评论成功", "评论成功");
    }

    /** MyPinglunBean: comments others left on my posts and goods, newest first. */
    static Object commentsOnMine(Req r) {
        String me = r.me().id;
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = r.store.comments.size() - 1; i >= 0; i--) {
            Store.Comment c = r.store.comments.get(i);
            Object[] t = target(r.store, c.articleId);
            if (!me.equals(c.toId) || me.equals(c.userid) || t == null) {
                continue;
            }
            Store.User from = r.store.userById(c.userid);
            out.add(map("id", c.id, "articleId", c.articleId, "type", c.type, "content", c.content,
                    "created", Store.time(c.created), "fromId", c.userid, "fromName", from == null ? "" : s(from.name),
                    "fromPhoto", from == null ? "" : r.url(from.photo), "articleTitle", t[2],
                    "articlePhoto", t[3], "articlePhotoUrl", r.url((String) t[3])));
        }
        return r.page(out, 10);
    }

    static Object follow(Req r) {
        Store.User me = r.me();
        String id = r.required("id", "参数错误");
        Store.User other = r.store.userById(id);
        if (other == null) {
            throw new Reply.Fail("用户不存在");
        }
        if (other == me) {
            throw new Reply.Fail("不能关注自己");
        }
        Store.Follow f = r.store.findFollow(me.id, other.id);
        if (f != null) {
            r.store.follows.remove(f);
            return Reply.ok("取消关注", "取消关注");
        }
        f = new Store.Follow();
        f.from = me.id;
        f.to = other.id;
        f.created = r.store.now();
        r.store.follows.add(f);
        r.store.sys(other.id, s(me.name) + " 关注了你");
        return Reply.ok("关注成功", "关注成功");
    }

    /** FansBean rows: myFollow (users I follow) or myFans (users following me); state 1 = mutual. */
    static Object followList(Req r, boolean following) {
        String me = r.me().id;
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = r.store.follows.size() - 1; i >= 0; i--) {
            Store.Follow f = r.store.follows.get(i);
            String otherId = following ? (f.from.equals(me) ? f.to : null) : (f.to.equals(me) ? f.from : null);
            Store.User u = otherId == null ? null : r.store.userById(otherId);
            if (u == null) {
                continue;
            }
            boolean mutual = following ? r.store.follows(u.id, me) : r.store.follows(me, u.id);
            out.add(map("id", u.id, "name", s(u.name), "photo", s(u.photo), "created", Store.time(f.created),
                    "state", mutual ? 1 : 0, "business", s(u.business), "province", s(u.province), "city", s(u.city),
                    "occupation", s(u.occupation), "company", s(u.company)));
        }
        return r.page(out, 20);
    }

    /** One row per chat counterpart (type "2", latest message) plus one system row (type "1"), newest first. */
    static Object conversations(Req r) {
        String me = r.me().id;
        Map<String, Store.Message> latest = new LinkedHashMap<>();
        for (int i = r.store.messages.size() - 1; i >= 0; i--) {
            Store.Message m = r.store.messages.get(i);
            String other = m.fromId.equals(me) ? m.toId : m.toId.equals(me) ? m.fromId : null;
            if (other != null && !latest.containsKey(other)) {
                latest.put(other, m);
            }
        }
        List<Object[]> rows = new ArrayList<>();
        for (Map.Entry<String, Store.Message> e : latest.entrySet()) {
            Store.Message m = e.getValue();
            rows.add(new Object[] {m.created, map("id", m.id, "type", "2", "created", Store.time(m.created),
                    "content", m.content, "userDto", AccountHandlers.userDto(r, r.store.userById(e.getKey())))});
        }
        for (int i = r.store.sysMessages.size() - 1; i >= 0; i--) {
            Store.SysMessage m = r.store.sysMessages.get(i);
            if (m.userid.equals(me)) {
                rows.add(new Object[] {m.created, map("id", m.id, "type", "1", "created", Store.time(m.created),
                        "content", m.content, "userDto", map("id", "", "name", "系统消息", "photo", ""))});
                break;
            }
        }
        rows.sort((a, b) -> Long.compare((Long) b[0], (Long) a[0]));
        List<Object> out = new ArrayList<>();
        for (Object[] row : rows) {
            out.add(row[1]);
        }
        return r.page(out, 20);
    }

    static Map<String, Object> messageView(Req r, Store.Message m) {
        Store.User from = r.store.userById(m.fromId);
        return map("id", m.id, "fromId", m.fromId, "toId", m.toId, "content", m.content,
                "created", Store.time(m.created), "fromUser", map("id", m.fromId, "name", from == null ? "" : s(from.name),
                        "photo", from == null ? "" : r.url(from.photo)));
    }

    /** Messages between the caller and id, newest first (the app reverses them), 20 a page. */
    static Object chat(Req r) {
        String me = r.me().id;
        String other = r.required("id", "参数错误");
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = r.store.messages.size() - 1; i >= 0; i--) {
            Store.Message m = r.store.messages.get(i);
            if (m.fromId.equals(me) && m.toId.equals(other) || m.fromId.equals(other) && m.toId.equals(me)) {
                out.add(messageView(r, m));
            }
        }
        return r.page(out, 20);
    }

    static Object send(Req r) {
        String me = r.me().id;
        String content = r.required("content", "请输入消息内容");
        String toId = r.required("toId", "参数错误");
        if (r.store.userById(toId) == null) {
            throw new Reply.Fail("用户不存在");
        }
        if (toId.equals(me)) {
            throw new Reply.Fail("不能给自己发消息");
        }
        Store.Message m = new Store.Message();
        m.id = r.store.newId();
        m.fromId = me;
        m.toId = toId;
        m.content = content;
        m.created = r.store.now();
        r.store.messages.add(m);
        return Reply.ok(messageView(r, m), "发送成功");
    }

    /** The caller's system messages, newest first, 20 a page. */
    static Object sysMsg(Req r) {
        String me = r.me().id;
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = r.store.sysMessages.size() - 1; i >= 0; i--) {
            Store.SysMessage m = r.store.sysMessages.get(i);
            if (m.userid.equals(me)) {
                out.add(map("id", m.id, "created", Store.time(m.created), "content", m.content));
            }
        }
        return r.page(out, 20);
    }
}
