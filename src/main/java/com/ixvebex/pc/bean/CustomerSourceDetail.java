package com.ixvebex.pc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One 来客 record of a customer, possibly with a call recording. The last four fields are playback
 * state kept on the client (the server sends none of them): state 1 loading, 0 loaded; progress in
 * ms; leftTime in seconds.
 */
public class CustomerSourceDetail implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    private String source;          // 来源
    private String addTimeFormat;   // 来客时间
    private List<String> floorList; // 意向楼盘
    private String record;          // 录音地址
    private String dataLogRemark;   // 备注

    private int state;
    private int currentProgress;
    private int allProgress;
    private int leftTime;

    public String getSource() {
        return source;
    }

    public String getAddTimeFormat() {
        return addTimeFormat;
    }

    public List<String> getFloorList() {
        return floorList;
    }

    public String getRecord() {
        return record;
    }

    public String getDataLogRemark() {
        return dataLogRemark;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }

    public int getAllProgress() {
        return allProgress;
    }

    public void setAllProgress(int allProgress) {
        this.allProgress = allProgress;
    }

    public int getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(int leftTime) {
        this.leftTime = leftTime;
    }

    /**
     * A shallow copy: the floor list is shared, the playback fields are copied, so a copy can take
     * new progress while the original keeps the old values for DiffUtil to compare.
     */
    @Override
    public CustomerSourceDetail clone() {
        try {
            return (CustomerSourceDetail) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
