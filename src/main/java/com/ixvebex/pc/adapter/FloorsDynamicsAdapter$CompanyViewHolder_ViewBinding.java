/*
 * Binds the nine views of a company row in a FloorsDynamicsAdapter list to the fields of a
 * CompanyViewHolder, looking each one up by id in the row view given to the constructor. The
 * constructor must run before the adapter reads any of those fields. unbind nulls them all and
 * succeeds only once per instance.
 */
package com.ixvebex.pc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class FloorsDynamicsAdapter$CompanyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. unbind sets this to null, and that is how a second unbind
   * call is detected.
   */
  private FloorsDynamicsAdapter.CompanyViewHolder target;

  /**
   * Each lookup throws an IllegalStateException naming the quoted field when the id is absent from
   * source or the view is not of the given class. A layout missing any of these ids therefore
   * fails when the holder is created, not later when a row is bound.
   */
  public FloorsDynamicsAdapter$CompanyViewHolder_ViewBinding(
      FloorsDynamicsAdapter.CompanyViewHolder target, View source) {
    this.target = target;

    target.mCompanyHeadV = Utils.findRequiredViewAsType(source, R.id.item_dynamics_company_head, "field 'mCompanyHeadV'", RoundedImageView.class);
    target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.item_dynamics_company_name, "field 'mCompanyName'", TextView.class);
    target.mCompanyContent = Utils.findRequiredViewAsType(source, R.id.item_dynamics_company_content, "field 'mCompanyContent'", TextView.class);
    target.mCompanyDescprition = Utils.findRequiredViewAsType(source, R.id.item_dynamics_company_descprition, "field 'mCompanyDescprition'", TextView.class);
    target.mTimeV = Utils.findRequiredViewAsType(source, R.id.item_dynamics_company_time, "field 'mTimeV'", TextView.class);
    target.mAttentionRela = Utils.findRequiredViewAsType(source, R.id.item_dynamics_company_attention_rela, "field 'mAttentionRela'", RelativeLayout.class);
    target.mAttentionIcon = Utils.findRequiredViewAsType(source, R.id.item_dynamics_company_attention_icon, "field 'mAttentionIcon'", ImageView.class);
    target.mAttentionMsg = Utils.findRequiredViewAsType(source, R.id.item_dynamics_company_err_message, "field 'mAttentionMsg'", TextView.class);
    target.mAttentionArrow = Utils.findRequiredViewAsType(source, R.id.item_dynamics_company_attention_arrow, "field 'mAttentionArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The holder is copied to a local and this.target is nulled before the fields are cleared. A
    // repeated call then finds null and throws instead of clearing a second time.
    FloorsDynamicsAdapter.CompanyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCompanyHeadV = null;
    target.mCompanyName = null;
    target.mCompanyContent = null;
    target.mCompanyDescprition = null;
    target.mTimeV = null;
    target.mAttentionRela = null;
    target.mAttentionIcon = null;
    target.mAttentionMsg = null;
    target.mAttentionArrow = null;
  }
}
