/*
 * Extends the IM conversation list with a header holding search, system-message and phone-record
 * entries. onCreateView inflates the header, wires its clicks and attaches it, then fills it and
 * requests missing user info; refreshConversations repeats the list reload and both fills. Between
 * onStart and onStop the fragment is subscribed on EventBus, and refresh actions posted as strings
 * trigger refreshConversations on the main thread. Header data comes from two HTTP calls whose
 * results are both shown and cached in the default preference store; failures leave the header
 * unchanged.
 */
package app.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvebex.pc.R;
import com.ixvebex.pc.activity.PhoneRecordActivity;
import com.ixvebex.pc.bean.PhoneRecordsOutput;
import com.ixvebex.pc.chat.activity.IMNoticeActivity;
import com.ixvebex.pc.chat.activity.IMSearchActivity;
import com.ixvebex.pc.chat.bean.PushList;

import app.util.PrefStore;

import callback.HttpCallback;

import http.HttpClient;

import app.im.UserInfoManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.rong.imkit.conversationlist.ConversationListFragment;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.Conversation;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class ConversationHeaderFragment extends ConversationListFragment {
    /**
     * Null until onCreateView inflates it, which is why click binding and the HTTP callbacks check
     * it first.
     */
    private View headerView;

    private void bindHeaderClicks() {
        // Skips binding when the header is not inflated or the fragment has no host activity.
        if (this.headerView == null || getActivity() == null) {
            return;
        }
        this.headerView.findViewById(R.id.fccs_conversation_search).setOnClickListener(view -> openSearch(view));
        this.headerView.findViewById(R.id.fccs_system_message).setOnClickListener(view -> openSystemMessages(view));
        this.headerView.findViewById(R.id.fccs_phone_record).setOnClickListener(view -> openPhoneRecords(view));
    }

    // Requests user info for private chats whose user type is not cached yet.
    private void fetchUserInfos() {
        // Fetches the full conversation list asynchronously; errors are ignored, so missing infos
        // are simply requested again on the next refresh.
        RongCoreClient.getInstance().getConversationList(new IRongCoreCallback.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> list) {
                if (list == null || UserInfoManager.getInstance() == null) {
                    return;
                }
                for (Conversation conversation : list) {
                    // A private chat qualifies when it has a target id and the RC_USER_INFO store
                    // has no value under the target id followed by sp_user_type_str; other
                    // conversation types are skipped.
                    if (conversation != null && conversation.getConversationType() == Conversation.ConversationType.PRIVATE && !TextUtils.isEmpty(conversation.getTargetId()) && TextUtils.isEmpty(PrefStore.getNamedInstance("RC_USER_INFO").getString(conversation.getTargetId() + "sp_user_type_str"))) {
                        UserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
                    }
                }
            }

            @Override
            public void onError(IRongCoreEnum.CoreErrorCode coreErrorCode) {
            }
        });
    }

    private void loadPhoneRecords() {
        // The query asks for page 1 with page size 1, so at most one record comes back, and the
        // first record is treated as the newest.
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", PrefStore.getDefault().getString("mobile"));
        params.put("phone400", PrefStore.getDefault().getString("phone400"));
        params.put("page", 1);
        params.put("pageSize", 1);
        params.put("callState", 0);
        params.put("callResource", 0);
        HttpClient.request(getActivity(), "adviser/customer/getPhoneRecords.do", params, new HttpCallback<PhoneRecordsOutput>() {
            @Override
            public void onSuccess(PhoneRecordsOutput phoneRecordsOutput) {
                // Returns without changes on a null response or when the header is not inflated.
                if (phoneRecordsOutput == null || ConversationHeaderFragment.this.headerView == null) {
                    return;
                }
                List<PhoneRecordsOutput.ItemsBean> records = phoneRecordsOutput.getRecords();
                if (records == null || records.isEmpty()) {
                    return;
                }
                PhoneRecordsOutput.ItemsBean newest = records.get(0);
                // Caller text and start time are cached asynchronously before the views are
                // updated, and the same prefixed caller text is used in both places.
                PrefStore.getDefault().putStringAsync("NEWEST_PHONE_RECORD", "最近通话：用户" + newest.getCaller());
                PrefStore.getDefault().putStringAsync("NEWEST_PHONE_RECORD_TIME", newest.getStartTime());
                TextView contentView = ConversationHeaderFragment.this.headerView.findViewById(R.id.fccs_phone_content);
                contentView.setText("最近通话：用户" + newest.getCaller());
                TextView timeView = ConversationHeaderFragment.this.headerView.findViewById(R.id.fccs_phone_time);
                try {
                    // Start time must match yyyy-MM-dd HH:mm:ss; a null or unparsable value hides
                    // the time view.
                    timeView.setText(RongDateUtils.getConversationListFormatDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(newest.getStartTime()).getTime(), ConversationHeaderFragment.this.getActivity()));
                    timeView.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    timeView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    private void loadSystemMessages() {
        Map<String, Object> params = new HashMap<>();
        // Messages are requested for the adviserId kept in the default store.
        params.put("pushToId", PrefStore.getDefault().getInt("adviserId"));
        params.put("appId", 4);
        HttpClient.request(getActivity(), "push/getAppMsgList.do", params, new HttpCallback<PushList>() {
            @Override
            public void onSuccess(PushList pushList) {
                if (pushList != null && ConversationHeaderFragment.this.headerView != null) {
                    // The count is cached and shown even when there is no latest message, while
                    // the title is cached and shown only when one is present.
                    int sysMsgCount = pushList.getSysMsgCount();
                    if (pushList.getSysMsg() != null) {
                        PrefStore.getDefault().putStringAsync("unread_sys_msg", pushList.getSysMsg().getTitle());
                        PrefStore.getDefault().putStringAsync("UNREAD_SYS_MSG_TIME", pushList.getSysMsg().getPushTime());
                        TextView contentView = ConversationHeaderFragment.this.headerView.findViewById(R.id.fccs_system_content);
                        contentView.setText(pushList.getSysMsg().getTitle());
                    }
                    PrefStore.getDefault().putIntAsync("unread_sys_msg_count", sysMsgCount);
                    TextView unreadView = ConversationHeaderFragment.this.headerView.findViewById(R.id.fccs_system_unread);
                    // A zero count hides the badge.
                    unreadView.setVisibility(sysMsgCount > 0 ? View.VISIBLE : View.GONE);
                    // Counts above 99 are capped in the text: 150 shows 99+, while 7 shows 7.
                    unreadView.setText(sysMsgCount > 99 ? "99+" : String.valueOf(sysMsgCount));
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    private void openPhoneRecords(View view) {
        startActivity(new Intent(getActivity(), PhoneRecordActivity.class));
    }

    private void openSearch(View view) {
        Intent intent = new Intent(getActivity(), IMSearchActivity.class);
        intent.putExtra("im_search_mode", "im_search_mode_all");
        startActivity(intent);
    }

    private void openSystemMessages(View view) {
        Intent intent = new Intent(getActivity(), IMNoticeActivity.class);
        intent.putExtra("forward", 1);
        startActivity(intent);
    }

    private void refreshPhoneRecordEntry() {
        // Without a host activity nothing is loaded, because both HTTP calls and the click targets
        // use the activity.
        if (getActivity() == null) {
            return;
        }
        // Adviser type defaults to 0 when unset. Only type 2 shows the phone-record entry and
        // loads the latest call; type 1, for example, hides the entry and loads system messages
        // alone.
        int adviserType = PrefStore.getDefault().getIntOrDefault("adviser_Type", 0);
        View phoneRecordEntry = this.headerView == null ? null : this.headerView.findViewById(R.id.fccs_phone_record);
        if (phoneRecordEntry != null) {
            phoneRecordEntry.setVisibility(adviserType == 2 ? View.VISIBLE : View.GONE);
        }
        // System messages load for every adviser type.
        loadSystemMessages();
        if (adviserType == 2) {
            loadPhoneRecords();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConversationListRefresh(String action) {
        // Only these two action strings trigger a refresh; any other String posted on the bus is
        // ignored.
        if ("rc_refresh_conversation_list".equals(action) || "rc_remote_conversations_synced".equals(action)) {
            refreshConversations();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        // Inflated without a parent; addHeaderView below attaches it to the list.
        this.headerView = layoutInflater.inflate(R.layout.fccs_conversation_header, null, false);
        // Clicks are bound and the header is added before it is filled, and the loads that follow
        // need headerView set to update its views.
        bindHeaderClicks();
        addHeaderView(this.headerView);
        refreshPhoneRecordEntry();
        fetchUserInfos();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only while the fragment is started, so refresh events posted while it
        // is stopped are not delivered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregisters before the parent stops, matching the registration in onStart.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public void refreshConversations() {
        // Reloads the list through the parent's view model when it exists, then requests missing
        // user infos and refreshes the header.
        if (this.mConversationListViewModel != null) {
            this.mConversationListViewModel.getConversationList(false, false, 0L);
        }
        fetchUserInfos();
        refreshPhoneRecordEntry();
    }
}
