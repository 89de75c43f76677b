/*
 * Runs the app's main screen: a bottom bar of five slots whose pages are created the first time
 * they are opened and then only hidden or shown in one container, plus start-up work that runs
 * once in onCreate. The adviser detail, loaded at start and every 300 seconds, sets adviserType,
 * adviserState, leftDay and permissionMsg. Those fields decide which page each slot holds, whether
 * a slot opens its page or shows an alert over a blank placeholder, and how the bar is labelled.
 * savedTab is the slot that survives recreation, while navTab is the slot drawn as selected and is
 * set only after each switchTab so the old slot can be greyed. The same class also connects chat,
 * keeps the unread badge, shows the agreement and follow prompts, and checks for, downloads,
 * verifies and installs an app update.
 */
package com.ixvebex.pc.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ixvebex.base.bean.BaseParser;
import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.AdviserDetail;
import com.ixvebex.pc.bean.AppUpdate;
import com.ixvebex.pc.bean.DeployInfo;
import com.ixvebex.pc.chat.activity.IMConversationActivity;
import com.ixvebex.pc.chat.bean.ChatUserInfoData;
import com.ixvebex.pc.config.App;
import com.ixvebex.pc.fragment.CustomerFragment;
import com.ixvebex.pc.fragment.CustomerOutFragment;
import com.ixvebex.pc.fragment.DiscoveryFragment;
import com.ixvebex.pc.fragment.DynamicsFragment;
import com.ixvebex.pc.fragment.MessageFragment;
import com.ixvebex.pc.fragment.MyFragment;
import com.ixvebex.pc.fragment.ScrambleCustomerFragment;
import com.ixvebex.pc.receiver.JPushReceiver;

import agreement.ExitConfirmDialog;
import app.agreement.UserAgreementDialog;
import agreement.WxFollowDialog;
import app.base.BaseActivity;
import util.BadgeUtils;
import app.util.PhoneUtils2;
import app.util.PrefStore;

import http.DownloadListener;
import http.HttpClient;
import callback.HttpCallback;
import json.JsonUtils;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import androidx.core.content.ContextCompat;
import log.LogUtils;

import org.greenrobot.eventbus.Subscribe;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class IndexActivity extends BaseActivity {

    public static final String[] PERMISSIONS_CALL_PHONE = {"android.permission.CALL_PHONE"};

    /**
     * Bottom-bar slots map to switchTab positions as message 0, houses 1, scramble customer 2,
     * customer 3 and my 4. updateNavigation relabels slots 1 to 3 by adviserType, so these view
     * ids do not describe what the slots show: for adviserType 1 they read 抢客, 客户 and 发现, and for
     * adviserType 2 they read 客户, 发现 and 发动态.
     */
    @BindView(R.id.main_bottom_nav_message_layout)
    FrameLayout mLayout_Message;

    @BindView(R.id.main_bottom_nav_houses_layout)
    FrameLayout mLayout_Houses;

    @BindView(R.id.main_bottom_nav_my_layout)
    FrameLayout mLayout_My;

    @BindView(R.id.main_bottom_nav_scramble_customer_layout)
    FrameLayout mLayout_ScrambleCustomer;

    @BindView(R.id.main_bottom_nav_customer_layout)
    FrameLayout mLayout_Custom;

    @BindView(R.id.main_bottom_nav_message_iv)
    ImageView mIv_NavMessage;

    /**
     * Unread badge on the message slot; refreshUnreadCount hides it at zero and shows 99+ above
     * 99.
     */
    @BindView(R.id.main_bottom_nav_message_notification_tv)
    TextView mTv_NavMessageNotification;

    @BindView(R.id.main_bottom_nav_houses_iv)
    ImageView mIv_NavHouse;

    @BindView(R.id.main_bottom_nav_my_iv)
    ImageView mIv_NavMy;

    @BindView(R.id.main_bottom_nav_customer_iv)
    ImageView mIv_NavCustomer;

    @BindView(R.id.main_bottom_nav_scramble_customer_iv)
    ImageView mIv_NavScrambleCustomer;

    @BindView(R.id.main_bottom_nav_message_title_tv)
    TextView mTv_NavMessageTitle;

    @BindView(R.id.main_bottom_nav_houses_title_tv)
    TextView mTv_NavHouseTitle;

    @BindView(R.id.main_bottom_nav_my_title_tv)
    TextView mTv_NavMyTitle;

    @BindView(R.id.main_bottom_nav_customer_title_tv)
    TextView mTv_NavCustomerTitle;

    @BindView(R.id.main_bottom_nav_scramble_customer_title_tv)
    TextView mTv_NavScrambleCustomerTitle;

    /**
     * The fragment that the next switchTab hides. Cases 5 to 8 of switchTab leave it unchanged, so
     * after a placeholder switch it still points at the real page shown before the placeholder.
     */
    private Fragment currentFragment;

    /**
     * Each page fragment stays null until the first switchTab that needs it creates and adds it;
     * after that it is only shown or hidden. onClick checks for null before asking a page to
     * refresh, so a repeat tap never creates one.
     */
    private MessageFragment messageFragment;

    private ScrambleCustomerFragment scrambleCustomerFragment;

    private CustomerOutFragment customerOutFragment;

    private CustomerFragment customerFragment;

    private DiscoveryFragment discoveryFragment;

    private DynamicsFragment dynamicsFragment;

    private MyFragment myFragment;

    /**
     * Holds only the dialog from the latest showAlert call. Each call replaces it, so
     * loadAdviserDetail can dismiss only the newest alert when the account is no longer blocked.
     */
    private androidx.appcompat.app.AlertDialog alertDialog;

    /**
     * One blank fragment shared by switchTab cases 5 to 8, so a blocked slot can appear selected
     * without loading its page.
     */
    private Fragment placeholderFragment; // 过渡的fragment

    /**
     * updateNavIcons reads this to grey the previously selected slot, so callers assign it only
     * after switchTab returns.
     */
    private int navTab; //导航栏所在的页面

    /**
     * One request code serves both the runtime storage permission request and the all-files-access
     * settings screen; onRequestPermissionsResult matches on it.
     */
    private static final int PERMSSION_LIST_ACTIVITY = 1024;

    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
     * toast.
     */
    private long lastBackPressTime; // 上次按下返回键的时间

    /**
     * 1 or 2 from the adviser detail. It stays 0 until the first response, and with 0 switchTab
     * cases 1 to 3 add no page.
     */
    private int adviserType;

    /**
     * Stored under "position" when state is saved and reopened by onRestoreInstanceState; the
     * first adviser-detail load opens it when the account is not blocked.
     */
    private int savedTab; // 最后切换页面

    /**
     * 1 makes the third changeable slot visible for adviserType 2 in updateNavigation; any other
     * value hides it.
     */
    private int dynamicFlag;

    /**
     * Account state from the adviser detail, with codes listed where loadAdviserDetail assigns it.
     * Most gated slots open only at 1; the scramble slot for adviserType 2 also opens while
     * leftDay is positive.
     */
    private int adviserState;

    /**
     * Remaining membership days. For adviserType 2 a positive value opens slot 2 even when not
     * approved. For adviserType 1 a value of 0 or less chooses the expiry alert on slot 3 when no
     * state code matched.
     */
    private int leftDay;

    /**
     * Server text shown when adviserState matches none of the listed codes; an empty value means
     * no alert at all, although the placeholder is still shown.
     */
    private String permissionMsg;

    /**
     * Set when the update check parses a version. onResume calls checkUpdate again only while this
     * is non-empty and no download progress is stored, so a dismissed optional update is offered
     * again on return.
     */
    String latestVersion = "";

    /**
     * Holds the polling timer subscription; onDestroy clears it so the timer stops with the
     * activity.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * Contact number inserted into the alert texts. It is read from the adviserManagePhone value
     * that loadDeployInfo caches, and falls back to a fixed number when that is empty.
     */
    private String managePhone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for onMessageEvent; onDestroy unregisters, so events are only handled while
        // the activity exists.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        // These calls only start work. The HTTP calls report through callbacks. handlePushAction
        // and handleIntentAction read the launching intent at once. handleIntentAction may set
        // savedTab, and if the first adviser-detail response arrives after that, its default
        // branch reopens the same slot because both go through savedTab.
        loadDeployInfo();
        initJPush();
        loadChatToken();
        checkUpdate();
        handlePushAction();
        startPolling();
        handleIntentAction();
    }

    @Override
    protected void onDestroy() {
        // Logs chat out and stops polling. The progress key is reset so a value left from an
        // interrupted download cannot block the onResume update check on the next launch.
        RongIM.getInstance().logout();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        if (disposables != null) {
            disposables.clear();
        }
        PrefStore.getNamedInstance("progress").putStringAsync("progress", "");
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String action) {
        Log.d("devlog","onMessageEvent: " + action);
        // Plain strings serve as event names and unknown strings are ignored. The two push actions
        // switch tabs without the adviserState checks that onClick applies, and they set savedTab
        // before switchTab and navTab after, in the same order as a tap.
        if ("rc_refresh_message_count".equals(action)) {
            refreshUnreadCount();
        } else if ("jpush_switch_scramble_tab".equals(action)) { // 切换到抢客户页
            savedTab = 1;
            switchTab(savedTab);
            navTab = 1;
        } else if ("jpush_switch_customer_tab".equals(action)) { // 切换到客户跟进
            savedTab = 2;
            switchTab(savedTab);
            navTab = 2;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes handleIntentAction, and any later chat-connect
        // callback, read the new extras rather than those of the first launch.
        setIntent(intent);
        handleIntentAction();
    }

    private void handleIntentAction() {
        Intent intent = getIntent();
        boolean switchScrambleTab = intent.getBooleanExtra("extra_switch_scramble_tab", false);
        boolean switchCustomerTab = intent.getBooleanExtra("extra_switch_customer_tab", false);
        int customerDetail = intent.getIntExtra("extra_customer_detail", 0);

        // Exactly one of the two booleans must be true to switch slots. If both are true, neither
        // switch happens and customerDetail is checked instead; a customerDetail of 0 means none
        // was sent.
        if (switchScrambleTab && !switchCustomerTab) {
            savedTab = 1;
            switchTab(savedTab);
            navTab = 1;
        } else if (!switchScrambleTab && switchCustomerTab) {
            savedTab = 2;
            switchTab(savedTab);
            navTab = 2;
        } else if (customerDetail != 0 ) {
            // Opens the customer detail on top without changing the selected slot.
            Intent intent1 = new Intent(this, CustomerDetailActivity.class);
            intent1.putExtra("userId", customerDetail);
            startActivity(intent1);
        } else {
            LogUtils.log("IndexActivity getJPushMsgAction if else");
        }
    }

    /**
     * 处理推送启动参数
     */
    private void handlePushAction() {
        Bundle extras = getIntent().getExtras();
        // Acts only when push_hw_action is true; the push_hw_content string goes unchanged to
        // JPushReceiver's notification handler with this activity as context.
        if (extras != null && extras.getBoolean("push_hw_action")) {
            String content = extras.getString("push_hw_content");
            new JPushReceiver().handleNotificationExtra(this, content);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMSSION_LIST_ACTIVITY) {
            // Both read and write storage must be granted. On success checkUpdate runs again
            // rather than resuming the earlier download, so the update dialog appears a second
            // time before the download starts.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showShort("存储权限获取失败");
            } else {
                checkUpdate();
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Falls back to 0 (message) when nothing was stored. If no adviser detail has arrived yet,
        // adviserType is still 0 and slots 1 to 3 add no page here; navTab is not changed by this
        // call.
        savedTab = savedInstanceState.getInt("position", 0);
        switchTab(savedTab);
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {
        // Only the slot index is written.
        outState.putInt("position", savedTab);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUnreadCount();
        // Example: an optional update was shown and cancelled, so latestVersion is "2.1" and
        // progress is "", and returning to this screen asks again. While a download runs, progress
        // holds a value such as "42" and no new check is made.
        if (!TextUtils.isEmpty(latestVersion) && TextUtils.isEmpty(PrefStore.getNamedInstance("progress").getString("progress"))) {
            checkUpdate();
        }
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit. A first press at time t records t; a press at t+1500
        // finishes the activity, while one at t+2500 shows the toast again and starts a new
        // window.
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            ToastUtils.showShort("再按一次退出应用");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
            super.onBackPressed();
        }
    }

    @OnClick({R.id.main_bottom_nav_message_layout, R.id.main_bottom_nav_houses_layout, R.id.main_bottom_nav_my_layout,
            R.id.main_bottom_nav_scramble_customer_layout, R.id.main_bottom_nav_customer_layout})
    public void onClick(View v) {
        // Each gated branch below follows one pattern: when adviserState is 1 the real page opens
        // and the method returns; otherwise an alert chosen by adviserState is shown and switchTab
        // gets a placeholder case from 5 to 8 that highlights the slot without loading its page.
        // savedTab and navTab still record the tapped slot in both paths.
        switch (v.getId()) {
            case R.id.main_bottom_nav_message_layout:
                // For adviserType 2 the message slot is gated and state 6 gets the expiry alert.
                // If no code matches and permissionMsg is empty, no alert is shown but placeholder
                // 7 is still used.
                if (adviserType == 2) { // 置业顾问
                    if (adviserState == 1) { // 已审核
                        savedTab = 0;
                        switchTab(savedTab);
                        navTab = 0;
                        return;
                    } else if (adviserState == 0) { // 未审核
                        showAlert("提醒", "温馨提示：请确认是否上传头像或账号是否通过审核？账号审核请联系：" + managePhone + "。");
                    } else if (adviserState == 2) { // 审核未通过
                        showAlert("提醒", "您的账号审核未通过，详细咨询：" + managePhone + "。");
                    } else if (adviserState == 6) { // 会员期限已经到期
                        showAlert("到期提醒", "您的会员期限已经到期，目前已经停止使用相关功能，请马上联系市场人员续期。");
                    } else if (adviserState == 3) {// 账号停用
                        showAlert("提醒", "账号停用，恢复使用请联系：" + managePhone + "。");
                    } else {
                        if (!StringUtils.isEmpty(permissionMsg)) {
                            showAlert("提醒", permissionMsg);
                        }
                    }
                    savedTab = 0;
                    switchTab(7);
                    navTab = 0;
                } else if (adviserType == 1) { // 抢客
                    if (adviserState == 1) { // 已审核
                        savedTab = 0;
                        switchTab(savedTab);
                        navTab = 0;
                        return;
                    } else if (adviserState == 0) { // 未审核
                        showAlert("提醒", "温馨提示：请确认是否上传头像或账号是否通过审核？账号审核请联系：" + managePhone + "。");
                    } else if (adviserState == 2) { // 审核未通过
                        showAlert("提醒", "您的账号审核未通过，详细咨询：" + managePhone + "。");
                    } else if (adviserState == 3) { // 账号停用
                        showAlert("提醒", "账号停用，恢复使用请联系：" + managePhone + "。");
                    } else {
                        if (!StringUtils.isEmpty(permissionMsg)) {
                            showAlert("提醒", permissionMsg);
                        }
                    }

                    savedTab = 0;
                    switchTab(7);
                    navTab = 0;
                } else {
                    savedTab = 0;
                    switchTab(savedTab);
                    navTab = 0;
                }
                break;
            case R.id.main_bottom_nav_houses_layout:
                // Only adviserType 1 is gated here. Its approved branch is empty and falls through
                // to the shared code below, and adviserType 2 always reaches that code as well.
                if (adviserType == 1) {
                    if (adviserState == 1) { // 已审核
                    } else {
                        if (adviserState == 0) { // 未审核
                            showAlert("提醒", "温馨提示：请确认是否上传头像或账号是否通过审核？账号审核请联系：" + managePhone + "。");
                        } else if (adviserState == 2) { // 审核未通过
                            showAlert("提醒", "您的账号审核未通过，详细咨询：" + managePhone + "。");
                        } else if (adviserState == 3) { // 账号停用
                            showAlert("提醒", "账号停用，恢复使用请联系：" + managePhone + "。");
                        } else {
                            if (!StringUtils.isEmpty(permissionMsg)) {
                                showAlert("提醒", permissionMsg);
                            }
                        }

                        savedTab = 1;
                        switchTab(8);
                        navTab = 1;
                        return;
                    }
                }

                // A tap on the slot that is already selected refreshes it instead of only showing
                // it again. CustomerOutFragment, created for adviserType 2, is tried first, and
                // scrambleCustomerFragment is used only when the other was never created.
                if (savedTab == 1) {
                    if (customerOutFragment != null) {
                        customerOutFragment.refresh();
                    } else if (scrambleCustomerFragment != null) {
                        scrambleCustomerFragment.scrollToTop();
                    }
                }
                savedTab = 1;
                switchTab(savedTab);
                navTab = 1;
                break;
            // The my slot is never gated.
            case R.id.main_bottom_nav_my_layout:
                savedTab = 4;
                switchTab(savedTab);
                navTab = 4;
                break;
            case R.id.main_bottom_nav_scramble_customer_layout:
                // For adviserType 2 this slot holds the discovery page and opens when the state is
                // 1 or while leftDay is above 0. For example, state 6 with leftDay 3 opens it, and
                // so does state 1 with leftDay 0. Only when both tests fail is an alert shown over
                // placeholder 5. adviserType 1 is not gated here.
                if (adviserType == 2) { // 置业顾问
                    if (adviserState == 1) { // 已审核
                    } else if (leftDay > 0) {
                    } else {
                        if (adviserState == 0) { // 未审核
                            showAlert("提醒", "温馨提示：请确认是否上传头像或账号是否通过审核？账号审核请联系：" + managePhone + "。");
                        } else if (adviserState == 2) { // 审核未通过
                            showAlert("提醒", "您的账号审核未通过，详细咨询：" + managePhone + "。");
                        } else if (adviserState == 6) { // 会员期限已经到期
                            showAlert("到期提醒", "您的会员期限已经到期，目前已经停止使用相关功能，请马上联系市场人员续期。");
                        } else if (adviserState == 3) { // 账号停用
                            showAlert("提醒", "账号停用，恢复使用请联系：" + managePhone + "。");
                        } else {
                            if (!StringUtils.isEmpty(permissionMsg)) {
                                showAlert("提醒", permissionMsg);
                            }
                        }
                        savedTab = 2;
                        switchTab(5);
                        navTab = 2;
                        return;
                    }
                }

                // A repeat tap asks customerFragment to refresh; that fragment is created only on
                // this slot for adviserType 1.
                if (savedTab == 2) {
                    if (customerFragment != null) {
                        customerFragment.autoRefresh();
                    }
                }
                savedTab = 2;
                switchTab(savedTab);
                navTab = 2;
                break;
            case R.id.main_bottom_nav_customer_layout:
                // Both adviser types are gated on this slot, and an approved account falls through
                // to the shared code at the end of the case.
                if (adviserType == 2) { // 置业顾问
                    if (adviserState == 1) { // 已审核
                    } else {
                        if (adviserState == 0) { // 未审核
                            showAlert("提醒", "温馨提示：请确认是否上传头像或账号是否通过审核？账号审核请联系：" + managePhone + "。");
                        } else if (adviserState == 2) { // 审核未通过
                            showAlert("提醒", "您的账号审核未通过，详细咨询：" + managePhone + "。");
                        } else if (adviserState == 6) { // 会员期限已经到期
                            showAlert("到期提醒", "您的会员期限已经到期，目前已经停止使用相关功能，请马上联系市场人员续期。");
                        } else if (adviserState == 3) { // 账号停用
                            showAlert("提醒", "账号停用，恢复使用请联系：" + managePhone + "。");
                        } else {
                            if (!StringUtils.isEmpty(permissionMsg)) {
                                showAlert("提醒", permissionMsg);
                            }
                        }
                        savedTab = 3;
                        switchTab(6);
                        navTab = 3;
                        return;
                    }
                } else if (adviserType == 1) { // 抢客点击发现
                    if (adviserState == 1) { // 已审核
                    } else {
                        if (adviserState == 0) { // 未审核
                            showAlert("提醒", "温馨提示：请确认是否上传头像或账号是否通过审核？账号审核请联系：" + managePhone + "。");
                        } else if (adviserState == 2) { // 审核未通过
                            showAlert("提醒", "您的账号审核未通过，详细咨询：" + managePhone + "。");
                        } else if (adviserState == 6) { // 会员期限已经到期
                            showAlert("到期提醒", "您的会员期限已经到期，目前已经停止使用相关功能，请马上联系市场人员续期。");
                        } else if (adviserState == 3) { // 账号停用
                            showAlert("提醒", "账号停用，恢复使用请联系：" + managePhone + "。");
                        } else if (leftDay <= 0) { // 终于是到期了
                            showAlert("到期提醒", "您的会员期限已经到期，目前已经停止使用相关功能，请马上联系市场人员续期。");
                        } else {
                            if (!StringUtils.isEmpty(permissionMsg)) {
                                showAlert("提醒", permissionMsg);
                            }
                        }
                        savedTab = 3;
                        switchTab(6);
                        navTab = 3;
                        return;
                    }
                }

                // A repeat tap refreshes dynamicsFragment, which exists only after adviserType 2
                // has opened this slot.
                if (savedTab == 3) {
                    if (dynamicsFragment != null) {
                        dynamicsFragment.refreshList();
                    }
                }
                savedTab = 3;
                switchTab(savedTab);
                navTab = 3;

                break;
            default:
                break;
        }
    }

    /**
     * 初始化 融云
     *
     * @param token 用户token，通过服务器获取
     */
    private void connectRongIM(final String token) {
        // Connects only in the main process, where the package name equals the current process
        // name; in any other process of the app the token is ignored.
        if (getApplicationInfo().packageName.equals(App.getCurrentProcessName(getApplicationContext()))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onSuccess(String userId) {
                    // After a successful connection the chat user id is stored in App, the
                    // adviser's own profile is requested for chat display, and the token is
                    // cached. The RC_USER_INFO entry for adviserId is set to 1 here and is
                    // overwritten with the real type if loadChatUserInfo succeeds.
                    App.getInstance().setUserId(userId);
                    int adviserId = PrefStore.getDefault().getInt("adviserId");
                    loadChatUserInfo(adviserId);
                    PrefStore.getDefault().putStringAsync("rongToken", token);
                    PrefStore.getNamedInstance("RC_USER_INFO").putIntAsync(String.valueOf(adviserId), 1);
                    refreshUnreadCount();
                    // Uses the current intent, which onNewIntent may have replaced. A non-empty
                    // targetId opens that conversation right after connecting, and title may be
                    // null.
                    Bundle note = getIntent().getExtras();
                    if (note != null) {
                        String targetId = note.getString("targetId");
                        String title = note.getString("title");
                        if (!TextUtils.isEmpty(targetId)) {
                            IMConversationActivity.startConversation(IndexActivity.this, targetId, title);
                        }
                    }
                }

                @Override
                public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) {
                    App.getInstance().onDatabaseOpened(status);
                }

                @Override
                public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                    App.getInstance().onConnectionError(errorCode);
                }
            });
        }
    }

    private void startPolling() {
        // The container is created before the first load. Observable.interval emits first after
        // 300 seconds and then every 300 seconds, and each tick reloads with dialog false,
        // skipping the start-page logic.
        disposables = new io.reactivex.disposables.CompositeDisposable();
        io.reactivex.disposables.Disposable accept = io.reactivex.Observable.interval(300, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        loadAdviserDetail(false);
                    }
                });
        disposables.add(accept);
        // Only this immediate call passes true, so only it picks the starting slot and shows state
        // alerts.
        loadAdviserDetail(true);
    }

    /**
     * dialog true marks the first load, which picks the start slot, shows state alerts and the
     * server's attention notice. Every successful load refreshes the fields, the cached copies and
     * the bottom bar. The payload goes under the adviserId read from preferences.
     */
    private void loadAdviserDetail(final boolean dialog) {
        HashMap<String, Object> params = new HashMap<>();
        int adviserId = PrefStore.getDefault().getInt("adviserId");
        params.put("adviserId", adviserId);
        HttpClient.post(this, "adviser/user/adviserDetail.do", params, new HttpCallback<AdviserDetail>() {
            @Override
            public void onSuccess(AdviserDetail result) {
                if (result != null) {
                    // Kept in fields for the slot rules and also written to preferences under
                    // these keys.
                    permissionMsg = result.getPermissionMsg();
                    adviserType = result.getAdviserType();
                    dynamicFlag = result.getDynamicFlag();
                    leftDay = result.getLeftDay();
                    adviserState = result.getState(); // 1已审核 2失败 3暂停 6会员到期 0未审核

                    PrefStore.getDefault().putIntAsync("adviser_Type", adviserType);
                    PrefStore.getDefault().putIntAsync("DYNAMIC_FLAG", result.getDynamicFlag());
                    PrefStore.getDefault().putIntAsync("left_day", result.getLeftDay());
                    PrefStore.getDefault().putIntAsync("state", adviserState);
                    PrefStore.getDefault().putStringAsync("permission_msg", permissionMsg);
                    // Read lazily, so once a value has been found it is kept for the life of the
                    // activity even if the cached value changes later.
                    if (TextUtils.isEmpty(managePhone)) {
                        managePhone = PrefStore.getDefault().getString("adviserManagePhone");
                    }
                    if (TextUtils.isEmpty(managePhone)) {
                        managePhone = "13000000000";
                    }

                    // The current alert stays while the account is in one of these combinations
                    // and is dismissed otherwise. For adviserType 2 only leftDay is tested, so the
                    // alert stays while leftDay is 0 or less whatever the state. For example, an
                    // adviserType 1 account moving from state 0 to 1 between polls loses its
                    // pending alert.
                    if ((adviserType == 2 && leftDay <= 0) ||
                            (adviserType == 1 && adviserState == 0) ||
                            (adviserType == 1 && adviserState == 2) ||
                            (adviserType == 1 && adviserState == 3)) {
                    } else {
                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }
                    }

                    // Only the first load picks the start page. A blocked account gets the
                    // message-slot placeholder (7) and an alert; everyone else gets savedTab, the
                    // message page unless another tab was requested or restored.
                    if (dialog) {
                        // For adviserType 2 the first-load alert is chosen by state, the same as
                        // on the message slot, and then placeholder 7 is shown.
                        if (adviserType == 2 && adviserState != 1) { // 置业顾问
                            if (adviserState == 0) { // 未审核
                                showAlert("提醒", "温馨提示：请确认是否上传头像或账号是否通过审核？账号审核请联系：" + managePhone + "。");
                            } else if (adviserState == 2) { // 审核未通过
                                showAlert("提醒", "您的账号审核未通过，详细咨询：" + managePhone + "。");
                            } else if (adviserState == 3) { // 账号停用
                                showAlert("提醒", "账号停用，恢复使用请联系：" + managePhone + "。");
                            } else if (adviserState == 6) { // 会员期限已经到期
                                showAlert("到期提醒", "您的会员期限已经到期，目前已经停止使用相关功能，请马上联系市场人员续期。");
                            } else {
                                if (!StringUtils.isEmpty(permissionMsg)) {
                                    showAlert("提醒", permissionMsg);
                                }
                            }
                            savedTab = 0;
                            switchTab(7);
                            navTab = 0;
                        } else if (adviserType == 1 && adviserState != 1) { // 抢客
                            if (adviserState == 0) { // 未审核
                                showAlert("提醒", "温馨提示：请确认是否上传头像或账号是否通过审核？账号审核请联系：" + managePhone + "。");
                            } else if (adviserState == 2) { // 审核未通过
                                showAlert("提醒", "您的账号审核未通过，详细咨询：" + managePhone + "。");
                            } else if (adviserState == 3) { // 账号停用
                                showAlert("提醒", "账号停用，恢复使用请联系：" + managePhone + "。");
                            } else {
                                if (!StringUtils.isEmpty(permissionMsg)) {
                                    showAlert("提醒", permissionMsg);
                                }
                            }
                            savedTab = 0;
                            switchTab(7);
                            navTab = 0;
                        } else {
                            // 默认进入页面（消息）
                            switchTab(savedTab);
                            navTab = savedTab;
                        }

                        // Posted for other subscribers on the first load only; this activity's
                        // onMessageEvent handles neither string.
                        if (adviserType == 1) {
                            org.greenrobot.eventbus.EventBus.getDefault().post("refresh_sys_message");
                        } else if (adviserType == 2) {
                            org.greenrobot.eventbus.EventBus.getDefault().post("REFRESH_PHONE_RECORD");
                        }

                        // attentionFlag 1 adds a second alert with the server's title and content.
                        // Because showAlert replaces alertDialog, this one becomes the one a later
                        // poll can dismiss, while any state alert beneath it stays until the user
                        // closes it.
                        if (result.getAttentionFlag() == 1) {
                            showAlert(result.getAttentionTitle(), result.getAttentionContent());
                        }
                    }

                    // Runs on every successful load, so a change in adviserType, dynamicFlag or
                    // the cached rob_customer value relabels and shows or hides slots without a
                    // restart.
                    updateNavigation();
                }
            }

            @Override
            public void onFailure(String msg) {
                // Only the first load reacts to failure, falling back to the ungated message page;
                // failed polls keep the current state.
                if (dialog) {
                    savedTab = 0;
                    switchTab(0);
                    navTab = 0;
                }
            }
        });
    }

    /**
     * 切换Fragment
     *
     * @param position 切换至第几个页面,从0开始
     */
    private void switchTab(int position) {
        // Builds one transaction that hides the current page, adds or shows the target and
        // commits. Positions 0 to 4 are real pages; positions 5, 6, 7 and 8 show the shared blank
        // fragment while highlighting slots 2, 3, 0 and 1 respectively.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        switch (position) {
            case 0: // 消息
                if (messageFragment == null) {
                    messageFragment = new MessageFragment();
                    ft.add(R.id.main_container, messageFragment);
                } else {
                    ft.show(messageFragment);
                }
                currentFragment = messageFragment;
                updateNavIcons(0);
                break;
            case 1:
                // Slot 1 depends on adviserType: 1 gives ScrambleCustomerFragment, 2 gives
                // CustomerOutFragment, and any other value adds nothing but still highlights the
                // slot.
                if (adviserType == 1) { // 抢客
                    if (scrambleCustomerFragment == null) {
                        scrambleCustomerFragment = new ScrambleCustomerFragment();
                        ft.add(R.id.main_container, scrambleCustomerFragment);
                    } else {
                        ft.show(scrambleCustomerFragment);
                    }
                    currentFragment = scrambleCustomerFragment;
                } else if (adviserType == 2) { // 置业顾问
                    if (customerOutFragment == null) {
                        customerOutFragment = new CustomerOutFragment();
                        ft.add(R.id.main_container, customerOutFragment);
                    } else {
                        ft.show(customerOutFragment);
                    }
                    currentFragment = customerOutFragment;
                }
                updateNavIcons(1);
                break;
            case 2:
                if (adviserType == 1) { // 抢客
                    if (customerFragment == null) {
                        customerFragment = new CustomerFragment();
                        ft.add(R.id.main_container, customerFragment);
                    } else {
                        ft.show(customerFragment);
                    }
                    currentFragment = customerFragment;
                } else if (adviserType == 2) { // 置业顾问
                    // discoveryFragment is shared: adviserType 2 shows it on slot 2 and
                    // adviserType 1 on slot 3, so one instance serves whichever slot is used.
                    if (discoveryFragment == null) {
                        discoveryFragment = new DiscoveryFragment();
                        ft.add(R.id.main_container, discoveryFragment);
                    } else {
                        ft.show(discoveryFragment);
                    }
                    currentFragment = discoveryFragment;
                }
                updateNavIcons(2);
                break;
            case 3:
                // Unlike slots 1 and 2, updateNavIcons is called here only inside the type
                // branches, so with adviserType 0 the highlight does not move.
                if (adviserType == 1) { // 抢客
                    if (discoveryFragment == null) {
                        discoveryFragment = new DiscoveryFragment();
                        ft.add(R.id.main_container, discoveryFragment);
                    } else {
                        ft.show(discoveryFragment);
                    }
                    currentFragment = discoveryFragment;
                    updateNavIcons(3);
                } else if (adviserType == 2) { // 置业顾问
                    if (dynamicsFragment == null) {
                        dynamicsFragment = new DynamicsFragment();
                        ft.add(R.id.main_container, dynamicsFragment);
                    } else {
                        ft.show(dynamicsFragment);
                    }
                    currentFragment = dynamicsFragment;
                    updateNavIcons(3);
                }
                break;
            case 4: // 我的
                if (myFragment == null) {
                    myFragment = new MyFragment();
                    ft.add(R.id.main_container, myFragment);
                } else {
                    ft.show(myFragment);
                }
                currentFragment = myFragment;
                updateNavIcons(4);
                break;
            case 5:
                // Cases 5 to 8 all reuse the same blank fragment and leave currentFragment
                // unchanged.
                if (placeholderFragment == null) {
                    placeholderFragment = new Fragment();
                    ft.add(R.id.main_container, placeholderFragment);
                } else {
                    ft.show(placeholderFragment);
                }

                updateNavIcons(2);
                break;
            case 6:
                if (placeholderFragment == null) {
                    placeholderFragment = new Fragment();
                    ft.add(R.id.main_container, placeholderFragment);
                } else {
                    ft.show(placeholderFragment);
                }
                updateNavIcons(3);
                break;
            case 7: // 消息
                if (placeholderFragment == null) {
                    placeholderFragment = new Fragment();
                    ft.add(R.id.main_container, placeholderFragment);
                } else {
                    ft.show(placeholderFragment);
                }
                updateNavIcons(0);
                break;
            case 8:
                if (placeholderFragment == null) {
                    placeholderFragment = new Fragment();
                    ft.add(R.id.main_container, placeholderFragment);
                } else {
                    ft.show(placeholderFragment);
                }
                updateNavIcons(1);
                break;
            default:
                break;
        }
        // commitAllowingStateLoss lets switches that come from network callbacks go through after
        // state has been saved, at the cost of that change being lost if the activity is then
        // recreated.
        ft.commitAllowingStateLoss();
    }

    /**
     * 更新导航栏文字和Icon状态
     *
     * @param position 切换至第几个页面,从0开始
     */
    private void updateNavIcons(int position) {
        // Greys the slot held in navTab and then colours the slot given as position. For example,
        // moving from messages to my greys message through navTab 0 and then turns my green; if
        // navTab were changed first, the old slot would keep its highlight.
        switch (navTab) {
            case 0: // 消息
                mIv_NavMessage.setImageDrawable(getResources().getDrawable(R.drawable.ic_nav_message_uncheck));
                mTv_NavMessageTitle.setTextColor(getResources().getColor(R.color.text_color_grey));
                break;
            case 1: // 房源
                // Icons follow adviserType so they match the labels set in updateNavigation; with
                // any other type this slot is left as it is.
                if (adviserType == 1) {
                    mIv_NavHouse.setImageDrawable(getResources().getDrawable(R.drawable.ic_nav_scramble_uncheck));
                    mTv_NavHouseTitle.setTextColor(getResources().getColor(R.color.text_color_grey));
                } else if (adviserType == 2) {
                    mIv_NavHouse.setImageDrawable(getResources().getDrawable(R.drawable.ic_nav_custom_uncheck));
                    mTv_NavHouseTitle.setTextColor(getResources().getColor(R.color.text_color_grey));
                }
                break;
            case 2: // 客户
                if (adviserType == 1) {
                    mIv_NavScrambleCustomer.setImageDrawable(getResources().getDrawable(R.drawable.ic_nav_custom_uncheck));
                    mTv_NavScrambleCustomerTitle.setTextColor(getResources().getColor(R.color.text_color_grey));
                } else if (adviserType == 2) {
                    mIv_NavScrambleCustomer.setImageDrawable(getResources().getDrawable(R.drawable.ic_nav_discover_uncheck));
                    mTv_NavScrambleCustomerTitle.setTextColor(getResources().getColor(R.color.text_color_grey));
                }
                break;
            case 3: // 发现
                if (adviserType == 1) {
                    mIv_NavCustomer.setImageDrawable(getResources().getDrawable(R.drawable.ic_nav_discover_uncheck));
                    mTv_NavCustomerTitle.setTextColor(getResources().getColor(R.color.text_color_grey));
                } else if (adviserType == 2) {
                    mIv_NavCustomer.setImageDrawable(getResources().getDrawable(R.drawable.ic_nav_dynamic_uncheck));
                    mTv_NavCustomerTitle.setTextColor(getResources().getColor(R.color.text_color_grey));
                }
                break;
            case 4: // 我的
                mIv_NavMy.setImageDrawable(getResources().getDrawable(R.drawable.ic_nav_my_uncheck));
                mTv_NavMyTitle.setTextColor(getResources().getColor(R.color.text_color_grey));
                break;
            default:
                break;
        }

        switch (position) {
            case 0: // 消息
                mIv_NavMessage.setImageDrawable(getResources().getDrawable(R.drawable.ic_nav_message_check));
                mTv_NavMessageTitle.setTextColor(getResources().getColor(R.color.green));
                break;
            case 1: // 房源
                if (adviserType == 1) {
                    mIv_NavHouse.setImageDrawable(getResources().getDrawable(R.drawable.ic_nav_scramble_check));
                    mTv_NavHouseTitle.setTextColor(getResources().getColor(R.color.green));
                } else if (adviserType == 2) {
                    mIv_NavHouse.setImageDrawable(getResources().getDrawable(R.drawable.ic_nav_custom_check));
                    mTv_NavHouseTitle.setTextColor(getResources().getColor(R.color.green));
                }
                break;
            case 2: // 客户
                if (adviserType == 1) {
                    mIv_NavScrambleCustomer.setImageDrawable(getResources().getDrawable(R.drawable.ic_nav_custom_check));
                    mTv_NavScrambleCustomerTitle.setTextColor(getResources().getColor(R.color.green));
                } else if (adviserType == 2) {
                    mIv_NavScrambleCustomer.setImageDrawable(getResources().getDrawable(R.drawable.ic_nav_discover_check));
                    mTv_NavScrambleCustomerTitle.setTextColor(getResources().getColor(R.color.green));
                }
                break;
            case 3: // 发现
                if (adviserType == 1) {
                    mIv_NavCustomer.setImageDrawable(getResources().getDrawable(R.drawable.ic_nav_discover_check));
                    mTv_NavCustomerTitle.setTextColor(getResources().getColor(R.color.green));
                } else if (adviserType == 2) {
                    mIv_NavCustomer.setImageDrawable(getResources().getDrawable(R.drawable.ic_nav_dynamic_check));
                    mTv_NavCustomerTitle.setTextColor(getResources().getColor(R.color.green));
                }
                break;
            case 4: // 我的
                mIv_NavMy.setImageDrawable(getResources().getDrawable(R.drawable.ic_nav_my_check));
                mTv_NavMyTitle.setTextColor(getResources().getColor(R.color.green));
                break;
            default:
                break;
        }
    }

    /**
     * 提示框
     *
     * @param title   标题
     * @param message 内容
     */
    private void showAlert(String title, String message) {
        // The dialog is not cancelable, so only the button closes it. Each call builds a new
        // dialog, and several calls stack, as on the first load when a state alert and the
        // attention notice both appear.
        androidx.appcompat.app.AlertDialog.Builder b = new androidx.appcompat.app.AlertDialog.Builder(this);
        b.setTitle(title);
        b.setMessage(message);
        b.setCancelable(false);
        b.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog = b.create();
        alertDialog.show();
    }

    /**
     * 更新导航栏状态
     */
    private void updateNavigation() {
        // rob_customer is cached by loadDeployInfo and read with a default of 0. If the adviser
        // detail is handled before that value is stored, adviserType 1 sees the value from an
        // earlier run or 0, which hides slot 2 until a later successful load.
        int robCustomer = PrefStore.getDefault().getIntOrDefault("rob_customer", 0);
        if (adviserType == 1) { // 抢客
            mLayout_Houses.setVisibility(View.VISIBLE);
            if (robCustomer > 0) {
                mLayout_ScrambleCustomer.setVisibility(View.VISIBLE);
            } else {
                mLayout_ScrambleCustomer.setVisibility(View.GONE);
            }
            mLayout_Custom.setVisibility(View.VISIBLE);

            // 与置业顾问版本 对应调换
            mIv_NavHouse.setImageResource(R.drawable.ic_nav_scramble_uncheck);
            mTv_NavHouseTitle.setText("抢客");

            mIv_NavScrambleCustomer.setImageResource(R.drawable.ic_nav_custom_uncheck);
            mTv_NavScrambleCustomerTitle.setText("客户");

            mIv_NavCustomer.setImageResource(R.drawable.ic_nav_discover_uncheck);
            mTv_NavCustomerTitle.setText("发现");
        } else if (adviserType == 2) { // 置业顾问 客户
            mLayout_Houses.setVisibility(View.VISIBLE);
            mLayout_ScrambleCustomer.setVisibility(View.VISIBLE);
            // dynamicFlag 1 shows the third changeable slot for adviserType 2; slot visibility for
            // adviserType 1 does not use it.
            if (dynamicFlag == 1) {
                mLayout_Custom.setVisibility(View.VISIBLE);
            } else {
                mLayout_Custom.setVisibility(View.GONE);
            }


            mIv_NavHouse.setImageResource(R.drawable.ic_nav_custom_uncheck);
            mTv_NavHouseTitle.setText("客户");

            mIv_NavScrambleCustomer.setImageResource(R.drawable.ic_nav_discover_uncheck);
            mTv_NavScrambleCustomerTitle.setText("发现");

            mIv_NavCustomer.setImageResource(R.drawable.ic_nav_dynamic_uncheck);
            mTv_NavCustomerTitle.setText("发动态");
        }
        // The icon resets above leave every slot grey. Passing navTab greys and then re-colours
        // the selected slot, so its highlight survives.
        updateNavIcons(navTab);
    }

    /**
     * 更新消息未读数量
     */
    private void refreshUnreadCount() {
        // The badge count is the chat library's unread total plus the cached unread_sys_msg_count,
        // each clamped at 0, while the launcher badge receives only the chat part. Example: 95
        // chat plus 7 system gives 102, shown as 99+, and 0 plus 0 hides the label.
        RongIMClient.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Integer integer) {
                if (integer < 0) {
                    integer = 0;
                }
                BadgeUtils.setBadgeCount(getApplicationContext(), integer);
                int sysMsgUnreadCount = PrefStore.getDefault().getInt("unread_sys_msg_count");
                if (sysMsgUnreadCount < 0) {
                    sysMsgUnreadCount = 0;
                }

                int unreadCount = integer + sysMsgUnreadCount;
                if (unreadCount <= 0) {
                    mTv_NavMessageNotification.setVisibility(View.GONE);
                } else if (unreadCount <= 99) {
                    mTv_NavMessageNotification.setVisibility(View.VISIBLE);
                    mTv_NavMessageNotification.setText(String.valueOf(unreadCount));
                } else {
                    mTv_NavMessageNotification.setVisibility(View.VISIBLE);
                    mTv_NavMessageNotification.setText("99+");
                }
            }

            // Errors leave the label as it was.
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * 加载置业顾问端部署信息
     */
    private void loadDeployInfo() {
        // Sends the cached cityId and adviserId. The result is only cached and used to trigger the
        // agreement and follow prompts. Failures do nothing, so values cached earlier remain in
        // use.
        Map<String, Object> map = new HashMap<>();
        map.put("cityId", PrefStore.getDefault().getInt("cityId"));
        map.put("adviserId", PrefStore.getDefault().getInt("adviserId"));
        HttpClient.post(this, "adviser/deploy/getDeploy.do", map,
                new HttpCallback<DeployInfo>() {

                    @Override
                    public void onSuccess(DeployInfo result) {
                        if (result != null) {
                            PrefStore.getDefault().putIntAsync("rob_customer", result.getRobCustomer());
                            PrefStore.getDefault().putStringAsync("house_score", result.getHouseScoreList());
                            PrefStore.getDefault().putStringAsync("house_buiness_score", result.getHouseBusinessScoreList());
                            PrefStore.getDefault().putStringAsync("house_model_score", result.getHouseModelScoreList());
                            PrefStore.getDefault().putStringAsync("adviserManagePhone", result.getAdviserManagePhone());
                            PrefStore.getDefault().putIntAsync("WX_FOLLOW", result.getWeiXinFollow());
                            PrefStore.getDefault().putStringAsync("wx_open_id", result.getOpenId());

                            // The agreement check runs before the follow prompt, so both dialogs
                            // can be open at once.
                            checkClause(result.getAdviserAppClause()); // 检查用户协议

                            showWxFollowDialog(result.getWeiXinFollow());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    /**
     * Kept so the follow dialog is created and shown at most once per activity instance.
     */
    private WxFollowDialog wxFollowDialog;

    /**
     * 弹框 窗口
     *
     * @param wxFollow 为0时提示
     */
    private void showWxFollowDialog(int wxFollow) {
        // 判断当前时间是否 大于7天，提醒
        long last = PrefStore.getDefault().getLong("wx_follow_notification");
        long now = System.currentTimeMillis();
        // 604800000 ms is 7 days. Example: a last value 8 days old gives a difference of about
        // 691200000 ms, so the dialog opens when wxFollow is 0; at 6 days it does not.
        boolean isNotification = (now - last) > 604800000;
        if (wxFollow == 0 && isNotification) {
            if (wxFollowDialog == null) {
                wxFollowDialog = new WxFollowDialog();
                wxFollowDialog.show(getSupportFragmentManager(), "fg");
            }
        }
    }

    /**
     * 加载用户协议
     * <p>
     * 本地记录的协议版本与接口获取的协议版本不一致时，显示协议框。
     *
     * @param ver 协议版本号
     */
    private void checkClause(String ver) {
        // When PhoneUtils2.isNotUpdated returns true, the server version is stored without showing
        // a dialog, so later checks prompt only after the version changes.
        if (PhoneUtils2.isNotUpdated(this)) {
            SPUtils.getInstance().put("adviser_app_clause_local", ver);
            return;
        }

        // A missing local value reads as "0", and an empty server version never prompts. Example:
        // local "3" with server "4" stores "4" before showing the dialog, so the prompt appears
        // once even if the user leaves without answering.
        String oldVer = SPUtils.getInstance().getString("adviser_app_clause_local", "0");
        if (!TextUtils.isEmpty(ver) && !ver.equals(oldVer)) {
            SPUtils.getInstance().put("adviser_app_clause_local", ver);
            final UserAgreementDialog dialog = new UserAgreementDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("mode", 2);
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "dialog");
            dialog.setListener(new UserAgreementDialog.OnAgreementListener() {
                @Override
                public void onExit() {
                    final ExitConfirmDialog exit = new ExitConfirmDialog();
                    exit.show(getSupportFragmentManager(), "dialog");
                    exit.setListener(new ExitConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            exit.dismiss();
                            dialog.dismiss();
                            // Confirming the exit closes both dialogs and then ends the whole
                            // process with System.exit.
                            System.exit(0);
                        }

                        @Override
                        public void onCancel() {
                            exit.dismiss();
                        }
                    });
                }

                @Override
                public void onAgree() {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * 加载融云Token
     */
    private void loadChatToken() {
        // The response is parsed as JSON. A missing chatToken gives an empty string from
        // optString, which is still passed to connectRongIM. The raw token is used to connect,
        // while the cached chatToken holds its URL-encoded form.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", PrefStore.getDefault().getInt("adviserId"));
        map.put("userType", 9);
        HttpClient.post(this, "chat/getChatToken.do", map,
                new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String chatToken = jsonObject.optString("chatToken");
                            connectRongIM(chatToken);
                            String token = URLEncoder.encode(chatToken, "utf-8");
                            PrefStore.getDefault().putStringAsync("chatToken", token);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    /**
     * 初始化极光推送
     */
    private void initJPush() {
        // The alias is the cached adviserId and the tag set holds the cached site. The second
        // argument of each call is JPush's sequence number, used to match the result callbacks.
        JPushInterface.setAlias(this, 0, String.valueOf(PrefStore.getDefault().getInt("adviserId")));
        Set<String> set = new HashSet<>();
        set.add(PrefStore.getDefault().getString("site"));
        JPushInterface.setTags(this, 1, set);
    }

    /**
     * 加载用户信息
     *
     * @param userId 用户id
     */
    private void loadChatUserInfo(final int userId) {
        // The display name falls back to username when name is empty, and an empty face gives an
        // empty Uri. The user goes into the chat cache and also becomes the current user. The
        // RC_USER_INFO entries keyed by the user id store the user type and its text.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        HttpClient.post(IndexActivity.this, "chat/getChatUserInfo.do", map,
                new HttpCallback<ChatUserInfoData>() {

                    @Override
                    public void onSuccess(ChatUserInfoData result) {
                        if (result != null) {
                            String name = TextUtils.isEmpty(result.getName()) ? result.getUsername() : result.getName();
                            UserInfo user = new UserInfo(String.valueOf(userId), name,
                                    Uri.parse(TextUtils.isEmpty(result.getMyFace()) ? "" : result.getMyFace()));
                            RongIM.getInstance().refreshUserInfoCache(user);
                            RongIM.getInstance().setCurrentUserInfo(user);

                            PrefStore.getNamedInstance("RC_USER_INFO")
                                    .putIntAsync(String.valueOf(userId), result.getUserType());
                            PrefStore.getNamedInstance("RC_USER_INFO")
                                    .putStringAsync(String.valueOf(userId) + "sp_user_type_str",
                                            result.getUserTypeStr());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    /**
     * 询问是否能查看和创建文件
     *
     * @param result 更新信息
     */
    public void requestInstall(final AppUpdate result) {
        // 是否有存储权限：适配Android11.0+权限获取
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From Android 11 all-files access is required; without it the settings screen opens
            // and the download waits for a later check. On Android 6 to 10 any missing storage
            // permission is requested, and the answer comes back in onRequestPermissionsResult.
            // Below Android 6 neither branch runs, so no download starts from here.
            if (Environment.isExternalStorageManager()) {
                downloadUpdate(IndexActivity.this, result);
            } else {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivityForResult(intent, PERMSSION_LIST_ACTIVITY);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 是否有存储权限：适配Android6.0~
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // 申请下载所需权限
                ActivityCompat.requestPermissions(IndexActivity.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMSSION_LIST_ACTIVITY);
            } else {
                downloadUpdate(IndexActivity.this, result);
            }
        }
    }

    /**
     * 弹出升级提示框
     *
     * @param context    上下文
     * @param appVersion 更新包
     */
    private void showUpdateDialog(final Context context, final AppUpdate appVersion) {
        // upgradeType 1 marks the update as mandatory: the dialog cannot be cancelled and only the
        // confirm button is offered. Optional updates also get a cancel button. The cancel label
        // sits on the positive button and the confirm label on the negative one.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("发现新版本 v" + appVersion.getVersion());
        if (TextUtils.isEmpty(appVersion.getMessage())) {
            builder.setMessage("发现新版本，请更新！");
        } else {
            builder.setMessage(appVersion.getMessage());
        }
        final boolean mustUpdate = appVersion.getUpgradeType() == 1;
        if (mustUpdate) {
            builder.setCancelable(false);
        } else {
            builder.setCancelable(true);
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                }
            });
            builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

            // 返回按钮监听
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                // Returning false leaves back-key handling to the dialog, which is cancelable
                // here, so back closes an optional update prompt.
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return false;
                }
            });
        }

        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The confirm button always starts the permission check and download path.
                requestInstall(appVersion);
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {
        // Sends the installed version name and code, the channel meta-data and the SDK level.
        // Network failures and non-success responses do nothing.
        Map<String, Object> map = new HashMap<>();
        map.put("appId", 4);
        map.put("clientTypeId", 1);
        map.put("version", PhoneUtils2.getVersionName(this));
        map.put("versionCode", PhoneUtils2.getVersionCode(this));
        map.put("channel", PhoneUtils2.getMetaData(this, "channel"));
        map.put("sdk", android.os.Build.VERSION.SDK_INT);
        HttpClient.request(map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The response arrives off the main thread, where the body is read. Parsing and
                // the dialog are moved to the UI thread because showUpdateDialog builds views.
                final String body = response.isSuccessful() ? response.body().string() : null;
                response.close();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (body != null) {
                                // The body goes through JsonUtils.decode before parsing. With ret
                                // 1 the data becomes an AppUpdate, and latestVersion is set just
                                // before the dialog, which enables the onResume re-check. A null
                                // parse shows a failure toast, and any exception during parsing or
                                // display is swallowed.
                                BaseParser parser = JsonUtils.parse(JsonUtils.decode(body));
                                if (parser != null) {
                                    if (parser.getRet() == 1) {
                                        AppUpdate appVersion = (AppUpdate) JsonUtils.fromJson(parser.getData(), AppUpdate.class);
                                        if (appVersion != null) {
                                            latestVersion = appVersion.getVersion();
                                            showUpdateDialog(IndexActivity.this, appVersion);
                                        }
                                    } else if (false) {
                                        ToastUtils.showShort("当前已是最新版本！");
                                    }
                                } else {
                                    ToastUtils.showShort("请求失败");
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            }
        });
    }

    /**
     * 安装应用
     *
     * @param context 上下文
     * @param path    Apk路径
     */
    private static void installApk(Context context, String path) {
        // From Android 7 the file is exposed through the FileProvider authority
        // com.ixvebex.pc.fileprovider with read and write grants; earlier versions use a file Uri.
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start the installer.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String type = "application/vnd.android.package-archive";
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                FileProvider.getUriForFile(context, "com.ixvebex.pc.fileprovider", new File(path))
                : Uri.fromFile(new File(path));
        setApkIntentData(context, intent, type, uri, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra("return-data", false);
        context.startActivity(intent);
    }

    @SuppressWarnings("deprecation")
    private static boolean isSignedLikeThisApp(Context context, String path) {
        // The downloaded archive must declare this app's package name and carry a signature array
        // equal to that of the installed package. An unreadable archive, another package name or
        // missing signatures return false. Example: an archive for the same package signed with
        // another key gives unequal arrays and is rejected.
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
        if (archive == null || !context.getPackageName().equals(archive.packageName) || archive.signatures == null) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void setApkIntentData(Context context, Intent intent, String type, Uri uri, boolean write) {
        // Both branches set the same data and type; only Android 7 and later add the temporary URI
        // grants the installer needs to read the content Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 适配安卓7.0
            intent.setDataAndType(uri, type);
            // 给目标应用一个临时的授权
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (write) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(uri, type);
        }
    }

    /**
     * 获取更新
     *
     * @param context 上下文
     * @param result  APP信息
     */
    private static void downloadUpdate(final Context context, final AppUpdate result) {
        // Nothing is shown when the download address is empty. A mandatory update keeps the
        // progress dialog non-cancelable. The dialog is shown after the download has been started,
        // and the listener updates and closes it. Cancelling only shows a toast; the cancel
        // listener does nothing to the download.
        boolean mustUpdate = (result.getUpgradeType() == 1);
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("正在连接");
        progressDialog.setMessage("请稍候...");
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        if (TextUtils.isEmpty(result.getDownloadAddress())) {
            progressDialog.cancel();
            return;
        } else {
            progressDialog.setCancelable(!mustUpdate);

            HttpClient.download(context, result.getDownloadAddress(), new DownloadListener() {
                @Override
                public void onSuccess(String apkPath) {
                    // 安装文件
                    progressDialog.dismiss();
                    PrefStore.getNamedInstance("progress").
                            putStringAsync("progress", "");
                    // The progress key is cleared before verification. An archive that fails the
                    // signature check is deleted and a toast is shown instead of installing.
                    if (!isSignedLikeThisApp(context, apkPath)) {
                        new File(apkPath).delete();
                        ToastUtils.showShort("安装包校验失败");
                        return;
                    }
                    installApk(context, apkPath);
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onProgress(long curLength, long totalLength) {
                    // Whole percent, worked in long before narrowing to int. Example: 512000 of
                    // 2048000 bytes gives 51200000 / 2048000 = 25.
                    int progress = (int) (curLength * 100 / totalLength);
                    progressDialog.setProgress(progress);
                    // Non-empty while a download runs. onResume reads it to avoid prompting again.
                    // onSuccess, onFailure and onDestroy reset it to "".
                    PrefStore.getNamedInstance("progress").
                            putStringAsync("progress", progress + "");
                }

                @Override
                public void onFailure(String msg) {
                    // 下载失败时候
                    progressDialog.dismiss();
                    PrefStore.getNamedInstance("progress").
                            putStringAsync("progress", "");
                }
            });
        }

        // 按取消监听
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ToastUtils.showShort("取消");
            }
        });

        progressDialog.show();
    }
}
