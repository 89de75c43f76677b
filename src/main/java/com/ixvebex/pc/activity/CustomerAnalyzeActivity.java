/*
 * Shows a customer analysis screen: it sets the toolbar title after the base setup and supplies
 * the layout to inflate.
 */
package com.ixvebex.pc.activity;

import android.os.Bundle;

import app.base.BaseActivity;

import com.ixvebex.pc.R;

public class CustomerAnalyzeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle("客户分析");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_analyze;
    }
}
