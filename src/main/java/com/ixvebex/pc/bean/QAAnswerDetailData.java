/*
 * Carries one question with its details and the list of answers posted to it. Scalar fields
 * describe the question and its asker, while answerList holds one QAAnswerDetailItemData per
 * answer. Values are only stored and returned; nothing is validated, parsed or derived, so
 * getAskUserName, for example, returns null unless setAskUserName has run.
 */
package com.ixvebex.pc.bean;

import java.util.List;

public class QAAnswerDetailData {

    /**
     * addTime : 2017-12-20 12:06:20
     * answerCount : 2
     * answerList : [{"addTime":"2017-12-20 12:06:23","answer":"答：老实说暂时没用","answerId":259362,"askId":139835,"askUserId":32445415,"askUserType":7,"headPhoto":"","status":1},{"addTime":"2017-12-20 17:01:44","answer":"虚拟体验10个","answerId":259460,"askId":139835,"askUserId":32445415,"askUserType":1,"headPhoto":"","status":1}]
     * ask : 这是一个体验房吱吱吱6 
     * askId : 139835
     * askUserId : 32445415
     * askUserType : 7
     * description : 未登陆用户问题流程
     * status : 1
     * tag : 体验房,体验,体验卡
     * typeId : 121
     */

    private String addTime;
    /**
     * Stored as given and never derived from answerList, so the two can disagree, for example a
     * count of 2 while the list is still null.
     */
    private int answerCount;
    private String ask;
    private int askId;
    private int askUserId;
    /**
     * Absent from the sample above, so it stays null unless set explicitly.
     */
    private String askUserName;
    private int askUserType;
    private String description;
    private int status;
    /**
     * Several tags stay joined in one comma-separated string, as in the sample, and are never
     * split here.
     */
    private String tag;
    private int typeId;
    /**
     * Null until setAnswerList runs; the getter returns this same list reference, not a copy.
     */
    private List<QAAnswerDetailItemData> answerList;

    public String getAddTime() {
        return addTime;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public List<QAAnswerDetailItemData> getAnswerList() {
        return answerList;
    }

    public String getAsk() {
        return ask;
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

    public String getDescription() {
        return description;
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

    public void setAnswerList(List<QAAnswerDetailItemData> answerList) {
        this.answerList = answerList;
    }

    public void setAsk(String ask) {
        this.ask = ask;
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

    public void setDescription(String description) {
        this.description = description;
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
