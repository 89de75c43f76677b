/*
 * Holds the data a share action needs: title, content text, picture and page links, a code link, a
 * miniProgramTitle and a wxPath. It is Parcelable. Setters fill it after the empty constructor for
 * local use, while CREATOR and the protected Parcel constructor rebuild it from a Parcel written
 * by writeToParcel.
 */
package com.ixvebex.pc.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareData implements Parcelable {

    /**
     * title : 分享3
     * content : 分享成功3
     * wxPath : pages/house_detail/price/price?id=1,10
     */

    private String picUrl;
    private String title;
    private String miniProgramTitle;
    private String content;
    private String url;
    private String codeUrl;
    /**
     * A path with a query string, as the sample shows, stored as one string and never split.
     */
    private String wxPath;

    public String getCodeUrl() {
        return codeUrl;
    }

    public String getContent() {
        return content;
    }

    public String getMiniProgramTitle() {
        return miniProgramTitle;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getWxPath() {
        return wxPath;
    }

    public void setCodeUrl(String codeUrl) {
        this.codeUrl = codeUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMiniProgramTitle(String miniProgramTitle) {
        this.miniProgramTitle = miniProgramTitle;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWxPath(String wxPath) {
        this.wxPath = wxPath;
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit default constructor.
     */
    public ShareData() {}

    public static final Creator<ShareData> CREATOR = new Creator<ShareData>() {
        @Override
        public ShareData createFromParcel(Parcel in) {
            return new ShareData(in);
        }

        @Override
        public ShareData[] newArray(int size) {
            return new ShareData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(picUrl);
        parcel.writeString(title);
        parcel.writeString(miniProgramTitle);
        parcel.writeString(content);
        parcel.writeString(url);
        parcel.writeString(codeUrl);
        parcel.writeString(wxPath);
    }

    protected ShareData(Parcel in) {
        this.picUrl = in.readString();
        this.title = in.readString();
        this.miniProgramTitle = in.readString();
        this.content = in.readString();
        this.url = in.readString();
        this.codeUrl = in.readString();
        this.wxPath = in.readString();
    }
}
