/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.conversationlist.provider.PrivateConversationProvider (the SDK
 * is not served): the row provider of private conversations (the app replaces it with its own).
 */
package io.rong.imkit.conversationlist.provider;

import io.rong.imlib.model.Conversation;

public class PrivateConversationProvider extends BaseConversationProvider {

    @Override
    public boolean isItemViewType(Conversation conversation) {
        return conversation.getConversationType() == Conversation.ConversationType.PRIVATE;
    }
}
