/*
 * Shows FloorData search results as rows whose floor name has the search keyword tinted green, and
 * reports row taps by position. The keyword and the click listener are plain fields read at bind
 * time and at tap time, so they may be set after construction. The context is needed only to look
 * up the highlight colour.
 */
package com.ixvebex.pc.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.FloorData;

import java.util.List;

public class SearchFloorAdapter extends RecyclerView.Adapter {
    private List<FloorData> floors;
    /**
     * Null or empty means rows are shown without any highlighting.
     */
    private String keyword;
    private Context context;
    private OnSearchFloorClickListener listener;

    public SearchFloorAdapter(Context context, List<FloorData> floors) {
        this.context = context;
        this.floors = floors;
    }

    /**
     * Applies to rows bound afterwards; no notify is sent.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setListener(OnSearchFloorClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindViewHolder((SearchFloorViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public SearchFloorViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_floor, parent, false);
        return new SearchFloorViewHolder(view);
    }

    public void bindViewHolder(SearchFloorViewHolder holder, final int position) {
        FloorData floorData = floors.get(position);
        // TextUtils.isEmpty covers both null and empty, so an empty keyword never reaches
        // contains, which would match every name.
        if (!TextUtils.isEmpty(keyword)) {
            String floorName = floorData.getFloor();
            if (floorName.contains(keyword)) {
                // Only the first match is tinted: for name "B1 Hall B1" and keyword "B1", index is
                // 0 and end is 2, leaving the second "B1" plain.
                int index = floorName.indexOf(keyword);
                int end = index + keyword.length();
                SpannableString ss = new SpannableString(floorName);
                ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.green));
                // EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text later inserted right
                // before or after the match.
                ss.setSpan(span, index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.mTvFloorName.setText(ss);
            } else {
                holder.mTvFloorName.setText(floorName);
            }
        } else {
            holder.mTvFloorName.setText(floorData.getFloor());
        }
        // The handler reports the position this row had when it was bound and does nothing while
        // no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null floors yields no rows; an empty list gives zero through size.
        if (null == floors) {
            return 0;
        } else {
            return floors.size();
        }
    }

    static class SearchFloorViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_search_floor_name_tv)
        TextView mTvFloorName;

        SearchFloorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnSearchFloorClickListener {
        void onItemClick(int position);
    }
}
