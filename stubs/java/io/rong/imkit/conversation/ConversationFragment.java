/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.conversation.ConversationFragment (the SDK is not served): a
 * plain conversation screen: the stored messages of one conversation, oldest first (each shown by the first
 * registered message provider that takes it, else as its summary), a typing line, and a RongExtension with
 * the conversation's plugins. Opening it marks the conversation read; it redraws when the in-memory IM
 * changes, and hands activity results of plugins back to them.
 */
package io.rong.imkit.conversation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.IMStore;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.List;

/**
 * Unlike the kit's fragment, which pages messages into a RecyclerView through its adapter, this
 * stub does no paging. Each refresh removes every row and builds one view per stored message,
 * asking the provider for a new view holder every time. A refresh runs on each in-memory store
 * change, and every six seconds while the other side is typing. The conversation is marked read on
 * resume and on any refresh while resumed. The typing recheck is posted on the scroll view, so
 * onDestroyView cancels it along with the store observer.
 */
public class ConversationFragment extends Fragment {
    private static final long TYPING_RECHECK_MILLIS = 6000;
    private String targetId;
    private Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
    private ScrollView scrollView;
    private LinearLayout messageList;
    private TextView typingView;
    private RongExtension extension;

    private final Runnable storeObserver = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    /** Sets the conversation to show (before or after the view exists). */
    public void initConversation(String targetId, Conversation.ConversationType conversationType, Bundle bundle) {
        this.targetId = targetId;
        this.conversationType = conversationType;
        if (extension != null) {
            extension.bindToConversation(this, conversationType, targetId);
            refresh();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        scrollView = new ScrollView(context);
        messageList = new LinearLayout(context);
        messageList.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(messageList);
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        typingView = new TextView(context);
        typingView.setText("对方正在输入…");
        typingView.setTextColor(Color.GRAY);
        typingView.setVisibility(View.GONE);
        root.addView(typingView);
        extension = new RongExtension(context);
        root.addView(extension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (targetId != null) {
            extension.bindToConversation(this, conversationType, targetId);
        }
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        IMStore.get().addObserver(storeObserver);
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (targetId != null) {
            IMStore.get().clearUnread(conversationType, targetId);
        }
    }

    @Override
    public void onDestroyView() {
        IMStore.get().removeObserver(storeObserver);
        if (scrollView != null) {
            scrollView.removeCallbacks(storeObserver);
        }
        extension = null;
        super.onDestroyView();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (extension == null || !extension.onActivityPluginResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void refresh() {
        if (messageList == null || targetId == null) {
            return;
        }
        if (isResumed()) {
            IMStore.get().clearUnread(conversationType, targetId);
        }
        messageList.removeAllViews();
        List<Message> messages = IMStore.get().history(conversationType, targetId);
        for (int i = 0; i < messages.size(); i++) {
            messageList.addView(messageRow(messages.get(i), i));
        }
        boolean typing = IMStore.get().isTyping(targetId);
        typingView.setVisibility(typing ? View.VISIBLE : View.GONE);
        scrollView.removeCallbacks(storeObserver);
        if (typing) {
            scrollView.postDelayed(storeObserver, TYPING_RECHECK_MILLIS);
        }
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, messageList.getBottom());
            }
        });
    }

    private View messageRow(final Message message, final int position) {
        Context context = messageList.getContext();
        boolean mine = message.getMessageDirection() == Message.MessageDirection.SEND;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setGravity(mine ? Gravity.END : Gravity.START);
        int pad = Math.round(8 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad / 2, pad, pad / 2);

        TextView name = new TextView(context);
        UserInfo sender = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
        String senderName = sender == null || TextUtils.isEmpty(sender.getName()) ? message.getSenderUserId() : sender.getName();
        name.setText(message.getSentStatus() == Message.SentStatus.FAILED ? senderName + "（发送失败）" : senderName);
        name.setTextColor(Color.GRAY);
        row.addView(name);

        final BaseMessageItemProvider<?> provider = RongConfigCenter.conversationConfig().getMessageProvider(message.getContent());
        if (provider != null) {
            final ViewHolder holder = provider.onCreateViewHolder(row, 0);
            provider.bindViewHolder(holder, message, position);
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    provider.onItemClick(holder, message, position);
                }
            });
            row.addView(holder.getConvertView());
        } else {
            TextView content = new TextView(context);
            content.setText(RongConfigCenter.conversationConfig().getMessageSummary(context, message.getContent()));
            content.setTextColor(Color.BLACK);
            row.addView(content);
        }
        return row;
    }
}
