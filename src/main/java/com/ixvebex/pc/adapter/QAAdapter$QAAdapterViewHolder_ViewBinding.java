/*
 * Copies each view of a question row into the matching field of a QAAdapter row holder, and clears
 * those fields again when unbind is called. ButterKnife.bind in the holder's constructor finds
 * this class by the holder's class name plus _ViewBinding and runs this constructor once per
 * inflated row. Each view is looked up by id and checked against its type; unbind nulls the same
 * five fields and can be called only once.
 */
package com.ixvebex.pc.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class QAAdapter$QAAdapterViewHolder_ViewBinding implements Unbinder {
  private QAAdapter.QAAdapterViewHolder target;

  public QAAdapter$QAAdapterViewHolder_ViewBinding(QAAdapter.QAAdapterViewHolder target,
      View view) {
    this.target = target;

    target.mLLMain = Utils.findRequiredViewAsType(view, R.id.item_qa_main_ll, "field 'mLLMain'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(view, R.id.item_qa_title_tv, "field 'mTvTitle'", TextView.class);
    target.mTvAddTime = Utils.findRequiredViewAsType(view, R.id.item_qa_add_time_tv, "field 'mTvAddTime'", TextView.class);
    target.mTvAnswerCount = Utils.findRequiredViewAsType(view, R.id.item_qa_answer_count_tv, "field 'mTvAnswerCount'", TextView.class);
    target.mTvAnswer = Utils.findRequiredViewAsType(view, R.id.item_answer_tv, "field 'mTvAnswer'", TextView.class);
  }

  @Override
  public void unbind() {
    QAAdapter.QAAdapterViewHolder target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLMain = null;
    target.mTvTitle = null;
    target.mTvAddTime = null;
    target.mTvAnswerCount = null;
    target.mTvAnswer = null;
  }
}
