/*
 * Shows a bottom sheet of four share actions for a FloorData received as the parcelable
 * "floor_data" argument. initView turns shareTypes into ShareItems shown in a horizontal
 * RecyclerView, and adapter clicks return through onShareClick. onShareClick picks the action by
 * each item's drawable id and shares, copies, or requests a code URL before opening
 * ShareFloorActivity. Each action that finishes dismisses the sheet, and the poster action
 * dismisses only after its HTTP request succeeds.
 */
package com.ixvebex.pc.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import callback.HttpCallback;
import com.ixvebex.pc.R;
import com.ixvebex.pc.activity.ShareFloorActivity;
import com.ixvebex.pc.adapter.ShareBottomAdapter;
import com.ixvebex.pc.bean.CodeUrlBean;
import com.ixvebex.pc.bean.FloorData;
import com.ixvebex.pc.bean.ShareData;
import com.ixvebex.pc.bean.ShareItem;

import http.HttpClient;
import app.util.ActivityHelper;
import app.util.PrefStore;
import app.util.ShareHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareBottomDialog extends DialogFragment implements ShareBottomAdapter.ShareItemClickListener {
    private Unbinder unbinder;
    private FloorData floorData;
    @BindView(R.id.share_recy)
    RecyclerView mRecyclerView;
    /**
     * The order of these ids sets the order of the items; each id must have a case in initView's
     * switch.
     */
    private int[] shareTypes = new int[]{0, 1, 2, 3};

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Divided by the item count to give each item an equal width. For example, 1080 px across
        // 4 items gives 270 px each, so the row fills the screen width.
        int widthPixels = getResources().getDisplayMetrics().widthPixels;

        List<ShareItem> shareItemList = new ArrayList<>();
        for (int i = 0; i < shareTypes.length; i++) {
            // An id without a matching case would add an item with no image or title.
            ShareItem shareItem = new ShareItem();
            /*
                        0：生成海报 1：分享好友 2：分享朋友圈 3：复制链接
             */
            int shareId = shareTypes[i];
            switch (shareId) {
                case 0:
                    shareItem.setImgId(R.drawable.ic_share_haibao);
                    shareItem.setShareTitle("生成海报");
                    break;
                case 1:
                    shareItem.setImgId(R.drawable.ic_share_wechat);
                    shareItem.setShareTitle("分享好友");
                    break;
                case 2:
                    shareItem.setImgId(R.drawable.ic_share_moments);
                    shareItem.setShareTitle("分享朋友圈");
                    break;
                case 3:
                    shareItem.setImgId(R.drawable.ic_share_copy_m);
                    shareItem.setShareTitle("复制链接");
                    break;
            }
            shareItemList.add(shareItem);
        }
        ShareBottomAdapter bottomAdapter = new ShareBottomAdapter(getContext(), shareItemList, widthPixels / shareItemList.size());
        bottomAdapter.setItemClickListener(this);
        mRecyclerView.setAdapter(bottomAdapter);
    }

    @OnClick({R.id.share_cancel})
    public void onClick() {
        dismiss();
    }


    @Override
    public void onShareClick(ShareItem shareItem) {
        // Without floor data or share data the click is ignored and the sheet stays open.
        if (floorData == null) return;
        final ShareData share = floorData.getShare();
        if (share == null) return;
        // The drawable id is the key of each action, so changing an icon in initView also requires
        // changing the matching case here.
        switch (shareItem.getImgId()) {
            case R.drawable.ic_share_haibao:
                requestMiniProgramCode();
                break;
            case R.drawable.ic_share_wechat:
                int cityId = PrefStore.getDefault().getInt("cityId");
                int adviserId = PrefStore.getDefault().getInt("adviserId");
                // The path is built from the floor's issueId and the cityId and adviserId kept in
                // PrefStore.
                share.setWxPath("pages/newhouse/detail/detail?issueId=" + floorData.getIssueId() + "&site=" + cityId + "&adviserId=" + adviserId);
                ShareHelper.shareWebToWechat(share);
                dismiss();
                break;
            case R.drawable.ic_share_moments:
                // The share runs on a separate thread after a one-second wait. Meanwhile the main
                // thread copies the floor text to the clipboard and dismisses the sheet, so the
                // user sees the copy notice first.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        String trueName= PrefStore.getDefault().getStringOrDefault("TRUE_NAME","");
                        String title = share.getTitle();
                        // The share object is changed in place, so checking for the marker phrase
                        // stops the name from being added again on a repeated share.
                        if (!TextUtils.isEmpty(trueName) && !TextUtils.isEmpty(title) && !title.contains("向您推荐")) {
                            share.setTitle(trueName + "向您推荐" + title);
                        }
                        ShareHelper.shareWebToMoments(share);
                    }
                }).start();
                String floorShareText = ActivityHelper.getFloorShareText(floorData);
                ActivityHelper.copyToClipboard(getActivity(), floorShareText, "楼盘介绍已复制，直接到朋友圈长按粘贴");
                dismiss();
                break;
            case R.drawable.ic_share_copy_m:
                ActivityHelper.copyToClipboard(getActivity(), share.getUrl(), "复制成功");
                dismiss();
                break;
        }
    }

    /**
     * Sends adviserId, cityId and issueId to the server. On success it stores the returned code
     * URL in the floor's share data and passes the whole FloorData to ShareFloorActivity.
     */
    public void requestMiniProgramCode() {
        Map<String, Object> params = new HashMap<>();
        params.put("adviserId", PrefStore.getDefault().getInt("adviserId"));
        params.put("cityId", PrefStore.getDefault().getInt("cityId"));
        params.put("issueId", floorData.getIssueId());
        HttpClient.request(getActivity(), "adviser/ai/getWxMiniProgramCodeUrl.do", params, new HttpCallback<CodeUrlBean>() {
            @Override
            public void onSuccess(CodeUrlBean data) {
                // The response can arrive after the sheet has closed; starting an activity from a
                // detached fragment would fail, so it stops here.
                if (!ShareBottomDialog.this.isAdded()) return;
                Intent intent = new Intent(ShareBottomDialog.this.getContext(), ShareFloorActivity.class);
                floorData.getShare().setCodeUrl(data.getCodeUrl());
                intent.putExtra("floorData", floorData);
                ShareBottomDialog.this.startActivity(intent);
                ShareBottomDialog.this.dismiss();
            }

            // Errors are ignored, and the sheet stays open.
            @Override
            public void onError(String errMsg) {

            }
        });

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share_bottom, container, false);
        unbinder = ButterKnife.bind(this, view);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Left null if the argument is missing; onShareClick then ignores every click.
            floorData = arguments.getParcelable("floor_data");
        }
        // Must come after bind, because mRecyclerView is set by the binding.
        initView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogWindow.setWindowAnimations(R.style.animate_dialog);
                setCancelable(true);
            }
        }
    }
}
