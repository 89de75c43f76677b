/*
 * Holds two FilterOption lists, one for floors and one for days, and makes them Parcelable so they
 * can be passed between Android components.
 */
package com.ixvebex.pc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ScrambleFilterOptionList implements Parcelable {

    private List<FilterOption> floorOptionList;
    private List<FilterOption> dayOptionList;

    public ScrambleFilterOptionList() {
    }

    public List<FilterOption> getFloorOptionList() {
        return floorOptionList;
    }

    public void setFloorOptionList(List<FilterOption> floorOptionList) {
        this.floorOptionList = floorOptionList;
    }

    public List<FilterOption> getDayOptionList() {
        return dayOptionList;
    }

    public void setDayOptionList(List<FilterOption> dayOptionList) {
        this.dayOptionList = dayOptionList;
    }

    public static final Parcelable.Creator<ScrambleFilterOptionList> CREATOR = new Parcelable.Creator<ScrambleFilterOptionList>() {
        @Override
        public ScrambleFilterOptionList createFromParcel(Parcel source) {
            return new ScrambleFilterOptionList(source);
        }

        @Override
        public ScrambleFilterOptionList[] newArray(int size) {
            return new ScrambleFilterOptionList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList writes each element with its own type marker, so each FilterOption must be a
        // type Parcel can write, otherwise writing fails at run time.
        dest.writeList(this.floorOptionList);
        dest.writeList(this.dayOptionList);
    }

    protected ScrambleFilterOptionList(Parcel in) {
        // Fresh lists are created before readList fills them. After a round trip both fields are
        // therefore non-null even if they were null when written: each comes back as an empty
        // list.
        this.floorOptionList = new ArrayList<FilterOption>();
        in.readList(this.floorOptionList, FilterOption.class.getClassLoader());
        this.dayOptionList = new ArrayList<FilterOption>();
        in.readList(this.dayOptionList, FilterOption.class.getClassLoader());
    }
}
