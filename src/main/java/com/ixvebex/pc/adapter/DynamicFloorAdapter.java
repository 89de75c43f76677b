/*
 * Shows floors grouped into letter sections, one name per row, and reports a tapped floor to an
 * optional listener. The rows live in a private list that the constructor fills and setData
 * replaces. getItemLevel, getFloorPosition and getItemTitle read each floor's letter to find
 * section bounds, jump targets and titles.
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
import com.ixvebex.pc.bean.FloorData;

import java.util.ArrayList;
import java.util.List;

import adapters.BaseListAdapter;

public class DynamicFloorAdapter extends BaseListAdapter<DynamicFloorAdapter.DynamicFLoorViewHolder> {

	private Context context;
	private List<FloorData> floors;
	private OnFloorClickListener listener;

	public DynamicFloorAdapter(Context context, List<FloorData> floors) {
		this.context = context;
		// The given list is copied, so later changes by the caller do not alter the rows; a null
		// list makes addAll throw NullPointerException.
		this.floors = new ArrayList<>();
		this.floors.addAll(floors);
	}

	/**
	 * Returns the index of the first later floor whose letter differs from the letter at posi, or
	 * -1 if there is none. Example: letters B, B, C give 2 for posi 0.
	 */
	@Override
	public int getItemLevel(int posi) {
		if (floors == null || floors.isEmpty()) {
			return -1;
		}
		if (floors.size() > posi + 1) {
			for (int i = posi + 1; i < floors.size(); i++) {
				if (!floors.get(posi).getFletter().equals(floors.get(i).getFletter())) {
					return i;
				}
			}
		}
		return -1;
	}

	public void setData(List<FloorData> floors) {
		this.floors.clear();
		this.floors.addAll(floors);
		notifyDataSetChanged();
	}

	/**
	 * Returns the first index whose letter equals letter exactly, or -1 when no floor matches.
	 */
	public int getFloorPosition(String letter) {
		if (floors == null || floors.isEmpty()) {
			return -1;
		}
		for (int i = 0; i < floors.size(); i++) {
			if (floors.get(i).getFletter().equals(letter)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void onBindViewHolder(DynamicFLoorViewHolder holder, int position) {
		final FloorData floor = floors.get(position);
		holder.mFloorName.setText(floor.getFloor());
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is read at tap time, so it can be set after rows are bound; with no
				// listener a tap does nothing.
				if (listener != null) {
					listener.onFloorClick(floor);
				}
			}
		});
	}

	@Override
	public DynamicFLoorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(context).inflate(R.layout.item_dynamic_floor, parent, false);
		return new DynamicFLoorViewHolder(v);
	}

	@Override
	public List getItems() {
		return floors;
	}

	@Override
	public String getItemTitle(int position) {
		return floors.get(position).getFletter();
	}

	@Override
	public int getItemCount() {
		return floors.size();
	}

	public void setOnFloorClickListener(OnFloorClickListener listener){
		this.listener = listener;
	}

	/**
	 * 楼盘列表项点击回调
	 */
	public interface OnFloorClickListener{
		/**
		 * Receives the FloorData that was bound to the tapped row.
		 */
		void onFloorClick(FloorData floor);
	}

	static class DynamicFLoorViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.item_dynamic_floor_name) TextView mFloorName;
		public DynamicFLoorViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
