/*
 * Holds one page of a chat's house listings: floor entries, house-model entries and house entries,
 * each kept in its own list with its own type. All three share a single paging object. Any of the
 * lists can be null if it is never set.
 */
package com.ixvebex.pc.chat.bean;

import com.ixvebex.pc.bean.PageData;

import java.util.List;

public class ChatHouseInfoListData {
    /**
     * One page object covers all three lists. No paging is kept for each list on its own.
     */
    private PageData page;
    private List<ChatHouseFloorData> adviserFloorList;
    private List<ChatHouseModelData> adviserHouseModelList;
    private List<ChatHouseData> adviserHouseResourcesList;

    public List<ChatHouseFloorData> getAdviserFloorList() {
        return adviserFloorList;
    }

    public List<ChatHouseModelData> getAdviserHouseModelList() {
        return adviserHouseModelList;
    }

    public List<ChatHouseData> getAdviserHouseResourcesList() {
        return adviserHouseResourcesList;
    }

    public PageData getPage() {
        return page;
    }

    public void setAdviserFloorList(List<ChatHouseFloorData> adviserFloorList) {
        this.adviserFloorList = adviserFloorList;
    }

    public void setAdviserHouseModelList(List<ChatHouseModelData> adviserHouseModelList) {
        this.adviserHouseModelList = adviserHouseModelList;
    }

    public void setAdviserHouseResourcesList(List<ChatHouseData> adviserHouseResourcesList) {
        this.adviserHouseResourcesList = adviserHouseResourcesList;
    }

    public void setPage(PageData page) {
        this.page = page;
    }
}
