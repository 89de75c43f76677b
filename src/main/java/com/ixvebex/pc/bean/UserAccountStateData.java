package com.ixvebex.pc.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One account registered under a mobile number, offered when the number has several: userStatus 1
 * means usable; channelIdMsg names the channel (e.g. 搜房), headImg is the avatar URL. Parcelable
 * because the list goes to the account chooser as "MUTI_USER_LIST".
 */
public class UserAccountStateData implements Parcelable {

    private int userId;
    private int userStatus;
    private int channelId;
    private String channelIdMsg;
    private String headImg;

    public UserAccountStateData() {
    }

    public int getUserId() {
        return userId;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public String getChannelIdMsg() {
        return channelIdMsg;
    }

    public String getHeadImg() {
        return headImg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userId);
        dest.writeInt(this.userStatus);
        dest.writeInt(this.channelId);
        dest.writeString(this.channelIdMsg);
        dest.writeString(this.headImg);
    }

    protected UserAccountStateData(Parcel in) {
        this.userId = in.readInt();
        this.userStatus = in.readInt();
        this.channelId = in.readInt();
        this.channelIdMsg = in.readString();
        this.headImg = in.readString();
    }

    public static final Parcelable.Creator<UserAccountStateData> CREATOR = new Parcelable.Creator<UserAccountStateData>() {
        @Override
        public UserAccountStateData createFromParcel(Parcel source) {
            return new UserAccountStateData(source);
        }

        @Override
        public UserAccountStateData[] newArray(int size) {
            return new UserAccountStateData[size];
        }
    };
}
