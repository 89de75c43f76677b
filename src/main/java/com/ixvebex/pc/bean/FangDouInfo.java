package com.ixvebex.pc.bean;

import java.util.List;

/**
 * The adviser's 房豆 account: current balance, total ever received, and one page of its history.
 */
public class FangDouInfo {

    private int money;                         // 当前余额
    private int totalMoney;                    // 累计获得
    private List<FangDouInfoDetail> moneyList; // 收支明细
    private PageData page;

    public int getMoney() {
        return money;
    }

    public int getTotalMoney() {
        return totalMoney;
    }

    public List<FangDouInfoDetail> getMoneyList() {
        return moneyList;
    }

    public PageData getPage() {
        return page;
    }
}
