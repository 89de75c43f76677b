package com.ixvebex.pc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Paging info of a list response: the page just returned (1-based), how many pages there are and
 * how many rows in all. Parcelable for the parcelable list holders, Serializable for
 * CustomerDetailBean.
 */
public class PageData implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    private int page;       // 当前页
    private int pageCount;  // 总页数
    private int rowCount;   // 总条数

    public PageData() {
    }

    public int getPage() {
        return page;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getRowCount() {
        return rowCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.page);
        dest.writeInt(this.pageCount);
        dest.writeInt(this.rowCount);
    }

    protected PageData(Parcel in) {
        this.page = in.readInt();
        this.pageCount = in.readInt();
        this.rowCount = in.readInt();
    }

    public static final Parcelable.Creator<PageData> CREATOR = new Parcelable.Creator<PageData>() {
        @Override
        public PageData createFromParcel(Parcel source) {
            return new PageData(source);
        }

        @Override
        public PageData[] newArray(int size) {
            return new PageData[size];
        }
    };
}
