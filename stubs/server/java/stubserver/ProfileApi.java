/*
 * Backend stand-in (stubs/server): stands in for the app's server, which can't be had.
 * ProfileApi: the adviser's profile and settings: detail, save, 房豆 account, deploy settings,
 * familiar areas, feedback, and the WeChat official-account binding (Retrofit paths).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/** adviser/user/*, adviser/deploy/getDeploy.do, adviser/customer/getCityAreas.do, system/feedback, adviser/wechat/*. */
final class ProfileApi extends Domain {

    ProfileApi(Store st) {
        super(st);
    }

    @Override
    void register(StubServer s) {
        s.route("adviser/user/adviserDetail.do", this::adviserDetail);
        s.route("adviser/user/adviserDetailSave.do", this::adviserDetailSave);
        s.route("adviser/user/myMoneyInfo.do", this::myMoneyInfo);
        s.route("adviser/deploy/getDeploy.do", this::getDeploy);
        s.route("adviser/customer/getCityAreas.do", this::cityAreas);
        s.route("system/feedback/submit.do", this::feedback);
        s.route("adviser/wechat/getQrCodeUrl.do", this::qrCodeUrl);
        s.route("adviser/wechat/getWxUserInfo.do", this::wxUserInfo);
        s.route("adviser/wechat/unbind.do", this::unbindWeChat);
    }

    /** AdviserDetail of an adviser account. */
    JsonObject detail(JsonObject a) {
        int cityId = J.i(a, "cityId");
        int left = st.leftDay(a);
        return J.obj(
                "userId", J.i(a, "userId"),
                "adviserId", J.i(a, "userId"),
                "userType", J.i(a, "userType"),
                "adviserType", J.i(a, "adviserType"),
                "state", st.state(a),
                "leftDay", left,
                "priceName", left > 0 ? st.setting(cityId, "memberPackage") : "",
                "money", st.money(a),
                "mobile", J.s(a, "mobile"),
                "trueName", J.s(a, "trueName"),
                "headPic", J.s(a, "headPic"),
                "headPicUpload", J.s(a, "headPicUpload"),
                "headPicValidate", J.i(a, "headPicValidate"),
                "companyCard", J.s(a, "companyCard"),
                "companyCardUpload", J.s(a, "companyCardUpload"),
                "companyCardValidate", J.i(a, "companyCardValidate"),
                "idCard", J.s(a, "idCard"),
                "idCardUpload", J.s(a, "idCardUpload"),
                "idCardValidate", J.i(a, "idCardValidate"),
                "introduction", J.s(a, "introduction"),
                "workYears", J.i(a, "workYears"),
                "workAreaids", J.s(a, "workAreaids"),
                "workAreaidsStr", J.s(a, "workAreaidsStr"),
                "cityId", cityId,
                "city", cityId,
                "cityName", st.cityName(cityId),
                "provinceName", J.s(a, "provinceName"),
                "site", String.valueOf(cityId),
                "companyName", J.s(a, "companyName"),
                "extPhone", J.s(a, "extPhone"),
                "shortDomain", J.s(a, "shortDomain"),
                "appUrl", st.baseUrl() + "h5/app.html",
                "attentionFlag", J.i(a, "attentionFlag"),
                "attentionTitle", J.s(a, "attentionTitle"),
                "attentionContent", J.s(a, "attentionContent"),
                "permissionMsg", st.permissionMsg(a),
                "dynamicFlag", J.i(a, "dynamicFlag"),
                "tips", J.s(a, "tips"),
                "mobileVerify", J.i(a, "mobileVerify"),
                "flag", 1,
                "usersTypeCount", 1,
                "updateCount", J.i(a, "updateCount"),
                "curUpdateCount", J.i(a, "curUpdateCount"));
    }

    private Object adviserDetail(Req r) {
        return detail(adviserOf(r));
    }

    /**
     * Saves the given profile fields. A picture with its "…Change" flag 1 replaces the uploaded one
     * and goes back to review (validate 0). At most three familiar areas.
     */
    private Object adviserDetailSave(Req r) {
        JsonObject a = adviserOf(r);
        if (r.has("trueName")) {
            a.addProperty("trueName", r.str("trueName"));
        }
        if (r.has("companyName")) {
            a.addProperty("companyName", r.str("companyName"));
        }
        if (r.params().containsKey("introduction")) {
            String intro = r.str("introduction");
            if (intro.length() > 500) {
                throw ApiError.bad("个人介绍不能超过500字");
            }
            a.addProperty("introduction", intro);
        }
        if (r.has("workYears")) {
            a.addProperty("workYears", r.i("workYears"));
        }
        if (r.params().containsKey("workAreaids")) {
            List<Integer> ids = r.ints("workAreaids");
            if (ids.size() > 3) {
                throw ApiError.bad("熟悉区域最多选择3个");
            }
            List<String> names = new ArrayList<>();
            for (int id : ids) {
                JsonObject area = st.find("areas", "areaId", id);
                if (area == null || J.i(area, "cityId") != J.i(a, "cityId")) {
                    throw ApiError.bad("区域不存在：" + id);
                }
                names.add(J.s(area, "areaName"));
            }
            StringBuilder idStr = new StringBuilder();
            for (int id : ids) {
                idStr.append(idStr.length() == 0 ? "" : ",").append(id);
            }
            a.addProperty("workAreaids", idStr.toString());
            a.addProperty("workAreaidsStr", String.join(",", names));
        }
        String[][] pictures = {{"headPic", "headPicChange"}, {"companyCard", "companyCardChange"},
                {"idCard", "idCardChange"}};
        for (String[] p : pictures) {
            if (r.i(p[1], 0) == 1) {
                String url = r.str(p[0] + "Upload");
                if (url.isEmpty()) {
                    throw ApiError.bad("请先上传图片");
                }
                a.addProperty(p[0] + "Upload", url);
                a.addProperty(p[0] + "Validate", 0);
            }
        }
        a.addProperty("updatedAt", st.now());
        return detail(a);
    }

    /** The balance, the total granted, and the log page by page (10 rows, newest first). */
    private Object myMoneyInfo(Req r) {
        JsonObject a = adviserOf(r);
        int id = J.i(a, "userId");
        List<JsonObject> log = new ArrayList<>();
        int total = 0;
        for (JsonObject m : st.all("moneyLog")) {
            if (J.i(m, "adviserId") == id) {
                log.add(m);
                if (J.i(m, "money") > 0) {
                    total += J.i(m, "money");
                }
            }
        }
        Store.newestFirst(log, "addAt");
        Store.Page<JsonObject> page = Store.page(log, r.i("page", 1), 10);
        JsonArray list = new JsonArray();
        for (JsonObject m : page.items) {
            list.add(J.obj("description", J.s(m, "description"), "money", J.i(m, "money"),
                    "addTime", Store.fmt(J.l(m, "addAt"))));
        }
        return J.obj("money", st.money(a), "totalMoney", total, "moneyList", list, "page", page.info);
    }

    /** DeployInfo: the city's settings and the adviser's WeChat follow state. */
    private Object getDeploy(Req r) {
        JsonObject a = r.i("adviserId", 0) == 0 ? null : st.adviser(r.i("adviserId", 0));
        int cityId = cityOf(r, a);
        boolean followed = a != null && J.has(a, "wxOpenId");
        return J.obj(
                "robCustomer", st.settingInt(cityId, "robCustomer", 0),
                "weiXinFollow", followed ? 1 : 0,
                "openId", followed ? J.s(a, "wxOpenId") : "",
                "houseScoreList", st.setting(cityId, "houseScoreList"),
                "houseBusinessScoreList", st.setting(cityId, "houseBusinessScoreList"),
                "houseModelScoreList", st.setting(cityId, "houseModelScoreList"),
                "adviserAppClause", st.setting(cityId, "adviserAppClause"),
                "adviserManagePhone", st.setting(cityId, "adviserManagePhone"),
                "adviserCemSecond", st.settingInt(cityId, "adviserCemSecond", 0));
    }

    /** AreaBean list of the city. */
    private Object cityAreas(Req r) {
        int cityId = r.needInt("cityId");
        JsonArray out = new JsonArray();
        for (JsonObject area : st.all("areas")) {
            if (J.i(area, "cityId") == cityId) {
                out.add(J.obj("areaId", J.s(area, "areaId"), "areaName", J.s(area, "areaName")));
            }
        }
        return out;
    }

    private Object feedback(Req r) {
        String text = r.needStr("feedback");
        if (text.length() > 500) {
            throw ApiError.bad("反馈内容不能超过500字");
        }
        int id = st.nextId("feedback", "feedbackId");
        st.add("feedback", J.obj("feedbackId", id, "userId", r.i("userId", 0), "siteId", r.i("siteId", 0),
                "appId", r.i("appId", 0), "version", r.str("version"), "feedback", text,
                "contact", r.str("contact"), "source", r.i("source", 0), "addAt", st.now()));
        return "提交成功";
    }

    // ---- WeChat official account (Retrofit: bodies outside the envelope) ----

    private JsonObject adviserByOpenId(String openId) {
        if (openId == null || openId.isEmpty()) {
            return null;
        }
        for (JsonObject u : st.all("users")) {
            if (openId.equals(J.s(u, "wxOpenId"))) {
                return u;
            }
        }
        return null;
    }

    /** Plain text: the URL of the adviser's QR code image. */
    private Object qrCodeUrl(Req r) {
        JsonObject a = adviserOf(r);
        return Raw.text(st.baseUrl() + "img/wxqr-" + J.i(a, "userId") + ".png");
    }

    /** WxUserInfo {nickname} of the follower bound under openId (HTTP 404 when none). */
    private Object wxUserInfo(Req r) {
        JsonObject a = adviserByOpenId(r.str("openId"));
        if (a == null) {
            return Raw.json(404, J.obj("message", "未找到该微信用户"));
        }
        return Raw.json(J.obj("nickname", J.s(a, "wxNickname"), "openId", J.s(a, "wxOpenId")));
    }

    /** BaseResp with code 0 when unbound (the caller's convention), 1 when nothing was bound. */
    private Object unbindWeChat(Req r) {
        JsonObject a = adviserByOpenId(r.str("openId"));
        if (a == null) {
            return Raw.json(JsonParser.parseString(StubServer.envelope(1, false, "当前未绑定微信公众号", null)));
        }
        a.remove("wxOpenId");
        a.remove("wxNickname");
        return Raw.json(JsonParser.parseString(StubServer.envelope(0, true, "解绑成功", null)));
    }
}
