/*
 * Backend stand-in (stubs/server): stands in for the app's server, which can't be had.
 * AccountApi: log in (password or SMS code), registration, password reset, profile completion,
 * account deletion and mobile change.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** appLogin/*, appReg/*, adviser/user/code.do, adviser/user/modifyMobile.do. */
final class AccountApi extends Domain {

    AccountApi(Store st) {
        super(st);
    }

    @Override
    void register(StubServer s) {
        s.route("appLogin/login.do", this::login);
        s.route("appLogin/getCode.do", this::getCode);
        s.route("appLogin/accountDel.do", this::accountDel);
        s.route("appReg/getMobileCode.do", this::getMobileCode);
        s.route("appReg/regAdviser.do", this::regAdviser);
        s.route("appReg/findPwd.do", this::findPwd);
        s.route("appReg/perfectAdviser.do", this::perfectAdviser);
        s.route("appReg/getAdviserCityList.do", this::cityList);
        s.route("adviser/user/code.do", this::changeMobileCode);
        s.route("adviser/user/modifyMobile.do", this::modifyMobile);
    }

    /** The active accounts (any user type) registered with the mobile. */
    private List<JsonObject> accountsOf(String mobile) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : st.all("users")) {
            if (mobile.equals(J.s(u, "mobile")) && J.i(u, "userStatus") != 0) {
                out.add(u);
            }
        }
        return out;
    }

    /** UserInfoData of an account; state, leftDay and permissionMsg as {@link Store#state} and {@link Store#permissionMsg} compute them. */
    JsonObject userInfo(JsonObject u) {
        boolean adviser = J.i(u, "userType") == 9;
        int cityId = J.i(u, "cityId");
        JsonObject o = J.obj(
                "userId", J.i(u, "userId"),
                "adviserId", adviser ? J.i(u, "userId") : 0,
                "userType", J.i(u, "userType"),
                "mobile", J.s(u, "mobile"),
                "trueName", J.s(u, "trueName"),
                "cityId", cityId,
                "city", cityId,
                "cityName", st.cityName(cityId),
                "provinceName", J.s(u, "provinceName"),
                "site", String.valueOf(cityId),
                "companyName", J.s(u, "companyName"),
                "extPhone", J.s(u, "extPhone"),
                "phone400", J.s(u, "phone400"),
                "shortDomain", J.s(u, "shortDomain"),
                "headPic", J.s(u, "headPic"),
                "headPicUpload", J.s(u, "headPicUpload"),
                "headPicValidate", J.i(u, "headPicValidate"),
                "companyCard", J.s(u, "companyCard"),
                "companyCardUpload", J.s(u, "companyCardUpload"),
                "companyCardValidate", J.i(u, "companyCardValidate"),
                "idCard", J.s(u, "idCard"),
                "idCardUpload", J.s(u, "idCardUpload"),
                "idCardValidate", J.i(u, "idCardValidate"),
                "mobileVerify", J.i(u, "mobileVerify"),
                "permissionMsg", st.permissionMsg(u),
                "tips", J.s(u, "tips"),
                "manageUserFlag", J.i(u, "manageUserFlag"),
                "usersTypeCount", accountsOf(J.s(u, "mobile")).size(),
                "appUrl", st.baseUrl() + "h5/app.html",
                "flag", 1,
                "updateCount", J.i(u, "updateCount"),
                "curUpdateCount", J.i(u, "curUpdateCount"));
        if (adviser) {
            o.addProperty("state", st.state(u));
            o.addProperty("leftDay", st.leftDay(u));
            o.addProperty("priceName", st.leftDay(u) > 0 ? st.setting(cityId, "memberPackage") : "");
        } else {
            o.addProperty("state", 0);
            o.addProperty("leftDay", 0);
            o.addProperty("priceName", "");
        }
        String token = "at-" + st.hex(24);
        u.addProperty("accessToken", token);
        o.addProperty("fccsAccessToken", token);
        o.addProperty("fccsRefreshToken", "rt-" + st.hex(24));
        return o;
    }

    /**
     * type 1: username (or mobile) and password. type 2: mobile and its SMS code; usersreg 1
     * registers a new adviser account on that mobile, selectedUserId picks one of several accounts.
     */
    private Object login(Req r) {
        int type = r.i("type", 1);
        if (type == 2) {
            return loginByCode(r);
        }
        String name = r.needStr("username");
        String password = r.str("password");
        JsonObject found = null;
        for (JsonObject u : st.all("users")) {
            if (name.equals(J.s(u, "username")) || name.equals(J.s(u, "mobile"))) {
                found = u;
                if (password.equals(J.s(u, "password"))) {
                    break;
                }
            }
        }
        if (found == null || !password.equals(J.s(found, "password"))) {
            throw ApiError.refused("用户名或密码错误");
        }
        if (J.i(found, "userStatus") == 0) {
            throw ApiError.refused("该账号已注销");
        }
        return userInfo(found);
    }

    private Object loginByCode(Req r) {
        String mobile = r.needStr("mobile");
        st.useCode(mobile, r.needStr("code"));
        List<JsonObject> accounts = accountsOf(mobile);
        if (r.i("usersreg", 0) == 1 || accounts.isEmpty()) {
            if (!accounts.isEmpty()) {
                throw ApiError.refused("该手机号已注册");
            }
            return userInfo(newAdviser(mobile, "", "", 0));
        }
        int selected = r.i("selectedUserId", 0);
        if (selected != 0) {
            for (JsonObject u : accounts) {
                if (J.i(u, "userId") == selected) {
                    return userInfo(u);
                }
            }
            throw ApiError.bad("所选账号不存在");
        }
        if (accounts.size() > 1) {
            throw ApiError.refused("该手机号下有多个账号，请选择要登录的账号");
        }
        return userInfo(accounts.get(0));
    }

    /** A new adviser account (置业顾问 version, unreviewed, no membership, no 房豆). */
    private JsonObject newAdviser(String mobile, String name, String password, int cityId) {
        int id = st.nextId("users", "userId");
        JsonObject u = J.obj("userId", id, "username", mobile, "password", password, "mobile", mobile,
                "userType", 9, "userStatus", 1, "trueName", name, "cityId", cityId,
                "provinceName", cityId == 0 ? "" : J.s(st.city(cityId), "provinceName"),
                "adviserType", 2, "reviewState", 0, "manageUserFlag", 0, "mobileVerify", 1,
                "headPicValidate", 0, "companyCardValidate", 0, "idCardValidate", 0, "money", 0,
                "dynamicFlag", 1, "shortDomain", "a" + id, "createdAt", st.now());
        st.add("users", u);
        return u;
    }

    /** Makes a login code; flag 0 unregistered, 1 one account, 2 several (usersList). */
    private Object getCode(Req r) {
        String mobile = r.needStr("mobile");
        if (!Store.isMobile(mobile)) {
            throw ApiError.bad("请输入正确的手机号码");
        }
        st.makeCode(mobile);
        List<JsonObject> accounts = accountsOf(mobile);
        JsonArray list = new JsonArray();
        for (JsonObject u : accounts) {
            list.add(J.obj("userId", J.i(u, "userId"), "userStatus", J.i(u, "userStatus"),
                    "userType", J.i(u, "userType"), "userName", J.s(u, "username"),
                    "trueName", J.s(u, "trueName"), "channelId", J.i(u, "channelId"),
                    "channelIdMsg", J.s(u, "channelIdMsg"), "headImg", J.s(u, "headPic")));
        }
        int flag = accounts.isEmpty() ? 0 : accounts.size() == 1 ? 1 : 2;
        return J.obj("flag", flag, "usersList", list);
    }

    /** type 1 registration (mobile must be free), type 2 password reset (mobile must be registered). */
    private Object getMobileCode(Req r) {
        String mobile = r.needStr("mobile");
        if (!Store.isMobile(mobile)) {
            throw ApiError.bad("请输入正确的手机号码");
        }
        int type = r.i("type", 1);
        boolean adviserExists = false;
        for (JsonObject u : accountsOf(mobile)) {
            if (J.i(u, "userType") == 9) {
                adviserExists = true;
            }
        }
        if (type == 2 && accountsOf(mobile).isEmpty()) {
            throw ApiError.refused("该手机号未注册");
        }
        if (type == 1 && adviserExists) {
            throw ApiError.refused("该手机号已注册");
        }
        st.makeCode(mobile);
        return "验证码已发送";
    }

    private Object regAdviser(Req r) {
        String mobile = r.needStr("mobile");
        String password = r.needStr("password");
        String name = r.needStr("name");
        int city = r.needInt("city");
        if (st.city(city) == null) {
            throw ApiError.bad("城市不存在");
        }
        if (password.length() < 6) {
            throw ApiError.bad("密码长度不少于6位");
        }
        for (JsonObject u : accountsOf(mobile)) {
            if (J.i(u, "userType") == 9) {
                throw ApiError.refused("该手机号已注册");
            }
        }
        st.useCode(mobile, r.needStr("code"));
        newAdviser(mobile, name, password, city);
        return "注册成功";
    }

    private Object findPwd(Req r) {
        String mobile = r.needStr("mobile");
        String password = r.needStr("password");
        if (password.length() < 6) {
            throw ApiError.bad("密码长度不少于6位");
        }
        List<JsonObject> accounts = accountsOf(mobile);
        if (accounts.isEmpty()) {
            throw ApiError.refused("该手机号未注册");
        }
        st.useCode(mobile, r.needStr("code"));
        for (JsonObject u : accounts) {
            u.addProperty("password", password);
        }
        return "重置密码成功";
    }

    /** Turns another account into an adviser account (unreviewed), verifying a new mobile by code. */
    private Object perfectAdviser(Req r) {
        JsonObject u = st.user(r.needInt("userId"));
        if (u == null || J.i(u, "userStatus") == 0) {
            throw ApiError.bad("用户不存在");
        }
        String name = r.needStr("name");
        int city = r.needInt("city");
        if (st.city(city) == null) {
            throw ApiError.bad("城市不存在");
        }
        if (r.i("mobileVerify", J.i(u, "mobileVerify")) != 1 || r.has("code")) {
            String mobile = r.needStr("mobile");
            for (JsonObject other : accountsOf(mobile)) {
                if (J.i(other, "userType") == 9 && J.i(other, "userId") != J.i(u, "userId")) {
                    throw ApiError.refused("该手机号已被其他顾问使用");
                }
            }
            st.useCode(mobile, r.needStr("code"));
            u.addProperty("mobile", mobile);
            u.addProperty("mobileVerify", 1);
        }
        u.addProperty("userType", 9);
        u.addProperty("trueName", name);
        u.addProperty("cityId", city);
        u.addProperty("provinceName", J.s(st.city(city), "provinceName"));
        if (!u.has("adviserType")) {
            u.addProperty("adviserType", 2);
        }
        u.addProperty("reviewState", 0);
        if (!u.has("money")) {
            u.addProperty("money", 0);
        }
        return userInfo(u);
    }

    private Object accountDel(Req r) {
        JsonObject u = st.user(r.needInt("userId"));
        if (u == null || J.i(u, "userStatus") == 0) {
            throw ApiError.bad("用户不存在");
        }
        u.addProperty("userStatus", 0);
        for (JsonObject t : st.all("chatTokens")) {
            if (J.i(t, "userId") == J.i(u, "userId")) {
                st.remove("chatTokens", t);
            }
        }
        return flag(1, "账号注销成功");
    }

    private Object cityList(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject c : st.all("cities")) {
            out.add(J.obj("city", J.i(c, "city"), "cityName", J.s(c, "cityName"),
                    "cletter", J.has(c, "cletter") ? J.s(c, "cletter") : Store.initialOf(J.s(c, "cityName"))));
        }
        return out;
    }

    private Object changeMobileCode(Req r) {
        String mobile = r.needStr("mobile");
        if (!Store.isMobile(mobile)) {
            throw ApiError.bad("请输入正确的手机号");
        }
        for (JsonObject u : accountsOf(mobile)) {
            if (J.i(u, "userType") == 9) {
                throw ApiError.refused("该手机号已被使用");
            }
        }
        st.makeCode(mobile);
        return J.obj("message", "验证码已发送");
    }

    private Object modifyMobile(Req r) {
        JsonObject a = adviserOf(r);
        String mobile = r.needStr("mobile");
        for (JsonObject u : accountsOf(mobile)) {
            if (J.i(u, "userType") == 9 && u != a) {
                throw ApiError.refused("该手机号已被使用");
            }
        }
        st.useCode(mobile, r.needStr("code"));
        a.addProperty("mobile", mobile);
        a.addProperty("mobileVerify", 1);
        return "号码修改成功";
    }
}
