/*
 * Holds one advertorial entry (link, counters, ids, media and share data) and passes it between
 * Android components as a Parcelable. writeToParcel flattens the thirteen fields in a fixed order,
 * and the protected Parcel constructor, reached through CREATOR, reads them back in that same
 * order. The two sequences must stay aligned, or every later field is read from the wrong slot.
 * The getters and setters do no checking, so a null string or any int value is kept as given.
 */
package com.ixvebex.pc.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 广告文
 */

public class AdvertorialData implements Parcelable {
    private String mUrl;// 跳转链接
    /**
     * Read and written only through getShareCount and setShareCount; no accessor carries the
     * readCount name.
     */
    private int readCount;// 阅读数
    private int newsId;
    private String addTime;// 添加时间
    private int siteId;
    private String photo;
    private String description;
    private String mediaHead;
    private String title;
    private String mediaName;
    private String shareUrl;
    private String tag;
    private int adviserPrivateHits;

    public String getAddTime() {
        return addTime;
    }

    public int getAdviserPrivateHits() {
        return adviserPrivateHits;
    }

    public String getDescription() {
        return description;
    }

    public String getMediaHead() {
        return mediaHead;
    }

    public String getMediaName() {
        return mediaName;
    }

    public int getNewsId() {
        return newsId;
    }

    public String getPhoto() {
        return photo;
    }

    /**
     * Returns readCount, the same field that setShareCount writes.
     */
    public int getShareCount() {
        return readCount;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getmUrl() {
        return mUrl;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAdviserPrivateHits(int adviserPrivateHits) {
        this.adviserPrivateHits = adviserPrivateHits;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMediaHead(String mediaHead) {
        this.mediaHead = mediaHead;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setShareCount(int readCount) {
        this.readCount = readCount;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setmUrl(String mUrl) {
        this.mUrl = mUrl;
    }


    @Override
    public int describeContents() {
        // Zero, because none of the flattened fields holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mUrl);
        dest.writeInt(this.readCount);
        dest.writeInt(this.newsId);
        dest.writeString(this.addTime);
        dest.writeInt(this.siteId);
        dest.writeString(this.photo);
        dest.writeString(this.description);
        dest.writeString(this.mediaHead);
        dest.writeString(this.title);
        dest.writeString(this.mediaName);
        dest.writeString(this.shareUrl);
        dest.writeString(this.tag);
        dest.writeInt(this.adviserPrivateHits);
    }

    /**
     * Leaves the strings null and the ints 0 until the setters fill them.
     */
    public AdvertorialData() {
    }

    protected AdvertorialData(Parcel in) {
        // A string written as null reads back as null, so a round trip keeps unset fields unset.
        this.mUrl = in.readString();
        this.readCount = in.readInt();
        this.newsId = in.readInt();
        this.addTime = in.readString();
        this.siteId = in.readInt();
        this.photo = in.readString();
        this.description = in.readString();
        this.mediaHead = in.readString();
        this.title = in.readString();
        this.mediaName = in.readString();
        this.shareUrl = in.readString();
        this.tag = in.readString();
        this.adviserPrivateHits = in.readInt();
    }

    /**
     * The Android framework looks up this field by its exact name when unparcelling; newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Creator<AdvertorialData> CREATOR = new Creator<AdvertorialData>() {
        @Override
        public AdvertorialData createFromParcel(Parcel source) {
            return new AdvertorialData(source);
        }

        @Override
        public AdvertorialData[] newArray(int size) {
            return new AdvertorialData[size];
        }
    };
}
