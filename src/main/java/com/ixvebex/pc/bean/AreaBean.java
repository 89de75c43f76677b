/*
 * Holds an area name, an area id and a check flag, and passes them through a Parcel as two strings
 * and one byte.
 */
package com.ixvebex.pc.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 地区bean
 */

public class AreaBean implements Parcelable {
    private String areaName;
    private String areaId;
    /**
     * Selection state kept with the area; it is parcelled along with the name and id, so a checked
     * area stays checked after a round trip.
     */
    private boolean check;
    public String getAreaName() {
        return areaName;
    }
    public String getAreaId() {
        return areaId;
    }
    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }
    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
    public boolean getCheck() {
        return check;
    }
    public void setCheck(boolean check) {
        this.check = check;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.areaName);
        dest.writeString(this.areaId);
        // True is stored as byte 1 and false as 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.check ? (byte) 1 : (byte) 0);
    }

    public AreaBean() {
    }

    protected AreaBean(Parcel in) {
        this.areaName = in.readString();
        this.areaId = in.readString();
        this.check = in.readByte() != 0;
    }

    public static final Creator<AreaBean> CREATOR = new Creator<AreaBean>() {
        @Override
        public AreaBean createFromParcel(Parcel source) {
            return new AreaBean(source);
        }

        @Override
        public AreaBean[] newArray(int size) {
            return new AreaBean[size];
        }
    };
}
