/*
 * Shows a paged, filterable list of CEM customers for the adviser and city stored in PrefStore,
 * and lets the user check customers and hand them to another adviser. onCreateView reads adviserId
 * and cityId, builds the list and three filter popups, then fetches the source options and the
 * first page. Each filter change, pull-to-refresh, matching event-bus message and successful
 * transfer resets pageNo to 1 and calls loadCustomers; load-more increments pageNo instead. A
 * page-1 response replaces customers and clears checkedCustomers, and checkedCustomers drives both
 * refreshTransferButton and the ids that transferCustomers sends.
 */
package com.ixvebex.pc.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.activity.CustomerDetailActivity;
import com.ixvebex.pc.bean.CustomerCEM;
import com.ixvebex.pc.bean.CustomerCEMAllResp;
import com.ixvebex.pc.bean.CustomerCEMResp;
import com.ixvebex.pc.bean.OptionListLowerCase;
import com.ixvebex.pc.bean.OptionLowerCase;
import com.ixvebex.pc.bean.PageData;
import com.ixvebex.pc.view.popupwindows.OptionLowerCasePopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import adapters.CustomerAllocationAdapter;

import app.base.BaseFragment;
import callback.HttpCallback;
import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import http.HttpClient;
import app.util.PrefStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class CustomerAllocationCEMFragment extends BaseFragment {
    @BindView(R.id.customer_allocation_cem_online_data_filter_tv)
    TextView tvOnlineDataFilter;
    @BindView(R.id.customer_allocation_cem_source_filter_tv)
    TextView tvSourceFilter;
    @BindView(R.id.customer_allocation_cem_update_time_filter_tv)
    TextView tvUpdateTimeFilter;
    @BindView(R.id.customer_allocation_cem_customer_count_tv)
    TextView tvCEMCustomerCount;
    @BindView(R.id.customer_allocation_cem_checked_count_tv)
    TextView tvCheckedCount;
    @BindView(R.id.customer_allocation_cem_action_rl)
    RelativeLayout rlAction;
    @BindView(R.id.customer_allocation_cem_smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.customer_allocation_cem_rv)
    RecyclerView rvList;
    @BindView(R.id.customer_allocation_cem_transfer_tv)
    TextView tvTransfer;
    @BindView(R.id.customer_allocation_cem_filter_ll)
    LinearLayout llFilter;

    private CustomerAllocationAdapter adapter;
    /**
     * pageNo is the 1-based page last requested; loadCustomers sends it as pageno and compares it
     * with each response to drop stale ones. adviserId and cityId are read once in onCreateView
     * and go into every list request; cityId also goes into transfers.
     */
    private int pageNo =1,adviserId,cityId;
    /**
     * Current filter values for customerList.do: onlineData is always sent and starts at -1, the
     * option whose label resets to the placeholder; sourceId 0 and updateDay 0 mean the parameter
     * is left out of the request entirely.
     */
    private int onlineData = -1, sourceId=0, updateDay=0;
    /**
     * customers accumulates every loaded page and is the list handed to the adapter;
     * checkedCustomers holds the rows ticked through the adapter's check listener, with no
     * duplicates.
     */
    private List<CustomerCEM> checkedCustomers,customers;
    /**
     * Created in initFilterPopups; the source popup starts without options and is filled
     * asynchronously by loadOptions.
     */
    private OptionLowerCasePopup onlineDataFilterPopup, sourceFilterPopup, updateTimeFilterPopup;

    public static CustomerAllocationCEMFragment newInstance() {
        // The arguments bundle is empty: all state comes from PrefStore and from network
        // responses.
        Bundle bundle = new Bundle();
        CustomerAllocationCEMFragment fragment = new CustomerAllocationCEMFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customer_allocation_cem;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // The isRegistered guard stops a second onCreateView on the same instance from registering
        // again, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        adviserId = PrefStore.getDefault().getInt("adviserId");
        cityId = PrefStore.getDefault().getInt("cityId");

        // Order matters: initViews creates the lists and adapter that the load callbacks write
        // into, and initFilterPopups must run before loadOptions because its success handler sets
        // options on sourceFilterPopup.
        initViews();
        initFilterPopups();
        loadOptions();
        loadCustomers();

        return root;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String msg) {
        // Other String events on the default bus are ignored; this one reloads from page 1, and
        // the selection is cleared when that page arrives.
        if(msg.equals("refresh_customer_allocation_list")){
            pageNo =1;
            loadCustomers();
        }
    }

    @OnClick(
            {R.id.customer_allocation_cem_transfer_tv,
                    R.id.customer_allocation_cem_online_data_filter_ll,
                    R.id.customer_allocation_cem_source_filter_ll,
                    R.id.customer_allocation_cem_update_time_filter_ll
            }
    )
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.customer_allocation_cem_transfer_tv:
                // The dialog reports the chosen adviser id through this listener, and
                // transferCustomers then sends the checked customers to that adviser.
                AdviserListDialogFragment adviserListDialogFragment = new AdviserListDialogFragment();
                adviserListDialogFragment.show(getActivity().getSupportFragmentManager(), "AdviserListDialogFragment");
                adviserListDialogFragment.setOnAdviserSelectListener(new AdviserListDialogFragment.AdviserSelectListener() {
                    @Override
                    public void onAdviserSelected(int adviserId) {
                        transferCustomers(adviserId);
                    }
                });
                break;
            case R.id.customer_allocation_cem_online_data_filter_ll:
                // Each filter popup opens anchored to the filter bar; the null checks only matter
                // before initFilterPopups has run.
                if (onlineDataFilterPopup != null) onlineDataFilterPopup.showPopupWindow(llFilter);
                break;
            case R.id.customer_allocation_cem_source_filter_ll:
                if (sourceFilterPopup != null) sourceFilterPopup.showPopupWindow(llFilter);
                break;
            case R.id.customer_allocation_cem_update_time_filter_ll:
                if (updateTimeFilterPopup != null) updateTimeFilterPopup.showPopupWindow(llFilter);
                break;
            default:
                break;
        }
    }

    /**
     * 转交客户给其他顾问
     */
    private void transferCustomers(int bindAdviserId) {
        // Nothing is sent when no customer is checked or when the dialog returns adviser id 0.
        if (checkedCustomers.size() == 0 || bindAdviserId == 0) return;

        // Builds two parallel lists of equal length: one user id per checked customer and a 0 per
        // customer for adviserIds. For example, checked ids 12 and 34 give userIds "12,34" and
        // adviserIds "0,0".
        List<Integer> userIds = new ArrayList<>(), adviserIds = new ArrayList<>();
        for (int i = 0; i < checkedCustomers.size(); i++) {
            userIds.add(checkedCustomers.get(i).getUserid());
            adviserIds.add(0);
        }

        String userIdStr = TextUtils.join(",", userIds), adviserIdStr = TextUtils.join(",", adviserIds);

        Map<String, Object> params = new HashMap<>();
        params.put("userIds", userIdStr);
        params.put("adviserIds", adviserIdStr);
        params.put("bindAdviserId", bindAdviserId);
        params.put("cityId", cityId);

        showLoadingDialog();
        HttpClient.request(getActivity(), "adviser/cppc/changeCustomer.do", params, new HttpCallback<String>() {
            @Override
            public void onFailure(String msg) {
                dismissLoadingDialog();
                ToastUtils.showShort(msg);
            }

            @Override
            public void onSuccess(String html) {
                // The selection is cleared and the button greyed at once, before the reloaded page
                // 1 arrives; that response clears the selection again.
                ToastUtils.showShort("操作成功");
                dismissLoadingDialog();
                pageNo =1;
                loadCustomers();
                checkedCustomers.clear();
                refreshTransferButton();
            }
        });
    }

    /**
     * 获取客户列表
     */
    private void loadCustomers() {
        // Only a first-page load shows the blocking dialog; a load-more relies on the refresh
        // layout's footer.
        if (pageNo == 1) showLoadingDialog();

        Map<String, Object> params = new HashMap<>();
        params.put("adviserId", adviserId);
        params.put("cityId", cityId);
        params.put("pageno", pageNo);
        params.put("onlineData", onlineData);
        if(sourceId!=0){
            params.put("sourceId", sourceId);
        }
        if(updateDay != 0){
            params.put("day", updateDay);
        }
        params.put("isCem", 1);
        params.put("rowsize", 20);
        // Snapshot of the page this request asks for, so the callbacks can tell whether pageNo has
        // moved on, for example reset to 1 by a refresh, while the request was in flight.
        final int requestPage = pageNo;

        HttpClient.request(getActivity(), "adviser/cppc/customerList.do", params, new HttpCallback<String>() {
            @Override
            public void onFailure(String msg) {
                dismissLoadingDialog();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // Rolls back a failed load-more so the next pull asks for the same page again:
                // pageNo 3 failing returns it to 2. Page 1 is never decremented, and a pageNo
                // already changed by a newer request is left alone.
                if (requestPage > 1 && pageNo == requestPage) pageNo--;
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String json) {
                dismissLoadingDialog();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // A response for a page that is no longer current is dropped after the spinners
                // stop, so an old page cannot be appended to a freshly reset list.
                if (requestPage != pageNo) return;
                if (!TextUtils.isEmpty(json)) {

                    // The body is parsed as CustomerCEMAllResp and only its cemCustomerPool part
                    // is used; an empty body leaves the list untouched.
                    CustomerCEMResp customerCEMResp = GsonUtils.fromJson(json, CustomerCEMAllResp.class).getCemCustomerPool();

                    List<CustomerCEM> newList = customerCEMResp.getItems();
                    // A first-page response replaces the whole list and drops the selection, since
                    // checked rows may no longer be present in the new data.
                    if (pageNo == 1) {
                        customers.clear();
                        checkedCustomers.clear();
                        refreshTransferButton();
                    }
                    customers.addAll(newList);
                    adapter.setList(customers);
                    PageData page = customerCEMResp.getPage();
                    tvCEMCustomerCount.setText("共找到"+page.getRowCount()+"组客户");
                    // Load-more stays enabled until the accumulated size equals the server's row
                    // count. For example, with rowCount 45 and rowsize 20, pages 1 and 2 leave 40
                    // rows and load-more stays on; page 3 brings it to 45 and turns it off.
                    if (page.getRowCount() == customers.size()) {
                        smartRefreshLayout.setEnableLoadMore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadMore(true);
                    }
                }
            }
        });
    }

    private void loadOptions() {
        Map<String, Object> params = new HashMap<>();
        // Source options are requested with the current onlineData value, so the source choices
        // follow the online/offline selection.
        params.put("online", onlineData);
        HttpClient.request(getActivity(), "adviser/cppc/getOptions.do", params, new HttpCallback<OptionListLowerCase>() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onSuccess(OptionListLowerCase optionListLowerCase) {
                if (optionListLowerCase != null) {
                    List<OptionLowerCase> options = optionListLowerCase.getOptions();
                    OptionLowerCase optionLowerCase = new OptionLowerCase();
                    optionLowerCase.setOptionname("不限");
                    optionLowerCase.setOptionid(0);
                    // Prepends an id-0 entry, which the source listener treats as no source filter
                    // and which loadCustomers leaves out of the request.
                    options.add(0, optionLowerCase);
                    sourceFilterPopup.setOptions(options);
                }
            }
        });
    }

    private void initFilterPopups() {
        onlineDataFilterPopup = new OptionLowerCasePopup(getActivity());
        onlineDataFilterPopup.setOutsideTouchable(true);
        onlineDataFilterPopup.setPopupGravity(Gravity.TOP);

        // Three fixed choices with ids -1, 1 and 0; the chosen id is sent unchanged as onlineData.
        List<OptionLowerCase> onlineDataOptions = new ArrayList<>();
        OptionLowerCase onlineDataOption1 = new OptionLowerCase();
        onlineDataOption1.setOptionid(-1);
        onlineDataOption1.setOptionname("全部");
        OptionLowerCase onlineDataOption2 = new OptionLowerCase();
        onlineDataOption2.setOptionid(1);
        onlineDataOption2.setOptionname("线上数据");
        OptionLowerCase onlineDataOption3 = new OptionLowerCase();
        onlineDataOption3.setOptionid(0);
        onlineDataOption3.setOptionname("线下数据");
        onlineDataOptions.add(onlineDataOption1);
        onlineDataOptions.add(onlineDataOption2);
        onlineDataOptions.add(onlineDataOption3);
        onlineDataFilterPopup.setOptions(onlineDataOptions);

        onlineDataFilterPopup.setOnOptionSelectListener(new OptionLowerCasePopup.OptionSelectListener() {
            @Override
            public void onOptionSelected(OptionLowerCase option) {
                onlineData = option.getOptionid();
                if (onlineData == -1){
                    tvOnlineDataFilter.setText("来源类别");
                }else {
                    tvOnlineDataFilter.setText(option.getOptionname());
                }
                // Changing the online/offline choice resets the source filter to 0 and refetches
                // the source options, because they depend on this value; the list then reloads
                // from page 1.
                tvSourceFilter.setText("来源类型");
                sourceId =0;
                loadOptions();
                pageNo =1;
                loadCustomers();
            }
        });

        sourceFilterPopup = new OptionLowerCasePopup(getActivity());
        sourceFilterPopup.setOutsideTouchable(true);
        sourceFilterPopup.setPopupGravity(Gravity.TOP);
        // Only the source popup has its height capped at 300dp, since its option count comes from
        // the server.
        sourceFilterPopup.setMaxHeight(SizeUtils.dp2px(300.0F));
        sourceFilterPopup.setOnOptionSelectListener(new OptionLowerCasePopup.OptionSelectListener() {
            @Override
            public void onOptionSelected(OptionLowerCase option) {
                sourceId = option.getOptionid();
                if (sourceId == 0){
                    tvSourceFilter.setText("来源类型");
                }else {
                    tvSourceFilter.setText(option.getOptionname());
                }
                pageNo =1;
                loadCustomers();
            }
        });

        updateTimeFilterPopup = new OptionLowerCasePopup(getActivity());
        updateTimeFilterPopup.setOutsideTouchable(true);
        updateTimeFilterPopup.setPopupGravity(Gravity.TOP);

        // Fixed day values sent as the day parameter; the id-0 choice leaves the parameter out.
        List<OptionLowerCase> updateTimeOptions = new ArrayList<>();
        OptionLowerCase updateTimeOption1 = new OptionLowerCase();
        updateTimeOption1.setOptionid(0);
        updateTimeOption1.setOptionname("不限");
        OptionLowerCase updateTimeOption2 = new OptionLowerCase();
        updateTimeOption2.setOptionid(7);
        updateTimeOption2.setOptionname("近7天");
        OptionLowerCase updateTimeOption3 = new OptionLowerCase();
        updateTimeOption3.setOptionid(15);
        updateTimeOption3.setOptionname("近15天");
        OptionLowerCase updateTimeOption4 = new OptionLowerCase();
        updateTimeOption4.setOptionid(30);
        updateTimeOption4.setOptionname("近30天");
        OptionLowerCase updateTimeOption5 = new OptionLowerCase();
        updateTimeOption5.setOptionid(100);
        updateTimeOption5.setOptionname("30天以上");
        updateTimeOptions.add(updateTimeOption1);
        updateTimeOptions.add(updateTimeOption2);
        updateTimeOptions.add(updateTimeOption3);
        updateTimeOptions.add(updateTimeOption4);
        updateTimeOptions.add(updateTimeOption5);
        updateTimeFilterPopup.setOptions(updateTimeOptions);
        updateTimeFilterPopup.setOnOptionSelectListener(new OptionLowerCasePopup.OptionSelectListener() {
            @Override
            public void onOptionSelected(OptionLowerCase option) {
                updateDay = option.getOptionid();
                if (updateDay == 0){
                    tvUpdateTimeFilter.setText("更新时间");
                }else {
                    tvUpdateTimeFilter.setText(option.getOptionname());
                }
                pageNo =1;
                loadCustomers();
            }
        });
    }

    private void initViews() {
        // The lists are created here, before any load is started, because the adapter, check and
        // load callbacks all use them.
        checkedCustomers = new ArrayList<>();
        customers = new ArrayList<>();
        smartRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeResources(R.color.green));
        adapter = new CustomerAllocationAdapter(R.layout.item_customer_allocation_cem);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the customer detail screen in allocation mode for the tapped row, passing
                // adviser id 0.
                CustomerCEM customer = (CustomerCEM) adapter.getItem(position);

                Intent intent = new Intent(getActivity(), CustomerDetailActivity.class);
                intent.putExtra("userId", customer.getUserid());
                intent.putExtra("customer_allocation_adviser_id", 0);
                intent.putExtra("mode_customer_allocation", true);
                intent.putExtra("allocation_action_text", "分配");
                startActivity(intent);
            }
        });
        adapter.setCustomerCheckListener(new CustomerAllocationAdapter.CustomerCheckListener() {
            @Override
            public void onChecked(CustomerCEM customer, boolean isChecked) {
                if (isChecked) {
                    // The contains check keeps duplicates out, so the size shown in the count is
                    // the number of distinct checked rows as judged by equals.
                    if (!checkedCustomers.contains(customer)) checkedCustomers.add(customer);
                } else {
                    checkedCustomers.remove(customer);
                }

                refreshTransferButton();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo =1;
                loadCustomers();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNo is advanced before the request; loadCustomers rolls it back if that
                // request fails.
                pageNo++;
                loadCustomers();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void refreshTransferButton() {
        // With any customer checked, the transfer button is made clickable, green and white, and
        // the total is shown; otherwise it is disabled, greyed and the total reads 0.
        if (checkedCustomers.size() > 0) {
            tvTransfer.setClickable(true);
            tvTransfer.setBackgroundResource(R.drawable.solid_rect_green_radius5);
            tvTransfer.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            tvCheckedCount.setText("合计：" + checkedCustomers.size() + "人");
        } else {
            tvTransfer.setClickable(false);
            tvTransfer.setBackgroundResource(R.drawable.solid_rect_grey_radius5);
            tvTransfer.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey_91));
            tvCheckedCount.setText("合计：0人");
        }
    }
}
