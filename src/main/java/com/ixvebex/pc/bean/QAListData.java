/*
 * Pairs one page of question summaries with its paging data; both stay null until set, and the
 * getters return the stored references.
 */
package com.ixvebex.pc.bean;

import java.util.List;

public class QAListData {

    private List<QAInfoData> items;
    private PageData page;

    public List<QAInfoData> getItems() {
        return items;
    }

    public PageData getPage() {
        return page;
    }

    public void setItems(List<QAInfoData> items) {
        this.items = items;
    }

    public void setPage(PageData page) {
        this.page = page;
    }
}
