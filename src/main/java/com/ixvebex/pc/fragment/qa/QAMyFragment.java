/*
 * Shows the adviser's own answers in a pull-to-refresh RecyclerView that loads page by page from
 * one endpoint. onCreateView reads the adviser and city ids, builds the views and listeners, then
 * autoRefresh triggers the first load. Pull-to-refresh, load-more and a "refresh_qa_list" EventBus
 * message each adjust pageIndex and refreshing and then call loadData. Each request gets its own
 * callback, which keeps the mode and page it was sent with. It uses them to merge rows into items,
 * record loadedPage, undo the page change on failure and switch between the list and the empty
 * state.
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

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.base.BaseFragment;

import butterknife.BindView;

import callback.HttpCallback;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.ixvebex.pc.R;
import com.ixvebex.pc.activity.QAAskDetailActivity;
import com.ixvebex.pc.adapter.QAMyAnswerAdapter;
import com.ixvebex.pc.bean.QAMyAnswerData;
import com.ixvebex.pc.bean.QAMyAnswerListData;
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

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Paged list of the adviser's own answers. pageIndex is 1-based and refreshing marks that the next
 * request's success replaces the items instead of appending.
 */
public class QAMyFragment extends BaseFragment {
    @BindView(R.id.qa_my_list_empty_iv)
    ImageView mIvEmpty;
    @BindView(R.id.view_list_empty_title_tips_tv)
    TextView mTvEmptyTips;
    @BindView(R.id.view_list_empty_content_tips_tv)
    TextView mTvEmptyContent;
    @BindView(R.id.view_list_empty_tips_ll)
    LinearLayout mLLEmpty;
    @BindView(R.id.qa_my_answer_empty_main_ll)
    LinearLayout mLLEmptyMain;
    @BindView(R.id.qa_my_answer_smart_refresh)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.qa_my_answer_recycler_view)
    RecyclerView mRvList;

    private int pageIndex = 1;
    private int adviserId;
    private List<QAMyAnswerData> items;
    private boolean refreshing;
    /** The last page whose rows are in items, where paging goes on after a failed refresh. */
    private int loadedPage;
    private QAMyAnswerAdapter adapter;
    private int cityId;

    /**
     * The bundle stays empty; the list reads its ids from PrefStore instead.
     */
    public static QAMyFragment newInstance() {
        Bundle args = new Bundle();
        QAMyFragment fragment = new QAMyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_qa_my;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Guarded because the view can be created again for the same instance, while unregistering
        // waits for onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        adviserId = PrefStore.getInstance().getInt("adviserId");
        // Read once per view creation. Later changes in PrefStore are not seen until the view is
        // created again.
        cityId = PrefStore.getInstance().getInt("cityId");
        // Both setup steps must come before autoRefresh, which fires the refresh listener
        // installed in initList.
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
     * Delivered on the main thread so it can touch views; QAListFragment reloads on the same
     * message.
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
        mTvEmptyTips.setText("您还没有回答过哦");
        mTvEmptyContent.setText("越多的回答，获得越多的曝光，从而获得更多的客户");
        mTvEmptyContent.setVisibility(View.VISIBLE);
        mTvEmptyTips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTvEmptyContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // Deferred with post so the image is sized once it is attached.
        mIvEmpty.post(() -> loadEmptyImage());
    }

    private void initList() {
        mSmartRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeResources(R.color.green));
        items = new ArrayList<>();
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Draws the given divider drawable between vertically stacked rows.
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), RecyclerView.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.view_recycler_view_divider));
        mRvList.addItemDecoration(divider);
        adapter = new QAMyAnswerAdapter(getActivity());
        mRvList.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                Intent intent = new Intent(getActivity(), QAAskDetailActivity.class);
                // pos indexes items, the list given to the adapter; only askId is sent, without
                // the floor name that QAListFragment adds.
                intent.putExtra("askId", items.get(pos).getAskId());
                startActivity(intent);
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull starts over at page 1 and marks the next success to replace rows.
                pageIndex = 1;
                refreshing = true;
                loadData();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before loading; a failed request lowers it again only if nothing else has
                // moved it since.
                pageIndex++;
                loadData();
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
        // Example: a 720-pixel-wide screen gives 720 * 1671 / 751 = 1602 pixels after integer
        // division.
        layoutParams.height = imageHeight;
        mIvEmpty.setLayoutParams(layoutParams);
        Glide.with(getActivity()).load(R.drawable.ic_qa_my_list_empty).into(mIvEmpty);
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("adviserId", adviserId);
        map.put("page", pageIndex);
        map.put("cityId", cityId);
        // Captured per request so the callback acts on the mode and page this request was sent
        // with, even if a later pull or load-more changes the fields first.
        final boolean replace = refreshing;
        final int requestPage = pageIndex;
        HttpClient.request(getActivity(), "adviser/ask/myAskAnswerList.do", map
                , new HttpCallback<QAMyAnswerListData>() {
                    @Override
                    public void onFailure(String res) {
                        // A failed refresh returns pageIndex to the last page shown; before any
                        // success that is 0, so the next load-more asks for page 1.
                        if (replace) {
                            refreshing = false;
                            pageIndex = loadedPage;
                        } else if (pageIndex == requestPage) {
                            pageIndex--;
                        }
                        mSmartRefreshLayout.finishLoadMore();
                        mSmartRefreshLayout.finishRefresh();
                        ToastUtils.showShort(res);
                    }

                    @Override
                    public void onSuccess(QAMyAnswerListData res) {
                        setLoadingVisible(false);
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                        if (res != null) {
                            // Rows are cleared only when a refresh succeeds, so a failed refresh
                            // leaves the old list on screen.
                            if (replace) {
                                items.clear();
                                refreshing = false;
                            }
                            items.addAll(res.getItems());
                            // Records the page this response answered, which can differ from the
                            // current pageIndex.
                            loadedPage = requestPage;
                            adapter.setData(items);

                            // While the refresh layout is GONE it can't be pulled, so only a
                            // "refresh_qa_list" message or a new view reloads the list.
                            if (items.size() == 0) {
                                mSmartRefreshLayout.setVisibility(View.GONE);
                                mLLEmptyMain.setVisibility(View.VISIBLE);
                                mLLEmpty.setVisibility(View.VISIBLE);
                            } else {
                                mSmartRefreshLayout.setVisibility(View.VISIBLE);
                                mLLEmptyMain.setVisibility(View.GONE);
                                mLLEmpty.setVisibility(View.GONE);
                            }
                            // Checks against the current pageIndex: with pageCount 4 and pageIndex
                            // 4, load-more turns off, and any lower page leaves it on.
                            if (res.getPage().getPageCount() == pageIndex) {
                                mSmartRefreshLayout.setEnableLoadMore(false);
                            } else {
                                mSmartRefreshLayout.setEnableLoadMore(true);
                            }
                        }
                    }
                });
    }

}
