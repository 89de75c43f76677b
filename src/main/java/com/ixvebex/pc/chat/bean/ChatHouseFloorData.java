/*
 * Holds one floor listing for chat: address, photo, area, price with its unit, floor and a numeric
 * id. It is a Parcelable, written and read in the fixed order adress, area, price, floor,
 * numberid, priceUnit, photo. That order differs from the order of the getters and setters, so the
 * writer and the reading constructor must be changed together.
 */
package com.ixvebex.pc.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatHouseFloorData implements Parcelable {
    private String adress;
    private String photo;
    private String area;
    private String price;
    private int numberid;
    private String floor;
    private String priceUnit;

    public ChatHouseFloorData() {
    }

    public String getAdress() {
        return adress;
    }

    public String getArea() {
        return area;
    }

    public String getFloor() {
        return floor;
    }

    public int getNumberid() {
        return numberid;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setNumberid(int numberid) {
        this.numberid = numberid;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Six strings and one int, with the int fifth. The reading constructor has to match this
     * layout exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.adress);
        dest.writeString(this.area);
        dest.writeString(this.price);
        dest.writeString(this.floor);
        dest.writeInt(this.numberid);
        dest.writeString(this.priceUnit);
        dest.writeString(this.photo);
    }

    /**
     * Reads each value in the write order. Swapping the two lines for price and area, for example,
     * would silently swap those two values.
     */
    protected ChatHouseFloorData(Parcel in) {
        this.adress = in.readString();
        this.area = in.readString();
        this.price = in.readString();
        this.floor = in.readString();
        this.numberid = in.readInt();
        this.priceUnit = in.readString();
        this.photo = in.readString();
    }

    /**
     * Used by Android to rebuild these objects and their arrays from a parcel.
     */
    public static final Parcelable.Creator<ChatHouseFloorData> CREATOR = new Parcelable.Creator<ChatHouseFloorData>() {
        @Override
        public ChatHouseFloorData createFromParcel(Parcel source) {
            return new ChatHouseFloorData(source);
        }

        @Override
        public ChatHouseFloorData[] newArray(int size) {
            return new ChatHouseFloorData[size];
        }
    };
}
