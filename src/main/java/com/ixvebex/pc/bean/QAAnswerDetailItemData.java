/*
 * Holds one answer to a question: its text, time, its own id, the id of the question it belongs
 * to, and who wrote it. It is the element type of QAAnswerDetailData's answerList, and its askId
 * matches the parent question's askId. All values are stored and returned as given.
 */
package com.ixvebex.pc.bean;

public class QAAnswerDetailItemData {
    /**
     * addTime : 2017-12-20 12:06:23
     * answer : 答：老实说暂时没用
     * answerId : 259362
     * askId : 139835
     * askUserId : 32445415
     * askUserType : 7
     * headPhoto :
     * status : 1
     */

    private String addTime;
    private String answer;
    private int answerId;
    private int askId;
    private int askUserId;
    /**
     * Not in the sample, so it stays null unless set.
     */
    private String askUserName;
    private int askUserType;
    /**
     * Can hold an empty string, as the sample shows, so a null check alone does not tell whether a
     * photo exists.
     */
    private String headPhoto;
    private int status;

    public String getAddTime() {
        return addTime;
    }

    public String getAnswer() {
        return answer;
    }

    public int getAnswerId() {
        return answerId;
    }

    public int getAskId() {
        return askId;
    }

    public int getAskUserId() {
        return askUserId;
    }

    public String getAskUserName() {
        return askUserName;
    }

    public int getAskUserType() {
        return askUserType;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public int getStatus() {
        return status;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAnswerId(int answerId) {
        this.answerId = answerId;
    }

    public void setAskId(int askId) {
        this.askId = askId;
    }

    public void setAskUserId(int askUserId) {
        this.askUserId = askUserId;
    }

    public void setAskUserName(String askUserName) {
        this.askUserName = askUserName;
    }

    public void setAskUserType(int askUserType) {
        this.askUserType = askUserType;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
