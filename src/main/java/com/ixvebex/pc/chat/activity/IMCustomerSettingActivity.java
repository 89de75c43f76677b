/*
 * Shows the settings screen for one chat contact and keeps it in sync with the server and the IM
 * SDK. onCreate reads the target user id and title from the intent, then loadChatUserLink fetches
 * the contact's link data, fills the views, refreshes the IM user-info cache and retitles the
 * screen. Clicks are ignored until that first load has stored chatUserLink. After that they open a
 * memo-name editor, a customer form, a history-only search or a conversation. Saving a memo name
 * or toggling the block switch posts to the same update endpoint; a memo save reloads everything,
 * and a failed block change puts the switch back.
 */
package com.ixvebex.pc.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.base.BaseActivity;
import app.util.ActivityHelper;
import app.util.PrefStore;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.activity.AddCustomerActivity;
import com.ixvebex.pc.chat.bean.ChatUserLinkData;

import dialog.DialogAction;
import dialog.MaterialDialog;

import callback.HttpCallback;
import http.HttpClient;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class IMCustomerSettingActivity extends BaseActivity {

    @BindView(R.id.im_customer_setting_avatar)
    AsyncImageView mIv_Avatar;
    @BindView(R.id.im_customer_setting_remark_name_tv)
    TextView mTv_ReMarkName;
    @BindView(R.id.im_customer_setting_name_tv)
    TextView mTv_Name;
    @BindView(R.id.im_customer_setting_remark_tv)
    TextView mTv_ReMark;
    @BindView(R.id.im_customer_setting_interest_rl)
    RelativeLayout mRL_Interest;
    @BindView(R.id.im_customer_setting_add_custom_manager_rl)
    RelativeLayout mRL_AddCustomerManager;
    @BindView(R.id.im_customer_setting_history_rl)
    RelativeLayout mRL_ChatHistory;
    @BindView(R.id.im_customer_setting_block_switch)
    SwitchCompat mSwitch_Block;
    @BindView(R.id.im_customer_setting_send_message_btn)
    Button mBtn_SendMessage;

    /**
     * Chat partner id from the launching intent; every request and the IM cache and blacklist
     * calls are keyed on it.
     */
    private String targetUserId;
    /**
     * Starts as the intent's title and is replaced with the memo-or-name value after each
     * successful load.
     */
    private String displayName;

    /**
     * Null until the first successful load, and onClick ignores every click while it is null; each
     * reload replaces it.
     */
    private ChatUserLinkData chatUserLink;

    /**
     * True only while a failed block update flips the switch back, so that programmatic change
     * does not post another update.
     */
    private boolean ignoreBlackChange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before loadChatUserLink, because the request sends targetUserId.
        parseIntentExtras();
        loadChatUserLink();
    }

    @Override
    public int getLayoutId() {
        return R.layout.rc_activity_im_customer_setting;
    }

    private void loadChatUserLink() {
        Map<String, Object> map = new HashMap<>();
        map.put("toUserId", targetUserId);
        map.put("chatToken", PrefStore.getInstance().getString("chatToken"));
        // Failures are silent, so the screen keeps the intent's title and unfilled views.
        HttpClient.request(IMCustomerSettingActivity.this, "chat/getChatUserLink.do", map, new HttpCallback<ChatUserLinkData>() {
            @Override
            public void onFailure(String msg) {}

            @Override
            public void onSuccess(ChatUserLinkData data) {
                chatUserLink = data;
                if (chatUserLink != null) {
                    fillViews(chatUserLink);
                    // update IM cache info.
                    String userId = targetUserId;
                    // The memo name wins when it is non-empty; for example, memo "" with name "A"
                    // gives "A", while memo "B" gives "B".
                    String nickname = TextUtils.isEmpty(chatUserLink.getMemoName()) ? chatUserLink.getName() : chatUserLink.getMemoName();
                    String avatarUrl = chatUserLink.getMyFace();
                    // The refreshed cache entry lets IM screens show the memo-or-name value and
                    // avatar for this id.
                    UserInfo userInfo = new UserInfo(userId, nickname, Uri.parse(avatarUrl));
                    RongIM.getInstance().refreshUserInfoCache(userInfo);
                    // Stores the contact's user type under their id in the "RC_USER_INFO"
                    // preference store.
                    PrefStore.getInstance("RC_USER_INFO").put(userId, chatUserLink.getUserType());
                    displayName = nickname;
                    setTitle2(displayName);
                }
            }
        });
    }

    private void parseIntentExtras() {
        Intent mIntent = getIntent();
        targetUserId = mIntent.getStringExtra("extra_im_target_id");
        displayName = mIntent.getStringExtra("extra_im_title");
        // Shows the intent's title straight away; a successful load replaces it.
        setTitle2(displayName);
    }

    @OnClick({R.id.im_customer_setting_send_message_btn, R.id.im_customer_setting_remark_tv, R.id.im_customer_setting_interest_rl, R.id.im_customer_setting_history_rl, R.id.im_customer_setting_add_custom_manager_rl})
    public void onClick(View view) {
        // Every action below reads chatUserLink, so nothing happens before the first load
        // succeeds.
        if (chatUserLink == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.im_customer_setting_remark_tv:
                View mModifyView = getLayoutInflater().inflate(R.layout.view_editview, null);
                EditText mModifyET = mModifyView.findViewById(R.id.dialog_edit);
                // The editor is prefilled with the current memo name, or the plain name when no
                // memo is set.
                String memoName = TextUtils.isEmpty(chatUserLink.getMemoName()) ? chatUserLink.getName() : chatUserLink.getMemoName();
                mModifyET.setText(memoName);
                // Places the cursor after the prefilled text.
                mModifyET.setSelection(memoName.length());

                MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                        .customView(mModifyView, false)
                        .title("备注名")
                        .positiveText(R.string.ok)
                        .negativeText(R.string.cancel)
                        .onPositive(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // Trimming means input made only of spaces counts as empty and
                                // shows a toast instead of being sent.
                                String s = mModifyET.getText().toString().trim();
                                if (!TextUtils.isEmpty(s)) {
                                    updateMemoName(s);
                                } else {
                                    ToastUtils.showShort("请输入备注名");
                                }
                            }
                        })
                        .build();
                materialDialog.show();
                // Requests the keyboard for the edit field once the dialog is showing.
                ActivityHelper.showSoftInput(this, mModifyET);
                break;
            case R.id.im_customer_setting_add_custom_manager_rl:
                Intent mIntent = new Intent(this, AddCustomerActivity.class);
                // The customer form gets the same memo-or-name value and the contact's mobile
                // number.
                mIntent.putExtra("extra_add_customer_name", TextUtils.isEmpty(chatUserLink.getMemoName()) ? chatUserLink.getName() : chatUserLink.getMemoName());
                mIntent.putExtra("extra_add_customer_mobile", chatUserLink.getMobile());
                startActivity(mIntent);
                break;
            case R.id.im_customer_setting_history_rl:
                Intent intent = new Intent(IMCustomerSettingActivity.this, IMSearchActivity.class);
                // Any exception while building the user info or starting the search is printed,
                // and the click then does nothing more.
                try {
                    String name = StringUtils.isEmpty(chatUserLink.getMemoName()) ? chatUserLink.getName() : chatUserLink.getMemoName();
                    // The id here comes from the loaded data's userId, converted to text, not from
                    // targetUserId.
                    UserInfo userInfo = new UserInfo(String.valueOf(chatUserLink.getUserId()), name, Uri.parse(chatUserLink.getMyFace()));
                    intent.putExtra("im_user_info_item", userInfo);
                    intent.putExtra("im_search_mode", "im_search_mode_only_history");
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.im_customer_setting_send_message_btn:
                // Opens the conversation with targetUserId, titled with the memo-or-name value.
                IMConversationActivity.startConversation(this, targetUserId, TextUtils.isEmpty(chatUserLink.getMemoName()) ? chatUserLink.getName() : chatUserLink.getMemoName());
                break;
        }
    }

    /**
     * Posts the new memo name; on failure the server message is shown and nothing else changes.
     */
    private void updateMemoName(final String s) {
        Map<String, Object> map = new HashMap<>();
        map.put("toUserId", targetUserId);
        map.put("chatToken", PrefStore.getInstance().getString("chatToken"));
        map.put("memoName", s);
        HttpClient.request(IMCustomerSettingActivity.this, "chat/updateChatUserLink.do", map, new HttpCallback<String>() {
            @Override
            public void onFailure(String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onSuccess(String data) {
                // Marks the result as OK for the caller, then reloads so the views, IM cache and
                // title pick up the new name.
                setResult(Activity.RESULT_OK);
                loadChatUserLink();
            }
        });
    }


    /**
     * Set views with datas.
     */
    private void fillViews(ChatUserLinkData chatInfo) {
        // Falls back to the default portrait drawable for the avatar.
        mIv_Avatar.setAvatar(chatInfo.getMyFace(), R.drawable.rc_default_portrait);
        if (TextUtils.isEmpty(chatInfo.getMemoName())) {
            mTv_ReMarkName.setText(chatInfo.getName());
        } else {
            mTv_ReMarkName.setText(chatInfo.getMemoName());
        }
        mTv_Name.setText(chatInfo.getName());
        // Only isBlack == 1 checks the switch; any other value leaves it unchecked.
        if (chatInfo.getIsBlack() == 1) {
            mSwitch_Block.setChecked(true);
        } else {
            mSwitch_Block.setChecked(false);
        }
        // On the first fill no listener is attached yet, so setting the state above sends no
        // request.
        mSwitch_Block.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!ignoreBlackChange) {
                    updateBlackState(b);
                }
            }
        });
    }

    /**
     * Posts isBlack as 1 or 0 for the chosen switch state, then either undoes the switch or
     * updates the IM blacklist.
     */
    private void updateBlackState(final boolean b) {
        Map<String, Object> map = new HashMap<>();
        map.put("toUserId", targetUserId);
        map.put("chatToken", PrefStore.getInstance().getString("chatToken"));
        map.put("isBlack", b ? 1 : 0);
        HttpClient.request(IMCustomerSettingActivity.this, "chat/updateChatUserLink.do", map, new HttpCallback<String>() {
            @Override
            public void onFailure(String msg) {
                // The flag wraps the revert so that the listener skips this programmatic change.
                ignoreBlackChange = true;
                mSwitch_Block.setChecked(!b);
                ignoreBlackChange = false;
                ToastUtils.showShort(msg);
            }

            @Override
            public void onSuccess(String data) {
                if (b) {
                    ToastUtils.showShort("拉黑成功");
                } else {
                    ToastUtils.showShort("取消拉黑");
                }
                // The IM-side blacklist change follows the server's successful reply.
                if (b) {
                    // Passes a null callback, so the result of the SDK call is not observed.
                    RongIM.getInstance().addToBlacklist(targetUserId, null);
                } else {
                    RongIMClient.getInstance().removeFromBlacklist(targetUserId, null);
                }
            }
        });
    }
}
