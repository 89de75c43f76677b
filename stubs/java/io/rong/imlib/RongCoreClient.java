/*
 * Stand-in for RongCloud IMLib's io.rong.imlib.RongCoreClient (the SDK is not served): the conversation
 * list of the connected user from the in-memory IM (IMStore), and the remote-conversation sync. The
 * in-memory IM is server and local store at once, so a sync pulls at once. Callbacks run on the main thread.
 */
package io.rong.imlib;

import io.rong.imlib.model.Conversation;

import java.util.List;

public class RongCoreClient {
    private static final RongCoreClient INSTANCE = new RongCoreClient();
    private IRongCoreListener.ConversationListener conversationListener;

    public static RongCoreClient getInstance() {
        return INSTANCE;
    }

    /** Conversations of the connected user, newest first. */
    public void getConversationList(final IRongCoreCallback.ResultCallback<List<Conversation>> callback) {
        final boolean connected = IMStore.get().getUserId() != null;
        final List<Conversation> list = IMStore.get().conversations();
        IMStore.get().post(new Runnable() {
            @Override
            public void run() {
                if (connected) {
                    callback.onSuccess(list);
                } else {
                    callback.onError(IRongCoreEnum.CoreErrorCode.IPC_DISCONNECT);
                }
            }
        });
    }

    /** Pulls the connected user's conversations from the server; the listener hears the sync and the pull. */
    public void getRemoteConversations(final IRongCoreCallback.OperationCallback callback) {
        final boolean connected = IMStore.get().getUserId() != null;
        IMStore.get().post(new Runnable() {
            @Override
            public void run() {
                if (!connected) {
                    callback.onError(IRongCoreEnum.CoreErrorCode.IPC_DISCONNECT);
                    return;
                }
                callback.onSuccess();
                IRongCoreListener.ConversationListener listener = conversationListener;
                if (listener != null) {
                    listener.onConversationSync();
                    listener.onConversationPulled(0);
                }
            }
        });
    }

    public void setConversationListener(IRongCoreListener.ConversationListener listener) {
        conversationListener = listener;
    }
}
