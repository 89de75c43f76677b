/*
 * Groups two search result lists, matching friends and per-conversation record counts, so they can
 * be passed between components as one `Parcelable`. The `Parcel` constructor rebuilds each list
 * through its element type's `CREATOR`, in the same order the lists were written.
 */
package com.ixvebex.pc.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChatSearchRecordData implements Parcelable {

    private List<ChatUserLinkData> friendList;
    private List<ChatHistoryCountData> chatRecordcountList;

    public List<ChatUserLinkData> getFriendList() {
        return friendList;
    }

    public void setFriendList(List<ChatUserLinkData> friendList) {
        this.friendList = friendList;
    }

    public List<ChatHistoryCountData> getChatRecordcountList() {
        return chatRecordcountList;
    }

    public void setChatRecordcountList(List<ChatHistoryCountData> chatRecordcountList) {
        this.chatRecordcountList = chatRecordcountList;
    }

    public ChatSearchRecordData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A typed list writes each element without its class name. That is why reading it back
        // needs the element `CREATOR`, and why the friend list must come before the count list on
        // both sides.
        dest.writeTypedList(this.friendList);
        dest.writeTypedList(this.chatRecordcountList);
    }

    protected ChatSearchRecordData(Parcel in) {
        // Each read uses the `CREATOR` matching the list written at the same position. A list
        // written as null comes back as null rather than as an empty list.
        this.friendList = in.createTypedArrayList(ChatUserLinkData.CREATOR);
        this.chatRecordcountList = in.createTypedArrayList(ChatHistoryCountData.CREATOR);
    }

    public static final Creator<ChatSearchRecordData> CREATOR = new Creator<ChatSearchRecordData>() {
        @Override
        public ChatSearchRecordData createFromParcel(Parcel source) {
            return new ChatSearchRecordData(source);
        }

        @Override
        public ChatSearchRecordData[] newArray(int size) {
            return new ChatSearchRecordData[size];
        }
    };
}
