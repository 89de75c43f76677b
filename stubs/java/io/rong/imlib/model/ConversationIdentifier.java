/*
 * Stand-in for RongCloud IMLib's io.rong.imlib.model.ConversationIdentifier (the SDK is not served): a
 * conversation's type and target id.
 */
package io.rong.imlib.model;

public class ConversationIdentifier {
    private final Conversation.ConversationType type;
    private final String targetId;

    private ConversationIdentifier(Conversation.ConversationType type, String targetId) {
        this.type = type;
        this.targetId = targetId;
    }

    public static ConversationIdentifier obtainPrivate(String targetId) {
        return new ConversationIdentifier(Conversation.ConversationType.PRIVATE, targetId);
    }

    public Conversation.ConversationType getType() {
        return type;
    }

    public String getTargetId() {
        return targetId;
    }
}
