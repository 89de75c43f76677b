package statusbar;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Status-bar styling of a screen (over ImmersionBar):
 * {@code with(activity).reset().statusBarColor(colorRes).statusBarDarkFont(true).init()}.
 */
public final class StatusBarStyle {

    private final ImmersionBar bar;

    private StatusBarStyle(ImmersionBar bar) {
        this.bar = bar;
    }

    public static StatusBarStyle with(Activity activity) {
        return new StatusBarStyle(ImmersionBar.with(activity));
    }

    /** Drops earlier settings. */
    public StatusBarStyle reset() {
        bar.reset();
        return this;
    }

    /** Status-bar colour, a colour resource. */
    public StatusBarStyle statusBarColor(int colorRes) {
        bar.statusBarColor(colorRes);
        return this;
    }

    /** A transparent status bar, the content drawn under it. */
    public StatusBarStyle transparentStatusBar() {
        bar.transparentStatusBar();
        return this;
    }

    /** Dark status-bar icons and text (for a light bar). */
    public StatusBarStyle statusBarDarkFont(boolean dark) {
        bar.statusBarDarkFont(dark);
        return this;
    }

    /** Applies the style. */
    public void init() {
        bar.init();
    }
}
