/*
 * Shows push notices in a RecyclerView, one row per PushMsg, with its title, its time, an unread
 * marker and either the description or text taken from the JSON content. Tapping a row that is
 * still unread reports its position to the optional NoticeClickListener, sets isRead to 1 on the
 * list entry and redraws every row, so the marker disappears. Rows with forward value 5 also open
 * CustomerDetailActivity for the userId found in that JSON. The list is kept as passed in, so
 * changes the caller makes to it show after a notify call.
 */
package com.ixvebex.pc.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvebex.pc.R;
import com.ixvebex.pc.activity.CustomerDetailActivity;
import com.ixvebex.pc.chat.bean.PushMsg;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IMNoticeAdapter extends RecyclerView.Adapter<IMNoticeAdapter.NoticeViewHolder> {
    private Context context;
    /**
     * Not copied: the isRead updates below write into the caller's PushMsg objects.
     */
    private List<PushMsg> noticeList;
    private NoticeClickListener clickListener;

    public IMNoticeAdapter(Context context, List<PushMsg> noticeList) {
        this.context = context;
        this.noticeList = noticeList;
    }

    @NonNull
    @Override
    public NoticeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rc_item_notice_sys_msg, viewGroup, false);
        return new NoticeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final NoticeViewHolder holder, final int position) {
        final PushMsg pushMsg = noticeList.get(position);
        holder.mTvTitle.setText(pushMsg.getTitle());
        holder.mTvTime.setText(pushMsg.getPushTime());
        // Only isRead == 1 hides the marker; any other value, including 0, shows it. Both branches
        // set visibility because rows are recycled.
        if (pushMsg.getIsRead() == 1) {
            holder.mTvReadState.setVisibility(View.GONE);
        } else {
            holder.mTvReadState.setVisibility(View.VISIBLE);
            holder.mTvReadState.setText("[未读]");
        }
        int forward = pushMsg.getForward();
        // The description is the default text; the forward == 5 path overwrites it only when the
        // JSON parses.
        holder.mTvContent.setText(pushMsg.getDescription());
        // For forward 5, content must be a JSON object with a string "content". For example,
        // {"content":"hi","userId":7} shows hi, and a tap opens the detail screen with userId 7.
        if (forward == 5) {
            try {
                String content = pushMsg.getContent();
                final JSONObject json = new JSONObject(content);
                String ncontent = json.getString("content");
                //显示内容
                holder.mTvContent.setText(ncontent);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // userId is read at tap time, so a missing or non-integer userId skips
                            // the activity launch and lands in the catch, which still marks the
                            // row read.
                            int userId = json.getInt("userId");
                            Intent intent = new Intent(context, CustomerDetailActivity.class);
                            intent.putExtra("userId", userId);
                            context.startActivity(intent);
                            if (pushMsg.getIsRead() == 0) {
                                if (clickListener != null) {
                                    clickListener.onItemClick(position);
                                }
                                pushMsg.setIsRead(1);
                                // Redraws all rows so that the marker, which only onBindViewHolder
                                // sets, disappears.
                                notifyDataSetChanged();
                            }
                        } catch (JSONException e1) {
                            if (pushMsg.getIsRead() == 0) {
                                if (clickListener != null) {
                                    clickListener.onItemClick(position);
                                }
                                pushMsg.setIsRead(1);
                                notifyDataSetChanged();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                // Any parse failure keeps the description text and falls back to the plain
                // mark-read tap.
                holder.itemView.setOnClickListener(markReadOnClick(pushMsg, position));
            }

        } else {
            holder.itemView.setOnClickListener(markReadOnClick(pushMsg, position));
        }
    }

    /** The first tap on an unread notice reports it and marks it read. */
    private View.OnClickListener markReadOnClick(final PushMsg pushMsg, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pushMsg.getIsRead() == 0) {
                    if (clickListener != null) {
                        clickListener.onItemClick(position);
                    }
                    pushMsg.setIsRead(1);
                    notifyDataSetChanged();
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return noticeList == null ? 0 : noticeList.size();
    }

    public void setOnNoticeClickListener(NoticeClickListener listener) {
        clickListener = listener;
    }

    static class NoticeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_notice_sys_title_tv)
        TextView mTvTitle;
        @BindView(R.id.item_notice_sys_read_state_tv)
        TextView mTvReadState;
        @BindView(R.id.item_notice_sys_content_tv)
        TextView mTvContent;
        @BindView(R.id.item_notice_sys_time_tv)
        TextView mTvTime;

        NoticeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface NoticeClickListener {
        void onItemClick(int position);
    }
}
