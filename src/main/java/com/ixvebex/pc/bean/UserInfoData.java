/*
 * Carries a user's profile as one Parcelable so it can be handed between Android components:
 * names, contact numbers, city, verification and review codes, edit counters, login data and
 * access tokens. Values enter and leave only through plain getters and setters that do no checks,
 * and a new instance starts with null strings and zero ints. The Parcel constructor and
 * writeToParcel read and write every field in one shared fixed order. That order is the only thing
 * that maps the bytes in a Parcel back to fields.
 */
package com.ixvebex.pc.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfoData implements Parcelable {


    /**
     * companyCardValidate : 营业执照验证状态
     * flag : 审核状态
     * updateCount : 个人资料修改总次数
     * cityId : 城市id
     * shortDomain : 帐号
     * trueName : 姓名
     * curUpdateCount : 当前修改已用次数
     * leftDay : 经纪人到期时间
     * state : 在职状态
     * idCardUpload : 身份证上传地址
     * idCardValidate : 身份证验证状态
     * headPicValidate : 头像验证状态
     * manageUserFlag : 是否能看看房管家
     * phone400 : 400号码
     * city : 城市id
     * password : 密码
     * mobile : 手机号
     */

    private String extPhone;
    /**
     * The verification and review states (this one, flag, idCardValidate, headPicValidate,
     * mobileVerify) are bare ints. The class defines no named values or allowed range for them, so
     * any int set through a setter is kept and parcelled as given.
     */
    private int companyCardValidate;
    private int flag;
    /**
     * updateCount and curUpdateCount are set on their own, and nothing here keeps curUpdateCount
     * at or below updateCount. A count of remaining edits, taken as updateCount - curUpdateCount,
     * is 5 - 2 = 3 in the normal case but can go negative if the values arrive that way.
     */
    private int updateCount;
    private String idCard;
    private String companyCard;
    private String companyName;
    /**
     * cityId and city are two separate int fields, each with its own getter, setter and Parcel
     * slot. Setting one never changes the other, so code that reads one after setting only the
     * other gets the old value or 0.
     */
    private int cityId;
    private String shortDomain;
    private String trueName;
    private String permissionMsg;
    private int curUpdateCount;
    /**
     * Being an int with default 0, an unset leftDay from the no-arg constructor cannot be told
     * apart from a real value of 0.
     */
    private int leftDay;
    private int state;
    /**
     * The upload strings (idCardUpload, companyCardUpload, headPicUpload) are kept apart from
     * idCard, companyCard and headPic. Each of the six takes its own Parcel slot, and no method
     * copies between a pair.
     */
    private String idCardUpload;
    private int idCardValidate;
    private int headPicValidate;
    private String headPic;
    private int mobileVerify;
    private String companyCardUpload;
    private String headPicUpload;
    private int adviserId;
    private String provinceName;
    private int userType;
    private String priceName;
    private String phone400;
    private String site;
    private int usersTypeCount;
    private String appUrl;
    private int city;
    private int userId;
    private String tips;
    private String cityName;
    private String password;
    private String fccsAccessToken;
    private String fccsRefreshToken;
    private String mobile;
    private int manageUserFlag;

    /**
     * Leaves every String field null and every int field 0. Callers fill it through the setters
     * before use or before parcelling.
     */
    public UserInfoData() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A change on only one side
     * shifts every later read. For example, adding a writeInt after extPhone in writeToParcel
     * alone would make this constructor take that int as companyCardValidate, then the old
     * companyCardValidate as flag, and so on to manageUserFlag.
     */
    protected UserInfoData(Parcel in) {
        // Parcel.readString gives back null when null was written, so a null string on the sending
        // side stays null after the round trip.
        extPhone = in.readString();
        companyCardValidate = in.readInt();
        flag = in.readInt();
        updateCount = in.readInt();
        idCard = in.readString();
        companyCard = in.readString();
        companyName = in.readString();
        cityId = in.readInt();
        shortDomain = in.readString();
        trueName = in.readString();
        permissionMsg = in.readString();
        curUpdateCount = in.readInt();
        leftDay = in.readInt();
        state = in.readInt();
        idCardUpload = in.readString();
        idCardValidate = in.readInt();
        headPicValidate = in.readInt();
        headPic = in.readString();
        mobileVerify = in.readInt();
        companyCardUpload = in.readString();
        headPicUpload = in.readString();
        adviserId = in.readInt();
        provinceName = in.readString();
        userType = in.readInt();
        priceName = in.readString();
        phone400 = in.readString();
        site = in.readString();
        usersTypeCount = in.readInt();
        appUrl = in.readString();
        city = in.readInt();
        userId = in.readInt();
        tips = in.readString();
        cityName = in.readString();
        password = in.readString();
        fccsAccessToken = in.readString();
        fccsRefreshToken = in.readString();
        mobile = in.readString();
        manageUserFlag = in.readInt();
    }

    /**
     * Android looks up this public static field by the name CREATOR when it rebuilds instances
     * from a Parcel, so the name and modifiers must stay. createFromParcel hands the Parcel to the
     * protected constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<UserInfoData> CREATOR = new Creator<UserInfoData>() {
        @Override
        public UserInfoData createFromParcel(Parcel in) {
            return new UserInfoData(in);
        }

        @Override
        public UserInfoData[] newArray(int size) {
            return new UserInfoData[size];
        }
    };

    /**
     * The getters and setters below store and return each value as given, with no copying,
     * trimming or validation. Every getter returns null or 0 for a field that was never set and
     * not filled from a Parcel.
     */
    public String getExtPhone() {
        return extPhone;
    }

    public void setExtPhone(String extPhone) {
        this.extPhone = extPhone;
    }

    public int getCompanyCardValidate() {
        return companyCardValidate;
    }

    public void setCompanyCardValidate(int companyCardValidate) {
        this.companyCardValidate = companyCardValidate;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getUpdateCount() {
        return updateCount;
    }

    public void setUpdateCount(int updateCount) {
        this.updateCount = updateCount;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getCompanyCard() {
        return companyCard;
    }

    public void setCompanyCard(String companyCard) {
        this.companyCard = companyCard;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getShortDomain() {
        return shortDomain;
    }

    public void setShortDomain(String shortDomain) {
        this.shortDomain = shortDomain;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getPermissionMsg() {
        return permissionMsg;
    }

    public void setPermissionMsg(String permissionMsg) {
        this.permissionMsg = permissionMsg;
    }

    public int getCurUpdateCount() {
        return curUpdateCount;
    }

    public void setCurUpdateCount(int curUpdateCount) {
        this.curUpdateCount = curUpdateCount;
    }

    public int getLeftDay() {
        return leftDay;
    }

    public void setLeftDay(int leftDay) {
        this.leftDay = leftDay;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getIdCardUpload() {
        return idCardUpload;
    }

    public void setIdCardUpload(String idCardUpload) {
        this.idCardUpload = idCardUpload;
    }

    public int getIdCardValidate() {
        return idCardValidate;
    }

    public void setIdCardValidate(int idCardValidate) {
        this.idCardValidate = idCardValidate;
    }

    public int getHeadPicValidate() {
        return headPicValidate;
    }

    public void setHeadPicValidate(int headPicValidate) {
        this.headPicValidate = headPicValidate;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public int getMobileVerify() {
        return mobileVerify;
    }

    public void setMobileVerify(int mobileVerify) {
        this.mobileVerify = mobileVerify;
    }

    public String getCompanyCardUpload() {
        return companyCardUpload;
    }

    public void setCompanyCardUpload(String companyCardUpload) {
        this.companyCardUpload = companyCardUpload;
    }

    public String getHeadPicUpload() {
        return headPicUpload;
    }

    public void setHeadPicUpload(String headPicUpload) {
        this.headPicUpload = headPicUpload;
    }

    public int getAdviserId() {
        return adviserId;
    }

    public void setAdviserId(int adviserId) {
        this.adviserId = adviserId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getPriceName() {
        return priceName;
    }

    public void setPriceName(String priceName) {
        this.priceName = priceName;
    }

    public String getPhone400() {
        return phone400;
    }

    public void setPhone400(String phone400) {
        this.phone400 = phone400;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public int getUsersTypeCount() {
        return usersTypeCount;
    }

    public void setUsersTypeCount(int usersTypeCount) {
        this.usersTypeCount = usersTypeCount;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    /**
     * Returns the city field, which is separate from cityId. A caller picking one of the two gets
     * only what was stored in that field.
     */
    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    /**
     * userId is an int, so 0 is what an instance holds until it is set or filled from a Parcel.
     */
    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFccsAccessToken() {
        return fccsAccessToken;
    }

    public void setFccsAccessToken(String fccsAccessToken) {
        this.fccsAccessToken = fccsAccessToken;
    }

    public String getFccsRefreshToken() {
        return fccsRefreshToken;
    }

    public void setFccsRefreshToken(String fccsRefreshToken) {
        this.fccsRefreshToken = fccsRefreshToken;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getManageUserFlag() {
        return manageUserFlag;
    }

    public void setManageUserFlag(int manageUserFlag) {
        this.manageUserFlag = manageUserFlag;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor. The return value is only a bitmask
        // for CONTENTS_FILE_DESCRIPTOR.
        return 0;
    }

    /**
     * Each slot uses the same type on both sides: writeString pairs with readString, and writeInt
     * pairs with readInt. If a writeString met a readInt for the same slot, the constructor would
     * misread that slot and every slot after it, even though the field count still matched.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(extPhone);
        dest.writeInt(companyCardValidate);
        dest.writeInt(flag);
        dest.writeInt(updateCount);
        dest.writeString(idCard);
        dest.writeString(companyCard);
        dest.writeString(companyName);
        dest.writeInt(cityId);
        dest.writeString(shortDomain);
        dest.writeString(trueName);
        dest.writeString(permissionMsg);
        dest.writeInt(curUpdateCount);
        dest.writeInt(leftDay);
        dest.writeInt(state);
        dest.writeString(idCardUpload);
        dest.writeInt(idCardValidate);
        dest.writeInt(headPicValidate);
        dest.writeString(headPic);
        dest.writeInt(mobileVerify);
        dest.writeString(companyCardUpload);
        dest.writeString(headPicUpload);
        dest.writeInt(adviserId);
        dest.writeString(provinceName);
        dest.writeInt(userType);
        dest.writeString(priceName);
        dest.writeString(phone400);
        dest.writeString(site);
        dest.writeInt(usersTypeCount);
        dest.writeString(appUrl);
        dest.writeInt(city);
        dest.writeInt(userId);
        dest.writeString(tips);
        dest.writeString(cityName);
        dest.writeString(password);
        dest.writeString(fccsAccessToken);
        dest.writeString(fccsRefreshToken);
        dest.writeString(mobile);
        // manageUserFlag is the last slot written and the last read. A new field placed after it
        // must be added at the end of both this method and the Parcel constructor.
        dest.writeInt(manageUserFlag);
    }
}
