/*
 * Settings screen that shows the app version and routes each tapped row to another activity, a
 * toast, a confirm dialog or a web page. All row clicks arrive at the single onViewClick handler,
 * which dispatches on view id. A granted result for permission request code 1 starts an update
 * check.
 */
package com.ixvebex.pc.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;

import app.base.BaseActivity;
import app.util.PhoneUtils2;
import app.util.UpdateChecker;

import dialog.DialogAction;
import dialog.MaterialDialog;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.no_text)
    TextView mNoText;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle2("设置");
        // The label is "v" followed by the version name from PhoneUtils2.
        mNoText.setText("v" + PhoneUtils2.getVersionName(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * The ten listed ids match the ten rows that the binding class wires to this method. A row
     * added to the layout also needs its id here and a case in the switch.
     */
    @OnClick({R.id.account_delete_rl, R.id.push_setting_rv, R.id.privacy_setting_rv,
            R.id.personal_setting_rv, R.id.setting_about, R.id.setting_no_rela, R.id.setting_clear, R.id.setting_feedback, R.id.user_agreement_rl, R.id.privacy_rl})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.account_delete_rl:
                startActivity(new Intent(this, AccountDeleteActivity.class));
                break;
            case R.id.push_setting_rv:
                startActivity(new Intent(this, PushSettingActivity.class));
                break;
            case R.id.privacy_setting_rv:
                startActivity(new Intent(this, PrivacySettingActivity.class));
                break;
            case R.id.personal_setting_rv:
                startActivity(new Intent(this, PersonalizedActivity.class));
                break;
            case R.id.setting_feedback:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.setting_no_rela: {
                // The toast shows the version name without the "v" prefix that the label uses.
                ToastUtils.showShort("当前版本：" + PhoneUtils2.getVersionName(this));
            }
            break;
            case R.id.setting_clear: {
                // Confirm dialog. The positive button shows a success toast and the negative
                // button dismisses the dialog.
                MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
                builder.title("提示");
                builder.content("确定清除缓存？");
                builder.positiveText("确定");
                builder.onPositive(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        ToastUtils.showShort("清除缓存成功！");
                    }
                });
                builder.negativeText("取消");
                builder.onNegative(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                });
                MaterialDialog materialDialog = builder.build();
                materialDialog.show();
            }
            break;
            case R.id.setting_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.user_agreement_rl:
                //用户协议
                Intent agreement = new Intent(this, JustWebActivity.class);
                agreement.putExtra("extra_web_url", "http://member.housing.example/adviserUserServiceProtocol.html");
                startActivity(agreement);
                break;
            case R.id.privacy_rl: {
                //隐私政策
                Intent privacy = new Intent(this, JustWebActivity.class);
                privacy.putExtra("extra_web_url", "http://member.housing.example/adviserPrivacyPolicy.html");
                startActivity(privacy);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 with the first permission granted runs
        // UpdateChecker.checkUpdate(this, true). A denial, or an empty result array from an
        // interrupted request, does nothing.
        if (1 == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //check update
                UpdateChecker.checkUpdate(this, true);
            }
        }
    }
}
