/*
 * Searches the adviser's customers by keyword, with paged loading. Each text change clears the
 * list, resets to page 1 and forgets the last request; for a non-empty keyword it then calls
 * loadCustomers, and load-more gestures call it again for the next page. loadCustomers records its
 * parameter map in lastRequestParams, and a reply is applied only if that same map is still the
 * latest. Replies for earlier text or a cleared search are therefore dropped. Tapping a row opens
 * the customer detail screen with fields copied from that row.
 */
package com.ixvebex.pc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.util.PrefStore;
import app.util.TopSpaceDecoration;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.adapter.CustomerAdapter;
import com.ixvebex.pc.bean.CustomerDetail;
import com.ixvebex.pc.bean.CustomerDetailBean;
import com.ixvebex.pc.bean.CustomerList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import callback.HttpCallback;
import http.HttpClient;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchCustomerActivity extends BaseActivity {

    @BindView(R.id.search_customer_keyword_et)
    EditText mEtSearch;
    @BindView(R.id.search_customer_clear_iv)
    ImageView mIvClearText;
    @BindView(R.id.search_customer_search_icon_iv)
    ImageView mIvSearchIcon;
    @BindView(R.id.search_customer_recycler_view)
    RecyclerView mRvCustomer;
    @BindView(R.id.search_customer_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.search_customer_empty_list_tips_tv)
    TextView mTvEmptyTips;

    private String keyword;
    private int page = 1;
    private List<CustomerDetail> customers;
    private CustomerAdapter adapter;
    /**
     * Marks the newest request. It is compared by reference, not by contents, and set to null to
     * invalidate every request still in flight.
     */
    private Map<String, Object> lastRequestParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle2("客户搜索");

        initView();
        setupList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_customer;
    }

    private void setupList() {
        // Pull-to-refresh is off; only load-more fetches data.
        mSmartRefreshLayout.setEnableRefresh(false);

        customers = new ArrayList<>();
        mRvCustomer.setLayoutManager(new LinearLayoutManager(this));
        mRvCustomer.addItemDecoration(new TopSpaceDecoration());
        adapter = new CustomerAdapter(this, customers);
        mRvCustomer.setAdapter(adapter);
        adapter.setOnItemRemovedListener(new CustomerAdapter.OnItemRemovedListener() {
            @Override
            public void onItemRemoved(int position) {
                // The callback opens the detail screen for the row at position. Five display
                // fields are copied into a CustomerDetailBean, and the user ID is sent as a
                // separate extra.
                CustomerDetail customerDetail = customers.get(position);

                //填充客户详情页面的客户参数
                CustomerDetailBean customerDetailBean = new CustomerDetailBean();
                customerDetailBean.setName(customerDetail.getName());
                customerDetailBean.setCustomerLevel(customerDetail.getCustomerLevel());
                customerDetailBean.setCustomerLevelId(customerDetail.getCustomerLevelId());
                customerDetailBean.setMobile(customerDetail.getMobile());
                customerDetailBean.setSurplusDay(customerDetail.getSurplusDay());

                Intent intent = new Intent(SearchCustomerActivity.this, CustomerDetailActivity.class);
                intent.putExtra("userId", customerDetail.getUserId());
                intent.putExtra("customerDetail", customerDetailBean);
                startActivity(intent);
            }
        });

        // Load-more stays off until an accepted response reports that more pages remain.
        mSmartRefreshLayout.setNoMoreData(true);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadCustomers();
            }
        });
    }

    @OnClick(R.id.search_customer_clear_iv)
    public void onClick(View v) {
        if (v.getId() == R.id.search_customer_clear_iv) {
            mEtSearch.setText("");
        }
    }

    private void loadCustomers() {
        setLoadingVisible(true);

        Map<String, Object> map = new HashMap<>();
        map.put("cityId", PrefStore.getDefault().getInt("cityId"));
        map.put("adviserId", PrefStore.getDefault().getInt("adviserId"));
        // page is the next page to fetch. It starts at 1 and is incremented only after an accepted
        // response.
        map.put("page", page);
        map.put("keyword", keyword);
        lastRequestParams = map;

        HttpClient.request(this, "adviser/customer/getCustomerList.do", map, new HttpCallback<CustomerList>() {
            @Override
            public void onFailure(String msg) {
                setLoadingVisible(false);
                ToastUtils.showShort(msg);
            }

            @Override
            public void onSuccess(CustomerList response) {
                setLoadingVisible(false);

                if (response != null) {
                    // finishLoadMore runs before the staleness check, so the load-more indicator
                    // stops even when the reply is discarded.
                    mSmartRefreshLayout.finishLoadMore();

                    // ignore responses to an outdated request
                    if (lastRequestParams != map) return;

                    // Pages are appended, not replaced, so the list grows across load-more calls
                    // until the text changes.
                    customers.addAll(response.getCustomerList());
                    adapter.notifyDataSetChanged();

                    // The check uses page before the increment below. With pageCount 3, pages 1
                    // and 2 leave load-more on, and page 3 turns it off, leaving page at 4.
                    if (response.getPage().getPageCount() == page) {
                        mSmartRefreshLayout.setNoMoreData(true);
                    } else {
                        mSmartRefreshLayout.setNoMoreData(false);
                    }
                    // The empty tip shows only while no customers have been accepted for the
                    // current keyword.
                    if (customers.size() == 0) {
                        mTvEmptyTips.setVisibility(View.VISIBLE);
                    } else {
                        mTvEmptyTips.setVisibility(View.GONE);
                    }
                    page++;
                }
            }
        });
    }

    private void initView() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                keyword = editable.toString();

                customers.clear();
                adapter.notifyDataSetChanged();
                // Nulling this makes any reply still in flight fail the reference check, so
                // results for the old text never mix into the new list.
                lastRequestParams = null;
                page = 1;
                // An empty keyword only resets the list and icons; no request is sent.
                if (TextUtils.isEmpty(keyword)) {
                    mIvSearchIcon.setVisibility(View.VISIBLE);
                    mIvClearText.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                } else {
                    mIvSearchIcon.setVisibility(View.GONE);
                    mIvClearText.setVisibility(View.VISIBLE);
                    loadCustomers();
                }
            }
        });
    }

}
