package com.ixvebex.pc.chat.bean;

/**
 * Paging info of a chat-history search: how many pages the result has.
 */
public class IMPageInfoData {

    private int pageCount;

    public int getPageCount() {
        return pageCount;
    }
}
