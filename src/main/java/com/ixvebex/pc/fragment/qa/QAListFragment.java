/*
 * Shows one of three adviser question lists in a pull-to-refresh RecyclerView that loads page by
 * page, chosen by the type given to newInstance. onCreateView reads the adviser and city ids, sets
 * up views and listeners, then autoRefresh starts the first load. Pull-to-refresh, load-more and a
 * "refresh_qa_list" EventBus message each set pageIndex and call loadData, and every answer comes
 * back through one shared callback. That callback appends or replaces rows in items, which the
 * adapter shows and the click listeners index by position, and it switches the empty state and
 * load-more on or off.
 */
package com.ixvebex.pc.fragment.qa;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.base.BaseFragment;

import butterknife.BindView;

import callback.HttpCallback;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.ixvebex.pc.R;
import com.ixvebex.pc.activity.QAAskDetailActivity;
import com.ixvebex.pc.adapter.QAAdapter;
import com.ixvebex.pc.bean.QAInfoData;
import com.ixvebex.pc.bean.QAListData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import http.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.OnItemClickListener;

import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smartrefresh.header.MaterialHeader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util.PrefStore;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class QAListFragment extends BaseFragment {
    @BindView(R.id.qa_bind_floor_recycler_view)
    RecyclerView mRvList;
    @BindView(R.id.qa_bind_floor_smart_refresh)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.qa_answer_list_empty_main_ll)
    LinearLayout mLLEmptyMain;
    @BindView(R.id.view_list_empty_tips_ll)
    LinearLayout mLLEmpty;
    @BindView(R.id.qa_answer_list_empty_iv)
    ImageView mIvEmpty;
    @BindView(R.id.view_list_empty_title_tips_tv)
    TextView mTvEmptyTips;

    /**
     * 1-based number of the page the next or pending request asks for; load-more raises it before
     * loading and the callback lowers it again on failure.
     */
    private int pageIndex = 1;
    private int adviserId;
    private int cityId;
    /**
     * Set before a page-1 reload so that the callback clears items instead of appending; the
     * callback resets it on success or failure.
     */
    private boolean refreshing;
    /** The last page whose rows are in items, where paging goes on after a failed refresh. */
    private int loadedPage;
    private List<QAInfoData> items;
    private QAAdapter adapter;
    /*问答类型 101 我楼盘的， 102 最新问答， 103 全部问答*/
    private int qaType;

    /**
     * The type travels in the arguments bundle, so it is still there when the system recreates the
     * fragment.
     */
    public static QAListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("qa_type", type);
        QAListFragment fragment = new QAListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_qa_floor_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Guarded because the view can be created again for the same instance, while unregistering
        // happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Read once per view creation. Later changes in PrefStore are not used until the view is
        // created again.
        adviserId = PrefStore.getInstance().getInt("adviserId");
        cityId = PrefStore.getInstance().getInt("cityId");
        Bundle args = getArguments();
        if (args != null) {
            // A missing key falls back to 102; with null arguments qaType keeps its default of 0.
            qaType = args.getInt("qa_type", 102);
        }
        // initList must run before autoRefresh, which shows the header and fires the refresh
        // listener set there to do the first load.
        initView();
        initList();
        mSmartRefreshLayout.autoRefresh();
        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread so it can touch views; any posted String arrives here and only
     * "refresh_qa_list" reloads from page 1, a message QAMyFragment also answers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        if (message.equals("refresh_qa_list")) {
            pageIndex = 1;
            refreshing = true;
            loadData();
        }
    }

    private void initView() {
        mTvEmptyTips.setText("还没有问答，马上去样例平台上问问题。");
        mTvEmptyTips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // Posted so the sizing runs once the image is attached, not during view creation.
        mIvEmpty.post(() -> loadEmptyImage());
    }

    private void initList() {
        mSmartRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeResources(R.color.green));
        items = new ArrayList<>();
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new QAAdapter(getActivity());
        mRvList.setAdapter(adapter);

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // refreshing and the page must be set before loadData, which reads both through
                // the request and its callback.
                refreshing = true;
                pageIndex = 1;
                loadData();
            }
        });

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised first so the request asks for the next page; onFailure takes it back if
                // the load fails.
                pageIndex++;
                loadData();
            }
        });


        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                Intent intent = new Intent(getActivity(), QAAskDetailActivity.class);
                // pos indexes items, the same list handed to the adapter through setData.
                intent.putExtra("askId", items.get(pos).getAskId());
                intent.putExtra("floor_name", items.get(pos).getFloor());
                startActivity(intent);
            }
        });
        adapter.setOnAnswerClickListener(new QAAdapter.OnAnswerClickListener() {
            @Override
            public void onAnswerClick(int pos) {
                Intent intent = new Intent(getActivity(), QAAskDetailActivity.class);
                intent.putExtra("askId", items.get(pos).getAskId());
                // Same as an item click, plus the EXTRA_EXPAND_KEYBOARD flag set to true.
                intent.putExtra("EXTRA_EXPAND_KEYBOARD", true);
                intent.putExtra("floor_name", items.get(pos).getFloor());
                startActivity(intent);
            }
        });
    }

    private void loadEmptyImage() {
        int imageHeight;
        // The cast requires the image's parent to be a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIvEmpty.getLayoutParams();
        // height derived from the screen size at the image's 751:1671 ratio
        imageHeight = ScreenUtils.getScreenWidth() * 1671 / 751;
        // Example: a 1080-pixel-wide screen gives 1080 * 1671 / 751 = 2403 pixels after integer
        // division.
        layoutParams.height = imageHeight;
        mIvEmpty.setLayoutParams(layoutParams);
        Glide.with(getActivity()).load(R.drawable.ic_qa_my_list_empty).into(mIvEmpty);
    }

    /**
     * One callback object serves every request, so it reads the current pageIndex and refreshing
     * rather than the values the request was sent with.
     */
    private HttpCallback<QAListData> callback = new HttpCallback<QAListData>() {

        @Override
        public void onFailure(String res) {
            // A failed refresh goes back to the last page shown; before any success loadedPage is
            // 0, so the next load-more asks for page 1. A failed load-more undoes its increment,
            // for example 3 back to 2.
            if (refreshing) {
                refreshing = false;
                pageIndex = loadedPage;
            } else if (pageIndex > 1) {
                pageIndex--;
            }
            // Both are finished because either indicator may be running.
            mSmartRefreshLayout.finishLoadMore();
            mSmartRefreshLayout.finishRefresh();
            ToastUtils.showShort(res);
        }

        @Override
        public void onSuccess(QAListData res) {
            setLoadingVisible(false);
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
            if (res != null) {
                if (refreshing) {
                    // Rows are cleared only when a refresh succeeds, so a failed refresh leaves
                    // the old list on screen.
                    items.clear();
                    refreshing = false;
                }
                items.addAll(res.getItems());
                // Kept so that a later failed refresh can return pageIndex to this page.
                loadedPage = pageIndex;
                adapter.setData(items);
                // Equality with pageCount marks the last page: with pageCount 3, page 3 turns
                // load-more off, while pages 1 and 2 leave it on.
                if (res.getPage().getPageCount() == pageIndex) {
                    mSmartRefreshLayout.setEnableLoadMore(false);
                } else {
                    mSmartRefreshLayout.setEnableLoadMore(true);
                }
                // While the refresh layout is GONE it can't be pulled, so only a "refresh_qa_list"
                // message or a new view reloads the list.
                if (items.size() == 0) {
                    mSmartRefreshLayout.setVisibility(View.GONE);
                    mLLEmptyMain.setVisibility(View.VISIBLE);
                    mLLEmpty.setVisibility(View.VISIBLE);
                } else {
                    mSmartRefreshLayout.setVisibility(View.VISIBLE);
                    mLLEmptyMain.setVisibility(View.GONE);
                    mLLEmpty.setVisibility(View.GONE);
                }
            }
        }
    };

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("adviserId", adviserId);
        map.put("page", pageIndex);
        map.put("cityId", cityId);
        String url;
        // Any other type, including 0, uses the newest-list endpoint just like 102.
        switch (qaType) {
            case 101:
                url = "adviser/ask/floorAskList.do";
                break;
            case 102:
                url = "adviser/ask/newestAskList.do";
                break;
            case 103:
                url = "adviser/ask/allAskList.do";
                break;
            default:
                url = "adviser/ask/newestAskList.do";
                break;
        }
        // The response arrives later through the shared callback field; nothing here waits for it.
        HttpClient.request(getActivity(), url, map, callback);
    }

}
