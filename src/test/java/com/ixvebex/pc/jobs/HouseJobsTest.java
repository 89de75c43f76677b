/*
 * Robolectric tests that drive the adviser's house-listing screens end to end against the fake
 * server. A listing is chosen on AddHouseActivity, priced on PublishHouseActivity and then managed
 * in the four tabs of AllHouseActivity. Helpers find list rows by their shown text, open the
 * screen each tap started, and hand finished screens' results back by hand, so every screen change
 * is an explicit open or handBack in call order. Outcomes are checked on screen and in the
 * server's stored houses and request log, where checkage 1, 0 and -1 mean on sale, waiting and in
 * the bin.
 */
package com.ixvebex.pc.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvebex.pc.AppTest;
import com.ixvebex.pc.R;
import com.ixvebex.pc.activity.AddHouseActivity;
import com.ixvebex.pc.activity.AllHouseActivity;
import com.ixvebex.pc.activity.CommentFloorsActivity;
import com.ixvebex.pc.activity.FloorDetailActivity;
import com.ixvebex.pc.activity.IndexActivity;
import com.ixvebex.pc.activity.PublishHouseActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Publish, edit and manage house listings (lily, 1002, bound to 星河湾 101). */
public class HouseJobsTest extends AppTest {
    /**
     * Recycler view ids of the four tabs of AllHouseActivity; row and act take one of them to
     * choose the tab.
     */
    static final int PUSHED = R.id.fragment_pushed_house_recycler_view;
    static final int WAITING = R.id.fragment_wait_push_house_recycler_view;
    static final int BIN = R.id.fragment_in_trash_house_recycler_view;
    static final int PROBLEM = R.id.fragment_problem_house_recycler_view;

    /** The first row of a list that shows the text, scrolled into view. */
    static View row(Activity a, int listId, String text) {
        RecyclerView rv = a.findViewById(listId);
        // Waits until the adapter exists and holds at least one row, because the loop below calls
        // getItemCount on each pass.
        idleUntil("rows", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        for (int pos = 0; pos < rv.getAdapter().getItemCount(); pos++) {
            // RecyclerView binds holders only for rows in view, so each position is scrolled to
            // and given time to lay out. Without this, findViewHolderForAdapterPosition returns
            // null for unbound rows.
            rv.scrollToPosition(pos);
            idleFor(20);
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
            // Matches on all text in the row, so any shown fragment such as "95㎡" or "901" selects
            // the first row that contains it.
            if (h != null && allText(h.itemView).contains(text)) return h.itemView;
        }
        // fail throws, so the return below exists only to satisfy the compiler.
        fail("no row " + text);
        return null;
    }

    static void tapRow(Activity a, int listId, String text) {
        row(a, listId, text).performClick();
        // The short idle lets the click's started activity or toast appear before the caller
        // checks for it.
        idleFor(50);
    }

    /** Hands a finished screen's result back to the screen that started it. */
    static void handBack(Activity caller, Intent started, Activity done) {
        // A result belongs only to a screen that has called finish, so this fails when the done
        // screen is still open.
        assertTrue(done.isFinishing());
        // Delivers the done screen's result code and intent to the caller's onActivityResult for
        // the intent it started, as the system would after finish.
        shadowOf(caller).receiveResult(started, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        idleFor(50);
    }

    /** HouseSelectActivity, started by the caller: picks the row showing the text. */
    static void pick(Activity caller, String text) {
        // The picker's intent is taken before the picker is opened, so the same intent can be
        // named when its result is handed back.
        Intent started = nextStarted();
        Activity picker = open(started);
        tapRow(picker, R.id.select_recy, text);
        handBack(caller, started, picker);
    }

    static void typePrice(Activity pub, String row, int field, String price) {
        // Finds the price field inside the publish row that shows the row text, for example "全部"
        // for the row covering every chosen house, or a storey such as "901".
        EditText e = row(pub, R.id.publish_recy, row).findViewById(field);
        // The field is focused before its text changes, as when a user types into it.
        e.requestFocus();
        e.setText(price);
    }

    /** 楼盘推广 (Discovery) lists the city's floors; a row opens the floor's detail. */
    static FloorDetailActivity floorDetail(String floor) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CommentFloorsActivity.class);
        i.putExtra("searchType", 3);
        tapRow(open(i), R.id.comment_floors_recy, floor);
        // The tapped row starts FloorDetailActivity, which is opened here and returned.
        return open(nextStarted());
    }

    /** 发布房源 of a floor's detail, shown while the floor is bound. */
    static void addHouse(FloorDetailActivity detail) {
        // When the membership has run out or the floor's binding was rejected, this only raises a
        // toast and starts nothing, as addingHousesNeedsMembershipAndApprovedBinding checks.
        touch(detail.findViewById(R.id.floor_detail_add_floor_rl));
        settle();
    }

    /** The house list of 星河湾 as FloorDetailActivity opens it. */
    static AllHouseActivity allHouses() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AllHouseActivity.class);
        i.putExtra("floor_name", "星河湾");
        i.putExtra("issueId", 101);
        return open(i);
    }

    /** On AddHouseActivity: a building, which house of each storey, a model and two houses. */
    static void chooseHouses(AddHouseActivity add, String building, String unit, String model, String... houses) {
        // Each field opens its own picker, and the picker's result fills that field before the
        // next one opens. The house rows tapped afterwards in the add list choose the storeys, for
        // example "302" and "502".
        click(add, R.id.house_louhao_rela);
        pick(add, building);
        click(add, R.id.house_huhao_rela);
        pick(add, unit);
        click(add, R.id.house_huxing_rela);
        pick(add, model);
        for (String house : houses) tapRow(add, R.id.add_house_recy, house);
    }

    /** Ticks a row of a tab and presses one of the tab's actions. */
    static void act(Activity all, int listId, String rowText, int button) {
        // The row's check box marks it, and the tab's action button then applies to the marked
        // rows.
        touch(row(all, listId, rowText).findViewById(R.id.item_house_check_box));
        click(all, button);
    }

    private JsonObject lastHouse() {
        // Relies on a newly saved house being appended at the end of the server's array; on an
        // empty array get(-1) throws.
        JsonArray all = server.data("houses");
        return all.get(all.size() - 1).getAsJsonObject();
    }

    private JsonObject house(int id) {
        // Linear search by houseId that returns null when the id is absent, which makes checkage
        // throw a NullPointerException.
        for (JsonElement h : server.data("houses")) {
            if (h.getAsJsonObject().get("houseId").getAsInt() == id) return h.getAsJsonObject();
        }
        return null;
    }

    private int checkage(int id) {
        // checkage holds the listing's shelf state: 1 on sale, 0 waiting, -1 in the bin, as
        // manageListingsInTabs shows.
        return house(id).get("checkage").getAsInt();
    }

    private boolean saved() {
        // True once any logged request hit the detail-save endpoint; each log entry starts with
        // the request path.
        return server.requests().stream().anyMatch(r -> r.startsWith("adviser/house/houseDetailSave.do"));
    }

    @Test
    public void publishNewListingFromFloorDetail() {
        // Without a granted membership the add action only shows a toast, so the grant has to come
        // before login.
        server.grantMembership(1002, 30);
        IndexActivity home = open(loginAs("lily", "lily123"));
        // Waits until the third slot reads 发现, which happens only after the slots are set up,
        // before clicking it.
        idleUntil("the slots", () -> "发现".equals(text(home, R.id.main_bottom_nav_scramble_customer_title_tv)));
        click(home, R.id.main_bottom_nav_scramble_customer_layout);
        // Opens the floor list from the Discovery page; the next started screen is that list.
        click(home, R.id.discovery_floor_share_rela);
        tapRow(open(nextStarted()), R.id.comment_floors_recy, "钱塘府");
        FloorDetailActivity detail = open(nextStarted());
        addHouse(detail);
        Intent addIntent = nextStarted();
        AddHouseActivity add = open(addIntent);
        assertEquals("钱塘府", text(add, R.id.loupan_name));
        chooseHouses(add, "A座", "第2户", "D1", "302", "502");
        // The area is filled in from the chosen model D1, which gives 95.
        assertEquals("95", text(add, R.id.mianji_edit));
        click(add, R.id.add_house_next);

        Intent pubIntent = nextStarted();
        PublishHouseActivity pub = open(pubIntent);
        // The title joins the floor, the building and the first and last chosen house: 钱塘府 + A座 +
        // 302至502.
        assertEquals("钱塘府A座302至502多套房源出售", text(pub, R.id.publish_title));
        click(pub, R.id.price_type_rela);
        pick(pub, "单价");
        typePrice(pub, "全部", R.id.publish_price_avge, "40000");
        // With unit pricing the total is derived: 95 × 40000 = 3,800,000, shown in units of ten
        // thousand as 380.00.
        assertTrue(allText(pub.findViewById(R.id.publish_recy)).contains("380.00"));
        click(pub, R.id.publish_btn);
        // The publish screen finishes only after the save succeeds.
        idleUntil("saved", pub::isFinishing);
        assertEquals("发布成功", toast());

        // Results go back in the reverse of the order the screens opened: first publish to add,
        // then add to the floor detail, which then starts AllHouseActivity.
        handBack(add, pubIntent, pub);
        handBack(detail, addIntent, add);
        AllHouseActivity all = open(nextStarted());
        idleUntil("the new listing on sale", () -> allText(all.getWindow().getDecorView()).contains("已上架(1)"));
        JsonObject h = lastHouse();
        assertEquals(1041, h.get("buildingId").getAsInt());
        assertEquals(2, h.get("unitId").getAsInt());
        // checkage 1 means the new listing went straight on sale.
        assertEquals(1, h.get("checkage").getAsInt());
        JsonArray layers = h.getAsJsonArray("layers");
        // There is one layer per chosen house; the second is storey 502, priced at the 380.0
        // computed on screen.
        assertEquals(2, layers.size());
        assertEquals(502, layers.get(1).getAsJsonObject().get("layerNumber").getAsInt());
        assertEquals(380.0, layers.get(1).getAsJsonObject().get("totalPrice").getAsDouble(), 0.001);
        // Tapping a row on sale reopens AddHouseActivity in edit mode for that listing.
        touch(row(all, PUSHED, "95㎡"));
        AddHouseActivity edit = open(nextStarted());
        idleUntil("the listing", () -> text(edit, R.id.huhao_name).equals("第2户"));
        // The screen header reads as an edit and is followed by the floor field.
        assertTrue(allText(edit.getWindow().getDecorView()).startsWith("修改房源\n楼盘\n钱塘府"));
    }

    @Test
    public void editListingWithPricesPerStorey() {
        server.grantMembership(1002, 30);
        loginAs("lily", "lily123");
        AllHouseActivity all = allHouses();
        // The 89㎡ row is listing 4001, which is checked on the server below.
        tapRow(all, PUSHED, "89㎡");
        AddHouseActivity add = open(nextStarted());
        idleUntil("the listing", () -> text(add, R.id.huhao_name).equals("第1户"));
        assertTrue(allText(add.getWindow().getDecorView()).startsWith("修改房源\n楼盘\n星河湾"));
        assertEquals("1幢", text(add, R.id.louhao_name));
        assertEquals("A1-三室两厅一卫", text(add, R.id.huxing_name));
        // Tapping 901 adds that storey to the ones already chosen, which makes the four layers
        // checked below.
        tapRow(add, R.id.add_house_recy, "901");
        click(add, R.id.add_house_next);

        Intent pubIntent = nextStarted();
        PublishHouseActivity pub = open(pubIntent);
        // The stored listing uses unit pricing, so the price type starts as 单价.
        assertEquals("单价", text(pub, R.id.price_type_text));
        click(pub, R.id.house_price_select);
        // Each existing row shows storey, unit price and total: 89 × 32000 = 2,848,000, that is
        // 284.8 in units of ten thousand.
        assertTrue(allText(pub.findViewById(R.id.publish_recy)).startsWith("301\n32000\n284.8\n601"));
        typePrice(pub, "901", R.id.publish_price_avge, "33000");
        click(pub, R.id.publish_btn);
        idleUntil("saved", pub::isFinishing);
        handBack(add, pubIntent, pub);
        // Once the result is handed back, the editor finishes as well.
        assertTrue(add.isFinishing());

        JsonObject h = house(4001);
        // singlePrice 1 records that the listing is priced per unit.
        assertEquals(1, h.get("singlePrice").getAsInt());
        assertEquals(4, h.getAsJsonArray("layers").size());
        // 901 sits at index 2, after 301 and 601.
        JsonObject l901 = h.getAsJsonArray("layers").get(2).getAsJsonObject();
        assertEquals(901, l901.get("layerNumber").getAsInt());
        // 89 × 33000 = 2,937,000, that is 293.7 in units of ten thousand.
        assertEquals(293.7, l901.get("totalPrice").getAsDouble(), 0.001);
        // The on-sale list is loaded once when the screen opens and again after the save, so at
        // least two such requests are expected.
        idleUntil("the list on sale reloaded", () -> server.requests().stream()
                .filter(r -> r.startsWith("adviser/house/houseList.do") && r.contains("checkage=1")).count() >= 2);
    }

    @Test
    public void manageListingsInTabs() {
        server.grantMembership(1002, 30);
        loginAs("lily", "lily123");
        AllHouseActivity all = allHouses();
        // Waits for the last tab's count to appear before reading the other counts.
        idleUntil("tab counts", () -> allText(all.getWindow().getDecorView()).contains("问题房源(1)"));
        // The seeded data holds two listings on sale, two waiting and one with a problem.
        assertTrue(allText(all.getWindow().getDecorView()).contains("已上架(2)\n待上架(2)"));

        // The 128㎡ row is listing 4002; its checkage is read after each move below.
        act(all, PUSHED, "128㎡", R.id.fragment_pushed_house_refresh_rl);   // 4002 refreshed: first
        idleUntil("刷新成功", () -> "刷新成功".equals(toast()));
        idleUntil("reordered", () -> allText(all.findViewById(PUSHED)).startsWith("星河湾\n1幢 - 四室两厅两卫 - 128㎡"));

        // Taking the listing off the shelf moves it to the waiting tab and sets checkage to 0.
        act(all, PUSHED, "128㎡", R.id.fragment_pushed_house_down_shelf_rl);
        idleUntil("下架成功", () -> "下架成功".equals(toast()));
        idleUntil("waiting", () -> allText(all.findViewById(WAITING)).contains("128㎡"));
        assertEquals(0, checkage(4002));

        // Delete first asks for confirmation in an AlertDialog. Its positive button sends the
        // request, and the listing moves to the bin with checkage -1.
        act(all, WAITING, "128㎡", R.id.fragment_wait_push_house_delete_rl);
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil("删除成功", () -> "删除成功".equals(toast()));
        idleUntil("in the bin", () -> allText(all.findViewById(BIN)).contains("128㎡"));
        assertEquals(-1, checkage(4002));

        // Recover brings a binned listing back to the waiting tab, not to the on-sale tab.
        act(all, BIN, "128㎡", R.id.fragment_in_trash_house_recover_rl);
        idleUntil("恢复成功", () -> "恢复成功".equals(toast()));
        idleUntil("waiting again", () -> allText(all.findViewById(WAITING)).contains("128㎡"));

        // Pushing puts the listing on sale again.
        act(all, WAITING, "128㎡", R.id.fragment_wait_push_house_push_rl);
        idleUntil("上架成功", () -> "上架成功".equals(toast()));
        idleUntil("on sale", () -> allText(all.findViewById(PUSHED)).contains("128㎡"));
        assertEquals(1, checkage(4002));

        tapRow(all, PROBLEM, "493.35万");   // a problem listing opens no editor; it can be deleted
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The 493.35万 row is listing 4005, the one problem listing.
        act(all, PROBLEM, "493.35万", R.id.fragment_problem_house_delete_rl);
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The deleted problem listing gets checkage -1 and leaves the problem tab.
        idleUntil("problem deleted", () -> checkage(4005) == -1);
        // Activity.findViewById returns the first matching view, and each tab may have its own
        // empty-tips view, so these lookups are scoped to the problem tab's container.
        View problemTab = (View) all.findViewById(R.id.fragment_problem_house_action_ll).getParent();
        // With the tab emptied, its action bar hides and the empty tips show.
        assertEquals(View.GONE, problemTab.findViewById(R.id.fragment_problem_house_action_ll).getVisibility());
        assertEquals(View.VISIBLE, problemTab.findViewById(R.id.view_list_empty_tips_ll).getVisibility());
    }

    @Test
    public void addingHousesNeedsMembershipAndApprovedBinding() {
        // No membership is granted here, so adviser 1002 has an approved binding but no active
        // membership.
        loginAs("lily", "lily123");   // approved, but the membership has run out
        addHouse(floorDetail("星河湾"));
        // The floor detail and the list toolbar both give the same membership toast.
        assertEquals("联系客服开通置业顾问套餐", toast());
        AllHouseActivity all = allHouses();
        click(all, R.id.view_toolbar_houses_add_iv);
        assertEquals("联系客服开通置业顾问套餐", toast());
        addHouse(floorDetail("湘湖印"));   // binding rejected
        // A floor whose binding was rejected gets its own message.
        assertEquals("该楼盘绑定未通过审核", toast());
        // None of the add attempts started a screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void listingWithoutAreaOrPriceIsNotSent() {
        server.grantMembership(1002, 30);
        loginAs("lily", "lily123");
        click(allHouses(), R.id.view_toolbar_houses_add_iv);
        AddHouseActivity add = open(nextStarted());
        chooseHouses(add, "1幢", "第3户", "A1", "303", "503");
        // An emptied area field stops the next step with a toast.
        type(add, R.id.mianji_edit, "");
        click(add, R.id.add_house_next);
        assertEquals("请输入房源面积", toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        type(add, R.id.mianji_edit, "92.5");   // the user corrects the model's area
        click(add, R.id.add_house_next);
        PublishHouseActivity pub = open(nextStarted());
        click(pub, R.id.publish_btn);
        // Without a price nothing is sent, so no save request appears in the log.
        assertEquals("请先输入房源价格", toast());
        assertFalse(saved());

        typePrice(pub, "全部", R.id.publish_price_total, "300");   // total price; unit price follows
        // Entering the total derives the unit price: 300 × 10000 / 92.5 ≈ 32432.4, shown as 32432.
        assertTrue(allText(pub.findViewById(R.id.publish_recy)).contains("32432"));
        click(pub, R.id.publish_btn);
        idleUntil("saved", pub::isFinishing);
        // The server stored the corrected area and the entered total.
        assertEquals(92.5, lastHouse().get("houseArea").getAsDouble(), 0.001);
        assertEquals(300, lastHouse().get("totalPrice").getAsDouble(), 0.001);
    }
}
