/*
 * Binds the text field, save button and delete link of IMQuickReplyEditActivity and sends clicks
 * on the save button and delete link to its single onClick, which tells them apart by view id.
 * Both clickable views are kept in saveBtnView and delView so that unbind can detach their
 * listeners. unbind also nulls the three fields and throws if it is called a second time.
 */
package com.ixvebex.pc.chat.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class IMQuickReplyEditActivity_ViewBinding implements Unbinder {
    private IMQuickReplyEditActivity target;

    private View saveBtnView;
    private View delView;

    public IMQuickReplyEditActivity_ViewBinding(final IMQuickReplyEditActivity target, View source) {
        this.target = target;

        target.mEt_ReplyEdit = Utils.findRequiredViewAsType(source, R.id.im_quick_reply_edit_et, "field 'mEt_ReplyEdit'", EditText.class);
        // The same view variable is reused for the delete link below, so each view is saved to its
        // own field before view is reassigned.
        View view = Utils.findRequiredView(source, R.id.im_quick_reply_edit_save_btn, "field 'mBtn_ReplySave' and method 'onClick'");
        target.mBtn_ReplySave = Utils.castView(view, R.id.im_quick_reply_edit_save_btn, "field 'mBtn_ReplySave'", Button.class);
        saveBtnView = view;
        // Debounced, so rapid repeated taps on save are filtered before they reach target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.im_quick_reply_edit_del_tv, "field 'mTv_ReplyDel' and method 'onClick'");
        target.mTv_ReplyDel = Utils.castView(view, R.id.im_quick_reply_edit_del_tv, "field 'mTv_ReplyDel'", TextView.class);
        delView = view;
        // Both listeners forward to the same onClick; the switch there on getId decides between
        // save and delete.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        IMQuickReplyEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEt_ReplyEdit = null;
        target.mBtn_ReplySave = null;
        target.mTv_ReplyDel = null;

        // Both listeners are removed so that neither view calls into the activity after unbind.
        saveBtnView.setOnClickListener(null);
        saveBtnView = null;
        delView.setOnClickListener(null);
        delView = null;
    }
}
