/*
 * Routes each request by method and path: POST /api/ bodies are decoded into JSON, looked up in
 * the routes map, and handled inside synchronized(store) with the user found from the
 * Authorization token. /upload needs an unexpired entry in Store.uploadTokens and saves the file
 * under its key, or under its SHA-1 when no key is given. GET and HEAD requests read Store.files,
 * render article and agreement pages, or draw a PNG for missing seed/ keys. listen (or start) must
 * run before baseUrl, port and fileUrl are used; it binds loopback with four daemon threads.
 */
package com.evradex.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.crypto.Cipher;

/**
 * Stands in for the app's backend, which can't be had: a small in-memory HTTP server on 127.0.0.1.
 * <ul>
 * <li>POST /api/... with {"request": Base64(RSA/PKCS1 blocks of the JSON body)}; the reply is always
 * HTTP 200 with {code, success, message, results}; code 401 when an endpoint needs a user and the raw
 * Authorization header holds no known token.</li>
 * <li>POST /upload (multipart key, token, file) for the Qiniu stand-in; GET /files/&lt;key&gt; serves
 * uploaded files, seeded images (a generated placeholder) and exports.</li>
 * <li>GET /article/&lt;id&gt;.html, /agreement/?type=N and /api/customerHistory/exportFile?key=.</li>
 * </ul>
 * Tests: {@code StubServer s = StubServer.start(0); ... s.baseUrl(); s.store(); s.stop();}.
 */
public class StubServer {

    /** One API endpoint: returns its results (or a Reply), or throws Reply.Fail. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static class Route {
        final boolean needUser;
        final Handler handler;

        Route(boolean needUser, Handler handler) {
            this.needUser = needUser;
            this.handler = handler;
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Store store;
    private final PrivateKey privateKey;
    private final int blockSize;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private HttpServer http;
    private ExecutorService executor;
    private String baseUrl;
    /** Print one line per request. */
    public volatile boolean verbose = Boolean.parseBoolean(System.getProperty("stubserver.verbose", "true"));

    public StubServer(Store store) {
        this.store = store;
        this.privateKey = loadPrivateKey();
        this.blockSize = (((RSAKey) privateKey).getModulus().bitLength() + 7) / 8;
        AccountHandlers.register(this);
        CustomerHandlers.register(this);
        MaterialHandlers.register(this);
        PostHandlers.register(this);
        ShopHandlers.register(this);
        SocialHandlers.register(this);
    }

    /** Starts a server with the seed data on 127.0.0.1:port (0 = a free port). */
    public static StubServer start(int port) {
        StubServer s = new StubServer(new Store(Store.loadSeed()));
        s.listen(port);
        return s;
    }

    private static StubServer shared;

    /**
     * One server per JVM for tests, started on first use on a free port. BuildService reads
     * api.base.url (and Constants the file host, file.base.url) once per sandbox, so this also sets
     * those properties. Call
     * {@code store().reset()} to start a test from the seed data alone.
     */
    public static synchronized StubServer shared() {
        if (shared == null) {
            shared = start(0);
            // Each Robolectric sandbox loads its own BuildService and its own copy of this class.
            System.setProperty("api.base.url", shared.baseUrl());
            System.setProperty("file.base.url", shared.baseUrl() + "/files/");
        }
        return shared;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8086;
        StubServer s = start(port);
        System.out.println("[stubserver] listening on " + s.baseUrl() + " (run the app with -Dapi.base.url=" + s.baseUrl()
                + " -Dfile.base.url=" + s.baseUrl() + "/files/)");
    }

    public synchronized void listen(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
        }
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return baseUrl;
    }

    public Store store() {
        return store;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    /** Registers an endpoint. needUser: answer 401 unless the Authorization header holds a known token. */
    public void route(String path, boolean needUser, Handler handler) {
        routes.put(path, new Route(needUser, handler));
    }

    /** Absolute URL of a file key on this server; absolute URLs and empty values are kept. */
    public String fileUrl(String key) {
        if (key == null || key.isEmpty() || key.startsWith("http://") || key.startsWith("https://")) {
            return key == null ? "" : key;
        }
        return baseUrl + "/files/" + (key.startsWith("/") ? key.substring(1) : key);
    }

    static void log(String line) {
        System.out.println("[stubserver] " + line);
    }

    // ---------------------------------------------------------------- dispatch

    private void serve(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            if ("POST".equals(method) && path.startsWith("/api/")) {
                api(ex, path);
            } else if ("POST".equals(method) && path.equals("/upload")) {
                upload(ex);
            } else if ("GET".equals(method) || "HEAD".equals(method)) {
                get(ex, path);
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Throwable t) {
            log("error: " + t);
            t.printStackTrace();
            try {
                send(ex, 500, "text/plain; charset=utf-8", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // the client went away
            }
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String token = ex.getRequestHeaders().getFirst("Authorization");
        Reply reply;
        Route route = routes.get(path);
        if (route == null) {
            reply = Reply.error(404, "接口不存在");
        } else {
            reply = call(route, path, body, token);
        }
        if (verbose) {
            log("POST " + path + " -> " + reply.code + (reply.success ? "" : " " + reply.message));
        }
        sendJson(ex, 200, reply);
    }

    private Reply call(Route route, String path, byte[] body, String token) {
        JsonObject json;
        try {
            json = decode(body);
        } catch (Exception e) {
            return Reply.error(Reply.ERROR, "请求数据无效");
        }
        synchronized (store) {
            Store.User user = store.userByToken(token);
            if (route.needUser && user == null) {
                return Reply.error(Reply.UNAUTHORIZED, "登录已失效，请重新登录");
            }
            try {
                Object out = route.handler.handle(new Req(this, path, json, user));
                return out instanceof Reply ? (Reply) out : Reply.ok(out);
            } catch (Reply.Fail f) {
                return Reply.error(f.code, f.getMessage());
            } catch (Exception e) {
                log("handler error on " + path + ": " + e);
                e.printStackTrace();
                return Reply.error(Reply.ERROR, "服务器内部错误");
            }
        }
    }

    /** {"request": Base64(RSA blocks)} to the inner JSON; an empty body or no "request" is {}. */
    JsonObject decode(byte[] body) throws Exception {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        JsonElement outer = JsonParser.parseString(text);
        if (!outer.isJsonObject() || !outer.getAsJsonObject().has("request")
                || outer.getAsJsonObject().get("request").isJsonNull()) {
            return new JsonObject();
        }
        String request = outer.getAsJsonObject().get("request").getAsString();
        if (request.trim().isEmpty()) {
            throw new IllegalArgumentException("empty request (the app's encryption failed)");
        }
        String plain = new String(decrypt(Base64.getMimeDecoder().decode(request)), StandardCharsets.UTF_8);
        JsonElement inner = JsonParser.parseString(plain);
        if (!inner.isJsonObject()) {
            throw new IllegalArgumentException("request is not a JSON object");
        }
        return inner.getAsJsonObject();
    }

    /** RSA/ECB/PKCS1Padding, block by block, with the project's private key. */
    public byte[] decrypt(byte[] data) throws Exception {
        if (data.length == 0 || data.length % blockSize != 0) {
            throw new IllegalArgumentException("cipher text is not a whole number of blocks");
        }
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int off = 0; off < data.length; off += blockSize) {
            out.write(cipher.doFinal(data, off, blockSize));
        }
        return out.toByteArray();
    }

    private static PrivateKey loadPrivateKey() {
        String pem = readResource(System.getProperty("stubserver.key"), "/rsa_private_key.pem", "stubs/server/rsa_private_key.pem");
        if (pem == null) {
            throw new IllegalStateException("rsa_private_key.pem not found");
        }
        String b64 = pem.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        try {
            return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(b64)));
        } catch (Exception e) {
            throw new IllegalStateException("bad private key", e);
        }
    }

    /** Text of the first of: a file path (may be null), a classpath resource, a file path relative to the working dir. */
    static String readResource(String filePath, String classpath, String fallbackFile) {
        if (filePath != null) {
            String t = Store.readFile(filePath);
            if (t != null) {
                return t;
            }
        }
        InputStream in = StubServer.class.getResourceAsStream(classpath);
        if (in != null) {
            String t = Store.readStream(in);
            if (t != null) {
                return t;
            }
        }
        return Store.readFile(fallbackFile);
    }

    // ---------------------------------------------------------------- uploads and files

    /** Qiniu-style form upload: fields key, token, file. Replies {"key","hash"}, or 401 {"error"} for a bad token. */
    private void upload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ex.getRequestBody().readAllBytes();
        Map<String, Multipart.Part> parts = Multipart.parse(type, body);
        Multipart.Part tokenPart = parts.get("token");
        Multipart.Part filePart = parts.get("file");
        String token = tokenPart == null ? null : tokenPart.text();
        synchronized (store) {
            Object[] t = token == null ? null : store.uploadTokens.get(token);
            if (t == null || (Long) t[1] < System.currentTimeMillis()) {
                log("POST /upload -> 401 bad token");
                sendJson(ex, 401, Reply.map("error", "invalid upload token"));
                return;
            }
            if (filePart == null) {
                sendJson(ex, 400, Reply.map("error", "file is missing"));
                return;
            }
            String hash = sha1(filePart.data);
            String key = parts.get("key") == null ? null : parts.get("key").text();
            if (key == null || key.trim().isEmpty()) {
                key = hash;
            }
            Store.StoredFile f = new Store.StoredFile();
            f.key = key;
            f.bytes = filePart.data;
            f.owner = (String) t[0];
            f.contentType = filePart.contentType != null && !filePart.contentType.startsWith("application/octet")
                    ? filePart.contentType : contentType(key);
            store.files.put(key, f);
            log("POST /upload -> stored " + key + " (" + f.bytes.length + " bytes)");
            sendJson(ex, 200, Reply.map("key", key, "hash", hash));
        }
    }

    private void get(HttpExchange ex, String path) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        Map<String, String> params = query(query);
        if (path.startsWith("/files/")) {
            sendFile(ex, URLDecoder.decode(path.substring("/files/".length()), "UTF-8"));
        } else if (path.equals("/api/customerHistory/exportFile")) {
            sendFile(ex, CustomerHandlers.exportKey(params.get("key")));
        } else if (path.startsWith("/article/")) {
            String id = path.substring("/article/".length()).replace(".html", "");
            sendHtml(ex, MaterialHandlers.articlePage(this, id));
        } else if (path.startsWith("/agreement")) {
            sendHtml(ex, MaterialHandlers.agreementPage(this, params.get("type")));
        } else {
            sendFile(ex, URLDecoder.decode(path.substring(1), "UTF-8"));
        }
    }

    private void sendFile(HttpExchange ex, String key) throws IOException {
        Store.StoredFile f;
        synchronized (store) {
            f = key == null ? null : store.files.get(key);
        }
        if (f != null) {
            send(ex, 200, f.contentType, f.bytes);
        } else if (key != null && key.startsWith("seed/")) {
            send(ex, 200, "image/png", placeholderPng(key));
        } else {
            send(ex, 404, "text/plain; charset=utf-8", ("no such file: " + key).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void sendHtml(HttpExchange ex, String html) throws IOException {
        if (html == null) {
            send(ex, 404, "text/html; charset=utf-8", "<html><body>not found</body></html>".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    private void sendJson(HttpExchange ex, int status, Object o) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : bytes.length);
        if (!head) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null) {
            return m;
        }
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            try {
                if (i > 0) {
                    m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                }
            } catch (Exception ignored) {
                // skip malformed pairs
            }
        }
        return m;
    }

    static String contentType(String key) {
        String k = key.toLowerCase();
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (k.endsWith(".png")) {
            return "image/png";
        } else if (k.endsWith(".gif")) {
            return "image/gif";
        } else if (k.endsWith(".webp")) {
            return "image/webp";
        } else if (k.endsWith(".mp4")) {
            return "video/mp4";
        } else if (k.endsWith(".csv")) {
            return "text/csv; charset=utf-8";
        } else if (k.endsWith(".xls")) {
            return "application/vnd.ms-excel";
        }
        return "application/octet-stream";
    }

    static String sha1(byte[] data) {
        try {
            return Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-1").digest(data));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A 64x64 one-colour PNG (colour from the key) for seeded image keys. */
    static byte[] placeholderPng(String key) {
        int size = 64;
        int rgb = key.hashCode();
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, p = 0; y < size; y++) {
            raw[p++] = 0;
            for (int x = 0; x < size; x++) {
                raw[p++] = (byte) (0x60 | (rgb >> 16) & 0x9f);
                raw[p++] = (byte) (0x60 | (rgb >> 8) & 0x9f);
                raw[p++] = (byte) (0x60 | rgb & 0x9f);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) {
            z.write(buf, 0, d.deflate(buf));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] ihdr = {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0};
        chunk(png, "IHDR", ihdr);
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        int n = data.length;
        out.write(new byte[] {(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n}, 0, 4);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t, 0, 4);
        out.write(data, 0, n);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[] {(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c}, 0, 4);
    }
}
