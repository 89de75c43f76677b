/*
 * Carries the detail record of a single building and makes it Parcelable. Every value except
 * isShopOffice is a String, so ratios, areas and dates pass through as text exactly as they were
 * set, with no parsing or validation. writeToParcel and the protected Parcel constructor must
 * agree value by value on order, and CREATOR connects that constructor to the framework.
 */
package com.ixvebex.pc.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 楼盘详情 <br/>
 */
public class FloorDetail implements Parcelable {

    private String issueDescription;   /** 项目概述 */
    private String openQuotationDate;  /** 开盘时间 */
    private String priceInfo;          /** 价格信息 */
    private String address;            /** 地址 */
    private String shellOutDate;       /** 交房日期 */
    private String virescenceRate;     /** 绿化率 */
    private String photo;             /** 楼盘图片 */
    private String cubageRate;         /** 容积率 */
    private String frameArea;          /** 建筑总面积 */
    private String fitment;             /** 装修情况 */
    /**
     * This is the only int field. It is written with writeInt in the middle of the string values,
     * so its position in the sequence matters as much as its type.
     */
    private int isShopOffice;        /** 是否是商铺写字楼 */
    private String areaRangeInfo;    /** 面积信息 */
    private String area;               /** 面积 */

    public FloorDetail() {
    }

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public String getAreaRangeInfo() {
        return areaRangeInfo;
    }

    public String getCubageRate() {
        return cubageRate;
    }

    public String getFitment() {
        return fitment;
    }

    public String getFrameArea() {
        return frameArea;
    }

    public int getIsShopOffice() {
        return isShopOffice;
    }

    public String getIssueDescription() {
        return issueDescription;
    }

    public String getOpenQuotationDate() {
        return openQuotationDate;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPriceInfo() {
        return priceInfo;
    }

    public String getShellOutDate() {
        return shellOutDate;
    }

    public String getVirescenceRate() {
        return virescenceRate;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAreaRangeInfo(String areaRangeInfo) {
        this.areaRangeInfo = areaRangeInfo;
    }

    public void setCubageRate(String cubageRate) {
        this.cubageRate = cubageRate;
    }

    public void setFitment(String fitment) {
        this.fitment = fitment;
    }

    public void setFrameArea(String frameArea) {
        this.frameArea = frameArea;
    }

    public void setIsShopOffice(int isShopOffice) {
        this.isShopOffice = isShopOffice;
    }

    public void setIssueDescription(String issueDescription) {
        this.issueDescription = issueDescription;
    }

    public void setOpenQuotationDate(String openQuotationDate) {
        this.openQuotationDate = openQuotationDate;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPriceInfo(String priceInfo) {
        this.priceInfo = priceInfo;
    }

    public void setShellOutDate(String shellOutDate) {
        this.shellOutDate = shellOutDate;
    }

    public void setVirescenceRate(String virescenceRate) {
        this.virescenceRate = virescenceRate;
    }

    /**
     * Returns 0 because no written value is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order does not follow the declaration order. frameArea is followed by
     * isShopOffice, then area, areaRangeInfo and fitment last, although fitment is declared
     * earlier. The constructor below mirrors this order, and any new field must be appended in
     * both places at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.issueDescription);
        dest.writeString(this.openQuotationDate);
        dest.writeString(this.priceInfo);
        dest.writeString(this.address);
        dest.writeString(this.shellOutDate);
        dest.writeString(this.virescenceRate);
        dest.writeString(this.photo);
        dest.writeString(this.cubageRate);
        dest.writeString(this.frameArea);
        dest.writeInt(this.isShopOffice);
        dest.writeString(this.area);
        dest.writeString(this.areaRangeInfo);
        dest.writeString(this.fitment);
    }

    /**
     * Rebuilds the detail by reading the sequence writeToParcel produced. A null String that was
     * written comes back as null, so getters can return null after a round trip.
     */
    protected FloorDetail(Parcel in) {
        this.issueDescription = in.readString();
        this.openQuotationDate = in.readString();
        this.priceInfo = in.readString();
        this.address = in.readString();
        this.shellOutDate = in.readString();
        this.virescenceRate = in.readString();
        this.photo = in.readString();
        this.cubageRate = in.readString();
        this.frameArea = in.readString();
        this.isShopOffice = in.readInt();
        this.area = in.readString();
        this.areaRangeInfo = in.readString();
        this.fitment = in.readString();
    }

    /**
     * Used by the framework and by any parcel reader that needs to construct FloorDetail
     * instances. newArray only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<FloorDetail> CREATOR = new Parcelable.Creator<FloorDetail>() {
        @Override
        public FloorDetail createFromParcel(Parcel source) {
            return new FloorDetail(source);
        }

        @Override
        public FloorDetail[] newArray(int size) {
            return new FloorDetail[size];
        }
    };

}
