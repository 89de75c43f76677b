/*
 * Shows a paged, pull-to-refresh list of articles for the type passed to newInstance, loaded from
 * ApiService.getAdvertorialList with the stored city and adviser ids. initViews builds the list
 * and wires refresh and load-more to reset or advance page. It ends with autoRefresh, which fires
 * the first load. loadAdvertorialList fetches page on an IO thread and merges the result into
 * advertorialList on the main thread. The adapter shows that same list, so the click and share
 * handlers index into it by position. On failure the page counter is rolled back so the next
 * load-more asks for the same page again.
 */
package com.ixvebex.pc.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.util.PrefStore;
import app.util.ShareHelper;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.activity.ArticleWebActivity;
import com.ixvebex.pc.bean.AdvertorialData;
import com.ixvebex.pc.bean.ShareData;
import com.ixvebex.pc.bean.base.BaseListResp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import api.ApiCallback;
import api.ApiClient;
import api.ApiService;

import adapters.AdvertorialAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯列表
 */
public class AdvertorialListFragment extends BaseFragment {
    @BindView(R.id.advertorial_list_smart_refresh)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.advertorial_list_recycler_view)
    RecyclerView mRvList;

    @BindView(R.id.view_empty_layout_main_ll)
    LinearLayout mLLEmpty;
    @BindView(R.id.view_empty_layout_message_tv)
    TextView mTvEmptyMsg;

    /**
     * 1-based number of the page last requested. Refresh resets it to 1, load-more increments it
     * before loading, and a failure undoes the increment.
     */
    private int page = 1;

    /**
     * Backing list shared with the adapter and the click handlers. Page 1 replaces its contents
     * and later pages append to it.
     */
    private List<AdvertorialData> advertorialList;
    private AdvertorialAdapter adapter;

    /**
     * Category sent to the API and forwarded to ArticleWebActivity; the value 3 hides the media
     * header in the rows.
     */
    private int type;

    /**
     * The type travels in the arguments Bundle, so it is restored when the system recreates the
     * fragment.
     */
    public static AdvertorialListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        AdvertorialListFragment fragment = new AdvertorialListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_advertorial_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments type stays 0; with arguments that lack a "type" key it defaults to
            // 1.
            type = bundle.getInt("type", 1);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView has read type, which initViews needs to decide whether to show
        // the media header.
        initViews();
    }

    private void initViews() {
        // Created here so that the load triggered by autoRefresh at the end of this method has a
        // list to fill.
        advertorialList = new ArrayList<>();

        mSmartRefreshLayout.setRefreshHeader(new com.scwang.smartrefresh.header.MaterialHeader(getActivity()).setColorSchemeResources(R.color.green));
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AdvertorialAdapter(R.layout.item_advertorial);
        if (type == 3) {
            adapter.setShowMediaHead(false);
        }
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        // The custom divider is applied only if the drawable resolves; otherwise the decoration
        // keeps its default divider.
        Drawable drawable = androidx.core.content.ContextCompat.getDrawable(getActivity(), R.drawable.view_recycler_view_line);
        if (drawable != null) {
            dividerItemDecoration.setDrawable(drawable);
        }
        mRvList.addItemDecoration(dividerItemDecoration);
        mRvList.setAdapter(adapter);

        // pull to refresh: reload from the first page
        mSmartRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                page = 1;
                loadAdvertorialList();
            }
        });
        // load more: request the next page
        mSmartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                page++;
                loadAdvertorialList();
            }
        });

        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes advertorialList directly, which relies on the adapter showing
                // that list in the same order.
                AdvertorialData data = advertorialList.get(position);
                Intent intent = new Intent(getActivity(), ArticleWebActivity.class);
                intent.putExtra("advertorial_data", data);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });
        adapter.setShareListener(new AdvertorialAdapter.ShareClickListener() {
            @Override
            public void onShare(int position) {
                AdvertorialData advertorial = advertorialList.get(position);

                String shareUrl = advertorial.getShareUrl();
                String shareTitle = advertorial.getTitle();
                String shareContent = advertorial.getDescription();
                // Falls back to a fixed share image when the article's photo is null or empty.
                String shareImgUrl = TextUtils.isEmpty(advertorial.getPhoto()) ?
                        "https://img.example/property/v2/images/share-news-re.jpg" : advertorial.getPhoto();

                ShareBottomListFrag frag = new ShareBottomListFrag();
                frag.show(getActivity().getSupportFragmentManager(), "frag");
                Bundle bundle = new Bundle();
                bundle.putBoolean("without_save_img", true);
                frag.setArguments(bundle);

                // The four callbacks share the URL, title, description and image captured above.
                // The WeChat and Moments shares differ only in which ShareHelper method they call.
                frag.setListener(new ShareBottomListFrag.ShareBottomListener() {
                    @Override
                    public void onWechatShare() {
                        ShareData shareData = new ShareData();
                        shareData.setUrl(shareUrl);
                        shareData.setPicUrl(shareImgUrl);
                        shareData.setTitle(shareTitle);
                        shareData.setContent(shareContent);
                        ShareHelper.shareWebToWechat(shareData);
                    }

                    @Override
                    public void onMomentShare() {
                        ShareData shareData = new ShareData();
                        shareData.setUrl(shareUrl);
                        shareData.setPicUrl(shareImgUrl);
                        shareData.setTitle(shareTitle);
                        shareData.setContent(shareContent);
                        ShareHelper.shareWebToMoments(shareData);
                    }

                    @Override
                    public void onCopyLink() {
                        // Copy link puts only the share URL on the clipboard, then shows a short
                        // toast.
                        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("文案", shareUrl);
                        clipboard.setPrimaryClip(clip);
                        ToastUtils.showShort("链接已复制，去粘贴分享");
                    }

                    @Override
                    public void onSaveImage() {

                    }
                });
            }
        });

        // Triggers the refresh listener, so the first page loads through the same path as a
        // pull-to-refresh, with page set to 1.
        mSmartRefreshLayout.autoRefresh();
    }

    private void loadAdvertorialList() {
        // Requests 20 items per page for the stored city and adviser ids and this fragment's type.
        // The call runs on Schedulers.io() and its callbacks run on the main thread.
        ApiClient.create(ApiService.class)
                .getAdvertorialList(
                        PrefStore.getDefault().getInt("cityId"),
                        type,
                        PrefStore.getDefault().getInt("adviserId"),
                        page,
                        20)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<BaseListResp<AdvertorialData>>() {
                    @Override
                    public void onSuccess(BaseListResp<AdvertorialData> response) {
                        // A null refresh layout means the view fields have been cleared, so the
                        // response is dropped. Otherwise both spinners are stopped, whichever
                        // action started the load.
                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.finishRefresh();
                            mSmartRefreshLayout.finishLoadMore();
                        } else {
                            return;
                        }
                        if (response != null) {
                            // Page 1 replaces the list, so a pull-to-refresh drops earlier pages
                            // before the new items are added.
                            if (page == 1) {
                                advertorialList.clear();
                            }
                            if (response.getItems() != null && response.getItems().size() > 0) {
                                advertorialList.addAll(response.getItems());
                            }
                            // Load-more is turned off once the page just loaded equals the
                            // server's page count. For example, with pageCount 3, loading page 3
                            // turns it off, and a refresh that loads page 1 turns it back on.
                            if (response.getPage().getPageCount() == page) {
                                mSmartRefreshLayout.setEnableLoadMore(false);
                            } else {
                                mSmartRefreshLayout.setEnableLoadMore(true);
                            }
                        }
                        // An empty list shows the empty view. The adapter is refreshed in both
                        // cases.
                        if (advertorialList.size() == 0) {
                            mLLEmpty.setVisibility(View.VISIBLE);
                            adapter.setList(advertorialList);
                        } else {
                            mLLEmpty.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                            adapter.setList(advertorialList);
                        }
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        Log.i("twt", "error" + message + " code:" + code);
                        // Undoes the load-more increment so the next attempt asks for the same
                        // page; page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        // The try guards the view calls, which throw if the view fields were
                        // cleared before the error arrived.
                        try {
                            mSmartRefreshLayout.finishRefresh();
                            mSmartRefreshLayout.finishLoadMore();
                            if (advertorialList.size() == 0) {
                                mLLEmpty.setVisibility(View.VISIBLE);
                            } else {
                                mLLEmpty.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            Log.i("twt", "exception:" + e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
