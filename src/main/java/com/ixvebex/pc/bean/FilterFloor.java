package com.ixvebex.pc.bean;

/**
 * A floor (楼盘) offered in a filter pop-up.
 */
public class FilterFloor {

    private String floor;

    public String getFloor() {
        return floor;
    }
}
