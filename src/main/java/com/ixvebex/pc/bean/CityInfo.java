/*
 * Carries a city's id, name and initial letter through a Parcel so it can travel between screens.
 * writeToParcel writes an int and then two strings, and the Parcel constructor reads them back in
 * that same order. CREATOR rebuilds instances from a Parcel.
 */
package com.ixvebex.pc.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A city an adviser can register in. Parcelable because ChooseCityActivity returns it as the
 * "city_info" extra.
 */
public class CityInfo implements Parcelable {

    private int city;          // 城市id
    private String cityName;   // 城市名称
    private String cletter;    // 首字母, 用于分组

    public CityInfo() {
    }

    public int getCity() {
        return city;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCletter() {
        return cletter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in the Parcel constructor. If cityName and cletter
        // were swapped on one side only, the values would come back swapped with no error.
        dest.writeInt(this.city);
        dest.writeString(this.cityName);
        dest.writeString(this.cletter);
    }

    protected CityInfo(Parcel in) {
        this.city = in.readInt();
        this.cityName = in.readString();
        this.cletter = in.readString();
    }

    public static final Parcelable.Creator<CityInfo> CREATOR = new Parcelable.Creator<CityInfo>() {
        @Override
        public CityInfo createFromParcel(Parcel source) {
            return new CityInfo(source);
        }

        @Override
        public CityInfo[] newArray(int size) {
            // Returns an array of nulls for Parcel to fill.
            return new CityInfo[size];
        }
    };
}
