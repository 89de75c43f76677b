/*
 * Wires the ten view fields of a SourceRecordAdapter.SourceRecordViewHolder to the views in a row
 * with matching ids, and sets them back to null on unbind. ButterKnife.bind in the holder's
 * constructor finds this class by its name and creates it. The holder's fields are package-private
 * so they can be assigned from here.
 */
package com.ixvebex.pc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class SourceRecordAdapter$SourceRecordViewHolder_ViewBinding implements Unbinder {
  private SourceRecordAdapter.SourceRecordViewHolder target;

  /**
   * Each lookup is by resource id in the row view. ButterKnife throws if the view is missing or
   * has the wrong type, and the quoted field name goes into that error message.
   */
  public SourceRecordAdapter$SourceRecordViewHolder_ViewBinding(SourceRecordAdapter.SourceRecordViewHolder target,
      View source) {
    this.target = target;

    target.mTvFloorTitle = Utils.findRequiredViewAsType(source, R.id.item_source_detail_floor_tv, "field 'mTvFloorTitle'", TextView.class);
    target.mTvSourceFrom = Utils.findRequiredViewAsType(source, R.id.item_source_detail_from_tv, "field 'mTvSourceFrom'", TextView.class);
    target.mTvSoundTips = Utils.findRequiredViewAsType(source, R.id.item_source_detail_sound_tips_tv, "field 'mTvSoundTips'", TextView.class);
    target.mRLSoundInfo = Utils.findRequiredViewAsType(source, R.id.item_source_detail_sound_rl, "field 'mRLSoundInfo'", RelativeLayout.class);
    target.mSoundProgressBar = Utils.findRequiredViewAsType(source, R.id.item_scramble_source_record_sound_progress_bar, "field 'mSoundProgressBar'", ProgressBar.class);
    target.mTvSoundSecond = Utils.findRequiredViewAsType(source, R.id.item_source_detail_sound_second_tv, "field 'mTvSoundSecond'", TextView.class);
    target.mLoadingV = Utils.findRequiredViewAsType(source, R.id.item_source_detail_sound_loading, "field 'mLoadingV'", ImageView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.item_source_detail_date_tv, "field 'mTvDate'", TextView.class);
    target.mRemarkLl = Utils.findRequiredViewAsType(source, R.id.item_source_detail_remark_ll, "field 'mRemarkLl'", LinearLayout.class);
    target.mRemarkV = Utils.findRequiredViewAsType(source, R.id.item_source_detail_remark_tv, "field 'mRemarkV'", TextView.class);
  }

  @Override
  public void unbind() {
    SourceRecordAdapter.SourceRecordViewHolder target = this.target;
    // The target is cleared before the fields, so calling unbind a second time throws instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFloorTitle = null;
    target.mTvSourceFrom = null;
    target.mTvSoundTips = null;
    target.mRLSoundInfo = null;
    target.mSoundProgressBar = null;
    target.mTvSoundSecond = null;
    target.mLoadingV = null;
    target.mTvDate = null;
    target.mRemarkLl = null;
    target.mRemarkV = null;
  }
}
