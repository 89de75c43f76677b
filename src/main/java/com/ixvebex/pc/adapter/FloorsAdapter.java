/*
 * Feeds a RecyclerView with one row per FloorData and, when viewMode is 10, an extra header row at
 * adapter position 0. getItemViewType picks the header or normal type, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills the row, mapping adapter positions to list
 * indexes by subtracting one in header mode. Clicks on the header, a row or its bind icon go out
 * through three optional listeners, each checked for null at click time, so listeners may be set
 * before or after binding. The caller's list is kept as given, so removeItem changes it too.
 */
package com.ixvebex.pc.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.FloorData;

import java.util.List;

public class FloorsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Returned by getItemViewType and matched in onCreateViewHolder; the header type only occurs
     * in mode 10 at position 0.
     */
    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_NORMAL = 1;

    private Context context;
    /**
     * Null makes getItemCount return 0.
     */
    private List<FloorData> floors;
    /**
     * When non-empty, its first occurrence in a floor name is drawn in green.
     */
    private String keyword;
    private boolean showAllHeader;
    /**
     * Defaults to 0, meaning no header row; 10 is the only value the code tests for.
     */
    private int viewMode;

    private HeaderClickListener headerClickListener;
    private BindClickListener bindClickListener;
    private ItemClickListener itemClickListener;

    public FloorsAdapter(Context context, List<FloorData> list) {
        this.context = context;
        this.floors = list;
    }

    public void setHeaderClickListener(HeaderClickListener headerClickListener) {
        this.headerClickListener = headerClickListener;
    }

    public void setBindClickListener(BindClickListener bindClickListener) {
        this.bindClickListener = bindClickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Does not notify the view, so the new row count and types are only picked up after a later
     * notify call.
     */
    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    @Override
    public int getItemCount() {
        if (floors == null) {
            return 0;
        }
        // view mode 10 adds a header row in front of the floors
        if (viewMode == 10) {
            return floors.size() + 1;
        }
        return floors.size();
    }

    /**
     * Removes the first element equal to houseUnit and passes position on unchanged, so position
     * is read as the row's adapter position. Example: five rows, position 2 removed, count becomes
     * 4, so rows 2 and 3 are rebound.
     */
    public void removeItem(FloorData houseUnit, int position) {
        floors.remove(houseUnit);
        notifyItemRemoved(position);
        // The rows from position on are rebound, so their click listeners take the new positions.
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    public void setShowAllHeader(boolean show) {
        // notifyDataSetChanged rebinds every row, which is how the header picks up the new
        // visibility.
        showAllHeader = show;
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {

        if (holder instanceof HouseItemHeaderViewHolder) {
            final HouseItemHeaderViewHolder headerViewHolder = (HouseItemHeaderViewHolder) holder;
            // The header click listener is only attached while the header is shown.
            if (showAllHeader) {
                headerViewHolder.mRLAllHouseHeader.setVisibility(View.VISIBLE);
                headerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (headerClickListener != null) {
                            headerClickListener.onHeaderClick();
                        }
                    }
                });
            } else {
                headerViewHolder.mRLAllHouseHeader.setVisibility(View.GONE);
            }
        } else if (holder instanceof HousesItemViewHolder) {
            // i is captured so the click listeners below report the position this row had when
            // bound; rows that shift later need a rebind to update it.
            final int position = i;
            HousesItemViewHolder housesItemViewHolder = (HousesItemViewHolder) holder;
            final FloorData data;
            // In header mode adapter position 1 holds list index 0.
            if (viewMode == 10) {
                data = floors.get(position - 1);
            } else {
                data = floors.get(position);
            }
            String name = data.getFloor();
            // Only the first match is highlighted. Example: name "Tower A3" with keyword "A3"
            // gives index 6 and colors characters 6 and 7.
            if (!TextUtils.isEmpty(keyword) && name.contains(keyword)) {
                int index = name.indexOf(keyword);
                SpannableString ssFloor = new SpannableString(name);
                ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.green));
                ssFloor.setSpan(span, index, index + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                housesItemViewHolder.mTvHouseName.setText(ssFloor);
            } else {
                housesItemViewHolder.mTvHouseName.setText(name);
            }
            housesItemViewHolder.mtvHouseAddress.setText(data.getAddress());

            housesItemViewHolder.mTvHouseNumber.setText(String.valueOf(data.getHouseFloorCount()));

            String price = data.getPrice();
            // An empty or null price shows a dash and no span.
            if (TextUtils.isEmpty(price)) {
                housesItemViewHolder.mTvPriceInfo.setText(data.getBuildingType() + "备案价：-");
            } else {
                // The red span starts after the building type and label and covers only the price.
                // Example: a two-character type plus the four-character label gives offset 6, so
                // price 12000 colors characters 6 to 10, leaving the unit text plain.
                String priceStr = data.getBuildingType() + "备案价：" + price + data.getPriceUnit() + data.getPriceUnitOther();
                String highLightStr = data.getBuildingType() + "备案价：";
                SpannableString ssString = new SpannableString(priceStr);
                ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.app_red));
                ssString.setSpan(span, highLightStr.length(), highLightStr.length() + price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                housesItemViewHolder.mTvPriceInfo.setText(ssString);
            }

            // The same default drawable is shown while loading, on load failure and when the image
            // URL is null.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.ic_floor_default)
                    .error(R.drawable.ic_floor_default)
                    .fallback(R.drawable.ic_floor_default);
            Glide.with(context).load(data.getImgUrl()).apply(options).into(housesItemViewHolder.mIvHouseImg);

            int verifyState = data.getState();

            // Every branch sets the visibility of both the label and the state view, since a
            // recycled holder would otherwise keep the previous row's state; 1 and any unlisted
            // value hide both.
            if (verifyState == 0) {
                housesItemViewHolder.mTvHouseVerifyState.setVisibility(View.VISIBLE);
                housesItemViewHolder.mTvHouseVerifyState.setText("审核中");
                housesItemViewHolder.mViewState.setVisibility(View.VISIBLE);
                housesItemViewHolder.mTvHouseVerifyState.setBackground(ContextCompat.getDrawable(context, R.drawable.stroke_rect_green_light_radius8)); //设置背景图片
                housesItemViewHolder.mTvHouseVerifyState.setTextColor(Color.parseColor("#00ff00"));
            } else if (verifyState == 1) {
                housesItemViewHolder.mTvHouseVerifyState.setVisibility(View.GONE);
                housesItemViewHolder.mViewState.setVisibility(View.GONE);
            } else if (verifyState == 2) {
                housesItemViewHolder.mTvHouseVerifyState.setVisibility(View.VISIBLE);
                housesItemViewHolder.mTvHouseVerifyState.setText("未通过");
                housesItemViewHolder.mViewState.setVisibility(View.VISIBLE);
                housesItemViewHolder.mTvHouseVerifyState.setBackground(ContextCompat.getDrawable(context, R.drawable.stroke_rect_white_radius8)); //设置背景图片
                housesItemViewHolder.mTvHouseVerifyState.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                housesItemViewHolder.mTvHouseVerifyState.setVisibility(View.GONE);
                housesItemViewHolder.mViewState.setVisibility(View.GONE);
            }

            // Replaced on each bind; converts the captured adapter position to a list index in
            // header mode, so row 3 reports index 2.
            housesItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        if (viewMode == 10) {
                            itemClickListener.onItemClick(position - 1);
                        } else {
                            itemClickListener.onItemClick(position);
                        }
                    }
                }
            });

            // Only -1 selects the unbinding icon; every other state gets the binding icon.
            if (verifyState == -1) {
                housesItemViewHolder.mIvHouseBinding.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_unbinding));
            } else {
                housesItemViewHolder.mIvHouseBinding.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_binding));
            }
            // The callback also gets the FloorData captured at bind time, so it names this row's
            // item even if positions have shifted since.
            housesItemViewHolder.mIvHouseBinding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bindClickListener != null) {
                        if (viewMode == 10) {
                            bindClickListener.onBindClick(data, position - 1);
                        } else {
                            bindClickListener.onBindClick(data, position);
                        }
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        // getItemViewType only returns the two constants, so the trailing null is not reached from
        // this adapter.
        if (viewType == VIEW_TYPE_HEADER) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_floor_all_house_header, viewGroup, false);
            RecyclerView.ViewHolder holder = new HouseItemHeaderViewHolder(view);
            return holder;
        } else if (viewType == VIEW_TYPE_NORMAL) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_floors, viewGroup, false);
            RecyclerView.ViewHolder holder = new HousesItemViewHolder(view);
            return holder;
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        if (viewMode == 10 && position == 0) {
            return VIEW_TYPE_HEADER;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    static class HouseItemHeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_houses_all_house_header_rl)
        RelativeLayout mRLAllHouseHeader;
        @BindView(R.id.item_houses_all_house_number_tv)
        TextView mTvAllHouseNumber;

        HouseItemHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated fields from itemView.
            ButterKnife.bind(this, itemView);
        }
    }

    static class HousesItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_houses_img_iv)
        ImageView mIvHouseImg;
        @BindView(R.id.item_houses_verify_state_tv)
        TextView mTvHouseVerifyState;
        @BindView(R.id.item_state_view)
        View mViewState;
        @BindView(R.id.item_houses_name_tv)
        TextView mTvHouseName;
        @BindView(R.id.item_houses_address_tv)
        TextView mtvHouseAddress;
        @BindView(R.id.item_houses_price_info_tv)
        TextView mTvPriceInfo;
        @BindView(R.id.item_house_number_tv)
        TextView mTvHouseNumber;
        @BindView(R.id.item_houses_bind_iv)
        ImageView mIvHouseBinding;

        HousesItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public interface HeaderClickListener {

        /**
         * Fired when the shown header row is tapped.
         */
        void onHeaderClick();
    }

    public interface BindClickListener {

        /**
         * position is a list index, already reduced by one in header mode.
         */
        void onBindClick(FloorData data, int position);
    }

    public interface ItemClickListener {
        /**
         * position is a list index, already reduced by one in header mode.
         */
        void onItemClick(int position);
    }
}
