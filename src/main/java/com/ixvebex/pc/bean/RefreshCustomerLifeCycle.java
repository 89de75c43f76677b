/*
 * Holds the result of one customer life-cycle update: an action time as text, two int state codes,
 * and the cjArea, cjPrice and cjbk values. All values are stored and returned without any checks.
 */
package com.ixvebex.pc.bean;

public class RefreshCustomerLifeCycle {

    /**
     * actionTime : 2017-11-20 10:48:00
     * cjArea : 158.0
     * cjPrice : 11000.0
     * cjbk : 好好
     * currPosi : 2
     * currState : 2
     */

    private String actionTime;
    /**
     * Doubles, so a value like 158.0 keeps its fraction; the default 0.0 cannot be told apart from
     * a real zero.
     */
    private double cjArea;
    private double cjPrice;
    private String cjbk;
    private int currPosi;
    private int currState;

    /**
     * Time as text; it is not parsed.
     */
    public String getActionTime() {
        return actionTime;
    }

    public double getCjArea() {
        return cjArea;
    }

    public double getCjPrice() {
        return cjPrice;
    }

    public String getCjbk() {
        return cjbk;
    }

    public int getCurrPosi() {
        return currPosi;
    }

    public int getCurrState() {
        return currState;
    }

    public void setActionTime(String actionTime) {
        this.actionTime = actionTime;
    }

    public void setCjArea(double cjArea) {
        this.cjArea = cjArea;
    }

    public void setCjPrice(double cjPrice) {
        this.cjPrice = cjPrice;
    }

    public void setCjbk(String cjbk) {
        this.cjbk = cjbk;
    }

    public void setCurrPosi(int currPosi) {
        this.currPosi = currPosi;
    }

    public void setCurrState(int currState) {
        this.currState = currState;
    }
}
