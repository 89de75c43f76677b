/*
 * Models a push-message summary: counts and the latest item for system messages and notices, plus
 * one page of app pushes with its paging data. It is a plain getter/setter holder. Unlike
 * `PushListData`, it does not implement `Parcelable`.
 */
package com.ixvebex.pc.chat.bean;

import com.ixvebex.pc.bean.PageData;

import java.util.List;

public class PushList {
    /**
     * Each count is paired with a single `PushMsg`. The class does not check that the count agrees
     * with whether that message is present.
     */
    private int sysMsgCount;
    private PushMsg sysMsg;
    private int noticeCount;
    private PushMsg notice;
    /**
     * `page` and `appPushList` have the same shape as in `PushListData`, which carries only these
     * two fields.
     */
    private PageData page;
    private List<PushMsg> appPushList;


    public int getSysMsgCount() {
        return sysMsgCount;
    }

    public void setSysMsgCount(int sysMsgCount) {
        this.sysMsgCount = sysMsgCount;
    }

    public PushMsg getSysMsg() {
        return sysMsg;
    }

    public void setSysMsg(PushMsg sysMsg) {
        this.sysMsg = sysMsg;
    }

    public int getNoticeCount() {
        return noticeCount;
    }

    public void setNoticeCount(int noticeCount) {
        this.noticeCount = noticeCount;
    }

    public PushMsg getNotice() {
        return notice;
    }

    public void setNotice(PushMsg notice) {
        this.notice = notice;
    }

    public PageData getPage() {
        return page;
    }

    public void setPage(PageData page) {
        this.page = page;
    }

    public List<PushMsg> getAppPushList() {
        return appPushList;
    }

    public void setAppPushList(List<PushMsg> appPushList) {
        this.appPushList = appPushList;
    }
}
