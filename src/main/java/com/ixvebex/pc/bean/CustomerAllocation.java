package com.ixvebex.pc.bean;

/**
 * 客户分配
 */

public class CustomerAllocation {
}
