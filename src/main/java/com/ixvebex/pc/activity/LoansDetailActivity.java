/*
 * Shows the repayment breakdown of a Mortgage passed in the launching Intent, with two tabs that
 * switch between its BX and BJ figures. onCreate reads the mortgage and loan type, then initView
 * styles the first tab as selected and sets up the list with a sticky year header. A tab click
 * restyles both tabs, flips mIsFirstTypeSelected and calls refreshDetail. refreshDetail writes the
 * summary TextViews and hands the chosen list of YearDetail to the adapter.
 */
package com.ixvebex.pc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BaseActivity;
import app.util.StickyHeaderDecoration;

import com.ixvebex.pc.R;
import com.ixvebex.pc.adapter.LoansDetailAdapter;
import com.ixvebex.pc.bean.Mortgage;
import com.ixvebex.pc.bean.YearDetail;

import androidx.core.content.ContextCompat;

import java.util.List;

public class LoansDetailActivity extends BaseActivity {
    @BindView(R.id.loans_detail_type_one)
    TextView         mTypeOneV;
    @BindView(R.id.loans_detail_type_two)
    TextView         mTypeTwoV;
    @BindView(R.id.loans_detail_recy)
    RecyclerView     mRecyclerView;
    @BindView(R.id.loans_detail_total)
    TextView         mTotalV;
    @BindView(R.id.loans_detail_interest_total)
    TextView         mInterestT;
    @BindView(R.id.loans_detail_month_back)
    TextView         mMonthBack;
    @BindView(R.id.loans_detail_month_num)
    TextView         mMonthNum;

    /**
     * True while the first (BX) tab is selected; onViewClick uses it to ignore taps on the tab
     * that is already active.
     */
    private boolean          mIsFirstTypeSelected;
    private LoansDetailAdapter mAdapter;
    private Mortgage           mMortgage;
    /**
     * In refreshDetail, 0 shows the GJJ term text and 1 shows the SY term text. Any other value
     * leaves mMonthNum untouched. 0 is also the default when the extra is missing.
     */
    private int                mLoanType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("贷款详情");
        Intent intent = getIntent();
        // Null when the extra is absent. Every refreshDetail call then returns at once without
        // filling any view or the adapter.
        mMortgage = intent.getParcelableExtra("mortgage");
        mLoanType = intent.getIntExtra("loanType", 0);
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_loans_detail;
    }

    private void initView() {
        mTypeOneV.setTextColor(ContextCompat.getColor(this, R.color.white));
        mTypeOneV.setBackgroundResource(R.drawable.loans_title_left_red_bg);
        mTypeTwoV.setTextColor(ContextCompat.getColor(this, R.color.app_red));
        mTypeTwoV.setBackgroundResource(R.drawable.loans_title_right_white_bg);
        mIsFirstTypeSelected = true;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LoansDetailAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        StickyHeaderDecoration decoration = new StickyHeaderDecoration(this);
        // The header text for each row is the year of the adapter item at that position.
        decoration.setHeaderProvider(new StickyHeaderDecoration.HeaderProvider() {
            @Override
            public String getHeader(int position) {
                return mAdapter.getDetail(position).getYear();
            }
        });
        mRecyclerView.addItemDecoration(decoration);
        // Starts on the BX list, matching the first tab styled as selected just above.
        refreshDetail(0, mMortgage == null ? null : mMortgage.getLoanMonthDetailListBX());
    }

    @OnClick({R.id.loans_detail_type_one, R.id.loans_detail_type_two})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.loans_detail_type_one:
                // Re-tapping the active tab returns before any restyle or refresh.
                if (mIsFirstTypeSelected) {
                    return;
                }
                mTypeOneV.setTextColor(ContextCompat.getColor(this, R.color.white));
                mTypeOneV.setBackgroundResource(R.drawable.loans_title_left_red_bg);
                mTypeTwoV.setTextColor(ContextCompat.getColor(this, R.color.app_red));
                mTypeTwoV.setBackgroundResource(R.drawable.loans_title_right_white_bg);
                // XOR with true flips the flag; the guard above means it goes from false to true
                // here.
                mIsFirstTypeSelected ^= true;
                refreshDetail(0, mMortgage == null ? null : mMortgage.getLoanMonthDetailListBX());
                break;
            case R.id.loans_detail_type_two:
                if (!mIsFirstTypeSelected) {
                    return;
                }
                mTypeOneV.setTextColor(ContextCompat.getColor(this, R.color.app_red));
                mTypeOneV.setBackgroundResource(R.drawable.loans_title_left_white_bg);
                mTypeTwoV.setTextColor(ContextCompat.getColor(this, R.color.white));
                mTypeTwoV.setBackgroundResource(R.drawable.loans_title_right_red_bg);
                // Here the flag goes from true to false, so the next tap on the first tab is no
                // longer ignored.
                mIsFirstTypeSelected ^= true;
                refreshDetail(1, mMortgage == null ? null : mMortgage.getLoanMonthDetailListBJ());
                break;
        }
    }

    // selectType 0 shows the BX figures, any other value the BJ figures
    private void refreshDetail(int selectType, List<YearDetail> detailList) {
        // Each caller passes a null detailList when the mortgage is null, so there is nothing to
        // show and the adapter is left with its old data.
        if (mMortgage == null) {
            return;
        }
        mTotalV.setText(mMortgage.getAmount());
        if (selectType == 0) {
            mInterestT.setText(mMortgage.getInterestBX());
            mMonthBack.setText(mMortgage.getAverageMonthBX());
        } else {
            mInterestT.setText(mMortgage.getInterestBJ());
            mMonthBack.setText(mMortgage.getAverageMonthBJ());
        }
        if (mLoanType == 0) {
            mMonthNum.setText(mMortgage.getTimeStyleGJJ());
        } else if (mLoanType == 1) {
            mMonthNum.setText(mMortgage.getTimeStyleSY());
        }
        // The list is passed as given, and the header provider reads each row's year from this
        // same adapter data.
        mAdapter.setData(detailList);
    }
}
