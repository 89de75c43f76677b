/*
 * Shows one toggle backed by the boolean preference "peAgree", which defaults to true when it has
 * never been stored. onCreate reads the preference into agreed and picks the open or closed icon.
 * A tap turns the toggle on at once, but turning it off needs a confirmation dialog. Every branch
 * writes the preference and agreed together so they stay in step.
 */
package com.ixvebex.pc.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.ixvebex.pc.R;

import util.ScreenUtil;

/**
 * 个性化设置界面
 */
public class PersonalizedActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_agree)
    ImageView ivAgree;

    /**
     * Mirrors the stored "peAgree" value and decides which way the next tap goes.
     */
    private boolean agreed;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no stored value the toggle starts open, for example on first launch.
        agreed = SPUtils.getInstance().getBoolean("peAgree", true);
        // Runs after super.onCreate, so ivAgree must already be bound by then.
        ivAgree.setImageResource(agreed ? R.drawable.ic_toggle_open : R.drawable.ic_toggle_close);

        // The top padding equals the status bar height so the title row sits below it; the sides
        // get 16dp.
        rlTitle.setPadding(ScreenUtil.dp2px(this, 16.0F), ScreenUtil.getStatusBarHeight(this), ScreenUtil.dp2px(this, 16.0F), 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personized;
    }

    @OnClick(R.id.iv_agree)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_agree) {
            // Only the on-to-off change asks for confirmation; off-to-on happens without a dialog.
            if (agreed) {
                new AlertDialog.Builder(this).setTitle("是否确认关闭").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The icon, the preference and the field all switch to off only after the
                        // user confirms.
                        SPUtils.getInstance().put("peAgree", false);
                        ivAgree.setImageResource(R.drawable.ic_toggle_close);
                        agreed = false;
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SPUtils.getInstance().put("peAgree", true);
                        agreed = true;
                        dialog.dismiss();
                    }
                }).create().show();
            } else {
                // Turning on updates the icon, the preference and the field in one step.
                ivAgree.setImageResource(R.drawable.ic_toggle_open);
                SPUtils.getInstance().put("peAgree", true);
                agreed = true;
            }
        }
    }
}
