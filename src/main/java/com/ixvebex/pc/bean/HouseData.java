/*
 * Holds one house's listing fields and lets Android pass them between components as a Parcelable.
 * writeToParcel flattens every field in a fixed sequence, and the protected Parcel constructor,
 * reached through CREATOR, reads them back in that same sequence and with the same types, so the
 * two methods together define one wire format. The nested ShareData travels as its own Parcelable,
 * and HouseListData rebuilds whole lists of these objects through CREATOR. Numeric values and
 * their String forms, such as houseArea and houseAreaStr, are stored independently, and no setter
 * keeps one in step with the other.
 */
package com.ixvebex.pc.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HouseData implements Parcelable{
    private String priceStr;
    /**
     * Kept next to totalPrice with no link between the two; each changes only through its own
     * setter or the Parcel constructor.
     */
    private int totalPrice1;
    private double houseArea;
    private int checkage;
    private int tag;
    private int issueId;
    private String pic;
    private String buildingNo;
    /**
     * May be null: writeParcelable records a null marker and readParcelable then returns null, so
     * callers of getShare must allow for a missing value.
     */
    private ShareData share;
    private String title;
    private int price;
    private String houseFrame;
    private String floor;
    private String houseAreaStr;
    private String description;
    private String totalPriceStr;
    private int houseId;
    private int sellSchedule;
    private int unitId;
    private int price1;
    private int totalPrice;
    private int buildingId;

    public int getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(int buildingId) {
        this.buildingId = buildingId;
    }

    public String getBuildingNo() {
        return buildingNo;
    }

    public void setBuildingNo(String buildingNo) {
        this.buildingNo = buildingNo;
    }

    public int getCheckage() {
        return checkage;
    }

    public void setCheckage(int checkage) {
        this.checkage = checkage;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public double getHouseArea() {
        return houseArea;
    }

    public void setHouseArea(double houseArea) {
        this.houseArea = houseArea;
    }

    public String getHouseAreaStr() {
        return houseAreaStr;
    }

    public void setHouseAreaStr(String houseAreaStr) {
        this.houseAreaStr = houseAreaStr;
    }

    public String getHouseFrame() {
        return houseFrame;
    }

    public void setHouseFrame(String houseFrame) {
        this.houseFrame = houseFrame;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public int getIssueId() {
        return issueId;
    }

    public void setIssueId(int issueId) {
        this.issueId = issueId;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getPriceStr() {
        return priceStr;
    }

    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
    }

    public int getSellSchedule() {
        return sellSchedule;
    }

    public void setSellSchedule(int sellSchedule) {
        this.sellSchedule = sellSchedule;
    }

    public ShareData getShare() {
        return share;
    }

    public void setShare(ShareData share) {
        this.share = share;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTotalPriceStr() {
        return totalPriceStr;
    }

    public void setTotalPriceStr(String totalPriceStr) {
        this.totalPriceStr = totalPriceStr;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public int getPrice1() {
        return price1;
    }

    public void setPrice1(int price1) {
        this.price1 = price1;
    }

    public int getTotalPrice1() {
        return totalPrice1;
    }

    public void setTotalPrice1(int totalPrice1) {
        this.totalPrice1 = totalPrice1;
    }

    @Override
    public int describeContents() {
        // Zero declares that the flattened form carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every write below is matched by a read at the same position in the Parcel constructor;
        // adding, removing or reordering a field in only one of the two shifts every later read,
        // so an int slot would be read as a String and the rest of the object would be corrupted.
        dest.writeString(this.priceStr);
        dest.writeInt(this.totalPrice1);
        // Written as a double and read back with readDouble; changing the field's type means
        // changing both calls together.
        dest.writeDouble(this.houseArea);
        dest.writeInt(this.checkage);
        dest.writeInt(this.tag);
        dest.writeInt(this.issueId);
        dest.writeString(this.pic);
        dest.writeString(this.buildingNo);
        dest.writeParcelable(this.share, flags);
        dest.writeString(this.title);
        dest.writeInt(this.price);
        dest.writeString(this.houseFrame);
        dest.writeString(this.floor);
        dest.writeString(this.houseAreaStr);
        dest.writeString(this.description);
        dest.writeString(this.totalPriceStr);
        dest.writeInt(this.houseId);
        dest.writeInt(this.sellSchedule);
        dest.writeInt(this.unitId);
        dest.writeInt(this.price1);
        dest.writeInt(this.totalPrice);
        dest.writeInt(this.buildingId);
    }

    /**
     * Leaves every int at 0, houseArea at 0.0 and every reference null until the setters run.
     */
    public HouseData() {
    }

    /**
     * Protected, so outside code rebuilds instances from a Parcel only through CREATOR.
     */
    protected HouseData(Parcel in) {
        this.priceStr = in.readString();
        this.totalPrice1 = in.readInt();
        this.houseArea = in.readDouble();
        this.checkage = in.readInt();
        this.tag = in.readInt();
        this.issueId = in.readInt();
        this.pic = in.readString();
        this.buildingNo = in.readString();
        // ShareData's class loader lets readParcelable find that class's CREATOR while
        // unmarshalling.
        this.share = in.readParcelable(ShareData.class.getClassLoader());
        this.title = in.readString();
        this.price = in.readInt();
        this.houseFrame = in.readString();
        this.floor = in.readString();
        this.houseAreaStr = in.readString();
        this.description = in.readString();
        this.totalPriceStr = in.readString();
        this.houseId = in.readInt();
        this.sellSchedule = in.readInt();
        this.unitId = in.readInt();
        this.price1 = in.readInt();
        this.totalPrice = in.readInt();
        this.buildingId = in.readInt();
    }

    /**
     * Android looks up this static field by the name CREATOR when it unparcels a HouseData, and
     * HouseListData passes it to createTypedArrayList.
     */
    public static final Creator<HouseData> CREATOR = new Creator<HouseData>() {
        @Override
        public HouseData createFromParcel(Parcel source) {
            return new HouseData(source);
        }

        @Override
        public HouseData[] newArray(int size) {
            // Hands Parcel an array of the requested length with every slot null, ready to be
            // filled.
            return new HouseData[size];
        }
    };
}
