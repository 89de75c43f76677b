/*
 * Serializable holder for an adviser's profile and account data: identity ids, contact and site
 * fields, location, company, package and attention info, verification flags paired with upload
 * strings, and counters. Every field is private and has a matching getter and setter that copy the
 * value with no checks, so nothing ties related fields together. Instances work with plain Java
 * serialization because every field is a String or an int and none is transient.
 */
package com.ixvebex.pc.bean;

import java.io.Serializable;

public class AdviserDetail implements Serializable {

	/**
	 * Fixed at 1 so that adding or removing fields keeps earlier serialized forms readable instead
	 * of failing on a computed id mismatch; changing it makes data written before unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 用户id
	 */
	private int userId;

	/**
	 * Kept as a bare int code; this class defines no constants for its values.
	 */
	private int userType;

	/**
	 * 顾问id
	 */
	private int adviserId;

	private String shortDomain;

	private String mobile;

	private String appUrl;

	private String site;

	/**
	 * 真实姓名
	 */
	private String trueName;

	/**
	 * 头像
	 */
	private String headPic;

	private String introduction;

	private int workYears;

	/**
	 * The city and province names are stored apart from the numeric cityId and city fields, and
	 * setting one never updates the others.
	 */
	private String cityName;

	private String provinceName;

	/**
	 * 公司名称
	 */
	private String companyName;

	private String extPhone;

	/**
	 * 套餐名称
	 */
	private String priceName;

	/**
	 * 是否关注
	 */
	private int attentionFlag;

	private int leftDay;

	private String attentionContent;

	private String attentionTitle;

	/**
	 * 城市Id
	 */
	private int cityId;

	private String tips;

	/**
	 * Separate from cityId; both ints are carried independently, and neither accessor reads the
	 * other.
	 */
	private int city;
	// 顾问类型
	private int adviserType;
	/**
	 * Each document keeps an int state next to a String for the matching upload (idCardUpload,
	 * headPicUpload, companyCardUpload). The class sets these separately, so a caller updating one
	 * document must set both the state and the upload.
	 */
	private int mobileVerify;
	private int idCardValidate;
	private String idCard;
	private String idCardUpload;
	private int headPicValidate;
	private String headPicUpload;
	private int companyCardValidate;
	private String companyCard;
	private String companyCardUpload;
	private int flag;// 是否上传新版证书信息1是0否

	private int state;
	/**
	 * Held as a whole int, so any fractional amount has to be scaled or rounded before setMoney.
	 */
	private int money;

	private String permissionMsg;
	// 是否可以上传动态 1可以
	private int dynamicFlag;
	private int usersTypeCount;
	/**
	 * workAreaids and workAreaidsStr are two separate strings, and setting one leaves the other
	 * unchanged. Callers that change the ids must refresh the text form too.
	 */
	private String workAreaids;
	private String workAreaidsStr;
	/**
	 * updateCount and curUpdateCount are independent ints, and no relation between them is
	 * enforced here.
	 */
	private int updateCount;
	private int curUpdateCount;

	/**
	 * Getters return fields as stored: a String field never set is null, and an int field never
	 * set is 0.
	 */
	public int getAdviserId() {
		return adviserId;
	}

	public int getAdviserType() {
		return adviserType;
	}

	public String getAppUrl() {
		return appUrl;
	}

	public String getAttentionContent() {
		return attentionContent;
	}

	public int getAttentionFlag() {
		return attentionFlag;
	}

	public String getAttentionTitle() {
		return attentionTitle;
	}

	public int getCity() {
		return city;
	}

	public int getCityId() {
		return cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public String getCompanyCard() {
		return companyCard;
	}

	public String getCompanyCardUpload() {
		return companyCardUpload;
	}

	public int getCompanyCardValidate() {
		return companyCardValidate;
	}

	public String getCompanyName() {
		return companyName;
	}

	public int getCurUpdateCount() {
		return curUpdateCount;
	}

	public int getDynamicFlag() {
		return dynamicFlag;
	}

	public String getExtPhone() {
		return extPhone;
	}

	public int getFlag() {
		return flag;
	}

	public String getHeadPic() {
		return headPic;
	}

	public String getHeadPicUpload() {
		return headPicUpload;
	}

	public int getHeadPicValidate() {
		return headPicValidate;
	}

	public String getIdCard() {
		return idCard;
	}

	public String getIdCardUpload() {
		return idCardUpload;
	}

	public int getIdCardValidate() {
		return idCardValidate;
	}

	public String getIntroduction() {
		return introduction;
	}

	public int getLeftDay() {
		return leftDay;
	}

	public String getMobile() {
		return mobile;
	}

	public int getMobileVerify() {
		return mobileVerify;
	}

	public int getMoney() {
		return money;
	}

	public String getPermissionMsg() {
		return permissionMsg;
	}

	public String getPriceName() {
		return priceName;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public String getShortDomain() {
		return shortDomain;
	}

	public String getSite() {
		return site;
	}

	public int getState() {
		return state;
	}

	public String getTips() {
		return tips;
	}

	public String getTrueName() {
		return trueName;
	}

	public int getUpdateCount() {
		return updateCount;
	}

	public int getUserId() {
		return userId;
	}

	public int getUserType() {
		return userType;
	}

	public int getUsersTypeCount() {
		return usersTypeCount;
	}

	public String getWorkAreaids() {
		return workAreaids;
	}

	public String getWorkAreaidsStr() {
		return workAreaidsStr;
	}

	public int getWorkYears() {
		return workYears;
	}

	/**
	 * Setters assign directly, with no range or null checks.
	 */
	public void setAdviserId(int adviserId) {
		this.adviserId = adviserId;
	}

	public void setAdviserType(int adviserType) {
		this.adviserType = adviserType;
	}

	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	public void setAttentionContent(String attentionContent) {
		this.attentionContent = attentionContent;
	}

	public void setAttentionFlag(int attentionFlag) {
		this.attentionFlag = attentionFlag;
	}

	public void setAttentionTitle(String attentionTitle) {
		this.attentionTitle = attentionTitle;
	}

	public void setCity(int city) {
		this.city = city;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setCompanyCard(String companyCard) {
		this.companyCard = companyCard;
	}

	public void setCompanyCardUpload(String companyCardUpload) {
		this.companyCardUpload = companyCardUpload;
	}

	public void setCompanyCardValidate(int companyCardValidate) {
		this.companyCardValidate = companyCardValidate;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setCurUpdateCount(int curUpdateCount) {
		this.curUpdateCount = curUpdateCount;
	}

	public void setDynamicFlag(int dynamicFlag) {
		this.dynamicFlag = dynamicFlag;
	}

	public void setExtPhone(String extPhone) {
		this.extPhone = extPhone;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}

	public void setHeadPicUpload(String headPicUpload) {
		this.headPicUpload = headPicUpload;
	}

	public void setHeadPicValidate(int headPicValidate) {
		this.headPicValidate = headPicValidate;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public void setIdCardUpload(String idCardUpload) {
		this.idCardUpload = idCardUpload;
	}

	public void setIdCardValidate(int idCardValidate) {
		this.idCardValidate = idCardValidate;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public void setLeftDay(int leftDay) {
		this.leftDay = leftDay;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setMobileVerify(int mobileVerify) {
		this.mobileVerify = mobileVerify;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public void setPermissionMsg(String permissionMsg) {
		this.permissionMsg = permissionMsg;
	}

	public void setPriceName(String priceName) {
		this.priceName = priceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public void setShortDomain(String shortDomain) {
		this.shortDomain = shortDomain;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public void setUpdateCount(int updateCount) {
		this.updateCount = updateCount;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public void setUsersTypeCount(int usersTypeCount) {
		this.usersTypeCount = usersTypeCount;
	}

	public void setWorkAreaids(String workAreaids) {
		this.workAreaids = workAreaids;
	}

	public void setWorkAreaidsStr(String workAreaidsStr) {
		this.workAreaidsStr = workAreaidsStr;
	}

	/**
	 * Accepts any int as given, including negative values.
	 */
	public void setWorkYears(int workYears) {
		this.workYears = workYears;
	}

}
