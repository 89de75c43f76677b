/*
 * Binds QAListFragment's six view fields to views in the inflated layout by id. Each lookup throws
 * if the id is missing or the view has another type, so the layout must hold all six. No listeners
 * are attached, so unbind only nulls the fields, and a second unbind throws IllegalStateException.
 */
package com.ixvebex.pc.fragment.qa;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QAListFragment_ViewBinding implements Unbinder {
  private QAListFragment target;

  public QAListFragment_ViewBinding(QAListFragment target, View source) {
    this.target = target;

    // The quoted text only names the field in the error message when the lookup fails.
    target.mLLEmptyMain = Utils.findRequiredViewAsType(source, R.id.qa_answer_list_empty_main_ll, "field 'mLLEmptyMain'", LinearLayout.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.view_list_empty_tips_ll, "field 'mLLEmpty'", LinearLayout.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.qa_answer_list_empty_iv, "field 'mIvEmpty'", ImageView.class);
    target.mTvEmptyTips = Utils.findRequiredViewAsType(source, R.id.view_list_empty_title_tips_tv, "field 'mTvEmptyTips'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.qa_bind_floor_smart_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.qa_bind_floor_recycler_view, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QAListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first so that any later unbind call fails the check above.
    this.target = null;

    target.mLLEmptyMain = null;
    target.mLLEmpty = null;
    target.mIvEmpty = null;
    target.mTvEmptyTips = null;
    target.mSmartRefreshLayout = null;
    target.mRvList = null;
  }
}
