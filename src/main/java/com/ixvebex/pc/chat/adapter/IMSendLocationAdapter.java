/*
 * Lists nearby places as rows and keeps one of them marked as chosen by its index. When a row is
 * bound, the checkbox is shown and ticked only at the selected index. A tap moves the selection to
 * that row, redraws the whole list and then tells the listener. updateLocations swaps the data but
 * keeps the selected index, and setSelectedPosition changes the index without a redraw.
 */
package com.ixvebex.pc.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.search.core.PoiInfo;
import com.ixvebex.pc.R;

import java.util.ArrayList;
import java.util.List;

public class IMSendLocationAdapter extends RecyclerView.Adapter<IMSendLocationAdapter.SendLocationViewHolder> {

    private Context context;
    private List<PoiInfo> poiList;

    /**
     * The default of 0 marks the first row as chosen before any tap.
     */
    private int selectedPosition = 0;
    private OnItemClickListener listener;


    public IMSendLocationAdapter(Context context, List<PoiInfo> poiList) {
        this.context = context;
        this.poiList = poiList;
    }

    @Override
    public void onBindViewHolder(SendLocationViewHolder holder, final int position) {
        final PoiInfo poi = poiList.get(position);
        holder.mTv_Name.setText(poi.name);
        holder.mTv_Address.setText(poi.address);
        // The checkbox ignores its own clicks, so a tap on the row is the only way to change which
        // row is chosen.
        holder.mCb_Check.setClickable(false);
        if (selectedPosition == position) {
            holder.mCb_Check.setVisibility(View.VISIBLE);
            holder.mCb_Check.setChecked(true);
        } else {
            holder.mCb_Check.setVisibility(View.GONE);
            holder.mCb_Check.setChecked(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A full refresh is needed because two rows change: the old selection has to clear
                // and the new one has to tick.
                selectedPosition = position;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemClick(position, poi);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (poiList == null) {
            return 0;
        }
        return poiList.size();
    }

    @Override
    public SendLocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.rc_item_im_send_location, parent, false);
        return new SendLocationViewHolder(itemView);
    }

    public void updateLocations(List<PoiInfo> poiList) {
        if (poiList == null) {
            this.poiList = new ArrayList<PoiInfo>();
        } else {
            this.poiList = poiList;
        }
        notifyDataSetChanged();
    }

    /**
     * No redraw happens here. Call it before data arrives or before notifying, or the rows on
     * screen will show the old tick.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    class SendLocationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_im_send_location__tv)
        TextView mTv_Name;
        @BindView(R.id.item_im_send_location_address_tv)
        TextView mTv_Address;
        @BindView(R.id.item_im_send_location_check_cb)
        CheckBox mCb_Check;

        private SendLocationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, PoiInfo data);
    }
}
