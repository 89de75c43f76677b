/*
 * Holds one page of app push messages together with its paging data so that they can be parcelled.
 * `PageData` is written as a `Parcelable` and read back with its class loader. The message list is
 * written as a generic list, and the constructor fills it back in the same order.
 */
package com.ixvebex.pc.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvebex.pc.bean.PageData;

import java.util.ArrayList;
import java.util.List;

public class PushListData implements Parcelable {

    private PageData page;
    private List<PushMsg> appPushList;

    public PageData getPage() {
        return page;
    }

    public void setPage(PageData page) {
        this.page = page;
    }

    public List<PushMsg> getAppPushList() {
        return appPushList;
    }

    public void setAppPushList(List<PushMsg> appPushList) {
        this.appPushList = appPushList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // `writeParcelable` records the class name before the data, so `readParcelable` needs a
        // class loader that can find `PageData`. Passing `flags` through lets `PageData` see the
        // same write flags.
        dest.writeParcelable(this.page, flags);
        // `writeList` writes each element through `Parcel.writeValue`, so each `PushMsg` must be a
        // value type that `Parcel` can write.
        dest.writeList(this.appPushList);
    }

    public PushListData() {
    }

    protected PushListData(Parcel in) {
        this.page = in.readParcelable(PageData.class.getClassLoader());
        // `readList` appends into the list it is given, so an empty list is created first. As a
        // result, a list written as null comes back as an empty list instead of null.
        this.appPushList = new ArrayList<PushMsg>();
        in.readList(this.appPushList, PushMsg.class.getClassLoader());
    }

    public static final Creator<PushListData> CREATOR = new Creator<PushListData>() {
        @Override
        public PushListData createFromParcel(Parcel source) {
            return new PushListData(source);
        }

        @Override
        public PushListData[] newArray(int size) {
            return new PushListData[size];
        }
    };
}
