/*
 * Holds one quick-reply entry, made up of its text, a type int and an id, and passes it between
 * components as a `Parcelable`. `writeToParcel` writes the string and then the two ints, and the
 * `Parcel` constructor reads them back in exactly that order.
 */
package com.ixvebex.pc.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QuickReplyData implements Parcelable {

    private String reply;
    private int type;
    private int replyId;

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getReplyId() {
        return replyId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The sequence is `reply`, then `type`, then `replyId`. The constructor below depends on this
     * exact sequence, because swapping the two ints would silently exchange their values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.reply);
        dest.writeInt(this.type);
        dest.writeInt(this.replyId);
    }

    public QuickReplyData() {
    }

    /**
     * A null `reply` written by `writeString` reads back as null, and unset ints arrive as 0.
     */
    protected QuickReplyData(Parcel in) {
        this.reply = in.readString();
        this.type = in.readInt();
        this.replyId = in.readInt();
    }

    /**
     * Android uses this static `CREATOR` to rebuild `QuickReplyData` objects and arrays from a
     * `Parcel`.
     */
    public static final Creator<QuickReplyData> CREATOR = new Creator<QuickReplyData>() {
        @Override
        public QuickReplyData createFromParcel(Parcel source) {
            return new QuickReplyData(source);
        }

        @Override
        public QuickReplyData[] newArray(int size) {
            return new QuickReplyData[size];
        }
    };
}
