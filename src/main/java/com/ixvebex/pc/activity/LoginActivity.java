/*
 * Runs the username and password login screen: it checks the input, posts the credentials to the
 * login endpoint, and on success caches the account and opens the index screen. Saved accounts are
 * kept as one JSON list under a single preference key. initView prefills the fields from the last
 * entry, the dropdown popup lists every entry for one-tap login, and failed logins or delete taps
 * remove entries. A keyboard-height listener, registered only below API 28, shares the
 * keyboardHidden and userListRequested flags with the dropdown click. Through those flags the
 * popup opens only once the keyboard is gone, and the layout scrolls so the login button stays
 * above the keyboard.
 */
package com.ixvebex.pc.activity;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import callback.HttpCallback;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.adapter.LoginUserPopupAdapter;
import com.ixvebex.pc.bean.DeployInfo;
import com.ixvebex.pc.bean.LocalUserCacheData;
import com.ixvebex.pc.bean.UserInfoData;
import com.ixvebex.pc.fragment.ContactCustomerServiceFragment;
import com.ixvebex.pc.fragment.UpdateAccountActivityFragment;
import com.ixvebex.pc.view.VerifyButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dialog.DialogAction;
import dialog.MaterialDialog;

import statusbar.StatusBarStyle;

import http.HttpClient;

import util.KeyboardHelper;
import app.util.PhoneUtils;
import app.util.PrefStore;
import app.util.UserInfoCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity {

    /**
     * ButterKnife fills these views, and onClick below is bound the same way.
     */
    @BindView(R.id.login_main_ll)
    LinearLayout mLLLoginMain;
    @BindView(R.id.login_user_name_rl)
    RelativeLayout mRLUseName;
    @BindView(R.id.login_username_et)
    EditText mEtUserName;
    @BindView(R.id.login_username_arrow_down_iv)
    ImageView mIvUsernameArrowDown;
    @BindView(R.id.login_password_et)
    EditText mEtPassword;
    @BindView(R.id.login_password_visible_state_iv)
    ImageView mIvPasswordVisibleState;
    @BindView(R.id.login_username_clear_iv)
    ImageView mIvUsernameClear;
    @BindView(R.id.login_verify_code_btn)
    VerifyButton mVerifyCodeButton;
    @BindView(R.id.login_login_btn)
    Button mBtnLogin;
    @BindView(R.id.login_login_mode_tv)
    TextView mTvLoginMode;
    @BindView(R.id.login_reset_password_tv)
    TextView mTvResetPassword;
    @BindView(R.id.login_register_tv)
    TextView mTvRegister;
    @BindView(R.id.login_contact_customer_service_tv)
    TextView mTvContactCustomerService;
    @BindView(R.id.login_aggress)
    TextView mTvAggressV;
    @BindView(R.id.login_agreement_cb)
    CheckBox cbAgreement;

    /**
     * Built on the first showUserListPopup call and reused after that; its listeners are attached
     * only when it is built.
     */
    private PopupWindow userListPopup;
    private LoginUserPopupAdapter userPopupAdapter;
    /**
     * Backing list shared with userPopupAdapter. It is refilled in place on each popup show, so
     * the adapter keeps the same reference, and positions from adapter callbacks index straight
     * into it.
     */
    private List<LocalUserCacheData> localUserCaches;

    /**
     * Height of the default display in pixels, read once in initView and combined with the login
     * button's screen position to get bottomSpace.
     */
    private int screenHeight;         // 屏幕高度
    /**
     * Pixels from the login button's bottom edge to the screen bottom. For example, screenHeight
     * 1920 with the button top at 1500 and height 120 gives 1920 - 1620 = 300.
     */
    private int bottomSpace;    // 登录按钮下方剩余空间
    /**
     * Set by the keyboard listener to true when the reported height is 0. It starts true, and on
     * API 28 and later the listener is never registered, so it stays true there.
     */
    private boolean keyboardHidden = true;   // 软键盘是否隐藏
    /**
     * Set by the dropdown arrow click. While it is true, the keyboard listener opens the popup
     * once the keyboard hides instead of scrolling. The popup's dismiss listener resets it.
     */
    private boolean userListRequested;    // 是否需要显示用户名列表标志


    /**
     * 删除本地用户缓存
     */
    private void removeLocalUserCache() {
        // Called after a failed login, so the rejected username stops being offered by the
        // dropdown and the prefill.
        String userName = mEtUserName.getText().toString().trim();
        String localUserCacheString = PrefStore.getInstance("sp_name_local_user").getString("local_login_user_cache");
        Gson gson = new Gson();
        List<LocalUserCacheData> localCaches = gson.fromJson(localUserCacheString, new TypeToken<List<LocalUserCacheData>>() {
        }.getType());
        // A null parse result or an empty list writes nothing back.
        if (localCaches != null && localCaches.size() > 0) {
            for (int i = 0; i < localCaches.size(); i++) {
                LocalUserCacheData userCache = localCaches.get(i);
                if (userCache.getUserName().equals(userName)) {
                    localCaches.remove(userCache);
                }
            }
            // The remaining entries are serialized again and overwrite the stored string under the
            // same key.
            String jsons = gson.toJson(localCaches);
            PrefStore.getInstance("sp_name_local_user").putString("local_login_user_cache", jsons);
        }
    }

    /**
     * 获取配置信息
     */
    private void fetchDeployInfo() {
        // Both ids come from the default preference store, and the request is fire-and-forget.
        // doLogin finishes this activity right after starting it, and failures are ignored.
        Map<String, Object> params = new HashMap<>();
        params.put("cityId", PrefStore.getInstance().getInt("cityId"));
        params.put("adviserId", PrefStore.getInstance().getInt("adviserId"));
        HttpClient.request(this, "adviser/deploy/getDeploy.do", params, new HttpCallback<DeployInfo>() {
            @Override
            public void onFailure(String errMsg) {

            }

            @Override
            public void onSuccess(DeployInfo deployInfo) {
                // Results go to default preferences for other screens to read; a null body writes
                // nothing.
                if (deployInfo != null) {
                    PrefStore.getInstance().putInt("rob_customer", deployInfo.getRobCustomer());
                    PrefStore.getInstance().putString("adviserManagePhone", deployInfo.getAdviserManagePhone());
                }
            }
        });
    }

    /**
     * 验证手机号码
     */
    private void validatePhoneNumber() {
        // Only shows a toast when the number is empty or fails the mobile-number check; a valid
        // number causes nothing further here.
        String phoneNumber = mEtUserName.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showShort("请输入手机号码");
        } else if (!PhoneUtils.isMobile(phoneNumber)) {
            ToastUtils.showShort("请输入正确的手机号码");
        }
    }

    /**
     * 登录
     */
    private void doLogin() {
        KeyboardHelper.hideKeyboard(this);    // 隐藏软键盘
        final String userName = mEtUserName.getText().toString().trim();
        final String password = mEtPassword.getText().toString().trim();
        // Checks run in order: username, then password, then the agreement checkbox. Only the
        // first failing check shows a toast, and no request is sent.
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showShort("请输入用户名");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort("请输入密码");
        } else if (!cbAgreement.isChecked()) {
            ToastUtils.showShort("请先阅读用户协议和隐私政策并勾选同意");
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("username", userName);
            params.put("password", password);
            // Fixed appId and type values sent with every password login.
            params.put("appId", 4);
            params.put("type", 1);
            HttpClient.request(this, "appLogin/login.do", params, new HttpCallback<UserInfoData>(this) {
                @Override
                public void onFailure(String errMsg) {
                    // On failure the password field is cleared and the saved entry for this
                    // username is dropped from the local list.
                    dismissLoadingDialog();
                    mEtPassword.setText("");
                    ToastUtils.showShort(errMsg);
                    removeLocalUserCache();     // 删除本地用户名缓存
                }

                @Override
                public void onSuccess(UserInfoData data) {
                    dismissLoadingDialog();
                    // Only userType 9 enters the app. Any other type gets a non-cancelable
                    // UpdateAccountActivityFragment carrying the returned user data, and nothing
                    // is cached.
                    if (data.getUserType() != 9) {
                        UpdateAccountActivityFragment fragment = new UpdateAccountActivityFragment();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("login_user_info", data);
                        fragment.setArguments(bundle);
                        fragment.setCancelable(false);
                        fragment.show(getSupportFragmentManager(), "updateAccountActivityFragment");
                    } else {
                        // Order: the account list, the last-login record, the user info, then the
                        // config fetch. The activity finishes after starting IndexActivity, so
                        // Back does not return to login.
                        saveLocalUserCache(userName, password);// 保存本地用户名密码缓存
                        saveLastLoginUser(userName, password);  // 保存最后一次登录
                        UserInfoCache.saveUserInfo(data);
                        fetchDeployInfo();  // 获取配置信息
                        Intent intent = new Intent(LoginActivity.this, IndexActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            });
        }
    }

    /**
     * 保存最后登录用户
     */
    private void saveLastLoginUser(String userName, String password) {
        // Writes one entry as JSON under LOCAL_LOGIN_USER in the default store, apart from the
        // list kept under sp_name_local_user; each call overwrites the previous value.
        LocalUserCacheData localUserCacheData = new LocalUserCacheData(userName, password, false);
        String jsons = new Gson().toJson(localUserCacheData);
        PrefStore.getInstance().putString("LOCAL_LOGIN_USER", jsons);
    }

    /**
     * 保存用户名列表缓存到本地
     */
    private void saveLocalUserCache(String userName, String password) {
        // Any entry with the same name is removed and the new one appended at the end. The last
        // element is therefore the most recent login, which initView uses for the prefill.
        String localUserCacheString = PrefStore.getInstance("sp_name_local_user").getString("local_login_user_cache");
        Gson gson = new Gson();
        List<LocalUserCacheData> localUserCaches =
                gson.fromJson(localUserCacheString, new TypeToken<List<LocalUserCacheData>>() {
                }.getType());
        List<LocalUserCacheData> newUserCacheLists;
        // When nothing is stored yet, or the string does not parse to a list, a fresh list is
        // started.
        if (localUserCaches == null) {
            newUserCacheLists = new ArrayList<>();
        } else {
            for (int i = 0; i < localUserCaches.size(); i++) {
                LocalUserCacheData userCache = localUserCaches.get(i);
                if (userCache.getUserName().equals(userName)) {
                    localUserCaches.remove(userCache);
                }
            }
            newUserCacheLists = localUserCaches;
        }
        // Example: stored [a, b], then logging in as a gives [b, a].
        newUserCacheLists.add(new LocalUserCacheData(userName, password, false));
        String jsons = gson.toJson(newUserCacheLists);
        PrefStore.getInstance("sp_name_local_user").putString("local_login_user_cache", jsons);
    }

    /**
     * 显示用户列表PopupWindow
     */
    private void showUserListPopup() {
        KeyboardHelper.hideKeyboard(this);    // 隐藏软键盘
        // Reloads from preferences on every call, so the list matches what deletes and logins have
        // written.
        String localUserCacheString = PrefStore.getInstance("sp_name_local_user").getString("local_login_user_cache");
        Gson gson = new Gson();
        List<LocalUserCacheData> cachedUsers =
                gson.fromJson(localUserCacheString, new TypeToken<List<LocalUserCacheData>>() {
                }.getType());
        // localUserCaches is filled in place rather than replaced, because the adapter built below
        // holds this same list object.
        if (localUserCaches == null) {
            localUserCaches = new ArrayList<>();
        }
        localUserCaches.clear();
        if (cachedUsers != null) {
            localUserCaches.addAll(cachedUsers);
        }
        // Three cases: the first call builds the popup, wires its listeners and shows it; a call
        // while it is showing closes it; any later call refreshes the adapter and shows it again.
        if (userListPopup == null) {
            View popupView = LayoutInflater.from(this).inflate(R.layout.view_popup_user_user_list, null);
            userListPopup = new PopupWindow(this);
            userListPopup.setContentView(popupView);
            userListPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            userListPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            userListPopup.setOutsideTouchable(true);
            // This fixed 800-pixel height replaces the WRAP_CONTENT height set two lines above.
            userListPopup.setHeight(800);
            userListPopup.setFocusable(true);
            userListPopup.setTouchable(true);
            // Transparent background; together with outside-touchable, a tap outside the popup
            // closes it.
            userListPopup.setBackgroundDrawable(new ColorDrawable(0x00000));
            // 初始化
            RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.view_popup_login_user_recycler_view);
            userPopupAdapter = new LoginUserPopupAdapter(this, localUserCaches);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(userPopupAdapter);
            // Orientation 1 is the vertical constant, so dividers are drawn between rows.
            DividerItemDecoration dividerDecoration = new DividerItemDecoration(this, 1);
            dividerDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.view_recycler_view_divider));
            recyclerView.addItemDecoration(dividerDecoration);
            // 显示在指定控件的下方
            userListPopup.showAsDropDown(mRLUseName);
            // 列表单项删除按钮点击监听
            userPopupAdapter.setDeleteListener(new LoginUserPopupAdapter.DeleteClickListener() {
                @Override
                public void onDeleteClick(final int position) {
                    new MaterialDialog.Builder(LoginActivity.this)
                            .title(R.string.tip)
                            .content("是否删除该保存的用户信息？")
                            .positiveText(R.string.ok)
                            .negativeText(R.string.cancel)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    // position indexes localUserCaches directly. After the removal
                                    // the list is written back, so preferences match what the
                                    // popup shows.
                                    LocalUserCacheData currentUserData = localUserCaches.get(position);
                                    localUserCaches.remove(currentUserData); // 从集合中移除当前选中
                                    String jsons = new Gson().toJson(localUserCaches);  // 重新序列化后更新到本地
                                    PrefStore.getInstance("sp_name_local_user").putString("local_login_user_cache", jsons);
                                    // When the last entry is deleted, the arrow is hidden and the
                                    // popup closed, since nothing is left to pick.
                                    if (localUserCaches.size() == 0) {  // 全部被删除
                                        userPopupAdapter.notifyDataSetChanged();    // 更新适配器
                                        mIvUsernameArrowDown.setVisibility(View.GONE);
                                        userListPopup.dismiss();    // 关闭PopupWindow
                                    } else {
                                        userPopupAdapter.notifyDataSetChanged();    // 更新适配器
                                        mIvUsernameArrowDown.setVisibility(View.VISIBLE);
                                    }
                                }
                            })
                            .build()
                            .show();
                }
            });
            // 列表单项点击事件监听
            userPopupAdapter.setItemListener(new LoginUserPopupAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The username must be set before the password, because the username
                    // TextWatcher clears the password on every change; doLogin then runs at once
                    // with both filled.
                    LocalUserCacheData userData = localUserCaches.get(position);
                    userListPopup.dismiss();
                    // 执行登录操作
                    mEtUserName.setText(userData.getUserName());
                    mEtUserName.setSelection(userData.getUserName().length());
                    mEtPassword.setText(userData.getPassword());
                    doLogin();
                }
            });
            // PopupWindow关闭监听
            userListPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // With the flag cleared, later keyboard changes scroll the layout again
                    // instead of reopening the popup.
                    userListRequested = false;  // 窗口关闭后还原请求标志后续请求正向流程
                }
            });
        } else if (userListPopup.isShowing()) {
            userListPopup.dismiss();
        } else {
            userPopupAdapter.notifyDataSetChanged();
            userListPopup.showAsDropDown(mRLUseName);
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        WindowManager manager = getWindowManager();
        Display display = manager.getDefaultDisplay();
        Point outPoint = new Point();
        display.getSize(outPoint);
        // Only the height is kept; bottomSpace is measured against it.
        screenHeight = outPoint.y;
        // 初始化用户缓存
        String localUserCacheString = PrefStore.getInstance("sp_name_local_user").getString("local_login_user_cache");
        List<LocalUserCacheData> userCacheLists =
                new Gson().fromJson(localUserCacheString, new TypeToken<List<LocalUserCacheData>>() {
                }.getType());
        // With saved entries, the last one (the most recent login) prefills both fields; with
        // none, the dropdown arrow is hidden.
        if (userCacheLists == null || userCacheLists.size() <= 0) {
            mIvUsernameArrowDown.setVisibility(View.GONE);
        } else {
            mIvUsernameArrowDown.setVisibility(View.VISIBLE);
            LocalUserCacheData cacheData = userCacheLists.get(userCacheLists.size() - 1);
            mEtUserName.setText(cacheData.getUserName());
            mEtPassword.setText(cacheData.getPassword());
            mEtPassword.clearFocus();
        }
        // This watcher is added after the prefill above, so the restored password is not wiped by
        // the setText on the username.
        mEtUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any username change, typed or set in code, clears the password, so a filled-in
                // password never stays paired with a different name.
                mEtPassword.setText("");
                // Empty field: the arrow shows and the clear icon hides. Non-empty field: the
                // clear icon shows and the arrow hides.
                if (TextUtils.isEmpty(s.toString())) {
                    mIvUsernameClear.setVisibility(View.GONE);
                    mIvUsernameArrowDown.setVisibility(View.VISIBLE);
                } else {
                    mIvUsernameClear.setVisibility(View.VISIBLE);
                    mIvUsernameArrowDown.setVisibility(View.GONE);
                }
            }
        });
        mEtUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus applies the same empty or non-empty rule. Losing focus always
                // hides the clear icon and shows the arrow, whatever the content.
                if (hasFocus) {
                    if (TextUtils.isEmpty(mEtUserName.getText().toString())) {
                        mIvUsernameClear.setVisibility(View.GONE);
                        mIvUsernameArrowDown.setVisibility(View.VISIBLE);
                    } else {
                        mIvUsernameClear.setVisibility(View.VISIBLE);
                        mIvUsernameArrowDown.setVisibility(View.GONE);
                    }
                } else {
                    mIvUsernameClear.setVisibility(View.GONE);
                    mIvUsernameArrowDown.setVisibility(View.VISIBLE);
                }
            }
        });
        // post delays the measurement until after layout, when the button's screen position and
        // height are known.
        mBtnLogin.post(new Runnable() {
            @Override
            public void run() {
                int[] loc = new int[2];
                mBtnLogin.getLocationOnScreen(loc);
                int y = loc[1];
                bottomSpace = screenHeight - (y + mBtnLogin.getHeight());
            }
        });
        // Keyboard-driven scrolling and the deferred popup exist only below API 28. On newer
        // versions keyboardHidden stays true, so the arrow opens the popup directly.
        if (Build.VERSION.SDK_INT < 28) {
            registerKeyboardListener();
        }
        // Lengths: 7 characters for the lead-in, 4 for the user agreement, 1 for the joining word
        // and 4 for the privacy policy, 16 in all.
        final String agreement = "我已阅读并同意" + "用户协议" + "和" + "隐私政策";
        SpannableString spannableString = new SpannableString(agreement);
        // First span covers characters 7 to 11, the user agreement words. A tap opens
        // JustWebActivity with that page's address, and the text is drawn in the green color
        // resource without underline.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivity.this, JustWebActivity.class);
                intent.putExtra("extra_web_url", "http://member.agency.example/adviserUserServiceProtocol.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getApplicationContext(), R.color.green));
                ds.setUnderlineText(false);
            }
        }, 7, "我已阅读并同意".length() + "用户协议".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Second span covers characters 12 to 16, the privacy policy words; it uses the paint's
        // default link color rather than the green resource.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivity.this, JustWebActivity.class);
                intent.putExtra("extra_web_url", "http://member.agency.example/adviserPrivacyPolicy.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, "我已阅读并同意".length() + "用户协议".length() + "和".length(), agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for the ClickableSpan taps to reach their onClick.
        mTvAggressV.setMovementMethod(LinkMovementMethod.getInstance());
        mTvAggressV.setText(spannableString);
    }

    @OnClick({R.id.login_login_btn, R.id.login_username_arrow_down_iv, R.id.login_username_clear_iv,
            R.id.login_contact_customer_service_tv, R.id.login_reset_password_tv, R.id.login_register_tv,
            R.id.login_verify_code_btn, R.id.login_password_visible_state_iv, R.id.login_login_mode_tv})
    public void onClick(View view) {
        // One handler for all nine bound views, chosen by view id.
        switch (view.getId()) {
            case R.id.login_login_btn:      // 登录
                doLogin();
                break;
            case R.id.login_username_arrow_down_iv: // 显示已保存的用户名列表
                // The flag is set before hiding the keyboard, so the keyboard listener opens the
                // popup when the height drops to 0. If the keyboard is already hidden, the popup
                // opens right away.
                userListRequested = true;
                if (keyboardHidden) {
                    showUserListPopup();
                } else {
                    KeyboardHelper.hideKeyboard(this);
                }
                break;
            case R.id.login_username_clear_iv:  // 清除当前用户名输入框的内容
                // Clearing the username also fires its watcher, which clears the password again
                // and swaps the clear icon for the arrow.
                mEtPassword.setText("");
                mEtUserName.setText("");
                break;
            case R.id.login_contact_customer_service_tv:    // 联系客服
                ContactCustomerServiceFragment helpFragment = new ContactCustomerServiceFragment();
                helpFragment.show(getSupportFragmentManager(), "contactCustomerServiceFragment");
                break;
            case R.id.login_reset_password_tv:  // 忘记密码
                startActivity(new Intent(this, ResetPasswordActivity.class));
                break;
            case R.id.login_register_tv:    // 注册
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.login_verify_code_btn:    // 获取验证码
                // Only checks the number and shows a toast; no code request is sent from here.
                validatePhoneNumber();
                break;
            case R.id.login_password_visible_state_iv:  // 切换密码可见性
                // Any method other than the HideReturns instance counts as hidden, so the first
                // tap reveals the password and swaps the icon.
                if (mEtPassword.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIvPasswordVisibleState.setImageDrawable(getResources().getDrawable(R.drawable.ic_password_hide));
                } else {
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIvPasswordVisibleState.setImageDrawable(getResources().getDrawable(R.drawable.ic_password_show));
                }
                String password = mEtPassword.getText().toString().trim();
                if (!TextUtils.isEmpty(password)) {
                    // Puts the cursor at the end after the transformation change, using the
                    // trimmed length.
                    mEtPassword.setSelection(password.length()); // 更新光标位置
                }
                break;
            case R.id.login_login_mode_tv:
                Intent intent = new Intent(this, LoginByMobileActivity.class);
                startActivity(intent);
                // Both fields are cleared after starting the mobile login screen, so this screen
                // shows them empty on return.
                mEtUserName.setText("");
                mEtPassword.setText("");
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Transparent status bar with light, non-dark icons and text over the screen's own
        // background.
        StatusBarStyle.with(this)
                .reset()
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();
        enableCutoutMode();
        // Builds the listeners and prefill from the bound views.
        initView();

    }


    @Override
    protected void onDestroy() {
        // Releases the input-method references held for this window before the activity is
        // destroyed.
        KeyboardUtils.fixSoftInputLeaks(getWindow());
        super.onDestroy();
    }

    /**
     * 注册软键盘状态监听
     */
    private void registerKeyboardListener() {
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // While a popup request is pending, only a hide (height 0) matters, and it opens
                // the popup. Otherwise the keyboard height drives scrolling.
                if (userListRequested) {    // 是否需要显示用户列表
                    if (height == 0) {         // 软键盘隐藏
                        showUserListPopup();    // 显示
                    }
                } else {
                    if (height > 0) {    // 显示
                        // Scrolls only when the keyboard is taller than the space under the
                        // button. Example: bottomSpace 300 with a 700-pixel keyboard scrolls; a
                        // 250-pixel keyboard does not.
                        if (bottomSpace < height) {    // 控件与键盘发生重叠
                            Rect rect = new Rect();
                            if (mLLLoginMain != null) {
                                mLLLoginMain.getWindowVisibleDisplayFrame(rect);
                                int[] location = new int[2];

                                mBtnLogin.getLocationInWindow(location);
                                // Offset is the button's bottom in the window plus the current
                                // scroll, minus the visible frame bottom, plus a 10-pixel margin.
                                // Example: top 1500, height 120, scrollY 0, visible bottom 1220
                                // gives 1500 + 0 + 120 - 1220 + 10 = 410.
                                int point = location[1] + mLLLoginMain.getScrollY() + mBtnLogin.getHeight() - rect.bottom + 10;
                                mLLLoginMain.scrollTo(0, point);
                            }
                        }
                    } else {
                        if (mLLLoginMain != null) {
                            // When the keyboard closes, the layout scrolls back to the top.
                            mLLLoginMain.scrollTo(0, 0);
                        }
                    }
                }
                // Recorded after every change, in both modes, for the next arrow click.
                keyboardHidden = (height == 0);
            }
        });
    }

}
