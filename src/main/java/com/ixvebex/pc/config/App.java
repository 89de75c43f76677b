/*
 * Application entry point. At startup it reads the stored privacy agreement, gets a key from the
 * native library using the app signature MD5 and stores it in KeyHolder. When the agreement is
 * present, it initializes the map, push, Mob and Rong IM SDKs. Rong IM setup runs only in the main
 * process and registers custom message types, renderers, extensions and a conversation listener.
 * Synchronized state methods track connection, local database and user, and pull remote
 * conversations once per user when all are ready. A generation counter makes callbacks of
 * superseded requests no-ops.
 */
package com.ixvebex.pc.config;

import android.app.ActivityManager;
import android.content.Context;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.SPUtils;
import com.ixvebex.pc.chat.activity.IMConversationActivity;
import com.ixvebex.pc.chat.message.FccsEmoticonMessage;
import com.ixvebex.pc.chat.message.HouseMessage;
import com.ixvebex.pc.chat.message.NewHouseMessage;
import com.ixvebex.pc.common.NativeCode;
import com.mob.MobSDK;

import state.AppState;

import io.rong.imkit.RongIM;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtensionManager;
import io.rong.imkit.conversationlist.provider.PrivateConversationProvider;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.IRongCoreListener;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;

import java.util.List;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import base.BaseApplication;

import app.util.PhoneUtils2;
import apikey.KeyHolder;
import im.IMInitializer;
import base.AppInitializer;
import extension.ExtensionConfig;
import extension.ExtensionModule;
import provider.EmoticonMessageProvider;
import provider.ExtraMessageProvider;
import provider.FccsPrivateConversationProvider;
import provider.HouseMessageProvider;
import provider.NewHouseMessageProvider;

/**
 * App类
 */
public class App extends BaseApplication {
    /** 单例模式 */
    public static App instance;

    /**
     * 获取当前进程名
     */
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Finds this process among the running app processes by pid. Returns null if no entry
        // matches.
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * 融云IM初始化
     */
    private void initRongIM() {
        String packageName = getApplicationInfo().packageName;
        String processName = getCurrentProcessName(getApplicationContext());
        // Only the main process, whose name equals the package name, sets up IM. Other processes,
        // or a null process name, skip it.
        if (packageName.equals(processName)) {
            boolean initialized = AppState.initialized;
            /** 初始化融云IM */
            RongIM.init(this, "YOUR_RONG_IM_APP_KEY");
            /** 注册自定义的ConversationActivity */
            RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationActivity, IMConversationActivity.class);
            /** 初始化IM配置 */
            IMInitializer.init(this);
            /** 注册自定义的房源消息类型 */
            RongIMClient.registerMessageType(HouseMessage.class);
            /** 注册表情消息*/
            RongIMClient.registerMessageType(FccsEmoticonMessage.class);
            /** 注册自定义的楼盘消息类型 */
            RongIMClient.registerMessageType(NewHouseMessage.class);
            /** 自定义房源消息样式 **/
            RongConfigCenter.conversationConfig().addMessageProvider(new HouseMessageProvider());
            /** 自定义表情消息样式 **/
            RongConfigCenter.conversationConfig().addMessageProvider(new EmoticonMessageProvider());
            /** 自定义楼盘消息样式 **/
            RongConfigCenter.conversationConfig().addMessageProvider(new NewHouseMessageProvider());
            /** 自定义消息样式*/
            RongConfigCenter.conversationConfig().addMessageProvider(new ExtraMessageProvider());
            /** 自定义单聊会话列表样式 */
            RongConfigCenter.conversationListConfig()
                    .getProviderManager()
                    .replaceProvider(PrivateConversationProvider.class, new FccsPrivateConversationProvider());

            RongExtensionManager.getInstance().registerExtensionModule(new ExtensionModule());
            /** 自定义加号拓展栏*/
            RongExtensionManager.getInstance().setExtensionConfig(new ExtensionConfig());
            /** 消息中携带用户信息 */
            RongIM.getInstance().setMessageAttachedUserInfo(true);
            /** 监听远端会话列表同步回调，确保先拉取远端，再拉取本地 */
            registerConversationListener();
        }
    }

    /**远端会话列表同步状态*/
    private boolean connected;
    /**
     * Set true by onDatabaseOpened only for DATABASE_OPEN_SUCCESS.
     */
    private boolean databaseOpened;
    private boolean syncing;
    private String userId;
    /**
     * User whose remote pull succeeded. Matching userId blocks repeat pulls for the same user.
     */
    private String syncedUserId;
    /** Changes on every reset and request, so callbacks of an earlier request are ignored. */
    private int syncGeneration;

    /**
     * Reached only from the synchronized state methods, so the guard and flag updates run under
     * the App lock. The callbacks take the same lock before touching the fields.
     */
    private void syncRemoteConversations() {
        // Pulls only when connected, database open, no pull in flight, and a user set but not yet
        // synced. For example, setUserId("a") before the database opens returns here, and
        // onDatabaseOpened later triggers the pull.
        if (!connected || !databaseOpened || syncing || userId == null || userId.equals(syncedUserId)) {
            return;
        }
        final String requestedUserId = userId;
        // The captured generation lets the callbacks tell whether state was reset after this
        // request.
        final int generation = ++syncGeneration;
        syncing = true;
        android.util.Log.i("RongConversationSync", "开始拉取远端会话列表，userId=" + requestedUserId);
        RongCoreClient.getInstance().getRemoteConversations(new IRongCoreCallback.OperationCallback() {
            @Override
            public void onSuccess() {
                synchronized (App.this) {
                    // Example: a request is made at generation 3, then onConnectionError raises it
                    // to 4. The late success sees 3 != 4 and leaves syncing and syncedUserId
                    // untouched.
                    if (generation != syncGeneration) {
                        return;
                    }
                    syncing = false;
                    syncedUserId = requestedUserId;
                }
                android.util.Log.i("RongConversationSync", "远端会话列表拉取请求成功，userId=" + requestedUserId);
            }

            @Override
            public void onError(IRongCoreEnum.CoreErrorCode coreErrorCode) {
                synchronized (App.this) {
                    // On failure syncedUserId stays unset, so the next setUserId or successful
                    // onDatabaseOpened retries the pull.
                    if (generation == syncGeneration) {
                        syncing = false;
                    }
                }
                android.util.Log.e("RongConversationSync", "远端会话列表拉取失败，code=" + coreErrorCode);
            }
        });
    }

    /**
     * userId must not be null; equals is called on it. The same user keeps the current sync state,
     * while a new user clears it and invalidates pending callbacks.
     */
    public synchronized void setUserId(String userId) {
        if (!userId.equals(this.userId)) {
            this.userId = userId;
            syncedUserId = null;
            syncing = false;
            syncGeneration++;
        }
        // Calling setUserId is what marks the connection as up, even when the user is unchanged.
        connected = true;
        syncRemoteConversations();
    }

    /**
     * Resets all sync state, so after reconnecting the same user is pulled again.
     */
    public synchronized void onConnectionError(RongIMClient.ConnectionErrorCode errorCode) {
        connected = false;
        databaseOpened = false;
        syncing = false;
        syncedUserId = null;
        syncGeneration++;
        android.util.Log.e("RongConversationSync", "融云连接失败，code=" + errorCode);
    }

    public synchronized void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
        // Any status other than success counts as not open and drops pending work.
        databaseOpened = databaseOpenStatus == RongIMClient.DatabaseOpenStatus.DATABASE_OPEN_SUCCESS;
        android.util.Log.i("RongConversationSync", "融云本地数据库状态=" + databaseOpenStatus);
        if (!databaseOpened) {
            syncing = false;
            syncedUserId = null;
            syncGeneration++;
            return;
        }
        syncRemoteConversations();
    }

    /**
     * 隐私政策是否同意
     */
    private boolean privacyAgreed = false;

    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.init(this);
        instance = this;
        // Defaults to false when the agreement was never stored, which skips all SDK setup.
        privacyAgreed = SPUtils.getInstance("sp_app_config").getBoolean("is_agree_user_agreement", false);
        AppState.initialized = false;
        NativeCode nativeCode = NativeCode.getInstance();
        // The key is fetched and stored in KeyHolder before initSdks runs.
        String key    = nativeCode.getKey(24, PhoneUtils2.getAppSignMd5(this));
        KeyHolder.set(key);
        initSdks(privacyAgreed);
        /** 初始化Logger */
        initLogger();
    }

    /**
     * 初始化SDK
     */
    public void initSdks(boolean agreed) {
        // With agreed false nothing is initialized. A later call with true performs the whole
        // setup.
        if (agreed) {
            /** 百度地图SDK隐私声明同意设置 */
            SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
            // Privacy consent is declared to the map SDK before initialize is called.
            SDKInitializer.initialize(getApplicationContext());
            /** JPush SDK */
            JPushInterface.init(this);
            /** 同步JCollection权限 */
            JCollectionAuth.setAuth(getApplicationContext(), true);
            /** MobSDK */
            MobSDK.submitPolicyGrantResult(true, null);
            /** 融云IM初始化*/
            initRongIM();
        }
    }

    /**
     * 获取App实例
     */
    public static App getInstance() {
        // Null until onCreate has run.
        return instance;
    }

    /**
     * 初始化Logger
     */
    private void initLogger() {
        // Thread info is hidden and all entries use the tag "log".
        PrettyFormatStrategy logConfig = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .tag("log")
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(logConfig));
    }

    /** 监听远端会话列表同步回调，确保先拉取远端，再拉取本地*/
    private void registerConversationListener() {
        // Once the remote sync finishes, this posts the string event
        // "rc_remote_conversations_synced" and then queries the local list. Subscribers therefore
        // receive the event before that query returns.
        RongCoreClient.getInstance().setConversationListener(new IRongCoreListener.ConversationListener() {
            @Override
            public void onConversationPulled(final int i) {
                android.util.Log.i("RongConversationSync", "远端会话列表同步完成，code=" + i);
                org.greenrobot.eventbus.EventBus.getDefault().post("rc_remote_conversations_synced");
                RongCoreClient.getInstance().getConversationList(new IRongCoreCallback.ResultCallback<List<io.rong.imlib.model.Conversation>>() {
                    @Override
                    public void onSuccess(List<io.rong.imlib.model.Conversation> conversations) {
                        // A null result is logged as a count of 0.
                        android.util.Log.i("RongConversationSync", "本地会话列表刷新完成，count=" + (conversations == null ? 0 : conversations.size()));
                    }
                    @Override
                    public void onError(IRongCoreEnum.CoreErrorCode errorCode) {
                        android.util.Log.e("RongConversationSync", "查询同步后的本地会话列表失败，code=" + errorCode);
                    }
                });
            }

            @Override
            public void onConversationSync() {
                android.util.Log.i("RongConversationSync", "远端会话列表开始同步");
            }
        });
    }
}
