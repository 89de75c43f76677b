/*
 * Connects the image, title and content views of a permission row to PermissionInfoViewHolder's
 * fields, and can detach them again.
 */
package com.ixvebex.pc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class PermissionInfoAdapter$PermissionInfoViewHolder_ViewBinding implements Unbinder {
  private PermissionInfoAdapter.PermissionInfoViewHolder target;

  /**
   * Reached through ButterKnife.bind in the holder constructor. Each required lookup throws if the
   * id is absent or the view has the wrong class, and the quoted field name appears in that error.
   */
  public PermissionInfoAdapter$PermissionInfoViewHolder_ViewBinding(
      PermissionInfoAdapter.PermissionInfoViewHolder target, View source) {
    this.target = target;

    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.item_permission_img_iv, "field 'mIvImg'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.item_permission_title_tv, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.item_permission_content_tv, "field 'mTvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    PermissionInfoAdapter.PermissionInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw instead of clearing fields twice.
    this.target = null;

    target.mIvImg = null;
    target.mTvTitle = null;
    target.mTvContent = null;
  }
}
