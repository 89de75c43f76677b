/*
 * Plain event object that carries an issue id and a floor text, both set together by the
 * constructor.
 */
package com.ixvebex.pc.bean;

public class ScrambleRefreshEvent {


    /**
     * 中间页的请求参数
     */
    private int issueId;
    private String floor;

    /**
     * There is no no-argument constructor, so every instance starts with both values; scrambleId
     * becomes issueId and scrambleFloor becomes floor.
     */
    public ScrambleRefreshEvent(int scrambleId, String scrambleFloor ) {
        this.issueId = scrambleId;
        this.floor = scrambleFloor;
    }

    public String getFloor() {
        return floor;
    }

    public int getIssueId() {
        return issueId;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setIssueId(int issueId) {
        this.issueId = issueId;
    }
}
