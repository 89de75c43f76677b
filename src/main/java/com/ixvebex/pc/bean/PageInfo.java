package com.ixvebex.pc.bean;

/**
 * Paging info of a BaseListResp: how many pages the list has.
 */
public class PageInfo {

    private int pageCount;

    public int getPageCount() {
        return pageCount;
    }
}
