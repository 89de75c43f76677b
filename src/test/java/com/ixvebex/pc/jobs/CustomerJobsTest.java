/*
 * Drives the customer screens of two adviser roles through Robolectric, with a test server behind
 * them. demo reaches its list through bottom-bar slot 2 and lily reaches her customer book through
 * slot 1. customers() logs in and waits until the slot is labelled before clicking it. The helpers
 * pick, choose, clickText and press drive popups, list dialogs and buttons, and returnResult
 * passes a finished child screen's result back to its caller by hand. Each test checks what the
 * screen shows, then uses stored() and lastRequest() to check what the server kept and which
 * request went out. The @Before hook clears a static DAO so that each test's app opens its own.
 */
package com.ixvebex.pc.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.PrefStore;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvebex.pc.AppTest;
import com.ixvebex.pc.R;
import com.ixvebex.pc.activity.AddCusomterOutActivity;
import com.ixvebex.pc.activity.AddCustomerActivity;
import com.ixvebex.pc.activity.AddFollowInfoActivity;
import com.ixvebex.pc.activity.FollowUpHistoryActivity;
import com.ixvebex.pc.activity.CustomerDetailActivity;
import com.ixvebex.pc.activity.IndexActivity;
import com.ixvebex.pc.activity.IntentHouseActivity;
import com.ixvebex.pc.activity.ReportCustomerActivity;
import com.ixvebex.pc.activity.SuccessCustomerActivity;
import com.ixvebex.pc.activity.SearchHouseActivity;
import com.ixvebex.pc.activity.SearchCustomerActivity;
import com.ixvebex.pc.activity.SearchCustomerOutActivity;
import com.ixvebex.pc.config.App;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.GregorianCalendar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Customer jobs of a 抢客 adviser (demo) and a 置业顾问 adviser (lily). */
public class CustomerJobsTest extends AppTest {

    /** The floor-history helper is a process singleton: each test's app opens its own. */
    @Before
    public void dropHistoryDao() throws Exception {
        // Reflection reaches the private static instance field, and setting it to null leaves no
        // helper tied to an earlier test's app.
        Field dao = db.HouseHistoryDao.class.getDeclaredField("instance");
        dao.setAccessible(true);
        dao.set(null, null);
    }

    /** Logs in and opens the slot of the bottom bar once the account's details have labelled it 客户. */
    private static IndexActivity customers(String user, String password, int slot, int title) {
        IndexActivity home = open(loginAs(user, password));
        // Both checks are needed: the slot's visibility and its title depend on the account
        // details, which arrive after login.
        idleUntil("the customer slot", () -> home.findViewById(slot).getVisibility() == View.VISIBLE
                && text(home, title).equals("客户"));
        click(home, slot);
        return home;
    }

    /** demo's customers (抢客 adviser: slot 2). */
    private static IndexActivity myCustomers() {
        return customers("demo", "demo123", R.id.main_bottom_nav_scramble_customer_layout, R.id.main_bottom_nav_scramble_customer_title_tv);
    }

    /** Clicks the row showing the text in the popup (filter list) shown last. */
    private static void pick(String text) {
        // Robolectric's shadow application tracks the last PopupWindow shown; its content view may
        // never have been laid out in a test.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // List views create their rows only during layout, so the content is measured 480 wide and
        // at most 2000 high and then laid out; without this, find would see no rows.
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        clickText(content, text);
    }

    /** Clicks the view showing exactly this text, or its nearest clickable ancestor. */
    static void clickText(View root, String text) {
        // find returns the first TextView, depth first, whose whole text equals the argument; the
        // loop then climbs to the nearest ancestor with a click listener, so labels inside
        // clickable rows work.
        View v = find(root, text);
        while (v != null && !v.hasOnClickListeners()) v = (View) v.getParent();
        if (v == null) throw new AssertionError("nothing clickable shows " + text + " in\n" + allText(root));
        v.performClick();
        // A short idle lets work posted by the click run before the caller asserts.
        idleFor(50);
    }

    private static View find(View v, String text) {
        // Matching is exact on the text's string form, so a label with extra characters is not
        // found.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Picks the item of the list dialog shown last (single or multiple choice). */
    static void choose(String... items) {
        // Each wanted item is compared with every adapter entry by toString, and every equal entry
        // is clicked, in the order the items are given.
        ListView lv = ((AlertDialog) latestDialog()).getListView();
        for (String item : items) {
            for (int i = 0; i < lv.getAdapter().getCount(); i++) {
                // performItemClick needs a row view, so one is built fresh from the adapter rather
                // than taken from the list's children.
                if (item.equals(lv.getAdapter().getItem(i).toString())) lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
            }
        }
        idleFor(50);
    }

    /** Hands the finished child's result to the screen that started it. */
    static void returnResult(Activity parent, Intent started, Activity child) {
        // Asserting isFinishing first ensures the child has actually set and committed its result.
        assertTrue(child.isFinishing());
        // Robolectric does not route results between activities here, so the child's code and
        // intent are handed to the parent with the intent that started it.
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idleFor(50);
    }

    /** From the customer list to the add screen, with the option lists loaded. */
    private AddCustomerActivity addScreen() {
        IndexActivity home = myCustomers();
        // demo starts with 3 customers; waiting for them means the toolbar add button is pressed
        // on a loaded list.
        idleUntil("the list", () -> rows(home.findViewById(R.id.fragment_customer_recycler_view)) == 3);
        click(home, R.id.view_toolbar_customer_add_iv);
        AddCustomerActivity add = open(nextStarted());
        // The source field shows 来访 only once the option lists have loaded.
        idleUntil("the options", () -> text(add, R.id.add_customer_select_source_tv).equals("来访"));
        return add;
    }

    /** From the customer list to the detail screen of the customer whose row starts with the name. */
    private CustomerDetailActivity detail(String name) {
        return detail(myCustomers(), name);
    }

    private static CustomerDetailActivity detail(IndexActivity home, String name) {
        RecyclerView rv = home.findViewById(R.id.fragment_customer_recycler_view);
        // Only the first three positions are scanned, matching demo's initial list.
        idleUntil("the list", () -> rows(rv) == 3);
        for (int i = 0; i < 3; i++) {
            // Scrolling first makes the row bound, so findViewHolderForAdapterPosition does not
            // return null for a row off screen.
            rv.scrollToPosition(i);
            idleFor(50);
            RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(i);
            if (vh != null && allText(vh.itemView).startsWith(name)) {
                vh.itemView.performClick();
                CustomerDetailActivity d = open(nextStarted());
                // The update field matches four digits and a dash only once a date has been filled
                // in, which shows the detail request answered.
                idleUntil("the detail", () -> text(d, R.id.customer_detail_update).matches("\\d{4}-.*"));
                return d;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The stored object of the collection whose field has the value. */
    private JsonObject stored(String collection, String field, Object value) {
        for (JsonElement e : server.data(collection)) {
            JsonObject o = e.getAsJsonObject();
            // Both sides are compared as strings, so an int such as 3003 matches a stored number
            // or string alike; the first match wins.
            if (o.has(field) && o.get(field).getAsString().equals(String.valueOf(value))) return o;
        }
        throw new AssertionError("no " + field + "=" + value + " in " + collection);
    }

    /** Selects a step (0 报备 … 4 退房) on the life-cycle row of the detail and presses its action. */
    private static void stepAction(CustomerDetailActivity d, int step) {
        View pathView = d.findViewById(R.id.item_pathview);
        // The path view is split into 5 equal steps and the tap lands at the centre of one, for
        // example step 2 on a 500 px wide view gives x = 2.5 × 500 / 5 = 250.
        float x = (step + 0.5f) * pathView.getWidth() / 5;
        // A DOWN followed by an UP at the same point makes a tap.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            pathView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 5, 0));
        }
        View box = d.findViewById(R.id.item_arrow_linear);
        // The action label is 去 plus the step name, so step 3 clicks 去成交.
        clickText(box, "去" + new String[]{"报备", "带看", "认筹", "成交", "退房"}[step]);
    }

    /** Presses a button of the dialog shown last. */
    static void press(int which) {
        ((AlertDialog) latestDialog()).getButton(which).performClick();
        idleFor(50);
    }

    /** A request of another device of the adviser to the stand-in (form POST). */
    static void post(StubServer server, String path, String form) throws Exception {
        // A raw HTTP request that bypasses the app, so the data changes without the app knowing.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            // The form is sent as UTF-8 bytes, so URL-encoded Chinese names arrive intact.
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        // Asserting 200 and closing the input stream makes the server finish handling the request
        // before the test continues.
        c.getInputStream().close();
    }

    private static int rows(View recycler) {
        // A missing view counts as -1 rows, so a wait on a row count keeps polling instead of
        // throwing.
        return recycler == null ? -1 : ((RecyclerView) recycler).getAdapter().getItemCount();
    }

    private String lastRequest(String path) {
        String last = null;
        // The whole log is scanned so the latest matching request wins; null means none was sent.
        for (String r : server.requests()) if (r.startsWith(path)) last = r;
        return last;
    }

    @Test
    public void browseCustomersWithFiltersOrderRefreshAndLoadMore() throws Exception {
        IndexActivity home = myCustomers();
        View list = home.findViewById(R.id.fragment_customer_recycler_view);
        idleUntil("demo's customers", () -> rows(list) == 3);
        // allText joins the texts with newlines, so this is the first row's name, phone and level.
        assertTrue(allText(list).startsWith("刘洋 13900001002\nB类"));

        click(home, R.id.fragment_customer_order_rl);
        pick("即将到期");
        idleUntil("ordered by expiry", () -> allText(list).startsWith("陈静"));
        assertEquals("即将到期", text(home, R.id.fragment_customer_order_title_tv));
        // The last list request shows that 即将到期 maps to orderId=2.
        assertTrue(lastRequest("adviser/customer/getCustomerList.do").contains("orderId=2"));

        click(home, R.id.fragment_customer_level_rl);
        pick("A类");
        // The A level leaves 1 row; 全部等级 below restores all 3.
        idleUntil("A customers only", () -> rows(list) == 1 && allText(list).startsWith("张伟"));
        click(home, R.id.fragment_customer_level_rl);
        pick("全部等级");
        idleUntil("all levels", () -> rows(list) == 3);

        // 21 customers added on another device: a re-tap of the slot refreshes, then load more.
        for (int i = 10; i < 31; i++) {
            // Posts 21 customers, i running from 10 to 30, each with a distinct 11-digit mobile
            // such as 13910000010.
            post(server, "adviser/customer/saveCustomer.do", "adviserId=1001&cityId=1&name=" + URLEncoder.encode("客户" + i, "UTF-8")
                    + "&mobile=139100000" + i);
        }
        // Tapping the active slot again reloads the list, and the first page holds 20 of the 24
        // customers (3 + 21).
        click(home, R.id.main_bottom_nav_scramble_customer_layout);
        idleUntil("page 1 after refresh", () -> rows(list) == 20);
        ((SmartRefreshLayout) home.findViewById(R.id.fragment_customer_smart_refresh_layout)).autoLoadMore();
        // The second page adds the remaining 4, giving 24, and its request carries page=2.
        idleUntil("page 2", () -> rows(list) == 24);
        assertTrue(lastRequest("adviser/customer/getCustomerList.do").contains("page=2"));
    }

    @Test
    public void searchCustomers() {
        IndexActivity home = myCustomers();
        idleUntil("the list", () -> rows(home.findViewById(R.id.fragment_customer_recycler_view)) == 3);
        click(home, R.id.view_toolbar_customer_search_iv);
        SearchCustomerActivity search = open(nextStarted());
        // A part of the phone number is enough to match a single customer.
        type(search, R.id.search_customer_keyword_et, "1002");
        View list = search.findViewById(R.id.search_customer_recycler_view);
        idleUntil("the match", () -> rows(list) == 1 && allText(list).startsWith("刘洋 13900001002"));
        type(search, R.id.search_customer_keyword_et, "杨帆");
        // A query with no match shows the empty tips and leaves the list at 0 rows.
        idleUntil("no match", () -> search.findViewById(R.id.search_customer_empty_list_tips_tv).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(list));
    }

    @Test
    public void addCustomer() {
        AddCustomerActivity add = addScreen();
        type(add, R.id.add_customer_name_et, "赵六");
        type(add, R.id.add_customer_phone_et, "13911112222");
        click(add, R.id.add_customer_level_b);
        click(add, R.id.add_customer_source_online);
        click(add, R.id.add_customer_select_source_rl);
        // choose clicks the matching item in the list dialog that each row opens.
        choose("微信咨询");
        click(add, R.id.add_customer_price_rl);
        choose("200-300万");
        click(add, R.id.add_customer_district_rl);
        // The district dialog allows several choices, which are kept only after the positive
        // button is pressed.
        choose("西湖区", "滨江区");
        press(DialogInterface.BUTTON_POSITIVE);
        // The chosen districts are joined by commas in the order they were picked.
        assertEquals("西湖区,滨江区", text(add, R.id.add_customer_district_tv));
        click(add, R.id.add_customer_save_btn);
        idleUntil("saved", add::isFinishing);
        assertEquals("新增客户成功", toast());
        JsonObject c = stored("customers", "mobile", "13911112222");
        // customerLevelId is printed through JsonElement.toString, so a stored number shows as 2
        // for the B level picked.
        assertEquals("赵六/2/微信咨询/200-300万/西湖区,滨江区", c.get("name").getAsString() + "/" + c.get("customerLevelId")
                + "/" + c.get("source").getAsString() + "/" + c.get("price").getAsString() + "/" + c.get("regionNames").getAsString());
    }

    @Test
    public void pickIntendedFloorsWithHistoryKeptAcrossRestarts() throws Exception {
        AddCustomerActivity add = addScreen();
        click(add, R.id.add_customer_like_floor_rl);
        // The floor row starts IntentHouseActivity, which on opening starts SearchHouseActivity at
        // once, so two intents are taken in turn.
        Intent toIntent = nextStarted();
        IntentHouseActivity intent = open(toIntent);
        Intent toSearch = nextStarted();
        SearchHouseActivity search = open(toSearch);
        View rows = search.findViewById(R.id.search_house_recy);
        // Before any search the list shows the bound floors under their header.
        idleUntil("bound floors", () -> allText(rows).equals("已绑定楼盘\n滨江壹号\n星河湾"));
        type(search, R.id.search_house_keyword_et, "湘湖");
        idleUntil("the search", () -> allText(rows).equals("湘湖印"));
        clickText(rows, "湘湖印");
        // The results travel back up in turn: search to the intent screen, then, after 确定, the
        // intent screen to the add form.
        returnResult(intent, toSearch, search);
        clickText(intent.getWindow().getDecorView(), "确定");
        returnResult(add, toIntent, intent);
        assertEquals("湘湖印", text(add, R.id.add_customer_like_floor_tv));
        type(add, R.id.add_customer_name_et, "孙七");
        type(add, R.id.add_customer_phone_et, "13911113333");
        click(add, R.id.add_customer_save_btn);
        idleUntil("saved", add::isFinishing);
        // The picked floor is sent by id, issueIds=106.
        assertTrue(lastRequest("adviser/customer/saveCustomer.do").contains("issueIds=106"));

        // A restart: a new Application over the same files reads the history back.
        restartApplication();
        SearchHouseActivity again = open(new Intent(RuntimeEnvironment.getApplication(), SearchHouseActivity.class));
        View rows2 = again.findViewById(R.id.search_house_recy);
        // The history, read from the files after the restart, lists the earlier pick under 历史搜索.
        idleUntil("the history", () -> allText(rows2).endsWith("历史搜索\n湘湖印"));
        // An empty search hides the list; clearing the box shows the history again.
        type(again, R.id.search_house_keyword_et, "没有这个盘");
        // A search with no result hides the whole list.
        idleUntil("no result", () -> rows2.getVisibility() == View.GONE);
        type(again, R.id.search_house_keyword_et, "");
        // Visibility has no request to wait on, so a fixed pause lets the text change apply.
        idleFor(100);
        assertEquals(View.VISIBLE, rows2.getVisibility());
    }

    /** Drops what the process held (the app and its database helper) and creates a new App on the same files. */
    private void restartApplication() throws Exception {
        // The DAO must be dropped first or the new app would reuse the helper held by the old one.
        dropHistoryDao();
        App fresh = new App();
        // attachBaseContext is protected, so reflection is used to give the new App the current
        // base context and its files.
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(fresh, RuntimeEnvironment.getApplication().getBaseContext());
        // onCreate runs the app's startup as a real launch would.
        fresh.onCreate();
    }

    @Test
    public void customerDetail() {
        CustomerDetailActivity d = detail("刘洋");
        String shown = allText(d.getWindow().getDecorView());
        // The whole detail text is checked so that the name, level, phone, floor, last follow-up
        // and term are all shown.
        assertTrue(shown, shown.contains("刘洋\nB类\n/ 女士\n13900001002\n星河湾")
                && shown.contains("微信发送了户型图") && shown.contains("抢客有效期\n6天"));
        assertTrue(lastRequest("adviser/customer/getCustomerDetail.do").contains("userId=3002"));
    }

    @Test
    public void editCustomer() {
        CustomerDetailActivity d = detail("刘洋");
        click(d, R.id.customer_detail_exchange_info);
        AddCustomerActivity edit = open(nextStarted());
        // The price field leaves its placeholder once the option lists have loaded.
        idleUntil("the options", () -> !text(edit, R.id.add_customer_price_tv).equals("意向价格"));
        assertEquals("13900001002", text(edit, R.id.add_customer_phone_text));
        // On edit the phone is shown as plain text and its input is hidden, so the number cannot
        // change.
        assertEquals(View.GONE, edit.findViewById(R.id.add_customer_phone_et).getVisibility());
        type(edit, R.id.add_customer_name_et, "刘洋洋");
        click(edit, R.id.add_customer_area_rl);
        choose("144㎡以上");
        click(edit, R.id.add_customer_save_btn);
        idleUntil("saved", edit::isFinishing);
        assertEquals("修改客户成功", toast());
        assertTrue(lastRequest("adviser/customer/updateCustomerV2.do").contains("userId=3002"));
        // The detail reloads after the edit screen closes, showing the new name and area.
        idleUntil("the detail reloaded", () -> text(d, R.id.customer_detail_name_tv).equals("刘洋洋"));
        assertEquals("144㎡以上", text(d, R.id.customer_detail_area));
    }

    @Test
    public void callTheCustomer() {
        CustomerDetailActivity d = detail("刘洋");
        // The permission is granted up front so the click goes on to the confirmation dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        click(d, R.id.customer_detail_call);
        idleFor(100);
        assertTrue(allText(latestDialog().getWindow().getDecorView()).contains("拨打电话 13900001002"));
        press(DialogInterface.BUTTON_POSITIVE);
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Confirming starts a direct ACTION_CALL to the tel: URI of the customer's number.
        assertEquals("tel:13900001002", call.getDataString());
    }

    @Test
    public void extendARobbedCustomerCostsFangDou() {
        server.grantMembership(1001, 30);
        CustomerDetailActivity d = detail("张伟");
        assertEquals(View.VISIBLE, d.findViewById(R.id.customer_detail_qiang).getVisibility());
        click(d, R.id.customer_detail_qiang);
        // The dialog states 2 days left and a cost of 10 房豆.
        assertTrue(allText(latestDialog().getWindow().getDecorView()).contains("还有2天过期\n续客需消耗10房豆"));
        press(DialogInterface.BUTTON_POSITIVE);
        // With no balance granted yet, the first attempt is refused.
        idleUntil("the refusal", () -> "当前房豆余额不足".equals(toast()));

        // After 25 are granted, the extension costs 10, leaving 15 in the stored fang_dou
        // preference.
        server.grantFangDou(1001, 25);
        click(d, R.id.customer_detail_qiang);
        press(DialogInterface.BUTTON_POSITIVE);
        idleUntil("extended", () -> "续客成功".equals(toast()));
        // The term rises from 2 days left to 9, and the extend button is then hidden.
        idleUntil("the new term", () -> text(d, R.id.customer_detail_date).equals("9天"));
        assertEquals(View.GONE, d.findViewById(R.id.customer_detail_qiang).getVisibility());
        assertEquals("15", PrefStore.getDefault().getString("fang_dou"));
    }

    @Test
    public void returnCustomerToThePool() {
        CustomerDetailActivity d = detail("陈静");
        clickText(d.getWindow().getDecorView(), "退回");
        View dialog = latestDialog().getWindow().getDecorView();
        // The confirmation dialog names the customer being returned.
        assertTrue(allText(dialog).startsWith("确定要将客户退回抢客池中？\n陈静"));
        clickText(dialog, "确定");
        idleUntil("released", d::isFinishing);
        assertEquals("客户已退回抢客池", toast());
        // adviserId 0 on the server record shows the customer no longer has an owner.
        assertEquals(0, stored("customers", "userId", 3003).get("adviserId").getAsInt());
    }

    @Test
    public void addFollowUp() {
        CustomerDetailActivity d = detail("张伟");
        // The follow-up count goes from 2 to 3 once the new entry is saved.
        assertEquals("2次", text(d, R.id.customer_detail_follow_num));
        click(d, R.id.customer_detail_follow);
        AddFollowInfoActivity add = open(nextStarted());
        // Level A starts checked, matching the customer's current level.
        assertTrue(((RadioButton) add.findViewById(R.id.add_follow_info_level_a)).isChecked());
        click(add, R.id.add_follow_save);
        // Saving without a follow-up type is stopped with a prompt.
        assertEquals("请选择跟进类型", toast());
        click(add, R.id.add_follow_type_rela);
        choose("到访");
        type(add, R.id.add_follow_edit, "带客户看了样板间");
        click(add, R.id.add_follow_info_level_c);
        click(add, R.id.add_follow_time_rela);
        DatePickerDialog day = (DatePickerDialog) latestDialog();
        // DatePicker months count from 0, so month 2 is March, shown as 2026年3月5日.
        day.updateDate(2026, 2, 5);
        day.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("2026年3月5日", text(add, R.id.add_follow_time_text));
        click(add, R.id.add_follow_save);
        idleUntil("saved", add::isFinishing);
        assertEquals("保存成功", toast());
        idleUntil("the detail reloaded", () -> text(d, R.id.customer_detail_follow_num).equals("3次"));
        assertEquals("C类", text(d, R.id.customer_detail_level_tv));
        JsonObject follow = stored("follows", "followExplain", "带客户看了样板间");
        assertEquals(3, follow.get("followType").getAsInt());
        // followAt is midnight of that day in the default time zone, as GregorianCalendar builds
        // it.
        assertEquals(new GregorianCalendar(2026, 2, 5).getTimeInMillis(), follow.get("followAt").getAsLong());
        // Picking level C in the follow-up also sets the customer's level to 3.
        assertEquals(3, stored("customers", "userId", 3001).get("customerLevelId").getAsInt());
    }

    @Test
    public void followUpHistoryAndDataLog() {
        CustomerDetailActivity d = detail("刘洋");
        click(d, R.id.customer_detail_history_more);
        FollowUpHistoryActivity history = open(nextStarted());
        View rows = history.findViewById(R.id.follow_recy);
        // The follow-up history holds 3 entries; the data log opened next holds 6 records.
        idleUntil("the follow-ups", () -> rows(rows) == 3);
        assertTrue(allText(rows).startsWith("微信发送了户型图\n微信"));
        click(d, R.id.customer_detail_from_more);
        FollowUpHistoryActivity log = open(nextStarted());
        View logRows = log.findViewById(R.id.follow_recy);
        idleUntil("the records", () -> rows(logRows) == 6);
        assertTrue(allText(logRows).startsWith("星河湾\n网站留言"));
        assertTrue(lastRequest("adviser/customer/customerDataLogList.do").contains("userId=3002"));
    }

    @Test
    public void reportALifeCycleStep() {
        CustomerDetailActivity d = detail("刘洋");
        // The life-cycle block stays hidden until a first report is made.
        assertEquals(View.GONE, d.findViewById(R.id.customer_detail_cycle).getVisibility());
        click(d, R.id.customer_detail_report);
        ReportCustomerActivity report = open(nextStarted());
        assertEquals("报备楼盘", text(report, R.id.report_floor_labal));
        click(report, R.id.report_save);
        // Saving without a floor is stopped with a prompt.
        assertEquals("请选择报备楼盘", toast());
        click(report, R.id.report_type_rela);
        Intent toSearch = nextStarted();
        SearchHouseActivity search = open(toSearch);
        View rows = search.findViewById(R.id.search_house_recy);
        idleUntil("bound floors", () -> allText(rows).contains("星河湾"));
        clickText(rows, "星河湾");
        returnResult(report, toSearch, search);
        assertEquals("星河湾", text(report, R.id.report_floor_text));
        click(report, R.id.report_save);
        idleUntil("reported", report::isFinishing);
        assertEquals("报备成功", toast());
        idleUntil("the life cycle shown", () -> d.findViewById(R.id.customer_detail_cycle).getVisibility() == View.VISIBLE);
        assertEquals("星河湾", text(d, R.id.item_cycler_floor));
        // A report is sent as state=1 and stores floor 101 against customer 3002.
        assertTrue(lastRequest("adviser/customer/saveCustomerLifeCycle.do").contains("state=1"));
        assertEquals(101, stored("lifeCycles", "userId", 3002).get("issueId").getAsInt());
    }

    @Test
    public void recordADeal() {
        CustomerDetailActivity d = detail("张伟");
        // This customer is already at the 带看 step, so step 2 (认筹) is next.
        idleUntil("the life cycle", () -> allText(d.findViewById(R.id.customer_detail_cycle)).contains("带看时间"));
        stepAction(d, 2);
        ReportCustomerActivity report = open(nextStarted());
        // The report screen opens for 认筹 with the customer's floor already filled in.
        assertEquals("认筹楼盘", text(report, R.id.report_floor_labal));
        assertEquals("星河湾", text(report, R.id.report_floor_text));
        click(report, R.id.report_save);
        idleUntil("subscribed", () -> "认筹成功".equals(toast()));
        idleUntil("the detail reloaded", () -> allText(d.findViewById(R.id.customer_detail_cycle)).contains("认筹时间"));

        stepAction(d, 3);
        SuccessCustomerActivity deal = open(nextStarted());
        type(deal, R.id.success_price_ed, "320");
        // Emptying the area makes saving stop at the area prompt.
        type(deal, R.id.success_area_ed, "");
        click(deal, R.id.success_price_save);
        assertEquals("请输入成交面积", toast());
        type(deal, R.id.success_area_ed, "128.5");
        type(deal, R.id.success_desc_edit, "一次性付款");
        click(deal, R.id.success_price_save);
        idleUntil("the deal", deal::isFinishing);
        assertEquals("成交成功", toast());
        // The price is shown as a double, so 320 reads 320.0万元.
        idleUntil("the deal shown", () -> allText(d.findViewById(R.id.customer_detail_cycle)).contains("成交信息：320.0万元，128.5m²，一次性付款"));
        JsonObject cycle = stored("lifeCycles", "userId", 3001);
        // The deal moves the life cycle to state 4 and stores the price 320.0.
        assertEquals(4, cycle.get("state").getAsInt());
        assertEquals(320.0, cycle.get("cjPrice").getAsDouble(), 0);
    }

    /** The customer book of a 置业顾问 adviser (lily), slot 1 of the bottom bar. */
    private IndexActivity book() {
        IndexActivity home = customers("lily", "lily123", R.id.main_bottom_nav_houses_layout, R.id.main_bottom_nav_houses_title_tv);
        // lily's book holds 5 entries.
        idleUntil("the book", () -> rows(home.findViewById(R.id.fragment_customer_out_recycler_view)) == 5);
        return home;
    }

    @Test
    public void browseAndSearchTheCustomerBook() {
        IndexActivity home = book();
        RecyclerView rows = home.findViewById(R.id.fragment_customer_out_recycler_view);
        assertTrue(allText(rows).startsWith("安妮\n13700000004"));
        View bar = home.findViewById(R.id.fragment_customer_out_side_bar);   // the last letter goes to its section
        // Touching the bottom of the side bar selects the last letter and scrolls the list to that
        // section.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() - 1f, 0));
        settle();
        assertTrue(allText(rows), ((LinearLayoutManager) rows.getLayoutManager()).findFirstVisibleItemPosition() > 0
                && allText(rows).contains("张三"));
        click(home, R.id.view_toolbar_customer_search_iv);
        SearchCustomerOutActivity search = open(nextStarted());
        View found = search.findViewById(R.id.search_customer_recycler_view);
        type(search, R.id.search_customer_keyword_et, "13700000003");
        // A full phone number finds a single entry.
        idleUntil("by phone", () -> rows(found) == 1 && allText(found).startsWith("王五\n13700000003"));
        type(search, R.id.search_customer_keyword_et, "欧阳");
        idleUntil("by name", () -> rows(found) == 1 && allText(found).startsWith("欧阳娜"));
        // A name search is sent as the name parameter.
        assertTrue(lastRequest("adviser/customer/customerList.do").contains("name=欧阳"));
        type(search, R.id.search_customer_keyword_et, "赵");
        idleUntil("no match", () -> search.findViewById(R.id.search_customer_empty_list_tips_tv).getVisibility() == View.VISIBLE);
    }

    @Test
    public void addAndEditInTheCustomerBook() {
        IndexActivity home = book();
        click(home, R.id.view_toolbar_customer_add_iv);
        AddCusomterOutActivity add = open(nextStarted());
        type(add, R.id.customer_out_name, "钱八");
        type(add, R.id.customer_out_phone, "13700000009");
        type(add, R.id.customer_out_remark, "看别墅");
        clickText(add.getWindow().getDecorView(), "保存");
        idleUntil("added", add::isFinishing);
        assertEquals("新增成功", toast());
        assertEquals("看别墅", stored("outCustomers", "phone", "13700000009").get("remark").getAsString());
        RecyclerView list = home.findViewById(R.id.fragment_customer_out_recycler_view);
        // The book reloads with 6 entries after the add screen closes.
        idleUntil("the book reloaded", () -> rows(list) == 6);

        // Child 0 is the first row; its edit screen opens prefilled.
        list.getChildAt(0).performClick();
        AddCusomterOutActivity edit = open(nextStarted());
        assertEquals("安妮", text(edit, R.id.customer_out_name));
        type(edit, R.id.customer_out_phone, "13700000044");
        clickText(edit.getWindow().getDecorView(), "保存");
        idleUntil("edited", edit::isFinishing);
        assertEquals("修改成功", toast());
        // The edit changes the phone but keeps the entry's customerId, 5004.
        assertEquals(5004, stored("outCustomers", "phone", "13700000044").get("customerId").getAsInt());
        idleUntil("the book reloaded", () -> allText(list).startsWith("安妮\n13700000044"));
    }

    // ---- rules the jobs rest on ----

    @Test
    public void aCustomerWithoutNameOrPhoneIsNotSent() {
        AddCustomerActivity add = addScreen();
        click(add, R.id.add_customer_save_btn);
        // The form checks the name first, then the phone, then an 11-digit format.
        assertEquals("请输入姓名！", toast());
        type(add, R.id.add_customer_name_et, "无电话");
        click(add, R.id.add_customer_save_btn);
        assertEquals("请输入手机号！", toast());
        type(add, R.id.add_customer_phone_et, "1390000");
        click(add, R.id.add_customer_save_btn);
        assertEquals("请输入正确的手机号！", toast());
        // None of these checks sends a request.
        assertEquals(null, lastRequest("adviser/customer/saveCustomer.do"));
        // A number already among the adviser's customers: the stand-in refuses, the form stays.
        type(add, R.id.add_customer_phone_et, "13900001001");
        click(add, R.id.add_customer_save_btn);
        // The server refuses a number already in the adviser's list, and the form stays open.
        idleUntil("the refusal", () -> "该客户已在您的客户列表中".equals(toast()));
        assertFalse(add.isFinishing());
    }

    @Test
    public void theBookRefusesAnEntryWithoutNameOrWithAKnownPhone() {
        IndexActivity home = book();
        click(home, R.id.view_toolbar_customer_add_iv);
        AddCusomterOutActivity add = open(nextStarted());
        type(add, R.id.customer_out_phone, "13700000003");
        View save = find(add.getWindow().getDecorView(), "保存");
        // 保存 stays unclickable until a name is typed.
        assertFalse(save.isClickable());
        type(add, R.id.customer_out_name, "王五二");
        assertTrue(save.isClickable());
        save.performClick();
        idleUntil("the refusal", () -> "该手机号已存在：王五".equals(toast()));
        assertFalse(add.isFinishing());
        // The refused entry leaves the server's book at 5.
        assertEquals(5, server.data("outCustomers").size());
    }

    @Test
    public void reportNeedsTwoFollowUpsAndANewFloor() {
        IndexActivity home = myCustomers();
        CustomerDetailActivity noFollowUps = detail(home, "陈静");
        click(noFollowUps, R.id.customer_detail_report);
        // A customer with no follow-ups cannot be reported; the detail is then finished so the
        // list is on top again.
        assertEquals("亲，请先联系客户并填写跟进记录，再进行报备", toast());
        noFollowUps.finish();

        CustomerDetailActivity d = detail(home, "张伟");
        click(d, R.id.customer_detail_report);
        ReportCustomerActivity report = open(nextStarted());
        click(report, R.id.report_type_rela);
        SearchHouseActivity search = open(nextStarted());
        View rows = search.findViewById(R.id.search_house_recy);
        idleUntil("bound floors", () -> allText(rows).contains("星河湾"));
        clickText(rows, "星河湾");
        // Picking a floor already reported shows a prompt and keeps the search open.
        assertEquals("该楼盘已经报备", toast());
        assertFalse(search.isFinishing());
    }
}
