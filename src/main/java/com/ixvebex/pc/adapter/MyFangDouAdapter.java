/*
 * Shows a fixed list of FangDouInfoDetail records as rows with a description, a time added and a
 * signed amount. The list is handed in once at construction and read by position.
 * onCreateViewHolder inflates item_my_fangdou, the holder's ButterKnife binding fills its three
 * text views, and onBindViewHolder writes one record into them.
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
import com.ixvebex.pc.bean.FangDouInfoDetail;

import androidx.core.content.ContextCompat;

import java.util.List;

public class MyFangDouAdapter extends RecyclerView.Adapter<MyFangDouAdapter.MyFangDouViewHolder> {

    /**
     * Used only for color lookups; inflation uses the parent's context instead.
     */
    private Context context;
    private List<FangDouInfoDetail> items;

    public MyFangDouAdapter(Context context, List<FangDouInfoDetail> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(MyFangDouViewHolder holder, int position) {
        FangDouInfoDetail itemBean = items.get(position);

        holder.mTvDescription.setText(itemBean.getDescription());

        // Negative amounts already carry their minus sign and are shown green. Zero and positive
        // amounts get a leading '+' and app_red, so zero is shown with a plus sign too.
        if (itemBean.getMoney() < 0) {
            holder.mTvMoney.setText(String.valueOf(itemBean.getMoney()));
            holder.mTvMoney.setTextColor(ContextCompat.getColor(context, R.color.green));
        } else {
            holder.mTvMoney.setText("+" + String.valueOf(itemBean.getMoney()));
            holder.mTvMoney.setTextColor(ContextCompat.getColor(context, R.color.app_red));
        }

        holder.mTvAddTime.setText(itemBean.getAddTime());
    }

    @Override
    public MyFangDouViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params while leaving the attaching to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_fangdou, parent, false);
        return new MyFangDouViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound and items.get is not reached.
        return (items != null && items.size() != 0) ? items.size() : 0;
    }

    static class MyFangDouViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_my_fang_dou_description_tv)
        TextView mTvDescription;
        @BindView(R.id.item_my_fang_dou_add_time_tv)
        TextView mTvAddTime;
        @BindView(R.id.item_my_fang_dou_money_tv)
        TextView mTvMoney;

        MyFangDouViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
