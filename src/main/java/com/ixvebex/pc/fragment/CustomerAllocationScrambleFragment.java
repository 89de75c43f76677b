/*
 * Shows a paged, filterable list of customers for the adviser and city stored in PrefStore, and
 * lets the user tick customers and transfer them to another adviser. onCreateView reads both ids,
 * wires the list, the select-all box and four filter popups, then starts four requests: level and
 * life-cycle options, advisers, projects and the first customer page. Every filter choice,
 * pull-to-refresh, matching EventBus tag and successful transfer sets pageNo back to 1 and calls
 * loadCustomerList, while load-more increments it. The customers and checkedCustomers lists are
 * shared by the adapter callbacks, the select-all box and the transfer request, and
 * updateCheckedSummary keeps the count and the transfer button in step with checkedCustomers.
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
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.activity.CustomerDetailActivity;
import com.ixvebex.pc.bean.AdviserLowerCaase;
import com.ixvebex.pc.bean.CustomerCEM;
import com.ixvebex.pc.bean.CustomerCEMAllResp;
import com.ixvebex.pc.bean.CustomerCEMResp;
import com.ixvebex.pc.bean.CustomerFilterOptionList;
import com.ixvebex.pc.bean.FilterOption;
import com.ixvebex.pc.bean.Floor;
import com.ixvebex.pc.bean.OptionLowerCase;
import com.ixvebex.pc.bean.PageData;
import com.ixvebex.pc.view.popupwindows.OptionLowerCasePopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.util.PrefStore;

import callback.HttpCallback;

import http.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapters.FollowedCustomerAdapter;

import app.base.BaseFragment;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CustomerAllocationScrambleFragment extends BaseFragment {

    @BindView(R.id.customer_allocation_scramble_smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.customer_allocation_scramble_rv)
    RecyclerView rvList;
    @BindView(R.id.customer_allocation_scramble_customer_count_tv)
    TextView tvCustomerCount;
    @BindView(R.id.customer_allocation_scramble_filter_ll)
    LinearLayout llFilter;
    @BindView(R.id.customer_allocation_scramble_cb)
    AppCompatCheckBox cbAllPick;
    @BindView(R.id.customer_allocation_scramble_checked_count_tv)
    TextView tvCheckedCount;
    @BindView(R.id.customer_allocation_scramble_transfer_tv)
    TextView tvTransfer;  //按钮 转移

    @BindView(R.id.customer_allocation_scramble_project_filter_tv)
    TextView tvProjectFilter;
    private OptionLowerCasePopup projectFilterPopup;

    @BindView(R.id.customer_allocation_scramble_level_filter_tv)
    TextView tvLevelFilter;
    private OptionLowerCasePopup levelFilterPopup;

    @BindView(R.id.customer_allocation_scramble_life_cycle_filter_tv)
    TextView tvLifeCycleFilter;
    private OptionLowerCasePopup lifeCycleFilterPopup;

    @BindView(R.id.customer_allocation_scramble_adviser_filter_tv)
    TextView tvAdviserFilter;
    private OptionLowerCasePopup adviserFilterPopup;


    /**
     * One-based page number of the customer list; also compared against each response's captured
     * page so stale replies are dropped.
     */
    private int pageNo = 1;
    /**
     * The signed-in adviser and city, read from PrefStore in onCreateView and sent with every
     * request.
     */
    private int adviserId;
    private int cityId;
    /**
     * Filter selections: 0 means no project, no adviser or no level, and -1 means no life cycle;
     * loadCustomerList omits a parameter while it holds its sentinel.
     */
    private int projectId;
    private int searchAdviserId;
    private int levelId = 0; //等级id 默认
    private int lifeCycleId = -1;//生命周期id 默认

    /**
     * All rows loaded so far across pages, in the order received; the adapter is always given this
     * same list.
     */
    private List<CustomerCEM> customers;
    /**
     * Subset of customers the user has ticked; it drives the summary text and is the input for
     * transferCustomers.
     */
    private List<CustomerCEM> checkedCustomers;
    private FollowedCustomerAdapter adapter;
    private List<FilterOption> levelOptions;
    private List<FilterOption> lifeCycleOptions;


    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment CustomerAllocationScrambleFragment.
     */
    public static CustomerAllocationScrambleFragment newInstance() {
        // The arguments Bundle is empty, and nothing in this class reads arguments.
        CustomerAllocationScrambleFragment fragment = new CustomerAllocationScrambleFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The checkbox is used right after this call, so views must already be bound by the time
        // super.onCreateView returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The guard avoids a double registration; onDestroyView unregisters, so a recreated view
        // registers again here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        adviserId = PrefStore
                .getInstance()
                .getInt("adviserId");
        cityId = PrefStore
                .getInstance()
                .getInt("cityId");
        // Select-all only affects pages already loaded, not the server total: with 40 of 95 rows
        // loaded, ticking it sets checkedCustomers to those 40 and the summary shows 40.
        cbAllPick.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (int i = 0; i < customers.size(); i++) {
                    customers.get(i).setChecked(isChecked);
                }
                adapter.setList(customers);
                if (isChecked) {
                    // checkedCustomers is rebuilt from scratch instead of merged so rows ticked
                    // one by one are not counted twice.
                    checkedCustomers.clear();
                    checkedCustomers.addAll(customers);
                } else {
                    checkedCustomers.clear();
                }
                updateCheckedSummary();
            }
        });
        // initViews must run first because it creates the lists and the adapter; initFilterPopups
        // must precede the option loads, whose callbacks call setOptions on the popups.
        initViews();
        initFilterPopups();
        loadFilterOptions();
        loadAdvisers();
        loadProjectOptions();
        loadCustomerList();
        return view;
    }

    private void initFilterPopups() {
        levelFilterPopup = new OptionLowerCasePopup(getActivity());
        levelFilterPopup.setOutsideTouchable(true);
        levelFilterPopup.setPopupGravity(Gravity.TOP);
        levelFilterPopup.setMaxHeight(SizeUtils.dp2px(300.0F));
        levelFilterPopup.setOnOptionSelectListener(new OptionLowerCasePopup.OptionSelectListener() {
            @Override
            public void onOptionSelected(OptionLowerCase option) {
                // Option id 0 restores the placeholder label and means no level filter; any other
                // id shows the chosen option's name.
                levelId = option.getOptionid();
                if (levelId == 0) {
                    tvLevelFilter.setText("客户等级");

                } else {
                    tvLevelFilter.setText(option.getOptionname());
                }
                // A new filter invalidates the loaded pages, so the list restarts at page 1, which
                // also clears the ticked customers.
                pageNo = 1;
                loadCustomerList();
            }
        });
        lifeCycleFilterPopup = new OptionLowerCasePopup(getActivity());
        lifeCycleFilterPopup.setOutsideTouchable(true);
        lifeCycleFilterPopup.setPopupGravity(Gravity.TOP);
        lifeCycleFilterPopup.setMaxHeight(SizeUtils.dp2px(300.0F));
        lifeCycleFilterPopup.setOnOptionSelectListener(new OptionLowerCasePopup.OptionSelectListener() {
            @Override
            public void onOptionSelected(OptionLowerCase option) {
                // Here the sentinel is -1, not 0, matching the lifeCycleId default and the check
                // in loadCustomerList.
                lifeCycleId = option.getOptionid();
                if (lifeCycleId == -1) {
                    tvLifeCycleFilter.setText("生命周期");
                } else {
                    tvLifeCycleFilter.setText(option.getOptionname());
                }
                pageNo = 1;
                loadCustomerList();
            }
        });
        adviserFilterPopup = new OptionLowerCasePopup(getActivity());
        adviserFilterPopup.setOutsideTouchable(true);
        adviserFilterPopup.setPopupGravity(Gravity.TOP);
        adviserFilterPopup.setOnOptionSelectListener(new OptionLowerCasePopup.OptionSelectListener() {
            @Override
            public void onOptionSelected(OptionLowerCase option) {
                // The adviser whose customers are listed; 0, the catch-all entry prepended by
                // loadAdvisers, drops the searchAdviserId parameter.
                searchAdviserId = option.getOptionid();
                if (searchAdviserId == 0) {
                    tvAdviserFilter.setText("客户所属");
                } else {
                    tvAdviserFilter.setText(option.getOptionname());
                }

                pageNo = 1;
                loadCustomerList();
            }
        });
        projectFilterPopup = new OptionLowerCasePopup(getActivity());
        projectFilterPopup.setOutsideTouchable(true);
        projectFilterPopup.setMaxHeight(SizeUtils.dp2px(300.0F));
        projectFilterPopup.setPopupGravity(Gravity.TOP);
        projectFilterPopup.setOnOptionSelectListener(new OptionLowerCasePopup.OptionSelectListener() {
            @Override
            public void onOptionSelected(OptionLowerCase option) {
                // projectId is the issue id of the chosen project and is sent as floorId; 0 comes
                // from the catch-all entry that loadProjectOptions adds.
                projectId = option.getOptionid();
                if (projectId == 0) {
                    tvProjectFilter.setText("项目");
                } else {
                    tvProjectFilter.setText(option.getOptionname());
                }
                pageNo = 1;
                loadCustomerList();
            }
        });
    }

    private void initViews() {
        checkedCustomers = new ArrayList<>();
        customers = new ArrayList<>();
        smartRefreshLayout.setRefreshHeader(new com.scwang.smartrefresh.header.MaterialHeader(getActivity())
                .setColorSchemeResources(R.color.green));
        adapter = new FollowedCustomerAdapter(R.layout.item_customer_allocation_followed);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // The row is cast back to CustomerCEM because the listener receives the adapter
                // without its element type.
                CustomerCEM customer = (CustomerCEM) baseQuickAdapter.getItem(position);

                Intent intent = new Intent(getActivity(), CustomerDetailActivity.class);
                intent.putExtra("userId", customer.getUserid());
                // A customer with no adviser is passed with adviser id 0 rather than failing on
                // the null adviser.
                intent.putExtra("customer_allocation_adviser_id", customer.getAdviser() == null ? 0 : customer.getAdviser().getAdviserid());
                intent.putExtra("mode_customer_allocation", true);
                intent.putExtra("allocation_action_text", "转移");
                startActivity(intent);
            }
        });
        // contains and remove rely on CustomerCEM equality; the contains check keeps a row from
        // being added twice when the adapter reports it as checked again.
        adapter.setCustomerCheckListener(new FollowedCustomerAdapter.FollowedCustomerCheckListener() {
            @Override
            public void onChecked(CustomerCEM customer, boolean isChecked) {
                if (isChecked) {
                    if (!checkedCustomers.contains(customer)) {
                        checkedCustomers.add(customer);
                    }
                } else {
                    checkedCustomers.remove(customer);
                }
                updateCheckedSummary();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads from the first page; loadCustomerList then clears the
                // current rows and the selection before adding the new page.
                pageNo = 1;
                loadCustomerList();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; on failure loadCustomerList steps it back so the
                // same page is asked for again.
                pageNo++;
                loadCustomerList();
            }
        });


    }

    /**
     * 加载客户等级和生命周期筛选器选项
     */
    private void loadFilterOptions() {
        // Both option lists come from one response and are converted from FilterOption to the
        // OptionLowerCase form the popups take.
        Map<String, Object> params = new HashMap<>();
        params.put("cityId", cityId);
        params.put("adviserId", adviserId);
        HttpClient.request(getActivity(), "adviser/customer/customerListFilter.do", params, new HttpCallback<CustomerFilterOptionList>() {
            @Override
            public void onFailure(String s) {

            }

            @Override
            public void onSuccess(CustomerFilterOptionList options) {
                // No catch-all entry is added here, so clearing the level (0) or life cycle (-1)
                // filter is only possible if the returned lists contain such an option.
                if (options != null) {
                    levelOptions = options.getLevelOptionList();
                    lifeCycleOptions = options.getLifeCycleOptionList();
                    //等级过滤数据
                    List<OptionLowerCase> customerLevelOptions = new ArrayList<>();
                    for (int i = 0; i < levelOptions.size(); i++) {
                        FilterOption filterOption = levelOptions.get(i);
                        OptionLowerCase optionLowerCase = new OptionLowerCase();
                        optionLowerCase.setOptionname(filterOption.getOptionName());
                        optionLowerCase.setOptionid(filterOption.getOptionId());
                        customerLevelOptions.add(optionLowerCase);
                    }
                    levelFilterPopup.setOptions(customerLevelOptions);
                    //生命周期过滤数据
                    List<OptionLowerCase> lifeCycleOptionList = new ArrayList<>();
                    for (int i = 0; i < lifeCycleOptions.size(); i++) {
                        FilterOption filterOption = lifeCycleOptions.get(i);
                        OptionLowerCase optionLowerCase = new OptionLowerCase();
                        optionLowerCase.setOptionname(filterOption.getOptionName());
                        optionLowerCase.setOptionid(filterOption.getOptionId());
                        lifeCycleOptionList.add(optionLowerCase);
                    }
                    lifeCycleFilterPopup.setOptions(lifeCycleOptionList);
                }
            }
        });

    }

    /**
     * 加载楼盘筛选器选项
     */
    private void loadProjectOptions() {
        Map<String, Object> params = new HashMap<>();
        params.put("adviserId", adviserId);
        params.put("cityId", cityId);
        params.put("pageno", 1);
        // Only page 1 is requested, with this row size, and the reply is never paged further, so
        // the popup lists whatever that one page returns.
        params.put("rowsize", 10000000);
        HttpClient.request(getActivity(), "adviser/cppc/projectList.do", params, new HttpCallback<String>() {
            @Override
            public void onFailure(String s) {

            }

            @Override
            public void onSuccess(String s) {
                if (!TextUtils.isEmpty(s)) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // Reads the projectList array from the raw JSON and maps each project's
                        // issue id to the option id and its floor name to the label.
                        List<Floor> singleRecommendList = GsonUtils.fromJson(jsonObject.optJSONArray("projectList").toString(), GsonUtils.getListType(Floor.class));
                        if (singleRecommendList != null) {
                            List<OptionLowerCase> optionLowerCases = new ArrayList<>();
                            for (int i = 0; i < singleRecommendList.size(); i++) {
                                Floor floor = singleRecommendList.get(i);
                                OptionLowerCase projectOption = new OptionLowerCase();
                                projectOption.setOptionid(floor.getIssueid());
                                projectOption.setOptionname(floor.getFloor());
                                optionLowerCases.add(projectOption);
                            }

                            OptionLowerCase projectOption = new OptionLowerCase();
                            projectOption.setOptionid(0);
                            projectOption.setOptionname("不限");
                            // The catch-all option with id 0 goes first, so the top entry of the
                            // popup clears the project filter.
                            optionLowerCases.add(0, projectOption);
                            projectFilterPopup.setOptions(optionLowerCases);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * 加载置业顾问筛选器选项
     */
    private void loadAdvisers() {
        Map<String, Object> params = new HashMap<>();
        params.put("adviserId", adviserId);
        params.put("cityId", cityId);
        HttpClient.request(getActivity(), "adviser/cppc/getCustomer.do", params, new HttpCallback<String>() {
            @Override
            public void onFailure(String s) {

            }

            @Override
            public void onSuccess(String s) {
                if (!TextUtils.isEmpty(s)) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // Reads the listadviser array and maps each adviser's id and real name to
                        // an option.
                        List<AdviserLowerCaase> advisers = GsonUtils.fromJson(jsonObject.optJSONArray("listadviser").toString(), GsonUtils.getListType(AdviserLowerCaase.class));
                        if (advisers != null) {

                            List<OptionLowerCase> adviserOptions = new ArrayList<>();
                            for (int i = 0; i < advisers.size(); i++) {
                                AdviserLowerCaase adviser = advisers.get(i);
                                OptionLowerCase adviserLowerCase = new OptionLowerCase();
                                adviserLowerCase.setOptionid(adviser.getAdviserid());
                                adviserLowerCase.setOptionname(adviser.getTruename());
                                adviserOptions.add(adviserLowerCase);

                            }

                            OptionLowerCase adviserLowerCase = new OptionLowerCase();
                            adviserLowerCase.setOptionid(0);
                            adviserLowerCase.setOptionname("不限");
                            // Inserted at index 0 with id 0, so the first entry clears the adviser
                            // filter.
                            adviserOptions.add(0, adviserLowerCase);
                            adviserFilterPopup.setOptions(adviserOptions);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    private void loadCustomerList() {
        // The blocking dialog is shown only for the first page; load-more relies on the refresh
        // layout's footer instead.
        if (pageNo == 1) {
            showLoadingDialog();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("adviserId", adviserId);
        params.put("cityId", cityId);
        params.put("isCem", 0);
        params.put("pageno", pageNo);
        // Captures the page this request is for, because pageNo may change before the reply
        // arrives.
        final int requestedPage = pageNo;
        params.put("rowsize", 20);
        if (searchAdviserId != 0) {
            params.put("searchAdviserId", searchAdviserId);
        }

        if (projectId != 0) {
            params.put("floorId", projectId);
        }
        if (levelId != 0) {//等级筛选
            params.put("customerLevelId", levelId);
        }
        if (lifeCycleId != -1) {
            params.put("lifeState", lifeCycleId);
        }
        HttpClient.request(getActivity(), "adviser/cppc/customerList.do", params, new HttpCallback<String>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String str) {
                dismissLoadingDialog();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // Indicators are stopped before this check so a dropped reply still ends the
                // spinner; e.g. refreshing while page 3 is in flight sets pageNo to 1, and the
                // page-3 reply is ignored.
                if (requestedPage != pageNo) {
                    return;
                }
                if (!TextUtils.isEmpty(str)) {
                    CustomerCEMAllResp data = GsonUtils.fromJson(str, CustomerCEMAllResp.class);
                    CustomerCEMResp customerResp = data.getFollowedCustomers();
                    List<CustomerCEM> items = customerResp.getItems();
                    // For page 1 the old rows and the whole selection are discarded, and the
                    // summary is reset before the new rows are appended.
                    if (pageNo == 1) {
                        adapter.setList(customers);
                        customers.clear();
                        checkedCustomers.clear();  //选中的客户
                        updateCheckedSummary(); //更新统计详情
                    }
                    customers.addAll(items);
                    adapter.setList(customers);
                    PageData pageData = customerResp.getPage();//总数据多少条
                    tvCustomerCount.setText("共找到" + pageData.getRowCount() + "组客户");
                    // Load-more is turned off once the loaded count equals the server total: with
                    // 45 rows, pages of 20 give 20, 40, then 45, and it switches off after the
                    // third page.
                    if (pageData.getRowCount() == customers.size()) {
                        smartRefreshLayout.setEnableLoadMore(false); //没有更多数据

                    } else {
                        smartRefreshLayout.setEnableLoadMore(true);
                    }
                }
            }

            @Override
            public void onFailure(String s) {
                // Only a load-more failure for the still-current page rolls pageNo back; e.g. page
                // 3 fails, pageNo returns to 2 and the next pull-up asks for page 3 again.
                if (requestedPage > 1 && requestedPage == pageNo) {
                    pageNo--;
                }
                dismissLoadingDialog();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();

            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void updateCheckedSummary() {
        // The transfer button is clickable and styled green only while at least one customer is
        // ticked; with none it is greyed and the count reads zero.
        if (checkedCustomers.size() > 0) {
            tvTransfer.setClickable(true);
            tvTransfer.setBackgroundResource(R.drawable.solid_rect_green_radius5);
            tvTransfer.setTextColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.white));
            tvCheckedCount.setText("合计：" + checkedCustomers.size() + "人");
        } else {
            tvTransfer.setClickable(false);
            tvTransfer.setBackgroundResource(R.drawable.solid_rect_grey_radius5);
            tvTransfer.setTextColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.grey_91));
            tvCheckedCount.setText("合计：0人");
        }
    }

    @Override
    public void onDestroyView() {
        // Paired with the EventBus.getDefault().register(this) call in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // onDestroyView has usually unregistered already, so the check keeps this second
        // unregister to the case where the view teardown did not run.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread so the list reload and view updates happen on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String eventTag) {
        // Any other string posted on the bus is ignored; this tag reloads from page 1.
        if (eventTag.equals("refresh_customer_allocation_list")) {
            pageNo = 1;
            loadCustomerList();
        }
    }

    @OnClick({R.id.customer_allocation_scramble_adviser_filter_ll, R.id.customer_allocation_scramble_level_filter_ll, R.id.customer_allocation_scramble_life_cycle_filter_ll, R.id.customer_allocation_scramble_project_filter_ll, R.id.customer_allocation_scramble_transfer_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.customer_allocation_scramble_adviser_filter_ll:
                if (adviserFilterPopup != null) {
                    adviserFilterPopup.showPopupWindow(llFilter);
                }
                break;
            case R.id.customer_allocation_scramble_level_filter_ll:
                if (levelFilterPopup != null) {
                    levelFilterPopup.showPopupWindow(llFilter);
                }
                break;
            case R.id.customer_allocation_scramble_life_cycle_filter_ll:
                if (lifeCycleFilterPopup != null) {
                    lifeCycleFilterPopup.showPopupWindow(llFilter);
                }
                break;
            case R.id.customer_allocation_scramble_project_filter_ll:
                if (projectFilterPopup != null) {
                    projectFilterPopup.showPopupWindow(llFilter);
                }
                break;
            case R.id.customer_allocation_scramble_transfer_tv:
                // The dialog's adviserId parameter is the chosen target adviser, not the signed-in
                // adviser field; the choice is forwarded to transferCustomers.
                AdviserListDialogFragment dialogFragment = new AdviserListDialogFragment();
                dialogFragment.show(getActivity().getSupportFragmentManager(), "AdviserListDialogFragment");
                dialogFragment.setOnAdviserSelectListener(new AdviserListDialogFragment.AdviserSelectListener() {
                    @Override
                    public void onAdviserSelected(int adviserId) {
                        transferCustomers(adviserId);
                    }
                });
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // Layout resource that BaseFragment inflates in onCreateView.
        return R.layout.fragment_customer_allocation_scramble;
    }


    /**
     * 将选中的客户转移给指定置业顾问
     *
     * @param adviserId 接收客户的置业顾问id
     */
    private void transferCustomers(int adviserId) {
        // Nothing is sent without a selection or with target id 0, the value the dialog callback
        // passes when no adviser was chosen.
        if (checkedCustomers.size() == 0) {
            return;
        }
        if (adviserId==0) {
            return;
        }
        List<Integer> customerIds = new ArrayList<>();
        List<Integer> bindAdviserIds = new ArrayList<>();
        // Builds two parallel comma lists in the same order: customers 11 (adviser 5) and 12 (no
        // adviser) give userIds "11,12" and adviserIds "5,0".
        for (int i = 0; i < checkedCustomers.size(); i++) {
            CustomerCEM customer = checkedCustomers.get(i);
            customerIds.add(customer.getUserid());
            bindAdviserIds.add(customer.getAdviser() == null ? 0 : customer.getAdviser().getAdviserid());
        }
        String userIds = TextUtils.join(",", customerIds);
        String adviserIds = TextUtils.join(",", bindAdviserIds);

        Map<String, Object> params = new HashMap<>();
        params.put("userIds", userIds);
        params.put("adviserIds", adviserIds);
        params.put("bindAdviserId", adviserId);
        params.put("cityId", cityId);
        showLoadingDialog();
        HttpClient.request(getActivity(), "adviser/cppc/changeCustomer.do", params, new HttpCallback<String>() {
            @Override
            public void onSuccess(String str) {
                ToastUtils.showShort("操作成功");
                dismissLoadingDialog();
                // Reloading page 1 drops stale rows and clears the selection when the reply
                // arrives; clearing here as well updates the summary at once.
                pageNo = 1;
                loadCustomerList();
                checkedCustomers.clear();
                updateCheckedSummary();
            }

            @Override
            public void onFailure(String errorMessage) {
                // On failure the selection is kept, so the user can retry the transfer without
                // ticking again.
                dismissLoadingDialog();
                ToastUtils.showShort(errorMessage);
            }
        });
    }
}
