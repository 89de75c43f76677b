package app.im;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ixvebex.pc.chat.bean.ChatUserInfoData;

import app.util.PrefStore;

import callback.HttpCallback;

import http.HttpClient;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Loads IM users' name, portrait and type from the server (chat/getChatUserInfo.do {userId}): the name and
 * portrait go into the IM's user cache, the type and its text into the "RC_USER_INFO" store (under userId
 * and userId + "sp_user_type_str"), as IndexActivity does for the adviser. Null until IMInitializer ran.
 */
public class UserInfoManager {
    private static UserInfoManager instance;
    private final Context context;
    /** Users asked for and not answered yet; each is asked once at a time. */
    private final Set<String> loading = new HashSet<>();

    private UserInfoManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        instance = new UserInfoManager(context.getApplicationContext());
    }

    public static UserInfoManager getInstance() {
        return instance;
    }

    /**
     * Asks the server for the user; the answer reaches the IM through refreshUserInfoCache, so this returns
     * null (nothing is known yet). An empty id, or one already being asked for, is not asked again.
     */
    public UserInfo getUserInfo(final String userId) {
        if (TextUtils.isEmpty(userId) || !loading.add(userId)) {
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        HttpClient.post(context, "chat/getChatUserInfo.do", map, new HttpCallback<ChatUserInfoData>() {
            @Override
            public void onSuccess(ChatUserInfoData result) {
                loading.remove(userId);
                if (result == null) {
                    return;
                }
                // Falls back to username when the display name is empty, as IndexActivity does.
                String name = TextUtils.isEmpty(result.getName()) ? result.getUsername() : result.getName();
                PrefStore.getNamedInstance("RC_USER_INFO").putIntAsync(userId, result.getUserType());
                PrefStore.getNamedInstance("RC_USER_INFO").putStringAsync(userId + "sp_user_type_str", result.getUserTypeStr());
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId, name,
                        Uri.parse(TextUtils.isEmpty(result.getMyFace()) ? "" : result.getMyFace())));
            }

            @Override
            public void onFailure(String msg) {
                loading.remove(userId);
            }
        });
        return null;
    }
}
