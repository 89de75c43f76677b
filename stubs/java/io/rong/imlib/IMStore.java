/*
 * Part of the RongCloud IMLib stand-in (the SDK is not served; no class of the real SDK has this name): the
 * in-memory IM behind RongIM, RongIMClient and RongCoreClient. It plays both the IM server and the device's
 * message database: one account per user id (its messages, blacklist and who is typing to it), the
 * registered message types, the user-info cache, and observers that the stand-in's views redraw on.
 * Messages are stored as the bytes their type's encode() gives and rebuilt through the type's (byte[])
 * constructor when read. Everything lives in memory; initialising with another application (a new
 * Robolectric test) starts empty.
 *
 * Message routing: like the IM service's routing to the app's server, every delivered private message is
 * posted (form fields fromUserId, toUserId, objectName, content, msgTimestamp) to the app's backend at
 * getString(base_url) + "chat/routeMessage.do" of the application given to init(), on a thread of its own;
 * failures are ignored.
 *
 * Token rule (the backend stand-in's chat/getChatToken.do issues tokens by it):
 *   token = "RC1-" + userId + "-" + crc
 *   userId: one or more of [0-9A-Za-z_] (the app uses the numeric chat user id, e.g. the adviser id)
 *   crc:    CRC32 (java.util.zip.CRC32) of the UTF-8 bytes of "RC1-" + userId, as 8 lower-case hex digits
 * e.g. userId "1" gives "RC1-1-" + String.format("%08x", crc32("RC1-1")). connect() accepts exactly such
 * tokens and connects as that userId; anything else is RC_CONN_TOKEN_INCORRECT.
 */
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import io.rong.imlib.location.message.LocationMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;

public final class IMStore {
    private static final String TAG = "IMStore";
    private static final String TOKEN_PREFIX = "RC1-";
    /** A typing status shows this long. */
    private static final long TYPING_MILLIS = 6000;

    private static final IMStore INSTANCE = new IMStore();

    /** One stored message of an account. */
    private static final class Record {
        int id;
        Conversation.ConversationType type;
        String targetId;
        String senderUserId;
        Message.MessageDirection direction;
        String objectName;
        byte[] content;
        long sentTime;
        Message.SentStatus sentStatus;
        int receivedFlag;
    }

    /** What the IM keeps for one user. */
    private static final class Account {
        final List<Record> records = new ArrayList<>();
        final Set<String> blacklist = new HashSet<>();
        final Map<String, Long> typingSince = new HashMap<>();
    }

    private Context appContext;
    private Handler handler;
    private final Map<String, Class<? extends MessageContent>> types = new HashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, UserInfo> users = new HashMap<>();
    private final List<Runnable> observers = new ArrayList<>();
    private boolean notifyPending;
    private String userId;
    private UserInfo currentUserInfo;
    private boolean attachUserInfo;
    private int lastMessageId;
    private long lastSentTime;

    public static IMStore get() {
        return INSTANCE;
    }

    /** Binds the IM to the application; another application than the last one starts an empty IM. */
    public synchronized void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app == appContext) {
            return;
        }
        appContext = app;
        types.clear();
        accounts.clear();
        users.clear();
        observers.clear();
        notifyPending = false;
        userId = null;
        currentUserInfo = null;
        attachUserInfo = false;
        registerType(TextMessage.class);
        registerType(ImageMessage.class);
        registerType(LocationMessage.class);
    }

    public synchronized boolean isInitialized() {
        return appContext != null;
    }

    // ---- connection

    /** The user id a token stands for (see the rule at the top), or null when the token is not well formed. */
    public static String userIdOfToken(String token) {
        if (token == null || !token.startsWith(TOKEN_PREFIX)) {
            return null;
        }
        int dash = token.lastIndexOf('-');
        String id = dash > TOKEN_PREFIX.length() ? token.substring(TOKEN_PREFIX.length(), dash) : "";
        if (!id.matches("[0-9A-Za-z_]+")) {
            return null;
        }
        CRC32 crc = new CRC32();
        crc.update((TOKEN_PREFIX + id).getBytes(StandardCharsets.UTF_8));
        return token.substring(dash + 1).equals(String.format(Locale.US, "%08x", crc.getValue())) ? id : null;
    }

    public void connect(String id) {
        synchronized (this) {
            userId = id;
            account(id);
        }
        notifyChanged();
    }

    public void disconnect() {
        synchronized (this) {
            userId = null;
            currentUserInfo = null;
        }
        notifyChanged();
    }

    /** The connected user, or null. */
    public synchronized String getUserId() {
        return userId;
    }

    // ---- message types

    public synchronized void registerType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        }
        types.put(tag.value(), type);
    }

    private static MessageTag tagOf(MessageContent content) {
        return content.getClass().getAnnotation(MessageTag.class);
    }

    /** True when the content's type carries a tag and was registered under it. */
    public synchronized boolean isRegistered(MessageContent content) {
        MessageTag tag = content == null ? null : tagOf(content);
        return tag != null && types.get(tag.value()) == content.getClass();
    }

    private MessageContent decode(Record record) {
        Class<? extends MessageContent> type = types.get(record.objectName);
        if (type == null) {
            return null;
        }
        try {
            return type.getConstructor(byte[].class).newInstance((Object) record.content);
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "can't decode " + record.objectName, e);
            return null;
        }
    }

    // ---- storing

    private Account account(String id) {
        Account account = accounts.get(id);
        if (account == null) {
            account = new Account();
            accounts.put(id, account);
        }
        return account;
    }

    private Record newRecord(Conversation.ConversationType type, String targetId, String senderUserId,
                             Message.MessageDirection direction, MessageContent content, long sentTime,
                             Message.SentStatus sentStatus, int receivedFlag) {
        Record record = new Record();
        record.id = ++lastMessageId;
        record.type = type;
        record.targetId = targetId;
        record.senderUserId = senderUserId;
        record.direction = direction;
        record.objectName = tagOf(content).value();
        record.content = content.encode();
        record.sentTime = sentTime;
        record.sentStatus = sentStatus;
        record.receivedFlag = receivedFlag;
        return record;
    }

    private Message toMessage(Record record, MessageContent content) {
        return Message.stored(record.type, record.targetId, record.senderUserId, record.direction,
                content, record.sentTime, record.sentStatus);
    }

    private long nextSentTime() {
        lastSentTime = Math.max(System.currentTimeMillis(), lastSentTime + 1);
        return lastSentTime;
    }

    /**
     * Sends a message of the connected user: stores it (SENDING, then SENT or FAILED) and hands a copy to the
     * target's account as a received message, unless the target blacklisted the sender. The callback, if any,
     * hears onAttached then onSuccess or onError on the main thread.
     */
    public void send(final Message message, final IRongCallback.ISendMessageCallback callback) {
        RongIMClient.ErrorCode error = null;
        Message attached = null;
        Message result = null;
        synchronized (this) {
            MessageContent content = message == null ? null : message.getContent();
            if (userId == null) {
                error = RongIMClient.ErrorCode.IPC_DISCONNECT;
            } else if (content == null || TextUtils.isEmpty(message.getTargetId()) || message.getConversationType() == null
                    || !isRegistered(content)) {
                error = RongIMClient.ErrorCode.PARAMETER_ERROR;
            } else {
                if (attachUserInfo && content.getUserInfo() == null && currentUserInfo != null) {
                    content.setUserInfo(currentUserInfo);
                }
                int flag = tagOf(content).flag();
                Record record = newRecord(message.getConversationType(), message.getTargetId(), userId,
                        Message.MessageDirection.SEND, content, nextSentTime(), Message.SentStatus.SENDING, 1);
                if ((flag & MessageTag.ISPERSISTED) != 0) {
                    account(userId).records.add(record);
                }
                attached = toMessage(record, content);
                Account peer = account(message.getTargetId());
                if (peer.blacklist.contains(userId)) {
                    record.sentStatus = Message.SentStatus.FAILED;
                    error = RongIMClient.ErrorCode.REJECTED_BY_BLACKLIST;
                } else {
                    record.sentStatus = Message.SentStatus.SENT;
                    if ((flag & MessageTag.ISPERSISTED) != 0) {
                        int unread = (flag & MessageTag.ISCOUNTED) == MessageTag.ISCOUNTED ? 0 : 1;
                        Record copy = newRecord(record.type, userId, userId, Message.MessageDirection.RECEIVE, content,
                                record.sentTime, Message.SentStatus.RECEIVED, unread);
                        peer.records.add(copy);
                        if (record.type == Conversation.ConversationType.PRIVATE) {
                            route(record);
                        }
                    }
                    peer.typingSince.remove(userId);
                }
                result = toMessage(record, content);
            }
        }
        final RongIMClient.ErrorCode sendError = error;
        final Message attachedMessage = attached;
        final Message sentMessage = result;
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (attachedMessage != null) {
                        callback.onAttached(attachedMessage);
                    }
                    if (sendError == null) {
                        callback.onSuccess(sentMessage);
                    } else {
                        callback.onError(attachedMessage != null ? attachedMessage : message, sendError);
                    }
                }
            });
        }
        notifyChanged();
    }

    /** Posts a delivered message to the app's backend (see the top comment), ignoring failures. */
    private void route(Record record) {
        int id = appContext == null ? 0 : appContext.getResources().getIdentifier("base_url", "string", appContext.getPackageName());
        if (id == 0) {
            return;
        }
        final String url = appContext.getString(id) + "chat/routeMessage.do";
        final String form;
        try {
            form = "fromUserId=" + URLEncoder.encode(record.senderUserId, "UTF-8") + "&toUserId="
                    + URLEncoder.encode(record.targetId, "UTF-8") + "&objectName=" + URLEncoder.encode(record.objectName, "UTF-8")
                    + "&content=" + URLEncoder.encode(new String(record.content, StandardCharsets.UTF_8), "UTF-8")
                    + "&msgTimestamp=" + record.sentTime;
        } catch (java.io.UnsupportedEncodingException e) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                    c.setConnectTimeout(5000);
                    c.setReadTimeout(5000);
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
                    c.getResponseCode();
                    c.disconnect();
                } catch (Exception e) {
                    Log.w(TAG, "routing to " + url + " failed: " + e);
                }
            }
        }, "IMStore-route").start();
    }

    /**
     * Writes a message into the connected user's history without sending it (null when nobody is connected
     * or the type isn't registered). A received message's attached user info goes into the user cache.
     */
    public Message insert(Conversation.ConversationType type, String targetId, String senderUserId,
                          Message.MessageDirection direction, Message.SentStatus sentStatus, int receivedFlag,
                          MessageContent content, long sentTime) {
        Message message;
        synchronized (this) {
            if (userId == null || type == null || TextUtils.isEmpty(targetId) || !isRegistered(content)) {
                return null;
            }
            Record record = newRecord(type, targetId, senderUserId, direction, content, sentTime, sentStatus, receivedFlag);
            account(userId).records.add(record);
            if (direction == Message.MessageDirection.RECEIVE && content.getUserInfo() != null
                    && !TextUtils.isEmpty(content.getUserInfo().getUserId())) {
                users.put(content.getUserInfo().getUserId(), content.getUserInfo());
            }
            message = toMessage(record, content);
        }
        notifyChanged();
        return message;
    }

    // ---- reading

    private List<Record> conversationRecords(Conversation.ConversationType type, String targetId) {
        List<Record> list = new ArrayList<>();
        if (userId == null) {
            return list;
        }
        for (Record record : account(userId).records) {
            if (record.type == type && record.targetId.equals(targetId)) {
                list.add(record);
            }
        }
        Collections.sort(list, new Comparator<Record>() {
            @Override
            public int compare(Record a, Record b) {
                return a.sentTime != b.sentTime ? Long.compare(a.sentTime, b.sentTime) : Integer.compare(a.id, b.id);
            }
        });
        return list;
    }

    /** The conversation's messages, oldest first (only readable types). */
    public synchronized List<Message> history(Conversation.ConversationType type, String targetId) {
        List<Message> messages = new ArrayList<>();
        for (Record record : conversationRecords(type, targetId)) {
            MessageContent content = decode(record);
            if (content != null) {
                messages.add(toMessage(record, content));
            }
        }
        return messages;
    }

    /** At most count newest messages of the conversation, newest first. */
    public synchronized List<Message> latest(Conversation.ConversationType type, String targetId, int count) {
        List<Message> all = history(type, targetId);
        Collections.reverse(all);
        return new ArrayList<>(all.subList(0, Math.min(Math.max(count, 0), all.size())));
    }

    /** The connected user's conversations, the one with the newest message first. */
    public synchronized List<Conversation> conversations() {
        Map<String, List<Record>> byConversation = new LinkedHashMap<>();
        if (userId != null) {
            for (Record record : account(userId).records) {
                String key = record.type.name() + "|" + record.targetId;
                if (!byConversation.containsKey(key)) {
                    byConversation.put(key, conversationRecords(record.type, record.targetId));
                }
            }
        }
        List<Conversation> list = new ArrayList<>();
        for (List<Record> records : byConversation.values()) {
            int unread = 0;
            Message latest = null;
            for (Record record : records) {
                if (record.direction == Message.MessageDirection.RECEIVE && (record.receivedFlag & 1) == 0) {
                    unread++;
                }
            }
            for (int i = records.size() - 1; i >= 0 && latest == null; i--) {
                MessageContent content = decode(records.get(i));
                if (content != null) {
                    latest = toMessage(records.get(i), content);
                }
            }
            if (latest != null) {
                list.add(new Conversation(latest.getConversationType(), latest.getTargetId(), latest, unread));
            }
        }
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(b.getSentTime(), a.getSentTime());
            }
        });
        return list;
    }

    /** Unread received messages of the connected user in conversations of these types. */
    public synchronized int unreadCount(Conversation.ConversationType... conversationTypes) {
        int count = 0;
        for (Conversation conversation : conversations()) {
            for (Conversation.ConversationType type : conversationTypes) {
                if (conversation.getConversationType() == type) {
                    count += conversation.getUnreadMessageCount();
                }
            }
        }
        return count;
    }

    /** Marks the conversation's received messages read. */
    public void clearUnread(Conversation.ConversationType type, String targetId) {
        boolean changed = false;
        synchronized (this) {
            for (Record record : conversationRecords(type, targetId)) {
                if (record.direction == Message.MessageDirection.RECEIVE && (record.receivedFlag & 1) == 0) {
                    record.receivedFlag |= 1;
                    changed = true;
                }
            }
        }
        if (changed) {
            notifyChanged();
        }
    }

    // ---- blacklist and typing

    /** Adds or removes a user on the connected user's blacklist; false when nobody is connected. */
    public synchronized boolean setBlocked(String id, boolean blocked) {
        if (userId == null || TextUtils.isEmpty(id)) {
            return false;
        }
        if (blocked) {
            account(userId).blacklist.add(id);
        } else {
            account(userId).blacklist.remove(id);
        }
        return true;
    }

    /** Tells the target that the connected user is typing; false when nobody is connected. */
    public boolean typing(String targetId) {
        synchronized (this) {
            if (userId == null || TextUtils.isEmpty(targetId)) {
                return false;
            }
            account(targetId).typingSince.put(userId, System.currentTimeMillis());
        }
        notifyChanged();
        return true;
    }

    /** True while the peer of this conversation is typing to the connected user. */
    public synchronized boolean isTyping(String targetId) {
        Long since = userId == null ? null : account(userId).typingSince.get(targetId);
        return since != null && System.currentTimeMillis() - since < TYPING_MILLIS;
    }

    // ---- users

    public synchronized UserInfo cachedUser(String id) {
        return users.get(id);
    }

    public void putUser(UserInfo info) {
        if (info == null || TextUtils.isEmpty(info.getUserId())) {
            return;
        }
        synchronized (this) {
            users.put(info.getUserId(), info);
        }
        notifyChanged();
    }

    public void setCurrentUserInfo(UserInfo info) {
        synchronized (this) {
            currentUserInfo = info;
        }
        putUser(info);
    }

    public synchronized void setAttachUserInfo(boolean attach) {
        attachUserInfo = attach;
    }

    // ---- threading and observers

    /** Runs the task on the main thread, after the current one. */
    public void post(Runnable task) {
        synchronized (this) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
        }
        handler.post(task);
    }

    public synchronized void addObserver(Runnable observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public synchronized void removeObserver(Runnable observer) {
        observers.remove(observer);
    }

    /** Tells every observer, once per burst of changes, on the main thread. */
    public void notifyChanged() {
        synchronized (this) {
            if (notifyPending) {
                return;
            }
            notifyPending = true;
        }
        post(new Runnable() {
            @Override
            public void run() {
                List<Runnable> current;
                synchronized (IMStore.this) {
                    notifyPending = false;
                    current = new ArrayList<>(observers);
                }
                for (Runnable observer : current) {
                    observer.run();
                }
            }
        });
    }
}
