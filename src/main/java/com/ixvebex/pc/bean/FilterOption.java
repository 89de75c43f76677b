/*
 * Holds one filter choice's id and name and carries it through a Parcel. CREATOR rebuilds it by
 * reading the int and then the string, in the order writeToParcel wrote them.
 */
package com.ixvebex.pc.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One choice of a list filter (跟进天数, 客户等级, 楼盘…). Parcelable because the filter-list
 * holders write their lists with writeList.
 */
public class FilterOption implements Parcelable {

    private int optionId;
    private String optionName;

    public FilterOption() {
    }

    public int getOptionId() {
        return optionId;
    }

    public String getOptionName() {
        return optionName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order the Parcel constructor reads. A new field has to be added at the
        // same position in both places.
        dest.writeInt(this.optionId);
        dest.writeString(this.optionName);
    }

    protected FilterOption(Parcel in) {
        this.optionId = in.readInt();
        this.optionName = in.readString();
    }

    public static final Parcelable.Creator<FilterOption> CREATOR = new Parcelable.Creator<FilterOption>() {
        @Override
        public FilterOption createFromParcel(Parcel source) {
            return new FilterOption(source);
        }

        @Override
        public FilterOption[] newArray(int size) {
            return new FilterOption[size];
        }
    };
}
