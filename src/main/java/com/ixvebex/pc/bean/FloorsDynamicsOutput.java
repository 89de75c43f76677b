/*
 * Holds a page of building feed entries together with their paging info. Only the nested
 * FloorDynamicListBean is Parcelable. The outer holder is a plain object with two fields and no
 * parcel code, so it cannot itself be written to a Parcel. Each entry mixes text fields, integer
 * IDs and codes, and a list of strings, and its writeToParcel and Parcel constructor must keep one
 * shared field order.
 */
package com.ixvebex.pc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FloorsDynamicsOutput  {

    /**
     * Paging info for the entries below. It is not parcelled, because the outer class has no
     * parcel support.
     */
    private PageData page;
    private List<FloorDynamicListBean> floorDynamicList;

    public PageData getPage() {
        return page;
    }

    public void setPage(PageData page) {
        this.page = page;
    }

    public List<FloorDynamicListBean> getFloorDynamicList() {
        return floorDynamicList;
    }

    public void setFloorDynamicList(List<FloorDynamicListBean> floorDynamicList) {
        this.floorDynamicList = floorDynamicList;
    }

    /**
     * One feed entry. It is static, so it can be created and parcelled without an outer instance.
     */
    public static class FloorDynamicListBean implements Parcelable {

        private int dynamicId;
        private String floor;
        private String trueName;
        private String dynamicContent;
        private String dynamicDescription;
        private String checkMsg;
        private String headPic;
        private String videoId;
        private String videoPic;
        private int issueId;
        /**
         * type and checkFlag are plain int codes carried as received. Nothing in this class
         * interprets them.
         */
        private int type;
        private int adviserId;
        private int checkFlag;
        private String addTime;
        /**
         * These strings are parcelled as a string list. A null list survives a round trip as null.
         */
        private List<String> picList;

        public int getDynamicId() {
            return dynamicId;
        }

        public void setDynamicId(int dynamicId) {
            this.dynamicId = dynamicId;
        }

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public String getTrueName() {
            return trueName;
        }

        public void setTrueName(String trueName) {
            this.trueName = trueName;
        }

        public String getDynamicContent() {
            return dynamicContent;
        }

        public void setDynamicContent(String dynamicContent) {
            this.dynamicContent = dynamicContent;
        }

        public String getDynamicDescription() {
            return dynamicDescription;
        }

        public void setDynamicDescription(String dynamicDescription) {
            this.dynamicDescription = dynamicDescription;
        }

        public String getCheckMsg() {
            return checkMsg;
        }

        public void setCheckMsg(String checkMsg) {
            this.checkMsg = checkMsg;
        }

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getVideoPic() {
            return videoPic;
        }

        public void setVideoPic(String videoPic) {
            this.videoPic = videoPic;
        }

        public int getIssueId() {
            return issueId;
        }

        public void setIssueId(int issueId) {
            this.issueId = issueId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getAdviserId() {
            return adviserId;
        }

        public void setAdviserId(int adviserId) {
            this.adviserId = adviserId;
        }

        public int getCheckFlag() {
            return checkFlag;
        }

        public void setCheckFlag(int checkFlag) {
            this.checkFlag = checkFlag;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public List<String> getPicList() {
            return picList;
        }

        public void setPicList(List<String> picList) {
            this.picList = picList;
        }

        public FloorDynamicListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Strings and ints are interleaved on the wire: dynamicId first, issueId through checkFlag
         * after videoPic, then addTime and picList last. The constructor below must mirror this
         * position by position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.dynamicId);
            dest.writeString(this.floor);
            dest.writeString(this.trueName);
            dest.writeString(this.dynamicContent);
            dest.writeString(this.dynamicDescription);
            dest.writeString(this.checkMsg);
            dest.writeString(this.headPic);
            dest.writeString(this.videoId);
            dest.writeString(this.videoPic);
            dest.writeInt(this.issueId);
            dest.writeInt(this.type);
            dest.writeInt(this.adviserId);
            dest.writeInt(this.checkFlag);
            dest.writeString(this.addTime);
            // writeStringList stores the size and then each string. A null list is written as size
            // -1.
            dest.writeStringList(this.picList);
        }

        /**
         * Reads back in the write order. createStringArrayList returns null for a list written as
         * null, and otherwise returns a new ArrayList of the strings.
         */
        protected FloorDynamicListBean(Parcel in) {
            this.dynamicId = in.readInt();
            this.floor = in.readString();
            this.trueName = in.readString();
            this.dynamicContent = in.readString();
            this.dynamicDescription = in.readString();
            this.checkMsg = in.readString();
            this.headPic = in.readString();
            this.videoId = in.readString();
            this.videoPic = in.readString();
            this.issueId = in.readInt();
            this.type = in.readInt();
            this.adviserId = in.readInt();
            this.checkFlag = in.readInt();
            this.addTime = in.readString();
            this.picList = in.createStringArrayList();
        }

        /**
         * Framework factory for entries, delegating to the protected Parcel constructor. newArray
         * only allocates an empty array.
         */
        public static final Parcelable.Creator<FloorDynamicListBean> CREATOR = new Parcelable.Creator<FloorDynamicListBean>() {
            @Override
            public FloorDynamicListBean createFromParcel(Parcel source) {
                return new FloorDynamicListBean(source);
            }

            @Override
            public FloorDynamicListBean[] newArray(int size) {
                return new FloorDynamicListBean[size];
            }
        };
    }
}
