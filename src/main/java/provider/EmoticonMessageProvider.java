/*
 * Plugs FccsEmoticonMessage into the chat list. It claims only that message type, inflates the
 * emoticon item layout, and fills its text and tab views through HouseMessageProvider.showText,
 * which hides an empty view. The conversation list shows the summary built here.
 */
package provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ixvebex.pc.R;
import com.ixvebex.pc.chat.message.FccsEmoticonMessage;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * 表情消息样式: shows an FccsEmoticonMessage as its text with the emoticon tab it came from, and sums it up
 * as "[表情]" followed by that text.
 */
public class EmoticonMessageProvider extends BaseMessageItemProvider<FccsEmoticonMessage> {

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof FccsEmoticonMessage;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.createViewHolder(parent.getContext(), parent, R.layout.fccs_item_emoticon_message);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, FccsEmoticonMessage emoticonMessage, Message message, int position) {
        // The bubble never goes blank, because empty content shows "[表情]" alone.
        HouseMessageProvider.showText(holder, R.id.fccs_emoticon_msg_content,
                TextUtils.isEmpty(emoticonMessage.getContent()) ? "[表情]" : emoticonMessage.getContent());
        // A null or empty tab hides its view.
        HouseMessageProvider.showText(holder, R.id.fccs_emoticon_msg_tab, emoticonMessage.getEmoticonTab());
    }

    @Override
    public Spannable getSummarySpannable(Context context, FccsEmoticonMessage emoticonMessage) {
        String content = emoticonMessage.getContent();
        // The marker always comes first. Content "hi" gives "[表情]hi", and empty content gives just
        // "[表情]".
        return new SpannableString(TextUtils.isEmpty(content) ? "[表情]" : "[表情]" + content);
    }
}
