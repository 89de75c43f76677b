/*
 * Connects each annotated view field of the comment list fragment to the view with its id under
 * the given root, and sends clicks on the send button to the fragment's onClick. unbind reverses
 * the connection by clearing the fields and that listener.
 */
package com.ixvebex.pc.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FloorCommentListFragment_ViewBinding implements Unbinder {
    private FloorCommentListFragment target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View replyView;

    public FloorCommentListFragment_ViewBinding(final FloorCommentListFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception naming the field if the id is missing or the view
        // has another type.
        target.mRLReply = Utils.findRequiredViewAsType(source, R.id.fragment_floor_comment_list_reply_action_rl, "field 'mRLReply'", RelativeLayout.class);
        target.mEtReply = Utils.findRequiredViewAsType(source, R.id.fragment_floor_comment_list_reply_et, "field 'mEtReply'", EditText.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_floor_comment_list_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRvComment = Utils.findRequiredViewAsType(source, R.id.fragment_floor_comment_list_recycler_view, "field 'mRvComment'", RecyclerView.class);
        target.flayBody = Utils.findRequiredViewAsType(source, R.id.fragment_floor_comment_frame_layout, "field 'flayBody'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.fragment_floor_comment_list_reply_tv, "method 'onClick'");
        replyView = view;
        // The debouncing listener drops clicks that follow too quickly on another one, which keeps
        // a double tap from sending a comment twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FloorCommentListFragment target = this.target;
        // A second call to unbind throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRLReply = null;
        target.mEtReply = null;
        target.mSmartRefreshLayout = null;
        target.mRvComment = null;
        target.flayBody = null;

        replyView.setOnClickListener(null);
        replyView = null;
    }
}
