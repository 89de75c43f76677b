/*
 * Backend stand-in (stubs/server): stands in for the app's server, which can't be had.
 * CustomerApi: the adviser's own customers (list, filters, detail, add, edit, follow-ups, life
 * cycles, records), the customer book of 置业顾问 advisers, and the 400-line call records.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** adviser/customer/* except the pool's endpoints (see {@link PoolApi}). */
final class CustomerApi extends Domain {

    private final Customers cs;

    CustomerApi(Store st) {
        super(st);
        cs = new Customers(st);
    }

    @Override
    void register(StubServer s) {
        s.route("adviser/customer/customerListFilter.do", this::listFilter);
        s.route("adviser/customer/getCustomerList.do", this::customerList);
        s.route("adviser/customer/getCustomerDetail.do", this::customerDetail);
        s.route("adviser/customer/getOptionList.do", this::optionList);
        s.route("adviser/customer/saveCustomer.do", this::saveCustomer);
        s.route("adviser/customer/updateCustomerV2.do", this::updateCustomer);
        s.route("adviser/customer/getCallTypeList.do", this::callTypes);
        s.route("adviser/customer/saveFollow.do", this::saveFollow);
        s.route("adviser/customer/getFollowList.do", this::followList);
        s.route("adviser/customer/saveCustomerLifeCycle.do", this::saveLifeCycle);
        s.route("adviser/customer/customerDataLogList.do", this::dataLogList);
        s.route("adviser/customer/customerList.do", this::bookList);
        s.route("adviser/customer/customerSave.do", this::bookSave);
        s.route("adviser/customer/getPhoneRecords.do", this::phoneRecords);
        s.route("adviser/customer/recordStatistics.do", this::recordStatistics);
    }

    private JsonArray option(String name) {
        JsonObject options = st.settings().has("options") ? st.settings().getAsJsonObject("options") : new JsonObject();
        return J.a(options, name).deepCopy();
    }

    private Object listFilter(Req r) {
        adviserOf(r);
        return J.obj("orderOptionList", option("orderOptionList"),
                "followDayOptionList", option("followDayOptionList"),
                "levelOptionList", option("levelOptionList"),
                "lifeCycleOptionList", option("lifeCycleOptionList"));
    }

    private long lastFollowAt(JsonObject c) {
        List<JsonObject> fs = cs.follows(J.i(c, "userId"));
        return fs.isEmpty() ? J.l(c, "robAt") : J.l(fs.get(0), "followAt");
    }

    /**
     * The adviser's customers. keyword matches name or mobile; customerLevelId and state (life
     * cycle) filter when not 0; followDay 0 = follow-up due by today, N = not followed for N days;
     * orderId 0 updated, 1 last follow-up, 2 expiring first, 3 newest robbed.
     */
    private Object customerList(Req r) {
        JsonObject a = adviserOf(r);
        int id = J.i(a, "userId");
        String keyword = r.str("keyword");
        int level = r.i("customerLevelId", 0);
        int state = r.i("state", 0);
        int followDay = r.i("followDay", -1);
        long now = st.now();
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(now);
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : st.all("customers")) {
            if (J.i(c, "adviserId") != id) {
                continue;
            }
            if (!keyword.isEmpty() && !J.s(c, "name").contains(keyword) && !J.s(c, "mobile").contains(keyword)) {
                continue;
            }
            if (level > 0 && J.i(c, "customerLevelId") != level) {
                continue;
            }
            if (state > 0 && cs.lifeState(J.i(c, "userId")) != state) {
                continue;
            }
            if (followDay == 0) {
                long next = J.l(c, "nextFollowAt");
                if (next == 0 || next > end.getTimeInMillis()) {
                    continue;
                }
            } else if (followDay > 0 && now - lastFollowAt(c) < followDay * Store.DAY) {
                continue;
            }
            list.add(c);
        }
        final int order = r.i("orderId", 0);
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject x, JsonObject y) {
                switch (order) {
                    case 1:
                        return Long.compare(lastFollowAt(y), lastFollowAt(x));
                    case 2:
                        return Long.compare(J.l(x, "expireAt"), J.l(y, "expireAt"));
                    case 3:
                        return Long.compare(J.l(y, "robAt"), J.l(x, "robAt"));
                    default:
                        return Long.compare(J.l(y, "updatedAt"), J.l(x, "updatedAt"));
                }
            }
        });
        Store.Page<JsonObject> page = Store.page(list, r.i("page", 1), r.i("pageSize", 20));
        JsonArray rows = new JsonArray();
        for (JsonObject c : page.items) {
            rows.add(cs.row(c));
        }
        return J.obj("customerList", rows, "page", page.info);
    }

    /** CustomerDetailBean: the customer with its follow-ups, life cycles and first five records. */
    private Object customerDetail(Req r) {
        JsonObject a = adviserOf(r);
        JsonObject c = cs.visible(r.needInt("userId"), a);
        int userId = J.i(c, "userId");
        List<JsonObject> follows = cs.follows(userId);
        JsonArray followList = new JsonArray();
        for (JsonObject f : follows) {
            followList.add(cs.followView(f));
        }
        JsonArray cycles = new JsonArray();
        for (JsonObject cy : cs.cycles(userId)) {
            cycles.add(cs.cycleView(cy));
        }
        Store.Page<JsonObject> logs = Store.page(cs.dataLogs(userId), 1, 5);
        JsonArray logList = new JsonArray();
        for (JsonObject d : logs.items) {
            logList.add(cs.dataLogView(d));
        }
        JsonArray intention = new JsonArray();
        for (int issueId : cs.issueIds(c)) {
            intention.add(J.obj("issueId", issueId, "floor", st.floorName(issueId)));
        }
        List<String> names = cs.floorNames(c);
        List<Integer> issueIds = cs.issueIds(c);
        int calls = 0;
        for (JsonObject p : st.all("phoneRecords")) {
            if (J.s(c, "mobile").equals(J.s(p, "caller"))) {
                calls++;
            }
        }
        return J.obj(
                "name", J.s(c, "name"),
                "mobile", J.s(c, "mobile"),
                "gender", J.s(c, "gender"),
                "customerLevelId", J.i(c, "customerLevelId"),
                "customerLevel", Store.levelName(J.i(c, "customerLevelId")),
                "sourceType", J.i(c, "sourceType"),
                "sourceId", J.i(c, "sourceId"),
                "source", J.s(c, "source"),
                "cType", J.i(c, "cType"),
                "intentionArea", J.s(c, "areaName"),
                "intentionAreaId", J.i(c, "areaId"),
                "intentionPrice", J.s(c, "price"),
                "intentionPriceId", J.i(c, "priceId"),
                "intentionRegion", J.s(c, "regionNames"),
                "intentionRegionId", J.s(c, "regionIds"),
                "issueId", issueIds.isEmpty() ? 0 : issueIds.get(0),
                "intentionFloors", intention,
                "floorInfoList", names,
                "yxFloorList", names,
                "yxFloor", String.join(",", names),
                "remark", J.s(c, "remark"),
                "updateTime", Store.fmtMinute(J.l(c, "updatedAt")),
                "surplusDay", cs.surplusDay(c),
                "extend", cs.extend(c),
                "money", cs.extendCost(c),
                "followCount", follows.size(),
                "followList", followList,
                "lifeCycleList", cycles,
                "callRecordCount", calls,
                "customerDataLogList", logList,
                "customerDataLogPage", logs.info);
    }

    private Object optionList(Req r) {
        JsonObject a = adviserOf(r);
        int cityId = cityOf(r, a);
        JsonArray regions = new JsonArray();
        for (JsonObject area : st.all("areas")) {
            if (J.i(area, "cityId") == cityId) {
                regions.add(J.obj("optionId", J.s(area, "areaId"), "optionName", J.s(area, "areaName")));
            }
        }
        return J.obj("areaOptionList", option("areaOptionList"), "levelOptionList", option("customerLevelOptionList"),
                "offLineOptionList", option("offLineOptionList"), "onLineOptionList", option("onLineOptionList"),
                "priceOptionList", option("priceOptionList"), "regionOptionList", regions,
                "sexOptionList", option("sexOptionList"));
    }

    /** The name of an option of the list by id ("" when unknown). */
    private String optionName(String list, String id) {
        for (JsonObject o : J.objs(option(list))) {
            if (id.equals(J.s(o, "optionId"))) {
                return J.s(o, "optionName");
            }
        }
        return "";
    }

    /** Copies the editable fields of the request onto the customer (used by add and edit). */
    private void applyFields(JsonObject c, Req r) {
        if (r.has("name")) {
            c.addProperty("name", r.str("name"));
        }
        if (r.params().containsKey("sourceType")) {
            int type = r.i("sourceType", 0);
            String sourceId = r.str("sourceId");
            String list = type == 1 ? "onLineOptionList" : "offLineOptionList";
            String name = optionName(list, sourceId);
            c.addProperty("sourceType", type);
            c.addProperty("sourceId", r.i("sourceId", 0));
            c.addProperty("source", name.isEmpty() ? r.str("source") : name);
        }
        if (r.has("gender")) {
            c.addProperty("gender", r.str("gender"));
        }
        int level = r.i("customerLevelId", 0);
        if (level >= 1 && level <= 5) {
            c.addProperty("customerLevelId", level);
        }
        if (r.has("areaId")) {
            c.addProperty("areaId", r.i("areaId", 0));
            c.addProperty("areaName", r.str("areaName"));
        }
        if (r.has("priceId")) {
            c.addProperty("priceId", r.i("priceId", 0));
            c.addProperty("price", r.str("price"));
        }
        if (r.has("regionIds")) {
            c.addProperty("regionIds", r.str("regionIds"));
            c.addProperty("regionNames", r.str("regionNames"));
        }
        if (r.has("issueIds")) {
            JsonArray ids = J.a(c, "issueIds");
            List<Integer> have = J.ints(ids);
            for (int issueId : r.ints("issueIds")) {
                st.requireFloor(issueId);
                if (!have.contains(issueId)) {
                    ids.add(issueId);
                    have.add(issueId);
                }
            }
        }
        if (r.params().containsKey("remark")) {
            c.addProperty("remark", r.str("remark"));
        }
        c.addProperty("updatedAt", st.now());
    }

    /** Adds a customer of the adviser; a mobile already known in the city is refused. */
    private Object saveCustomer(Req r) {
        JsonObject a = adviserOf(r);
        int cityId = cityOf(r, a);
        String name = r.needStr("name");
        String mobile = r.needStr("mobile");
        if (!Store.isMobile(mobile)) {
            throw ApiError.bad("请输入正确的手机号码");
        }
        for (JsonObject c : st.all("customers")) {
            if (J.i(c, "cityId") == cityId && mobile.equals(J.s(c, "mobile"))) {
                int owner = J.i(c, "adviserId");
                if (owner == J.i(a, "userId")) {
                    throw ApiError.refused("该客户已在您的客户列表中");
                } else if (owner == 0) {
                    throw ApiError.refused("该手机号已在抢客池中");
                }
                throw ApiError.refused("该手机号已被其他置业顾问录入");
            }
        }
        int id = st.nextId("customers", "userId");
        JsonObject c = J.obj("userId", id, "cityId", cityId, "name", name, "mobile", mobile, "cType", 1,
                "money", st.settingInt(cityId, "robMoney", 10), "createdAt", st.now(), "call", "顾问录入",
                "callAt", st.now(), "issueIds", new JsonArray(), "robbers", new JsonArray());
        applyFields(c, r);
        cs.assign(c, J.i(a, "userId"));
        st.add("customers", c);
        cs.log(id, "顾问录入", "新增客户", cs.issueIds(c));
        return flag(1, "新增客户成功");
    }

    private Object updateCustomer(Req r) {
        JsonObject a = adviserOf(r);
        JsonObject c = cs.owned(r.needInt("userId"), a);
        if (r.params().containsKey("name") && r.str("name").isEmpty()) {
            throw ApiError.bad("请输入客户姓名");
        }
        applyFields(c, r);
        return flag(1, "修改客户成功");
    }

    private Object callTypes(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject t : st.all("callTypes")) {
            out.add(J.obj("callTypeId", J.i(t, "callTypeId"), "callTypeName", J.s(t, "callTypeName")));
        }
        return out;
    }

    private Object saveFollow(Req r) {
        JsonObject a = adviserOf(r);
        JsonObject c = cs.owned(r.needInt("userId"), a);
        String explain = r.needStr("followExplain");
        int type = r.needInt("followType");
        if (st.find("callTypes", "callTypeId", type) == null) {
            throw ApiError.bad("跟进类型不存在");
        }
        long at = Store.parseTime(r.str("followTime"));
        long now = st.now();
        long next = Store.parseTime(r.str("nextFollowTime"));
        st.add("follows", J.obj("followId", st.nextId("follows", "followId"), "userId", J.i(c, "userId"),
                "adviserId", J.i(a, "userId"), "followAt", at != 0 ? at : now, "followType", type,
                "followExplain", explain, "nextFollowAt", next));
        if (next != 0) {
            c.addProperty("nextFollowAt", next);
        } else {
            c.remove("nextFollowAt");
        }
        int level = r.i("customerLevelId", 0);
        if (level >= 1 && level <= 5) {
            c.addProperty("customerLevelId", level);
        }
        c.addProperty("updatedAt", now);
        return "保存成功";
    }

    /** Follow-ups of a customer, 10 a page, newest first. */
    private Object followList(Req r) {
        JsonObject c = cs.require(r.needInt("userId"));
        Store.Page<JsonObject> page = Store.page(cs.follows(J.i(c, "userId")), r.i("page", 1), 10);
        JsonArray out = new JsonArray();
        for (JsonObject f : page.items) {
            out.add(cs.followView(f));
        }
        return J.obj("followList", out, "page", page.info);
    }

    /**
     * A life-cycle step of the customer at a floor: 1 报备 starts it, then 2 带看, 3 认筹, 4 成交
     * (with price and area) only forwards; 9 退房 after 认筹 or 成交.
     */
    private Object saveLifeCycle(Req r) {
        JsonObject a = adviserOf(r);
        JsonObject c = cs.owned(r.needInt("userId"), a);
        int issueId = r.needInt("issueId");
        st.requireFloor(issueId);
        int state = r.needInt("state");
        if (state != 1 && state != 2 && state != 3 && state != 4 && state != 9) {
            throw ApiError.bad("状态不正确");
        }
        JsonObject cycle = null;
        for (JsonObject cy : cs.cycles(J.i(c, "userId"))) {
            if (J.i(cy, "issueId") == issueId) {
                cycle = cy;
            }
        }
        if (state == 1) {
            if (cycle != null) {
                throw ApiError.refused("该客户已在此楼盘报备");
            }
            cycle = J.obj("cycleId", st.nextId("lifeCycles", "cycleId"), "userId", J.i(c, "userId"),
                    "adviserId", J.i(a, "userId"), "issueId", issueId, "state", 0);
            st.add("lifeCycles", cycle);
        } else if (cycle == null) {
            throw ApiError.refused("请先报备该楼盘");
        }
        int current = J.i(cycle, "state");
        if (Customers.order(state) <= Customers.order(current)) {
            throw ApiError.refused("客户当前已是" + Store.lifeStateName(current) + "状态");
        }
        if (state == 9 && current != 3 && current != 4) {
            throw ApiError.refused("认筹或成交后才能退房");
        }
        if (state == 4) {
            double price = r.d("cjPrice", 0);
            double area = r.d("cjArea", 0);
            if (price <= 0 || area <= 0) {
                throw ApiError.bad("请输入正确的成交价格和面积");
            }
            cycle.addProperty("cjPrice", price);
            cycle.addProperty("cjArea", area);
            cycle.addProperty("cjbk", r.str("cjbk"));
        }
        long at = Store.parseTime(r.str("actionTime"));
        String[] keys = {"", "bb", "dk", "rc", "cj", "", "", "", "", "tf"};
        cycle.addProperty(keys[state] + "At", at != 0 ? at : st.now());
        cycle.addProperty("state", state);
        c.addProperty("updatedAt", st.now());
        List<Integer> ids = new ArrayList<>();
        ids.add(issueId);
        cs.log(J.i(c, "userId"), "生命周期", Store.lifeStateName(state) + "：" + st.floorName(issueId), ids);
        return flag(1, Store.lifeStateName(state) + "成功");
    }

    /** CustomerPoolSource with one page (10) of the customer's records. */
    private Object dataLogList(Req r) {
        JsonObject c = cs.require(r.needInt("userId"));
        return PoolApi.poolSource(st, cs, c, r.i("page", 1));
    }

    // ---- customer book (置业顾问 version) ----

    private JsonObject bookView(JsonObject b) {
        return J.obj("customerId", J.i(b, "customerId"), "name", J.s(b, "name"), "phone", J.s(b, "phone"),
                "remark", J.s(b, "remark"), "pinYin", Store.initialOf(J.s(b, "name")),
                "addTime", Store.fmtDate(J.l(b, "addAt")));
    }

    /** The adviser's book sorted by initial; "phone" or "name" narrows it. */
    private Object bookList(Req r) {
        JsonObject a = adviserOf(r);
        String phone = r.str("phone");
        String name = r.str("name");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : st.all("outCustomers")) {
            if (J.i(b, "adviserId") != J.i(a, "userId")) {
                continue;
            }
            if (!phone.isEmpty() && !J.s(b, "phone").contains(phone)) {
                continue;
            }
            if (!name.isEmpty() && !J.s(b, "name").contains(name)) {
                continue;
            }
            list.add(b);
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject x, JsonObject y) {
                int c = Store.initialOf(J.s(x, "name")).compareTo(Store.initialOf(J.s(y, "name")));
                if (c != 0) {
                    return c;
                }
                return Long.compare(J.l(y, "addAt"), J.l(x, "addAt"));
            }
        });
        JsonArray out = new JsonArray();
        for (JsonObject b : list) {
            out.add(bookView(b));
        }
        return J.obj("customerList", out);
    }

    /** Adds (or, with customerId, edits) a book entry; a phone already in the book answers flag 0. */
    private Object bookSave(Req r) {
        JsonObject a = adviserOf(r);
        String name = r.needStr("name");
        String phone = r.needStr("phone");
        if (!phone.matches("^[0-9-]{7,13}$")) {
            return flag(0, "请输入正确的手机号");
        }
        int customerId = r.i("customerId", 0);
        JsonObject entry = null;
        if (customerId != 0) {
            entry = st.find("outCustomers", "customerId", customerId);
            if (entry == null || J.i(entry, "adviserId") != J.i(a, "userId")) {
                throw ApiError.bad("客户不存在");
            }
        }
        for (JsonObject b : st.all("outCustomers")) {
            if (b != entry && J.i(b, "adviserId") == J.i(a, "userId") && phone.equals(J.s(b, "phone"))) {
                return flag(0, "该手机号已存在：" + J.s(b, "name"));
            }
        }
        if (entry == null) {
            entry = J.obj("customerId", st.nextId("outCustomers", "customerId"), "adviserId", J.i(a, "userId"),
                    "cityId", cityOf(r, a), "addAt", st.now());
            st.add("outCustomers", entry);
        }
        entry.addProperty("name", name);
        entry.addProperty("phone", phone);
        entry.addProperty("remark", r.str("remark"));
        return flag(1, customerId == 0 ? "新增成功" : "修改成功");
    }

    // ---- 400-line call records ----

    /** The adviser's calls (found by mobile or 400 number), filtered by result and source. */
    private List<JsonObject> calls(Req r) {
        String mobile = r.str("mobile");
        String phone400 = r.str("phone400");
        int adviserId = 0;
        for (JsonObject u : st.all("users")) {
            if (J.i(u, "userType") == 9 && J.i(u, "userStatus") != 0
                    && ((!mobile.isEmpty() && mobile.equals(J.s(u, "mobile")))
                    || (!phone400.isEmpty() && phone400.equals(J.s(u, "phone400"))))) {
                adviserId = J.i(u, "userId");
                break;
            }
        }
        int result = r.i("callState", 0);
        int resource = r.i("callResource", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.all("phoneRecords")) {
            if (adviserId == 0 || J.i(p, "adviserId") != adviserId) {
                continue;
            }
            if (result != 0 && J.i(p, "callResult") != result) {
                continue;
            }
            if (resource != 0 && J.i(p, "resource") != resource) {
                continue;
            }
            out.add(p);
        }
        Store.newestFirst(out, "startAt");
        return out;
    }

    private Object phoneRecords(Req r) {
        Store.Page<JsonObject> page = Store.page(calls(r), r.i("page", 1), r.i("pageSize", 10));
        JsonArray rows = new JsonArray();
        for (JsonObject p : page.items) {
            int result = J.i(p, "callResult");
            // stored 1 connected / 2 not; the app reads a record's callResult 0 as answered
            rows.add(J.obj("callResult", result == 1 ? 0 : result, "callResultStr", result == 1 ? "已接通" : "未接通",
                    "caller", J.s(p, "caller"), "calledPhone", J.s(p, "calledPhone"),
                    "calledTime", String.valueOf(J.i(p, "duration")), "smlNumber", J.s(p, "smlNumber"),
                    "startTime", Store.fmt(J.l(p, "startAt"))));
        }
        return J.obj("records", rows, "page", page.info, "resultFilters", option("phoneResultFilters"),
                "resourceFilters", option("phoneResourceFilters"));
    }

    private Object recordStatistics(Req r) {
        Req all = new Req(r.method, r.path).set("mobile", r.str("mobile")).set("phone400", r.str("phone400"))
                .set("callResource", r.i("callResource", 0));
        int connected = 0;
        int total = 0;
        for (JsonObject p : calls(all)) {
            total++;
            if (J.i(p, "callResult") == 1) {
                connected++;
            }
        }
        return J.obj("all", total, "connected", connected, "unConnection", total - connected);
    }
}
