/*
 * Wires a comment-floors screen's views into the activity's fields and routes taps on the tips
 * close button to its onClick method; unbind reverses this. The constructor must run after the
 * layout is set, since each lookup searches the given source view.
 */
package com.ixvebex.pc.activity;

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

public class CommentFloorsActivity_ViewBinding implements Unbinder {
    private CommentFloorsActivity target;

    /**
     * Held so unbind can detach the click listener it installed.
     */
    private View tipsCloseView;

    public CommentFloorsActivity_ViewBinding(final CommentFloorsActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception whose message names the field when the id
        // is missing or the view has another type.
        target.mTipsRela = Utils.findRequiredViewAsType(source, R.id.comment_floors_tips_rela, "field 'mTipsRela'", RelativeLayout.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.comment_floors_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.comment_floors_recy, "field 'mRecyclerView'", RecyclerView.class);
        target.mLLEmptyTips = Utils.findRequiredViewAsType(source, R.id.view_list_empty_tips_ll, "field 'mLLEmptyTips'", LinearLayout.class);
        target.mTvEmptyTitleTips = Utils.findRequiredViewAsType(source, R.id.view_list_empty_title_tips_tv, "field 'mTvEmptyTitleTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.comment_floors_tips_close, "method 'onClick'");
        tipsCloseView = view;
        // The debouncing listener filters rapid repeat taps before calling the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        CommentFloorsActivity target = this.target;
        // A second unbind call fails here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTipsRela = null;
        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
        target.mLLEmptyTips = null;
        target.mTvEmptyTitleTips = null;

        tipsCloseView.setOnClickListener(null);
        tipsCloseView = null;
    }
}
