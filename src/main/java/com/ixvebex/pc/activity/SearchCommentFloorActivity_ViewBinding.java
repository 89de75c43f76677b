/*
 * Connects a SearchCommentFloorActivity to its layout. Six required views are looked up by ID and
 * stored into the activity's fields, and three views get click listeners that forward to the
 * activity's single onClick. unbind clears those fields and listeners and can run only once.
 */
package com.ixvebex.pc.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.ixvebex.pc.widget.stickylistview.LetterSideBar;
import com.ixvebex.pc.widget.stickylistview.StickyListHeadersListView;

public class SearchCommentFloorActivity_ViewBinding implements Unbinder {
  private SearchCommentFloorActivity target;

  private View viewClear;

  private View viewBind;

  private View viewSearch;

  public SearchCommentFloorActivity_ViewBinding(final SearchCommentFloorActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the ID is missing from the layout or the
    // view has the wrong type.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.comment_floor_search_et, "field 'mEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.comment_floor_search_clear_iv, "field 'mClearV' and method 'onClick'");
    target.mClearV = Utils.castView(view, R.id.comment_floor_search_clear_iv, "field 'mClearV'", ImageView.class);
    viewClear = view;
    // Debounced so that rapid repeat taps on the clear icon are dropped before reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.comment_floor_recycler_view, "field 'mRecyclerView'", StickyListHeadersListView.class);
    target.mEmptyV = Utils.findRequiredViewAsType(source, R.id.comment_floor_empty_tv, "field 'mEmptyV'", TextView.class);
    target.lsbLetter = Utils.findRequiredViewAsType(source, R.id.lsb_letter, "field 'lsbLetter'", LetterSideBar.class);
    // The bind button is both stored in tvBind and given a click listener.
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onClick'");
    target.tvBind = Utils.castView(view, R.id.tv_bind, "field 'tvBind'", TextView.class);
    viewBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The search button has no activity field. It is found only to attach the listener and is kept
    // in viewSearch so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchCommentFloorActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
    target.mClearV = null;
    target.mRecyclerView = null;
    target.mEmptyV = null;
    target.lsbLetter = null;
    target.tvBind = null;

    // Listeners are removed because each one holds the activity reference captured in the
    // constructor.
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewBind.setOnClickListener(null);
    viewBind = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
