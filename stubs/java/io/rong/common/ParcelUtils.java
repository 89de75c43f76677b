/*
 * Stand-in for RongCloud IMLib's io.rong.common.ParcelUtils (the SDK is not served): writes and reads one
 * optional Parcelable, as the app's message classes use it for their attached UserInfo.
 */
package io.rong.common;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelUtils {

    /** Writes the model, or a null marker when it is null. */
    public static <T extends Parcelable> void writeToParcel(Parcel out, T model) {
        out.writeParcelable(model, 0);
    }

    /** Reads what writeToParcel wrote; null when a null was written. */
    @SuppressWarnings("unchecked")
    public static <T extends Parcelable> T readFromParcel(Parcel in, Class<T> cls) {
        return (T) in.readParcelable(cls.getClassLoader());
    }
}
