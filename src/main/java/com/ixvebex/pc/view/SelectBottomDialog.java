/*
 * Shows a bottom sheet for picking photos or video from the gallery through MediaPicker, or for
 * recording through VideoRecordActivity, and then passes the result on. A click checks runtime
 * permissions, asks for any that are missing through PermissionRequester, and then starts either
 * the picker with request code 111 or the recorder with request code 112. onActivityResult
 * branches on `state`, which onCreateView reads from the arguments. For 257 and 259 the paths go
 * to a hosting EditDynamicActivity; otherwise a new EditDynamicActivity is started with the paths
 * as extras. onCreateView must run before any click so that `state` and `maxSelectable` hold the
 * caller's values, and its ButterKnife binding is released in onDestroy.
 */
package com.ixvebex.pc.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixvebex.pc.R;
import com.ixvebex.pc.activity.EditDynamicActivity;
import com.ixvebex.pc.activity.VideoRecordActivity;

import androidx.core.content.ContextCompat;
import permission.PermissionGroups;
import picker.MediaPicker;
import picker.MediaType;
import app.util.GlideImageLoader;
import app.util.PermissionRequester;
import util.VideoUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectBottomDialog extends DialogFragment {
    /**
     * Permission set asked for when opening the gallery, and as the first step of the chain before
     * recording.
     */
    public static final String[] STORAGE_PERMISSIONS = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    public static final String[] CAMERA_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA
    };
    private Unbinder unbinder;
    /**
     * Copied from the "state" argument, falling back to 259 when the key is absent, and stays 0
     * when there is no arguments bundle. It chooses both the picker's media type and where results
     * are sent.
     */
    private int state;
    /**
     * Keeps 9 only when there is no arguments bundle; a bundle without "maxSelectable" makes
     * getInt return 0.
     */
    private int maxSelectable = 9;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            List<String> path = MediaPicker.obtainPaths(data);
            // An empty or missing selection returns without dismissing, so the user can pick
            // again.
            if (path == null || path.size() == 0) {
                return;
            }
            // For 257 the picker was opened image-only, so the whole list is photos and goes to
            // uploadPhotos.
            if (state == 257) {
                if (getActivity() instanceof EditDynamicActivity) {
                    ((EditDynamicActivity) getActivity()).uploadPhotos(path);
                }
                dismiss();
            } else if (state == 259) {
                final String videoPath = path.get(0);
                boolean isVideo = VideoUtils.isVideo(videoPath);
                if (isVideo) {
                    // The thumbnail is built only when none exists yet. dismiss runs inside the
                    // callback, so the dialog stays shown until the thumbnail file is ready.
                    if (!VideoUtils.hasThumbnail(getContext(), videoPath)) {
                        VideoUtils.generateThumbnail(videoPath, new VideoUtils.ThumbnailCallback() {
                            @Override
                            public void onThumbnailReady(File thumbnailFile) {
                                if (getActivity() instanceof EditDynamicActivity) {
                                    ((EditDynamicActivity) getActivity()).onVideoSelected(videoPath, thumbnailFile.getAbsolutePath());
                                }
                                dismiss();
                            }
                        });
                    }
                } else {
                    if (getActivity() instanceof EditDynamicActivity) {
                        ((EditDynamicActivity) getActivity()).uploadPhotos(path);
                    }
                    dismiss();
                }
            } else if (state == 0) {
                String videoPath = path.get(0);
                if (VideoUtils.isVideo(videoPath)) {

                    if (!VideoUtils.hasThumbnail(getContext(), videoPath)) {

                        VideoUtils.generateThumbnail(videoPath, new VideoUtils.ThumbnailCallback() {
                            @Override
                            public void onThumbnailReady(File thumbnailFile) {
                                Intent intent = new Intent(getContext(), EditDynamicActivity.class);
                                intent.putExtra("videoPath", videoPath);
                                intent.putExtra("videoImgPath", thumbnailFile.getAbsolutePath());
                                startActivity(intent);
                                dismiss();
                            }
                        });
                    }
                } else {
                    Intent intent = new Intent(getContext(), EditDynamicActivity.class);
                    // The cast is needed because Intent has no List overload; the list is passed
                    // through the Serializable extra "selectPics".
                    intent.putExtra("selectPics", (Serializable) path);
                    startActivity(intent);
                    dismiss();
                }

            }

        } else if (requestCode == 112 && resultCode == 1) {
            String path = data.getStringExtra("img_path");
            // The single path is wrapped in a list so that the same uploadPhotos call used for
            // picker results can be reused.
            if (state == 257 || state == 259) {
                if (getActivity() instanceof EditDynamicActivity) {
                    List<String> mPhotos = new ArrayList<>();
                    mPhotos.add(path);
                    ((EditDynamicActivity) getActivity()).uploadPhotos(mPhotos);
                }
            } else {
                // Declared as ArrayList so that putExtra resolves to the Serializable overload
                // without a cast.
                ArrayList<String> mPhotos = new ArrayList<>();
                mPhotos.add(path);
                Intent intent = new Intent(getContext(), EditDynamicActivity.class);
                intent.putExtra("selectPics", mPhotos);
                startActivity(intent);
            }
            dismiss();
        } else if (requestCode == 112 && resultCode == 2) {
            String path = data.getStringExtra("video_path");
            String videoImgPath = data.getStringExtra("video_img_path");
            // Only state 259 hands the video back to the host. Every other state opens a new
            // EditDynamicActivity with the same two extras used in the picker branch.
            if (state == 259) {
                if (getActivity() instanceof EditDynamicActivity) {
                    ((EditDynamicActivity) getActivity()).onVideoSelected(path, videoImgPath);
                }
            } else {
                Intent intent = new Intent(getContext(), EditDynamicActivity.class);
                intent.putExtra("videoPath", path);
                intent.putExtra("videoImgPath", videoImgPath);
                startActivity(intent);
            }

            dismiss();
        }
    }

    @OnClick({R.id.select_cancel, R.id.select_local_pic, R.id.select_take_pic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_cancel:
                dismiss();
                break;
            case R.id.select_local_pic:
                // Comparing with 0 tests for PERMISSION_GRANTED. Only the read permission is
                // checked here, while both storage permissions are requested when it is missing.
                boolean granted = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == 0;
                if (granted) {//已同意
                    // 257 restricts the picker to images with up to maxSelectable items. Other
                    // states allow every type, with maxSelectable photos and one video, which is
                    // what the 259 result branch relies on.
                    if (state == 257) {
                        MediaPicker.from(this).choose(MediaType.ofImage())
                                .singleMediaType(true)
                                .countable(true)
                                .maxSelectable(maxSelectable)
                                .theme(-1)
                                .imageEngine(new GlideImageLoader())
                                .forResult(111);
                    } else {
                        MediaPicker.from(this).choose(MediaType.ofAll())
                                .singleMediaType(true)
                                .countable(true)
                                .maxSelectablePerType(maxSelectable, 1)
                                .theme(-1)
                                .imageEngine(new GlideImageLoader())
                                .forResult(111);
                    }

                } else {//没有同意
                    try {
                        // The context is cast to Activity, so the dialog must be hosted by an
                        // Activity; a failure here is caught below and only printed.
                        PermissionRequester.requestPermission(((Activity) getContext()), "相册使用权限说明",
                                "用于上传视频或照片以便发发送聊天信息、上传头像、上传名片、上传身份证、发布动态、保存二维码等", new PermissionRequester.PermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        // Repeats the picker setup from the granted branch.
                                        // SelectBottomDialog.this is needed inside the anonymous
                                        // callback so that the result still reaches this
                                        // fragment's onActivityResult.
                                        if (state == 257) {
                                            MediaPicker.from(SelectBottomDialog.this).choose(MediaType.ofImage())
                                                    .singleMediaType(true)
                                                    .countable(true)
                                                    .maxSelectable(maxSelectable)
                                                    .theme(-1)
                                                    .imageEngine(new GlideImageLoader())
                                                    .forResult(111);
                                        } else {
                                            MediaPicker.from(SelectBottomDialog.this).choose(MediaType.ofAll())
                                                    .singleMediaType(true)
                                                    .countable(true)
                                                    .maxSelectablePerType(maxSelectable, 1)
                                                    .theme(-1)
                                                    .imageEngine(new GlideImageLoader())
                                                    .forResult(111);
                                        }
                                    }

                                    // A denial does nothing, and the dialog stays open.
                                    @Override
                                    public void onDenied() {

                                    }
                                }, STORAGE_PERMISSIONS);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.select_take_pic:
                // Collects each permission not yet granted. If any is missing, the whole
                // storage–camera–microphone chain below is requested, not just the missing ones.
                String[] permissions2 = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
                List<String> permissionList = new ArrayList<>();
                for (String permission : permissions2) {
                    boolean granted2 = ContextCompat.checkSelfPermission(getContext(), permission) == 0;
                    if (!granted2) {
                        permissionList.add(permission);
                    }
                }
                if (permissionList.size() != 0) {
                    try {
                        // Kept in a local variable so that the nested callbacks can each use it to
                        // make the next request.
                        Activity activity = ((Activity) getContext());
                        // storage, then camera, then microphone are requested one after another
                        PermissionRequester.requestPermission(activity, "相册使用权限说明",
                                "用于上传视频或照片以便发发送聊天信息、上传头像、上传名片、上传身份证、发布动态、保存二维码等", new PermissionRequester.PermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        try {
                                            // Runs only after storage was granted, and the
                                            // microphone request runs only after the camera was
                                            // granted. A denial at any step ends the chain
                                            // silently.
                                            PermissionRequester.requestPermission(activity, "相机权限使用说明",
                                                    "用于上传视频或照片以便发发送聊天信息、上传头像、上传名片、上传身份证、发布动态、保存二维码等", new PermissionRequester.PermissionCallback() {
                                                        @Override
                                                        public void onGranted() {
                                                            try {
                                                                PermissionRequester.requestPermission(activity, "麦克风权限使用说明",
                                                                        "用于发送语音聊天消息、拍摄有声音的视频", new PermissionRequester.PermissionCallback() {
                                                                            @Override
                                                                            public void onGranted() {
                                                                                Intent intent = new Intent(getContext(), VideoRecordActivity.class);
                                                                                // The current state is forwarded so the recorder's
                                                                                // result, returned with request code 112, can be
                                                                                // sent to the matching branch of onActivityResult.
                                                                                intent.putExtra("state", state);
                                                                                startActivityForResult(intent, 112);
                                                                            }

                                                                            @Override
                                                                            public void onDenied() {

                                                                            }
                                                                        }, PermissionGroups.MICROPHONE);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        }

                                                        @Override
                                                        public void onDenied() {

                                                        }
                                                    }, CAMERA_PERMISSIONS);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onDenied() {

                                    }
                                }, STORAGE_PERMISSIONS);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Everything is already granted, so the recorder is opened directly with the
                    // same extras.
                    Intent intent = new Intent(getContext(), VideoRecordActivity.class);
                    intent.putExtra("state", state);
                    startActivityForResult(intent, 112);
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.select_bottom_dialog, container, false);
        // Binding here sets `unbinder`, which onDestroy relies on.
        unbinder = ButterKnife.bind(this, view);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // 259 is used when the key is missing from a bundle that exists.
            state = arguments.getInt("state", 259);
            maxSelectable = arguments.getInt("maxSelectable");
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the click listeners set up by the binding in onCreateView.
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
                // Lets back presses and outside touches close the sheet.
                setCancelable(true);
            }
        }
    }
}
