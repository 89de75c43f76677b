package com.ixvebex.pc.bean;

/**
 * Result of robbing or extending a customer: flag 1 success (9: the customer is gone), msg the
 * text to show, money the 房豆 balance left.
 */
public class ScrambleCustomerSucceed {

    private int flag;
    private String msg;
    private int money;

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public int getMoney() {
        return money;
    }
}
