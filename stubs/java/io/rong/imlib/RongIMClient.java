/*
 * Stand-in for RongCloud IMLib's io.rong.imlib.RongIMClient (the SDK is not served): message-type
 * registration, unread count, blacklist and typing status over the in-memory IM (IMStore), plus the
 * callback types and codes the app uses. Callbacks run on the main thread.
 */
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();

    public enum ErrorCode {
        /** Not connected. */
        IPC_DISCONNECT,
        /** A missing target or content, or a message type that wasn't registered. */
        PARAMETER_ERROR,
        /** The receiver blacklisted the sender. */
        REJECTED_BY_BLACKLIST
    }

    public enum ConnectionErrorCode {
        /** connect() before init(). */
        RC_CLIENT_NOT_INIT,
        /** The token is not one the app's server issued (see IMStore). */
        RC_CONN_TOKEN_INCORRECT
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS, DATABASE_OPEN_ERROR
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED, UNCONNECTED
        }
    }

    public abstract static class ConnectCallback {
        /** Connected as this user. */
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        /** The user's local message store opened (comes before onSuccess). */
        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Makes a MessageContent subclass (with @MessageTag and a (byte[]) constructor) sendable and readable. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        IMStore.get().registerType(type);
    }

    /** Unread received messages in all private conversations of the connected user. */
    public void getTotalUnreadCount(final ResultCallback<Integer> callback) {
        final boolean connected = IMStore.get().getUserId() != null;
        final int count = IMStore.get().unreadCount(Conversation.ConversationType.PRIVATE);
        IMStore.get().post(new Runnable() {
            @Override
            public void run() {
                if (connected) {
                    callback.onSuccess(count);
                } else {
                    callback.onError(ErrorCode.IPC_DISCONNECT);
                }
            }
        });
    }

    /** Takes the user off the connected user's blacklist. */
    public void removeFromBlacklist(String userId, OperationCallback callback) {
        RongIMClient.report(IMStore.get().setBlocked(userId, false), callback);
    }

    /** Tells the peer of a private conversation that this user is typing (objectName: the kind of message). */
    public void sendTypingStatus(Conversation.ConversationType type, String targetId, String objectName) {
        if (type == Conversation.ConversationType.PRIVATE) {
            IMStore.get().typing(targetId);
        }
    }

    /** Tells an optional operation callback the outcome, on the main thread. */
    static void report(final boolean done, final OperationCallback callback) {
        if (callback == null) {
            return;
        }
        IMStore.get().post(new Runnable() {
            @Override
            public void run() {
                if (done) {
                    callback.onSuccess();
                } else {
                    callback.onError(ErrorCode.IPC_DISCONNECT);
                }
            }
        });
    }
}
