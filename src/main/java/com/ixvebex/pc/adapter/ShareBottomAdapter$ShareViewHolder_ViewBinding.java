/*
 * Attaches the icon and label of a share option cell to ShareBottomAdapter.ShareViewHolder, and
 * sets them back to null in unbind.
 */
package com.ixvebex.pc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class ShareBottomAdapter$ShareViewHolder_ViewBinding implements Unbinder {
  private ShareBottomAdapter.ShareViewHolder target;

  public ShareBottomAdapter$ShareViewHolder_ViewBinding(ShareBottomAdapter.ShareViewHolder target,
      View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.item_share_img, "field 'mImageView'", ImageView.class);
    // Both ids must exist in the cell with these view types, or the lookup throws.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.item_share_text, "field 'mTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareBottomAdapter.ShareViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind call reaches the check above and throws.
    this.target = null;

    target.mImageView = null;
    target.mTextView = null;
  }
}
