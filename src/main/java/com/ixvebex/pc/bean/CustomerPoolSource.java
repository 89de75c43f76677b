/*
 * Summarizes a customer's source history: counters, two follow flags, and one page of
 * CustomerSourceDetail records described by PageData. All values are plain fields, set and read as
 * given, with no checks.
 */
package com.ixvebex.pc.bean;

import java.util.List;

/**
 *  客户池来源信息
 */
public class CustomerPoolSource {

    private int                       followCount;        // 跟进次数
    /**
     * Per the field comments, these two flags use 0 and 1 in opposite senses, so a 0 in
     * isFollowedNow and a 0 in isFollowed do not mean the same thing. Check each flag against its
     * own comment before testing it.
     */
    private int                       isFollowedNow;      // 是否关注(0 关注 1 取关)
    private int                       isFollowed;         // 可否关注(1 关注 0 取关)
    private int                       lifeCycleCount;     // 展期成交退房次数
    /**
     * Describes the page that customerDataLogList holds; set both from the same response so they
     * agree.
     */
    private PageData                  page;               // 分页对象
    private List<CustomerSourceDetail> customerDataLogList; // 来客信息分页数据

    public List<CustomerSourceDetail> getCustomerDataLogList() {
        return customerDataLogList;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getIsFollowed() {
        return isFollowed;
    }

    public int getIsFollowedNow() {
        return isFollowedNow;
    }

    public int getLifeCycleCount() {
        return lifeCycleCount;
    }

    public PageData getPage() {
        return page;
    }

    public void setCustomerDataLogList(List<CustomerSourceDetail> customerDataLogList) {
        this.customerDataLogList = customerDataLogList;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public void setIsFollowed(int isFollowed) {
        this.isFollowed = isFollowed;
    }

    public void setIsFollowedNow(int isFollowedNow) {
        this.isFollowedNow = isFollowedNow;
    }

    public void setLifeCycleCount(int lifeCycleCount) {
        this.lifeCycleCount = lifeCycleCount;
    }

    public void setPage(PageData page) {
        this.page = page;
    }

}
