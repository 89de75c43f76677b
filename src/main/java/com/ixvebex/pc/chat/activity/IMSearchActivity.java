/*
 * Lets the user search chats by keyword. The "im_search_mode" extra decides whether the screen
 * runs a live search list or jumps straight to one user's chat-history fragment. In the search
 * path, each edit of the text field updates keyword and searchEmpty and posts the text to
 * chat/searchChatRecord.do. A reply is shown through IMSearchAdapter only while the field is
 * non-empty and the reply's keyword still matches the latest one. Tapping a friend opens a
 * conversation, while tapping a history row stacks IMSearchChatHistoryFragment into the hidden
 * container and shows it; onBackPressed undoes that in im_search_mode_all mode.
 */
package com.ixvebex.pc.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvebex.pc.R;
import com.ixvebex.pc.chat.adapter.IMSearchAdapter;
import com.ixvebex.pc.chat.bean.ChatHistoryCountData;
import com.ixvebex.pc.chat.bean.ChatSearchRecordData;
import com.ixvebex.pc.chat.bean.ChatUserLinkData;
import com.ixvebex.pc.chat.fragment.IMSearchChatHistoryFragment;

import app.base.BaseActivity;
import app.util.ActivityHelper;
import app.util.PrefStore;

import callback.HttpCallback;
import http.HttpClient;

import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IMSearchActivity extends BaseActivity {
    /**
     * Holds the chat-history fragment; it is made visible whenever a fragment is added and hidden
     * again when onBackPressed pops it.
     */
    @BindView(R.id.im_search_container)
    FrameLayout mContainer;
    @BindView(R.id.im_search_et)
    EditText mEt_Search;
    @BindView(R.id.im_search_edit_del_iv)
    ImageView mIv_EditClear;
    @BindView(R.id.im_search__rv)
    RecyclerView mRv_ChatHistoryList;

    private FragmentManager fragmentManager;
    private String searchMode;
    /**
     * Latest text in the field, handed to the history fragment and compared with each reply's own
     * keyword to drop out-of-date results.
     */
    private String keyword;
    /**
     * Set when the field is cleared, so a search reply that arrives afterwards empties the list
     * instead of filling it.
     */
    private boolean searchEmpty;
    private IMSearchAdapter adapter;
    private List<ChatUserLinkData> friendList;
    private List<ChatHistoryCountData> chatRecordCountList;

    @Override
    public int getLayoutId() {
        return R.layout.rc_activity_im_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle2("聊天搜索");
        //获取 FragmentManager
        fragmentManager = getSupportFragmentManager();

        //获取传递过来的值
        Intent intent = getIntent();
        searchMode = intent.getStringExtra("im_search_mode");

        // Any mode other than im_search_mode_only_history, including a missing extra, gets the
        // search list; the only-history path skips setupAdapter and initView, so adapter stays
        // null and the field has no watcher.
        if (TextUtils.isEmpty(searchMode) || !searchMode.equals("im_search_mode_only_history")) {
            setupAdapter();
            initView();
        } else {
            UserInfo userInfo = intent.getParcelableExtra("im_user_info_item");

            //打开IMSearchChatHistoryFragment
            mContainer.setVisibility(View.VISIBLE);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            ChatHistoryCountData chatHistoryCountData = new ChatHistoryCountData();
            // Integer.parseInt needs a decimal user id, e.g. "1024" becomes 1024; a non-numeric id
            // throws NumberFormatException.
            chatHistoryCountData.setToUserId(Integer.parseInt(userInfo.getUserId()));
            chatHistoryCountData.setMyFace(userInfo.getPortraitUri().toString());
            chatHistoryCountData.setName(userInfo.getName());
            // No text has been typed on this path, so keyword is still null when passed.
            Fragment fragment = IMSearchChatHistoryFragment.newInstance(chatHistoryCountData, keyword);
            transaction.add(R.id.im_search_container, fragment);
            // The back-stack entry is what lets popBackStack in onBackPressed remove this fragment
            // again.
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    private void setupAdapter() {
        adapter = new IMSearchAdapter(this);
        mRv_ChatHistoryList.setLayoutManager(new LinearLayoutManager(this));
        mRv_ChatHistoryList.setAdapter(adapter);

        adapter.setOnUserClickListener(new IMSearchAdapter.UserClickListener() {
            @Override
            public void onUserClick(ChatUserLinkData bean, int position) {
                String targetId = String.valueOf(bean.getUserId());
                // The memo name is used as the conversation title, falling back to the plain name
                // when the memo is null or empty.
                String title = TextUtils.isEmpty(bean.getMemoName()) ? bean.getName() : bean.getMemoName();
                IMConversationActivity.startConversation(IMSearchActivity.this, targetId, title);
            }
        });
        adapter.setOnHistoryClickListener(new IMSearchAdapter.HistoryClickListener() {
            @Override
            public void onHistoryClick(ChatHistoryCountData bean, int position) {
                //打开IMSearchChatHistoryFragment
                mContainer.setVisibility(View.VISIBLE);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // The fragment receives the keyword current at tap time, so it opens on the same
                // search text.
                Fragment fragment = IMSearchChatHistoryFragment.newInstance(bean, keyword);
                transaction.add(R.id.im_search_container, fragment);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });
    }

    private void initView() {
        mEt_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String filter = s.toString();
                keyword = filter;
                // Each non-empty edit fires a new request; empty text hides the clear button and
                // empties the list without a request.
                if (!TextUtils.isEmpty(filter)) {
                    searchEmpty = false;
                    mIv_EditClear.setVisibility(View.VISIBLE);
                    searchChatRecords(filter);
                } else {
                    searchEmpty = true;
                    mIv_EditClear.setVisibility(View.GONE);
                    adapter.clear();
                }
            }
        });
    }

    /**
     * The parameter shadows the field: it keeps the text this request was sent with. For example,
     * typing "ab" sends "a" then "ab"; if the "a" reply arrives last it no longer equals the field
     * and is ignored.
     */
    private void searchChatRecords(String keyword) {
        Map<String, Object> param = new HashMap<>();
        param.put("keyword", keyword);
        // The chat token is read from default preferences on every call, so a refreshed token is
        // picked up by the next search.
        param.put("chatToken", PrefStore.getDefault().getString("chatToken"));
        HttpClient.post(this, "chat/searchChatRecord.do", param, new HttpCallback<ChatSearchRecordData>() {
            @Override
            public void onSuccess(ChatSearchRecordData response) {
                if (response != null) {
                    // searchEmpty is checked first, so a reply arriving after the field was
                    // cleared cannot bring old results back.
                    if (searchEmpty) {
                        adapter.clear();
                    } else if (keyword.equals(IMSearchActivity.this.keyword)) {
                        friendList = response.getFriendList();
                        chatRecordCountList = response.getChatRecordcountList();
                        adapter.setData(friendList, chatRecordCountList);
                    }
                }
            }

            // Failures are ignored and leave the list as it was.
            @Override
            public void onFailure(String message) {
            }
        });
    }

    @OnClick({R.id.im_search_edit_del_iv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_search_edit_del_iv:
                // Setting empty text also runs afterTextChanged, which sets searchEmpty, hides
                // this button and clears the adapter.
                mEt_Search.setText("");
                adapter.clear();
                break;
        }
    }

    @Override
    protected void onStop() {
        // The soft keyboard is hidden before the activity stops.
        ActivityHelper.hideSoftInput(this);

        super.onStop();
    }

    /**
     * Counts as showing only in im_search_mode_all mode with at least one back-stack entry; other
     * modes fall through to the later branches.
     */
    private boolean isSearchFragmentShowing() {
        if (!TextUtils.isEmpty(searchMode) && searchMode.equals("im_search_mode_all") && fragmentManager != null) {
            if (fragmentManager.getBackStackEntryCount() >= 1) {
                return true;
            }
        }
        return false;
    }

    private boolean isOnlyHistoryMode() {
        if (!TextUtils.isEmpty(searchMode) && searchMode.equals("im_search_mode_only_history")) {
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Popping the fragment also hides the container, so the search list underneath is usable
        // again.
        if (isSearchFragmentShowing()) {
            fragmentManager.popBackStack();
            mContainer.setVisibility(View.GONE);
        } else if (isOnlyHistoryMode()) {
            finish();
        } else {
            super.onBackPressed();
        }
    }
    
}
