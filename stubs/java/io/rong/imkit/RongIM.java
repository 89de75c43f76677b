/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.RongIM (the SDK is not served): init, connect, send, insert
 * and read messages, blacklist and user info over the in-memory IM (io.rong.imlib.IMStore). Callbacks run
 * on the main thread, after the call returns.
 *
 * Token rule: connect(token) succeeds only for a token the app's server issued, i.e.
 *   token = "RC1-" + userId + "-" + 8 lower-case hex digits of CRC32(UTF-8 bytes of "RC1-" + userId)
 * with userId made of [0-9A-Za-z_]; it then connects as that userId (see IMStore for an example). The
 * backend stand-in's chat/getChatToken.do issues tokens by this rule.
 */
package io.rong.imkit;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.IMStore;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.location.message.LocationMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.List;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    /** Gives the kit the info of a user it has none of; may answer null and call refreshUserInfoCache later. */
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Starts the IM for this application; the built-in message types are registered. */
    public static void init(Context context, String appKey) {
        if (TextUtils.isEmpty(appKey)) {
            Log.w("RongIM", "init without an app key");
        }
        IMStore.get().init(context);
    }

    /** Connects with a token of the app's server (rule above); onDatabaseOpened comes before onSuccess. */
    public static void connect(String token, final RongIMClient.ConnectCallback callback) {
        final IMStore store = IMStore.get();
        final String userId = IMStore.userIdOfToken(token);
        final boolean initialized = store.isInitialized();
        if (initialized && userId != null) {
            store.connect(userId);
        }
        store.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (!initialized) {
                    callback.onError(RongIMClient.ConnectionErrorCode.RC_CLIENT_NOT_INIT);
                } else if (userId == null) {
                    callback.onError(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
                } else {
                    callback.onDatabaseOpened(RongIMClient.DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                    callback.onSuccess(userId);
                }
            }
        });
    }

    /** Where the kit asks for users it has no info of; cached answers are kept when isCacheUserInfo. */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        RongUserInfoManager.getInstance().setUserInfoProvider(provider, isCacheUserInfo);
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return IMStore.get().getUserId() != null
                ? RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED
                : RongIMClient.ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    }

    /** Disconnects; the user's messages stay on the server side of the in-memory IM. */
    public void logout() {
        IMStore.get().disconnect();
    }

    /** Puts a user on the connected user's blacklist: that user's messages to this one are rejected. */
    public void addToBlacklist(String userId, final RongIMClient.OperationCallback callback) {
        final boolean done = IMStore.get().setBlocked(userId, true);
        if (callback == null) {
            return;
        }
        IMStore.get().post(new Runnable() {
            @Override
            public void run() {
                if (done) {
                    callback.onSuccess();
                } else {
                    callback.onError(RongIMClient.ErrorCode.IPC_DISCONNECT);
                }
            }
        });
    }

    /** Sends a message (pushContent/pushData are for offline pushes, which the stand-in doesn't make). */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        IMStore.get().send(message, callback);
    }

    /** Sends a LocationMessage; any other content fails with PARAMETER_ERROR. */
    public void sendLocationMessage(final Message message, String pushContent, String pushData,
                                    final IRongCallback.ISendMessageCallback callback) {
        if (message != null && message.getContent() instanceof LocationMessage) {
            IMStore.get().send(message, callback);
        } else if (callback != null) {
            IMStore.get().post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(message, RongIMClient.ErrorCode.PARAMETER_ERROR);
                }
            });
        }
    }

    /** At most count newest messages of the conversation, newest first. */
    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count,
                                  final RongIMClient.ResultCallback<List<Message>> callback) {
        final boolean connected = IMStore.get().getUserId() != null;
        final List<Message> messages = IMStore.get().latest(type, targetId, count);
        IMStore.get().post(new Runnable() {
            @Override
            public void run() {
                if (connected) {
                    callback.onSuccess(messages);
                } else {
                    callback.onError(RongIMClient.ErrorCode.IPC_DISCONNECT);
                }
            }
        });
    }

    /** Writes a message the connected user sent at sentTime into the local history (nothing is delivered). */
    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, long sentTime, RongIMClient.ResultCallback<Message> callback) {
        Message message = IMStore.get().insert(type, targetId, IMStore.get().getUserId(), Message.MessageDirection.SEND,
                sentStatus, 1, content, sentTime);
        deliver(message, callback);
    }

    /** Writes a message senderUserId sent at sentTime into the local history; unread unless its status is read. */
    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime,
                                      RongIMClient.ResultCallback<Message> callback) {
        Message message = IMStore.get().insert(type, targetId, senderUserId, Message.MessageDirection.RECEIVE,
                Message.SentStatus.RECEIVED, receivedStatus == null ? 0 : receivedStatus.getFlag(), content, sentTime);
        deliver(message, callback);
    }

    private static void deliver(final Message message, final RongIMClient.ResultCallback<Message> callback) {
        if (callback == null) {
            return;
        }
        IMStore.get().post(new Runnable() {
            @Override
            public void run() {
                if (message != null) {
                    callback.onSuccess(message);
                } else {
                    callback.onError(IMStore.get().getUserId() == null
                            ? RongIMClient.ErrorCode.IPC_DISCONNECT : RongIMClient.ErrorCode.PARAMETER_ERROR);
                }
            }
        });
    }

    /** Replaces the kit's cached info of this user; views showing the user redraw. */
    public void refreshUserInfoCache(UserInfo userInfo) {
        IMStore.get().putUser(userInfo);
    }

    /** The connected user's own info, attached to sent messages when setMessageAttachedUserInfo(true). */
    public void setCurrentUserInfo(UserInfo userInfo) {
        IMStore.get().setCurrentUserInfo(userInfo);
    }

    public void setMessageAttachedUserInfo(boolean attach) {
        IMStore.get().setAttachUserInfo(attach);
    }
}
