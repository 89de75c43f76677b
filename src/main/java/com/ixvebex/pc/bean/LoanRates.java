/*
 * Groups two lists of Rate entries, busi and fund, reachable both as public fields and through
 * getters and setters.
 */
package com.ixvebex.pc.bean;

import java.util.ArrayList;

public class LoanRates {

	public ArrayList<Rate> busi;
    public ArrayList<Rate> fund;
	public ArrayList<Rate> getBusi() {
		return busi;
	}
	public ArrayList<Rate> getFund() {
		return fund;
	}
	public void setBusi(ArrayList<Rate> busi) {
		this.busi = busi;
	}
	public void setFund(ArrayList<Rate> fund) {
		this.fund = fund;
	}
	
}
