/*
 * Displays a list of strings, one text row per item, in a RecyclerView. onCreateViewHolder
 * inflates the row layout and binds its TextView through ButterKnife; onBindViewHolder puts the
 * string at that position into it.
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

import java.util.List;

public class ListTestAdapter extends RecyclerView.Adapter {
    /**
     * Row texts; while this is null, getItemCount reports zero rows, so bindViewHolder is not
     * reached.
     */
    private List<String> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindViewHolder((TestViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public TestViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_test, parent, false);
        return new TestViewHolder(view);
    }

    public void bindViewHolder(TestViewHolder holder, int position) {
        String item = items.get(position);
        holder.mTextView.setText(item);
    }

    @Override
    public int getItemCount() {
        // items may still be null; then there are no rows to show.
        return items == null ? 0 : items.size();
    }

    static class TestViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_list_test_tv)
        TextView mTextView;

        TestViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
