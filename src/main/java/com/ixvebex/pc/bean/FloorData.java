/*
 * Holds one building entry from the property list and lets it move between Android components as a
 * Parcel. writeToParcel and the protected Parcel constructor share one field order, which differs
 * from the declaration order. The static CREATOR links that constructor to the framework and to
 * list holders that rebuild entries in bulk. compareTo orders entries by the first-letter field,
 * so a list can be sorted with Collections.sort once every entry has that field set.
 */
package com.ixvebex.pc.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 楼盘列表数据bean <br/>
 */
public class FloorData implements Parcelable,Comparable<FloorData> {

    private int flag;
    private String imgUrl;          /** 楼盘图片 */
    private String address;         /** 楼盘地址 */
    private String floor;           /** 楼盘名称 */
    private String spellStr;        /** 楼盘拼音 */
    /**
     * compareTo uses this as its key, so it must be non-null on every entry that takes part in a
     * sort.
     */
    private String fletter;         /** 首字母 */

    private String priceUnit;       /** 价格单位Type */
    private String priceUnitOther;  /** 价格单位Type text的值 */
    private String price;           /** 楼盘价格 */
    private String buildingType;    /** 楼盘建筑物类型   */
    private String frameArea;       /** 建筑面积 */
    private String fitment;         /** 装修情况 */

    private int houseFloorCount;    /** 楼盘对应的楼层数量 */
    private int issueId;            /** 楼盘或楼层的ID */
    private int state;              /** 楼盘的发售状态 */
    private boolean added;             /** 是否已添加 */
    private int isShopOffice;    /** 是否是商铺写字楼 */

    /**
     * This nested Parcelable may be null. It goes into the parcel through writeParcelable, which
     * accepts null.
     */
    private ShareData share;     /** 分享信息 */

    public FloorData() {
    }

    /**
     * Compares the fletter strings with String.compareTo, which works code unit by code unit and
     * is case-sensitive. "A" against "B" gives 65 - 66 = -1, and "a" sorts after "Z". A null
     * fletter on either side throws NullPointerException.
     */
    @Override
    public int compareTo(FloorData floorData) {
        return this.fletter.compareTo(floorData.getFletter());
    }

    public String getAddress() {
        return address;
    }

    public String getBuildingType() {
        return buildingType;
    }

    public String getFitment() {
        return fitment;
    }

    public int getFlag() {
        return flag;
    }

    public String getFletter() {
        return fletter;
    }

    public String getFloor() {
        return floor;
    }

    public String getFrameArea() {
        return frameArea;
    }

    public int getHouseFloorCount() {
        return houseFloorCount;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsShopOffice() {
        return isShopOffice;
    }

    public int getIssueId() {
        return issueId;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public String getPriceUnitOther() {
        return priceUnitOther;
    }

    public ShareData getShare() {
        return share;
    }

    public String getSpellStr() {
        return spellStr;
    }

    public int getState() {
        return state;
    }

    public boolean isAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBuildingType(String buildingType) {
        this.buildingType = buildingType;
    }

    public void setFitment(String fitment) {
        this.fitment = fitment;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setFletter(String fletter) {
        this.fletter = fletter;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setFrameArea(String frameArea) {
        this.frameArea = frameArea;
    }

    public void setHouseFloorCount(int houseFloorCount) {
        this.houseFloorCount = houseFloorCount;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsShopOffice(int isShopOffice) {
        this.isShopOffice = isShopOffice;
    }

    public void setIssueId(int issueId) {
        this.issueId = issueId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public void setPriceUnitOther(String priceUnitOther) {
        this.priceUnitOther = priceUnitOther;
    }

    public void setShare(ShareData share) {
        this.share = share;
    }

    public void setSpellStr(String spellStr) {
        this.spellStr = spellStr;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The sequence here is the wire format. The Parcel constructor reads values back by position,
     * so adding, dropping or reordering a line here without the same change there shifts every
     * later read onto the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.flag);
        dest.writeString(this.imgUrl);
        dest.writeInt(this.issueId);
        dest.writeInt(this.state);
        dest.writeString(this.floor);
        dest.writeString(this.address);
        dest.writeInt(this.houseFloorCount);
        // The boolean is written as byte 1 for true and 0 for false. The reader treats any
        // non-zero byte as true.
        dest.writeByte(this.added ? (byte) 1 : (byte) 0);
        dest.writeString(this.buildingType);
        dest.writeString(this.price);
        dest.writeString(this.priceUnit);
        dest.writeString(this.priceUnitOther);
        dest.writeString(this.fletter);
        dest.writeInt(this.isShopOffice);
        // writeParcelable records the concrete class name before the contents, so null or a
        // ShareData both round-trip.
        dest.writeParcelable(this.share, flags);
        dest.writeString(this.frameArea);
        dest.writeString(this.fitment);
        dest.writeString(this.spellStr);
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them. Outside code reaches this
     * constructor through CREATOR.
     */
    protected FloorData(Parcel in) {
        this.flag = in.readInt();
        this.imgUrl = in.readString();
        this.issueId = in.readInt();
        this.state = in.readInt();
        this.floor = in.readString();
        this.address = in.readString();
        this.houseFloorCount = in.readInt();
        this.added = in.readByte() != 0;
        this.buildingType = in.readString();
        this.price = in.readString();
        this.priceUnit = in.readString();
        this.priceUnitOther = in.readString();
        this.fletter = in.readString();
        this.isShopOffice = in.readInt();
        // The ShareData class loader lets the class name stored by writeParcelable be resolved
        // while unmarshalling.
        this.share = in.readParcelable(ShareData.class.getClassLoader());
        this.frameArea = in.readString();
        this.fitment = in.readString();
        this.spellStr = in.readString();
    }

    /**
     * The Parcel framework finds this factory by the field name CREATOR. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an empty array of the
     * requested size.
     */
    public static final Creator<FloorData> CREATOR = new Creator<FloorData>() {
        @Override
        public FloorData createFromParcel(Parcel source) {
            return new FloorData(source);
        }

        @Override
        public FloorData[] newArray(int size) {
            return new FloorData[size];
        }
    };
}
