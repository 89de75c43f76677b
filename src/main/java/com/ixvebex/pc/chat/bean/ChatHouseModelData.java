/*
 * Holds one house model entry for chat: model id, building type, photo, floor, layout, area, use,
 * house number and two further numeric ids. It is a Parcelable. writeToParcel lays the values down
 * as housemodelid, buildingtype, floor, rn__noconflict, numberid, housearea, houseuse, houseframe,
 * photo, houseno, and the protected constructor reads that exact sequence back. Adding or moving a
 * field means editing both places in step.
 */
package com.ixvebex.pc.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatHouseModelData implements Parcelable {
    private int housemodelid;
    private String buildingtype;
    private String photo;
    private String floor;
    private String houseframe;
    private String housearea;
    private String houseuse;
    private String houseno;
    private int numberid;
    private int rn__noconflict;

    public String getBuildingtype() {
        return buildingtype;
    }

    public String getFloor() {
        return floor;
    }

    public String getHousearea() {
        return housearea;
    }

    public String getHouseframe() {
        return houseframe;
    }

    public int getHousemodelid() {
        return housemodelid;
    }

    public String getHouseno() {
        return houseno;
    }

    public String getHouseuse() {
        return houseuse;
    }

    public int getNumberid() {
        return numberid;
    }

    public String getPhoto() {
        return photo;
    }

    public int getRn__noconflict() {
        return rn__noconflict;
    }

    public void setBuildingtype(String buildingtype) {
        this.buildingtype = buildingtype;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setHousearea(String housearea) {
        this.housearea = housearea;
    }

    public void setHouseframe(String houseframe) {
        this.houseframe = houseframe;
    }

    public void setHousemodelid(int housemodelid) {
        this.housemodelid = housemodelid;
    }

    public void setHouseno(String houseno) {
        this.houseno = houseno;
    }

    public void setHouseuse(String houseuse) {
        this.houseuse = houseuse;
    }

    public void setNumberid(int numberid) {
        this.numberid = numberid;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setRn__noconflict(int rn__noconflict) {
        this.rn__noconflict = rn__noconflict;
    }

    /**
     * The no-argument constructor leaves every field null or 0 until the setters fill it in.
     */
    public ChatHouseModelData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The values are three ints at positions one, four and five, with strings everywhere else. The
     * reader must follow this layout, or the ints and strings fall out of line.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.housemodelid);
        dest.writeString(this.buildingtype);
        dest.writeString(this.floor);
        dest.writeInt(this.rn__noconflict);
        dest.writeInt(this.numberid);
        dest.writeString(this.housearea);
        dest.writeString(this.houseuse);
        dest.writeString(this.houseframe);
        dest.writeString(this.photo);
        dest.writeString(this.houseno);
    }

    /**
     * Mirrors the write order line for line. If it is off by one entry, for example if housearea
     * is read before numberid, every later field picks up the wrong value.
     */
    protected ChatHouseModelData(Parcel in) {
        this.housemodelid = in.readInt();
        this.buildingtype = in.readString();
        this.floor = in.readString();
        this.rn__noconflict = in.readInt();
        this.numberid = in.readInt();
        this.housearea = in.readString();
        this.houseuse = in.readString();
        this.houseframe = in.readString();
        this.photo = in.readString();
        this.houseno = in.readString();
    }

    /**
     * Android uses this creator to rebuild single objects and arrays from a parcel.
     */
    public static final Creator<ChatHouseModelData> CREATOR = new Creator<ChatHouseModelData>() {
        @Override
        public ChatHouseModelData createFromParcel(Parcel source) {
            return new ChatHouseModelData(source);
        }

        @Override
        public ChatHouseModelData[] newArray(int size) {
            return new ChatHouseModelData[size];
        }
    };
}
