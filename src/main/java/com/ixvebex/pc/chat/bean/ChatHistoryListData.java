/*
 * Holds one page of chat records together with the paging data that came with them.
 */
package com.ixvebex.pc.chat.bean;

import java.util.List;

public class ChatHistoryListData {
    private IMPageInfoData page;
    private List<ChatRecordListData> chatRecordList;

    public List<ChatRecordListData> getChatRecordList() {
        return chatRecordList;
    }

    public void setChatRecordList(List<ChatRecordListData> chatRecordList) {
        this.chatRecordList = chatRecordList;
    }

    public IMPageInfoData getPage() {
        return page;
    }

    public void setPage(IMPageInfoData page) {
        this.page = page;
    }
}
