/*
 * Stand-in for RongCloud IMLib's io.rong.imlib.IRongCoreListener (the SDK is not served): listener of the
 * remote conversation-list sync.
 */
package io.rong.imlib;

public interface IRongCoreListener {

    interface ConversationListener {
        /** The sync of the remote conversation list started. */
        void onConversationSync();

        /** The remote conversation list was pulled; code 0 is success. */
        void onConversationPulled(int code);
    }
}
