/*
 * Shows the detail screen for one property (floor) passed in as a FloorData extra, and lets the
 * adviser bind, unbind, share and add listings to it. onCreate runs initData, initView and
 * setupViewPager in that order, because each step reads the floorData or views set by the one
 * before. The single FloorDescriptionFragment calls back through onPhotos to load the header image
 * and record shopOffice. Bind and unbind requests flip the shared bound flag, redraw both bind
 * buttons through updateBindState, and post EventBus strings so other lists reload. floorData is
 * mutated in place here, and the same object is handed to the share and bind dialogs.
 */
package com.ixvebex.pc.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.FlagData;
import com.ixvebex.pc.bean.FloorData;
import com.ixvebex.pc.bean.FloorDetail;
import com.ixvebex.pc.bean.ScrambleRefreshEvent;
import com.ixvebex.pc.fragment.BindFloorDialogFragment;
import com.ixvebex.pc.fragment.FloorDescriptionFragment;
import com.ixvebex.pc.view.NoScrollViewPager;
import com.ixvebex.pc.view.ShareBottomDialog;

import app.base.BaseActivity;
import app.util.PrefStore;
import util.StatusBarUtils;

import adapters.FragmentTabPagerAdapter;

import http.HttpClient;

import callback.HttpCallback;

import com.bumptech.glide.request.RequestOptions;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements PhotoListener so the description fragment can push the header photo URL and the
 * shop/office value into this screen.
 */
public class FloorDetailActivity extends BaseActivity implements FloorDescriptionFragment.PhotoListener{
    @BindView(R.id.floor_detail_img_iv)
    ImageView mIvFloor;
    @BindView(R.id.floor_detail_view_pager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.floor_detail_bottom_action_view_ll)
    LinearLayout mLLActionView;
    @BindView(R.id.floor_detail_bind_floor_title_tv)
    TextView mTvBindFloorTitle;

    @BindView(R.id.floor_detail_comment_rl)
    RelativeLayout floor_detail_comment_rl;

    @BindView(R.id.floor_detail_add_floor_rl)
    RelativeLayout mRLAddFloor;

    @BindView(R.id.floor_detail_share_floor_rl)
    RelativeLayout mRLShareFloor;

    /**
     * Parcelable read from the intent extra "extra_floor_data"; its state and share title are
     * changed in place by the bind, unbind and share flows.
     */
    private FloorData floorData;
    private int issueId;
    private int currentPage = 0;
    private FragmentTabPagerAdapter pagerAdapter;
    /**
     * True while the property counts as bound, meaning any state other than -1; it decides whether
     * the dialog's confirm calls unbindFloor or bindFloor.
     */
    private boolean bound;

    private TextView bindFloorTitleView;
    private ImageView bindFloorImageView;
    /**
     * Filled only by onPhotos; it stays 0 until the fragment reports, and is passed to the comment
     * screen as "isShopOffice".
     */
    private int shopOffice;
    private FloorDescriptionFragment descriptionFragment;
    /**
     * One-shot flag from the intent; it is cleared on the first share tap so the area range is
     * appended to the share title only once.
     */
    private boolean needAreaRange;

    @OnClick({R.id.floor_detail_bind_floor_rl, R.id.floor_detail_add_floor_rl, R.id.floor_detail_comment_rl, R.id.floor_detail_share_floor_rl})
    public  void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.floor_detail_bind_floor_rl:
                showBindDialog();
                break;
            case R.id.floor_detail_share_floor_rl:
                // Example: a share title "A" with area info "B" becomes "A,B" on the first tap.
                // Later taps skip this block, so the title never becomes "A,B,B".
                if (descriptionFragment != null && needAreaRange) {
                    needAreaRange = false;
                    FloorDetail detail = descriptionFragment.getDetail();
                    if (detail != null) {
                        String title = floorData.getShare().getTitle() + "," +detail.getAreaRangeInfo();
                        floorData.getShare().setTitle(title);
                        floorData.setFrameArea(detail.getFrameArea());
                        floorData.setFitment(detail.getFitment());
                    }
                }
                ShareBottomDialog dialog = new ShareBottomDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelable("floor_data", floorData);
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager(), "shareBottomDialog");
                break;
            case R.id.floor_detail_comment_rl:
                intent.setClass(this, FloorCommentActivity.class);
                intent.putExtra("isShopOffice", shopOffice);
                intent.putExtra("issueId", issueId);
                startActivity(intent);
                break;
            case R.id.floor_detail_add_floor_rl:
                // State codes as the toasts use them: -1 is not bound, 0 is binding under review,
                // and 2 is review rejected. Any other value, such as 1, goes on to the package
                // check.
                int state = floorData.getState();
                if (state == -1) {
                    ToastUtils.showShort("该楼盘暂未绑定");
                } else if (state == 0) {
                    ToastUtils.showShort("该楼盘绑定正在审核中");
                } else if (state == 2) {
                    ToastUtils.showShort("该楼盘绑定未通过审核");
                } else {
                    // The adviser also needs a saved package state of 1 and a positive "left_day".
                    // For example, left_day 0 only shows the contact-support toast.
                    if (PrefStore.getDefault().getInt("state") != 1
                            || PrefStore.getDefault().getInt("left_day") <= 0) {
                        ToastUtils.showShort("联系客服开通置业顾问套餐");
                        return;
                    }
                    intent.setClass(this, AddHouseActivity.class);
                    intent.putExtra("issueId", issueId);
                    intent.putExtra("floor_name", floorData.getFloor());
                    // Request code 101 is what onActivityResult matches to open the full listing
                    // screen afterwards.
                    startActivityForResult(intent, 101);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra key is read exactly as "needAreaRang", so callers must use that spelling.
        needAreaRange = getIntent().getBooleanExtra("needAreaRang", false);
        // Order matters here. initData must set floorData and the share button first, initView
        // reads floorData and inflates the toolbar views that updateBindState needs, and
        // setupViewPager passes floorData to the fragment.
        initToolbar();
        initData();
        initView();
        setupViewPager();
        // Pads the content root by the status bar height so the layout starts below it.
        StatusBarUtils.setTopPadding(findViewById(android.R.id.content), getStatusBarHeight());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_floor_detail;
    }

    /**
     * 绑定楼盘
     */
    private void bindFloor(){
        Map<String, Object> params = new HashMap<>();
        params.put("cityId", PrefStore.getDefault().getInt("cityId"));
        params.put("adviserId", PrefStore.getDefault().getInt("adviserId"));
        params.put("issueId", issueId);
        HttpClient.post(this, "adviser/ai/issueBind.do", params, new HttpCallback<FloorData>() {
            @Override
            public void onSuccess(FloorData data) {
                // A response counts only when it is non-null and its flag is 1; anything else is
                // ignored without a toast.
                if (data == null || data.getFlag() != 1) {
                    return;
                }
                ToastUtils.showShort("绑定成功");
                // Marks the local copy as under review (0), so a tap on add-floor now shows the
                // review toast instead of opening the add screen.
                floorData.setState(0);
                // 处于绑定状态
                bound = true;
                updateBindState();
                // 全部楼盘刷新列表
                EventBus.getDefault().post("REFRESH_ALL_FLOOR_LIST");
                // 绑定列表请求
                EventBus.getDefault().post("REFRESH_BIND_FLOOR_LIST");
            }

            @Override
            public void onFailure(String errorInfo) {
                ToastUtils.showShort(errorInfo);
            }
        });
    }

    /**
     * 设置ViewPager
     */
    private void setupViewPager() {
        // The adapter holds one page, the description fragment, which is also kept in
        // descriptionFragment for the share flow to read.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(descriptionFragment = FloorDescriptionFragment.newInstance(floorData));
        pagerAdapter = new FragmentTabPagerAdapter(getSupportFragmentManager(), fragments,null);
        mViewPager.setOffscreenPageLimit(0);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                if (currentPage == 0) {
                    mLLActionView.setVisibility(View.VISIBLE);
                } else {
                    mLLActionView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 显示绑定Dialog
     */
    private void showBindDialog() {
        BindFloorDialogFragment dialogFragment = new BindFloorDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_floor_data", floorData);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getSupportFragmentManager(), "bindFloorDialogFragment");
        // 设置监听
        dialogFragment.setConfirmListener(new BindFloorDialogFragment.OnConfirmListener() {

            @Override
            public void onConfirm() {
                if (bound) {
                    unbindFloor();
                } else {
                    bindFloor();
                }
            }
        });
    }

    /**
     * 取消绑定楼盘
     */
    private void unbindFloor(){
        Map<String, Object> params = new HashMap<>();
        params.put("cityId", PrefStore.getDefault().getInt("cityId"));
        params.put("adviserId", PrefStore.getDefault().getInt("adviserId"));
        params.put("issueId", issueId);
        HttpClient.post(this, "adviser/ai/issueUnbind.do", params, new HttpCallback<FlagData>() {
            @Override
            public void onSuccess(FlagData data) {
                if (data == null || data.getFlag() != 1) {
                    return;
                }
                ToastUtils.showShort("解绑成功");
                bound  = false;
                // 更新绑定按钮
                updateBindState();
                // The scramble refresh event goes out only if the property had state 1. state is
                // reset to -1 only after this check, so moving that reset earlier would stop the
                // event.
                if (floorData.getState() == 1) {
                    ScrambleRefreshEvent event = new ScrambleRefreshEvent(floorData.getIssueId(), floorData.getFloor());
                    EventBus.getDefault().post(event);
                }
                // 全部楼盘刷新列表
                EventBus.getDefault().post("REFRESH_ALL_FLOOR_LIST");
                // 绑定列表请求
                EventBus.getDefault().post("REFRESH_BIND_FLOOR_LIST");
                floorData.setState(-1);
            }

            @Override
            public void onFailure(String errorInfo) {
                ToastUtils.showShort(errorInfo);
            }
        });
    }

    /**
     * 更新绑定按钮的状态
     */
    private void updateBindState() {
        if (bound) {
            mTvBindFloorTitle.setText("解绑楼盘");
            bindFloorTitleView.setText("解绑楼盘");
            bindFloorImageView.setImageResource(R.drawable.ic_unbind_action);
            mRLAddFloor.setVisibility(View.VISIBLE);
        } else {
            mTvBindFloorTitle.setText("绑定楼盘");
            bindFloorTitleView.setText("绑定楼盘");
            bindFloorImageView.setImageResource(R.drawable.ic_bind_action);
            mRLAddFloor.setVisibility(View.GONE);
        }
    }

    /**
     * The share entry is shown only when floorData carries share data, and the share flow reads
     * that share object.
     */
    private void initData() {
        floorData = getIntent().getParcelableExtra("extra_floor_data");
        if (floorData.getShare() == null) {
            mRLShareFloor.setVisibility(View.GONE);
        } else {
            mRLShareFloor.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        // The comment entry is always hidden on this screen, even though its click case remains in
        // onClick.
        floor_detail_comment_rl.setVisibility(View.GONE);
        if (floorData != null) {
            // issueId is copied here, and every request and started screen uses it.
            issueId = floorData.getIssueId();
            setTitle2(floorData.getFloor());
            // 创建自定义
            View bindFloorView = LayoutInflater.from(this).inflate(R.layout.bind_floor_view, null);
            bindFloorTitleView = (TextView) bindFloorView.findViewById(R.id.floor_detail_bind_floor_title);
            bindFloorImageView = (ImageView) bindFloorView.findViewById(R.id.floor_detail_bind_floor_img);
            bindFloorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBindDialog();
                }
            });
            setToolbarActionView(bindFloorView);
            // 绑定状态
            if (floorData.getState() == -1){
                bound = false;
                updateBindState();
            } else {
                bound = true;
                updateBindState();
            }
        }
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // A height of 0 means the soft keyboard closed, which tells listeners to leave
                // comment mode.
                if (height == 0) {
                    EventBus.getDefault().post("exit_comment_mode");
                }
            }
        });
    }
    /**
     * Looks up the platform's "status_bar_height" dimension by name and returns 0 when the
     * resource id is not found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void finish() {
        // Hides the soft keyboard before the activity closes.
        KeyboardUtils.hideSoftInput(this);
        super.finish();
    }

    public int getShopOffice() {
        return shopOffice;
    }

    @Override
    public void onPhotos(String photo, int shopOffice) {
        // The loading dialog stays up until the fragment reports the photo. Glide shows the
        // default gallery drawable when loading fails (error) or when the URL is null (fallback).
        dismissLoadingDialog();
        RequestOptions options =  new RequestOptions()
                .error(R.drawable.bg_gallery_default)
                .fallback(R.drawable.bg_gallery_default);
        Glide.with(this).load(photo).apply(options).into(mIvFloor);
        this.shopOffice = shopOffice;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only when AddHouseActivity, started with code 101, returns RESULT_OK. It then opens
        // the full listing for the same issue and floor name.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent(this, AllHouseActivity.class);
            intent.putExtra("floor_name", floorData.getFloor());
            intent.putExtra("issueId", floorData.getIssueId());
            startActivity(intent);
        }
    }
}
