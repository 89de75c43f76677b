/*
 * Shows each Building of the list as a row with its number and a storey and flat summary, and
 * passes the Building of a tapped row to the listener given to setListener. The adapter keeps the
 * list it was given and does not copy it.
 */
package com.ixvebex.pc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvebex.pc.bean.Building;
import com.ixvebex.pc.R;

import java.util.List;

/**
 * The buildings (楼号) of a floor with their storeys and flats per storey; a tap reports the
 * building.
 */
public class LouHaoSelectAdapter extends RecyclerView.Adapter<LouHaoSelectAdapter.BuildingViewHolder> {

    private final Context context;
    private final List<Building> buildings;
    /**
     * May stay null. Taps are then ignored. It can be set after rows are bound, because the click
     * handler reads this field when the tap happens.
     */
    private BuildingClickListener listener;

    public interface BuildingClickListener {
        void onBuildingClick(Building building);
    }

    public LouHaoSelectAdapter(Context context, List<Building> buildings) {
        this.context = context;
        this.buildings = buildings;
    }

    public void setListener(BuildingClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never calls get on it.
        return buildings == null ? 0 : buildings.size();
    }

    @Override
    public BuildingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout params while
        // RecyclerView attaches it.
        return new BuildingViewHolder(LayoutInflater.from(context).inflate(R.layout.item_louhao_select, parent, false));
    }

    @Override
    public void onBindViewHolder(BuildingViewHolder holder, int position) {
        final Building building = buildings.get(position);
        holder.noTv.setText(building.getBuildingNo());
        // For example, layerCount 18 and layerHouseCount 4 give "18层，每层4户".
        holder.descTv.setText(building.getLayerCount() + "层，每层" + building.getLayerHouseCount() + "户");
        // Holders are recycled, so every bind sets a fresh handler that captures this position's
        // Building.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBuildingClick(building);
                }
            }
        });
    }

    static class BuildingViewHolder extends RecyclerView.ViewHolder {
        TextView noTv;
        TextView descTv;

        BuildingViewHolder(View itemView) {
            super(itemView);
            noTv = itemView.findViewById(R.id.item_louhao_select_no_tv);
            descTv = itemView.findViewById(R.id.item_louhao_select_desc_tv);
        }
    }
}
