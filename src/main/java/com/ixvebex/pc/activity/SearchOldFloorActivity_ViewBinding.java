/*
 * Binds SearchOldFloorActivity to its layout by storing its five views in the activity's fields.
 * It also makes the clear icon call onClick() through a debouncing listener, which ignores rapid
 * repeat taps. unbind() nulls those fields and detaches the icon's listener.
 */
package com.ixvebex.pc.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchOldFloorActivity_ViewBinding implements Unbinder {
    private SearchOldFloorActivity target;

    /**
     * The clear icon is kept here so unbind can remove its click listener, even after the
     * activity's mClearV field has been nulled.
     */
    private View viewClear;

    public SearchOldFloorActivity_ViewBinding(final SearchOldFloorActivity target, View source) {
        this.target = target;

        View view;
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.comment_floor_search_et, "field 'mEditText'", EditText.class);
        // A single lookup serves both the mClearV field and the click target. The description
        // string names both, for the error raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.comment_floor_search_clear_iv, "field 'mClearV' and method 'onClick'");
        target.mClearV = Utils.castView(view, R.id.comment_floor_search_clear_iv, "field 'mClearV'", ImageView.class);
        viewClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.comment_floor_recycler_view_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.comment_floor_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyV = Utils.findRequiredViewAsType(source, R.id.comment_floor_empty_tv, "field 'mEmptyV'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchOldFloorActivity target = this.target;
        // After the first unbind() the target is null, so a repeat call throws rather than
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditText = null;
        target.mClearV = null;
        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
        target.mEmptyV = null;

        // Detaching the listener stops the anonymous listener, which captures the activity, from
        // calling onClick() after unbinding.
        viewClear.setOnClickListener(null);
        viewClear = null;
    }
}
