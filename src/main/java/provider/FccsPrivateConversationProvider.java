/*
 * Draws a private-conversation row in its own layout. The title comes from the cached user info
 * and falls back to the target id. The user-type label is read from a named preference store and
 * hidden when absent. After that come the latest message's summary, the sent time, a capped unread
 * badge and the portrait.
 */
package provider;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ixvebex.pc.R;

import app.util.PrefStore;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.provider.PrivateConversationProvider;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * 单聊会话列表样式: a private conversation's row with the contact's user type (the text cached in the
 * "RC_USER_INFO" store under targetId + "sp_user_type_str") next to the name, then the latest message,
 * time, unread count and portrait.
 */
public class FccsPrivateConversationProvider extends PrivateConversationProvider {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.createViewHolder(parent.getContext(), parent, R.layout.fccs_item_private_conversation);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, Conversation conversation, int position) {
        Context context = holder.getContext();
        String targetId = conversation.getTargetId();
        // Null until the user-info provider has answered; the row redraws then.
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(targetId);
        // A missing user or an empty name shows the raw target id, so the title is never blank.
        holder.setText(R.id.fccs_conversation_title, userInfo == null || TextUtils.isEmpty(userInfo.getName()) ? targetId : userInfo.getName());
        // When nothing is cached under this key, showText hides the label instead of leaving a
        // gap.
        HouseMessageProvider.showText(holder, R.id.fccs_conversation_user_type,
                PrefStore.getNamedInstance("RC_USER_INFO").getString(targetId + "sp_user_type_str"));
        holder.setText(R.id.fccs_conversation_content,
                RongConfigCenter.conversationConfig().getMessageSummary(context, conversation.getLatestMessage()));
        holder.setText(R.id.fccs_conversation_time, RongDateUtils.getConversationListFormatDate(conversation.getSentTime(), context));
        int unread = conversation.getUnreadMessageCount();
        // Counts above 99 show as "99+". For example, 150 unread gives "99+" and 7 gives "7".
        holder.setText(R.id.fccs_conversation_unread, unread > 99 ? "99+" : String.valueOf(unread));
        // Zero unread hides the badge, though its text is still set to "0".
        holder.getView(R.id.fccs_conversation_unread).setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        AsyncImageView portrait = holder.getView(R.id.fccs_conversation_portrait);
        // A null URI string makes the view show the default portrait resource.
        portrait.setAvatar(userInfo == null || userInfo.getPortraitUri() == null ? null : userInfo.getPortraitUri().toString(),
                R.drawable.rc_default_portrait);
    }
}
