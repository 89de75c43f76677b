/*
 * Shows the adviser's customers in a paged pull-to-refresh list, narrowed by four dropdown
 * filters: order, follow days, level and life cycle. Filter options come from one server call;
 * each dropdown is built on its first tap and, on selection, stores the option index and id and
 * then calls refreshList. refreshList resets page to 1 and flags the list for clearing, and
 * loadCustomerList sends the current filters and applies only the newest response.
 * Pull-to-refresh, load-more and a "refresh_customer_list" EventBus string all go through the same
 * loader.
 */
package com.ixvebex.pc.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.activity.AddCustomerActivity;
import com.ixvebex.pc.activity.CustomerDetailActivity;
import com.ixvebex.pc.activity.SearchCustomerActivity;
import com.ixvebex.pc.adapter.CustomerAdapter;
import com.ixvebex.pc.adapter.FilterAdapter;
import com.ixvebex.pc.bean.CustomerDetail;
import com.ixvebex.pc.bean.CustomerDetailBean;
import com.ixvebex.pc.bean.CustomerFilterOptionList;
import com.ixvebex.pc.bean.CustomerList;
import com.ixvebex.pc.bean.FilterOption;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import util.ScreenUtil;
import app.util.PrefStore;
import app.util.TopSpaceDecoration;

import app.base.BaseFragment;

import callback.HttpCallback;

import http.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomerFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fragment_customer_recycler_view)
    RecyclerView mRLCustomerList;
    @BindView(R.id.fragment_customer_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.view_list_empty_tips_ll)
    LinearLayout mLLEmptyTips;
    @BindView(R.id.view_list_empty_title_tips_tv)
    TextView mTvEmptyListTitle;
    @BindView(R.id.view_list_empty_content_tips_tv)
    TextView mTvEmptyListContent;
    @BindView(R.id.fragment_customer_filter_main_ll)
    LinearLayout mLLFilterMain;

    @BindView(R.id.fragment_customer_order_title_tv)
    TextView mTvFilterOrderTitle;
    @BindView(R.id.fragment_customer_follow_day_history_title_tv)
    TextView mTvFilterFollowDayTitle;
    @BindView(R.id.fragment_customer_level_title_tv)
    TextView mTvFilterLevelTitle;
    @BindView(R.id.fragment_customer_life_cycle_title_tv)
    TextView mTvFilterLifeCycleTitle;

    /**
     * Each popup is built on its first tap and reused afterwards, so its adapter stays bound to
     * the option list that existed at that moment.
     */
    private PopupWindow orderPopup;
    private PopupWindow followDayPopup;
    private PopupWindow levelPopup;
    private PopupWindow lifeCyclePopup;

    private FilterAdapter orderAdapter;
    private FilterAdapter followDayAdapter;
    private FilterAdapter levelAdapter;
    private FilterAdapter lifeCycleAdapter;

    /**
     * These stay null until loadFilterOptions succeeds; while one is null, tapping its tab asks
     * for the options again and opens nothing.
     */
    private List<FilterOption> orderOptions;
    private List<FilterOption> followDayOptions;
    private List<FilterOption> levelOptions;
    private List<FilterOption> lifeCycleOptions;

    /**
     * Selected positions within each option list, used to restore the highlight when a popup is
     * shown again.
     */
    private int orderIndex;
    private int followDayIndex;
    private int levelIndex;
    private int lifeCycleIndex;

    /**
     * Next page to request; it is set to 1 by refreshList and advances only after a response is
     * applied.
     */
    private int page = 1;
    /**
     * Sent as the followDay parameter until a follow-day option is chosen; the other filter ids
     * start at 0 and are sent the same way.
     */
    private int followDay = -1;

    private int orderId;
    private int levelId;
    private int lifeCycleId;
    /**
     * 客户列表
     */
    private List<CustomerDetail> customerList;
    private CustomerAdapter customerAdapter;

    private List<Integer> scrambleCustomerIds;


    /**
     * Set by refreshList and consumed by the next applied success, which clears the old rows
     * before adding the new page.
     */
    private boolean resetList;
    /**
     * Incremented for each list request; only the response to the latest request is applied.
     */
    private int listRequestSerial;
    /**
     * When true, the next loadCustomerList shows the loading dialog; filter picks and the refresh
     * event set it, while pull-to-refresh and load-more leave it false and rely on the refresh
     * layout's own indicator.
     */
    private boolean needReload = false;

    private void showFollowDayPopup() {
        // Nothing is shown until the options exist; this tap only starts a new fetch.
        if (followDayOptions == null) {
            loadFilterOptions();
            return;
        }
        if (followDayPopup == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            View titleView = layoutInflater.inflate(R.layout.view_pop_filter_floors, null);
            RecyclerView rvFloors = titleView.findViewById(R.id.view_pop_filter_floors_recycle_view);
            followDayAdapter = new FilterAdapter(getActivity(), followDayOptions);
            rvFloors.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvFloors.setAdapter(followDayAdapter);
            // The adapter highlights the stored index on first show; at the start it is 0, the
            // first option.
            followDayAdapter.setSelectedPosition(followDayIndex);
            followDayAdapter.setListener(new FilterAdapter.OnFilterSelectListener() {
                @Override
                public void onFilterSelected(int position) {
                    // Records the pick and refreshes the list from page 1 with the new followDay;
                    // needReload makes that reload show the loading dialog.
                    followDayIndex = position;
                    FilterOption option = followDayOptions.get(position);
                    mTvFilterFollowDayTitle.setText(option.getOptionName());
                    followDay = option.getOptionId();
                    followDayPopup.dismiss();
                    needReload = true;
                    refreshList();
                }
            });

            // More than five options gets a fixed 325dp height so the list scrolls; five or fewer
            // wrap their content.
            if (followDayOptions != null && followDayOptions.size() > 5) {
                followDayPopup = new PopupWindow(titleView);
                followDayPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                followDayPopup.setHeight((int) ScreenUtil.dp2px(getActivity(), 325));
            } else {
                followDayPopup = new PopupWindow(titleView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, false);
            }
            followDayPopup.setTouchable(true);
            followDayPopup.setFocusable(true);
            followDayPopup.setBackgroundDrawable(new BitmapDrawable());
            followDayPopup.setAnimationStyle(R.style.AnimDown);
            followDayPopup.setOutsideTouchable(false);
            followDayPopup.showAsDropDown(mLLFilterMain);
        } else {
            // A second tap on the same tab while the popup is open acts as a toggle and closes it.
            if (followDayPopup.isShowing()) {
                followDayPopup.dismiss();
            } else {
                // The highlight is reset from followDayIndex before showing so the popup matches
                // the last applied choice.
                followDayAdapter.setSelectedPosition(followDayIndex);
                followDayPopup.showAsDropDown(mLLFilterMain);
            }
        }
    }

    private void showLevelPopup() {
        if (levelOptions == null) {
            loadFilterOptions();
            return;
        }
        if (levelPopup == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            View titleView = layoutInflater.inflate(R.layout.view_pop_filter_floors, null);
            RecyclerView rvFloors = titleView.findViewById(R.id.view_pop_filter_floors_recycle_view);
            levelAdapter = new FilterAdapter(getActivity(), levelOptions);
            rvFloors.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvFloors.setAdapter(levelAdapter);
            levelAdapter.setSelectedPosition(levelIndex);
            // Mirrors the follow-day listener but writes levelId, which is sent as
            // customerLevelId.
            levelAdapter.setListener(new FilterAdapter.OnFilterSelectListener() {
                @Override
                public void onFilterSelected(int position) {
                    levelIndex = position;
                    FilterOption option = levelOptions.get(position);
                    mTvFilterLevelTitle.setText(option.getOptionName());
                    levelId = option.getOptionId();
                    levelPopup.dismiss();
                    needReload = true;
                    refreshList();
                }
            });

            // Uses the same size rule as the follow-day popup: a fixed 325dp height above five
            // options, wrapped content otherwise.
            if (levelOptions != null && levelOptions.size() > 5) {
                levelPopup = new PopupWindow(titleView);
                levelPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                levelPopup.setHeight((int) ScreenUtil.dp2px(getActivity(), 325));
            } else {
                levelPopup = new PopupWindow(titleView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, false);
            }
            levelPopup.setTouchable(true);
            levelPopup.setFocusable(true);
            levelPopup.setBackgroundDrawable(new BitmapDrawable());
            levelPopup.setAnimationStyle(R.style.AnimDown);
            levelPopup.setOutsideTouchable(false);
            levelPopup.showAsDropDown(mLLFilterMain);
        } else {
            if (levelPopup.isShowing()) {
                levelPopup.dismiss();
            } else {
                levelAdapter.setSelectedPosition(levelIndex);
                levelPopup.showAsDropDown(mLLFilterMain);
            }
        }
    }

    private void showLifeCyclePopup() {
        if (lifeCycleOptions == null) {
            loadFilterOptions();
            return;
        }
        if (lifeCyclePopup == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            View titleView = layoutInflater.inflate(R.layout.view_pop_filter_floors, null);
            RecyclerView rvFloors = titleView.findViewById(R.id.view_pop_filter_floors_recycle_view);
            lifeCycleAdapter = new FilterAdapter(getActivity(), lifeCycleOptions);
            rvFloors.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvFloors.setAdapter(lifeCycleAdapter);
            lifeCycleAdapter.setSelectedPosition(lifeCycleIndex);
            // Writes lifeCycleId, which loadCustomerList sends under the "state" key.
            lifeCycleAdapter.setListener(new FilterAdapter.OnFilterSelectListener() {
                @Override
                public void onFilterSelected(int position) {
                    lifeCycleIndex = position;
                    FilterOption option = lifeCycleOptions.get(position);
                    mTvFilterLifeCycleTitle.setText(option.getOptionName());
                    lifeCycleId = option.getOptionId();
                    lifeCyclePopup.dismiss();
                    needReload = true;
                    refreshList();
                }
            });

            if (lifeCycleOptions != null && lifeCycleOptions.size() > 5) {
                lifeCyclePopup = new PopupWindow(titleView);
                lifeCyclePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                lifeCyclePopup.setHeight((int) ScreenUtil.dp2px(getActivity(), 325));
            } else {
                lifeCyclePopup = new PopupWindow(titleView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, false);
            }
            lifeCyclePopup.setTouchable(true);
            lifeCyclePopup.setFocusable(true);
            lifeCyclePopup.setBackgroundDrawable(new BitmapDrawable());
            lifeCyclePopup.setAnimationStyle(R.style.AnimDown);
            lifeCyclePopup.setOutsideTouchable(false);
            lifeCyclePopup.showAsDropDown(mLLFilterMain);
        } else {
            if (lifeCyclePopup.isShowing()) {
                lifeCyclePopup.dismiss();
            } else {
                lifeCycleAdapter.setSelectedPosition(lifeCycleIndex);
                lifeCyclePopup.showAsDropDown(mLLFilterMain);
            }
        }
    }


    private void showOrderPopup() {
        if (orderOptions == null) {
            loadFilterOptions();
            return;
        }
        if (orderPopup == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            View titleView = layoutInflater.inflate(R.layout.view_pop_filter_floors, null);
            RecyclerView rvFloors = titleView.findViewById(R.id.view_pop_filter_floors_recycle_view);
            orderAdapter = new FilterAdapter(getActivity(), orderOptions);
            rvFloors.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvFloors.setAdapter(orderAdapter);
            orderAdapter.setSelectedPosition(orderIndex);
            // Writes orderId, which is sent unchanged as the orderId parameter.
            orderAdapter.setListener(new FilterAdapter.OnFilterSelectListener() {
                @Override
                public void onFilterSelected(int position) {
                    orderIndex = position;
                    FilterOption option = orderOptions.get(position);
                    mTvFilterOrderTitle.setText(option.getOptionName());
                    orderId = option.getOptionId();
                    orderPopup.dismiss();
                    needReload = true;
                    refreshList();
                }
            });

            if (orderOptions != null && orderOptions.size() > 5) {
                orderPopup = new PopupWindow(titleView);
                orderPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                orderPopup.setHeight((int) ScreenUtil.dp2px(getActivity(), 325));
            } else {
                orderPopup = new PopupWindow(titleView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, false);
            }
            orderPopup.setTouchable(true);
            orderPopup.setFocusable(true);
            orderPopup.setBackgroundDrawable(new BitmapDrawable());
            orderPopup.setAnimationStyle(R.style.AnimDown);
            orderPopup.setOutsideTouchable(false);
            orderPopup.showAsDropDown(mLLFilterMain);
        } else {
            if (orderPopup.isShowing()) {
                orderPopup.dismiss();
            } else {
                orderAdapter.setSelectedPosition(orderIndex);
                orderPopup.showAsDropDown(mLLFilterMain);
            }
        }
    }

    /**
     * Fetches all four option lists in one request keyed by the stored city and adviser ids.
     */
    private void loadFilterOptions() {
        Map<String, Object> params = new HashMap<>();
        params.put("cityId", PrefStore.getDefault().getInt("cityId"));
        params.put("adviserId", PrefStore.getDefault().getInt("adviserId"));

        HttpClient.request(getActivity(), "adviser/customer/customerListFilter.do",
                params, new HttpCallback<CustomerFilterOptionList>() {
                    @Override
                    public void onSuccess(CustomerFilterOptionList customerFilterOptionList) {
                        // The four lists are replaced together; a null result or any failure
                        // leaves them as they were, so a still-null list makes the next tab tap
                        // retry.
                        if (customerFilterOptionList != null) {
                            orderOptions = customerFilterOptionList.getOrderOptionList();
                            followDayOptions = customerFilterOptionList.getFollowDayOptionList();
                            levelOptions = customerFilterOptionList.getLevelOptionList();
                            lifeCycleOptions = customerFilterOptionList.getLifeCycleOptionList();
                        }

                    }

                    @Override
                    public void onFailure(String errMsg) {
                    }
                });
    }

    private void loadCustomerList() {
        if (needReload) {
            showLoadingDialog();
            needReload = false;
        }
        // The serial is taken before the request goes out; any later call bumps listRequestSerial,
        // so an older callback sees a mismatch and returns without touching the views or the list.
        final int requestSerial = ++listRequestSerial;

        Map<String, Object> params = new HashMap<>();
        params.put("cityId", PrefStore.getDefault().getInt("cityId"));
        params.put("adviserId", PrefStore.getDefault().getInt("adviserId"));
        // Pages are 1-based with 20 rows each, and all four filter values go out on every request,
        // including page loads after the first.
        params.put("page", page);
        params.put("pageSize", 20);
        params.put("orderId", orderId);
        params.put("followDay", followDay);
        params.put("state", lifeCycleId);
        params.put("customerLevelId", levelId);

        HttpClient.request(getActivity(), "adviser/customer/getCustomerList.do", params,
                new HttpCallback<CustomerList>() {
                    @Override
                    public void onSuccess(CustomerList customerList) {
                        if (requestSerial != listRequestSerial) return;
                        dismissLoadingDialog();
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();

                        // Clearing happens here rather than in refreshList so the old rows stay
                        // visible until the replacement page arrives.
                        if (resetList) {
                            CustomerFragment.this.customerList.clear();
                            resetList = false;
                        }

                        CustomerFragment.this.customerList.addAll(customerList.getCustomerList());

                        //根据是否已到最后一页设置刷新布局状态
                        if (customerList.getPage().getPageCount() == page) {
                            mSmartRefreshLayout.setNoMoreData(true);
                        } else {
                            mSmartRefreshLayout.setNoMoreData(false);
                        }

                        // The scrambled-customer ids are reread from preferences on every applied
                        // page so newly appended rows are marked too.
                        loadScrambleIds();

                        customerAdapter.notifyDataSetChanged();

                        updateEmptyView();
                        // Incremented last, after the no-more-data check against the page just
                        // loaded; for example with pageCount 3, loading page 3 sets no more data
                        // and leaves page at 4.
                        page++;
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        // On failure, page and resetList are left unchanged, so the next load
                        // requests the same page and still clears the list if a refresh was
                        // pending.
                        if (requestSerial != listRequestSerial) return;
                        dismissLoadingDialog();
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();

                        // The current rows are kept, so the empty tips appear only if nothing was
                        // loaded before.
                        updateEmptyView();
                        ToastUtils.showShort(errMsg);
                    }
                });
    }

    //初始化客户列表
    private void initList() {

        // The list must exist before the adapter is created because the adapter and the callbacks
        // share this same instance.
        customerList = new ArrayList<>();
        mSmartRefreshLayout.setRefreshHeader(new com.scwang.smartrefresh.header.MaterialHeader(this.getActivity()).setColorSchemeResources(R.color.green));
        mRLCustomerList.setLayoutManager(new LinearLayoutManager(getContext()));
        //设置recycle的itemDecoration
        mRLCustomerList.addItemDecoration((new TopSpaceDecoration()));
        customerAdapter = new CustomerAdapter(getContext(), customerList);
        mRLCustomerList.setAdapter(customerAdapter);
        // Despite the listener's name, this opens the detail screen for the tapped row, copying
        // its summary fields into a CustomerDetailBean extra next to the userId.
        customerAdapter.setOnItemRemovedListener(new CustomerAdapter.OnItemRemovedListener() {
            @Override
            public void onItemRemoved(int position) {
                CustomerDetail cd = customerList.get(position);
                CustomerDetailBean customerDetail = new CustomerDetailBean();
                customerDetail.setName(cd.getName());
                customerDetail.setCustomerLevel(cd.getCustomerLevel());
                customerDetail.setCustomerLevelId(cd.getCustomerLevelId());
                customerDetail.setMobile(cd.getMobile());
                customerDetail.setSurplusDay(cd.getSurplusDay());
                Intent intent = new Intent(getActivity(), CustomerDetailActivity.class);
                intent.putExtra("userId", cd.getUserId());
                intent.putExtra("customerDetail", customerDetail);
                startActivity(intent);
            }
        });

        // Pull-to-refresh restarts from page 1, while load-more below calls the loader directly so
        // it appends the next page.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshList();
            }
        });
        //加载更多
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadCustomerList();
            }
        });
        // Triggers the refresh listener, so the first page is loaded through refreshList as soon
        // as the list is set up.
        mSmartRefreshLayout.autoRefresh();
    }

    //初始化toolbar
    private void initToolbar() {
        // The custom toolbar content is inflated with no parent and then added to the bound
        // Toolbar.
        LayoutInflater inflaterToolbar = LayoutInflater.from(getActivity());
        View viewToolbar = inflaterToolbar.inflate(R.layout.view_customer_custom_toolbar, null);
        mToolbar.addView(viewToolbar);

        TextView mTvTitle = viewToolbar.findViewById(R.id.view_toolbar_customer_title_tv);
        mTvTitle.setText("客户");
        ImageView ivSearch = viewToolbar.findViewById(R.id.view_toolbar_customer_search_iv);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchCustomerActivity.class);
                startActivity(intent);
            }
        });
        ImageView ivAdd = viewToolbar.findViewById(R.id.view_toolbar_customer_add_iv);
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddCustomerActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Only resets the paging state and starts a load; whether a loading dialog appears depends on
     * needReload set by the caller.
     */
    private void refreshList(){
        page = 1;
        resetList = true;
        loadCustomerList();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        mTvEmptyListTitle.setText("当前栏目暂无内容");
        mTvEmptyListContent.setText("点击右上角“+”可新增客户\n或通过“抢客”栏目进行抢客");
        mTvEmptyListContent.setVisibility(View.VISIBLE);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden tips take no layout space.
     */
    public void setEmptyVisible(boolean isVisible) {
        if (isVisible) {
            mLLEmptyTips.setVisibility(View.VISIBLE);
        } else {
            mLLEmptyTips.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.fragment_customer_order_rl, R.id.fragment_customer_follow_day_history_rl,
            R.id.fragment_customer_level_rl, R.id.fragment_customer_life_cycle_rl,})
    public void onClick(View v) {
        // Each filter tab opens its own popup; the popups all drop down below mLLFilterMain.
        switch (v.getId()) {
            case R.id.fragment_customer_order_rl:
                showOrderPopup();
                break;
            case R.id.fragment_customer_follow_day_history_rl:
                showFollowDayPopup();
                break;
            case R.id.fragment_customer_level_rl:
                showLevelPopup();
                break;
            case R.id.fragment_customer_life_cycle_rl:
                showLifeCyclePopup();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_custom;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initView, initToolbar and initList below use the bound view fields, so they run after
        // the superclass has created the view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Registered once per instance and unregistered in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus throws if one subscriber registers twice, and onCreateView can run again
            // for the same instance when its view is recreated.
            EventBus.getDefault().register(this);
        }

        initView();
        initToolbar();
        initList();

        // Filter options are fetched once per created view; a tab tapped before they arrive
        // requests them again and opens nothing.
        loadFilterOptions();

        return view;
    }

    @Override
    public void onDestroy() {
        // Unregistration is tied to onDestroy, matching the one registration per instance.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread, so it can update views and start a reload directly; strings other
     * than "refresh_customer_list" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event){
        if ("refresh_customer_list".equals(event)){
            needReload = true;
            refreshList();
        }
    }

    /**
     * Plays the refresh animation and fires the refresh listener, which reloads from page 1.
     */
    public void autoRefresh() {
        mSmartRefreshLayout.autoRefresh();
    }

    private void loadScrambleIds() {
        String ids = PrefStore.getDefault().getString("SP_SCRAMBLE_CUSTOM_ID_LIST");
        // Gson returns null for a missing preference string, so the null check below covers both
        // that case and an empty stored array.
        scrambleCustomerIds = new Gson().fromJson(ids, new TypeToken<List<Integer>>() {
        }.getType());

        if (scrambleCustomerIds != null && scrambleCustomerIds.size() > 0){
            // An empty or missing id list leaves whatever ids the adapter already has in place.
            customerAdapter.setNewUserIds(scrambleCustomerIds);
        }
    }

    private void updateEmptyView(){
        // Called after every applied response, success or failure, and it decides from the
        // accumulated list rather than the last page.
        if (customerList == null || customerList.size() == 0){
            setEmptyVisible(true);
        } else {
            setEmptyVisible(false);
        }
    }
}
