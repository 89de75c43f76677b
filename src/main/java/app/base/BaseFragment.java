package app.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixvebex.pc.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments. onCreateView inflates {@link #getLayoutId()} and binds its views with
 * ButterKnife; onDestroyView unbinds them. Loading goes through the host's dialog when the host is a
 * {@link BaseActivity}, else through a dialog of its own.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;
    private Dialog loadingDialog;

    /** The fragment's layout, inflated by onCreateView. */
    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    /** Shows the loading dialog. */
    public void showLoadingDialog() {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoading();
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new Dialog(activity);
            loadingDialog.setContentView(R.layout.dialog_base_loading);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /** Hides the loading dialog if it is showing. */
    public void dismissLoadingDialog() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissLoadingDialog();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** Shows (true) or hides (false) the loading dialog. */
    public void setLoadingVisible(boolean visible) {
        if (visible) {
            showLoadingDialog();
        } else {
            dismissLoadingDialog();
        }
    }

    /** Starts the given activity of this app. */
    public void openActivity(Class<?> cls) {
        if (getContext() == null) {
            return;
        }
        startActivity(new Intent(getContext(), cls));
    }
}
