/*
 * Shows a shareable card for one listing passed in the intent extra "floorData" and lets the user
 * save it or share it as an image. onCreate binds the views and calls loadFloorData, which fills
 * the agent details from stored preferences and starts two async loads: the QR code image and the
 * issueDetail.do request. The request's success callback stores detail and calls showFloorDetail.
 * mTotalRela is made visible, and the progress bar hidden, once the QR load ends either way or
 * when there is no share data. onClick acts only when detail is set and that container is visible,
 * and onWindowFocusChanged scales the card to the screen height.
 */
package com.ixvebex.pc.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.FloorData;
import com.ixvebex.pc.bean.FloorDetail;
import com.ixvebex.pc.bean.ShareData;

import app.util.ActivityHelper;
import app.util.ShareHelper;
import app.util.PrefStore;

import callback.HttpCallback;
import transform.CornerTransform;
import http.HttpClient;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;
import java.util.Map;

public class ShareFloorActivity extends AppCompatActivity {

    /**
     * Every view field below is assigned by ShareFloorActivity_ViewBinding during ButterKnife.bind
     * and set back to null by its unbind.
     */
    @BindView(R.id.share_floor_cancle)
    TextView mCancleV;
    @BindView(R.id.share_floor_action)
    LinearLayout mActionLinear;
    @BindView(R.id.share_floor_pic_total)
    RelativeLayout mTotalRela;
    @BindView(R.id.share_floor_pic_rela)
    LinearLayout mFloorRela;
    @BindView(R.id.share_floor_pic)
    ImageView mPicV;
    @BindView(R.id.share_floor_name)
    TextView mNameV;
    @BindView(R.id.share_floor_price_linear)
    LinearLayout mPriceLinear;
    @BindView(R.id.share_floor_price_labal)
    TextView mPriceLabal;
    @BindView(R.id.share_floor_price)
    TextView mPrice;
    @BindView(R.id.share_floor_housetype_linear)
    LinearLayout mHouseTypeLl;
    @BindView(R.id.share_floor_housetype_labal)
    TextView mHouseTypeLabal;
    @BindView(R.id.share_floor_housetype)
    TextView mHouseType;
    @BindView(R.id.share_floor_adress_linear)
    LinearLayout mAddressLinear;
    @BindView(R.id.share_floor_adress_labal)
    TextView mAdressLabal;
    @BindView(R.id.share_floor_adress)
    TextView mAdress;
    @BindView(R.id.share_floor_code_pic)
    ImageView mCodePic;
    @BindView(R.id.share_floor_attention)
    TextView mAttention;
    @BindView(R.id.share_floor_head)
    ImageView mHeadV;
    @BindView(R.id.share_floor_person_name)
    TextView mPersonName;
    @BindView(R.id.share_floor_person_type)
    TextView mPersonType;
    @BindView(R.id.share_floor_person_phone)
    TextView mPhoneV;
    @BindView(R.id.share_floor_divi)
    View mDiviV;
    @BindView(R.id.share_floor_person_linear)
    LinearLayout mPersonLinear;
    @BindView(R.id.share_floor_progress)
    ProgressBar mProgressBar;

    /**
     * Listing read from the intent in onCreate; when the extra is missing it is null,
     * loadFloorData returns at once and the card is never filled.
     */
    private FloorData floor;
    /**
     * Set only by the detail request's success callback; onClick returns early while it is null,
     * so nothing is saved or shared before the details arrive or after a failed request.
     */
    private FloorDetail detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.applyFullscreen(this);
        setContentView(R.layout.activity_share_floor);
        // Must follow setContentView so the ids from activity_share_floor exist when the binding
        // looks them up; a missing required id makes the binding throw here.
        ButterKnife.bind(this);

        floor = getIntent().getParcelableExtra("floorData");
        loadFloorData();
    }

    /**
     * Starts the QR image load and the detail request without waiting on either, so their
     * callbacks can arrive in either order; the card's visibility depends only on the QR load, and
     * the detail fields depend only on the request.
     */
    private void loadFloorData() {
        if (floor == null)
            return;

        // Head picture comes from the stored "headPic" preference, cropped to a circle, with the
        // default head drawable shown while loading and on any error.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_my_head_default)
                .error(R.drawable.ic_my_head_default)
                .circleCrop();
        Glide.with(this).load(PrefStore.getDefault().getString("headPic"))
                .apply(options).into(mHeadV);
        mPersonName.setText(PrefStore.getDefault().getString("TRUE_NAME"));
        mPhoneV.setText(PrefStore.getDefault().getString("extPhone"));
        mNameV.setText(floor.getFloor());

        // Without share data there is no QR image to wait for, so the else branch reveals the card
        // at once.
        ShareData shareData = floor.getShare();
        if (shareData != null) {
            String url = shareData.getCodeUrl();
            // A custom target is used instead of into(mCodePic) so the card is revealed and the
            // spinner hidden only after the QR drawable is set or its load has failed.
            SimpleTarget<Drawable> imgTarget = new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable drawable, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                    mCodePic.setImageDrawable(drawable);
                    mTotalRela.setVisibility(View.VISIBLE);
                    mProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // On failure the card is still revealed, just without a QR image, so the
                    // visibility check in onClick does not block sharing.
                    mTotalRela.setVisibility(View.VISIBLE);
                    mProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void onStart() {
                    super.onStart();
                }
            };
            Glide.with(this)
                    .load(url)
                    .dontAnimate().into(imgTarget);
        } else {
            mTotalRela.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
        }
        // Request body: the stored "site" preference plus the listing's issue id.
        Map<String, Object> map = new HashMap<>();
        map.put("site", PrefStore.getDefault().getString("site"));
        map.put("issueId", floor.getIssueId());
        // On failure only a toast is shown; detail stays null and onClick keeps returning early.
        HttpClient.request(this, "adviser/ai/issueDetail.do", map, new HttpCallback<FloorDetail>() {
            @Override
            public void onSuccess(FloorDetail detailData) {
                detail = detailData;
                showFloorDetail();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * Called only from the detail success callback, so detail is non-null here; each empty field
     * falls back to the same fixed text instead of leaving a blank line on the card.
     */
    private void showFloorDetail() {
        CornerTransform cornerTransform = new CornerTransform(this, ActivityHelper.dpToPx(this, 10.0F));
        cornerTransform.setCorners(true, true, false, false);
        RequestOptions options = new RequestOptions()
                .error(R.drawable.bg_gallery_default)
                .placeholder(R.drawable.bg_gallery_default)
                .transform(cornerTransform);
        Glide.with(this).load(detail.getPhoto()).apply(options).into(mPicV);

        {
            String price = detail.getPriceInfo();
            if (TextUtils.isEmpty(price)) {
                mPrice.setText("具体咨询我");
            } else {
                // A non-empty price is colored with text_orange through buildColorText.
                mPrice.setText(ActivityHelper.buildColorText(ContextCompat.getColor(this, R.color.text_orange), price));
            }
        }
        {
            String area = detail.getFrameArea();
            if (TextUtils.isEmpty(area)) {
                mHouseType.setText("具体咨询我");
            } else {
                mHouseType.setText(area);
            }
        }
        {
            // Address is "[area]" followed by the street address, each part added only if
            // non-empty; area "A" with address "B" gives "[A]B", area alone gives "[A]", and
            // neither gives the fallback text.
            String address = "";
            if (!TextUtils.isEmpty(detail.getArea())) {
                address = "[" + detail.getArea() + "]";
            }
            if (!TextUtils.isEmpty(detail.getAddress())) {
                address += detail.getAddress();
            }
            if (TextUtils.isEmpty(address)) {
                mAdress.setText("具体咨询我");
            } else {
                mAdress.setText(address);
            }
        }
    }

    /**
     * Bound to the cancel view; its binding calls this and then onClick for the same tap.
     */
    @OnClick(R.id.share_floor_cancle)
    public void onCancle() {
        finish();
    }

    /**
     * Save, WeChat and Moments all share one bitmap captured after both guards pass, then branch
     * by view id.
     */
    @OnClick({R.id.share_floor_cancle, R.id.share_floor_save, R.id.share_floor_wechat, R.id.share_floor_moment})
    public void onClick(View v) {
        if (detail == null) return;
        // In this class only the QR code callbacks, or a floor without share data, make mTotalRela
        // visible, so GONE means the card is still loading.
        if (mTotalRela.getVisibility() == View.GONE) {
            ToastUtils.showShort("图片生成中，请稍后重试");
            return;
        }

        // Captures the inner card mFloorRela, as sized in onWindowFocusChanged, rather than the
        // outer container.
        Bitmap bitmap = ActivityHelper.captureView(mFloorRela);
        switch (v.getId()) {
            case R.id.share_floor_save:
                // The activity closes right after saving, whatever saveBitmap does.
                ActivityHelper.saveBitmap(this, bitmap, true);
                finish();
                break;
            case R.id.share_floor_wechat:
                // The activity closes only when the share callback reports success; otherwise it
                // stays open.
                ShareHelper.shareImageToWechat(bitmap, new ShareHelper.ShareCallback() {
                    @Override
                    public void onSuccess() {
                        finish();
                    }
                });
                break;
            case R.id.share_floor_moment:
                // The Moments share runs on a new thread after a one-second pause, while the
                // listing text is copied on the UI thread right after the thread starts, so the
                // copy normally happens before the share begins.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            //延迟执行
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            // An interrupt only cuts the pause short; the share still runs.
                            e.printStackTrace();
                        }
                        ShareHelper.shareImageToMoments(bitmap, new ShareHelper.ShareCallback() {
                            @Override
                            public void onSuccess() {
                                finish();
                            }
                        });
                    }
                }).start();
                // The copied text is built from the listing passed in the intent, not from the
                // fetched detail.
                String text = ActivityHelper.shareText(floor);
                ActivityHelper.copyText(this, text, "楼盘介绍已复制，直接到朋友圈长按粘贴");
                break;
        }
    }

    /**
     * Sizing happens on focus because it reads the measured heights of the cancel view and the
     * action bar; it runs again on every focus gain and recomputes the same values.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // Card height is 90% of the screen height left after the cancel view and the action
            // bar; e.g. 1920 px minus 150 and 300 is 1470, giving total 1323.
            int total = (int) ((dm.heightPixels - mCancleV.getHeight() - mActionLinear.getHeight()) * 0.9);
            // rate scales the 420 by 235 dp design card to that height, and every size below is a
            // design value times rate; e.g. if 420dp is 1260 px and 235dp is 705 px, rate is
            // 1323/1260 = 1.05 and width is (int)(1.05 × 705) = 740.
            float rate = ((float) total) / ActivityHelper.dpToPx(this, 420.0F);
            int width = (int) (rate * ActivityHelper.dpToPx(this, 235.0F));
            // Each cast assumes the parent layout type of that view (RelativeLayout, LinearLayout
            // or FrameLayout); moving a view to another parent type in the layout makes its cast
            // throw ClassCastException.
            RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) mFloorRela.getLayoutParams();
            para.height = total;
            para.width = width;
            mFloorRela.setLayoutParams(para);

            int padding = (int) (rate * ActivityHelper.dpToPx(this, 10.0F));
            int top = (int) (rate * ActivityHelper.dpToPx(this, 15.0F));
            mFloorRela.setPadding(padding, top, padding, top);

            int padh = (int) (rate * ActivityHelper.dpToPx(this, 15.0F));
            mNameV.setPadding(padh, 0, padh, 0);
            mPriceLinear.setPadding(padh, 0, padh, 0);
            mHouseTypeLl.setPadding(padh, 0, padh, 0);
            mAddressLinear.setPadding(padh, 0, padh, 0);

            {
                LinearLayout.LayoutParams mPara = (LinearLayout.LayoutParams) mDiviV.getLayoutParams();
                mPara.leftMargin = padh;
                mPara.rightMargin = padh;
                mDiviV.setLayoutParams(mPara);
            }
            // Text sizes are sp values times rate, so text follows the card scale as well as the
            // user's font setting.
            mNameV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13 * rate);
            mPriceLabal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8 * rate);
            mPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8 * rate);
            mHouseTypeLabal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8 * rate);
            mHouseType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8 * rate);
            mAdressLabal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8 * rate);
            mAdress.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8 * rate);
            mAttention.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8 * rate);
            {
                FrameLayout.LayoutParams mPara = (FrameLayout.LayoutParams) mCodePic.getLayoutParams();
                int h = (int) (rate * ActivityHelper.dpToPx(this, 76.0F));
                mPara.height = h;
                mPara.width = h;
                mCodePic.setLayoutParams(mPara);
            }
            {
                LinearLayout.LayoutParams mPara = (LinearLayout.LayoutParams) mHeadV.getLayoutParams();
                int h = (int) (rate * ActivityHelper.dpToPx(this, 43.0F));
                mPara.height = h;
                mPara.width = h;
                mHeadV.setLayoutParams(mPara);
            }
            mPersonName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10 * rate);
            mPersonType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8 * rate);
            {
                int ph = (int) (rate * ActivityHelper.dpToPx(this, 6.0F));
                int pv = (int) (rate * ActivityHelper.dpToPx(this, 1.0F));
                mPersonType.setPadding(ph, pv, ph, pv);
                {
                    LinearLayout.LayoutParams mPara = (LinearLayout.LayoutParams) mPersonType.getLayoutParams();
                    mPara.leftMargin = (int) (rate * ActivityHelper.dpToPx(this, 4.0F));
                    mPersonType.setLayoutParams(mPara);
                }
            }
            mPhoneV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12 * rate);
            // This top padding is a fixed 4dp and is not multiplied by rate.
            mPhoneV.setPadding(0, (int) ActivityHelper.dpToPx(this, 4.0F), 0, 0);
            mPersonLinear.setPadding((int) (rate * ActivityHelper.dpToPx(this, 10.0F)), 0, 0, 0);
        }
    }
}
