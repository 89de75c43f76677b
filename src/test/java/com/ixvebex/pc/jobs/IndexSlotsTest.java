/*
 * Robolectric tests of IndexActivity's bottom navigation. They check which titles and pages the
 * middle slots get for each adviser type, and how an expired membership, a pending review or a
 * suspension keeps each tapped slot on an empty placeholder while an appcompat alert explains why.
 * Each test logs in and reads titles, page and alert, then changes the account on the fake server
 * and relaunches IndexActivity to see the slots open. The index helper clears recorded dialogs
 * before each launch, so alert sees only what that launch raised.
 */
package com.ixvebex.pc.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.ixvebex.pc.AppTest;
import com.ixvebex.pc.R;
import com.ixvebex.pc.activity.IndexActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** IndexActivity's five slots by adviserType (adviserDetail.do), their gating and the slots behind it. */
public class IndexSlotsTest extends AppTest {

    @Test
    public void placeAdviserSlotsOpenOnceMembershipIsGranted() {
        IndexActivity index = index(loginAs("lily", "lily123"));
        // This account's adviser type gives these three middle titles.
        assertEquals("客户|发现|发动态", titles(index));
        // Until a membership is granted, a tapped slot shows an alert and the placeholder page
        // stays.
        assertTrue(alert().startsWith("到期提醒"));          // approved, membership expired (state 6)
        assertEquals("Fragment", shown(index));
        click(index, R.id.main_bottom_nav_customer_layout);
        assertTrue(alert().startsWith("到期提醒"));
        assertEquals("Fragment", shown(index));

        server.grantMembership(1002, 30);
        // The relaunch reads the new membership state, and the first page shown is the messages
        // page.
        index = index(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class));
        assertNull(alert());
        assertEquals("MessageFragment", shown(index));
        click(index, R.id.main_bottom_nav_houses_layout);
        // The same slot ids lead to different pages by adviser type; for this type the houses slot
        // opens CustomerOutFragment.
        assertEquals("CustomerOutFragment", shown(index));
        click(index, R.id.main_bottom_nav_scramble_customer_layout);
        assertEquals("DiscoveryFragment", shown(index));
        click(index, R.id.main_bottom_nav_customer_layout);
        assertEquals("DynamicsFragment", shown(index));
    }

    @Test
    public void scrambleAdviserSlotsOpenOnceMembershipIsGranted() {
        IndexActivity index = index(loginAs("chen", "chen123"));
        assertEquals("抢客|客户|发现", titles(index));
        String expired = "提醒\n您的会员期限已经到期，目前已经停止使用相关功能，请联系市场人员续期：13900000000。";
        // The alert text is passed as the assertion message so a mismatch shows what was actually
        // displayed.
        assertTrue(alert(), alert().startsWith(expired));   // state 6 explained by permissionMsg only
        for (int slot : new int[] {R.id.main_bottom_nav_houses_layout, R.id.main_bottom_nav_message_layout}) {
            // Dialogs are reset before each tap, so alert reads only the one this tap raised.
            ShadowDialog.reset();
            click(index, slot);
            assertTrue(alert(), alert().startsWith(expired));
            assertEquals("Fragment", shown(index));
        }
        // The customer slot shows a different expiry alert from the two slots above.
        click(index, R.id.main_bottom_nav_customer_layout);
        assertTrue(alert().startsWith("到期提醒"));
        assertEquals("Fragment", shown(index));

        server.grantMembership(1004, 30);
        index = index(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class));
        assertEquals("MessageFragment", shown(index));
        click(index, R.id.main_bottom_nav_houses_layout);
        // For this type the same slots open the scramble, customer and discovery pages.
        assertEquals("ScrambleCustomerFragment", shown(index));
        click(index, R.id.main_bottom_nav_scramble_customer_layout);
        assertEquals("CustomerFragment", shown(index));
        click(index, R.id.main_bottom_nav_customer_layout);
        assertEquals("DiscoveryFragment", shown(index));
    }

    @Test
    public void unreviewedAndSuspendedAccountsAreHeldAtTheMessageSlot() {
        IndexActivity index = index(loginAs("newbie", "newbie123"));
        // An unreviewed account stays on the placeholder, even when the message slot is tapped.
        assertTrue(alert().contains("账号审核请联系"));
        assertEquals("Fragment", shown(index));
        click(index, R.id.main_bottom_nav_message_layout);
        assertTrue(alert().contains("账号审核请联系"));
        assertEquals("Fragment", shown(index));

        // After this review change, the relaunch reports the account as stopped.
        server.setReviewState(1003, 3);
        index = index(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class));
        assertTrue(alert().contains("账号停用"));
    }

    private IndexActivity index(Intent intent) {
        // Clearing the shown dialogs here means alert reads only this launch's alerts.
        ShadowDialog.reset();
        IndexActivity index = open(intent);
        // The houses slot title is filled in only once the slots are set up, so an empty title
        // means they are not ready.
        idleUntil("slots", () -> !text(index, R.id.main_bottom_nav_houses_title_tv).isEmpty());
        return index;
    }

    /** The middle slots' words; every slot shows its icon above its word. */
    private static String titles(IndexActivity a) {
        for (int slot : new int[] {R.id.main_bottom_nav_message_layout, R.id.main_bottom_nav_houses_layout,
                R.id.main_bottom_nav_scramble_customer_layout, R.id.main_bottom_nav_customer_layout, R.id.main_bottom_nav_my_layout}) {
            ViewGroup g = a.findViewById(slot);
            // Child 0 of each slot is its icon and child 1 its word; the icon must have an image
            // and a height, and must end above the word.
            ImageView icon = (ImageView) g.getChildAt(0);
            assertTrue(icon.getDrawable() != null && icon.getHeight() > 0 && icon.getBottom() <= g.getChildAt(1).getTop());
        }
        // Only the three middle titles vary, and they are returned joined with "|".
        return text(a, R.id.main_bottom_nav_houses_title_tv) + "|" + text(a, R.id.main_bottom_nav_scramble_customer_title_tv)
                + "|" + text(a, R.id.main_bottom_nav_customer_title_tv);
    }

    /** The class of the page last shown in main_container (the empty placeholder is "Fragment"). */
    private static String shown(IndexActivity a) {
        String page = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Keeps the last visible page in main_container, so the result is null when none is
            // found.
            if (f.getId() == R.id.main_container && !f.isHidden()) page = f.getClass().getSimpleName();
        }
        return page;
    }

    /** Title and message of the showing gating alert, or null. */
    private static String alert() {
        String text = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only appcompat AlertDialogs count, and the last showing one wins.
            if (d instanceof androidx.appcompat.app.AlertDialog && d.isShowing()) text = allText(d.getWindow().getDecorView());
        }
        return text;
    }
}
