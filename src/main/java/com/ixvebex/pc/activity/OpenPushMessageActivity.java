/*
 * Opens a push notification payload and routes it into the app, then closes at once with no UI of
 * its own. handlePushIntent reads a JSON payload, reports the open to JPush with its message id
 * and rom_type, and hands on the n_extras string. If IndexActivity is found as the root of a
 * running task, the extra goes to JPushReceiver directly. Otherwise SplashActivity is started with
 * the extra attached. Every path ends in finish(), including a missing payload or JSON that fails
 * to parse.
 */
package com.ixvebex.pc.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import cn.jpush.android.api.JPushInterface;

import com.ixvebex.pc.receiver.JPushReceiver;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenPushMessageActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handlePushIntent();
    }

    private void handlePushIntent() {
        String content = null;
        // The payload is taken from the intent's data URI first, and only if that is empty from
        // the JMessageExtra string extra.
        if (getIntent().getData() != null) {
            content = getIntent().getData().toString();
        }
        if (TextUtils.isEmpty(content) && getIntent().getExtras() != null) {
            content = getIntent().getExtras().getString("JMessageExtra");
        }
        Log.d("fsy", "msg content is " + content);
        if (TextUtils.isEmpty(content)) {
            finish();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(content);
            String msg_id = jsonObject.optString("msg_id");
            // optInt returns 0 when rom_type is absent, and the value is narrowed to a byte for
            // reportNotificationOpened.
            byte rom_type = (byte) jsonObject.optInt("rom_type");
            String extra = jsonObject.optString("n_extras");
            JPushInterface.reportNotificationOpened(this, msg_id, rom_type);
            Bundle extras = new Bundle();
            // When the app is already running the extra is handled in place. Otherwise
            // SplashActivity receives it under push_hw_content, with push_hw_action set to true.
            if (isActivityRunning(IndexActivity.class)) {
                new JPushReceiver().handleNotificationExtra(this, extra);
            } else {
                Intent newIntent = new Intent(this, SplashActivity.class);
                extras.putBoolean("push_hw_action", true);
                extras.putString("push_hw_content", extra);
                newIntent.putExtras(extras);
                startActivity(newIntent);
            }
            finish();
        } catch (JSONException e) {
            Log.d("fsy", "parse notification error");
            finish();
        }
    }

    /**
     * Resolves the class to a component and compares it with the base activity of at most ten
     * tasks returned by getRunningTasks. It returns false when the class doesn't resolve, when
     * there is no ActivityManager, or when no listed task has it at its root.
     */
    private boolean isActivityRunning(Class<?> activityClass) {
        Intent activityIntent = new Intent(this, activityClass);
        ComponentName cmpName = activityIntent.resolveActivity(getPackageManager());
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
                for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                    if (taskInfo.baseActivity.equals(cmpName)) {
                        flag = true;
                        break;
                    }
                }
            }
        }
        return flag;
    }
}
