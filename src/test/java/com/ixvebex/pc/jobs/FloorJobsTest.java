/*
 * Robolectric UI tests drive the floor screens against the server object that AppTest provides,
 * then check what each screen shows, the toasts, and the JSON records that server stores. Most
 * tests log in as lily through discovery(), open a 发现 entry and walk the screens with the
 * text-based helpers find, tap and row. The helpers stored, binding and comment read server
 * collections, and requests counts logged request paths. The index field is set by discovery() and
 * reused by the membership test to switch tabs after it moves the clock.
 */
package com.ixvebex.pc.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.util.PrefStore;

import cn.sharesdk.framework.ShareSDK;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvebex.pc.AppTest;
import com.ixvebex.pc.R;
import com.ixvebex.pc.activity.BindFloorActivity;
import com.ixvebex.pc.activity.FloorDetailActivity;
import com.ixvebex.pc.activity.IndexActivity;
import com.ixvebex.pc.activity.SearchFloorActivity;
import com.ixvebex.pc.fragment.DiscoveryFragment;
import com.ixvebex.pc.fragment.FloorCommentListFragment;
import com.ixvebex.pc.fragment.FloorPagerFragment;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Floor (楼盘) jobs from 发现: bind and unbind, browse and detail, review with photos, read/like/reply
 * reviews, share and poster, and the floor pager (which nothing in the app hosts).
 */
@Config(qualifiers = "h3000dp") // a tall screen lays out whole lists
public class FloorJobsTest extends AppTest {
    /**
     * Set on each call to discovery(); only floorEntriesNeedARunningMembership reads it again, to
     * click other bottom-nav slots on the same activity.
     */
    private IndexActivity index;

    /** lily (置业顾问 of 杭州) with a running membership, on 发现 (IndexActivity slot 2). */
    private View discovery() {
        // Adviser 1002 is lily, the same id binding() hardcodes; the membership test later moves
        // the clock 31 days to run past this grant.
        server.grantMembership(1002, 30);
        index = open(loginAs("lily", "lily123"));
        // Waits until the slot's title reads 发现, so the click below lands on the discovery slot
        // and not on a slot still being set up.
        idleUntil("the slots", () -> "发现".equals(text(index, R.id.main_bottom_nav_scramble_customer_title_tv)));
        click(index, R.id.main_bottom_nav_scramble_customer_layout);
        // Searches the attached fragments by type and returns the first DiscoveryFragment's root
        // view; if none is attached the test fails with the AssertionError below.
        for (Fragment f : index.getSupportFragmentManager().getFragments()) {
            if (f instanceof DiscoveryFragment) return f.getView();
        }
        throw new AssertionError("发现 not shown");
    }

    /** Opens a 发现 entry and the screen it starts. */
    private <T extends Activity> T entry(int id) {
        // The intent that the touch starts is opened as the caller's expected activity type T, so
        // each caller picks the type by its assignment.
        touch(discovery().findViewById(id));
        return open(nextStarted());
    }

    /** The first visible view showing text under root, or null. */
    static View find(View root, String text) {
        // A subtree that is not VISIBLE is skipped whole, so a hidden TextView never matches even
        // when its text does.
        if (root.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares characters, so styled or spanned text still matches; the search
        // is depth-first in child order.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static View dialog() {
        // The 50 ms idle gives a dialog shown from posted work time to appear before
        // latestDialog() is read.
        idleFor(50);
        return latestDialog().getWindow().getDecorView();
    }

    /** Waits for text under root and taps the nearest clickable view holding it. */
    static void tap(View root, String text) {
        idleUntil(text, () -> find(root, text) != null);
        // The predicate's result is not kept, so the view is looked up again once the wait ends.
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        // Lets work posted by the click run before the next step reads the screen.
        idleFor(50);
    }

    /** The list row (direct child of a RecyclerView or ListView) showing text. */
    static View row(View root, String text) {
        idleUntil(text, () -> find(root, text) != null);
        View v = find(root, text);
        // Climbs until the parent is a RecyclerView or an AdapterView (a ListView is one), so the
        // result is the item view itself, usable with getPositionForView or with findViewById for
        // ids inside the row.
        while (!(v.getParent() instanceof RecyclerView
                || v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The stored record of a collection with the given adviserId and issueId, or null. */
    private JsonObject stored(String collection, int adviserId, int issueId) {
        // Linear scan of the collection; the first record matching both ids wins, and each record
        // must carry both fields as ints.
        for (JsonElement e : server.data(collection)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("adviserId").getAsInt() == adviserId && o.get("issueId").getAsInt() == issueId) return o;
        }
        return null;
    }

    private JsonObject binding(int issueId) {
        // Bindings are always looked up for adviser 1002, lily.
        return stored("bindings", 1002, issueId);
    }

    private JsonObject comment(int issueId, int adviserId) {
        // Takes issueId first but passes the ids to stored in its adviserId, issueId order.
        return stored("comments", adviserId, issueId);
    }

    private long requests(String path) {
        // Substring match, so any logged request containing the path counts, whatever its host or
        // query.
        return server.requests().stream().filter(r -> r.contains(path)).count();
    }

    @Test
    public void bindFloorsToMyselfAndUnbindThem() {
        // Built through an ActivityController rather than entry(), and setup() runs create, start
        // and resume before the list is read.
        touch(discovery().findViewById(R.id.discovery_floor_bind_rela));
        ActivityController<BindFloorActivity> c =
                Robolectric.buildActivity(BindFloorActivity.class, nextStarted()).setup();
        View mine = root(c.get());
        idleUntil("my floors", () -> find(mine, "钱塘府") != null);
        // The 湘湖印 row shows 未通过, a binding that already exists but was not approved.
        assertNotNull(find(row(mine, "湘湖印"), "未通过"));

        tap(mine, "搜索并绑定更多楼盘");
        Activity search = open(nextStarted());
        ListView list = search.findViewById(R.id.comment_floor_recycler_view);
        for (String name : new String[]{"云栖里", "滨江壹号"}) {
            View r = row(list, name);
            // Selects each floor as a user tap would, using the row's adapter position; the two
            // floors become bindings 102 and 103 below.
            list.performItemClick(r, list.getPositionForView(r), 0);
        }
        click(search, R.id.tv_bind);
        idleUntil("bound", search::isFinishing);
        assertEquals("绑定成功", toast());
        // New bindings are stored with state 0, the same rows the bind list later labels 审核中.
        assertEquals(0, binding(102).get("state").getAsInt());
        assertEquals(0, binding(103).get("state").getAsInt());

        idleUntil("reloaded on REFRESH_BIND_FLOOR_LIST", () -> find(mine, "云栖里") != null);
        // Lets the reloaded list finish laying out before rows are inspected, so the row found is
        // the one on screen.
        settle();
        assertNotNull(find(row(mine, "云栖里"), "审核中"));
        find(row(mine, "云栖里"), "解绑").performClick();
        idleFor(50);
        assertTrue(allText(dialog()).contains("需要解绑以下楼盘吗？"));
        tap(dialog(), "解绑楼盘");
        idleUntil("unbound", () -> "解绑楼盘成功".equals(toast()));
        // Unbinding deletes the record instead of changing its state, so binding() returns null.
        assertNull(binding(102));
        assertNull(find(mine, "云栖里"));
    }

    @Test
    public void browseFloorsViewDetailAndBindOne() {
        Activity floors = entry(R.id.discovery_floor_comment_rela);
        assertTrue(allText(root(floors)).contains("楼盘点评"));
        click(floors, R.id.comment_floors_tips_close);
        // Closing the tip persists "tips_close" as true in PrefStore, not only hiding the view.
        assertTrue(PrefStore.getDefault().getBoolean("tips_close", false));
        assertNotNull(find(row(root(floors), "湘湖印"), "点评"));

        // Touching the row body opens the detail screen, while the row's 点评 button opens the
        // review screen in the next test.
        touch(row(root(floors), "云栖里"));
        FloorDetailActivity detail = open(nextStarted());
        idleUntil("detail", () -> find(root(detail), "云栖里位于余杭区，交通便利，配套成熟。") != null);
        assertTrue(allText(root(detail)).contains("均价21000元/㎡"));
        assertEquals("绑定楼盘", text(detail, R.id.floor_detail_bind_floor_title_tv));
        click(detail, R.id.floor_detail_bind_floor_rl);
        assertTrue(allText(dialog()).contains("需要绑定以下楼盘吗？"));
        tap(dialog(), "绑定楼盘");
        idleUntil("bound", () -> "绑定成功".equals(toast()));
        assertEquals(0, binding(102).get("state").getAsInt());
        // After binding, the same button's title flips from 绑定楼盘 to 解绑楼盘.
        assertEquals("解绑楼盘", text(detail, R.id.floor_detail_bind_floor_title_tv));

        // The toolbar's search icon: floors by keyword, still to review.
        touch(floors.findViewById(R.id.view_comment_floors_search_iv));
        // The floors list is still alive under the detail screen, so its toolbar search opens from
        // it.
        Activity search = open(nextStarted());
        ((EditText) search.findViewById(R.id.comment_floor_search_et)).setText("云");   // its reply comes after 滨江 is typed
        // The final list must match 滨江 alone, so the late reply for "云" must not replace it; the
        // assertNull on 云栖里 checks that.
        type(search, R.id.comment_floor_search_et, "滨江");
        assertNotNull(find(row(root(search), "滨江壹号"), "点评"));
        assertNull(find(root(search), "云栖里"));
    }

    @Test
    public void reviewAndRateAFloorWithPhotos() throws Exception {
        Activity floors = entry(R.id.discovery_floor_comment_rela);
        find(row(root(floors), "滨江壹号"), "点评").performClick();
        Activity review = open(nextStarted());
        // The 交通 row is the second score row, which is index 1 in the stored scores below.
        View score = row(root(review), "交通");
        View bar = score.findViewById(R.id.item_comment_bar);
        long t = SystemClock.uptimeMillis();
        // With square stars sized by the bar's height h, star k spans x from (k-1)h to kh, so 3.5h
        // falls in the middle of the fourth star; y of 5 stays inside the bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getHeight() * 3.5f, 5, 0)); // the 4th star
        RecyclerView scores = review.findViewById(R.id.coment_score_recy);
        RecyclerView.Adapter<?> adapter = scores.getAdapter();
        // Detaching and reattaching the adapter with a fresh pool forces every row to bind again,
        // so the stars drawn below must come from the adapter's data, not from the touched view.
        scores.setAdapter(null);
        scores.setRecycledViewPool(new RecyclerView.RecycledViewPool());   // rows bound anew, as when the list scrolls
        scores.setAdapter(adapter);
        idleFor(100);
        View shown = row(root(review), "交通").findViewById(R.id.item_comment_bar);
        Bitmap stars = Bitmap.createBitmap(shown.getWidth(), shown.getHeight(), Bitmap.Config.ARGB_8888);
        shown.draw(new Canvas(stars));
        int size = shown.getHeight();
        // Samples the middle of star 4 and star 5 at half height; for h of 20 that is x 70 and x
        // 90 at y 10, which must be full and empty.
        assertEquals(review.getColor(R.color.screens_star_full), stars.getPixel(size * 7 / 2, size / 2));   // 4 stars kept
        assertEquals(review.getColor(R.color.screens_star_empty), stars.getPixel(size * 9 / 2, size / 2));

        // With storage read permission already granted, tapping the add tile goes straight to the
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ViewGroup photos = review.findViewById(R.id.floor_comment_add_img_rv);
        photos.requestLayout(); // Robolectric leaves the grid's first layout empty
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // a frame passes
        // Before any photo is picked, child 0 is the add tile.
        View add = photos.getChildAt(0);
        add.findViewById(R.id.item_image_upload_iv).performClick();
        // The picker's intent is kept so the result below is delivered to the request that started
        // it.
        Intent pick = shadowOf(review).getNextStartedActivityForResult().intent;
        File photo = new File(review.getCacheDir(), "floor.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40 by 30 PNG in the cache directory is the file returned as the picked photo.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        shadowOf(review).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths));
        // Two children means the one picked photo plus the add tile.
        idleUntil("uploaded", () -> photos.getChildCount() == 2);

        type(review, R.id.floor_comment_content_tv, "江景一流，学区不错。");
        // Toggling the switch makes the stored review's anonymous field 1.
        click(review, R.id.floor_comment_anonymous_switch_btn);
        click(review, R.id.floor_comment_commit_btn);
        idleUntil("sent", review::isFinishing);
        assertEquals("点评成功", toast());
        JsonObject c = comment(103, 1002);
        assertEquals("江景一流，学区不错。", c.get("content").getAsString());
        assertEquals(1, c.get("anonymous").getAsInt());
        assertEquals(1, c.getAsJsonArray("picList").size());
        assertEquals(4, c.getAsJsonArray("scores").get(1).getAsJsonObject().get("score").getAsInt());
        // Only the touched 交通 score is 4; the untouched first score is stored as 0, which the
        // class comment allows.
        assertEquals(0, c.getAsJsonArray("scores").get(0).getAsJsonObject().get("score").getAsInt());
    }

    /** A review needs its text (no score is fine); a floor takes one review per adviser. */
    @Test
    public void aReviewNeedsTextAndOnlyOneIsTaken() {
        Activity floors = entry(R.id.discovery_floor_comment_rela);
        find(row(root(floors), "星河湾"), "点评").performClick();
        Activity review = open(nextStarted());
        click(review, R.id.floor_comment_commit_btn);
        assertEquals("请输入评论", toast());
        // An empty review is stopped on the device, and no addComment.do request is made.
        assertEquals(0, requests("addComment.do"));

        type(review, R.id.floor_comment_content_tv, "再评一次");
        click(review, R.id.floor_comment_commit_btn);
        // Lily already has a review on 星河湾 (issue 101), so the server refuses and the screen stays
        // open behind the dialog.
        idleUntil("refused", () -> latestDialog() != null && allText(dialog()).contains("每个楼盘只能点评一次"));
        assertFalse(review.isFinishing());
    }

    /** FloorCommentListFragment: nothing in the app adds it; hosted here in its FloorDetailActivity. */
    @Test
    public void readLikeAndReplyToFloorReviews() {
        Activity floors = entry(R.id.discovery_floor_comment_rela);
        touch(row(root(floors), "星河湾"));
        Intent opened = nextStarted();
        FloorDetailActivity detail = open(opened);
        FloorCommentListFragment list = new FloorCommentListFragment();
        // The detail intent's extras are the fragment's arguments, so the list loads the same
        // floor the detail shows.
        list.setArguments(opened.getExtras());
        // commitNow attaches the fragment synchronously, so getView is not null on the next line.
        detail.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        View v = list.getView();
        idleUntil("reviews", () -> find(v, "价格略高，但品质不错。") != null);
        assertTrue(allText(v).contains("综合评分：4.2分"));

        View anon = row(v, "价格略高，但品质不错。");
        anon.findViewById(R.id.item_floor_comment_like_ll).performClick();
        // The count shows (1) right after the tap, before the server record is checked.
        assertEquals("(1)", ((TextView) anon.findViewById(R.id.item_floor_comment_like_tv)).getText().toString());
        idleUntil("liked", () -> comment(101, 1002).getAsJsonArray("likes").size() == 1);
        anon.findViewById(R.id.item_floor_comment_like_ll).performClick();
        // A second tap on the same row removes the like, emptying the likes array again.
        idleUntil("unliked", () -> comment(101, 1002).getAsJsonArray("likes").size() == 0);

        // The review by 陈刚 belongs to adviser 1004, whose stored comment gets the reply.
        touch(row(v, "地段成熟，地铁步行五分钟，适合改善。").findViewById(R.id.item_floor_comment_reply_ll));
        EditText reply = v.findViewById(R.id.fragment_floor_comment_list_reply_et);
        // Replying aims the shared input at the review's author, shown in the hint.
        assertEquals("回复陈刚", reply.getHint().toString());
        reply.setText("同感，谢谢分享");
        v.findViewById(R.id.fragment_floor_comment_list_reply_tv).performClick();
        idleUntil("replied", () -> "回复成功".equals(toast()));
        // The new reply is at index 1 of children, after one reply already stored.
        JsonObject child = comment(101, 1004).getAsJsonArray("children").get(1).getAsJsonObject();
        assertEquals("同感，谢谢分享", child.get("content").getAsString());
        assertEquals("陈刚", child.get("replyUsername").getAsString());
    }

    @Test
    public void shareAFloorToWechatFriendsMomentsOrCopyItsLink() {
        Activity floors = entry(R.id.discovery_floor_share_rela);
        assertTrue(allText(root(floors)).contains("楼盘推广"));
        // Share records are read relative to this count, so records from earlier work do not shift
        // the indexes.
        int before = ShareSDK.getShareRecords().size();
        find(row(root(floors), "星河湾"), "推广").performClick();
        tap(dialog(), "分享好友");
        ShareSDK.ShareRecord friend = ShareSDK.getShareRecords().get(before);
        assertEquals("Wechat", friend.platform);
        assertEquals(11, friend.params.getShareType());
        // The friend share carries a path holding issue 101 and lily's adviser 1002, along with
        // share type 11.
        assertEquals("pages/newhouse/detail/detail?issueId=101&site=1&adviserId=1002", friend.params.getWxPath());

        find(row(root(floors), "星河湾"), "推广").performClick();
        tap(dialog(), "分享朋友圈");
        ClipboardManager cm = (ClipboardManager) floors.getSystemService(Context.CLIPBOARD_SERVICE);
        // 分享朋友圈 copies text starting with the floor name to the clipboard, and its share record
        // appears later, hence the wait for two records.
        assertTrue(cm.getPrimaryClip().getItemAt(0).getText().toString().startsWith("星河湾"));
        idleUntil("moments", () -> ShareSDK.getShareRecords().size() == before + 2);
        ShareSDK.ShareRecord moments = ShareSDK.getShareRecords().get(before + 1);
        assertEquals("WechatMoments", moments.platform);
        assertTrue(moments.params.getTitle().startsWith("李丽向您推荐星河湾"));

        find(row(root(floors), "星河湾"), "推广").performClick();
        tap(dialog(), "复制链接");
        assertEquals("复制成功", toast());
        // 复制链接 replaces the clipboard with a link holding the floor's issue 101 and lily's adviser
        // 1002.
        assertTrue(cm.getPrimaryClip().getItemAt(0).getText().toString().contains("h5/floor/101.html?adviserId=1002"));
    }

    @Test
    public void makeAndShareAFloorPosterWithItsQrCode() {
        Activity floors = entry(R.id.discovery_floor_share_rela);
        find(row(root(floors), "钱塘府"), "推广").performClick();
        tap(dialog(), "生成海报");
        Activity poster = open(nextStarted());
        idleUntil("poster", () -> find(root(poster), "[上城区]之江路300号") != null
                && poster.findViewById(R.id.share_floor_pic_total).getVisibility() == View.VISIBLE);
        assertEquals("钱塘府", text(poster, R.id.share_floor_name));
        assertEquals("李丽", text(poster, R.id.share_floor_person_name));
        int before = ShareSDK.getShareRecords().size();
        click(poster, R.id.share_floor_wechat);
        idleUntil("shared", poster::isFinishing);
        ShareSDK.ShareRecord r = ShareSDK.getShareRecords().get(before);
        // The poster is shared with share type 2, unlike the friend share's 11.
        assertEquals(2, r.params.getShareType());
        assertEquals("分享成功", toast());
        // One poster makes exactly one request for the mini-program code.
        assertTrue(requests("getWxMiniProgramCodeUrl.do") == 1);

        find(row(root(floors), "钱塘府"), "推广").performClick();   // saved where the gallery shows it, as the QR code
        tap(dialog(), "生成海报");
        Activity again = open(nextStarted());
        idleUntil("poster", () -> again.findViewById(R.id.share_floor_pic_total).getVisibility() == View.VISIBLE);
        click(again, R.id.share_floor_save);
        assertEquals("图片已保存", toast());
        String[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").list();
        // Saving writes exactly one .jpg into DCIM/Camera under external storage.
        assertTrue(saved != null && saved.length == 1 && saved[0].endsWith(".jpg"));
    }

    /** FloorPagerFragment: nothing in the app creates it; hosted here in a plain activity. */
    @Test
    public void floorPagerMyFloorsAllFloorsAndSearch() {
        server.grantMembership(1002, 30);
        loginAs("lily", "lily123");
        // A bare AppCompatActivity hosts the fragment, after the same membership and login that
        // discovery() sets up.
        FragmentActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FloorPagerFragment()).commitNow();
        View pager = root(host);
        idleUntil("tabs", () -> find(pager, "我的楼盘") != null && find(pager, "全部楼盘") != null);
        ViewGroup mine = host.findViewById(R.id.fragment_houses_recycler_view);
        ViewGroup all = host.findViewById(R.id.fragment_all_floor_recycler_view);
        idleUntil("lists", () -> find(mine, "钱塘府") != null && find(all, "云栖里") != null);
        // Before binding, 云栖里 appears only in the all-floors list.
        assertNull(find(mine, "云栖里"));

        touch(row(all, "云栖里").findViewById(R.id.item_houses_bind_iv));
        idleFor(50);
        tap(dialog(), "绑定楼盘");
        // Binding from the all-floors list also makes the floor appear in the my-floors list.
        idleUntil("bound", () -> "绑定成功".equals(toast()) && find(mine, "云栖里") != null);
        assertEquals(0, binding(102).get("state").getAsInt());

        touch(row(mine, "钱塘府").findViewById(R.id.item_houses_bind_iv));
        idleFor(50);
        tap(dialog(), "解绑楼盘");
        idleUntil("unbound", () -> "解绑楼盘成功".equals(toast()) && find(mine, "钱塘府") == null);
        // Unbinding 钱塘府 deletes its binding record, issue 104.
        assertNull(binding(104));

        touch(host.findViewById(R.id.view_toolbar_floors_add_iv));
        SearchFloorActivity search = open(nextStarted());
        type(search, R.id.add_floor_search_et, "湘湖");
        row(root(search), "湘湖印");
        // Typing 湘湖 narrows the add-floor search so 云栖里 is no longer listed.
        assertNull(find(root(search), "云栖里"));
    }

    /** 发现's floor entries need an approved, paid account (checkAccess); 楼盘分享 does not. */
    @Test
    public void floorEntriesNeedARunningMembership() {
        // The 发现 view is kept so its entries can be touched again after the tab switches.
        View d = discovery();
        // 31 days in milliseconds is 2,678,400,000, above the int maximum, so the 31L keeps the
        // product in long; it passes the 30 granted in discovery().
        server.advanceClock(31L * 24 * 3600 * 1000);
        click(index, R.id.main_bottom_nav_my_layout);
        // Waits until the stored account state reads 6 after the clock moves, before returning to
        // 发现.
        idleUntil("expired", () -> PrefStore.getDefault().getInt("state") == 6);
        click(index, R.id.main_bottom_nav_scramble_customer_layout);
        // Both gated entries are touched, and together they only show the expiry dialog and start
        // no activity.
        touch(d.findViewById(R.id.discovery_floor_bind_rela));
        touch(d.findViewById(R.id.discovery_floor_comment_rela));
        idleFor(100);
        assertTrue(allText(dialog()).contains("您的会员期限已经到期"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        touch(d.findViewById(R.id.discovery_floor_share_rela));
        // 楼盘分享 skips the check and still starts CommentFloorsActivity.
        assertEquals("com.ixvebex.pc.activity.CommentFloorsActivity", nextStarted().getComponent().getClassName());
    }
}
