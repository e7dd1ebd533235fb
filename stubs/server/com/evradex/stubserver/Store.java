/*
 * Part of the stand-in for the app's backend (the replacement server, see StubServer):
 * the in-memory state and the seed data.
 */
package com.evradex.stubserver;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The server's whole state, in memory: plain data classes with public fields. Tests reach it through
 * {@link StubServer#store()}, e.g. {@code server.store().userByPhone("13800000000").vip = 1}. The
 * server itself never sets vip (no payment is ever marked paid).
 */
public class Store {

    public static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZONE);
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(ZONE);
    /** SMS codes stay valid this long. */
    public static final long CODE_TTL_MS = 10 * 60 * 1000L;

    // ---------------------------------------------------------------- data classes

    public static class User {
        public String id, phone, password, name, recomCode, deviceId;
        public int vip;
        public String contactNumber, wxNo, company, profile, business, occupation, province, city, area;
        /** Avatar file key (or absolute URL). */
        public String photo;
        public long created;
        /** Poster tabs the user picked; null = the default (all types). */
        public List<String> posterTypes;
    }

    public static class Code {
        public String phone, code;
        public long expires;
    }

    /** A purchase ("1") or supply ("2") post. */
    public static class Post {
        public String id, userid, categories, type, title, description, industry, cooperationarea, phonenumber,
                microsignal;
        public int isPhone, isWx;
        /** 0 under review, 1 approved, 2 refused. New posts are approved at once. */
        public int isaudit = 1;
        public List<String> photos = new ArrayList<>();
        public long created;
    }

    public static class Goods {
        public String id, userid, name, introduce, price, category, province, city, area, address;
        public int startNum, isShelf = 1, isaudit = 1, salesVolume;
        public List<String> mainImgs = new ArrayList<>();
        public List<String> detailsImgs = new ArrayList<>();
        public long created;
    }

    /** A praise or a collection of a post (type 1) or goods (type 2). */
    public static class Mark {
        public String id, userid, articleId, toId;
        public int type;
        public long created;
    }

    public static class Comment {
        public String id, userid, articleId, toId, parentId, content;
        public int type;
        public long created;
    }

    public static class Follow {
        public String from, to;
        public long created;
    }

    public static class Address {
        public String id, userid, name, phone, province, city, area, address;
        public int isDefault;
    }

    /** orderType 1 = membership, 2 = goods. orderStatus 0 = unpaid (nothing here pays), 1 paid/to ship, 2 shipped, 3 received. */
    public static class Order {
        public String id, orderNumber, payChannel, buyerId, sellerId, goodsId, name, introduce, mainImg, price,
                totalAmount, addressId, payTime, trackingNumber;
        public int orderType, num, orderStatus;
        public long created;
    }

    public static class Message {
        public String id, fromId, toId, content;
        public long created;
    }

    public static class SysMessage {
        public String id, userid, content;
        public long created;
    }

    /** Feedback, VIP custom-data requests, bank cards: the fields as sent. */
    public static class Record {
        public String id, userid;
        public Map<String, String> fields = new LinkedHashMap<>();
        public long created;
    }

    /** A customer lead: a seeded directory entry or a generated number. */
    public static class Contact {
        public String id, name, phone, telephone, address, province, city, area, industry, source;
        public double lat, lng;
    }

    public static class History {
        public String id, userid, query, region;
        public int type;
        public List<String> contactIds = new ArrayList<>();
        public long created;
    }

    /** Operation flags one user set on one contact. */
    public static class Flags {
        public int isPhone, isSend, isList, isExcel;
    }

    public static class StoredFile {
        public String key, contentType, owner;
        public byte[] bytes;
    }

    // ---------------------------------------------------------------- seed (reference data)

    public static class Category {
        public String id, name;
        public List<Category> subList = new ArrayList<>();
    }

    public static class Poster {
        public String id, type, image, describes;
    }

    public static class ImgText {
        public String id, type, image, text;
    }

    public static class Article {
        public String id, title, type, image, created, body;
    }

    public static class Video {
        public String id, cover, video, describes;
    }

    public static class CustomType {
        public String id, typeName;
    }

    public static class Agreement {
        public String title, body;
    }

    public static class Seed {
        public String servicePhone;
        /** Price of the membership order (orderType 1). */
        public String vipPrice;
        public List<Category> categories = new ArrayList<>();
        public List<Category> industries = new ArrayList<>();
        /** Operator (CMCC, CUCC, CTCC) to number headers ("138"). */
        public Map<String, List<String>> numberHeaders = new LinkedHashMap<>();
        /** City (or "default") to 4-digit suffixes that follow the header in a 7-digit segment. */
        public Map<String, List<String>> segmentSuffixes = new LinkedHashMap<>();
        public List<Contact> customers = new ArrayList<>();
        public List<String> posterTypes = new ArrayList<>();
        public List<Poster> posters = new ArrayList<>();
        public List<ImgText> imgTexts = new ArrayList<>();
        public List<Article> articles = new ArrayList<>();
        public List<Video> videos = new ArrayList<>();
        public List<CustomType> vipCustomTypes = new ArrayList<>();
        public Map<String, Agreement> agreements = new LinkedHashMap<>();
    }

    // ---------------------------------------------------------------- state

    public final Seed seed;
    public final List<User> users = new ArrayList<>();
    public final Map<String, String> tokens = new LinkedHashMap<>();
    public final Map<String, Code> codes = new LinkedHashMap<>();
    public final List<Post> posts = new ArrayList<>();
    public final List<Goods> goods = new ArrayList<>();
    public final List<Mark> praises = new ArrayList<>();
    public final List<Mark> collections = new ArrayList<>();
    public final List<Comment> comments = new ArrayList<>();
    public final List<Follow> follows = new ArrayList<>();
    public final List<Address> addresses = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<SysMessage> sysMessages = new ArrayList<>();
    public final List<Record> feedback = new ArrayList<>();
    public final List<Record> customRequests = new ArrayList<>();
    public final List<Record> bankCards = new ArrayList<>();
    /** Every lead by id: the seeded directory plus generated numbers. */
    public final Map<String, Contact> contacts = new LinkedHashMap<>();
    public final List<History> histories = new ArrayList<>();
    /** userId + "/" + contactId to the flags. */
    public final Map<String, Flags> flags = new LinkedHashMap<>();
    /** Uploaded files and exports by key. */
    public final Map<String, StoredFile> files = new LinkedHashMap<>();
    /** Upload token to [userId, expiry ms]. */
    public final Map<String, Object[]> uploadTokens = new LinkedHashMap<>();

    private final SecureRandom random = new SecureRandom();
    /** Orders clock: keeps "created" strictly increasing so "newest first" is stable. */
    private long lastTime;

    public Store(Seed seed) {
        this.seed = seed;
        reset();
    }

    /** Forgets everything but the seed data (for tests sharing one server). */
    public synchronized void reset() {
        for (List<?> l : Arrays.asList(users, posts, goods, praises, collections, comments, follows, addresses, orders,
                messages, sysMessages, feedback, customRequests, bankCards, histories)) {
            l.clear();
        }
        for (Map<?, ?> m : Arrays.asList(tokens, codes, contacts, flags, files, uploadTokens)) {
            m.clear();
        }
        for (Contact c : seed.customers) {
            if (c.id == null) {
                c.id = newId();
            }
            c.source = c.source == null ? "directory" : c.source;
            contacts.put(c.id, c);
        }
    }

    /** Loads the seed from system property stubserver.seed (a file), the classpath /seed.json, or stubs/server/seed.json. */
    public static Seed loadSeed() {
        String text = StubServer.readResource(System.getProperty("stubserver.seed"), "/seed.json", "stubs/server/seed.json");
        if (text == null) {
            throw new IllegalStateException("seed.json not found");
        }
        return new Gson().fromJson(text, Seed.class);
    }

    // ---------------------------------------------------------------- helpers

    public String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public synchronized long now() {
        long t = System.currentTimeMillis();
        lastTime = Math.max(t, lastTime + 1);
        return lastTime;
    }

    public static String time(long ms) {
        return TIME.format(Instant.ofEpochMilli(ms));
    }

    public static String day(long ms) {
        return DAY.format(Instant.ofEpochMilli(ms));
    }

    public static String hash(String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(("stub:" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public int randomInt(int bound) {
        return random.nextInt(bound);
    }

    // ---------------------------------------------------------------- accounts

    public User userByPhone(String phone) {
        for (User u : users) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    public User userById(String id) {
        for (User u : users) {
            if (u.id.equals(id)) {
                return u;
            }
        }
        return null;
    }

    public User userByToken(String token) {
        if (token == null || token.trim().isEmpty()) {
            return null;
        }
        String id = tokens.get(token.trim());
        return id == null ? null : userById(id);
    }

    /** Creates a user (vip 0). Used by /api/register; tests may use it to skip the SMS step. */
    public User createUser(String phone, String password, String name) {
        User u = new User();
        u.id = newId();
        u.phone = phone;
        u.password = hash(password);
        u.name = name == null || name.isEmpty() ? "用户" + phone.substring(Math.max(0, phone.length() - 4)) : name;
        u.created = now();
        users.add(u);
        sys(u.id, "欢迎注册，完善个人资料可以让更多人找到你。");
        return u;
    }

    /** A new opaque token for the user (older tokens stay valid). */
    public String issueToken(User u) {
        String t = newId();
        tokens.put(t, u.id);
        return t;
    }

    /** Makes a fresh 6-digit code for the phone (the SMS gateway stand-in prints it). */
    public String newCode(String phone) {
        Code c = new Code();
        c.phone = phone;
        c.code = String.format("%06d", random.nextInt(1000000));
        c.expires = System.currentTimeMillis() + CODE_TTL_MS;
        codes.put(phone, c);
        return c.code;
    }

    /** The last code sent to the phone (still valid or not), or null. */
    public String lastCode(String phone) {
        Code c = codes.get(phone);
        return c == null ? null : c.code;
    }

    /** Checks and uses up the code. */
    public boolean useCode(String phone, String code) {
        Code c = codes.get(phone);
        if (c == null || code == null || !c.code.equals(code.trim()) || c.expires < System.currentTimeMillis()) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    public void sys(String userId, String content) {
        SysMessage m = new SysMessage();
        m.id = newId();
        m.userid = userId;
        m.content = content;
        m.created = now();
        sysMessages.add(m);
    }

    // ---------------------------------------------------------------- social counts

    public boolean follows(String from, String to) {
        return findFollow(from, to) != null;
    }

    public Follow findFollow(String from, String to) {
        for (Follow f : follows) {
            if (f.from.equals(from) && f.to.equals(to)) {
                return f;
            }
        }
        return null;
    }

    public int followCount(String userId) {
        int n = 0;
        for (Follow f : follows) {
            if (f.from.equals(userId)) {
                n++;
            }
        }
        return n;
    }

    public int fansCount(String userId) {
        int n = 0;
        for (Follow f : follows) {
            if (f.to.equals(userId)) {
                n++;
            }
        }
        return n;
    }

    public int collectionCount(String userId) {
        int n = 0;
        for (Mark m : collections) {
            if (m.userid.equals(userId)) {
                n++;
            }
        }
        return n;
    }

    /** Praises received on the user's posts and goods. */
    public int praiseReceived(String userId) {
        int n = 0;
        for (Mark m : praises) {
            if (userId.equals(m.toId)) {
                n++;
            }
        }
        return n;
    }

    public Mark findMark(List<Mark> list, String userId, String articleId) {
        for (Mark m : list) {
            if (m.userid.equals(userId) && m.articleId.equals(articleId)) {
                return m;
            }
        }
        return null;
    }

    public Post post(String id) {
        for (Post p : posts) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    public Goods goods(String id) {
        for (Goods g : goods) {
            if (g.id.equals(id)) {
                return g;
            }
        }
        return null;
    }

    public Address address(String id) {
        for (Address a : addresses) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    public Flags flags(String userId, String contactId) {
        return flags.computeIfAbsent(userId + "/" + contactId, k -> new Flags());
    }

    static String readFile(String path) {
        try {
            Path p = Paths.get(path);
            return Files.exists(p) ? new String(Files.readAllBytes(p), StandardCharsets.UTF_8) : null;
        } catch (Exception e) {
            return null;
        }
    }

    static String readStream(InputStream in) {
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            StringBuilder sb = new StringBuilder();
            char[] buf = new char[8192];
            int n;
            while ((n = r.read(buf)) > 0) {
                sb.append(buf, 0, n);
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
