/*
 * Lets an adviser write a short post, or edit an existing one, with up to nine pictures or one
 * video and a chosen floor entry. onCreate reads intent extras to pick between a new post and
 * editing, builds the views in initView, loads floors in initData and starts picture or video
 * uploads. Finished items collect in uploadImages, which the grid adapter shows. Each change to
 * that list, the text or the floor is followed by updateSubmitState, which enables the toolbar
 * publish button. submitDynamic sends the post, and EventBus carries image removals in and a
 * refresh message out.
 */
package com.ixvebex.pc.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClient;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.adapter.DynamicImageAdapter;
import com.ixvebex.pc.bean.FlagData;
import com.ixvebex.pc.bean.FloorData;
import com.ixvebex.pc.bean.FloorListData;
import com.ixvebex.pc.bean.FloorsDynamicsOutput;
import com.ixvebex.pc.bean.UploadImage;
import com.ixvebex.pc.bean.VideoAccessData;
import com.ixvebex.pc.config.App;
import com.ixvebex.pc.view.SelectBottomDialog;

import app.util.ActivityHelper;
import app.util.PrefStore;
import app.base.BaseActivity;
import app.video.upload.VideoUploadListener;
import app.video.upload.VideoUploader;

import dialog.DialogAction;
import dialog.MaterialDialog;

import callback.HttpCallback;
import http.HttpClient;

import touch.ItemTouchCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EditDynamicActivity extends BaseActivity {
    @BindView(R.id.edit_dynamic_imgs)
    RecyclerView mRecyclerView;
    @BindView(R.id.edit_dynamic_input)
    EditText mInputEd;
    @BindView(R.id.edit_dynamic_input_num)
    TextView mInputNum;
    @BindView(R.id.edit_dynamic_floor_name)
    TextView mFloorNameV;
    @BindView(R.id.edit_dynamic_attention)
    TextView mAttention;

    //图片上传地址
    List<UploadImage> uploadImages;
    /**
     * 1 means pictures and 2 means video. It sets the adapter mode, decides what submitDynamic
     * sends, and decides whether the first item must carry a video id.
     */
    private int mediaType;
    /**
     * Local picture paths passed in the intent for a new post; only onCreate reads them.
     */
    private List<String> selectedPicPaths;
    DynamicImageAdapter imageAdapter;
    /**
     * Floor entries with state 1 from the issue list. It must be non-null when the issue-list
     * response arrives, because that callback adds into it.
     */
    private List<FloorData> floorList;
    /**
     * Null until the user picks a floor, the list holds exactly one entry, or an existing post is
     * being edited. Publishing needs it.
     */
    private FloorData selectedFloor;
    /**
     * Last issue-list response, with its list replaced by the filtered floorList; onClick posts it
     * sticky when opening the picker.
     */
    private FloorListData floorListData;
    /**
     * Non-null only when editing an existing post; submitDynamic then adds its dynamicId.
     */
    private FloorsDynamicsOutput.FloorDynamicListBean editingDynamic;
    /**
     * Created anew by each uploadVideo call; onDestroy pauses and cancels it.
     */
    private VODSVideoUploadClient videoUploadClient;
    private String videoPath;
    private String videoImgPath;
    /**
     * Built in initView and null before that, which is why updateSubmitState returns early.
     */
    private TextView publishButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in onDestroy and is needed for onMessageEvent
        // to receive events.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // A missing floorDynamic extra means a new post; otherwise the post's fields prefill the
        // editor.
        editingDynamic = intent.getParcelableExtra("floorDynamic");
        if (editingDynamic == null) {
            videoPath = intent.getStringExtra("videoPath");
            videoImgPath = intent.getStringExtra("videoImgPath");
            selectedPicPaths = (List<String>) intent.getSerializableExtra("selectPics");
            // mediaType must be set before initView, because the adapter is built with it. For
            // example, an empty videoPath gives 1.
            mediaType = TextUtils.isEmpty(videoPath) ?
                    1 : 2;
            initView();
            initData();
            if (!TextUtils.isEmpty(videoPath)) {
                //视频模式
                mediaType = 2;
                // The intent's cover is added at once as a placeholder without picId.
                // submitDynamic refuses a video post until onUploadSucceed replaces that
                // placeholder.
                uploadVideo();
                UploadImage firstImg = new UploadImage();
                firstImg.setPic(videoImgPath);
                uploadImages.add(firstImg);
                imageAdapter.notifyDataSetChanged();
            } else {
                //图片模式
                mediaType = 1;
                if (selectedPicPaths == null) {
                    selectedPicPaths = new ArrayList<>();
                }
                // One loading dialog covers all picture uploads. Only the last path is passed
                // isLast true, so only its success response dismisses the dialog.
                showLoading();
                for (int i = 0; i < selectedPicPaths.size(); i++) {
                    String s = selectedPicPaths.get(i);
                    if (i == selectedPicPaths.size() - 1) {
                        uploadPhoto(s, true);
                    } else {
                        uploadPhoto(s, false);
                    }
                }
            }
            floorList = new ArrayList<>();
        } else {
            //编辑动态
            mediaType = editingDynamic.getType();
            //init View
            initView();
            //update View
            mInputEd.setText(editingDynamic.getDynamicContent());
            if (mediaType == 1) {
                // Pictures of the existing post go straight into the list as they are; nothing is
                // uploaded again.
                List<String> picList = editingDynamic.getPicList();
                if (picList != null && picList.size() != 0) {
                    for (int i = 0; i < picList.size(); i++) {
                        String pic = picList.get(i);
                        UploadImage uploadImage = new UploadImage();
                        uploadImage.setPic(pic);
                        uploadImages.add(uploadImage);
                    }
                    imageAdapter.notifyDataSetChanged();
                }
            } else if (mediaType == 2) {
                // The existing video keeps its id as picId and is marked finished, so
                // submitDynamic's video check passes without a new upload.
                UploadImage uploadImage = new UploadImage();
                uploadImage.setPic(editingDynamic.getVideoPic());
                uploadImage.setPicId(editingDynamic.getVideoId());
                uploadImage.setFinished(true);
                uploadImages.add(uploadImage);
                imageAdapter.notifyDataSetChanged();
            }
            // A FloorData is rebuilt from the post's floor name and issueId, so publishing works
            // before the floor list has loaded.
            selectedFloor = new FloorData();
            selectedFloor.setFloor(editingDynamic.getFloor());
            selectedFloor.setIssueId(editingDynamic.getIssueId());
            mFloorNameV.setText(selectedFloor.getFloor());
            floorList = new ArrayList<>();
            initData();
        }
        // Sets the button for the prefilled or empty form.
        updateSubmitState();
    }

    @Override
    protected void onDestroy() {
        // Pauses, then cancels, any video upload started by uploadVideo or onVideoSelected.
        if (videoUploadClient != null) {
            videoUploadClient.pause();
            videoUploadClient.cancel();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UploadImage image) {
        // Removes the position the adapter reports for the posted UploadImage. ThreadMode.MAIN
        // runs this on the main thread, where the list and views may be changed.
        uploadImages.remove(imageAdapter.indexOfImage(image));
        imageAdapter.notifyDataSetChanged();
        updateSubmitState();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_dynamic;
    }


    /**
     * Runs after every change to the text, the items or the floor. For example, text "hello" with
     * two pictures and a null floor leaves the button grey and unclickable.
     */
    final void updateSubmitState() {
        if (publishButton == null) {
            return;
        }
        String inputDynamicContent = mInputEd.getText().toString();
        int uploadCount = uploadImages.size();
        if (TextUtils.isEmpty(inputDynamicContent)
                || uploadCount == 0 || selectedFloor == null) {
            publishButton.setBackgroundResource(R.drawable.save_uncheck_btn_bg);
            publishButton.setClickable(false);
        } else {
            publishButton.setBackgroundResource(R.drawable.save_btn_bg);
            publishButton.setClickable(true);
        }
    }

    /**
     * Luban compresses the file first. PhotoUploadListener then uploads the result, and
     * PhotoUploadResponse appends the returned filename to uploadImages.
     */
    private void uploadPhoto(String path, boolean isLast) {
        top.zibin.luban.Luban.with(this)
                .load(path)
                .setCompressListener(new PhotoUploadListener(this, isLast))
                .launch();
    }

    /**
     * Called from the publish button after showLoading, so every exit dismisses the loading
     * dialog. Checks run in order: text, then floor, then, for video, the first item's id and
     * cover.
     */
    private void submitDynamic() {
        String dynamicContent = mInputEd.getText().toString();
        if (TextUtils.isEmpty(dynamicContent)) {
            ToastUtils.showShort("请输入描述");
            dismissLoadingDialog();
            return;
        }
        if (selectedFloor == null) {
            ToastUtils.showShort("请选择楼盘");
            dismissLoadingDialog();
            return;
        }
        if (mediaType == 2) {
            // In video mode the single item sits at index 0. A placeholder without picId means the
            // upload has not finished.
            UploadImage uploadImage = uploadImages.get(0);
            if (TextUtils.isEmpty(uploadImage.getPicId())
                    || TextUtils.isEmpty(uploadImage.getPic())) {
                ToastUtils.showShort("视频正在上传中，请稍后点击发布。");
                dismissLoadingDialog();
                return;
            }
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("cityId", PrefStore.getDefault().getInt("cityId"));
        paramsMap.put("adviserId", PrefStore.getDefault().getInt("adviserId"));
        paramsMap.put("issueId", selectedFloor.getIssueId());
        paramsMap.put("dynamicContent", dynamicContent);
        if (mediaType == 1){
            // Pictures go out as numbered keys in list order. For example, three items give
            // dynamicPic0, dynamicPic1 and dynamicPic2.
            for (int i = 0; i < uploadImages.size(); i++) {
                UploadImage uploadImage = uploadImages.get(i);
                paramsMap.put("dynamicPic" + i, uploadImage.getPic());
            }
        } else if (mediaType == 2) {
            UploadImage uploadImage = uploadImages.get(0);
            paramsMap.put("videoId", uploadImage.getPicId());
            paramsMap.put("videoPic", uploadImage.getPic());
        }
        // Only edits carry dynamicId; a new post omits it.
        if (editingDynamic != null) {
            paramsMap.put("dynamicId", editingDynamic.getDynamicId());
        }

        HttpClient.request(EditDynamicActivity.this, "adviser/customer/saveDynamic.do", paramsMap, new HttpCallback<FlagData>() {
            @Override
            public void onFailure(String errorMsg) {
                dismissLoadingDialog();
                ToastUtils.showShort(errorMsg);
            }

            @Override
            public void onSuccess(FlagData flag) {
                dismissLoadingDialog();
                // Flag 1 shows a toast, posts refresh_floor_dynamics_list and closes the screen.
                // Flag 2 shows the message in a dialog and keeps the form open. Any other flag
                // only dismisses the loading dialog.
                if (flag.getFlag() == 1) {
                    ToastUtils.showShort(flag.getMsg());
                    //刷新楼盘动态列表
                    EventBus.getDefault().post("refresh_floor_dynamics_list");
                    finish();
                } else if (flag.getFlag() == 2) {
                    new AlertDialog.Builder(EditDynamicActivity.this)
                            .setTitle(R.string.tip)
                            .setMessage(flag.getMsg())
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .create()
                            .show();
                }
            }
        });
    }

    /**
     * A failed token request or upload drops the video, so another video or pictures can be chosen.
     */
    private void uploadVideo() {
        // A new client is created and initialised on each call. A token is fetched for the stored
        // cityId, and the upload starts only when the token arrives.
        videoUploadClient = new VODSVideoUploadClientImpl(App.getInstance());
        videoUploadClient.init();
        HashMap<String, Object> params = new HashMap<>();
        params.put("cityId", PrefStore.getDefault().getInt("cityId"));
        HttpClient.request(this, "video/getVideoToken.do", params,
                new HttpCallback<VideoAccessData>() {


                    @Override
                    public void onFailure(String errorMsg) {
                        dropVideo();
                    }

                    @Override
                    public void onSuccess(VideoAccessData videoAccessData) {
                        VideoUploader.startUpload(videoUploadClient, videoImgPath, videoPath,
                                videoAccessData, new VideoUploadListener() {
                                    @Override
                                    public void onUploadProgress(long uploadedSize, long totalSize) {
                                        List<ProgressBar> progressBars = imageAdapter.getProgressBars();
                                        if (progressBars != null && progressBars.size() != 0) {
                                            // Shows the percentage of bytes sent on the first
                                            // progress bar. For example, 512 of 2048 bytes gives
                                            // 25.
                                            progressBars.get(0).setProgress((int) (uploadedSize * 100 / totalSize));

                                        }
                                    }

                                    @Override
                                    public void onUploadFailed(String code, String message) {
                                        Log.i("twt", "onUploadFailed: message" + message);
                                        // Failure and success are posted to the UI thread because
                                        // both change the list and views.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                dropVideo();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onUploadSucceed(String videoId, final String imgUrl) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The placeholder cover is replaced by one finished
                                                // item carrying the video id and the cover URL
                                                // returned by the upload, which lets publishing
                                                // through.
                                                uploadImages.clear();
                                                UploadImage image = new UploadImage();
                                                image.setPic(imgUrl);
                                                image.setPicId(videoId);
                                                image.setFinished(true);
                                                uploadImages.add(image);
                                                imageAdapter.notifyDataSetChanged();
                                                updateSubmitState();
                                                Log.i("twt", "run: videoId:" + videoId + "  imageUrl:" + imgUrl);
                                            }
                                        });
                                    }
                                });
                    }
                });
    }

    /**
     * Loads floors for the stored adviserId and cityId and keeps only entries whose state is 1.
     */
    private void initData() {
        //楼盘列表
        int adviserId = PrefStore.getDefault().getInt("adviserId");
        int cityId = PrefStore.getDefault().getInt("cityId");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("adviserId", adviserId);
        paramsMap.put("cityId", cityId);
        showLoading();
        HttpClient.request(this, "adviser/ai/issueList.do", paramsMap, new HttpCallback<FloorListData>(EditDynamicActivity.this) {

            @Override
            public void onFailure(String errorMsg) {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(FloorListData floorListData1) {
                dismissLoadingDialog();
                floorListData = floorListData1;
                List<FloorData> floorList1 = floorListData.getFloorList();
                for (FloorData floorData : floorList1) {
                    if (floorData.getState() == 1) {
                        floorList.add(floorData);
                    }
                }
                // floorListData keeps only the filtered entries, which is what onClick hands to
                // the picker.
                floorListData.setFloorList(floorList);
                // A single remaining floor is picked automatically unless one is already set, as
                // when editing.
                if (selectedFloor == null && floorList != null && floorList.size() == 1) {
                    selectedFloor = floorList.get(0);
                    mFloorNameV.setText(selectedFloor.getFloor());
                    updateSubmitState();
                }
            }
        });
    }

    private void initView() {
        //发布按钮
        publishButton = new TextView(this);
        publishButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        publishButton.setText("发布");
        publishButton.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.white));
        publishButton.setBackgroundResource(R.drawable.save_btn_bg);
        publishButton.setPadding((int) ActivityHelper.dp2px(this, 11), (int) ActivityHelper.dp2px(this, 5), (int) ActivityHelper.dp2px(this, 11), (int) ActivityHelper.dp2px(this, 5));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = (int) ActivityHelper.dp2px(this, 15);
        publishButton.setLayoutParams(params);
        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list only gets a toast. Otherwise loading is shown and submitDynamic
                // takes over.
                if (uploadImages == null || uploadImages.size() == 0){
                    ToastUtils.showShort("请选择一张图片");
                } else {
                    showLoading();
                    submitDynamic();
                }
            }
        });
        setToolbarActionView(publishButton);


        //recyclerview
        uploadImages = new ArrayList<>();
        // uploadImages is created just above, so initView must run before anything adds items. The
        // adapter is built over that list with the current mediaType.
        imageAdapter = new DynamicImageAdapter(this, uploadImages, mediaType, true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(imageAdapter);
        ItemTouchCallback itemTouchCallback = new ItemTouchCallback();
        new ItemTouchHelper(itemTouchCallback).attachToRecyclerView(mRecyclerView);
        mRecyclerView.setNestedScrollingEnabled(false);
        // At most nine items; onAddClick offers only the remaining slots.
        imageAdapter.setMaxCount(9);
        imageAdapter.setImageListener(new DynamicImageAdapter.OnImageActionListener() {
            @Override
            public void onDeleteClick(final int position) {
                new MaterialDialog.Builder(EditDynamicActivity.this)
                        .title("提示")
                        .content("是否删除当前图片？")
                        .positiveText("确定")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // Removes the adapter position captured when delete was tapped,
                                // then rechecks the button.
                                uploadImages.remove(position);
                                imageAdapter.notifyDataSetChanged();
                                updateSubmitState();
                            }
                        })
                        .build()
                        .show();
            }

            @Override
            public void onAddClick() {
                Bundle bundle = new Bundle();
                // The chooser gets a state value that depends on whether the grid is empty, plus
                // the count of free slots. For example, three items leave maxSelectable at 6.
                if (imageAdapter.getImages().isEmpty()) {
                    bundle.putInt("state", 259);
                } else {
                    //此时在添加图片
                    bundle.putInt("state", 257);
                }
                bundle.putInt("maxSelectable", 9 - uploadImages.size());
                SelectBottomDialog selectBottomDialog = new SelectBottomDialog();
                selectBottomDialog.setArguments(bundle);
                selectBottomDialog.show(getSupportFragmentManager(), "selectBottomDialog");
            }
        });

        //输入框
        mInputEd.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows length against 40, so 12 characters gives "12/40". Reaching
                // exactly 40 shows a limit toast, and every edit rechecks the button.
                String trim = s.toString();
                if (TextUtils.isEmpty(trim)) {
                    mInputNum.setText("0/40");
                } else {
                    mInputNum.setText(trim.length()+"/40");
                    if (trim.length() == 40) {
                        ToastUtils.showShort("输入已达上限");
                    }
                }
                updateSubmitState();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        mInputEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter key events are reported as handled; other actions return false for default
                // handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        //带点击效果并上色的文字
        SpannableString ss = new SpannableString(mAttention.getText());
        // Characters 6 up to 17 (end excluded) of the attention text become a tappable span that
        // opens WebActivity with a rules page. LinkMovementMethod, set below, is what lets the
        // span receive taps.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(EditDynamicActivity.this, WebActivity.class);
                intent.putExtra("url", "http://member.estate.example/adviserajax/adviserDynamicRule.do");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Drawing uses the paint's link colour without underline; a green
                // ForegroundColorSpan is also set on the same range.
                ds.setColor(ds.linkColor); // 设置颜色
                ds.setUnderlineText(false); // 去掉下划线
            }
        };
        ss.setSpan(clickableSpan, 6, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(this, R.color.green)), 6, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mAttention.setMovementMethod(LinkMovementMethod.getInstance());
        mAttention.setText(ss);
    }

    /** The cover placeholder is dropped and the editor goes back to pictures. */
    private void dropVideo() {
        // Runs on any failure along the video path. It clears the items and switches mediaType and
        // the adapter back to pictures.
        uploadImages.clear();
        mediaType = 1;
        imageAdapter.setMode(1);
        imageAdapter.notifyDataSetChanged();
        updateSubmitState();
        ToastUtils.showShort("视频上传失败，请重新选择");
    }

    public void uploadPhotos(List<String> selectPathList) {
        showLoading();
        if (selectPathList != null) {
            for (int i = 0; i < selectPathList.size(); i++) {
                // Only the last path uses isLast true, so only its success response dismisses the
                // loading dialog.
                uploadPhoto(selectPathList.get(i), i == selectPathList.size() - 1);
            }
        }
    }

    /**
     * Switches to video mode for a chosen video. It starts the upload and adds the cover as a
     * placeholder until onUploadSucceed replaces it.
     */
    public void onVideoSelected(String videoPath, String videoImgPath) {
        this.videoPath = videoPath;
        this.videoImgPath = videoImgPath;
        mediaType = 2;
        imageAdapter.setMode(2);
        uploadVideo();
        UploadImage uploadImage = new UploadImage();
        uploadImage.setPic(videoImgPath);
        uploadImages.add(uploadImage);
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 returns picked picture paths, which are uploaded as in onCreate. Request 102
        // returns the floor chosen in DynamicFloorActivity.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            List<String> selectPathList = picker.MediaPicker.obtainPaths(data);

            // An empty or missing result returns before showLoading, since no upload would dismiss
            // the dialog.
            if (selectPathList == null || selectPathList.size() == 0) {
                return;
            }
            showLoading();
            for (int i = 0; i < selectPathList.size(); i++) {
                String s = selectPathList.get(i);

                if (i == selectPathList.size() - 1) {
                    uploadPhoto(s, true);
                } else {
                    uploadPhoto(s, false);
                }
            }
        } else if (requestCode == 102 && resultCode == RESULT_OK) {
            FloorData floorData = data.getParcelableExtra("floorData");
            selectedFloor = floorData;
            mFloorNameV.setText(selectedFloor.getFloor());
            updateSubmitState();
        }
    }

    @OnClick(R.id.edit_dynamic_floor_rela)
    public void onClick() {
        // With no floors, a toast is shown. With one floor, it returns without opening the picker.
        // Otherwise floorListData is posted sticky for DynamicFloorActivity, whose result comes
        // back as request 102.
        if (floorList == null || floorList.isEmpty()) {
            ToastUtils.showShort("请先绑定一个楼盘");
            return;
        }
        if (floorList.size() == 1) {
            return;
        }
        EventBus.getDefault().postSticky(floorListData);
        startActivityForResult(new Intent(this, DynamicFloorActivity.class), 102);
    }
}
