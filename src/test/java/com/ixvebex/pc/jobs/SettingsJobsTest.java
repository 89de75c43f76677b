/*
 * Drives the settings screen and the permission guide under Robolectric, using helpers from
 * AppTest. Five of the six tests start with settings(), which logs in as demo, walks from the 我的
 * tab to the settings screen and keeps that activity in the settings field. row() then clicks an
 * entry there and opens the activity that click started. The tests check what each screen shows,
 * the intent or permission request it starts, and the preference or server request it leaves
 * behind. Dialogs are answered through press().
 */
package com.ixvebex.pc.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.ixvebex.pc.AppTest;
import com.ixvebex.pc.R;
import com.ixvebex.pc.activity.IndexActivity;
import com.ixvebex.pc.activity.JustWebActivity;
import com.ixvebex.pc.activity.PermissionGuideActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** SettingActivity's jobs and the permission guide. */
public class SettingsJobsTest extends AppTest {

    /**
     * The settings screen last opened by settings(). row() clicks on it, so settings() must run
     * before any row() call.
     */
    private Activity settings;

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The settings screen as 我的 opens it, for demo. */
    private Activity settings() {
        // Each step opens the intent the previous click started: login gives the index screen,
        // then 我的 and 设置 lead to the settings activity.
        IndexActivity index = open(loginAs("demo", "demo123"));
        click(index, R.id.main_bottom_nav_my_layout);
        click(index, R.id.my_setting);
        return settings = open(nextStarted());
    }

    /**
     * Clicks entry id on the settings screen and opens whatever that click started; the caller's
     * assignment fixes the returned activity type.
     */
    private <T extends Activity> T row(int id) {
        click(settings, id);
        return open(nextStarted());
    }

    /** Presses a button of the latest dialog (android.R.id.button1 positive, button2 negative). */
    private static void press(int button) {
        // Acts on the dialog shown last, so it must follow the click that opens the dialog; the
        // short idle lets the button's handlers run before the asserts.
        latestDialog().findViewById(button).performClick();
        idleFor(50);
    }

    private static String rowsText(Activity a, int recycler) {
        return allText(a.findViewById(recycler));
    }

    @Test
    public void notificationStateIsShownAndOpensSystemSettings() {
        settings();
        Activity push = row(R.id.push_setting_rv);
        // Robolectric reports notifications as enabled unless its shadow is told otherwise, so the
        // first open shows 已开启.
        assertEquals("已开启", text(push, R.id.push_setting_push_tv));
        click(push, R.id.push_setting_push_tv);
        Intent system = nextStarted();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, system.getAction());
        assertEquals("com.ixvebex.pc", system.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        // After the shadow flag is turned off, the state is checked on a newly opened push screen.
        shadowOf(app().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        assertEquals("已关闭", text(row(R.id.push_setting_rv), R.id.push_setting_push_tv));
    }

    @Test
    public void permissionRowsShowStateAndAskOrOpenSettings() {
        PackageInfo info = shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName());
        // Robolectric grants its own app every declared permission: camera reads as revoked undeclared.
        info.requestedPermissions[Arrays.asList(info.requestedPermissions).indexOf("android.permission.CAMERA")] = "-";
        // The package info is changed before any screen opens, so the privacy rows see the changed
        // permission list.
        settings();
        Activity privacy = row(R.id.privacy_setting_rv);
        String rows = rowsText(privacy, R.id.privacy_setting_rv);
        assertTrue(rows, rows.contains("允许示例经纪助手访问位置信息\n根据您的位置为您推荐本地楼盘\n已开启"));
        assertTrue(rows, rows.contains("允许示例经纪助手访问相机\n拍摄发布房源或聊天发送或修改头像\n已关闭"));
        RecyclerView list = privacy.findViewById(R.id.privacy_setting_rv);
        list.getChildAt(1).performClick(); // camera: asked at run time
        idleFor(100);
        // The camera row asks at run time, so the request shows up on the privacy activity's
        // shadow and holds only CAMERA.
        assertArrayEquals(new String[]{"android.permission.CAMERA"}, shadowOf(privacy).getLastRequestedPermission().requestedPermissions);
        list.getChildAt(0).performClick(); // location: allowed, so the app's system settings
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted().getAction());
    }

    @Test
    public void personalisedRecommendationsSwitchOffOnlyAfterConfirming() {
        settings();
        Activity personal = row(R.id.personal_setting_rv);
        click(personal, R.id.iv_agree);
        press(android.R.id.button2); // 取消
        // The default true means a missing key also counts as on; after 取消 the value must still
        // read true.
        assertTrue(SPUtils.getInstance().getBoolean("peAgree", true));
        click(personal, R.id.iv_agree);
        press(android.R.id.button1); // 确定
        // With default true, reading false proves a false value was actually stored after 确定.
        assertFalse(SPUtils.getInstance().getBoolean("peAgree", true));
        click(personal, R.id.iv_agree); // switching on needs no confirmation
        // The default is now false, so reading true proves switching on wrote true with no dialog
        // in between.
        assertTrue(SPUtils.getInstance().getBoolean("peAgree", false));
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneIsRefused() {
        settings();
        Activity feedback = row(R.id.setting_feedback);
        // Only the phone is filled in; the empty content must be refused with a toast.
        type(feedback, R.id.feedback_phone, "13800000001");
        click(feedback, R.id.feedback_submit);
        assertEquals("请写下您的宝贵意见或建议", toast());
        // Idles long enough for a request to reach the test server had one been sent, so the check
        // that none was sent means something.
        idleFor(300);
        assertTrue(server.requests().stream().noneMatch(r -> r.startsWith("system/feedback")));

        type(feedback, R.id.feedback_content, "希望增加夜间模式");
        click(feedback, R.id.feedback_submit);
        // The feedback screen finishes once the send has succeeded, so waiting for isFinishing
        // waits for the reply.
        idleUntil("sent", feedback::isFinishing);
        assertEquals("谢谢您的建议,我们会做得更好！", toast());
        // The first body the test server received for feedback carries the typed text, the phone
        // as contact and the account's ids.
        JsonObject sent = server.data("feedback").get(0).getAsJsonObject();
        assertEquals("希望增加夜间模式", sent.get("feedback").getAsString());
        assertEquals("13800000001", sent.get("contact").getAsString());
        assertEquals(1001, sent.get("userId").getAsInt());
        assertEquals(1, sent.get("siteId").getAsInt());
    }

    @Test
    public void versionCacheAboutAndAgreementPages() {
        // Set before the settings screen opens. The screen shows it with a "v" prefix, while the
        // version toast shows it bare.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = "2.3.0";
        settings();
        assertEquals("v2.3.0", text(settings, R.id.no_text));
        click(settings, R.id.setting_no_rela);
        assertEquals("当前版本：2.3.0", toast());
        click(settings, R.id.setting_clear);
        // Clearing the cache waits for the positive button of its confirmation dialog.
        press(android.R.id.button1);
        assertEquals("清除缓存成功！", toast());

        assertTrue(allText(row(R.id.setting_about).getWindow().getDecorView()).contains("关于我们"));
        click(settings, R.id.user_agreement_rl);
        Intent agreement = nextStarted();
        // The user agreement opens in JustWebActivity, whose WebView loads the agreement URL.
        assertEquals(JustWebActivity.class.getName(), agreement.getComponent().getClassName());
        Activity page = open(agreement);
        assertEquals("http://member.housing.example/adviserUserServiceProtocol.html",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        click(settings, R.id.privacy_rl);
        // The privacy policy row passes its URL in the extra_web_url extra of the started intent.
        assertEquals("http://member.housing.example/adviserPrivacyPolicy.html", nextStarted().getStringExtra("extra_web_url"));
    }

    @Test
    public void permissionGuideIsReadAndAgreed() {
        // Nothing in the app starts this screen; it is opened as its manifest entry allows.
        Activity guide = open(PermissionGuideActivity.class);
        String rows = allText(guide.findViewById(R.id.activity_permission_guide_recycler_view));
        // The guide lists four permission rows, with the camera title first.
        assertEquals(4, ((RecyclerView) guide.findViewById(R.id.activity_permission_guide_recycler_view)).getAdapter().getItemCount());
        assertTrue(rows, rows.startsWith(guide.getString(R.string.permission_camera_title)));
        click(guide, R.id.activity_permission_agree_tv);
        // Agreeing stores true under permission_read_bool in the permission_read preferences (mode
        // 0 is MODE_PRIVATE) and closes the guide.
        assertTrue(app().getSharedPreferences("permission_read", 0).getBoolean("permission_read_bool", false));
        assertTrue(guide.isFinishing());
    }
}
