/*
 * Lets an adviser view and resubmit three verification images: head photo, business card and ID
 * card. onCreate takes an AdviserDetail from the intent, and initView shows each image with its
 * review status. Tapping a row requests storage permission and opens a one-image picker whose
 * request code (1, 2 or 3) says which image was picked. onActivityResult uploads the chosen file.
 * A successful upload stores the returned file name in the matching upload field and sets its
 * change flag to 1. Commit sends all three with profile values from PrefStore, and on success
 * returns the saved detail with result code 2 and closes.
 */
package com.ixvebex.pc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.base.BaseActivity;
import app.util.GlideImageLoader;
import app.util.PermissionRequester;
import app.util.PrefStore;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.AdviserDetail;
import com.ixvebex.pc.widget.CircleImageView;

import callback.HttpCallback;
import http.HttpClient;

import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import picker.MediaType;

public class ApproveInfoActivity extends BaseActivity {

    /**
     * Storage permissions requested before the image picker opens.
     */
    public static final String[] STORAGE_PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    @BindView(R.id.approve_head_img)
    CircleImageView mHeadImg;
    @BindView(R.id.approve_card_img)
    CircleImageView mCardImg;
    @BindView(R.id.approve_identity_img)
    CircleImageView mIdentityImg;
    @BindView(R.id.approve_head_state)
    TextView mHeadState;
    @BindView(R.id.approve_company_state)
    TextView mCompanyState;
    @BindView(R.id.approve_iccard_state)
    TextView mIccardState;

    /**
     * Null when the "adviserDetail" extra is missing. initView then returns at once, so the upload
     * fields and headPicPath stay null until images are uploaded.
     */
    private AdviserDetail adviserDetail;

    //头像审核
    private String headPicUpload;
    //名片审核
    private String companyCardUpload;
    //身份证审核
    private String idCardUpload;

    //头像是否修改
    private int headPicChange;
    //名片是否修改
    private int companyCardChange;
    //身份证是否修改
    private int idCardChange;

    /**
     * Head picture currently shown or newly uploaded. Commit refuses while this is empty, so a
     * head picture is required even when only the card or ID card was changed.
     */
    private String headPicPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle2("认证信息");
        adviserDetail = (AdviserDetail) getIntent().getSerializableExtra("adviserDetail");
        initView();
    }

    /**
     * Sends the current upload file names with their change flags (0 unchanged, 1 replaced), plus
     * adviserId, cityId, name, company and mobile read from PrefStore. The loading dialog is shown
     * here and closed in both callbacks.
     */
    private void saveAdviserDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("adviserId", PrefStore.getInstance().getInt("adviserId"));
        params.put("cityId", PrefStore.getInstance().getInt("cityId"));
        params.put("trueName", PrefStore.getInstance().getString("TRUE_NAME"));
        params.put("companyName", PrefStore.getInstance().getString("companyName"));
        params.put("mobile", PrefStore.getInstance().getString("mobile"));
        params.put("headPicUpload", headPicUpload);
        params.put("companyCardUpload", companyCardUpload);
        params.put("idCardUpload", idCardUpload);
        params.put("headPicChange", headPicChange);
        params.put("companyCardChange", companyCardChange);
        params.put("idCardChange", idCardChange);
        showLoading();
        HttpClient.request(this, "adviser/user/adviserDetailSave.do", params, new HttpCallback<AdviserDetail>(this) {
            @Override
            public void onSuccess(AdviserDetail data) {

                dismissLoadingDialog();
                ToastUtils.showShort("保存成功");
                Intent intent = new Intent();
                intent.putExtra("adviserDetail", data);
                // Result code 2 with the server's returned detail under "adviserDetail" lets the
                // starting screen pick up the saved data.
                setResult(2, intent);
                finish();
            }

            @Override
            public void onFailure(String msg) {
                dismissLoadingDialog();
                ToastUtils.showShort("连接服务器失败");
            }
        });
    }


    /**
     * type is used as the picker's request code and comes back as requestCode in onActivityResult,
     * which is how the upload knows which image it replaces.
     */
    private void requestPhotoPermission(int type) {
        try {
            PermissionRequester.requestPermission(this, "相册使用权限说明", "用于上传视频或照片以便发发送聊天信息、上传头像、上传名片、上传身份证、发布动态、保存二维码等",
                    new PermissionRequester.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            // Runs only after the permission is granted; a denial does nothing.
                            picker.MediaPicker.from(ApproveInfoActivity.this)
                                    .choose(MediaType.ofImage())
                                    .countable(true)
                                    .singleMediaType(true)
                                    .maxSelectable(1)
                                    .restrictOrientation(-1)
                                    .imageEngine(new GlideImageLoader())
                                    .forResult(type);
                        }

                        @Override
                        public void onDenied() {

                        }
                    }, STORAGE_PERMISSIONS);
        } catch (Exception e) {
            // Any exception is printed and swallowed, so the picker simply does not open.
            e.printStackTrace();
        }
    }

    private void initView() {
        if (adviserDetail == null) {
            return;
        }
        RequestOptions optionsCircle = new RequestOptions()
                .placeholder(R.drawable.ic_info_head)
                .error(R.drawable.ic_info_head)
                .fallback(R.drawable.ic_info_head);
        // Review status 0 (in review) shows the pending upload and status 1 (passed) shows the
        // approved picture. Any other value, such as 2 (rejected), shows the default drawable and
        // leaves headPicPath null, so commit then requires a new head photo.
        if (adviserDetail.getHeadPicValidate() == 0) {
            com.bumptech.glide.Glide.with(this)
                    .load(adviserDetail.getHeadPicUpload())
                    .apply(optionsCircle)
                    .into(mHeadImg);
            headPicPath = adviserDetail.getHeadPicUpload();
        } else if (adviserDetail.getHeadPicValidate() == 1) {
            com.bumptech.glide.Glide.with(this)
                    .load(adviserDetail.getHeadPic())
                    .apply(optionsCircle)
                    .into(mHeadImg);
            headPicPath = adviserDetail.getHeadPic();
        } else {
            mHeadImg.setImageResource(R.drawable.ic_info_head);
        }

        RequestOptions optionsCard = new RequestOptions()
                .placeholder(R.drawable.ic_info_card)
                .error(R.drawable.ic_info_card)
                .fallback(R.drawable.ic_info_card);
        // Same status rule as the head picture, but nothing is recorded for the commit check.
        if (adviserDetail.getCompanyCardValidate() == 0) {
            com.bumptech.glide.Glide.with(this)
                    .load(adviserDetail.getCompanyCardUpload())
                    .apply(optionsCard)
                    .into(mCardImg);
        } else if (adviserDetail.getCompanyCardValidate() == 1) {
            com.bumptech.glide.Glide.with(this)
                    .load(adviserDetail.getCompanyCard())
                    .apply(optionsCard)
                    .into(mCardImg);
        } else {
            mCardImg.setImageResource(R.drawable.ic_info_card);
        }

        RequestOptions optionsIdentity = new RequestOptions()
                .placeholder(R.drawable.ic_info_identity)
                .error(R.drawable.ic_info_identity)
                .fallback(R.drawable.ic_info_identity);
        // Same status rule for the ID card image.
        if (adviserDetail.getIdCardValidate() == 0) {
            com.bumptech.glide.Glide.with(this)
                    .load(adviserDetail.getIdCardUpload())
                    .apply(optionsIdentity)
                    .into(mIdentityImg);
        } else if (adviserDetail.getIdCardValidate() == 1) {
            com.bumptech.glide.Glide.with(this)
                    .load(adviserDetail.getIdCard())
                    .apply(optionsIdentity)
                    .into(mIdentityImg);
        } else {
            mIdentityImg.setImageResource(R.drawable.ic_info_identity);
        }

        // Seeds the upload fields with the pending uploads whatever their status, so a save
        // resends them unless they are replaced in this session.
        headPicUpload = adviserDetail.getHeadPicUpload();
        companyCardUpload = adviserDetail.getCompanyCardUpload();
        idCardUpload = adviserDetail.getIdCardUpload();

        //审核状态 0：审核中 1：审核通过 2：审核未通过
        if (adviserDetail.getHeadPicValidate() == 0) {
            // In review shows a message in the review color and rejected shows one in red. Passed
            // or any unknown status hides the message; the card and ID card blocks below follow
            // the same pattern.
            mHeadState.setText("您的头像审核中");
            mHeadState.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.renzheng_state_1));
        } else if (adviserDetail.getHeadPicValidate() == 1) {
            mHeadState.setVisibility(View.GONE);
        } else if (adviserDetail.getHeadPicValidate() == 2) {
            mHeadState.setText("您的头像审核未通过");
            mHeadState.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.red));
        } else {
            mHeadState.setVisibility(View.GONE);
        }

        if (adviserDetail.getCompanyCardValidate() == 0) {
            mCompanyState.setText("您的名片审核中");
            mCompanyState.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.renzheng_state_1));
        } else if (adviserDetail.getCompanyCardValidate() == 1) {
            mCompanyState.setVisibility(View.GONE);
        } else if (adviserDetail.getCompanyCardValidate() == 2) {
            mCompanyState.setText("您的名片审核未通过");
            mCompanyState.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.red));
        } else {
            mCompanyState.setVisibility(View.GONE);
        }

        if (adviserDetail.getIdCardValidate() == 0) {
            mIccardState.setText("您的身份证审核中");
            mIccardState.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.renzheng_state_1));
        } else if (adviserDetail.getIdCardValidate() == 1) {
            mIccardState.setVisibility(View.GONE);
        } else if (adviserDetail.getIdCardValidate() == 2) {
            mIccardState.setText("您的身份证审核未通过");
            mIccardState.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.red));
        } else {
            mIccardState.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_approve_info;
    }

    @OnClick({R.id.approve_head_rela, R.id.approve_card_rela, R.id.approve_identity_rela})
    public void onViewClick(View view) {
        // Maps each row to picker code 1 (head), 2 (business card) or 3 (ID card).
        switch (view.getId()) {
            case R.id.approve_head_rela:
                requestPhotoPermission(1);
                break;
            case R.id.approve_card_rela:
                requestPhotoPermission(2);
                break;
            case R.id.approve_identity_rela:
                requestPhotoPermission(3);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result with at least one path uploads, and only the first path is used.
        // Cancelling the picker changes nothing.
        if (resultCode == RESULT_OK) {
            List<String> mSelected = picker.MediaPicker.obtainPaths(data);
            if (mSelected != null && mSelected.size() != 0) {
                String filePath = mSelected.get(0);
                uploadPhoto(filePath, requestCode);
            }
        }
    }

    private void uploadPhoto(String filePath, final int type) {
        // Expects a JSON response with a "filename" field. A parse error is printed and leaves
        // every field unchanged, and an upload failure does nothing.
        HttpClient.uploadFile("adviser/user/uploadPhoto.do", filePath, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String httpUrl = jsonObject.getString("filename");
                    CircleImageView photoImg = null;
                    if (type == 1) {
                        photoImg = mHeadImg;
                        headPicChange = 1;
                        headPicUpload = httpUrl;
                        // Only the head picture updates headPicPath, which is what lets commit
                        // past its head picture check.
                        headPicPath = headPicUpload;
                    } else if (type == 2) {
                        photoImg = mCardImg;
                        companyCardChange = 1;
                        companyCardUpload = httpUrl;
                    } else if (type == 3) {
                        photoImg = mIdentityImg;
                        idCardChange = 1;
                        idCardUpload = httpUrl;
                    }
                    // A type outside 1 to 3 leaves photoImg null, so nothing is shown and no field
                    // changes.
                    if (photoImg != null) {
                        com.bumptech.glide.Glide.with(ApproveInfoActivity.this)
                                .load(httpUrl)
                                .into(photoImg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    @OnClick({R.id.approve_commit})
    public void onClickCommit() {

        // At least one image must have been replaced in this session. For example, uploading only
        // a business card gives flags 0, 1, 0, which passes.
        if (headPicChange == 0 && companyCardChange == 0 && idCardChange == 0) {
            ToastUtils.showShort("请先修改再提交认证");
            return;
        }

        if (TextUtils.isEmpty(headPicPath)) {
            ToastUtils.showShort("请选择头像！");
            return;
        }

        saveAdviserDetail();
    }
}
