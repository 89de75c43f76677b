/*
 * Plain data object for one customer in CEM allocation: contact, level, source, state and
 * follow-up fields, an adviser as an AdviserLowerCaase, and an isChecked flag. It has no
 * Parcelable or Serializable support. The level, source and state each have both a numeric id and
 * a text field, and the setters keep them independent, so a caller changing one must also set the
 * other.
 */
package com.ixvebex.pc.bean;

/**
 * CEM客户分配新建
 */

public class CustomerCEM {
    /**
     * Held by reference: getAdviser returns the same object, so edits made through it change this
     * customer's adviser.
     */
    private AdviserLowerCaase adviser;
    private String calldate;
    private String customerlevel;
    private int customerlevelid;
    private String deadline;
    private String floors;
    private int followmanageid;
    private String mobile;
    private String name;
    private int onlinedata;
    private int rn__noconflict;
    private String source;
    private int sourceid;
    private int state;
    private String statename;
    private String updatetime;
    private int userid;
    /**
     * Accessed through isChecked and setChecked rather than getter-style names; it is false on a
     * new instance.
     */
    private boolean isChecked;

    public AdviserLowerCaase getAdviser() {
        return adviser;
    }

    public String getCalldate() {
        return calldate;
    }

    public String getCustomerlevel() {
        return customerlevel;
    }

    public int getCustomerlevelid() {
        return customerlevelid;
    }

    public String getDeadline() {
        return deadline;
    }

    public String getFloors() {
        return floors;
    }

    public int getFollowmanageid() {
        return followmanageid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public int getOnlinedata() {
        return onlinedata;
    }

    public int getRn__noconflict() {
        return rn__noconflict;
    }

    public String getSource() {
        return source;
    }

    public int getSourceid() {
        return sourceid;
    }

    public int getState() {
        return state;
    }

    public String getStatename() {
        return statename;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public int getUserid() {
        return userid;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setAdviser(AdviserLowerCaase adviser) {
        this.adviser = adviser;
    }

    public void setCalldate(String calldate) {
        this.calldate = calldate;
    }

    /**
     * Assigning without this works here because the parameter is named checked, not isChecked.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCustomerlevel(String customerlevel) {
        this.customerlevel = customerlevel;
    }

    public void setCustomerlevelid(int customerlevelid) {
        this.customerlevelid = customerlevelid;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public void setFloors(String floors) {
        this.floors = floors;
    }

    public void setFollowmanageid(int followmanageid) {
        this.followmanageid = followmanageid;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnlinedata(int onlinedata) {
        this.onlinedata = onlinedata;
    }

    public void setRn__noconflict(int rn__noconflict) {
        this.rn__noconflict = rn__noconflict;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceid(int sourceid) {
        this.sourceid = sourceid;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStatename(String statename) {
        this.statename = statename;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
