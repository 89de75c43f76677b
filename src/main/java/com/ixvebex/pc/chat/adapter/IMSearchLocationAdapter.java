/*
 * Shows map search results as a list of rows, each with a name and an address. The name text can
 * colour its first match of a keyword. The adapter keeps the list it is given by reference. The
 * constructor, updateLocations and clearLocations all change that list, and each of them triggers
 * a full redraw except the constructor. setKeyword and setOnItemClickListener only store a value.
 * The keyword takes effect the next time rows are bound, and a tapped row is reported to the
 * listener with its position and its result.
 */
package com.ixvebex.pc.chat.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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

public class IMSearchLocationAdapter extends RecyclerView.Adapter<IMSearchLocationAdapter.SearchLocationViewHolder> {

    private Context context;
    private List<PoiInfo> poiList;

    private OnItemClickListener listener;
    private String keyword;


    public IMSearchLocationAdapter(Context context, List<PoiInfo> poiList) {
        this.context = context;
        this.poiList = poiList;
    }

    /**
     * Empties the stored list in place, so any other holder of that same list object sees it
     * emptied too. The redraw runs even when no list is stored.
     */
    public void clearLocations() {
        if (poiList != null) {
            poiList.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SearchLocationViewHolder holder, final int position) {
        final PoiInfo poi = poiList.get(position);
        // Only the first match is coloured. For example, keyword "Park" in the name "Central Park"
        // gives start 8, so the span covers characters 8 to 12 in green. A null or empty keyword
        // leaves the name plain.
        if (!TextUtils.isEmpty(keyword)) {
            String name = poi.name;
            if (name.contains(keyword)) {
                int start = name.indexOf(keyword);
                SpannableString spannableString = new SpannableString(name);
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.green)),
                        start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.mTv_Name.setText(spannableString);
            } else {
                holder.mTv_Name.setText(poi.name);
            }
        } else {
            holder.mTv_Name.setText(poi.name);
        }
        holder.mTv_Address.setText(poi.address);

        // The position is fixed when the row is bound. A click reports that position, even if the
        // list has changed since without a rebind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
    public SearchLocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.rc_item_im_send_location, parent, false);
        return new SearchLocationViewHolder(itemView);
    }

    public void updateLocations(List<PoiInfo> poiList) {
        // A null list is replaced by an empty one, so getItemCount returns 0 and no row tries to
        // read from null.
        if (poiList == null) {
            this.poiList = new ArrayList<PoiInfo>();
        } else {
            this.poiList = poiList;
        }
        notifyDataSetChanged();
    }

    class SearchLocationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_im_send_location__tv)
        TextView mTv_Name;
        @BindView(R.id.item_im_send_location_address_tv)
        TextView mTv_Address;
        @BindView(R.id.item_im_send_location_check_cb)
        CheckBox mCb_Check;

        private SearchLocationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The row layout is shared with the send-location list. Search rows never show its
            // checkbox.
            mCb_Check.setVisibility(View.GONE);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, PoiInfo data);
    }

    /**
     * Sets the keyword without calling notifyDataSetChanged, so rows already on screen keep their
     * old highlight until they are bound again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
