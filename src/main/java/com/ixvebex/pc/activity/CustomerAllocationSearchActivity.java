/*
 * Searches customers by keyword in one of two lists, chosen by the list mode passed in the intent,
 * and pages through the results. The text watcher keeps the keyword, but a request starts only on
 * the keyboard search action, on load-more, or on a refresh event from the event bus. Each
 * loadCustomers call builds a new parameter map and stores it in lastRequest, so replies are
 * matched to the latest request by identity, while pageNo, customerList and the adapter together
 * hold the paging state.
 */
package com.ixvebex.pc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.util.PrefStore;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.CustomerCEM;
import com.ixvebex.pc.bean.CustomerCEMAllResp;
import com.ixvebex.pc.bean.CustomerCEMResp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import adapters.CustomerAllocationSearchAdapter;

import callback.HttpCallback;

import http.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import androidx.core.content.ContextCompat;

/**
 * Description: 搜索客户
 */
public class CustomerAllocationSearchActivity extends BaseActivity {

    @BindView(R.id.customer_allocation_search_smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.customer_allocation_search_rv)
    RecyclerView rvList;
    @BindView(R.id.customer_allocation_search_et)
    EditText etSearch;
    @BindView(R.id.customer_allocation_search_clear_iv)
    ImageView ivClear;

    private List<CustomerCEM> customerList;
    private CustomerAllocationSearchAdapter adapter;
    /**
     * Identity of the newest request's map; set to null when the keyword is cleared so any reply
     * still in flight is ignored.
     */
    private Map<String, Object> lastRequest;
    /**
     * One-based page to request; reset to 1 on every keyword edit and on refresh events, and
     * raised by load-more.
     */
    private int pageNo;
    private int adviserId;
    private int cityId;
    private String keyword;

    /**
     * 101 or 102 from the caller; any other value sends no isCem filter and makes every successful
     * reply show nothing.
     */
    private int listMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusbar.StatusBarStyle.with(this)
                .statusBarColor(R.color.grey_f4)
                .init();

        adviserId = PrefStore.getDefault().getInt("adviserId");
        cityId = PrefStore.getDefault().getInt("cityId");
        listMode = getIntent().getIntExtra("customer_list_mode", 0);
        initView();
        // Registered after initView, so any event that arrives finds the views already set up;
        // unregistered in onDestroy before the base teardown.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        // Any posted String equal to this key reloads page 1 with the current keyword, replacing
        // the shown list.
        if (message.equals("refresh_customer_allocation_list")) {

            pageNo = 1;
            loadCustomers();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_allocation_search;
    }

    @OnClick({R.id.customer_allocation_search_cancel_tv, R.id.customer_allocation_search_clear_iv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.customer_allocation_search_clear_iv:
                // Clearing the text runs the watcher, which empties the list and hides this icon.
                etSearch.setText("");
                break;
            case R.id.customer_allocation_search_cancel_tv:
                finish();
                break;
            default:
                break;
        }
    }

    private void loadCustomers() {

        // The blocking loading dialog shows only for a first page, so load-more pages do not show
        // it.
        if (pageNo == 1) showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("adviserId", adviserId);
        params.put("cityId", cityId);
        if (listMode == 101) {
            params.put("isCem", 1);
        } else if (listMode == 102) {
            params.put("isCem", 0);
        }
        params.put("pageno", pageNo);
        params.put("rowsize", 20);
        params.put("keyword", keyword);
        // Storing this map marks it as the newest request; older callbacks compare against it and
        // bail out.
        lastRequest = params;
        HttpClient.request(this, "adviser/cppc/customerList.do", params, new HttpCallback<String>() {
            @Override
            public void onFailure(String msg) {
                // A failed load-more of the newest request steps pageNo back, so the next
                // load-more asks for the same page again: failing on page 3 leaves pageNo at 2,
                // and the next swipe requests 3.
                if (lastRequest == params && pageNo > 1) pageNo--;
                dismissLoadingDialog();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(String json) {
                // ignore responses of outdated requests
                if (lastRequest != params) return;

                dismissLoadingDialog();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (!TextUtils.isEmpty(json)) {
                    CustomerCEMAllResp customerCEMAllResp = GsonUtils.fromJson(json, CustomerCEMAllResp.class);
                    CustomerCEMResp customerCEMResp = null;
                    // The reply carries both lists; the mode picks the pool list for 101 and the
                    // followed list for 102.
                    if (listMode == 101) {
                        customerCEMResp = customerCEMAllResp.getCemCustomerPool();
                    } else if (listMode == 102) {
                        customerCEMResp = customerCEMAllResp.getFollowedCustomers();
                    }
                    if (customerCEMResp == null) return;
                    List<CustomerCEM> customerList = customerCEMResp.getItems();
                    // The page number is read from this request's own map rather than the field,
                    // so only a first-page reply replaces the list while later pages append.
                    if ((Integer) params.get("pageno") == 1) {
                        CustomerAllocationSearchActivity.this.customerList.clear();
                    }
                    CustomerAllocationSearchActivity.this.customerList.addAll(customerList);

                    if (CustomerAllocationSearchActivity.this.customerList.size() == 0) {
                        ToastUtils.showShort("暂无数据");
                    }

                    adapter.setList(CustomerAllocationSearchActivity.this.customerList);

                    // Load-more stays on until the list holds the server's row count: with 45
                    // rows, pages of 20 give 20, 40, then 45, and only the last equals the count
                    // and turns load-more off.
                    if (customerCEMResp.getPage().getRowCount() == CustomerAllocationSearchActivity.this.customerList.size()) {
                        smartRefreshLayout.setEnableLoadMore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadMore(true);
                    }
                }
            }
        });

    }

    private void initView() {
        customerList = new ArrayList<>();

        // Pull-to-refresh is off; only load-more, explicit searches and refresh events fetch data.
        smartRefreshLayout.setEnableRefresh(false);
        adapter = new CustomerAllocationSearchAdapter(R.layout.item_customer_allocation_search);
        adapter.setMode(listMode);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.view_recycler_view_divider));
        rvList.addItemDecoration(divider);
        rvList.setAdapter(adapter);
        smartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                pageNo ++;
                loadCustomers();
            }
        });
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Passes 0 as the adviser id when the customer has none, and labels the detail
                // screen's action by mode: the first text for 101, the second otherwise.
                CustomerCEM customerCEM = (CustomerCEM) adapter.getItem(position);
                Intent intent = new Intent(CustomerAllocationSearchActivity.this, CustomerDetailActivity.class);
                intent.putExtra("userId", customerCEM.getUserid());
                intent.putExtra("customer_allocation_adviser_id",
                        customerCEM.getAdviser() == null ? 0 : customerCEM.getAdviser().getAdviserid());
                intent.putExtra("mode_customer_allocation", true);
                intent.putExtra("allocation_action_text", listMode == 101 ? "分配" : "转移");
                startActivity(intent);
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                keyword = s.toString();
                // An empty box drops the pending request and clears the results at once, without
                // calling the server.
                if (TextUtils.isEmpty(keyword)) {
                    ivClear.setVisibility(View.GONE);
                    lastRequest = null;
                    customerList.clear();
                    adapter.setList(customerList);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }

                // Any edit restarts paging, so the next search fetches page 1 and replaces the
                // list.
                pageNo = 1;
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Searching with an empty keyword only clears the list; no request is sent.
                    if (TextUtils.isEmpty(keyword)) {
                        customerList.clear();
                        adapter.setList(customerList);
                    } else {
                        loadCustomers();
                    }
                }
                // Returning false leaves the action to the default handling as well.
                return false;
            }
        });

    }
}
