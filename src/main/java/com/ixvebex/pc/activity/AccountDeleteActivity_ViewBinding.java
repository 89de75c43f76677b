/*
 * Finds the five views that AccountDeleteActivity declares and assigns them to its fields. Clicks
 * on the apply text are sent to the activity's onClick through a debouncing listener. unbind nulls
 * every field, detaches that listener and throws if it is called twice.
 */
package com.ixvebex.pc.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class AccountDeleteActivity_ViewBinding implements Unbinder {
  private AccountDeleteActivity target;

  /**
   * Keeps the apply view so unbind can remove its listener after the activity field has been
   * cleared.
   */
  private View applyView;

  public AccountDeleteActivity_ViewBinding(final AccountDeleteActivity target, View source) {
    this.target = target;

    View view;
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.delete_account_tips_tv, "field 'tvTips'", TextView.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.account_del_cb, "field 'cbCheck'", CheckBox.class);
    // One lookup serves both the tvDelApply field and the click binding, so the view id must exist
    // and be a TextView.
    view = Utils.findRequiredView(source, R.id.account_del_apply_tv, "field 'tvDelApply' and method 'onClick'");
    target.tvDelApply = Utils.castView(view, R.id.account_del_apply_tv, "field 'tvDelApply'", TextView.class);
    applyView = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llDelSucceed = Utils.findRequiredViewAsType(source, R.id.account_del_succeed_ll, "field 'llDelSucceed'", LinearLayout.class);
    target.rlDelTips = Utils.findRequiredViewAsType(source, R.id.account_del_tips_rl, "field 'rlDelTips'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AccountDeleteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;
    target.cbCheck = null;
    target.tvDelApply = null;
    target.llDelSucceed = null;
    target.rlDelTips = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    applyView.setOnClickListener(null);
    applyView = null;
  }
}
