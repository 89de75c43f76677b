/*
 * Signs a user in with a mobile number and a verification code. A code request's reply decides
 * what the next login will do: register a new account, log into the single existing account, or
 * first pick one of several accounts in a dialog. login() then submits the code together with
 * those choices. The two requests share state through selectedUserId and registerFlag, so login
 * sends whatever the last successful code request left, or "0" and 0 if none succeeded. When a
 * type-9 user logs in successfully, the user is cached, deploy settings are fetched and the task
 * is replaced with IndexActivity; any other user type opens an account-update dialog instead. The
 * layout also scrolls up when the soft keyboard would cover the login button.
 */
package com.ixvebex.pc.activity;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import app.util.ActivityHelper;
import app.util.PhoneUtils;
import app.util.PrefStore;
import app.util.UserInfoCache;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.DeployInfo;
import com.ixvebex.pc.bean.LocalUserCacheData;
import com.ixvebex.pc.bean.LoginMutiAccountData;
import com.ixvebex.pc.bean.UserAccountStateData;
import com.ixvebex.pc.bean.UserInfoData;
import com.ixvebex.pc.fragment.ContactCustomerServiceFragment;
import com.ixvebex.pc.fragment.LoginMutiAccountFragment;
import com.ixvebex.pc.fragment.UpdateAccountActivityFragment;
import com.ixvebex.pc.view.VerifyButton;
import com.google.gson.Gson;

import callback.HttpCallback;
import http.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe 手机验证码登录
 */
public class LoginByMobileActivity extends BaseActivity {
    /**
     * LoginByMobileActivity_ViewBinding fills these fields by id and nulls them on unbind. The
     * back arrow has no field and is reached only through onClick.
     */
    @BindView(R.id.login_with_mobile_username_et)
    EditText mEtUserName;
    @BindView(R.id.login_with_mobile_verify_code_et)
    EditText mEtVerifyCode;
    @BindView(R.id.login_with_mobile_contact_customer_service_tv)
    TextView mTvContactCustomerService;

    @BindView(R.id.login_with_mobile_username_clear_iv)
    ImageView mIvUsernameClear;
    @BindView(R.id.login_with_mobile_login_mode_tv)
    TextView mTvLoginMode;
    @BindView(R.id.login_with_mobile_register_tv)
    TextView mTvRegister;
    @BindView(R.id.login_with_mobile_reset_password_tv)
    TextView mTvResetPassword;


    @BindView(R.id.login_with_mobile_verify_code_btn)
    VerifyButton mVerifyCodeButton;
    @BindView(R.id.login_with_mobile_login_btn)
    Button mBtnLogin;

    @BindView(R.id.login_by_mobile_main_ll)
    LinearLayout mLLMain;

    /**
     * Sent as selectedUserId on login. It holds "0" unless a reply with flag 2 was followed by a
     * choice in the account picker.
     */
    private String selectedUserId = "0";// 选择登录的用户
    /**
     * Set by the code request: 1 after a flag-0 reply, 0 after a flag-1 or flag-2 reply. Login
     * sends it as usersreg.
     */
    private int registerFlag = 0;       // 1 表示需要注册

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_mobile;
    }

    /**
     * A single handler for every clickable view, dispatched on the view id. The back arrow and the
     * login-mode switch both only finish this activity.
     */
    @OnClick({R.id.login_with_mobile_contact_customer_service_tv, R.id.login_mobile_back_iv,
            R.id.login_with_mobile_verify_code_btn, R.id.login_with_mobile_username_clear_iv,
            R.id.login_with_mobile_login_mode_tv, R.id.login_with_mobile_reset_password_tv,
            R.id.login_with_mobile_register_tv, R.id.login_with_mobile_login_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_mobile_back_iv:
                finish();
                break;
            case R.id.login_with_mobile_username_clear_iv:
                mEtUserName.setText("");
                break;
            case R.id.login_with_mobile_contact_customer_service_tv:
                // A new dialog fragment is created on each click; the tag only names it in the
                // fragment manager.
                ContactCustomerServiceFragment fragment = new ContactCustomerServiceFragment();
                fragment.show(getSupportFragmentManager(), "contactCustomerServiceFragment");
                break;
            case R.id.login_with_mobile_verify_code_btn:
                requestVerifyCode();
                break;
            // 登陆
            case R.id.login_with_mobile_login_btn:
                login();
                break;
            case R.id.login_with_mobile_reset_password_tv:
                startActivity(new Intent(this, ResetPasswordActivity.class));
                break;
            case R.id.login_with_mobile_login_mode_tv:
                finish();
                break;
            case R.id.login_with_mobile_register_tv:
                Intent intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads the bound view fields, so they must already be populated when it is
        // called here, after the base onCreate and the fullscreen flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initView();
    }

    /**
     * 加载部署信息
     */
    private void loadDeployInfo() {
        // Both ids are read from the default preference store, so they must have been saved there
        // earlier. A failure does nothing, which leaves the stored rob_customer and
        // adviserManagePhone values as they were.
        Map<String, Object> params = new HashMap<>();
        params.put("cityId", PrefStore.getDefault().getInt("cityId"));// 城市id
        params.put("adviserId", PrefStore.getDefault().getInt("adviserId"));// 顾问id
        HttpClient.request(this, "adviser/deploy/getDeploy.do", params, new HttpCallback<DeployInfo>() {
            @Override
            public void onSuccess(DeployInfo deployInfo) {
                if (null != deployInfo) {
                    // A null body is skipped, which also leaves the stored values unchanged.
                    PrefStore.getDefault().putIntAsync("rob_customer", deployInfo.getRobCustomer());
                    PrefStore.getDefault().putStringAsync("adviserManagePhone", deployInfo.getAdviserManagePhone());
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * 执行登陆操作
     */
    private void login() {
        // Checks run in order: empty number, malformed number, empty code. Each failure shows a
        // toast and returns before any request, so only a fully valid form reaches the server.
        ActivityHelper.hideKeyboard(this);
        final String username = mEtUserName.getText().toString().trim();
        String verifyCode = mEtVerifyCode.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        if (!PhoneUtils.isMobile(username)) {
            ToastUtils.showShort("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showShort("请输入验证码");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        // appId and type are fixed values for this endpoint. usersreg carries registerFlag, so
        // after a flag-0 code reply this same call asks for registration.
        params.put("appId", 4);
        params.put("type", 2);
        params.put("code", verifyCode);
        params.put("mobile", username);
        params.put("selectedUserId", selectedUserId);// 用户选择登录的用户 id
        params.put("usersreg", registerFlag);// 0代表登录,如果是1说明是帐号注册
        HttpClient.request(this, "appLogin/login.do", params, new HttpCallback<UserInfoData>() {
            @Override
            public void onSuccess(UserInfoData infoData) {
                // Only user type 9 goes on to the main screen. For any other type, the returned
                // user info is passed to UpdateAccountActivityFragment under login_user_info, and
                // the user stays on this screen.
                if (infoData.getUserType() != 9) {
                    UpdateAccountActivityFragment fragment = new UpdateAccountActivityFragment();
                    Bundle bundle4 = new Bundle();
                    bundle4.putParcelable("login_user_info", infoData);
                    fragment.setArguments(bundle4);
                    fragment.show(getSupportFragmentManager(), "updateAccountActivityFragment");
                } else {
                    // 保存用户信息
                    UserInfoCache.saveUserInfo(infoData);
                    // The deploy request is not awaited: navigation goes on at once, and its
                    // callback only writes preferences. The local user is then cached with an
                    // empty password, because this login uses no password.
                    loadDeployInfo();
                    // 保存到本地
                    saveLocalUser(username, "");
                    Intent intent = new Intent(LoginByMobileActivity.this, IndexActivity.class);
                    // CLEAR_TASK together with NEW_TASK removes this activity and every earlier
                    // one from the task, so pressing back in IndexActivity does not return to
                    // login.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    LoginByMobileActivity.this.finish();
                }
            }

            @Override
            public void onFailure(String message) {
                ToastUtils.showShort(message);
            }
        });

    }


    /**
     * 获取验证码
     */
    private void requestVerifyCode() {
        String username = mEtUserName.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            ToastUtils.showShort("请输入手机号码");
            return;
        }
        if (!PhoneUtils.isMobile(username)) {
            ToastUtils.showShort("请输入正确的手机号码");
            return;
        }

        // The countdown starts before the request is sent, so it runs even if the request then
        // fails.
        mVerifyCodeButton.startCountDown();
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", username);
        params.put("appId", 4);
        HttpClient.request(this, "appLogin/getCode.do", params, new HttpCallback<LoginMutiAccountData>() {
            @Override
            public void onSuccess(LoginMutiAccountData data) {
                // Flag 0 sets registration for the next login, flag 1 sets a plain login, and flag
                // 2 opens the picker. Any other value leaves both fields unchanged.
                int flag = data.getFlag();
                // 0代表未注册
                if (flag == 0) {
                    selectedUserId = "0";
                    registerFlag = 1;
                } else if (flag == 1) {
                    // 1代表已注册
                    selectedUserId = "0";
                    registerFlag = 0;
                } else if (flag == 2) {// 2 已注册，但存在多个用户，需要选择登陆
                    // Flag 2 does not reset selectedUserId, so until the user picks an account it
                    // keeps its previous value, which is "0" on a first request.
                    registerFlag = 0;
                    List<UserAccountStateData> userList = data.getUsersList();
                    LoginMutiAccountFragment accountFragment = new LoginMutiAccountFragment();
                    Bundle args = new Bundle();
                    accountFragment.setCancelable(false);// 不能取消
                    // putParcelableArrayList takes an ArrayList, which is why the list is cast.
                    args.putParcelableArrayList("MUTI_USER_LIST", (ArrayList) userList);
                    accountFragment.setArguments(args);
                    accountFragment.show(getSupportFragmentManager(), "loginMutiAccountFragment");
                    // The choice arrives later through this listener and only updates
                    // selectedUserId. The login itself still waits for the login button.
                    accountFragment.setListener(new LoginMutiAccountFragment.AccountChooseListener() {
                        @Override
                        public void onAccountChosen(UserAccountStateData selectedData) {
                            selectedUserId = String.valueOf(selectedData.getUserId());
                        }
                    });
                }
            }

            @Override
            public void onFailure(String message) {
                ToastUtils.showShort(message);
            }
        });
    }

    private void saveLocalUser(String username, String password) {
        // Gson serializes the username, password and flag to JSON, and the JSON is stored under
        // LOCAL_LOGIN_USER in the default preference store.
        String localUser = new Gson().toJson(new LocalUserCacheData(username, password, true));
        PrefStore.getDefault().putStringAsync("LOCAL_LOGIN_USER", localUser);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // The display height in pixels is taken once here and later compared with where the login
        // button sits on the screen.
        WindowManager wm = (WindowManager) getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        screenHeight = point.y;

        mEtUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the number field has text, so clearing the
                // field through the icon also hides the icon.
                if (TextUtils.isEmpty(s.toString())) {
                    mIvUsernameClear.setVisibility(View.GONE);
                } else {
                    mIvUsernameClear.setVisibility(View.VISIBLE);
                }
            }
        });

        // Posting defers the measurement until the button has been laid out, because its height is
        // 0 before layout. Example: screenHeight 1920, button top 1500 and height 120 give
        // bottomSpace 1920 - 1620 = 300.
        mBtnLogin.post(new Runnable() {
            @Override
            public void run() {
                int[] locations = new int[2];
                mBtnLogin.getLocationOnScreen(locations);
                int y = locations[1];
                bottomSpace = screenHeight - (y + mBtnLogin.getHeight());
            }
        });

        // 键盘弹起时上移布局，使登录按钮保持可见
        initKeyboardListener();
    }


    //定位bottom控件所需变量
    private int screenHeight;
    /**
     * Written by the posted measurement and read by the keyboard listener. It stays 0 until the
     * measurement runs, so a keyboard shown before then counts as covering the button.
     */
    private int bottomSpace;
    /**
     * 监听键盘打开，关闭状态
     */
    private void initKeyboardListener() {
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int keyboardHeight) {
                // A positive height means the keyboard is shown. The layout scrolls only when the
                // keyboard is taller than the space below the button: with bottomSpace 300, an 800
                // px keyboard triggers the scroll and a 250 px one does not.
                if (keyboardHeight > 0) {
                    //键盘弹起时上移布局
                    if (bottomSpace < keyboardHeight) {
                        // rect receives the visible part of the window; its bottom is the lowest y
                        // the keyboard leaves uncovered.
                        Rect rect = new Rect();
                        // mLLMain is null only before binding or after unbind, so a keyboard
                        // callback at those times does nothing.
                        if (mLLMain != null) {
                            mLLMain.getWindowVisibleDisplayFrame(rect);
                            int[] locations = new int[2];
                            mBtnLogin.getLocationInWindow(locations);
                            int y = locations[1];
                            int total = y + mBtnLogin.getHeight();
                            // Distance from the button's unscrolled bottom to the bottom of the
                            // visible frame, plus a 10 px margin. Example: button bottom 1620 and
                            // visible bottom 1100 give a scroll of 530.
                            int offerDistance = total + mLLMain.getScrollY() - rect.bottom + 10;
                            //让登录按钮完全显示在键盘之上
                            mLLMain.scrollTo(0, offerDistance);
                        }
                    }
                } else {
                    //键盘收起时恢复布局
                    if (mLLMain != null) {
                        // scrollTo sets an absolute offset, so 0 undoes whatever scroll was
                        // applied while the keyboard was up.
                        mLLMain.scrollTo(0, 0);
                    }
                }
            }
        });
    }
}
