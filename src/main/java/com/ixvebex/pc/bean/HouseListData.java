/*
 * Wraps one page of house results, made of a flag, paging info in PageData and a list of
 * HouseData, and moves them between Android components as a Parcelable. writeToParcel writes the
 * flag, the page and the list in that order, and the Parcel constructor reads them back in the
 * same order, rebuilding the list element by element through HouseData.CREATOR.
 */
package com.ixvebex.pc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HouseListData  implements Parcelable{
    /**
     * flag : 0
     * page : {"rows":5,"records":19,"total":4,"page":1}
     */

    private int flag;
    /**
     * rows : 5
     * records : 19
     * total : 4
     * page : 1
     */


    private PageData page;


    private List<HouseData> houseList;

    public HouseListData() {
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }


    public PageData getPage() {
        return page;
    }

    public void setPage(PageData page) {
        this.page = page;
    }

    public List<HouseData> getHouseList() {
        return houseList;
    }

    public void setHouseList(List<HouseData> houseList) {
        this.houseList = houseList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.flag);
        dest.writeParcelable(this.page, flags);
        // writeTypedList records a length of -1 for a null list, and createTypedArrayList then
        // returns null, so a missing list stays missing after the round trip.
        dest.writeTypedList(this.houseList);
    }

    protected HouseListData(Parcel in) {
        this.flag = in.readInt();
        this.page = in.readParcelable(PageData.class.getClassLoader());
        this.houseList = in.createTypedArrayList(HouseData.CREATOR);
    }

    public static final Creator<HouseListData> CREATOR = new Creator<HouseListData>() {
        @Override
        public HouseListData createFromParcel(Parcel source) {
            return new HouseListData(source);
        }

        @Override
        public HouseListData[] newArray(int size) {
            return new HouseListData[size];
        }
    };
}
