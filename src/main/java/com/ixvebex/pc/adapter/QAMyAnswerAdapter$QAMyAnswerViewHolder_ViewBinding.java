/*
 * Copies the views of a "my answer" row into the matching fields of a QAMyAnswerAdapter row
 * holder, and clears them again on unbind. ButterKnife.bind in the holder's constructor reaches
 * this class by the holder's class name plus _ViewBinding and runs this constructor once per
 * inflated row. Each of the seven views is found by id and type-checked, and unbind nulls the same
 * fields.
 */
package com.ixvebex.pc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class QAMyAnswerAdapter$QAMyAnswerViewHolder_ViewBinding implements Unbinder {
  private QAMyAnswerAdapter.QAMyAnswerViewHolder target;

  public QAMyAnswerAdapter$QAMyAnswerViewHolder_ViewBinding(
      QAMyAnswerAdapter.QAMyAnswerViewHolder target, View view) {
    this.target = target;

    target.mTvAskTitle = Utils.findRequiredViewAsType(view, R.id.item_qa_my_ask_title_tv, "field 'mTvAskTitle'", TextView.class);
    target.mTvAnswerTitle = Utils.findRequiredViewAsType(view, R.id.item_qa_my_answer_title_tv, "field 'mTvAnswerTitle'", TextView.class);
    target.mTvAnswerCount = Utils.findRequiredViewAsType(view, R.id.item_qa_my_answer_count_tv, "field 'mTvAnswerCount'", TextView.class);
    target.mTvAddTime = Utils.findRequiredViewAsType(view, R.id.item_qa_my_add_time_tv, "field 'mTvAddTime'", TextView.class);
    target.mLLCheckState = Utils.findRequiredViewAsType(view, R.id.item_qa_my_answer_state_ll, "field 'mLLCheckState'", LinearLayout.class);
    target.mIvCheckState = Utils.findRequiredViewAsType(view, R.id.item_qa_my_answer_state_iv, "field 'mIvCheckState'", ImageView.class);
    target.mTvCheckState = Utils.findRequiredViewAsType(view, R.id.item_qa_my_answer_state_tv, "field 'mTvCheckState'", TextView.class);
  }

  @Override
  public void unbind() {
    QAMyAnswerAdapter.QAMyAnswerViewHolder target = this.target;
    // Only the first unbind succeeds; later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAskTitle = null;
    target.mTvAnswerTitle = null;
    target.mTvAnswerCount = null;
    target.mTvAddTime = null;
    target.mLLCheckState = null;
    target.mIvCheckState = null;
    target.mTvCheckState = null;
  }
}
