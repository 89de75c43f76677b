/*
 * Pairs a list of CustomerDetail rows with the PageData for that page. Both stay null until set,
 * and both are kept by reference.
 */
package com.ixvebex.pc.bean;

import java.util.List;

/**
 *  轮询表对象
 */
public class CustomerList {

    /**
     * The elements are Parcelable, so the list can travel in a Bundle as a parcelable list.
     */
    private List<CustomerDetail> customerList;
    private PageData             page;              // 分页对象

    public List<CustomerDetail> getCustomerList() {
        return customerList;
    }

    public PageData getPage() {
        return page;
    }

    public void setCustomerList(List<CustomerDetail> customerList) {
        this.customerList = customerList;
    }

    public void setPage(PageData page) {
        this.page = page;
    }
}
