/*
 * Shows a list of follow-up records, one three-line row each. Callers append records with
 * addFollows or empty the list with clearFollows. RecyclerView then reads that same list through
 * getItemCount, onCreateViewHolder and onBindViewHolder.
 */
package com.ixvebex.pc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.Follow;

import java.util.ArrayList;
import java.util.List;

public class FollowUpHistoryAdapter extends RecyclerView.Adapter<FollowUpHistoryAdapter.FollowViewHolder> {

    private List<Follow> followList;
    private Context context;
    /**
     * Built once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater inflater;

    public FollowUpHistoryAdapter(Context context) {
        this.context = context;

        followList = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends to the current records; to replace them, call clearFollows first. A null list throws
     * NullPointerException.
     */
    public void addFollows(List<Follow> list) {
        followList.addAll(list);
        notifyDataSetChanged();
    }

    public void clearFollows() {
        followList.clear();
        notifyDataSetChanged();
    }

    /**
     * Shows the explanation, the formatted call type and the formatted follow time. The formatting
     * comes from Follow, not from this adapter.
     */
    @Override
    public void onBindViewHolder(@NonNull FollowViewHolder holder, int position) {
        Follow follow = followList.get(position);
        holder.mContentV.setText(follow.getFollowExplain());
        holder.mDescV.setText(follow.getCallTypeFormat());
        holder.mTimeV.setText(follow.getFollowTimeFormat());
    }

    @NonNull
    @Override
    public FollowViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // There is only one row layout, so the view type argument is not used.
        View view = inflater.inflate(R.layout.item_follow_history, viewGroup, false);
        return new FollowViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return followList.size();
    }

    static class FollowViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.history_item_content)
        TextView mContentV;
        @BindView(R.id.history_item_desc)
        TextView mDescV;
        @BindView(R.id.history_item_time)
        TextView mTimeV;

        public FollowViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
