/*
 * Binds the required toolbar and area list from the given root into the activity's fields; unbind
 * nulls them again and throws IllegalStateException if the bindings were already cleared.
 */
package com.ixvebex.pc.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class FramiliarAreaSelectActivity_ViewBinding implements Unbinder {
  private FramiliarAreaSelectActivity target;

  public FramiliarAreaSelectActivity_ViewBinding(FramiliarAreaSelectActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.framilar_area_select_recy, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FramiliarAreaSelectActivity target = this.target;
    // A cleared target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
  }
}
