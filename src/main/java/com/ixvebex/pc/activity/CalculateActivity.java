/*
 * Drives a mortgage calculator screen. The user picks a loan type (provident fund, commercial or
 * combined), terms and rates, and enters amounts; the server returns a result that is shown as
 * text and as a pie chart. On start, initView lays out the rows for the default type, fills the
 * term labels and calls loadRates, whose reply fills the rate lists and the initial rate ids.
 * Picks made through showOptionDialog update shared fields (loanType, term values, rate indexes
 * and ids), and calculate later sends these as request parameters. A successful calculation is
 * stored in a field, and the result row passes it on to LoansDetailActivity.
 */
package com.ixvebex.pc.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.LoanRates;
import com.ixvebex.pc.bean.Mortgage;
import com.ixvebex.pc.bean.Rate;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import app.base.BaseActivity;
import callback.HttpCallback;
import http.HttpClient;
import androidx.core.content.ContextCompat;
import app.util.ActivityHelper;
import app.util.PhoneUtils2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalculateActivity extends BaseActivity {

    @BindView(R.id.rate_rela)
    RelativeLayout mRateRela;
    @BindView(R.id.loans_type)
    TextView mLoansTypeV;
    @BindView(R.id.loans_year)
    TextView mLoansYear;
    @BindView(R.id.business_rate)
    TextView mBusiRate;
    @BindView(R.id.fund_year)
    TextView mFundYearV;
    @BindView(R.id.calculate_total)
    RelativeLayout mTotalRela;
    @BindView(R.id.loans_edit)
    EditText mTotalPriceV;
    @BindView(R.id.business_rate_rela)
    RelativeLayout mBusiRateRela;
    @BindView(R.id.calculate_busi_total)
    RelativeLayout mBusiTotalRela;
    @BindView(R.id.loans_year_rela)
    RelativeLayout mLoansYearRela;
    @BindView(R.id.fund_loans_edit)
    EditText mFundPriceV;
    @BindView(R.id.busi_loans_edit)
    EditText mBusiPriceV;
    @BindView(R.id.fund_rate_num_rela)
    RelativeLayout mFundRateNumRela;
    @BindView(R.id.fund_year_rela)
    RelativeLayout mFundYearRela;
    @BindView(R.id.fund_rate_rela)
    RelativeLayout mFundRateRela;
    @BindView(R.id.loans_rate)
    TextView mLoansRate;
    @BindView(R.id.calculate_fund_total)
    RelativeLayout mFundTotalRela;
    @BindView(R.id.fund_rate)
    TextView mFundRateV;
    @BindView(R.id.fund_loans_rate)
    TextView mFundLoansRateV;
    @BindView(R.id.tr_rate_busi)
    TableRow trRateBusi;

    @BindView(R.id.tr_rate_fund)
    TableRow trRateFund;

    @BindView(R.id.txt_loan_total)
    TextView txtLoanTotal;
    @BindView(R.id.txt_interest)
    TextView txtInterest;
    @BindView(R.id.txt_rate_busi)
    TextView txtRateBusi;

    @BindView(R.id.txt_rate_fund)
    TextView txtRateFund;
    @BindView(R.id.txt_month_repay)
    TextView txtMonthRepay;
    @BindView(R.id.calculate_scrollview)
    ScrollView mScrollView;

    @BindView(R.id.pc_loan)
    PieChart pcLoan;

    @BindView(R.id.llay_result)
    LinearLayout llayResult;

    private String[] loanTypeNames = {"公积金贷款", "商业贷款", "组合贷款"};
    /**
     * Index into loanTypeNames, and the loan type code used everywhere here: 0 is provident fund,
     * 1 is commercial, 2 is combined. The screen starts on commercial.
     */
    private int loanType = 1;//索引

    private double totalPrice;//总金额
    private double busiPrice;//商贷金额
    private double fundPrice;//公积金金额

    private List<String> periodLabels = null;

    /**
     * Position of the chosen term in periodLabels, plus 2 once initView has run (18 becomes 20).
     * calculate sends this offset value as timeStyleSY, and the fund one as timeStyleGJJ.
     */
    private int loanYearIndex = 18;
    private int fundYearIndex = 18;

    /**
     * Parallel lists rebuilt by fillRateLists. Labels are each Rate's text and values its
     * formatted percentage, kept in the same order as the server's busi and fund lists.
     */
    private List<String> busiRateLabels;
    private List<String> busiRateValues;
    private List<String> fundRateLabels;
    private List<String> fundRateValues;

    /**
     * busiRateIndex is the selected row in those lists. busiRateId is that row's server rate id,
     * sent as rateStyle; the fund pair works the same way and is sent as fundRateStyle.
     */
    private int busiRateId = 0;
    private int busiRateIndex = 0;

    private int fundRateId = 0;
    private int fundRateIndex = 0;

    /**
     * Last rate reply, kept so that a dialog pick can look up the rate id at the same position.
     */
    private LoanRates loanRates;

    /**
     * Last successful calculation result. It stays null until calculate succeeds and is passed as
     * the "mortgage" extra when the result row is tapped.
     */
    private Mortgage mortgage;

    @OnClick({R.id.loans_rela, R.id.loans_year_rela, R.id.rate_rela, R.id.fund_year_rela, R.id.fund_rate_rela
            , R.id.calculate_now, R.id.rlay_result})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.loans_rela:
                showOptionDialog(0, loanTypeNames, loanType);
                break;
            case R.id.loans_year_rela:
                // Term dialogs check the row at the stored value minus 2, which undoes the offset
                // added in initView and showOptionDialog.
                showOptionDialog(1, toStringArray(periodLabels), loanYearIndex - 2);
                break;
            case R.id.rate_rela:
                // Rate dialogs open only after loadRates has filled a non-empty list; before that,
                // the tap does nothing.
                if (busiRateLabels != null && busiRateLabels.size() != 0) {
                    showOptionDialog(2, toStringArray(busiRateLabels), busiRateIndex);
                }
                break;
            case R.id.fund_year_rela:
                showOptionDialog(3, toStringArray(periodLabels), fundYearIndex - 2);
                break;
            case R.id.fund_rate_rela:
                if (fundRateLabels != null && fundRateLabels.size() != 0) {
                    showOptionDialog(4, toStringArray(fundRateLabels), fundRateIndex);
                }
                break;
            case R.id.calculate_now:
                calculate();
                break;
            case R.id.rlay_result:
                Intent intent = new Intent(this, LoansDetailActivity.class);
                intent.putExtra("mortgage", mortgage);
                // For a combined loan the detail screen gets a single type. It gets commercial (1)
                // when the commercial term value is larger and provident fund (0) otherwise, so
                // equal terms pick 0; for example, 20 against 10 sends 1.
                if (loanType == 2) {
                    if (loanYearIndex > fundYearIndex) {
                        //商业
                        intent.putExtra("loanType", 1);
                    } else {
                        //公积金
                        intent.putExtra("loanType", 0);
                    }
                } else {
                    intent.putExtra("loanType", loanType);
                }

                startActivity(intent);
                break;
        }
    }

    /**
     * Copies the list into a new array in the same order, because setSingleChoiceItems takes an
     * array.
     */
    private String[] toStringArray(List<String> values) {
        String[] arr = new String[values.size()];

        for (int i = 0; i < values.size(); i++) {
            arr[i] = values.get(i);
        }

        return arr;
    }

    /**
     * Reads the three amount fields, checks the amount required for the current loan type, then
     * requests the calculation. All three amounts start from zero on each run, so an empty field
     * counts as zero.
     */
    private void calculate() {
        // Resetting before parsing makes an empty field count as zero and keeps values from the
        // last run, or from another loan type's fields, out of this request.
        totalPrice = 0;
        busiPrice = 0;
        fundPrice = 0;
        mTotalPriceV.clearFocus();
        mBusiPriceV.clearFocus();
        mFundPriceV.clearFocus();
        Editable text = mTotalPriceV.getText();

        if (!TextUtils.isEmpty(text)) {
            // Text is trimmed before parsing, so surrounding spaces are accepted. Any parse
            // failure shows a toast naming that field and returns before a request is sent.
            try {
                double totalPrice1 = Double.parseDouble(text.toString().trim());
                totalPrice = totalPrice1;
            } catch (Exception e) {
                ToastUtils.showShort("请输入正确的贷款总额");
                return;
            }
        }

        text = mBusiPriceV.getText();

        if (!TextUtils.isEmpty(text)) {
            try {
                double busiPrice1 = Double.parseDouble(text.toString().trim());
                busiPrice = busiPrice1;
            } catch (Exception e) {
                ToastUtils.showShort("请输入正确的商业贷款总额");
                return;
            }
        }

        text = mFundPriceV.getText();

        if (!TextUtils.isEmpty(text)) {
            try {
                double fundPrice1 = Double.parseDouble(text.toString().trim());
                fundPrice = fundPrice1;
            } catch (Exception e) {
                ToastUtils.showShort("请输入正确的公积金贷款总额");
                return;
            }
        }

        // Single-type loans need a non-zero total. Combined loans are blocked only when both parts
        // are zero, and the toast then asks for the commercial amount; one part alone may be zero.
        if (loanType == 0) {
            if (totalPrice == 0) {
                ToastUtils.showShort("请输入公积金贷款总额");
                return;
            }
        } else if (loanType == 1) {
            if (totalPrice == 0) {
                ToastUtils.showShort("请输入商业贷款总额");
                return;
            }
        } else if (loanType == 2) {
            if (busiPrice == 0 && fundPrice == 0) {
                if (busiPrice == 0) {
                    ToastUtils.showShort("请输入商业贷款总额");
                    return;
                } else {
                    if (fundPrice == 0) {
                        ToastUtils.showShort("请输入公积金贷款总额");
                        return;
                    }
                }
            }
        }

        // Makes the amounts consistent for the request. A single-type loan copies the total into
        // its own part and leaves the other at 0. A combined loan sums its parts, so 60 commercial
        // plus 40 fund sends price 100.
        if (loanType == 0) {
            fundPrice = totalPrice;
        } else if (loanType == 1) {
            busiPrice = totalPrice;
        } else if (loanType == 2) {
            totalPrice = busiPrice + fundPrice;
        }

        // loanStyle shifts the type to 1-based, so 0, 1 and 2 become 1, 2 and 3. Both term values
        // and both rate ids are sent whatever the type, and payStyle, calculatorStyle and
        // calculatorStyleData are fixed.
        Map<String, Object> params = new HashMap<>();
        params.put("price", totalPrice);
        params.put("loanStyle", (loanType + 1));
        params.put("timeStyleSY", loanYearIndex);
        params.put("timeStyleGJJ", fundYearIndex);
        params.put("shangye", busiPrice);
        params.put("gongjijin", fundPrice);
        params.put("rateStyle", busiRateId);
        params.put("fundRateStyle", fundRateId);
        params.put("payStyle", 1);
        params.put("calculatorStyle", 2);
        params.put("calculatorStyleData", 0.7);
        // The loading dialog is dismissed in both callbacks, on success and on failure.
        showLoading();
        HttpClient.request(this, "calculator/mortgage.do", params, new HttpCallback<Mortgage>(this) {
            @Override
            public void onSuccess(Mortgage data) {
                dismissLoadingDialog();
                // Storing the result lets the detail screen reuse it without sending another
                // request.
                mortgage = data;
                ActivityHelper.hideSoftInput(CalculateActivity.this);
                showResult(data);
            }

            @Override
            public void onFailure(String msg) {
                dismissLoadingDialog();
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * Fetches the rate tables and builds the picker lists. It then shows the rate at the current
     * index (0 at start) for both loan kinds and records that rate's id, so calculate sends an id
     * even if the user never opens a rate dialog.
     */
    private void loadRates() {
        Map<String, Object> parms = new HashMap<>();
        parms.put("", "");

        HttpClient.request(this, "adviser/calculator/getRate.do", parms, new HttpCallback<LoanRates>() {
            @Override
            public void onSuccess(LoanRates data) {
                fillRateLists(20, data);

                mLoansRate.setText(busiRateLabels.get(busiRateIndex));
                mBusiRate.setText(busiRateValues.get(busiRateIndex));
                busiRateId = data.getBusi().get(busiRateIndex).getRateId();

                mFundLoansRateV.setText(fundRateLabels.get(fundRateIndex));
                mFundRateV.setText(fundRateValues.get(fundRateIndex));
                fundRateId = data.getFund().get(fundRateIndex).getRateId();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * Rebuilds all four lists from scratch. A loanYears value below 6 takes each Rate's getOne
     * value and anything else takes getSix; the only call passes 20, so the getSix values are
     * shown. A null reply leaves the lists and loanRates unchanged.
     */
    private void fillRateLists(int loanYears, LoanRates data) {
        if (data == null) return;

        loanRates = data;

        List<Rate> busi = data.getBusi();
        List<Rate> fund = data.getFund();

        busiRateLabels = new ArrayList<>();
        busiRateValues = new ArrayList<>();

        fundRateLabels = new ArrayList<>();
        fundRateValues = new ArrayList<>();

        int i =-1;
        for (i = 0; i < busi.size(); i++) {
            busiRateLabels.add(busi.get(i).getText());

            if(loanYears <6) {
                //5年以下  一年利率
                busiRateValues.add(formatRatePercent(busi.get(i).getOne()));
            } else {
                //	5年以上 五年利率
                busiRateValues.add(formatRatePercent(busi.get(i).getSix()));
            }
        }

        for (i = 0; i < fund.size(); i++) {
            fundRateLabels.add(fund.get(i).getText());

            if(loanYears <6) {
                //5年以下  一年利率
                fundRateValues.add(formatRatePercent(fund.get(i).getOne()));
            } else {
                //	5年以上 五年利率
                fundRateValues.add(formatRatePercent(fund.get(i).getSix()));
            }
        }
    }

    /**
     * Parses the rate string as a fraction and turns it into percentage text; for example, "0.049"
     * times 100 is about 4.9 and is printed as "4.9%". A string that isn't a number throws
     * NumberFormatException.
     */
    private String formatRatePercent(String v) {
        float f = Float.valueOf(v);

        return formatFloat(f * 100f) + "%";
    }

    /**
     * Rounds half-up to six decimal places before printing, which trims float noise from the
     * multiplication. The exact binary value of f goes into BigDecimal, so a product like
     * 4.9000001 becomes 4.900000 and prints as 4.9.
     */
    public static String formatFloat(float f) {
        BigDecimal b = new BigDecimal(f);
        float bi = b.setScale(6, BigDecimal.ROUND_HALF_UP).floatValue();
        return String.valueOf(bi);
    }

    /**
     * Shows the input rows for one loan type. Type 0 shows the total field and the fund term and
     * rate rows. Type 1 shows the total field and the commercial rows. Type 2 shows separate
     * commercial and fund amount fields and both sets of rows. Any other value changes nothing.
     */
    private void updateRowVisibility(int loanType) {
        switch (loanType) {
            case 0://公积金贷款
                mTotalRela.setVisibility(View.VISIBLE);//贷款总额
                mBusiTotalRela.setVisibility(View.GONE);//商业总额

                mLoansYearRela.setVisibility(View.GONE);//商业贷款年限
                mRateRela.setVisibility(View.GONE);//商业利率
                mBusiRateRela.setVisibility(View.GONE);//商贷利率
                mFundTotalRela.setVisibility(View.GONE);//公积金总额

                mFundYearRela.setVisibility(View.VISIBLE);//公积金年限
                mFundRateRela.setVisibility(View.VISIBLE);//公积金利率
                mFundRateNumRela.setVisibility(View.VISIBLE);//公积金利率数字
                break;
            case 1:
                mTotalRela.setVisibility(View.VISIBLE);
                mBusiTotalRela.setVisibility(View.GONE);

                mLoansYearRela.setVisibility(View.VISIBLE);
                mRateRela.setVisibility(View.VISIBLE);
                mBusiRateRela.setVisibility(View.VISIBLE);
                mFundTotalRela.setVisibility(View.GONE);

                mFundYearRela.setVisibility(View.GONE);
                mFundRateRela.setVisibility(View.GONE);
                mFundRateNumRela.setVisibility(View.GONE);
                break;
            case 2:
                mTotalRela.setVisibility(View.GONE);
                mBusiTotalRela.setVisibility(View.VISIBLE);

                mLoansYearRela.setVisibility(View.VISIBLE);
                mRateRela.setVisibility(View.VISIBLE);
                mBusiRateRela.setVisibility(View.VISIBLE);
                mFundTotalRela.setVisibility(View.VISIBLE);

                mFundYearRela.setVisibility(View.VISIBLE);
                mFundRateRela.setVisibility(View.VISIBLE);
                mFundRateNumRela.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Shows a single-choice list with checkedItem pre-selected. The type argument says which
     * setting a pick updates: 0 loan type, 1 commercial term, 2 commercial rate, 3 fund term, 4
     * fund rate. A pick dismisses the dialog at once, and cancelling leaves all state unchanged.
     */
    private void showOptionDialog(final int type, String[] labels, int checkedItem) {
        AlertDialog.Builder build = new AlertDialog.Builder(CalculateActivity.this);
        build.setSingleChoiceItems(labels, checkedItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                switch (type) {
                    case 0://贷款类型
                        loanType = which;
                        mLoansTypeV.setText(loanTypeNames[loanType]);

                        // Switching type changes only which rows are visible. Amounts already
                        // typed stay in place, and calculate reads all three fields again.
                        updateRowVisibility(loanType);
                        break;
                    case 1://商贷年数
                        // The position is stored plus 2 so that it matches the request value form
                        // set up in initView.
                        loanYearIndex = which + 2;
                        mLoansYear.setText(periodLabels.get(which));
                        break;
                    case 2://商贷利率
                        busiRateIndex = which;
                        // The id comes from the stored reply at the same position. This lines up
                        // because fillRateLists adds labels in the server's list order.
                        busiRateId = loanRates.getBusi().get(which).getRateId();
                        mLoansRate.setText(busiRateLabels.get(busiRateIndex));
                        mBusiRate.setText(busiRateValues.get(busiRateIndex));
                        busiRateIndex = which;
                        break;
                    case 3://公积金年数
                        fundYearIndex = which + 2;
                        mFundYearV.setText(periodLabels.get(which));
                        break;
                    case 4://公积金利率
                        fundRateIndex = which;
                        fundRateId = loanRates.getFund().get(which).getRateId();
                        mFundLoansRateV.setText(fundRateLabels.get(fundRateIndex));
                        mFundRateV.setText(fundRateValues.get(fundRateIndex));
                        fundRateIndex = which;
                        break;
                }
            }
        });
        build.setNegativeButton("取消", null);

        build.create().show();
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle2("计算");
        initView();
    }

    //初始化组件
    private void initView() {
        // Lays out the rows for the default type before any dialog is used.
        updateRowVisibility(loanType);

        periodLabels = Arrays.asList(getResources().getStringArray(R.array.periods));

        //请求参数为年限下标加2
        mLoansYear.setText(periodLabels.get(loanYearIndex));
        // The label is read at the raw index first, and only then does the field switch to its
        // offset form; in the other order the label shown would be two rows further down.
        loanYearIndex += 2;

        mFundYearV.setText(periodLabels.get(fundYearIndex));
        fundYearIndex += 2;

        // Rate lists are filled asynchronously, and the rate dialogs stay closed until the reply
        // arrives.
        loadRates();

        //饼图相关配置
        pcLoan.setDrawHoleEnabled(true);

        pcLoan.setHoleRadius(58f);

        // An empty description replaces the chart's default description text.
        Description d1 = new Description();
        d1.setText("");
        pcLoan.setDescription(d1);
        pcLoan.setUsePercentValues(false);
        //设置旋转的角度
        pcLoan.setRotationAngle(20);
        //设置旋转
        pcLoan.setRotationEnabled(true);
        //不显示图例
        pcLoan.getLegend().setEnabled(false);
    }


    /**
     * Fills the result rows from the server's text fields, shows the rate rows for the current
     * loanType, then plots principal against interest.
     */
    public void showResult(Mortgage mortgage) {
        llayResult.setVisibility(View.VISIBLE);
        txtLoanTotal.setText(mortgage.getAmount());
        txtInterest.setText(mortgage.getInterestBX());
        txtRateBusi.setText(mortgage.getRateStyle());
        txtRateFund.setText(mortgage.getFundRateStyle());
        txtMonthRepay.setText(mortgage.getAverageMonthBX());

        // The rate rows follow loanType as it stands when the reply arrives.
        if(loanType ==0) {
            trRateBusi.setVisibility(View.GONE);
            trRateFund.setVisibility(View.VISIBLE);
        } else if(loanType ==1) {
            trRateBusi.setVisibility(View.VISIBLE);
            trRateFund.setVisibility(View.GONE);
        } else {
            trRateBusi.setVisibility(View.VISIBLE);
            trRateFund.setVisibility(View.VISIBLE);
        }

        //显示贷款饼状图
        float amount = PhoneUtils2.toFloat(mortgage.getAmount().split("万")[0]);
        // Both texts are cut at the first "万" so that only the leading number is parsed; for
        // example, "100万" gives 100. Text without that character is passed whole.
        float interest = PhoneUtils2.toFloat(mortgage.getInterestBX().split("万")[0]);
        showPieChart(amount, interest);
    }

    /**
     * Draws two slices, principal first in green and interest second in red_light; colors are
     * matched to slices by position. Slice values are not drawn on the chart.
     */
    private void showPieChart(float totalAmount, float interest) {
        ArrayList<PieEntry> list = new ArrayList<>();
        list.add(new PieEntry(totalAmount, 0));
        list.add(new PieEntry(interest, 1));

        //饼状图下面的个个Item
        List<String> labels = new ArrayList<String>();
        labels.add("");
        labels.add("");
        //每个Item按颜色显示
        PieDataSet dataSet = new PieDataSet(list, "");
        ArrayList<Integer> colors = new ArrayList<>();

        colors.add(ContextCompat.getColor(this, R.color.green));
        colors.add(ContextCompat.getColor(this, R.color.red_light));

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setDrawValues(false);
        //最后设置数据
        pcLoan.setData(data);
        //刷新图表
        pcLoan.invalidate();
        //饼状图显示 显示动画
        pcLoan.animateY(1000, Easing.EaseInOutQuad);
        // The scroll is posted so it runs after the newly visible result has been laid out, which
        // brings the result into view at the bottom.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_calculate;
    }
}
