/*
 * Backend stand-in (stubs/server): stands in for the app's server, which can't be had.
 * DynamicApi: floor dynamics (楼盘动态): the adviser's posts (reviewed) and the developers' posts
 * of the adviser's floors, publish/re-edit, delete; and the video credentials.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/** adviser/customer/getFloorsDynamics.do, saveDynamic.do, deleteFloorDynamic.do, video/*. */
final class DynamicApi extends Domain {

    DynamicApi(Store st) {
        super(st);
    }

    @Override
    void register(StubServer s) {
        s.route("adviser/customer/getFloorsDynamics.do", this::list);
        s.route("adviser/customer/saveDynamic.do", this::save);
        s.route("adviser/customer/deleteFloorDynamic.do", this::delete);
        s.route("video/getVideoToken.do", this::videoToken);
        s.route("video/getPlayAuthority.do", this::videoToken);
    }

    /** Own posts and the company posts (adviserId 0) of the adviser's approved floors, newest first. */
    private Object list(Req r) {
        JsonObject a = adviserOf(r);
        int id = J.i(a, "userId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : st.all("dynamics")) {
            int owner = J.i(d, "adviserId");
            if (owner == id || (owner == 0 && st.bindingState(id, J.i(d, "issueId")) == 1)) {
                list.add(d);
            }
        }
        Store.newestFirst(list, "addAt");
        Store.Page<JsonObject> page = Store.page(list, r.i("page", 1), 10);
        JsonArray out = new JsonArray();
        for (JsonObject d : page.items) {
            int owner = J.i(d, "adviserId");
            JsonObject u = owner == 0 ? null : st.user(owner);
            out.add(J.obj("dynamicId", J.i(d, "dynamicId"), "adviserId", owner, "issueId", J.i(d, "issueId"),
                    "floor", st.floorName(J.i(d, "issueId")), "trueName", u == null ? "" : J.s(u, "trueName"),
                    "headPic", u == null ? "" : J.s(u, "headPic"), "type", J.i(d, "type"),
                    "dynamicContent", J.s(d, "dynamicContent"), "dynamicDescription", J.s(d, "dynamicDescription"),
                    "picList", J.a(d, "picList").deepCopy(), "videoId", J.s(d, "videoId"),
                    "videoPic", J.s(d, "videoPic"), "checkFlag", J.i(d, "checkFlag"),
                    "checkMsg", J.s(d, "checkMsg"), "addTime", Store.fmtMinute(J.l(d, "addAt"))));
        }
        return J.obj("page", page.info, "floorDynamicList", out);
    }

    /**
     * Publishes (or, with dynamicId, re-edits a rejected) post on an approved floor: pictures
     * dynamicPic0..n (at most 9), a video (videoId, videoPic) or text only; it goes to review.
     * Refusals the screen shows in a dialog answer flag 2.
     */
    private Object save(Req r) {
        JsonObject a = adviserOf(r);
        int id = J.i(a, "userId");
        if (J.i(a, "dynamicFlag") != 1) {
            return flag(2, "您暂无发布楼盘动态的权限");
        }
        int issueId = r.needInt("issueId");
        st.requireFloor(issueId);
        if (st.bindingState(id, issueId) != 1) {
            return flag(2, "请先绑定该楼盘并等待审核通过后再发布动态");
        }
        String content = r.str("dynamicContent");
        if (content.isEmpty()) {
            return flag(2, "请输入动态内容");
        }
        if (content.length() > 1000) {
            return flag(2, "动态内容不能超过1000字");
        }
        List<String> pics = new ArrayList<>();
        for (int i = 0; r.has("dynamicPic" + i); i++) {
            pics.add(r.str("dynamicPic" + i));
        }
        if (pics.size() > 9) {
            return flag(2, "最多上传9张图片");
        }
        boolean video = r.has("videoId");
        JsonObject d;
        if (r.i("dynamicId", 0) != 0) {
            d = st.find("dynamics", "dynamicId", r.i("dynamicId", 0));
            if (d == null || J.i(d, "adviserId") != id) {
                throw ApiError.bad("动态不存在");
            }
            if (J.i(d, "checkFlag") != 2) {
                return flag(2, "只能修改审核未通过的动态");
            }
        } else {
            d = J.obj("dynamicId", st.nextId("dynamics", "dynamicId"), "adviserId", id, "cityId", J.i(a, "cityId"));
            st.add("dynamics", d);
        }
        d.addProperty("issueId", issueId);
        d.addProperty("dynamicContent", content);
        d.addProperty("type", video ? 2 : pics.isEmpty() ? 3 : 1);
        d.add("picList", J.arr(pics));
        d.addProperty("videoId", video ? r.str("videoId") : "");
        d.addProperty("videoPic", video ? r.str("videoPic") : "");
        d.addProperty("checkFlag", 0);
        d.addProperty("checkMsg", "");
        d.addProperty("addAt", st.now());
        return flag(1, "发布成功，请等待审核");
    }

    private Object delete(Req r) {
        JsonObject a = adviserOf(r);
        JsonObject d = st.find("dynamics", "dynamicId", r.needInt("dynamicId"));
        if (d == null || J.i(d, "adviserId") != J.i(a, "userId")) {
            throw ApiError.bad("动态不存在");
        }
        st.remove("dynamics", d);
        return flag(1, "删除成功");
    }

    /** VideoAccessData: temporary credentials for the video service, valid one hour. */
    private Object videoToken(Req r) {
        java.text.SimpleDateFormat iso = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The accessKeyId, secret and token are random hex from st.hex, not credentials issued by
        // the video service as in the app's server, so they only satisfy the app's parsing.
        JsonObject cred = J.obj("accessKeyId", "STS." + st.hex(20), "accessKeySecret", st.hex(32),
                "securityToken", st.hex(64), "expiration", iso.format(new java.util.Date(st.now() + Store.HOUR)),
                "cityId", r.i("cityId", 0), "issuedAt", st.now());
        st.add("videoCredentials", cred.deepCopy());
        cred.remove("issuedAt");
        cred.remove("cityId");
        return cred;
    }
}
