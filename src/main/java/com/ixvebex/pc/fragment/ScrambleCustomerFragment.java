/*
 * Shows a paged pool of customers the adviser can claim, with floor and day dropdown filters, a
 * balance label in the toolbar and a row count in the title. onCreateView reads cityId and
 * adviserId from PrefStore, builds the views and list, and requests the filter options. The list's
 * autoRefresh leads to refreshList, which resets page and sets resetList before calling
 * loadCustomerList. Each successful page is appended to customerList, the list given to the
 * adapter, and then page is advanced. Claim taps go through requestRob or a wait dialog. EventBus
 * events remove rows, reload the list or refresh the balance label, and the adapter's timer is
 * started and stopped with visibility and lifecycle.
 */
package com.ixvebex.pc.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.base.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import callback.HttpCallback;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.activity.MyFangDouActivity;
import com.ixvebex.pc.activity.SourceRecordActivity;
import com.ixvebex.pc.adapter.FilterAdapter;
import com.ixvebex.pc.adapter.ScrambleCustomerAdapter;
import com.ixvebex.pc.bean.FilterOption;
import com.ixvebex.pc.bean.FlagData;
import com.ixvebex.pc.bean.ScrambleCustomerPoolDetail;
import com.ixvebex.pc.bean.ScrambleCustomerPoolList;
import com.ixvebex.pc.bean.ScrambleEndEvent;
import com.ixvebex.pc.bean.ScrambleFilterOptionList;
import com.ixvebex.pc.bean.ScrambleRefreshEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import dialog.ScrambleWaitDialogFragment;

import http.HttpClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smartrefresh.header.MaterialHeader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util.ActivityHelper;
import app.util.PrefStore;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ScrambleCustomerFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fragment_scramble_recycler_view)
    RecyclerView mRvCustomer;
    @BindView(R.id.fragment_scramble_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * List handed to the adapter in initList. loadCustomerList appends pages to it and the
     * ScrambleEndEvent handler removes rows by index, so the positions put into intents and
     * bundles index into this list.
     */
    private List<ScrambleCustomerPoolDetail> customerList;
    private ScrambleCustomerAdapter customerAdapter;
    /**
     * One-shot flag: when true, the next loadCustomerList shows the loading dialog and clears the
     * flag. Pull-to-refresh and load-more leave it false and run without the dialog, while filter
     * picks and bus-driven reloads set it.
     */
    private boolean filterChanged;
    /**
     * Set by refreshList and resetFilters but acted on only in the success callback. Old rows stay
     * visible until the new first page arrives, and the flag survives a failed reload so the next
     * success still clears.
     */
    private boolean resetList;
    /**
     * Next 1-based page to request. It advances after every successful response, including one
     * with null data, and goes back to 1 before a full reload.
     */
    private int page = 1;
    private int cityId;
    private int adviserId;
    private TextView fangDouTv;
    private TextView toolbarTitleTv;
    /**
     * Row count from the last list response, shown in the title. It is decremented locally when a
     * ScrambleEndEvent removes a row.
     */
    private int totalCount;
    /**
     * Balance string from the last list response. requestRob parses it as an int and compares it
     * with an item's price, and it is passed on to the detail screen and the rob dialog.
     */
    private String fangDouMoney;

    @BindView(R.id.view_list_empty_img_iv)
    ImageView mIvEmptyImg;
    @BindView(R.id.view_list_empty_tips_ll)
    LinearLayout mLLEmptyTips;
    @BindView(R.id.view_list_empty_title_tips_tv)
    TextView mTvEmptyListTitle;
    @BindView(R.id.view_list_empty_content_tips_tv)
    TextView mTvEmptyListContent;

    @BindView(R.id.fragment_scramble_filter_main_ll)
    LinearLayout mLLFilterMain;

    /**
     * Both popups are built on first tap and reused afterwards. Each one is backed by the
     * FilterAdapter of the same kind.
     */
    private PopupWindow floorPopup;
    private PopupWindow datePopup;
    /**
     * Both lists start empty in initList and are replaced by loadFilterOptions. Already-built
     * adapters receive the new lists through setOptions.
     */
    private List<FilterOption> floorOptions;
    private List<FilterOption> dayOptions;
    /**
     * Selected option ids, sent as issueId and day in every list request. resetFilters sets both
     * to 0.
     */
    private int floorId;
    private int dayId;
    @BindView(R.id.fragment_scramble_floor_filter_rl)
    RelativeLayout mRlFloorFilter;
    @BindView(R.id.fragment_scramble_floor_date_rl)
    RelativeLayout mRlFloorDateFilter;
    @BindView(R.id.fragment_scramble_floor_title_tv)
    TextView mTvFilterFloorTitle;
    @BindView(R.id.fragment_scramble_date_title_tv)
    TextView mTvFilterDateTitle;
    private FilterAdapter floorAdapter;
    private FilterAdapter dayAdapter;
    /**
     * Index of the confirmed selection in each option list. It is reapplied to the adapter every
     * time a popup is reopened, so the highlight matches the last pick.
     */
    private int floorPosition = 0;
    private int dayPosition = 0;

    /**
     * Butter Knife binds both filter headers here, and the view id decides which popup toggles.
     */
    @OnClick({R.id.fragment_scramble_floor_filter_rl, R.id.fragment_scramble_floor_date_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_scramble_floor_date_rl:
                showDateFilter();
                break;
            case R.id.fragment_scramble_floor_filter_rl:
                showFloorFilter();
                break;
        }
    }

    /**
     * First call inflates the popup list, wires a FilterAdapter over dayOptions and shows it under
     * the filter bar. Later calls close it if it is showing, or reselect dayPosition and show it
     * again.
     */
    private void showDateFilter() {
        if (datePopup == null) {
            View contentView = LayoutInflater.from(getContext()).inflate(
                    R.layout.view_pop_filter_floors, null);
            RecyclerView recyclerView = contentView.findViewById(R.id.view_pop_filter_floors_recycle_view);

            dayAdapter = new FilterAdapter(getActivity(), dayOptions);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(dayAdapter);
            dayAdapter.setSelectedPosition(dayPosition);
            dayAdapter.setListener(new FilterAdapter.OnFilterSelectListener() {
                @Override
                public void onFilterSelected(int position) {
                    // A pick stores its position and id, updates the header, closes the popup and
                    // reloads from page 1 with the loading dialog, because filterChanged is set
                    // before refreshList.
                    dayPosition = position;
                    FilterOption option = dayOptions.get(position);
                    mTvFilterDateTitle.setText(option.getOptionName());
                    dayId = option.getOptionId();
                    datePopup.dismiss();
                    filterChanged = true;
                    refreshList();
                }
            });

            // More than five options get a fixed 325dp popup so the list scrolls inside it, and
            // five or fewer wrap their content. For example, 8 options give 325dp and 4 options
            // wrap. The size is chosen only when the popup is built.
            if (dayOptions != null && dayOptions.size() > 5) {
                datePopup = new PopupWindow(contentView);
                datePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                datePopup.setHeight((int) (ActivityHelper.dpToPx(getActivity(), 325.0F)));
            } else {
                datePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, false);
            }
            datePopup.setTouchable(true);
            datePopup.setFocusable(true);
            // Focusable with a non-null background, while outside touches do not pass through. The
            // popup animates in with the AnimDown style below mLLFilterMain.
            datePopup.setBackgroundDrawable(new BitmapDrawable());
            datePopup.setAnimationStyle(R.style.AnimDown);
            datePopup.setOutsideTouchable(false);
            datePopup.showAsDropDown(mLLFilterMain);
        } else {
            if (datePopup.isShowing()) {
                datePopup.dismiss();
            } else {
                dayAdapter.setSelectedPosition(dayPosition);
                datePopup.showAsDropDown(mLLFilterMain);
            }
        }
    }

    /**
     * Same flow as showDateFilter, but over floorOptions, floorPosition and floorId. The floor id
     * reaches the server as issueId.
     */
    private void showFloorFilter() {
        if (floorPopup == null) {
            View contentView = LayoutInflater.from(getContext()).inflate(
                    R.layout.view_pop_filter_floors, null);
            RecyclerView recyclerView = contentView.findViewById(R.id.view_pop_filter_floors_recycle_view);

            floorAdapter = new FilterAdapter(getActivity(), floorOptions);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(floorAdapter);
            floorAdapter.setSelectedPosition(floorPosition);
            floorAdapter.setListener(new FilterAdapter.OnFilterSelectListener() {
                @Override
                public void onFilterSelected(int position) {
                    floorPosition = position;
                    FilterOption option = floorOptions.get(position);
                    mTvFilterFloorTitle.setText(option.getOptionName());
                    floorId = option.getOptionId();
                    floorPopup.dismiss();
                    filterChanged = true;
                    refreshList();
                }
            });

            if (floorOptions != null && floorOptions.size() > 5) {
                floorPopup = new PopupWindow(contentView);
                floorPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                floorPopup.setHeight((int) (ActivityHelper.dpToPx(getActivity(), 325.0F)));
            } else {
                floorPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, false);
            }
            floorPopup.setTouchable(true);
            floorPopup.setFocusable(true);
            floorPopup.setBackgroundDrawable(new BitmapDrawable());
            floorPopup.setAnimationStyle(R.style.AnimDown);
            floorPopup.setOutsideTouchable(false);
            floorPopup.showAsDropDown(mLLFilterMain);
        } else {
            if (floorPopup.isShowing()) {
                floorPopup.dismiss();
            } else {
                floorAdapter.setSelectedPosition(floorPosition);
                floorPopup.showAsDropDown(mLLFilterMain);
            }
        }
    }

    /**
     * Requests both option lists for the current city and adviser. On success the fields are
     * replaced and any adapter already built gets the new list; a popup built later reads the
     * fields directly. Failures are ignored, so the previous lists, empty on first load, remain.
     */
    private void loadFilterOptions() {
        Map<String, Object> params = new HashMap<>();
        params.put("cityId", cityId);
        params.put("adviserId", adviserId);
        HttpClient.request(getActivity(), "adviser/customer/customerPoolFilter.do", params, new HttpCallback<ScrambleFilterOptionList>() {
            @Override
            public void onSuccess(ScrambleFilterOptionList data) {
                if (data != null) {
                    dayOptions = data.getDayOptionList();
                    floorOptions = data.getFloorOptionList();
                    if (floorAdapter != null) {
                        floorAdapter.setOptions(floorOptions);
                    }
                    if (dayAdapter != null) {
                        dayAdapter.setOptions(dayOptions);
                    }
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * Requests page `page`, 20 rows at a time, with the current filter ids. Both the refresh and
     * the load-more animations are finished in either callback, so whichever gesture started the
     * call stops spinning.
     */
    private void loadCustomerList() {
        if (filterChanged) {
            showLoadingDialog();
            filterChanged = false;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("cityId", cityId);
        params.put("adviserId", adviserId);
        // phone400 is reread from preferences on every request.
        params.put("phone400", PrefStore.getInstance().getString("phone400"));
        params.put("pageSize", 20);
        params.put("page", page);
        params.put("issueId", floorId);
        params.put("day", dayId);
        HttpClient.request(getActivity(), "adviser/customer/customerPoolList.do", params, new HttpCallback<ScrambleCustomerPoolList>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(ScrambleCustomerPoolList data) {
                dismissLoadingDialog();
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                // Clearing happens here rather than in refreshList, so the old rows stay on screen
                // while the request runs.
                if (resetList) {
                    customerList.clear();
                    resetList = false;
                }
                if (data != null) {
                    // The balance is shown in the toolbar and saved under "fang_dou". The bus
                    // handlers read it back from that key.
                    fangDouMoney = data.getMoney();
                    fangDouTv.setText("房豆：" + fangDouMoney);
                    PrefStore.getInstance().putString("fang_dou", fangDouMoney);
                    customerList.addAll(data.getCustomerPoolList());
                    // No-more-data is set when the server's page count is at most the page just
                    // loaded. For example, with pageCount 3, loading page 3 stops load-more, while
                    // page 2 keeps it enabled.
                    if (data.getPage().getPageCount() <= page) {
                        mSmartRefreshLayout.setNoMoreData(true);
                    } else {
                        mSmartRefreshLayout.setNoMoreData(false);
                    }
                    totalCount = data.getPage().getRowCount();
                    updateTitle();
                    customerAdapter.notifyDataSetChanged();
                    // After new rows arrive, the adapter's start is called, the same call onResume
                    // and onHiddenChanged make when the fragment becomes visible.
                    customerAdapter.start();
                    refreshEmptyState();
                }
                // This runs even when data is null, so the next load-more asks for the following
                // page.
                page++;
            }

            // page is not advanced here, so the next load-more retries the same page.
            @Override
            public void onFailure(String message) {
                dismissLoadingDialog();
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                refreshEmptyState();
                ToastUtils.showShort(message);
            }
        });
    }

    /**
     * Creates the empty option and customer lists before anything reads them, then wires the list
     * view and its listeners. The final autoRefresh triggers onRefresh, which runs refreshList for
     * the first page.
     */
    private void initList() {
        floorOptions = new ArrayList<>();
        dayOptions = new ArrayList<>();
        customerList = new ArrayList<>();
        mSmartRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeResources(R.color.green));
        customerAdapter = new ScrambleCustomerAdapter(getActivity(), customerList);
        mRvCustomer.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((SimpleItemAnimator) mRvCustomer.getItemAnimator()).setSupportsChangeAnimations(false);
        mRvCustomer.setAdapter(customerAdapter);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshList();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadCustomerList();
            }
        });
        customerAdapter.setScrambleListener(new ScrambleCustomerAdapter.ScrambleClickListener() {
            @Override
            public void onScrambleClick(int position) {
                // Items with getRob() equal to 1 go straight to requestRob. Otherwise the scramble
                // count time, read with the yyyy-MM-dd HH:mm:ss pattern, decides: more than
                // 3,600,000 ms ago goes to requestRob, and anything else shows the wait dialog.
                // With a count time of 10:00:00, a tap at 10:30:00 (1,800,000 ms) waits, and one
                // at 11:00:01 (3,601,000 ms) requests.
                final ScrambleCustomerPoolDetail detail = customerList.get(position);
                if (detail.getRob() == 1) {
                    requestRob(position, detail);
                } else {//判断是否超过1小时
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                    long previousTime = TimeUtils.string2Millis(detail.getScrambleCountTime(), format);
                    long current = System.currentTimeMillis();
                    if (current - previousTime > 3600 * 1000) {//1小时以后直接请求接口
                        requestRob(position, detail);
                    } else {//1小时以内，显示排队弹窗
                        showWaitDialog(position, detail);
                    }
                }

            }
        });
        customerAdapter.setItemClickListener(new ScrambleCustomerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens SourceRecordActivity with the item, its current index in customerList and
                // the balance string.
                Intent intent = new Intent(getActivity(), SourceRecordActivity.class);
                intent.putExtra("extra_scramble_data", (Parcelable) customerList.get(position));
                intent.putExtra("extra_scramble_action_position", position);
                intent.putExtra("extra_fang_dou_total", fangDouMoney);
                startActivity(intent);
            }
        });
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * First a local check: when a balance is known and is less than the item's price, a toast is
     * shown and nothing is sent. An empty balance skips the check. For example, a balance of "50"
     * blocks a price of 80 and allows 30. The server is then asked whether the customer was
     * already robbed.
     */
    private void requestRob(final int position, final ScrambleCustomerPoolDetail detail) {
        if (!TextUtils.isEmpty(fangDouMoney) && detail != null
                && Integer.parseInt(fangDouMoney) < detail.getMoney()) {
            ToastUtils.showShort("当前房豆余额不足");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userId", detail.getUserId());
        params.put("cityId", cityId);
        HttpClient.request(getActivity(),
                "adviser/customer/hasCustomerRobed.do", params, new HttpCallback<FlagData>() {
                    @Override
                    public void onSuccess(FlagData data) {
                        int flag = data.getFlag();
                        // Flag 0 and positive flags both open the rob dialog with the flag passed
                        // through; only negative flags show the server message.
                        if (flag == 0) {
                            showRobDialog(position, detail, flag);
                        } else {
                            if (flag > 0) {
                                showRobDialog(position, detail, flag);
                            } else {
                                ToastUtils.showShort(data.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        ToastUtils.showShort(message);
                    }
                });
    }

    /**
     * Inflates the custom toolbar into mToolbar and keeps its title and balance views. This must
     * run before any list response, because the success callback writes into both.
     */
    private void initToolbar() {
        View toolbar = LayoutInflater.from(getActivity()).inflate(R.layout.view_scramble_customer_toolbar, null);
        mToolbar.addView(toolbar);
        toolbarTitleTv = toolbar.findViewById(R.id.view_toolbar_scramble_customer_title_tv);
        toolbarTitleTv.setText("抢客");
        fangDouTv = toolbar.findViewById(R.id.view_toolbar_scramble_customer_fang_dou_tv);
        fangDouTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MyFangDouActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Restarts paging at 1 and marks the list for clearing on the next success. Callers decide
     * whether the loading dialog shows by setting filterChanged first.
     */
    private void refreshList() {
        page = 1;
        resetList = true;
        loadCustomerList();
    }

    /**
     * Returns both filters to index 0 and id 0 and shows the first option names in the headers, so
     * both option lists must be non-empty when this runs. It then fires independent requests for
     * the options and for page 1, with no set order between their responses.
     */
    private void resetFilters() {
        page = 1;
        resetList = true;
        dayId = 0;
        floorId = 0;
        floorPosition = 0;
        dayPosition = 0;
        mTvFilterFloorTitle.setText(floorOptions.get(0).getOptionName());
        mTvFilterDateTitle.setText(dayOptions.get(0).getOptionName());
        loadFilterOptions();
        loadCustomerList();
    }

    /**
     * Passes the item, balance, position and flag to the dialog through its arguments. Its request
     * start and finish callbacks drive this fragment's loading dialog.
     */
    private void showRobDialog(int position, ScrambleCustomerPoolDetail detail, int flag) {
        ScrambleCustomerDialogFragment dialogFragment = new ScrambleCustomerDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_scramble_data", detail);
        bundle.putString("extra_fang_dou_total", fangDouMoney);
        bundle.putInt("extra_scramble_action_position", position);
        bundle.putInt("flag", flag);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getChildFragmentManager(), "scrambleCustomerDialogFragment");
        dialogFragment.setListener(new ScrambleCustomerDialogFragment.ScrambleListener() {
            @Override
            public void onRequestStart() {
                showLoadingDialog();
            }

            @Override
            public void onRequestFinished() {
                dismissLoadingDialog();
            }

            @Override
            public void onScrambleSucceeded(int position) {
            }
        });
    }

    /**
     * The wait dialog gets only the item and its position.
     */
    private void showWaitDialog(int position, ScrambleCustomerPoolDetail detail) {
        ScrambleWaitDialogFragment dialogFragment = new ScrambleWaitDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_scramble_data", detail);
        bundle.putInt("extra_scramble_action_position", position);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getChildFragmentManager(), "ScrambleWaitDialogFragment");
    }

    /**
     * Shows the empty-list tips when customerList is null or has no rows, and hides them
     * otherwise.
     */
    private void refreshEmptyState() {
        if (customerList == null || customerList.size() == 0) {
            setEmptyVisible(true);
        } else {
            setEmptyVisible(false);
        }
    }

    /**
     * A positive count is appended in parentheses, so totalCount 12 gives the title plus "(12)".
     * Zero or below shows the plain title.
     */
    @SuppressLint("SetTextI18n")
    private void updateTitle() {
        if (totalCount > 0) {
            toolbarTitleTv.setText("抢客(" + totalCount + ")");
        } else {
            toolbarTitleTv.setText("抢客");
        }
    }

    /**
     * Empty-state text and image are set once here; setEmptyVisible only toggles their container.
     */
    private void initView() {
        mTvEmptyListTitle.setText("来晚了，都被抢完了~");
        mIvEmptyImg.setImageResource(R.drawable.ic_scramble_empty_list);
    }

    /**
     * Reloads from page 1 through autoRefresh and jumps to the first row when the adapter has any
     * rows.
     */
    public void scrollToTop() {
        mSmartRefreshLayout.autoRefresh();
        if (customerAdapter.getItemCount() != 0) {
            mRvCustomer.scrollToPosition(0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scramble_customer;
    }

    public void setEmptyVisible(boolean visible) {
        if (visible) {
            mLLEmptyTips.setVisibility(View.VISIBLE);
        } else {
            mLLEmptyTips.setVisibility(View.GONE);
        }
    }

    /**
     * Registers with EventBus once per view creation, paired with the unregister in onDestroyView.
     * cityId and adviserId are read before initList and loadFilterOptions start the requests that
     * send them, and initToolbar runs before initList so the views it sets up exist when responses
     * arrive.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        EventBus.getDefault().register(this);
        cityId = PrefStore.getInstance().getInt("cityId");
        adviserId = PrefStore.getInstance().getInt("adviserId");
        initView();
        initToolbar();
        initList();
        loadFilterOptions();
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Covers show and hide transactions, which do not pass through onResume or onStop: the adapter
     * timer stops when hidden and restarts when shown.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (customerAdapter != null) {
                customerAdapter.stopTimer();
            }
        } else {
            if (customerAdapter != null) {
                customerAdapter.start();
            }
        }
    }

    /**
     * Removes the row at the event's position and decrements totalCount for the title. The balance
     * label is then reloaded from the "fang_dou" preference whether or not a row was removed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onMessageEvent(ScrambleEndEvent event) {
        if (event != null && customerList != null && customerAdapter != null) {
            int position = event.getPosition();
            customerList.remove(position);
            customerAdapter.notifyItemRemoved(position);
            // Rebinds from the removed index to the end so the rows that moved up get their new
            // positions. For example, removing index 2 of 5 shifts rows 3 and 4 to 2 and 3.
            customerAdapter.notifyItemRangeChanged(position, customerList.size());
            totalCount--;
            updateTitle();
        }
        if (fangDouTv != null) {
            fangDouTv.setText("房豆：" + PrefStore.getInstance().getString("fang_dou"));
        }
    }

    @Override
    public void onResume() {
        if (customerAdapter != null) {
            customerAdapter.start();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        if (customerAdapter != null) {
            customerAdapter.stopTimer();
        }
        super.onStop();
    }

    /**
     * When the event's issue id differs from the selected floor option, the list reloads only if
     * the current selection has id 0. The option with the event's id is removed from floorOptions,
     * and the current option is then found again by id. For example, ids [0, 7, 9] with
     * floorPosition 2 and event id 7 become [0, 9], and floorPosition becomes 1. When the ids
     * match, resetFilters runs instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ScrambleRefreshEvent event) {
        if (event != null && floorPosition < floorOptions.size()) {
            if (event.getIssueId() != floorOptions.get(floorPosition).getOptionId()) {
                FilterOption curOption = floorOptions.get(floorPosition);
                if (curOption.getOptionId() == 0) {
                    filterChanged = true;
                    refreshList();
                }
                for (int i = 0; i < floorOptions.size(); i++) {
                    if (floorOptions.get(i).getOptionId() == event.getIssueId()) {
                        floorOptions.remove(i);
                        // the floor adapter only exists once the floor popup has been opened
                        if (floorAdapter != null) {
                            floorAdapter.notifyItemRemoved(i);
                            floorAdapter.notifyItemRangeChanged(i, floorOptions.size());
                        }
                        break;
                    }
                }
                // The current option is looked up by id because the removal may have shifted
                // indices. If it is not found, floorPosition stays as it was.
                for (int i = 0; i < floorOptions.size(); i++) {
                    if (floorOptions.get(i).getOptionId() == curOption.getOptionId()) {
                        floorPosition = i;
                        return;
                    }
                }
            } else {
                resetFilters();
            }
        }
    }

    /**
     * "refresh_fang_dou_count" only rereads the stored balance. The other two keys reload page 1
     * with the loading dialog, and that list response brings a fresh balance from the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onMessageEvent(String event) {
        if ("refresh_fang_dou_count".equals(event)) {
            if (fangDouTv != null) {
                fangDouTv.setText("房豆：" + PrefStore.getInstance().getString("fang_dou"));
            }
        } else if ("refresh_scramble_list".equals(event)) {
            filterChanged = true;
            refreshList();
        } else if ("refresh_fang_dou_count_by_net".equals(event)) {
            filterChanged = true;
            refreshList();
        }
    }

}
