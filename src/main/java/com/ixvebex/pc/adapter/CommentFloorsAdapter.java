/*
 * Shows a list of FloorData rows with image, name, address, building type and price. Each row also
 * has a button whose text and action depend on the mode given to the constructor. The list only
 * grows through addFloors or empties through clearFloors, and both refresh the whole list. In mode
 * 2 the button opens FloorCommentActivity, and in mode 3 it shows a ShareBottomDialog through the
 * given FragmentManager. A tap anywhere else on the row opens FloorDetailActivity with that row's
 * floor.
 */
package com.ixvebex.pc.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixvebex.pc.R;
import com.ixvebex.pc.activity.FloorCommentActivity;
import com.ixvebex.pc.activity.FloorDetailActivity;
import com.ixvebex.pc.bean.FloorData;
import com.ixvebex.pc.view.ShareBottomDialog;

import java.util.ArrayList;
import java.util.List;

public class CommentFloorsAdapter extends RecyclerView.Adapter<CommentFloorsAdapter.CommentFloorsViewHolder> {

    private Context context;

    private List<FloorData> floors;

    /**
     * Only 2 and 3 are handled. Any other value leaves the button with its layout or recycled
     * text, and a click on it does nothing.
     */
    private int mode;    //  2 -- 点评   3 -- 推广

    /**
     * Used only in mode 3, to host the share dialog.
     */
    private FragmentManager fragmentManager;

    public CommentFloorsAdapter(Context context, int mode, FragmentManager fragmentManager) {
        this.context = context;
        this.mode = mode;
        this.fragmentManager = fragmentManager;
        floors = new ArrayList<>();
    }

    /**
     * Appends after the rows already held and keeps duplicates. ArrayList.addAll throws on a null
     * list.
     */
    public void addFloors(List<FloorData> floors) {
        this.floors.addAll(floors);
        // Rebinds every row, not just the newly appended range.
        notifyDataSetChanged();
    }

    public void clearFloors() {
        this.floors.clear();
        notifyDataSetChanged();
    }

    @Override
    public CommentFloorsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment_floor, parent, false);
        return new CommentFloorsViewHolder(view);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(CommentFloorsViewHolder holder, int position) {
        FloorData floor = floors.get(position);
        // The error and placeholder drawables are the same, so a missing or failing image URL
        // shows the default picture.
        Glide.with(context).load(floor.getImgUrl()).error(R.drawable.bg_gallery_default)
                .placeholder(R.drawable.bg_gallery_default).into(holder.mFloorImg);

        holder.mNameV.setText(floor.getFloor());
        holder.mAdressV.setText(floor.getAddress());


        String price = floor.getPrice();
        // TextUtils.isEmpty treats both null and "" as no price.
        if (!TextUtils.isEmpty(price)) {

            // The "备案价：" suffix is added to the building type only when a price follows it.
            holder.mBuildingV.setText(floor.getBuildingType() + "备案价：");

            //判断是否包含   待定，如果包含，则直接显示价格，否则需要二次拼接单位
            if (price.contains("待定")) {
                holder.mPriceV.setText(price);
            } else {
                // A price of 12000 with unit U and other part O shows as "12000U_O". A null unit
                // part is concatenated as the text "null".
                holder.mPriceV.setText(price + floor.getPriceUnit() + "_" + floor.getPriceUnitOther());
            }

            // Must be reset on every bind, because a recycled holder may have been hidden by the
            // no-price branch.
            holder.mPriceV.setVisibility(View.VISIBLE);


        } else { //如果为空，则显示类型，且价格不显示

            holder.mBuildingV.setText(floor.getBuildingType());

            // GONE also removes the price's space from the row layout.
            holder.mPriceV.setVisibility(View.GONE);

        }

        //底部按钮 设置文字
        switch (mode) {
            case 2:
                holder.mButton.setText("点评");
                break;
            case 3:
                holder.mButton.setText("推广");
                break;
        }

        // A new listener is set on every bind and captures this bind's floor, so a recycled holder
        // acts on its current row.
        holder.mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (mode) {
                    case 2: {
                        Intent intent = new Intent(context, FloorCommentActivity.class);
                        // Passes the floor's shop/office flag and issue id as extras to
                        // FloorCommentActivity.
                        intent.putExtra("isShopOffice", floor.getIsShopOffice());
                        intent.putExtra("issueId", floor.getIssueId());
                        context.startActivity(intent);

                    }
                    break;
                    case 3: {
                        ShareBottomDialog shareBottomDialog = new ShareBottomDialog();
                        Bundle bundle = new Bundle();
                        // The whole FloorData is handed to the dialog as a Parcelable argument.
                        bundle.putParcelable("floor_data", floor);
                        shareBottomDialog.setArguments(bundle);
                        shareBottomDialog.show(fragmentManager, "shareBottomDialog");
                    }
                    break;
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FloorDetailActivity.class);
                // Passes the full floor object as the extra read by the detail screen.
                intent.putExtra("extra_floor_data", floor);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is created in the constructor and never replaced, so this never sees null.
        return floors.size();
    }


    /**
     * Its fields are filled by the matching _ViewBinding class when ButterKnife.bind runs in the
     * constructor.
     */
    public static class CommentFloorsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.comment_floor_img)
        ImageView mFloorImg;

        @BindView(R.id.comment_floor_state_view)
        View mStateView;

        @BindView(R.id.comment_floor_state)
        TextView mStateV;

        @BindView(R.id.comment_floor_name)
        TextView mNameV;

        @BindView(R.id.comment_floor_adress)
        TextView mAdressV;

        @BindView(R.id.comment_floor_building_type)
        TextView mBuildingV;

        @BindView(R.id.comment_floor_price)
        TextView mPriceV;

        @BindView(R.id.comment_floor_bind_btn)
        Button mButton;

        public CommentFloorsViewHolder(View itemView) {
            super(itemView);
            // Binding happens here, so every field is set before onBindViewHolder first uses the
            // holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
