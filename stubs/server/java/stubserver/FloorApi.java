/*
 * Backend stand-in (stubs/server): stands in for the app's server, which can't be had.
 * FloorApi: floors (楼盘): lists and search, binding to advisers (reviewed), detail, comments
 * with likes and replies, and the share poster's mini-program code.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** adviser/ai/*. A binding (collection "bindings") starts in review (state 0). */
final class FloorApi extends Domain {

    FloorApi(Store st) {
        super(st);
    }

    @Override
    void register(StubServer s) {
        s.route("adviser/ai/issueList.do", this::issueList);
        s.route("adviser/ai/issueListAdviser.do", this::issueListAdviser);
        s.route("adviser/ai/issueListAdviserNew.do", this::issueListAdviserNew);
        s.route("adviser/ai/issueSearch.do", this::issueSearch);
        s.route("adviser/ai/issueBind.do", this::bind);
        s.route("adviser/ai/issueListBind.do", this::bindList);
        s.route("adviser/ai/issueUnbind.do", this::unbind);
        s.route("adviser/ai/issueDetail.do", this::detail);
        s.route("adviser/ai/addComment.do", this::addComment);
        s.route("adviser/ai/commentList.do", this::commentList);
        s.route("adviser/ai/thumbsUp.do", this::thumbsUp);
        s.route("adviser/ai/cancelThumbsUp.do", this::cancelThumbsUp);
        s.route("adviser/ai/getWxMiniProgramCodeUrl.do", this::codeUrl);
    }

    private int housesOf(int adviserId, int issueId) {
        int n = 0;
        for (JsonObject h : st.all("houses")) {
            if (J.i(h, "adviserId") == adviserId && (issueId == 0 || J.i(h, "issueId") == issueId)
                    && J.i(h, "checkage") == 1) {
                n++;
            }
        }
        return n;
    }

    /** ShareData of a floor shared by an adviser. */
    JsonObject share(JsonObject f, int adviserId) {
        int issueId = J.i(f, "issueId");
        return J.obj("picUrl", J.s(f, "photo"),
                "title", J.s(f, "floor") + " " + J.s(f, "price") + J.s(f, "priceUnit"),
                "miniProgramTitle", J.s(f, "floor"),
                "content", J.s(f, "area") + " " + J.s(f, "address"),
                "url", st.baseUrl() + "h5/floor/" + issueId + ".html?adviserId=" + adviserId,
                "codeUrl", "",
                "wxPath", "pages/newhouse/detail/detail?issueId=" + issueId + "&site=" + J.i(f, "cityId")
                        + "&adviserId=" + adviserId);
    }

    /** FloorData of a floor as the adviser sees it (state = binding state, -1 unbound). */
    JsonObject view(JsonObject f, int adviserId) {
        String name = J.s(f, "floor");
        int issueId = J.i(f, "issueId");
        return J.obj("issueId", issueId, "floor", name, "fletter", Store.initialOf(name),
                "spellStr", Store.initials(name), "imgUrl", J.s(f, "photo"), "address", J.s(f, "address"),
                "price", J.s(f, "price"), "priceUnit", J.s(f, "priceUnit"), "priceUnitOther", J.s(f, "priceUnitOther"),
                "buildingType", J.s(f, "buildingType"), "frameArea", J.s(f, "frameArea"), "fitment", J.s(f, "fitment"),
                "isShopOffice", J.i(f, "isShopOffice"), "houseFloorCount", housesOf(adviserId, issueId),
                "state", st.bindingState(adviserId, issueId), "added", false, "flag", 1,
                "share", share(f, adviserId));
    }

    private static void byLetter(List<JsonObject> floors) {
        Collections.sort(floors, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c = Store.initials(J.s(a, "floor")).compareTo(Store.initials(J.s(b, "floor")));
                return c != 0 ? c : Integer.compare(J.i(a, "issueId"), J.i(b, "issueId"));
            }
        });
    }

    private static boolean matches(JsonObject f, String keyword) {
        if (keyword.isEmpty()) {
            return true;
        }
        String k = keyword.toUpperCase();
        return J.s(f, "floor").contains(keyword) || Store.initials(J.s(f, "floor")).contains(k)
                || J.s(f, "address").contains(keyword);
    }

    private List<JsonObject> cityFloors(int cityId, String keyword) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : st.all("floors")) {
            if (J.i(f, "cityId") == cityId && matches(f, keyword)) {
                out.add(f);
            }
        }
        byLetter(out);
        return out;
    }

    private JsonObject floorList(List<JsonObject> floors, int adviserId, JsonObject pageInfo) {
        JsonArray list = new JsonArray();
        for (JsonObject f : floors) {
            list.add(view(f, adviserId));
        }
        return J.obj("flag", 1, "houseTotal", String.valueOf(housesOf(adviserId, 0)), "floorList", list,
                "page", pageInfo);
    }

    /** The adviser's bound floors (any review state), by letter. */
    private Object issueList(Req r) {
        JsonObject a = adviserOf(r);
        int id = J.i(a, "userId");
        List<JsonObject> floors = new ArrayList<>();
        for (JsonObject f : cityFloors(cityOf(r, a), "")) {
            if (st.bindingState(id, J.i(f, "issueId")) >= 0) {
                floors.add(f);
            }
        }
        return floorList(floors, id, Store.page(floors, 1, Math.max(1, floors.size())).info);
    }

    /** The city's floors (bindFloor 1: only the adviser's bound ones), keyword-filtered, 20 a page. */
    private Object issueListAdviser(Req r) {
        JsonObject a = adviserOf(r);
        int id = J.i(a, "userId");
        boolean bound = r.i("bindFloor", 0) == 1;
        List<JsonObject> floors = new ArrayList<>();
        for (JsonObject f : cityFloors(cityOf(r, a), r.str("keyword"))) {
            if (!bound || st.bindingState(id, J.i(f, "issueId")) >= 0) {
                floors.add(f);
            }
        }
        Store.Page<JsonObject> page = Store.page(floors, r.i("page", 1), 20);
        return floorList(page.items, id, page.info);
    }

    /** Floors the adviser has not bound yet (to pick several to bind), keyword-filtered. */
    private Object issueListAdviserNew(Req r) {
        JsonObject a = adviserOf(r);
        int id = J.i(a, "userId");
        List<JsonObject> floors = new ArrayList<>();
        for (JsonObject f : cityFloors(cityOf(r, a), r.str("keyword"))) {
            if (st.bindingState(id, J.i(f, "issueId")) < 0) {
                floors.add(f);
            }
        }
        Store.Page<JsonObject> page = Store.page(floors, r.i("page", 1), 50);
        JsonArray list = new JsonArray();
        for (JsonObject f : page.items) {
            list.add(J.obj("issueId", J.i(f, "issueId"), "floor", J.s(f, "floor"),
                    "floorAlphabet", Store.initialOf(J.s(f, "floor"))));
        }
        return J.obj("flag", 1, "houseTotal", "0", "floorList", list, "page", page.info);
    }

    /** Any floor of the city by keyword ("floor"). */
    private Object issueSearch(Req r) {
        int cityId = r.needInt("cityId");
        String keyword = r.has("floor") ? r.str("floor") : r.str("keyword");
        List<JsonObject> floors = cityFloors(cityId, keyword);
        Store.Page<JsonObject> page = Store.page(floors, r.i("page", 1), 50);
        return floorList(page.items, r.i("adviserId", 0), page.info);
    }

    private void doBind(JsonObject a, JsonObject f) {
        int id = J.i(a, "userId");
        if (J.i(f, "cityId") != J.i(a, "cityId")) {
            throw ApiError.refused("只能绑定本城市的楼盘");
        }
        int max = st.settingInt(J.i(a, "cityId"), "maxBindFloors", 20);
        int count = 0;
        for (JsonObject b : st.all("bindings")) {
            if (J.i(b, "adviserId") == id) {
                count++;
            }
        }
        if (count >= max) {
            throw ApiError.refused("最多只能绑定" + max + "个楼盘");
        }
        st.add("bindings", J.obj("adviserId", id, "issueId", J.i(f, "issueId"), "state", 0, "bindAt", st.now()));
    }

    private Object bind(Req r) {
        JsonObject a = adviserOf(r);
        JsonObject f = st.requireFloor(r.needInt("issueId"));
        if (st.binding(J.i(a, "userId"), J.i(f, "issueId")) != null) {
            throw ApiError.refused("您已绑定该楼盘");
        }
        doBind(a, f);
        JsonObject v = view(f, J.i(a, "userId"));
        v.addProperty("msg", "绑定成功，等待审核");
        return v;
    }

    private Object bindList(Req r) {
        JsonObject a = adviserOf(r);
        List<Integer> ids = r.ints("issueIdList");
        if (ids.isEmpty()) {
            throw ApiError.bad("请选择楼盘");
        }
        List<JsonObject> floors = new ArrayList<>();
        for (int issueId : ids) {
            floors.add(st.requireFloor(issueId));
        }
        int n = 0;
        for (JsonObject f : floors) {
            if (st.binding(J.i(a, "userId"), J.i(f, "issueId")) == null) {
                doBind(a, f);
                n++;
            }
        }
        return J.obj("flag", 1, "msg", "绑定成功" + n + "个楼盘，等待审核", "issueId", ids.get(0));
    }

    private Object unbind(Req r) {
        JsonObject a = adviserOf(r);
        JsonObject b = st.binding(J.i(a, "userId"), r.needInt("issueId"));
        if (b == null) {
            throw ApiError.refused("您未绑定该楼盘");
        }
        st.remove("bindings", b);
        return flag(1, "解绑成功");
    }

    /** FloorDetail. */
    private Object detail(Req r) {
        JsonObject f = st.requireFloor(r.needInt("issueId"));
        return J.obj("issueDescription", J.s(f, "issueDescription"), "openQuotationDate", J.s(f, "openQuotationDate"),
                "priceInfo", J.s(f, "priceInfo"), "address", J.s(f, "address"), "shellOutDate", J.s(f, "shellOutDate"),
                "virescenceRate", J.s(f, "virescenceRate"), "photo", J.s(f, "photo"), "cubageRate", J.s(f, "cubageRate"),
                "frameArea", J.s(f, "frameArea"), "fitment", J.s(f, "fitment"), "isShopOffice", J.i(f, "isShopOffice"),
                "areaRangeInfo", J.s(f, "areaRangeInfo"), "area", J.s(f, "area"));
    }

    // ---- comments ----

    private static double average(JsonArray scores) {
        double sum = 0;
        int n = 0;
        for (JsonObject s : J.objs(scores)) {
            sum += J.d(s, "score");
            n++;
        }
        return n == 0 ? 0 : sum / n;
    }

    /**
     * A comment on a floor (one per adviser and floor: flag 2 otherwise) with scores and pictures
     * pic1..picN, or, with commentId, a reply to a comment.
     */
    private Object addComment(Req r) {
        JsonObject a = adviserOf(r);
        int id = J.i(a, "userId");
        String content = r.needStr("content");
        if (content.length() > 500) {
            return flag(2, "评论内容不能超过500字");
        }
        String userName = r.has("userName") ? r.str("userName") : J.s(a, "trueName");
        if (r.i("commentId", 0) != 0) {
            JsonObject c = st.find("comments", "commentId", r.i("commentId", 0));
            if (c == null) {
                throw ApiError.bad("评论不存在");
            }
            J.a(c, "children").add(J.obj("username", userName, "replyUsername", r.str("replyUsername"),
                    "content", content, "adviserId", id, "addAt", st.now()));
            return flag(1, "回复成功");
        }
        JsonObject f = st.requireFloor(r.needInt("issueId"));
        for (JsonObject c : st.all("comments")) {
            if (J.i(c, "issueId") == J.i(f, "issueId") && J.i(c, "adviserId") == id) {
                return flag(2, "您已点评过该楼盘，每个楼盘只能点评一次");
            }
        }
        JsonArray scores = new JsonArray();
        if (r.has("score")) {
            try {
                JsonElement e = JsonParser.parseString(r.str("score"));
                if (e.isJsonArray()) {
                    for (JsonObject s : J.objs(e.getAsJsonArray())) {
                        double v = J.d(s, "score");
                        if (v < 0 || v > 5) {
                            throw ApiError.bad("评分须在0到5之间");
                        }
                        scores.add(J.obj("scoreId", J.i(s, "scoreId"), "scoreName", J.s(s, "scoreName"), "score", v));
                    }
                }
            } catch (RuntimeException e) {
                if (e instanceof ApiError) {
                    throw e;
                }
                throw ApiError.bad("评分格式不正确");
            }
        }
        List<String> pics = new ArrayList<>();
        for (int i = 1; r.has("pic" + i); i++) {
            pics.add(r.str("pic" + i));
        }
        boolean anonymous = "1".equals(r.str("anonymous")) || "true".equalsIgnoreCase(r.str("anonymous"));
        st.add("comments", J.obj("commentId", st.nextId("comments", "commentId"), "issueId", J.i(f, "issueId"),
                "adviserId", id, "username", anonymous ? "匿名顾问" : userName, "truename", J.s(a, "trueName"),
                "myface", anonymous ? "" : J.s(a, "headPic"), "companyNameShort", J.s(a, "companyName"),
                "tel", J.s(a, "mobile"), "extPhone", J.s(a, "extPhone"), "content", content, "scores", scores,
                "picList", pics, "anonymous", anonymous ? 1 : 0, "recommend", 0, "likes", new JsonArray(),
                "children", new JsonArray(), "isShopOffice", r.i("isShopOffice", 0), "addAt", st.now()));
        return flag(1, "点评成功");
    }

    /**
     * CommentListResult of a floor, newest first, 10 a page; isCommended = liked by the adviser; star
     * is the average score in percent (the app shows star / 20 stars).
     */
    private Object commentList(Req r) {
        int adviserId = r.i("adviserId", 0);
        int issueId = r.needInt("issueId");
        st.requireFloor(issueId);
        List<JsonObject> list = new ArrayList<>();
        double total = 0;
        int scored = 0;
        for (JsonObject c : st.all("comments")) {
            if (J.i(c, "issueId") == issueId) {
                list.add(c);
                if (J.a(c, "scores").size() > 0) {
                    total += average(J.a(c, "scores"));
                    scored++;
                }
            }
        }
        Store.newestFirst(list, "addAt");
        Store.Page<JsonObject> page = Store.page(list, r.i("page", 1), 10);
        JsonArray out = new JsonArray();
        for (JsonObject c : page.items) {
            JsonArray children = new JsonArray();
            for (JsonObject ch : J.objs(J.a(c, "children"))) {
                children.add(J.obj("username", J.s(ch, "username"), "replyUsername", J.s(ch, "replyUsername"),
                        "content", J.s(ch, "content")));
            }
            List<Integer> likes = J.ints(J.a(c, "likes"));
            out.add(J.obj("commentId", J.i(c, "commentId"), "issueId", issueId, "userId", J.i(c, "adviserId"),
                    "userType", 9, "username", J.s(c, "username"), "truename", J.s(c, "truename"),
                    "myface", J.s(c, "myface"), "companyNameShort", J.s(c, "companyNameShort"),
                    "companyId", 0, "tel", J.s(c, "tel"), "extPhone", J.s(c, "extPhone"),
                    "content", J.s(c, "content"), "star", Store.num(average(J.a(c, "scores")) * 20),
                    "recommend", J.i(c, "recommend"), "supportCount", likes.size(),
                    "isCommended", likes.contains(adviserId) ? 1 : 0, "picList", J.a(c, "picList").deepCopy(),
                    "commentChildList", children, "houseModelId", 0, "modelTitle", "",
                    "addTime", Store.fmtMinute(J.l(c, "addAt"))));
        }
        double totalScore = scored == 0 ? 0 : Math.round(total / scored * 10) / 10.0;
        return J.obj("page", page.info, "totalScore", totalScore, "commentCount", list.size(), "commentList", out);
    }

    private JsonObject comment(Req r) {
        JsonObject c = st.find("comments", "commentId", r.needInt("commentId"));
        if (c == null) {
            throw ApiError.bad("评论不存在");
        }
        return c;
    }

    private Object thumbsUp(Req r) {
        int id = J.i(adviserOf(r), "userId");
        JsonObject c = comment(r);
        JsonArray likes = J.a(c, "likes");
        if (J.ints(likes).contains(id)) {
            return flag(0, "您已点过赞");
        }
        likes.add(id);
        return flag(1, "点赞成功");
    }

    private Object cancelThumbsUp(Req r) {
        int id = J.i(adviserOf(r), "userId");
        JsonObject c = comment(r);
        JsonArray likes = J.a(c, "likes");
        JsonArray kept = new JsonArray();
        boolean had = false;
        for (int v : J.ints(likes)) {
            if (v == id) {
                had = true;
            } else {
                kept.add(v);
            }
        }
        c.add("likes", kept);
        return had ? flag(1, "已取消点赞") : flag(0, "您还没有点赞");
    }

    /** CodeUrlBean: the image of the floor's mini-program code for this adviser. */
    private Object codeUrl(Req r) {
        JsonObject a = adviserOf(r);
        JsonObject f = st.requireFloor(r.needInt("issueId"));
        return J.obj("codeUrl", st.baseUrl() + "img/wxcode-" + J.i(f, "issueId") + "-" + J.i(a, "userId") + ".png");
    }
}
