/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.manager.UnReadMessageManager (the SDK is not served): tells
 * observers the connected user's unread count in conversations of given types, at once and on every change.
 */
package io.rong.imkit.manager;

import io.rong.imlib.IMStore;
import io.rong.imlib.model.Conversation;

public class UnReadMessageManager {
    private static final UnReadMessageManager INSTANCE = new UnReadMessageManager();

    public interface IUnReadMessageObserver {
        void onCountChanged(int count);
    }

    public static UnReadMessageManager getInstance() {
        return INSTANCE;
    }

    /** The observer hears the current count, then each new count (it stays registered while the IM lives). */
    public void addObserver(final Conversation.ConversationType[] conversationTypes, final IUnReadMessageObserver observer) {
        IMStore.get().addObserver(new Runnable() {
            private int last = IMStore.get().unreadCount(conversationTypes);

            @Override
            public void run() {
                int count = IMStore.get().unreadCount(conversationTypes);
                if (count != last) {
                    last = count;
                    observer.onCountChanged(count);
                }
            }
        });
        final int count = IMStore.get().unreadCount(conversationTypes);
        IMStore.get().post(new Runnable() {
            @Override
            public void run() {
                observer.onCountChanged(count);
            }
        });
    }
}
