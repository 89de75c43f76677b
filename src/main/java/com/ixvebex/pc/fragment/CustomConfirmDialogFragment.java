/*
 * Confirm dialog whose title, content, optional tips and OK label come from its arguments bundle.
 * onCreateView binds the views and fills them, onStart sizes the window to its content and centres
 * it, and onDestroy releases the bindings. A caller sets a ConfirmListener; tapping OK runs it and
 * then closes the dialog.
 */
package com.ixvebex.pc.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixvebex.pc.R;

public class CustomConfirmDialogFragment extends DialogFragment {

    @BindView(R.id.dialog_custom_title_tv)
    TextView mTvTitle;

    @BindView(R.id.dialog_custom_content_tv)
    TextView mTvContent;

    @BindView(R.id.dialog_custom_tips_tv)
    TextView mTvTips;

    @BindView(R.id.dialog_custom_ok_tv)
    TextView mTvOk;

    private Unbinder unbinder;

    /**
     * A plain field that is not saved with the fragment's state, so it is null unless
     * setConfirmListener was called on this instance.
     */
    private ConfirmListener confirmListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_dialog_custom_confrim, container, false);
        unbinder = ButterKnife.bind(this, view);

        Bundle args = getArguments();
        // Without arguments the views keep the text from the layout.
        if (args != null) {
            String title = args.getString("extra_custom_dialog_title");
            String content = args.getString("extra_custom_dialog_content");
            String tips = args.getString("extra_custom_dialog_tips");
            String okText = args.getString("extra_custom_dialog_ok_title");
            mTvTitle.setText(title);
            mTvContent.setText(content);
            // TextUtils.isEmpty treats null and an empty string alike, so a missing tips key also
            // hides the tips line.
            if (TextUtils.isEmpty(tips)) {
                //如果tips为空 表示不需要显示内容
                mTvTips.setVisibility(View.GONE);
            } else {
                mTvTips.setText(tips);
                mTvTips.setVisibility(View.VISIBLE);
            }
            // An empty or missing OK label keeps the layout's own text.
            if (!TextUtils.isEmpty(okText)) {
                mTvOk.setText(okText);
            }
        }

        return view;
    }

    @Override
    public void onDestroy() {
        // Guards against onDestroy running without onCreateView having bound the views.
        if(unbinder != null){
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing happens in onStart because the dialog's window exists by then; WRAP_CONTENT in
        // both directions with CENTER gravity keeps the dialog the size of its content in the
        // middle of the screen.
        Dialog dialog = getDialog();
        if(dialog != null && dialog.getWindow() != null) {

            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);

        }
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @OnClick({R.id.dialog_custom_cancel_tv, R.id.dialog_custom_ok_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_custom_cancel_tv:
                //点击取消
                dismiss();
                break;
            case R.id.dialog_custom_ok_tv:
                //点击确认
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                    dismiss();
                }
                break;
        }
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
