/*
 * Backend stand-in (stubs/server): stands in for the app's server, which can't be had.
 * PoolApi: the customer pool (抢客): browse, source records, rob (one-hour rule, 房豆 cost), renew,
 * release; and customer allocation by managers (adviser/cppc/*).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Pool rules: a customer with adviserId 0 is in its city's pool. It can be robbed one hour after it
 * entered the pool (poolAt), by an approved adviser with a running membership, for its price in
 * 房豆 (customer "money"); it then belongs to the adviser for robDays (setting, 7), renewable
 * within the last extendDays (3) for extendMoney (10) 房豆.
 */
final class PoolApi extends Domain {

    private final Customers cs;

    PoolApi(Store st) {
        super(st);
        cs = new Customers(st);
    }

    @Override
    void register(StubServer s) {
        s.route("adviser/customer/customerPoolFilter.do", this::poolFilter);
        s.route("adviser/customer/customerPoolList.do", this::poolList);
        s.route("adviser/customer/customerPoolSource.do", this::poolSourceOf);
        s.route("adviser/customer/hasCustomerRobed.do", this::hasRobbed);
        s.route("adviser/customer/robCustomer.do", this::rob);
        s.route("adviser/customer/extendCustomer.do", this::extend);
        s.route("adviser/customer/releaseCustomer.do", this::release);
        s.route("adviser/cppc/getOptions.do", this::cppcOptions);
        s.route("adviser/cppc/customerList.do", this::cppcCustomers);
        s.route("adviser/cppc/projectList.do", this::cppcProjects);
        s.route("adviser/cppc/getCustomer.do", this::cppcAdvisers);
        s.route("adviser/cppc/changeCustomer.do", this::cppcChange);
    }

    private boolean robbable(JsonObject c) {
        return st.now() - J.l(c, "poolAt") > Store.HOUR;
    }

    /** Floor options: the adviser's approved floors (0 = all); day options from the settings. */
    private Object poolFilter(Req r) {
        JsonObject a = adviserOf(r);
        JsonArray floors = new JsonArray();
        floors.add(J.obj("optionId", 0, "optionName", "全部楼盘"));
        for (JsonObject b : st.all("bindings")) {
            if (J.i(b, "adviserId") == J.i(a, "userId") && J.i(b, "state") == 1) {
                floors.add(J.obj("optionId", J.i(b, "issueId"), "optionName", st.floorName(J.i(b, "issueId"))));
            }
        }
        JsonObject options = st.settings().has("options") ? st.settings().getAsJsonObject("options") : new JsonObject();
        return J.obj("floorOptionList", floors, "dayOptionList", J.a(options, "poolDayOptionList").deepCopy());
    }

    /** The city's pool, newest first; issueId = intended floor, day N = entered within N days. */
    private Object poolList(Req r) {
        JsonObject a = adviserOf(r);
        int cityId = cityOf(r, a);
        int issueId = r.i("issueId", 0);
        int day = r.i("day", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : st.all("customers")) {
            if (J.i(c, "adviserId") != 0 || J.i(c, "cityId") != cityId) {
                continue;
            }
            if (issueId != 0 && !cs.issueIds(c).contains(issueId)) {
                continue;
            }
            if (day > 0 && st.now() - J.l(c, "poolAt") > day * Store.DAY) {
                continue;
            }
            list.add(c);
        }
        Store.newestFirst(list, "poolAt");
        Store.Page<JsonObject> page = Store.page(list, r.i("page", 1), r.i("pageSize", 20));
        JsonArray rows = new JsonArray();
        for (JsonObject c : page.items) {
            long created = J.l(c, "createdAt");
            long updated = J.l(c, "updatedAt");
            rows.add(J.obj(
                    "userId", J.i(c, "userId"),
                    "rob", robbable(c) ? 1 : 0,
                    "scrambleCountTime", Store.fmt(J.l(c, "poolAt")),
                    "createTime", Store.fmt(created),
                    "createTimeFormat", st.human(created),
                    "updateTime", Store.fmtMinute(updated),
                    "updateTimeFormat", st.human(updated),
                    "source", J.s(c, "source"),
                    "sourceId", J.i(c, "sourceId"),
                    "cType", J.i(c, "cType"),
                    "cTypeStr", Customers.cTypeStr(J.i(c, "cType")) + (cs.floorNames(c).isEmpty() ? ""
                            : "：" + String.join(",", cs.floorNames(c))),
                    "money", J.i(c, "money"),
                    "mobile", Store.maskMobile(J.s(c, "mobile")),
                    "call", J.s(c, "call"),
                    "callMe", J.i(c, "callMe"),
                    "customerLevelName", Store.levelName(J.i(c, "customerLevelId"))));
        }
        return J.obj("customerPoolList", rows, "page", page.info, "money", String.valueOf(st.money(a)));
    }

    /** CustomerPoolSource of a customer: header counts and a page (10) of its records. */
    static JsonObject poolSource(Store st, Customers cs, JsonObject c, int page) {
        int userId = J.i(c, "userId");
        Store.Page<JsonObject> p = Store.page(cs.dataLogs(userId), page, 10);
        JsonArray logs = new JsonArray();
        for (JsonObject d : p.items) {
            logs.add(cs.dataLogView(d));
        }
        int followed = J.i(c, "adviserId") != 0 ? 1 : 0;
        return J.obj("followCount", J.ints(J.a(c, "robbers")).size(), "lifeCycleCount", cs.cycles(userId).size(),
                "isFollowed", followed, "isFollowedNow", followed, "page", p.info, "customerDataLogList", logs);
    }

    private Object poolSourceOf(Req r) {
        adviserOf(r);
        return poolSource(st, cs, cs.require(r.needInt("userId")), r.i("page", 1));
    }

    /** flag 0: in the pool (full price); -1 with a message: no longer in the pool. */
    private Object hasRobbed(Req r) {
        JsonObject c = cs.require(r.needInt("userId"));
        if (r.has("cityId") && J.i(c, "cityId") != r.i("cityId", 0)) {
            throw ApiError.bad("客户不存在");
        }
        if (J.i(c, "adviserId") != 0) {
            return flag(-1, "该客户已被抢走");
        }
        return flag(0, "可以抢客");
    }

    /** ScrambleCustomerSucceed: flag 1 robbed (money = new balance), 9 taken by someone else. */
    private Object rob(Req r) {
        JsonObject a = adviserOf(r);
        JsonObject c = cs.require(r.needInt("userId"));
        if (J.i(c, "cityId") != cityOf(r, a)) {
            throw ApiError.bad("客户不存在");
        }
        if (J.i(c, "adviserId") != 0) {
            return J.obj("flag", 9, "msg", "手慢了，该客户已被抢走", "money", st.money(a));
        }
        st.requireMember(a);
        if (!robbable(c)) {
            long wait = Store.HOUR - (st.now() - J.l(c, "poolAt"));
            throw ApiError.refused("该客户入池未满1小时，请" + Math.max(1, (wait + Store.MINUTE - 1) / Store.MINUTE) + "分钟后再抢");
        }
        int cost = J.i(c, "money");
        if (st.money(a) < cost) {
            throw ApiError.refused("当前房豆余额不足");
        }
        int balance = st.addMoney(a, -cost, "抢客：" + Store.maskMobile(J.s(c, "mobile")));
        cs.assign(c, J.i(a, "userId"));
        cs.log(J.i(c, "userId"), "抢客", J.s(a, "trueName") + "抢到客户", cs.issueIds(c));
        return J.obj("flag", 1, "msg", "抢客成功", "money", balance);
    }

    /** Renews the adviser's customer for robDays; only within its last extendDays, for extendMoney. */
    private Object extend(Req r) {
        JsonObject a = adviserOf(r);
        JsonObject c = cs.owned(r.needInt("userId"), a);
        st.requireMember(a);
        if (cs.extend(c) != 1) {
            throw ApiError.refused("客户有效期还剩" + cs.surplusDay(c) + "天，暂不需要续客");
        }
        int cost = cs.extendCost(c);
        if (st.money(a) < cost) {
            throw ApiError.refused("当前房豆余额不足");
        }
        int balance = st.addMoney(a, -cost, "续客：" + J.s(c, "name"));
        long from = Math.max(st.now(), J.l(c, "expireAt"));
        c.addProperty("expireAt", from + st.settingInt(J.i(c, "cityId"), "robDays", 7) * Store.DAY);
        c.addProperty("updatedAt", st.now());
        cs.log(J.i(c, "userId"), "续客", J.s(a, "trueName") + "续客", null);
        return J.obj("flag", 1, "msg", "续客成功", "money", balance);
    }

    private Object release(Req r) {
        JsonObject a = adviserOf(r);
        JsonObject c = cs.owned(r.needInt("userId"), a);
        cs.release(c);
        cs.log(J.i(c, "userId"), "退回", J.s(a, "trueName") + "退回抢客池", null);
        return flag(1, "客户已退回抢客池");
    }

    // ---- allocation by managers (manageUserFlag 1: followed customers, 2: also the CEM pool) ----

    private JsonObject manager(Req r) {
        JsonObject a = adviserOf(r);
        if (J.i(a, "manageUserFlag") == 0) {
            throw ApiError.refused("您没有客户分配权限");
        }
        return a;
    }

    /** Sources of the online (1), offline (0) or all (-1) channel. */
    private Object cppcOptions(Req r) {
        int online = r.i("online", -1);
        JsonObject options = st.settings().has("options") ? st.settings().getAsJsonObject("options") : new JsonObject();
        JsonArray out = new JsonArray();
        if (online != 0) {
            for (JsonObject o : J.objs(J.a(options, "onLineOptionList"))) {
                out.add(J.obj("optionid", J.i(o, "optionId"), "optionname", J.s(o, "optionName")));
            }
        }
        if (online != 1) {
            for (JsonObject o : J.objs(J.a(options, "offLineOptionList"))) {
                out.add(J.obj("optionid", J.i(o, "optionId"), "optionname", J.s(o, "optionName")));
            }
        }
        return J.obj("options", out);
    }

    private JsonObject adviserLower(JsonObject u) {
        return J.obj("adviserid", J.i(u, "userId"), "truename", J.s(u, "trueName"), "mobile", J.s(u, "mobile"));
    }

    /**
     * isCem 1: the city's unassigned customers (cemCustomerPool), filtered by onlineData, sourceId,
     * day; isCem 0: the assigned ones (followedCustomers), filtered by searchAdviserId, floorId,
     * customerLevelId, lifeState. keyword matches name or mobile. Pages of "rowsize" by "pageno".
     */
    private Object cppcCustomers(Req r) {
        JsonObject m = manager(r);
        int cityId = cityOf(r, m);
        boolean cem = r.i("isCem", 0) == 1;
        String keyword = r.str("keyword");
        int online = r.i("onlineData", -1);
        int sourceId = r.i("sourceId", 0);
        int day = r.i("day", 0);
        int searchAdviser = r.i("searchAdviserId", 0);
        int floorId = r.i("floorId", 0);
        int level = r.i("customerLevelId", 0);
        int lifeState = r.i("lifeState", -1);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : st.all("customers")) {
            if (J.i(c, "cityId") != cityId || (J.i(c, "adviserId") == 0) != cem) {
                continue;
            }
            if (!keyword.isEmpty() && !J.s(c, "name").contains(keyword) && !J.s(c, "mobile").contains(keyword)) {
                continue;
            }
            if (cem) {
                if (online != -1 && J.i(c, "sourceType") != online) {
                    continue;
                }
                if (sourceId != 0 && J.i(c, "sourceId") != sourceId) {
                    continue;
                }
                if (day > 0 && st.now() - J.l(c, "updatedAt") > day * Store.DAY) {
                    continue;
                }
            } else {
                if (searchAdviser != 0 && J.i(c, "adviserId") != searchAdviser) {
                    continue;
                }
                if (floorId != 0 && !cs.issueIds(c).contains(floorId)) {
                    continue;
                }
                if (level != 0 && J.i(c, "customerLevelId") != level) {
                    continue;
                }
                if (lifeState != -1 && cs.lifeState(J.i(c, "userId")) != lifeState) {
                    continue;
                }
            }
            list.add(c);
        }
        Store.newestFirst(list, "updatedAt");
        Store.Page<JsonObject> page = Store.page(list, r.i("pageno", 1), r.i("rowsize", 20));
        JsonArray items = new JsonArray();
        int row = (J.i(page.info, "page") - 1) * J.i(page.info, "pageSize");
        for (JsonObject c : page.items) {
            JsonObject owner = J.i(c, "adviserId") == 0 ? null : st.user(J.i(c, "adviserId"));
            int state = cs.lifeState(J.i(c, "userId"));
            items.add(J.obj(
                    "userid", J.i(c, "userId"),
                    "name", J.s(c, "name"),
                    "mobile", J.s(c, "mobile"),
                    "adviser", owner == null ? null : adviserLower(owner),
                    "calldate", Store.fmt(J.l(c, "callAt")),
                    "customerlevel", Store.levelName(J.i(c, "customerLevelId")),
                    "customerlevelid", J.i(c, "customerLevelId"),
                    "deadline", Store.fmt(J.l(c, "expireAt")),
                    "floors", String.join(" ", cs.floorNames(c)),
                    "followmanageid", J.i(c, "adviserId"),
                    "onlinedata", J.i(c, "sourceType"),
                    "rn__noconflict", ++row,
                    "source", J.s(c, "source"),
                    "sourceid", J.i(c, "sourceId"),
                    "state", state,
                    "statename", Store.lifeStateName(state),
                    "updatetime", Store.fmt(J.l(c, "updatedAt"))));
        }
        JsonObject resp = J.obj("items", items, "page", page.info);
        return cem ? J.obj("cemCustomerPool", resp) : J.obj("followedCustomers", resp);
    }

    /** The city's floors {projectList: [{issueid, issueId, floor}]}. */
    private Object cppcProjects(Req r) {
        JsonObject m = manager(r);
        int cityId = cityOf(r, m);
        List<JsonObject> floors = new ArrayList<>();
        for (JsonObject f : st.all("floors")) {
            if (J.i(f, "cityId") == cityId) {
                floors.add(f);
            }
        }
        Store.Page<JsonObject> page = Store.page(floors, r.i("pageno", 1), r.i("rowsize", 20));
        JsonArray out = new JsonArray();
        for (JsonObject f : page.items) {
            out.add(J.obj("issueid", J.i(f, "issueId"), "issueId", J.i(f, "issueId"), "floor", J.s(f, "floor")));
        }
        return J.obj("projectList", out, "page", page.info);
    }

    /** The approved advisers of the city {listadviser: [{adviserid, truename, mobile}]}. */
    private Object cppcAdvisers(Req r) {
        JsonObject m = manager(r);
        int cityId = cityOf(r, m);
        JsonArray out = new JsonArray();
        for (JsonObject u : st.all("users")) {
            if (J.i(u, "userType") == 9 && J.i(u, "userStatus") != 0 && J.i(u, "cityId") == cityId
                    && J.i(u, "reviewState") == 1) {
                out.add(adviserLower(u));
            }
        }
        return J.obj("listadviser", out);
    }

    /**
     * Moves customers userIds (whose current advisers are adviserIds, position by position; 0 for
     * the pool) to bindAdviserId.
     */
    private Object cppcChange(Req r) {
        List<Integer> users = r.ints("userIds");
        List<Integer> from = r.ints("adviserIds");
        int to = r.needInt("bindAdviserId");
        JsonObject target = st.adviser(to);
        if (users.isEmpty()) {
            throw ApiError.bad("请选择客户");
        }
        int cityId = r.i("cityId", J.i(target, "cityId"));
        if (J.i(target, "cityId") != cityId) {
            throw ApiError.refused("该置业顾问不属于本城市");
        }
        List<JsonObject> moving = new ArrayList<>();
        for (int i = 0; i < users.size(); i++) {
            JsonObject c = cs.require(users.get(i));
            if (J.i(c, "cityId") != cityId) {
                throw ApiError.bad("客户不存在");
            }
            if (i < from.size() && from.get(i) != 0 && from.get(i) != J.i(c, "adviserId")) {
                throw ApiError.refused("客户" + J.s(c, "name") + "已被其他顾问跟进，请刷新后重试");
            }
            moving.add(c);
        }
        for (JsonObject c : moving) {
            if (J.i(c, "adviserId") != to) {
                cs.assign(c, to);
                cs.log(J.i(c, "userId"), "分配", "分配给" + J.s(target, "trueName"), null);
            }
        }
        return "操作成功";
    }
}
