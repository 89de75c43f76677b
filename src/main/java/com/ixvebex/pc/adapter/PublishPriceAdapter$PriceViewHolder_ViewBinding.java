/*
 * Binds the room label and the paired editable and read-only price views of a price row to
 * PriceViewHolder's fields, and can clear them again.
 */
package com.ixvebex.pc.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class PublishPriceAdapter$PriceViewHolder_ViewBinding implements Unbinder {
  private PublishPriceAdapter.PriceViewHolder target;

  /**
   * Run by ButterKnife.bind from the holder constructor. The two price inputs must be EditTexts
   * and the other three TextViews. A missing id or wrong class throws, with the quoted field name
   * in the message.
   */
  public PublishPriceAdapter$PriceViewHolder_ViewBinding(
      PublishPriceAdapter.PriceViewHolder target, View source) {
    this.target = target;

    target.mRoomV = Utils.findRequiredViewAsType(source, R.id.publish_price_room, "field 'mRoomV'", TextView.class);
    target.mAvgeV = Utils.findRequiredViewAsType(source, R.id.publish_price_avge, "field 'mAvgeV'", EditText.class);
    target.mAvgeText = Utils.findRequiredViewAsType(source, R.id.publish_price_avge_text, "field 'mAvgeText'", TextView.class);
    target.mTotalV = Utils.findRequiredViewAsType(source, R.id.publish_price_total, "field 'mTotalV'", EditText.class);
    target.mTotalText = Utils.findRequiredViewAsType(source, R.id.publish_price_total_text, "field 'mTotalText'", TextView.class);
  }

  @Override
  public void unbind() {
    PublishPriceAdapter.PriceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the five fields makes a second unbind throw here.
    this.target = null;

    target.mRoomV = null;
    target.mAvgeV = null;
    target.mAvgeText = null;
    target.mTotalV = null;
    target.mTotalText = null;
  }
}
