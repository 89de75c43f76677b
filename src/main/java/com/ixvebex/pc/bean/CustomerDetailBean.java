/*
 * Carries the full detail of one customer: profile, intention choices with labels and ids, source
 * channel, protection timing, and lists of source records, follow records and lifecycle stages.
 * Two nested value types describe intended floors and lifecycle stages. Because it implements
 * Serializable, every object in its lists and its PageData must also be serializable, or Java
 * serialization fails with NotSerializableException. All accessors store and return references as
 * given, with no checks.
 */
package com.ixvebex.pc.bean;

import java.io.Serializable;
import java.util.List;

/**
 *  客户信息
 */
public class CustomerDetailBean implements Serializable {

    private int callRecordCount;                                   // 通话记录总数
    /**
     * Describes the page that customerDataLogList holds. The two are set independently, so when
     * swapping pages, update both together.
     */
    private PageData customerDataLogPage;                          // 分页对象
    private String customerLevel;                                  // 客户等级
    private int customerLevelId;                                   // 客户等级Id
    private int extend;                                            // 展期时长
    /**
     * Kept apart from followList, so nothing here keeps followCount equal to followList.size(). A
     * paged list can hold fewer entries than the total.
     */
    private int followCount;                                       // 跟进记录总数
    private String gender;                                         // 性别
    /**
     * Each intention label has an id partner. A setter changes only its own field, so calling
     * setIntentionArea alone leaves intentionAreaId pointing at the old choice.
     */
    private String intentionArea;                                  // 意向面积
    private int intentionAreaId;                                   // 意向面积Id
    private String intentionPrice;                                 // 意向价格
    private int intentionPriceId;                                  // 意向价格Id
    private String intentionRegion;                                // 意向区域
    /**
     * Typed String, unlike intentionAreaId and intentionPriceId, so compare it with equals rather
     * than ==.
     */
    private String intentionRegionId;                              // 意向区域Id
    /**
     * A single value, separate from the issueId that each FloorDetail in intentionFloors carries.
     */
    private int issueId;                                           // 楼盘Id
    private String mobile;                                         // 手机号
    private int money;                                             // 楼盘价格
    private String name;                                           // 姓名
    private String remark;                                         // 来客单识别码
    private String source;                                         // 来客渠道
    private String sourceFormat;                                   // 来客时间(需要转换)
    private int sourceId;                                          // 来客渠道Id
    private int sourceType;                                        // 来客人员类型
    private int surplusDay;                                        // 剩余保护天数
    private String updateTime;
    /**
     * One of four separate holders of intended-floor data, alongside floorInfoList, yxFloorList
     * and intentionFloors. None is derived from another here, so each must be filled on its own.
     */
    private String yxFloor;                                        // 意向楼盘
    private int cType;                                             // C端状态
    private List<CustomerSourceDetail>  customerDataLogList;       // 来客单列表
    private List<Follow>                followList;                // 跟进记录列表
    private List<String>                floorInfoList;             // 意向楼盘字符串集合
    private List<String>                yxFloorList;               // 意向楼盘List
    private List<LifeCycle>             lifeCycleList;             // 客户生命周期列表
    /**
     * Each element pairs a floor string with its own issueId; see FloorDetail.
     */
    private List<FloorDetail>           intentionFloors;

    public int getCallRecordCount() {
        return callRecordCount;
    }

    /**
     * Returns the live list, so changes the caller makes to it alter this bean.
     */
    public List<CustomerSourceDetail> getCustomerDataLogList() {
        return customerDataLogList;
    }

    public PageData getCustomerDataLogPage() {
        return customerDataLogPage;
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

    public List<String> getFloorInfoList() {
        return floorInfoList;
    }

    public int getFollowCount() {
        return followCount;
    }

    public List<Follow> getFollowList() {
        return followList;
    }

    public String getGender() {
        return gender;
    }

    public String getIntentionArea() {
        return intentionArea;
    }

    public int getIntentionAreaId() {
        return intentionAreaId;
    }

    public List<FloorDetail> getIntentionFloors() {
        return intentionFloors;
    }

    public String getIntentionPrice() {
        return intentionPrice;
    }

    public int getIntentionPriceId() {
        return intentionPriceId;
    }

    public String getIntentionRegion() {
        return intentionRegion;
    }

    public String getIntentionRegionId() {
        return intentionRegionId;
    }

    public int getIssueId() {
        return issueId;
    }

    public List<LifeCycle> getLifeCycleList() {
        return lifeCycleList;
    }

    public String getMobile() {
        return mobile;
    }

    public int getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public String getSource() {
        return source;
    }

    public String getSourceFormat() {
        return sourceFormat;
    }

    public int getSourceId() {
        return sourceId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getSurplusDay() {
        return surplusDay;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getYxFloor() {
        return yxFloor;
    }

    public List<String> getYxFloorList() {
        return yxFloorList;
    }

    /**
     * Named getcType and setcType so that bean-style tooling maps them to the property cType.
     * Renaming them to getCType would make that property CType, because a name whose first two
     * letters are capitals keeps its case.
     */
    public int getcType() {
        return cType;
    }

    public void setCallRecordCount(int callRecordCount) {
        this.callRecordCount = callRecordCount;
    }

    public void setCustomerDataLogList(List<CustomerSourceDetail> customerDataLogList) {
        this.customerDataLogList = customerDataLogList;
    }

    public void setCustomerDataLogPage(PageData customerDataLogPage) {
        this.customerDataLogPage = customerDataLogPage;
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

    public void setFloorInfoList(List<String> floorInfoList) {
        this.floorInfoList = floorInfoList;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public void setFollowList(List<Follow> followList) {
        this.followList = followList;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIntentionArea(String intentionArea) {
        this.intentionArea = intentionArea;
    }

    public void setIntentionAreaId(int intentionAreaId) {
        this.intentionAreaId = intentionAreaId;
    }

    public void setIntentionFloors(List<FloorDetail> intentionFloors) {
        this.intentionFloors = intentionFloors;
    }

    public void setIntentionPrice(String intentionPrice) {
        this.intentionPrice = intentionPrice;
    }

    public void setIntentionPriceId(int intentionPriceId) {
        this.intentionPriceId = intentionPriceId;
    }

    public void setIntentionRegion(String intentionRegion) {
        this.intentionRegion = intentionRegion;
    }

    public void setIntentionRegionId(String intentionRegionId) {
        this.intentionRegionId = intentionRegionId;
    }

    public void setIssueId(int issueId) {
        this.issueId = issueId;
    }

    public void setLifeCycleList(List<LifeCycle> lifeCycleList) {
        this.lifeCycleList = lifeCycleList;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceFormat(String sourceFormat) {
        this.sourceFormat = sourceFormat;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setSurplusDay(int surplusDay) {
        this.surplusDay = surplusDay;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setYxFloor(String yxFloor) {
        this.yxFloor = yxFloor;
    }

    public void setYxFloorList(List<String> yxFloorList) {
        this.yxFloorList = yxFloorList;
    }

    public void setcType(int cType) {
        this.cType = cType;
    }


    /**
     * 意向楼盘信息
     */
    public static class FloorDetail implements Serializable{

        /**
         * FloorDetail is Serializable because its instances sit inside intentionFloors. Without
         * it, serializing the outer bean would throw NotSerializableException.
         */
        private String floor;
        private int issueId;

        public String getFloor() {
            return floor;
        }

        public int getIssueId() {
            return issueId;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public void setIssueId(int issueId) {
            this.issueId = issueId;
        }
    }

    /**
     * 客户生命周期
     */
    public static class LifeCycle implements Serializable{

        /**
         * LifeCycle is Serializable for the same reason: its instances are elements of
         * lifeCycleList.
         */
        private String cjbk;
        /**
         * cjPrice and cjArea are binary doubles, so arithmetic on them can show rounding; for
         * example, 0.1 + 0.2 yields 0.30000000000000004. Format these values before display.
         */
        private double cjPrice;
        /**
         * Each long time field (tfTime, dkTime, bbTime, cjTime, rcTime) has a String partner with
         * the same prefix and a Format suffix. Nothing here converts between them, so setting one
         * without the other leaves them disagreeing.
         */
        private long tfTime;
        private long dkTime;
        private long bbTime;
        private String floor;
        private long cjTime;
        private String cjTimeFormat;
        private String rcTimeFormat;
        private double cjArea;
        private String dkTimeFormat;
        private String tfTimeFormat;
        private String bbTimeFormat;
        private long rcTime;
        private int issueId;
        /**
         * A plain int; no mapping from its values to meanings appears in this class.
         */
        private int state;
        private int userId;

        public long getBbTime() {
            return bbTime;
        }

        public String getBbTimeFormat() {
            return bbTimeFormat;
        }

        public double getCjArea() {
            return cjArea;
        }

        public double getCjPrice() {
            return cjPrice;
        }

        public long getCjTime() {
            return cjTime;
        }

        public String getCjTimeFormat() {
            return cjTimeFormat;
        }

        public String getCjbk() {
            return cjbk;
        }

        public long getDkTime() {
            return dkTime;
        }

        public String getDkTimeFormat() {
            return dkTimeFormat;
        }

        public String getFloor() {
            return floor;
        }

        public int getIssueId() {
            return issueId;
        }

        public long getRcTime() {
            return rcTime;
        }

        public String getRcTimeFormat() {
            return rcTimeFormat;
        }

        public int getState() {
            return state;
        }

        public long getTfTime() {
            return tfTime;
        }

        public String getTfTimeFormat() {
            return tfTimeFormat;
        }

        public int getUserId() {
            return userId;
        }

        public void setBbTime(long bbTime) {
            this.bbTime = bbTime;
        }

        public void setBbTimeFormat(String bbTimeFormat) {
            this.bbTimeFormat = bbTimeFormat;
        }

        public void setCjArea(double cjArea) {
            this.cjArea = cjArea;
        }

        public void setCjPrice(double cjPrice) {
            this.cjPrice = cjPrice;
        }

        public void setCjTime(long cjTime) {
            this.cjTime = cjTime;
        }

        public void setCjTimeFormat(String cjTimeFormat) {
            this.cjTimeFormat = cjTimeFormat;
        }

        public void setCjbk(String cjbk) {
            this.cjbk = cjbk;
        }

        public void setDkTime(long dkTime) {
            this.dkTime = dkTime;
        }

        public void setDkTimeFormat(String dkTimeFormat) {
            this.dkTimeFormat = dkTimeFormat;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public void setIssueId(int issueId) {
            this.issueId = issueId;
        }

        public void setRcTime(long rcTime) {
            this.rcTime = rcTime;
        }

        public void setRcTimeFormat(String rcTimeFormat) {
            this.rcTimeFormat = rcTimeFormat;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setTfTime(long tfTime) {
            this.tfTime = tfTime;
        }

        public void setTfTimeFormat(String tfTimeFormat) {
            this.tfTimeFormat = tfTimeFormat;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }


}
