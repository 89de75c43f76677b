/*
 * Holds one page of list results: the items of type T and their paging details, read and set
 * through plain accessors.
 */
package com.ixvebex.pc.bean.base;

import com.ixvebex.pc.bean.PageInfo;

import java.util.List;

public class BaseListResp<T> {
    private List<T> items;
    private PageInfo page;

    public List<T> getItems() {
        return items;
    }

    public PageInfo getPage() {
        return page;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public void setPage(PageInfo page) {
        this.page = page;
    }

}
