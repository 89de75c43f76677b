/*
 * Backend stand-in (stubs/server): stands in for the app's server, which can't be had.
 * Store: the in-memory data, seeded from stubs/server/seed.json, plus the rules shared by domains.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The data of the stand-in: named collections of JSON objects (users, customers, floors…) and a
 * "settings" object, read from the seed file. Times in the seed are written relative to the start
 * ("-2d", "-30m", "+5d", "now") in members whose name ends in "At" and are kept as epoch millis;
 * "{base}" in a string is the server's base URL. Callers hold the store's lock (the core runs every
 * handler synchronized on it).
 */
public final class Store {

    public static final long MINUTE = 60_000L;
    public static final long HOUR = 60 * MINUTE;
    public static final long DAY = 24 * HOUR;

    private static final Pattern RELATIVE = Pattern.compile("^([+-])(\\d+)([dhms])$");

    private final String seedText;
    private final String baseUrl;
    private final File uploadDir;
    private final SecureRandom random = new SecureRandom();

    private JsonObject root;
    private long clockOffset;
    private final Map<String, Integer> lastIds = new HashMap<>();
    /** SMS codes by mobile: {code, at}. */
    private final Map<String, JsonObject> codes = new LinkedHashMap<>();
    /** Downloadable files by name (update packages). */
    private final Map<String, byte[]> downloads = new HashMap<>();

    Store(String seedText, String baseUrl, File uploadDir) {
        this.seedText = seedText;
        this.baseUrl = baseUrl;
        this.uploadDir = uploadDir;
        load();
    }

    /** Reads the seed: the path in system property "stubserver.seed", stubs/server/seed.json found
     * from the working directory upwards, or the class-path resource /stubserver/seed.json. */
    static String readSeed() throws IOException {
        String prop = System.getProperty("stubserver.seed");
        if (prop != null && !prop.isEmpty()) {
            return new String(Files.readAllBytes(new File(prop).toPath()), StandardCharsets.UTF_8);
        }
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (dir != null) {
            File f = new File(dir, "stubs/server/seed.json");
            if (f.isFile()) {
                return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            }
            dir = dir.getParentFile();
        }
        InputStream in = Store.class.getResourceAsStream("/stubserver/seed.json");
        if (in == null) {
            throw new IOException("seed.json not found (stubs/server/seed.json or -Dstubserver.seed)");
        }
        try {
            return new String(Req.readAll(in), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    /** Back to the seed: data, ids, codes, tokens, clock offset and published packages. */
    void load() {
        clockOffset = 0;
        lastIds.clear();
        codes.clear();
        downloads.clear();
        JsonObject parsed = JsonParser.parseString(seedText).getAsJsonObject();
        long start = System.currentTimeMillis();
        root = (JsonObject) prepare(parsed, null, start);
        if (!root.has("settings")) {
            root.add("settings", new JsonObject());
        }
    }

    /** Expands "{base}" and relative times (members ending in "At"). */
    private JsonElement prepare(JsonElement e, String key, long start) {
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                out.add(m.getKey(), prepare(m.getValue(), m.getKey(), start));
            }
            return out;
        } else if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(prepare(x, null, start));
            }
            return out;
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (key != null && key.endsWith("At")) {
                Long t = relative(s, start);
                if (t != null) {
                    return new JsonPrimitive(t);
                }
            }
            if (s.contains("{base}")) {
                return new JsonPrimitive(s.replace("{base}", baseUrl));
            }
        }
        return e.deepCopy();
    }

    private static Long relative(String s, long start) {
        if ("now".equals(s)) {
            return start;
        }
        Matcher m = RELATIVE.matcher(s.trim());
        if (!m.matches()) {
            return null;
        }
        long n = Long.parseLong(m.group(2));
        long unit;
        switch (m.group(3)) {
            case "d":
                unit = DAY;
                break;
            case "h":
                unit = HOUR;
                break;
            case "m":
                unit = MINUTE;
                break;
            default:
                unit = 1000L;
                break;
        }
        return start + ("-".equals(m.group(1)) ? -n * unit : n * unit);
    }

    // ---- clock, ids, collections ----

    /**
     * The stand-in's time: System.currentTimeMillis() plus the test's offset. Started from a
     * Robolectric test this is Robolectric's clock, the same one the app reads (it compares the
     * pool's scrambleCountTime with it).
     */
    public long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    void advanceClock(long millis) {
        clockOffset += millis;
    }

    public String baseUrl() {
        return baseUrl;
    }

    public File uploadDir() {
        return uploadDir;
    }

    public JsonObject settings() {
        return root.getAsJsonObject("settings");
    }

    /** The collection's array (created empty when the seed has none). */
    public JsonArray coll(String name) {
        return J.a(root, name);
    }

    /** The collection's objects (a copy of the list; the objects are live). */
    public List<JsonObject> all(String name) {
        return J.objs(coll(name));
    }

    /** The object of the collection whose member idField equals id, or null. */
    public JsonObject find(String name, String idField, long id) {
        for (JsonObject o : all(name)) {
            if (J.l(o, idField) == id) {
                return o;
            }
        }
        return null;
    }

    /** A new id for the collection: above every id it held (ids of removed objects are not reused). */
    public int nextId(String name, String idField) {
        Integer last = lastIds.get(name);
        int max = last == null ? 0 : last;
        for (JsonObject o : all(name)) {
            max = Math.max(max, J.i(o, idField));
        }
        max++;
        lastIds.put(name, max);
        return max;
    }

    public void add(String name, JsonObject o) {
        coll(name).add(o);
    }

    /** Removes the object (same instance) from the collection. */
    public boolean remove(String name, JsonObject o) {
        JsonArray a = coll(name);
        for (Iterator<JsonElement> it = a.iterator(); it.hasNext(); ) {
            if (it.next() == o) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    // ---- codes and random values ----

    /** A new 6-digit SMS code for the mobile, kept as its current code. */
    public String makeCode(String mobile) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        codes.put(mobile, J.obj("code", code, "at", now()));
        return code;
    }

    /** The mobile's current code, or null. */
    public String lastCode(String mobile) {
        JsonObject c = codes.get(mobile);
        return c == null ? null : J.s(c, "code");
    }

    /** Checks and uses up the mobile's code (valid 10 minutes); a wrong one answers an error. */
    public void useCode(String mobile, String code) {
        JsonObject c = codes.get(mobile);
        if (c == null || code == null || !code.equals(J.s(c, "code"))) {
            throw ApiError.refused("验证码错误");
        }
        if (now() - J.l(c, "at") > 10 * MINUTE) {
            codes.remove(mobile);
            throw ApiError.refused("验证码已过期，请重新获取");
        }
        codes.remove(mobile);
    }

    /** Random lowercase hex of n characters. */
    public String hex(int n) {
        StringBuilder b = new StringBuilder();
        while (b.length() < n) {
            b.append(Integer.toHexString(random.nextInt(16)));
        }
        return b.toString();
    }

    public Map<String, byte[]> downloads() {
        return downloads;
    }

    // ---- time formats ----

    public static String fmt(long t) {
        return t == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(t));
    }

    public static String fmtMinute(long t) {
        return t == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(t));
    }

    public static String fmtDate(long t) {
        return t == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(t));
    }

    public static String fmtDot(long t) {
        return t == 0 ? "" : new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(new Date(t));
    }

    /** Reads "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd" or "yyyy-M-d"; 0 if none fits. */
    public static long parseTime(String s) {
        if (s == null || s.trim().isEmpty()) {
            return 0;
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy.MM.dd"};
        for (String p : patterns) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p, Locale.CHINA);
                f.setLenient(true);
                return f.parse(s.trim()).getTime();
            } catch (ParseException e) {
                // next pattern
            }
        }
        return 0;
    }

    /** Chat-list style time: 刚刚, N分钟前, HH:mm today, 昨天 HH:mm, MM-dd HH:mm, yyyy-MM-dd. */
    public String human(long t) {
        if (t == 0) {
            return "";
        }
        long n = now();
        long diff = n - t;
        if (diff >= 0 && diff < MINUTE) {
            return "刚刚";
        }
        if (diff >= 0 && diff < HOUR) {
            return (diff / MINUTE) + "分钟前";
        }
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(n);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(t);
        String hm = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(t));
        if (a.get(Calendar.YEAR) == b.get(Calendar.YEAR)) {
            int days = a.get(Calendar.DAY_OF_YEAR) - b.get(Calendar.DAY_OF_YEAR);
            if (days == 0) {
                return hm;
            } else if (days == 1) {
                return "昨天 " + hm;
            }
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(t));
        }
        return fmtDate(t);
    }

    /** Whole days left until t (rounded up), 0 when t is past. */
    public int daysLeft(long t) {
        long left = t - now();
        if (left <= 0) {
            return 0;
        }
        return (int) ((left + DAY - 1) / DAY);
    }

    // ---- paging ----

    /** One page of a list. */
    public static final class Page<T> {
        public final List<T> items;
        public final JsonObject info;

        Page(List<T> items, JsonObject info) {
            this.items = items;
            this.info = info;
        }
    }

    /**
     * Page number page (1-based) of size rows; info is the PageData shape {page, pageSize,
     * pageCount, rowCount}, pageCount at least 1.
     */
    public static <T> Page<T> page(List<T> list, int page, int size) {
        int p = Math.max(1, page);
        int s = size <= 0 ? 20 : size;
        int rows = list.size();
        int count = Math.max(1, (rows + s - 1) / s);
        int from = Math.min(rows, (p - 1) * s);
        int to = Math.min(rows, from + s);
        return new Page<>(new ArrayList<>(list.subList(from, to)),
                J.obj("page", p, "pageSize", s, "pageCount", count, "rowCount", rows));
    }

    /** Sorts newest first by the long member key. */
    public static void newestFirst(List<JsonObject> list, final String key) {
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(J.l(b, key), J.l(a, key));
            }
        });
    }

    // ---- pinyin initials ----

    private static final int[] GB_BOUNDS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE,
            0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA,
            0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    private static final char[] GB_LETTERS = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N',
            'O', 'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z'};

    /**
     * The upper-case initial of a character: letters as they are, common Chinese characters by
     * their pinyin (GB2312 level-1 order), anything else '#'.
     */
    public static char initial(char c) {
        if (c < 128) {
            return Character.isLetter(c) ? Character.toUpperCase(c) : '#';
        }
        try {
            byte[] b = String.valueOf(c).getBytes(Charset.forName("GB2312"));
            if (b.length == 2) {
                int code = ((b[0] & 0xFF) << 8) | (b[1] & 0xFF);
                for (int i = 0; i < GB_LETTERS.length; i++) {
                    if (code >= GB_BOUNDS[i] && code < GB_BOUNDS[i + 1]) {
                        return GB_LETTERS[i];
                    }
                }
            }
        } catch (RuntimeException e) {
            // no GB2312 charset: '#'
        }
        return '#';
    }

    /** The initial of a name's first character ("#" for an empty name). */
    public static String initialOf(String name) {
        return name == null || name.isEmpty() ? "#" : String.valueOf(initial(name.charAt(0)));
    }

    /** The initials of every character of a name ("星河湾" gives "XHW"). */
    public static String initials(String name) {
        StringBuilder b = new StringBuilder();
        if (name != null) {
            for (char c : name.toCharArray()) {
                char i = initial(c);
                if (i != '#') {
                    b.append(i);
                }
            }
        }
        return b.toString();
    }

    // ---- shared rules: advisers, membership, 房豆, cities, floors ----

    /** The user (any account) of the id, or null. */
    public JsonObject user(int userId) {
        return find("users", "userId", userId);
    }

    /** The adviser account (userType 9, not deleted) of the id, or an error "置业顾问不存在". */
    public JsonObject adviser(int adviserId) {
        JsonObject u = user(adviserId);
        if (u == null || J.i(u, "userType") != 9 || J.i(u, "userStatus") == 0) {
            throw ApiError.bad("置业顾问不存在");
        }
        return u;
    }

    /** Membership days left: 0 unless granted by {@link StubServer#grantMembership}. */
    public int leftDay(JsonObject adviser) {
        return daysLeft(J.l(adviser, "memberUntil"));
    }

    /**
     * The account state the app sees: the stored review state (0 unreviewed, 2 rejected, 3
     * suspended) or, once approved (1), 1 while the membership runs and 6 when it has expired.
     */
    public int state(JsonObject adviser) {
        int review = J.i(adviser, "reviewState");
        if (review != 1) {
            return review;
        }
        return leftDay(adviser) > 0 ? 1 : 6;
    }

    /**
     * The notice that goes with the state: in state 6 that the membership has expired and whom to
     * call (the city's adviserManagePhone setting), otherwise the stored permissionMsg.
     */
    public String permissionMsg(JsonObject adviser) {
        if (state(adviser) != 6) {
            return J.s(adviser, "permissionMsg");
        }
        return "您的会员期限已经到期，目前已经停止使用相关功能，请联系市场人员续期："
                + setting(J.i(adviser, "cityId"), "adviserManagePhone") + "。";
    }

    /** Refuses unless the adviser is approved with a running membership. */
    public void requireMember(JsonObject adviser) {
        int st = state(adviser);
        if (st == 6) {
            throw ApiError.refused("您的会员期限已经到期，请联系市场人员续期");
        } else if (st != 1) {
            throw ApiError.refused("账号未通过审核或已停用");
        }
    }

    /** The 房豆 balance. */
    public int money(JsonObject adviser) {
        return J.i(adviser, "money");
    }

    /** Adds delta to the balance (refusing a negative result) and logs it. */
    public int addMoney(JsonObject adviser, int delta, String description) {
        int balance = money(adviser) + delta;
        if (balance < 0) {
            throw ApiError.refused("当前房豆余额不足");
        }
        adviser.addProperty("money", balance);
        add("moneyLog", J.obj("logId", nextId("moneyLog", "logId"), "adviserId", J.i(adviser, "userId"),
                "money", delta, "description", description, "addAt", now()));
        return balance;
    }

    public JsonObject city(int cityId) {
        return find("cities", "city", cityId);
    }

    public String cityName(int cityId) {
        JsonObject c = city(cityId);
        return c == null ? "" : J.s(c, "cityName");
    }

    /** A setting of the city ("deploy" of the city over the default one), as a string. */
    public String setting(int cityId, String key) {
        JsonObject byCity = settings().has("deployByCity") ? settings().getAsJsonObject("deployByCity") : null;
        if (byCity != null && byCity.has(String.valueOf(cityId))) {
            JsonObject c = byCity.getAsJsonObject(String.valueOf(cityId));
            if (c.has(key)) {
                return J.s(c, key);
            }
        }
        JsonObject d = settings().has("deploy") ? settings().getAsJsonObject("deploy") : new JsonObject();
        return J.s(d, key);
    }

    public int settingInt(int cityId, String key, int def) {
        String v = setting(cityId, key);
        try {
            return v.isEmpty() ? def : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public JsonObject floor(int issueId) {
        return find("floors", "issueId", issueId);
    }

    public JsonObject requireFloor(int issueId) {
        JsonObject f = floor(issueId);
        if (f == null) {
            throw ApiError.bad("楼盘不存在");
        }
        return f;
    }

    public String floorName(int issueId) {
        JsonObject f = floor(issueId);
        return f == null ? "" : J.s(f, "floor");
    }

    public JsonObject binding(int adviserId, int issueId) {
        for (JsonObject b : all("bindings")) {
            if (J.i(b, "adviserId") == adviserId && J.i(b, "issueId") == issueId) {
                return b;
            }
        }
        return null;
    }

    /** The binding state of the floor for the adviser: -1 not bound, 0 in review, 1 approved, 2 rejected. */
    public int bindingState(int adviserId, int issueId) {
        JsonObject b = binding(adviserId, issueId);
        return b == null ? -1 : J.i(b, "state");
    }

    /** Level name of a customer level id: 1..5 give "A类".."E类", other "未知". */
    public static String levelName(int levelId) {
        return levelId >= 1 && levelId <= 5 ? (char) ('A' + levelId - 1) + "类" : "未知";
    }

    /** Life-cycle state names: 1 报备, 2 带看, 3 认筹, 4 成交, 9 退房. */
    public static String lifeStateName(int state) {
        switch (state) {
            case 1:
                return "报备";
            case 2:
                return "带看";
            case 3:
                return "认筹";
            case 4:
                return "成交";
            case 9:
                return "退房";
            default:
                return "";
        }
    }

    /** "138****0001" for an 11-digit mobile. */
    public static String maskMobile(String m) {
        if (m == null || m.length() != 11) {
            return m == null ? "" : m;
        }
        return m.substring(0, 3) + "****" + m.substring(7);
    }

    public static boolean isMobile(String m) {
        return m != null && m.matches("^1\\d{10}$");
    }

    /** Formats a number without a trailing ".0" (12.0 gives "12", 12.5 gives "12.5"). */
    public static String num(double v) {
        if (v == Math.rint(v) && Math.abs(v) < 1e15) {
            return String.valueOf((long) v);
        }
        return String.valueOf(Math.round(v * 100) / 100.0);
    }
}
