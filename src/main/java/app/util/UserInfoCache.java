/*
 * saveUserInfo copies each field of a UserInfoData into PrefStore's default store, one put per
 * key, and a null argument saves nothing. The five numeric fields go through putInt2. String
 * fields pass through nonNull first, so an absent value is stored as empty text rather than null.
 */
package app.util;

import com.ixvebex.pc.bean.UserInfoData;

/**
 * Stores the signed-in adviser's details in the default preferences under the keys the screens
 * read (adviserId, cityId, site, mobile, phone400, TRUE_NAME, companyName, headPic, extPhone,
 * short_domain, manageUserFlag, state, left_day, permission_msg).
 */
public final class UserInfoCache {

    private UserInfoCache() {
    }

    public static void saveUserInfo(UserInfoData data) {
        if (data == null) {
            return;
        }
        PrefStore store = PrefStore.getDefault();
        store.putInt2("adviserId", data.getAdviserId(), true);
        store.putInt2("cityId", data.getCityId(), true);
        store.putInt2("manageUserFlag", data.getManageUserFlag(), true);
        store.putInt2("state", data.getState(), true);
        store.putInt2("left_day", data.getLeftDay(), true);
        store.putString2("site", nonNull(data.getSite()), true);
        store.putString2("mobile", nonNull(data.getMobile()), true);
        store.putString2("phone400", nonNull(data.getPhone400()), true);
        // The name is kept under the upper-case key TRUE_NAME, unlike the other keys, so readers
        // must use exactly that spelling.
        store.putString2("TRUE_NAME", nonNull(data.getTrueName()), true);
        store.putString2("companyName", nonNull(data.getCompanyName()), true);
        store.putString2("headPic", nonNull(data.getHeadPic()), true);
        store.putString2("extPhone", nonNull(data.getExtPhone()), true);
        store.putString2("short_domain", nonNull(data.getShortDomain()), true);
        store.putString2("permission_msg", nonNull(data.getPermissionMsg()), true);
    }

    /**
     * Maps null to "" so readers of these keys get empty text for fields the data object left
     * unset.
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
