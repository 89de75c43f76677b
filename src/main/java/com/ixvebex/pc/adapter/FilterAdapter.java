/*
 * Lists filter options as rows and highlights one of them. onBindViewHolder paints the row at
 * selectedPosition white and the others in the line_2 color. A row tap only reports its position
 * to OnFilterSelectListener, and the highlight moves only through setSelectedPosition. setOptions
 * and setSelectedPosition both redraw every row via notifyDataSetChanged.
 */
package com.ixvebex.pc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.FilterOption;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

    private Context context;

    private List<FilterOption> options;
    /**
     * Defaults to 0, so the first option is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition;

    private OnFilterSelectListener listener;


    public FilterAdapter(Context context, List<FilterOption> options){
        this.context = context;
        this.options = options;
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_filter_floor, parent, false);
        return new FilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, final int position) {
        // A null options list is never reached here, because getItemCount reports 0 for it and no
        // row is bound.
        FilterOption option = options.get(position);
        holder.mTvOptionTitle.setText(option.getOptionName());
        if (selectedPosition == position){
            holder.itemView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.white));
        }else {
            holder.itemView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.line_2));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    // Tapping does not change the highlight by itself; the listener receives the
                    // position the row was bound at.
                    listener.onFilterSelected(position);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return options == null ? 0 : options.size();
    }

    public void setOptions(List<FilterOption> options){
        this.options = options;
        // A full refresh is used because the new list may differ in both size and content.
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position){
        this.selectedPosition = position;
        notifyDataSetChanged();
    }


    static class FilterViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.view_item_filter_floor_title_tv)
        TextView mTvOptionTitle;

        FilterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setListener(OnFilterSelectListener listener) {
        this.listener = listener;
    }

    public interface OnFilterSelectListener{
        void onFilterSelected(int position);
    }
}
