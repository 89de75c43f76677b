/*
 * Lists FloorData entries grouped into saved ones and newly added ones, with a title shown where a
 * group begins. Entries arrive through addFloor or addFloors; each redraws the whole list, so
 * every title is recomputed. Unsaved entries get a delete button that removes them from the list
 * in place. getFloors exposes the same list, so the caller sees the entries as they stand after
 * deletions.
 */
package com.ixvebex.pc.adapter;

import android.content.Context;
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

import java.util.ArrayList;
import java.util.List;

public class HouseIntentAdapter extends RecyclerView.Adapter<HouseIntentAdapter.HouseIntentViewHolder> {

    private Context context;
    private List<FloorData> floors;
    private LayoutInflater inflater;

    public HouseIntentAdapter(Context context) {
        this.context = context;
        floors = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    public void addFloor(FloorData floor) {
        floors.add(floor);
        notifyDataSetChanged();
    }

    public void addFloors(List<FloorData> floor) {
        floors.addAll(floor);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(HouseIntentViewHolder holder, final int position) {
        FloorData floor = floors.get(position);
        holder.mHouseName.setText(floor.getFloor());
        // Only entries not yet saved can be deleted. The click listener is also cleared for saved
        // entries, so a recycled holder cannot keep a delete action from an earlier new entry.
        if (floor.isAdded()) {
            holder.mDeleteV.setVisibility(View.GONE);
            holder.mDeleteV.setOnClickListener(null);
        } else {
            holder.mDeleteV.setVisibility(View.VISIBLE);
            holder.mDeleteV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured at bind time. notifyItemRangeChanged below
                    // rebinds the rows after it, so their listeners capture their shifted
                    // positions.
                    floors.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, floors.size());
                }
            });
        }
        // A title appears on the first row and wherever isAdded differs from the previous entry.
        // For example, with entries saved, saved, new, new, rows 0 and 2 show titles: first the
        // centred notice that saved entries cannot be deleted, then the left-aligned new-intent
        // heading.
        if (position == 0) {
            holder.mTitleV.setVisibility(View.VISIBLE);
            if (floor.isAdded()) {
                holder.mTitleV.setGravity(Gravity.CENTER);
                holder.mTitleV.setText("当前版本保存后暂时无法删除意向楼盘");
            } else {
                holder.mTitleV.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                holder.mTitleV.setText("新添加意向");
            }
        } else {
            FloorData tem = floors.get(position - 1);
            if (tem.isAdded() && floor.isAdded()) {
                holder.mTitleV.setVisibility(View.GONE);
            } else if (tem.isAdded() && !floor.isAdded()) {
                holder.mTitleV.setVisibility(View.VISIBLE);
                holder.mTitleV.setText("新添加意向");
                holder.mTitleV.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            } else if (!tem.isAdded() && !floor.isAdded()) {
                holder.mTitleV.setVisibility(View.GONE);
            } else {
                // Reached when a saved entry follows a new one, which starts a saved group, so the
                // centred notice is shown again.
                holder.mTitleV.setVisibility(View.VISIBLE);
                holder.mTitleV.setGravity(Gravity.CENTER);
                holder.mTitleV.setText("当前版本保存后暂时无法删除意向楼盘");
            }
        }
    }

    @Override
    public HouseIntentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_house_intent, parent, false);
        return new HouseIntentViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return floors.size();
    }

    static class HouseIntentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.house_intent_name)
        TextView mHouseName;
        @BindView(R.id.house_intent_delete)
        ImageView mDeleteV;
        @BindView(R.id.house_intent_title)
        TextView mTitleV;

        public HouseIntentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public List<FloorData> getFloors() {
        return floors;
    }
}
