/*
 * Holds deployment settings for the app: score option lists stored as delimited strings, agreement
 * text, a contact phone, an identifier for a cloud call service, and integer switches for call
 * mode and optional features. Nothing is parsed or validated here, so every value is interpreted
 * by the caller. Unset ints read as 0 and unset strings as null.
 */
package com.ixvebex.pc.bean;

/**
 *  部署项参数实体类
 */
public class DeployInfo {

    /**
     * Kept as one raw string, so callers split it themselves; for example, "3,4,5" split on ","
     * gives three scores. Check for null before splitting. houseScoreList and
     * houseBusinessScoreList are stored the same way, but no delimiter is recorded for them.
     */
    private String houseModelScoreList;                                       // app选房型评分列表（逗号分隔）
    private String houseScoreList;                                            // app选楼盘评分列表
    private String houseBusinessScoreList;                                    // app选部门评分列表
    private String adviserAppClause;                                          // 置业顾问协议
    private String adviserManagePhone;                                        // 管家电话
    private String openId;                                                    // 阿里云cemOpenId
    /**
     * Any int is accepted, including values outside the four listed modes, so callers need a
     * fallback for an unknown value.
     */
    private int adviserCemSecond;                                             // 置业顾问CEM服务拨打方式：（0-普通电话  1-语音验证码  2-Https回拨  3-局域网）
    /**
     * Both switches default to 0 when never set, which per their comments means hidden and closed.
     */
    private int robCustomer;                                                  // 显示是否有抢客户功能(0隐藏1显示)
    private int weiXinFollow;                                                 // 显示是否可以微信分接(0关闭1开启)

    public String getAdviserAppClause() {
        return adviserAppClause;
    }

    public int getAdviserCemSecond() {
        return adviserCemSecond;
    }

    public String getAdviserManagePhone() {
        return adviserManagePhone;
    }

    public String getHouseBusinessScoreList() {
        return houseBusinessScoreList;
    }

    public String getHouseModelScoreList() {
        return houseModelScoreList;
    }

    public String getHouseScoreList() {
        return houseScoreList;
    }

    public String getOpenId() {
        return openId;
    }

    public int getRobCustomer() {
        return robCustomer;
    }

    public int getWeiXinFollow() {
        return weiXinFollow;
    }

    public void setAdviserAppClause(String adviserAppClause) {
        this.adviserAppClause = adviserAppClause;
    }

    public void setAdviserCemSecond(int adviserCemSecond) {
        this.adviserCemSecond = adviserCemSecond;
    }

    public void setAdviserManagePhone(String adviserManagePhone) {
        this.adviserManagePhone = adviserManagePhone;
    }

    public void setHouseBusinessScoreList(String houseBusinessScoreList) {
        this.houseBusinessScoreList = houseBusinessScoreList;
    }

    public void setHouseModelScoreList(String houseModelScoreList) {
        this.houseModelScoreList = houseModelScoreList;
    }

    public void setHouseScoreList(String houseScoreList) {
        this.houseScoreList = houseScoreList;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setRobCustomer(int robCustomer) {
        this.robCustomer = robCustomer;
    }

    public void setWeiXinFollow(int weiXinFollow) {
        this.weiXinFollow = weiXinFollow;
    }
}
