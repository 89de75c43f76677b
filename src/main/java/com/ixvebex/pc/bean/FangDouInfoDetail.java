package com.ixvebex.pc.bean;

/**
 * One 房豆 movement: money is negative when beans were spent, positive when received.
 */
public class FangDouInfoDetail {

    private String description;
    private int money;
    private String addTime;

    public String getDescription() {
        return description;
    }

    public int getMoney() {
        return money;
    }

    public String getAddTime() {
        return addTime;
    }
}
