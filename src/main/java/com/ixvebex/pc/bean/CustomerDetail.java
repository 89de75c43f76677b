/*
 * Holds one customer row with ids, display labels, follow-up timing and intentions, and lets that
 * row pass between Android components through Parcelable. writeToParcel writes every field into a
 * Parcel. The protected Parcel constructor, reached through CREATOR, reads the fields back in the
 * same order, so the two methods must stay aligned field for field. Getters and setters expose the
 * fields directly, with no validation or conversion.
 */
package com.ixvebex.pc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 *  客户信息
 */
public class CustomerDetail implements Parcelable {

    private int                    userId;                      // 用户Id
    private String                 name;                        // 姓名
    private String                 mobile;                      // 手机号
    private int                    customerLevelId;             // 客户等级Id
    private String                 customerLevel;               // 客户等级
    private int                    ctype;                       // 客户类型Id
    private String                 cTypeStr;                    // 客户类型
    /**
     * Stored as an unparsed string; nothing in this class reads or converts it.
     */
    private String                 updateTime;
    private int                    surplusDay;                  // 剩余保护天数
    private String                 followTime;                  // 上次跟进时间
    /**
     * Nothing here derives this from followTime, so whoever fills the object must set both. The
     * same holds for callDateFormat with callDate and for nextFollowTimeFormat with
     * nextFollowTime.
     */
    private String                 followTimeFormat;            // 上次跟进时间需要转换
    private int                    extend;                      // 展期时长
    private String                 intentionArea;               // 意向面积
    private String                 intentionPrice;              // 意向价格
    private String                 intentionRegion;             // 意向区域
    /**
     * May be null. A null list comes back as null after a parcel round trip, and a non-null list
     * comes back as an ArrayList whatever its original type was.
     */
    private List<String>           intentionFloors;             // 意向楼盘
    private int                    state;                       // 生命周期状态
    private String                 call;                        // 用户核实是否接听
    private String                 callDate;                    // 用户上次接听时间
    private String                 callDateFormat;              // 用户上次接听时间需要转换
    private String                 nextFollowTime;              // 下次跟进时间
    private String                 nextFollowTimeFormat;        // 下次跟进时间需要转换

    /**
     * Leaves every int at 0 and every reference at null until the setters fill them.
     */
    public CustomerDetail() {
    }


    /**
     * Returns 0 because no field holds a file descriptor, so no special contents flag applies.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel stores values in sequence with no names or tags, so writes follow declaration
     * order with exact types. Reordering a line, or changing its type, without the same change in
     * the Parcel constructor shifts every later value. For example, if writeInt(ctype) were
     * dropped, the reader's readInt for ctype would consume the start of cTypeStr's data. flags is
     * ignored because no field is itself Parcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userId);
        dest.writeString(this.name);
        dest.writeString(this.mobile);
        dest.writeInt(this.customerLevelId);
        dest.writeString(this.customerLevel);
        dest.writeInt(this.ctype);
        dest.writeString(this.cTypeStr);
        dest.writeString(this.updateTime);
        dest.writeInt(this.surplusDay);
        dest.writeString(this.followTime);
        dest.writeString(this.followTimeFormat);
        dest.writeInt(this.extend);
        dest.writeString(this.intentionArea);
        dest.writeString(this.intentionPrice);
        dest.writeString(this.intentionRegion);
        // writeStringList records the size first, or -1 for null, and createStringArrayList turns
        // -1 back into null.
        dest.writeStringList(this.intentionFloors);
        dest.writeInt(this.state);
        dest.writeString(this.call);
        dest.writeString(this.callDate);
        dest.writeString(this.callDateFormat);
        dest.writeString(this.nextFollowTime);
        dest.writeString(this.nextFollowTimeFormat);
    }

    /**
     * Mirrors writeToParcel: each read must match the write at the same position in both type and
     * order. It is protected, so only CREATOR and subclasses rebuild an object from a Parcel.
     */
    protected CustomerDetail(Parcel in) {
        this.userId = in.readInt();
        this.name = in.readString();
        this.mobile = in.readString();
        this.customerLevelId = in.readInt();
        this.customerLevel = in.readString();
        this.ctype = in.readInt();
        this.cTypeStr = in.readString();
        this.updateTime = in.readString();
        this.surplusDay = in.readInt();
        this.followTime = in.readString();
        this.followTimeFormat = in.readString();
        this.extend = in.readInt();
        this.intentionArea = in.readString();
        this.intentionPrice = in.readString();
        this.intentionRegion = in.readString();
        this.intentionFloors = in.createStringArrayList();
        this.state = in.readInt();
        this.call = in.readString();
        this.callDate = in.readString();
        this.callDateFormat = in.readString();
        this.nextFollowTime = in.readString();
        this.nextFollowTimeFormat = in.readString();
    }

    /**
     * Android finds this field by reflection when unparceling, so its name and its public static
     * final modifiers must stay as they are.
     */
    public static final Parcelable.Creator<CustomerDetail> CREATOR = new Parcelable.Creator<CustomerDetail>() {
        @Override
        public CustomerDetail createFromParcel(Parcel source) {
            return new CustomerDetail(source);
        }

        // Used when an array of CustomerDetail is unparceled; it returns an array of nulls for the
        // caller to fill.
        @Override
        public CustomerDetail[] newArray(int size) {
            return new CustomerDetail[size];
        }
    };

    public String getCall() {
        return call;
    }

    public String getCallDate() {
        return callDate;
    }

    public String getCallDateFormat() {
        return callDateFormat;
    }

    public int getCtype() {
        return ctype;
    }

    public String getCustomerLevel() {
        return customerLevel;
    }

    public int getCustomerLevelId() {
        return customerLevelId;
    }

    public int getExtend() {
        return extend;
    }

    public String getFollowTime() {
        return followTime;
    }

    public String getFollowTimeFormat() {
        return followTimeFormat;
    }

    public String getIntentionArea() {
        return intentionArea;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it alter this object.
     */
    public List<String> getIntentionFloors() {
        return intentionFloors;
    }

    public String getIntentionPrice() {
        return intentionPrice;
    }

    public String getIntentionRegion() {
        return intentionRegion;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getNextFollowTime() {
        return nextFollowTime;
    }

    public String getNextFollowTimeFormat() {
        return nextFollowTimeFormat;
    }

    public int getState() {
        return state;
    }

    public int getSurplusDay() {
        return surplusDay;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getUserId() {
        return userId;
    }

    public String getcTypeStr() {
        return cTypeStr;
    }

    public void setCall(String call) {
        this.call = call;
    }

    public void setCallDate(String callDate) {
        this.callDate = callDate;
    }

    public void setCallDateFormat(String callDateFormat) {
        this.callDateFormat = callDateFormat;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    public void setCustomerLevel(String customerLevel) {
        this.customerLevel = customerLevel;
    }

    public void setCustomerLevelId(int customerLevelId) {
        this.customerLevelId = customerLevelId;
    }

    public void setExtend(int extend) {
        this.extend = extend;
    }

    public void setFollowTime(String followTime) {
        this.followTime = followTime;
    }

    public void setFollowTimeFormat(String followTimeFormat) {
        this.followTimeFormat = followTimeFormat;
    }

    public void setIntentionArea(String intentionArea) {
        this.intentionArea = intentionArea;
    }

    public void setIntentionFloors(List<String> intentionFloors) {
        this.intentionFloors = intentionFloors;
    }

    public void setIntentionPrice(String intentionPrice) {
        this.intentionPrice = intentionPrice;
    }

    public void setIntentionRegion(String intentionRegion) {
        this.intentionRegion = intentionRegion;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextFollowTime(String nextFollowTime) {
        this.nextFollowTime = nextFollowTime;
    }

    public void setNextFollowTimeFormat(String nextFollowTimeFormat) {
        this.nextFollowTimeFormat = nextFollowTimeFormat;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSurplusDay(int surplusDay) {
        this.surplusDay = surplusDay;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setcTypeStr(String cTypeStr) {
        this.cTypeStr = cTypeStr;
    }
}
