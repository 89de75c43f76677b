/*
 * Shows the account-deletion notice and sends the deletion request, which is allowed only after
 * the agreement box is ticked. The request sends the stored city and adviser ids with a fixed app
 * id. A response flag of 1 does four things: it swaps the tips panel for the success panel,
 * records success in isDeleteSuccess, wipes every stored preference and logs out of RongIM chat.
 * From then on, both the toolbar back icon and the system back button open the login screen on a
 * fresh task instead of simply leaving.
 */
package com.ixvebex.pc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.FlagData;

import app.base.BaseActivity;
import app.util.PrefStore;

import callback.HttpCallback;
import http.HttpClient;

import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.Map;

public class AccountDeleteActivity extends BaseActivity {
    @BindView(R.id.account_del_cb)
    CheckBox cbCheck;
    @BindView(R.id.delete_account_tips_tv)
    TextView tvTips;
    @BindView(R.id.account_del_succeed_ll)
    LinearLayout llDelSucceed;
    @BindView(R.id.account_del_tips_rl)
    RelativeLayout rlDelTips;
    @BindView(R.id.account_del_apply_tv)
    TextView tvDelApply;
    /**
     * Becomes true only when the server reports flag 1, and nothing in this class sets it back to
     * false; both back paths read it.
     */
    private boolean isDeleteSuccess;

    @OnClick({R.id.account_del_apply_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.account_del_apply_tv:
                // Without the agreement tick, only a toast is shown and no request is sent.
                if (!cbCheck.isChecked()){
                    ToastUtils.showShort("请仔细阅读以上须知，勾选同意后才能申请注销账户");
                }else {
                    mark();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 标记注销
     */
    private void mark() {
        showLoading();
        Map<String, Object> maps = new HashMap<>();
        maps.put("city", PrefStore.getDefault().getInt("cityId"));
        // The server's userId key takes the stored adviserId value; missing keys fall back to
        // whatever PrefStore.getInt returns by default.
        maps.put("userId", PrefStore.getDefault().getInt("adviserId"));
        maps.put("appId", 4);
        HttpClient.request(this, "appLogin/accountDel.do", maps, new HttpCallback<FlagData>() {
            @Override
            public void onSuccess(FlagData flagData) {
                dismissLoadingDialog();
                // A null body or a flag other than 1 only closes the loading dialog, so the tips
                // panel stays and the user can apply again.
                if (flagData==null)return;
                if (flagData.getFlag() == 1){
                    isDeleteSuccess = true;
                    rlDelTips.setVisibility(View.GONE);
                    llDelSucceed.setVisibility(View.VISIBLE);
                    ToastUtils.showShort(flagData.getMsg());

                    // This clears every preference, including the cityId and adviserId read by
                    // mark(), and then logs out of chat.
                    PrefStore.getDefault().clear();
                    RongIM.getInstance().logout();
                }
            }

            @Override
            public void onFailure(String message) {
                // On failure the dialog is dismissed with no message, and the screen stays as it
                // was.
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("注销账户");
        rlDelTips.setVisibility(View.VISIBLE);
        // Html.fromHtml treats the embedded newlines as plain whitespace, so the visible line
        // breaks come from the br tags.
        tvTips.setText(Html.fromHtml(
                "注销帐号是不可恢复的操作。操作前，请确认与示例助手APP软件相关的所有服务、信息、数据、资金（如有）均已进行妥善安排或处理。\n" +
                        "<br>\n" +
                        "<b><font color\"#333333\">1.帐号处于安全状态</b><br>\n" +
                        "请确认这是你本人的帐号，没有被盗窃。<br>\n" +
                        "<b><font color\"#333333\">2.400电话</b><br>\n" +
                        "注销后400电话解绑不可再使用了。<br>\n" +
                        "<b><font color\"#333333\">3.套餐及房豆</b><br>\n" +
                        "注销后已购买的套餐将会被清空，房豆被清零。<br>\n" +
                        "<b><font color\"#333333\">4.客户信息</b><br>\n" +
                        "注销后添加的客户管理信息将全被清除<br>\n" +
                        "<b><font color\"#333333\">5.发布的房源</b><br>\n" +
                        "注销后发布的房源将会被清空<br>\n" +
                        "<b><font color\"#333333\">6.你的帐号信息和历史信息清除</b><br>\n" +
                        "包括但不限于昵称、头像、评论、问答、动态、访客信息、预约看房信息、个人信息、 消息和聊天内容将无法找回。<br>\n" +
                        "注销账号须知<br>\n" +
                        "1.账号注销后，会清空账号的所有身份信息和账号信息:包括但不限于用户名、认证和密保手机号、邮箱、微信，以及解除该账号对外授权的绑定关系。该操作不可逆，请谨慎操作。<br>\n" +
                        "2.注销账号是不可恢复操作，操作之前，请确认示例助手账号内所有服务均已进行妥善处理。如因注销账号造成的损失由用户自行承担。<br>\n" +
                        "3.在注销期间，若你的帐号涉及争议纠纷（例如受到投诉、举报、诉讼、仲裁、国家监管部门或其他权力机关的调查或执法等）或我们发现你的帐号存在安全问题，你理解并同意，我们有权终止帐号注销，而无需另行征得你的同意。"
        ));

        // The toolbar back icon may be absent; when it is present, it follows the same rule as
        // onBackPressed.
        if (getToolbarBackIv()!=null){
            getToolbarBackIv().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isDeleteSuccess){
                        goToLogin();
                    }else {
                        finish();
                    }
                }
            });
        }
    }

    private void goToLogin() {//跳转到登录页面
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the existing task, so the login screen becomes
        // its root and back from it cannot return to screens opened before deletion.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_delete;
    }

    @Override
    public void onBackPressed() {
        // After a successful deletion, back leads to login instead of popping to the previous
        // screen.
        if (isDeleteSuccess){
            goToLogin();
        }else {
            super.onBackPressed();
        }
    }
}
