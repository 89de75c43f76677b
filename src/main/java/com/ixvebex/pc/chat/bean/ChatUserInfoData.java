/*
 * Carries one chat user's profile and session values, such as the avatar, names, online flag, chat
 * token and user type, as a plain getter/setter holder. It can be passed between components as a
 * `Parcelable`. `writeToParcel` and the `Parcel` constructor must visit the ten fields in the same
 * order.
 */
package com.ixvebex.pc.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Apart from the `Parcelable` methods there is no logic here. Fields left unset stay null for
 * strings and 0 for ints, and they are parcelled that way.
 */
public class ChatUserInfoData implements Parcelable {

    private String myFace;
    private String name;
    private int userId;
    private int chatOnline;
    private String chatToken;
    private String userTypeStr;
    private int city;
    private int userType;
    private String wdUrl;
    private String username;

    public String getMyFace() {
        return myFace;
    }

    public void setMyFace(String myFace) {
        this.myFace = myFace;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getChatOnline() {
        return chatOnline;
    }

    public void setChatOnline(int chatOnline) {
        this.chatOnline = chatOnline;
    }

    public String getChatToken() {
        return chatToken;
    }

    public void setChatToken(String chatToken) {
        this.chatToken = chatToken;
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

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getWdUrl() {
        return wdUrl;
    }

    public void setWdUrl(String wdUrl) {
        this.wdUrl = wdUrl;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Strings and ints are interleaved in a fixed order that forms the wire layout. Reordering a
     * line here without mirroring the change in the constructor would shift every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.myFace);
        dest.writeString(this.name);
        dest.writeInt(this.userId);
        dest.writeInt(this.chatOnline);
        dest.writeString(this.chatToken);
        dest.writeString(this.userTypeStr);
        dest.writeInt(this.city);
        dest.writeInt(this.userType);
        dest.writeString(this.wdUrl);
        dest.writeString(this.username);
    }

    public ChatUserInfoData() {
    }

    /**
     * The reads follow `writeToParcel` step for step. For example, `userId` is the first int
     * because it is written right after the two strings `myFace` and `name`.
     */
    protected ChatUserInfoData(Parcel in) {
        this.myFace = in.readString();
        this.name = in.readString();
        this.userId = in.readInt();
        this.chatOnline = in.readInt();
        this.chatToken = in.readString();
        this.userTypeStr = in.readString();
        this.city = in.readInt();
        this.userType = in.readInt();
        this.wdUrl = in.readString();
        this.username = in.readString();
    }

    /**
     * This is required by `Parcelable`. Android finds the field by name to rebuild instances and
     * arrays of this type.
     */
    public static final Creator<ChatUserInfoData> CREATOR = new Creator<ChatUserInfoData>() {
        @Override
        public ChatUserInfoData createFromParcel(Parcel source) {
            return new ChatUserInfoData(source);
        }

        @Override
        public ChatUserInfoData[] newArray(int size) {
            return new ChatUserInfoData[size];
        }
    };
}
