/*
 * Connects the three text views of a fang-dou list row to the fields of MyFangDouViewHolder, and
 * can later detach them.
 */
package com.ixvebex.pc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class MyFangDouAdapter$MyFangDouViewHolder_ViewBinding implements Unbinder {
  private MyFangDouAdapter.MyFangDouViewHolder target;

  /**
   * ButterKnife.bind in the holder's constructor finds this class by name and calls this
   * constructor; each lookup throws if the id is missing or the view is not a TextView, putting
   * the quoted field name in the message.
   */
  public MyFangDouAdapter$MyFangDouViewHolder_ViewBinding(
      MyFangDouAdapter.MyFangDouViewHolder target, View source) {
    this.target = target;

    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.item_my_fang_dou_description_tv, "field 'mTvDescription'", TextView.class);
    target.mTvAddTime = Utils.findRequiredViewAsType(source, R.id.item_my_fang_dou_add_time_tv, "field 'mTvAddTime'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.item_my_fang_dou_money_tv, "field 'mTvMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    MyFangDouAdapter.MyFangDouViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any second unbind fails at the check above.
    this.target = null;

    target.mTvDescription = null;
    target.mTvAddTime = null;
    target.mTvMoney = null;
  }
}
