/*
 * Holds one page of scramble pool entries, its paging data and a money text for the page header,
 * and makes them Parcelable. The list is written as a typed list of ScrambleCustomerPoolDetail,
 * the page as a nested Parcelable and money as a string. The Parcel constructor reads them back in
 * that same order.
 */
package com.ixvebex.pc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ScrambleCustomerPoolList implements Parcelable {

    private List<ScrambleCustomerPoolDetail> customerPoolList;
    private PageData page;
    // 页面头部显示的已抢的钱，每显示刷新一次就要更新的钱
    private String money;

    public ScrambleCustomerPoolList() {
    }

    public List<ScrambleCustomerPoolDetail> getCustomerPoolList() {
        return customerPoolList;
    }

    public void setCustomerPoolList(List<ScrambleCustomerPoolDetail> customerPoolList) {
        this.customerPoolList = customerPoolList;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public PageData getPage() {
        return page;
    }

    public void setPage(PageData page) {
        this.page = page;
    }

    public static final Creator<ScrambleCustomerPoolList> CREATOR = new Creator<ScrambleCustomerPoolList>() {
        @Override
        public ScrambleCustomerPoolList createFromParcel(Parcel in) {
            return new ScrambleCustomerPoolList(in);
        }

        @Override
        public ScrambleCustomerPoolList[] newArray(int size) {
            return new ScrambleCustomerPoolList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.customerPoolList);
        // writeParcelable requires PageData to be Parcelable and records its class, which is why
        // readParcelable is given PageData's class loader.
        dest.writeParcelable(this.page, flags);
        dest.writeString(this.money);
    }

    protected ScrambleCustomerPoolList(Parcel in) {
        // createTypedArrayList uses ScrambleCustomerPoolDetail.CREATOR to match writeTypedList; a
        // list written as null comes back as null.
        this.customerPoolList = in.createTypedArrayList(ScrambleCustomerPoolDetail.CREATOR);
        this.page = in.readParcelable(PageData.class.getClassLoader());
        this.money = in.readString();
    }
}
