/*
 * Robolectric tests of the work IndexActivity does after login: storing deploy settings, asking
 * again for a changed agreement, offering and checking updates, setting the push alias, counting
 * unread messages and the WeChat follow reminder. The customer-service call from both login
 * screens is tested as well. Most tests log in through index, which waits until the adviser
 * details are stored. Dialogs are then found among all shown dialogs by a view id they contain.
 * Results are read from preferences, the fake server's request log, started intents and view
 * state.
 */
package com.ixvebex.pc.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.ixvebex.pc.AppTest;
import com.ixvebex.pc.R;
import com.ixvebex.pc.activity.BindWeChatAccountActivity;
import com.ixvebex.pc.activity.IndexActivity;
import com.ixvebex.pc.activity.LoginActivity;
import com.ixvebex.pc.activity.SplashActivity;

import java.io.File;
import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.util.PrefStore;
import com.blankj.utilcode.util.SPUtils;
import io.rong.imlib.IMStore;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** IndexActivity's start-up jobs (deploy config, agreement, update, push alias, unread badge, WeChat reminder) and customer service calls. */
public class IndexJobsTest extends AppTest {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The newest showing dialog that holds the view id, or null. */
    private static Dialog dialogWith(int id) {
        // Keeps the last match, so a dialog shown later wins over an earlier one that holds the
        // same id.
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) found = d;
        }
        return found;
    }

    /** Taps the view id in the dialog that shows it. */
    private static void tap(int id) {
        // Throws a NullPointerException when no showing dialog holds the id.
        dialogWith(id).findViewById(id).performClick();
        idleFor(100);
    }

    /** The showing update offer (a framework AlertDialog), or null. */
    private static AlertDialog offer() {
        // Only framework AlertDialogs match; appcompat AlertDialogs are a different class and are
        // passed over.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d instanceof AlertDialog) return (AlertDialog) d;
        }
        return null;
    }

    private static IndexActivity index(String user, String password) {
        IndexActivity index = open(loginAs(user, password));
        // adviser_Type is stored once the adviser details arrive, so checks made after this see
        // settings that have loaded.
        idleUntil("adviser detail", () -> PrefStore.getDefault().getInt("adviser_Type") > 0);
        return index;
    }

    @Test
    public void deployConfigIsStoredAfterLogin() {
        index("demo", "demo123");
        // The deploy request carries this account's adviser id 1001 and city 1.
        assertTrue(server.requests().contains("adviser/deploy/getDeploy.do {adviserId=1001, cityId=1}"));
        PrefStore p = PrefStore.getDefault();
        assertEquals(1, p.getInt("rob_customer"));
        assertEquals("13900000000", p.getString("adviserManagePhone"));
        assertEquals("采光,得房率,格局", p.getString("house_model_score"));
        assertEquals(0, p.getInt("WX_FOLLOW"));
    }

    @Test
    public void changedAgreementMustBeAcceptedAgain() {
        // An updated install (first install time differs from the last update) checks the clause.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).lastUpdateTime = 1000;
        index("demo", "demo123");
        Dialog agreement = dialogWith(R.id.ll_dialog_user_agreement_update);
        assertTrue(allText(agreement.getWindow().getDecorView()).contains("隐私条款已更新"));
        // In the update form of the dialog, the general title is hidden.
        assertFalse(agreement.findViewById(R.id.tv_dialog_user_agreement_title).isShown());
        // Exit asks for confirmation in a second dialog.
        tap(R.id.tv_dialog_user_agreement_exit);
        tap(R.id.dialog_exit_cancel_tv); // back to the agreement (confirming ends the process)
        // Cancelling closes only the confirmation dialog; the agreement dialog stays showing.
        assertNull(dialogWith(R.id.dialog_exit_cancel_tv));
        agreement.findViewById(R.id.tv_dialog_user_agreement_ok).performClick();
        idleFor(100);
        assertFalse(agreement.isShowing());
        // Accepting stores "1" as the locally accepted clause, which the next launch compares
        // against.
        assertEquals("1", SPUtils.getInstance().getString("adviser_app_clause_local"));

        open(new Intent(app(), IndexActivity.class));
        // Waits for the deploy settings to load again on the new launch, then gives the agreement
        // check time to show anything.
        idleUntil("deploy reloaded", () -> server.requests().stream().filter(r -> r.startsWith("adviser/deploy")).count() >= 3);
        idleFor(500);
        assertNull(dialogWith(R.id.ll_dialog_user_agreement_update));
    }

    @Test
    public void updateIsOfferedAndAnApkSignedOtherwiseIsRefused() {
        // The published package bytes are not a signed APK, so verification fails after the
        // download.
        server.publishAppVersion("2.0.0", 20, "修复已知问题", 0, "not this app".getBytes());
        index("demo", "demo123");
        idleUntil("update dialog", () -> offer() != null);
        AlertDialog offer = offer();
        assertTrue(allText(offer.getWindow().getDecorView()).contains("发现新版本 v2.0.0\n修复已知问题"));
        // Shared storage is added before confirming, so the download has somewhere to be written.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard") /* the device has shared storage */;
        offer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // 确定
        // The toast reports that the package check failed.
        idleUntil("check of the download", () -> "安装包校验失败".equals(toast()));
        assertTrue(server.requests().contains("download/app-2.0.0.apk {}"));
        // The file that failed the check is not left in the download folder, and no installer is
        // started.
        assertFalse(new File(app().getExternalFilesDir("Download"), "app-2.0.0.apk").exists());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void mandatoryUpdateCannotBeDismissedAndNoOfferWithoutNewerVersion() {
        index("demo", "demo123");
        // Waits for the version check, then idles a little longer to be sure no offer appeared for
        // the current version.
        idleUntil("update check", () -> server.requests().stream().anyMatch(r -> r.startsWith("appVersion/")));
        idleFor(300);
        assertNull(offer());
        // Publishing a newer version and relaunching brings an offer that can't be dismissed: it
        // is not cancelable and has no positive button.
        server.publishAppVersion("3.0", 30, "", 1, new byte[1]);
        open(new Intent(app(), IndexActivity.class));
        idleUntil("update dialog", () -> offer() != null);
        AlertDialog offer = offer();
        assertTrue(allText(offer.getWindow().getDecorView()).contains("发现新版本，请更新！"));
        assertFalse(shadowOf(offer).isCancelable());
        assertEquals(View.GONE, offer.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
    }

    @Test
    public void jpushAliasIsAdviserAndTagIsSite() {
        index("lily", "lily123");
        // The alias and tags are read back from the preferences file that the push setup writes.
        SharedPreferences jpush = app().getSharedPreferences("jpush_stand_in", 0);
        // The alias is the adviser id, and the tag set holds only the stored site.
        assertEquals("1002", jpush.getString("alias", null));
        assertEquals(java.util.Collections.singleton(PrefStore.getDefault().getString("site")),
                jpush.getStringSet("tags", null));
    }

    @Test
    public void unreadBadgeCountsChatAndSystemMessages() {
        open(SplashActivity.class); // the first launch's agreement starts the SDKs, IM included
        tap(R.id.tv_dialog_user_agreement_ok);
        nextStarted(); // the login screen
        // index logs in on its own, so the login intent the splash started is simply discarded
        // above.
        IndexActivity index = index("demo", "demo123");
        // Messages can be counted only once the IM store holds this adviser's id.
        idleUntil("IM connected", () -> "1001".equals(IMStore.get().getUserId()));
        TextView badge = index.findViewById(R.id.main_bottom_nav_message_notification_tv);
        // One received private text from 2001 makes the unread count 1.
        IMStore.get().insert(Conversation.ConversationType.PRIVATE, "2001", "2001", Message.MessageDirection.RECEIVE,
                Message.SentStatus.RECEIVED, 0, TextMessage.obtain("在吗"), System.currentTimeMillis());
        idleUntil("badge 1", () -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString()));
        // 120 system messages plus the one chat message make 121, which is above 99, so the badge
        // shows 99+.
        PrefStore.getDefault().putInt("unread_sys_msg_count", 120);
        // The event makes the screen recount the messages straight away.
        EventBus.getDefault().post("rc_refresh_message_count");
        idleUntil("badge 99+", () -> "99+".equals(badge.getText().toString()));
    }

    @Test
    public void weChatFollowReminderComesWeekly() {
        index("demo", "demo123");
        // Choosing later records when the reminder was shown.
        tap(R.id.dialog_wx_follow_later_tv);
        open(new Intent(app(), IndexActivity.class));
        idleFor(1500);
        // A relaunch right after that shows no reminder.
        assertNull("reminded again within a week", dialogWith(R.id.dialog_wx_follow_later_tv));

        // Moving the stored time back eight days, past a week, makes the next launch show the
        // reminder again.
        SPUtils.getInstance().put("wx_follow_notification", System.currentTimeMillis() - Duration.ofDays(8).toMillis());
        open(new Intent(app(), IndexActivity.class));
        idleUntil("reminder", () -> dialogWith(R.id.dialog_wx_follow_go_tv) != null);
        tap(R.id.dialog_wx_follow_go_tv);
        // Choosing to follow opens the WeChat binding screen.
        assertEquals(BindWeChatAccountActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void followedAdviserIsNotReminded() {
        // The server reports adviser 1001 as following.
        server.followWeChat(1001, "小王");
        index("demo", "demo123");
        idleFor(1000);
        // WX_FOLLOW 1 is stored from the server's answer, and with it no reminder is shown.
        assertEquals(1, PrefStore.getDefault().getInt("WX_FOLLOW"));
        assertNull(dialogWith(R.id.dialog_wx_follow_later_tv));
    }

    @Test
    public void customerServiceIsCalledFromBothLoginScreens() {
        LoginActivity login = open(LoginActivity.class);
        // The contact link opens a dialog with call and cancel buttons.
        click(login, R.id.login_contact_customer_service_tv);
        tap(R.id.fragment_contact_cs_call_btn);
        Intent dial = nextStarted();
        // Calling opens the dialer with the service number filled in, rather than placing the
        // call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008000000", dial.getDataString());

        // Switches to the mobile-number login screen, which has its own contact link.
        click(login, R.id.login_login_mode_tv);
        Activity byMobile = open(nextStarted());
        click(byMobile, R.id.login_with_mobile_contact_customer_service_tv);
        tap(R.id.fragment_contact_cs_cancel_btn);
        // Cancel closes the dialog and starts nothing.
        assertNull(dialogWith(R.id.fragment_contact_cs_call_btn));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
