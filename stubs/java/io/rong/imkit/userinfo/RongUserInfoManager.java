/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.userinfo.RongUserInfoManager (the SDK is not served): the
 * kit's user-info lookup: the in-memory IM's cache first, then the app's RongIM.UserInfoProvider.
 */
package io.rong.imkit.userinfo;

import android.text.TextUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.IMStore;
import io.rong.imlib.model.UserInfo;

public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();
    private RongIM.UserInfoProvider provider;
    private boolean cacheUserInfo;

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public void setUserInfoProvider(RongIM.UserInfoProvider provider, boolean isCacheUserInfo) {
        this.provider = provider;
        this.cacheUserInfo = isCacheUserInfo;
    }

    /** The user's info, or null while the provider has none yet (it calls refreshUserInfoCache later). */
    public UserInfo getUserInfo(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        UserInfo cached = IMStore.get().cachedUser(userId);
        if (cached != null || provider == null) {
            return cached;
        }
        UserInfo info = provider.getUserInfo(userId);
        if (info != null && cacheUserInfo) {
            IMStore.get().putUser(info);
        }
        return info;
    }
}
