/*
 * Holds a chat-history count together with the sending and receiving user ids, a name and a face
 * image string. It can be passed between Android components as a Parcelable. writeToParcel writes
 * the fields in a fixed order, and the protected constructor reads them back in that same order.
 */
package com.ixvebex.pc.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatHistoryCountData implements Parcelable {
    private String myFace;
    private int count;
    private int fromUserId;
    private int toUserId;
    private String name;

    public ChatHistoryCountData() {
    }

    public String getMyFace() {
        return myFace;
    }

    public void setMyFace(String myFace) {
        this.myFace = myFace;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(int fromUserId) {
        this.fromUserId = fromUserId;
    }

    public int getToUserId() {
        return toUserId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The two strings and three ints are written as myFace, count, fromUserId, toUserId, name. Any
     * change to this order has to be made in the reading constructor too.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.myFace);
        dest.writeInt(this.count);
        dest.writeInt(this.fromUserId);
        dest.writeInt(this.toUserId);
        dest.writeString(this.name);
    }

    /**
     * Each read takes the next value of the matching type. Reading in a different order would mix
     * up the fields, for example putting fromUserId into count.
     */
    protected ChatHistoryCountData(Parcel in) {
        this.myFace = in.readString();
        this.count = in.readInt();
        this.fromUserId = in.readInt();
        this.toUserId = in.readInt();
        this.name = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild objects and arrays from a parcel, so it has to stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<ChatHistoryCountData> CREATOR = new Parcelable.Creator<ChatHistoryCountData>() {
        @Override
        public ChatHistoryCountData createFromParcel(Parcel source) {
            return new ChatHistoryCountData(source);
        }

        @Override
        public ChatHistoryCountData[] newArray(int size) {
            return new ChatHistoryCountData[size];
        }
    };
}
