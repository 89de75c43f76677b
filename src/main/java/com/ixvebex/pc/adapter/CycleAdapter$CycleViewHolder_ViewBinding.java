/*
 * Fills the five view fields of a CycleViewHolder from its inflated row view and sets them back to
 * null on unbind. Each instance binds a single holder and can be unbound only once.
 */
package com.ixvebex.pc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.ixvebex.pc.widget.ArrowDiviView;
import com.ixvebex.pc.widget.ArrowLinearLayout;
import com.ixvebex.pc.widget.PathView;

public class CycleAdapter$CycleViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets this to null so that a second call can be detected.
   */
  private CycleAdapter.CycleViewHolder target;

  public CycleAdapter$CycleViewHolder_ViewBinding(CycleAdapter.CycleViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row or the
    // view has a different type.
    target.mFloorV = Utils.findRequiredViewAsType(source, R.id.item_cycler_floor, "field 'mFloorV'", TextView.class);
    target.mPathView = Utils.findRequiredViewAsType(source, R.id.item_pathview, "field 'mPathView'", PathView.class);
    target.mArrowLinearLayout = Utils.findRequiredViewAsType(source, R.id.item_arrow_linear, "field 'mArrowLinearLayout'", ArrowLinearLayout.class);
    target.mDeleteV = Utils.findRequiredViewAsType(source, R.id.item_cycler_delete, "field 'mDeleteV'", TextView.class);
    target.mDiviView = Utils.findRequiredViewAsType(source, R.id.item_cycler_divi, "field 'mDiviView'", ArrowDiviView.class);
  }

  @Override
  public void unbind() {
    CycleAdapter.CycleViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFloorV = null;
    target.mPathView = null;
    target.mArrowLinearLayout = null;
    target.mDeleteV = null;
    target.mDiviView = null;
  }
}
