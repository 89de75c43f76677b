/*
 * Binds the main screen's bottom navigation. Five tab containers are looked up, cast to
 * FrameLayout, stored on the activity and wired so that a tap calls the activity's onClick with
 * the tapped view. Eleven icon and title views are only stored. Each tab container is also kept in
 * a field of this binder, because unbind needs it to detach the listener. unbind clears every
 * activity field and every listener, and works only once.
 */
package com.ixvebex.pc.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class IndexActivity_ViewBinding implements Unbinder {

    /**
     * Becomes null after unbind, which is how a second unbind call is detected.
     */
    private IndexActivity target;

    /**
     * These five fields exist only so unbind can remove the listener set on each tab.
     */
    private View houseNavView;
    private View messageNavView;
    private View scrambleCustomerNavView;
    private View customerNavView;
    private View myNavView;

    public IndexActivity_ViewBinding(IndexActivity target, View view) {
        this.target = target;
        // findRequiredView throws with this description when the id is missing from the inflated
        // layout, so a layout without any of these ids fails at binding time.
        View houseLayout = Utils.findRequiredView(view, R.id.main_bottom_nav_houses_layout, "field 'mLayout_Houses' and method 'onClick'");
        target.mLayout_Houses = Utils.castView(houseLayout, R.id.main_bottom_nav_houses_layout, "field 'mLayout_Houses'", FrameLayout.class);
        houseNavView = houseLayout;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so a double tap on a tab is dispatched once. All five tabs share the
        // single target.onClick, which has to tell them apart by the view passed in.
        houseLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View messageLayout = Utils.findRequiredView(view, R.id.main_bottom_nav_message_layout, "field 'mLayout_Message' and method 'onClick'");
        target.mLayout_Message = Utils.castView(messageLayout, R.id.main_bottom_nav_message_layout, "field 'mLayout_Message'", FrameLayout.class);
        messageNavView = messageLayout;
        messageLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View scrambleCustomerLayout = Utils.findRequiredView(view, R.id.main_bottom_nav_scramble_customer_layout, "field 'mLayout_ScrambleCustomer' and method 'onClick'");
        target.mLayout_ScrambleCustomer = Utils.castView(scrambleCustomerLayout, R.id.main_bottom_nav_scramble_customer_layout, "field 'mLayout_ScrambleCustomer'", FrameLayout.class);
        scrambleCustomerNavView = scrambleCustomerLayout;
        scrambleCustomerLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View customerLayout = Utils.findRequiredView(view, R.id.main_bottom_nav_customer_layout, "field 'mLayout_Custom' and method 'onClick'");
        target.mLayout_Custom = Utils.castView(customerLayout, R.id.main_bottom_nav_customer_layout, "field 'mLayout_Custom'", FrameLayout.class);
        customerNavView = customerLayout;
        customerLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View myLayout = Utils.findRequiredView(view, R.id.main_bottom_nav_my_layout, "field 'mLayout_My' and method 'onClick'");
        target.mLayout_My = Utils.castView(myLayout, R.id.main_bottom_nav_my_layout, "field 'mLayout_My'", FrameLayout.class);
        myNavView = myLayout;
        myLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These eleven views get no listener, so unbind has nothing to detach for them and only
        // nulls the fields.
        target.mIv_NavHouse = Utils.findRequiredViewAsType(view, R.id.main_bottom_nav_houses_iv, "field 'mIv_NavHouse'", ImageView.class);
        target.mTv_NavHouseTitle = Utils.findRequiredViewAsType(view, R.id.main_bottom_nav_houses_title_tv, "field 'mTv_NavHouseTitle'", TextView.class);
        target.mIv_NavMessage = Utils.findRequiredViewAsType(view, R.id.main_bottom_nav_message_iv, "field 'mIv_NavMessage'", ImageView.class);
        target.mTv_NavMessageTitle = Utils.findRequiredViewAsType(view, R.id.main_bottom_nav_message_title_tv, "field 'mTv_NavMessageTitle'", TextView.class);
        target.mTv_NavMessageNotification = Utils.findRequiredViewAsType(view, R.id.main_bottom_nav_message_notification_tv, "field 'mTv_NavMessageNotification'", TextView.class);
        target.mIv_NavCustomer = Utils.findRequiredViewAsType(view, R.id.main_bottom_nav_customer_iv, "field 'mIv_NavCustomer'", ImageView.class);
        target.mTv_NavCustomerTitle = Utils.findRequiredViewAsType(view, R.id.main_bottom_nav_customer_title_tv, "field 'mTv_NavCustomerTitle'", TextView.class);
        target.mIv_NavScrambleCustomer = Utils.findRequiredViewAsType(view, R.id.main_bottom_nav_scramble_customer_iv, "field 'mIv_NavScrambleCustomer'", ImageView.class);
        target.mTv_NavScrambleCustomerTitle = Utils.findRequiredViewAsType(view, R.id.main_bottom_nav_scramble_customer_title_tv, "field 'mTv_NavScrambleCustomerTitle'", TextView.class);
        target.mIv_NavMy = Utils.findRequiredViewAsType(view, R.id.main_bottom_nav_my_iv, "field 'mIv_NavMy'", ImageView.class);
        target.mTv_NavMyTitle = Utils.findRequiredViewAsType(view, R.id.main_bottom_nav_my_title_tv, "field 'mTv_NavMyTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        IndexActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a second call hits the check above and throws instead of
        // running again.
        this.target = null;
        target.mLayout_Houses = null;
        target.mLayout_Message = null;
        target.mLayout_ScrambleCustomer = null;
        target.mLayout_Custom = null;
        target.mLayout_My = null;
        target.mIv_NavHouse = null;
        target.mTv_NavHouseTitle = null;
        target.mIv_NavMessage = null;
        target.mTv_NavMessageTitle = null;
        target.mTv_NavMessageNotification = null;
        target.mIv_NavCustomer = null;
        target.mTv_NavCustomerTitle = null;
        target.mIv_NavScrambleCustomer = null;
        target.mTv_NavScrambleCustomerTitle = null;
        target.mIv_NavMy = null;
        target.mTv_NavMyTitle = null;

        // Each anonymous listener captured the activity, so detaching it from the kept view and
        // then dropping the view releases that reference.
        houseNavView.setOnClickListener(null);
        houseNavView = null;
        messageNavView.setOnClickListener(null);
        messageNavView = null;
        scrambleCustomerNavView.setOnClickListener(null);
        scrambleCustomerNavView = null;
        customerNavView.setOnClickListener(null);
        customerNavView = null;
        myNavView.setOnClickListener(null);
        myNavView = null;
    }
}
