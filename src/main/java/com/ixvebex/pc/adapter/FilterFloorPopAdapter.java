/*
 * Lists FilterFloor items as single-line rows in a RecyclerView and reports row taps by position.
 * onCreateViewHolder inflates a row and lets ButterKnife bind its title, onBindViewHolder copies
 * the floor name into it and installs a click handler, and the listener set through setListener is
 * read only when a tap happens, so it may be set after the adapter is attached.
 */
package com.ixvebex.pc.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.FilterFloor;

import java.util.List;

public class FilterFloorPopAdapter extends RecyclerView.Adapter {
    private List<FilterFloor> floors;
    private OnFilterFloorClickListener listener;

    public FilterFloorPopAdapter(List<FilterFloor> floors) {
        this.floors = floors;
    }

    public void setListener(OnFilterFloorClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder returns only FilterFloorViewHolder instances.
        bindViewHolder((FilterFloorViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public FilterFloorViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_filter_floor, parent, false);
        return new FilterFloorViewHolder(view);
    }

    public void bindViewHolder(FilterFloorViewHolder holder, final int position) {
        final FilterFloor floor = floors.get(position);
        holder.mTvTitle.setText(floor.getFloor());
        // A new handler replaces the old one on each rebind, so a recycled row reports the
        // position it was last bound to; a null listener makes the tap a no-op.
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
        // A null list counts as empty, so bindViewHolder is never asked to read from it.
        if (null == floors || floors.size() == 0) {
            return 0;
        }
        return floors.size();
    }

    static class FilterFloorViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_item_filter_floor_title_tv)
        TextView mTvTitle;

        FilterFloorViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnFilterFloorClickListener {
        void onItemClick(int position);
    }
}
