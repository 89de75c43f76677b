/*
 * Tests each entry of a chat's "+" panel against a conversation with customer 60001, opened fresh
 * before every test. Most entries start a screen for a result. The test opens that screen from the
 * recorded intent, acts in it, and then feeds its result code and intent back to the chat through
 * back(). Outcomes are checked in the visible chat and in the customer's stored history, read
 * through ChatTest.inbox. The opening message always comes first in that history, and the entries
 * each test sent follow it. The quick-reply tests also count the stub server's "quickReplies"
 * data, which starts at 4 entries.
 */
package com.ixvebex.pc.jobs;

import static com.ixvebex.pc.jobs.ChatTest.chatWith;
import static com.ixvebex.pc.jobs.ChatTest.inbox;
import static com.ixvebex.pc.jobs.ChatTest.lily;
import static com.ixvebex.pc.jobs.ChatTest.screen;
import static com.ixvebex.pc.jobs.ChatTest.tap;
import static com.ixvebex.pc.jobs.ChatTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvebex.pc.AppTest;
import com.ixvebex.pc.R;
import com.ixvebex.pc.chat.activity.IMConversationActivity;
import com.ixvebex.pc.chat.bean.ChatHouseData;
import com.ixvebex.pc.chat.activity.IMHouseInfoListActivity;
import com.ixvebex.pc.chat.activity.IMLocationDetailActivity;
import com.ixvebex.pc.chat.activity.IMLocationSearchActivity;
import com.ixvebex.pc.chat.activity.IMQuickReplyActivity;
import com.ixvebex.pc.chat.activity.IMQuickReplyEditActivity;
import com.ixvebex.pc.chat.activity.IMSendLocationActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/** The "+" panel of a chat: floor card, floor-plan card, location, photo, quick replies. */
@Config(qualifiers = "h2000dp")
public class ChatPluginTest extends AppTest {
    /**
     * The open conversation that plugin() taps in and back() returns results to, replaced before
     * each test.
     */
    private IMConversationActivity chat;

    @Before
    public void openChat() {
        chat = chatWith(lily(server), "60001", "赵先生", "有什么房子推荐吗？");
    }

    /** Taps "+" and the plugin's entry; returns what the plugin started for its result. */
    private ShadowActivity.IntentForResult plugin(String name) {
        while (shadowOf(chat).getNextStartedActivityForResult() != null) ; // only what this tap starts
        // "+" is tapped only when the entry is not already on screen, so a second call while the
        // panel is still open does not tap it again.
        if (ChatTest.find(chat.getWindow().getDecorView(), name) == null) tap(chat.getWindow().getDecorView(), "+");
        tap(chat.getWindow().getDecorView(), name);
        // Null when the tap started nothing for a result, which the camera check relies on.
        return shadowOf(chat).getNextStartedActivityForResult();
    }

    /** Hands the screen's result back to the chat, as the system does when it finishes. */
    private void back(ShadowActivity.IntentForResult request, Activity screen) {
        // The screen must have finished itself before its result is read. The pause afterwards
        // lets the chat handle the result.
        assertTrue(screen.isFinishing());
        shadowOf(chat).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idleFor(100);
    }

    /**
     * Opens the house list from the request, waits for the given text, sends the first row and
     * returns the list so its title can still be checked.
     */
    private IMHouseInfoListActivity pickFirst(ShadowActivity.IntentForResult request, String shown) {
        IMHouseInfoListActivity list = open(request.intent);
        idleUntil("the list", () -> screen(list).contains(shown));
        checkFirst(list);
        back(request, list);
        return list;
    }

    /** Ticks the first item and taps 发送. */
    private static void checkFirst(IMHouseInfoListActivity list) {
        // Only the first attached row is searched, and each CheckBox among its touchables is
        // clicked once.
        for (View v : ((RecyclerView) list.findViewById(R.id.im_house_info_list_rv)).getChildAt(0).getTouchables()) {
            if (v instanceof CheckBox) v.performClick();
        }
        idleFor(100);
        click(list, R.id.im_house_info_send_btn);
    }

    @Test
    public void sendAFloorCard() {
        ShadowActivity.IntentForResult request = plugin("发送楼盘");
        IMHouseInfoListActivity list = pickFirst(request, "钱塘府");
        assertEquals("发送楼盘", title(list));
        // The list was asked for adviser 1002's floors, first page, site 1.
        assertTrue(server.requests().toString().contains("adviser/house/getAdviserFloorList.do {site=1, adviserId=1002, page=1}"));
        idleUntil("the card", () -> screen(chat).contains("【新房楼盘】星河湾"));
        // The card's fields are shown one per line in this order.
        assertTrue(screen(chat), screen(chat).contains("新房楼盘\n【新房楼盘】星河湾\n西湖区\n文一西路88号\n32000"));
        // inbox names non-text messages by class, so the card appears as a single NewHouseMessage
        // after the opening text.
        assertEquals("有什么房子推荐吗？\nNewHouseMessage", inbox("60001", "1002"));
    }

    @Test
    public void sendAFloorPlanCard() {
        ShadowActivity.IntentForResult request = plugin("发送户型");
        pickFirst(request, "户型：三室两厅一卫");
        idleUntil("the card", () -> screen(chat).contains("【新房房源】星河湾"));
        assertTrue(screen(chat), screen(chat).contains("新房户型\n【新房房源】星河湾\n三室两厅一卫 | 89 | 住宅\nA1 | 高层"));
        assertEquals("有什么房子推荐吗？\nNewHouseMessage", inbox("60001", "1002"));
    }

    /** No plugin asks for type 23 (a HouseMessage arrives only from history, see ChatTest); the list itself works. */
    @Test
    public void houseListingPicker() {
        // Type 23 is passed straight in the extra. No chat is waiting for the result, so it is
        // read from the list's own result intent.
        Intent intent = new Intent(chat, IMHouseInfoListActivity.class).putExtra("extra_im_house_type", 23);
        IMHouseInfoListActivity list = open(intent);
        idleUntil("the houses", () -> screen(list).contains("星河湾1幢502至802多套房源出售"));
        assertEquals("发送房源", title(list));
        assertFalse(screen(list).contains("星河湾2幢1001号"));
        checkFirst(list);
        ChatHouseData house = shadowOf(list).getResultIntent().getParcelableExtra("item_house_resources");
        // The sent house is the first row, which is not the row whose text was waited for.
        assertEquals("星河湾1幢301至1201多套房源出售", house.getTitle());
    }

    @Test
    public void sendALocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        tap(chat.getWindow().getDecorView(), "+");
        tap(chat.getWindow().getDecorView(), "位置");
        // The location entry first opens an option dialog, and its send option is what starts the
        // picker for a result.
        latestDialog().findViewById(R.id.location_option_send).performClick();
        ShadowActivity.IntentForResult request = shadowOf(chat).getNextStartedActivityForResult();
        IMSendLocationActivity picker = open(request.intent);
        idleUntil("the places around", () -> screen(picker).contains("上海博物馆"));

        click(picker, R.id.im_send_location_search_tv);
        ShadowActivity.IntentForResult searchRequest = shadowOf(picker).getNextStartedActivityForResult();
        IMLocationSearchActivity search = open(searchRequest.intent);
        type(search, R.id.im_location_search_et, "外滩");
        idleUntil("the hits", () -> screen(search).contains("中山东一路"));
        tap(search.findViewById(R.id.im_location_search_list_rv), "外滩");
        // The search screen was started by the picker, so its result goes to the picker, not to
        // the chat. The picker's list then starts with the chosen place.
        shadowOf(picker).receiveResult(searchRequest.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        idleUntil("the places there", () -> allText(picker.findViewById(R.id.im_send_location_list_rv)).startsWith("外滩"));
        tap(picker.getWindow().getDecorView(), "发送");
        // Sending finishes the picker, and its result goes to the chat.
        back(request, picker);

        idleUntil("the location", () -> screen(chat).contains("上海市黄浦区中山东一路"));
        assertEquals("有什么房子推荐吗？\nLocationMessage", inbox("60001", "1002"));
        tap(chat.getWindow().getDecorView(), "上海市黄浦区中山东一路");
        IMLocationDetailActivity detail = open(nextStarted());
        // The detail screen shows the sent site name and address in two views.
        assertEquals("外滩 上海市黄浦区中山东一路", text(detail, R.id.im_location_detail_site_tv) + " "
                + text(detail, R.id.iim_location_detail_address_tv));
    }

    @Test
    public void sendAPhotoFromTheGalleryAndTheCamera() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Mounted external storage and a three-byte file in the public pictures directory give the
        // gallery one entry. Its bytes are never checked, since the chat only shows a picture
        // placeholder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "house.jpg"))) {
            out.write(new byte[] {1, 2, 3});
        }
        ShadowActivity.IntentForResult request = plugin("发送图片");
        Activity gallery = open(request.intent);
        // The gallery's content root holds a page whose last child is a ListView, and clicking
        // position 0 picks the first file.
        ViewGroup page = (ViewGroup) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) page.getChildAt(page.getChildCount() - 1)).performItemClick(null, 0, 0);
        back(request, gallery);
        idleUntil("the picture", () -> screen(chat).contains("[图片]"));

        // With no activity resolving ACTION_IMAGE_CAPTURE, the entry starts nothing for a result.
        assertNull("no camera app: nothing to start", plugin("拍摄"));
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Capture";
        // Registers a capture activity for the intent, so the same entry now starts the capture.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        request = plugin("拍摄");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        // RESULT_OK with a null intent is enough for the chat to send a second image, as the two
        // ImageMessage lines show.
        shadowOf(chat).receiveResult(request.intent, Activity.RESULT_OK, null);
        idleFor(100);
        assertEquals("有什么房子推荐吗？\nImageMessage\nImageMessage", inbox("60001", "1002"));
    }

    @Test
    public void quickReplies() {
        tap(chat.getWindow().getDecorView(), "+");
        tap(chat.getWindow().getDecorView(), "快捷回复");
        // The replies are listed inside the chat's own panel. Tapping one and then 发送 sends its
        // text as an ordinary text message.
        idleUntil("the replies", () -> screen(chat).contains("星河湾现有89-143㎡房源在售"));
        tap(chat.getWindow().getDecorView(), "星河湾现有89-143㎡房源在售");
        tap(chat.getWindow().getDecorView(), "发送");
        assertEquals("有什么房子推荐吗？\n星河湾现有89-143㎡房源在售", inbox("60001", "1002"));

        tap(chat.getWindow().getDecorView(), "设置");
        IMQuickReplyActivity replies = open(nextStarted());
        idleUntil("the list", () -> screen(replies).contains("欢迎来售楼处实地看房！"));
        click(replies, R.id.im_quick_reply_create_btn);
        ShadowActivity.IntentForResult add = shadowOf(replies).getNextStartedActivityForResult();
        IMQuickReplyEditActivity edit = open(add.intent);
        type(edit, R.id.im_quick_reply_edit_et, "钱塘府明年交房");
        click(edit, R.id.im_quick_reply_edit_save_btn);
        idleUntil("saved", edit::isFinishing);
        // Only the result code is handed back, with a null intent. The list then shows the new
        // reply, and the stub's count goes from 4 to 5.
        shadowOf(replies).receiveResult(add.intent, shadowOf(edit).getResultCode(), null);
        idleUntil("the new reply", () -> screen(replies).contains("钱塘府明年交房"));
        assertEquals(5, server.data("quickReplies").size());

        tap(replies.findViewById(R.id.im_quick_reply_list_rv), "钱塘府明年交房");
        IMQuickReplyEditActivity change = open(shadowOf(replies).getNextStartedActivityForResult().intent);
        click(change, R.id.im_quick_reply_edit_del_tv);
        // button1 is the dialog's positive button. Confirming the deletion closes the edit screen
        // and brings the stub back to 4 replies.
        latestDialog().findViewById(android.R.id.button1).performClick();
        idleUntil("deleted", change::isFinishing);
        assertEquals(4, server.data("quickReplies").size());
    }

    @Test
    public void emptyAndOverlongQuickRepliesAreNotSaved() {
        // Opens the edit screen directly in "add" mode, with no reply list behind it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMQuickReplyEditActivity.class);
        intent.putExtra("extra_im_quick_reply_mode", "add");
        IMQuickReplyEditActivity edit = open(intent);
        // Whitespace-only text is not saved: no addAutoReply request is sent.
        type(edit, R.id.im_quick_reply_edit_et, "   ");
        click(edit, R.id.im_quick_reply_edit_save_btn);
        idleFor(300);
        assertFalse(server.requests().toString().contains("addAutoReply"));
        // The text is 31 characters, one over the limit. Typing it shows a warning, and saving
        // shows a refusal, keeps the screen open and leaves the stub at 4.
        type(edit, R.id.im_quick_reply_edit_et, "您好，星河湾本周末有团购活动，欢迎带上家人一起来售楼处看房！！");
        idleUntil("the warning", () -> "最多30个字符".equals(toast()));
        click(edit, R.id.im_quick_reply_edit_save_btn);
        idleUntil("the refusal", () -> "快捷回复不能超过30个字".equals(toast()));
        assertFalse(edit.isFinishing());
        assertEquals(4, server.data("quickReplies").size());
    }
}
