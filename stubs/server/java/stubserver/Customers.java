/*
 * Backend stand-in (stubs/server): stands in for the app's server, which can't be had.
 * Customers: the customer model shared by the customer, pool and allocation handlers.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A customer (collection "customers") belongs to an adviser (adviserId) or, with adviserId 0, to
 * the city's pool. Its follow-ups ("follows"), life cycles per floor ("lifeCycles") and data logs
 * ("dataLogs") are kept in their own collections by userId.
 */
final class Customers {

    private final Store st;

    Customers(Store st) {
        this.st = st;
    }

    JsonObject find(int userId) {
        return st.find("customers", "userId", userId);
    }

    JsonObject require(int userId) {
        JsonObject c = find(userId);
        if (c == null) {
            throw ApiError.bad("客户不存在");
        }
        return c;
    }

    /** The customer if it belongs to the adviser, else an error. */
    JsonObject owned(int userId, JsonObject adviser) {
        JsonObject c = require(userId);
        if (J.i(c, "adviserId") != J.i(adviser, "userId")) {
            throw ApiError.refused("该客户不属于您或已被释放");
        }
        return c;
    }

    /** The owner sees a customer; so does a manager (manageUserFlag 1/2) of the same city. */
    JsonObject visible(int userId, JsonObject adviser) {
        JsonObject c = require(userId);
        if (J.i(c, "adviserId") == J.i(adviser, "userId")) {
            return c;
        }
        if (J.i(adviser, "manageUserFlag") != 0 && J.i(c, "cityId") == J.i(adviser, "cityId")) {
            return c;
        }
        throw ApiError.refused("该客户不属于您或已被释放");
    }

    List<JsonObject> follows(int userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : st.all("follows")) {
            if (J.i(f, "userId") == userId) {
                out.add(f);
            }
        }
        Store.newestFirst(out, "followAt");
        return out;
    }

    List<JsonObject> cycles(int userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.all("lifeCycles")) {
            if (J.i(c, "userId") == userId) {
                out.add(c);
            }
        }
        return out;
    }

    List<JsonObject> dataLogs(int userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : st.all("dataLogs")) {
            if (J.i(d, "userId") == userId) {
                out.add(d);
            }
        }
        Store.newestFirst(out, "addAt");
        return out;
    }

    /** Order of life-cycle states: 报备 1 < 带看 2 < 认筹 3 < 成交 4 < 退房 9. */
    static int order(int state) {
        return state == 9 ? 5 : state;
    }

    /** The most advanced life-cycle state over the customer's floors (0 none). */
    int lifeState(int userId) {
        int best = 0;
        for (JsonObject c : cycles(userId)) {
            if (order(J.i(c, "state")) > order(best)) {
                best = J.i(c, "state");
            }
        }
        return best;
    }

    List<Integer> issueIds(JsonObject c) {
        return J.ints(J.a(c, "issueIds"));
    }

    List<String> floorNames(JsonObject c) {
        List<String> out = new ArrayList<>();
        for (int id : issueIds(c)) {
            String n = st.floorName(id);
            if (!n.isEmpty()) {
                out.add(n);
            }
        }
        return out;
    }

    int surplusDay(JsonObject c) {
        return J.i(c, "adviserId") == 0 ? 0 : st.daysLeft(J.l(c, "expireAt"));
    }

    /** 1 when the adviser's customer may be renewed: its protection ends within extendDays. */
    int extend(JsonObject c) {
        if (J.i(c, "adviserId") == 0) {
            return 0;
        }
        int window = st.settingInt(J.i(c, "cityId"), "extendDays", 3);
        return surplusDay(c) <= window ? 1 : 0;
    }

    /** The renewal cost in 房豆. */
    int extendCost(JsonObject c) {
        return st.settingInt(J.i(c, "cityId"), "extendMoney", 10);
    }

    static String cTypeStr(int cType) {
        return cType == 2 ? "二手房客户" : cType == 3 ? "租房客户" : "新房客户";
    }

    String regionNames(JsonObject c) {
        return J.s(c, "regionNames");
    }

    /** CustomerSourceDetail of a data log. */
    JsonObject dataLogView(JsonObject d) {
        List<String> floors = new ArrayList<>();
        for (int id : J.ints(J.a(d, "issueIds"))) {
            String n = st.floorName(id);
            if (!n.isEmpty()) {
                floors.add(n);
            }
        }
        return J.obj("source", J.s(d, "source"), "addTimeFormat", Store.fmtMinute(J.l(d, "addAt")),
                "floorList", floors, "record", J.s(d, "record"), "dataLogRemark", J.s(d, "dataLogRemark"));
    }

    /** Logs an event of the customer (shown as its records). */
    void log(int userId, String source, String remark, List<Integer> issueIds) {
        st.add("dataLogs", J.obj("logId", st.nextId("dataLogs", "logId"), "userId", userId, "source", source,
                "addAt", st.now(), "issueIds", issueIds == null ? new ArrayList<Integer>() : issueIds,
                "record", "", "dataLogRemark", remark));
    }

    /** CustomerDetail (row of the adviser's customer list). */
    JsonObject row(JsonObject c) {
        int userId = J.i(c, "userId");
        List<JsonObject> fs = follows(userId);
        JsonObject last = fs.isEmpty() ? null : fs.get(0);
        long next = J.l(c, "nextFollowAt");
        return J.obj(
                "userId", userId,
                "name", J.s(c, "name"),
                "mobile", J.s(c, "mobile"),
                "customerLevelId", J.i(c, "customerLevelId"),
                "customerLevel", Store.levelName(J.i(c, "customerLevelId")),
                "ctype", J.i(c, "cType"),
                "cTypeStr", cTypeStr(J.i(c, "cType")),
                "updateTime", Store.fmtMinute(J.l(c, "updatedAt")),
                "surplusDay", surplusDay(c),
                "followTime", last == null ? "" : Store.fmtMinute(J.l(last, "followAt")),
                "followTimeFormat", last == null ? "" : st.human(J.l(last, "followAt")),
                "extend", extend(c),
                "intentionArea", J.s(c, "areaName"),
                "intentionPrice", J.s(c, "price"),
                "intentionRegion", regionNames(c),
                "intentionFloors", floorNames(c),
                "state", lifeState(userId),
                "call", J.s(c, "call"),
                "callDate", Store.fmt(J.l(c, "callAt")),
                "callDateFormat", st.human(J.l(c, "callAt")),
                "nextFollowTime", next != 0 ? Store.fmtMinute(next) : "",
                "nextFollowTimeFormat", next != 0 ? st.human(next) : "");
    }

    /** Follow (a follow-up record). */
    JsonObject followView(JsonObject f) {
        JsonObject type = st.find("callTypes", "callTypeId", J.i(f, "followType"));
        String typeName = type == null ? "" : J.s(type, "callTypeName");
        JsonObject adviser = st.user(J.i(f, "adviserId"));
        return J.obj("callType", typeName, "callTypeFormat", typeName, "followExplain", J.s(f, "followExplain"),
                "followTime", Store.fmtMinute(J.l(f, "followAt")), "followTimeFormat", Store.fmtMinute(J.l(f, "followAt")),
                "name", adviser == null ? "" : J.s(adviser, "trueName"));
    }

    /** CustomerDetailBean.LifeCycle. */
    JsonObject cycleView(JsonObject c) {
        JsonObject o = J.obj("userId", J.i(c, "userId"), "issueId", J.i(c, "issueId"),
                "floor", st.floorName(J.i(c, "issueId")), "state", J.i(c, "state"),
                "cjPrice", J.d(c, "cjPrice"), "cjArea", J.d(c, "cjArea"), "cjbk", J.s(c, "cjbk"));
        String[] keys = {"bb", "dk", "rc", "cj", "tf"};
        for (String k : keys) {
            long t = J.l(c, k + "At");
            o.addProperty(k + "Time", t);
            o.addProperty(k + "TimeFormat", Store.fmtDot(t));
        }
        return o;
    }

    /** Moves a customer to an adviser with a fresh protection period. */
    void assign(JsonObject c, int adviserId) {
        long now = st.now();
        c.addProperty("adviserId", adviserId);
        c.addProperty("robAt", now);
        c.addProperty("expireAt", now + st.settingInt(J.i(c, "cityId"), "robDays", 7) * Store.DAY);
        c.addProperty("updatedAt", now);
        JsonArray robbers = J.a(c, "robbers");
        if (!J.ints(robbers).contains(adviserId)) {
            robbers.add(adviserId);
        }
    }

    /** Back to the pool: the one-hour wait starts again. */
    void release(JsonObject c) {
        long now = st.now();
        c.addProperty("adviserId", 0);
        c.addProperty("poolAt", now);
        c.remove("robAt");
        c.remove("expireAt");
        c.addProperty("updatedAt", now);
    }
}
