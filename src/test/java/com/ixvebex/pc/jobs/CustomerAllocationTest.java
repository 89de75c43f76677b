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

import com.ixvebex.pc.AppTest;
import com.ixvebex.pc.R;
import com.ixvebex.pc.activity.CustomerAllocationActivity;

import org.junit.Test;

/** J51–J53: demo (manageUserFlag 2) hands customers to advisers of city 1. */
public class CustomerAllocationTest extends AppTest {

    /** Logs demo in and opens 客户分配 from the discovery slot, as the app does. */
    private CustomerAllocationActivity openAllocation() {
        server.grantMembership(1001, 30);
        Activity index = open(loginAs("demo", "demo123"));
        idleUntil("adviser detail", () -> text(index, R.id.main_bottom_nav_customer_title_tv).equals("发现"));
        click(index, R.id.main_bottom_nav_customer_layout);
        click(index, R.id.discovery_customer_allocation_rela);
        CustomerAllocationActivity a = open(nextStarted());
        idleUntil("CEM pool", () -> text(a, R.id.customer_allocation_cem_customer_count_tv).startsWith("共找到"));
        return a;
    }

    @Test
    public void allocateCemCustomers() {
        CustomerAllocationActivity a = openAllocation();
        assertEquals("共找到6组客户", text(a, R.id.customer_allocation_cem_customer_count_tv));
        click(a, R.id.customer_allocation_cem_online_data_filter_ll);
        clickText(popup(), "线下数据");
        idleUntil("offline only", () -> text(a, R.id.customer_allocation_cem_customer_count_tv).equals("共找到1组客户"));
        assertEquals("线下数据", text(a, R.id.customer_allocation_cem_online_data_filter_tv));
        View row = row(a, R.id.customer_allocation_cem_rv, 0);
        assertTrue(allText(row).contains("王芳"));
        row.findViewById(R.id.item_customer_allocation_cb).performClick();
        assertEquals("合计：1人", text(a, R.id.customer_allocation_cem_checked_count_tv));

        click(a, R.id.customer_allocation_cem_transfer_tv);
        View advisers = dialogWith("陈刚");
        clickText(advisers, "陈刚");
        clickText(advisers, "确定");
        idleUntil("allocated", () -> text(a, R.id.customer_allocation_cem_customer_count_tv).equals("共找到0组客户"));
        assertEquals("操作成功", toast());
        assertEquals(1004, ownerOf(server, 3105));
    }
}
