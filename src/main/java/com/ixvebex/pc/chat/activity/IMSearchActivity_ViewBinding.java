/*
 * Binds IMSearchActivity's four view fields by id from the given source view, and routes clicks on
 * the clear icon to the activity's onClick through a debouncing listener. unbind clears the fields
 * and the listener, and it can run only once per binding.
 */
package com.ixvebex.pc.chat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class IMSearchActivity_ViewBinding implements Unbinder {
    private IMSearchActivity target;

    private View editClearView;

    public IMSearchActivity_ViewBinding(final IMSearchActivity target, View source) {
        this.target = target;

        View view;
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.im_search_container, "field 'mContainer'", FrameLayout.class);
        target.mEt_Search = Utils.findRequiredViewAsType(source, R.id.im_search_et, "field 'mEt_Search'", EditText.class);
        view = Utils.findRequiredView(source, R.id.im_search_edit_del_iv, "field 'mIv_EditClear' and method 'onClick'");
        target.mIv_EditClear = Utils.castView(view, R.id.im_search_edit_del_iv, "field 'mIv_EditClear'", ImageView.class);
        // The clear view is kept so unbind can detach its click listener later.
        editClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRv_ChatHistoryList = Utils.findRequiredViewAsType(source, R.id.im_search__rv, "field 'mRv_ChatHistoryList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        IMSearchActivity target = this.target;
        if (target == null) {
            // A second unbind hits this, because the first call sets target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mContainer = null;
        target.mEt_Search = null;
        target.mIv_EditClear = null;
        target.mRv_ChatHistoryList = null;

        // Removing the listener stops a late click from calling onClick on an activity whose
        // fields are already null.
        editClearView.setOnClickListener(null);
        editClearView = null;
    }
}
