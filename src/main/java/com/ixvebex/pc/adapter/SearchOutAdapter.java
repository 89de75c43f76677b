/*
 * Shows customer search results as rows of name and phone, each passed through
 * HighlightUtils.highlight with the current keyword and the green colour. Inflation and colour
 * lookup both use the context field rather than the parent view's context, so that field has to be
 * set before rows are created or bound.
 */
package com.ixvebex.pc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.CustomerOutBean;
import com.ixvebex.pc.util.HighlightUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchOutAdapter extends RecyclerView.Adapter {
    /**
     * Starts as an empty list, so getItemCount needs no null check and shows no rows until the
     * list is filled.
     */
    private List<CustomerOutBean.CustomerListBean> customers = new ArrayList<>();
    private String keyword;
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindViewHolder((SearchOutViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup, viewType);
    }

    public SearchOutViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_out, parent, false);
        return new SearchOutViewHolder(view);
    }

    public void bindViewHolder(SearchOutViewHolder holder, int i) {
        CustomerOutBean.CustomerListBean bean = customers.get(i);
        // The colour is resolved once per bind and shared by the name and phone highlights.
        int color = ContextCompat.getColor(context, R.color.green);
        // Name and phone get the same keyword, so a match in either field is marked.
        holder.mName.setText(HighlightUtils.highlight(color, bean.getName(), keyword));
        holder.mPhoneV.setText(HighlightUtils.highlight(color, bean.getPhone(), keyword));
    }

    @Override
    public int getItemCount() {
        return customers.size();
    }

    static class SearchOutViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.search_out_name)
        TextView mName;
        @BindView(R.id.search_out_phone)
        TextView mPhoneV;

        public SearchOutViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
