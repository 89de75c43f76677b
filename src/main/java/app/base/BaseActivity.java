package app.base;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvebex.pc.R;

import butterknife.ButterKnife;

/**
 * Base of the app's screens. onCreate puts the screen's layout ({@link #getLayoutId()}) under a
 * toolbar area and binds its views with ButterKnife, so subclasses can use their bound fields right
 * after super.onCreate. The toolbar (back icon, centred title, action container) lives in the
 * screen's own {@code R.id.toolbar} Toolbar when its layout has one, else in the frame's area above
 * the content, which stays hidden until a title, an action view or the container is asked for.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private ViewGroup toolbarContainer;
    /** True when the toolbar area is the frame's own (hidden until used). */
    private boolean frameToolbar;
    private ImageView toolbarBackIv;
    private TextView toolbarTitleTv;
    private LinearLayout toolbarActionLl;
    private Dialog loadingDialog;

    /** The screen's layout, inflated by onCreate. */
    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        FrameLayout content = findViewById(R.id.base_content_fl);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            getLayoutInflater().inflate(layoutId, content, true);
        }
        View ownToolbar = content.findViewById(R.id.toolbar);
        if (ownToolbar instanceof ViewGroup) {
            toolbarContainer = (ViewGroup) ownToolbar;
        } else {
            toolbarContainer = findViewById(R.id.base_toolbar_container);
            frameToolbar = true;
        }
        View bar = getLayoutInflater().inflate(R.layout.view_base_toolbar, toolbarContainer, false);
        toolbarContainer.addView(bar);
        toolbarBackIv = bar.findViewById(R.id.base_toolbar_back_iv);
        toolbarTitleTv = bar.findViewById(R.id.base_toolbar_title_tv);
        toolbarActionLl = bar.findViewById(R.id.base_toolbar_action_ll);
        toolbarBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        super.onDestroy();
    }

    /** Shows the frame's toolbar area (a Toolbar of the screen's own layout is always shown). */
    private void showToolbar() {
        if (frameToolbar && toolbarContainer != null) {
            toolbarContainer.setVisibility(View.VISIBLE);
        }
    }

    /** Shows the toolbar with its back icon. */
    public void initToolbar() {
        showToolbar();
        if (toolbarBackIv != null) {
            toolbarBackIv.setVisibility(View.VISIBLE);
        }
    }

    /** Sets the toolbar title and shows the toolbar. */
    public void setTitle2(String title) {
        showToolbar();
        if (toolbarTitleTv != null) {
            toolbarTitleTv.setText(title);
        }
    }

    /** Same as {@link #setTitle2(String)}. */
    public void setToolbarTitle(String title) {
        setTitle2(title);
    }

    /** Same as {@link #setTitle2(String)}. */
    public void setPageTitle(String title) {
        setTitle2(title);
    }

    /** Replaces the toolbar's action area (right side) with the given view. */
    public void setToolbarActionView(View view) {
        showToolbar();
        if (toolbarActionLl == null) {
            return;
        }
        toolbarActionLl.removeAllViews();
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            toolbarActionLl.addView(view);
        }
    }

    /** The toolbar's back icon (its click calls onBackPressed until replaced). */
    public ImageView getToolbarBackIv() {
        return toolbarBackIv;
    }

    /** The view group holding the toolbar's content; shown, so a screen may put its own bar in. */
    public ViewGroup getToolbarContainer() {
        showToolbar();
        return toolbarContainer;
    }

    /** Lets the window draw into the display cutout (notch) area on Android 9+. */
    public void enableCutoutMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
    }

    /** Shows the loading dialog; the back key cancels it. */
    public void showLoading() {
        showLoading(true);
    }

    /** Shows the loading dialog, which the back key cancels only when cancelable. */
    public void showLoading(boolean cancelable) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(R.layout.dialog_base_loading);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setCancelable(cancelable);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /** Hides the loading dialog if it is showing. */
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** Shows (true) or hides (false) the loading dialog. */
    public void setLoadingVisible(boolean visible) {
        if (visible) {
            showLoading();
        } else {
            dismissLoadingDialog();
        }
    }
}
