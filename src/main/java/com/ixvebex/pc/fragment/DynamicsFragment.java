/*
 * Shows a paged list of floor dynamics fetched from the server for the stored cityId and
 * adviserId, with pull-to-refresh and load-more. pageIndex is the shared paging state: refresh,
 * the refresh EventBus message and a successful delete reset it to 1, load-more increments it, and
 * loadDynamics sends it and clears the list when it is 1. Image taps open a picture preview, and
 * deletes ask for confirmation before calling the server. The toolbar's add button asks for
 * storage permission before it opens a selection dialog. The fragment registers with EventBus in
 * onCreateView and unregisters in onDestroyView.
 */
package com.ixvebex.pc.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixvebex.pc.R;
import com.ixvebex.pc.activity.FloorDynamicActivity;
import com.ixvebex.pc.adapter.FloorsDynamicsAdapter;
import com.ixvebex.pc.bean.FlagData;
import com.ixvebex.pc.bean.FloorsDynamicsOutput;
import com.ixvebex.pc.bean.PageData;
import com.ixvebex.pc.view.MessagePicturesLayout;
import com.ixvebex.pc.view.SelectBottomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.base.BaseFragment;
import app.util.BottomSpaceDecoration;
import app.util.DoubleClickListener;
import app.util.PermissionRequester;
import app.util.PrefStore;

import callback.HttpCallback;
import http.HttpClient;

import image.ImageLoader;
import image.PictureSelector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicsFragment extends BaseFragment {
    /**
     * This same read/write pair is requested through PermissionRequester and checked again in
     * onRequestPermissionsResult.
     */
    public static final String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fragment_dynamics_guide)
    ImageView mGuideV;
    @BindView(R.id.fragment_dynamics_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.fragment_dynamics_recycler_view)
    RecyclerView mRecyclerView;
    /**
     * The page index is 1-based; for example, after two load-mores it is 3, and a failed load-more
     * steps it back to 2.
     */
    private int pageIndex = 1;
    private FloorsDynamicsAdapter adapter;
    /**
     * Created in initView; the image-click callback checks it for null before previewing.
     */
    private PictureSelector pictureSelector;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        EventBus.getDefault().register(this);
        initToolbar();
        initView();
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamics;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the fragment becomes visible while the empty-list guide image is
        // showing, a state onSuccess sets when the adapter holds no items.
        if (!hidden && mGuideV.getVisibility() == View.VISIBLE) {
            loadDynamics();
        }
    }

    private void initView() {
        // Adapts Glide to the selector's loader interface by forwarding each of Glide's start,
        // failure and ready events to the matching callback method.
        pictureSelector = PictureSelector.create(getActivity(), new ImageLoader.Loader() {
            @Override
            public void load(Context context, Uri uri, final ImageLoader.Callback callback) {
                Glide.with(context)
                        .load(uri)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onLoadStarted(Drawable placeholder) {
                                callback.onLoadStarted(placeholder);
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                callback.onLoadFailed(errorDrawable);
                            }

                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                callback.onReady(resource);
                            }
                        });
            }
        });
        adapter = new FloorsDynamicsAdapter(getContext());
        adapter.setCallback(new MessagePicturesLayout.ImageClickCallback() {
            @Override
            public void onImageClick(ImageView thumbView, SparseArray<ImageView> imageViews, List<String> list) {
                if (pictureSelector != null) {
                    // The URL strings are parsed to Uris in order; a null or empty list yields an
                    // empty list that is still passed to preview.
                    List<Uri> images = new ArrayList<>();
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            images.add(Uri.parse(list.get(i)));
                        }
                    }
                    pictureSelector.preview(thumbView, imageViews, images);
                }
            }
        });
        adapter.setDeleteListener(new FloorsDynamicsAdapter.OnDeleteListener() {
            @Override
            public void onDelete(final FloorsDynamicsOutput.FloorDynamicListBean bean, final int position) {
                // Deletion runs only from the positive button; the negative button has no listener
                // and just closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("提示");
                builder.setMessage("确认是否删除？");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteDynamic(bean, position);
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.create().show();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new BottomSpaceDecoration());
        mSmartRefreshLayout.setRefreshHeader(new com.scwang.smartrefresh.header.MaterialHeader(getActivity()).setColorSchemeResources(R.color.green));
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Paging restarts at 1, and load-more is turned back on, because onSuccess may
                // have disabled it when it reached the last page.
                pageIndex = 1;
                mSmartRefreshLayout.setNoMoreData(false);
                loadDynamics();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageIndex advances before the request, and onFailure steps it back.
                pageIndex++;
                loadDynamics();
            }
        });
        // autoRefresh plays the refresh animation and fires onRefresh above, which performs the
        // first load.
        mSmartRefreshLayout.autoRefresh();
    }

    private void loadDynamics() {
        Map<String, Object> params = new HashMap<>();
        // cityId and adviserId are read from PrefStore on every request, so a changed value takes
        // effect at the next load.
        params.put("cityId", PrefStore.getInstance().getInt("cityId"));
        params.put("adviserId", PrefStore.getInstance().getInt("adviserId"));
        params.put("page", pageIndex);
        HttpClient.post(getActivity(), "adviser/customer/getFloorsDynamics.do", params, new HttpCallback<FloorsDynamicsOutput>() {
            @Override
            public void onSuccess(FloorsDynamicsOutput floorsDynamicsOutput) {
                mSmartRefreshLayout.finishLoadMore();
                mSmartRefreshLayout.finishRefresh();
                // Page 1 replaces the list and later pages append to it.
                if (pageIndex == 1) {
                    adapter.clearItems();
                }
                adapter.addItems(floorsDynamicsOutput.getFloorDynamicList());
                PageData pageData = floorsDynamicsOutput.getPage();
                // The last page is reached when page equals pageCount; for example, page 3 of 3
                // disables any further load-more.
                if (pageData.getPage() == pageData.getPageCount()) {
                    mSmartRefreshLayout.setNoMoreData(true);
                }
                // An empty result hides the list and shows the guide image instead;
                // onHiddenChanged relies on this visibility to decide whether to reload.
                if (adapter.getItemCount() == 0) {
                    mSmartRefreshLayout.setVisibility(View.GONE);
                    mGuideV.setVisibility(View.VISIBLE);
                } else {
                    mSmartRefreshLayout.setVisibility(View.VISIBLE);
                    mGuideV.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String error) {
                // Only load-more pages are rolled back; for example, if a load-more moved the
                // index from 2 to 3 and fails, it returns to 2 so the next load-more requests page
                // 3 again.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                // Both indicators are finished because either a refresh or a load-more may have
                // started this request.
                mSmartRefreshLayout.finishLoadMore();
                mSmartRefreshLayout.finishRefresh();
            }
        });
    }

    private void initToolbar() {
        // Custom toolbar content is inflated without a parent and then added to the toolbar as a
        // child.
        View toolbarLayoutView = LayoutInflater.from(getContext()).inflate(R.layout.view_dynamics_toolbar, null);
        mToolbar.addView(toolbarLayoutView);
        ImageView backIV = toolbarLayoutView.findViewById(R.id.view_toolbar_dynamics_back_iv);
        // The back button appears only when the host is FloorDynamicActivity, where it finishes
        // that activity.
        if (getActivity() instanceof FloorDynamicActivity) {
            backIV.setVisibility(View.VISIBLE);
            backIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        } else {
            backIV.setVisibility(View.GONE);
        }

        TextView titleTV = toolbarLayoutView.findViewById(R.id.view_toolbar_dynamics_title_tv);
        titleTV.setText("发动态");
        toolbarLayoutView.findViewById(R.id.view_toolbar_dynamics_add_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestStoragePermission();
            }
        });

        // 双击标题栏回到列表顶部
        mToolbar.setOnTouchListener(new DoubleClickListener(new DoubleClickListener.DoubleClickCallback() {
            @Override
            public void onDoubleClick() {
                // Scrolling is skipped when the list has no items.
                if (adapter.getItemCount() != 0) {
                    mRecyclerView.smoothScrollToPosition(0);
                }
            }
        }));
    }

    private void requestStoragePermission() {
        // Any exception from the requester is printed and swallowed, so the selection dialog
        // simply does not open.
        try {
            PermissionRequester.requestPermission(getActivity(), "相册使用权限说明",
                    "用于上传视频或照片以便发发送聊天信息、上传头像、上传名片、上传身份证、发布动态、保存二维码等",
                    new PermissionRequester.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            // The dialog is shown through the child fragment manager, which ties
                            // it to this fragment.
                            new SelectBottomDialog().show(getChildFragmentManager(), "selectBottomDialog");
                        }

                        @Override
                        public void onDenied() {

                        }
                    }, storagePermissions);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // This unregister mirrors the register call in onCreateView, so events stop arriving once
        // the views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        // Only this exact string triggers a reload, and other String events are ignored; the MAIN
        // thread mode lets the handler touch views.
        if ("refresh_floor_dynamics_list".equals(message)) {
            pageIndex = 1;
            mSmartRefreshLayout.setNoMoreData(false);
            loadDynamics();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1024 is handled here, and a toast appears if either storage permission
        // is still missing.
        if (requestCode == 1024) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showShort("存储权限获取失败");
            }
        }

    }


    /**
     * Removes the row at position only when the server returns flag 1, then reloads from page 1.
     * The server message is toasted whatever the flag.
     */
    public void deleteDynamic(FloorsDynamicsOutput.FloorDynamicListBean bean, final int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("adviserId", PrefStore.getInstance().getInt("adviserId"));
        params.put("dynamicId", bean.getDynamicId());
        HttpClient.post(getActivity(), "adviser/customer/deleteFloorDynamic.do", params, new HttpCallback<FlagData>() {

            @Override
            public void onSuccess(FlagData flagData) {
                if (flagData.getFlag() == 1){
                    adapter.removeItem(position);
                    pageIndex = 1;
                    mSmartRefreshLayout.setNoMoreData(false);
                    loadDynamics();
                }
                ToastUtils.showShort(flagData.getMsg());
            }

            @Override
            public void onFailure(String error) {

            }

        });
    }

    /**
     * This is a public entry point that goes through onRefresh, so it also resets pageIndex and
     * re-enables load-more.
     */
    public void refreshList() {
        mSmartRefreshLayout.autoRefresh();
    }
}
