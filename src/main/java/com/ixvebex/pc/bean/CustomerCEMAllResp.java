/*
 * Groups two separately paged customer lists, a pool and a followed set, each as a CustomerCEMResp
 * with its own items and page data.
 */
package com.ixvebex.pc.bean;

public class CustomerCEMAllResp {

	/**
	 * Both fields stay null until their setters run, so callers should check each one before
	 * reading its items or page.
	 */
	private CustomerCEMResp cemCustomerPool;
	private CustomerCEMResp followedCustomers;

	public CustomerCEMResp getCemCustomerPool() {
		return cemCustomerPool;
	}

	public CustomerCEMResp getFollowedCustomers() {
		return followedCustomers;
	}

	public void setCemCustomerPool(CustomerCEMResp cemCustomerPool) {
		this.cemCustomerPool = cemCustomerPool;
	}

	public void setFollowedCustomers(CustomerCEMResp followedCustomers) {
		this.followedCustomers = followedCustomers;
	}
}
