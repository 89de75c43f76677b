/*
 * Connects IMAgentSettingActivity's fields to the views of its layout and routes clicks back to
 * it. The constructor finds each view by id, checks its type and stores it in the activity. The
 * history row and send-message row also get a debouncing click listener that forwards to the
 * activity's onClick. Those two clickable views are kept here so unbind can detach their listeners
 * after clearing the activity's fields.
 */
package com.ixvebex.pc.chat.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

import io.rong.imkit.widget.AsyncImageView;

public class IMAgentSettingActivity_ViewBinding implements Unbinder {
  private IMAgentSettingActivity target;

  private View historyView;

  private View sendMessageView;

  public IMAgentSettingActivity_ViewBinding(final IMAgentSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mIv_Avatar = Utils.findRequiredViewAsType(source, R.id.im_agent_setting_avatar, "field 'mIv_Avatar'", AsyncImageView.class);
    target.mTv_Name = Utils.findRequiredViewAsType(source, R.id.im_agent_setting_name_tv, "field 'mTv_Name'", TextView.class);
    target.mTv_Company = Utils.findRequiredViewAsType(source, R.id.im_agent_setting_company_tv, "field 'mTv_Company'", TextView.class);
    target.mTv_Mobile = Utils.findRequiredViewAsType(source, R.id.im_agent_setting_mobile_tv, "field 'mTv_Mobile'", TextView.class);
    // The description names both the field and the method, so the message raised for a missing
    // view reports both uses.
    view = Utils.findRequiredView(source, R.id.im_agent_setting_history_rl, "field 'mRL_CheckChatHistory' and method 'onClick'");
    target.mRL_CheckChatHistory = Utils.castView(view, R.id.im_agent_setting_history_rl, "field 'mRL_CheckChatHistory'", RelativeLayout.class);
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mSwitch_Block = Utils.findRequiredViewAsType(source, R.id.im_agent_setting_block_switch, "field 'mSwitch_Block'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.im_agent_setting_send_message_ll, "field 'mLL_SendMessage' and method 'onClick'");
    target.mLL_SendMessage = view;
    sendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    IMAgentSettingActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv_Avatar = null;
    target.mTv_Name = null;
    target.mTv_Company = null;
    target.mTv_Mobile = null;
    target.mRL_CheckChatHistory = null;
    target.mSwitch_Block = null;
    target.mLL_SendMessage = null;

    // The listeners capture the activity, so removing them drops the views' reference back to it.
    historyView.setOnClickListener(null);
    historyView = null;
    sendMessageView.setOnClickListener(null);
    sendMessageView = null;
  }
}
