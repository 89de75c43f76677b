/*
 * Connects ShareFloorActivity's view fields and click handlers to the views under a given root,
 * and undoes that in unbind. The constructor looks up each required id, casts it to the field's
 * type and attaches debouncing click listeners. The cancel view's listener calls onCancle and then
 * onClick; the save, WeChat and Moments views call onClick only. The four clickable views are kept
 * in fields so unbind can detach their listeners, and unbind clears every field and listener and
 * can run only once.
 */
package com.ixvebex.pc.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class ShareFloorActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as already cleared.
   */
  private ShareFloorActivity target;

  /**
   * Clickable views are retained only so unbind can remove the listeners set in the constructor.
   */
  private View cancleView;

  private View saveView;

  private View wechatView;

  private View momentView;

  public ShareFloorActivity_ViewBinding(ShareFloorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description when the id is
    // missing, so a layout without it fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.share_floor_cancle, "field 'mCancleV', method 'onCancle', and method 'onClick'");
    target.mCancleV = Utils.castView(view, R.id.share_floor_cancle, "field 'mCancleV'", TextView.class);
    cancleView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap runs the handlers once; one tap runs onCancle, which calls finish, and
    // then onClick with the same view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancle();
        target.onClick(clickedView);
      }
    });
    // findRequiredViewAsType finds the view and casts it to the given class, failing with a
    // message naming the field if the type does not match.
    target.mActionLinear = Utils.findRequiredViewAsType(source, R.id.share_floor_action, "field 'mActionLinear'", LinearLayout.class);
    target.mTotalRela = Utils.findRequiredViewAsType(source, R.id.share_floor_pic_total, "field 'mTotalRela'", RelativeLayout.class);
    target.mFloorRela = Utils.findRequiredViewAsType(source, R.id.share_floor_pic_rela, "field 'mFloorRela'", LinearLayout.class);
    target.mPicV = Utils.findRequiredViewAsType(source, R.id.share_floor_pic, "field 'mPicV'", ImageView.class);
    target.mNameV = Utils.findRequiredViewAsType(source, R.id.share_floor_name, "field 'mNameV'", TextView.class);
    target.mPriceLinear = Utils.findRequiredViewAsType(source, R.id.share_floor_price_linear, "field 'mPriceLinear'", LinearLayout.class);
    target.mPriceLabal = Utils.findRequiredViewAsType(source, R.id.share_floor_price_labal, "field 'mPriceLabal'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.share_floor_price, "field 'mPrice'", TextView.class);
    target.mHouseTypeLl = Utils.findRequiredViewAsType(source, R.id.share_floor_housetype_linear, "field 'mHouseTypeLl'", LinearLayout.class);
    target.mHouseTypeLabal = Utils.findRequiredViewAsType(source, R.id.share_floor_housetype_labal, "field 'mHouseTypeLabal'", TextView.class);
    target.mHouseType = Utils.findRequiredViewAsType(source, R.id.share_floor_housetype, "field 'mHouseType'", TextView.class);
    target.mAddressLinear = Utils.findRequiredViewAsType(source, R.id.share_floor_adress_linear, "field 'mAddressLinear'", LinearLayout.class);
    target.mAdressLabal = Utils.findRequiredViewAsType(source, R.id.share_floor_adress_labal, "field 'mAdressLabal'", TextView.class);
    target.mAdress = Utils.findRequiredViewAsType(source, R.id.share_floor_adress, "field 'mAdress'", TextView.class);
    target.mCodePic = Utils.findRequiredViewAsType(source, R.id.share_floor_code_pic, "field 'mCodePic'", ImageView.class);
    target.mAttention = Utils.findRequiredViewAsType(source, R.id.share_floor_attention, "field 'mAttention'", TextView.class);
    target.mHeadV = Utils.findRequiredViewAsType(source, R.id.share_floor_head, "field 'mHeadV'", ImageView.class);
    target.mPersonName = Utils.findRequiredViewAsType(source, R.id.share_floor_person_name, "field 'mPersonName'", TextView.class);
    target.mPersonType = Utils.findRequiredViewAsType(source, R.id.share_floor_person_type, "field 'mPersonType'", TextView.class);
    target.mPhoneV = Utils.findRequiredViewAsType(source, R.id.share_floor_person_phone, "field 'mPhoneV'", TextView.class);
    // mDiviV is a plain View, so no cast is needed.
    target.mDiviV = Utils.findRequiredView(source, R.id.share_floor_divi, "field 'mDiviV'");
    target.mPersonLinear = Utils.findRequiredViewAsType(source, R.id.share_floor_person_linear, "field 'mPersonLinear'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.share_floor_progress, "field 'mProgressBar'", ProgressBar.class);
    // Save, WeChat and Moments have no fields of their own; only their listeners, which all go to
    // onClick, are bound.
    view = Utils.findRequiredView(source, R.id.share_floor_save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_floor_wechat, "method 'onClick'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_floor_moment, "method 'onClick'");
    momentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * A second call throws, because the first one already cleared target.
   */
  @Override
  public void unbind() {
    ShareFloorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any view is touched, so a repeated call fails fast at the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to the bound view tree.
    target.mCancleV = null;
    target.mActionLinear = null;
    target.mTotalRela = null;
    target.mFloorRela = null;
    target.mPicV = null;
    target.mNameV = null;
    target.mPriceLinear = null;
    target.mPriceLabal = null;
    target.mPrice = null;
    target.mHouseTypeLl = null;
    target.mHouseTypeLabal = null;
    target.mHouseType = null;
    target.mAddressLinear = null;
    target.mAdressLabal = null;
    target.mAdress = null;
    target.mCodePic = null;
    target.mAttention = null;
    target.mHeadV = null;
    target.mPersonName = null;
    target.mPersonType = null;
    target.mPhoneV = null;
    target.mDiviV = null;
    target.mPersonLinear = null;
    target.mProgressBar = null;

    // Listeners are removed from the views themselves, so a view that outlives the binding no
    // longer calls back into the activity.
    cancleView.setOnClickListener(null);
    cancleView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    momentView.setOnClickListener(null);
    momentView = null;
  }
}
