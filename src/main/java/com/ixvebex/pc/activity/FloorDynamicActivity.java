package com.ixvebex.pc.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.base.BaseActivity;

import com.ixvebex.pc.R;
import com.ixvebex.pc.fragment.DynamicsFragment;

/**
 * 楼盘动态界面，内容由DynamicsFragment提供
 */
public class FloorDynamicActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_floor_dynamic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new DynamicsFragment is created on first creation only (the system restores it on
        // recreation), and handed to a transaction for the floor_dynamic_fragment container.
        FragmentManager fm = getSupportFragmentManager();
        if (savedInstanceState == null) {
            fm.beginTransaction()
                    .add(R.id.floor_dynamic_fragment, new DynamicsFragment())
                    .commit();
        }
    }
}
