package com.ixvebex.pc.bean;

import java.io.Serializable;

/**
 * A floor (楼盘) by id and name. House details send it as issueId, the allocation project list
 * as issueid; both are kept. Serializable because HouseDetail is.
 */
public class Floor implements Serializable {

    private static final long serialVersionUID = 1L;

    private String floor;  // 楼盘名称
    private int issueId;   // 楼盘id (房源详情)
    private int issueid;   // 楼盘id (客户分配项目列表)

    public String getFloor() {
        return floor;
    }

    public int getIssueId() {
        return issueId;
    }

    public int getIssueid() {
        return issueid;
    }
}
