/*
 * Pairs one page of QAMyAnswerData items, each a question summary extended with answer fields,
 * with its paging data; both fields stay null until set.
 */
package com.ixvebex.pc.bean;

import java.util.List;

public class QAMyAnswerListData {

    private List<QAMyAnswerData> items;
    private PageData page;

    public List<QAMyAnswerData> getItems() {
        return items;
    }

    public PageData getPage() {
        return page;
    }

    public void setItems(List<QAMyAnswerData> items) {
        this.items = items;
    }

    public void setPage(PageData page) {
        this.page = page;
    }
}
