package com.ixvebex.pc.bean;

/**
 * One choice of the customer-allocation filters (all-lowercase field names on the wire).
 */
public class OptionLowerCase {

    private int optionid;
    private String optionname;

    public int getOptionid() {
        return optionid;
    }

    public void setOptionid(int optionid) {
        this.optionid = optionid;
    }

    public String getOptionname() {
        return optionname;
    }

    public void setOptionname(String optionname) {
        this.optionname = optionname;
    }
}
