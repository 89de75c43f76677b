package com.ixvebex.pc.bean;

import java.util.List;

/**
 * One page of a customer's follow-up records.
 */
public class FollowList {

    private List<Follow> followList;

    public List<Follow> getFollowList() {
        return followList;
    }
}
