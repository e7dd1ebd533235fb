/*
 * Part of the stand-in for the app's backend (the replacement server, see StubServer):
 * the decrypted request.
 */
package com.evradex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One decrypted API request: the inner JSON, the caller (null on public endpoints without a known
 * token) and the server. The getters are lenient: the app sends the same field as number or string
 * depending on the screen, and missing, null and "" mean "not set".
 */
public class Req {

    private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?");

    public final StubServer server;
    public final Store store;
    public final JsonObject json;
    public final Store.User user;
    public final String path;

    Req(StubServer server, String path, JsonObject json, Store.User user) {
        this.server = server;
        this.store = server.store();
        this.path = path;
        this.json = json;
        this.user = user;
    }

    /** The value as a string, null when missing or JSON null. */
    public String str(String key) {
        JsonElement e = json.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonPrimitive()) {
            return e.getAsString();
        }
        return e.toString();
    }

    /** The trimmed string, or null when missing or blank. */
    public String text(String key) {
        String v = str(key);
        if (v == null) {
            return null;
        }
        v = v.trim();
        return v.isEmpty() ? null : v;
    }

    /** The trimmed string or the failure message when missing or blank. */
    public String required(String key, String message) {
        String v = text(key);
        if (v == null) {
            throw new Reply.Fail(message);
        }
        return v;
    }

    /** The number at the start of the value ("20", 20, "20条"), or def. */
    public int num(String key, int def) {
        String v = text(key);
        Matcher m = v == null ? null : NUMBER.matcher(v);
        return m != null && m.lookingAt() ? (int) Double.parseDouble(m.group()) : def;
    }

    public double dbl(String key, double def) {
        String v = text(key);
        if (v == null) {
            return def;
        }
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** 1-based page number: absent, 0 or negative mean 1. */
    public int page() {
        return Math.max(1, num("pageNum", 1));
    }

    /** A list of strings from a JSON array, a JSON array in a string, or "a,b" / "a;b" text. */
    public List<String> strList(String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = json.get(key);
        if (e == null || e.isJsonNull()) {
            return out;
        }
        if (e.isJsonPrimitive()) {
            String v = e.getAsString().trim();
            if (v.startsWith("[")) {
                try {
                    e = JsonParser.parseString(v);
                } catch (RuntimeException ex) {
                    v = v.substring(1, v.endsWith("]") ? v.length() - 1 : v.length());
                }
            }
            if (e.isJsonPrimitive()) {
                for (String part : v.split("[,;]")) {
                    if (!part.trim().isEmpty()) {
                        out.add(part.trim());
                    }
                }
                return out;
            }
        }
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (JsonElement item : a) {
                if (item != null && !item.isJsonNull()) {
                    String v = item.isJsonPrimitive() ? item.getAsString() : item.toString();
                    if (!v.trim().isEmpty()) {
                        out.add(v.trim());
                    }
                }
            }
        }
        return out;
    }

    /** The caller; the route already refused calls without a known token where a user is needed. */
    public Store.User me() {
        if (user == null) {
            throw new Reply.Fail(Reply.UNAUTHORIZED, "登录已失效，请重新登录");
        }
        return user;
    }

    public String meId() {
        return user == null ? null : user.id;
    }

    /** Absolute URL of a stored or seeded file key (kept as is when already absolute). */
    public String url(String key) {
        return server.fileUrl(key);
    }

    /** One page of a list (page size n, pageNum from the request). */
    public <T> List<T> page(List<T> all, int n) {
        int from = (page() - 1) * n;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + n)));
    }
}
