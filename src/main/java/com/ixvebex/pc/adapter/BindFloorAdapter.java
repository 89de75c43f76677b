/*
 * Adapts a list of floors for a RecyclerView. setFloors replaces the list, removeFloor drops one
 * floor, and findPositionByLetter and getItemTitle let a host jump to or label a letter group.
 * Positions below the floor count are floor rows, and the position equal to it is the search row,
 * which exists only when there is at least one floor. Taps go out through a single
 * OnItemActionListener; while it is null, taps do nothing.
 */
package com.ixvebex.pc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.FloorData;

import java.util.ArrayList;
import java.util.List;

/**
 * The adviser's bound floors in server order, with a letter header on the first floor of each
 * first letter, the review state and an unbind action; a last row opens the floor search to bind
 * more. With no floors the adapter is empty (no search row), so the host shows its empty view.
 */
public class BindFloorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types: every position before floors.size() is a floor, and the one after it is the
     * search row.
     */
    private static final int TYPE_FLOOR = 1;
    private static final int TYPE_SEARCH = 2;

    private final Context context;
    /**
     * The adapter's own list; setFloors copies the entries in, so later changes to the caller's
     * list do not show here.
     */
    private final List<FloorData> floors = new ArrayList<>();
    private OnItemActionListener listener;

    /**
     * The adapter never removes a floor on an unbind tap; it reports the floor and its position,
     * and the host calls removeFloor.
     */
    public interface OnItemActionListener {
        void onSearchClick();

        void onUnbindClick(FloorData data, int position);
    }

    public BindFloorAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * A null list empties the adapter, which then has no rows at all.
     */
    public void setFloors(List<FloorData> list) {
        floors.clear();
        if (list != null) {
            floors.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the floor at position (or, if the list moved, wherever it is now).
     */
    public void removeFloor(FloorData floor, int position) {
        // Uses the given position only if it still holds this very object (==); otherwise indexOf,
        // which compares with equals, finds it. For example, if an earlier removal shifted the
        // floor from 3 to 2, floors.get(3) is another floor, so indexOf returns 2.
        int index = position >= 0 && position < floors.size() && floors.get(position) == floor ? position : floors.indexOf(floor);
        // A floor that is no longer in the list is ignored.
        if (index < 0) {
            return;
        }
        floors.remove(index);
        // A full refresh also rebinds the row below the removed one, whose letter header depends
        // on the row above it.
        notifyDataSetChanged();
    }

    /**
     * The first position whose floor has this first letter, or -1.
     */
    public int findPositionByLetter(String letter) {
        // Scans from the top, so the first match is the row that carries that letter's header.
        // TextUtils.equals treats two nulls as equal, so a null letter matches floors without one.
        for (int i = 0; i < floors.size(); i++) {
            if (TextUtils.equals(floors.get(i).getFletter(), letter)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The first letter of the floor at position; the search row and positions outside the list
     * give null.
     */
    public String getItemTitle(int position) {
        if (position < 0 || position >= floors.size()) {
            return null;
        }
        return floors.get(position).getFletter();
    }

    @Override
    public int getItemCount() {
        // An empty list gives 0 rows, not a lone search row; 5 floors give 6 rows, with the search
        // row at position 5.
        return floors.isEmpty() ? 0 : floors.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < floors.size() ? TYPE_FLOOR : TYPE_SEARCH;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_SEARCH) {
            return new SearchViewHolder(inflater.inflate(R.layout.item_bind_floor_search, parent, false));
        }
        return new FloorViewHolder(inflater.inflate(R.layout.item_bind_floor, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The search row has no data; binding it only wires the tap.
        if (holder instanceof SearchViewHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSearchClick();
                    }
                }
            });
            return;
        }
        final FloorViewHolder floorHolder = (FloorViewHolder) holder;
        final FloorData floor = floors.get(position);
        String letter = floor.getFletter();
        // The header shows when the letter differs from the row above it. For letters A, A, B,
        // headers show at positions 0 and 2. An empty or null letter never shows one.
        boolean firstOfLetter = position == 0 || !TextUtils.equals(letter, floors.get(position - 1).getFletter());
        floorHolder.letterTv.setVisibility(firstOfLetter && !TextUtils.isEmpty(letter) ? View.VISIBLE : View.GONE);
        floorHolder.letterTv.setText(letter);
        floorHolder.nameTv.setText(floor.getFloor());
        // 0 under review, 2 rejected; approved (1) and other states show no badge.
        if (floor.getState() == 0) {
            floorHolder.stateTv.setVisibility(View.VISIBLE);
            floorHolder.stateTv.setText("审核中");
            floorHolder.stateTv.setTextColor(context.getResources().getColor(R.color.green));
        } else if (floor.getState() == 2) {
            floorHolder.stateTv.setVisibility(View.VISIBLE);
            floorHolder.stateTv.setText("未通过");
            floorHolder.stateTv.setTextColor(context.getResources().getColor(R.color.app_red));
        } else {
            floorHolder.stateTv.setVisibility(View.GONE);
        }
        floorHolder.unbindTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than at bind time, because removals
                // shift rows. NO_POSITION, for a row being removed or laid out, is dropped.
                int pos = floorHolder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onUnbindClick(floor, pos);
                }
            }
        });
    }

    static class FloorViewHolder extends RecyclerView.ViewHolder {
        TextView letterTv;
        TextView nameTv;
        TextView stateTv;
        TextView unbindTv;

        FloorViewHolder(View itemView) {
            super(itemView);
            letterTv = itemView.findViewById(R.id.item_bind_floor_letter_tv);
            nameTv = itemView.findViewById(R.id.item_bind_floor_name_tv);
            stateTv = itemView.findViewById(R.id.item_bind_floor_state_tv);
            unbindTv = itemView.findViewById(R.id.item_bind_floor_unbind_tv);
        }
    }

    static class SearchViewHolder extends RecyclerView.ViewHolder {
        SearchViewHolder(View itemView) {
            super(itemView);
        }
    }
}
