/*
 * Fills ApproveInfoActivity's three image and three status-text fields with the views of those ids
 * found in source. Clicks on the three image rows go to onViewClick and the commit button goes to
 * onClickCommit, each through a DebouncingOnClickListener. The row and button views are kept in
 * fields so unbind can detach their listeners. unbind may run only once.
 */
package com.ixvebex.pc.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.ixvebex.pc.widget.CircleImageView;

public class ApproveInfoActivity_ViewBinding implements Unbinder {
  private ApproveInfoActivity target;

  private View headRela;

  private View cardRela;

  private View identityRela;

  private View commitButton;

  public ApproveInfoActivity_ViewBinding(final ApproveInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.approve_head_img, "field 'mHeadImg'", CircleImageView.class);
    target.mCardImg = Utils.findRequiredViewAsType(source, R.id.approve_card_img, "field 'mCardImg'", CircleImageView.class);
    target.mIdentityImg = Utils.findRequiredViewAsType(source, R.id.approve_identity_img, "field 'mIdentityImg'", CircleImageView.class);
    target.mHeadState = Utils.findRequiredViewAsType(source, R.id.approve_head_state, "field 'mHeadState'", TextView.class);
    target.mCompanyState = Utils.findRequiredViewAsType(source, R.id.approve_company_state, "field 'mCompanyState'", TextView.class);
    target.mIccardState = Utils.findRequiredViewAsType(source, R.id.approve_iccard_state, "field 'mIccardState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.approve_head_rela, "method 'onViewClick'");
    headRela = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid double
    // tap does not start two pickers or two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so onViewClick can tell the three rows apart by id.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.approve_card_rela, "method 'onViewClick'");
    cardRela = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.approve_identity_rela, "method 'onViewClick'");
    identityRela = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.approve_commit, "method 'onClickCommit'");
    commitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClickCommit takes no view, so the clicked view is dropped here.
        target.onClickCommit();
      }
    });
  }

  @Override
  public void unbind() {
    ApproveInfoActivity target = this.target;
    // A second unbind throws instead of clearing views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadImg = null;
    target.mCardImg = null;
    target.mIdentityImg = null;
    target.mHeadState = null;
    target.mCompanyState = null;
    target.mIccardState = null;

    // Removing each listener drops the reference to target that the anonymous listener holds.
    headRela.setOnClickListener(null);
    headRela = null;
    cardRela.setOnClickListener(null);
    cardRela = null;
    identityRela.setOnClickListener(null);
    identityRela = null;
    commitButton.setOnClickListener(null);
    commitButton = null;
  }
}
