/*
 * Shows one combined search result list: contact matches first, then chat-history matches, both
 * drawn with the same row layout. The adapter keeps its own two lists, which setData refills and
 * clear empties before a full redraw. getItemCount is their summed size, and onBindViewHolder
 * splits each position by userList size. Each section shows its heading only on its first row.
 * Taps go to UserClickListener or HistoryClickListener, whichever is set, with the item and its
 * index within its own section.
 */
package com.ixvebex.pc.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvebex.pc.R;
import com.ixvebex.pc.chat.bean.ChatHistoryCountData;
import com.ixvebex.pc.chat.bean.ChatUserLinkData;

import io.rong.imkit.widget.AsyncImageView;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

public class IMSearchAdapter extends RecyclerView.Adapter<IMSearchAdapter.SearchHistoryViewHolder> {
    private Context context;
    /**
     * These lists belong to the adapter: setData copies entries in, so later changes to the
     * caller's lists do not show.
     */
    private List<ChatUserLinkData> userList;
    private List<ChatHistoryCountData> historyList;
    private LayoutInflater inflater;
    private HistoryClickListener historyClickListener;
    private UserClickListener userClickListener;

    public IMSearchAdapter(Context context) {
        this.context = context;
        userList = new ArrayList<>();
        historyList = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces both sections at once. Both lists are cleared before either is refilled, and then
     * one full redraw follows.
     */
    public void setData(List<ChatUserLinkData> userList, List<ChatHistoryCountData> historyList) {
        this.userList.clear();
        this.historyList.clear();
        this.userList.addAll(userList);
        this.historyList.addAll(historyList);
        notifyDataSetChanged();
    }

    public void clear() {
        userList.clear();
        historyList.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull SearchHistoryViewHolder holder, final int position) {
        // Positions below userList.size() are contacts. For example, with 3 users and 2 history
        // entries, positions 0-2 are users, and positions 3-4 map to history indexes 0-1.
        if (userList.size() > position) {
            holder.mTv_Title.setText("联系人");
            // Rows are recycled between sections, so every view whose visibility differs between
            // them is set on each bind.
            holder.mRecordV.setVisibility(View.GONE);
            holder.mTv_UserType.setVisibility(View.VISIBLE);
            final ChatUserLinkData userLink = userList.get(position);
            if (position == 0) {
                holder.mTv_Title.setVisibility(View.VISIBLE);
            } else {
                holder.mTv_Title.setVisibility(View.GONE);
            }
            int userType = userLink.getUserType();
            holder.mTv_UserType.setText(userLink.getUserTypeStr());
            // Types 1 and 2 get the green style and type 9 gets the blue one; any other type hides
            // the badge entirely.
            if (userType == 1) {
                holder.mTv_UserType.setTextColor(ContextCompat.getColor(context, R.color.rc_text_color_green));
                holder.mTv_UserType.setBackgroundResource(R.drawable.text_green_bg);
            } else if (userType == 2) {
                holder.mTv_UserType.setTextColor(ContextCompat.getColor(context, R.color.rc_text_color_green));
                holder.mTv_UserType.setBackgroundResource(R.drawable.text_green_bg);
            } else if (userType == 9) {
                holder.mTv_UserType.setTextColor(ContextCompat.getColor(context, R.color.rc_text_color_blue));
                holder.mTv_UserType.setBackgroundResource(R.drawable.text_blue_bg);
            } else {
                holder.mTv_UserType.setVisibility(View.GONE);
            }
            // The name falls back from memo name to name to username, taking the first non-empty
            // one.
            if (!TextUtils.isEmpty(userLink.getMemoName())) {
                holder.mNameV.setText(userLink.getMemoName());
            } else if (!TextUtils.isEmpty(userLink.getName())) {
                holder.mNameV.setText(userLink.getName());
            } else if (!TextUtils.isEmpty(userLink.getUsername())) {
                holder.mNameV.setText(userLink.getUsername());
            }
            holder.mImgV.setAvatar(userLink.getMyFace(), R.drawable.rc_default_portrait);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userClickListener != null) {
                        // Here position equals the index into userList, since contacts come first.
                        userClickListener.onUserClick(userLink, position);
                    }
                }
            });
        } else {
            holder.mTv_Title.setText("聊天记录");
            holder.mTv_UserType.setVisibility(View.GONE);
            holder.mRecordV.setVisibility(View.VISIBLE);
            // Converts the adapter position into an index into historyList.
            final int historyPosition = position - userList.size();
            final ChatHistoryCountData history = historyList.get(historyPosition);
            if (historyPosition == 0) {
                holder.mTv_Title.setVisibility(View.VISIBLE);
            } else {
                holder.mTv_Title.setVisibility(View.GONE);
            }
            holder.mNameV.setText(history.getName());
            // Shows the match count inside the record line; for example, a count of 4 gives
            // 有4条相关记录.
            holder.mRecordV.setText("有" + history.getCount() + "条相关记录");
            holder.mImgV.setAvatar(history.getMyFace(), R.drawable.rc_default_portrait);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (historyClickListener != null) {
                        // Passes the section index, not the adapter position.
                        historyClickListener.onHistoryClick(history, historyPosition);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public SearchHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with the parent but with attachToRoot false, so RecyclerView attaches the row
        // itself and the layout params come from the parent.
        View view = inflater.inflate(R.layout.im_search_history_item, viewGroup, false);
        return new SearchHistoryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Both lists are created in the constructor and never replaced, so no null check is
        // needed.
        return userList.size() + historyList.size();
    }

    public void setOnHistoryClickListener(HistoryClickListener listener) {
        historyClickListener = listener;
    }

    public void setOnUserClickListener(UserClickListener listener) {
        userClickListener = listener;
    }

    static class SearchHistoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.im_search_history_item_img)
        AsyncImageView mImgV;
        @BindView(R.id.im_search_history_item_name)
        TextView mNameV;
        @BindView(R.id.im_search_history_item_record)
        TextView mRecordV;
        @BindView(R.id.im_search_history_item_time)
        TextView mTimeV;
        @BindView(R.id.im_search_history_item_title_tv)
        TextView mTv_Title;
        @BindView(R.id.im_search_history_item_user_type_tv)
        TextView mTv_UserType;

        public SearchHistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface HistoryClickListener {
        void onHistoryClick(ChatHistoryCountData historyCountData, int position);
    }


    public interface UserClickListener {
        void onUserClick(ChatUserLinkData userData, int position);
    }
}
