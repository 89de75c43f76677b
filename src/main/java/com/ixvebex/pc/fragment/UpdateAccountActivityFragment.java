/*
 * A dialog offering two actions for the user info passed in the login_user_info argument. One
 * button opens the info's app URL unless a given package is already installed; the other opens
 * PerfectInfoActivity with the same info. onCreateView binds the views and shows the info's tips
 * text, onStart centres the dialog at full width, and both buttons dismiss the dialog after
 * acting.
 */
package com.ixvebex.pc.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.activity.PerfectInfoActivity;
import com.ixvebex.pc.bean.UserInfoData;

import app.util.PhoneUtils2;

public class UpdateAccountActivityFragment extends DialogFragment {

    /**
     * Read from the arguments in onCreateView and forwarded unchanged to PerfectInfoActivity under
     * the same key.
     */
    private UserInfoData userInfo;

    private Unbinder unbinder;

    @BindView(R.id.fragment_update_account_tips_tv)
    TextView mTvTips;

    @BindView(R.id.fragment_update_account_download_fccs_apk_btn)
    Button mBtnDownloadApk;

    @BindView(R.id.fragment_update_account_update_btn)
    Button mBtnUpdateAccount;

    public UpdateAccountActivityFragment() {
    }

    @OnClick({R.id.fragment_update_account_download_fccs_apk_btn,
            R.id.fragment_update_account_update_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_update_account_download_fccs_apk_btn:
                String url = userInfo.getAppUrl();
                // 先判断是否已经安装过app
                if (PhoneUtils2.isPackageInstalled(getActivity(), "com.ixvebex.app")) {
                    ToastUtils.showShort("已安装示例应用");
                } else {
                    // When the package is not installed, an ACTION_VIEW intent for the URL lets
                    // the system pick an app that can open it.
                    Uri uri = Uri.parse(url);
                    Intent failIntent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(failIntent);
                }
                // The dialog is dismissed in both branches, whether or not the package was found.
                dismiss();
                break;
            case R.id.fragment_update_account_update_btn:
                Intent intent = new Intent(getActivity(), PerfectInfoActivity.class);
                intent.putExtra("login_user_info", userInfo);
                startActivity(intent);
                dismiss();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_update_account, container, false);
        unbinder = ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        if (bundle != null) {
            UserInfoData userInfoData = bundle.getParcelable("login_user_info");
            userInfo = userInfoData;
            // Tips are shown only when the parcelable was present; otherwise the text view keeps
            // its layout content.
            if(userInfo != null) mTvTips.setText(userInfo.getTips());
        }

        return view;
    }

    @Override
    public void onDestroy() {
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            // Window attributes are edited in place, and writing them back with setAttributes is
            // what applies the new size and gravity.
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.CENTER;
            window.setAttributes(attributes);
        }
    }
}
