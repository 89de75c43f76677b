/*
 * Holds a lightweight building entry with only a name, an alphabet key and an ID. It can be
 * parcelled and sorted. Sorting uses floorAlphabet, and parcelling writes issueId, floor and
 * floorAlphabet in that fixed order, which the Parcel constructor reads back the same way.
 */
package com.ixvebex.pc.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 楼盘bean <br/>
 */
public class FloorNewData implements Parcelable,Comparable<FloorNewData> {

    private String floor;    /** 楼盘名称 */
    private String floorAlphabet;    /** 楼盘名称拼音字母*/
    private int issueId;            /**  楼盘ID */

    public FloorNewData() {
    }

    @Override
    public int compareTo(FloorNewData floorNewData) {
        // Ordering is String.compareTo on floorAlphabet, so it is case-sensitive: "B" sorts before
        // "a". A null key on either entry throws NullPointerException.
        return this.floorAlphabet.compareTo(floorNewData.getfloorAlphabet());
    }


    public String getFloor() {
        return floor;
    }

    public int getIssueId() {
        return issueId;
    }

    public String getfloorAlphabet() {
        return floorAlphabet;
    }


    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setIssueId(int issueId) {
        this.issueId = issueId;
    }

    public void setfloorAlphabet(String floorAlphabet) {
        this.floorAlphabet = floorAlphabet;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // issueId goes first even though it is declared last. The constructor depends on this
        // exact sequence.
        dest.writeInt(this.issueId);
        dest.writeString(this.floor);
        dest.writeString(this.floorAlphabet);
    }

    protected FloorNewData(Parcel in) {
        this.issueId = in.readInt();
        this.floor = in.readString();
        this.floorAlphabet = in.readString();

    }

    public static final Parcelable.Creator<FloorNewData> CREATOR = new Parcelable.Creator<FloorNewData>() {
        @Override
        public FloorNewData createFromParcel(Parcel source) {
            return new FloorNewData(source);
        }

        @Override
        public FloorNewData[] newArray(int size) {
            return new FloorNewData[size];
        }
    };
}
