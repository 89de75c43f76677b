/*
 * Shows whether the app's notifications are enabled and lets the user open the system settings to
 * change them. The label is refreshed in onResume, so a change made in settings shows once the
 * user returns. The tap handler is bound through ButterKnife in onCreate.
 */
package com.ixvebex.pc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvebex.pc.R;

import app.base.BaseActivity;
import app.util.NotificationHelper;

public class PushSettingActivity extends BaseActivity {
    @BindView(R.id.push_setting_push_tv)
    TextView tvPush;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle2("消息通知");
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_push_setting;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Queried on every resume, because the setting can change in system settings while this
        // screen is paused.
        boolean open = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (open) {
            tvPush.setText("已开启");
        } else {
            tvPush.setText("已关闭");
        }
    }

    @OnClick({ R.id.push_setting_push_tv })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.push_setting_push_tv:
                // The system settings screen opens over this one, and onResume updates the label
                // when the user comes back.
                NotificationHelper.openNotificationSettings(this);
                break;
        }
    }
}
