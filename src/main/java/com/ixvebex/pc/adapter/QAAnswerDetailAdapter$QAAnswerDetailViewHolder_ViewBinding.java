/*
 * Copies each view of an answer row into the matching field of a QAAnswerDetailAdapter row holder,
 * and clears those fields again when unbind is called. Each lookup is by id in the inflated row.
 * The field name is passed along for the error thrown when a view is missing or has the wrong
 * type. The answer body is typed as the project's ExpandableTextView rather than a plain TextView.
 * unbind nulls the same eight fields and can succeed only once.
 */
package com.ixvebex.pc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.ixvebex.pc.widget.ExpandableTextView;

public class QAAnswerDetailAdapter$QAAnswerDetailViewHolder_ViewBinding implements Unbinder {
  private QAAnswerDetailAdapter.QAAnswerDetailViewHolder target;

  public QAAnswerDetailAdapter$QAAnswerDetailViewHolder_ViewBinding(
      QAAnswerDetailAdapter.QAAnswerDetailViewHolder target, View view) {
    this.target = target;

    target.mIvHeadPhoto = Utils.findRequiredViewAsType(view, R.id.item_qa_detail_answer_head_photo_iv, "field 'mIvHeadPhoto'", ImageView.class);
    target.mTvAdviserName = Utils.findRequiredViewAsType(view, R.id.item_qa_detail_answer_adviser_name_tv, "field 'mTvAdviserName'", TextView.class);
    target.mTvAddTime = Utils.findRequiredViewAsType(view, R.id.item_qa_detail_add_time_tv, "field 'mTvAddTime'", TextView.class);
    // If the view with this id in the row layout is not an ExpandableTextView, this lookup throws
    // instead of binding it.
    target.mTvAnswerContent = Utils.findRequiredViewAsType(view, R.id.item_qa_detail_answer_content_tv, "field 'mTvAnswerContent'", ExpandableTextView.class);
    target.mTvAskUserType = Utils.findRequiredViewAsType(view, R.id.item_qa_detail_ask_user_type_tv, "field 'mTvAskUserType'", TextView.class);
    target.mLLCheckState = Utils.findRequiredViewAsType(view, R.id.item_qa_detail_answer_state_ll, "field 'mLLCheckState'", LinearLayout.class);
    target.mIvCheckState = Utils.findRequiredViewAsType(view, R.id.item_qa_detail_answer_state_iv, "field 'mIvCheckState'", ImageView.class);
    target.mTvCheckState = Utils.findRequiredViewAsType(view, R.id.item_qa_detail_answer_state_tv, "field 'mTvCheckState'", TextView.class);
  }

  @Override
  public void unbind() {
    QAAnswerDetailAdapter.QAAnswerDetailViewHolder target = this.target;
    // Only the first unbind succeeds; a later call throws here because target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeadPhoto = null;
    target.mTvAdviserName = null;
    target.mTvAddTime = null;
    target.mTvAnswerContent = null;
    target.mTvAskUserType = null;
    target.mLLCheckState = null;
    target.mIvCheckState = null;
    target.mTvCheckState = null;
  }
}
