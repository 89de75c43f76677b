/*
 * Shows visitor records as rows with an avatar, name, area, time, source, and a date header that
 * appears only where the date changes from the previous row. Visitors are added with addVisitors
 * and removed with clearVisitors, each followed by a full refresh. A full refresh is needed
 * because each header depends on the row before it.
 */
package com.ixvebex.pc.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.VisitorsBean;

import java.util.ArrayList;
import java.util.List;

public class VisitorAdapter extends RecyclerView.Adapter<VisitorAdapter.VisitorViewHolder>{

    private Context context;
    /**
     * Owned and created empty. It keeps the order in which visitors were added, and the date
     * headers rely on that order.
     */
    private List<VisitorsBean.Visitor> visitors;

    public VisitorAdapter(Context context){
        this.context = context;
        visitors = new ArrayList<>();
    }

    public void addVisitors(List<VisitorsBean.Visitor> list){
        visitors.addAll(list);
        notifyDataSetChanged();
    }

    public void clearVisitors(){
        visitors.clear();
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(VisitorViewHolder holder, int position) {
        VisitorsBean.Visitor visitor = visitors.get(position);
        String photoUrl = visitor.getVisitorPhoto();
        // The literal text "null", in any case and with spaces trimmed, counts as no photo.
        if(!TextUtils.isEmpty(photoUrl) && !"null".equalsIgnoreCase(photoUrl.trim())){
            Glide.with(context).load(photoUrl).into(holder.mHeadV);
        } else {
            // Cancels any Glide load still pending for this recycled view, so an earlier row's
            // image cannot replace the default avatar.
            Glide.with(context).clear(holder.mHeadV);
            holder.mHeadV.setImageResource(R.drawable.ic_avater_default_size100);
        }
        holder.mNameV.setText("微信名：" + visitor.getVisitorName());
        String visitorArea = visitor.getVisitorArea();
        // Only an empty area or the exact lowercase "null" is replaced by the "none yet" text.
        if(TextUtils.isEmpty(visitorArea) || "null".equals(visitorArea)){
            visitorArea = "暂无";
        }
        holder.mAdressV.setText("所在地："+visitorArea);
        holder.mTimeV.setText(visitor.getFormatTime());

        holder.mResourceV.setVisibility(View.VISIBLE);
        StringBuilder builder = new StringBuilder();
        // Builds "source:[sort]title", e.g. sort "S" and title "T" give "来源：[S]T". A null title is
        // left out, while a null sort prints as "null".
        builder.append("来源：[");
        builder.append(visitor.getBrowseSort());
        builder.append("]");
        String title = visitor.getTitle();
        if(title != null){
            builder.append(title);
        }
        holder.mResourceV.setText(builder.toString());

        // Show the date header only for the first item of each date
        String currentDate = visitor.getFormatDate();
        holder.mDate.setText(currentDate);
        // With dates D1, D1, D2 the headers are shown, hidden, shown. An empty date always shows
        // its header.
        if(position == 0){
            holder.mDate.setVisibility(View.VISIBLE);
        } else {
            String beforeDate = visitors.get(position - 1).getFormatDate();
            if (!TextUtils.isEmpty(currentDate) && currentDate.equals(beforeDate)) {
                holder.mDate.setVisibility(View.GONE);
            } else {
                holder.mDate.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public VisitorViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_visitor, viewGroup, false);
        return new VisitorViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return visitors.size();
    }

    static class VisitorViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vistor_date)
        TextView mDate;
        @BindView(R.id.vistor_head)
        ImageView mHeadV;
        @BindView(R.id.vistor_name)
        TextView mNameV;
        @BindView(R.id.vistor_address)
        TextView mAdressV;
        @BindView(R.id.vistor_time)
        TextView mTimeV;
        @BindView(R.id.vistor_resource)
        TextView mResourceV;

        public VisitorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
