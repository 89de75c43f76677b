/*
 * Wraps one page of the lighter building list: FloorNewData entries, paging info, a String total
 * and an int flag. Parcelling nests the page as a Parcelable and the entries as a typed list that
 * is rebuilt through FloorNewData.CREATOR.
 */
package com.ixvebex.pc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 楼盘列表bean <br/>
 */
public class FloorNewListData implements Parcelable {
    private int flag;

    private String houseTotal;

    private PageData page; /** 楼盘列表分页信息 */

    private List<FloorNewData> floorList; /** 楼盘列表 */

    public FloorNewListData() {
    }

    public int getFlag() {
        return flag;
    }

    public List<FloorNewData> getFloorList() {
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

    public void setFloorList(List<FloorNewData> floorList) {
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
        // houseTotal precedes flag on the wire, and the constructor reads them in that same order.
        dest.writeString(this.houseTotal);
        dest.writeInt(this.flag);
        dest.writeParcelable(this.page, flags);
        // The typed list omits class names, so the reader must name FloorNewData.CREATOR. A null
        // list becomes count -1 and reads back as null.
        dest.writeTypedList(this.floorList);
    }

    protected FloorNewListData(Parcel in) {
        this.houseTotal = in.readString();
        this.flag = in.readInt();
        this.page = in.readParcelable(PageData.class.getClassLoader());
        this.floorList = in.createTypedArrayList(FloorNewData.CREATOR);
    }

    public static final Creator<FloorNewListData> CREATOR = new Creator<FloorNewListData>() {
        @Override
        public FloorNewListData createFromParcel(Parcel source) {
            return new FloorNewListData(source);
        }

        @Override
        public FloorNewListData[] newArray(int size) {
            return new FloorNewListData[size];
        }
    };
}
