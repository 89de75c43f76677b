/*
 * Binds the settings activity's views for Butter Knife. The constructor looks up each id in the
 * source view and assigns it to the matching activity field. It routes clicks on five of those
 * views to the activity's onClick through debouncing listeners and keeps a reference to each of
 * them. unbind nulls the fields, removes those listeners and can run only once.
 */
package com.ixvebex.pc.chat.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

import io.rong.imkit.widget.AsyncImageView;

public class IMCustomerSettingActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which serves as the marker that the bindings were already cleared.
   */
  private IMCustomerSettingActivity target;

  /**
   * The five views that received click listeners are kept so that unbind can remove those
   * listeners.
   */
  private View remarkClickView;
  private View interestClickView;
  private View addManagerClickView;
  private View chatHistoryClickView;
  private View sendMessageClickView;

  /**
   * Each find call throws if the id is missing from the source, and the quoted descriptions name
   * the field or method in that error.
   */
  public IMCustomerSettingActivity_ViewBinding(IMCustomerSettingActivity target, View source) {
    this.target = target;

    target.mIv_Avatar = Utils.findRequiredViewAsType(source, R.id.im_customer_setting_avatar, "field 'mIv_Avatar'", AsyncImageView.class);
    target.mTv_ReMarkName = Utils.findRequiredViewAsType(source, R.id.im_customer_setting_remark_name_tv, "field 'mTv_ReMarkName'", TextView.class);
    target.mTv_Name = Utils.findRequiredViewAsType(source, R.id.im_customer_setting_name_tv, "field 'mTv_Name'", TextView.class);
    // The view is fetched once, then cast for the field, so the same instance gets both the field
    // and the click listener.
    View remarkView = Utils.findRequiredView(source, R.id.im_customer_setting_remark_tv, "field 'mTv_ReMark' and method 'onClick'");
    target.mTv_ReMark = Utils.castView(remarkView, R.id.im_customer_setting_remark_tv, "field 'mTv_ReMark'", TextView.class);
    remarkClickView = remarkView;
    // Butter Knife's debouncing listener ignores further clicks until the main thread has had a
    // chance to run again, which stops double taps from firing twice.
    remarkView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View interestView = Utils.findRequiredView(source, R.id.im_customer_setting_interest_rl, "field 'mRL_Interest' and method 'onClick'");
    target.mRL_Interest = Utils.castView(interestView, R.id.im_customer_setting_interest_rl, "field 'mRL_Interest'", RelativeLayout.class);
    interestClickView = interestView;
    interestView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View addManagerView = Utils.findRequiredView(source, R.id.im_customer_setting_add_custom_manager_rl, "field 'mRL_AddCustomerManager' and method 'onClick'");
    target.mRL_AddCustomerManager = Utils.castView(addManagerView, R.id.im_customer_setting_add_custom_manager_rl, "field 'mRL_AddCustomerManager'", RelativeLayout.class);
    addManagerClickView = addManagerView;
    addManagerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View chatHistoryView = Utils.findRequiredView(source, R.id.im_customer_setting_history_rl, "field 'mRL_ChatHistory' and method 'onClick'");
    target.mRL_ChatHistory = Utils.castView(chatHistoryView, R.id.im_customer_setting_history_rl, "field 'mRL_ChatHistory'", RelativeLayout.class);
    chatHistoryClickView = chatHistoryView;
    chatHistoryView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The switch is bound as a field only; its change listener is set by the activity itself.
    target.mSwitch_Block = Utils.findRequiredViewAsType(source, R.id.im_customer_setting_block_switch, "field 'mSwitch_Block'", SwitchCompat.class);
    View sendMessageView = Utils.findRequiredView(source, R.id.im_customer_setting_send_message_btn, "field 'mBtn_SendMessage' and method 'onClick'");
    target.mBtn_SendMessage = Utils.castView(sendMessageView, R.id.im_customer_setting_send_message_btn, "field 'mBtn_SendMessage'", Button.class);
    sendMessageClickView = sendMessageView;
    sendMessageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IMCustomerSettingActivity target = this.target;
    // A second unbind fails fast instead of clearing fields on an activity it no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv_Avatar = null;
    target.mTv_ReMarkName = null;
    target.mTv_Name = null;
    target.mTv_ReMark = null;
    target.mRL_Interest = null;
    target.mRL_AddCustomerManager = null;
    target.mRL_ChatHistory = null;
    target.mSwitch_Block = null;
    target.mBtn_SendMessage = null;

    // Removing the listeners drops the views' references back to this binder and its target.
    remarkClickView.setOnClickListener(null);
    remarkClickView = null;
    interestClickView.setOnClickListener(null);
    interestClickView = null;
    addManagerClickView.setOnClickListener(null);
    addManagerClickView = null;
    chatHistoryClickView.setOnClickListener(null);
    chatHistoryClickView = null;
    sendMessageClickView.setOnClickListener(null);
    sendMessageClickView = null;
  }
}
