/*
 * Describes one user in a contact or friend list: profile fields, per-contact settings such as
 * `isBlack`, `isTop` and `isMuted`, a memo name and a mobile number. The class carries data only.
 * It is parcelled field by field, and `ChatSearchRecordData` rebuilds lists of it through
 * `CREATOR`, so the order in `writeToParcel` must match the `Parcel` constructor.
 */
package com.ixvebex.pc.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A default-constructed instance has null strings and 0 ints until its setters run.
 */
public class ChatUserLinkData implements Parcelable {

    private String myFace;
    /**
     * `isBlack`, `isTop` and `isMuted` are stored and parcelled as ints. No code here restricts
     * them to 0 and 1, so any int passes through unchanged.
     */
    private int isBlack;
    private int userType;
    private String userTypeStr;
    private int city;
    private String username;
    private int userId;
    private String name;
    private int chatOnline;
    private int isTop;
    private int isMuted;
    private String chatToken;
    private String memoName;
    private String mobile;

    public String getMyFace() {
        return myFace;
    }

    public void setMyFace(String myFace) {
        this.myFace = myFace;
    }

    public int getIsBlack() {
        return isBlack;
    }

    public void setIsBlack(int isBlack) {
        this.isBlack = isBlack;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getUserTypeStr() {
        return userTypeStr;
    }

    public void setUserTypeStr(String userTypeStr) {
        this.userTypeStr = userTypeStr;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getChatOnline() {
        return chatOnline;
    }

    public void setChatOnline(int chatOnline) {
        this.chatOnline = chatOnline;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getIsMuted() {
        return isMuted;
    }

    public void setIsMuted(int isMuted) {
        this.isMuted = isMuted;
    }

    public String getChatToken() {
        return chatToken;
    }

    public void setChatToken(String chatToken) {
        this.chatToken = chatToken;
    }

    public String getMemoName() {
        return memoName;
    }

    public void setMemoName(String memoName) {
        this.memoName = memoName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * All fourteen fields are written here in declaration order. That order is the format the
     * `Parcel` constructor and `ChatSearchRecordData`'s typed-list read rely on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.myFace);
        dest.writeInt(this.isBlack);
        dest.writeInt(this.userType);
        dest.writeString(this.userTypeStr);
        dest.writeInt(this.city);
        dest.writeString(this.username);
        dest.writeInt(this.userId);
        dest.writeString(this.name);
        dest.writeInt(this.chatOnline);
        dest.writeInt(this.isTop);
        dest.writeInt(this.isMuted);
        dest.writeString(this.chatToken);
        dest.writeString(this.memoName);
        dest.writeString(this.mobile);
    }

    public ChatUserLinkData() {
    }

    /**
     * The reads must match `writeToParcel` in both type and order. Inserting a string in only one
     * of the two methods would misalign every field after it.
     */
    protected ChatUserLinkData(Parcel in) {
        this.myFace = in.readString();
        this.isBlack = in.readInt();
        this.userType = in.readInt();
        this.userTypeStr = in.readString();
        this.city = in.readInt();
        this.username = in.readString();
        this.userId = in.readInt();
        this.name = in.readString();
        this.chatOnline = in.readInt();
        this.isTop = in.readInt();
        this.isMuted = in.readInt();
        this.chatToken = in.readString();
        this.memoName = in.readString();
        this.mobile = in.readString();
    }

    /**
     * `ChatSearchRecordData` passes this `CREATOR` to `createTypedArrayList` to rebuild its friend
     * list.
     */
    public static final Creator<ChatUserLinkData> CREATOR = new Creator<ChatUserLinkData>() {
        @Override
        public ChatUserLinkData createFromParcel(Parcel source) {
            return new ChatUserLinkData(source);
        }

        @Override
        public ChatUserLinkData[] newArray(int size) {
            return new ChatUserLinkData[size];
        }
    };
}
