/*
 * Shows a chat partner's profile and a blacklist switch for them. On creation it reads the target
 * id and title from the launching intent, then fetches the link record from the server. Once the
 * record arrives, the views are filled and the switch listener is attached. Toggling the switch
 * posts the new blocked state and, on success, mirrors it into the IM client's blacklist. On
 * failure the switch is set back while a flag keeps the listener from sending again. The history
 * row and send-message row act only after the link record has loaded.
 */
package com.ixvebex.pc.chat.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.base.BaseActivity;
import callback.HttpCallback;
import http.HttpClient;
import app.util.PrefStore;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.chat.bean.ChatUserLinkData;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class IMAgentSettingActivity extends BaseActivity {

    @BindView(R.id.im_agent_setting_avatar)
    AsyncImageView mIv_Avatar;
    @BindView(R.id.im_agent_setting_name_tv)
    TextView mTv_Name;
    @BindView(R.id.im_agent_setting_company_tv)
    TextView mTv_Company;
    @BindView(R.id.im_agent_setting_mobile_tv)
    TextView mTv_Mobile;
    @BindView(R.id.im_agent_setting_history_rl)
    RelativeLayout mRL_CheckChatHistory;
    @BindView(R.id.im_agent_setting_block_switch)
    SwitchCompat mSwitch_Block;
    @BindView(R.id.im_agent_setting_send_message_ll)
    View mLL_SendMessage;

    /**
     * The partner's IM id from the intent; it is sent as toUserId in every request and used as the
     * blacklist key.
     */
    private String targetId;
    private String title;

    /**
     * Stays null until the link request succeeds with a body; both click handlers do nothing while
     * it is null.
     */
    private ChatUserLinkData chatUserLink;

    /**
     * True only while a failed update puts the switch back, so the listener skips that change
     * instead of sending it.
     */
    private boolean mRevertingBlock;

    @Override
    public int getLayoutId() {
        return R.layout.rc_activity_im_agent_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run first, because the request below sends targetId as toUserId.
        initData();
        loadChatUserLink();
    }

    private void loadChatUserLink(){
        Map<String, Object> map = new HashMap<>();
        map.put("toUserId", targetId);
        map.put("chatToken", PrefStore.getDefault().getString("chatToken"));
        HttpClient.request(this, "chat/getChatUserLink.do", map, new HttpCallback<ChatUserLinkData>() {
            @Override
            public void onSuccess(ChatUserLinkData res) {
                chatUserLink = res;
                if(chatUserLink != null){
                    bindUserInfo(chatUserLink);
                }
            }
            // A failed load leaves the views empty and the switch without a listener.
            @Override
            public void onFailure(String error) {}
        });
    }
    /**
     * The local IM blacklist change below runs only after the server accepts the request.
     */
    private void updateBlockState(boolean isBlock){
        Map<String, Object> map = new HashMap<>();
        map.put("toUserId", targetId);
        map.put("isBlack", isBlock ? 1 : 0);//1 拉黑 0取消拉黑
        map.put("chatToken", PrefStore.getDefault().getString("chatToken"));
        HttpClient.request(this, "chat/updateChatUserLink.do", map, new HttpCallback<String>() {
            @Override
            public void onSuccess(String res) {
                if (isBlock){
                    ToastUtils.showShort("拉黑成功");
                    RongIM.getInstance().addToBlacklist(targetId, null);
                }
                else {
                    ToastUtils.showShort("取消拉黑");
                    RongIMClient.getInstance().removeFromBlacklist(targetId, null);
                }
            }
            @Override
            public void onFailure(String error) {
                ToastUtils.showShort(error);
                // Set around setChecked so the change it causes is not sent again; for example, a
                // failed block request (true) flips the switch back to false without posting.
                mRevertingBlock = true;
                mSwitch_Block.setChecked(!isBlock);
                mRevertingBlock = false;
            }
        });
    }

    private void bindUserInfo(ChatUserLinkData chatUserLink) {
        mIv_Avatar.setAvatar(chatUserLink.getMyFace(), R.drawable.rc_default_portrait);
        mTv_Mobile.setText(chatUserLink.getMobile());
        // A non-empty memo name wins over the account name; the same rule picks the name for the
        // history search and the conversation title.
        if (TextUtils.isEmpty(chatUserLink.getMemoName())) {
            mTv_Name.setText(chatUserLink.getName());
        } else {
            mTv_Name.setText(chatUserLink.getMemoName());
        }
        // The server reports the blocked state as 1.
        mSwitch_Block.setChecked(chatUserLink.getIsBlack() == 1);
        // Attached only after the data loads, so toggling before then sends nothing. Any later
        // setChecked call would also fire this and send an update, except the revert after a failure.
        mSwitch_Block.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!mRevertingBlock) {
                    updateBlockState(isChecked);
                }
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        // These keys match the extras IMConversationActivity puts when it opens this screen.
        targetId = intent.getStringExtra("extra_im_target_id");
        title = intent.getStringExtra("extra_im_title");
        setTitle2(title);
    }

    @OnClick({R.id.im_agent_setting_history_rl, R.id.im_agent_setting_send_message_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_agent_setting_history_rl:
                // Builds a UserInfo from the loaded record and opens IMSearchActivity limited to
                // chat history with that user.
                if (chatUserLink != null) {
                    Intent intent = new Intent(this, IMSearchActivity.class);
                    String name = TextUtils.isEmpty(chatUserLink.getMemoName()) ? chatUserLink.getName() : chatUserLink.getMemoName();
                    UserInfo user = new UserInfo(String.valueOf(chatUserLink.getUserId()), name, Uri.parse(chatUserLink.getMyFace()));
                    intent.putExtra("im_user_info_item", user);
                    intent.putExtra("im_search_mode", "im_search_mode_only_history");
                    startActivity(intent);
                }
                break;
            case R.id.im_agent_setting_send_message_ll:
                // Opens the private conversation, titled with the same memo-or-name choice shown
                // on this screen.
                if (chatUserLink != null) {
                    IMConversationActivity.startConversation(this, targetId,TextUtils.isEmpty(chatUserLink.getMemoName()) ? chatUserLink.getName() : chatUserLink.getMemoName() );
                }
                break;
        }
    }
}
