package com.ixvebex.pc.bean;

/**
 * One answer of the adviser with its question. addTime and status are QAInfoData's (a field of the
 * same name here would make the JSON parser refuse the class); status is the answer's review state.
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

    private String answer;
    /**
     * Full timestamp of the answer, unlike addTime, which can be relative text such as 3天前.
     */
    private String answerAddTime;
    private int answerStatus;
    private int askStatus;

    @Override
    public String getAddTime() {
        return super.getAddTime();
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
        return super.getStatus();
    }

    @Override
    public void setAddTime(String addTime) {
        super.setAddTime(addTime);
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
        super.setStatus(status);
    }

}
