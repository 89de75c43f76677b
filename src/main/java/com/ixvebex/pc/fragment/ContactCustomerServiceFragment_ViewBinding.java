/*
 * Binds the customer service dialog's phone text and two buttons, and routes both button clicks to
 * the fragment's single onClick, which tells them apart by id. The button views are also kept here
 * so unbind can detach their listeners.
 */
package com.ixvebex.pc.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class ContactCustomerServiceFragment_ViewBinding implements Unbinder {
  private ContactCustomerServiceFragment target;

  private View callServiceView;

  private View cancelView;

  public ContactCustomerServiceFragment_ViewBinding(final ContactCustomerServiceFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTvServicePhone = Utils.findRequiredViewAsType(source, R.id.fragment_contact_cs_phone_tv, "field 'mTvServicePhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_contact_cs_call_btn, "field 'mBtnCallService' and method 'onClick'");
    target.mBtnCallService = Utils.castView(view, R.id.fragment_contact_cs_call_btn, "field 'mBtnCallService'", Button.class);
    callServiceView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_contact_cs_cancel_btn, "field 'mBtnCancel' and method 'onClick'");
    target.mBtnCancel = Utils.castView(view, R.id.fragment_contact_cs_cancel_btn, "field 'mBtnCancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ContactCustomerServiceFragment target = this.target;
    // Calling unbind twice throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvServicePhone = null;
    target.mBtnCallService = null;
    target.mBtnCancel = null;

    // Listeners are removed before the view references are dropped, so a click after unbind no
    // longer reaches the fragment.
    callServiceView.setOnClickListener(null);
    callServiceView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
