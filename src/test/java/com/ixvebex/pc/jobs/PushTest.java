/*
 * Covers the adviser's home screen as it lists system notices and 400-line calls, and what opening
 * push messages from JPush, the phone makers' channels and the IM does. appTask sets the device's
 * task list so the code under test finds the app either running with IndexActivity at its root or
 * not running at all. That decides between starting the home screen directly and going through the
 * splash. splash opens a launch intent and moves the main looper on by one second. The login and
 * screen helpers come from ChatTest, and homeScreen is used to hand started intents to the open
 * home screen as new intents.
 */
package com.ixvebex.pc.jobs;

import static com.ixvebex.pc.jobs.ChatTest.home;
import static com.ixvebex.pc.jobs.ChatTest.homeScreen;
import static com.ixvebex.pc.jobs.ChatTest.lily;
import static com.ixvebex.pc.jobs.ChatTest.list;
import static com.ixvebex.pc.jobs.ChatTest.screen;
import static com.ixvebex.pc.jobs.ChatTest.tap;
import static com.ixvebex.pc.jobs.ChatTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.ixvebex.pc.AppTest;
import com.ixvebex.pc.R;
import com.ixvebex.pc.activity.CustomerDetailActivity;
import com.ixvebex.pc.activity.IndexActivity;
import com.ixvebex.pc.activity.OpenPushMessageActivity;
import com.ixvebex.pc.activity.PhoneRecordActivity;
import com.ixvebex.pc.activity.SplashActivity;
import com.ixvebex.pc.chat.activity.IMConversationActivity;
import com.ixvebex.pc.chat.activity.IMNoticeActivity;
import com.ixvebex.pc.chat.receiver.IMPushMessageReceiver;
import com.ixvebex.pc.receiver.JPushReceiver;
import com.ixvebex.pc.receiver.MyMZPushReceiver;
import com.ixvebex.pc.receiver.MyVIVOPushReceiver;
import com.ixvebex.pc.receiver.MyXMPushReceiver;
import com.xiaomi.mipush.sdk.MiPushMessage;

import io.rong.push.notification.PushNotificationMessage;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** System notices, 400-line calls, a push notification opens its screen, an IM push opens the chat. */
@Config(qualifiers = "h2000dp")
public class PushTest extends AppTest {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The device's task list: the app's task with the screen at its root, or none. */
    private static void appTask(Class<?> root) {
        // The shadow's task list is replaced outright; when root is null it is left empty.
        ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // Only baseActivity is set; it names the screen at the root of the task.
        task.baseActivity = root == null ? null : new ComponentName(app(), root);
        shadowOf(am).setTasks(root == null ? Collections.emptyList() : Collections.singletonList(task));
    }

    /** The splash of a returning user: after its second it logs in again with the saved account. */
    private static void splash(Intent intent) {
        open(intent);
        // Moving the main looper's clock on by one second lets the splash's delayed work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void systemNotices() {
        IndexActivity home = home(server, "demo", "demo123", 1001);
        // The notices row and its unread badge are read together: 2 unread.
        assertEquals("抢客池有新客户 2", text(home, R.id.fccs_system_content) + " " + text(home, R.id.fccs_system_unread));
        click(home, R.id.fccs_system_message);
        IMNoticeActivity notices = open(nextStarted());
        idleUntil("the notices", () -> screen(notices).contains("系统维护通知"));
        assertEquals("公告", title(notices));
        String shown = allText(notices.findViewById(R.id.rc_notice_recycler_view));
        // An unread row shows [未读] between its title and its content.
        assertTrue(shown, shown.startsWith("抢客池有新客户\n[未读]\n400来电客户马丽意向星河湾，快去抢客吧。\n"));
        assertTrue(shown, shown.contains("客户即将到期\n[未读]\n您的客户陈静抢客有效期剩余1天，请及时跟进或续客。\n"));

        // Tapping the expiry notice opens customer 3003, whom it names, and marks it read, so the
        // badge drops from 2 to 1.
        tap(notices.findViewById(R.id.rc_notice_recycler_view), "客户即将到期");
        Intent detail = nextStarted();
        assertEquals(CustomerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3003, detail.getIntExtra("userId", 0));
        idleUntil("marked read", () -> "1".equals(text(home, R.id.fccs_system_unread)));

        // 全部已读 is found by its text, and button1 is the confirmation dialog's positive button.
        tap(notices.getWindow().getDecorView(), "全部已读");
        latestDialog().findViewById(android.R.id.button1).performClick();
        idleUntil("all read", () -> home.findViewById(R.id.fccs_system_unread).getVisibility() == View.GONE
                && !screen(notices).contains("[未读]"));
        // Every push addressed to 1001 is marked read on the server as well.
        for (JsonElement p : server.data("pushMsgs")) {
            if (p.getAsJsonObject().get("pushToId").getAsInt() == 1001) {
                assertEquals(1, p.getAsJsonObject().get("isRead").getAsInt());
            }
        }
    }

    @Test
    public void phoneRecords() {
        IndexActivity home = lily(server);
        assertTrue(allText(list(home)).contains("最近通话：用户13900001002"));
        click(home, R.id.fccs_phone_record);
        PhoneRecordActivity calls = open(nextStarted());
        idleUntil("the calls", () -> screen(calls).contains("13600000002"));
        assertEquals("400通话记录", title(calls));
        // Counts for all, answered and missed calls: 4 + 2 = 6.
        assertEquals("6 4 2", text(calls, R.id.phone_record_all) + " " + text(calls, R.id.phone_record_connected) + " "
                + text(calls, R.id.phone_record_unconnection));
        String rows = allText(calls.findViewById(R.id.phone_record_recy));
        assertTrue(rows, rows.startsWith("【已接听】13900001002\n"));
        assertTrue(rows, rows.contains("通话125秒\n 来源：置业顾问电话\n【未接听】13900002005\n"));

        click(calls, R.id.phone_record_filter_call_result_rl);
        // The filter opens a popup window, reached through the application shadow's latest popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView(), "未接通");
        // The wait lasts until no answered row is left.
        idleUntil("the missed calls", () -> !allText(calls.findViewById(R.id.phone_record_recy)).contains("已接听"));
        assertEquals("未接通", text(calls, R.id.phone_record_filter_call_result_title_tv));
        assertEquals("【未接听】13900002005", allText(calls.findViewById(R.id.phone_record_recy)).split("\n")[0]);
    }

    @Test
    public void notificationOpensItsScreen() {
        IndexActivity home = lily(server);
        // Only requests made after this point count, so an earlier header load cannot end the
        // wait.
        int before = server.requests().size();
        // A received notification makes the home screen load its message header list again.
        new JPushReceiver().onReceive(app(), new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED"));
        idleUntil("the header reloaded", () -> server.requests().subList(before, server.requests().size())
                .toString().contains("push/getAppMsgList.do"));

        // the app is up: a vendor-channel notification about a customer opens the customer
        appTask(IndexActivity.class);
        // The extra holds the notification as JSON: message id 9001, rom_type 1, and n_extras with
        // forward 5 and a content string holding userId 3003.
        Intent open = new Intent(app(), OpenPushMessageActivity.class);
        open.putExtra("JMessageExtra", "{\"msg_id\":\"9001\",\"rom_type\":1,"
                + "\"n_extras\":{\"forward\":5,\"content\":\"{\\\"userId\\\":3003}\"}}");
        open(open);
        // With the app's task present, the push screen starts IndexActivity.
        Intent index = nextStarted();
        assertEquals(IndexActivity.class.getName(), index.getComponent().getClassName());
        // Handed to the open home screen as a new intent, it starts the customer detail for the id
        // in the content.
        homeScreen.newIntent(index);
        Intent detail = nextStarted();
        assertEquals(CustomerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3003, detail.getIntExtra("userId", 0));
        // The opened message id is recorded in shared preferences.
        assertEquals("9001", app().getSharedPreferences("jpush_stand_in", 0).getString("opened_msg_id", ""));

        // the app is gone: the splash starts it again, and the index screen takes the notice on
        appTask(null);
        open(open);
        Intent splash = nextStarted();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        splash(splash);
        // The screen the splash starts after logging in is opened, and the one it starts next
        // carries the customer id under extra_customer_detail.
        open(nextStarted());
        Intent relaunch = nextStarted();
        assertEquals(3003, relaunch.getIntExtra("extra_customer_detail", 0));
    }

    @Test
    public void forwardsOneAndTwoOpenTheScrambleAdvisersPoolAndCustomers() {
        home(server, "demo", "demo123", 1001);   // a 抢客 adviser: 抢客 at slot 1, 客户 at slot 2
        appTask(IndexActivity.class);
        // Each pair holds a forward value and the fragment class expected on top afterwards.
        for (String[] forward : new String[][] {{"1", "ScrambleCustomerFragment"}, {"2", "CustomerFragment"}}) {
            // The notification's extra carries only the forward value. Opening it starts the home
            // screen, and the new intent switches the page.
            new JPushReceiver().onReceive(app(), new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                    .putExtra("cn.jpush.android.EXTRA", "{\"forward\":" + forward[0] + "}"));
            homeScreen.newIntent(nextStarted());
            // settle lets the page switch finish before the page is checked.
            settle();
            assertEquals(forward[1], shownPage(homeScreen.get()));
        }
        // started afresh by such a notice, the main screen still ends on 抢客 after its first load
        IndexActivity cold = open(new Intent(app(), IndexActivity.class).putExtra("extra_switch_scramble_tab", true));
        settle();
        assertEquals("ScrambleCustomerFragment", shownPage(cold));
    }

    private static String shownPage(IndexActivity home) {
        String page = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // The last visible fragment in the main container wins; the result is null if none is
            // visible.
            if (f.getId() == R.id.main_container && !f.isHidden()) page = f.getClass().getSimpleName();
        }
        return page;
    }

    @Test
    public void vendorPushesReachJPushAndRongCloud() {
        // Each receiver is called once with minimal arguments, and the log lines show which
        // handlers the event is passed on to.
        new MyXMPushReceiver().onNotificationMessageClicked(app(), new MiPushMessage());
        new MyMZPushReceiver().onRegister(app(), "mz-1");
        new MyVIVOPushReceiver().onReceiveRegId(app(), "vivo-1");
        String log = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Only the tag and the first word of each message are kept, so the order of handlers
            // can be matched.
            log += item.tag + " " + item.msg.split(" ")[0] + "\n";
        }
        // Xiaomi and Meizu events reach JPush before the IM's receiver, while the vivo one reaches
        // the IM first.
        assertTrue(log, log.contains("JPushXiaomi clicked\nRongMiMessageReceiver clicked\n"));
        assertTrue(log, log.contains("JPushMeizu register\nRongMeiZuReceiver register\n"));
        assertTrue(log, log.contains("RongVivoReceiver register\nJPushVivo register\n"));
    }

    @Test
    public void imPushOpensTheConversation() {
        lily(server);
        // With no task running, clicking an IM notification relaunches the app through the splash.
        appTask(null);
        PushNotificationMessage message = new PushNotificationMessage();
        message.setTargetId("60001");
        message.setTargetUserName("赵先生");
        // The click broadcast carries the PushNotificationMessage under "message".
        new IMPushMessageReceiver().onReceive(app(), new Intent("io.rong.push.intent.MESSAGE_CLICKED").putExtra("message", message));
        Intent launch = nextStarted();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        splash(launch);
        // After the splash's login the next screen is opened, and it in turn starts the
        // conversation.
        open(nextStarted());
        IMConversationActivity chat = open(nextStarted());
        // The title is the sender's name joined to 星河湾; the test waits for it once the contact has
        // loaded.
        idleUntil("the contact", () -> "赵先生-星河湾".equals(title(chat)));

        // with the app up the IM's own route opens the chat
        appTask(IndexActivity.class);
        new IMPushMessageReceiver().onReceive(app(), new Intent("io.rong.push.intent.MESSAGE_CLICKED").putExtra("message", message));
        Intent route = nextStarted();
        assertEquals("rong://com.ixvebex.pc/conversation/private?targetId=60001&title=%E8%B5%B5%E5%85%88%E7%94%9F", route.getDataString());
        // The package manager resolves the URI to IMConversationActivity.
        assertEquals(IMConversationActivity.class.getName(), route.resolveActivity(app().getPackageManager()).getClassName());
    }
}
