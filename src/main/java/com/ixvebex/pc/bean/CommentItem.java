/*
 * Carries one comment with its author, rating, contact, building filter and time, plus nested
 * reply items and picture strings, so it can pass between Android components as a Parcelable.
 * writeToParcel writes the nineteen scalar fields in a fixed order, then the reply list and the
 * picture list. The protected Parcel constructor, reached through CREATOR, reads them back in the
 * same order. The getters and setters hold both lists by reference, so a caller that edits a
 * returned list edits this item.
 */
package com.ixvebex.pc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 评论详情Bean
 */

public class CommentItem implements Parcelable {
    private String extPhone;//电话
    private int supportCount;//满意数
    private String truename;
    private String modelTitle;//推荐几栋,xianshixxx座
    private String tel;//电话
    /**
     * Kept as text and parcelled as a string; this class never parses it as a number.
     */
    private String star;//评分
    private int issueId;
    private int recommend;//是否推荐
    private int commentId;
    private int userType;
    private int houseModelId;//楼栋id,0为全部
    private String content;
    private String myface;//头像
    private String username;
    private int isCommended;
    private int userId;
    private String companyNameShort;
    private int companyId;
    private String addTime;
    /**
     * Parcelled with writeTypedList, which writes each child's fields without its class name, so
     * unparcelling depends on CommentChildItem.CREATOR. A null list reads back as null, and an
     * empty one as empty.
     */
    private List<CommentChildItem> commentChildList;//回复数据条
    /**
     * Sent with writeStringList and rebuilt as an ArrayList by createStringArrayList, so null
     * stays null.
     */
    private List<String> picList;//图片数据条

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<CommentChildItem> getCommentChildList() {
        return commentChildList;
    }

    public List<String> getPicList() {
        return picList;
    }

    public int getCommentId() {
        return commentId;
    }

    public String getAddTime() {
        return addTime;
    }

    public int getUserType() {
        return userType;
    }

    public int getIsCommended() {
        return isCommended;
    }

    public int getRecommend() {
        return recommend;
    }

    public int getIssueId() {
        return issueId;
    }

    public String getContent() {
        return content;
    }

    public String getExtPhone() {
        return extPhone;
    }

    public int getCompanyId() {
        return companyId;
    }

    public int getHouseModelId() {
        return houseModelId;
    }

    public int getSupportCount() {
        return supportCount;
    }

    public int getUserId() {
        return userId;
    }

    public String getModelTitle() {
        return modelTitle;
    }

    public String getMyface() {
        return myface;
    }

    public String getCompanyNameShort() {
        return companyNameShort;
    }

    public String getStar() {
        return star;
    }

    public String getTel() {
        return tel;
    }

    public void setIssueId(int issueId) {
        this.issueId = issueId;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setCommentChildList(List<CommentChildItem> commentChildList) {
        this.commentChildList = commentChildList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setCompanyNameShort(String companyNameShort) {
        this.companyNameShort = companyNameShort;
    }

    public void setExtPhone(String extPhone) {
        this.extPhone = extPhone;
    }

    public void setHouseModelId(int houseModelId) {
        this.houseModelId = houseModelId;
    }

    public void setIsCommended(int isCommended) {
        this.isCommended = isCommended;
    }

    public void setModelTitle(String modelTitle) {
        this.modelTitle = modelTitle;
    }

    public void setMyface(String myface) {
        this.myface = myface;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public void setSupportCount(int supportCount) {
        this.supportCount = supportCount;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * username and truename are two separate strings, and both are parcelled; neither getter falls
     * back to the other when one is null.
     */
    public String getUsername() {
        return username;
    }

    public String getTruename() {
        return truename;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.extPhone);
        dest.writeInt(this.supportCount);
        dest.writeString(this.truename);
        dest.writeString(this.modelTitle);
        dest.writeString(this.tel);
        dest.writeString(this.star);
        dest.writeInt(this.issueId);
        dest.writeInt(this.recommend);
        dest.writeInt(this.commentId);
        dest.writeInt(this.userType);
        dest.writeInt(this.houseModelId);
        dest.writeString(this.content);
        dest.writeString(this.myface);
        dest.writeString(this.username);
        dest.writeInt(this.isCommended);
        dest.writeInt(this.userId);
        dest.writeString(this.companyNameShort);
        dest.writeInt(this.companyId);
        dest.writeString(this.addTime);
        dest.writeTypedList(this.commentChildList);
        dest.writeStringList(this.picList);
    }

    public CommentItem() {
    }

    /**
     * A mismatch with the order in writeToParcel does not fail at the first wrong read; it shifts
     * every later field into the wrong slot.
     */
    protected CommentItem(Parcel in) {
        this.extPhone = in.readString();
        this.supportCount = in.readInt();
        this.truename = in.readString();
        this.modelTitle = in.readString();
        this.tel = in.readString();
        this.star = in.readString();
        this.issueId = in.readInt();
        this.recommend = in.readInt();
        this.commentId = in.readInt();
        this.userType = in.readInt();
        this.houseModelId = in.readInt();
        this.content = in.readString();
        this.myface = in.readString();
        this.username = in.readString();
        this.isCommended = in.readInt();
        this.userId = in.readInt();
        this.companyNameShort = in.readString();
        this.companyId = in.readInt();
        this.addTime = in.readString();
        this.commentChildList = in.createTypedArrayList(CommentChildItem.CREATOR);
        this.picList = in.createStringArrayList();
    }

    /**
     * The framework finds this by its field name when it rebuilds a CommentItem, including items
     * nested in lists parcelled by other classes.
     */
    public static final Parcelable.Creator<CommentItem> CREATOR = new Parcelable.Creator<CommentItem>() {
        @Override
        public CommentItem createFromParcel(Parcel source) {
            return new CommentItem(source);
        }

        @Override
        public CommentItem[] newArray(int size) {
            return new CommentItem[size];
        }
    };
}
