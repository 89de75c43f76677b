/*
 * Connects MyFangDouActivity's six view fields to the views under the given layout root, and
 * clears them again on unbind. The constructor looks up each id with Utils.findRequiredViewAsType,
 * which throws if the view is missing or of another type. The layout must therefore contain all
 * six ids. unbind drops the activity reference first and then nulls every field, so a second call
 * finds no target and throws IllegalStateException.
 */
package com.ixvebex.pc.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFangDouActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this null is the marker that unbind checks to detect a repeated call.
     */
    private MyFangDouActivity target;

    public MyFangDouActivity_ViewBinding(MyFangDouActivity target, View source) {
        this.target = target;

        target.mLLEmptyTips = Utils.findRequiredViewAsType(source, R.id.view_list_empty_tips_ll, "field 'mLLEmptyTips'", LinearLayout.class);
        target.mTvEmptyTips = Utils.findRequiredViewAsType(source, R.id.view_list_empty_title_tips_tv, "field 'mTvEmptyTips'", TextView.class);
        target.mTvLeftFangDou = Utils.findRequiredViewAsType(source, R.id.my_fang_dou_left_tv, "field 'mTvLeftFangDou'", TextView.class);
        target.mTvTotalGetFangDou = Utils.findRequiredViewAsType(source, R.id.my_fang_dou_total_get_tv, "field 'mTvTotalGetFangDou'", TextView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_fang_dou_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRvFangDou = Utils.findRequiredViewAsType(source, R.id.my_fang_dou_recycler_view, "field 'mRvFangDou'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyFangDouActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLLEmptyTips = null;
        target.mTvEmptyTips = null;
        target.mTvLeftFangDou = null;
        target.mTvTotalGetFangDou = null;
        target.mSmartRefreshLayout = null;
        target.mRvFangDou = null;
    }
}
