/*
 * Holds a flag and a list of UserAccountStateData entries and passes them through Android Parcels.
 * writeToParcel stores the flag and then the typed list, and the Parcel constructor reads them
 * back in that order, rebuilding each entry with UserAccountStateData.CREATOR.
 */
package com.ixvebex.pc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LoginMutiAccountData implements Parcelable {
    /**
     * flag : 1
     */

    private int flag;
    /**
     * channelId : 1
     * channelIdMsg : 搜房
     * headImg :
     */

    private List<UserAccountStateData> usersList;

    public LoginMutiAccountData() {
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public List<UserAccountStateData> getUsersList() {
        return usersList;
    }

    public void setUsersList(List<UserAccountStateData> usersList) {
        this.usersList = usersList;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.flag);
        dest.writeTypedList(this.usersList);
    }

    protected LoginMutiAccountData(Parcel in) {
        this.flag = in.readInt();
        // createTypedArrayList builds a new ArrayList, or returns null when a null list was
        // written, so the receiver gets its own list and not the sender's instance.
        this.usersList = in.createTypedArrayList(UserAccountStateData.CREATOR);
    }

    public static final Creator<LoginMutiAccountData> CREATOR = new Creator<LoginMutiAccountData>() {
        @Override
        public LoginMutiAccountData createFromParcel(Parcel source) {
            return new LoginMutiAccountData(source);
        }

        @Override
        public LoginMutiAccountData[] newArray(int size) {
            return new LoginMutiAccountData[size];
        }
    };
}
