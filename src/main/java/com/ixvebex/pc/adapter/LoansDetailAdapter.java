/*
 * Keeps its own copy of the schedule rows and binds each YearDetail's five values into one row
 * layout, with no formatting here. setData replaces the rows and refreshes the list. getDetail
 * gives the host the row behind a position.
 */
package com.ixvebex.pc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.YearDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * The repayment schedule, one row a month: month, payment, principal, interest and the balance
 * left. The host groups the rows under year headers through getDetail.
 */
public class LoansDetailAdapter extends RecyclerView.Adapter<LoansDetailAdapter.DetailViewHolder> {

    private final Context context;
    /**
     * Filled only through setData; a null list leaves it empty.
     */
    private final List<YearDetail> details = new ArrayList<>();

    public LoansDetailAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<YearDetail> list) {
        details.clear();
        if (list != null) {
            details.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * No range check: a position outside 0 to count − 1 throws IndexOutOfBoundsException from the
     * list.
     */
    public YearDetail getDetail(int position) {
        return details.get(position);
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    @Override
    public DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DetailViewHolder(LayoutInflater.from(context).inflate(R.layout.item_loans_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(DetailViewHolder holder, int position) {
        YearDetail detail = details.get(position);
        // Values go in as YearDetail returns them; no units or rounding are added here.
        holder.monthTv.setText(detail.getMonth());
        holder.priceTv.setText(detail.getMonthPrice());
        holder.principalTv.setText(detail.getMonthPrincipal());
        holder.interestTv.setText(detail.getMonthInterest());
        holder.leftTv.setText(detail.getListPrice());
    }

    static class DetailViewHolder extends RecyclerView.ViewHolder {
        TextView monthTv;
        TextView priceTv;
        TextView principalTv;
        TextView interestTv;
        TextView leftTv;

        /**
         * The five text views are looked up once per holder, so binding only sets text.
         */
        DetailViewHolder(View itemView) {
            super(itemView);
            monthTv = itemView.findViewById(R.id.item_loans_detail_month_tv);
            priceTv = itemView.findViewById(R.id.item_loans_detail_price_tv);
            principalTv = itemView.findViewById(R.id.item_loans_detail_principal_tv);
            interestTv = itemView.findViewById(R.id.item_loans_detail_interest_tv);
            leftTv = itemView.findViewById(R.id.item_loans_detail_left_tv);
        }
    }
}
