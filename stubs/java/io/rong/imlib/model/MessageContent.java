/*
 * Stand-in for RongCloud IMLib's io.rong.imlib.model.MessageContent (the SDK is not served): the base of
 * every message type. A type names itself with @MessageTag, encodes itself to bytes with encode() and is
 * rebuilt from those bytes through its public (byte[]) constructor; the in-memory IM stores the bytes.
 */
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {
    // transient: subclasses are also filled by Gson from server JSON, and they declare their own "extra".
    private transient UserInfo userInfo;
    private transient String extra;

    /** The message as bytes (the app's types write UTF-8 JSON). */
    public abstract byte[] encode();

    /** The sender's info carried inside the message, or null. */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
