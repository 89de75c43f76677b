/*
 * Holds six string values, for year, month, month price, month principal, month interest and list
 * price, and carries them between Android components as a Parcelable. Every value is a String, so
 * this class does no arithmetic and no number parsing; text in any format passes through
 * unchanged. The Parcel constructor and writeToParcel share one field order that the two sides
 * must keep in step.
 */
package com.ixvebex.pc.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class YearDetail implements Parcelable{
    private String year;
    private String month;
    private String monthPrice;
    private String monthPrincipal;
    private String monthInterest;
    private String listPrice;

    public YearDetail() {

    }

    /**
     * Reads the six strings in the order writeToParcel writes them. Swapping two lines on only one
     * side, for example monthPrincipal and monthInterest, quietly swaps those two values after a
     * round trip, since both slots are strings and no type mismatch would show it.
     */
    protected YearDetail(Parcel in) {
        year = in.readString();
        month = in.readString();
        monthPrice = in.readString();
        monthPrincipal = in.readString();
        monthInterest = in.readString();
        listPrice = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(year);
        dest.writeString(month);
        dest.writeString(monthPrice);
        dest.writeString(monthPrincipal);
        dest.writeString(monthInterest);
        dest.writeString(listPrice);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild YearDetail objects.
     * createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Creator<YearDetail> CREATOR = new Creator<YearDetail>() {
        @Override
        public YearDetail createFromParcel(Parcel in) {
            return new YearDetail(in);
        }

        @Override
        public YearDetail[] newArray(int size) {
            return new YearDetail[size];
        }
    };

    /**
     * Plain accessors with no checks follow; a field never set and not filled from a Parcel reads
     * back as null.
     */
    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getMonthPrice() {
        return monthPrice;
    }

    public void setMonthPrice(String monthPrice) {
        this.monthPrice = monthPrice;
    }

    public String getMonthPrincipal() {
        return monthPrincipal;
    }

    public void setMonthPrincipal(String monthPrincipal) {
        this.monthPrincipal = monthPrincipal;
    }

    public String getMonthInterest() {
        return monthInterest;
    }

    public void setMonthInterest(String monthInterest) {
        this.monthInterest = monthInterest;
    }

    public String getListPrice() {
        return listPrice;
    }

    public void setListPrice(String listPrice) {
        this.listPrice = listPrice;
    }


}
