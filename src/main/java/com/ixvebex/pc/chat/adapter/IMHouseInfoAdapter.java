/*
 * Shows a mixed list of floor, house-model and house records in a RecyclerView and lets the user
 * tick at most one row across all three kinds. getItemViewType maps each item's class to a type
 * number, onCreateViewHolder inflates the matching row layout, and onBindViewHolder fills the row
 * and syncs its check box with selectedPosition. Ticking a box stores that position and redraws
 * the whole list. Rebinding the ticked row then empties all three selected lists and adds its own
 * data, so the getters never report more than one entry in total.
 */
package com.ixvebex.pc.chat.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixvebex.pc.R;
import com.ixvebex.pc.chat.bean.ChatHouseData;
import com.ixvebex.pc.chat.bean.ChatHouseFloorData;
import com.ixvebex.pc.chat.bean.ChatHouseModelData;

import java.util.ArrayList;
import java.util.List;

public class IMHouseInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for Glide image requests; row inflation uses the parent's context instead.
     */
    private Context context;
    /**
     * The caller's list is kept by reference, so changes the caller makes show up on the next
     * redraw.
     */
    private List<Object> items;
    /**
     * Each selected list holds the data of the ticked row once that row has been bound; every add
     * is preceded by clearing all three, so together they hold at most one entry.
     */
    private List<ChatHouseFloorData> selectedFloors;
    private List<ChatHouseModelData> selectedModels;
    private List<ChatHouseData> selectedHouses;

    // Position of the single checked item, -1 when nothing is checked
    private int selectedPosition = -1;

    /**
     * The selection lists start empty and no row is ticked.
     */
    public IMHouseInfoAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
        selectedFloors = new ArrayList<>();
        selectedModels = new ArrayList<>();
        selectedHouses = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The numbers returned here must match the branches in onCreateViewHolder: 1 for a floor,
        // 2 for a house model, 3 for a house.
        Object data = items.get(position);

        if (data instanceof ChatHouseFloorData)
            return 1;
        else if (data instanceof ChatHouseModelData)
            return 2;
        else if (data instanceof ChatHouseData)
            return 3;
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The holder class was chosen in onCreateViewHolder from the item's class, so each
        // branch's cast of items.get(position) matches.
        if (holder instanceof HouseBuildingViewHolder) {
            HouseBuildingViewHolder holder1 = (HouseBuildingViewHolder) holder;
            ChatHouseFloorData data = (ChatHouseFloorData) items.get(position);
            // The default floor image is shown while loading, after a failed load, and when the
            // photo value is null.
            RequestOptions options1 = new RequestOptions();
            options1.placeholder(R.drawable.ic_floor_default);
            options1.error(R.drawable.ic_floor_default);
            options1.fallback(R.drawable.ic_floor_default);
            Glide.with(context).load(data.getPhoto()).apply(options1).into(holder1.mIv_FloorPhoto);

            holder1.mTv_FloorName.setText(data.getFloor());
            // An area of A and an address of B give the text [A]B.
            holder1.mTv_FloorAddress.setText("[" + data.getArea() + "]" + data.getAdress());
            holder1.mTv_FloorPrice.setText(data.getPrice());

            if (selectedPosition == position) {
                // The listener is removed before setChecked so restoring the box during binding
                // does not fire the listener left from an earlier bind of this reused holder,
                // which would overwrite selectedPosition.
                holder1.mCb_FloorCheck.setOnCheckedChangeListener(null);
                holder1.mCb_FloorCheck.setChecked(true);
                // The contains check stops repeated rebinds of the ticked row from clearing the
                // lists again; when this floor becomes the new selection, any model or house
                // picked earlier is dropped as well.
                if (!selectedFloors.contains(data)) {
                    selectedFloors.clear();
                    selectedModels.clear();
                    selectedHouses.clear();
                    selectedFloors.add(data);
                }

            } else {
                holder1.mCb_FloorCheck.setOnCheckedChangeListener(null);
                holder1.mCb_FloorCheck.setChecked(false);
                // Removing data that is not in the list leaves the list unchanged.
                selectedFloors.remove(data);
            }

            // Reattached on every bind with this bind's position, so a reused holder always
            // reports the row it currently shows.
            holder1.mCb_FloorCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Ticking row 4 while row 2 is ticked sets selectedPosition to 4; the redraw
                    // unticks row 2 and removes its data, and row 4's bind clears the lists and
                    // adds its own. Unticking sets -1, so every row binds unticked.
                    if (isChecked) {
                        selectedPosition = position;
                    } else {
                        selectedPosition = -1;
                    }
                    // A full redraw is used because the previously ticked row can be anywhere in
                    // the list and must be unticked too.
                    notifyDataSetChanged();
                }
            });

        } else if (holder instanceof HouseModelViewHolder) {
            HouseModelViewHolder holder1 = (HouseModelViewHolder) holder;
            ChatHouseModelData data = (ChatHouseModelData) items.get(position);
            // Model and house photos load without placeholder or error images, unlike floor
            // photos.
            Glide.with(context).load(data.getPhoto()).into(holder1.mIv_HouseModelPhoto);
            holder1.mTv_HouseModelName.setText(data.getFloor());
            holder1.mTv_HouseModelNo.setText(data.getHouseno());
            // Each text is a fixed label and a full-width colon followed by the value.
            holder1.mTv_HouseFrame.setText("户型：" + data.getHouseframe());
            holder1.mTv_HouseArea.setText("面积：" + data.getHousearea());
            holder1.mTv_HouseBuildingType.setText("楼型：" + data.getBuildingtype());
            holder1.mTv_HouseUse.setText("用途：" + data.getHouseuse());
            // Same selection handling as the floor branch, applied to selectedModels.
            if (selectedPosition == position) {
                holder1.mCb_HouseModelCheck.setOnCheckedChangeListener(null);
                holder1.mCb_HouseModelCheck.setChecked(true);
                if (!selectedModels.contains(data)) {
                    selectedFloors.clear();
                    selectedModels.clear();
                    selectedHouses.clear();
                    selectedModels.add(data);
                }

            } else {
                holder1.mCb_HouseModelCheck.setOnCheckedChangeListener(null);
                holder1.mCb_HouseModelCheck.setChecked(false);
                selectedModels.remove(data);
            }

            holder1.mCb_HouseModelCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        selectedPosition = position;
                    } else {
                        selectedPosition = -1;
                    }
                    notifyDataSetChanged();
                }
            });

        } else if (holder instanceof HouseViewHolder) {
            HouseViewHolder holder1 = (HouseViewHolder) holder;
            ChatHouseData data = (ChatHouseData) items.get(position);
            Glide.with(context).load(data.getPhoto()).into(holder1.mIv_HousePhoto);
            holder1.mTv_HouseTitle.setText(data.getTitle());
            holder1.mTv_HouseFloorName.setText(data.getFloor());
            holder1.mTv_HousePrice.setText(data.getLayertotalprice());
            // Joins frame, area, building number and layer number with full-width commas and a
            // trailing unit character; values A, B, C and 12 give A，B，C，12室.
            holder1.mTv_HouseInfo.setText(data.getHouseframe() + "，" + data.getHousearea() + "，" + data.getBuildingno() + "，" + data.getLayernumber() + "室");
            // Same selection handling as the floor branch, applied to selectedHouses.
            if (selectedPosition == position) {
                holder1.mCb_HouseCheck.setOnCheckedChangeListener(null);
                holder1.mCb_HouseCheck.setChecked(true);
                if (!selectedHouses.contains(data)) {
                    selectedFloors.clear();
                    selectedModels.clear();
                    selectedHouses.clear();
                    selectedHouses.add(data);
                }

            } else {
                holder1.mCb_HouseCheck.setOnCheckedChangeListener(null);
                holder1.mCb_HouseCheck.setChecked(false);
                selectedHouses.remove(data);
            }

            holder1.mCb_HouseCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        selectedPosition = position;
                    } else {
                        selectedPosition = -1;
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        // viewType comes from getItemViewType. Each row is inflated unattached, since RecyclerView
        // attaches the view itself.
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_house_floor, parent, false);
            return new HouseBuildingViewHolder(view);
        } else if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_house_model, parent, false);
            return new HouseModelViewHolder(view);
        } else if (viewType == 3) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_house_resources, parent, false);
            return new HouseViewHolder(view);
        }

        // Reached for any viewType other than 1, 2 or 3.
        return null;
    }

    /**
     * Returns the adapter's own list rather than a copy, so later binds change what the caller
     * holds.
     */
    public List<ChatHouseFloorData> getSelectedFloors() {
        return selectedFloors;
    }

    public List<ChatHouseModelData> getSelectedModels() {
        return selectedModels;
    }

    public List<ChatHouseData> getSelectedHouses() {
        return selectedHouses;
    }

    /**
     * Row for a ChatHouseFloorData; ButterKnife.bind fills the annotated fields from itemView when
     * the holder is created.
     */
    public static class HouseBuildingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_house_floor_photo_iv)
        ImageView mIv_FloorPhoto;
        @BindView(R.id.item_house_floor_name_tv)
        TextView mTv_FloorName;
        @BindView(R.id.item_house_floor_address_tv)
        TextView mTv_FloorAddress;
        @BindView(R.id.item_house_floor_price_tv)
        TextView mTv_FloorPrice;
        @BindView(R.id.item_house_floor_check_cb)
        CheckBox mCb_FloorCheck;

        public HouseBuildingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row for a ChatHouseModelData, bound the same way through ButterKnife.
     */
    public static class HouseModelViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_house_model_photo_iv)
        ImageView mIv_HouseModelPhoto;
        @BindView(R.id.item_house_modeL_name_tv)
        TextView mTv_HouseModelName;
        @BindView(R.id.item_house_model_no_tv)
        TextView mTv_HouseModelNo;
        @BindView(R.id.item_house_model_house_frame_tv)
        TextView mTv_HouseFrame;
        @BindView(R.id.item_house_model_area_tv)
        TextView mTv_HouseArea;
        @BindView(R.id.item_house_model_building_type_tv)
        TextView mTv_HouseBuildingType;
        @BindView(R.id.item_house_model_house_use_tv)
        TextView mTv_HouseUse;
        @BindView(R.id.item_house_model_check_cb)
        CheckBox mCb_HouseModelCheck;

        public HouseModelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row for a ChatHouseData, bound the same way through ButterKnife.
     */
    public static class HouseViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_house_resources_photo_iv)
        ImageView mIv_HousePhoto;
        @BindView(R.id.item_house_resources_title_tv)
        TextView mTv_HouseTitle;
        @BindView(R.id.item_house_resources_floor_name_tv)
        TextView mTv_HouseFloorName;
        @BindView(R.id.item_house_resources_price_tv)
        TextView mTv_HousePrice;
        @BindView(R.id.item_house_resources_info_tv)
        TextView mTv_HouseInfo;
        @BindView(R.id.item_house_resources_check_cb)
        CheckBox mCb_HouseCheck;

        public HouseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
