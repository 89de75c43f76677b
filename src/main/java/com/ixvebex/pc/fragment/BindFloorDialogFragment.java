/*
 * A centered confirmation dialog that shows a FloorData's floor name and offers to bind it when
 * its state is -1, or to unbind it otherwise. The floor is read from the "extra_floor_data"
 * argument each time the view is created, so the wording survives re-creation. Confirm calls the
 * OnConfirmListener set by the host and then dismisses; cancel only dismisses.
 */
package com.ixvebex.pc.fragment;

import android.app.Dialog;
import android.os.Bundle;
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
import com.ixvebex.pc.bean.FloorData;

public class BindFloorDialogFragment extends DialogFragment {

    @BindView(R.id.dialog_bind_floor_name_tv)
    TextView mTvFloorName;
    @BindView(R.id.dialog_bind_floor_confirm_tv)
    TextView mTvConfirm;
    @BindView(R.id.dialog_bind_floor_title_tv)
    TextView mTvBindFloorTitle;
    @BindView(R.id.dialog_bind_floor_tips_tv)
    TextView mTvBindFloorTips;

    private Unbinder binder;
    // 确认按钮监听
    private OnConfirmListener confirmListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_bind_floor, container ,false);
        binder = ButterKnife.bind(this, view);
        Bundle args = getArguments();
        // Without arguments or floor data, the texts from the layout stay as they are.
        if (args != null) {
            FloorData data = args.getParcelable("extra_floor_data");
            if (data != null) {
                mTvFloorName.setText(data.getFloor());
                if (data.getState() == -1) {
                    mTvBindFloorTitle.setText("需要绑定以下楼盘吗？");
                    mTvBindFloorTips.setVisibility(View.VISIBLE);
                    mTvConfirm.setText("绑定楼盘");
                } else {
                    mTvBindFloorTitle.setText("需要解绑以下楼盘吗？");
                    // INVISIBLE rather than GONE, so the tips line keeps its space in the unbind
                    // case.
                    mTvBindFloorTips.setVisibility(View.INVISIBLE);
                    mTvConfirm.setText("解绑楼盘");
                }
            }
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // binder is null if onCreateView never ran.
        if (binder != null) {
            binder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // The dialog's window exists by onStart; WRAP_CONTENT sizes it to the layout, and CENTER
        // places it in the middle of the screen.
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }
    }

    @OnClick({R.id.dialog_bind_floor_confirm_tv, R.id.dialog_bind_floor_cancel_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_bind_floor_confirm_tv:
                // The listener is not saved with the fragment, so after re-creation it stays null
                // until the host sets it again; confirm then just dismisses.
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                dismiss();
                break;
            case R.id.dialog_bind_floor_cancel_tv:
                dismiss();
                break;
        }
    }

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    // 确认按钮回调
    public interface OnConfirmListener {
        /**
         * Called from the confirm click before the dialog dismisses.
         */
        void onConfirm();
    }
}
