package com.ixvebex.pc.bean;

/**
 * Redeclares addTime and status. The overridden accessors use these copies, so values set through
 * them never reach QAInfoData's own fields of the same names.
 */
public class QAMyAnswerData extends QAInfoData{

    /**
     * addTime : 3天前
     * answer : 85楼旭日园公租房现在办理的是什么户型
     * answerAddTime : 2017-08-03 16:30:00
     * answerStatus : 0
     * askStatus : 0
     * status : 0
     */

    private String addTime;
    private String answer;
    /**
     * Full timestamp of the answer, unlike addTime, which can be relative text such as 3天前.
     */
    private String answerAddTime;
    private int answerStatus;
    private int askStatus;
    private int status;

    @Override
    public String getAddTime() {
        return addTime;
    }

    public String getAnswer() {
        return answer;
    }

    public String getAnswerAddTime() {
        return answerAddTime;
    }

    public int getAnswerStatus() {
        return answerStatus;
    }

    public int getAskStatus() {
        return askStatus;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAnswerAddTime(String answerAddTime) {
        this.answerAddTime = answerAddTime;
    }

    public void setAnswerStatus(int answerStatus) {
        this.answerStatus = answerStatus;
    }

    public void setAskStatus(int askStatus) {
        this.askStatus = askStatus;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

}
