/*
 * Binds QAMyFragment's seven view fields to views in the inflated layout by id. Each lookup throws
 * if the id is missing or the view is of another type, so the layout must contain all seven. No
 * listeners are set, so unbind only nulls those fields. It may succeed once, and a second call
 * throws IllegalStateException.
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

public class QAMyFragment_ViewBinding implements Unbinder {
  private QAMyFragment target;

  public QAMyFragment_ViewBinding(QAMyFragment target, View source) {
    this.target = target;

    // The quoted text only names the field in the error message when a lookup fails.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.qa_my_answer_smart_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.qa_my_answer_recycler_view, "field 'mRvList'", RecyclerView.class);
    target.mLLEmptyMain = Utils.findRequiredViewAsType(source, R.id.qa_my_answer_empty_main_ll, "field 'mLLEmptyMain'", LinearLayout.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.view_list_empty_tips_ll, "field 'mLLEmpty'", LinearLayout.class);
    target.mTvEmptyTips = Utils.findRequiredViewAsType(source, R.id.view_list_empty_title_tips_tv, "field 'mTvEmptyTips'", TextView.class);
    target.mTvEmptyContent = Utils.findRequiredViewAsType(source, R.id.view_list_empty_content_tips_tv, "field 'mTvEmptyContent'", TextView.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.qa_my_list_empty_iv, "field 'mIvEmpty'", ImageView.class);
  }

  @Override
  public void unbind() {
    QAMyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later unbind fails the check above instead
    // of running again.
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRvList = null;
    target.mLLEmptyMain = null;
    target.mLLEmpty = null;
    target.mTvEmptyTips = null;
    target.mTvEmptyContent = null;
    target.mIvEmpty = null;
  }
}
