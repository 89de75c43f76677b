/*
 * Binds the calculator screen's views from a root view into the fields of a CalculateActivity and
 * routes seven clickable views to its single onViewClick method, which must tell them apart by
 * view id. The constructor does every lookup at once and aborts with an exception if any required
 * id is missing or has the wrong class. unbind undoes the work and may be called only once. Views
 * that carry only a click listener are kept in private fields here, because the activity holds no
 * reference through which their listeners could later be removed.
 */
package com.ixvebex.pc.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.github.mikephil.charting.charts.PieChart;

public class CalculateActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null here means the bindings were already
   * released, and a second unbind call then throws.
   */
  private CalculateActivity target;

  /**
   * Kept alongside the matching activity field because unbind nulls the activity fields first, so
   * this private copy is what lets it detach the listener afterwards.
   */
  private View loansYearRelaView;

  private View rateRelaView;

  private View fundYearRelaView;

  private View fundRateRelaView;

  /**
   * This and the next two views exist here only for their click listeners; the activity has no
   * field for them, so these are the only references unbind can use to detach them.
   */
  private View loansRelaView;

  private View calculateNowView;

  private View rlayResultView;

  public CalculateActivity_ViewBinding(final CalculateActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is of another class. The
    // quoted text names the field in that error.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.calculate_scrollview, "field 'mScrollView'", ScrollView.class);
    target.mLoansTypeV = Utils.findRequiredViewAsType(source, R.id.loans_type, "field 'mLoansTypeV'", TextView.class);
    target.mLoansYear = Utils.findRequiredViewAsType(source, R.id.loans_year, "field 'mLoansYear'", TextView.class);
    target.mLoansRate = Utils.findRequiredViewAsType(source, R.id.loans_rate, "field 'mLoansRate'", TextView.class);
    target.mBusiRate = Utils.findRequiredViewAsType(source, R.id.business_rate, "field 'mBusiRate'", TextView.class);
    target.mTotalRela = Utils.findRequiredViewAsType(source, R.id.calculate_total, "field 'mTotalRela'", RelativeLayout.class);
    target.mBusiTotalRela = Utils.findRequiredViewAsType(source, R.id.calculate_busi_total, "field 'mBusiTotalRela'", RelativeLayout.class);
    // For a view that is both a field and a click target, the plain view is found first and then
    // cast to the field type, so a class mismatch is reported against the field description.
    view = Utils.findRequiredView(source, R.id.loans_year_rela, "field 'mLoansYearRela' and method 'onViewClick'");
    target.mLoansYearRela = Utils.castView(view, R.id.loans_year_rela, "field 'mLoansYearRela'", RelativeLayout.class);
    loansYearRelaView = view;
    // The debouncing listener drops repeat clicks that arrive before the first one has been
    // handled, so a quick double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_rela, "field 'mRateRela' and method 'onViewClick'");
    target.mRateRela = Utils.castView(view, R.id.rate_rela, "field 'mRateRela'", RelativeLayout.class);
    rateRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mBusiRateRela = Utils.findRequiredViewAsType(source, R.id.business_rate_rela, "field 'mBusiRateRela'", RelativeLayout.class);
    target.mFundTotalRela = Utils.findRequiredViewAsType(source, R.id.calculate_fund_total, "field 'mFundTotalRela'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fund_year_rela, "field 'mFundYearRela' and method 'onViewClick'");
    target.mFundYearRela = Utils.castView(view, R.id.fund_year_rela, "field 'mFundYearRela'", RelativeLayout.class);
    fundYearRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fund_rate_rela, "field 'mFundRateRela' and method 'onViewClick'");
    target.mFundRateRela = Utils.castView(view, R.id.fund_rate_rela, "field 'mFundRateRela'", RelativeLayout.class);
    fundRateRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mFundRateNumRela = Utils.findRequiredViewAsType(source, R.id.fund_rate_num_rela, "field 'mFundRateNumRela'", RelativeLayout.class);
    target.mFundYearV = Utils.findRequiredViewAsType(source, R.id.fund_year, "field 'mFundYearV'", TextView.class);
    target.mFundLoansRateV = Utils.findRequiredViewAsType(source, R.id.fund_loans_rate, "field 'mFundLoansRateV'", TextView.class);
    target.mFundRateV = Utils.findRequiredViewAsType(source, R.id.fund_rate, "field 'mFundRateV'", TextView.class);
    // The field name and the layout id differ here; only the id loans_edit decides which EditText
    // is bound.
    target.mTotalPriceV = Utils.findRequiredViewAsType(source, R.id.loans_edit, "field 'mTotalPriceV'", EditText.class);
    target.mBusiPriceV = Utils.findRequiredViewAsType(source, R.id.busi_loans_edit, "field 'mBusiPriceV'", EditText.class);
    target.mFundPriceV = Utils.findRequiredViewAsType(source, R.id.fund_loans_edit, "field 'mFundPriceV'", EditText.class);
    target.llayResult = Utils.findRequiredViewAsType(source, R.id.llay_result, "field 'llayResult'", LinearLayout.class);
    target.txtLoanTotal = Utils.findRequiredViewAsType(source, R.id.txt_loan_total, "field 'txtLoanTotal'", TextView.class);
    target.txtInterest = Utils.findRequiredViewAsType(source, R.id.txt_interest, "field 'txtInterest'", TextView.class);
    target.txtRateBusi = Utils.findRequiredViewAsType(source, R.id.txt_rate_busi, "field 'txtRateBusi'", TextView.class);
    target.txtRateFund = Utils.findRequiredViewAsType(source, R.id.txt_rate_fund, "field 'txtRateFund'", TextView.class);
    target.txtMonthRepay = Utils.findRequiredViewAsType(source, R.id.txt_month_repay, "field 'txtMonthRepay'", TextView.class);
    target.trRateBusi = Utils.findRequiredViewAsType(source, R.id.tr_rate_busi, "field 'trRateBusi'", TableRow.class);
    target.trRateFund = Utils.findRequiredViewAsType(source, R.id.tr_rate_fund, "field 'trRateFund'", TableRow.class);
    // The pie chart class comes from the MPAndroidChart library and must match the layout element,
    // or the cast fails at bind time.
    target.pcLoan = Utils.findRequiredViewAsType(source, R.id.pc_loan, "field 'pcLoan'", PieChart.class);
    // Click-only binding: the description names no field, and only the listener is attached.
    view = Utils.findRequiredView(source, R.id.loans_rela, "method 'onViewClick'");
    loansRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The calculate button and the result area also route through onViewClick, so that method must
    // handle seven distinct ids.
    view = Utils.findRequiredView(source, R.id.calculate_now, "method 'onViewClick'");
    calculateNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlay_result, "method 'onViewClick'");
    rlayResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Clears the activity's view fields, then detaches every listener, so neither the activity nor
   * the listeners keep views alive afterwards.
   */
  @Override
  public void unbind() {
    CalculateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work so that any later call finds null and throws instead of
    // unbinding twice.
    this.target = null;

    target.mScrollView = null;
    target.mLoansTypeV = null;
    target.mLoansYear = null;
    target.mLoansRate = null;
    target.mBusiRate = null;
    target.mTotalRela = null;
    target.mBusiTotalRela = null;
    target.mLoansYearRela = null;
    target.mRateRela = null;
    target.mBusiRateRela = null;
    target.mFundTotalRela = null;
    target.mFundYearRela = null;
    target.mFundRateRela = null;
    target.mFundRateNumRela = null;
    target.mFundYearV = null;
    target.mFundLoansRateV = null;
    target.mFundRateV = null;
    target.mTotalPriceV = null;
    target.mBusiPriceV = null;
    target.mFundPriceV = null;
    target.llayResult = null;
    target.txtLoanTotal = null;
    target.txtInterest = null;
    target.txtRateBusi = null;
    target.txtRateFund = null;
    target.txtMonthRepay = null;
    target.trRateBusi = null;
    target.trRateFund = null;
    target.pcLoan = null;

    // Listeners are removed through the private references, because the activity fields for the
    // first four were just nulled and the last three never had one.
    loansYearRelaView.setOnClickListener(null);
    loansYearRelaView = null;
    rateRelaView.setOnClickListener(null);
    rateRelaView = null;
    fundYearRelaView.setOnClickListener(null);
    fundYearRelaView = null;
    fundRateRelaView.setOnClickListener(null);
    fundRateRelaView = null;
    loansRelaView.setOnClickListener(null);
    loansRelaView = null;
    calculateNowView.setOnClickListener(null);
    calculateNowView = null;
    rlayResultView.setOnClickListener(null);
    rlayResultView = null;
  }
}
