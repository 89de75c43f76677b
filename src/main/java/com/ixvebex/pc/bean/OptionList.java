/*
 * Serializable container for seven independent lists of OptionBean entries, one list for each
 * choice group. No list is created by default, so any group that is never set stays null and
 * callers must check before iterating. Each list is stored and returned by reference, so a caller
 * who changes a list obtained from a getter changes this object too. Under default serialization
 * the OptionBean entries must be serializable as well.
 */
package com.ixvebex.pc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @Desc
 * 各种选择选项列表
 */
public class OptionList implements Serializable {


    private List<OptionBean> areaOptionList;//面积option列表
    private List<OptionBean> levelOptionList;//意向级别option列表
    /**
     * A separate list from onLineOptionList; no getter or setter derives one from the other.
     */
    private List<OptionBean> offLineOptionList;
    private List<OptionBean> onLineOptionList;
    private List<OptionBean> priceOptionList;//价格Option列表
    private List<OptionBean> regionOptionList;//地区Option列表
    private List<OptionBean> sexOptionList;//性别Option列表

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<OptionBean> getAreaOptionList() {
        return areaOptionList;
    }

    public void setAreaOptionList(List<OptionBean> areaOptionList) {
        this.areaOptionList = areaOptionList;
    }

    public List<OptionBean> getLevelOptionList() {
        return levelOptionList;
    }

    public void setLevelOptionList(List<OptionBean> levelOptionList) {
        this.levelOptionList = levelOptionList;
    }

    public List<OptionBean> getOffLineOptionList() {
        return offLineOptionList;
    }

    public void setOffLineOptionList(List<OptionBean> offLineOptionList) {
        this.offLineOptionList = offLineOptionList;
    }

    public List<OptionBean> getOnLineOptionList() {
        return onLineOptionList;
    }

    public void setOnLineOptionList(List<OptionBean> onLineOptionList) {
        this.onLineOptionList = onLineOptionList;
    }

    public List<OptionBean> getPriceOptionList() {
        return priceOptionList;
    }

    public void setPriceOptionList(List<OptionBean> priceOptionList) {
        this.priceOptionList = priceOptionList;
    }

    public List<OptionBean> getRegionOptionList() {
        return regionOptionList;
    }

    public void setRegionOptionList(List<OptionBean> regionOptionList) {
        this.regionOptionList = regionOptionList;
    }

    public List<OptionBean> getSexOptionList() {
        return sexOptionList;
    }

    public void setSexOptionList(List<OptionBean> sexOptionList) {
        this.sexOptionList = sexOptionList;
    }
}
