/*
 * Lists selectable areas and lets the user tick at most three. The check state lives on each
 * AreaBean, not on the check boxes. onBindViewHolder paints rows from the beans, a row tap flips
 * its bean and redraws every row, and getCheckedAreas reads the beans back. The change listener is
 * told after each accepted tap.
 */
package com.ixvebex.pc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.AreaBean;

import java.util.ArrayList;
import java.util.List;

public class FramiliarAreaAdapter extends RecyclerView.Adapter<FramiliarAreaAdapter.FramiliarAreaViewHolder> {

    private List<AreaBean> areaList;
    private Context context;
    /**
     * Optional. It is called after every accepted toggle and never for a tap refused by the limit.
     */
    private OnAreaChangeListener changeListener;

    public FramiliarAreaAdapter(Context context) {
        this.context = context;

        areaList = new ArrayList<>();
    }

    public void addAreas(List<AreaBean> list) {
        areaList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Builds a new list on each call by scanning every area in list order. An empty result means
     * nothing is ticked.
     */
    public List<AreaBean> getCheckedAreas() {
        List<AreaBean> list = new ArrayList<>();
        for (AreaBean bean : areaList) {
            if (bean.getCheck()) {
                list.add(bean);
            }
        }
        return list;
    }

    @Override
    public void onBindViewHolder(@NonNull FramiliarAreaViewHolder holder, int position) {
        final AreaBean area = areaList.get(position);
        holder.mNameV.setText(area.getAreaName());

        // Both branches set the box and the text colour, so a recycled row never keeps another
        // area's state. Ticked names turn green.
        if (area.getCheck()) {
            holder.mCheckBox.setChecked(true);
            holder.mNameV.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.green));
        } else {
            holder.mCheckBox.setChecked(false);
            holder.mNameV.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.text_color));
        }

        // With three areas ticked, tapping a fourth unticked area returns with no change, while
        // tapping one of the three unticks it and leaves two. The check box is never read; only
        // the bean is flipped, and then every row is redrawn from the beans.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean check = area.getCheck();
                if ((getCheckedAreas().size() == 3) && (!check)) return;
                area.setCheck(!check);
                notifyDataSetChanged();
                if (changeListener != null) {
                    changeListener.onAreaChanged();
                }
            }
        });
    }

    @NonNull
    @Override
    public FramiliarAreaViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_framiliar_area, viewGroup, false);
        return new FramiliarAreaViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return areaList.size();
    }

    public void setChangeListener(OnAreaChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    static class FramiliarAreaViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.framiliar_area_name)
        TextView mNameV;
        @BindView(R.id.framiliar_area_check)
        CheckBox mCheckBox;

        public FramiliarAreaViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnAreaChangeListener {

        void onAreaChanged();
    }
}
