/*
 * Activity shell that returns layout id 0 and adds nothing else.
 */
package com.ixvebex.pc.chat.activity;

import app.base.BaseActivity;

public class IMHouseFloorListActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return 0;
    }
}
