package im;

import android.content.Context;

import app.im.UserInfoManager;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.UnReadMessageManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * IM set-up after RongIM.init: users the IM has no info of are asked of the app's server through
 * UserInfoManager, and every change of the private-chat unread count posts "rc_refresh_message_count" on the
 * EventBus (IndexActivity then refreshes its message badge).
 */
public class IMInitializer {

    public static void init(Context context) {
        UserInfoManager.init(context);
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                return UserInfoManager.getInstance().getUserInfo(userId);
            }
        }, true);
        UnReadMessageManager.getInstance().addObserver(new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE},
                new UnReadMessageManager.IUnReadMessageObserver() {
                    @Override
                    public void onCountChanged(int count) {
                        EventBus.getDefault().post("rc_refresh_message_count");
                    }
                });
    }
}
