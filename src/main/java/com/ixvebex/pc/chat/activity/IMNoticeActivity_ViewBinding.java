/*
 * Binds the four annotated views of IMNoticeActivity from its layout by id and clears them again.
 * The constructor fills the fields, and unbind nulls them and may run only once.
 */
package com.ixvebex.pc.chat.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IMNoticeActivity_ViewBinding implements Unbinder {
    private IMNoticeActivity target;

    public IMNoticeActivity_ViewBinding(IMNoticeActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing from the layout or
        // the view has the wrong type.
        target.mLLEmptyTips = Utils.findRequiredViewAsType(source, R.id.view_list_empty_tips_ll, "field 'mLLEmptyTips'", LinearLayout.class);
        target.mTvEmptyListTitle = Utils.findRequiredViewAsType(source, R.id.view_list_empty_title_tips_tv, "field 'mTvEmptyListTitle'", TextView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rc_notice_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRVNotice = Utils.findRequiredViewAsType(source, R.id.rc_notice_recycler_view, "field 'mRVNotice'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        IMNoticeActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLLEmptyTips = null;
        target.mTvEmptyListTitle = null;
        target.mSmartRefreshLayout = null;
        target.mRVNotice = null;
    }
}
