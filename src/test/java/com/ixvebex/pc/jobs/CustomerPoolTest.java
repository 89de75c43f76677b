/*
 * Drives the customer pool screens against a StubServer and checks both what the screen shows and
 * what the server recorded. Each test grants adviser 1001 membership, logs in through openPool,
 * then finds rows, popups and dialogs by their visible text and waits on the main looper with
 * idleUntil until the expected state appears. ownerOf and fangDou read the server's "customers"
 * and "users" JSON arrays, so a rob can be checked by its effect on ownership and balance. The
 * tests rely on the fixture's order: rows are newest first, so position 0 holds customer 3104 and
 * position 2 holds 3101.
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
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.ixvebex.pc.AppTest;
import com.ixvebex.pc.R;
import com.ixvebex.pc.activity.CustomerDetailActivity;
import com.ixvebex.pc.activity.SourceRecordActivity;

import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/** The customer pool (抢客) of demo (抢客 adviser, city 1) and its source records. */
public class CustomerPoolTest extends AppTest {

    /** Logs demo in and opens the pool slot (the test grants membership first, else it is blocked). */
    static Activity openPool() {
        // The bottom slot only reads "抢客" once the adviser's detail has loaded, so this wait
        // ensures the click below opens the pool and not some other slot.
        Activity index = open(loginAs("demo", "demo123"));
        idleUntil("adviser detail", () -> text(index, R.id.main_bottom_nav_houses_title_tv).equals("抢客"));
        click(index, R.id.main_bottom_nav_houses_layout);
        // The title gains a "(count)" suffix only after the list loads; an empty result shows the
        // bare "抢客", so startsWith("抢客(") waits for a non-empty list.
        idleUntil("pool list", () -> text(index, R.id.view_toolbar_scramble_customer_title_tv).startsWith("抢客("));
        return index;
    }

    /** The row at pos of a list, scrolled into view. */
    static View row(Activity a, int listId, int pos) {
        RecyclerView rv = a.findViewById(listId);
        // scrollToPosition only requests a layout, and findViewHolderForAdapterPosition returns
        // null until the looper has run it, hence the wait before reading the holder.
        rv.scrollToPosition(pos);
        idleUntil("row " + pos, () -> rv.findViewHolderForAdapterPosition(pos) != null);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Clicks the visible text under root (its nearest clickable parent, as a finger would). */
    static void clickText(View root, String text) {
        // The assertion message dumps every text under root, so a wrong label shows at once what
        // was on screen instead.
        View v = find(root, text);
        assertNotNull("no \"" + text + "\" in\n" + allText(root), v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        // Clicking the first ancestor that has a listener matches where a real tap on a label
        // would land; the looper is then idled so work posted by the click runs before the caller
        // continues.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first, pre-order search for a TextView whose whole text equals the given text; a
     * subtree that is not VISIBLE is skipped entirely, so hidden copies of a label are never
     * returned, and the first match in child order wins.
     */
    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * The filter bars open a PopupWindow rather than a dialog, so the newest popup known to the
     * application shadow is the one just opened.
     */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The showing dialog whose texts contain text, waiting for it. */
    static View dialogWith(String text) {
        // A one-element array lets the lambda hand the match out; if several showing dialogs
        // contain the text, the last one in getShownDialogs wins.
        View[] found = new View[1];
        idleUntil("a dialog with " + text, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && allText(d.getWindow().getDecorView()).contains(text)) found[0] = d.getWindow().getDecorView();
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The adviser a customer of the stand-in's store belongs to (0: the pool). */
    static int ownerOf(StubServer server, int userId) {
        for (JsonElement c : server.data("customers")) {
            if (c.getAsJsonObject().get("userId").getAsInt() == userId) return c.getAsJsonObject().get("adviserId").getAsInt();
        }
        throw new AssertionError("no customer " + userId);
    }

    /**
     * Reads an adviser's balance from the "money" field of the matching "users" entry; an unknown
     * id fails the test instead of returning a default.
     */
    static int fangDou(StubServer server, int adviserId) {
        for (JsonElement u : server.data("users")) {
            if (u.getAsJsonObject().get("userId").getAsInt() == adviserId) return u.getAsJsonObject().get("money").getAsInt();
        }
        throw new AssertionError("no adviser " + adviserId);
    }

    static boolean requested(StubServer server, String path) {
        // Recorded requests start with their path followed by their parameters, so a prefix match
        // ignores the parameters.
        return server.requests().stream().anyMatch(r -> r.startsWith(path));
    }

    @Test
    public void browsePoolWithFilters() {
        // 1001 is the adviser that ownerOf and fangDou are later checked against; its balance
        // starts at 0, as the next assertions show.
        server.grantMembership(1001, 30);
        Activity index = openPool();
        assertEquals("抢客(6)", text(index, R.id.view_toolbar_scramble_customer_title_tv));
        assertEquals("房豆：0", text(index, R.id.view_toolbar_scramble_customer_fang_dou_tv));
        // newest first: 3104 entered 10 minutes ago, still counting down its hour
        assertTrue(allText(row(index, R.id.fragment_scramble_recycler_view, 0)).contains("139****2004"));

        // Choosing the floor "滨江壹号" narrows the six rows down to one, customer 139****2002.
        click(index, R.id.fragment_scramble_floor_filter_rl);
        clickText(popup(), "滨江壹号");
        idleUntil("floor filter", () -> text(index, R.id.view_toolbar_scramble_customer_title_tv).equals("抢客(1)"));
        assertTrue(allText(row(index, R.id.fragment_scramble_recycler_view, 0)).contains("139****2002"));

        // Adding the day filter "今天" leaves no rows: the title drops its count, the empty tip
        // shows, and the request must carry both filters, issueId=103 from the floor and day=1
        // from the day.
        click(index, R.id.fragment_scramble_floor_date_rl);
        clickText(popup(), "今天");
        idleUntil("day filter", () -> text(index, R.id.view_toolbar_scramble_customer_title_tv).equals("抢客"));
        assertEquals("今天", text(index, R.id.fragment_scramble_date_title_tv));
        assertTrue(allText(index.findViewById(R.id.view_list_empty_tips_ll)).contains("来晚了，都被抢完了~"));
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("adviser/customer/customerPoolList.do")
                && r.contains("issueId=103") && r.contains("day=1")));
    }

    @Test
    public void robPoolCustomer() {
        server.grantMembership(1001, 30);
        Activity index = openPool();
        // 3101 (马丽) has been in the pool for 3 hours: its row offers "抢"
        View row = row(index, R.id.fragment_scramble_recycler_view, 2);
        assertTrue(allText(row).contains("139****2001"));
        // With a balance of 0 the app refuses locally: a toast appears and no hasCustomerRobed.do
        // request is made.
        touch(row.findViewById(R.id.item_scramble_customer_action_ll));
        assertEquals("当前房豆余额不足", toast());
        assertFalse(requested(server, "adviser/customer/hasCustomerRobed.do"));

        server.grantFangDou(1001, 30);
        // Re-tapping the current slot reloads the pool, which is the only way the screen picks up
        // the balance granted on the server.
        click(index, R.id.main_bottom_nav_houses_layout); // re-tap: back to the top, reloaded
        idleUntil("new balance", () -> text(index, R.id.view_toolbar_scramble_customer_fang_dou_tv).equals("房豆：30"));
        touch(row(index, R.id.fragment_scramble_recycler_view, 2).findViewById(R.id.item_scramble_customer_action_ll));
        // The confirm dialog shows the balance (30) and the price (10); after robbing, 3101
        // belongs to 1001 and the balance is 30 - 10 = 20.
        View dialog = dialogWith("当前剩余：30房豆");
        assertTrue(allText(dialog).contains("10房豆"));
        clickText(dialog, "抢客");
        idleUntil("robbed", () -> "抢客成功".equals(toast()));
        assertEquals(1001, ownerOf(server, 3101));
        assertEquals(20, fangDou(server, 1001));
        // The robbed row leaves the pool, so the count drops from 6 to 5.
        idleUntil("row gone", () -> text(index, R.id.view_toolbar_scramble_customer_title_tv).equals("抢客(5)"));
        assertEquals("房豆：20", text(index, R.id.view_toolbar_scramble_customer_fang_dou_tv));

        click(index, R.id.main_bottom_nav_scramble_customer_layout); // 客户: my customers
        idleUntil("my customers", () -> allText(index.findViewById(R.id.main_container)).contains("马丽"));
    }

    @Test
    public void sourceRecordsAndRecordingPlayback() throws Exception {
        // The balance equals the 10-bean price shown on the records screen, so the rob is
        // affordable.
        server.grantMembership(1001, 30);
        server.grantFangDou(1001, 10);
        Activity index = openPool();
        // Touching the row itself, not its action area, opens the source records of 3101.
        touch(row(index, R.id.fragment_scramble_recycler_view, 2));
        SourceRecordActivity records = open(nextStarted());
        idleUntil("records", () -> allText(records.findViewById(R.id.source_record_recycler_view)).contains("来电录音"));
        assertEquals("139****2001", text(records, R.id.source_record_phone_tv));
        assertEquals("（10房豆）", text(records, R.id.source_record_consume_fang_dou_tv));
        // a pool customer's recording is locked until the customer is robbed
        assertTrue(allText(records.findViewById(R.id.source_record_recycler_view)).contains("抢客后可收听录音"));

        // Robbing from the records screen starts the customer detail for 3101 and finishes the
        // records screen.
        click(records, R.id.source_record_scramble_customer_ll);
        clickText(dialogWith("当前剩余：10房豆"), "抢客");
        Intent started = nextStarted();
        assertEquals(3101, started.getIntExtra("userId", 0));
        assertTrue(records.isFinishing());

        String url = server.baseUrl() + "record/3101-1.wav";
        // ShadowMediaPlayer must know a data source before the player prepares it; MediaInfo(1000,
        // 0) gives a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        CustomerDetailActivity detail = open(started);
        RecyclerView list = detail.findViewById(R.id.customer_detail_from);
        idleUntil("detail records", () -> allText(list).contains("来电录音"));
        View sound = null;
        // Only the record that has a recording shows its sound area; if several did, the last
        // visible one would be touched.
        for (int i = 0; i < list.getChildCount(); i++) {
            View s = list.getChildAt(i).findViewById(R.id.item_source_detail_sound_rl);
            if (s.getVisibility() == View.VISIBLE) sound = s;
        }
        touch(sound);
        // The detail screen keeps its player in a private field "mediaPlayer", read by reflection
        // to check its state and source.
        MediaPlayer player = ReflectionHelpers.getField(detail, "mediaPlayer");
        idleUntil("playing", () -> shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals(DataSource.toDataSource(url), shadowOf(player).getDataSource());
        try (InputStream in = new URL(url).openStream()) {
            // 44 header bytes plus 8000 data bytes: the server returns the recording's full body
            // at this URL.
            assertEquals(44 + 8000, in.readAllBytes().length); // the stand-in serves the recording
        }
    }

    @Test
    public void oneHourRuleMakesTheAdviserWait() {
        server.grantMembership(1001, 30);
        server.grantFangDou(1001, 15);
        Activity index = openPool();
        // 3104 entered the pool 10 minutes ago: its row counts down instead of offering "抢"
        View row = row(index, R.id.fragment_scramble_recycler_view, 0);
        // Row 0 is 3104, ten minutes in the pool: its action area is GONE and only the countdown
        // is shown.
        assertEquals(View.GONE, row.findViewById(R.id.item_scramble_customer_action_ll).getVisibility());
        touch(row.findViewById(R.id.item_scramble_customer_count_down_ll));
        assertTrue(allText(dialogWith("正在排队中")).contains("139****2004"));
        // The queue dialog is local, since touching the countdown sends no rob request.
        assertFalse(requested(server, "adviser/customer/hasCustomerRobed.do"));

        // Advancing 3,600,000 ms (one hour) puts 3104 at 70 minutes, past the hour, so the
        // reloaded row offers "抢".
        server.advanceClock(3_600_000L); // an hour later the stand-in lets it be robbed
        click(index, R.id.main_bottom_nav_houses_layout); // re-tap: reloaded
        idleUntil("queue over", () -> row(index, R.id.fragment_scramble_recycler_view, 0)
                .findViewById(R.id.item_scramble_customer_action_ll).getVisibility() == View.VISIBLE);
        touch(row(index, R.id.fragment_scramble_recycler_view, 0).findViewById(R.id.item_scramble_customer_action_ll));
        clickText(dialogWith("当前剩余：15房豆"), "抢客");
        idleUntil("robbed", () -> "抢客成功".equals(toast()));
        assertEquals(1001, ownerOf(server, 3104));
        // The balance falls from 15 to 0, so robbing 3104 costs 15 beans where 3101 cost 10.
        assertEquals(0, fangDou(server, 1001));
    }
}
