/*
 * Shows an adviser's customer list with pull-to-refresh, an alphabetic side index and an
 * empty-state message. onCreateView registers the fragment on the default EventBus and calls
 * initView. initView installs a custom toolbar with search and add buttons, wires the RecyclerView
 * to a CustomerOutAdapter, links the side bar and list scrolling in both directions, and starts an
 * automatic refresh. A pull, autoRefresh, refresh() or a "refresh_out_customer_list" EventBus
 * string each leads to loadCustomerList, which posts the stored city and adviser ids and, on
 * success, fills the adapter, rebuilds the side-bar letters and toggles the empty view.
 */
package com.ixvebex.pc.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.base.BaseFragment;

import butterknife.BindView;

import callback.HttpCallback;

import com.ixvebex.pc.R;
import com.ixvebex.pc.activity.AddCusomterOutActivity;
import com.ixvebex.pc.activity.SearchCustomerOutActivity;
import com.ixvebex.pc.adapter.CustomerOutAdapter;
import com.ixvebex.pc.bean.CustomerOutBean;
import com.ixvebex.pc.view.SwitchSideBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import decoration.ListDivider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import http.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smartrefresh.header.MaterialHeader;

import app.util.PrefStore;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CustomerOutFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.fragment_customer_out_smart_refresh)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.fragment_customer_out_recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Letter index beside the list; its letters are replaced after each successful load.
     */
    @BindView(R.id.fragment_customer_out_side_bar)
    SwitchSideBar mAZSideBarView;

    // 空布局
    @BindView(R.id.view_list_empty_tips_ll)
    LinearLayout mEmptyLL;

    @BindView(R.id.view_list_empty_title_tips_tv)
    TextView mTvEmptyListTitle;
    @BindView(R.id.view_list_empty_content_tips_tv)
    TextView mTvEmptyListContent;

    /**
     * Created in initView and used by the side-bar listener, the scroll listener and the load
     * callback, so all three rely on initView having run.
     */
    private CustomerOutAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView touches the bound view fields, so it is called only after super.onCreateView
        // has built the view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Paired with the unregister in onDestroyView so the subscription lasts as long as the
        // view; EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the view is torn down keeps a later "refresh_out_customer_list"
        // post from reaching loadCustomerList.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initView() {
        // toolbar
        final View toolbarRoot = LayoutInflater.from(getActivity()).inflate(R.layout.view_customer_custom_toolbar, null);
        // The toolbar content was inflated with a null parent, so its root's layout attributes are
        // ignored and the Toolbar's defaults apply once it is added.
        mToolbar.addView(toolbarRoot);

        // 标题
        TextView tvTitle = toolbarRoot.findViewById(R.id.view_toolbar_customer_title_tv);
        tvTitle.setText("客户");

        // 搜索
        ImageView ivSearch = toolbarRoot.findViewById(R.id.view_toolbar_customer_search_iv);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent searchIntent = new Intent(getActivity(), SearchCustomerOutActivity.class);
                startActivity(searchIntent);
            }
        });

        // 新增客户
        ImageView ivAddCustomer = toolbarRoot.findViewById(R.id.view_toolbar_customer_add_iv);
        ivAddCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent searchIntent = new Intent(getActivity(), AddCusomterOutActivity.class);
                startActivity(searchIntent);
            }
        });

        // 客户列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new ListDivider(new ListDivider.Builder(getContext())));
        adapter = new CustomerOutAdapter(getContext());
        mRecyclerView.setAdapter(adapter);

        // 侧边字母索引
        mAZSideBarView.setOnTouchingLetterChangedListener(new SwitchSideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // A result of -1 is treated as no matching section and leaves the list where it
                // is.
                int position = adapter.getSectionPosition(s);
                if (position != -1) {
                    // scrollToPositionWithOffset(position, 0) pins the section's first row to the
                    // top edge, while plain scrollToPosition only scrolls until the row is
                    // visible; touching a letter whose section starts at row 12 puts row 12 at the
                    // top.
                    if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                        linearLayoutManager.scrollToPositionWithOffset(position, 0);
                    } else {
                        mRecyclerView.getLayoutManager().scrollToPosition(position);
                    }
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The cast assumes the LinearLayoutManager set above. Each scroll highlights the
                // first visible row's title in the side bar, so the index follows the list just as
                // the list follows the index.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int mFirstVisibleItemPos = linearLayoutManager.findFirstVisibleItemPosition();
                mAZSideBarView.setChooseSelect(adapter.getItemTitle(mFirstVisibleItemPos));
            }
        });


        // 刷新控件
        mSmartRefreshLayout.setEnableRefresh(true);
        MaterialHeader header = new MaterialHeader(getActivity());
        mSmartRefreshLayout.setRefreshHeader(header.setColorSchemeResources(R.color.green));
        // Load-more is off because loadCustomerList fetches the whole list in one request with no
        // paging parameters.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadCustomerList();
            }
        });
        // autoRefresh fires the onRefresh listener above, so the first load starts here with the
        // header showing.
        mSmartRefreshLayout.autoRefresh();
    }


    private void loadCustomerList() {

        Map<String, Object> entityMap = new HashMap<>();
        // Both ids are read from PrefStore on every call, so a value stored elsewhere is used on
        // the next refresh.
        entityMap.put("cityId", PrefStore.getInstance().getInt("cityId"));
        entityMap.put("adviserId", PrefStore.getInstance().getInt("adviserId"));

        HttpClient.request(getActivity(), "adviser/customer/customerList.do", entityMap, new HttpCallback<CustomerOutBean>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(CustomerOutBean customerBean) {
                // The header is closed on success and on failure alike, so the spinner does not
                // stay open.
                mSmartRefreshLayout.finishRefresh();

                List<CustomerOutBean.CustomerListBean> customerList = customerBean.getCustomerList();
                adapter.setData(customerList);

                // Collects each non-empty pinYin once, in the order the customers arrive; pinYin
                // values A, A, B, empty, C give the bar A, B, C.
                List<String> listLetter = new ArrayList<>();
                for (CustomerOutBean.CustomerListBean bean : customerList) {
                    String pinYin = bean.getPinYin();
                    if (!TextUtils.isEmpty(pinYin) && !listLetter.contains(pinYin)) {
                        listLetter.add(pinYin);
                    }
                }

                mAZSideBarView.setLetters(listLetter);
                mAZSideBarView.setVisibility(View.VISIBLE);

                // Emptiness is judged from the adapter after setData, not from customerList
                // directly.
                if (adapter.getItemCount() == 0) {
                    // 列表为空
                    mTvEmptyListTitle.setText("当前栏目暂无内容");
                    mTvEmptyListContent.setText("点击右上角“+”可新增客户\n或通过“抢客”栏目进行抢客");
                    mTvEmptyListContent.setVisibility(View.VISIBLE);
                    mEmptyLL.setVisibility(View.VISIBLE);
                } else {
                    mEmptyLL.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String s) {
                // On failure the previous list, letters and empty view stay as they were.
                mSmartRefreshLayout.finishRefresh();
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String str) {
        // Other strings posted on the default bus are ignored; this path calls loadCustomerList
        // directly, without autoRefresh, so no header animation shows.
        if (str.equals("refresh_out_customer_list")) {
            // 刷新客户列表
            loadCustomerList();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customer_out;
    }

    /**
     * Entry point for outside callers; it goes through autoRefresh, so the header shows and
     * onRefresh performs the load.
     */
    public void refresh() {
        mSmartRefreshLayout.autoRefresh();
    }
}
