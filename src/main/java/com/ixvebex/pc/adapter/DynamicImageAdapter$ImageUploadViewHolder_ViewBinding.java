/*
 * Binds the three child views of one upload-image cell into the holder's fields and later clears
 * them. The constructor looks up each view by id inside the given source view and casts it to its
 * field type. unbind then releases those references exactly once.
 */
package com.ixvebex.pc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class DynamicImageAdapter$ImageUploadViewHolder_ViewBinding implements Unbinder {
  private DynamicImageAdapter.ImageUploadViewHolder target;

  public DynamicImageAdapter$ImageUploadViewHolder_ViewBinding(DynamicImageAdapter.ImageUploadViewHolder target,
      View source) {
    this.target = target;

    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.item_image_upload_iv, "field 'mIvImg'", RoundedImageView.class);
    target.mIvImageDel = Utils.findRequiredViewAsType(source, R.id.item_image_upload_del_iv, "field 'mIvImageDel'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.item_image_upload_progress, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    DynamicImageAdapter.ImageUploadViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImg = null;
    target.mIvImageDel = null;
    target.mProgressBar = null;
  }
}
