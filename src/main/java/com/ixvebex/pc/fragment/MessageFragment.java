package com.ixvebex.pc.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.base.BaseFragment;
import app.conversation.ConversationHeaderFragment;

import com.ixvebex.pc.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Tab 0 of IndexActivity: a title bar over the conversation list (ConversationHeaderFragment, with
 * its search, system-message and call-record header). The title is bound by
 * MessageFragment_ViewBinding.
 */
public class MessageFragment extends BaseFragment {

    TextView mTvTitle;

    private ConversationHeaderFragment conversationFragment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mTvTitle.setText("消息");
        Fragment existing = getChildFragmentManager().findFragmentById(R.id.message_conversation_container);
        if (existing instanceof ConversationHeaderFragment) {
            conversationFragment = (ConversationHeaderFragment) existing;
        } else {
            conversationFragment = new ConversationHeaderFragment();
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.message_conversation_container, conversationFragment)
                    .commit();
        }
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Shown again after another tab: the list and its header may be stale.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    /**
     * New system messages (push, notice screen, first load) and new call records refresh the
     * list's header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        if ("refresh_sys_message".equals(message) || "REFRESH_PHONE_RECORD".equals(message)) {
            refresh();
        }
    }

    private void refresh() {
        if (conversationFragment != null && conversationFragment.isAdded()) {
            conversationFragment.refreshConversations();
        }
    }
}
