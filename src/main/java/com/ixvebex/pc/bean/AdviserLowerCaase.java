package com.ixvebex.pc.bean;

/**
 * An adviser as the customer-allocation lists send it (all-lowercase field names).
 */
public class AdviserLowerCaase {

    private int adviserid;
    private String truename;
    private String mobile;

    public int getAdviserid() {
        return adviserid;
    }

    public String getTruename() {
        return truename;
    }

    public String getMobile() {
        return mobile;
    }
}
