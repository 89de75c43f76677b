/*
 * Exercises the customer allocation screen end to end against the test server shared through
 * AppTest. openAllocation logs in as demo, goes through the bottom bar and the discovery page to
 * the allocation entry, and waits for the first CEM pool count. Each test then filters, ticks rows
 * and confirms an adviser in the dialog. It checks the counts shown on screen, the toast, and the
 * owner the server now records for each customer. The finding and clicking helpers come from
 * CustomerPoolTest, so dialogs and popups are found the same way in both test classes.
 */
package com.ixvebex.pc.jobs;

import static com.ixvebex.pc.jobs.CustomerPoolTest.clickText;
import static com.ixvebex.pc.jobs.CustomerPoolTest.dialogWith;
import static com.ixvebex.pc.jobs.CustomerPoolTest.ownerOf;
import static com.ixvebex.pc.jobs.CustomerPoolTest.popup;
import static com.ixvebex.pc.jobs.CustomerPoolTest.requested;
import static com.ixvebex.pc.jobs.CustomerPoolTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.ixvebex.pc.AppTest;
import com.ixvebex.pc.R;
import com.ixvebex.pc.activity.CustomerAllocationActivity;

import org.junit.Test;

/** Customer allocation: demo (manageUserFlag 2) hands customers to advisers of city 1. */
public class CustomerAllocationTest extends AppTest {

    /** Logs demo in and opens 客户分配 from the discovery slot, as the app does. */
    private CustomerAllocationActivity openAllocation() {
        // The server state is set before logging in, so the first responses the app gets already
        // carry it.
        server.grantMembership(1001, 30);
        Activity index = open(loginAs("demo", "demo123"));
        // The slot title reads 发现 only once the account's details have been applied, so clicking
        // before this could hit a slot laid out for another role.
        idleUntil("adviser detail", () -> text(index, R.id.main_bottom_nav_customer_title_tv).equals("发现"));
        click(index, R.id.main_bottom_nav_customer_layout);
        // The allocation entry sits on the discovery page that the previous click brought up.
        click(index, R.id.discovery_customer_allocation_rela);
        CustomerAllocationActivity a = open(nextStarted());
        // The count text starts with 共找到 only after the first pool request has answered, so the
        // returned activity already holds data.
        idleUntil("CEM pool", () -> text(a, R.id.customer_allocation_cem_customer_count_tv).startsWith("共找到"));
        return a;
    }

    @Test
    public void allocateCemCustomers() {
        CustomerAllocationActivity a = openAllocation();
        // The unfiltered pool holds 6 groups; switching to offline data below narrows it to 1.
        assertEquals("共找到6组客户", text(a, R.id.customer_allocation_cem_customer_count_tv));
        click(a, R.id.customer_allocation_cem_online_data_filter_ll);
        clickText(popup(), "线下数据");
        // The count is rewritten after the reload, so the test waits for the exact new text
        // instead of asserting at once.
        idleUntil("offline only", () -> text(a, R.id.customer_allocation_cem_customer_count_tv).equals("共找到1组客户"));
        assertEquals("线下数据", text(a, R.id.customer_allocation_cem_online_data_filter_tv));
        click(a, R.id.customer_allocation_cem_source_filter_ll);
        // With offline data chosen, the source popup lists the offline sources.
        assertTrue(allText(popup()).contains("朋友介绍")); // the offline sources (getOptions online=0)
        clickText(popup(), "来电");
        // Waits for a request carrying sourceId=2, which shows that the pick reached the list
        // query.
        idleUntil("source filter", () -> server.requests().stream().anyMatch(r -> r.contains("sourceId=2")));
        settle(); // the filtered list is back before its row is ticked
        View row = row(a, R.id.customer_allocation_cem_rv, 0);
        assertTrue(allText(row).contains("王芳"));
        row.findViewById(R.id.item_customer_allocation_cb).performClick();
        // Ticking the single row sets the total to 1.
        assertEquals("合计：1人", text(a, R.id.customer_allocation_cem_checked_count_tv));

        click(a, R.id.customer_allocation_cem_transfer_tv);
        // dialogWith returns the dialog that shows this adviser's name, the adviser list opened by
        // the transfer button.
        View advisers = dialogWith("陈刚");
        clickText(advisers, "陈刚");
        clickText(advisers, "确定");
        // The pool reloads empty because its only matching customer now belongs to an adviser.
        idleUntil("allocated", () -> text(a, R.id.customer_allocation_cem_customer_count_tv).equals("共找到0组客户"));
        assertEquals("操作成功", toast());
        // The server record of customer 3105 now names 1004, the adviser picked in the dialog.
        assertEquals(1004, ownerOf(server, 3105));
    }

    @Test
    public void transferFollowedCustomers() {
        CustomerAllocationActivity a = openAllocation();
        click(a, R.id.customer_allocation_tab_2_tv);
        // The second tab lists followed customers, 5 groups before any filter.
        idleUntil("followed", () -> text(a, R.id.customer_allocation_scramble_customer_count_tv).equals("共找到5组客户"));
        click(a, R.id.customer_allocation_scramble_adviser_filter_ll);
        clickText(popup(), "陈刚");
        // The adviser filter narrows 5 groups to 2, and the project filter below narrows those to
        // 1.
        idleUntil("陈刚's", () -> text(a, R.id.customer_allocation_scramble_customer_count_tv).equals("共找到2组客户"));
        click(a, R.id.customer_allocation_scramble_project_filter_ll);
        clickText(popup(), "星河湾");
        idleUntil("星河湾", () -> text(a, R.id.customer_allocation_scramble_customer_count_tv).equals("共找到1组客户"));
        // The select-all box ticks every row shown, here the single row left after filtering.
        click(a, R.id.customer_allocation_scramble_cb); // 全选
        assertEquals("合计：1人", text(a, R.id.customer_allocation_scramble_checked_count_tv));

        click(a, R.id.customer_allocation_scramble_transfer_tv);
        View advisers = dialogWith("王晓明");
        clickText(advisers, "王晓明");
        clickText(advisers, "确定");
        idleUntil("moved", () -> text(a, R.id.customer_allocation_scramble_customer_count_tv).equals("共找到0组客户"));
        // Only the row that passed both filters moves to the adviser chosen in the dialog; 3005
        // was filtered out and keeps owner 1004.
        assertEquals(1001, ownerOf(server, 3004));
        assertEquals(1004, ownerOf(server, 3005));
    }

    @Test
    public void searchAndReassignOne() {
        CustomerAllocationActivity a = openAllocation();
        click(a, R.id.customer_allocation_tab_2_tv);
        click(a, R.id.customer_allocation_search_iv);
        Intent started = nextStarted();
        // getIntExtra falls back to 0, so a missing mode extra fails here just as a wrong mode
        // does.
        assertEquals(102, started.getIntExtra("customer_list_mode", 0));
        Activity search = open(started);
        type(search, R.id.customer_allocation_search_et, "杨");
        ((android.widget.EditText) search.findViewById(R.id.customer_allocation_search_et)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View row = row(search, R.id.customer_allocation_search_rv, 0);
        assertTrue(allText(row).contains("杨帆"));
        // Touching the row opens the customer detail, which offers its own transfer action.
        touch(row);
        Activity detail = open(nextStarted());
        idleUntil("detail", () -> text(detail, R.id.customer_detail_name_tv).equals("杨帆"));
        // 转移 on the detail opens the same adviser dialog as the list screens.
        clickText(detail.getWindow().getDecorView(), "转移");
        View advisers = dialogWith("王晓明");
        clickText(advisers, "王晓明");
        clickText(advisers, "确定");
        // The detail screen has no count to watch, so the toast is the signal that the
        // reassignment answered.
        idleUntil("reassigned", () -> "操作成功".equals(toast()));
        assertEquals(1001, ownerOf(server, 3004));
        // the search list reloads on refresh_customer_allocation_list
        idleUntil("search reloaded", () -> server.requests().stream().filter(r -> r.startsWith("adviser/cppc/customerList.do") && r.contains("keyword=杨")).count() == 2);
    }

    /** A harmless mistake: 确定 in the adviser list with no adviser picked sends nothing. */
    @Test
    public void confirmingNoAdviserSendsNothing() {
        CustomerAllocationActivity a = openAllocation();
        // One CEM row is ticked so that the transfer button has a selection to send.
        row(a, R.id.customer_allocation_cem_rv, 0).findViewById(R.id.item_customer_allocation_cb).performClick();
        click(a, R.id.customer_allocation_cem_transfer_tv);
        View advisers = dialogWith("陈刚");
        clickText(advisers, "陈刚");
        // A second tap on the same adviser toggles the pick off, leaving nothing chosen.
        clickText(advisers, "陈刚"); // tapped again: unpicked
        clickText(advisers, "确定");
        // Nothing should happen here, so there is no state to wait for; a fixed pause gives any
        // request time to go out.
        idleFor(500);
        assertFalse(requested(server, "adviser/cppc/changeCustomer.do"));
        // The selection survives, which shows the screen did not treat the empty confirm as a
        // finished transfer.
        assertEquals("合计：1人", text(a, R.id.customer_allocation_cem_checked_count_tv));
    }

    @Test
    public void allocationOnlyForManagers() {
        // Membership is granted as in openAllocation, so the account is the one difference from
        // the demo path.
        server.grantMembership(1004, 30);
        Activity index = open(loginAs("chen", "chen123"));
        idleUntil("adviser detail", () -> text(index, R.id.main_bottom_nav_customer_title_tv).equals("发现"));
        click(index, R.id.main_bottom_nav_customer_layout);
        // For this account the discovery page keeps the allocation entry hidden.
        assertEquals(View.GONE, index.findViewById(R.id.discovery_customer_allocation_rela).getVisibility());
    }
}
