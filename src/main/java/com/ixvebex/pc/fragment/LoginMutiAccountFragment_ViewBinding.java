/*
 * Connects LoginMutiAccountFragment's recycler view field to its layout view and clears it on
 * unbind; the lookup throws if the id is missing or not a RecyclerView.
 */
package com.ixvebex.pc.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class LoginMutiAccountFragment_ViewBinding implements Unbinder {
  private LoginMutiAccountFragment target;

  public LoginMutiAccountFragment_ViewBinding(LoginMutiAccountFragment target, View source) {
    this.target = target;

    target.mAccountRecyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_login_account_choose_recycler_view, "field 'mAccountRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LoginMutiAccountFragment target = this.target;
    // A second unbind throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccountRecyclerView = null;
  }
}
