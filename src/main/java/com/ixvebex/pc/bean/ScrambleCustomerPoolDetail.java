/*
 * Describes one customer entry in the scramble pool and can be passed between Android components
 * as a Parcelable. Setters fill an instance created with the no-argument constructor, while
 * CREATOR and the protected Parcel constructor rebuild one from a Parcel written by writeToParcel.
 * The write and read methods must list the same fifteen fields in the same order, using matching
 * int or string calls, because a Parcel carries no field names. A new field has to be added at the
 * same position on both sides.
 */
package com.ixvebex.pc.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ScrambleCustomerPoolDetail implements Parcelable {

    private int rob;// 0:抢,1:已抢,2:抢完了

    /**
     * Raw creation time text. createTimeFormat is a separate display string, and neither is
     * derived from the other here.
     */
    private String createTime;
    private String createTimeFormat;// 数据人性化显示时间(微信形式)

    private String updateTime;
    private String updateTimeFormat;// 数据人性化显示时间(微信形式)

    private String source; // 来源

    private String cTypeStr; // 客户
    /**
     * userId, money, callMe, sourceId and cType are ints that default to 0 when never set, so 0
     * cannot be told apart from a real zero.
     */
    private int userId;
    private int money;
    private int callMe;
    private int sourceId;
    /**
     * Code paired with the cTypeStr text above; the two are stored independently.
     */
    private int cType;
    private String mobile;
    /**
     * Text, unlike the int callMe; the two are separate fields.
     */
    private String call;
    private String customerLevelName;

    public ScrambleCustomerPoolDetail() {
    }

    public int getRob() {
        return rob;
    }

    public void setRob(int rob) {
        this.rob = rob;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTimeFormat() {
        return createTimeFormat;
    }

    public void setCreateTimeFormat(String createTimeFormat) {
        this.createTimeFormat = createTimeFormat;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateTimeFormat() {
        return updateTimeFormat;
    }

    public void setUpdateTimeFormat(String updateTimeFormat) {
        this.updateTimeFormat = updateTimeFormat;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getcTypeStr() {
        return cTypeStr;
    }

    public void setcTypeStr(String cTypeStr) {
        this.cTypeStr = cTypeStr;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getCallMe() {
        return callMe;
    }

    public void setCallMe(int callMe) {
        this.callMe = callMe;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public int getcType() {
        return cType;
    }

    public void setcType(int cType) {
        this.cType = cType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCall() {
        return call;
    }

    public void setCall(String call) {
        this.call = call;
    }

    public String getCustomerLevelName() {
        return customerLevelName;
    }

    public void setCustomerLevelName(String customerLevelName) {
        this.customerLevelName = customerLevelName;
    }

    /**
     * Returns createTime unchanged, not a count or a formatted value, so it gives the same result
     * as getCreateTime.
     */
    public String getScrambleCountTime() {
        return createTime;
    }

    /**
     * Parcelable factory. createFromParcel delegates to the protected constructor, and newArray
     * only allocates an array whose slots are null.
     */
    public static final Creator<ScrambleCustomerPoolDetail> CREATOR = new Creator<ScrambleCustomerPoolDetail>() {
        @Override
        public ScrambleCustomerPoolDetail createFromParcel(Parcel in) {
            return new ScrambleCustomerPoolDetail(in);
        }

        @Override
        public ScrambleCustomerPoolDetail[] newArray(int size) {
            return new ScrambleCustomerPoolDetail[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor; every field is an int or a String.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes ints and strings in a fixed order. The Parcel constructor reads them back in
        // exactly this order, so reordering one side alone shifts every later value into the wrong
        // field.
        dest.writeInt(this.rob);
        dest.writeString(this.createTime);
        dest.writeString(this.createTimeFormat);
        dest.writeString(this.updateTime);
        dest.writeString(this.updateTimeFormat);
        dest.writeString(this.source);
        dest.writeString(this.cTypeStr);
        dest.writeInt(this.userId);
        dest.writeInt(this.money);
        dest.writeInt(this.callMe);
        dest.writeInt(this.sourceId);
        dest.writeInt(this.cType);
        dest.writeString(this.mobile);
        dest.writeString(this.call);
        dest.writeString(this.customerLevelName);
    }

    /**
     * Reads each value with the matching readInt or readString at the same position writeToParcel
     * used; for example, rob comes first as an int, then createTime as a string.
     */
    protected ScrambleCustomerPoolDetail(Parcel in) {
        this.rob = in.readInt();
        this.createTime = in.readString();
        this.createTimeFormat = in.readString();
        this.updateTime = in.readString();
        this.updateTimeFormat = in.readString();
        this.source = in.readString();
        this.cTypeStr = in.readString();
        this.userId = in.readInt();
        this.money = in.readInt();
        this.callMe = in.readInt();
        this.sourceId = in.readInt();
        this.cType = in.readInt();
        this.mobile = in.readString();
        this.call = in.readString();
        this.customerLevelName = in.readString();
    }
}
