/*
 * Holds a notice's id, title, description, content, push time, forward code and read mark, and
 * carries them through a Parcel. isRead is the only field with a setter, so a shown message can be
 * marked read in place.
 */
package com.ixvebex.pc.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A system notice / push message. forward tells what it opens (5: a customer, content then holds
 * JSON {"content","userId"}); isRead 1 once read. Parcelable because PushListData writes its list
 * with writeList.
 */
public class PushMsg implements Parcelable {

    private int msgId;
    private String title;
    private String description;
    private String content;
    private String pushTime;
    private int forward;
    private int isRead;

    public PushMsg() {
    }

    public int getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getContent() {
        return content;
    }

    public String getPushTime() {
        return pushTime;
    }

    public int getForward() {
        return forward;
    }

    public int getIsRead() {
        return isRead;
    }

    /**
     * Changes only this object. Any list holding it sees the new value, but nothing here reports
     * it anywhere else.
     */
    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is an int, four strings, then two ints. The Parcel constructor reads in
        // exactly this order, and any difference would shift every later field.
        dest.writeInt(this.msgId);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.content);
        dest.writeString(this.pushTime);
        dest.writeInt(this.forward);
        dest.writeInt(this.isRead);
    }

    /**
     * Used only by CREATOR to rebuild a message written by writeToParcel.
     */
    protected PushMsg(Parcel in) {
        this.msgId = in.readInt();
        this.title = in.readString();
        this.description = in.readString();
        this.content = in.readString();
        this.pushTime = in.readString();
        this.forward = in.readInt();
        this.isRead = in.readInt();
    }

    public static final Parcelable.Creator<PushMsg> CREATOR = new Parcelable.Creator<PushMsg>() {
        @Override
        public PushMsg createFromParcel(Parcel source) {
            return new PushMsg(source);
        }

        @Override
        public PushMsg[] newArray(int size) {
            // Returns an array of nulls for Parcel to fill.
            return new PushMsg[size];
        }
    };
}
