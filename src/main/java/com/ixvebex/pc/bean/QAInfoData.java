/*
 * Summarises one question in a question list: its text, tag, answer count and ids. It is the item
 * type of QAListData and the base class of QAMyAnswerData, which overrides the addTime and status
 * accessors by calling these ones. Renaming or removing those methods here therefore also affects
 * that subclass.
 */
package com.ixvebex.pc.bean;

public class QAInfoData {

    /**
     * addTime : 今天
     * answerCount : 0
     * ask : 碧桂园显示多项特价房源
     * askId : 141628
     * floor :
     * issueId : 246984
     * status : 1
     * tag : 特价房
     * typeId : 91
     */
    private String addTime;
    /**
     * Stored as delivered, not counted from any list.
     */
    private int answerCount;
    private String ask;
    private int askId;
    /**
     * Text that may be empty, as in the sample.
     */
    private String floor;
    private int issueId;
    private int status;
    private String tag;
    private int typeId;

    /**
     * Returns the time text as delivered. It can be a relative label rather than a date, as the
     * sample shows, so it must not be parsed as a timestamp.
     */
    public String getAddTime() {
        return addTime;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public String getAsk() {
        return ask;
    }

    public int getAskId() {
        return askId;
    }

    public String getFloor() {
        return floor;
    }

    public int getIssueId() {
        return issueId;
    }

    public int getStatus() {
        return status;
    }

    public String getTag() {
        return tag;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public void setAsk(String ask) {
        this.ask = ask;
    }

    public void setAskId(int askId) {
        this.askId = askId;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setIssueId(int issueId) {
        this.issueId = issueId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
