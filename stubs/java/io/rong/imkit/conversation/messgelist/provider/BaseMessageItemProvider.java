/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider (the
 * SDK is not served): shows one message type in the conversation screen and sums it up in the conversation
 * list. Registered with RongConfigCenter.conversationConfig().addMessageProvider; ConversationFragment asks
 * each registered provider in turn whether it shows a message.
 */
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.ViewGroup;

import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public abstract class BaseMessageItemProvider<T extends MessageContent> {

    /** True when this provider shows the content. */
    protected abstract boolean isMessageViewType(MessageContent messageContent);

    protected abstract ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindMessageContentViewHolder(ViewHolder holder, T content, Message message, int position);

    /** A tap on the message; true when handled. */
    protected boolean onItemClick(ViewHolder holder, T content, Message message, int position) {
        return false;
    }

    /** The message as one line of the conversation list. */
    public abstract Spannable getSummarySpannable(Context context, T content);

    // Entry points of the kit (ConversationFragment, ConversationConfig).

    public final boolean isItemViewType(MessageContent content) {
        return content != null && isMessageViewType(content);
    }

    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateMessageContentViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    public final void bindViewHolder(ViewHolder holder, Message message, int position) {
        bindMessageContentViewHolder(holder, (T) message.getContent(), message, position);
    }

    @SuppressWarnings("unchecked")
    public final boolean onItemClick(ViewHolder holder, Message message, int position) {
        return onItemClick(holder, (T) message.getContent(), message, position);
    }

    @SuppressWarnings("unchecked")
    public final Spannable getSummary(Context context, MessageContent content) {
        return getSummarySpannable(context, (T) content);
    }
}
