/*
 * Shows four permission rows (location, camera, storage, microphone), each marked allowed or not
 * by checking the current runtime permission. The list is rebuilt in every onResume, so coming
 * back from system settings refreshes it. Tapping an allowed row opens the app's permission
 * settings. Tapping a row that is not allowed requests the permission at runtime and rebuilds the
 * list once it is granted. The row ids 1 to 4 link each row built in loadSettings to its case in
 * the click handler.
 */
package com.ixvebex.pc.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;

import app.util.NotificationHelper;

import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.PrivacySetting;

import adapters.PrivacySettingAdapter;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import permission.PermissionAction;
import permission.PermissionRequest;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class PrivacySettingActivity extends BaseActivity {

    /**
     * Looked up by id in onCreate rather than bound by annotation.
     */
    private RecyclerView recyclerView;
    /**
     * Created in initList during onCreate, so it already exists when onResume first calls
     * loadSettings.
     */
    private PrivacySettingAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle2("隐私权限设置");
        recyclerView = findViewById(R.id.privacy_setting_rv);
        // The list must be set up here because onResume, which follows onCreate, fills the adapter
        // straight away.
        initList();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding on every resume picks up changes made in system settings or through a
        // permission dialog.
        loadSettings();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_setting;
    }

    /**
     * Before API 23 permissions are granted at install, so they always count as allowed here.
     */
    private boolean hasPermission(Context context, String permission) {
        // Only a PERMISSION_DENIED result counts as not allowed; any other return value from
        // checkPermission is treated as allowed.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || PackageManager.PERMISSION_DENIED
                        != context.getPackageManager().checkPermission(permission, context.getPackageName());
    }

    /**
     * Builds a fresh list each time and replaces the adapter's data; the ids set here must match
     * the cases in the click handler.
     */
    private void loadSettings() {
        List<PrivacySetting> list = new ArrayList<>();
        PrivacySetting privacySetting1 = new PrivacySetting();
        privacySetting1.setId(1);
        privacySetting1.setTitle("允许示例经纪助手访问位置信息");
        privacySetting1.setContent("根据您的位置为您推荐本地楼盘");
        // The location row reflects only the fine-location permission, even though tapping it
        // requests both coarse and fine.
        privacySetting1.setAllowed(hasPermission(PrivacySettingActivity.this, "android.permission.ACCESS_FINE_LOCATION"));
        PrivacySetting privacySetting2 = new PrivacySetting();
        privacySetting2.setId(2);
        privacySetting2.setTitle("允许示例经纪助手访问相机");
        privacySetting2.setContent("拍摄发布房源或聊天发送或修改头像");
        privacySetting2.setAllowed(hasPermission(PrivacySettingActivity.this, "android.permission.CAMERA"));
        PrivacySetting privacySetting3 = new PrivacySetting();
        privacySetting3.setId(3);
        privacySetting3.setTitle("允许示例经纪助手访问相册");
        privacySetting3.setContent("上传发布房源或聊天发送或修改头像");
        privacySetting3.setAllowed(hasPermission(PrivacySettingActivity.this, "android.permission.READ_EXTERNAL_STORAGE"));
        PrivacySetting privacySetting4 = new PrivacySetting();
        privacySetting4.setId(4);
        privacySetting4.setTitle("允许示例经纪助手麦克风权限");
        privacySetting4.setContent("通过麦克风用于语音聊天");
        privacySetting4.setAllowed(hasPermission(PrivacySettingActivity.this, "android.permission.RECORD_AUDIO"));
        list.add(privacySetting1);
        list.add(privacySetting2);
        list.add(privacySetting3);
        list.add(privacySetting4);

        // setNewData swaps in the whole new list, so rows refresh together rather than one at a
        // time.
        adapter.setNewData(list);
    }

    private void initList() {
        adapter = new PrivacySettingAdapter(R.layout.item_privacy_setting);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter,
                                           View view, int position) {
                // Every item in the list is a PrivacySetting built by loadSettings, so this cast
                // holds for any tapped row.
                PrivacySetting privacySetting = (PrivacySetting) adapter.getItem(position);
                // The allowed flag comes from the last rebuild, not from a live check at tap time.
                boolean isAllow = privacySetting.isAllowed();
                // The switch uses the row's id rather than its position, so reordering the list in
                // loadSettings keeps each click tied to its row.
                switch (privacySetting.getId()) {
                    // For location, an allowed row opens settings; otherwise both coarse and fine
                    // location are requested together.
                    case 1:
                        if (isAllow)
                            NotificationHelper.openPermissionSettings(PrivacySettingActivity.this);
                        else
                            PermissionRequest.with(PrivacySettingActivity.this).runtime()
                                    .permission("android.permission.ACCESS_COARSE_LOCATION",
                                            "android.permission.ACCESS_FINE_LOCATION")
                                    .onGranted(new PermissionAction<List<String>>() {
                                        @Override
                                        public void onAction(List<String> data) {
                                            // On grant the list is rebuilt so the row flips to
                                            // allowed without waiting for onResume.
                                            loadSettings();
                                        }
                                    })
                                    .onDenied(new PermissionAction<List<String>>() {
                                        // A denial does nothing, so the row stays marked as not
                                        // allowed.
                                        @Override
                                        public void onAction(List<String> data) {
                                        }
                                    }).start();
                        break;
                    // Camera follows the same pattern, requesting only the camera permission.
                    case 2:
                        if (isAllow)
                            NotificationHelper.openPermissionSettings(PrivacySettingActivity.this);
                        else
                            PermissionRequest.with(PrivacySettingActivity.this).runtime()
                                    .permission("android.permission.CAMERA")
                                    .onGranted(new PermissionAction<List<String>>() {
                                        @Override
                                        public void onAction(List<String> data) {
                                            loadSettings();
                                        }
                                    })
                                    .onDenied(new PermissionAction<List<String>>() {
                                        @Override
                                        public void onAction(List<String> data) {
                                        }
                                    })
                                    .start();
                        break;
                    // Storage requests read access to external storage, the same permission its
                    // row checks.
                    case 3:
                        if (isAllow)
                            NotificationHelper.openPermissionSettings(PrivacySettingActivity.this);
                        else
                            PermissionRequest.with(PrivacySettingActivity.this).runtime()
                                    .permission("android.permission.READ_EXTERNAL_STORAGE")
                                    .onGranted(new PermissionAction<List<String>>() {
                                        @Override
                                        public void onAction(List<String> permissions) {
                                            loadSettings();
                                        }
                                    })
                                    .onDenied(new PermissionAction<List<String>>() {
                                        @Override
                                        public void onAction(List<String> permissions) {
                                        }
                                    }).start();

                        break;
                    // Microphone requests audio recording; a grant rebuilds the list as in the
                    // other cases.
                    case 4:
                        if (isAllow)
                            NotificationHelper.openPermissionSettings(PrivacySettingActivity.this);
                        else
                            PermissionRequest.with(PrivacySettingActivity.this).runtime()
                                    .permission("android.permission.RECORD_AUDIO")
                                    .onGranted(new PermissionAction<List<String>>() {
                                        @Override
                                        public void onAction(List<String> data) {
                                            loadSettings();
                                        }
                                    })
                                    .onDenied(new PermissionAction<List<String>>() {
                                        @Override
                                        public void onAction(List<String> data) {
                                        }
                                    })
                                    .start();
                        // An id outside 1 to 4 matches no case, so a tap on such a row does
                        // nothing.
                        break;
                }
            }
        });
    }

}
