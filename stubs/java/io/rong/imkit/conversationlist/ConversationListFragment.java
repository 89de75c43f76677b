/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.conversationlist.ConversationListFragment (the SDK is not
 * served): a plain scrolling list of the connected user's conversations (newest first), each row drawn by
 * the row provider from RongConfigCenter.conversationListConfig(), below any header views the app added.
 * It redraws when the in-memory IM changes; a tap opens the conversation through RouteUtils.
 */
package io.rong.imkit.conversationlist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.provider.BaseConversationProvider;
import io.rong.imkit.conversationlist.viewmodel.ConversationListViewModel;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.IMStore;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.List;

/**
 * Unlike the kit's fragment, which shows conversations in a RecyclerView, this stub rebuilds one
 * view per conversation on each LiveData update, asking the row provider for a new view holder
 * every time. The view model is created in onCreateView and reloaded on every in-memory store
 * change. A tap routes to the conversation with a title that is the target's user name, or its id
 * when no name is known.
 */
public class ConversationListFragment extends Fragment {
    protected ConversationListViewModel mConversationListViewModel;
    private LinearLayout headerContainer;
    private LinearLayout listContainer;
    private TextView emptyView;

    private final Runnable storeObserver = new Runnable() {
        @Override
        public void run() {
            if (mConversationListViewModel != null) {
                mConversationListViewModel.getConversationList(false, false, 0L);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(inflater.getContext());
        scrollView.setFillViewport(true);
        LinearLayout content = new LinearLayout(inflater.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        headerContainer = new LinearLayout(inflater.getContext());
        headerContainer.setOrientation(LinearLayout.VERTICAL);
        listContainer = new LinearLayout(inflater.getContext());
        listContainer.setOrientation(LinearLayout.VERTICAL);
        emptyView = new TextView(inflater.getContext());
        emptyView.setText("暂无会话");
        emptyView.setPadding(0, 48, 0, 48);
        emptyView.setGravity(android.view.Gravity.CENTER);
        content.addView(headerContainer);
        content.addView(emptyView);
        content.addView(listContainer);
        scrollView.addView(content);
        mConversationListViewModel = new ConversationListViewModel();
        return scrollView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mConversationListViewModel.getConversationListLiveData().observe(getViewLifecycleOwner(), new Observer<List<Conversation>>() {
            @Override
            public void onChanged(List<Conversation> conversations) {
                showConversations(conversations);
            }
        });
        IMStore.get().addObserver(storeObserver);
        mConversationListViewModel.getConversationList(false, false, 0L);
    }

    @Override
    public void onDestroyView() {
        IMStore.get().removeObserver(storeObserver);
        super.onDestroyView();
    }

    /** Adds a view above the list. */
    public void addHeaderView(View view) {
        headerContainer.addView(view);
    }

    private void showConversations(List<Conversation> conversations) {
        listContainer.removeAllViews();
        emptyView.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
        for (int i = 0; i < conversations.size(); i++) {
            final Conversation conversation = conversations.get(i);
            BaseConversationProvider provider = RongConfigCenter.conversationListConfig().getProviderManager().getProvider(conversation);
            ViewHolder holder = provider.onCreateViewHolder(listContainer, 0);
            provider.bindViewHolder(holder, conversation, i);
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserInfo info = RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
                    Bundle bundle = new Bundle();
                    bundle.putString("title", info == null || TextUtils.isEmpty(info.getName()) ? conversation.getTargetId() : info.getName());
                    RouteUtils.routeToConversationActivity(v.getContext(), conversation.getConversationType(), conversation.getTargetId(), bundle);
                }
            });
            listContainer.addView(holder.getConvertView());
        }
    }
}
