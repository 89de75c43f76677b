/*
 * Binds the fragment's view fields to views found by id in the inflated layout and routes clicks
 * on the delete icon to the fragment's onClick. unbind reverses both steps. It may run only once,
 * because a second call finds target null and throws IllegalStateException.
 */
package com.ixvebex.pc.chat.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.rong.imkit.widget.AsyncImageView;

public class IMSearchChatHistoryFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the binding as cleared.
   */
  private IMSearchChatHistoryFragment target;

  /**
   * Kept so unbind can remove the click listener from the delete icon.
   */
  private View clickedView;

  public IMSearchChatHistoryFragment_ViewBinding(IMSearchChatHistoryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.im_search_chat_history_smart_refresh_ll, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mTv_RelatedUserName = Utils.findRequiredViewAsType(source, R.id.im_search_chat_history_user_name_tv, "field 'mTv_RelatedUserName'", TextView.class);
    target.mRL_RelatedInfo = Utils.findRequiredViewAsType(source, R.id.im_search_chat_history_related_rl, "field 'mRL_RelatedInfo'", RelativeLayout.class);
    target.mEt_Search = Utils.findRequiredViewAsType(source, R.id.im_search_chat_history_search_et, "field 'mEt_Search'", EditText.class);
    // Looked up once and used both for the field and as the click source.
    View view = Utils.findRequiredView(source, R.id.im_search_chat_history_edit_del_iv, "field 'mIv_EditDel' and method 'onClick'");
    target.mIv_EditDel = Utils.castView(view, R.id.im_search_chat_history_edit_del_iv, "field 'mIv_EditDel'", ImageView.class);
    clickedView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so onClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRv_ChatHistory = Utils.findRequiredViewAsType(source, R.id.im_search_chat_history_rv, "field 'mRv_ChatHistory'", RecyclerView.class);
    target.mIv_Avatar = Utils.findRequiredViewAsType(source, R.id.im_search_history__list_avatar_img, "field 'mIv_Avatar'", AsyncImageView.class);
    target.mTv_ChatRelated = Utils.findRequiredViewAsType(source, R.id.im_search_history_list_chat_about_tv, "field 'mTv_ChatRelated'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled.
    IMSearchChatHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mTv_RelatedUserName = null;
    target.mRL_RelatedInfo = null;
    target.mEt_Search = null;
    target.mIv_EditDel = null;
    target.mRv_ChatHistory = null;
    target.mIv_Avatar = null;
    target.mTv_ChatRelated = null;

    // Removing the listener drops the anonymous listener, which holds a reference to the fragment.
    clickedView.setOnClickListener(null);
    clickedView = null;
  }
}
