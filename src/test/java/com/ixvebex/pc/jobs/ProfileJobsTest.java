/*
 * Exercises the profile edits of the 我的 tab against the stub server. me logs demo in and keeps the
 * home screen in index, which row and returnResult rely on, so each test calls me first. row taps
 * a profile row and opens the screen it starts. Once that screen has finished, returnResult hands
 * its result code and intent back to index the way the system would. demo reads user 1001 straight
 * from the server data to check what was saved, and find walks a view tree for controls that have
 * no id to look them up by.
 */
package com.ixvebex.pc.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.ixvebex.pc.AppTest;
import com.ixvebex.pc.R;
import com.ixvebex.pc.activity.IndexActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** MyFragment's profile jobs. */
public class ProfileJobsTest extends AppTest {

    /**
     * Set by me and read by row and returnResult.
     */
    private IndexActivity index;

    /** Logs demo in and opens the 我的 tab. */
    private IndexActivity me() {
        index = open(loginAs("demo", "demo123"));
        click(index, R.id.main_bottom_nav_my_layout);
        // The name stays empty until the profile has loaded.
        idleUntil("profile", () -> text(index, R.id.my_name).length() > 0);
        return index;
    }

    /** Opens the screen a tap on the 我的 row starts. */
    private <T extends Activity> T row(int id) {
        click(index, id);
        return open(nextStarted());
    }

    /** Hands a finished screen's result back to the tab that started it. */
    private void returnResult(Activity done) {
        ShadowActivity s = shadowOf(done);
        // A result is only handed back from a screen that has finished.
        assertTrue(done.isFinishing());
        // Pairs the result with the intent index started for a result. That entry is taken from
        // the shadow's queue, so each call uses up one.
        shadowOf(index).receiveResult(shadowOf(index).getNextStartedActivityForResult().intent,
                s.getResultCode(), s.getResultIntent());
    }

    private JsonObject demo() {
        // A linear scan of the users array for userId 1001. If none matches, the test fails with
        // an AssertionError instead of going on with null.
        for (com.google.gson.JsonElement u : server.data("users")) {
            if (u.getAsJsonObject().get("userId").getAsInt() == 1001) return u.getAsJsonObject();
        }
        throw new AssertionError("no demo");
    }

    /** The first view under root with the text (or of the class when text is null). */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, String text, Class<T> cls) {
        // Pre-order and depth first: the root is tested before its children, and the first match
        // in child order wins. A non-null text needs cls to be TextView or a subclass, since the
        // match casts root to TextView.
        if (cls.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) return (T) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T v = find(((ViewGroup) root).getChildAt(i), text, cls);
                if (v != null) return v;
            }
        }
        // Nothing in this subtree matched.
        return null;
    }

    private static View decor(Activity a) {
        // The window's top view, so searches cover the whole window and not just the content
        // layout.
        return a.getWindow().getDecorView();
    }

    @Test
    public void profileShowsTheAdviserAndPaidPartsOnlyOnceGranted() {
        me();
        assertEquals("星禾置业", text(index, R.id.my_company));
        assertEquals("13800000001", text(index, R.id.my_phone));
        assertEquals("杭州", text(index, R.id.my_city));
        assertEquals("西湖区,滨江区", text(index, R.id.my_familiar_area));
        assertEquals("2020年", text(index, R.id.my_employment_time));
        // Before the grants, the package line asks the user to contact support and the bean count
        // is 0.
        assertEquals("请联系站点客服", text(index, R.id.my_combo));
        assertEquals("0", text(index, R.id.my_fangdou_num));

        server.grantMembership(1001, 30);
        server.grantFangDou(1001, 20);
        ((SmartRefreshLayout) index.findViewById(R.id.my_refresh)).autoRefresh();
        idleUntil("refreshed", () -> "20".equals(text(index, R.id.my_fangdou_num)));
        assertEquals("置业顾问年度套餐", text(index, R.id.my_combo));
        assertEquals("已认证", text(index, R.id.my_info_renzheng1));
    }

    @Test
    public void employmentStartYearIsPickedAndSaved() {
        me();
        click(index, R.id.my_employment_time_rela);
        View picker = latestDialog().getWindow().getDecorView();
        WheelView years = find(picker, null, WheelView.class);
        // The wheel opens on the saved year, 2020.
        assertEquals(2020, years.getAdapter().getItem(years.getCurrentItem()));
        // Wheel items are years, so 2018's index is its distance from the year in item 0. This
        // relies on the years being consecutive.
        years.setCurrentItem(2018 - (Integer) years.getAdapter().getItem(0));
        // 确定 has no id and is found by its text in the picker's window.
        find(picker, "确定", TextView.class).performClick();
        idleUntil("saved", () -> "保存成功".equals(toast()));
        assertEquals("2018年", text(index, R.id.my_employment_time));
        // The server stores the plain year.
        assertEquals(2018, demo().get("workYears").getAsInt());
    }

    @Test
    public void introductionIsEditedAndKept() {
        me();
        Activity intro = row(R.id.my_introduction_rela);
        // An empty introduction is refused with a toast, and the screen stays open.
        type(intro, R.id.introduction_content, "");
        find(decor(intro), "完成", TextView.class).performClick();
        assertEquals("请输入个人介绍", toast());
        type(intro, R.id.introduction_content, "专注滨江新房");
        find(decor(intro), "完成", TextView.class).performClick();
        // The screen finishes only after the save has gone through.
        idleUntil("saved", intro::isFinishing);
        assertEquals("专注滨江新房", demo().get("introduction").getAsString());
        returnResult(intro);
        Activity again = row(R.id.my_introduction_rela);
        // The introduction screen is opened again, and the saved text is read back into it.
        assertEquals("专注滨江新房", text(again, R.id.introduction_content));
    }

    @Test
    public void familiarAreasAreAtMostThree() {
        me();
        Activity areas = row(R.id.my_familiar_area_rela);
        // The counter reads (2/3) once the two areas already on the profile have loaded and are
        // checked.
        idleUntil("areas", () -> find(decor(areas), "(2/3)", TextView.class) != null);
        ((View) find(decor(areas), "上城区", TextView.class).getParent()).performClick();
        idleFor(100);
        View fourth = (View) find(decor(areas), "拱墅区", TextView.class).getParent();
        fourth.performClick(); // a fourth area is ignored
        idleFor(100);
        // The counter stays at three, and the fourth row's box stays unchecked.
        assertNotNull(find(decor(areas), "(3/3)", TextView.class));
        assertFalse(((CheckBox) fourth.findViewById(R.id.framiliar_area_check)).isChecked());
        find(decor(areas), "完成", TextView.class).performClick();
        idleUntil("saved", areas::isFinishing);
        // The server stores the chosen area ids as one comma-separated string.
        assertEquals("101,102,104", demo().get("workAreaids").getAsString());
        returnResult(areas);
        // After the result comes back, the profile line lists the three area names.
        assertEquals("西湖区,上城区,滨江区", text(index, R.id.my_familiar_area));
    }

    @Test
    public void certificationPhotoIsUploadedAndSentForReview() throws Exception {
        me();
        Activity approve = row(R.id.my_approve_info_rela);
        // Committing before anything has changed is refused.
        click(approve, R.id.approve_commit);
        assertEquals("请先修改再提交认证", toast());

        // The storage permissions are granted first, so tapping the card row goes straight to the
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        click(approve, R.id.approve_card_rela);
        ShadowActivity.IntentForResult pick = shadowOf(approve).getNextStartedActivityForResult();
        // The picker is started with request code 2, and the result must come back under that
        // code.
        assertEquals(2, pick.requestCode);
        File photo = new File(approve.getCacheDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8×8 PNG written to the cache directory serves as the picked image.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result has the shape the Matisse picker returns: a list of file paths under its
        // selection-path extra.
        shadowOf(approve).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // Picking the image uploads it at once, and the commit waits until the server holds
        // exactly one upload.
        idleUntil("upload", () -> server.data("uploads").size() == 1);
        idleFor(200);
        click(approve, R.id.approve_commit);
        idleUntil("saved", approve::isFinishing);
        String url = server.data("uploads").get(0).getAsJsonObject().get("name").getAsString();
        // The stored card path ends with the uploaded file's name under files/.
        assertTrue(demo().get("companyCardUpload").getAsString().endsWith("files/" + url));
        // After the commit, companyCardValidate on the server is 0.
        assertEquals(0, demo().get("companyCardValidate").getAsInt());
    }

    @Test
    public void fangDouAreZeroUntilGranted() {
        me();
        Activity beans = row(R.id.my_fangdou_rela);
        idleUntil("balance", () -> text(beans, R.id.my_fang_dou_left_tv).length() > 0);
        assertEquals("0", text(beans, R.id.my_fang_dou_left_tv));
        // With no records, the empty-list tips are shown.
        assertTrue(beans.findViewById(R.id.view_list_empty_tips_ll).isShown());

        server.grantFangDou(1001, 50);
        ((SmartRefreshLayout) beans.findViewById(R.id.my_fang_dou_smart_refresh_layout)).autoRefresh();
        idleUntil("granted", () -> "50".equals(text(beans, R.id.my_fang_dou_left_tv)));
        assertEquals("50", text(beans, R.id.my_fang_dou_total_get_tv));
        // The grant shows up as a 房豆发放 record, and the empty tips go away.
        assertNotNull(find(decor(beans), "房豆发放", TextView.class));
        assertFalse(beans.findViewById(R.id.view_list_empty_tips_ll).isShown());
    }

    @Test
    public void weChatAccountIsBoundThroughTheQrCodeAndUnbound() {
        me();
        Activity wx = row(R.id.my_wx_follow_rl);
        ImageView qr = wx.findViewById(R.id.bind_we_chat_account_qr_code_iv);
        // The QR image loads asynchronously; the test waits until the view has a drawable.
        idleUntil("QR code", () -> qr.getDrawable() != null);
        // The save to the album runs only after the read-storage permission has been granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        click(wx, R.id.bind_we_chat_account_save_qr_code_tv);
        idleUntil("saved", () -> "已保存至手机相册".equals(toast()));

        server.followWeChat(1001, "小王"); // scanned and followed on WeChat
        // The row is opened again, so the new screen loads the bound state from the server.
        Activity bound = row(R.id.my_wx_follow_rl);
        idleUntil("bound", () -> text(bound, R.id.bind_we_chat_account_name_tv).equals("当前绑定的账号：小王"));
        assertTrue(bound.findViewById(R.id.bind_we_chat_account_bind_rl).isShown());
        click(bound, R.id.bind_we_chat_account_cancel_bind_tv);
        ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil("unbound", () -> "解绑成功".equals(toast()));
        assertTrue(bound.findViewById(R.id.bind_we_chat_account_un_bind_ll).isShown());
        // The server drops the wxOpenId field altogether.
        assertFalse(demo().has("wxOpenId"));
    }
}
