/*
 * Integration tests of the IM module for adviser lily (id 1002), run against a stub server and an
 * in-process IM store. Static helpers, shared with ChatPluginTest, take a member from first launch
 * to a connected IM session with the message tab loaded. Other helpers push a message into the IM
 * as another user, summarise a user's stored history, and find and tap views by their text.
 * receive and inbox switch the store's connected user and switch back before returning, so a test
 * always stays connected as the adviser. homeScreen keeps the home activity's controller so a test
 * can end its lifecycle.
 */
package com.ixvebex.pc.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixvebex.pc.AppTest;
import com.ixvebex.pc.R;
import com.ixvebex.pc.activity.AddCustomerActivity;
import com.ixvebex.pc.activity.IndexActivity;
import com.ixvebex.pc.activity.SplashActivity;
import com.ixvebex.pc.chat.activity.IMAgentSettingActivity;
import com.ixvebex.pc.chat.activity.IMConversationActivity;
import com.ixvebex.pc.chat.activity.IMConversationListActivity;
import com.ixvebex.pc.chat.activity.IMCustomerSettingActivity;
import com.ixvebex.pc.chat.activity.IMSearchActivity;
import com.ixvebex.pc.chat.message.FccsEmoticonMessage;
import com.ixvebex.pc.chat.message.HouseMessage;
import com.ixvebex.pc.chat.message.NewHouseMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.util.PrefStore;

import io.rong.imkit.RongIM;
import io.rong.imlib.IMStore;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.net.URLEncoder;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import stubserver.StubServer;

/** IM set-up, conversation list, chat, chat settings, search and restored history. */
@Config(qualifiers = "h2000dp")
public class ChatTest extends AppTest {

    /**
     * Controller of the home screen last built by home(). It is kept static so a test can pause,
     * stop and destroy that screen, and each call replaces it.
     */
    static ActivityController<IndexActivity> homeScreen;

    /** An adviser as a member, from the first launch: agreement, login, IM connected, the message tab loaded. */
    static IndexActivity home(StubServer server, String user, String password, int id) {
        server.grantMembership(id, 30);
        open(SplashActivity.class);
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // The newest shown dialog is taken as the user agreement. Accepting it lets the splash
        // start its next screen, whose intent is consumed and dropped because the home screen is
        // built from loginAs instead.
        dialogs.get(dialogs.size() - 1).findViewById(R.id.tv_dialog_user_agreement_ok).performClick();
        nextStarted();
        // Built through a controller rather than open() so the controller can be kept in
        // homeScreen.
        homeScreen = Robolectric.buildActivity(IndexActivity.class, loginAs(user, password)).setup();
        IndexActivity home = homeScreen.get();
        // Ready only when the store reports this id as connected and the system-message view both
        // exists and has text. The null check comes first so text() is never asked about a missing
        // view.
        idleUntil("IM and the message tab", () -> String.valueOf(id).equals(IMStore.get().getUserId())
                && home.findViewById(R.id.fccs_system_content) != null && text(home, R.id.fccs_system_content).length() > 0);
        return home;
    }

    /** lily (置业顾问, adviserType 2), who chats with customers. */
    static IndexActivity lily(StubServer server) {
        IndexActivity home = home(server, "lily", "lily123", 1002);
        // lily's setup also waits for the latest-call line of the list header.
        idleUntil("the latest call", () -> allText(list(home)).contains("最近通话"));
        return home;
    }

    /**
     * The message tab's conversation container, where the header rows and conversation rows
     * appear.
     */
    static View list(Activity home) {
        return home.findViewById(R.id.message_conversation_container);
    }

    /** The user sends content to the connected adviser through the IM, as that user's own client would. */
    static void receive(String from, MessageContent content) {
        // Reconnects the store as the sender, sends to the previously connected user in a private
        // conversation, then reconnects as that user. The null callbacks leave the send's outcome
        // unchecked.
        IMStore im = IMStore.get();
        String me = im.getUserId();
        im.connect(from);
        RongIM.getInstance().sendMessage(Message.obtain(me, Conversation.ConversationType.PRIVATE, content), null, null, null);
        im.connect(me);
    }

    /** What user holds of the conversation with peer, oldest first, as summaries. */
    static String inbox(String user, String peer) {
        // Reads the history while connected as the given user, then restores the previous
        // connection.
        IMStore im = IMStore.get();
        String me = im.getUserId();
        im.connect(user);
        StringBuilder sb = new StringBuilder();
        for (Message m : im.history(Conversation.ConversationType.PRIVATE, peer)) {
            // Text messages add their text and any other content adds its class's simple name, one
            // per line. For example, a greeting and a floor card give
            // "有什么房子推荐吗？\nNewHouseMessage".
            sb.append(m.getContent() instanceof TextMessage ? ((TextMessage) m.getContent()).getContent()
                    : m.getContent().getClass().getSimpleName()).append('\n');
        }
        im.connect(me);
        // trim drops the final newline, so an empty history gives an empty string.
        return sb.toString().trim();
    }

    /** Clicks the nearest clickable view around the text shown under root. */
    static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("no " + text + " in " + allText(root), v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        idleFor(50);
    }

    /**
     * Depth-first search in child order that returns the first view whose whole text equals the
     * given text. Any view that is not VISIBLE, including INVISIBLE ones, hides its whole subtree.
     */
    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static String title(Activity a) {
        return text(a, R.id.base_toolbar_title_tv);
    }

    static String screen(Activity a) {
        return allText(a.getWindow().getDecorView());
    }

    /** A customer's message arrives and lily opens the conversation from the message tab. */
    static IMConversationActivity chatWith(IndexActivity home, String from, String name, String text) {
        receive(from, TextMessage.obtain(text));
        // Waits until the customer's name appears as a row in the message tab, then opens the
        // conversation from it.
        idleUntil("the conversation row", () -> find(list(home), name) != null);
        tap(list(home), name);
        IMConversationActivity chat = open(nextStarted());
        // The settings icon becoming visible shows the conversation has loaded its contact.
        idleUntil("the contact", () -> chat.findViewById(R.id.rc_view_user_setting_iv).getVisibility() == View.VISIBLE);
        return chat;
    }

    static void send(Activity chat, String text) {
        EditText input = null;
        // The input box is found among touchables by its hint, and if several match, the last one
        // is used.
        for (View v : chat.getWindow().getDecorView().getTouchables()) {
            if (v instanceof EditText && "输入消息".contentEquals(((EditText) v).getHint())) input = (EditText) v;
        }
        input.setText(text);
        tap(chat.getWindow().getDecorView(), "发送");
    }

    /**
     * The i-th chat link record in the stub's "chatLinks" data, in the stub's order.
     */
    private JsonObject link(int i) {
        return server.data("chatLinks").get(i).getAsJsonObject();
    }

    @Test
    public void imSessionSetUpAndConversationList() {
        IndexActivity home = lily(server);
        // The stored IM token identifies user 1002, and the same token is kept under both keys.
        assertEquals("1002", IMStore.userIdOfToken(PrefStore.getDefault().getString("rongToken")));
        assertEquals(PrefStore.getDefault().getString("rongToken"), PrefStore.getDefault().getString("chatToken"));
        String sent = server.requests().toString();
        // The token was requested with userType 9, the same number later cached for 1002 under
        // RC_USER_INFO.
        assertTrue(sent, sent.contains("chat/getChatToken.do {userType=9, userId=1002}"));
        idleUntil("the adviser's IM profile", () -> IMStore.get().cachedUser("1002") != null);
        assertEquals("李丽", IMStore.get().cachedUser("1002").getName());
        assertEquals(9, PrefStore.getNamedInstance("RC_USER_INFO").getInt("1002"));
        // Any log line of the sync tag that starts with the completion text counts as a finished
        // sync.
        boolean synced = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("RongConversationSync")) {
            synced |= item.msg.startsWith("远端会话列表同步完成");
        }
        assertTrue("remote conversations synced", synced);
        // the header: latest system message with the unread count, the latest 400 call
        String header = allText(list(home));
        // Before any chat the header shows search, the latest system message with unread count 1
        // and the latest call, and the list ends with the empty hint.
        assertTrue(header, header.startsWith("搜索\n新的问答\n1\n最近通话：用户13900001002\n"));
        assertTrue(header, header.endsWith("暂无会话"));

        receive("60001", TextMessage.obtain("你好，想约个时间看房"));
        receive("60001", new FccsEmoticonMessage(("{\"emoticonTab\":\"默认\",\"content\":\"[微笑]\"}").getBytes()));
        idleUntil("the conversation row", () -> allText(list(home)).contains("赵先生"));
        String row = allText(list(home));
        // After one text and one emoticon, the row shows the emoticon as the latest message and 2
        // unread at the end.
        assertTrue(row, row.contains("赵先生\n客户\n[表情][微笑]\n") && row.endsWith("\n2"));

        tap(list(home), "搜索");
        Intent search = nextStarted();
        assertEquals(IMSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("im_search_mode_all", search.getStringExtra("im_search_mode"));
    }

    @Test
    public void conversationListScreenReconnects() {
        IndexActivity home = lily(server);
        receive("70001", TextMessage.obtain("合作带客怎么算？"));
        // Destroying the home screen leaves the store disconnected, as the next line asserts, so
        // the list screen has to reconnect on its own.
        homeScreen.pause().stop().destroy();
        assertEquals(null, IMStore.get().getUserId());
        IMConversationListActivity screen = open(IMConversationListActivity.class);
        idleUntil("reconnected with the list", () -> screen(screen).contains("孙经纪"));
        assertEquals("1002", IMStore.get().getUserId());
        assertEquals("消息管理", title(screen));
    }

    @Test
    public void chatWithACustomer() {
        IndexActivity home = lily(server);
        IMConversationActivity chat = chatWith(home, "60001", "赵先生", "你好，想约个时间看房");
        assertEquals("赵先生-星河湾", title(chat));
        assertTrue(screen(chat), screen(chat).contains("你好，想约个时间看房"));
        send(chat, "好的，周六上午可以吗？");
        idleUntil("the reply shown", () -> screen(chat).contains("好的，周六上午可以吗？"));
        assertEquals("你好，想约个时间看房\n好的，周六上午可以吗？", inbox("60001", "1002"));

        // the IM routes what it delivers to the server: search finds the reply, its record opens the chat at it
        idleUntil("routed", () -> server.data("chatRecords").toString().contains("上午可以"));
        IMSearchActivity search = search(home);
        type(search, R.id.im_search_et, "上午可以");
        idleUntil("the results", () -> screen(search).contains("有1条相关记录"));
        tap(search.findViewById(R.id.im_search__rv), "有1条相关记录");
        View history = search.findViewById(R.id.im_search_container);
        idleUntil("the record", () -> allText(history).contains("好的，周六上午可以吗？"));
        tap(history, "好的，周六上午可以吗？");
        Intent open = nextStarted();
        // The record opens the conversation with 60001, positioned at the sent time of its newest
        // message, which is the reply.
        assertEquals("60001", open.getData().getQueryParameter("targetId"));
        assertEquals(IMStore.get().latest(Conversation.ConversationType.PRIVATE, "60001", 1).get(0).getSentTime(),
                open.getLongExtra("indexMessageTime", 0));
    }

    @Test
    public void customerSettings() {
        IndexActivity home = lily(server);
        IMConversationActivity chat = chatWith(home, "60001", "赵先生", "在吗？");
        click(chat, R.id.rc_view_user_setting_iv);
        Intent started = shadowOf(chat).getNextStartedActivityForResult().intent;
        IMCustomerSettingActivity settings = open(started);
        idleUntil("the contact", () -> text(settings, R.id.im_customer_setting_name_tv).length() > 0);
        assertEquals("赵先生-星河湾 赵先生", text(settings, R.id.im_customer_setting_remark_name_tv) + " "
                + text(settings, R.id.im_customer_setting_name_tv));

        click(settings, R.id.im_customer_setting_remark_tv);
        ((EditText) latestDialog().findViewById(R.id.dialog_edit)).setText("赵先生-三室");
        // Confirming the dialog saves the memo name into the first link and shows it as the
        // settings title.
        latestDialog().findViewById(android.R.id.button1).performClick();
        idleUntil("the new memo name", () -> "赵先生-三室".equals(title(settings)));
        assertEquals("赵先生-三室", link(0).get("memoName").getAsString());
        // Handing RESULT_OK back to the chat makes it show the new memo name in its title.
        shadowOf(chat).receiveResult(started, Activity.RESULT_OK, null);
        idleUntil("the conversation renamed", () -> "赵先生-三室".equals(title(chat)));

        ((SwitchCompat) settings.findViewById(R.id.im_customer_setting_block_switch)).setChecked(true);
        idleUntil("blocked", () -> "拉黑成功".equals(toast()));
        // Blocking sets isBlack to 1, and a later message from 60001 does not show in the open
        // chat.
        assertEquals(1, link(0).get("isBlack").getAsInt());
        receive("60001", TextMessage.obtain("为什么不回我？"));
        idleFor(100);
        assertFalse(screen(chat).contains("为什么不回我？"));

        click(settings, R.id.im_customer_setting_add_custom_manager_rl);
        AddCustomerActivity add = open(nextStarted());
        // The add-customer form is prefilled with the memo name and the customer's phone.
        assertEquals("赵先生-三室 13600000001", text(add, R.id.add_customer_name_et) + " " + text(add, R.id.add_customer_phone_et));

        click(settings, R.id.im_customer_setting_history_rl);
        IMSearchActivity history = open(nextStarted());
        ((EditText) history.findViewById(R.id.im_search_chat_history_search_et)).setText("价格");   // replied after 样板间 is typed
        // Only the records for the last typed text may remain, so a match for the earlier "价格"
        // must be absent.
        type(history, R.id.im_search_chat_history_search_et, "样板间");
        idleUntil("the records", () -> screen(history).contains("可以的，周六上午十点样板间见。"));
        assertFalse(screen(history), screen(history).contains("价格大概多少？"));
        assertTrue(screen(history), screen(history).contains("\"赵先生-三室\" 的相关聊天记录"));
        assertTrue(screen(history), screen(history).contains("周末可以去看样板间吗？"));
    }

    @Test
    public void agentSettings() {
        IndexActivity home = lily(server);
        IMConversationActivity chat = chatWith(home, "70001", "孙经纪", "李顾问，在吗？");
        assertEquals("孙经纪", title(chat));
        click(chat, R.id.rc_view_user_setting_iv);
        Intent started = shadowOf(chat).getNextStartedActivityForResult().intent;
        IMAgentSettingActivity settings = open(started);
        idleUntil("the agent", () -> text(settings, R.id.im_agent_setting_mobile_tv).length() > 0);
        assertEquals("孙经纪 13600000003", text(settings, R.id.im_agent_setting_name_tv) + " "
                + text(settings, R.id.im_agent_setting_mobile_tv));
        ((SwitchCompat) settings.findViewById(R.id.im_agent_setting_block_switch)).setChecked(true);
        idleUntil("blocked", () -> "拉黑成功".equals(toast()));
        // A second settings screen opened from the same intent shows the switch checked, so the
        // blocked state is reloaded rather than kept in the first screen.
        IMAgentSettingActivity reopened = open(started);
        idleUntil("the agent again", () -> text(reopened, R.id.im_agent_setting_mobile_tv).length() > 0);
        assertTrue(((SwitchCompat) reopened.findViewById(R.id.im_agent_setting_block_switch)).isChecked());
        ((SwitchCompat) settings.findViewById(R.id.im_agent_setting_block_switch)).setChecked(false);
        idleUntil("unblocked", () -> "取消拉黑".equals(toast()));
        // The second link belongs to agent 70001 and is unblocked again.
        assertEquals(70001, link(1).get("toUserId").getAsInt());
        assertEquals(0, link(1).get("isBlack").getAsInt());
        receive("70001", TextMessage.obtain("那我们电话聊"));

        click(settings, R.id.im_agent_setting_history_rl);
        Intent history = nextStarted();
        assertEquals("im_search_mode_only_history", history.getStringExtra("im_search_mode"));
        click(settings, R.id.im_agent_setting_send_message_ll);
        IMConversationActivity again = open(nextStarted());
        // The message sent after unblocking shows when the conversation is reopened from settings.
        idleUntil("the messages", () -> screen(again).contains("那我们电话聊"));
    }

    private static IMSearchActivity search(IndexActivity home) {
        tap(list(home), "搜索");
        return open(nextStarted());
    }

    @Test
    public void searchChatsAndRestoreHistory() throws Exception {
        IndexActivity home = lily(server);
        IMSearchActivity search = search(home);
        type(search, R.id.im_search_et, "星河");
        idleUntil("the results", () -> screen(search).contains("有1条相关记录"));
        assertTrue(screen(search), screen(search).contains("联系人\n赵先生-星河湾\n客户\n聊天记录\n赵先生-星河湾\n有1条相关记录"));

        tap(search.findViewById(R.id.im_search__rv), "有1条相关记录");
        View history = search.findViewById(R.id.im_search_container);
        idleUntil("the matching records", () -> allText(history).contains("你好，星河湾还有三室的房子吗？"));
        assertTrue(allText(history), allText(history).contains("\"赵先生-星河湾\" 的相关聊天记录"));

        // the device has none of them: the records around the tapped one are restored (not the last,
        // a voice message), then it opens
        route("RC:VcMsg", "{}");
        tap(history, "你好，星河湾还有三室的房子吗？");
        Intent open = nextStarted();
        // The record opens a rong conversation URI with the target id and the contact's title
        // percent-encoded.
        assertEquals("rong://com.ixvebex.pc/conversation/private?targetId=60001&title=%E8%B5%B5%E5%85%88%E7%94%9F",
                open.getDataString());
        // The intent carries only data, so its component is resolved through the package manager
        // before the activity can be opened.
        open.setComponent(open.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
        IMConversationActivity chat = open(open);
        idleUntil("the restored messages", () -> screen(chat).contains("[微笑]"));
        String shown = screen(chat);
        assertTrue(shown, shown.contains("李丽\n二手房\n【二手房】星河湾 3室2厅\n星河湾\n3室2厅 | 89㎡ | 6/18\n280万"));
        // Restored messages keep their order: the text comes before the second-hand house card.
        assertTrue(shown, shown.indexOf("价格大概多少？") < shown.indexOf("【二手房】"));
        // The restore brings the conversation to 8 messages. After the second tap the count is
        // still 8, so nothing is restored twice.
        assertEquals(8, IMStore.get().history(Conversation.ConversationType.PRIVATE, "60001").size());
        // a second time everything is there already: the conversation just opens
        tap(history, "你好，星河湾还有三室的房子吗？");
        assertEquals(open.getData(), nextStarted().getData());
        assertEquals(8, IMStore.get().history(Conversation.ConversationType.PRIVATE, "60001").size());
    }

    /** A message of 60001 to lily that the IM routes to the backend from another device: this one never holds it. */
    private void route(String objectName, String content) throws Exception {
        // The JSON content is URL-encoded because it travels inside a form body, and each message
        // is stamped with the current time.
        CustomerJobsTest.post(server, "chat/routeMessage.do", "fromUserId=60001&toUserId=1002&objectName=" + objectName
                + "&content=" + URLEncoder.encode(content, "UTF-8") + "&msgTimestamp=" + System.currentTimeMillis());
    }

    /** A page of history that fails to load is asked for again by the next pull. */
    @Test
    public void aFailedHistoryPageIsAskedAgain() throws Exception {
        lily(server);
        for (int i = 0; i < 21; i++) route("RC:TxtMsg", "{\"content\": \"看房" + i + "\"}");   // two pages
        IMSearchActivity history = open(new Intent(RuntimeEnvironment.getApplication(), IMSearchActivity.class)
                .putExtra("im_user_info_item", new UserInfo("60001", "赵先生", Uri.parse("")))
                .putExtra("im_search_mode", "im_search_mode_only_history"));
        type(history, R.id.im_search_chat_history_search_et, "看房");
        RecyclerView records = history.findViewById(R.id.im_search_chat_history_rv);
        // The first page holds 20 of the 21 records, so a second page of one is left.
        assertEquals(20, records.getAdapter().getItemCount());
        String token = PrefStore.getDefault().getString("chatToken");
        // Replacing the chat token makes the next page request fail. After the real token is
        // restored, autoLoadMore starts a load again and the count reaches 21, so the failed page
        // was not skipped.
        PrefStore.getDefault().putString("chatToken", "expired");
        SmartRefreshLayout pull = history.findViewById(R.id.im_search_chat_history_smart_refresh_ll);
        pull.autoLoadMore();
        idleUntil("the failure", () -> "服务器连接失败，请重试！".equals(toast()));
        PrefStore.getDefault().putString("chatToken", token);
        assertTrue(pull.autoLoadMore());
        idleUntil("page 2", () -> records.getAdapter().getItemCount() == 21);
    }

    @Test
    public void emptySearchAsksNothing() {
        IndexActivity home = lily(server);
        IMSearchActivity search = search(home);
        type(search, R.id.im_search_et, "佣金");
        idleUntil("the results", () -> screen(search).contains("有1条相关记录"));
        type(search, R.id.im_search_et, "");
        type(search, R.id.im_search_et, "地铁");
        idleFor(300);
        // The search for "地铁" leaves the result list with no text.
        assertEquals("", allText(search.findViewById(R.id.im_search__rv)));
        type(search, R.id.im_search_et, "");
        idleFor(300);
        // Clearing the box empties the results.
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.im_search__rv)).getAdapter().getItemCount());
        // only 佣金 and 地铁 were asked for
        assertEquals(3, server.requests().toString().split("chat/searchChatRecord.do").length);
    }

    /** A sender without a portrait can still send, and the extra survives the trip. */
    @Test
    public void ownMessagesEncodeWithoutAPortraitAndKeepTheirExtra() {
        // The sender has a null portrait, and encoding must still succeed.
        UserInfo sender = new UserInfo("1002", "林顾问", null);
        FccsEmoticonMessage emoticon = new FccsEmoticonMessage();
        emoticon.setContent("[微笑]");
        emoticon.setExtra("e1");
        emoticon.setUserInfo(sender);
        assertEquals("e1", new FccsEmoticonMessage(emoticon.encode()).getExtra());
        HouseMessage house = new HouseMessage();
        house.setExtra("e2");
        house.setUserInfo(sender);
        assertEquals("e2", new HouseMessage(house.encode()).getExtra());
        NewHouseMessage newHouse = new NewHouseMessage();
        newHouse.setUserInfo(sender);
        // For NewHouseMessage, only the sender's id is checked after decoding.
        assertEquals("1002", new NewHouseMessage(newHouse.encode()).getUserInfo().getUserId());
    }
}
