/*
 * Builds a property review in which the user rates categories, writes text, attaches up to six
 * photos and can post anonymously, then submits it to adviser/ai/addComment.do. onCreate sets up
 * the photo grid in initImageUpload and then the rating list in initView, whose categories come
 * from a JSON array stored in PrefStore. Adding photos checks storage permission and opens the
 * media picker with request code 101. onActivityResult then hands each chosen path to uploadPhoto,
 * which compresses and uploads the file and stores the server filename in imageList. The submit
 * handler reads imageList, the anonymous flag and the scores from HouseScoreAdapter to build one
 * form map.
 */
package com.ixvebex.pc.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BaseActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.adapter.HouseScoreAdapter;
import com.ixvebex.pc.adapter.ImageUploadAdapter;
import com.ixvebex.pc.bean.FlagData;
import com.ixvebex.pc.bean.ScoreBean;
import com.ixvebex.pc.bean.UploadImage;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import dialog.DialogAction;
import dialog.MaterialDialog;

import app.util.GlideImageLoader;
import app.util.PrefStore;

import top.zibin.luban.OnCompressListener;

import callback.HttpCallback;
import http.HttpClient;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 楼盘点评评论页面
 */

public class FloorCommentActivity extends BaseActivity {
    @BindView(R.id.coment_score_recy)
    RecyclerView mScoreRecy;

    @BindView(R.id.floor_comment_content_tv)
    TextView mTvComment;

    @BindView(R.id.floor_comment_add_img_rv)
    RecyclerView mRvUploadImg;

    @BindView(R.id.floor_comment_anonymous_switch_btn)
    SwitchCompat mSwitchAnonymousComment;//匿名

    /**
     * Holds the same list instance as imageList, so every add or remove on imageList is followed
     * by notifyDataSetChanged to refresh the grid.
     */
    private ImageUploadAdapter imageAdapter;
    private HouseScoreAdapter scoreAdapter;
    /**
     * Holds server filenames of uploaded photos, not local paths. Their order decides the pic1,
     * pic2 and later keys at submit.
     */
    private List<UploadImage> imageList;
    /**
     * Taken from the "issueId" extra, defaulting to 0 when the extra is absent, and sent as
     * issueId.
     */
    private int issueId;
    private int commentId;
    /**
     * 1 when the anonymous switch is on and 0 otherwise. It starts at 0 because the listener only
     * fires on a change.
     */
    private int anonymous;
    /**
     * Chooses which stored score list and which layout initView uses, and is sent back unchanged
     * on submit.
     */
    private int isShopOffice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle2("楼盘点评");
        initImageUpload();
        initView();
    }

    /**
     * Runs the picked file through Luban, then uploads the result and appends the server's
     * "filename" to imageList. If the reply lacks "filename" or is not JSON, the image is not
     * added and no message is shown.
     */
    private void uploadPhoto(final String path) {
        // Each picked path gets its own compress-and-upload run. The loading dialog shown in
        // onStart is dismissed only when the upload replies or compression fails, and a
        // compression failure shows no message.
        top.zibin.luban.Luban.with(this).load(path).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(File file) {
                // The compressed file, not the original at path, is the one that gets uploaded.
                HttpClient.uploadFile("adviser/ai/uploadPhoto.do", file.getAbsolutePath(),
                        new HttpCallback<String>() {
                            @Override
                            public void onSuccess(String response) {
                                dismissLoadingDialog();
                                try {
                                    JSONObject jsonParser = new JSONObject(response);
                                    String filename = jsonParser.getString("filename");
                                    UploadImage item = new UploadImage();
                                    item.setPic(filename);
                                    imageList.add(item);
                                    imageAdapter.notifyDataSetChanged();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(String msg) {
                                dismissLoadingDialog();
                                ToastUtils.showShort(msg);
                            }
                        });
            }
        }).launch();
    }

    private void initImageUpload() {
        imageList = new ArrayList<>();
        imageAdapter = new ImageUploadAdapter(this, imageList, 1, false);
        // Four thumbnails per row.
        mRvUploadImg.setLayoutManager(new GridLayoutManager(this, 4));
        mRvUploadImg.setAdapter(imageAdapter);
        mRvUploadImg.setNestedScrollingEnabled(false);
        // The cap of 6 matches the picker limit of 6 - imageList.size(): with 2 photos already
        // uploaded, the picker allows 4 more.
        imageAdapter.setMaxCount(6);
        imageAdapter.setListener(new ImageUploadAdapter.ImageActionListener() {
            @Override
            public void onDeleteClick(int position) {
                new MaterialDialog.Builder(FloorCommentActivity.this)
                        .title("提示")
                        .content("是否删除当前图片？")
                        .positiveText("确定")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // Removal affects only the local list. Nothing is sent to the
                                // server, and the photo is simply left out of the pic keys on
                                // submit.
                                imageList.remove(position);
                                imageAdapter.notifyDataSetChanged();
                            }
                        }).build().show();
            }

            @Override
            public void onAddClick() {
                // Without storage permission, an explanation dialog comes first, and the system
                // request runs only if the user taps "允许". The picker opens only after the grant.
                // With permission already granted, the picker opens at once. Both paths use
                // request code 101, which onActivityResult checks.
                if (androidx.core.content.ContextCompat.checkSelfPermission(FloorCommentActivity.this,  Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(FloorCommentActivity.this);
                    builder.setTitle("“示例经纪助手”想要访问您的照片图库");
                    builder.setMessage("访问您的照片图库是为了您可以使用照片视频上传功能");
                    builder.setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            permission.PermissionRequest.with(FloorCommentActivity.this).runtime().
                                    permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .onGranted(new permission.PermissionAction<List<String>>() {
                                        @Override
                                        public void onAction(List<String> data) {
                                            // maxSelectable is computed at the moment permission
                                            // is granted, from the photos uploaded so far.
                                            picker.MediaPicker.from(FloorCommentActivity.this).choose(picker.MediaType.ofImage())
                                                    .countable(true).singleMediaType(true)
                                                    .maxSelectable(6 - imageList.size()).restrictOrientation(-1).imageEngine(new GlideImageLoader()).forResult(101);
                                        }
                                    }).start();
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                } else {
                    picker.MediaPicker.from(FloorCommentActivity.this).choose(picker.MediaType.ofImage())
                            .countable(true).singleMediaType(true)
                            .maxSelectable(6 - imageList.size()).restrictOrientation(-1).imageEngine(new GlideImageLoader()).forResult(101);
                }
            }
        });
    }

    private void initView() {
        Intent intent = getIntent();
        issueId = intent.getIntExtra("issueId", 0);
        commentId = intent.getIntExtra("commentId", 0);
        mSwitchAnonymousComment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                anonymous = isChecked ? 1 : 0;
            }
        });
        String castomerContent;
        // An isShopOffice of 0 loads "house_score" into a two-column grid, and any other value
        // loads "house_buiness_score" into a single column.
        isShopOffice = getIntent().getIntExtra("isShopOffice", 0);
        if (isShopOffice == 0) {
            castomerContent = PrefStore.getDefault().getString("house_score");
            mScoreRecy.setLayoutManager(new GridLayoutManager(this, 2));
        } else {
            castomerContent = PrefStore.getDefault().getString("house_buiness_score");
            mScoreRecy.setLayoutManager(new LinearLayoutManager(this));
        }
        List<ScoreBean> list = new ArrayList<>();
        // The stored string must be a JSON array, and each element becomes one ScoreBean in order.
        // getAsJsonArray throws if the top-level value is not an array.
        JsonArray jsonArray = new JsonParser().parse(castomerContent).getAsJsonArray();
        Gson gson = new Gson();
        for (JsonElement bean : jsonArray) {
            ScoreBean scoreBean = gson.fromJson(bean, ScoreBean.class);
            list.add(scoreBean);
        }
        // The scores the user sets are read back through scoreAdapter.getScores() at submit time.
        scoreAdapter = new HouseScoreAdapter(this, list);
        mScoreRecy.setAdapter(scoreAdapter);
        mScoreRecy.setNestedScrollingEnabled(false);
    }

    @Override
    public void finish() {
        // Hides the soft keyboard on every close that goes through finish, including the one after
        // a successful submit.
        KeyboardUtils.hideSoftInput(this);
        super.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_floor_comment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the picker launched with code 101 and confirmed by the user are
        // handled; a cancelled pick is ignored.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            List<String> path = picker.MediaPicker.obtainPaths(data);
            if (path == null || path.size() == 0) return;
            // Each path starts a separate upload, so three picks add up to three entries to
            // imageList.
            for (String p : path) {
                uploadPhoto(p);
            }
        }
    }

    @OnClick({R.id.floor_comment_commit_btn})
    public void onClick(View view) {
        if (view.getId() == R.id.floor_comment_commit_btn) {
            String content = mTvComment.getText().toString();
            // Only the text is required; photos and scores may be left as they are.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort("请输入评论");
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("issueId", issueId);
            // site, adviserId and userName come from the values saved in PrefStore under "site",
            // "adviserId" and "TRUE_NAME".
            PrefStore p = PrefStore.getDefault();
            map.put("site", p.getString("site"));
            map.put("adviserId", p.getInt("adviserId"));
            map.put("isShopOffice", isShopOffice);
            map.put("userName", p.getString("TRUE_NAME"));
            map.put("type", 2);
            map.put("content", content);
            map.put("anonymous", anonymous);
            // Photo keys are 1-based: three photos send pic1, pic2 and pic3 with their server
            // filenames.
            if (imageList != null && imageList.size() > 0) {
                for (int i = 0; i < imageList.size(); i++) {
                    map.put("pic" + (i + 1), imageList.get(i).getPic());
                }
            }

            List<ScoreBean> scores = scoreAdapter.getScores();

            // Scores are sent as one JSON array string under "score", serialized with Gson from
            // the adapter's ScoreBean list.
            map.put("score", new Gson().toJson(scores));
            showLoading();
            HttpClient.post(this, "adviser/ai/addComment.do", map, new HttpCallback<FlagData>(this) {
                @Override
                public void onError(String msg) {
                    // A failed request leaves the form filled in, so the user can retry.
                    dismissLoadingDialog();
                    ToastUtils.showShort(msg);
                }

                @Override
                public void onSuccess(FlagData data) {
                    dismissLoadingDialog();
                    // Flag 2 shows the server message in a dialog and keeps the page open. Flag 1
                    // shows it as a toast and closes the page. Any other flag only calls Logger.e
                    // with "error".
                    if (data.getFlag() == 2) {
                        new androidx.appcompat.app.AlertDialog.Builder(FloorCommentActivity.this)
                                .setTitle(R.string.tip)
                                .setMessage(data.getMsg())
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .create().show();
                    } else if (data.getFlag() == 1) {
                        ToastUtils.showShort(data.getMsg());
                        finish();
                    } else {
                        com.orhanobut.logger.Logger.e("error");
                    }
                }
            });
        }
    }
}
