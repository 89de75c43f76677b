/*
 * Holds one house listing shown in chat: title, building number, photo, floor, layout, area, total
 * price and two numeric ids. It is a Parcelable so it can travel between Android components.
 * writeToParcel does not write the fields in the order they are declared. Its sequence is title,
 * floor, rn__noconflict, numberid, buildingno, housearea, houseframe, layernumber, photo,
 * layertotalprice, and the protected constructor reads that same sequence back.
 */
package com.ixvebex.pc.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatHouseData implements Parcelable {
    /**
     * Stays at 0 unless it is set or read from a parcel.
     */
    private int rn__noconflict;
    private String title;
    private String buildingno;
    private String photo;
    private String floor;
    private String houseframe;
    private String housearea;
    private String layertotalprice;
    private int numberid;
    private int layernumber;

    public String getBuildingno() {
        return buildingno;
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

    public int getLayernumber() {
        return layernumber;
    }

    public String getLayertotalprice() {
        return layertotalprice;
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

    public String getTitle() {
        return title;
    }

    public void setBuildingno(String buildingno) {
        this.buildingno = buildingno;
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

    public void setLayernumber(int layernumber) {
        this.layernumber = layernumber;
    }

    public void setLayertotalprice(String layertotalprice) {
        this.layertotalprice = layertotalprice;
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

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The public no-argument constructor lets an empty object be built and then filled through the
     * setters.
     */
    public ChatHouseData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the format: six strings and four ints in the sequence given above. Moving
     * one line means moving the matching read as well.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.floor);
        dest.writeInt(this.rn__noconflict);
        dest.writeInt(this.numberid);
        dest.writeString(this.buildingno);
        dest.writeString(this.housearea);
        dest.writeString(this.houseframe);
        dest.writeInt(this.layernumber);
        dest.writeString(this.photo);
        dest.writeString(this.layertotalprice);
    }

    /**
     * Values come back in the order they were written. If this gets out of step, for example by
     * swapping floor and title, the two strings trade places with no error, and a string or int
     * mismatch further on corrupts the rest.
     */
    protected ChatHouseData(Parcel in) {
        this.title = in.readString();
        this.floor = in.readString();
        this.rn__noconflict = in.readInt();
        this.numberid = in.readInt();
        this.buildingno = in.readString();
        this.housearea = in.readString();
        this.houseframe = in.readString();
        this.layernumber = in.readInt();
        this.photo = in.readString();
        this.layertotalprice = in.readString();
    }

    /**
     * Android finds this creator by reflection to rebuild single objects and arrays from a parcel.
     */
    public static final Creator<ChatHouseData> CREATOR = new Creator<ChatHouseData>() {
        @Override
        public ChatHouseData createFromParcel(Parcel source) {
            return new ChatHouseData(source);
        }

        @Override
        public ChatHouseData[] newArray(int size) {
            return new ChatHouseData[size];
        }
    };
}
