/*
 * Holds the inputs and results of one loan calculation: loan kind, repayment method, calculator
 * mode, terms and rates, and the computed payments, interest totals and detail lists for both
 * repayment methods. Most figures are kept as Strings, so formatting and parsing happen outside
 * this class. As a Parcelable it writes three ints, eleven Strings and two lists in a fixed order,
 * and the Parcel constructor reads them back in that same order.
 */
package com.ixvebex.pc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Mortgage implements Parcelable{

	// 贷款类型 1:商业 2:公积金 3:组合
	private int loanStyle;
	// 还款方式 1:等额本息 2:等额本金
	private int payStyle;
	//计算器类型(1、按贷款额计算,2、按月计算,3、按首付计算)
	private int calculatorStyle;
	//计算器计算数据（贷款额、月还款额或首付）
	private String calculatorStyleData;
	// 商业贷款（年）
	private String timeStyleSY;
	// 公积金贷款（年）
	private String timeStyleGJJ;
	// 商业贷款利率
	private String rateStyle;
	// 公积金贷款利率
	private String fundRateStyle;
	// 首付
	private String downPayment;
	// 贷款总额
	private String amount;
	// 等额本息 每月月供
	private String averageMonthBX;
	// 等额本金 每月月供
	private String averageMonthBJ;
	// 等额本息 利息总额
	private String interestBX;
	// 等额本金 利息总额
	private String interestBJ;
	//等额本息月还款详情
	private List<YearDetail> loanMonthDetailListBX;
	//等额本金月还款详情
	private List<YearDetail> loanMonthDetailListBJ;

	/**
	 * Leaves the three int codes at 0 and every String and list null until the setters fill them.
	 */
	public Mortgage(){}

	public int getLoanStyle() {
		return loanStyle;
	}

	public void setLoanStyle(int loanStyle) {
		this.loanStyle = loanStyle;
	}

	public int getPayStyle() {
		return payStyle;
	}

	public void setPayStyle(int payStyle) {
		this.payStyle = payStyle;
	}

	public int getCalculatorStyle() {
		return calculatorStyle;
	}

	public void setCalculatorStyle(int calculatorStyle) {
		this.calculatorStyle = calculatorStyle;
	}

	/**
	 * Stored as text whatever the calculator mode is; nothing here checks that it agrees with
	 * calculatorStyle.
	 */
	public String getCalculatorStyleData() {
		return calculatorStyleData;
	}

	public void setCalculatorStyleData(String calculatorStyleData) {
		this.calculatorStyleData = calculatorStyleData;
	}

	public String getTimeStyleSY() {
		return timeStyleSY;
	}

	public void setTimeStyleSY(String timeStyleSY) {
		this.timeStyleSY = timeStyleSY;
	}

	public String getTimeStyleGJJ() {
		return timeStyleGJJ;
	}

	public void setTimeStyleGJJ(String timeStyleGJJ) {
		this.timeStyleGJJ = timeStyleGJJ;
	}

	public String getRateStyle() {
		return rateStyle;
	}

	public void setRateStyle(String rateStyle) {
		this.rateStyle = rateStyle;
	}

	public String getFundRateStyle() {
		return fundRateStyle;
	}

	public void setFundRateStyle(String fundRateStyle) {
		this.fundRateStyle = fundRateStyle;
	}

	public String getDownPayment() {
		return downPayment;
	}

	public void setDownPayment(String downPayment) {
		this.downPayment = downPayment;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getAverageMonthBX() {
		return averageMonthBX;
	}

	public void setAverageMonthBX(String averageMonthBX) {
		this.averageMonthBX = averageMonthBX;
	}

	public String getAverageMonthBJ() {
		return averageMonthBJ;
	}

	public void setAverageMonthBJ(String averageMonthBJ) {
		this.averageMonthBJ = averageMonthBJ;
	}

	public String getInterestBX() {
		return interestBX;
	}

	public void setInterestBX(String interestBX) {
		this.interestBX = interestBX;
	}

	public String getInterestBJ() {
		return interestBJ;
	}

	public void setInterestBJ(String interestBJ) {
		this.interestBJ = interestBJ;
	}

	public List<YearDetail> getLoanMonthDetailListBX() {
		return loanMonthDetailListBX;
	}

	public void setLoanMonthDetailListBX(List<YearDetail> loanMonthDetailListBX) {
		this.loanMonthDetailListBX = loanMonthDetailListBX;
	}

	public List<YearDetail> getLoanMonthDetailListBJ() {
		return loanMonthDetailListBJ;
	}

	public void setLoanMonthDetailListBJ(List<YearDetail> loanMonthDetailListBJ) {
		this.loanMonthDetailListBJ = loanMonthDetailListBJ;
	}

	@Override
	public int describeContents() {
		// Zero declares that the flattened form carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This sequence is the wire format: the Parcel constructor must read the three ints, then
		// the eleven Strings, then the two lists, in exactly this order, or every later value is
		// misread.
		dest.writeInt(this.loanStyle);
		dest.writeInt(this.payStyle);
		dest.writeInt(this.calculatorStyle);
		dest.writeString(this.calculatorStyleData);
		dest.writeString(this.timeStyleSY);
		dest.writeString(this.timeStyleGJJ);
		dest.writeString(this.rateStyle);
		dest.writeString(this.fundRateStyle);
		dest.writeString(this.downPayment);
		dest.writeString(this.amount);
		dest.writeString(this.averageMonthBX);
		dest.writeString(this.averageMonthBJ);
		dest.writeString(this.interestBX);
		dest.writeString(this.interestBJ);
		// writeList writes each element with writeValue, so the entries must be a type Parcel
		// supports, such as Parcelable or Serializable; a null list is recorded as length -1.
		dest.writeList(this.loanMonthDetailListBX);
		dest.writeList(this.loanMonthDetailListBJ);
	}

	protected Mortgage(Parcel in) {
		this.loanStyle = in.readInt();
		this.payStyle = in.readInt();
		this.calculatorStyle = in.readInt();
		this.calculatorStyleData = in.readString();
		this.timeStyleSY = in.readString();
		this.timeStyleGJJ = in.readString();
		this.rateStyle = in.readString();
		this.fundRateStyle = in.readString();
		this.downPayment = in.readString();
		this.amount = in.readString();
		this.averageMonthBX = in.readString();
		this.averageMonthBJ = in.readString();
		this.interestBX = in.readString();
		this.interestBJ = in.readString();
		// readList appends into an existing list, so an empty list is created first; when the
		// sender wrote null, the result here is an empty list and not null, so null does not
		// survive the round trip.
		this.loanMonthDetailListBX = new ArrayList<YearDetail>();
		// YearDetail's class loader lets readValue resolve that class when the entries were
		// written as Parcelable or Serializable objects.
		in.readList(this.loanMonthDetailListBX, YearDetail.class.getClassLoader());
		this.loanMonthDetailListBJ = new ArrayList<YearDetail>();
		in.readList(this.loanMonthDetailListBJ, YearDetail.class.getClassLoader());
	}

	/**
	 * Android finds this static field by the name CREATOR when it unparcels a Mortgage.
	 */
	public static final Parcelable.Creator<Mortgage> CREATOR = new Parcelable.Creator<Mortgage>() {
		@Override
		public Mortgage createFromParcel(Parcel source) {
			return new Mortgage(source);
		}

		@Override
		public Mortgage[] newArray(int size) {
			// Returns an array of the requested length with every slot null, for Parcel to fill.
			return new Mortgage[size];
		}
	};
}
