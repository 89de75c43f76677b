/*
 * Android Parcelable that holds a single string, so an instance can be passed between components
 * through a Parcel.
 */
package com.ixvebex.pc.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ScrambleCustomer implements Parcelable {

    private String test;

    public ScrambleCustomer() {
    }

    public String getTest() {
        return test;
    }

    public void setTest(String test) {
        this.test = test;
    }


    /**
     * Required by Parcelable; it rebuilds an instance through the protected Parcel constructor.
     */
    public static final Creator<ScrambleCustomer> CREATOR = new Creator<ScrambleCustomer>() {
        @Override
        public ScrambleCustomer createFromParcel(Parcel in) {
            return new ScrambleCustomer(in);
        }

        @Override
        public ScrambleCustomer[] newArray(int size) {
            return new ScrambleCustomer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.test);
    }

    protected ScrambleCustomer(Parcel in) {
        // Reads the one string that writeToParcel wrote; both sides must keep the same type and
        // order.
        this.test = in.readString();
    }
}
