package com.ixvebex.pc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The adviser's own customer book (客户通讯录), sorted by pinyin initial.
 */
public class CustomerOutBean {

    private List<CustomerListBean> customerList;

    public List<CustomerOutBean.CustomerListBean> getCustomerList() {
        return customerList;
    }

    /**
     * One customer of the book. Serializable because it is passed as the "curr_customer" extra to
     * the edit screen.
     */
    public static class CustomerListBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private int customerId;
        private String name;
        private String phone;
        private String remark;
        private String pinYin;   // 姓名拼音首字母, 用于分组
        private String addTime;  // 录入时间

        public int getCustomerId() {
            return customerId;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getRemark() {
            return remark;
        }

        public String getPinYin() {
            return pinYin;
        }

        public String getAddTime() {
            return addTime;
        }
    }
}
