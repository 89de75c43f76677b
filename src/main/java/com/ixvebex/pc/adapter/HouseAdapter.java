/*
 * Shows a list of HouseData as checkable rows and fills in each row's image, name, summary and
 * prices on bind. The adapter keeps its own list of checked houses. The checkbox listeners
 * attached in onBindViewHolder update that list and then tell the optional selection listener.
 * Callers read the list through getCheckedHouses and empty it with clearChecked. Tapping a row
 * opens AddHouseActivity for that house.
 */
package com.ixvebex.pc.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvebex.pc.R;
import com.ixvebex.pc.activity.AddHouseActivity;
import com.ixvebex.pc.bean.HouseData;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 房源列表适配器,支持勾选房源
 * <p>
 * mode 为 3 时点击条目不跳转房源页面
 */
public class HouseAdapter extends RecyclerView.Adapter<HouseAdapter.HouseViewHolder> {
    private Context context;
    private List<HouseData> houses;
    /**
     * Kept apart from the rows, so ticks survive recycling: each bind restores the box from this
     * list, matching by HouseData equality through contains and remove.
     */
    private List<HouseData> checkedHouses;
    /**
     * Stays 0 until setMode is called, so by default a tap opens the house page.
     */
    private int mode;
    private OnSelectionChangedListener selectionListener;

    public HouseAdapter(Context context, List<HouseData> houses) {
        this.context = context;
        this.houses = houses;
        checkedHouses = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound against it.
        return houses == null ? 0 : houses.size();
    }

    /**
     * Only the list is emptied and nothing is redrawn. Callers that need the boxes on screen to
     * clear must refresh the adapter themselves.
     */
    public void clearChecked() {
        if (checkedHouses != null) {
            checkedHouses.clear();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(HouseViewHolder holder, int position) {
        final HouseData house = houses.get(position);
        holder.mTvHouseName.setText(house.getFloor());
        holder.mTvHouseInfo.setText(house.getBuildingNo() + " - " + house.getHouseFrame() + " - "
                + house.getHouseAreaStr());
        holder.mTvHouseTotalPrice.setText(String.valueOf(house.getTotalPriceStr()));
        holder.mTvHousePrice.setText(String.valueOf(house.getPriceStr()));
        // One drawable serves as the placeholder while loading, the image on a load error, and
        // Glide's fallback when getPic returns null.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_house_default).error
                (R.drawable.ic_house_default)
                .fallback(R.drawable.ic_house_default);
        com.bumptech.glide.Glide.with(context).load(house.getPic()).apply(options).into(holder.mIvHouseImg);
        // 复用的条目仍挂着上一个房源的监听,先移除再设置勾选状态
        holder.mCheckBoxHouse.setOnCheckedChangeListener(null);
        // A recycled holder may still show the last house's tick, so the box is set explicitly in
        // both cases from checkedHouses.
        if (checkedHouses.contains(house)) {
            holder.mCheckBoxHouse.setChecked(true);
        } else {
            holder.mCheckBoxHouse.setChecked(false);
        }
        // Attached only after the state is restored, so the setChecked calls above never change
        // checkedHouses or call the selection listener.
        holder.mCheckBoxHouse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkedHouses.add(house);
                } else {
                    checkedHouses.remove(house);
                }
                // Runs after the list has changed, so a listener that reads getCheckedHouses sees
                // the new selection.
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged();
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode != 3) {
                    Intent intent = new Intent(context, AddHouseActivity.class);
                    // The opened screen receives only the house id, under the key "houseId".
                    intent.putExtra("houseId", house.getHouseId());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public HouseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_house, parent,
                false);
        return new HouseViewHolder(view);
    }

    static class HouseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_house_image_iv)
        ImageView mIvHouseImg;
        @BindView(R.id.item_house_name_tv)
        TextView mTvHouseName;
        @BindView(R.id.item_house_info_tv)
        TextView mTvHouseInfo;
        @BindView(R.id.item_house_total_price_tv)
        TextView mTvHouseTotalPrice;
        @BindView(R.id.item_house_price_tv)
        TextView mTvHousePrice;
        @BindView(R.id.item_house_check_box)
        CheckBox mCheckBoxHouse;

        HouseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Returns the adapter's own list, not a copy. Changes made by the caller decide which boxes
     * appear ticked on the next bind.
     */
    public List<HouseData> getCheckedHouses() {
        return checkedHouses;
    }

    public void setSelectionListener(OnSelectionChangedListener listener) {
        this.selectionListener = listener;
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
