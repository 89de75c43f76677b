/*
 * Shows a list of FloorData rows whose badge, action-button label and button behaviour depend on a
 * mode fixed at construction. Data comes in through addFloors and clearFloors, and each of them
 * triggers a full refresh. A keyword set with setKeyword is highlighted in floor names on the next
 * bind. Tapping a row always opens FloorDetailActivity with the whole floor. The button hands
 * mode-1 rows to the registered OnFloorActionListener, opens FloorCommentActivity in mode 2, and
 * shows a ShareBottomDialog through the given FragmentManager in mode 3.
 */
package com.ixvebex.pc.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ixvebex.pc.R;
import com.ixvebex.pc.activity.FloorCommentActivity;
import com.ixvebex.pc.activity.FloorDetailActivity;
import com.ixvebex.pc.bean.FloorData;
import com.ixvebex.pc.view.ShareBottomDialog;

import app.util.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows reuse the holder type nested in CommentFloorsAdapter, and onCreateViewHolder inflates them
 * from item_comment_floor, so that layout must supply every holder field used in onBindViewHolder.
 */
public class FloorListAdapter extends RecyclerView.Adapter<CommentFloorsAdapter.CommentFloorsViewHolder> {

    private Context context;
    /**
     * Created empty in the constructor and owned here. Only addFloors and clearFloors change it,
     * and each is followed by a full refresh.
     */
    private List<FloorData> floors;
    // 1: manage, 2: comment, 3: promote
    private int mode;
    /**
     * Null until setKeyword is called; it is passed to the highlighter unchanged on every bind.
     */
    private String keyword;
    /**
     * Needed only by mode 3, to show the share dialog.
     */
    private FragmentManager fragmentManager;
    /**
     * May be null, in which case mode-1 button clicks do nothing.
     */
    private OnFloorActionListener itemListener;

    public FloorListAdapter(Context context, int mode, FragmentManager fragmentManager) {
        this.context = context;
        this.mode = mode;
        floors = new ArrayList<>();
        this.fragmentManager = fragmentManager;
    }

    /**
     * Appends to the end instead of replacing. notifyDataSetChanged rebinds every row, which also
     * refreshes the floor and position each click listener captured.
     */
    public void addFloors(List<FloorData> allFloors) {
        floors.addAll(allFloors);
        notifyDataSetChanged();
    }

    public void clearFloors() {
        floors.clear();
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(CommentFloorsAdapter.CommentFloorsViewHolder viewHolder, final int itemPostion) {
        // Both click listeners below capture this floor and position, so a click reports the row
        // as it was at its last bind.
        final FloorData floor = floors.get(itemPostion);
        // The same default drawable is shown while the image loads and if the load fails.
        RequestBuilder<Drawable> request = Glide.with(context).load(floor.getImgUrl())
                .error(R.drawable.bg_gallery_default)
                .placeholder(R.drawable.bg_gallery_default);
        request.into(viewHolder.mFloorImg);

        // Floor names get the current keyword highlighted in the green colour resource.
        viewHolder.mNameV.setText(ActivityHelper.highlightKeyword(ContextCompat.getColor(context,R.color.green),floor.getFloor(),keyword));
        viewHolder.mAdressV.setText(floor.getAddress());

        String price = floor.getPrice();
        // With a price, the building-type label gets a filed-price suffix and the price is shown;
        // without one, the plain type is shown and the price view is hidden.
        if(!TextUtils.isEmpty(price)){
            viewHolder.mBuildingV.setText(floor.getBuildingType() + "备案价：");
            // A price containing the "to be decided" marker is shown as is. Otherwise unit and
            // second unit are appended with an underscore, e.g. "12000", "U", "V" gives
            // "12000U_V".
            if(price.contains("待定")){
                viewHolder.mPriceV.setText(price);
            } else {
                viewHolder.mPriceV.setText(price+floor.getPriceUnit()+"_"+floor.getPriceUnitOther());
            }
            viewHolder.mPriceV.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mBuildingV.setText(floor.getBuildingType());
            viewHolder.mPriceV.setVisibility(View.GONE);
        }

        int state = floor.getState();
        // The state badge appears only in mode 1. Every branch sets the visibility of both the
        // badge and its companion view because holders are recycled between rows.
        if(mode == 1){
            switch (state) {
                case 0:
                    viewHolder.mStateV.setVisibility(View.VISIBLE);
                    viewHolder.mStateV.setText("审核中");
                    viewHolder.mStateView.setVisibility(View.VISIBLE);
                    viewHolder.mStateV.setBackground(ContextCompat.getDrawable(context, R.drawable.stroke_rect_green_light_radius8));
                    viewHolder.mStateV.setTextColor(Color.parseColor("#00ff00"));
                    break;
                case 1:
                    viewHolder.mStateV.setVisibility(View.GONE);
                    viewHolder.mStateView.setVisibility(View.GONE);
                    break;
                case 2:
                    viewHolder.mStateV.setVisibility(View.VISIBLE);
                    viewHolder.mStateV.setText("未通过");
                    viewHolder.mStateView.setVisibility(View.VISIBLE);
                    viewHolder.mStateV.setBackground(ContextCompat.getDrawable(context, R.drawable.stroke_rect_white_radius8));
                    viewHolder.mStateV.setTextColor(ContextCompat.getColor(context, R.color.white));
                    break;
                default:
                    viewHolder.mStateV.setVisibility(View.GONE);
                    viewHolder.mStateView.setVisibility(View.GONE);
                    break;
            }
        } else {
            viewHolder.mStateV.setVisibility(View.GONE);
            viewHolder.mStateView.setVisibility(View.GONE);
        }

        switch (mode){
            case 1:
                // A state of -1 means the floor is not yet bound, so the button offers binding;
                // any other state offers unbinding. A mode outside 1–3 matches no case, so the
                // button keeps whatever label the layout or an earlier bind left.
                if(state == -1) {
                    viewHolder.mButton.setText("绑定");
                } else {
                    viewHolder.mButton.setText("解绑");
                }
                break;
            case 2:
                viewHolder.mButton.setText("点评");
                break;
            case 3:
                viewHolder.mButton.setText("推广");
                break;
        }

        // The mode is read when the button is clicked; it cannot change after construction.
        viewHolder.mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (mode){
                    case 1:
                        if(itemListener != null){
                            itemListener.onFloorAction(floor,itemPostion);
                        }
                        break;
                    case 2:
                        Intent floorCommentIntent = new Intent(context, FloorCommentActivity.class);
                        floorCommentIntent.putExtra("isShopOffice", floor.getIsShopOffice());
                        floorCommentIntent.putExtra("issueId",floor.getIssueId());
                        context.startActivity(floorCommentIntent);
                        break;
                    case 3:
                        ShareBottomDialog dialog = new ShareBottomDialog();
                        Bundle args = new Bundle();
                        // FloorData is passed as a Parcelable under "floor_data", which is the key
                        // the dialog is expected to read.
                        args.putParcelable("floor_data",floor);
                        dialog.setArguments(args);
                        dialog.show(fragmentManager,"shareBottomDialog");
                        break;
                }
            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,FloorDetailActivity.class);
                // The whole floor goes into the Intent as a Parcelable extra rather than an id.
                intent.putExtra("extra_floor_data",floor);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public CommentFloorsAdapter.CommentFloorsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment_floor, viewGroup, false);
        return new CommentFloorsAdapter.CommentFloorsViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return floors.size();
    }

    /**
     * Does not refresh the list, so the new keyword only shows once rows are rebound, e.g. after
     * addFloors or clearFloors.
     */
    public void setKeyword(String key){
        keyword = key;
    }

    public void setItemListener(OnFloorActionListener listener){
        itemListener = listener;
    }

    /**
     * Called only for button clicks in mode 1, with the floor and its position at bind time.
     */
    public interface OnFloorActionListener{

        void onFloorAction(FloorData floorData, int position);
    }
}
