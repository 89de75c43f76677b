/*
 * Backend stand-in (stubs/server): stands in for the app's server, which can't be had.
 * HouseApi: houses for sale (房源) of an adviser's approved floors: buildings, units, models,
 * publishing and editing, the listing tabs and bulk operations, and the lists the chat cards use.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * adviser/house/*. A listing ("houses") covers houses of one column (building, unit = position on
 * the storey) of a floor: layers [{layerNumber (house number, e.g. 1201), layerNum (storey), price,
 * totalPrice}]. checkage 1 on sale (已推), 0 taken down (待推), -1 in the bin; tag 1 problem house.
 */
final class HouseApi extends Domain {

    HouseApi(Store st) {
        super(st);
    }

    @Override
    void register(StubServer s) {
        s.route("adviser/house/floorChange.do", this::floorChange);
        s.route("adviser/house/buildingChange.do", this::buildingChange);
        s.route("adviser/house/unitChange.do", this::unitChange);
        s.route("adviser/house/houseDetail.do", this::houseDetail);
        s.route("adviser/house/houseDetailSave.do", this::save);
        s.route("adviser/house/houseList.do", this::houseList);
        s.route("adviser/house/houseRefresh.do", this::refresh);
        s.route("adviser/house/houseCheckageDown.do", this::takeDown);
        s.route("adviser/house/houseCheckageUp.do", this::putUp);
        s.route("adviser/house/houseDelete.do", this::delete);
        s.route("adviser/house/houseRecover.do", this::recover);
        s.route("adviser/house/getAdviserFloorList.do", this::chatFloors);
        s.route("adviser/house/getAdviserHouseModelList.do", this::chatModels);
        s.route("adviser/house/getAdviserHouseResourcesList.do", this::chatHouses);
    }

    /** The building of the id and its floor: {floor, building}, or an error. */
    private JsonObject[] building(int buildingId) {
        for (JsonObject f : st.all("floors")) {
            for (JsonObject b : J.objs(J.a(f, "buildings"))) {
                if (J.i(b, "buildingId") == buildingId) {
                    return new JsonObject[]{f, b};
                }
            }
        }
        throw ApiError.bad("楼栋不存在");
    }

    private JsonObject model(JsonObject floor, int modelId) {
        for (JsonObject m : J.objs(J.a(floor, "models"))) {
            if (J.i(m, "modelId") == modelId) {
                return m;
            }
        }
        return null;
    }

    private JsonObject modeView(JsonObject m) {
        return J.obj("modelId", J.i(m, "modelId"), "houseNo", J.s(m, "houseNo"), "houseFrame", J.s(m, "houseFrame"),
                "houseArea", J.d(m, "houseArea"), "houseUse", J.s(m, "houseUse"),
                "buildingType", J.s(m, "buildingType"), "modelPic", J.s(m, "modelPic"));
    }

    /** FloorChange: buildings and models of a floor. */
    private Object floorChange(Req r) {
        JsonObject f = st.requireFloor(r.needInt("issueId"));
        JsonArray buildings = new JsonArray();
        for (JsonObject b : J.objs(J.a(f, "buildings"))) {
            buildings.add(J.obj("buildingId", J.i(b, "buildingId"), "buildingNo", J.s(b, "buildingNo"),
                    "layerCount", J.i(b, "layerCount"), "layerHouseCount", J.i(b, "layerHouseCount")));
        }
        JsonArray models = new JsonArray();
        for (JsonObject m : J.objs(J.a(f, "models"))) {
            models.add(modeView(m));
        }
        return J.obj("buildingList", buildings, "modelList", models);
    }

    /** Unit: storeys (upLayer) and houses per storey of a building. */
    private Object buildingChange(Req r) {
        JsonObject b = building(r.needInt("buildingId"))[1];
        return J.obj("upLayer", J.i(b, "layerCount"), "layerHouseCount", J.i(b, "layerHouseCount"));
    }

    /** The adviser's listing of the column (not in the bin), or null. */
    private JsonObject listingOf(int adviserId, int issueId, int buildingId, int unitId) {
        for (JsonObject h : st.all("houses")) {
            if (J.i(h, "adviserId") == adviserId && J.i(h, "issueId") == issueId && J.i(h, "buildingId") == buildingId
                    && J.i(h, "unitId") == unitId && J.i(h, "checkage") != -1) {
                return h;
            }
        }
        return null;
    }

    private JsonArray layers(JsonObject h) {
        JsonArray out = new JsonArray();
        for (JsonObject l : J.objs(J.a(h, "layers"))) {
            out.add(J.obj("layerNumber", J.i(l, "layerNumber"), "layerNum", J.i(l, "layerNum"),
                    "price", J.d(l, "price"), "totalPrice", J.d(l, "totalPrice")));
        }
        return out;
    }

    /** UnitChange: the adviser's listing of the column (houseId 0 and no layers when none). */
    private Object unitChange(Req r) {
        JsonObject a = adviserOf(r);
        int issueId = r.needInt("issueId");
        int buildingId = r.needInt("buildingId");
        int unitId = r.needInt("unitId");
        JsonObject[] fb = building(buildingId);
        if (J.i(fb[0], "issueId") != issueId) {
            throw ApiError.bad("楼栋不属于该楼盘");
        }
        if (unitId < 1 || unitId > J.i(fb[1], "layerHouseCount")) {
            throw ApiError.bad("户号不存在");
        }
        JsonObject h = listingOf(J.i(a, "userId"), issueId, buildingId, unitId);
        if (h == null) {
            return J.obj("houseId", 0, "title", "", "modelId", 0, "priceType", 2, "singlePrice", 0,
                    "price", 0, "totalPrice", 0, "layersList", new JsonArray());
        }
        return J.obj("houseId", J.i(h, "houseId"), "title", J.s(h, "title"), "modelId", J.i(h, "modelId"),
                "priceType", J.i(h, "priceType"), "singlePrice", J.i(h, "singlePrice"), "price", J.d(h, "price"),
                "totalPrice", J.d(h, "totalPrice"), "layersList", layers(h));
    }

    /** The adviser's approved floors as HouseDetail.floorList [{floor, issueId}]. */
    private JsonArray approvedFloors(int adviserId) {
        JsonArray out = new JsonArray();
        for (JsonObject b : st.all("bindings")) {
            if (J.i(b, "adviserId") == adviserId && J.i(b, "state") == 1) {
                int issueId = J.i(b, "issueId");
                out.add(J.obj("floor", st.floorName(issueId), "issueId", issueId, "issueid", issueId));
            }
        }
        return out;
    }

    private JsonObject owned(int houseId, JsonObject a) {
        JsonObject h = st.find("houses", "houseId", houseId);
        if (h == null || J.i(h, "adviserId") != J.i(a, "userId")) {
            throw ApiError.bad("房源不存在");
        }
        return h;
    }

    /** HouseDetail of a listing (houseId 0: only the floors the adviser may list houses of). */
    private Object houseDetail(Req r) {
        JsonObject a = adviserOf(r);
        int houseId = r.i("houseId", 0);
        JsonArray floors = approvedFloors(J.i(a, "userId"));
        if (houseId == 0) {
            return J.obj("houseId", 0, "floorList", floors, "layersList", new JsonArray(), "adviserId", J.i(a, "userId"));
        }
        JsonObject h = owned(houseId, a);
        JsonObject[] fb = building(J.i(h, "buildingId"));
        JsonObject m = model(fb[0], J.i(h, "modelId"));
        return J.obj("houseId", houseId, "adviserId", J.i(a, "userId"), "issueId", J.i(h, "issueId"),
                "floor", J.s(fb[0], "floor"), "buildingId", J.i(h, "buildingId"), "buildingNo", J.s(fb[1], "buildingNo"),
                "upLayer", J.i(fb[1], "layerCount"), "unitId", J.i(h, "unitId"), "unit", "第" + J.i(h, "unitId") + "户",
                "modelId", J.i(h, "modelId"),
                "modelName", m == null ? "" : J.s(m, "houseNo") + "-" + J.s(m, "houseFrame"),
                "houseArea", J.d(h, "houseArea"), "priceType", J.i(h, "priceType"),
                "singlePrice", J.i(h, "singlePrice"), "price", J.d(h, "price"), "totalPrice", J.d(h, "totalPrice"),
                "title", J.s(h, "title"), "houseMsg", J.s(h, "description"),
                "problemHouseMsg", J.i(h, "tag") == 1 ? J.s(h, "problemHouseMsg") : "",
                "layersList", layers(h), "floorList", floors);
    }

    /**
     * Publishes (houseId 0) or edits a listing. The floor must be bound and approved, the adviser a
     * member; layerData "1201:12000.0:144.0,1301:…" gives each house's unit and total price
     * (singlePrice 0: all houses at price/totalPrice).
     */
    private Object save(Req r) {
        JsonObject a = adviserOf(r);
        int id = J.i(a, "userId");
        st.requireMember(a);
        int issueId = r.needInt("issueId");
        JsonObject f = st.requireFloor(issueId);
        if (st.bindingState(id, issueId) != 1) {
            throw ApiError.refused("该楼盘未绑定或绑定未通过审核");
        }
        int buildingId = r.needInt("buildingId");
        JsonObject[] fb = building(buildingId);
        if (J.i(fb[0], "issueId") != issueId) {
            throw ApiError.bad("楼栋不属于该楼盘");
        }
        int unitId = r.needInt("unitId");
        if (unitId < 1 || unitId > J.i(fb[1], "layerHouseCount")) {
            throw ApiError.bad("户号不存在");
        }
        int modelId = r.needInt("modelId");
        if (model(f, modelId) == null) {
            throw ApiError.bad("户型不存在");
        }
        double area = r.d("houseArea", 0);
        if (area <= 0) {
            throw ApiError.bad("请输入房源面积");
        }
        int singlePrice = r.i("singlePrice", 0);
        double price = r.d("price", 0);
        double total = r.d("totalPrice", 0);
        JsonArray layers = new JsonArray();
        int storeys = J.i(fb[1], "layerCount");
        for (String item : r.str("layerData").split(",")) {
            String t = item.trim();
            if (t.isEmpty()) {
                continue;
            }
            String[] p = t.split(":");
            int number;
            try {
                number = (int) Double.parseDouble(p[0]);
            } catch (NumberFormatException e) {
                throw ApiError.bad("房号格式不正确：" + t);
            }
            int storey = number / 100;
            if (storey < 1 || storey > storeys || number % 100 != unitId) {
                throw ApiError.bad("房号不存在：" + number);
            }
            double lp = singlePrice == 0 ? price : p.length > 1 ? parse(p[1]) : 0;
            double lt = singlePrice == 0 ? total : p.length > 2 ? parse(p[2]) : 0;
            if (lt <= 0 && lp > 0) {
                lt = Math.round(lp * area / 100) / 100.0;
            }
            layers.add(J.obj("layerNumber", number, "layerNum", storey, "price", lp, "totalPrice", lt));
        }
        if (layers.size() == 0) {
            throw ApiError.bad("请选择可售房源");
        }
        if (price <= 0 && total <= 0 && singlePrice == 0) {
            throw ApiError.bad("请输入价格");
        }
        int houseId = r.i("houseId", 0);
        JsonObject h;
        if (houseId != 0) {
            h = owned(houseId, a);
        } else {
            h = listingOf(id, issueId, buildingId, unitId);
            if (h == null) {
                h = J.obj("houseId", st.nextId("houses", "houseId"), "adviserId", id, "cityId", J.i(f, "cityId"),
                        "checkage", 1, "tag", 0, "addAt", st.now());
                st.add("houses", h);
            }
        }
        h.addProperty("issueId", issueId);
        h.addProperty("buildingId", buildingId);
        h.addProperty("unitId", unitId);
        h.addProperty("modelId", modelId);
        h.addProperty("houseArea", area);
        h.addProperty("priceType", r.i("priceType", 2));
        h.addProperty("singlePrice", singlePrice);
        h.addProperty("price", price);
        h.addProperty("totalPrice", total);
        h.addProperty("title", r.str("title"));
        h.add("layers", layers);
        h.addProperty("refreshAt", st.now());
        if (J.i(h, "tag") == 1) {
            h.addProperty("tag", 0);
            h.remove("problemHouseMsg");
        }
        return "发布成功";
    }

    private static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** HouseData of a listing. */
    private JsonObject houseView(JsonObject h) {
        JsonObject[] fb = building(J.i(h, "buildingId"));
        JsonObject m = model(fb[0], J.i(h, "modelId"));
        double area = J.d(h, "houseArea");
        double price = J.d(h, "price");
        double total = J.d(h, "totalPrice");
        if (price <= 0 || total <= 0) {
            for (JsonObject l : J.objs(J.a(h, "layers"))) {
                if (price <= 0) {
                    price = J.d(l, "price");
                }
                if (total <= 0) {
                    total = J.d(l, "totalPrice");
                }
            }
        }
        JsonObject share = J.obj("picUrl", m == null ? J.s(fb[0], "photo") : J.s(m, "modelPic"),
                "title", J.s(h, "title"), "miniProgramTitle", J.s(h, "title"),
                "content", J.s(fb[0], "floor") + " " + J.s(fb[1], "buildingNo"),
                "url", st.baseUrl() + "h5/floor/" + J.i(h, "issueId") + ".html?adviserId=" + J.i(h, "adviserId"),
                "codeUrl", "", "wxPath", "");
        return J.obj("houseId", J.i(h, "houseId"), "issueId", J.i(h, "issueId"), "floor", J.s(fb[0], "floor"),
                "buildingId", J.i(h, "buildingId"), "buildingNo", J.s(fb[1], "buildingNo"), "unitId", J.i(h, "unitId"),
                "houseFrame", m == null ? "" : J.s(m, "houseFrame"), "houseArea", area,
                "houseAreaStr", Store.num(area) + "㎡", "price", (int) price, "price1", (int) price,
                "priceStr", Store.num(price) + "元/㎡", "totalPrice", (int) Math.round(total),
                "totalPrice1", (int) Math.round(total), "totalPriceStr", Store.num(total) + "万",
                "pic", m == null ? J.s(fb[0], "photo") : J.s(m, "modelPic"), "title", J.s(h, "title"),
                "checkage", J.i(h, "checkage"), "tag", J.i(h, "tag"),
                "description", J.i(h, "tag") == 1 ? J.s(h, "problemHouseMsg") : J.s(h, "description"),
                "sellSchedule", J.a(h, "layers").size(), "share", share);
    }

    /**
     * The adviser's listings: tag 1 only problem houses (checkage -9: any), else those of the
     * checkage; issueId narrows to a floor. Newest refreshed first, pageSize a page.
     */
    private Object houseList(Req r) {
        JsonObject a = adviserOf(r);
        int tag = r.i("tag", 0);
        int checkage = r.i("checkage", 1);
        int issueId = r.i("issueId", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject h : st.all("houses")) {
            if (J.i(h, "adviserId") != J.i(a, "userId")) {
                continue;
            }
            if (tag == 1 && J.i(h, "tag") != 1) {
                continue;
            }
            if (checkage != -9 && J.i(h, "checkage") != checkage) {
                continue;
            }
            if (issueId != 0 && J.i(h, "issueId") != issueId) {
                continue;
            }
            list.add(h);
        }
        Store.newestFirst(list, r.i("order", 3) == 3 ? "refreshAt" : "addAt");
        Store.Page<JsonObject> page = Store.page(list, r.i("page", 1), r.i("pageSize", 10));
        JsonArray out = new JsonArray();
        for (JsonObject h : page.items) {
            out.add(houseView(h));
        }
        return J.obj("flag", 1, "page", page.info, "houseList", out);
    }

    private List<JsonObject> selected(Req r, JsonObject a) {
        List<Integer> ids = r.ints("houseIds");
        if (ids.isEmpty()) {
            throw ApiError.bad("请选择房源");
        }
        List<JsonObject> out = new ArrayList<>();
        for (int id : ids) {
            out.add(owned(id, a));
        }
        return out;
    }

    private Object refresh(Req r) {
        JsonObject a = adviserOf(r);
        for (JsonObject h : selected(r, a)) {
            if (J.i(h, "checkage") != 1) {
                throw ApiError.refused("只能刷新已推房源");
            }
        }
        long now = st.now();
        for (JsonObject h : selected(r, a)) {
            h.addProperty("refreshAt", now);
        }
        return flag(1, "刷新成功");
    }

    private Object takeDown(Req r) {
        JsonObject a = adviserOf(r);
        for (JsonObject h : selected(r, a)) {
            if (J.i(h, "checkage") == -1) {
                throw ApiError.refused("回收站中的房源不能下架");
            }
        }
        for (JsonObject h : selected(r, a)) {
            h.addProperty("checkage", 0);
        }
        return flag(1, "下架成功");
    }

    private Object putUp(Req r) {
        JsonObject a = adviserOf(r);
        st.requireMember(a);
        for (JsonObject h : selected(r, a)) {
            if (J.i(h, "tag") == 1) {
                throw ApiError.refused("问题房源请修改后再上架");
            }
            if (J.i(h, "checkage") == -1) {
                throw ApiError.refused("请先恢复房源再上架");
            }
            if (st.bindingState(J.i(a, "userId"), J.i(h, "issueId")) != 1) {
                throw ApiError.refused("该楼盘未绑定或绑定未通过审核");
            }
        }
        long now = st.now();
        for (JsonObject h : selected(r, a)) {
            h.addProperty("checkage", 1);
            h.addProperty("refreshAt", now);
        }
        return flag(1, "上架成功");
    }

    /** Into the bin; a listing already in the bin is removed for good. */
    private Object delete(Req r) {
        JsonObject a = adviserOf(r);
        for (JsonObject h : selected(r, a)) {
            if (J.i(h, "checkage") == -1) {
                st.remove("houses", h);
            } else {
                h.addProperty("checkage", -1);
            }
        }
        return flag(1, "删除成功");
    }

    private Object recover(Req r) {
        JsonObject a = adviserOf(r);
        for (JsonObject h : selected(r, a)) {
            if (J.i(h, "checkage") != -1) {
                throw ApiError.refused("只能恢复回收站中的房源");
            }
        }
        for (JsonObject h : selected(r, a)) {
            h.addProperty("checkage", 0);
        }
        return flag(1, "恢复成功");
    }

    // ---- chat cards: the adviser's floors, their models, the adviser's houses on sale ----

    private List<JsonObject> approved(JsonObject a, String keyword) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : st.all("bindings")) {
            if (J.i(b, "adviserId") == J.i(a, "userId") && J.i(b, "state") == 1) {
                JsonObject f = st.floor(J.i(b, "issueId"));
                if (f != null && (keyword.isEmpty() || J.s(f, "floor").contains(keyword))) {
                    out.add(f);
                }
            }
        }
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject x, JsonObject y) {
                return Integer.compare(J.i(x, "issueId"), J.i(y, "issueId"));
            }
        });
        return out;
    }

    private Object chatFloors(Req r) {
        JsonObject a = adviserOf(r);
        Store.Page<JsonObject> page = Store.page(approved(a, r.str("keyword")), r.i("page", 1), 10);
        JsonArray out = new JsonArray();
        for (JsonObject f : page.items) {
            out.add(J.obj("numberid", J.i(f, "issueId"), "floor", J.s(f, "floor"), "adress", J.s(f, "address"),
                    "photo", J.s(f, "photo"), "area", J.s(f, "area"), "price", J.s(f, "price"),
                    "priceUnit", J.s(f, "priceUnit")));
        }
        return J.obj("page", page.info, "adviserFloorList", out);
    }

    private Object chatModels(Req r) {
        JsonObject a = adviserOf(r);
        String keyword = r.str("keyword");
        List<JsonObject[]> models = new ArrayList<>();
        for (JsonObject f : approved(a, "")) {
            for (JsonObject m : J.objs(J.a(f, "models"))) {
                if (keyword.isEmpty() || J.s(f, "floor").contains(keyword) || J.s(m, "houseFrame").contains(keyword)) {
                    models.add(new JsonObject[]{f, m});
                }
            }
        }
        Store.Page<JsonObject[]> page = Store.page(models, r.i("page", 1), 10);
        JsonArray out = new JsonArray();
        int row = (J.i(page.info, "page") - 1) * 10;
        for (JsonObject[] fm : page.items) {
            out.add(J.obj("housemodelid", J.i(fm[1], "modelId"), "numberid", J.i(fm[0], "issueId"),
                    "floor", J.s(fm[0], "floor"), "photo", J.s(fm[1], "modelPic"),
                    "buildingtype", J.s(fm[1], "buildingType"), "houseframe", J.s(fm[1], "houseFrame"),
                    "housearea", Store.num(J.d(fm[1], "houseArea")), "houseuse", J.s(fm[1], "houseUse"),
                    "houseno", J.s(fm[1], "houseNo"), "rn__noconflict", ++row));
        }
        return J.obj("page", page.info, "adviserHouseModelList", out);
    }

    private Object chatHouses(Req r) {
        JsonObject a = adviserOf(r);
        String keyword = r.str("keyword");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject h : st.all("houses")) {
            if (J.i(h, "adviserId") == J.i(a, "userId") && J.i(h, "checkage") == 1
                    && (keyword.isEmpty() || J.s(h, "title").contains(keyword))) {
                list.add(h);
            }
        }
        Store.newestFirst(list, "refreshAt");
        Store.Page<JsonObject> page = Store.page(list, r.i("page", 1), 10);
        JsonArray out = new JsonArray();
        int row = (J.i(page.info, "page") - 1) * 10;
        for (JsonObject h : page.items) {
            JsonObject v = houseView(h);
            JsonArray ls = J.a(h, "layers");
            out.add(J.obj("numberid", J.i(h, "houseId"), "title", J.s(h, "title"), "floor", J.s(v, "floor"),
                    "buildingno", J.s(v, "buildingNo"), "photo", J.s(v, "pic"), "houseframe", J.s(v, "houseFrame"),
                    "housearea", Store.num(J.d(h, "houseArea")), "layertotalprice", J.s(v, "totalPriceStr"),
                    "layernumber", ls.size() == 0 ? 0 : J.i(ls.get(0).getAsJsonObject(), "layerNumber"),
                    "rn__noconflict", ++row));
        }
        return J.obj("page", page.info, "adviserHouseResourcesList", out);
    }
}
