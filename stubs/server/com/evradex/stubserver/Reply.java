/*
 * Part of the stand-in for the app's backend (the replacement server, see StubServer):
 * the reply envelope.
 */
package com.evradex.stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The reply envelope the app reads ({code, success, message, results}) and small helpers to build
 * results. A handler returns either its results (wrapped as a success) or a Reply; a handler that
 * refuses throws {@link Fail}.
 */
public class Reply {

    public static final int OK = 200;
    public static final int UNAUTHORIZED = 401;
    public static final int ERROR = 500;

    public int code;
    public boolean success;
    public String message;
    public Object results;

    public static Reply ok(Object results) {
        return ok(results, "操作成功");
    }

    public static Reply ok(Object results, String message) {
        Reply r = new Reply();
        r.code = OK;
        r.success = true;
        r.message = message;
        r.results = results;
        return r;
    }

    public static Reply error(int code, String message) {
        Reply r = new Reply();
        r.code = code;
        r.success = false;
        r.message = message;
        r.results = null;
        return r;
    }

    /** A refusal: becomes {code, success:false, message}. */
    public static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        public final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }

        public Fail(String message) {
            this(ERROR, message);
        }
    }

    /** An ordered map from key, value pairs: map("id", id, "name", name). */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return m;
    }

    /** Never null: "" for null. */
    public static String s(String v) {
        return v == null ? "" : v;
    }
}
