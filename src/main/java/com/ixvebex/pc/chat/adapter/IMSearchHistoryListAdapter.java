/*
 * Lists matching chat records with name, avatar and time, plus either a secondary line or the
 * message text with the search keyword colored green. setKeyword only stores the keyword, which
 * takes effect on the next bind, so it should be set before setData or another notify call.
 * setData swaps in the caller's list as given (a null becomes an empty list), clear empties
 * whichever list is current, and a tap reports the record and its position to the optional
 * listener.
 */
package com.ixvebex.pc.chat.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvebex.pc.R;
import com.ixvebex.pc.chat.bean.ChatRecordListData;

import io.rong.imkit.widget.AsyncImageView;

import java.util.ArrayList;
import java.util.List;

public class IMSearchHistoryListAdapter extends RecyclerView.Adapter<IMSearchHistoryListAdapter.SearchHistoryListViewHolder> {
    private Context context;
    /**
     * Kept by reference rather than copied, so clear() empties the list the caller passed in.
     */
    private List<ChatRecordListData> records;
    private LayoutInflater inflater;
    private RecordClickListener clickListener;
    private String keyword;

    public IMSearchHistoryListAdapter(Context context, List<ChatRecordListData> records) {
        this.context = context;
        this.records = records;
        inflater = LayoutInflater.from(context);
    }

    public void clear(){
        records.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull SearchHistoryListViewHolder holder, final int position) {
        final ChatRecordListData record = records.get(position);
        // The section heading is always hidden here; the user-type badge's visibility is not set
        // in this adapter.
        holder.mTv_Title.setVisibility(View.GONE);
        holder.mNameV.setText(record.getName());
        // A non-empty contentVice takes precedence and is shown without highlighting.
        if (!TextUtils.isEmpty(record.getContentVice())) {
            holder.mRecordV.setText(record.getContentVice());
        } else {
            String str = record.getContentTextMsg();
            // Only the first occurrence is highlighted. For example, keyword "ab" in "xabyab"
            // colors the span [1,3).
            if (!TextUtils.isEmpty(keyword) && str.contains(keyword)) {
                int i = str.indexOf(keyword);
                SpannableString ss = new SpannableString(str);
                // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the match from taking
                // the color.
                ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.green)), i, i + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.mRecordV.setText(ss);
            } else {
                holder.mRecordV.setText(str);
            }
        }
        holder.mImgV.setAvatar(record.getMyFace(), R.drawable.rc_default_portrait);
        holder.mImgV.setVisibility(View.VISIBLE);
        holder.mTimeV.setText(record.getDateTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // position is captured at bind time; it is the same index used to read
                    // records.
                    clickListener.onRecordClick(record, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return records != null ? records.size() : 0;
    }

    @NonNull
    @Override
    public SearchHistoryListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.im_search_history_item, viewGroup, false);
        return new SearchHistoryListViewHolder(view);
    }

    public void setData(List<ChatRecordListData> records) {
        // Null is replaced with a fresh empty list so that clear() and getItemCount keep working.
        if (records == null) {
            this.records = new ArrayList<>();
        } else {
            this.records = records;
        }
        notifyDataSetChanged();
    }

    public void setOnRecordClickListener(RecordClickListener listener) {
        clickListener = listener;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    static class SearchHistoryListViewHolder extends RecyclerView.ViewHolder {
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


        public SearchHistoryListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface RecordClickListener {
        void onRecordClick(ChatRecordListData record, int position);
    }
}
