/*
 * Butter Knife binding for BindWeChatAccountActivity. The constructor fills the four view fields
 * by id and routes clicks on the save, open-app and cancel-bind views to the activity's single
 * onViewClick, which tells them apart by view id. unbind clears those fields and listeners, and it
 * may run only once per binding.
 */
package com.ixvebex.pc.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

public class BindWeChatAccountActivity_ViewBinding implements Unbinder
{
    /**
     * Holds the activity until unbind; null means the bindings have already been cleared.
     */
    private BindWeChatAccountActivity activity;

    /**
     * The three clickable views are kept here rather than in the activity, so unbind can detach
     * their listeners later.
     */
    private View saveQrCodeView;
    private View openAppView;
    private View cancelBindView;
    public BindWeChatAccountActivity_ViewBinding(BindWeChatAccountActivity activity, View view)
    {
        this.activity = activity;

        // Each lookup throws if the id is absent or the view has a different type, with the field
        // name in the message, so a layout missing any of these views fails at bind time rather
        // than on first use.
        activity.rlBind = Utils.findRequiredViewAsType(view, R.id.bind_we_chat_account_bind_rl, "field 'rlBind'", RelativeLayout.class);
        activity.llUnBind = Utils.findRequiredViewAsType(view, R.id.bind_we_chat_account_un_bind_ll, "field 'llUnBind'", LinearLayout.class);
        activity.tvName = Utils.findRequiredViewAsType(view, R.id.bind_we_chat_account_name_tv, "field 'tvName'", TextView.class);
        activity.ivQrCode = Utils.findRequiredViewAsType(view, R.id.bind_we_chat_account_qr_code_iv, "field 'ivQrCode'", ImageView.class);
        saveQrCodeView = Utils.findRequiredView(view, R.id.bind_we_chat_account_save_qr_code_tv, "method 'onViewClick'");
        // Each listener passes the clicked view on, so onViewClick can switch on its id.
        // Debouncing drops further clicks on any debounced view until the main thread re-enables
        // them, so a double tap does not save twice or show two dialogs.
        saveQrCodeView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                activity.onViewClick(v);
            }
        });
        openAppView = Utils.findRequiredView(view, R.id.bind_we_chat_account_open_app_tv, "method 'onViewClick'");
        openAppView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                activity.onViewClick(v);
            }
        });
        cancelBindView = Utils.findRequiredView(view, R.id.bind_we_chat_account_cancel_bind_tv, "method 'onViewClick'");
        cancelBindView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                activity.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind()
    {
        BindWeChatAccountActivity activity = this.activity;
        if (activity == null)
        {
            // Calling unbind a second time throws instead of dereferencing views that were already
            // cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;


        activity.rlBind = null;
        activity.llUnBind = null;
        activity.tvName = null;
        activity.ivQrCode = null;

        // Listeners are removed before the view references are dropped, so these views no longer
        // call into the released activity.
        saveQrCodeView.setOnClickListener(null);
        saveQrCodeView = null;
        openAppView.setOnClickListener(null);
        openAppView = null;
        cancelBindView.setOnClickListener(null);
        cancelBindView = null;
    }
}
