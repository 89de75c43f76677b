/*
 * Binds AddHouseActivity's annotated fields to views in its layout and routes seven clickable rows
 * and buttons to its click handlers. The constructor looks up each required view and stores it in
 * the target's field, then attaches a DebouncingOnClickListener that forwards the click to
 * onViewClick or OnClickBtn. unbind reverses this: it clears the fields, detaches every listener
 * and drops the stored views, and a second call throws.
 */
package com.ixvebex.pc.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class AddHouseActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks that the bindings were already released.
   */
  private AddHouseActivity target;

  /**
   * Views holding click listeners are kept so unbind can detach the listeners later.
   */
  private View viewSource;
  private View viewSource1;
  private View viewSource2;
  private View viewSource3;
  private View viewSource4;
  private View viewSource5;
  private View viewSource6;

  public AddHouseActivity_ViewBinding(final AddHouseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name when the view is missing or has
    // another type.
    target.mLouPanName = Utils.findRequiredViewAsType(source, R.id.loupan_name, "field 'mLouPanName'", TextView.class);
    target.mLouHaoName = Utils.findRequiredViewAsType(source, R.id.louhao_name, "field 'mLouHaoName'", TextView.class);
    target.mHuHaoName = Utils.findRequiredViewAsType(source, R.id.huhao_name, "field 'mHuHaoName'", TextView.class);
    target.mHuXingName = Utils.findRequiredViewAsType(source, R.id.huxing_name, "field 'mHuXingName'", TextView.class);
    target.mMianJi = Utils.findRequiredViewAsType(source, R.id.mianji_edit, "field 'mMianJi'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_house_recy, "field 'mRecyclerView'", RecyclerView.class);
    target.mBtnLinear = Utils.findRequiredViewAsType(source, R.id.house_btn_linear, "field 'mBtnLinear'", LinearLayout.class);
    target.mRecyTitle = Utils.findRequiredViewAsType(source, R.id.house_recy_title, "field 'mRecyTitle'", TextView.class);
    // The four selection rows share onViewClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.house_loupan_rela, "method 'onViewClick'");
    viewSource = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_louhao_rela, "method 'onViewClick'");
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_huhao_rela, "method 'onViewClick'");
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_huxing_rela, "method 'onViewClick'");
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // Select-all, the second selection button and the next button share OnClickBtn.
    view = Utils.findRequiredView(source, R.id.house_select_all, "method 'OnClickBtn'");
    viewSource4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickBtn(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_select_none, "method 'OnClickBtn'");
    viewSource5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickBtn(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_house_next, "method 'OnClickBtn'");
    viewSource6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickBtn(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddHouseActivity target = this.target;
    // Calling unbind twice is an error, as the target is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding its views after release.
    target.mLouPanName = null;
    target.mLouHaoName = null;
    target.mHuHaoName = null;
    target.mHuXingName = null;
    target.mMianJi = null;
    target.mRecyclerView = null;
    target.mBtnLinear = null;
    target.mRecyTitle = null;

    // Each listener is detached before the view is dropped, so a later tap reaches no handler.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
    viewSource4.setOnClickListener(null);
    viewSource4 = null;
    viewSource5.setOnClickListener(null);
    viewSource5 = null;
    viewSource6.setOnClickListener(null);
    viewSource6 = null;
  }
}
