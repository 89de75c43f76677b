/*
 * Bundles four independent lists of FilterOption, for follow-up days, customer levels, lifecycle
 * stages and sort orders, so that one object supplies every filter group. Each list is stored and
 * returned by reference.
 */
package com.ixvebex.pc.bean;

import java.util.List;

/**
 *  轮询表筛选分组
 */
public class CustomerFilterOptionList {

    private List<FilterOption> followDayOptionList;
    private List<FilterOption> levelOptionList;
    private List<FilterOption> lifeCycleOptionList;
    private List<FilterOption> orderOptionList;

    /**
     * Returns null if the list was never set, so check it before iterating; the other three
     * getters behave the same way.
     */
    public List<FilterOption> getFollowDayOptionList() {
        return followDayOptionList;
    }

    public List<FilterOption> getLevelOptionList() {
        return levelOptionList;
    }

    public List<FilterOption> getLifeCycleOptionList() {
        return lifeCycleOptionList;
    }

    public List<FilterOption> getOrderOptionList() {
        return orderOptionList;
    }

    public void setFollowDayOptionList(List<FilterOption> followDayOptionList) {
        this.followDayOptionList = followDayOptionList;
    }

    public void setLevelOptionList(List<FilterOption> levelOptionList) {
        this.levelOptionList = levelOptionList;
    }

    public void setLifeCycleOptionList(List<FilterOption> lifeCycleOptionList) {
        this.lifeCycleOptionList = lifeCycleOptionList;
    }

    public void setOrderOptionList(List<FilterOption> orderOptionList) {
        this.orderOptionList = orderOptionList;
    }
}
