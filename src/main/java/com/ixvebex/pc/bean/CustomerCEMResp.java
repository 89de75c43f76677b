/*
 * Pairs one page of CustomerCEM items with the PageData that describes it; both stay null until
 * set, and the list is kept by reference, not copied.
 */
package com.ixvebex.pc.bean;

import java.util.List;

public class CustomerCEMResp {

	private List<CustomerCEM> items;
	private PageData page;

	public List<CustomerCEM> getItems() {
		return items;
	}

	public PageData getPage() {
		return page;
	}

	public void setItems(List<CustomerCEM> items) {
		this.items = items;
	}

	public void setPage(PageData page) {
		this.page = page;
	}
}
