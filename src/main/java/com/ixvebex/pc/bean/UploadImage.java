/*
 * Holds one picture entry for an upload, made of an id string, a picture string and a done flag,
 * and lets it pass between Android components as a Parcel. The Parcel constructor and
 * writeToParcel must handle the three fields in the same order, because a Parcel stores values by
 * position, not by name.
 */
package com.ixvebex.pc.bean;

import android.os.Parcel;
import android.os.Parcelable;

//上传图片的bean
public class UploadImage implements Parcelable {
    private String picId;
    private String pic;
    private boolean finished;

    public UploadImage() {

    }

    protected UploadImage(Parcel in) {
        picId = in.readString();
        pic = in.readString();
        // Any nonzero byte reads as true, and writeToParcel only writes 1 or 0. So true goes out
        // as 1 and comes back true, and false goes out as 0 and comes back false.
        finished = in.readByte() != 0;
    }

    public static final Creator<UploadImage> CREATOR = new Creator<UploadImage>() {
        @Override
        public UploadImage createFromParcel(Parcel in) {
            return new UploadImage(in);
        }

        @Override
        public UploadImage[] newArray(int size) {
            return new UploadImage[size];
        }
    };

    public String getPicId() {
        return picId;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(picId);
        dest.writeString(pic);
        dest.writeByte((byte) (finished ? 1 : 0));
    }
}
