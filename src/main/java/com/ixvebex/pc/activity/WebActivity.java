package com.ixvebex.pc.activity;

/**
 * Shows the web page of the "url" extra (the dynamics rules page), as {@link JustWebActivity} does
 * for its own extra.
 */
public class WebActivity extends JustWebActivity {

    @Override
    protected String urlExtra() {
        return "url";
    }
}
