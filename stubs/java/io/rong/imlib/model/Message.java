/*
 * Stand-in for RongCloud IMLib's io.rong.imlib.model.Message (the SDK is not served): a message of a
 * conversation with its content, direction, sender, time and status. Message.obtain makes one to send;
 * the in-memory IM fills the rest when it stores it.
 */
package io.rong.imlib.model;

public class Message {

    public enum MessageDirection {
        SEND, RECEIVE
    }

    public enum SentStatus {
        SENDING(10), FAILED(20), SENT(30), RECEIVED(40), READ(50);

        private final int value;

        SentStatus(int value) {
            this.value = value;
        }

        /** The status with this value; SENDING when no status has it. */
        public static SentStatus setValue(int code) {
            for (SentStatus status : values()) {
                if (status.value == code) {
                    return status;
                }
            }
            return SENDING;
        }
    }

    /** Flags of a received message; bit 1 is "read". */
    public static class ReceivedStatus {
        private final int flag;

        public ReceivedStatus(int flag) {
            this.flag = flag;
        }

        public int getFlag() {
            return flag;
        }
    }

    private Conversation.ConversationType conversationType;
    private String targetId;
    private String senderUserId;
    private MessageDirection messageDirection;
    private MessageContent content;
    private long sentTime;
    private SentStatus sentStatus;

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.conversationType = type;
        message.content = content;
        message.messageDirection = MessageDirection.SEND;
        message.sentStatus = SentStatus.SENDING;
        return message;
    }

    /** Used by the in-memory IM when it hands out a stored message. */
    public static Message stored(Conversation.ConversationType type, String targetId, String senderUserId,
                                 MessageDirection direction, MessageContent content, long sentTime,
                                 SentStatus sentStatus) {
        Message message = obtain(targetId, type, content);
        message.senderUserId = senderUserId;
        message.messageDirection = direction;
        message.sentTime = sentTime;
        message.sentStatus = sentStatus;
        return message;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    public MessageContent getContent() {
        return content;
    }

    public long getSentTime() {
        return sentTime;
    }

    public SentStatus getSentStatus() {
        return sentStatus;
    }
}
