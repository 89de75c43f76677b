/*
 * Wraps one page of the building list: the FloorData entries, their paging info, a total kept as a
 * String, and an int flag. It is Parcelable and nests its children, writing the page through
 * writeParcelable and the entries as a typed list that reuses FloorData's own parceling.
 */
package com.ixvebex.pc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 楼盘列表bean <br/>
 */
public class FloorListData implements Parcelable {
    private int flag;

    private String houseTotal;

    private PageData page; /** 楼盘列表分页信息 */

    private List<FloorData> floorList; /** 楼盘列表 */

    public FloorListData() {
    }

    public int getFlag() {
        return flag;
    }

    public List<FloorData> getFloorList() {
        return floorList;
    }

    public String getHouseTotal() {
        return houseTotal;
    }

    public PageData getPage() {
        return page;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setFloorList(List<FloorData> floorList) {
        this.floorList = floorList;
    }

    public void setHouseTotal(String houseTotal) {
        this.houseTotal = houseTotal;
    }

    public void setPage(PageData page) {
        this.page = page;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // houseTotal is written before flag, the reverse of the declaration order. The constructor
        // follows this write order, not the field order.
        dest.writeString(this.houseTotal);
        dest.writeInt(this.flag);
        dest.writeParcelable(this.page, flags);
        // writeTypedList writes the element count, then each FloorData without a class name, so
        // reading it back needs FloorData.CREATOR. A null list is written as count -1 and is read
        // back as null rather than as an empty list.
        dest.writeTypedList(this.floorList);
    }

    protected FloorListData(Parcel in) {
        this.houseTotal = in.readString();
        this.flag = in.readInt();
        // The page is read with PageData's class loader to resolve the class name stored by
        // writeParcelable.
        this.page = in.readParcelable(PageData.class.getClassLoader());
        this.floorList = in.createTypedArrayList(FloorData.CREATOR);
    }

    public static final Parcelable.Creator<FloorListData> CREATOR = new Parcelable.Creator<FloorListData>() {
        @Override
        public FloorListData createFromParcel(Parcel source) {
            return new FloorListData(source);
        }

        @Override
        public FloorListData[] newArray(int size) {
            return new FloorListData[size];
        }
    };
}
