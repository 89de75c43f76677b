/*
 * Binds the reply list and create button of IMQuickReplyActivity and routes clicks on the create
 * button to its onClick. unbind nulls the fields, detaches the listener and can run only once.
 */
package com.ixvebex.pc.chat.activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class IMQuickReplyActivity_ViewBinding implements Unbinder {
    private IMQuickReplyActivity target;

    private View createBtnView;

    public IMQuickReplyActivity_ViewBinding(final IMQuickReplyActivity target, View source) {
        this.target = target;

        target.mRV_ReplyList = Utils.findRequiredViewAsType(source, R.id.im_quick_reply_list_rv, "field 'mRV_ReplyList'", RecyclerView.class);
        // One lookup serves both the field and the click handler; the view is kept in
        // createBtnView so that unbind can remove the listener.
        View view = Utils.findRequiredView(source, R.id.im_quick_reply_create_btn, "field 'mBtn_CreateNewReply' and method 'onClick'");
        target.mBtn_CreateNewReply = Utils.castView(view, R.id.im_quick_reply_create_btn, "field 'mBtn_CreateNewReply'", Button.class);
        createBtnView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before they reach
        // target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        IMQuickReplyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRV_ReplyList = null;
        target.mBtn_CreateNewReply = null;

        // Removes the listener so the button no longer calls into the activity after unbind.
        createBtnView.setOnClickListener(null);
        createBtnView = null;
    }
}
