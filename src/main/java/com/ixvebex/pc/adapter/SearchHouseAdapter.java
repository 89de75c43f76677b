/*
 * Lists building search results, highlighting the typed keyword inside each name and optionally
 * adding section headings. When a keyword is set, onBindViewHolder colours its first match green
 * and always hides the delete icon. When showTitle is set, a heading appears on the first row and
 * wherever the isAdded flag changes from one row to the next. The heading text separates bound
 * buildings from search history. The keyword and showTitle setters only store values; rows change
 * on their next bind.
 */
package com.ixvebex.pc.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.FloorData;

import java.util.List;

/**
 * 楼盘
 */
public class SearchHouseAdapter extends RecyclerView.Adapter<SearchHouseAdapter.SearchHouseViewHolder> {

    private Context context;
    private List<FloorData> floors;
    private HouseItemClickListener itemClickListener;
    private boolean showTitle;
    private String keyword;

    public SearchHouseAdapter(Context context, List<FloorData> floors) {
        this.context = context;
        this.floors = floors;
    }

    @Override
    public void onBindViewHolder(SearchHouseViewHolder holder, final int position) {
        final FloorData item = floors.get(position);
        // A null or empty keyword shows the name without any highlight.
        if (!TextUtils.isEmpty(keyword)) {
            String floorName = item.getFloor();
            // Only the first match is coloured, from its index to index + keyword.length().
            // Example: the name "ABCB" with keyword "B" colours index 1 only.
            if (floorName.contains(keyword)) {
                int index = floorName.indexOf(keyword);
                SpannableString search = new SpannableString(floorName);
                search.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.green)), index, index + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.mHouseName.setText(search);
            } else {
                holder.mHouseName.setText(floorName);
            }
        } else {
            holder.mHouseName.setText(item.getFloor());
        }
        holder.mDeleteV.setVisibility(View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Items with an issue id of 0 or less ignore taps.
                if (itemClickListener != null && item.getIssueId() > 0) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        // Headings depend on the list being grouped by isAdded. A heading appears only at position
        // 0 or where isAdded differs from the row before. Example: flags [true, true, false] give
        // a bound-building heading on row 0, none on row 1 and a history heading on row 2.
        if (showTitle) {
            // Gravity is set on every bind, because a recycled view may carry an earlier setting.
            holder.mTitleV.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            if (position == 0) {
                holder.mTitleV.setVisibility(View.VISIBLE);
                if (item.isAdded()) {
                    holder.mTitleV.setText("已绑定楼盘");
                } else {
                    holder.mTitleV.setText("历史搜索");
                }
            } else {
                // Each row is compared with the row before it, so changing the list order changes
                // where headings appear.
                FloorData preIntent = floors.get(position - 1);
                if (preIntent.isAdded() && item.isAdded()) {
                    holder.mTitleV.setVisibility(View.GONE);
                } else if (preIntent.isAdded() && !item.isAdded()) {
                    holder.mTitleV.setVisibility(View.VISIBLE);
                    holder.mTitleV.setText("历史搜索");
                } else if (!preIntent.isAdded() && !item.isAdded()) {
                    holder.mTitleV.setVisibility(View.GONE);
                } else {
                    holder.mTitleV.setVisibility(View.VISIBLE);
                    holder.mTitleV.setText("已绑定楼盘");
                }
            }
        } else {
            // With headings off, the title is hidden on every row, including recycled ones that
            // showed it before.
            holder.mTitleV.setVisibility(View.GONE);
        }

    }

    @Override
    public SearchHouseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_house_intent, parent, false);
        return new SearchHouseViewHolder(view);
    }

    @Override
    public int getItemCount() {
        if (floors == null) {
            return 0;
        }
        return floors.size();
    }

    static class SearchHouseViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.house_intent_name)
        TextView mHouseName;
        @BindView(R.id.house_intent_delete)
        ImageView mDeleteV;
        @BindView(R.id.house_intent_title)
        TextView mTitleV;

        SearchHouseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface HouseItemClickListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(HouseItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Stored only; rows keep their old highlight until the adapter is notified and binds them
     * again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Stored only; takes effect on rows bound after this call.
     */
    public void setShowTitle(boolean show) {
        this.showTitle = show;
    }
}
