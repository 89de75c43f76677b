/*
 * Hosts a private chat with one user inside the IM library's conversation fragment, plus a toolbar
 * settings button. The target id and title come from intent extras or, failing those, the launch
 * URI's query; without an id the screen finishes. A server request for the link record replaces
 * the title with the memo or account name, records the user type locally and refreshes the IM user
 * cache. The type decides whether the settings button shows and which settings screen it opens.
 * The loading, loaded and pending flags let a tap made before the type is known open settings once
 * the request completes.
 */
package com.ixvebex.pc.chat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import app.base.BaseActivity;
import callback.HttpCallback;
import io.rong.imkit.conversation.ConversationFragment;
import org.greenrobot.eventbus.EventBus;
import http.HttpClient;
import app.util.PrefStore;

import com.ixvebex.pc.R;
import com.ixvebex.pc.chat.bean.ChatUserLinkData;
import com.ixvebex.pc.config.App;

import statusbar.StatusBarStyle;

import io.rong.imkit.RongIM;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class IMConversationActivity extends BaseActivity {

    private ConversationFragment conversationFragment;
    private String targetId, title;
    private boolean needScroll;
    private int userType;
    /**
     * userInfoLoading blocks overlapping requests; userInfoLoaded marks that a request has
     * finished, whether it succeeded or failed; pendingOpenSettings records a settings tap waiting
     * on that request.
     */
    private boolean userInfoLoading;
    private boolean userInfoLoaded;
    private boolean pendingOpenSettings;

    private ImageView settingView;

    @Override
    public int getLayoutId() {
        return R.layout.rc_activity_im_conversation;
    }

    private int adviserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        // initData has already called finish when there is no id; returning here also skips
        // building the fragment for it.
        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        StatusBarStyle.with(this).reset().statusBarColor(R.color.white).statusBarDarkFont(true).init();
        adviserId = PrefStore.getDefault().getInt("adviserId");

        conversationFragment = new ConversationFragment();
        conversationFragment.initConversation(targetId, Conversation.ConversationType.PRIVATE, null);
        getSupportFragmentManager().beginTransaction().replace(R.id.im_conversation_container, conversationFragment).commit();

        initToolbarSetting();
        loadUserLink();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reconnects on every resume while the client reports UNCONNECTED, provided a token was
        // stored.
        if (RongIM.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.UNCONNECTED) {
            String rongToken = PrefStore.getDefault().getString("rongToken");
            if (!TextUtils.isEmpty(rongToken)) {
                connectRong(rongToken);
            }
        }
    }


    private void connectRong(String token) {
        // Connects only when running in the app's main process, where the process name equals the
        // package name.
        if (getApplicationInfo().packageName.equals(App.getCurrentProcessName(getApplicationContext()))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onSuccess(String s) {
                    App.getInstance().setUserId(s);
                }

                @Override
                public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                    App.getInstance().onConnectionError(errorCode);
                }

                @Override
                public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) {
                    App.getInstance().onDatabaseOpened(status);
                }
            });
        }
    }

    private void loadUserLink() {
        if (userInfoLoading) {
            return;
        }
        userInfoLoading = true;
        Map<String, Object> map = new HashMap<>();
        map.put("chatToken", PrefStore.getDefault().getString("chatToken"));
        map.put("toUserId", targetId);
        HttpClient.request(this, "chat/getChatUserLink.do", map, new HttpCallback<ChatUserLinkData>() {
            @Override
            public void onSuccess(ChatUserLinkData res) {
                // A success with no body still counts as loaded, so a waiting settings tap is
                // handled below.
                if (res != null) {
                    title = TextUtils.isEmpty(res.getMemoName()) ? res.getName() : res.getMemoName();
                    setTitle2(title);
                    userType = res.getUserType();
                    updateSettingVisibility();
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(targetId, title, Uri.parse(res.getMyFace())));
                    // Caches the type under the target id, so the next visit's initData can show
                    // the settings button before the request returns.
                    PrefStore.getNamedInstance("RC_USER_INFO").putIntAsync(targetId, res.getUserType());
                    PrefStore.getNamedInstance("RC_USER_INFO").putStringAsync(targetId + "sp_user_type_str", res.getUserTypeStr());
                    EventBus.getDefault().post("rc_refresh_conversation_list");
                }
                userInfoLoaded = true;
                // openSettings runs before userInfoLoading is cleared. With the type now known it
                // opens a screen; if the type is still neither 1 nor 2 it does nothing, because
                // userInfoLoaded is set.
                if (pendingOpenSettings) {
                    pendingOpenSettings = false;
                    openSettings();
                }
                userInfoLoading = false;
            }

            @Override
            public void onFailure(String error) {
                // Setting userInfoLoaded here stops openSettings from retrying, so a later tap
                // with an unknown type does nothing.
                userInfoLoading = false;
                userInfoLoaded = true;
                pendingOpenSettings = false;
            }
        });
    }

    // User type 1 opens the customer settings, 2 the agent settings; otherwise load the type first
    private void openSettings() {
        if (userType == 1) {
            Intent intent = new Intent(IMConversationActivity.this, IMCustomerSettingActivity.class);
            intent.putExtra("extra_im_target_id", targetId);
            intent.putExtra("extra_im_title", title);
            startActivityForResult(intent, 101);
        } else if (userType == 2) {
            Intent intent = new Intent(IMConversationActivity.this, IMAgentSettingActivity.class);
            intent.putExtra("extra_im_target_id", targetId);
            intent.putExtra("extra_im_title", title);
            startActivityForResult(intent, 102);
        } else if (!userInfoLoaded) {
            // If a request is already in flight, loadUserLink returns at once, and the flag set
            // here is picked up when that request succeeds.
            pendingOpenSettings = true;
            loadUserLink();
        }
    }

    private void initToolbarSetting() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View view = layoutInflater.inflate(R.layout.rc_view_user_setting, null);
        setToolbarActionView(view);
        settingView = view.findViewById(R.id.rc_view_user_setting_iv);
        if (settingView == null) return;
        updateSettingVisibility();
        settingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSettings();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the customer settings screen (request 101) reloads the link
        // record; request 102 from the agent screen is not handled here.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            loadUserLink();
        }
    }

    public static void startConversation(Context context, String targetId, String title) {
        if (context == null || TextUtils.isEmpty(targetId)) return;
        Bundle bundle = new Bundle();
        // A null title is passed as an empty string in the bundle handed to the library's route.
        bundle.putString("title", title == null ? "" : title);
        RouteUtils.routeToConversationActivity(context, Conversation.ConversationType.PRIVATE, targetId, bundle);
    }

    private void updateSettingVisibility() {
        if (settingView == null) return;
        // Only types 1 and 2 have a settings screen, so the button is hidden for 0, the default
        // when nothing is cached.
        boolean visible = userType == 1 || userType == 2;
        settingView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void initData() {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        targetId = intent.getStringExtra("targetId");
        title = intent.getStringExtra("title");
        // Extras take priority; the URI's query parameters fill in only a missing id or title.
        if (TextUtils.isEmpty(targetId) && uri != null) {
            targetId = uri.getQueryParameter("targetId");
        }
        if (TextUtils.isEmpty(title) && uri != null) {
            title = uri.getQueryParameter("title");
        }
        needScroll = intent.getBooleanExtra("isNeedScroll", false);
        if (TextUtils.isEmpty(targetId)) {
            finish();
            return;
        }
        userType = PrefStore.getNamedInstance("RC_USER_INFO").getIntOrDefault(targetId, 0);
        setTitle2(title);
    }

}
