/*
 * Wires PushedHouseFragment's layout views into its fields and sends clicks on the refresh,
 * down-shelf and delete rows to its onClick. The constructor looks up each view by id in the
 * source view and casts it to the field's type. For the three clickable rows it also keeps the
 * view in a private field and installs a debouncing listener. unbind may run once, after the views
 * are no longer needed: it nulls every bound field on the fragment, then detaches the three
 * listeners through the saved views.
 */
package com.ixvebex.pc.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PushedHouseFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; a null target marks the bindings as cleared.
     */
    private PushedHouseFragment target;
    /**
     * Kept so unbind can still reach the view after it has nulled the fragment's mLLHouseRefresh
     * field; the other two fields serve the same purpose for their rows.
     */
    private View refreshClickView;
    private View downShelfClickView;
    private View deleteClickView;

    public PushedHouseFragment_ViewBinding(final PushedHouseFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is absent or the view has
        // another type, so a layout that drops one of these ids fails here rather than later.
        target.mLLEmptyTips = Utils.findRequiredViewAsType(source, R.id.view_list_empty_tips_ll, "field 'mLLEmptyTips'", LinearLayout.class);
        target.mTvEmptyAddTips = Utils.findRequiredViewAsType(source, R.id.view_list_empty_content_tips_tv, "field 'mTvEmptyAddTips'", TextView.class);
        target.mLLPushedHouseAction = Utils.findRequiredViewAsType(source, R.id.fragment_pushed_house_action_ll, "field 'mLLPushedHouseAction'", LinearLayout.class);
        // The view is fetched untyped once because it serves both the cast field and the listener;
        // the description names both so a missing-view error says which binding needed it.
        View mLLHouseRefresh = Utils.findRequiredView(source, R.id.fragment_pushed_house_refresh_rl, "field 'mLLHouseRefresh' and method 'onClick'");
        target.mLLHouseRefresh = Utils.castView(mLLHouseRefresh, R.id.fragment_pushed_house_refresh_rl, "field 'mLLHouseRefresh'", RelativeLayout.class);
        refreshClickView = mLLHouseRefresh;
        // DebouncingOnClickListener drops clicks that arrive before its re-enable step has run on
        // the main thread, so a fast double tap reaches onClick once; all three rows share one
        // handler, which must tell them apart by view id.
        mLLHouseRefresh.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View mLLHouseDownShelf = Utils.findRequiredView(source, R.id.fragment_pushed_house_down_shelf_rl, "field 'mLLHouseDownShelf' and method 'onClick'");
        target.mLLHouseDownShelf = Utils.castView(mLLHouseDownShelf, R.id.fragment_pushed_house_down_shelf_rl, "field 'mLLHouseDownShelf'", RelativeLayout.class);
        downShelfClickView = mLLHouseDownShelf;
        mLLHouseDownShelf.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View mLLHouseDelete = Utils.findRequiredView(source, R.id.fragment_pushed_house_delete_rl, "field 'mLLHouseDelete' and method 'onClick'");
        target.mLLHouseDelete = Utils.castView(mLLHouseDelete, R.id.fragment_pushed_house_delete_rl, "field 'mLLHouseDelete'", RelativeLayout.class);
        deleteClickView = mLLHouseDelete;
        mLLHouseDelete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_pushed_house_smart_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRVPushedHouse = Utils.findRequiredViewAsType(source, R.id.fragment_pushed_house_recycler_view, "field 'mRVPushedHouse'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PushedHouseFragment target = this.target;
        // A second call throws instead of passing silently, because the first call nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls the fragment's view fields so it holds no references into a discarded layout.
        target.mLLEmptyTips = null;
        target.mTvEmptyAddTips = null;
        target.mLLPushedHouseAction = null;
        target.mLLHouseRefresh = null;
        target.mLLHouseDownShelf = null;
        target.mLLHouseDelete = null;
        target.mSmartRefreshLayout = null;
        target.mRVPushedHouse = null;

        // Listeners are removed through the saved views because the fragment fields were just
        // nulled; this also drops each anonymous listener's captured target.
        refreshClickView.setOnClickListener(null);
        refreshClickView = null;
        downShelfClickView.setOnClickListener(null);
        downShelfClickView = null;
        deleteClickView.setOnClickListener(null);
        deleteClickView = null;
    }
}
